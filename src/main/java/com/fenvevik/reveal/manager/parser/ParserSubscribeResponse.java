/*
 * Turns a JSON subscribe reply into local data: Gson fills a SubscribeParse, then four loops map
 * carbohydrate, activity, insulin and glucose items into OTREvent objects and build one provider
 * insert per item, keyed by item id. The events and both operation maps live in instance fields,
 * so the loops add to the same collections, which are then handed to the ParserResult. After that
 * the first target range is copied into the result, and the first profile's gender is written to
 * default shared preferences and to Analytics. Operations are only built here; nothing in this
 * class applies them.
 */
package com.fenvevik.reveal.manager.parser;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.dao.GlucoseDao;
import com.fenvevik.reveal.dao.UserEventsDao;
import com.fenvevik.reveal.entity.Glucose;
import com.fenvevik.reveal.entity.OTREvent;
import com.fenvevik.reveal.entity.Profile;
import com.fenvevik.reveal.entity.TargetRanges;
import com.fenvevik.reveal.entity.UserEvent;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.parser.entity.SubscribeActivityItem;
import com.fenvevik.reveal.manager.parser.entity.SubscribeCarbohydrateItem;
import com.fenvevik.reveal.manager.parser.entity.SubscribeGlucoseItem;
import com.fenvevik.reveal.manager.parser.entity.SubscribeInsulinItem;
import com.fenvevik.reveal.manager.parser.entity.SubscribeParse;
import com.fenvevik.reveal.utils.Analytics;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ParserSubscribeResponse implements Parser {
    private static final String TAG = ParserSubscribeResponse.class.getSimpleName();

    /**
     * Every parsed item, in the order carbs, activity, insulin, glucose. The list is never
     * cleared, so parsing twice with one instance returns the items of both replies.
     */
    private ArrayList<OTREvent> mOTREvents = new ArrayList<>();

    /**
     * Glucose inserts keyed by reading id; a repeated id replaces the earlier operation, while
     * mOTREvents still keeps both events.
     */
    private HashMap<String, ContentProviderOperation> mGlucoseCV = new HashMap<>();
    /**
     * Carb, activity and insulin inserts share this map, so an id that appears in two categories
     * keeps only the later operation: insulin wins over activity, which wins over carbs.
     */
    private HashMap<String, ContentProviderOperation> mEventCV = new HashMap<>();

    //Dependencies
    private Context mContext;
    private GlucoseDao mGlucoseDao;
    private UserEventsDao mUserEventsDao;

    @Override
    public ParserResult parse(InputStream inputStream, Object... objects) throws IOException {
        ParserResult result = new ParserResult();

        // The first vararg must be a Context. It is kept for setGender and used to build both
        // DAOs, which turn entities into insert values.
        mContext = (Context) objects[0];
        mGlucoseDao = new GlucoseDao(mContext);
        mUserEventsDao = new UserEventsDao(mContext);

        Gson gson = new Gson();
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        JsonReader reader = new JsonReader(inputStreamReader);
        // Lenient mode lets the reader accept JSON that strict parsing would reject, such as
        // unquoted names.
        reader.setLenient(true);

        SubscribeParse response;
        // The finally block closes the reader and both streams even when Gson throws, so a
        // malformed body still releases the input.
        try {
            response = gson.fromJson(reader,
                    SubscribeParse.class);
        } finally {
            reader.close();
            inputStream.close();
            inputStreamReader.close();
        }

        // A null response leaves the result at its defaults, with no events or operations set;
        // only a parsed body marks success.
        if (response != null) {
            result.setBooleanValue(true);

            // Carbs, activity and insulin run before glucose. This order decides the order of
            // mOTREvents and which duplicate id survives in mEventCV.
            getCarbohydrateResults(response);

            getActivityResults(response);

            getInsulinResults(response);

            getGlucoseResults(response);

            result.setOTREvents(mOTREvents);
            result.setGlucoseOperation(mGlucoseCV);
            result.setEventOperation(mEventCV);

            // Only the first target range is used; an empty list leaves the result's ranges unset.
            if (response.getResult().getRanges().size() > 0) {
                result.setTargetRanges(response.getResult().getRanges().get(0));
            }

            // Gender comes from the first profile only; with no profiles the stored preferences
            // stay as they were.
            if (response.getResult().getProfiles().size() > 0) {
                Gender gender = response.getResult().getProfiles().get(0).getGender();
                setGender(gender);
            }
        }

        RLog.i(TAG, "Parsed items: " + mOTREvents.size());
        return result;
    }

    /**
     * Maps each glucose reading into a Glucose, folding the active and manual flags into 1 or 0.
     * It then queues an insert into the results table using the content values from GlucoseDao.
     */
    private void getGlucoseResults(SubscribeParse result) {

        for (SubscribeGlucoseItem item : result.getResult().getGlucoses()) {
            Glucose glucose = new Glucose();
            glucose.setId(item.getId());
            glucose.setActive(item.isActive() ? 1 : 0);
            glucose.setManual(item.isManual() ? 1 : 0);
            glucose.setValue(item.getValue());
            glucose.setReadingDate(item.getReadingDate());
            glucose.setUpdatedDate(item.getLastUpdatedDate());
            glucose.setRecordedDate(item.getCreatedDate());
            glucose.setMealTag(item.getMealTag());
            glucose.setNotes(item.getNotes());
            OTREvent event = new OTREvent();
            event.setGlucose(glucose);
            mOTREvents.add(event);
            // Allowing a yield lets a batch apply release the database between these inserts.
            mGlucoseCV.put(glucose.getId(), ContentProviderOperation
                    .newInsert(UserResultsColumns.CONTENT_URI)
                    .withValues(mGlucoseDao.getGlucoseInsertCV(glucose))
                    .withYieldAllowed(true)
                    .build());
        }
    }

    /**
     * Builds one carbohydrate UserEvent per item. The Integer grams value is unboxed with
     * intValue, so a missing value arrives as the item's -1 default.
     */
    private void getCarbohydrateResults(SubscribeParse result) {
        for (SubscribeCarbohydrateItem item : result.getResult().getCarbs()) {
            UserEvent userEvent = new UserEvent();
            userEvent.setId(item.getId());
            userEvent.setActive(item.isActive() ? 1 : 0);
            userEvent.setValue(item.getValue().intValue());
            // carbohydrate event
            userEvent.setEventType(2);
            userEvent.setNotes(item.getNotes());
            // The time zone is set to 0 for all three event kinds parsed here.
            userEvent.setTimeZoneRecorded(0);
            userEvent.setDateRecorded(item.getCreatedDate());
            userEvent.setDateUpdated(item.getLastUpdatedDate());
            userEvent.setReadingDate(item.getReadingDate());
            OTREvent event = new OTREvent();
            event.setUserEvent(userEvent);
            mOTREvents.add(event);
            mEventCV.put(userEvent.getId(), ContentProviderOperation
                    .newInsert(UserEventsColumns.CONTENT_URI)
                    .withValues(mUserEventsDao.getInsertUserEventCV(userEvent))
                    .withYieldAllowed(true)
                    .build());
        }
    }

    /**
     * Follows the carbohydrate path but keeps the float dose and sets the insulin kind code from
     * SubscribeInsulinItem.getType, which is -1 for an unrecognised kind.
     */
    private void getInsulinResults(SubscribeParse result) {
        for (SubscribeInsulinItem item : result.getResult().getInsulin()) {
            UserEvent userEvent = new UserEvent();
            userEvent.setId(item.getId());
            userEvent.setActive(item.isActive() ? 1 : 0);
            userEvent.setValue(item.getValue());
            // insulin event
            userEvent.setEventType(3);
            userEvent.setNotes(item.getNotes());
            userEvent.setTimeZoneRecorded(0);
            userEvent.setType(item.getType());
            userEvent.setDateRecorded(item.getCreatedDate());
            userEvent.setDateUpdated(item.getLastUpdatedDate());
            userEvent.setReadingDate(item.getReadingDate());
            OTREvent event = new OTREvent();
            event.setUserEvent(userEvent);
            mOTREvents.add(event);
            mEventCV.put(userEvent.getId(), ContentProviderOperation
                    .newInsert(UserEventsColumns.CONTENT_URI)
                    .withValues(mUserEventsDao.getInsertUserEventCV(userEvent))
                    .withYieldAllowed(true)
                    .build());
        }
    }

    /**
     * Activity events carry the intensity code (-1, 1, 2 or 3) as type and the float parsed from
     * healthAttributesValue. A non-numeric value throws NumberFormatException out of parse.
     */
    private void getActivityResults(SubscribeParse result) {
        for (SubscribeActivityItem item : result.getResult().getActivity()) {
            UserEvent userEvent = new UserEvent();
            userEvent.setId(item.getId());
            userEvent.setActive(item.isActive() ? 1 : 0);
            // activity event
            userEvent.setEventType(4);
            userEvent.setNotes(item.getNotes());
            userEvent.setType(item.getType());
            userEvent.setValue(item.getValue());
            userEvent.setTimeZoneRecorded(0);
            userEvent.setDateRecorded(item.getCreatedDate());
            userEvent.setDateUpdated(item.getLastUpdatedDate());
            userEvent.setReadingDate(item.getReadingDate());
            OTREvent event = new OTREvent();
            event.setUserEvent(userEvent);
            mOTREvents.add(event);
            mEventCV.put(userEvent.getId(), ContentProviderOperation
                    .newInsert(UserEventsColumns.CONTENT_URI)
                    .withValues(mUserEventsDao.getInsertUserEventCV(userEvent))
                    .withYieldAllowed(true)
                    .build());
        }
    }

    /**
     * Writes the two radio-button flags so that exactly one or neither is true. Analytics is told
     * only for MALE or FEMALE, and apply saves in the background.
     */
    private void setGender(Gender gender) {

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(mContext).edit();

        switch (gender) {
            case MALE:
                editor.putBoolean("RADIOBUTTON_MALE", true);
                editor.putBoolean("RADIOBUTTON_FEMALE", false);
                Analytics.setGender("Male");
                break;
            case FEMALE:
                editor.putBoolean("RADIOBUTTON_MALE", false);
                editor.putBoolean("RADIOBUTTON_FEMALE", true);
                Analytics.setGender("Female");
                break;
            // NONE clears both flags rather than leaving their old values.
            case NONE:
                editor.putBoolean("RADIOBUTTON_MALE", false);
                editor.putBoolean("RADIOBUTTON_FEMALE", false);
                break;
        }

        editor.apply();
    }

    /**
     * Values returned by Profile.getGender; setGender handles each of the three.
     */
    public enum Gender {MALE, FEMALE, NONE}

}
