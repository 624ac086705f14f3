/*
 * Seven independent reminder switches, all false by default; Silent is not linked to the others.
 */
package app.model

class ReminderFlags {
    var SoundEnabled: Boolean = false
    var AlarmEnabled: Boolean = false
    var VibrationEnabled: Boolean = false
    var LightEnabled: Boolean = false
    var RepeatEnabled: Boolean = false
    var NotifyEnabled: Boolean = false
    var Silent: Boolean = false
}
