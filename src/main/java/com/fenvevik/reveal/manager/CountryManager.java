/*
 * Holds one app-wide country and language selection. The constructor loads the country list from
 * CountryDao, restores the stored country id and language key from the default shared preferences,
 * and builds the localized helper objects when both are found. persistCountry chooses a language
 * for a country, rebuilds the helpers and saves both values. The path getters and localized
 * getters read that shared state, so before any country is stored the helpers are null and
 * masterPath yields "country/null".
 */
package com.fenvevik.reveal.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenvevik.reveal.dao.CountryDao;
import com.fenvevik.reveal.entity.Country;
import com.fenvevik.reveal.entity.Language;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.utils.CompanyLocalized;
import com.fenvevik.reveal.utils.FeaturesLocalized;
import com.fenvevik.reveal.utils.RangeLocalized;
import com.fenvevik.reveal.utils.StringsLocalized;
import com.fenvevik.reveal.utils.URLLocalized;
import com.fenvevik.reveal.utils.UnitMeasureLocalized;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class CountryManager {

    private static final String LOG_TAG = CountryManager.class.getSimpleName();

    /**
     * Keys in the default shared preferences; clear() wipes the whole preference file, not only
     * these two.
     */
    private static final String PREFS_COUNTRY_ID = "prefs_country_id";
    private static final String PREFS_LANGUAGE_KEY = "prefs_language_key";
    public static final String DEFAULT_FILE = "country/ENGLISH_US/english_us.json";
    private static final String FOLDER_NAME = "country";
    /**
     * Only getLocalizedHelp adds this prefix, producing a URL rather than a path relative to the
     * assets folder.
     */
    private static final String FOLDER_ASSETS = "file:///android_asset/";

    /**
     * Created by the first getInstance call from the context passed then; contexts passed to later
     * calls are ignored.
     */
    private static CountryManager mInstance = null;

    /**
     * Stays null until a stored id matches, persistCountry runs, or getCountriesIso finds an
     * active match; clear() sets it back to null.
     */
    private Country mSelectedCountry = null;
    private String mSelectedLanguageKey = null;

    private URLLocalized mURLLocalized = null;
    private RangeLocalized mRangeLocalized = null;
    private StringsLocalized mStringsLocalized = null;
    private CompanyLocalized mCompanyLocalized = null;
    private UnitMeasureLocalized mUnitLocalized = null;
    private FeaturesLocalized mFeatureLocalized = null;

    /**
     * Filled once in the constructor; getCountries hands out copies of it.
     */
    private List<Country> mCountries = new ArrayList<>();

    private CountryManager(Context context) {
        CountryDao dao = new CountryDao(context);
        mCountries.addAll(dao.getCountries());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 is the sentinel for "no country stored yet".
        int countryId = prefs.getInt(PREFS_COUNTRY_ID, -1);
        mSelectedLanguageKey = prefs.getString(PREFS_LANGUAGE_KEY, null);

        if (countryId != -1) {
            // The loop does not break, so if two countries share an id the last one wins.
            for (int i = 0; i < mCountries.size(); i++) {
                if (mCountries.get(i).getId() == countryId) {
                    mSelectedCountry = mCountries.get(i);
                }
            }
        }

        // Localized resources are built only when a language key and a matching country were
        // stored. Until then, the getLocalized* getters and the unit checks see null.
        if (mSelectedLanguageKey != null && mSelectedCountry != null) {
            initLocalizable(context);
        }
    }

    /**
     * Gets singleton.
     *
     * @return the instance
     */
    public static CountryManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CountryManager(context);
        }

        return mInstance;
    }

    /**
     * Persist the selected country and its language.
     *
     * @param country the selected country
     */
    public void persistCountry(Context context, Country country) {

        // A null country fails here, before any state changes.
        RLog.d(LOG_TAG, "persist country: [" + country.getText() + "]");

        mSelectedCountry = country;
        // mSelectedCountry must be assigned first because getSelectedCountryLanguage reads it;
        // e.g. device language "es" with languages "en_US", "es_US" gives es_US.
        mSelectedLanguageKey = getSelectedCountryLanguage().getKey();
        // Runs after the key is set because masterPath reads mSelectedLanguageKey.
        initLocalizable(context);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFS_LANGUAGE_KEY, mSelectedLanguageKey);
        editor.putInt(PREFS_COUNTRY_ID, country.getId());
        // apply writes in the background; the in-memory fields are already updated above.
        editor.apply();
    }

    /**
     * Persist the country matching the given ISO code, if any.
     */
    public void setCountryByIso(Context context, String countryIso) {
        if (countryIso != null) {
            for (Country country : mCountries) {
                // There is no break, so each country with this ISO is persisted in turn and the
                // last one stays selected; a country with a null ISO throws here.
                if (country.getIso().equals(countryIso)) {
                    persistCountry(context, country);
                }
            }
        }

    }

    /**
     * clear data in CountryManager
     */
    public void clear(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // The language key and localized helpers are kept, so the getters still return the old
        // values until the next persistCountry.
        mSelectedCountry = null;

        editor.clear();
        editor.apply();
    }

    public boolean haveBothUnits() {
        // Requires the localized resources to have been built; before that mUnitLocalized is null.
        return mUnitLocalized.isMGDL() && mUnitLocalized.isMMOL();
    }

    public boolean haveOnlyMMOLUnit() {
        return !mUnitLocalized.isMGDL() && mUnitLocalized.isMMOL();
    }
    /**
     * @return the language key of the selected country
     */
    public String getLanguageKey() {
        return mSelectedLanguageKey;
    }

    /**
     * @param filterActive true to get just active countries
     * @return list with countries
     */
    public List<Country> getCountries(boolean filterActive) {
        // A new list is returned each time, so callers can change it without touching mCountries.
        List<Country> newList = new ArrayList<Country>();

        if (filterActive) {
            for (Country country : mCountries) {
                if (country.isActive()) {
                    newList.add(country);
                }
            }
        } else {
            newList.addAll(mCountries);
        }

        return newList;
    }

    public Country getCountriesIso(String iso) {
        for (int i = 0; i < mCountries.size(); i++) {
            // Sets the selection as a side effect, without saving it, choosing the last active
            // match. If nothing matches, the previous selection is returned; a null iso throws.
            if (iso.equals(mCountries.get(i).getIso()) && mCountries.get(i).isActive()) {
                mSelectedCountry = mCountries.get(i);
            }
        }
        return mSelectedCountry;
    }

    /**
     * @return the selected country
     */
    public Country getSelectedCountry() {
        return mSelectedCountry;
    }

    /**
     * @return file with terms and conditions translated
     */
    public String getLocalizedTerms() {

        // Paths are relative to the assets folder, e.g. with key ENGLISH_US this gives
        // "country/ENGLISH_US/terms/terms.html".
        return masterPath() + "/terms/terms.html";
    }
    /**
     * @return file with consent for use of personal data.
     */
    public String getLocalizedConsent() {

        return masterPath() + "/consentpersonal.html";
    }
    /**
     * @return file with legal notice translated
     */
    public String getLocalizedLegalNote() {

        return masterPath() + "/terms/legal_notice.html";
    }
    /**
     * @return file with privacy translated
     */
    public String getLocalizedPrivacy() {

        return masterPath() + "/terms/privacy_policy.html";
    }

    /**
     * @return file with the image to ask if the user want to join the clinic
     */
    public String getLocalizedOptIn() {

        return masterPath() + "/opt_in.html";
    }

    /**
     * @param context the context
     * @return file with help translated
     */
    public String getLocalizedHelp(Context context) {

        return FOLDER_ASSETS + masterPath() + "/help/index.html";
    }

    public URLLocalized getLocalizedURL() {
        return mURLLocalized;
    }

    public RangeLocalized getLocalizedRange() {
        return mRangeLocalized;
    }

    public StringsLocalized getLocalizedStrings() {
        return mStringsLocalized;
    }

    public CompanyLocalized getLocalizedCompany() {
        return mCompanyLocalized;
    }

    public UnitMeasureLocalized getLocalizedUnit() {
        return mUnitLocalized;
    }

    public FeaturesLocalized getLocalizedFeatures() {
        return mFeatureLocalized;
    }

    /**
     * @return master path for localizable files (country/LANGUAGE_KEY)
     */
    private String masterPath() {
        // A null key gives "country/null".
        return FOLDER_NAME + "/" + mSelectedLanguageKey;
    }

    // Returns the device language if any active country supports it, otherwise the
    // 2 character code of the selected country's primary language.
    public String getSupportedLanguageOrCountryDefaultLanguage(){
        // The device language as a code such as "es".
        String languageCode = Locale.getDefault().getLanguage();
        boolean foundLanguageCode = false;
        List<Country> countryList = getCountries(true);
        for(Country country : countryList){
           for(Language tempLang: country.getLanguages()){
               // indexOf == 0 is a prefix test, so "es" matches "es_ES". The break leaves only the
               // inner loop, but the flag stays true.
               if (tempLang.getIso().indexOf(languageCode) == 0) {
                   foundLanguageCode = true;
                   break;
               }
           }
        }

        if(!foundLanguageCode){
            // Needs a selected country and an ISO of at least two characters; e.g. "en_US" gives
            // "en".
            languageCode = mSelectedCountry.getPrimaryLanguage().getIso().substring(0,2);
        }

        return languageCode;
    }

    public Language getSelectedCountryLanguage(){

        String deviceLanguageCode = Locale.getDefault().getLanguage();
        Language validLanguage = null;
        // Languages are checked in list order, and the first whose ISO starts with the device code
        // wins.
        for(Language tempLang : mSelectedCountry.getLanguages()){
            if(tempLang.getIso().indexOf(deviceLanguageCode) == 0){
                validLanguage = tempLang;
                break;
            }
        }

        if(validLanguage == null){
            // With no prefix match, the country's primary language is used.
            validLanguage = mSelectedCountry.getPrimaryLanguage();
        }

        return validLanguage;
    }

    /**
     * Load the localized resources for the selected country and language.
     */
    private void initLocalizable(Context context) {
        // All six helpers are replaced together so they always match the current country and
        // language key.
        mURLLocalized = new URLLocalized(mSelectedCountry.getIso());
        mRangeLocalized = new RangeLocalized(context, masterPath(), mSelectedLanguageKey);
        mStringsLocalized = new StringsLocalized(context, masterPath(), mSelectedLanguageKey);
        mCompanyLocalized = new CompanyLocalized(context, masterPath(), mSelectedLanguageKey);
        mUnitLocalized = new UnitMeasureLocalized(context, masterPath(), mSelectedLanguageKey);
        mFeatureLocalized = new FeaturesLocalized(context, masterPath(), mSelectedLanguageKey);
    }
}
