/*
 * Builds a JSON upload from locally stored glucose readings, events, profile, target ranges and,
 * for progress reports, patterns and devices, then POSTs it in the background and reports the
 * outcome to a listener. The publish type chosen at construction picks the endpoint and headers,
 * the query window and which sections the body gets. doInBackground builds the body, sends it, and
 * parses either a publish result or a list of errors into fields. The main-thread callbacks then
 * read those fields to tell the listener about success, errors or cancellation. The instance is
 * single-use and holds that state between the background step and the callbacks.
 */
package com.fenvevik.reveal.controller.sync;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.contentprovider.tables.UserDevicesColumns;
import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserRangesColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserTransfersColumns;
import com.fenvevik.reveal.dao.DeviceDao;
import com.fenvevik.reveal.dao.GlucoseDao;
import com.fenvevik.reveal.dao.PatternsDao;
import com.fenvevik.reveal.dao.TransferDao;
import com.fenvevik.reveal.dao.UserEventsDao;
import com.fenvevik.reveal.entity.Device;
import com.fenvevik.reveal.entity.Glucose;
import com.fenvevik.reveal.entity.PublishResponse;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.entity.ServerResponseError;
import com.fenvevik.reveal.entity.TargetRanges;
import com.fenvevik.reveal.entity.User;
import com.fenvevik.reveal.entity.UserEvent;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.RestClientTokenManager;
import com.fenvevik.reveal.manager.parser.ParserFactory;
import com.fenvevik.reveal.utils.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task that publishes blood glucose readings and other events
 */
public class PublishAsyncTask extends AsyncTask<Credentials, Integer, Boolean> {

    private static final String TAG = PublishAsyncTask.class.getSimpleName();

    //Response
    private ArrayList<ServerResponseError> mResponseErrors = null;

    public static final String TAG_META = "meta";
    public static final String TAG_SOURCE_APP = "sourceApp";
    public static final String TAG_SOURCE_APP_VERSION = "sourceAppVersion";

    /**
     * JSON keys for the reading and event records and their fields; several are public, so other
     * classes may build or read the same payload.
     */
    public static final String TAG_BG_READINGS = "bgReadings";
    public static final String TAG_ID = "id";
    public static final String TAG_MEAL_TAG = "mealTag";
    public static final String TAG_VALUE = "value";
    public static final String TAG_UNITS = "units";
    public static final String TAG_READING_DATE = "readingDate";
    public static final String TAG_USER = "user";
    public static final String TAG_INJECTED_INSULIN_TYPE = "injectedInsulinType";
    private static final String TAG_METER_TYPE = "METERTYPES_ONETOUCHVERIOFLEX";
    public static final String TAG_ANNOTATION = "annotation";
    public static final String TAG_MANUAL = "manual";
    public static final String TAG_ACTIVE = "active";
    public static final String TAG_TARGET_RANGES = "targetRanges";
    public static final String TAG_CREATED_DATE = "createdDate";
    public static final String TAG_SYNC_TIME = "syncTime";

    public static final String TAG_PROFILE = "profile";
    public static final String TAG_GENDER = "gender";
    public static final String TAG_UOM = "uom";

    /**
     * Events are split by type into these three arrays: type 2 goes under food records, 3 under
     * bolus readings and 4 under health attributes.
     */
    public static final String TAG_FOOD_RECORDS = "foodRecords"; //carb
    public static final String TAG_BOLUS_READINGS = "bolusReadings"; //insulin
    public static final String TAG_HEALTH_ATTRIBUTES = "healthAttributes"; //activity

    public static final String TAG_HEALTH_ATTRIBUTES_VALUE = "healthAttributesValue";
    public static final String TAG_BOLUS_DELIVERED = "bolusDelivered";
    public static final String TAG_LAST_UPDATED_BY = "lastUpdatedBy";
    public static final String TAG_LAST_UPDATED_DATE = "lastUpdatedDate";
    public static final String TAG_HEALTH_ATTRIBUTES_LOOKUP = "healthAtributesLookup";
    public static final String TAG_EDITABLE = "editable";
    public static final String TAG_CARBOHYDRATES = "carbohydrates";

    public static final String TAG_BG_VALUE = "bgValue";
    public static final String TAG_EXTENDED_ATTRIBUTES = "extendedAttributes";

    /**
     * Gender values written into the profile section, chosen from the boolean preference read in
     * addProfileToJson.
     */
    private static final String TAG_VALUE_MALE = "M";
    private static final String TAG_VALUE_FEMALE = "F";

    //For Progress Report only
    private static final String TAG_DEVICES = "devices";
    /**
     * Keys written only on a progress report: the pattern list, the device list and the report's
     * start and end days.
     */
    private static final String TAG_PATTERNS = "patterns";
    private static final String TAG_START_DATE = "startDate";
    private static final String TAG_END_DATE = "endDate";

    private Context mContext;
    private Credentials mCredentials;
    /**
     * Gets exactly one callback per run: success, errors or cancel.
     */
    private OnPostExecutePublishAsyncTaskListener<String> mListener;
    /**
     * Used only by progress reports, where it sets how many days before today the report window
     * starts and how far back the readings query reaches.
     */
    private int mDaysToSync;
    private ResponseHttpHandler mResponseHttpHandler;
    /**
     * Fixed at construction and read by doInBackground, buildJSONRequest and onPostExecute, so all
     * three act on the same branch.
     */
    private PublishType mPublishType;
    private ParserFactory mFactory;
    /**
     * Stays null until a 200 response is parsed; getLastSyncTime and the progress-report success
     * path both read it.
     */
    private PublishResponse mPublishResult;

    /**
     * Interface that allows to customize actions after async task completion
     *
     * @param <K>
     */
    public interface OnPostExecutePublishAsyncTaskListener<K> {

        /**
         * Take over action after succesful publish request
         */
        void finishPublishRequestWithSuccess(K result);

        /**
         * Take over action after failed publish request
         *
         * @param responseErrors - error list
         */
        void finishPublishRequestWithErrors(ArrayList<ServerResponseError> responseErrors);

        /**
         * Take over action after cancelled request
         */
        void finishPublishRequestWithCancel();
    }

    /**
     * Inits task
     *
     * @param listener           - async task listener
     * @param context            - context
     * @param publishType        - publish type
     * @param aDaysToSync        - number of days to sync
     */
    public PublishAsyncTask(OnPostExecutePublishAsyncTaskListener<String> listener,
                            Context context, PublishType publishType, int aDaysToSync) {
        mContext = context;
        mListener = listener;
        mDaysToSync = aDaysToSync;
        // The handler turns a status code string into error text for the single-entry error lists.
        mResponseHttpHandler = new ResponseHttpHandler(context);
        mPublishType = publishType;
        mFactory = new ParserFactory();
    }

    // retrieve time in milliseconds
    public long getLastSyncTime() {
        // Only valid after doInBackground parsed a 200 response; before that the field is null and
        // this call throws.
        return mPublishResult.getLastSyncTime();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected Boolean doInBackground(Credentials... credentials) {
        // Starts false, so any path that does not reach a successful parse reports failure.
        boolean resultStatus = false;
        RestClient restClient = null;
        // Only the first credentials argument is used, and it is kept in a field because
        // onPostExecute later hands its token to the listener.
        mCredentials = credentials[0];
        switch (mPublishType) {
            case PUBLISH_ACCOUNT:
                String url = CountryManager.getInstance(mContext).getLocalizedURL().getPublishService();

                // An account publish sends the stored token as the authenticationToken header and
                // leaves uploadFor empty.
                restClient = new RestClientTokenManager(url, mCredentials,
                        mContext, "authenticationToken");
                restClient.addHeader("authenticationToken", mCredentials.getToken());
                restClient.addHeader("uploadFor", "");
                break;
            case PUBLISH_PROGRESS_REPORT:
                // A progress report goes to the share service without a token, but tagged with the
                // selected country's ISO code and the device language.
                url = CountryManager.getInstance(mContext).getLocalizedURL()
                        .getShareService();
                restClient = new RestClient(url);
                restClient.addHeader("country",
                        CountryManager.getInstance(mContext)
                                .getSelectedCountry().getIso());
                restClient.addHeader("language",
                        Locale.getDefault().getLanguage());
                break;
        }

        // If the task was cancelled while the client was set up, the body is never built and
        // nothing is sent.
        if (!isCancelled()) {
            restClient.addHeader("Content-Type", "application/json; charset=utf-8");
            // The whole body is built here on the background thread, so the content provider
            // queries in buildJSONRequest never run on the main thread.
            restClient.setEntity(this.buildJSONRequest(mDaysToSync).toString());
            try {
                restClient.execute(CommunicationConstants.RequestMethod.POST);
                int responseCode = restClient.getResponseCode();
                if (!isCancelled()) {
                    // if code 200 then consider it as a success
                    if (responseCode == ResponseHttpHandler.RESPONSE_OK_WITHCONTENT) {
                        // On 200 the body is parsed as a publish result. Success is then type !=
                        // PUBLISH_ACCOUNT | getBooleanValue(): a progress report always counts as
                        // success, and an account publish only when that value is true. Because |
                        // does not short-circuit, getBooleanValue() is called in both cases. An
                        // account result of false leaves mResponseErrors null, and the listener
                        // then gets null.
                        mPublishResult = (PublishResponse) mFactory
                                .getParser(ParserFactory.PARSE_SERVER_PUBLISH_RESPONSE).parse(restClient.getReader(), mContext, mPublishType);

                        // an account publish only succeeds when the response has some results
                        resultStatus = mPublishType != PublishType.PUBLISH_ACCOUNT | mPublishResult.getBooleanValue();
                    } else if (responseCode == ResponseHttpHandler.RESPONSE_INVALID_CREDENTIALS) {
                        // For the invalid-credentials status, the error list is parsed from the
                        // response body rather than built from a status code.
                        mResponseErrors = mFactory
                                .getParser(ParserFactory.PARSE_SERVER_ERROR).parse(restClient.getReader()).getErrors();
                    } else {
                        // Any other status becomes a one-element list whose code is the status and
                        // whose text comes from the handler.
                        mResponseErrors = assembleResponseErrorsList(String.valueOf(responseCode),
                                mResponseHttpHandler.getError(String.valueOf(responseCode)));
                    }
                }
            } catch (Exception e) {
                // Any exception while sending or parsing is reported under code -3, with text
                // looked up the same way as for an HTTP status.
                mResponseErrors = assembleResponseErrorsList(String.valueOf(-3),
                        mResponseHttpHandler.getError(String.valueOf(-3)));
                RLog.e(TAG, "" + e.getLocalizedMessage());
                resultStatus = false;
            }
        }

        // A cancel that arrives at any point, even after a successful response, forces a false
        // result.
        if (this.isCancelled()) {
            resultStatus = false;
        }

        return resultStatus;
    }


    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#onCancelled()
     */
    @Override
    protected void onCancelled(Boolean result) {
        // Tells the listener first, then hands over to the framework's default handling.
        mListener.finishPublishRequestWithCancel();
        super.onCancelled(result);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(Boolean result) {
        // Guards against a cancel racing with completion, so a cancelled task never reports
        // success or errors.
        if (this.isCancelled()) {
            mListener.finishPublishRequestWithCancel();
        } else if (result) {
            switch (mPublishType) {
                case PUBLISH_ACCOUNT:
                    // An account publish returns the credential token to the listener, not
                    // anything from the response.
                    mListener.finishPublishRequestWithSuccess(mCredentials.getToken());
                    break;
                case PUBLISH_PROGRESS_REPORT:
                    // A progress report returns the string value parsed from the response.
                    mListener.finishPublishRequestWithSuccess(mPublishResult.getStringValue());
                    break;
            }
        } else {
            // Errors may be null here, for example after an account publish whose 200 response
            // gave false.
            mListener.finishPublishRequestWithErrors(mResponseErrors);
        }
    }

    /**
     * Never throws: a JSON or package-lookup failure is logged, and whatever was added before it
     * is returned. Every cursor opened along the way is closed after it is read.
     */
    private JSONObject buildJSONRequest(int aDaysToSync) {
        JSONObject jsonSyncData = new JSONObject();

        try {
            //Setup for sub cursors
            Cursor bgCursor = null;
            Cursor userEventsCursor = null;
            TargetRanges mTargetRanges;

            // The target-range cursor is opened before the branch, and read and closed only at the
            // end of the method.
            Cursor targetRanges = mContext.getContentResolver().query(UserRangesColumns.CONTENT_URI,
                    null, null, null, null);

            // Static Meta data
            String version = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
            // Every request starts with a meta section naming the source app and the installed
            // version name. The lastsync preference read next defaults to 0 when it has never been
            // stored.
            JSONObject jsonMeta = new JSONObject();
            jsonMeta.put(TAG_SOURCE_APP, "REVEAL_MOBILE");
            jsonMeta.put(TAG_SOURCE_APP_VERSION, version);
            jsonSyncData.put(TAG_META, jsonMeta);

            //Last updated values
            long lastSyncTime = PreferenceManager.getDefaultSharedPreferences(
                    mContext).getLong("lastsync", 0);

            //Decide on format of JSON
            switch (mPublishType) {
                // A regular sync sends only readings and events matched by the since-last-sync
                // clauses, newest recorded first, plus the profile if the gender setting changed
                // after the last sync.
                case PUBLISH_ACCOUNT: // regular sync

                    //Meters are not included in the sync

                    //For Blood Glucose
                    bgCursor = mContext.getContentResolver().query(
                            UserResultsColumns.CONTENT_URI, null,
                            GlucoseDao.getReadingsAndUpdatesSinceTimeClause(lastSyncTime), null, "daterecorded DESC");

                    //For events (food, insulin, exercise)
                    userEventsCursor = mContext.getContentResolver().query(
                            UserEventsColumns.CONTENT_URI, null,
                            UserEventsDao.getReadingsAndUpdatesSinceTimeClause(lastSyncTime), null, "daterecorded DESC");

                    //Profile
                    long profileLastUpdated = PreferenceManager
                            .getDefaultSharedPreferences(mContext).getLong("ABOUT_ME_GENDER_LAST_UPDATED", 0);
                    // Strict comparison: with both values at their default of 0, no profile is
                    // sent.
                    if (lastSyncTime < profileLastUpdated) {
                        jsonSyncData = addProfileToJson(jsonSyncData, profileLastUpdated);
                    }

                    break;

                // A share request builds a report window ending at 23:59:59 today and starting at
                // midnight aDaysToSync - 1 days earlier. For aDaysToSync = 14, the start is 13
                // days before today.
                case PUBLISH_PROGRESS_REPORT:	//Share
                    //Date Info if using 'Send Reports'
                    SimpleDateFormat fmt = CommonUtil.getDateFormat(true);

                    UtcCalendar calendar = new UtcCalendar(true);
                    // Keeps today's date but sets the time to the last second of the day before
                    // formatting the end date.
                    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59, 59);

                    jsonSyncData.put(TAG_END_DATE, fmt.format(calendar.getTime()));

                    // The offset is days - 1 because today counts as the first day. With 1 day,
                    // the start and end fall on the same day.
                    calendar.add(Calendar.DAY_OF_MONTH, -(aDaysToSync - 1));

                    // Sets the start day to midnight, so the whole first day is covered.
                    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                    jsonSyncData.put(TAG_START_DATE, fmt.format(calendar.getTime()));

                    //Readings are sent for a whole year back from today
                    int subtractDays = 365 - aDaysToSync;
                    // Moves back a further 365 - aDaysToSync days. For 14 days that is 351 more,
                    // which puts the cutoff at midnight 364 days before today: 365 calendar days
                    // including today. The report start date already sent is not affected.
                    calendar.add(Calendar.DAY_OF_MONTH, -subtractDays);

                    // This one cutoff bounds both the readings query and the events query, which
                    // are ordered by reading date rather than recorded date.
                    long calendarInMilli = calendar.getTimeInMillis();

                    bgCursor = mContext.getContentResolver().query(
                            UserResultsColumns.CONTENT_URI, null,
                            GlucoseDao.getReadingsSinceTimeClause(calendarInMilli), null, "readingdate DESC");

                    //For events (food, insulin, exercise)
                    userEventsCursor = mContext.getContentResolver().query(
                            UserEventsColumns.CONTENT_URI, null,
                            UserEventsDao.getReadingsSinceTimeClause(calendarInMilli), null, "readingdate DESC");

                    // The cursor from the top of the method is closed before the field is given a
                    // new cursor on the same table, so only one is ever left open.
                    if (targetRanges != null) {
                        targetRanges.close();
                    }
                    targetRanges = mContext.getContentResolver().query(UserRangesColumns.CONTENT_URI,
                            null, null, null, null);

                    //Add profile data
                    jsonSyncData = addProfileToJson(jsonSyncData, null);

                    //Add Patterns
                    PatternsDao patterns = new PatternsDao(mContext);
                    // The profile, the pattern list, the device list and the unit of measure are
                    // added on every progress report, whatever the last sync time.
                    jsonSyncData.put(TAG_PATTERNS, patterns.getPatternsJSON());

                    //Devices
                    jsonSyncData = addDevicesToJson(jsonSyncData);

                    //Add UOM
                    String sUOM;
                    // The unit label is read from string resources for whichever unit the build
                    // settings mark as active.
                    if (BuildSettingsGlobals.getInstance(mContext).isMGDL()) {
                        sUOM = mContext.getResources().getString(R.string.app_common_mgdl);
                    } else {
                        sUOM = mContext.getResources().getString(R.string.app_common_mmol);
                    }
                    jsonSyncData.put(TAG_UOM, sUOM);
                    break;
            }

			/******************************
             * Construct JSON
			 ******************************/

            if (bgCursor != null) {
                // An empty result adds no bgReadings key at all. Such a key may still be added
                // below in the events section.
                if (bgCursor.getCount() != 0) {

                    //Setup for blood glucose
                    Device meter = null;
                    // Remembers the previous row's transfer id so the meter lookup can be skipped
                    // while consecutive rows share a transfer. The start value of 0 means the
                    // first row is looked up unless its id is 0.
                    long transferId = 0;
                    long newTransferId;
                    DeviceDao deviceDao = new DeviceDao(mContext);

                    Glucose bloodGlucose;
                    JSONArray jsonArray = new JSONArray();

                    //Loop through
                    bgCursor.moveToFirst();
                    // The do/while pattern only works because the cursor was checked to be
                    // non-empty and moved to the first row.
                    do {

                        bloodGlucose = new Glucose();
                        bloodGlucose.setActive(bgCursor.getInt(bgCursor.getColumnIndex("active")));
                        bloodGlucose.setManual(bgCursor.getInt(bgCursor.getColumnIndex("ismanual")));

                        bloodGlucose.setNotes(bgCursor.getString(bgCursor.getColumnIndex("notes")));
                        bloodGlucose.setValue(bgCursor.getInt(bgCursor.getColumnIndex("value")));
                        bloodGlucose.setId(bgCursor.getString(bgCursor.getColumnIndex("id")));
                        bloodGlucose.setUpdatedDate(bgCursor.getLong(bgCursor.getColumnIndex("dateupdated")));
                        bloodGlucose.setMealTag(bgCursor.getInt(bgCursor.getColumnIndex("tagtype")));
                        bloodGlucose.setReadingDate(bgCursor.getLong(bgCursor.getColumnIndex("readingdate")));
                        bloodGlucose.setRecordedDate(bgCursor.getLong(bgCursor.getColumnIndex("daterecorded")));

                        // Only look up the meter again when the transfer changes
                        newTransferId = bgCursor.getLong(bgCursor.getColumnIndex("usertransferid"));
                        // A new transfer id, or two -1 rows in a row, clears the cached meter. A
                        // -1 id never leads to a lookup, so such readings are sent without a
                        // meter.
                        if ((transferId != newTransferId) || ((newTransferId == -1) && (transferId == -1))) {
                            meter = null;

                            // Resolves the transfer to the meter serial number, then loads the
                            // device that has that serial. If no transfer row is found, the meter
                            // stays null.
                            if (newTransferId != -1) {
                                Cursor transferCursor = mContext.getContentResolver().query(UserTransfersColumns.CONTENT_URI,
                                        null, TransferDao.getTransferDevice(newTransferId), null, null);
                                if (transferCursor != null) {
                                    if (transferCursor.getCount() > 0) {
                                        transferCursor.moveToFirst();
                                        meter = deviceDao.get(transferCursor.getString(transferCursor.
                                                        getColumnIndex("meterserial")),
                                                "serialnumber");
                                    }
                                    transferCursor.close();
                                }
                            }
                        }
                        // The meter passed in is the one cached for this row's transfer, and may
                        // be null.
                        jsonArray.put(bloodGlucose.toJson(mContext, meter));
                        // Updated after the row is written, so the next row is compared against
                        // this one's transfer.
                        transferId = newTransferId;
                    } while (bgCursor.moveToNext());
                    jsonSyncData.put(TAG_BG_READINGS, jsonArray);
                }
                bgCursor.close();
            }

            // Event rows are read the same way as readings, but each is routed to an array by its
            // eventtype column.
            if (userEventsCursor != null) {
                if (userEventsCursor.getCount() != 0) {
                    UserEvent userEvents;
                    int type;
                    JSONArray jsonArrayBolus = new JSONArray();
                    JSONArray jsonArrayGlucose = new JSONArray();
                    JSONArray jsonArrayCarbs = new JSONArray();
                    JSONArray jsonArrayActivity = new JSONArray();

                    //Loop through and separate into the different types
                    userEventsCursor.moveToFirst();
                    do {
                        // Only types 2, 3 and 4 are read. Rows of any other type fall through the
                        // switch and are dropped from the upload.
                        type = userEventsCursor.getInt(userEventsCursor.getColumnIndex("eventtype"));
                        switch (type) {
                            case 2: // carbs
                            case 3: // insulin
                            case 4: // activity
                                userEvents = new UserEvent();
                                userEvents.setEventType(type);

                                userEvents.setUserId(userEventsCursor.getString(userEventsCursor.getColumnIndex("userid")));
                                userEvents.setValue(userEventsCursor.getFloat(userEventsCursor.getColumnIndex("value")));
                                userEvents.setNotes(userEventsCursor.getString(userEventsCursor.getColumnIndex("notes")));
                                userEvents.setType(userEventsCursor.getInt(userEventsCursor.getColumnIndex("type")));
                                userEvents.setDateRecorded(userEventsCursor.getLong(userEventsCursor.getColumnIndex("daterecorded")));
                                userEvents.setDateUpdated(userEventsCursor.getLong(userEventsCursor.getColumnIndex("dateupdated")));
                                userEvents.setTimeZoneRecorded(userEventsCursor.getInt(userEventsCursor.getColumnIndex("timezonerecorded")));
                                userEvents.setReadingDate(userEventsCursor.getLong(userEventsCursor.getColumnIndex("readingdate")));
                                userEvents.setActive(userEventsCursor.getInt(userEventsCursor.getColumnIndex("active")));
                                userEvents.setId(userEventsCursor.getString(userEventsCursor.getColumnIndex("id")));

                                // The fields are the same for all three types, so one UserEvent is
                                // filled in and only the target array depends on the type.
                                JSONObject jsonObject = userEvents.toJson();
                                switch (type) {
                                    case 2:
                                        jsonArrayCarbs.put(jsonObject);
                                        break;
                                    case 3:
                                        jsonArrayBolus.put(jsonObject);
                                        break;
                                    case 4:
                                        jsonArrayActivity.put(jsonObject);
                                        break;
                                }

                                break;
                        }

                    } while (userEventsCursor.moveToNext());

                    //Add blood glucose
                    if (jsonArrayGlucose.length() > 0 || !jsonSyncData.has(TAG_BG_READINGS)) {
                        // This condition adds the glucose array when it is non-empty, or when no
                        // bgReadings key exists yet. So whenever there are event rows, the payload
                        // carries a bgReadings array, even an empty one. An array already set from
                        // the readings cursor is never replaced by an empty one.
                        jsonSyncData.put(TAG_BG_READINGS, jsonArrayGlucose);
                    }

                    //Insulin
                    if (jsonArrayBolus.length() > 0) {
                        // Empty arrays are left out, so a key only shows up when that type had at
                        // least one row.
                        jsonSyncData.put(TAG_BOLUS_READINGS, jsonArrayBolus);
                    }

                    //Carbs
                    if (jsonArrayCarbs.length() > 0) {
                        jsonSyncData.put(TAG_FOOD_RECORDS, jsonArrayCarbs);
                    }

                    //Activity
                    if (jsonArrayActivity.length() > 0) {
                        jsonSyncData.put(TAG_HEALTH_ATTRIBUTES, jsonArrayActivity);
                    }
                }

                userEventsCursor.close();
            }

            //Target ranges
            long aboutMeTargetUpdated = PreferenceManager.getDefaultSharedPreferences(mContext).
                    getLong("ABOUT_ME_TARGET_RANGES_LAST_UPDATED", 0);

            // Target ranges are sent when they changed after the last sync, and on every progress
            // report.
            if (targetRanges != null) {
                if (lastSyncTime < aboutMeTargetUpdated || mPublishType == PublishType.PUBLISH_PROGRESS_REPORT) {
                    if (targetRanges.getCount() != 0) {
                        // Only the first row is read, so a single set of ranges is assumed.
                        targetRanges.moveToFirst();
                        mTargetRanges = new TargetRanges();

                        // These two flags are always sent as true; they are not read from the row.
                        mTargetRanges.setActive(true);
                        mTargetRanges.setMealTagTargets(true);

                        mTargetRanges.setUpdatedBy(targetRanges.getString(targetRanges.getColumnIndex("userid")));
                        mTargetRanges.setOverallHigh(targetRanges.getFloat(targetRanges.getColumnIndex("rangehigh")));
                        mTargetRanges.setOverallLow(targetRanges.getFloat(targetRanges.getColumnIndex("rangelow")));

                        mTargetRanges.setPostMealHigh(targetRanges.getFloat(targetRanges.getColumnIndex("rangehighaftermeal")));
                        mTargetRanges.setPostMealLow(targetRanges.getFloat(targetRanges.getColumnIndex("rangelowaftermeal")));
                        mTargetRanges.setPreMealHigh(targetRanges.getFloat(targetRanges.getColumnIndex("rangehighbeforemeal")));
                        mTargetRanges.setPreMealLow(targetRanges.getFloat(targetRanges.getColumnIndex("rangelowbeforemeal")));

                        // The row's recorded date is used as the ranges' updated date.
                        mTargetRanges.setUpdatedDate(targetRanges.getLong(targetRanges.getColumnIndex("daterecorded")));

                        jsonSyncData.put(TAG_TARGET_RANGES, mTargetRanges.toJson());
                    }
                }
                // Closed on every path once the cursor is non-null, even when the ranges are not
                // sent.
                targetRanges.close();
            }
        } catch (JSONException e) {
            // Catching here drops the rest of the build, so the request may go out with only the
            // sections added so far.
            RLog.e(TAG, "" + e.getLocalizedMessage());
        } catch (PackageManager.NameNotFoundException e) {
            RLog.e(TAG, "" + e.getLocalizedMessage());
        }
        // Returns a non-null object even after a caught error, so doInBackground can always
        // serialize it.
        return jsonSyncData;
    }

    /**
     * Add profile updates to json
     *
     * @return - json object with profile updates
     */
    private JSONObject addProfileToJson(JSONObject jsonData, Long aboutMeLastUpdated) {
        //JSON
        boolean isMale = PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("RADIOBUTTON_MALE", true);
        // Gender defaults to male when the radio-button preference was never stored.
        User user = new User();

        // Maps the boolean to the M or F code sent to the server.
        user.setGender(isMale ? TAG_VALUE_MALE : TAG_VALUE_FEMALE);

        // A null timestamp, as passed by the progress-report path, leaves the updated-by and
        // updated-date fields unset. The account path sets updated-by to "1" and the date to the
        // profile timestamp.
        if (aboutMeLastUpdated != null) {
            user.setUpdatedBy("1");
            user.setUpdatedDate(aboutMeLastUpdated);
        }

        try {
            // Changes and returns the same object it was given, so callers may also ignore the
            // return value.
            jsonData.put(TAG_PROFILE, user.toJson());
        } catch (JSONException e) {
            RLog.e(TAG, "" + e.getLocalizedMessage());
        }

        return jsonData;
    }


    /**
     * Add All available devices to json
     *
     * @param jsonData
     * @return
     */
    private JSONObject addDevicesToJson(JSONObject jsonData) {
        Device meter;
        JSONArray jsonArray = new JSONArray();
        // Every stored device is listed with only its name and serial number, and no filter is
        // applied.
        Cursor deviceCursor = mContext.getContentResolver().query(
                UserDevicesColumns.CONTENT_URI, null,
                null, null, null);
        if (deviceCursor != null) {
            if (deviceCursor.getCount() != 0) {
                deviceCursor.moveToFirst();
                do {
                    meter = new Device();
                    meter.setDeviceName(deviceCursor.getString(deviceCursor.getColumnIndex("devicename")));
                    meter.setSerialNumber(deviceCursor.getString(deviceCursor.getColumnIndex("serialnumber")));
                    // Built by the same do/while over a non-empty cursor as the reading loops
                    // above.
                    jsonArray.put(meter.toJson());
                } while (deviceCursor.moveToNext());
            }
            deviceCursor.close();
        }

        try {
            // The devices key is always written, as an empty array when no devices exist or the
            // query returned null.
            jsonData.put(TAG_DEVICES, jsonArray);
        } catch (JSONException e) {
            RLog.e(TAG, "" + e.getLocalizedMessage());
        }

        return jsonData;
    }


    /**
     * Wraps one code and text pair in a new list, matching the list type the listener's error
     * callback takes.
     */
    private ArrayList<ServerResponseError> assembleResponseErrorsList(
            String code, String text) {
        ArrayList<ServerResponseError> tempArrList = new ArrayList<>();
        tempArrList.add(new ServerResponseError(code, text));
        return tempArrList;
    }

    /**
     * Picks the endpoint, headers, query window, body sections and the value handed to the
     * listener on success.
     */
    public enum PublishType {
        PUBLISH_ACCOUNT, PUBLISH_PROGRESS_REPORT
    }
}
