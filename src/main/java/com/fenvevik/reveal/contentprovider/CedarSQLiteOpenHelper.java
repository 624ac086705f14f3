/*
 * Builds and evolves the app's local SQLite database through Android's SQLiteOpenHelper lifecycle.
 * A static factory picks a constructor by platform level, and both constructors store the Context
 * and a callbacks object. onCreate runs the CREATE TABLE statements, then seeds countries,
 * languages, their links, one user row and preset reminders, calling the callbacks before and
 * after. onUpgrade applies cumulative version blocks so an old database reaches the seeded state a
 * fresh one gets. onOpen turns on foreign keys for writable connections and then hands off to the
 * callbacks.
 */
package com.fenvevik.reveal.contentprovider;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.fenvevik.reveal.R;

/**
 * A class to create/upgrade the database.
 */
public class CedarSQLiteOpenHelper extends SQLiteOpenHelper {
	private static final String TAG = CedarSQLiteOpenHelper.class
			.getSimpleName();

	/**
	 * Held so onCreate can read localized country names from Resources and so every callback gets
	 * the same Context.
	 */
	private final Context mContext;
	/**
	 * Created in each constructor and called at fixed points: before and after onCreate's work, at
	 * the start of onUpgrade, and at the end of onOpen.
	 */
	private final CedarSQLiteOpenHelperCallbacks mOpenHelperCallbacks;

	// @formatter:off
	public static final String SQL_CREATE_TABLE_ACTIVITY_INTENSITY = "CREATE TABLE IF NOT EXISTS activity_intensity ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, key TEXT  );";

	/**
	 * Like activity_intensity and medication_types, this is an id/key table with no NOT NULL
	 * columns, and onCreate seeds no rows into it.
	 */
	public static final String SQL_CREATE_TABLE_MEAL_TAGS = "CREATE TABLE IF NOT EXISTS meal_tags ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, key TEXT  );";

	public static final String SQL_CREATE_TABLE_MEDICATION_TYPES = "CREATE TABLE IF NOT EXISTS medication_types ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, key TEXT  );";

	public static final String SQL_CREATE_TABLE_PATTERNS = "CREATE TABLE IF NOT EXISTS patterns ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, patterntype INTEGER NOT NULL, message TEXT, daterecorded INTEGER NOT NULL, resultdaterecorded INTEGER NOT NULL, timezonerecorded INTEGER NOT NULL  );";

	public static final String SQL_CREATE_TABLE_REMINDERS = "CREATE TABLE IF NOT EXISTS reminders ( _id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, status INTEGER NOT NULL  );";

	/**
	 * UNIQUE (devicename) ON CONFLICT REPLACE means inserting a device whose name already exists
	 * deletes the old row and inserts the new one, which gets a fresh _id and fresh column
	 * defaults. SQLite treats NULLs as distinct, so rows with a NULL devicename are never merged.
	 */
	public static final String SQL_CREATE_TABLE_USER_DEVICES = "CREATE TABLE IF NOT EXISTS user_devices ( _id INTEGER PRIMARY KEY AUTOINCREMENT, deviceid TEXT, userid TEXT, identifier TEXT, serialnumber TEXT, devicename TEXT, devicemodel TEXT, devicetype TEXT, active INTEGER DEFAULT 1, numberofuploads INTEGER DEFAULT 0, lastupload INTEGER DEFAULT CURRENT_TIMESTAMP, lastsync INTEGER DEFAULT CURRENT_TIMESTAMP, lastuploadrecordcount INTEGER, lastuploadtestcounter INTEGER, UNIQUE (devicename) ON CONFLICT REPLACE);";

	/**
	 * ON CONFLICT IGNORE on id makes a second insert with an existing id a silent no-op, so
	 * re-importing the same events leaves the first copy untouched. Rows with a NULL id are all
	 * kept, because NULLs never collide in a UNIQUE constraint.
	 */
	public static final String SQL_CREATE_TABLE_USER_EVENTS = "CREATE TABLE IF NOT EXISTS user_events ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT NOT NULL, eventtype INTEGER NOT NULL, value REAL, notes TEXT, type INTEGER, daterecorded INTEGER NOT NULL, dateupdated INTEGER NOT NULL, timezonerecorded DATETIME, readingdate REAL, active INTEGER, UNIQUE (id) ON CONFLICT IGNORE);";

	public static final String SQL_CREATE_TABLE_USER_NOTES = "CREATE TABLE IF NOT EXISTS user_notes ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userresultid TEXT NOT NULL, notetype INTEGER, notes TEXT, dateupdated INTEGER NOT NULL, active INTEGER  );";

	public static final String SQL_CREATE_TABLE_USER_RANGES = "CREATE TABLE IF NOT EXISTS user_ranges ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT NOT NULL, rangelow REAL NOT NULL, rangehigh REAL NOT NULL, daterecorded INTEGER DEFAULT CURRENT_TIMESTAMP, timezonerecorded DATETIME NOT NULL, rangehighbeforemeal INTEGER NOT NULL, rangelowbeforemeal INTEGER NOT NULL, rangelowaftermeal INTEGER NOT NULL, rangehighaftermeal INTEGER NOT NULL  );";

	public static final String SQL_CREATE_TABLE_USER_REMINDERS = "CREATE TABLE IF NOT EXISTS user_reminders ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT NOT NULL, repeattype INTEGER NOT NULL, title TEXT NOT NULL, body TEXT, dateupdated INTEGER NOT NULL, status INTEGER NOT NULL, dateref REAL NOT NULL  );";

	/**
	 * Duplicates are judged by the pair (value, readingdate), not by id. For example, a second row
	 * with value 120 and the same readingdate is dropped silently, while the same value at another
	 * readingdate is stored. A NULL in either column lets the row through.
	 */
	public static final String SQL_CREATE_TABLE_USER_RESULTS = "CREATE TABLE IF NOT EXISTS user_results ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT, usertransferid INTEGER, patternid TEXT, isfuture INTEGER NOT NULL, tagtype INTEGER, value REAL, notes TEXT, ismanual INTEGER NOT NULL, daterecorded INTEGER, dateupdated INTEGER NOT NULL, timezonerecorded DATETIME, deviceresultid INTEGER, readingdate INTEGER, active INTEGER, UNIQUE (value, readingdate) ON CONFLICT IGNORE);";

	public static final String SQL_CREATE_TABLE_USER_TRANSFERS = "CREATE TABLE IF NOT EXISTS user_transfers ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT, numberofresults INTEGER, meterserial TEXT, timeset INTEGER NOT NULL, error INTEGER NOT NULL, dateupdated INTEGER  );";

	public static final String SQL_CREATE_TABLE_USERS = "CREATE TABLE IF NOT EXISTS users ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, gender INTEGER NOT NULL, unit INTEGER NOT NULL, insulintherapy INTEGER NOT NULL, taggingon INTEGER NOT NULL, patternson INTEGER NOT NULL, carbson INTEGER NOT NULL, exerciseon INTEGER NOT NULL, insulinon INTEGER NOT NULL, timeprompton INTEGER NOT NULL, overnightend INTEGER NOT NULL, morningend INTEGER NOT NULL, afternoonend INTEGER NOT NULL, eveningend INTEGER NOT NULL, nightend INTEGER NOT NULL, dateacceptedterms INTEGER, dateupdated INTEGER NOT NULL, noteson INTEGER DEFAULT '1'  );";

	/**
	 * country_id is the application-level key, set explicitly by the seed inserts, and is separate
	 * from the autoincrement _id. The active and is_emea flags are stored as 0/1 integers.
	 */
	public static final String SQL_CREATE_TABLE_COUNTRIES = "CREATE TABLE IF NOT EXISTS country ( _id INTEGER PRIMARY KEY AUTOINCREMENT, country_id INTEGER, country_iso TEXT, country_text TEXT, country_key TEXT, default_translation TEXT, active INTEGER, is_emea INTEGER  );";

	public static final String SQL_CREATE_TABLE_LANGUAGES = "CREATE TABLE IF NOT EXISTS languages ( _id INTEGER PRIMARY KEY AUTOINCREMENT, language_id INTEGER, language_iso TEXT, language_text TEXT, language_key TEXT, default_translation TEXT  );";

	/**
	 * Join table keyed by country_id and language_id values, not by _id. is_primary marks one
	 * language per country as the main one. For example, country 8 is linked to language 12 with
	 * flag 1 and language 13 with flag 0.
	 */
	public static final String SQL_CREATE_TABLE_COUNTRY_LANGUAGES = "CREATE TABLE IF NOT EXISTS country_languages ( _id INTEGER PRIMARY KEY AUTOINCREMENT, country_id INTEGER, language_id INTEGER, is_primary INTEGER NOT NULL  );";

	/**
	 * Created both in onCreate and in the oldVersion <= 3 upgrade block. IF NOT EXISTS lets the
	 * upgrade run this statement without failing if the table is already there.
	 */
	public static final String SQL_CREATE_TABLE_OFFICE = "CREATE TABLE IF NOT EXISTS office ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT NOT NULL, phone TEXT, address TEXT, status INTEGER NOT NULL, doctor_first_name TEXT, doctor_last_name TEXT, request_id TEXT, clinic_code TEXT );";

	// @formatter:on

	public static final String DATABASE_FILE_NAME = "reveal.db";

	/**
	 * SQLiteOpenHelper compares this with the version stored in the file. A new file triggers
	 * onCreate, and a lower stored version triggers onUpgrade with both numbers. Raising it
	 * requires a matching block in onUpgrade and the same changes in onCreate.
	 */
	private static final int DATABASE_VERSION = 4;

	/**
	 * Only a database stored at exactly this version gets the final step of onUpgrade.
	 */
	private static final int US_INACTIVE_DATABASE_VERSION = 1;

	/**
	 * Below API 11 the five-argument SQLiteOpenHelper constructor does not exist, so the check
	 * picks the four-argument path there. From API 11 onward it uses the path that adds a
	 * DefaultDatabaseErrorHandler. Both paths use the same file name and version.
	 */
	public static CedarSQLiteOpenHelper newInstance(Context context) {

		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			return newInstancePreHoneycomb(context);
		} else {
			return newInstancePostHoneycomb(context);
		}
	}

	/*
	 * Pre Honeycomb.
	 */
	private static CedarSQLiteOpenHelper newInstancePreHoneycomb(Context context) {
		// A null CursorFactory makes the platform use its default cursors.
		return new CedarSQLiteOpenHelper(context, DATABASE_FILE_NAME, null,
				DATABASE_VERSION);
	}

	/**
	 * Private, so instances come only through newInstance and its version check.
	 */
	private CedarSQLiteOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		mContext = context;
		mOpenHelperCallbacks = new CedarSQLiteOpenHelperCallbacks();
	}

	/*
	 * Post Honeycomb.
	 */

	@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
	private static CedarSQLiteOpenHelper newInstancePostHoneycomb(Context context) {
		// DefaultDatabaseErrorHandler is the platform's standard handler; on detected corruption
		// it deletes the database file, after which the next open recreates it through onCreate.
		return new CedarSQLiteOpenHelper(context, DATABASE_FILE_NAME, null,
				DATABASE_VERSION, new DefaultDatabaseErrorHandler());
	}

	/**
	 * Marked for API 11 because it calls the super constructor that takes a DatabaseErrorHandler.
	 * It is reached only from newInstancePostHoneycomb.
	 */
	@TargetApi(android.os.Build.VERSION_CODES.HONEYCOMB)
	private CedarSQLiteOpenHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version,
			DatabaseErrorHandler errorHandler) {
		super(context, name, factory, version, errorHandler);
		mContext = context;
		mOpenHelperCallbacks = new CedarSQLiteOpenHelperCallbacks();
	}

	/**
	 * Runs once, when the database file is first created, inside the transaction SQLiteOpenHelper
	 * opens for it. If any statement throws, the whole creation rolls back and the version is not
	 * recorded, so the next open runs onCreate again from an empty file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Called before any table exists, so the callback sees an empty database.
		mOpenHelperCallbacks.onPreCreate(mContext, db);

		// create the tables
		db.execSQL(SQL_CREATE_TABLE_ACTIVITY_INTENSITY);
		// The seed inserts below depend on all of these tables existing, so the table creation
		// must stay ahead of them.
		db.execSQL(SQL_CREATE_TABLE_MEAL_TAGS);
		db.execSQL(SQL_CREATE_TABLE_MEDICATION_TYPES);
		db.execSQL(SQL_CREATE_TABLE_PATTERNS);
		db.execSQL(SQL_CREATE_TABLE_REMINDERS);
		db.execSQL(SQL_CREATE_TABLE_USER_DEVICES);
		db.execSQL(SQL_CREATE_TABLE_USER_EVENTS);
		db.execSQL(SQL_CREATE_TABLE_USER_NOTES);
		db.execSQL(SQL_CREATE_TABLE_USER_RANGES);
		db.execSQL(SQL_CREATE_TABLE_USER_REMINDERS);
		db.execSQL(SQL_CREATE_TABLE_USER_RESULTS);
		db.execSQL(SQL_CREATE_TABLE_USER_TRANSFERS);
		db.execSQL(SQL_CREATE_TABLE_USERS);
		db.execSQL(SQL_CREATE_TABLE_COUNTRIES);
		db.execSQL(SQL_CREATE_TABLE_LANGUAGES);
		db.execSQL(SQL_CREATE_TABLE_COUNTRY_LANGUAGES);
		db.execSQL(SQL_CREATE_TABLE_OFFICE);
		// create default system values

		Resources res = this.mContext.getResources();

		// Country display names are read from string resources in the device's current locale.
		// Since onCreate runs only once per file, country_text keeps the language that was active
		// at install time.
		String countryUnitedStatesText = res
				.getString(R.string.country_united_states);
		String countryNetherlandsText = res
				.getString(R.string.country_netherlands);
		String countryCanadaText = res.getString(R.string.country_canada);
		String countrySwitzerLandText = res
				.getString(R.string.country_switzerland);
		String countryBelgiumText = res.getString(R.string.country_belgium);
		String countryFranceText = res.getString(R.string.country_france);
		String countrySpainText = res.getString(R.string.country_spain);
		String countryPolandText = res.getString(R.string.country_poland);
		String countryAustriaText = res.getString(R.string.country_austria);
		String countryUnitedKingdomAndIrelandText = res
				.getString(R.string.country_united_kingdom_and_ireland);
		String countryPortugalText = res.getString(R.string.country_portugal);
		String countryGermanyText = res.getString(R.string.country_germany);
		String countryItalyText = res.getString(R.string.country_italy);
		String countryRussiaText = res.getString(R.string.country_russia);
		String countryChinaText = res.getString(R.string.country_china);

		// The resource text is spliced between single quotes in the SQL, while the ISO code, key,
		// native-language default_translation and flags are literals. Rows are inserted in an
		// order unrelated to country_id, so readers must not rely on _id matching country_id.
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(1, 'US', '" + countryUnitedStatesText
				+ "', 'UNITED_STATES', 'United States', 1, 0);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(7, 'NL', '" + countryNetherlandsText
				+ "', 'NETHERLANDS', 'Nederland', 1, 1);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(4, 'CA', '" + countryCanadaText
				+ "', 'CANADA', 'Canada', 1, 1);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(8, 'CH', '" + countrySwitzerLandText
				+ "', 'SWITZERLAND', 'Schweiz', 0, 1);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(2, 'BE', '" + countryBelgiumText
				+ "', 'BELGIUM', 'België', 1, 1);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(3, 'FR', '" + countryFranceText
				+ "', 'FRANCE', 'France', 1, 1);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(5, 'ES', '" + countrySpainText
				+ "', 'SPAIN', 'España', 1, 1);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(6, 'PL', '" + countryPolandText
				+ "', 'POLAND', 'Polska', 0, 1);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(9, 'AT', '" + countryAustriaText
				+ "', 'AUSTRIA', 'Österreich', 1, 1);");
		// The United Kingdom and Ireland share one row, with the ISO code GB.
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(10, 'GB', '"
				+ countryUnitedKingdomAndIrelandText
				+ "', 'UNITED_KINGDOM_AND_IRELAND', 'United Kingdom and Ireland', 1, 1);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(11, 'PT', '" + countryPortugalText
				+ "', 'PORTUGAL', 'Portugal', 1, 1);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(12, 'DE', '" + countryGermanyText
				+ "', 'GERMANY', 'Deutschland', 1, 1);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(13, 'IT', '" + countryItalyText
				+ "', 'ITALY', 'Italia', 1, 1);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(14, 'RU', '" + countryRussiaText
				+ "', 'RUSSIA', 'Россия', 0, 0);");
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(15, 'CN', '" + countryChinaText
				+ "', 'CHINA', '中文 (简体)', 0, 1);");
		// Algeria and Greece use literal English text instead of a resource string. The same two
		// rows are also inserted by the oldVersion <= 3 upgrade block, and both copies must stay
		// identical.
		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(16, 'DZ', 'Algeria', 'ALGERIA', 'Algeria', 0, 1);");

		db.execSQL("INSERT INTO country"
				+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
				+ " values(17, 'GR', 'Greece', 'GREECE','Ελλάδα', 0, 1);");

		// language_iso holds a language_REGION code, so the same language appears once per
		// country. For example, French appears as fr_CA, fr_BE, fr_FR, fr_CH and fr_DZ, each with
		// its own language_id.
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(1, 'en_US', 'English', 'ENGLISH_US', 'English');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(3, 'nl_NL', 'Dutch', 'DUTCH_NETHERLANDS', 'Nederlands');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(12, 'de_CH', 'Swiss German', 'GERMAN_SWITZERLAND', 'Deutsch (Schweiz)');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(13, 'fr_CH', 'Swiss French', 'FRENCH_SWITZERLAND', 'Suisse Romand');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(8, 'en_CA', 'English', 'ENGLISH_CANADA', 'English');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(9, 'fr_CA', 'French', 'FRENCH_CANADA', 'Français');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(4, 'de_AT', 'Austrian German', 'GERMAN_AUSTRIA', 'Deutsch (Österreich)');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(5, 'fr_BE', 'French', 'FRENCH_BELGIUM', 'Français');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(6, 'nl_BE', 'Dutch', 'DUTCH_BELGIUM', 'Nederlands');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(7, 'de_BE', 'German', 'GERMAN_BELGIUM', 'Deutsch');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(10, 'fr_FR', 'French', 'FRENCH_FRANCE', 'Français');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(11, 'es_ES', 'Spanish', 'SPANISH_SPAIN', 'Español');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(2, 'pl_PL', 'Polish', 'POLISH_POLAND', 'język polski');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(14, 'en_GB', 'English UK', 'ENGLISH_UK', 'English');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(15, 'pt_PT', 'Portuguese PT', 'PORTUGUESE_PORTUGAL', 'Português');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(16, 'de_DE', 'German', 'GERMAN', 'Deutsch (Deutschland)');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(17, 'it_IT', 'Italian', 'ITALIAN_ITALY', 'italiano');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(18, 'ru_RU', 'Russian', 'RUSSIAN_RUSSIA', 'Русский');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(19, 'zh_CN', 'Chinese', 'CHINESE_CHINA', '中國');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(20, 'en_DZ', 'English Algeria', 'ENGLISH_ALGERIA', 'English');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(21, 'fr_DZ', 'French Algeria', 'FRENCH_ALGERIA', 'Français');");
		db.execSQL("INSERT INTO languages"
				+ "(language_id, language_iso, language_text, language_key, default_translation)"
				+ " values(22, 'el_GR', 'Greek', 'GREEK_GREECE', 'ελληνικά');");

		// Each row pairs a country_id with a language_id from the rows above; nothing checks that
		// the ids exist. Country 1 links only to language 1, which is its primary.
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(1, 1, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(7, 3, 1);");
		// Switzerland (8) gets two links: German-Swiss (12) as primary and French-Swiss (13) as
		// secondary.
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(8, 12, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(8, 13, 0);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(4, 8, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(4, 9, 0);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(9, 4, 1);");
		// Belgium (2) has three links, and the primary one is Dutch (6), not the French row
		// inserted first.
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(2, 5, 0);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(2, 6, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(2, 7, 0);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(3, 10, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(5, 11, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(6, 2, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(10, 14, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(11, 15, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(12, 16, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(13, 17, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(14, 18, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(15, 19, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(16, 20, 1);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(16, 21, 0);");
		db.execSQL("INSERT INTO country_languages"
				+ "(country_id, language_id, is_primary)"
				+ " values(17, 22, 1);");

		// Seeds the single settings row with id 1 before any user data exists. Column names are
		// written in upper case, which SQLite matches to the lower-case schema because identifiers
		// are case-insensitive.
		db.execSQL("INSERT INTO users(ID, GENDER, UNIT,INSULINTHERAPY,TAGGINGON ,PATTERNSON, CARBSON , EXERCISEON,INSULINON,TIMEPROMPTON ,OVERNIGHTEND ,MORNINGEND ,AFTERNOONEND ,EVENINGEND ,NIGHTEND ,DATEACCEPTEDTERMS ,DATEUPDATED ,NOTESON) values"
				+ "(1,0,1,'Yes','Yes','Yes','Yes','Yes','Yes','Yes'"
				+ ",18000000,39600000,61200000,75600000,86400000,'01/01/1970','01/01/1970','Yes');");
		// Preset reminders are stored as fixed key strings rather than text resolved through
		// Resources, unlike country_text. Each starts with status 0.
		db.execSQL("INSERT INTO reminders"
				+ "(TITLE, STATUS) values('reminder_preset_perform_glucose_test', 0);");
		db.execSQL("INSERT INTO reminders"
				+ "(TITLE, STATUS) values('reminder_preset_eat_snack', 0);");
		db.execSQL("INSERT INTO reminders"
				+ "(TITLE, STATUS) values('reminder_preset_eat', 0);");
		db.execSQL("INSERT INTO reminders"
				+ "(TITLE, STATUS) values('reminder_preset_activity', 0);");
		db.execSQL("INSERT INTO reminders"
				+ "(TITLE, STATUS) values('reminder_preset_buy_strips', 0);");
		db.execSQL("INSERT INTO reminders"
				+ "(TITLE, STATUS) values('reminder_preset_bolus', 0);");
		db.execSQL("INSERT INTO reminders"
				+ "(TITLE, STATUS) values('reminder_preset_take_medication', 0);");

		// Runs only after all seed rows are written, inside the same creation transaction.
		mOpenHelperCallbacks.onPostCreate(mContext, db);
	}

	/**
	 * Called on every open, after onCreate or onUpgrade has finished.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		if (!db.isReadOnly()) {
			// Enable foreign key constraints
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
		mOpenHelperCallbacks.onOpen(mContext, db);
	}

	/**
	 * Blocks are tested with <= against oldVersion and run in the order written, so an old
	 * database passes through every block that applies. For example, oldVersion 1 runs all three
	 * blocks, oldVersion 2 runs the first two, and oldVersion 3 runs only the first. The whole
	 * method runs inside one transaction, like onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Called before any of this method's own changes, so the callback sees the schema as it
		// was at oldVersion.
		mOpenHelperCallbacks.onUpgrade(mContext, db, oldVersion, newVersion);
		// Adds the Algeria and Greece rows, their languages and links, and the office table, all
		// of which onCreate writes directly for new installs. Any change here must also be made in
		// onCreate, and the other way round.
		if (oldVersion <= 3) {
			db.execSQL("INSERT INTO country"
					+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
					+ " values(16, 'DZ', 'Algeria', 'ALGERIA', 'Algeria', 0, 1);");
			db.execSQL("INSERT INTO country"
					+ "(country_id, country_iso, country_text, country_key, default_translation, active, is_emea)"
					+ " values(17, 'GR', 'Greece', 'GREECE','Ελλάδα', 0, 1);");

			db.execSQL("INSERT INTO languages"
					+ "(language_id, language_iso, language_text, language_key, default_translation)"
					+ " values(20, 'en_DZ', 'English Algeria', 'ENGLISH_ALGERIA', 'English');");
			db.execSQL("INSERT INTO languages"
					+ "(language_id, language_iso, language_text, language_key, default_translation)"
					+ " values(21, 'fr_DZ', 'French Algeria', 'FRENCH_ALGERIA', 'Français');");
			db.execSQL("INSERT INTO languages"
					+ "(language_id, language_iso, language_text, language_key, default_translation)"
					+ " values(22, 'el_GR', 'Greek', 'GREEK_GREECE', 'ελληνικά');");

			db.execSQL("INSERT INTO country_languages"
					+ "(country_id, language_id, is_primary)"
					+ " values(16, 20, 1);");
			db.execSQL("INSERT INTO country_languages"
					+ "(country_id, language_id, is_primary)"
					+ " values(16, 21, 0);");
			db.execSQL("INSERT INTO country_languages"
					+ "(country_id, language_id, is_primary)"
					+ " values(17, 22, 1);");

			// The country UPDATEs, and the one for language 2, give existing rows the same active,
			// is_emea and default_translation values that onCreate inserts for those ids.
			db.execSQL("UPDATE country SET active = 1 WHERE country_id = 2");

			db.execSQL("UPDATE country SET active = 1 WHERE country_id = 5");

			db.execSQL("UPDATE country SET active = 1 WHERE country_id = 7");

			db.execSQL("UPDATE country SET active = 1 WHERE country_id = 9");

			db.execSQL("UPDATE country SET active = 1 WHERE country_id = 11");

			db.execSQL("UPDATE country SET is_emea = 1 WHERE country_id = 4");

			db.execSQL("UPDATE country SET default_translation = 'Polska' WHERE country_id = 6");

			db.execSQL("UPDATE languages SET default_translation = 'język polski' WHERE language_id = 2");

			db.execSQL("UPDATE languages SET default_translation = '中文 (简体)' WHERE language_id = 19");
			// Placed at the end of the block so the office table exists for any later step and for
			// the rest of the app once the upgrade commits.
			db.execSQL(SQL_CREATE_TABLE_OFFICE);

		}
		// Runs after the oldVersion <= 3 block, so a version-2 database gets the new country rows
		// first and then the device columns.
		if (oldVersion <= 2) {
			// ALTER TABLE ADD appends each column with NULL in every existing row, which the two
			// UPDATEs below then fill in.
			db.execSQL("ALTER TABLE user_devices ADD devicemodel TEXT");
			db.execSQL("ALTER TABLE user_devices ADD devicetype TEXT");

			// Neither UPDATE has a WHERE clause, so every device row present at upgrade time gets
			// the same fixed model and type strings.
			db.execSQL("UPDATE user_devices SET devicemodel = 'Verio Flex'");
			db.execSQL("UPDATE user_devices SET devicetype = 'METERTYPES_ONETOUCHVERIOFLEX'");

		}

		// Tested with == rather than <=, so only a version-1 database gets country 1 set active;
		// versions 2 and 3 keep whatever value is already stored.
		if (oldVersion == US_INACTIVE_DATABASE_VERSION) {
			db.execSQL("UPDATE country SET active = 1 WHERE country_id = 1");
		}
	}
}
