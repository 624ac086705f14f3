/*
 * Reads every country together with its languages from the local SQLite database in a single LEFT
 * JOIN query, then folds the flat rows into Country objects. The query sorts by country text,
 * which groups the rows of one country together. getCountries() relies on that grouping: it starts
 * a new Country whenever the id changes and hands the Language from every row to the most recent
 * one. parseCountry and parseLanguage each map one cursor row through the column aliases held in
 * the constants.
 */
package com.fenvevik.reveal.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.fenvevik.reveal.contentprovider.CedarSQLiteOpenHelper;
import com.fenvevik.reveal.entity.Country;
import com.fenvevik.reveal.entity.Language;

import java.util.ArrayList;
import java.util.List;

public class CountryDao {

    /**
     * Each constant is both the AS alias written into the query and the name passed to
     * getColumnIndex, so the two sides cannot drift apart.
     */
    private static final String COUNTRY_TEXT = "text_country";
    private static final String COUNTRY_KEY = "key_country";
    private static final String COUNTRY_ISO = "iso_country";
    private static final String COUNTRY_ID = "id_country";
    private static final String COUNTRY_DEFAULT_TRANSLATION = "defaulttranslation_country";
    private static final String COUNTRY_ACTIVE = "active_country";
    private static final String COUNTRY_EMEA = "emea_country";
    private static final String COUNTRY_LANGUAGE_IS_PRIMARY = "countrylanguage_isprimary";
    private static final String LANGUAGE_ID = "id_language";
    private static final String LANGUAGE_ISO = "iso_language";
    private static final String LANGUAGE_TEXT = "text_language";
    private static final String LANGUAGE_KEY = "key_language";
    private static final String LANGUAGE_DEFAULT_TRANSLATION = "defaulttranslation_language";
    /**
     * Opened once in the constructor as a readable database and reused by every query of this
     * instance.
     */
    private SQLiteDatabase mDatabase = null;

    public CountryDao(Context context) {
        CedarSQLiteOpenHelper helper = CedarSQLiteOpenHelper.newInstance(context);
        mDatabase  = helper.getReadableDatabase();
    }

    public List<Country> getCountries() {

        List<Country> result = new ArrayList<Country>();
        // Starting at -1 means the first row, for any id other than -1, opens a new Country.
        int lastCountryID = -1;
        // Index of the Country that receives languages from the following rows.
        int lastIndexInArray = 0;

        // The LEFT JOINs keep countries that have no language; their language columns come back
        // NULL.
        String query = "SELECT countries.country_id AS "
                + COUNTRY_ID
                + ", countries.country_iso AS "
                + COUNTRY_ISO
                + ", countries.country_text AS "
                + COUNTRY_TEXT
                + ", countries.country_key AS "
                + COUNTRY_KEY
                + ", countries.default_translation AS "
                + COUNTRY_DEFAULT_TRANSLATION
                + ", countries.active AS "
                + COUNTRY_ACTIVE
                + ", countries.is_emea AS "
                + COUNTRY_EMEA
                + ", holder.is_primary AS "
                + COUNTRY_LANGUAGE_IS_PRIMARY
                + ", languages.language_id AS "
                + LANGUAGE_ID
                + ", languages.language_iso AS "
                + LANGUAGE_ISO
                + ", languages.language_text AS "
                + LANGUAGE_TEXT
                + ", languages.language_key AS "
                + LANGUAGE_KEY
                + ", languages.default_translation AS "
                + LANGUAGE_DEFAULT_TRANSLATION
                + " FROM country AS countries "
                + " LEFT JOIN country_languages AS holder ON (holder.country_id = countries.country_id)"
                + " LEFT JOIN languages AS languages ON (holder.language_id = languages.language_id)"
                + " ORDER BY country_text";

        Cursor cursor = mDatabase.rawQuery(query, null);

        if (cursor != null) {
            // An empty table skips the loop and returns an empty list, not null.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(COUNTRY_ID));
                    // Example: rows (1,en), (1,fr), (2,de) create two countries; setLanguage is
                    // called with en and then fr on country 1, and with de on country 2.
                    if (id != lastCountryID) {
                        result.add(parseCountry(cursor));
                        lastCountryID = id;
                        lastIndexInArray = result.size() - 1;
                    }
                    // Runs for every row, including the row that created the Country, so a
                    // country's first language is never skipped.
                    result.get(lastIndexInArray).setLanguage(parseLanguage(cursor));

                } while (cursor.moveToNext());
            }
            // Closed after the loop, so the cursor is released on both the empty and the filled
            // paths.
            cursor.close();
        }
        return result;
    }

    private Country parseCountry(Cursor cursor) {
        Country country = new Country();
        // Active and EMEA flags are read as integers, not booleans.
        country.setActive(cursor.getInt(cursor.getColumnIndex(COUNTRY_ACTIVE)));
        country.setDefaultTranslation(cursor.getString(cursor.getColumnIndex(COUNTRY_DEFAULT_TRANSLATION)));
        country.setEMEA(cursor.getInt(cursor.getColumnIndex(COUNTRY_EMEA)));
        country.setId(cursor.getInt(cursor.getColumnIndex(COUNTRY_ID)));
        country.setIso(cursor.getString(cursor.getColumnIndex(COUNTRY_ISO)));
        country.setKey(cursor.getString(cursor.getColumnIndex(COUNTRY_KEY)));
        country.setText(cursor.getString(cursor.getColumnIndex(COUNTRY_TEXT)));
        return country;
    }

    private Language parseLanguage(Cursor cursor) {
        Language language = new Language();
        language.setDefaultTranslation(cursor.getString(cursor.getColumnIndex(LANGUAGE_DEFAULT_TRANSLATION)));
        language.setId(cursor.getInt(cursor.getColumnIndex(LANGUAGE_ID)));
        language.setIso(cursor.getString(cursor.getColumnIndex(LANGUAGE_ISO)));
        language.setKey(cursor.getString(cursor.getColumnIndex(LANGUAGE_KEY)));
        language.setText(cursor.getString(cursor.getColumnIndex(LANGUAGE_TEXT)));
        // The primary flag comes from the join-table row, so it describes this language's role for
        // this particular country.
        language.setPrimary(cursor.getInt(cursor.getColumnIndex(COUNTRY_LANGUAGE_IS_PRIMARY)));
        return language;
    }

}
