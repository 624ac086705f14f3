package app.model

/**
 * The form flags of the legacy-account screen: each marks a field the account lacks. They are
 * separate fields, so any number can be true at once.
 */
class ToggleFlags {
    var isPaired: Boolean = false
    var isConnected: Boolean = false
    var isVisible: Boolean = false
    var isEnabled: Boolean = false
    var isAlerted: Boolean = false
    var isMuted: Boolean = false
}
