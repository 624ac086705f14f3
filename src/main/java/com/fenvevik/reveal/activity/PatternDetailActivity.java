/*
 * Shows the readings of a single pattern as a list under a header with an icon and a message.
 * onCreate takes the pattern from the "pattern" extra and shows it at once, then builds a fresh
 * Patterns model with this activity as its listener and asks PatternsController to fill it. On
 * each onChange the pattern is matched again in the new model by its smallest result id. Its
 * results are sorted, and user events from the content provider are attached to the nearby
 * reading. The list is then rebuilt, or replaced by an invalid-pattern message, on the UI thread.
 * The listener is added in onResume and removed in onPause, and the controller is disposed in
 * onDestroy.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.PatternDetailsAdapter;
import com.fenvevik.reveal.adapter.PatternsAdapter;
import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.controller.PatternsController;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.entity.Patterns;
import com.fenvevik.reveal.patterns.Pattern;
import com.fenvevik.reveal.patterns.PatternResult;
import com.fenvevik.reveal.patterns.ResultCompareTime;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.Constants;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This activity is to show values of a pattern.
 *
 */
public class PatternDetailActivity extends BaseActivity implements OnChangeListener<Patterns> {

    PatternsController controller;
    Patterns patternsEntity;
    Pattern mPattern;
    PatternDetailsAdapter mAdapter;
    private ListView mListView;
    private TextView patternMessage;

    @Override
    public void onResume() {
        super.onResume();
        // The message is recomputed on every resume from the current mPattern, which onChange may
        // have replaced.
        patternMessage.setText(PatternsAdapter.getPatternMessage(getApplicationContext(), mPattern));
        // Listening starts again here because onPause removes the listener, so no model updates
        // reach the screen while it is hidden.
        patternsEntity.addListener(this);
        //Finish activity when patterns are not to be shown
        if (!mShowPatterns) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.dispose();
        patternsEntity.removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        patternsEntity.removeListener(this);
    }

    @Override
    public void onChange(Patterns model) {
        // The stored pattern becomes null when the new model has no pattern with the same smallest
        // result id. In that case the UI below shows the invalid-pattern message.
        mPattern = checkPatternExists(mPattern, model.patterns);
        if (mPattern != null) {
            //Order results
            ArrayList<PatternResult> patternResults = mPattern.getResults();
            // Results are ordered before their dates are read by position. Each result then gets a
            // new empty event list, so events from an earlier onChange are not attached twice.
            Collections.sort(mPattern.getResults(), new ResultCompareTime());
            //put associated events to result.
            for (PatternResult pr : patternResults)
                pr.setAssociatedEvents(new ArrayList<Event>());
            //events must exist in this pattern's timeframe
            long latestDate = patternResults.get(0).getReadingDate();
            // If the sort puts the newest reading first, readings at 12:00 and 09:00 give an event
            // window from 08:29 through 12:00. The lower bound reaches 31 minutes (1,860,000 ms)
            // before the last result.
            long earliestDate = patternResults.get(patternResults.size() - 1).getReadingDate() - (31 * 60 * 1000);
            ArrayList<Event> events = getUserEvents(latestDate, earliestDate);
            for (Event e : events) {
                // The scan runs from the last result to the first and attaches the event only to
                // the first result read 0 to 31 minutes after it; the break keeps each event on at
                // most one result. For example, an event at 08:40 goes to a 09:00 reading, while
                // an event at 08:00 is 60 minutes early and is dropped.
                for (int i = patternResults.size() - 1; i >= 0; i--) {
                    PatternResult pr = patternResults.get(i);
                    long msResultDate = pr.getReadingDate();
                    long differenceInMs = msResultDate - e.getReadingDate();
                    if (differenceInMs >= 0 && differenceInMs <= (31 * 60 * 1000)) {
                        pr.addAssociatedEvent(e);
                        break;
                    }
                }
            }
        }
        // runOnUiThread runs at once when already on the UI thread and posts otherwise, so the
        // views are only touched from the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPattern == null)
                    clearUI();
                else
                    refreshUI(mPattern);
            }
        });
    }

    /**
     * get pattern result Ids
     * @param pattern
     * @return
     */
    private ArrayList<String> getPatternResultIds(Pattern pattern) {
        ArrayList<String> resultIdList = new ArrayList<>();
        ArrayList<PatternResult> results = pattern.getResults();
        for (PatternResult result : results) {
            resultIdList.add(result.getId());
        }
        // Sorting makes index 0 the lexicographically smallest id, which checkPatternExists uses
        // as the pattern's identity key.
        Collections.sort(resultIdList);
        return resultIdList;
    }

    /**
     * This method is to search and match pattern and return pattern from given patternentity that matched to pattern p
     * @param p
     * @param patterns
     */
    public Pattern checkPatternExists(Pattern p, ArrayList<Pattern> patterns) {
        if (p == null || patterns == null)
            return null;
        ArrayList<String> resultIdList = getPatternResultIds(p);
        // Two patterns match when their smallest result ids are equal; for example ids {"b","a"}
        // and {"a","c"} both key on "a". The first match in list order wins.
        for (Pattern pattern : patterns) {
            ArrayList<String> patternResultIds = getPatternResultIds(pattern);
            //return the first match which has same the first resultId.
            if (resultIdList.get(0).equals(patternResultIds.get(0)))
                return pattern;
        }
        return null;
    }

    public void clearUI() {
        mListView.setVisibility(View.GONE);
        //Show no pattern message
        ((TextView) findViewById(R.id.text_pattern_invalid)).setVisibility(View.VISIBLE);
    }

    /**
     * This method is to show time, tgi, event for each row in the list of readings with given pattern p.
     * @param p Pattern
     */
    private void refreshUI(Pattern p) {
        // The check reads mPattern while the adapter is built from p; callers pass mPattern. A new
        // adapter replaces the old one on every call.
        if (mPattern != null) {
            mAdapter = new PatternDetailsAdapter(this, p.getResults(), p.getPatternType());
            mListView.setAdapter(mAdapter);
            mListView.invalidate();
        }
    }

    /**
     * initialize view and ask the patterns controller to load the patterns.
     * @param savedInstanceState
     */
    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainView(R.layout.activity_pattern_details);
        getWindow().setBackgroundDrawableResource(R.color.color_common_bg);
        Intent intent = getIntent();
        //set list pattern details.
        mListView = (ListView) findViewById(R.id.list_view_pattern_details);
        mPattern = (Pattern) intent.getSerializableExtra("pattern");
        View header = getLayoutInflater().inflate(R.layout.pattern_detail_header, null);
        ImageView patternIcon = (ImageView) header.findViewById(R.id.pattern_details_icon);
        // Pattern types other than LOW and HIGH leave the header icon unset.
        switch (mPattern.getPatternType()) {
            case LOW:
                patternIcon.setImageResource(R.drawable.iconpatternlow);
                break;
            case HIGH:
                patternIcon.setImageResource(R.drawable.iconpatternhigh);
                break;
        }
        patternMessage = (TextView) header.findViewById(R.id.pattern_details_message);
        // The header is added with isSelectable false, so taps on it are ignored and adapter
        // positions are offset by one.
        mListView.addHeaderView(header, null, false);
        // The pattern from the intent is shown right away; the model loaded below may replace it
        // through onChange.
        refreshUI(mPattern);
        //Get fresh pattern entity and controller, then send message 4 to the controller.
        patternsEntity = new Patterns();
        patternsEntity.addListener(this);

        controller = new PatternsController(patternsEntity, this);
        // The results come back asynchronously through onChange.
        controller.handleMessage(PatternsController.MESSAGE_POPULATE_MODEL);
        
        // Record the screen name for analytics
        Analytics.recordScreenName(getApplicationContext(), "SinglePatternPage");
    }

    /**
     * This method returns list of user events from database in given timeframe between latestTime and earliestTime.
     *
     * @param latestTime   Long value
     * @param earliestTime Long value
     * @return ArrayList<Event> events
     */
    private ArrayList<Event> getUserEvents(long latestTime, long earliestTime) {
        ArrayList<Event> events = new ArrayList<>();
        String[] columnsToRetrieve = new String[]{"readingdate", "eventtype", "value", "type", "notes"};
        // Both bounds are inclusive and only rows with active = 1 are returned. The longs are
        // written into the SQL as numeric literals, and the rows are ordered newest first.
        String whereClause = "active = 1 AND readingdate <= " + String.valueOf(latestTime)
                + " AND readingdate >= " + String.valueOf(earliestTime);
        String orderBy = "readingdate DESC";
        Cursor cursor = getContentResolver().query(UserEventsColumns.CONTENT_URI, columnsToRetrieve, whereClause, null, orderBy);
        if (cursor != null) {
            // Column indexes are looked up once before the loop rather than once per row.
            int readingDateColumn = cursor.getColumnIndex("readingdate");
            int eventTypeColumn = cursor.getColumnIndex("eventtype");
            int typeColumn = cursor.getColumnIndex("type");
            int valueColumn = cursor.getColumnIndex("value");
            int notesColumn = cursor.getColumnIndex("notes");
            while (cursor.moveToNext()) {
                long readingDate = cursor.getLong(readingDateColumn);
                int type = cursor.getInt(typeColumn);
                int eventType = cursor.getInt(eventTypeColumn);
                long value = cursor.getLong(valueColumn);
                String notes = cursor.getString(notesColumn);
                Event e = new Event();
                e.setReadingDate(readingDate);
                e.setType(type);
                e.setEventType(eventType);
                e.setValue(value);
                e.setNotes(notes);
                events.add(e);
            }
            // A null cursor gives an empty list.
            cursor.close();
        }
        return events;
    }


    @Override
    public void onBackPressed() {
        // The result code tells the calling logbook screen to reload. finishActivity also closes
        // any activity this one started with the LOGBOOK_OPEN_REQUEST code.
        setResult(Constants.LOGBOOK_NEED_RELOAD);
        finishActivity(Constants.LOGBOOK_OPEN_REQUEST);
        finish();
    }

}
