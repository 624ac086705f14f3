/*
 * Lists the help topics with their title and more-button string resources, and maps in-app link
 * URLs to the topic they open.
 */
package app.content

import com.fenvevik.reveal.R

import androidx.annotation.StringRes

enum class HelpTopic(@StringRes val textTitle: Int, @StringRes val textMoreButton: Int) {
    /**
     * Only QUICK_USE has its own more-button string; every other entry shares the same one.
     */
    QUICK_USE(R.string.r6012704, R.string.r6012703),
    TERMINOLOGY(R.string.r6012744, R.string.r6012702),
    LEGEND(R.string.r6012699, R.string.r6012702),
    OVERVIEW(R.string.r6012701, R.string.r6012702),
    FINDING_INSULIN_MENTOR(R.string.r6012675, R.string.r6012702),
    BASIC(R.string.r6012650, R.string.r6012702),
    IN_ACTION(R.string.r6012691, R.string.r6012702),
    INSIDER_TIPS(R.string.r6012762, R.string.r6012702),
    SETTINGS(R.string.r6012727, R.string.r6012702),
    FAQs(R.string.r6012763, R.string.r6012702);

    companion object {
        /**
         * The URL must equal one of two exact strings, so any difference in case or a trailing
         * slash makes the link open QUICK_USE instead.
         */
        fun fromUrl(url: String): HelpTopic {
            return when (url) {
                "otr://terminology_hyperlink" -> TERMINOLOGY
                "otr://insulincalcinaction_hyperlink" -> IN_ACTION
                else -> QUICK_USE
            }
        }
    }
}
