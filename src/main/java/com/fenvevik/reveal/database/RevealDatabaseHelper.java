/*
 * Keeps the app's single SQLCipher database, reveal.db, behind one shared helper. On a fresh
 * install it creates the full current schema and seeds the country, language, reminder, user and
 * settings rows. On an existing file it walks the schema forward one version at a time. A static
 * cipher key, set through setCipherKey, is read by openReadable, openWritable and the one-time
 * conversion of a plain SQLite file into an encrypted copy. Callers must set the key, run
 * encryptIfNeeded and only then open the database, because the open methods always pass the key
 * and run the compatibility-3 hook.
 */
package com.fenvevik.reveal.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;

import app.provider.contract.CountryContract;
import app.prefs.LegacyPrefs;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.SecurePreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import net.sqlcipher.DatabaseErrorHandler;
import net.sqlcipher.DefaultDatabaseErrorHandler;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Subclasses SQLCipher's SQLiteOpenHelper, so the library calls onCreate, onUpgrade and onOpen
 * while serving openReadable and openWritable. The private constructor and getInstance make every
 * caller share one helper.
 */
public class RevealDatabaseHelper extends SQLiteOpenHelper {


	/**
	 * Created lazily by the first getInstance call and never replaced afterwards, so the Context
	 * from that first call is the one this helper keeps for the life of the process.
	 */
	private static RevealDatabaseHelper instance;
	/**
	 * Used for more than construction: migrateToEncrypted takes the database path and the cache
	 * directory from it, and the version-6 upgrade step reads legacy preferences through it.
	 */
	private final Context context;

	/**
	 * Public, static and mutable, so its value is read at the moment migrateToEncrypted runs. It
	 * is passed as the password when the existing unencrypted file is opened for export.
	 */
	public static String plainKey = "";
	/**
	 * Static, so every helper and every open call share it. It stays null until setCipherKey runs,
	 * and both the open methods and the migration read whatever value it holds at call time.
	 */
	private static String cipherKey;

	/**
	 * An instance method that writes the static key. It has to run before encryptIfNeeded,
	 * openReadable or openWritable, since all three read cipherKey when they run.
	 */
	public void setCipherKey(String cipherKey) {
		RevealDatabaseHelper.cipherKey = cipherKey;
	}

	/**
	 * Private so that getInstance is the only way to build the helper; it fixes the file name,
	 * version, hook and error handler in one place.
	 */
	private RevealDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
						  int version, SQLiteDatabaseHook hook, DatabaseErrorHandler errorHandler) {
		// The hook and error handler go to the SQLCipher base class, which runs the hook's postKey
		// step on each open it performs and routes corruption reports to the handler.
		super(context, name, factory, version, hook, errorHandler);
		this.context = context;
		// Loads the native sqlcipher library when the helper is built. With the singleton this
		// happens once per process, before any open call made through this helper.
		System.loadLibrary("sqlcipher");
	}


	/**
	 * Returns the process-wide helper and builds it on the first call. The context argument of any
	 * later call is ignored, because the instance already exists.
	 */
	public static RevealDatabaseHelper getInstance(Context context) {
		// A plain null check with no lock: the first call creates the instance and every later
		// call returns it unchanged.
		if (instance == null) {
			// The hook does nothing before the key is applied. After the key is applied it
			// switches the connection to cipher compatibility 3, so files written with those
			// settings can be read.
			SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
				@Override
				public void preKey(SQLiteDatabase database) {

				}

				@Override
				public void postKey(SQLiteDatabase database) {
					database.rawExecSQL("PRAGMA cipher_compatibility=3;");
				}
			};
			// The database version passed here is 31. A file whose stored version is below it goes
			// through onUpgrade, so raising this number needs a matching oldVersion <= 31 block in
			// onUpgrade. Passing null as the factory selects the default cursor type.
			instance = new RevealDatabaseHelper(context, "reveal.db", null, 31, hook, new DefaultDatabaseErrorHandler());
		}
		return instance;
	}


	/**
	 * Converts the plain database to an encrypted one at most once, guarded by a boolean in
	 * SecurePreferences. migrateToEncrypted sets that flag whether or not it converted anything,
	 * so later launches skip the check.
	 */
	public void encryptIfNeeded(SecurePreferences preferences) throws IOException {
		// A missing key reads as false, so a fresh install also goes through migrateToEncrypted
		// once. There it finds no file or an already-encrypted one and just sets the flag.
		if (!preferences.getBoolean("IS_DATABASE_ENCRYPTED", false))
			migrateToEncrypted(preferences, "IS_DATABASE_ENCRYPTED");
	}

	// -- tables
	@Override
	public void onCreate(SQLiteDatabase database) {

		// onCreate runs only for a file with no stored version and builds the latest schema in one
		// pass; onUpgrade never runs for it. Any column or table added through an onUpgrade block
		// must therefore also be added here, or fresh installs and upgraded installs end up with
		// different schemas.
		database.execSQL("CREATE TABLE IF NOT EXISTS activity_intensity ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, key TEXT  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS meal_tags ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, key TEXT  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS medication_types ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, key TEXT  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS patterns ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, patterntype INTEGER NOT NULL, message TEXT, daterecorded INTEGER NOT NULL, resultdaterecorded INTEGER NOT NULL, timezonerecorded INTEGER NOT NULL  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS reminders ( _id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT NOT NULL, status INTEGER NOT NULL  );");
		// UNIQUE (devicename) ON CONFLICT REPLACE makes an insert with an existing device name
		// delete the old row and insert the new one with a new _id. Rows whose devicename is NULL
		// never clash, because SQLite treats each NULL in a UNIQUE column as distinct.
		database.execSQL("CREATE TABLE IF NOT EXISTS user_devices ( _id INTEGER PRIMARY KEY AUTOINCREMENT, deviceid TEXT, userid TEXT, identifier TEXT, serialnumber TEXT, devicename TEXT, devicemodel TEXT, devicetype TEXT, active INTEGER DEFAULT 1, numberofuploads INTEGER DEFAULT 0, lastupload INTEGER DEFAULT CURRENT_TIMESTAMP, lastsync INTEGER DEFAULT CURRENT_TIMESTAMP, lastuploadrecordcount INTEGER, lastuploadtestcounter INTEGER, bleVersion TEXT, firmwareVersion TEXT, UNIQUE (devicename) ON CONFLICT REPLACE);");
		// UNIQUE (id) ON CONFLICT IGNORE makes an insert with an id already present a silent
		// no-op, so the first stored copy of an event wins. Events with a NULL id are never
		// rejected.
		database.execSQL("CREATE TABLE IF NOT EXISTS user_events ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT NOT NULL, eventtype INTEGER NOT NULL, value REAL, notes TEXT, type INTEGER, daterecorded INTEGER NOT NULL, dateupdated INTEGER NOT NULL, timezonerecorded DATETIME, readingdate REAL, active INTEGER, source TEXT, partnerName TEXT, ismanual INTEGER NOT NULL DEFAULT 1, externalid TEXT, isusedinbolus INTEGER NOT NULL DEFAULT 0, isprime INTEGER NOT NULL DEFAULT 0, eventtimestamp INTEGER NOT NULL DEFAULT 0, UNIQUE (id) ON CONFLICT IGNORE);");
		database.execSQL("CREATE TABLE IF NOT EXISTS user_notes ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userresultid TEXT NOT NULL, notetype INTEGER, notes TEXT, dateupdated INTEGER NOT NULL, active INTEGER  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS user_ranges ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT NOT NULL, rangelow REAL NOT NULL, rangehigh REAL NOT NULL, daterecorded INTEGER DEFAULT CURRENT_TIMESTAMP, timezonerecorded DATETIME NOT NULL, rangehighbeforemeal INTEGER NOT NULL, rangelowbeforemeal INTEGER NOT NULL, rangelowaftermeal INTEGER NOT NULL, rangehighaftermeal INTEGER NOT NULL  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS user_reminders ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT NOT NULL, repeattype INTEGER NOT NULL, title TEXT NOT NULL, body TEXT, dateupdated INTEGER NOT NULL, status INTEGER NOT NULL, dateref REAL NOT NULL  );");
		// Results are deduplicated by the pair (value, readingdate): a second row with the same
		// pair is silently skipped. For example, value 120.0 at readingdate 1000 stored twice
		// keeps only the first row. A NULL in either column never clashes.
		database.execSQL("CREATE TABLE IF NOT EXISTS user_results ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT, usertransferid INTEGER, patternid TEXT, isfuture INTEGER NOT NULL, tagtype INTEGER, value REAL, notes TEXT, ismanual INTEGER NOT NULL, daterecorded INTEGER, dateupdated INTEGER NOT NULL, timezonerecorded DATETIME, deviceresultid INTEGER, readingdate INTEGER, active INTEGER, testcounter INTEGER, eventtags INTEGER, isusedinbolus INTEGER NOT NULL DEFAULT 0, source TEXT, partnerName TEXT, eventtimestamp INTEGER NOT NULL DEFAULT 0, UNIQUE (value, readingdate) ON CONFLICT IGNORE);");
		database.execSQL("CREATE TABLE IF NOT EXISTS user_transfers ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userid TEXT, numberofresults INTEGER, meterserial TEXT, timeset INTEGER NOT NULL, error INTEGER NOT NULL, dateupdated INTEGER  );");
		// Most of the feature flags and day-boundary columns are NOT NULL with no default, so any
		// insert must supply them; the single seed row at the end of onCreate does.
		database.execSQL("CREATE TABLE IF NOT EXISTS users ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, firstName TEXT, lastName TEXT, middleName TEXT, suffix TEXT, emailAddress TEXT, dateOfBirth TEXT, address1 TEXT, address2 TEXT, address3 TEXT, city TEXT, state TEXT, zipCode TEXT, primaryPhoneNumber TEXT, gender INTEGER NOT NULL, genderConfirmed INTEGER NOT NULL, diabetesType TEXT NOT NULL, diabetesTypeConfirmed INTEGER NOT NULL, unit INTEGER NOT NULL, insulintherapy INTEGER NOT NULL, taggingon INTEGER NOT NULL, patternson INTEGER NOT NULL, carbson INTEGER NOT NULL, exerciseon INTEGER NOT NULL, insulinon INTEGER NOT NULL, timeprompton INTEGER NOT NULL, overnightend INTEGER NOT NULL, morningend INTEGER NOT NULL, afternoonend INTEGER NOT NULL, eveningend INTEGER NOT NULL, nightend INTEGER NOT NULL, dateacceptedterms INTEGER, dateupdated INTEGER NOT NULL, noteson INTEGER DEFAULT '1', nhiId TEXT, ispermanentnhi TEXT, legalfirstname TEXT, birthlastname TEXT, nhistatus TEXT, placeofbirth TEXT, birthcity TEXT, birthcountry TEXT, diabetesDiagnosisYear TEXT, diabetesDiagnosisMonth TEXT  );");
		// country_id is the identifier the seed data and the link table use; _id is only the row
		// key. The active column holds 0 or 1 per country in the seed rows.
		database.execSQL("CREATE TABLE IF NOT EXISTS country ( _id INTEGER PRIMARY KEY AUTOINCREMENT, country_id INTEGER, country_iso TEXT, country_text TEXT, country_key TEXT, default_translation TEXT, active INTEGER  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS languages ( _id INTEGER PRIMARY KEY AUTOINCREMENT, language_id INTEGER, language_iso TEXT, language_text TEXT, language_key TEXT, default_translation TEXT  );");
		// Links countries to languages by their country_id and language_id values, not by _id.
		// is_primary is 1 for the main language of a country and 0 for the others.
		database.execSQL("CREATE TABLE IF NOT EXISTS country_languages ( _id INTEGER PRIMARY KEY AUTOINCREMENT, country_id INTEGER, language_id INTEGER, is_primary INTEGER NOT NULL  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS office ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT NOT NULL, phone TEXT, address TEXT, status INTEGER NOT NULL, doctor_first_name TEXT, doctor_last_name TEXT, request_id TEXT, clinic_code TEXT );");
		database.execSQL("CREATE TABLE IF NOT EXISTS user_a1c ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, value REAL NOT NULL, daterecorded INTEGER NOT NULL, dateupdated INTEGER NOT NULL, active INTEGER  );");
		// eventTagsPriority is a comma-separated list of tag numbers. Its default,
		// '1,2,3,4,5,7,8,6', fills the seed row because that insert leaves the column out.
		database.execSQL("CREATE TABLE IF NOT EXISTS user_settings ( _id INTEGER PRIMARY KEY AUTOINCREMENT, awardsOn INTEGER DEFAULT '1' NOT NULL, mentorTipsOn INTEGER DEFAULT '1' NOT NULL, patternTipsOn INTEGER DEFAULT '1' NOT NULL, goalsOn INTEGER DEFAULT '1' NOT NULL, testGoalOn INTEGER DEFAULT '1' NOT NULL, awards_dateUpdated INTEGER DEFAULT 0, mentorTips_dateUpdated INTEGER DEFAULT 0, patternTips_dateUpdated INTEGER DEFAULT 0, goals_dateUpdated INTEGER DEFAULT 0, eventTagsPriority TEXT DEFAULT '1,2,3,4,5,7,8,6' NOT NULL, eventTags_dateUpdated INTEGER DEFAULT 0  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS user_goal_settings ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, type INTEGER NOT NULL, value INTEGER, frequency INTEGER DEFAULT 1 NOT NULL, dateRecorded TEXT NOT NULL, dateUpdated INTEGER DEFAULT 0  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS mentor_tips ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userResultId TEXT, mentorTipType INTEGER DEFAULT 0 NOT NULL, reminderIds TEXT, dateUpdated INTEGER NOT NULL, active INTEGER DEFAULT 1 NOT NULL  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS hcp_configuration ( _id INTEGER PRIMARY KEY AUTOINCREMENT, is_active INTEGER DEFAULT 0 NOT NULL, id TEXT, editable_by_patient INTEGER DEFAULT 0 NOT NULL, accepted_by_patient INTEGER DEFAULT 0 NOT NULL, active_bolus_duration_hrs REAL, bolus_dosage_increment REAL, max_single_bolus_dosage INTEGER DEFAULT 0, bolus_concentration_key TEXT, carb_units_value_grams INTEGER DEFAULT 0 NOT NULL, created_by TEXT, created_date INTEGER DEFAULT 0, last_updated_date INTEGER DEFAULT 0 );");
		database.execSQL("CREATE TABLE IF NOT EXISTS hcp_target_bg ( _id INTEGER PRIMARY KEY AUTOINCREMENT, bolus_calculator_setting_id TEXT, time_range_start INTEGER, time_range_end INTEGER, bg_target REAL, bg_range REAL  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS hcp_correction_factor ( _id INTEGER PRIMARY KEY AUTOINCREMENT, bolus_calculator_setting_id TEXT, time_range_start INTEGER, time_range_end INTEGER, bolus REAL, bg_value REAL  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS hcp_insulin_to_carb_ration ( _id INTEGER PRIMARY KEY AUTOINCREMENT, bolus_calculator_setting_id TEXT, time_range_start INTEGER, time_range_end INTEGER, bolus REAL, carb REAL  );");
		// Unlike the other tables, the auto-increment key here is named id rather than _id.
		database.execSQL("CREATE TABLE IF NOT EXISTS events_snapshot ( id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT, userId TEXT, value REAL, dose REAL, isManual INTEGER DEFAULT 0 NOT NULL, showRecommendation INTEGER DEFAULT 1 NOT NULL, eventType INTEGER NOT NULL, dateRecorded INTEGER NOT NULL  );");
		// Keyed by the text foodId, so inserting a foodId that already exists raises a constraint
		// error unless the caller gives its own conflict clause.
		database.execSQL("CREATE TABLE IF NOT EXISTS recents_foods ( foodId TEXT PRIMARY KEY, name TEXT, description TEXT, type TEXT, url TEXT, brandName TEXT, noOfServing INTEGER DEFAULT 0, isFavorite INTEGER DEFAULT 0, dateUpdated INTEGER NOT NULL  );");
		database.execSQL("CREATE TABLE IF NOT EXISTS recent_food_servings ( id INTEGER PRIMARY KEY AUTOINCREMENT, foodId TEXT, servingId TEXT, carbohydrate REAL, description TEXT, servingDescription TEXT, isDefault TEXT, measurementDescription TEXT, numberOfUnits TEXT, fraction TEXT  );");
		context.getResources();

		// -- added initial data

		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(1, 'US', 'United States', 'UNITED_STATES', 'United States', 1);");
		// Seed countries carry explicit country_id values, which the link rows and upgrade steps
		// look up by number. Rows with active 0 are present but flagged inactive.
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(7, 'NL', 'The Netherlands', 'NETHERLANDS', 'Nederland', 0);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(4, 'CA', 'Canada', 'CANADA', 'Canada', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(8, 'CH', 'Switzerland', 'SWITZERLAND', 'Schweiz', 0);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(2, 'BE', 'Belgium', 'BELGIUM', 'België', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(3, 'FR', 'France', 'FRANCE', 'France', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(5, 'ES', 'Spain', 'SPAIN', 'España', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(6, 'PL', 'Poland', 'POLAND', 'Polska', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(9, 'AT', 'Austria', 'AUSTRIA', 'Österreich', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(10, 'GB', 'United Kingdom/Northern Ireland', 'UNITED_KINGDOM_AND_NORTHERN_IRELAND', 'United Kingdom/Northern Ireland', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(11, 'PT', 'Portugal', 'PORTUGAL', 'Portugal', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(12, 'DE', 'Germany', 'GERMANY', 'Deutschland', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(13, 'IT', 'Italy', 'ITALY', 'Italia', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(14, 'RU', 'Russia', 'RUSSIA', 'Россия', 0);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(15, 'CN', 'China', 'CHINA', '中国', 0);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(16, 'DZ', 'Algeria', 'ALGERIA', 'Algeria', 0);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(17, 'GR', 'Greece', 'GREECE','Ελλάδα', 0);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(18, 'IN', 'India', 'INDIA', 'India', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(19, 'BR', 'Brazil', 'BRAZIL', 'Brasil', 0);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(20, 'CO', 'Colombia', 'COLOMBIA', 'Colombia', 0);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(21, 'MX', 'Mexico', 'MEXICO', 'México', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(22, 'AR', 'Argentina', 'ARGENTINA', 'Argentina', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(23, 'CL', 'Chile', 'CHILE', 'Chile', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(24, 'QA', 'Qatar', 'QATAR', 'Qatar', 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(25, 'AE', 'UAE', 'UAE', 'United Arab Emirates', 1);");
		// Seed languages use hyphenated tags such as 'en-US' for both language_iso and
		// language_key; the version-10 upgrade step rewrites older rows into this same form.
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(1,  'en-US', 'English',              'en-US', 'English');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(3,  'nl-NL', 'Dutch',                'nl-NL', 'Nederlands');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(12, 'de-CH', 'Swiss German',         'de-CH', 'Deutsch (Schweiz)');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(13, 'fr-CH', 'Swiss French',         'fr-CH', 'Suisse Romand');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(8,  'en-CA', 'English',              'en-CA', 'English');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(9,  'fr-CA', 'French',               'fr-CA', 'Français');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(4,  'de-AT', 'Austrian German',      'de-AT', 'Deutsch (Österreich)');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(5,  'fr-BE', 'French',               'fr-BE', 'Français');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(6,  'nl-BE', 'Dutch',                'nl-BE', 'Nederlands');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(7,  'de-BE', 'German',               'de-BE', 'Deutsch');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(10, 'fr-FR', 'French',               'fr-FR', 'Français');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(11, 'es-ES', 'Spanish',              'es-ES', 'Español');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(2,  'pl-PL', 'Polish',               'pl-PL', 'Polski');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(14, 'en-GB', 'English UK',           'en-GB', 'English');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(15, 'pt-PT', 'Portuguese PT',        'pt-PT', 'Português');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(16, 'de-DE', 'German',               'de-DE', 'Deutsch (Deutschland)');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(17, 'it-IT', 'Italian',              'it-IT', 'italiano');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(18, 'ru-RU', 'Russian',              'ru-RU', 'Русский');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(19, 'zh-CN', 'Chinese (simplified)', 'zh-CN', '中文 (简体)');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(20, 'en-DZ', 'English Algeria',      'en-DZ', 'English');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(21, 'fr-DZ', 'French Algeria',       'fr-DZ', 'Français');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(22, 'el-GR', 'Greek',                'el-GR', 'Ελληνικά');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(23, 'en-IN', 'English India',        'en-IN', 'English');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(25, 'pt-BR', 'Portuguese BR', 'pt-BR', 'Português');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(26, 'es-CO', 'Spanish CO',    'es-CO', 'Español');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(27, 'es-US', 'Spanish US',    'es-US', 'Español');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(28, 'es-MX', 'Spanish MX',    'es-MX', 'Español');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(29, 'es-AR', 'Spanish AR',    'es-AR', 'Español');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(30, 'es-CL', 'Spanish CL',    'es-CL', 'Español');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(31, 'en-QA', 'English QA',    'en-QA', 'English');");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(32, 'en-AE', 'English AE',    'en-AE', 'English');");
		// Each row maps one country to one language. For example, Switzerland (country 8) gets
		// language 12 as primary and 13 as secondary, and Belgium (country 2) gets 6 as primary
		// with 5 and 7 as secondary.
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(1, 1, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(7, 3, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(8, 12, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(8, 13, 0);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(4, 8, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(4, 9, 0);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(9, 4, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(2, 5, 0);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(2, 6, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(2, 7, 0);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(3, 10, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(5, 11, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(6, 2, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(10, 14, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(11, 15, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(12, 16, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(13, 17, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(14, 18, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(15, 19, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(16, 20, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(16, 21, 0);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(17, 22, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(18, 23, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(19, 25, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(20, 26, 1);");
		// The United States (country 1) has a second, non-primary language, 27, besides its
		// primary language 1.
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(1, 27, 0);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(21, 28, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(22, 29, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(23, 30, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(24, 31, 1);");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(25, 32, 1);");
		// Seeds the single local user row, supplying every NOT NULL column that has no default.
		// gender -1 matches the value the version-6 step keeps when neither legacy gender flag is
		// set. The text values such as 'Yes' are stored as given under SQLite's type affinity.
		database.execSQL("INSERT INTO users(ID, GENDER, GENDERCONFIRMED,DIABETESTYPE,DIABETESTYPECONFIRMED,UNIT,INSULINTHERAPY,TAGGINGON ,PATTERNSON, CARBSON , EXERCISEON,INSULINON,TIMEPROMPTON ,OVERNIGHTEND ,MORNINGEND ,AFTERNOONEND ,EVENINGEND ,NIGHTEND ,DATEACCEPTEDTERMS ,DATEUPDATED, NOTESON) values(1,-1,0,'None',0,1,'Yes','Yes','Yes','Yes','Yes','Yes','Yes',18000000,39600000,61200000,75600000,86400000,'01/01/1970','01/01/1970','Yes');");
		// Eight preset reminders are inserted, each with status 0; the title is a key string, not
		// display text.
		database.execSQL("INSERT INTO reminders(TITLE, STATUS) values('reminder_preset_perform_glucose_test', 0);");
		database.execSQL("INSERT INTO reminders(TITLE, STATUS) values('reminder_preset_eat_snack', 0);");
		database.execSQL("INSERT INTO reminders(TITLE, STATUS) values('reminder_preset_eat', 0);");
		database.execSQL("INSERT INTO reminders(TITLE, STATUS) values('reminder_preset_activity', 0);");
		database.execSQL("INSERT INTO reminders(TITLE, STATUS) values('reminder_preset_buy_strips', 0);");
		database.execSQL("INSERT INTO reminders(TITLE, STATUS) values('reminder_preset_bolus', 0);");
		database.execSQL("INSERT INTO reminders(TITLE, STATUS) values('reminder_preset_take_medication', 0);");
		database.execSQL("INSERT INTO reminders(TITLE, STATUS) values('reminder_preset_sync_reading', 0);");
		// Countries added later are appended as triples: a country row, its language row and the
		// link row that marks that language as primary.
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(26, 'CZ', 'Czech Republic', 'CZECH_REPUBLIC', 'Česká republika', 1);");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(33, 'cs-CZ', 'Czech', 'cs-CZ', 'Čeština');");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(26, 33, 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(27, 'HR', 'Croatia', 'CROATIA', 'Hrvatska', 0);");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(34, 'hr-HR', 'Croatian', 'hr-HR', 'Hrvatski');");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(27, 34, 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(28, 'SI', 'Slovenia', 'SLOVENIA', 'Slovenija', 1);");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(35, 'sl-SI', 'Slovenia', 'sl-SI', 'Slovenščina');");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(28, 35, 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(29, 'HU', 'Hungary', 'HUNGARY', 'Magyarország', 0);");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(36, 'hu-HU', 'Hungarian', 'hu-HU', 'Magyar');");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(29, 36, 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(30, 'PH', 'Philippines', 'PHILIPPINES', 'Philippines', 0);");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(37, 'en-PH', 'English PH', 'en-PH', 'English');");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(30, 37, 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(31, 'VN', 'Vietnam', 'VIETNAM', 'Việt Nam', 0);");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(38, 'vi-VN', 'Vietnamese', 'vi-VN', 'Tiếng Việt');");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(31, 38, 1);");
		// The one settings row sets each feature flag to 1 and each update date to 0.
		// eventTagsPriority and eventTags_dateUpdated are left to their column defaults.
		database.execSQL("INSERT INTO user_settings(awardsOn, mentorTipsOn, patternTipsOn, goalsOn, testGoalOn, awards_dateUpdated, mentorTips_dateUpdated, patternTips_dateUpdated, goals_dateUpdated) values(1, 1, 1,1, 1,0,0,0,0);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(32, 'SA', 'Saudi Arabia', 'SAUDI_ARABIA', 'Kingdom of Saudi Arabia', 1);");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(39, 'en-SA', 'English SA', 'en-SA', 'English');");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(32, 39, 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(33, 'JP', 'Japan', 'JAPAN', '日本', 1);");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(40, 'ja-JP', 'Japanese', 'ja-JP', '日本語');");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(33, 40, 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(34, 'IE', 'Republic of Ireland', 'REPUBLIC_OF_IRELAND', 'Republic of Ireland', 1);");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(41, 'en-IE', 'English', 'en-IE', 'English');");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(34, 41, 1);");
		database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(35, 'ZA', 'South Africa', 'SOUTH_AFRICA', 'South Africa', 0);");
		database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(42, 'en-ZA', 'English', 'en-ZA', 'English');");
		database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(35, 42, 1);");
	}

	/**
	 * Runs each time a connection is opened, after any onCreate or onUpgrade.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		if (!db.isReadOnly()) {
			// Enable foreign key constraints
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}

	/**
	 * Each block is guarded by oldVersion <= N rather than an equality, so an old file runs every
	 * later block in order. For example, a file at version 27 opened by helper version 31 runs the
	 * blocks for 27, 28, 29 and 30. newVersion is not read; the last block covers versions up to
	 * 30.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, int oldVersion,
			int newVersion) {

    /*
     * New Users : Create the database Existing users: Upgrade version by
     * version.
     */
		if (oldVersion == 1) {
			// The only block guarded by equality: it runs for version 1 files alone and turns the
			// United States row active.
			database.execSQL("UPDATE country SET active = 1 WHERE country_id = 1");
		}

		if (oldVersion <= 2) {
			// New columns start as NULL, so the next two statements fill every existing device row
			// with the same fixed model and type values.
			database.execSQL("ALTER TABLE user_devices ADD devicemodel TEXT");
			database.execSQL("ALTER TABLE user_devices ADD devicetype TEXT");
			database.execSQL("UPDATE user_devices SET devicemodel = 'Verio Flex'");
			database.execSQL("UPDATE user_devices SET devicetype = 'METERTYPES_ONETOUCHVERIOFLEX'");
		}

		if (oldVersion <= 3) {
			// These inserts name an is_emea column, so the country table must have that column
			// when this block runs. The version-8 block later rebuilds country without it.
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active, is_emea) values(16, 'DZ', 'Algeria', 'ALGERIA', 'Algeria', 0, 1);");
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active, is_emea) values(17, 'GR', 'Greece', 'GREECE','Ελλάδα', 0, 1);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(20, 'en_DZ', 'English Algeria', 'ENGLISH_ALGERIA', 'English');");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(21, 'fr_DZ', 'French Algeria', 'FRENCH_ALGERIA', 'Français');");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(22, 'el_GR', 'Greek', 'GREEK_GREECE', 'ελληνικά');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(16, 20, 1);");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(16, 21, 0);");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(17, 22, 1);");
			database.execSQL("UPDATE country SET active = 1 WHERE country_id = 2");
			database.execSQL("UPDATE country SET active = 1 WHERE country_id = 5");
			database.execSQL("UPDATE country SET active = 1 WHERE country_id = 7");
			database.execSQL("UPDATE country SET active = 1 WHERE country_id = 9");
			database.execSQL("UPDATE country SET active = 1 WHERE country_id = 11");
			database.execSQL("UPDATE country SET is_emea = 1 WHERE country_id = 4");
			database.execSQL("UPDATE country SET default_translation = 'Polska' WHERE country_id = 6");
			database.execSQL("UPDATE languages SET default_translation = 'język polski' WHERE language_id = 2");
			database.execSQL("UPDATE languages SET default_translation = '中文 (简体)' WHERE language_id = 19");

			// IF NOT EXISTS keeps this safe if office was already created.
			database.execSQL("CREATE TABLE IF NOT EXISTS office ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, name TEXT NOT NULL, phone TEXT, address TEXT, status INTEGER NOT NULL, doctor_first_name TEXT, doctor_last_name TEXT, request_id TEXT, clinic_code TEXT );");
		}

		if (oldVersion <= 4) {
			// Adds source to user_events and a sync-reading reminder preset, then copies device
			// dates through updateLastSync. The source column must exist before the version-7
			// block reads it.
			database.execSQL("UPDATE country SET active = 0 WHERE country_id = 7");
			database.execSQL("ALTER TABLE user_events ADD source TEXT");
			database.execSQL("INSERT INTO reminders(TITLE, STATUS) values('reminder_preset_sync_reading', 0);");
			// Runs while the database is still being upgraded, reading lastupload from each device
			// row; see updateLastSync.
			updateLastSync(database);
		}

		if (oldVersion <= 5) {
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active,is_emea) values(18, 'IN', 'India', 'INDIA', 'India', 1, 0);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(23, 'en_IN', 'English India', 'ENGLISH_IN', 'English');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(18, 23, 1);");
		}

		if (oldVersion <= 6) {
			// SQLite refuses to add a NOT NULL column without a non-null default, so each of these
			// columns carries one that existing rows take on: 0 for the confirmed flags and 'None'
			// for the diabetes type.
			database.execSQL("ALTER TABLE users ADD COLUMN genderConfirmed INTEGER NOT NULL DEFAULT 0");
			database.execSQL("ALTER TABLE users ADD COLUMN diabetesTypeConfirmed INTEGER NOT NULL DEFAULT 0");
			database.execSQL("ALTER TABLE users ADD COLUMN diabetesType TEXT NOT NULL DEFAULT 'None'");

			// Gender was kept in legacy preferences before this version, so it is copied into the
			// users table here, the only point in the upgrade path that reads those preferences.
			SharedPreferences legacyPreferences = LegacyPrefs.getPreferences(context);
			boolean genderM = legacyPreferences.getBoolean("RADIOBUTTON_MALE", false);
			boolean genderF = legacyPreferences.getBoolean("RADIOBUTTON_FEMALE", false);
			// The male flag is checked first. Male set gives 0, female set alone gives 1, and
			// neither set gives -1. If both flags are true the result is 0.
			int gender = genderM ? 0 : (genderF ? 1 : -1);
			// When the result is -1 no update runs, so the stored gender stays as it was.
			if (gender >= 0) {
				// There is no WHERE clause, so every users row gets the same gender value.
				database.execSQL("UPDATE users SET gender = " + gender);
			}
			database.execSQL("ALTER TABLE user_results ADD COLUMN testcounter INTEGER");
			// Lowers every stored lastuploadtestcounter by one; for example, 42 becomes 41. Rows
			// where the counter is NULL stay NULL, since NULL minus 1 is NULL.
			database.execSQL("UPDATE user_devices SET lastuploadtestcounter = lastuploadtestcounter - 1");
		}

		if (oldVersion <= 7) {
			// Rewrites the English name of each existing country to its current text; only China's
			// default_translation is changed as well.
			database.execSQL("UPDATE country SET country_text = 'United States' WHERE country_id = 1");
			database.execSQL("UPDATE country SET country_text = 'The Netherlands' WHERE country_id = 7");
			database.execSQL("UPDATE country SET country_text = 'Canada' WHERE country_id = 4");
			database.execSQL("UPDATE country SET country_text = 'Switzerland' WHERE country_id = 8");
			database.execSQL("UPDATE country SET country_text = 'Belgium' WHERE country_id = 2");
			database.execSQL("UPDATE country SET country_text = 'France' WHERE country_id = 3");
			database.execSQL("UPDATE country SET country_text = 'Spain' WHERE country_id = 5");
			database.execSQL("UPDATE country SET country_text = 'Poland' WHERE country_id = 6");
			database.execSQL("UPDATE country SET country_text = 'Austria' WHERE country_id = 9");
			database.execSQL("UPDATE country SET country_text = 'United Kingdom and Ireland' WHERE country_id = 10");
			database.execSQL("UPDATE country SET country_text = 'Portugal' WHERE country_id = 11");
			database.execSQL("UPDATE country SET country_text = 'Germany' WHERE country_id = 12");
			database.execSQL("UPDATE country SET country_text = 'Italy' WHERE country_id = 13");
			database.execSQL("UPDATE country SET country_text = 'Russia' WHERE country_id = 14");
			database.execSQL("UPDATE country SET country_text = 'China', default_translation = '中国' WHERE country_id = 15");
			database.execSQL("UPDATE country SET country_text = 'India' WHERE country_id = 18");
			// Adds countries 19 to 25 with their active flags and, for these rows, is_emea set to
			// 0.
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active,is_emea) values(19, 'BR', 'Brazil', 'BRAZIL', 'Brasil', 1, 0);");
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active,is_emea) values(20, 'CO', 'Columbia', 'COLOMBIA', 'Colombia', 1, 0);");
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active,is_emea) values(21, 'MX', 'Mexico', 'MEXICO', 'Mexico', 0, 0);");
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active,is_emea) values(22, 'AR', 'Argentina', 'ARGENTINA', 'Argentina', 0, 0);");
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active,is_emea) values(23, 'CL', 'Chile', 'CHILE', 'Chile', 1, 0);");
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active,is_emea) values(24, 'QA', 'Qatar', 'QATAR', 'Qatar', 1, 0);");
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active,is_emea) values(25, 'AE', 'UAE', 'UAE', 'United Arab Emirates', 1, 0);");

			// Renames language 19 and adds languages 25 to 32, then links each new language to its
			// country. Language 27 is a second, non-primary language for the United States.
			database.execSQL("UPDATE languages SET language_text = 'Chinese (simplified)', default_translation = '中文 (简体)' WHERE language_id = 19");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(25, 'pt_BR', 'Portuguese BR', 'PORTUGUESE_BRAZIL', 'Português');");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(26, 'es_CO', 'Spanish CO', 'SPANISH_COLOMBIA', 'Español');");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(27, 'es_US', 'Spanish US', 'SPANISH_US', 'Español');");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(28, 'es_MX', 'Spanish MX', 'SPANISH_MEXICO', 'Español');");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(29, 'es_AR', 'Spanish AR', 'SPANISH_ARGENTINA', 'Español');");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(30, 'es_CL', 'Spanish CL', 'SPANISH_CHILE', 'Español');");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(31, 'en_QA', 'English QA', 'ENGLISH_QATAR', 'English');");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(32, 'en_AE', 'English AE', 'ENGLISH_AE', 'English');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(19, 25, 1);");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(20, 26, 1);");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(1, 27, 0);");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(21, 28, 1);");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(22, 29, 1);");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(23, 30, 1);");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(24, 31, 1);");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(25, 32, 1);");
			// Every existing event first gets ismanual = 1 from the column default.
			database.execSQL("ALTER TABLE user_events ADD COLUMN ismanual INTEGER NOT NULL DEFAULT 1");
			// Events with a non-empty source are then marked as not manual. A NULL source makes
			// the comparison NULL, so those rows keep 1, as do rows where source is ''.
			database.execSQL("UPDATE user_events SET ismanual = 0 WHERE source<>''");
		}

		if (oldVersion <= 8) {
			// The column list comes from CountryContract.COLUMNS and is used for both the INSERT
			// and the SELECT, so every name in it must exist in both the old country table and
			// country_temp.
			String columns = TextUtils.join(", ", CountryContract.COLUMNS);
			// SQLite cannot drop columns with ALTER TABLE, so the table is rebuilt. A new table is
			// created with only the kept columns, rows are copied into it, the old table is
			// dropped and the new one is renamed into its place. Columns not listed here, such as
			// is_emea, are removed this way.
			database.execSQL("CREATE TABLE IF NOT EXISTS "
					+ "country_temp" + " ( "
					+ "_id"
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ "country_id" + " INTEGER, "
					+ "country_iso" + " TEXT, "
					+ "country_text" + " TEXT, "
					+ "country_key" + " TEXT, "
					+ "default_translation" + " TEXT, "
					+ "active" + " INTEGER  );");
			// Copies the listed columns of every row. _id is copied only if COLUMNS names it;
			// otherwise the rows are renumbered.
			database.execSQL("INSERT INTO country_temp ("
					+ columns + " ) SELECT " + columns + " FROM country;");
			// The drop has to come before the rename, since the new name must be free.
			database.execSQL("DROP TABLE country");
			database.execSQL("ALTER TABLE " + "country_temp"
					+ " RENAME TO " + "country");

			// Turns on countries 16, 21 and 22 after the rebuild, so the update applies to the new
			// table.
			database.execSQL("UPDATE country SET active = 1 WHERE country_id IN (16, 21, 22);");

			// Adds the profile columns as nullable TEXT, so existing users rows simply hold NULL
			// in each of them.
			database.execSQL("ALTER TABLE users ADD COLUMN firstName TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN lastName TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN middleName TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN suffix TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN emailAddress TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN dateOfBirth TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN address1 TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN address2 TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN address3 TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN city TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN state TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN zipCode TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN primaryPhoneNumber TEXT");
		}

		if (oldVersion <= 9) {
			// These rows still use underscore codes and upper-case keys, and Slovenia is stored
			// with 'SL'. The version-10 block rewrites the language codes and sets Slovenia to
			// 'SI'.
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(26, 'CZ', 'Czech Republic', 'CZECH_REPUBLIC', 'Česká republika', 0);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(33, 'cs_CZ', 'Czech', 'CZECH_CZECH_REPUBLIC', 'Čeština');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(26, 33, 1);");
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(27, 'HR', 'Croatia', 'CROATIA', 'Hrvatska', 0);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(34, 'hr_HR', 'Croatian', 'CROATIAN_CROATIA', 'Hrvatski');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(27, 34, 1);");
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(28, 'SL', 'Slovenia', 'SLOVENIA', 'Slovenija', 0);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(35, 'sl_SL', 'Slovenia', 'SLOVENIA_SLOVENIA', 'Slovenščina');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(28, 35, 1);");
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(29, 'HU', 'Hungary', 'HUNGARY', 'Magyarország', 0);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(36, 'hu_HU', 'Hungarian', 'HUNGARIAN_HUNGARY', 'Magyar');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(29, 36, 1);");
		}

		if (oldVersion <= 10) {
			// Each of these tables is created with IF NOT EXISTS, in the same shape as in
			// onCreate, so an upgraded file ends up with the same columns as a fresh one.
			database.execSQL("CREATE TABLE IF NOT EXISTS user_a1c ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, value REAL NOT NULL, daterecorded INTEGER NOT NULL, dateupdated INTEGER NOT NULL, active INTEGER  );");
			database.execSQL("CREATE TABLE IF NOT EXISTS user_settings ( _id INTEGER PRIMARY KEY AUTOINCREMENT, awardsOn INTEGER DEFAULT '1' NOT NULL, mentorTipsOn INTEGER DEFAULT '1' NOT NULL, patternTipsOn INTEGER DEFAULT '1' NOT NULL, goalsOn INTEGER DEFAULT '1' NOT NULL, testGoalOn INTEGER DEFAULT '1' NOT NULL, awards_dateUpdated INTEGER DEFAULT 0, mentorTips_dateUpdated INTEGER DEFAULT 0, patternTips_dateUpdated INTEGER DEFAULT 0, goals_dateUpdated INTEGER DEFAULT 0, eventTagsPriority TEXT DEFAULT '1,2,3,4,5,7,8,6' NOT NULL, eventTags_dateUpdated INTEGER DEFAULT 0  );");
			database.execSQL("CREATE TABLE IF NOT EXISTS user_goal_settings ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, type INTEGER NOT NULL, value INTEGER, frequency INTEGER DEFAULT 1 NOT NULL, dateRecorded TEXT NOT NULL, dateUpdated INTEGER DEFAULT 0  );");
			database.execSQL("CREATE TABLE IF NOT EXISTS mentor_tips ( _id INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT, userResultId TEXT, mentorTipType INTEGER DEFAULT 0 NOT NULL, reminderIds TEXT, dateUpdated INTEGER NOT NULL, active INTEGER DEFAULT 1 NOT NULL  );");
			database.execSQL("ALTER TABLE user_results ADD COLUMN eventtags INTEGER");
			database.execSQL("ALTER TABLE user_events ADD COLUMN externalid TEXT");
			// Activates countries 6, 26 and 27, and corrects country 28's ISO code in the next
			// statement.
			database.execSQL("UPDATE country SET active = 1 WHERE country_id IN (6, 26, 27);");
			database.execSQL("UPDATE country SET active = 1, country_iso = 'SI' WHERE country_id = 28");

			// Rewrites language_iso and language_key of every language known so far, ids 1 to 36
			// with no 24, to the hyphenated tag form that onCreate seeds directly.
			database.execSQL("UPDATE languages SET language_iso = 'en-US', language_key = 'en-US' WHERE language_id = 1");
			database.execSQL("UPDATE languages SET language_iso = 'pl-PL', language_key = 'pl-PL' WHERE language_id = 2");
			database.execSQL("UPDATE languages SET language_iso = 'nl-NL', language_key = 'nl-NL' WHERE language_id = 3");
			database.execSQL("UPDATE languages SET language_iso = 'de-AT', language_key = 'de-AT' WHERE language_id = 4");
			database.execSQL("UPDATE languages SET language_iso = 'fr-BE', language_key = 'fr-BE' WHERE language_id = 5");
			database.execSQL("UPDATE languages SET language_iso = 'nl-BE', language_key = 'nl-BE' WHERE language_id = 6");
			database.execSQL("UPDATE languages SET language_iso = 'de-BE', language_key = 'de-BE' WHERE language_id = 7");
			database.execSQL("UPDATE languages SET language_iso = 'en-CA', language_key = 'en-CA' WHERE language_id = 8");
			database.execSQL("UPDATE languages SET language_iso = 'fr-CA', language_key = 'fr-CA' WHERE language_id = 9");
			database.execSQL("UPDATE languages SET language_iso = 'fr-FR', language_key = 'fr-FR' WHERE language_id = 10");
			database.execSQL("UPDATE languages SET language_iso = 'es-ES', language_key = 'es-ES' WHERE language_id = 11");
			database.execSQL("UPDATE languages SET language_iso = 'de-CH', language_key = 'de-CH' WHERE language_id = 12");
			database.execSQL("UPDATE languages SET language_iso = 'fr-CH', language_key = 'fr-CH' WHERE language_id = 13");
			database.execSQL("UPDATE languages SET language_iso = 'en-GB', language_key = 'en-GB' WHERE language_id = 14");
			database.execSQL("UPDATE languages SET language_iso = 'pt-PT', language_key = 'pt-PT' WHERE language_id = 15");
			database.execSQL("UPDATE languages SET language_iso = 'de-DE', language_key = 'de-DE' WHERE language_id = 16");
			database.execSQL("UPDATE languages SET language_iso = 'it-IT', language_key = 'it-IT' WHERE language_id = 17");
			database.execSQL("UPDATE languages SET language_iso = 'ru-RU', language_key = 'ru-RU' WHERE language_id = 18");
			database.execSQL("UPDATE languages SET language_iso = 'zh-CN', language_key = 'zh-CN' WHERE language_id = 19");
			database.execSQL("UPDATE languages SET language_iso = 'en-DZ', language_key = 'en-DZ' WHERE language_id = 20");
			database.execSQL("UPDATE languages SET language_iso = 'fr-DZ', language_key = 'fr-DZ' WHERE language_id = 21");
			database.execSQL("UPDATE languages SET language_iso = 'el-GR', language_key = 'el-GR' WHERE language_id = 22");
			database.execSQL("UPDATE languages SET language_iso = 'en-IN', language_key = 'en-IN' WHERE language_id = 23");
			database.execSQL("UPDATE languages SET language_iso = 'pt-BR', language_key = 'pt-BR' WHERE language_id = 25");
			database.execSQL("UPDATE languages SET language_iso = 'es-CO', language_key = 'es-CO' WHERE language_id = 26");
			database.execSQL("UPDATE languages SET language_iso = 'es-US', language_key = 'es-US' WHERE language_id = 27");
			database.execSQL("UPDATE languages SET language_iso = 'es-MX', language_key = 'es-MX' WHERE language_id = 28");
			database.execSQL("UPDATE languages SET language_iso = 'es-AR', language_key = 'es-AR' WHERE language_id = 29");
			database.execSQL("UPDATE languages SET language_iso = 'es-CL', language_key = 'es-CL' WHERE language_id = 30");
			database.execSQL("UPDATE languages SET language_iso = 'en-QA', language_key = 'en-QA' WHERE language_id = 31");
			database.execSQL("UPDATE languages SET language_iso = 'en-AE', language_key = 'en-AE' WHERE language_id = 32");
			database.execSQL("UPDATE languages SET language_iso = 'cs-CZ', language_key = 'cs-CZ' WHERE language_id = 33");
			database.execSQL("UPDATE languages SET language_iso = 'hr-HR', language_key = 'hr-HR' WHERE language_id = 34");
			database.execSQL("UPDATE languages SET language_iso = 'sl-SI', language_key = 'sl-SI' WHERE language_id = 35");
			database.execSQL("UPDATE languages SET language_iso = 'hu-HU', language_key = 'hu-HU' WHERE language_id = 36");
		}

		if (oldVersion <= 11) {
			// Adds the Philippines and Vietnam, each with one primary language, both inactive, and
			// sets Mexico's local name.
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(30, 'PH', 'Philippines', 'PHILIPPINES', 'Philippines', 0);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(37, 'en-PH', 'English PH', 'en-PH', 'English');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(30, 37, 1);");
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(31, 'VN', 'Vietnam', 'VIETNAM', 'Việt Nam', 0);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(38, 'vi-VN', 'Vietnamese', 'vi-VN', 'Tiếng Việt');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(31, 38, 1);");
			database.execSQL("UPDATE country SET default_translation = 'México' WHERE country_id = 21;");
		}
		if (oldVersion <= 12) {
			// Turns Algeria (country 16) inactive; the version-8 block had turned it active.
			database.execSQL("UPDATE country SET active = 0 WHERE country_id = 16;");

			// Creates the tables that hold the bolus settings and their time-range rows, plus the
			// event snapshot table, each with IF NOT EXISTS.
			database.execSQL("CREATE TABLE IF NOT EXISTS hcp_configuration ( _id INTEGER PRIMARY KEY AUTOINCREMENT, is_active INTEGER DEFAULT 0 NOT NULL, id TEXT, editable_by_patient INTEGER DEFAULT 0 NOT NULL, accepted_by_patient INTEGER DEFAULT 0 NOT NULL, active_bolus_duration_hrs REAL, bolus_dosage_increment REAL, max_single_bolus_dosage INTEGER DEFAULT 0, bolus_concentration_key TEXT, carb_units_value_grams INTEGER DEFAULT 0 NOT NULL, created_by TEXT, created_date INTEGER DEFAULT 0, last_updated_date INTEGER DEFAULT 0 );");
			database.execSQL("CREATE TABLE IF NOT EXISTS hcp_target_bg ( _id INTEGER PRIMARY KEY AUTOINCREMENT, bolus_calculator_setting_id TEXT, time_range_start INTEGER, time_range_end INTEGER, bg_target REAL, bg_range REAL  );");
			database.execSQL("CREATE TABLE IF NOT EXISTS hcp_correction_factor ( _id INTEGER PRIMARY KEY AUTOINCREMENT, bolus_calculator_setting_id TEXT, time_range_start INTEGER, time_range_end INTEGER, bolus REAL, bg_value REAL  );");
			database.execSQL("CREATE TABLE IF NOT EXISTS hcp_insulin_to_carb_ration ( _id INTEGER PRIMARY KEY AUTOINCREMENT, bolus_calculator_setting_id TEXT, time_range_start INTEGER, time_range_end INTEGER, bolus REAL, carb REAL  );");
			database.execSQL("CREATE TABLE IF NOT EXISTS events_snapshot ( id INTEGER PRIMARY KEY AUTOINCREMENT, eventId TEXT, userId TEXT, value REAL, dose REAL, isManual INTEGER DEFAULT 0 NOT NULL, showRecommendation INTEGER DEFAULT 1 NOT NULL, eventType INTEGER NOT NULL, dateRecorded INTEGER NOT NULL  );");
			// recents_foods and recent_food_servings are first made with fewer columns than in
			// onCreate. The version-14 and version-28 blocks add the rest, so an upgraded file
			// reaches the same shape.
			database.execSQL("CREATE TABLE IF NOT EXISTS recents_foods ( foodId TEXT PRIMARY KEY, name TEXT, description TEXT, type TEXT, url TEXT, noOfServing INTEGER DEFAULT 0, isFavorite INTEGER DEFAULT 0, dateUpdated INTEGER NOT NULL  );");
			database.execSQL("CREATE TABLE IF NOT EXISTS recent_food_servings ( id INTEGER PRIMARY KEY AUTOINCREMENT, foodId TEXT, carbohydrate REAL, description TEXT  );");
			// isusedinbolus is NOT NULL, so it needs the default 0, which every existing result
			// and event receives.
			database.execSQL("ALTER TABLE user_results ADD COLUMN isusedinbolus INTEGER NOT NULL DEFAULT 0");
			database.execSQL("ALTER TABLE user_events ADD COLUMN isusedinbolus INTEGER NOT NULL DEFAULT 0");
		}

		if (oldVersion <= 13) {
			// Saudi Arabia is added inactive here, and the version-14 block then turns it active.
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(32, 'SA', 'Saudi Arabia', 'SAUDI_ARABIA', 'Kingdom of Saudi Arabia', 0);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(39, 'en-SA', 'English SA', 'en-SA', 'English');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(32, 39, 1);");
		}

		if (oldVersion <= 14) {
			database.execSQL("UPDATE country SET active = 1 WHERE country_id = 32;");
			database.execSQL("ALTER TABLE recents_foods ADD COLUMN brandName TEXT");
			database.execSQL("ALTER TABLE recent_food_servings ADD COLUMN servingDescription TEXT");
			// Existing rows get 'TBD' in the new columns, while rows inserted later hold whatever
			// the inserting code supplies.
			database.execSQL("UPDATE recents_foods SET brandName = 'TBD';");
			database.execSQL("UPDATE recent_food_servings SET servingDescription = 'TBD';");
		}

		if (oldVersion <= 15) {
			// Turns Croatia (country 27) inactive again after the version-10 block activated it.
			database.execSQL("UPDATE country SET active = 0 WHERE country_id = 27;");
		}

		if (oldVersion <= 16) {
			// This table exists only between these two steps: the version-29 block drops it, and
			// onCreate never creates it.
			database.execSQL("CREATE TABLE IF NOT EXISTS user_googlefit ( _id INTEGER PRIMARY KEY AUTOINCREMENT, gfid TEXT, gftimestamp INTEGER, UNIQUE (gfid) ON CONFLICT REPLACE);");
		}

		if (oldVersion <= 17) {
			// Adds Japan, active, with Japanese as its primary language.
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(33, 'JP', 'Japan', 'JAPAN', '日本', 1);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(40, 'ja-JP', 'Japanese', 'ja-JP', '日本語');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(33, 40, 1);");
		}

		if (oldVersion <= 18) {
			// Turns the UAE (country 25) inactive; the version-22 block turns it active again.
			database.execSQL("UPDATE country SET active = 0 WHERE country_id = 25");
		}

		if (oldVersion <= 19) {
			// Adds Ireland (active) and South Africa (inactive) with their languages, then renames
			// country 10 to the text, key and translation that onCreate seeds.
			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(34, 'IE', 'Republic of Ireland', 'REPUBLIC_OF_IRELAND', 'Republic of Ireland', 1);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(41, 'en-IE', 'English', 'en-IE', 'English');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(34, 41, 1);");

			database.execSQL("INSERT INTO country(country_id, country_iso, country_text, country_key, default_translation, active) values(35, 'ZA', 'South Africa', 'SOUTH_AFRICA', 'South Africa', 0);");
			database.execSQL("INSERT INTO languages(language_id, language_iso, language_text, language_key, default_translation) values(42, 'en-ZA', 'English', 'en-ZA', 'English');");
			database.execSQL("INSERT INTO country_languages(country_id, language_id, is_primary) values(35, 42, 1);");

			database.execSQL("UPDATE country SET country_text = 'United Kingdom/Northern Ireland', country_key = 'UNITED_KINGDOM_AND_NORTHERN_IRELAND', default_translation = 'United Kingdom/Northern Ireland' WHERE country_id = 10");
		}

		if (oldVersion <= 20) {
			// Adds nullable source and partner columns, so rows written before this version hold
			// NULL there.
			database.execSQL("ALTER TABLE user_events ADD COLUMN partnerName TEXT");
			database.execSQL("ALTER TABLE user_results ADD COLUMN source TEXT");
			database.execSQL("ALTER TABLE user_results ADD COLUMN partnerName TEXT");
		}

		if (oldVersion <= 21) {
			// Moves a stored range end of 86340, which is 60 below 86400, up to 86400 in each of
			// the three time-range tables; other end values are left alone.
			database.execSQL("UPDATE hcp_target_bg SET time_range_end = 86400 WHERE time_range_end = 86340;");
			database.execSQL("UPDATE hcp_correction_factor SET time_range_end = 86400 WHERE time_range_end = 86340;");
			database.execSQL("UPDATE hcp_insulin_to_carb_ration SET time_range_end = 86400 WHERE time_range_end = 86340;");
		}

		if (oldVersion <= 22) {
			database.execSQL("UPDATE country SET active = 1 WHERE country_id = 25");
			// Reactivates country 25 and adds isprime, which every existing event receives as 0.
			database.execSQL("ALTER TABLE user_events ADD COLUMN isprime INTEGER NOT NULL DEFAULT 0");
		}

		if (oldVersion <= 23) {
			// Both tables gain eventtimestamp with default 0, so older rows read 0 rather than
			// NULL.
			database.execSQL("ALTER TABLE user_events ADD COLUMN eventtimestamp INTEGER NOT NULL DEFAULT 0");
			database.execSQL("ALTER TABLE user_results ADD COLUMN eventtimestamp INTEGER NOT NULL DEFAULT 0");
		}

		if (oldVersion <= 24) {
			// Adds nullable TEXT columns to users; existing rows hold NULL until something writes
			// them.
			database.execSQL("ALTER TABLE users ADD COLUMN nhiId TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN ispermanentnhi TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN legalfirstname TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN birthlastname TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN nhistatus TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN placeofbirth TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN birthcity TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN birthcountry TEXT");
		}

		if (oldVersion <= 25) {
			// Turns Colombia (country 20) inactive; the next block does the same for Brazil
			// (country 19).
			database.execSQL("UPDATE country SET active = 0 WHERE country_id = 20;");
		}

		if (oldVersion <= 26) {
			database.execSQL("UPDATE country SET active = 0 WHERE country_id = 19;");
		}

		if (oldVersion <= 27) {
			// This ALTER form omits the COLUMN keyword, which SQLite treats the same as ADD
			// COLUMN.
			database.execSQL("ALTER TABLE user_devices ADD bleVersion TEXT");
			database.execSQL("ALTER TABLE user_devices ADD firmwareVersion TEXT");
		}

		if (oldVersion <= 28) {
			// Adds the diagnosis fields to users and five serving fields to recent_food_servings.
			database.execSQL("ALTER TABLE users ADD COLUMN diabetesDiagnosisYear TEXT");
			database.execSQL("ALTER TABLE users ADD COLUMN diabetesDiagnosisMonth TEXT");

			database.execSQL("ALTER TABLE recent_food_servings ADD COLUMN isDefault TEXT");
			database.execSQL("ALTER TABLE recent_food_servings ADD COLUMN measurementDescription TEXT");
			database.execSQL("ALTER TABLE recent_food_servings ADD COLUMN numberOfUnits TEXT");
			database.execSQL("ALTER TABLE recent_food_servings ADD COLUMN fraction TEXT");
			database.execSQL("ALTER TABLE recent_food_servings ADD COLUMN servingId TEXT");

			// Existing servings are given '1' for isDefault, numberOfUnits and
			// measurementDescription; fraction and servingId stay NULL.
			database.execSQL("UPDATE recent_food_servings SET isDefault = '1';");
			database.execSQL("UPDATE recent_food_servings SET numberOfUnits = '1';");
			database.execSQL("UPDATE recent_food_servings SET measurementDescription = '1';");
		}

		if (oldVersion <= 29) {
			// IF EXISTS lets this step run whether or not the version-16 block created the table.
			database.execSQL("DROP TABLE IF EXISTS user_googlefit");
		}

		if (oldVersion <= 30) {
			// Turns South Africa, the Philippines and Vietnam inactive; onCreate seeds all three
			// as inactive too.
			database.execSQL("UPDATE country SET active = 0 WHERE country_id = 35;");
			database.execSQL("UPDATE country SET active = 0 WHERE country_id = 30;");
			database.execSQL("UPDATE country SET active = 0 WHERE country_id = 31;");
		}
	}

	/**
	 * Runs only from the version-4 upgrade step. For each device row it passes lastupload through
	 * DateTimeUtils.convertLocalToUtcMillis and writes the result into lastsync for that row, one
	 * UPDATE per device.
	 */
	private void updateLastSync(SQLiteDatabase database) {
		Cursor cursor = database.rawQuery("Select * from user_devices",null);
		if(cursor != null) {
			// The count check matters because the loop below is a do-while: on an empty table
			// moveToFirst has no row, and reading columns there would fail.
			if(cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					// Columns are looked up by name, so the step does not depend on column order
					// in user_devices.
					int _id = cursor.getInt(cursor.getColumnIndex("_id"));
					long lastSync = cursor.getLong(cursor.getColumnIndex("lastupload"));
					long date = DateTimeUtils.convertLocalToUtcMillis(lastSync);
					// The date and _id are long and int values, so joining them into the SQL text
					// gives plain numbers.
					database.execSQL("UPDATE user_devices SET lastsync = "+date+" WHERE _id = "+_id);
				}while (cursor.moveToNext());
			}
			// The cursor is closed after the last row has been updated.
			cursor.close();
		}
	}

	/**
	 * Opens, or creates or upgrades, reveal.db through the helper using the shared key, so
	 * setCipherKey has to have run first.
	 */
	public SQLiteDatabase openReadable() {
		return getReadableDatabase(cipherKey);
	}

	/**
	 * Same as openReadable but returns a writable handle; onCreate and onUpgrade run inside
	 * whichever open first meets a new or older file.
	 */
	public SQLiteDatabase openWritable() {
		return getWritableDatabase(cipherKey);
	}


	/**
	 * Converts an unencrypted reveal.db into an encrypted file in place and then records key as
	 * true in preferences. If the file is missing or not a plain SQLite file, it only records the
	 * flag. It reads both plainKey and cipherKey, so both must be set first.
	 */
	private void migrateToEncrypted(SecurePreferences preferences, String key) throws IOException {

		// Resolves the same database path the helper opens by name, so the converted file ends up
		// where openReadable and openWritable look for it.
		File oldDb = context.getDatabasePath("reveal.db");

		if (oldDb.exists()) {

			// A plain SQLite file starts with a 16-byte header; reading that many bytes is enough
			// to tell it apart from an encrypted file, whose first bytes are not that text.
			byte[] buffer = new byte[16];

			try (InputStream stream = new FileInputStream(oldDb)) {
				stream.read(buffer);
			}
			String readString = new String(buffer);

			// Only a file whose header contains this text is exported. Any other file, such as one
			// that is already encrypted, is left untouched.
			if (readString.contains("SQLite format 3")) {
				// The encrypted copy is written to a temp file in the app cache directory first,
				// so the original stays whole until the export has finished.
				final File newDb = File.createTempFile("revealbackup", "temp", context.getCacheDir());
				// The plain file is opened read-write with plainKey as its password and without
				// the helper's hook.
				SQLiteDatabase backup = SQLiteDatabase.openDatabase(oldDb.getAbsolutePath(), plainKey, null, SQLiteDatabase.OPEN_READWRITE);

				// ATTACH creates the temp file as a second, keyed database named encrypted on the
				// same connection. Both the path and the key are placed inside single quotes in
				// the SQL text.
				backup.rawExecSQL(String.format("ATTACH DATABASE '%s' AS encrypted KEY '%s';", newDb.getAbsolutePath(), cipherKey));
				// The copy uses the same compatibility settings as the helper's postKey hook.
				backup.rawExecSQL("PRAGMA encrypted.cipher_compatibility = 3;");
				// sqlcipher_export copies the schema and all rows of the main database into the
				// attached one, encrypting them with its key.
				backup.rawExecSQL("SELECT sqlcipher_export('encrypted')");
				// The attached file must be detached before the connection closes, so the copy is
				// complete and no longer in use.
				backup.rawExecSQL("DETACH DATABASE encrypted;");

				// The stored schema version is read from the plain file, so it can be written into
				// the copy below.
				final int version = backup.getVersion();
				backup.close();

				// The copy is reopened with the same key and a hook that sets compatibility 3
				// after keying, so it is read under the same settings used to write it.
				SQLiteDatabase newDB = SQLiteDatabase.openDatabase(newDb.getAbsolutePath(), cipherKey, null, SQLiteDatabase.OPEN_READWRITE, new SQLiteDatabaseHook() {
					@Override
					public void preKey(SQLiteDatabase database) {

					}

					@Override
					public void postKey(SQLiteDatabase database) {
						database.rawExecSQL("PRAGMA cipher_compatibility=3;");
					}
				});
				// Writes the old version into the copy. Without it the copy would report version
				// 0, and the helper would call onCreate on a file that already has its tables
				// instead of running onUpgrade.
				newDB.setVersion(version);
				newDB.close();

				// The plain file is deleted and the encrypted temp file is renamed onto its path,
				// so the next open through the helper finds the encrypted file under the same
				// name.
				oldDb.delete();
				newDb.renameTo(oldDb);

			}

		}
		// Reached on every path, including when no file exists or the header did not match, so the
		// check in encryptIfNeeded runs at most until one call gets this far. commit writes the
		// flag before the method returns.
		preferences.edit().putBoolean(key, true).commit();
	}


}
