package com.fenvevik.reveal.entities

/**
 * Plain holder with no JSON annotations; email and phone start empty, flags false.
 */
class ContactPreferences {
    var email: String? = ""
    var phone: String? = ""
    @get:JvmName("isShowPopup") var showPopup = false
    @get:JvmName("isNotified") var notified = false
    var confirmed = false

    /** Once the contact key is confirmed it is not fetched again. */
    fun isContactKeyDisabled(): Boolean = confirmed

    /** The user was notified of the coaching chat, which then counts as on. */
    fun isChatEnabled(): Boolean = notified
}
