/*
 * Loads pattern results from the shared PatternAccessor into Patterns objects and turns them into
 * JSON for export. get() and getPatternsJSON() each build a fresh Patterns through fillPatterns.
 * registerContentObserver ties one Patterns to a local broadcast, so that object is refilled and
 * its observers are notified whenever the patterns-updated action is sent. getPatternsJSON walks
 * each Pattern and each of its PatternResult readings, producing one JSON object per pattern with
 * a nested array of reading objects.
 */
package com.fenvevik.reveal.dao;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvevik.reveal.adapter.PatternsAdapter;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.entity.Patterns;
import com.fenvevik.reveal.patterns.Pattern;
import com.fenvevik.reveal.patterns.PatternAccessor;
import com.fenvevik.reveal.patterns.PatternResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatternsDao {

    /**
     * Context used for the shared accessor, the local broadcast manager and the pattern message
     * text.
     */
    private Context mContext;
    /**
     * Receiver from the latest registerContentObserver call; null until that method is first
     * called.
     */
    private ReceivePatternMessages messageReceiver;

    public PatternsDao(Context context) {
        this.mContext = context;
    }

    /**
     * Returns a one-time snapshot, which is refreshed later only if it is passed to
     * registerContentObserver.
     */
    public Patterns get() {
        Patterns patterns = new Patterns();
        fillPatterns(patterns);
        return patterns;
    }

    public void registerContentObserver(Patterns patterns) {
        // Each call replaces the stored receiver, so unregisterContentObserver removes only the
        // one registered last.
        messageReceiver = new ReceivePatternMessages(patterns);

        // Local broadcasts stay inside this app process; the filter matches the same action string
        // that onReceive checks.
        LocalBroadcastManager.getInstance(mContext)
                .registerReceiver(messageReceiver, new IntentFilter("com.fenvevik.reveal.patternsUpdated"));
    }

    public void unregisterContentObserver() {
        // The guard lets this be called before any registration without error.
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(messageReceiver);
        }
    }

    private void fillPatterns(Patterns patterns) {
        PatternAccessor patternAccessor = PatternAccessor.getSharedInstance(mContext);
        // Replaces the list reference as a whole rather than merging, so readers see the
        // accessor's current list.
        patterns.patterns = patternAccessor.getPatterns();
    }


    /**
     * Returns JSON array with all necessary information representing
     * Patterns
     * @return JSONArray
     */
    public JSONArray getPatternsJSON() {
        Patterns patterns = new Patterns();
        fillPatterns(patterns);
        JSONArray patternJsonArray = new JSONArray();
        // Output order follows the order of the accessor's list.
        for (Pattern pattern : patterns.patterns) {
            patternJsonArray.put(getJSONPatternObject(pattern));
        }
        System.out.println(patternJsonArray.toString());
        return patternJsonArray;
    }

    private JSONObject getJSONPatternObject(Pattern result) {
        JSONObject obj = new JSONObject();
        // A JSONException stops filling at the failing put, and the partly filled object is still
        // returned; the reading objects below behave the same way.
        try {
            //Set pattern message
            obj.put("patternMessage", PatternsAdapter.getPatternMessage(mContext, result));
            //Set pattern type
            obj.put("patternType", result.getPatternType());
            //Get Pattern Results Array
            ArrayList<PatternResult> results = result.getResults();
            //JSON array to hold the readings
            JSONArray jsonArray = new JSONArray();
            //Get the blood glucose readings array
            for (PatternResult patternresult : results) {
                // Each reading becomes an object with value, dateRecorded and the three event
                // flags.
                JSONObject bgjson = getJSONPatternBgObject(patternresult);
                jsonArray.put(bgjson);
            }
            //Add this to the JSON object
            obj.put("patternReadings", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //Return the pattern object
        return obj;
    }

    private JSONObject getJSONPatternBgObject (PatternResult result) {
        JSONObject obj = new JSONObject();
        // The reading time in epoch milliseconds is formatted as year-month-day with 24-hour time,
        // in the device's default time zone and locale, with no zone offset in the string.
        try
        {
            //Get Date Recorded
            String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .format(new Date(result.getReadingDate()));

            //Create JSON bg object
            obj.put("value", result.getValue());
            obj.put("dateRecorded", dateString);
            //Do the logic to set the flags
            ArrayList<Event> associatedEvents = result.getAssociatedEvents();
            // Each flag is true if at least one associated event has the matching type. With no
            // events, all three stay false.
            boolean hasCarbs = false, hasInsulin = false, hasActivity = false;
            for (Event event : associatedEvents) {
                if (event.eventType == Event.EVENT_CARBS){
                    hasCarbs = true;
                }
                if (event.eventType == Event.EVENT_ACTIVITY) {
                    hasActivity = true;
                }
                if (event.eventType == Event.EVENT_INSULIN) {
                    hasInsulin = true;
                }
                // Stops scanning once all three flags are set, since later events cannot change
                // them; for events of type carbs, insulin, activity, insulin, the loop ends after
                // the third event.
                if (hasCarbs && hasActivity && hasInsulin) {
                    break;
                }
            }
            obj.put("hasCarbs", hasCarbs);
            // Activity events are published under the key hasExercise.
            obj.put("hasExercise", hasActivity);
            obj.put("hasInsulin", hasInsulin);
        }
        //Catch JSON Exceptions
        catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public class ReceivePatternMessages extends BroadcastReceiver {

        Patterns patterns;

        public ReceivePatternMessages(Patterns p) {
            patterns = p;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, although the filter already limits delivery to it.
            if (intent.getAction().equals("com.fenvevik.reveal.patternsUpdated")) {
                // Refills the same Patterns instance passed at registration, so every holder of
                // that object sees the new data, and then notifies its observers.
                fillPatterns(patterns);
                patterns.notifyObservers(patterns);
            }
        }
    }
}
