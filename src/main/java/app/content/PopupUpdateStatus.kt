package app.content

/**
 * Enumerates three stages of a popup's display and update.
 */
enum class PopupUpdateStatus {
    POPUP_DISPLAY_PENDING,
    POPUP_UPDATE_PENDING,
    POPUP_UPDATED
}
