package display

/**
 * How a form field shows its state: the command, and a value to show with it (an error's string
 * resource id, or null).
 */
data class DisplayMessage(val displayCommand: DisplayCommand, val value: Any?)
