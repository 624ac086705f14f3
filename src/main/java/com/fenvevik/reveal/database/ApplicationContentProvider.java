/*
 * Exposes the app's SQLCipher database tables to other components through Android content URIs
 * under the authority com.fenvevik.reveal. Each URI is matched to a code, and buildTarget turns
 * that code into a table name plus a WHERE clause, so insert, bulkInsert, query, update and delete
 * all resolve tables the same way. An item URI ending in a numeric id adds an _id test in front of
 * any caller selection. Writes that change rows send a change notification on the request URI
 * unless the QUERY_NOTIFY parameter says otherwise, and query cursors watch that same URI so they
 * can refresh.
 */
package com.fenvevik.reveal.database;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

public class ApplicationContentProvider extends ContentProvider {
	/**
	 * Set in onCreate, which the framework calls before any other callback; every read or write
	 * below opens its database through this helper.
	 */
	private RevealDatabaseHelper dbHelper;
	/**
	 * Shared by all instances and filled once in the static block; buildTarget and getType both
	 * rely on the numbering it sets up.
	 */
	private static final UriMatcher uriMatcher;

	static {
		// NO_MATCH makes match return -1 for any unregistered path, which buildTarget rejects with
		// an exception and getType turns into null.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// Codes come in pairs: each even code is a whole table and the next odd code is a single
		// row of that table. The "#" wildcard matches only a numeric segment, so
		// "activity_intensity/12" gives 1 but "activity_intensity/abc" gives no match.
		uriMatcher.addURI("com.fenvevik.reveal", "activity_intensity", 0);
		uriMatcher.addURI("com.fenvevik.reveal", "activity_intensity/#", 1);
		uriMatcher.addURI("com.fenvevik.reveal", "meal_tags", 2);
		uriMatcher.addURI("com.fenvevik.reveal", "meal_tags/#", 3);
		uriMatcher.addURI("com.fenvevik.reveal", "medication_types", 4);
		uriMatcher.addURI("com.fenvevik.reveal", "medication_types/#", 5);
		uriMatcher.addURI("com.fenvevik.reveal", "patterns", 6);
		uriMatcher.addURI("com.fenvevik.reveal", "patterns/#", 7);
		uriMatcher.addURI("com.fenvevik.reveal", "reminders", 8);
		uriMatcher.addURI("com.fenvevik.reveal", "reminders/#", 9);
		uriMatcher.addURI("com.fenvevik.reveal", "user_devices", 10);
		uriMatcher.addURI("com.fenvevik.reveal", "user_devices/#", 11);
		uriMatcher.addURI("com.fenvevik.reveal", "user_events", 12);
		uriMatcher.addURI("com.fenvevik.reveal", "user_events/#", 13);
		uriMatcher.addURI("com.fenvevik.reveal", "user_notes", 14);
		uriMatcher.addURI("com.fenvevik.reveal", "user_notes/#", 15);
		uriMatcher.addURI("com.fenvevik.reveal", "user_ranges", 16);
		uriMatcher.addURI("com.fenvevik.reveal", "user_ranges/#", 17);
		uriMatcher.addURI("com.fenvevik.reveal", "user_reminders", 18);
		uriMatcher.addURI("com.fenvevik.reveal", "user_reminders/#", 19);
		uriMatcher.addURI("com.fenvevik.reveal", "user_results", 20);
		uriMatcher.addURI("com.fenvevik.reveal", "user_results/#", 21);
		uriMatcher.addURI("com.fenvevik.reveal", "user_transfers", 22);
		uriMatcher.addURI("com.fenvevik.reveal", "user_transfers/#", 23);
		uriMatcher.addURI("com.fenvevik.reveal", "users", 24);
		uriMatcher.addURI("com.fenvevik.reveal", "users/#", 25);
        // Adding a table takes a new even/odd code pair here plus matching cases in both switches
        // of buildTarget and in getType; a code missing from buildTarget is rejected there.
        uriMatcher.addURI("com.fenvevik.reveal", "country", 26);
        uriMatcher.addURI("com.fenvevik.reveal", "country/#", 27);
        uriMatcher.addURI("com.fenvevik.reveal", "languages", 28);
        uriMatcher.addURI("com.fenvevik.reveal", "languages/#", 29);
        uriMatcher.addURI("com.fenvevik.reveal", "country_languages", 30);
        uriMatcher.addURI("com.fenvevik.reveal", "country_languages/#", 31);
        uriMatcher.addURI("com.fenvevik.reveal", "office", 32);
        uriMatcher.addURI("com.fenvevik.reveal", "office/#", 33);
        uriMatcher.addURI("com.fenvevik.reveal", "user_a1c", 34);
        uriMatcher.addURI("com.fenvevik.reveal", "user_a1c/#", 35);
        uriMatcher.addURI("com.fenvevik.reveal", "user_settings", 36);
        uriMatcher.addURI("com.fenvevik.reveal", "user_settings/#", 37);
        uriMatcher.addURI("com.fenvevik.reveal", "user_goal_settings", 38);
        uriMatcher.addURI("com.fenvevik.reveal", "user_goal_settings/#", 39);
        uriMatcher.addURI("com.fenvevik.reveal", "mentor_tips", 40);
        uriMatcher.addURI("com.fenvevik.reveal", "mentor_tips/#", 41);
	}

    /**
     * Result of resolving a URI: the target table, the final WHERE clause and the key column used
     * for id filters and default ordering.
     */
    private static class TableQuery {
        public String table;
        /**
         * Caller selection merged with any id filter; null means no WHERE clause, so every row of
         * the table is affected.
         */
        public String selection;
        public String idColumn;
    }

    /**
     * Throws IllegalArgumentException for an unknown URI, so every CRUD method fails fast before
     * touching the database.
     */
    private TableQuery buildTarget(Uri uri, String selection) {
		TableQuery q = new TableQuery();
        int matchResult = uriMatcher.match(uri);

		// Both codes of a pair fall through to the same table, so an item URI and its table URI
		// resolve to one table and differ only in the id filter added below.
		switch (matchResult) {
			case 0: // content://<authority>/activity_intensity, table
			case 1: // content://<authority>/activity_intensity/<id>, single row
				q.table = "activity_intensity";
				q.idColumn = "_id";
				break;
			case 2: // content://<authority>/meal_tags, table
			case 3: // content://<authority>/meal_tags/<id>, single row
				q.table = "meal_tags";
				q.idColumn = "_id";
				break;
			case 4: // content://<authority>/medication_types, table
			case 5: // content://<authority>/medication_types/<id>, single row
				q.table = "medication_types";
				q.idColumn = "_id";
				break;
			case 6: // content://<authority>/patterns, table
			case 7: // content://<authority>/patterns/<id>, single row
				q.table = "patterns";
				q.idColumn = "_id";
				break;
			case 8: // content://<authority>/reminders, table
			case 9: // content://<authority>/reminders/<id>, single row
				q.table = "reminders";
				q.idColumn = "_id";
				break;
			case 10: // content://<authority>/user_devices, table
			case 11: // content://<authority>/user_devices/<id>, single row
				q.table = "user_devices";
				q.idColumn = "_id";
				break;
			case 12: // content://<authority>/user_events, table
			case 13: // content://<authority>/user_events/<id>, single row
				q.table = "user_events";
				q.idColumn = "_id";
				break;
			case 14: // content://<authority>/user_notes, table
			case 15: // content://<authority>/user_notes/<id>, single row
				q.table = "user_notes";
				q.idColumn = "_id";
				break;
			case 16: // content://<authority>/user_ranges, table
			case 17: // content://<authority>/user_ranges/<id>, single row
				q.table = "user_ranges";
				q.idColumn = "_id";
				break;
			case 18: // content://<authority>/user_reminders, table
			case 19: // content://<authority>/user_reminders/<id>, single row
				q.table = "user_reminders";
				q.idColumn = "_id";
				break;
			case 20: // content://<authority>/user_results, table
			case 21: // content://<authority>/user_results/<id>, single row
				q.table = "user_results";
				q.idColumn = "_id";
				break;
			case 22: // content://<authority>/user_transfers, table
			case 23: // content://<authority>/user_transfers/<id>, single row
				q.table = "user_transfers";
				q.idColumn = "_id";
				break;
			case 24: // content://<authority>/users, table
			case 25: // content://<authority>/users/<id>, single row
				q.table = "users";
				q.idColumn = "_id";
				break;
            case 26: // content://<authority>/country, table
            case 27: // content://<authority>/country/<id>, single row
                q.table = "country";
                q.idColumn = "_id";
                break;
            case 28: // content://<authority>/languages, table
            case 29: // content://<authority>/languages/<id>, single row
                q.table = "languages";
                q.idColumn = "_id";
                break;
			case 30: // content://<authority>/country_languages, table
			case 31: // content://<authority>/country_languages/<id>, single row
				q.table = "country_languages";
				q.idColumn = "_id";
				break;
            case 32: // content://<authority>/office, table
            case 33: // content://<authority>/office/<id>, single row
                q.table = "office";
                q.idColumn = "_id";
                break;
            case 34: // content://<authority>/user_a1c, table
            case 35: // content://<authority>/user_a1c/<id>, single row
                q.table = "user_a1c";
                q.idColumn = "_id";
                break;
			case 36: // content://<authority>/user_settings, table
			case 37: // content://<authority>/user_settings/<id>, single row
				q.table = "user_settings";
				q.idColumn = "_id";
				break;
            case 38: // content://<authority>/user_goal_settings, table
            case 39: // content://<authority>/user_goal_settings/<id>, single row
                q.table = "user_goal_settings";
                q.idColumn = "_id";
                break;
            case 40: // content://<authority>/mentor_tips, table
            case 41: // content://<authority>/mentor_tips/<id>, single row
                q.table = "mentor_tips";
                q.idColumn = "_id";
                break;
			// Anything unregistered, including a match of -1, ends here.
			default:
				throw new IllegalArgumentException("The uri '" + uri + "' is not supported by this ContentProvider");
		}

		// Only odd codes name a row, so rowId stays null for table URIs and the caller selection
		// passes through unchanged.
		String rowId = null;
		switch (matchResult) {
			case 1: // content://<authority>/activity_intensity/<id>, single row
			case 3: // content://<authority>/meal_tags/<id>, single row
			case 5: // content://<authority>/medication_types/<id>, single row
			case 7: // content://<authority>/patterns/<id>, single row
			case 9: // content://<authority>/reminders/<id>, single row
			case 11: // content://<authority>/user_devices/<id>, single row
			case 13: // content://<authority>/user_events/<id>, single row
			case 15: // content://<authority>/user_notes/<id>, single row
			case 17: // content://<authority>/user_ranges/<id>, single row
			case 19: // content://<authority>/user_reminders/<id>, single row
			case 21: // content://<authority>/user_results/<id>, single row
			case 23: // content://<authority>/user_transfers/<id>, single row
			case 25: // content://<authority>/users/<id>, single row
            case 27:
            case 29:
			case 31:
            case 33:
            case 35:
            case 37:
            case 39:
            case 41:
				// Safe to splice into SQL as text because the "#" pattern guarantees this segment
				// is all digits.
				rowId = uri.getLastPathSegment();
				break;
		}

		if (rowId != null) {
			// The caller clause is wrapped in parentheses so an OR inside it cannot escape the id
			// test.
			if (selection != null)
			{
				// Example: users/42 with selection "name=?" gives "_id=42 and (name=?)", and
				// selectionArgs still bind to the caller's placeholders.
				q.selection = q.idColumn+"="+rowId + " and (" + selection+")";
			}
			else
				q.selection = q.idColumn+"="+rowId;
		} else {
			q.selection = selection;
		}

		return q;
	}

	/**
	 * The base class runs each operation in list order by calling this provider's insert, update
	 * or delete.
	 */
	@Override
	public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
		return super.applyBatch(operations);
	}

	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
		// Only the table is used, so an item URI inserts into the same table as its table URI and
		// its id is ignored.
		String table = buildTarget(uri, null).table;
		SQLiteDatabase db = dbHelper.openWritable();
		int recordCount = 0;

		// All rows go in one transaction, which also keeps the loop from committing once per row.
		db.beginTransaction();
		try {
			for (ContentValues v : values) {
				long id = db.insert(table, null, v);
				// If another thread is waiting for the database, this can commit the work so far
				// and start a new transaction.
				db.yieldIfContendedSafely();
				// A row that fails returns -1 and is skipped without aborting the rest; for
				// example, three values with one rejected return 2.
				if (id != -1)
					recordCount++;
			}
			// Marked successful even when some rows failed, so the rows that did insert are kept.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

		// No notification when nothing was inserted, so observers are not woken for no change.
		if (recordCount != 0) {
			// Absent or exactly "true" notifies; any other value, such as "false" or "TRUE",
			// suppresses the notification.
			String notify = uri.getQueryParameter("QUERY_NOTIFY");
			if (notify == null || "true".equals(notify))
				getContext().getContentResolver().notifyChange(uri, null);
		}
		return recordCount;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		TableQuery q = buildTarget(uri, selection);
		SQLiteDatabase db = dbHelper.openWritable();
		// Row count from the database; a delete with an item URI affects at most the one row whose
		// _id matches.
		int affected = db.delete(q.table, q.selection, selectionArgs);

		if (affected != 0) {
			String notify = uri.getQueryParameter("QUERY_NOTIFY");
			if (notify == null || "true".equals(notify))
				getContext().getContentResolver().notifyChange(uri, null);
		}
		return affected;
	}

	@Override
	public String getType(Uri uri) {
		// Returns "dir" types for even codes and "item" types for odd codes; the subtype is the
		// table name.
		switch(uriMatcher.match(uri)) {
			case 0: // content://<authority>/activity_intensity, table
				return "vnd.android.cursor.dir/activity_intensity";
			case 1: // content://<authority>/activity_intensity/<id>, single row
				return "vnd.android.cursor.item/activity_intensity";
			case 2: // content://<authority>/meal_tags, table
				return "vnd.android.cursor.dir/meal_tags";
			case 3: // content://<authority>/meal_tags/<id>, single row
				return "vnd.android.cursor.item/meal_tags";
			case 4: // content://<authority>/medication_types, table
				return "vnd.android.cursor.dir/medication_types";
			case 5: // content://<authority>/medication_types/<id>, single row
				return "vnd.android.cursor.item/medication_types";
			case 6: // content://<authority>/patterns, table
				return "vnd.android.cursor.dir/patterns";
			case 7: // content://<authority>/patterns/<id>, single row
				return "vnd.android.cursor.item/patterns";
			case 8: // content://<authority>/reminders, table
				return "vnd.android.cursor.dir/reminders";
			case 9: // content://<authority>/reminders/<id>, single row
				return "vnd.android.cursor.item/reminders";
			case 10: // content://<authority>/user_devices, table
				return "vnd.android.cursor.dir/user_devices";
			case 11: // content://<authority>/user_devices/<id>, single row
				return "vnd.android.cursor.item/user_devices";
			case 12: // content://<authority>/user_events, table
				return "vnd.android.cursor.dir/user_events";
			case 13: // content://<authority>/user_events/<id>, single row
				return "vnd.android.cursor.item/user_events";
			case 14: // content://<authority>/user_notes, table
				return "vnd.android.cursor.dir/user_notes";
			case 15: // content://<authority>/user_notes/<id>, single row
				return "vnd.android.cursor.item/user_notes";
			case 16: // content://<authority>/user_ranges, table
				return "vnd.android.cursor.dir/user_ranges";
			case 17: // content://<authority>/user_ranges/<id>, single row
				return "vnd.android.cursor.item/user_ranges";
			case 18: // content://<authority>/user_reminders, table
				return "vnd.android.cursor.dir/user_reminders";
			case 19: // content://<authority>/user_reminders/<id>, single row
				return "vnd.android.cursor.item/user_reminders";
			case 20: // content://<authority>/user_results, table
				return "vnd.android.cursor.dir/user_results";
			case 21: // content://<authority>/user_results/<id>, single row
				return "vnd.android.cursor.item/user_results";
			case 22: // content://<authority>/user_transfers, table
				return "vnd.android.cursor.dir/user_transfers";
			case 23: // content://<authority>/user_transfers/<id>, single row
				return "vnd.android.cursor.item/user_transfers";
			case 24: // content://<authority>/users, table
				return "vnd.android.cursor.dir/users";
			case 25: // content://<authority>/users/<id>, single row
				return "vnd.android.cursor.item/users";
            case 26: // content://<authority>/country, table
                return "vnd.android.cursor.dir/country";
            case 27: // content://<authority>/country/<id>, single row
                return "vnd.android.cursor.item/country";
            case 28: // content://<authority>/languages, table
                return "vnd.android.cursor.dir/languages";
            case 29: // content://<authority>/languages/<id>, single row
                return "vnd.android.cursor.item/languages";
			case 30: // content://<authority>/country_languages, table
				return "vnd.android.cursor.dir/country_languages";
			case 31: // content://<authority>/country_languages/<id>, single row
				return "vnd.android.cursor.item/country_languages";
            case 32: // content://<authority>/office, table
                return "vnd.android.cursor.dir/office";
            case 33: // content://<authority>/office/<id>, single row
                return "vnd.android.cursor.item/office";
            case 34: // content://<authority>/user_a1c, table
                return "vnd.android.cursor.dir/user_a1c";
            case 35: // content://<authority>/user_a1c/<id>, single row
                return "vnd.android.cursor.item/user_a1c";
			case 36: // content://<authority>/user_settings, table
				return "vnd.android.cursor.dir/user_settings";
			case 37: // content://<authority>/user_settings/<id>, single row
				return "vnd.android.cursor.item/user_settings";
            case 38: // content://<authority>/user_goal_settings, table
                return "vnd.android.cursor.dir/user_goal_settings";
            case 39: // content://<authority>/user_goal_settings/<id>, single row
                return "vnd.android.cursor.item/user_goal_settings";
            case 40: // content://<authority>/mentor_tips, table
                return "vnd.android.cursor.dir/mentor_tips";
            case 41: // content://<authority>/mentor_tips/<id>, single row
                return "vnd.android.cursor.item/mentor_tips";
		}
		// Unknown URIs give null here rather than the exception buildTarget throws.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The caller's ContentValues go straight to the table; no selection applies to an insert.
		String table = buildTarget(uri, null).table;
		SQLiteDatabase db = dbHelper.openWritable();
		// Failures throw instead of returning, so database errors reach the caller as exceptions.
		long id = db.insertOrThrow(table, null, values);
		if (id == -1) {
			return null;
		}
		else {
			String notify = uri.getQueryParameter("QUERY_NOTIFY");
			if (notify == null || "true".equals(notify))
				getContext().getContentResolver().notifyChange(uri, null);

			return uri.buildUpon().appendEncodedPath(String.valueOf(id)).build();
		}
	}

	@Override
	public boolean onCreate() {
		// Only fetches the helper; the database itself is opened later, per call, through
		// openReadable or openWritable.
		dbHelper = RevealDatabaseHelper.getInstance(getContext());
		// Returning true tells the framework the provider loaded.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// GROUP BY comes from a URI query parameter because the ContentProvider query signature
		// has no argument for it; null means no grouping.
		String groupBy = uri.getQueryParameter("QUERY_GROUP_BY");
		TableQuery q = buildTarget(uri, selection);
		SQLiteDatabase db = dbHelper.openReadable();
		// HAVING is always null, and with no sortOrder rows come back ordered by _id, so results
		// have a stable default order.
		Cursor c = db.query(q.table, projection, q.selection, selectionArgs, groupBy, null, sortOrder != null ? sortOrder : q.idColumn);
		// Ties the cursor to the request URI, so a notifyChange on that URI from insert, update or
		// delete lets observers requery.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Same resolution as delete: an item URI narrows the update to one _id on top of any
		// caller selection.
		TableQuery q = buildTarget(uri, selection);
		SQLiteDatabase db = dbHelper.openWritable();
		// Values are applied to every row that matches; the return value counts those rows.
		int affected = db.update(q.table, values, q.selection, selectionArgs);

		// Notifies only when at least one row changed, following the same QUERY_NOTIFY rule as the
		// other writes.
		if (affected != 0) {
			String notify = uri.getQueryParameter("QUERY_NOTIFY");
			if (notify == null || "true".equals(notify))
				getContext().getContentResolver().notifyChange(uri, null);
		}
		return affected;
	}

}
