/*
 * Lists the screens of the meter settings wizard, pairing each with title and summary resources, a
 * subscreen flag, the SettingsLevel that supplies its level and icons, and a MeterWizardScreen
 * instance. isMainLevel takes its answer from that linked level rather than from the screen's own
 * fields.
 */
package app.content;

import com.fenvevik.reveal.R;

import app.analytics.events.MeterWizardScreen;

public enum SettingsScreen {
    /**
     * A summary of -1 means this screen has no summary resource.
     */
    LANGUAGE_MAIN_MENU(R.string.change_phone_settings,-1, false, SettingsLevel.LANGUAGE_MAIN_MENU, MeterWizardScreen.LanguageOrMainMenuScreen.INSTANCE),
    LANGUAGE(R.string.language,R.string.language_detail, true, SettingsLevel.LANGUAGE, MeterWizardScreen.LanguageSelectionScreen.INSTANCE),
    MAIN_MENU(R.string.change_phone_settings,R.string.change_phone_settings_detail,false, SettingsLevel.MAIN_MENU, MeterWizardScreen.IsBluetoothOnScreen.INSTANCE),
    SETTING(R.string.settings, R.string.settings_detail, true, SettingsLevel.SETTING, MeterWizardScreen.GoToSettingsScreen.INSTANCE),
    BLUETOOTH(R.string.bluetooth, R.string.bluetooth_detail, true, SettingsLevel.BLUETOOTH, MeterWizardScreen.GoToBluetoothScreen.INSTANCE),
    TURN_ON_BLUETOOTH(R.string.turn_on_bluetooth, R.string.turn_on_bluetooth_detail, true, SettingsLevel.TURN_ON_BLUETOOTH, MeterWizardScreen.TurnOnBluetoothScreen.INSTANCE);

    private int titleRes;
    private int summaryRes;
    private boolean subscreen;
    private SettingsLevel type;
    private final MeterWizardScreen icon;

    SettingsScreen(int titleRes, int summaryRes, boolean isSubScreen, SettingsLevel type, MeterWizardScreen icon) {
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
        this.subscreen = isSubScreen;
        this.type = type;
        this.icon = icon;
    }

    public int getSummaryRes(){
        return summaryRes;
    }

    public int getTitleRes(){
        return titleRes;
    }

    public SettingsLevel getType() {
        return type;
    }

    public MeterWizardScreen getIcon() {
        return icon;
    }

    public boolean isSubscreen() {
        return subscreen;
    }

    /**
     * True only when the linked level is 2, which holds for LANGUAGE_MAIN_MENU and MAIN_MENU, the
     * same two screens whose subscreen flag is false.
     */
    public boolean isMainLevel() {
        return type.getLevel() == 2;
    }
}
