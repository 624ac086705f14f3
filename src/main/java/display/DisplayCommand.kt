package display

/** The three states a validated form field shows. */
enum class DisplayCommand {
    DISPLAY_SUCCESS,
    DISPLAY_NEUTRAL,
    DISPLAY_ERROR
}
