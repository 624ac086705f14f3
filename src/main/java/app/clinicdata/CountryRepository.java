/*
 * Loads every country with its linked languages from the local database in one joined query. The
 * flat rows are folded into a list of LocalizedCatalog objects, each holding ClinicInfo entries.
 * getCountries walks the cursor and calls readCountry once per new country id and readLanguage
 * once per row, so both readers depend on the column aliases set in that query.
 */
package app.clinicdata;

import android.content.Context;
import android.database.Cursor;

import com.fenvevik.reveal.database.RevealDatabaseHelper;
import com.fenvevik.reveal.entities.ClinicInfo;
import com.fenvevik.reveal.entities.LocalizedCatalog;

import java.util.ArrayList;
import java.util.List;

public class CountryRepository {
    private final Context context;

    public CountryRepository(Context context2) {
        this.context = context2;
    }

    /**
     * Copies the country-side aliased columns of the current row into a new LocalizedCatalog; the
     * cursor must already sit on a row.
     */
    private LocalizedCatalog readCountry(Cursor cursor) {
        LocalizedCatalog country = new LocalizedCatalog();
        country.setStatus(cursor.getInt(cursor.getColumnIndex("active_country")));
        country.setUrl(cursor.getString(cursor.getColumnIndex("defaulttranslation_country")));
        country.setVersion(cursor.getInt(cursor.getColumnIndex("id_country")));
        country.setCode(cursor.getString(cursor.getColumnIndex("iso_country")));
        country.setTitle(cursor.getString(cursor.getColumnIndex("key_country")));
        country.setName(cursor.getString(cursor.getColumnIndex("text_country")));
        return country;
    }

    /**
     * Copies the language-side aliased columns and the primary flag of the current row into a new
     * ClinicInfo. Because of the LEFT JOINs, a country with no languages still yields one row, so
     * this is also called for that row, with null language columns.
     */
    private ClinicInfo readLanguage(Cursor cursor) {
        ClinicInfo clinic = new ClinicInfo();
        clinic.setClinicFax(cursor.getString(cursor.getColumnIndex("defaulttranslation_language")));
        clinic.setClinicId(cursor.getInt(cursor.getColumnIndex("id_language")));
        clinic.setClinicName(cursor.getString(cursor.getColumnIndex("iso_language")));
        clinic.setClinicPhone(cursor.getString(cursor.getColumnIndex("key_language")));
        clinic.setClinicAddress(cursor.getString(cursor.getColumnIndex("text_language")));
        clinic.setEnabled(cursor.getInt(cursor.getColumnIndex("countrylanguage_isprimary")));
        return clinic;
    }

    public List<LocalizedCatalog> getCountries() {
        List<LocalizedCatalog> results = new ArrayList<>();
        Cursor cursor = RevealDatabaseHelper.getInstance(this.context).openReadable().rawQuery("SELECT countries.country_id AS id_country, countries.country_iso AS iso_country, countries.country_text AS text_country, countries.country_key AS key_country, countries.default_translation AS defaulttranslation_country, countries.active AS active_country, holder.is_primary AS countrylanguage_isprimary, languages.language_id AS id_language, languages.language_iso AS iso_language, languages.language_text AS text_language, languages.language_key AS key_language, languages.default_translation AS defaulttranslation_language FROM country AS countries  LEFT JOIN country_languages AS holder ON (holder.country_id = countries.country_id) LEFT JOIN languages AS languages ON (holder.language_id = languages.language_id) ORDER BY country_key", null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                int idx = 0;
                // Starts at -1 so the first row always opens a new country, as long as no country
                // id is -1.
                int countryId = -1;
                cursor.moveToFirst();
                // One row per country/language pair; a new country starts whenever the id changes
                do {
                    // Example: rows (3,A), (3,B), (7,C) give two countries, the first with entries
                    // A and B. Grouping only merges adjacent rows, so it depends on the sort
                    // keeping each country's rows together.
                    if (cursor.getInt(cursor.getColumnIndex("id_country")) != countryId) {
                        results.add(readCountry(cursor));
                        idx = results.size() - 1;
                        countryId = cursor.getInt(cursor.getColumnIndex("id_country"));
                    }
                    results.get(idx).addEntry(readLanguage(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // An empty list comes back when the cursor is null or has no rows.
        return results;
    }
}
