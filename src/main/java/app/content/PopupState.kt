package app.content

/**
 * The two DISPLAYED states also record whether the permission was enabled.
 */
enum class PopupState {
    INITIAL,
    POPUP_DISPLAY_NEXT_LAUNCH, // Popup has to be displayed
    POPUP_DISPLAYED_PERMISSION_DISABLED,
    POPUP_DISPLAYED_PERMISSION_ENABLED;
}
