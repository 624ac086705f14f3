/*
 * Posts a subscribe request to a localized service and merges the returned readings into the local
 * database. doInBackground builds a JSON body from the stored last sync time and a start date one
 * year back, sends it with the credentials token, and on a content response hands the parsed
 * result to parseResponse; other outcomes become a one-item error list. parseResponse applies the
 * parser's queued glucose and event operations in one content provider batch, replacing them with
 * updates for ids already stored once a first web sync has happened, then rewrites the target
 * ranges. mHadSuccess, mResponseErrors and mCredentials carry state from the background step to
 * onPostExecute, which reports to the listener and broadcasts a pattern update on success.
 */
package com.fenvevik.reveal.controller.sync;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvevik.reveal.contentprovider.CedarSQLiteOpenHelper;
import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.dao.GlucoseDao;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.dao.UserEventsDao;
import com.fenvevik.reveal.entity.OTREvent;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.RestClientTokenManager;
import com.fenvevik.reveal.manager.parser.ParserFactory;
import com.fenvevik.reveal.manager.parser.ParserResult;
import com.fenvevik.reveal.utils.CommonUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes Credentials as the execute argument and yields whether the subscribe succeeded; only the
 * first argument is read.
 */
public class SubscribeAsyncTask extends AsyncTask<Credentials, Integer, Boolean> {

  /* TAGs for the JSON return */
  public static final String TAG_RESULT = "result";

  public static final String TAG_USER = "user";
  public static final String TAG_ID = "id";
  public static final String TAG_LAST_KNOWN_TIME_OFFSET = "lastKnownTimeOffset";

  public static final String TAG_FOOD_READINGS = "foodReadings";
  public static final String TAG_LAST_SYNC_TIME = "lastSyncTime";

  public static final String TAG_BG_READINGS = "bgReadings";
  public static final String TAG_HEALTH_ATTRIBUTE_READINGS = "healthAttributeReadings";
  public static final String TAG_BOLUS_READINGS = "bolusReadings";

  public static final String TAG_TARGET_RANGES = "targetRanges";

  public static final String TAG_ACTIVE = "active";
  public static final String TAG_CREATED_BY = "createdBy";
  public static final String TAG_CREATED_DATE = "createdDate";
  public static final String TAG_LAST_UPDATED_BY = "lastUpdatedBy";
  public static final String TAG_LAST_UPDATED_DATE = "lastUpdatedDate";
  public static final String TAG_PUBLISHED_DATE = "publishedDate";

  public static final String TAG_PROFILES = "profiles";
  public static final String TAG_LOGIN_ID = "loginId";
  public static final String TAG_LOCALE = "locale";
  public static final String TAG_FIRST_NAME = "firstName";
  public static final String TAG_LAST_NAME = "lastName";
  public static final String TAG_EMAIL_ADDRESS = "emailAddress";
  public static final String TAG_BIRTH_DATE = "birthDate";
  public static final String TAG_LANGUAGE = "language";
  public static final String TAG_GENDER = "gender";
  public static final String TAG_FIRST_USE_COMPLETE = "firstUseComplete";
  public static final String TAG_SUB_ROLE = "subRole";

  public static final String TAG_START_DATE = "startDate";
  public static final String TAG_END_DATE = "endDate";

  private static final String TAG = SubscribeAsyncTask.class.getSimpleName();

  private OnPostExecuteSubscribeAsyncTaskListener<String> mListener;

  private Context mContext;

  /**
   * Stays false unless the subscribe parser reports true on a content response, and is forced back
   * to false by any exception in the request or in parseResponse.
   */
  private Boolean mHadSuccess = false;

  /**
   * Filled on every failing branch except one: a content response whose parse reports false leaves
   * it null, so the listener then receives null.
   */
  private ArrayList<ServerResponseError> mResponseErrors = null;

  private ParserFactory mFactory;

  private ResponseHttpHandler mResponseHttpHandler;

  // Cedar sync
  private SharedPreferences.Editor mSettingsPreferenceEditor;

  /**
   * Set in doInBackground and read again in onPostExecute to hand the token to the listener.
   */
  private Credentials mCredentials;

  /**
   * Constructor SubscribeAsyncTask
   *
   * @param context the context
   */
  public SubscribeAsyncTask(OnPostExecuteSubscribeAsyncTaskListener<String> listener,
      Context context) {
    super();

    mContext = context;
    mListener = listener;
    mResponseHttpHandler = new ResponseHttpHandler(context);
    // The editor is created once per task and is only used to clear the FIRST_SYNC_WEB flag.
    mSettingsPreferenceEditor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
    mFactory = new ParserFactory();
  }

  @Override
  protected Boolean doInBackground(Credentials... params) {
    // This read sits outside the try block, so calling execute with no arguments throws here
    // instead of producing an error list.
    mCredentials = params[0];

    String url = CountryManager.getInstance(mContext).getLocalizedURL().getSubscribeService();

    RestClientTokenManager restClient = new RestClientTokenManager(url, mCredentials, mContext,
        "authenticationToken");

    restClient.addHeader("Content-Type", "application/json; charset=utf-8");
    restClient.addHeader("authenticationToken", mCredentials.getToken());
    restClient.addHeader("userId", "");
    // The body is built before execute, so the last sync time sent is the value stored when the
    // task starts.
    restClient.setEntity(buildJSONRequest().toString());

    try {
      restClient.execute(CommunicationConstants.RequestMethod.POST);
      int responseCode = restClient.getResponseCode();

      // A matching status code alone is not success; the parser's boolean decides whether the
      // response is merged.
      if (responseCode == ResponseHttpHandler.RESPONSE_OK_WITHCONTENT) { // validation success
        ParserResult pR = mFactory.getParser(ParserFactory.PARSE_SERVER_SUBSCRIBE_RESPONSE)
            .parse(restClient.getReader(), mContext);
        mHadSuccess = pR.getBooleanValue();
        if (mHadSuccess) {
          parseResponse(pR);
        }
      } else if (responseCode == ResponseHttpHandler.RESPONSE_INVALID_CREDENTIALS) {
        ParserResult pR = mFactory.getParser(ParserFactory.PARSE_SERVER_ERROR)
            .parse(restClient.getReader());
        mResponseErrors = pR.getErrors();
      } else {
        // Any other status is turned into one error whose text ResponseHttpHandler looks up from
        // the code.
        mResponseErrors = assembleResponseErrorsList(String.valueOf(responseCode),
            mResponseHttpHandler.getError(String.valueOf(responseCode)));
      }
    } catch (Exception e) {
      // Code -3 covers every exception, including a ParseException thrown while writing data after
      // a successful response, so such a run is still reported as failed.
      mResponseErrors = assembleResponseErrorsList(String.valueOf(-3),
          mResponseHttpHandler.getError(String.valueOf(-3)));
      mHadSuccess = false;
      RLog.e(TAG, "" + e.getLocalizedMessage());
    }
    return mHadSuccess;
  }

  @Override
  protected void onPostExecute(Boolean subscribeResponse) {
    if (subscribeResponse) {
      mListener.finishSubscribeRequestWithSuccess(mCredentials.getToken());
      // Sent through LocalBroadcastManager, so only receivers registered inside this process see
      // it.
      Intent intent = new Intent("com.fenvevik.reveal.patternsNeedUpdate");
      LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    } else {
      mListener.finishSubscribeRequestWithErrors(mResponseErrors);
    }
  }

  /**
   * Builds the subscribe request body
   */
  private JSONObject buildJSONRequest() {
    JSONObject jsonSubscribeData = new JSONObject();
    try {
      // Defaults to 0 when nothing has been stored; this task never writes the value itself.
      Long lastSync = PreferenceManager.getDefaultSharedPreferences(mContext)
          .getLong("lastsync", 0);
      UtcCalendar calendarRevealCalendar = new UtcCalendar(false);
      // Moving the calendar back one year makes the start date exactly one year before now,
      // formatted by CommonUtil.getDateFormat(false).
      calendarRevealCalendar.add(Calendar.YEAR, -1); // Calculate last year
      jsonSubscribeData.put(TAG_START_DATE,
          CommonUtil.getDateFormat(false).format(calendarRevealCalendar.getTime()));
      jsonSubscribeData.put(TAG_END_DATE, "");
      jsonSubscribeData.put(TAG_LAST_SYNC_TIME, lastSync);
    } catch (JSONException e) {
      RLog.e(TAG, "" + e.getLocalizedMessage());
    }

    return jsonSubscribeData;
  }

  /**
   * Method parseResponse
   *
   * @throws java.text.ParseException
   */
  private void parseResponse(ParserResult parserResult) throws ParseException {

    GlucoseDao mGlucoseDao = new GlucoseDao(mContext);
    UserEventsDao mUserEventsDao = new UserEventsDao(mContext);
    RangeDao mTargetRangeDao = new RangeDao(mContext);

    ArrayList<ContentProviderOperation> ops =
        new ArrayList<ContentProviderOperation>();

    // The whole merge, including the queued operations, is skipped when the parser produced no OTR
    // events.
    if (parserResult.getOTREvents().size() > 0) {
      HashMap<String, Long> myIdHashMap = new HashMap<String, Long>();
      Cursor cursor = null;

      CedarSQLiteOpenHelper cedarSQLiteOpenHelper = CedarSQLiteOpenHelper.newInstance(mContext);
      SQLiteDatabase openHelper = cedarSQLiteOpenHelper.getReadableDatabase();

      // Get if is synced before, will update events instead of insert
      boolean firstSync =
          PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("FIRST_SYNC_WEB", true);
      // The flag defaults to true, so the first run applies the queued operations as they are and
      // then clears the flag; later runs first look up which incoming ids already exist.
      if (!firstSync) {

        String whereGlucose = mGlucoseDao.getClauseId(getIds(parserResult.getGlucoseOperations().keySet()));
        String whereEvent = mUserEventsDao.getClauseId(getIds(parserResult.getEventOperations().keySet()));

        String unionGlucose = "";
        String unionEvent = "";

        String union = "";

        // UNION is added only when both clauses are present; with glucose ids only, the query is
        // just the user_results select.
        if (whereGlucose.length() > 0 && whereEvent.length() > 0) {
          union = " UNION ";
        }

        // SELECT id, usertransferid FROM user_results WHERE ...
        if (whereGlucose.length() > 0) {
          // A UNION takes its column names from the first select, so when this part is present the
          // event rows also appear under usertransferid with the value 0.
          unionGlucose =
              "SELECT id, usertransferid FROM user_results WHERE " + whereGlucose;
        }

        // SELECT id, '0' FROM user_events WHERE ...
        if (whereEvent.length() > 0) {
          // When only events are queried, the second column is named '0',
          // getColumnIndex("usertransferid") returns -1, and every row keeps the default
          // structureId of 1.
          unionEvent =
              "SELECT id, '0' FROM user_events WHERE " + whereEvent;
        }

        String query = unionGlucose + union + unionEvent;

        cursor = openHelper.rawQuery(query, null);
        try {

        if (cursor != null) {
          if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
              String id = cursor.getString(cursor.getColumnIndex("id"));
              int position = cursor.getColumnIndex("usertransferid");
              Long structureId = 1L;
              // The transfer column, when present, is at index 1, so the test is true only when
              // that column name exists in the result.
              if (position > 0) {
                structureId = cursor.getLong(position);
              }
              // Both tables share one map from server id to local transfer id; a later row with
              // the same id overwrites the earlier value.
              myIdHashMap.put(id, structureId);
            } while (cursor.moveToNext());

            for (OTREvent event : parserResult.getOTREvents()) {
              // The user event is checked first, so an event carrying both parts is updated only
              // as a user event when that id matched.
              if (event.getUserEvent() != null
                  && myIdHashMap.containsKey(event.getUserEvent().getId())) {
                String id = event.getUserEvent().getId();
                ContentValues contentValues = mUserEventsDao.getUpdateUserEventCV(event.getUserEvent());
                ContentProviderOperation op =
                    ContentProviderOperation.newUpdate(UserEventsColumns.CONTENT_URI)
                        .withValues(contentValues).withSelection("id = ?",
                            new String[] {id}).withYieldAllowed(true).build();
                ops.add(op);
                // Removing the queued operation keeps the same id from being both updated and
                // re-applied when the remaining map values are appended below.
                parserResult.getEventOperations().remove(id);
              } else if (event.getGlucose() != null
                  && myIdHashMap.containsKey(event.getGlucose().getId())) {
                String id = event.getGlucose().getId();
                // The stored transfer id is passed on so the updated glucose values keep their
                // local link.
                long myId = myIdHashMap.get(id);
                ContentValues contentValues =
                    mGlucoseDao.getUpdatedGlucoseCV(event.getGlucose(), myId);
                ContentProviderOperation op =
                    ContentProviderOperation.newUpdate(UserResultsColumns.CONTENT_URI)
                        .withValues(contentValues).withSelection("id = ?",
                            new String[] {id}).withYieldAllowed(true).build();
                ops.add(op);
                parserResult.getGlucoseOperations().remove(id);
              }
            }
          }
          cursor.close();
        }
        } finally {
          // Only closes when the normal path did not, covering exceptions thrown inside the loop.
          if (cursor != null && !cursor.isClosed()) {
            cursor.close();
          }
        }
      } else {
        mSettingsPreferenceEditor.putBoolean("FIRST_SYNC_WEB", false);
        mSettingsPreferenceEditor.apply();
      }

      // Updates are built first, then the remaining glucose operations and finally the remaining
      // event operations, and the batch runs in that order.
      ops.addAll(parserResult.getGlucoseOperations().values());
      ops.addAll(parserResult.getEventOperations().values());

      if (ops.size() > 0) {
        try {
          // Batch failures are only logged, so the task still reports success to the listener.
          mContext.getContentResolver().applyBatch("com.fenvevik.reveal", ops);
        } catch (RemoteException e) {
          RLog.e(TAG, "" + e.getLocalizedMessage());
        } catch (OperationApplicationException e) {
          RLog.e(TAG, "" + e.getLocalizedMessage());
        }
      }
    }

    // Write target ranges values
    if (parserResult.getTargetRanges() != null) {
      RangeDao mRangeDao = new RangeDao(mContext);

      // The stored Range is read, changed and written back, so fields not set here keep their
      // current values.
      Range range = mRangeDao.get();

      range.setHighAfterMeal(parserResult.getTargetRanges().getPostMealHigh());
      range.setHighBeforeMeal(parserResult.getTargetRanges().getPreMealHigh());
      range.setLowBeforeMeal(parserResult.getTargetRanges().getPreMealLow());
      range.setLowAfterMeal(parserResult.getTargetRanges().getPostMealLow());

      // The overall low comes from the pre-meal low and the overall high from the post-meal high;
      // for example, a pre-meal low of 70 and a post-meal high of 180 give rangeLow 70 and
      // rangeHigh 180.
      range.rangeLow = parserResult.getTargetRanges().getPreMealLow();
      range.rangeHigh = parserResult.getTargetRanges().getPostMealHigh();

      mRangeDao.update(range);
    }
  }

  private String[] getIds(Set<String> set) {
    // The array is sized to the set, so toArray fills it in place; an empty set gives an empty
    // array.
    String[] ids = new String[set.size()];
    ids = set.toArray(ids);
    return ids;
  }

  /**
   * Method that assembles an ArrayList with ServerResponseError, handling one error
   *
   * @param errorCode        the error code string
   * @param resourceErrorMsg the error message string located in resources
   * @return serverResponseErrors the server response errors ArrayList
   */
  private ArrayList<ServerResponseError> assembleResponseErrorsList(String errorCode,
      String resourceErrorMsg) {
    // Wraps a single code and message so every failure path hands the listener the same list type.
    ArrayList<ServerResponseError> tempArrList = new ArrayList<ServerResponseError>();
    tempArrList.add(new ServerResponseError(errorCode, resourceErrorMsg));
    return tempArrList;
  }

  // called from calling class when it interacts with SubscribeAsyncTask.class
  public interface OnPostExecuteSubscribeAsyncTaskListener<K> {
    /**
     * This method is called when data processing has been successfully finished
     *
     * @param token the subscribe token
     */
    void finishSubscribeRequestWithSuccess(K token);

    /**
     * This method is called when data processing finished with errors
     *
     * @param errors the list of errors
     */
    void finishSubscribeRequestWithErrors(ArrayList<ServerResponseError> errors);
  }
}
