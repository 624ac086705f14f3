package app.content

/**
 * Enumerates three screen kinds: summary, connection and sign-up.
 */
enum class ScreenType {
    SCREEN_TYPE_SUMMARY,
    SCREEN_TYPE_CONNECTION,
    SCREEN_TYPE_SIGNUP
}
