package com.fenvevik.reveal.jenkins;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.RangeLocalized;
import com.fenvevik.reveal.utils.UnitMeasureLocalized;

import java.util.HashMap;
import java.util.Locale;

/**
 * Process-wide unit and low-target settings for the selected country. Values are held in mg/dL and
 * converted to the user's unit only on the way out (convertToUOMLocal) and back in
 * (convertToDatabase).
 */
public class BuildSettingsGlobals {

    private static BuildSettingsGlobals mInstance;
    private Context mContext;

    public static final int TYPE_MGDL = 0;
    public static final int TYPE_MMOL = 1;

    /**
     * Stored under "target_germany_user_flow"; getControlFlow returns 0 (WAS_CREATED), not -1,
     * when nothing is stored.
     */
    public static final int CONTROL_FLOW_DIDNT_CREATED = -1;
    public static final int CONTROL_FLOW_WAS_CREATED = 0;
    public static final int CONTROL_FLOW_WAS_FINISHED = 1;

    private SharedPreferences mPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Picker bounds are in mg/dL and converted on read, e.g. 90 becomes 4.995 in mmol/L.
     */
    private static final float PICKER_HIGH_MIN_LIMIT = 90f;
    private static final float PICKER_HIGH_MAX_LIMIT = 300f;
    private static final float PICKER_LOW_MIN_LIMIT = 60f;
    private static final float PICKER_LOW_MAX_LIMIT = 110f;

    // UOMConversion factor between MMOL to MGDL
    private final float mOTUnitConversionFactor = 0.0555f;

    private HashMap<String, TargetSettings> targets;

    private CountryManager mCountryManager;
    private RangeLocalized mRangeLocalized;

    private BuildSettingsGlobals(Context context) {
        mContext = context;
        loadSettings();
    }

    @SuppressLint("UseSparseArrays")
    public void loadSettings() {
        mCountryManager = CountryManager.getInstance(mContext);
        mRangeLocalized = mCountryManager.getLocalizedRange();
        UnitMeasureLocalized targetsUOM = mCountryManager.getLocalizedUnit();
        /*
         * Local cache for this file, it saves the unit type (MMOL or MGDL) and the control flow
         * selected in the app.
         */
        mPreferences = mContext.getSharedPreferences("shared_preferences_target_settings",
                Context.MODE_MULTI_PROCESS);

        if (targets == null)
            targets = new HashMap<>();

        else
            targets.clear();

        // Holds only the units the country supports, keyed by TYPE_MGDL or TYPE_MMOL.
        HashMap<Integer, String> countryUOM = new HashMap<>();
        if (targetsUOM.isMGDL()) {
            countryUOM.put(BuildSettingsGlobals.TYPE_MGDL,
                    mContext.getResources().getString(R.string.app_common_mgdl));
        }
        if (targetsUOM.isMMOL()) {
            countryUOM.put(BuildSettingsGlobals.TYPE_MMOL,
                    mContext.getResources().getString(R.string.app_common_mmol));
        }

        targets.put(mCountryManager.getSelectedCountry().getKey(), new TargetSettings(countryUOM,
                mRangeLocalized.getOverAllLow(),
                mRangeLocalized.getBeforeMealLow(), mRangeLocalized.getAfterMealLow()));
    }

    /**
     * 'Singleton'
     *
     * @param context
     * @return
     */
    public static BuildSettingsGlobals getInstance(Context context) {
        // The first caller's context is kept for the instance's lifetime; later arguments are
        // ignored.
        if (mInstance == null) {
            mInstance = new BuildSettingsGlobals(context);
        }
        return mInstance;
    }

    /**
     * Reset the instance
     */
    public void resetInstance() {
        // Only the next getInstance builds a fresh instance; references already held keep the old
        // one.
        mInstance = null;
    }

    /**
     * Get current unit of measure.
     *
     * @return abbreviation for the respective unit. Default MMOL.
     */
    public String getUOM() {
        // -1 means no unit was ever chosen. It then falls back to mmol/L if the country offers it,
        // else mg/dL. A stored type the country does not offer yields null.
        int typeUOM = mPreferences.getInt("target_settings_uom_type", -1);

        if (typeUOM >= 0) {
            return targets.get(mCountryManager.getSelectedCountry().getKey()).getUom().get(typeUOM);

        } else {

            String result = targets.get(mCountryManager.getSelectedCountry().getKey()).getUom()
                    .get(TYPE_MMOL);
            return result == null ? targets
                    .get(mCountryManager.getSelectedCountry().getKey()).getUom().get(TYPE_MGDL)
                    : result;
        }
    }

    /**
     * Get the other UOM saved in the preferences for make the convertion.
     *
     * @return abbreviation for the respective reverse unit. Depends on the default UOM.
     */
    public String getUOMReverse() {

        if (isMGDL()) {
            return mContext.getResources().getString(R.string.app_common_mmol);
        } else
            return mContext.getResources().getString(R.string.app_common_mgdl);

    }

    /**
     * Check if the current unit is MGDL or not.
     *
     * @return true is the current unit is MGDL or false otherwise.
     */
    public boolean isMGDL() {

        final int unitOfMeasure[] = {TYPE_MGDL, TYPE_MMOL};

        int typeUOM = mPreferences.getInt("target_settings_uom_type", -1);

        // Same fallback as getUOM: mmol/L when the country offers it, otherwise mg/dL.
        if (typeUOM < 0) {

            String result = targets.get(mCountryManager.getSelectedCountry().getKey()).getUom()
                    .get(TYPE_MMOL);
            typeUOM = result != null ? TYPE_MMOL : TYPE_MGDL;
        }

        return typeUOM == unitOfMeasure[0];
    }

    /**
     * Convert the MGDL value received in param to MMOL if UOM is MMOL. If not, only reply the same
     * param without convertion.
     *
     * @param data Number to be converted to the local unit
     * @return Number in the local unit
     */
    public float convertToUOMLocal(float data) {

        if (!isMGDL()) {
            return convertMGDLToMMOL(data);
        } else
            return data;
    }

    /**
     * Convert the MMOL value received in param to MGDL only in case of the UOM is MMOL. If not,
     * only reply the same param without convertion.
     *
     * @param data Number to be converted in MGDL
     * @return Number to be saved or operate in database
     */
    public float convertToDatabase(float data) {

        if (!isMGDL()) {
            return convertMMOLToMGDL(data);
        } else
            return data;
     }
    /**
     * Convert the MMOL value received in param to MGDL and rounds to a whole number.
     *
     * @param data Number to be converted
     * @return Number converted in MGDL
     */
    public float convertMMOLToMGDL(float data) {
        // Formats with Locale.US so parseFloat always sees a dot decimal. The result rounds to
        // whole mg/dL, e.g. 5.5 / 0.0555 = 99.1 → "99" → 99.0.
        String result = String.format(Locale.US, "%.0f", data / mOTUnitConversionFactor);
        return Float.parseFloat(result);
    }

    /**
     * Convert the MGDL value received in param to MMOL.
     *
     * @param data Number to be converted in MMOL
     * @return Number converted in MMOL
     */
    public float convertMGDLToMMOL(float data) {
        // No rounding here; 100 mg/dL becomes 5.55 mmol/L.
        return data * mOTUnitConversionFactor;
    }

    public void setTypeUOMSettings(int type) {
        // apply writes to disk later, but getInt sees the new value at once.
        mEditor = mPreferences.edit();
        mEditor.putInt("target_settings_uom_type", type);
        mEditor.apply();
    }

    public void setControlFlow(int userFlow) {
        mEditor = mPreferences.edit();
        mEditor.putInt("target_germany_user_flow", userFlow);
        mEditor.apply();
    }

    public int getControlFlow() {
        return mPreferences.getInt("target_germany_user_flow", CONTROL_FLOW_WAS_CREATED);
    }


    /**
     * Returns the stored mg/dL value unconverted, unlike getOverallLowDefault, which converts and
     * rounds.
     */
    public float getOverallLow() {
        return targets.get(mCountryManager.getSelectedCountry().getKey()).getOverallLowDefault();
    }

    public float getOverallLowDefault() {
        return CommonUtil.roundFloat(convertToUOMLocal(
                targets.get(mCountryManager.getSelectedCountry().getKey()).getOverallLowDefault()));
    }

    public float getBeforeMealLowDefault() {
        return CommonUtil.roundFloat(convertToUOMLocal(targets.get(mCountryManager.getSelectedCountry().getKey())
                .getBeforeMealLowDefault()));
    }

    public float getAfterMealLowDefault() {
        return CommonUtil.roundFloat(convertToUOMLocal(targets.get(mCountryManager.getSelectedCountry().getKey())
                .getAfterMealLowDefault()));
    }

    public float getAfterMealLow() {
        return targets.get(mCountryManager.getSelectedCountry().getKey()).getAfterMealLowDefault();
    }

    public float getBeforeMealLow() {
        return targets.get(mCountryManager.getSelectedCountry().getKey()).getBeforeMealLowDefault();
    }

    public float getMedicalMaxHighLimit() {
        return convertToUOMLocal(mRangeLocalized.getMedicalMaxHigh());
    }

    public float getMedicalMinLowLimit() {
        return CommonUtil.roundFloat(convertToUOMLocal(mRangeLocalized.getMedicalMinLow()));
    }

    public float getBeforeMealHighDefault() {
        return CommonUtil.roundFloat(convertToUOMLocal(mRangeLocalized.getBeforeMealHigh()));
    }

    public float getAfterMealHighDefault() {
        return CommonUtil.roundFloat(convertToUOMLocal(mRangeLocalized.getAfterMealHigh()));
    }

    public float getOverallHighDefault() {
        return CommonUtil.roundFloat(convertToUOMLocal(mRangeLocalized.getOverAllHigh()));
    }

    public float getPickerHighMinLimit() {
        return convertToUOMLocal(PICKER_HIGH_MIN_LIMIT);
    }

    public float getPickerHighMaxLimit() {
        return convertToUOMLocal(PICKER_HIGH_MAX_LIMIT);
    }

    public float getPickerLowMinLimit() {
        return convertToUOMLocal(PICKER_LOW_MIN_LIMIT);
    }

    public float getPickerLowMaxLimit() {
        return convertToUOMLocal(PICKER_LOW_MAX_LIMIT);
    }


    /**
     * With false, the raw mg/dL value comes back whatever the user's unit.
     */
    public float getMedicalMaxHighLimit(boolean convertMMOL) {
        return convertMMOL ? convertToUOMLocal(mRangeLocalized.getMedicalMaxHigh()) :
                mRangeLocalized.getMedicalMaxHigh();
    }

    public float getMedicalMinLowLimit(boolean convertMMOL) {
        return convertMMOL ? convertToUOMLocal(mRangeLocalized.getMedicalMinLow()) :
                mRangeLocalized.getMedicalMinLow();
    }

    /**
     * Always prints whole mg/dL; mmol/L input is converted first.
     */
    public String convertMMOLToMGDLStringFormatter(float value) {
        StringBuilder formatter = new StringBuilder();
        if (!isMGDL()) {
            formatter.append(Math.round(convertMMOLToMGDL(value)));
        } else {
            formatter.append(Math.round(value));
        }
        return formatter.toString();
    }

    /**
     * Gives one decimal for mmol/L, and for mg/dL when roundMGDL is false. With escapeString, a
     * comma decimal such as 5,6 is wrapped in double quotes so it stays one field in
     * comma-separated text.
     */
    public String convertFloatToStrUOMLocal(float data, boolean roundMGDL, boolean escapeString) {
        StringBuilder strBuilder = new StringBuilder();

        if (isMGDL()) {
            if (roundMGDL)
                strBuilder.append(Math.round(data));
            else
                strBuilder.append(MMOLRoundingPoint(data));
        } else {
            String strMMOL = MMOLRoundingPoint(data);
            //Escape comma if exist

            if (escapeString && strMMOL.contains(",")) {
                strBuilder.append("\""+strMMOL+"\"");
            }
            else
                strBuilder.append(strMMOL);
        }

        return strBuilder.toString();
    }

    public String MMOLRoundingPoint(float fValue) {
        // Rounds to one decimal and formats in the default locale, e.g. 5.56 → 55.6 → 56 → "5.6"
        // (or "5,6").
        float fRound = Math.round(fValue * 10);
        return String.format(Locale.getDefault(), "%.1f", (fRound / 10));

    }
}
