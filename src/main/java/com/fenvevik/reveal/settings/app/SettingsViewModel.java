/*
 * Backs a goal-entry settings screen with four numeric goal fields (bg, steps, carbs and
 * activity). Each field is held as a number, with -1 meaning empty, and is parsed from text-change
 * callbacks. Each text handler range-checks the entry, sets that field's invalid flag, passes the
 * flag to listener.onTrackerToggled and calls notifyChange so bound views re-read the getters for
 * text, icons, hints and visibility. onFocusChanged copies every valid goal into the shared
 * UserSettings and passes it to listener.onSettingsLoaded. Most getters read settings, so bind
 * must have run first; the constructor calls it.
 */
package com.fenvevik.reveal.settings.app;

import app.content.FieldType;
import app.content.SummaryFrequency;
import app.content.SyncMode;

import app.model.UserSettings;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenvevik.reveal.R;

import viewmodel.BaseViewModel;

public class SettingsViewModel extends BaseViewModel {
    private final Context context;
    private final SettingsListener listener;
    /**
     * The same UserSettings object is changed in place by onFocusChanged and then handed to the
     * listener.
     */
    public UserSettings settings;
    private boolean stepsInvalid;
    private boolean bgInvalid;
    private boolean carbsInvalid;
    private boolean activityInvalid;

    /**
     * -1 marks an empty field. The matching getXText methods turn -1 into "", and the text
     * handlers store -1 when the text is cleared.
     */
    private int bgValue;
    private long stepsValue;
    private int carbsValue;
    private long activityMinutes;

    /**
     * Set per field by onFocusChanged from the view id. They pick the icons and drive needsScroll
     * and needsLargeScroll.
     */
    private boolean stepsFocused;
    private boolean carbsFocused;
    private boolean bgFocused;
    private boolean activityFocused;

    /**
     * bind assigns settings, so it must run here before any getter reads it.
     */
    public SettingsViewModel(Context context, SettingsListener listener, UserSettings settings) {
        this.context = context;
        this.listener = listener;
        bind(settings);
    }

    /**
     * Each error visibility getter (steps, bg, carbs, activity) shows its error only while this is
     * true.
     */
    private boolean isTrackingEnabled() {
        return settings.getGoalsOn() != SyncMode.OFF;
    }

    public static void setIconResource(ImageView imageView, int imageRes) {
        imageView.setImageResource(imageRes);
    }

    /**
     * Empty and unfocused gives the default icon, and empty and focused gives the active one.
     * Non-empty text gives the default icon while the error shows and the active icon otherwise.
     * For example, "12" is out of range, so the error shows and the default icon returns; "5"
     * returns the active icon.
     */
    public int getCarbsIcon() {
        if (TextUtils.isEmpty(getCarbsText()) && !carbsFocused) {
            return R.drawable.ic_carbs_entry_default;
        } else if (TextUtils.isEmpty(getCarbsText()) && carbsFocused) {
            return R.drawable.ic_carbs_entry_active;
        } else {
            return getCarbsVisibility() == View.VISIBLE && !TextUtils.isEmpty(getCarbsText()) ? R.drawable.ic_carbs_entry_default : R.drawable.ic_carbs_entry_active;
        }
    }

    public int getStepsRowVisibility() {
        // Needs premium or a pending sync, plus a linked meter.
        return hasPremiumFeatures() && settings.isMeterLinked() ? View.VISIBLE : View.GONE;
    }

    public int getReminderVisibility() {
        return settings.getEventTagOn() == SyncMode.OFF ? View.GONE : View.VISIBLE;
    }

    public int getNotesVisibility() {
        return settings.isLocalizationSupported() ? View.VISIBLE : View.GONE;
    }

    public int getTrackingVisibility() {
        return settings.getGoalsOn() == SyncMode.OFF ? View.GONE : View.VISIBLE;
    }

    public int getHeaderVisibility() {
        return settings.hasTargets() ? View.VISIBLE : View.GONE;
    }

    public int getDetailVisibility() {
        return settings.isGlucoseMeterLinked() && settings.isPatternsEnabled() ? View.VISIBLE : View.GONE;
    }

    public int getEditVisibility() {
        return isPremium() && settings.isPatternsEnabled() ? View.VISIBLE : View.GONE;
    }

    public int getSummaryVisibility() {
        return hasPremiumFeatures() && settings.isPatternsEnabled() ? View.VISIBLE : View.GONE;
    }

    public String getStepsText() {
        return stepsValue == -1 ? "" : Long.toString(stepsValue);
    }

    public String getStepsHint() {
        // Fills the hint with 1 and 99999, the same bounds onStepsTextChanged checks.
        return String.format(context.getString(R.string.tracking_steps_hint), String.valueOf(1), String.valueOf((long) 99999));
    }

    public int getStepsVisibility() {
        return isTrackingEnabled() && stepsInvalid ? View.VISIBLE : View.GONE;
    }

    public int getStepsIcon() {
        if (TextUtils.isEmpty(getStepsText()) && !stepsFocused) {
            return R.drawable.ic_steps_entry_default;
        } else if (TextUtils.isEmpty(getStepsText()) && stepsFocused) {
            return R.drawable.ic_steps_entry_active;
        } else {
            return getStepsVisibility() == View.VISIBLE && !TextUtils.isEmpty(getStepsText()) ? R.drawable.ic_steps_entry_default : R.drawable.ic_steps_entry_active;
        }
    }

    public boolean isActivityFocused() {
        return activityFocused;
    }

    public boolean isBgFocused() {
        return bgFocused;
    }

    public boolean isPremium() {
        return settings.isPremiumEnabled();
    }

    public boolean hasPremiumFeatures() {
        // A pending sync counts as premium here but not in isPremium, so getEditVisibility and
        // getSummaryVisibility can differ.
        return isPremium() || settings.isPendingSync();
    }

    /**
     * Clearing the text makes the field empty and valid. A number is checked by
     * updateActivityInvalid, which itself reports the flag and notifies, so a parsed entry reaches
     * the listener twice with the same flag.
     */
    public void onActivityTextChanged(CharSequence newText, int start, int before, int count) {
        if (TextUtils.isEmpty(newText.toString())) {
            activityMinutes = -1;
            activityInvalid = false;
            notifyChange();
        } else {
            // Non-digit text, or a number beyond int range, makes parseInt throw
            // NumberFormatException, and the entry then counts as invalid.
            try {
                activityMinutes = Integer.parseInt(newText.toString());
                updateActivityInvalid();
            } catch (NumberFormatException e) {
                activityInvalid = true;
                notifyChange();
            }
        }
        listener.onTrackerToggled(FieldType.ACTIVITY, activityInvalid);
    }

    public void onBgTextChanged(CharSequence newText, int start, int before, int count) {
        if (TextUtils.isEmpty(newText.toString())) {
            bgValue = -1;
            bgInvalid = false;
        } else {
            try {
                bgValue = Integer.parseInt(newText.toString());
                // Only 1 to 8 passes; "0" or "9" sets the flag.
                bgInvalid = !(bgValue >= 1 && bgValue <= 8);
            } catch (NumberFormatException e) {
                bgInvalid = true;
            }
        }
        // The listener gets the flag before observers are notified.
        listener.onTrackerToggled(FieldType.BG_TESTS, bgInvalid);
        notifyChange();
    }

    public void onCarbsTextChanged(CharSequence newText, int start, int before, int count) {
        if (TextUtils.isEmpty(newText.toString())) {
            carbsValue = -1;
            carbsInvalid = false;
        } else {
            try {
                carbsValue = Integer.parseInt(newText.toString());
                // Only 1 to 10 passes; "11" sets the flag.
                carbsInvalid = !(carbsValue >= 1 && carbsValue <= 10);
            } catch (NumberFormatException e) {
                carbsInvalid = true;
            }
        }
        listener.onTrackerToggled(FieldType.CARBS, carbsInvalid);
        notifyChange();
    }

    /**
     * Runs before the focus flags change. An empty field is valid with value -1, so -1 is written
     * for it, while an invalid field is skipped and its earlier setting kept.
     */
    public void onFocusChanged(View view, boolean hasFocus) {
        if (!bgInvalid) {
            settings.setTestGoal(bgValue);
        }
        if (!stepsInvalid) {
            // A valid steps value is -1 or at most 99999, so the int cast keeps it unchanged.
            settings.setStepGoal((int) stepsValue);
        }
        if (!carbsInvalid) {
            settings.setCarbGoal(carbsValue);
        }
        if (!activityInvalid) {
            settings.setActivityGoal((int) activityMinutes);
        }
        listener.onSettingsLoaded(settings);
        // The view must be an EditText, or the cast throws ClassCastException.
        if (hasFocus) {
            ((EditText) view).setCursorVisible(true);
        } else {
            ((EditText) view).setCursorVisible(false);
        }
        // Only the four goal ids set a single flag; any other id clears all four.
        switch (view.getId()) {
            case R.id.settingFocusActivity:
                activityFocused = hasFocus;
                break;
            case R.id.settingFocusBg:
                bgFocused = hasFocus;
                break;
            case R.id.settingFocusCarbs:
                carbsFocused = hasFocus;
                break;
            case R.id.settingFocusSteps:
                stepsFocused = hasFocus;
                break;
            default:
                stepsFocused = bgFocused = carbsFocused = activityFocused = false;
                break;
        }

        // Notifies after the flags change so icons and scroll checks see the new focus.
        notifyChange();
    }

    public void onStepsTextChanged(CharSequence newText, int start, int before, int count) {
        if (TextUtils.isEmpty(newText.toString())) {
            stepsValue = -1;
            stepsInvalid = false;
        } else {
            try {
                // parseLong accepts values beyond int range; these fail the 1 to 99999 check and
                // count as invalid.
                stepsValue = Long.parseLong(newText.toString());
                stepsInvalid = !(stepsValue >= 1 && stepsValue <= 99999);
            } catch (NumberFormatException e) {
                stepsInvalid = true;
            }
        }
        listener.onTrackerToggled(FieldType.STEPS, stepsInvalid);
        notifyChange();
    }

    public void setBgFocused(boolean focused) {
        bgFocused = focused;
    }

    public void setStepsFocused(boolean focused) {
        stepsFocused = focused;
    }

    public void clearFocusState() {
        // Does not call notifyChange, so bound views keep showing the old icons until something
        // else notifies.
        stepsFocused = bgFocused = carbsFocused = activityFocused = false;
    }

    /** The keyboard covers the lower two goal fields more than the upper two. */
    public boolean needsLargeScroll() {
        return carbsFocused || activityFocused;
    }

    public boolean needsScroll() {
        // True while any one of the four goal fields has focus.
        return stepsFocused || bgFocused || carbsFocused || activityFocused;
    }

    public String getActivityText() {
        return activityMinutes == -1 ? "" : Long.toString(activityMinutes);
    }

    public String getActivityHint() {
        // Uses the same bounds as updateActivityInvalid: 1 to 1440 for DAILY, 1 to 10080 for any
        // other frequency.
        int range = settings.getActivityFrequency() == SummaryFrequency.DAILY ? 1440 : 10080;
        return String.format(context.getString(R.string.tracking_activity_hint), "1", String.valueOf(range));
    }

    public int getActivityVisibility() {
        return isTrackingEnabled() && activityInvalid ? View.VISIBLE : View.GONE;
    }

    /**
     * Copies the four goals from settings but keeps the invalid and focus flags as they were.
     */
    public void bind(UserSettings settings) {
        this.settings = settings;
        bgValue = settings.getTestGoal();
        stepsValue = settings.getStepGoal();
        carbsValue = settings.getCarbGoal();
        activityMinutes = settings.getActivityGoal();
        notifyChange();
    }

    public int getActivityIcon() {
        if (TextUtils.isEmpty(getActivityText()) && !activityFocused) {
            return R.drawable.ic_activity_entry_default;
        } else if (TextUtils.isEmpty(getActivityText()) && activityFocused) {
            return R.drawable.ic_activity_entry_active;
        } else {
            return getActivityVisibility() == View.VISIBLE && !TextUtils.isEmpty(getActivityText()) ? R.drawable.ic_activity_entry_default : R.drawable.ic_activity_entry_active;
        }
    }

    public void updateActivityInvalid() {
        // The upper bound is the number of minutes in a day or in a week.
        int range = settings.getActivityFrequency() == SummaryFrequency.DAILY ? 1440 : 10080;
        // Only 0 or a value above the bound is flagged. For example, with DAILY, 600 passes and
        // 1500 fails; with any other frequency, 1500 passes.
        activityInvalid = activityMinutes == 0 || activityMinutes > range;
        listener.onTrackerToggled(FieldType.ACTIVITY, activityInvalid);
        notifyChange();
    }

    public int getLinkVisibility() {
        // INVISIBLE keeps the view's layout space for non-premium users, while getAltVisibility
        // uses GONE and frees it.
        return isPremium() ? View.VISIBLE : View.INVISIBLE;
    }

    public int getAltVisibility() {
        return !isPremium() ? View.VISIBLE : View.GONE;
    }

    public String getBgHint() {
        return String.format(context.getString(R.string.tracking_bg_hint), String.valueOf(1), String.valueOf(8));
    }

    public int getBgVisibility() {
        return isTrackingEnabled() && bgInvalid ? View.VISIBLE : View.GONE;
    }

    public int getBgEditVisibility() {
        // Needs premium and tracking on, and either a stored value or focus, so the view appears
        // as soon as an empty field is focused.
        boolean visible = isPremium() && isTrackingEnabled() && (!TextUtils.isEmpty(getBgText()) || bgFocused);
        return visible ? View.VISIBLE : View.GONE;
    }

    public int getBgIcon() {
        if (TextUtils.isEmpty(getBgText()) && !bgFocused) {
            return R.drawable.ic_bg_entry_default;
        } else if (TextUtils.isEmpty(getBgText()) && bgFocused) {
            return R.drawable.ic_bg_entry_active;
        } else {
            // Follows the same rule as getCarbsIcon: non-empty text shows the default icon only
            // while the bg error is visible.
            return getBgVisibility() == View.VISIBLE && !TextUtils.isEmpty(getBgText()) ? R.drawable.ic_bg_entry_default : R.drawable.ic_bg_entry_active;
        }
    }

    public String getBgText() {
        // bgValue is -1 only when the field is empty, which gives "".
        return bgValue == -1 ? "" : Integer.toString(bgValue);
    }

    public String getCarbsText() {
        return carbsValue == -1 ? "" : Integer.toString(carbsValue);
    }

    public int getCarbsVisibility() {
        return isTrackingEnabled() && carbsInvalid ? View.VISIBLE : View.GONE;
    }

    public String getCarbsHint() {
        return String.format(context.getString(R.string.tracking_carbs_hint), String.valueOf(1), String.valueOf(10));
    }
}
