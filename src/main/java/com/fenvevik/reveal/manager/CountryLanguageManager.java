/*
 * Keeps one process-wide instance holding the country list, the selected country, a language key
 * and a StateLoader. loadPreferences fills these from CountryRepository and the legacy shared
 * preferences, choosing the stored country by version or else a locale-based default, and reload
 * repeats this. Before the language key builds help paths or the state-store path,
 * refreshLanguageKey rederives it from the current country's locale entry. Callers therefore see
 * the selected country's value rather than the stored one.
 */
package com.fenvevik.reveal.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.clinicdata.CountryRepository;
import help.HelpContent;
import app.prefs.LegacyPrefs;

import com.fenvevik.reveal.entities.ClinicInfo;
import com.fenvevik.reveal.entities.LocalizedCatalog;
import com.fenvevik.reveal.utils.StateLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class CountryLanguageManager {

    private LocalizedCatalog currentCountry = null;
    private String languageKey = null;
    private List<LocalizedCatalog> countries = new ArrayList<>();
    private StateLoader stateStore = null;

    /**
     * Created on the first getInstance call; the context passed to later calls is ignored.
     */
    private static CountryLanguageManager instance;

    private CountryLanguageManager(Context context) {
        loadPreferences(context);
    }

    private String getRefreshedLanguageKey() {
        this.refreshLanguageKey();
        return this.languageKey;
    }

    public static CountryLanguageManager getInstance(Context context) {
        if (instance == null) {
            instance = new CountryLanguageManager(context);
        }
        return instance;
    }

    private void initStateStore(Context context) {
        // getCountryPath runs first and refreshes languageKey, so the StateLoader receives the
        // refreshed key, not the one read from preferences.
        this.stateStore = new StateLoader(context, getCountryPath(), languageKey, "states_");
    }

    private void loadPreferences(Context context) {
        CountryRepository db = new CountryRepository(context);
        // Cleared first so that reload does not duplicate countries.
        countries.clear();
        countries.addAll(db.getCountries());

        SharedPreferences sp = LegacyPrefs.getSharedPreferences(context);
        int clinicVersion = sp.getInt("prefs_country_id", -1);
        languageKey = sp.getString("prefs_language_key", null);

        // -1 is the default when prefs_country_id is absent. With no break, the last country whose
        // version matches wins. currentCountry is not cleared first, so on reload an earlier
        // choice stays when nothing matches.
        if (clinicVersion != -1)
            for (int i = 0; i < countries.size(); i++)
                if (countries.get(i).getVersion() == clinicVersion)
                    currentCountry = countries.get(i);

        if (currentCountry == null)
            currentCountry = getDefaultCountry();

        // The state store is created only when a key was stored; otherwise getStateStore returns
        // null until a reload finds one.
        if (languageKey != null)
            initStateStore(context);
    }

    private String getCountryPath() {
        this.refreshLanguageKey();
        return "country/" + this.languageKey;
    }

    /**
     * Returns true when the key changed, including the first time when it was null, and false when
     * the current country's value equals it.
     */
    public boolean refreshLanguageKey() {
        // languageKey may be null here, for example when no key has been stored yet.
        String newValue = this.currentCountry.getEntryForLocale().getClinicPhone();

        if (this.languageKey != null && this.languageKey.equals(newValue))
            return false;

        this.languageKey = newValue;
        return true;
    }

    /**
     * With published set to true, only entries whose isPublished is true are kept. Either way a
     * new list is returned, so callers can change it without touching the cached list.
     */
    public List<LocalizedCatalog> getCountries(boolean published) {
        List<LocalizedCatalog> ret = new ArrayList<>();
        if (published) {
            for (LocalizedCatalog country : countries) {
                if (!country.isPublished())
                    continue;
                ret.add(country);
            }
        } else {
            ret.addAll(countries);
        }
        return ret;
    }

    /**
     * Starts from a built-in US catalog with one en-US entry and replaces it with the first
     * published country whose code equals the device locale's country, such as "DE".
     */
    public LocalizedCatalog getDefaultCountry() {
        String countryID = Locale.getDefault().getCountry();

        LocalizedCatalog ret = new LocalizedCatalog();
        ret.setCode("US");
        ret.setTitle("UNITED_STATES");

        ClinicInfo entry = new ClinicInfo();
        entry.setClinicPhone("en-US");
        entry.setClinicName("en-US");
        entry.setEnabled(1);
        ret.addEntry(entry);

        List<LocalizedCatalog> countries = getCountries(true);
        for (LocalizedCatalog country : countries) {
            if (country.getCode().equals(countryID)) {
                ret = country;
                break;
            }
        }

        return ret;
    }

    public String getLanguageKey() {
        return languageKey;
    }

    public HelpContent getHelpData(Context context) {
        String languageKey = getRefreshedLanguageKey();
        return new HelpFileLoader(context, languageKey).loadHelp();
    }

    public String getHelpUrl(Context context) {
        String languageKey = getRefreshedLanguageKey();
        return new HelpFileLoader(context, languageKey).getLocalizedHelpUrl();
    }

    public LocalizedCatalog getCurrentCountry() {
        return currentCountry;
    }

    public StateLoader getStateStore() {
        return stateStore;
    }

    /**
     * Finds a published entry whose getClinicName starts with the device language, so "de" matches
     * "de-DE". The break leaves only the inner loop, so a match in a later country overrides an
     * earlier one. Without any match, both values come from the current country's default entry,
     * with its first two characters as the code. exactCheck returns the full name instead of the
     * two-letter code.
     */
    public String getLocaleTag(boolean exactCheck) {
        String countryCode = Locale.getDefault().getLanguage();
        boolean langSupported = false;

        String ret = null;

        List<LocalizedCatalog> countries = getCountries(true);
        for (LocalizedCatalog country : countries) {
            List<ClinicInfo> countryEntries = country.getEntries();
            for (ClinicInfo entry : countryEntries) {
                if (entry.getClinicName().indexOf(countryCode) == 0) {
                    langSupported = true;
                    ret = entry.getClinicName();
                    break;
                }
            }
        }

        if (!langSupported) {
            countryCode = this.currentCountry.getDefaultEntry().getClinicName().substring(0, 2);
            ret = this.currentCountry.getDefaultEntry().getClinicName();
        }

        return exactCheck ? ret : countryCode;

    }

    /**
     * Only published countries count.
     */
    public boolean isLocaleCountrySupported() {
        String countryCode = Locale.getDefault().getCountry();
        boolean countrySupported = false;
        List<LocalizedCatalog> countries = getCountries(true);

        for (LocalizedCatalog country : countries) {
            if (country.getCode().equals(countryCode)) {
                countrySupported = true;
                break;
            }
        }

        return countrySupported;
    }

    public void reload(Context context) {
        loadPreferences(context);
    }
}
