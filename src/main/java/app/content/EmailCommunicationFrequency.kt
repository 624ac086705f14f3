/*
 * Maps the email-frequency radio buttons to day counts and back. The two companion functions
 * convert between a stored duration and the checked radio id. The unsubscribed entry holds -1 in
 * both fields.
 */
package app.content

import com.fenvevik.reveal.R

import androidx.annotation.IdRes

enum class EmailCommunicationFrequency(
    @IdRes val resourceId: Int,
    val duration: Int
) {
    EMAIL_COMMUNICATION_14_DAYS(R.id.emailCommunicationFreq14Radio, 14),
    EMAIL_COMMUNICATION_30_DAYS(R.id.emailCommunicationFreq30Radio, 30),
    /**
     * The -1 duration here is what durationForResourceId returns for any id it does not recognise.
     */
    EMAIL_COMMUNICATION_UN_SUBSCRIBED(-1, -1);

    companion object {
        /**
         * Only 14 and 30 match; any other duration, including -1, returns 0 rather than -1.
         */
        @IdRes
        fun resourceIdForDuration(duration: Int): Int =
            when (duration) {
                EMAIL_COMMUNICATION_14_DAYS.duration -> EMAIL_COMMUNICATION_14_DAYS.resourceId
                EMAIL_COMMUNICATION_30_DAYS.duration -> EMAIL_COMMUNICATION_30_DAYS.resourceId
                else -> 0
            }

        /**
         * This does not round-trip for unknown durations: resourceIdForDuration(7) is 0, and
         * durationForResourceId(0) then gives -1.
         */
        fun durationForResourceId(@IdRes resId: Int): Int =
            when (resId) {
                EMAIL_COMMUNICATION_14_DAYS.resourceId -> EMAIL_COMMUNICATION_14_DAYS.duration
                EMAIL_COMMUNICATION_30_DAYS.resourceId -> EMAIL_COMMUNICATION_30_DAYS.duration
                else -> EMAIL_COMMUNICATION_UN_SUBSCRIBED.duration
            }
    }
}
