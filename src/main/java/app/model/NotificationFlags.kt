/*
 * Seven independent notification switches, all off by default; nothing here keeps isSilent
 * consistent with the others.
 */
package app.model

class NotificationFlags {
    var isVibrateEnabled: Boolean = false
    var isSoundEnabled: Boolean = false
    var isLightEnabled: Boolean = false
    var isBadgeEnabled: Boolean = false
    var isBannerEnabled: Boolean = false
    var isLockScreenEnabled: Boolean = false
    var isSilent: Boolean = false
}
