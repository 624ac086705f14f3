/*
 * Loads every country with its language options from the local database once, at construction, and
 * answers all country lookups from that in-memory list. The current country is the stored
 * selection if one exists, otherwise the country matching the device locale, otherwise the default
 * country. setCountry stores a choice, loads the chosen or a fallback country into
 * LocalizationService and reloads CountryLanguageManager. The SymbolResources methods resolve
 * string resources under the current country's language and wrap them as PhoneText pairs.
 * languageStore is filled by field injection after the constructor returns, and only saveLanguage
 * depends on it.
 */
package com.fenvevik.reveal.services;

import app.featureconfig.PhoneText;

import android.content.Context;
import android.content.res.Configuration;
import android.database.Cursor;

import androidx.annotation.NonNull;

import app.model.Localization;
import app.model.LanguageOption;

import preferences.StringPreference;
import preferences.IntPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.manager.CountryLanguageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import javax.inject.Inject;

public class CountryServiceImpl implements CountryService, SymbolResources {
    private final Context context;
    /**
     * Holds the id (getVersion) of the country picked with rememberCountry set; unset means no
     * saved choice.
     */
    private final IntPreference selectionStore;
    /**
     * Filled once by loadCountries in the constructor and never reloaded; getCountries hands out
     * this same list.
     */
    private ArrayList<Localization> countries;
    private final LocalizationService preferences;
    /**
     * Set by field injection after construction, so it is null while the constructor runs; only
     * saveLanguage uses it.
     */
    @Inject
    StringPreference languageStore;
    /**
     * Default flag given to the language option of the built-in fallback country.
     */
    private final int flag = 1;
    /**
     * Receives the language of the country passed to setCountry, even when a fallback country is
     * loaded instead.
     */
    private final StringPreference localeStore;


    @Inject
    public CountryServiceImpl(Context context, LocalizationService localizationService, IntPreference selectionStore, StringPreference localeStore) {
        this.preferences = localizationService;
        this.selectionStore = selectionStore;
        this.localeStore = localeStore;
        this.context = context;

        // Runs during construction, so the database is queried once per instance and later
        // database changes are not seen.
        loadCountries();
    }

    /**
     * Requires field injection to have run; CountryServiceImpl_Factory does this right after
     * construction.
     */
    public void saveLanguage(String language) {
        languageStore.set(language);
    }

    /**
     * Maps the country columns of the current row; Version is taken from id_country, so it is the
     * country id used by findCountryById and the selection store.
     */
    private Localization readCountry(Cursor cursor) {
        Localization country = new Localization();

        country.setEnabled(cursor.getInt(cursor.getColumnIndex("active_country")));
        country.setSummary(cursor.getString(cursor.getColumnIndex("defaulttranslation_country")));
        country.setVersion(cursor.getInt(cursor.getColumnIndex("id_country")));
        country.setCode(cursor.getString(cursor.getColumnIndex("iso_country")));
        country.setTitle(cursor.getString(cursor.getColumnIndex("key_country")));
        country.setRegion(cursor.getString(cursor.getColumnIndex("text_country")));

        return country;
    }

    /**
     * Maps the language columns of the current row, including the primary-language flag from the
     * join table.
     */
    private LanguageOption readLanguage(Cursor cursor) {
        LanguageOption language = new LanguageOption();

        language.setDescription(cursor.getString(cursor.getColumnIndex("defaulttranslation_language")));
        language.setSortOrder(cursor.getInt(cursor.getColumnIndex("id_language")));
        language.setLocale(cursor.getString(cursor.getColumnIndex("iso_language")));
        language.setDisplayName(cursor.getString(cursor.getColumnIndex("key_language")));
        language.setLabel(cursor.getString(cursor.getColumnIndex("text_language")));
        language.setDefaultFlag(cursor.getInt(cursor.getColumnIndex("countrylanguage_isprimary")));

        return language;
    }

    @NonNull
    @Override
    public String getSymbolName(int resourceId) {
        // Uses the display name of the option returned by findOptionForLanguage, which
        // readLanguage fills from key_language.
        String languageISO = getCurrentCountry().findOptionForLanguage().getDisplayName();

        if (languageISO == null || languageISO.isEmpty()) {
            return "";
        }

        // Needs a language-region pair: "en-US" splits to ["en", "US"] and gives Locale("en",
        // "US"); a value without a hyphen such as "en" falls through and returns an empty string.
        String[] languageCodes = languageISO.split("-");
        Locale locale;
        Configuration configuration;

        if (languageCodes.length >= 2) {
            locale = new Locale(languageCodes[0], languageCodes[1]);
            // Copies the app configuration and swaps only its locale, so the resource is looked up
            // in that language without changing the app's own configuration.
            configuration = new Configuration(context.getResources().getConfiguration());
            configuration.setLocale(locale);

            return context.createConfigurationContext(configuration).getString(resourceId);
        }

        return "";
    }

    @Override
    public Localization getCurrentCountry() {
        // A stored id wins even when the locale would match another country; findCountryById
        // returns null when no loaded country has that id.
        if(selectionStore.isSet()) {
            return findCountryById(selectionStore.get());
        }
        else {
            return getCountryForLocale();
        }
    }

    @NonNull
    @Override
    public List<PhoneText> getSymbols() {
        // Each getSymbolName call re-reads the current country and builds a new configuration
        // context. The first pair is always added; the second only when the 95 trademark string is
        // non-empty, and the third, with an empty info text, only when both the 95 and 96
        // trademark strings are non-empty, giving one to three entries.
        List<PhoneText> items = new ArrayList<>();

        items.add(new PhoneText(getSymbolName(R.string.FEATURE_SETTINGS_94_MOBILE_TRADEMARK)
                , getSymbolName(R.string.FEATURE_SETTINGS_91_MOBILE_INFO)));

        if (!getSymbolName(R.string.FEATURE_SETTINGS_95_MOBILE_TRADEMARK).isEmpty()) {
            items.add(new PhoneText(getSymbolName(R.string.FEATURE_SETTINGS_95_MOBILE_TRADEMARK)
                    , getSymbolName(R.string.FEATURE_SETTINGS_92_MOBILE_INFO)));

            if (!getSymbolName(R.string.FEATURE_SETTINGS_96_MOBILE_TRADEMARK).isEmpty()) {
                items.add(new PhoneText(getSymbolName(R.string.FEATURE_SETTINGS_96_MOBILE_TRADEMARK)
                        , ""));
            }
        }

        return items;
    }

    @Override
    public int getSymbolCount() {
        // Delegates to SymbolResources with LocalizationService's trademarking value.
        return SymbolResources.getDrawableResId(preferences.getTrademarking());
    }

    @Override
    public Localization getDefaultCountry() {
        // Picks the first country, in country_text order, whose getVersion() equals 1 as tested by
        // isActive.
        if (countries != null && countries.size() > 0) {
            Optional<Localization> optional = countries.stream()
                    .filter(localization -> isActive(localization)).findFirst();

            if (optional.isPresent()) {
                return optional.get();
            }
        }

        // Built fresh on each call and not added to countries, so findCountryById and
        // findCountryByCode cannot find it.
        Localization localization = new Localization();

        // If no default country is available in the database we will create an
        // in-memory English-US and return it

        localization.setCode("US");
        localization.setTitle("UNITED_STATES");
        localization.setSummary("United States");
        localization.setEnabled(1);

        LanguageOption languageOption = new LanguageOption();

        languageOption.setDisplayName("en-US");
        languageOption.setLocale("en-US");
        languageOption.setDefaultFlag(flag);

        localization.addOption(languageOption);

        return localization;
    }

    @Override
    public void setCountry(Localization country, boolean rememberCountry) {
        // Read before anything is stored, so localeStore gets the requested country's language
        // whichever country is loaded below.
        String language = country.findOptionForLanguage().getDisplayName();

        // Without rememberCountry any earlier stored id stays, and getCurrentCountry keeps
        // returning that country.
        if (rememberCountry) {
            selectionStore.set(country.getVersion());
        }

        localeStore.set(language);

        if (country.isEnabled()) {
            preferences.load(country, language);
        } else {
            // For a disabled country, try the device-locale country, and if that is disabled too,
            // the default country with its own language.
            Localization fallback = getCountryForLocale();

            if (!fallback.isEnabled()) {
                fallback = getDefaultCountry();
            }

            preferences.load(fallback, fallback.findOptionForLanguage().getDisplayName());
        }

        // Runs on both branches, after the new localization is loaded.
        CountryLanguageManager.getInstance(context).reload(context);
    }

    @Override
    public Localization getSavedCountry() {
        // Unlike getCurrentCountry, returns null instead of falling back when nothing is stored.
        return selectionStore.isSet() ? findCountryById(selectionStore.get()) : null;
    }

    @Override
    public int getSymbolId(@NonNull String key) {
        return SymbolResources.getStringResId(key);
    }

    @NonNull
    @Override
    public Localization getCountryForLocale() {
        // Matches the locale's region code, for example "US" for en_US, against iso_country; an
        // empty region or no match leads to getDefaultCountry, which never returns null.
        String countryIso = Locale.getDefault().getCountry();
        Localization result = null;

        for (Localization country : getCountries()) {
            if (country.getCode().equals(countryIso)) {
                result = country;
                break;
            }
        }

        return result == null ? getDefaultCountry() : result;
    }

    @Override
    public List<Localization> getCountries() {
        return countries;
    }

    private void loadCountries() {
        countries = new ArrayList<>();

        // The LEFT JOINs give one row per country-language pair, and a country with no languages
        // still gives one row with null language columns.
        final String QUERY = "SELECT countries.country_id AS " + "id_country" + ", " +
                "countries.country_iso AS " + "iso_country" + ", " +
                "countries.country_text AS " + "text_country" + ", " +
                "countries.country_key AS " + "key_country" + ", " +
                "countries.default_translation AS " + "defaulttranslation_country" + ", " +
                "countries.active AS " + "active_country" + ", " +
                "holder.is_primary AS " + "countrylanguage_isprimary" + ", " +
                "languages.language_id AS " + "id_language" + ", " +
                "languages.language_iso AS " + "iso_language" + ", " +
                "languages.language_text AS " + "text_language" + ", " +
                "languages.language_key AS " + "key_language" + ", " +
                "languages.default_translation AS " + "defaulttranslation_language" + " " +
                "FROM country AS countries  " +
                "LEFT JOIN country_languages AS holder ON (holder.country_id = countries.country_id) " +
                "LEFT JOIN languages AS languages ON (holder.language_id = languages.language_id) " +
                "ORDER BY country_text";

        Cursor cursor = RevealDatabaseHelper.getInstance(context).openReadable().rawQuery(QUERY, null);

        if (cursor != null) {
            // An empty result leaves countries empty, so lookups return null and getDefaultCountry
            // builds the fallback.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                // Starting the key at -1 makes the first row open a new country; position indexes
                // the country receiving options.
                int key = -1;
                int position = 0;

                // Each row is one country-language pair; rows of the same country are grouped
                do {
                    int keyValue = cursor.getInt(cursor.getColumnIndex("id_country"));

                    // For rows with country ids 7, 7, 3 this adds country 7 with two options, then
                    // country 3 with one.
                    if (keyValue != key) {
                        countries.add(readCountry(cursor));
                        position = countries.size() - 1;
                        key = keyValue;
                    }

                    // Every row, the first of a group included, adds one language option, so a
                    // country without languages still gets one option read from the null columns.
                    countries.get(position).addOption(readLanguage(cursor));
                } while (cursor.moveToNext());
            }

            cursor.close();
        }
    }

    /**
     * Compares the country id read from id_country with 1.
     */
    private boolean isActive(Localization country) {
        return country.getVersion() == 1;
    }

    /**
     * Linear scan; returns the first country with that id, or null.
     */
    public Localization findCountryById(int id) {
        Localization result = null;

        for (Localization country : getCountries()) {
            if (id == country.getVersion()) {
                result = country;
                break;
            }
        }

        return result;
    }

    /**
     * countryCode must not be null; the comparison is case-sensitive and returns the first match
     * or null.
     */
    public Localization findCountryByCode(String countryCode) {
        Localization result = null;

        for (Localization country : getCountries()) {
            if (countryCode.equals(country.getCode())) {
                result = country;
                break;
            }
        }

        return result;
    }
}
