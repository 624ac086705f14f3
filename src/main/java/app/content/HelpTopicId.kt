/*
 * Holds a help article id for each topic, with optional overrides keyed by locale tag.
 */
package app.content

enum class HelpTopicId(private val localizedTopicIds: HashMap<String, String>, private val defaultTopicId: String) {
    USING_A1C_COMPARATOR(hashMapOf("ja-JP" to "c12386271"), "c9568095"),
    BLUETOOTH_AND_PAIRING_ISSUES(hashMapOf("ja-JP" to "c12387178"), "c8216350"),
    INSULIN_TYPES(hashMapOf(), "c15137294"),
    NHI_HELP_FILE(hashMapOf("fr-FR" to "c15131656"), "c15131656"),
    APP_VERSION_URL(hashMapOf(), "c7623271"),
    APP_VERSION(hashMapOf(), "r6009394");

    /**
     * Returns the override when the key matches exactly, and the default otherwise; for
     * USING_A1C_COMPARATOR, "ja-JP" gets the override but "ja" gets the default.
     */
    fun getTopicIdForLanguage(languageCode: String): String? {
        return if (localizedTopicIds.containsKey(languageCode)) {
            localizedTopicIds[languageCode]
        } else {
            defaultTopicId
        }
    }
}
