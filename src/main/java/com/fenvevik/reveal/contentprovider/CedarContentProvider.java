/*
 * Maps content URIs under one authority to SQLite tables through a static UriMatcher, with each
 * table reachable as a whole collection or as one row by appending a numeric id. insert,
 * bulkInsert, update, delete and query all pass the URI to getQueryParams, which picks the table
 * and a default _ID ordering, and for id URIs folds an "_id=<id>" condition into the caller's
 * selection. Writes that change at least one row notify observers of the URI, unless its
 * QUERY_NOTIFY parameter holds a value other than "true". query registers the URI on the returned
 * cursor. onCreate must run first, because it creates the helper that every operation uses.
 */
package com.fenvevik.reveal.contentprovider;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.ArrayList;

/**
 * Provide access to the Cedar database tables.
 */
public class CedarContentProvider extends ContentProvider {
    private static final String TAG = CedarContentProvider.class.getSimpleName();

    /**
     * Every pattern in URI_MATCHER is registered under this authority, so URIs built on any other
     * authority match nothing.
     */
    public static final String AUTHORITY = "com.fenvevik.reveal";

	public static final String CONTENT_URI_BASE = "content://" + AUTHORITY;

	/**
	 * Name of the URI query parameter read by the write methods: when it is absent or equal to
	 * "true" they call notifyChange, and any other value suppresses the call.
	 */
	public static final String QUERY_NOTIFY = "QUERY_NOTIFY";

	/**
	 * Name of the URI query parameter whose value query passes unchanged as the GROUP BY clause;
	 * when it is absent there is no grouping.
	 */
	public static final String QUERY_GROUP_BY = "QUERY_GROUP_BY";

	/**
	 * Returns the URI with QUERY_NOTIFY appended, e.g. notify(usersUri, false) yields
	 * ".../users?QUERY_NOTIFY=false", which makes insert, bulkInsert, update and delete skip
	 * notifyChange.
	 */
	public static Uri notify(Uri uri, boolean notify) {
		return uri.buildUpon().appendQueryParameter(QUERY_NOTIFY, String.valueOf(notify)).build();
	}

	/**
	 * Each table has an even code for its collection URI and the next odd code for its single-row
	 * URI; adding a table needs a code pair, two addURI calls, two getType cases and cases in both
	 * switches of getQueryParams.
	 */
	private static final int URI_TYPE_ACTIVITY_INTENSITY = 0;

	private static final int URI_TYPE_ACTIVITY_INTENSITY_ID = 1;

	private static final int URI_TYPE_MEAL_TAGS = 2;

	private static final int URI_TYPE_MEAL_TAGS_ID = 3;

	private static final int URI_TYPE_MEDICATION_TYPES = 4;

	private static final int URI_TYPE_MEDICATION_TYPES_ID = 5;

	private static final int URI_TYPE_PATTERNS = 6;

	private static final int URI_TYPE_PATTERNS_ID = 7;

	private static final int URI_TYPE_REMINDERS = 8;

	private static final int URI_TYPE_REMINDERS_ID = 9;

	private static final int URI_TYPE_USER_DEVICES = 10;

	private static final int URI_TYPE_USER_DEVICES_ID = 11;

	private static final int URI_TYPE_USER_EVENTS = 12;

	private static final int URI_TYPE_USER_EVENTS_ID = 13;

	private static final int URI_TYPE_USER_NOTES = 14;

	private static final int URI_TYPE_USER_NOTES_ID = 15;

	private static final int URI_TYPE_USER_RANGES = 16;

	private static final int URI_TYPE_USER_RANGES_ID = 17;

	private static final int URI_TYPE_USER_REMINDERS = 18;

	private static final int URI_TYPE_USER_REMINDERS_ID = 19;

	private static final int URI_TYPE_USER_RESULTS = 20;

	private static final int URI_TYPE_USER_RESULTS_ID = 21;

	private static final int URI_TYPE_USER_TRANSFERS = 22;

	private static final int URI_TYPE_USER_TRANSFERS_ID = 23;

	private static final int URI_TYPE_USERS = 24;

	private static final int URI_TYPE_USERS_ID = 25;

	private static final int URI_TYPE_COUNTRY = 26;
	private static final int URI_TYPE_COUNTRY_ID = 27;

	private static final int URI_TYPE_LANGUAGE = 28;
	private static final int URI_TYPE_LANGUAGE_ID = 29;

	private static final int URI_TYPE_COUNTRY_LANGUAGE = 30;
	private static final int URI_TYPE_COUNTRY_LANGUAGE_ID = 31;

	private static final int URI_TYPE_OFFICE = 32;
	private static final int URI_TYPE_OFFICE_ID = 33;

	/**
	 * MIME type prefixes: getType appends the table path to the dir prefix for collection URIs and
	 * to the item prefix for single-row URIs.
	 */
	private static final String TYPE_CURSOR_ITEM = "vnd.android.cursor.item/";
	private static final String TYPE_CURSOR_DIR = "vnd.android.cursor.dir/";

	/**
	 * Built once in the static block; match returns NO_MATCH (-1) for unregistered URIs, and "#"
	 * matches only a numeric segment, so ".../users/abc" is not matched.
	 */
	private static final UriMatcher URI_MATCHER;
	static {
		URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
		URI_MATCHER.addURI(AUTHORITY, "activity_intensity", URI_TYPE_ACTIVITY_INTENSITY);
		URI_MATCHER.addURI(AUTHORITY, "activity_intensity/#", URI_TYPE_ACTIVITY_INTENSITY_ID);
		URI_MATCHER.addURI(AUTHORITY, "meal_tags", URI_TYPE_MEAL_TAGS);
		URI_MATCHER.addURI(AUTHORITY, "meal_tags/#", URI_TYPE_MEAL_TAGS_ID);
		URI_MATCHER.addURI(AUTHORITY, "medication_types", URI_TYPE_MEDICATION_TYPES);
		URI_MATCHER.addURI(AUTHORITY, "medication_types/#", URI_TYPE_MEDICATION_TYPES_ID);
		URI_MATCHER.addURI(AUTHORITY, "patterns", URI_TYPE_PATTERNS);
		URI_MATCHER.addURI(AUTHORITY, "patterns/#", URI_TYPE_PATTERNS_ID);
		URI_MATCHER.addURI(AUTHORITY, "reminders", URI_TYPE_REMINDERS);
		URI_MATCHER.addURI(AUTHORITY, "reminders/#", URI_TYPE_REMINDERS_ID);
		URI_MATCHER.addURI(AUTHORITY, "user_devices", URI_TYPE_USER_DEVICES);
		URI_MATCHER.addURI(AUTHORITY, "user_devices/#", URI_TYPE_USER_DEVICES_ID);
		URI_MATCHER.addURI(AUTHORITY, "user_events", URI_TYPE_USER_EVENTS);
		URI_MATCHER.addURI(AUTHORITY, "user_events/#", URI_TYPE_USER_EVENTS_ID);
		URI_MATCHER.addURI(AUTHORITY, "user_notes", URI_TYPE_USER_NOTES);
		URI_MATCHER.addURI(AUTHORITY, "user_notes/#", URI_TYPE_USER_NOTES_ID);
		URI_MATCHER.addURI(AUTHORITY, "user_ranges", URI_TYPE_USER_RANGES);
		URI_MATCHER.addURI(AUTHORITY, "user_ranges/#", URI_TYPE_USER_RANGES_ID);
		URI_MATCHER.addURI(AUTHORITY, "user_reminders", URI_TYPE_USER_REMINDERS);
		URI_MATCHER.addURI(AUTHORITY, "user_reminders/#", URI_TYPE_USER_REMINDERS_ID);
		URI_MATCHER.addURI(AUTHORITY, "user_results", URI_TYPE_USER_RESULTS);
		URI_MATCHER.addURI(AUTHORITY, "user_results/#", URI_TYPE_USER_RESULTS_ID);
		URI_MATCHER.addURI(AUTHORITY, "user_transfers", URI_TYPE_USER_TRANSFERS);
		URI_MATCHER.addURI(AUTHORITY, "user_transfers/#", URI_TYPE_USER_TRANSFERS_ID);
		URI_MATCHER.addURI(AUTHORITY, "users", URI_TYPE_USERS);
		URI_MATCHER.addURI(AUTHORITY, "users/#", URI_TYPE_USERS_ID);
        URI_MATCHER.addURI(AUTHORITY, "country", URI_TYPE_COUNTRY);
        URI_MATCHER.addURI(AUTHORITY, "country/#", URI_TYPE_COUNTRY_ID);
        URI_MATCHER.addURI(AUTHORITY, "languages", URI_TYPE_LANGUAGE);
        URI_MATCHER.addURI(AUTHORITY, "languages/#", URI_TYPE_LANGUAGE_ID);
        URI_MATCHER.addURI(AUTHORITY, "country_languages", URI_TYPE_COUNTRY_LANGUAGE);
        URI_MATCHER.addURI(AUTHORITY, "country_languages/#", URI_TYPE_COUNTRY_LANGUAGE_ID);
        URI_MATCHER.addURI(AUTHORITY, "office", URI_TYPE_OFFICE);
        URI_MATCHER.addURI(AUTHORITY, "office/#", URI_TYPE_OFFICE_ID);
	}

	/**
	 * Created in onCreate and used by every read and write below.
	 */
	private CedarSQLiteOpenHelper mCedarSQLiteOpenHelper;

    @Override
    public boolean onCreate() {
        // The database itself is only requested later, through getWritableDatabase or
        // getReadableDatabase in each operation; returning true reports that the provider loaded.
        mCedarSQLiteOpenHelper = CedarSQLiteOpenHelper.newInstance(getContext());
        return true;
    }

    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

    @Override
    public String getType(Uri uri) {
        // Example: ".../users/5" matches URI_TYPE_USERS_ID and yields
        // "vnd.android.cursor.item/users", while ".../users" yields
        // "vnd.android.cursor.dir/users".
        final int match = URI_MATCHER.match(uri);
        String type;

        switch (match) {

        	case URI_TYPE_ACTIVITY_INTENSITY: {
        		type = TYPE_CURSOR_DIR + "activity_intensity";
        		break;

        	} case URI_TYPE_ACTIVITY_INTENSITY_ID: {
        		type = TYPE_CURSOR_ITEM + "activity_intensity";
        		break;

        	} case URI_TYPE_MEAL_TAGS: {
        		type = TYPE_CURSOR_DIR + "meal_tags";
        		break;

        	} case URI_TYPE_MEAL_TAGS_ID: {
        		type = TYPE_CURSOR_ITEM + "meal_tags";
        		break;

        	} case URI_TYPE_MEDICATION_TYPES: {
        		type = TYPE_CURSOR_DIR + "medication_types";
        		break;

        	} case URI_TYPE_MEDICATION_TYPES_ID: {
        		type = TYPE_CURSOR_ITEM + "medication_types";
        		break;

        	} case URI_TYPE_PATTERNS: {
        		type = TYPE_CURSOR_DIR + "patterns";
        		break;

        	} case URI_TYPE_PATTERNS_ID: {
        		type = TYPE_CURSOR_ITEM + "patterns";
        		break;

        	} case URI_TYPE_REMINDERS: {
        		type = TYPE_CURSOR_DIR + "reminders";
        		break;

        	} case URI_TYPE_REMINDERS_ID: {
        		type = TYPE_CURSOR_ITEM + "reminders";
        		break;

        	} case URI_TYPE_USER_DEVICES: {
        		type = TYPE_CURSOR_DIR + "user_devices";
        		break;

        	} case URI_TYPE_USER_DEVICES_ID: {
        		type = TYPE_CURSOR_ITEM + "user_devices";
        		break;

        	} case URI_TYPE_USER_EVENTS: {
        		type = TYPE_CURSOR_DIR + "user_events";
        		break;

        	} case URI_TYPE_USER_EVENTS_ID: {
        		type = TYPE_CURSOR_ITEM + "user_events";
        		break;

        	} case URI_TYPE_USER_NOTES: {
        		type = TYPE_CURSOR_DIR + "user_notes";
        		break;

        	} case URI_TYPE_USER_NOTES_ID: {
        		type = TYPE_CURSOR_ITEM + "user_notes";
        		break;

        	} case URI_TYPE_USER_RANGES: {
        		type = TYPE_CURSOR_DIR + "user_ranges";
        		break;

        	} case URI_TYPE_USER_RANGES_ID: {
        		type = TYPE_CURSOR_ITEM + "user_ranges";
        		break;

        	} case URI_TYPE_USER_REMINDERS: {
        		type = TYPE_CURSOR_DIR + "user_reminders";
        		break;

        	} case URI_TYPE_USER_REMINDERS_ID: {
        		type = TYPE_CURSOR_ITEM + "user_reminders";
        		break;

        	} case URI_TYPE_USER_RESULTS: {
        		type = TYPE_CURSOR_DIR + "user_results";
        		break;

        	} case URI_TYPE_USER_RESULTS_ID: {
        		type = TYPE_CURSOR_ITEM + "user_results";
        		break;

        	} case URI_TYPE_USER_TRANSFERS: {
        		type = TYPE_CURSOR_DIR + "user_transfers";
        		break;

        	} case URI_TYPE_USER_TRANSFERS_ID: {
        		type = TYPE_CURSOR_ITEM + "user_transfers";
        		break;

        	} case URI_TYPE_USERS: {
        		type = TYPE_CURSOR_DIR + "users";
        		break;

        	} case URI_TYPE_USERS_ID: {
        		type = TYPE_CURSOR_ITEM + "users";
        		break;

        	} case URI_TYPE_COUNTRY: {
        		type = TYPE_CURSOR_DIR + "country";
        		break;

        	} case URI_TYPE_COUNTRY_ID: {
        		type = TYPE_CURSOR_ITEM + "country";
        		break;

        	} case URI_TYPE_LANGUAGE: {
        		type = TYPE_CURSOR_DIR + "languages";
        		break;

        	} case URI_TYPE_LANGUAGE_ID: {
        		type = TYPE_CURSOR_ITEM + "languages";
        		break;

        	} case URI_TYPE_COUNTRY_LANGUAGE: {
        		type = TYPE_CURSOR_DIR + "country_languages";
        		break;

        	} case URI_TYPE_COUNTRY_LANGUAGE_ID: {
        		type = TYPE_CURSOR_ITEM + "country_languages";
        		break;

        	} case URI_TYPE_OFFICE: {
        		type = TYPE_CURSOR_DIR + "office";
        		break;

        	} case URI_TYPE_OFFICE_ID: {
        		type = TYPE_CURSOR_ITEM + "office";
        		break;

        	} default: {
        		// Unmatched URIs give null here instead of the IllegalArgumentException that
        		// getQueryParams throws.
        		type = null;
        	}
        }

        return type;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
    	// Stays null when the insert returns -1; insertOrThrow throws SQLException on a failed
    	// insert instead.
    	Uri res = null;

        // Only the table is used, so the id in a single-row URI is ignored and the row gets
        // whatever id the values or the database assign.
        String table = getQueryParams(uri, null).table;
		long id = mCedarSQLiteOpenHelper.getWritableDatabase().insertOrThrow(table, null, values);
		if(id != -1) {
			String notify = uri.getQueryParameter(QUERY_NOTIFY);
			if(notify == null || "true".equals(notify)) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
			// Appends the new row id to the path, e.g. ".../users" with id 42 becomes
			// ".../users/42".
			res = uri.buildUpon().appendEncodedPath(String.valueOf(id)).build();
		}

        return res;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        // All rows are inserted in one transaction; db.insert returns -1 on a failed row instead
        // of throwing, so failed rows are skipped and the result counts only successes, e.g. 5
        // values with 1 rejected returns 4.
        String table = getQueryParams(uri, null).table;
		int res = 0;
		SQLiteDatabase db = mCedarSQLiteOpenHelper.getWritableDatabase();
		db.beginTransaction();

		try {
			for(ContentValues v : values) {
				long id = db.insert(table, null, v);
				// When another thread is waiting for the database this may end the transaction,
				// committing the rows inserted so far, and start a new one.
				db.yieldIfContendedSafely();

				if(id != -1) {
					res++;
				}
			}

			// Marks the transaction successful so endTransaction commits; if an exception escapes
			// the loop, this line is skipped and endTransaction rolls back the open transaction.
			db.setTransactionSuccessful();

		} finally {
			db.endTransaction();
		}

		// Observers are notified once for the whole batch, and only if at least one row was
		// inserted.
		if(res != 0) {
			String notify = uri.getQueryParameter(QUERY_NOTIFY);
			if(notify == null || "true".equals(notify)) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}

		return res;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The row id is inlined as a literal and not as "?", so the caller's selectionArgs still
        // line up with the placeholders in its own selection.
        QueryParams queryParams = getQueryParams(uri, selection);
		int res = mCedarSQLiteOpenHelper.getWritableDatabase().update(queryParams.table, values, queryParams.selection, selectionArgs);
		if(res != 0) {
			String notify = uri.getQueryParameter(QUERY_NOTIFY);
			if(notify == null || "true".equals(notify)) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}
		return res;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        QueryParams queryParams = getQueryParams(uri, selection);
		// With a collection URI and a null selection the where clause is null, and
		// SQLiteDatabase.delete then removes every row of the table.
		int res = mCedarSQLiteOpenHelper.getWritableDatabase().delete(queryParams.table, queryParams.selection, selectionArgs);
		if(res != 0) {
			String notify = uri.getQueryParameter(QUERY_NOTIFY);
			if(notify == null || "true".equals(notify)) {
				getContext().getContentResolver().notifyChange(uri, null);
			}
		}
		return res;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {

        // The HAVING clause below is always null, so only grouping can be requested through the
        // URI.
        String groupBy = uri.getQueryParameter(QUERY_GROUP_BY);
        QueryParams queryParams = getQueryParams(uri, selection);
		Cursor res = mCedarSQLiteOpenHelper.getReadableDatabase()
                .query(queryParams.table, projection, queryParams.selection,
                selectionArgs, groupBy, null, sortOrder == null ? queryParams.orderBy : sortOrder);
		// Registers the URI on the cursor so that observers of the cursor can be told when data
		// under this URI changes.
		res.setNotificationUri(getContext().getContentResolver(), uri);
		return res;
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
		// Defers to the base implementation, which applies each operation in turn through this
		// provider's own insert, update and delete; no transaction is opened around the batch
		// here.
		return super.applyBatch(operations);
	}

    /**
     * Returns the QueryParams for a given Uri.
     */
	private QueryParams getQueryParams(Uri uri, String selection) {
		QueryParams res = new QueryParams();
    	String id = null;
    	int matchedId = URI_MATCHER.match(uri);
        switch (matchedId) {

        	case URI_TYPE_ACTIVITY_INTENSITY:
        	case URI_TYPE_ACTIVITY_INTENSITY_ID: {
        		res.table = "activity_intensity";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_MEAL_TAGS:
        	case URI_TYPE_MEAL_TAGS_ID: {
        		res.table = "meal_tags";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_MEDICATION_TYPES:
        	case URI_TYPE_MEDICATION_TYPES_ID: {
        		res.table = "medication_types";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_PATTERNS:
        	case URI_TYPE_PATTERNS_ID: {
        		res.table = "patterns";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_REMINDERS:
        	case URI_TYPE_REMINDERS_ID: {
        		res.table = "reminders";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_USER_DEVICES:
        	case URI_TYPE_USER_DEVICES_ID: {
        		res.table = "user_devices";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_USER_EVENTS:
        	case URI_TYPE_USER_EVENTS_ID: {
        		res.table = "user_events";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_USER_NOTES:
        	case URI_TYPE_USER_NOTES_ID: {
        		res.table = "user_notes";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_USER_RANGES:
        	case URI_TYPE_USER_RANGES_ID: {
        		res.table = "user_ranges";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_USER_REMINDERS:
        	case URI_TYPE_USER_REMINDERS_ID: {
        		res.table = "user_reminders";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_USER_RESULTS:
        	case URI_TYPE_USER_RESULTS_ID: {
        		res.table = "user_results";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_USER_TRANSFERS:
        	case URI_TYPE_USER_TRANSFERS_ID: {
        		res.table = "user_transfers";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_USERS:
        	case URI_TYPE_USERS_ID: {
        		res.table = "users";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_COUNTRY:
        	case URI_TYPE_COUNTRY_ID: {
        		res.table = "country";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_LANGUAGE:
        	case URI_TYPE_LANGUAGE_ID: {
        		res.table = "languages";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_COUNTRY_LANGUAGE:
        	case URI_TYPE_COUNTRY_LANGUAGE_ID: {
        		res.table = "country_languages";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} case URI_TYPE_OFFICE:
        	case URI_TYPE_OFFICE_ID: {
        		res.table = "office";
		        res.orderBy = BaseColumns._ID;
        		break;

        	} default: {
        		// This makes insert, bulkInsert, update, delete and query throw for any URI the
        		// matcher does not recognise.
        		throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
        	}
		}
    	// Collection codes have no case here, so id stays null for them; the "#" pattern ensures
    	// the last segment is all digits before it is inlined into SQL.
    	switch (matchedId) {
            case URI_TYPE_ACTIVITY_INTENSITY_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_MEAL_TAGS_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_MEDICATION_TYPES_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_PATTERNS_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_REMINDERS_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_USER_DEVICES_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_USER_EVENTS_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_USER_NOTES_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_USER_RANGES_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_USER_REMINDERS_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_USER_RESULTS_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_USER_TRANSFERS_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_USERS_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_COUNTRY_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_LANGUAGE_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_COUNTRY_LANGUAGE_ID: {
                id = uri.getLastPathSegment();
                break;
            }
            case URI_TYPE_OFFICE_ID: {
                id = uri.getLastPathSegment();
                break;
            }
        }
		if(id != null) {
			if(selection != null) {
				// The parentheses keep a caller clause such as "a=1 or b=2" inside the id
				// restriction, giving "_id=7 and (a=1 or b=2)".
				res.selection = BaseColumns._ID + "=" + id + " and (" + selection + ")";
			} else {
				res.selection = BaseColumns._ID + "=" + id;
			}
		} else {
			// For collection URIs the caller's selection passes through unchanged, including null.
			res.selection = selection;
		}
		return res;
    }

    /**
     * Used by {@link #getQueryParams(Uri, String)} to build the query.
     */
    private static class QueryParams {
		public String table;
		public String selection;
		public String orderBy;
	}
}
