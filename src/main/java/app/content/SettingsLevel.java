/*
 * Describes each step of the settings wizard by a level of 1 or 2, title and subtitle resources,
 * and a main and an alternate icon; SettingsScreen reads the level to decide whether a screen is
 * main level. A value of -1 stands where a step has no title, subtitle or alternate icon.
 */
package app.content;

import com.fenvevik.reveal.R;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.utils.DeviceResources;

public enum SettingsLevel {
    LANGUAGE_MAIN_MENU(2,2132018575,2132018576,R.drawable.ic_wizard_language_60,R.drawable.ic_wizard_home_60),
    LANGUAGE(1,2132018575,-1, R.drawable.ic_wizard_language_60, -1),
    MAIN_MENU(2,2132018567, 2132018566,R.drawable.ic_wizard_settings_60, 2131231338),
    SETTING(1,2132018576,-1,R.drawable.ic_wizard_home_60, -1),
    BLUETOOTH(1,-1, -1, R.drawable.ic_bluetooth_60, -1),
    TURN_ON_BLUETOOTH(1, -1, -1, R.drawable.ic_bluetooth_60, -1);

    private int level;
    private int titleRes;
    private int subtitleRes;
    private int iconRes;
    private int altIconRes;

    SettingsLevel(int level, int titleRes, int subtitleRes, int iconRes, int altIconRes){
        this.level = level;
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.iconRes = iconRes;
        this.altIconRes = altIconRes;
    }

    public int getLevel() {
        return level;
    }

    /**
     * BLUETOOTH swaps its icon only for the ULTRA_PLUS_REFLECT meter and otherwise breaks out to
     * the stored icon; TURN_ON_BLUETOOTH always asks DeviceResources for an image of the given
     * meter type; every other step returns iconRes.
     */
    public int getIconRes(OneTouchDeviceType oneTouchDeviceType) {
        switch (this) {
            case BLUETOOTH:
                if (oneTouchDeviceType == OneTouchDeviceType.ULTRA_PLUS_REFLECT) {
                    return R.drawable.ic_wizard_bluetooth_60;
                }
                break;
            case TURN_ON_BLUETOOTH:
                return DeviceResources.getDeviceImageResId(oneTouchDeviceType, false, false, true, "", false);
        }
        return iconRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getAltIconRes() {
        return altIconRes;
    }

    public int getSubtitleRes() {
        return subtitleRes;
    }

}
