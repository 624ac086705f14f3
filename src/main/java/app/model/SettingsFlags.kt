/*
 * Five device-connection and bolus switches, all false until callers set them.
 */
package app.model

class SettingsFlags {
    var isMeterConnected: Boolean = false
    var isPumpConnected: Boolean = false
    var isSensorConnected: Boolean = false
    var isCgmConnected: Boolean = false
    var isBolusEnabled: Boolean = false
}
