package app.model

/**
 * Opposite pairs such as On and Off are separate fields, so both can be true at once.
 */
class ToggleFlags {
    var On: Boolean = false
    var Off: Boolean = false
    var Enabled: Boolean = false
    var Disabled: Boolean = false
    var Active: Boolean = false
    var Inactive: Boolean = false
}
