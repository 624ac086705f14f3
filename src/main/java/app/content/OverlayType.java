package app.content;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;

/**
 * The pages of the first-use tour and of the date/time safety overlay: each page's title, text,
 * picture and the layout that shows them.
 */
public enum OverlayType {
    WELCOME(OverlayCategory.FIRST_USE, LayoutType.IMAGE_BOTTOM, R.string.overlay_welcome_title, R.string.overlay_welcome_description),
    NAVIGATION(OverlayCategory.FIRST_USE, LayoutType.IMAGE_TOP, R.string.overlay_navigation_title, R.string.overlay_navigation_description),
    TIMELINE(OverlayCategory.FIRST_USE, LayoutType.IMAGE_TOP, R.string.overlay_timeline_title, R.string.overlay_timeline_description),
    LOGBOOK(OverlayCategory.FIRST_USE, LayoutType.IMAGE_TOP, R.string.overlay_logbook_title, R.string.overlay_logbook_description),
    SHARE_DATA(OverlayCategory.FIRST_USE, LayoutType.IMAGE_TOP, R.string.overlay_share_data_title, R.string.overlay_share_data_description),
    SETTINGS(OverlayCategory.FIRST_USE, LayoutType.IMAGE_TOP, R.string.overlay_settings_title, R.string.overlay_settings_description),
    ADD_EVENT(OverlayCategory.FIRST_USE, LayoutType.IMAGE_TOP, R.string.overlay_add_event_title, R.string.overlay_add_event_description),
    DONE(OverlayCategory.FIRST_USE, LayoutType.WITH_BUTTON, R.string.overlay_done_title, R.string.overlay_done_description),
    DATE_TIME_SETTING(OverlayCategory.TIME_SAFETY, LayoutType.WITH_TIME_VARIATION_BUTTON, R.string.overlay_date_time_setting_title, R.string.overlay_date_time_setting_description),
    VERIFY_DATE_TIME(OverlayCategory.TIME_SAFETY, LayoutType.WITH_TIME_VARIATION_BUTTON, R.string.overlay_verify_date_time_title, R.string.overlay_verify_date_time_description),
    VERIFY_DATE_TIME_IM_USER(OverlayCategory.TIME_SAFETY, LayoutType.WITH_I_UNDERSTAND_BUTTON, R.string.overlay_verify_date_time_title, R.string.overlay_verify_date_time_description);

    /** The tour a page belongs to; analytics reports each under its own channel. */
    public enum OverlayCategory { FIRST_USE, TIME_SAFETY }

    /** Which views a page shows around its title and text. */
    public enum LayoutType { IMAGE_TOP, IMAGE_BOTTOM, WITH_BUTTON, WITH_BUTTON_AND_INFO, WITH_TIME_VARIATION_BUTTON, WITH_I_UNDERSTAND_BUTTON }

    private final OverlayCategory category;
    private final LayoutType layoutType;
    private final int title;
    private final int description;

    OverlayType(OverlayCategory category, LayoutType layoutType, int title, int description) {
        this.category = category;
        this.layoutType = layoutType;
        this.title = title;
        this.description = description;
    }

    public OverlayCategory getCategory() {
        return category;
    }

    public LayoutType getLayoutType() {
        return layoutType;
    }

    public int getTitle() {
        return title;
    }

    public int getDescription() {
        return description;
    }

    /** The page's picture, drawn with readings in the user's glucose unit. */
    public int getImageResource(GlucoseUnitFormatter settings) {
        return settings.isMgDl() ? R.drawable.overlay_page_mgdl : R.drawable.overlay_page_mmol;
    }

    public static OverlayType[] getAll() {
        return values();
    }

    /** The first-use tour. */
    public static OverlayType[] getDefaultPages() {
        return new OverlayType[]{WELCOME, NAVIGATION, TIMELINE, LOGBOOK, SHARE_DATA, SETTINGS, ADD_EVENT, DONE};
    }

    /** The first-use tour followed by the date/time check, as help offers it. */
    public static OverlayType[] getSkippablePages() {
        return new OverlayType[]{WELCOME, NAVIGATION, TIMELINE, LOGBOOK, SHARE_DATA, SETTINGS, ADD_EVENT, DATE_TIME_SETTING, VERIFY_DATE_TIME};
    }

    /** The date/time check that the user must confirm with "I understand". */
    public static OverlayType[] getMandatoryPages() {
        return new OverlayType[]{DATE_TIME_SETTING, VERIFY_DATE_TIME_IM_USER};
    }

    /** The date/time check without the confirmation. */
    public static OverlayType[] getCompactPages() {
        return new OverlayType[]{DATE_TIME_SETTING, VERIFY_DATE_TIME};
    }
}
