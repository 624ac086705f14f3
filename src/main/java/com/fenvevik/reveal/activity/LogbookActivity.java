/*
 * Shows the logbook as a list of daily rows loaded by a background task, with an optional pattern
 * mode that trims the list to the first 14 rows and draws pattern bubbles over their cells.
 * onCreate wires the views and listeners and starts a load; LogbookTask reports back through
 * onFinish, which fills the shared mContent list and the pattern list. The pattern button flips
 * mIsPatternOn and calls processPatternClick, which measures the top row, maps cell ids to screen
 * points for the overlay and swaps the adapter content. The PATTERN_RELOAD preference records
 * whether pattern mode was on, so a reload in onResume can switch it back on once onFinish runs.
 */
package com.fenvevik.reveal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.LogbookAdapter;
import com.fenvevik.reveal.component.LogbookListView;
import com.fenvevik.reveal.component.LogbookOverlayView;
import com.fenvevik.reveal.entity.PatternLayout;
import com.fenvevik.reveal.entity.logbook.LogBookInnerCell;
import com.fenvevik.reveal.entity.logbook.LogBookLine;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.patterns.Pattern;
import com.fenvevik.reveal.task.LogbookTask;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import com.fenvevik.reveal.activities.ShareActivity;

/**
 * Acts as the task's completion callback and the overlay's bubble-click callback.
 */
public class LogbookActivity extends BaseActivity implements LogbookTask.LogbookTaskCallback, LogbookOverlayView.LogbookPatternCallback {
    private static final String TAG = LogbookActivity.class.getSimpleName();

    /**
     * Number of rows kept in pattern mode; changeAdapterContent and buildHash both read rows 0 to
     * 13, so a pattern pass needs at least this many lines loaded.
     */
    private static final int PATTERNS_DAYS = 14;

    /**
     * Indices into mPoints. Slots 0 to 4 are period centers measured from a row's views; slots 5
     * to 10 are the breakfast, lunch and dinner centers shifted sideways for after-meal and
     * before-meal values.
     */
    private static final int POINT_OVERNIGHT = 0;
    private static final int POINT_BREAKFAST = 1;
    private static final int POINT_LUNCH = 2;
    private static final int POINT_DINNER = 3;
    private static final int POINT_BEDTIME = 4;

    private static final int POINT_BREAKFAST_AM = 5;
    private static final int POINT_BREAKFAST_BM = 6;
    private static final int POINT_LUNCH_AM = 7;
    private static final int POINT_LUNCH_BM = 8;
    private static final int POINT_DINNER_AM = 9;
    private static final int POINT_DINNER_BM = 10;

    /**
     * Application context, used for the analytics calls.
     */
    private Context mContext;
    /**
     * Set by onActivityResult when the detail screen asks for a reload; onResume consumes and
     * clears it.
     */
    private boolean mReload;
    private LogbookListView mList;
    private LogbookAdapter mAdapter;

    private ImageView mBtnBackToTop;
    /**
     * Set when back-to-top is pressed far down the list, so onScroll can jump straight to the top
     * instead of waiting for the smooth scroll.
     */
    private boolean mBackToUpNoAnimation;
    /**
     * Last first-visible position reported by onScroll, read by the back-to-top click.
     */
    private int mFirstVisibleItemBackToTop;
    private final int mLimitToBackToTopWithAnimation = 30;   // Limit of Items to execute the backToTop button without animation

    private ProgressBar mProgressBar;

    private LinearLayout mBtnPatterns;

    private LogbookOverlayView mOverlay;

    /**
     * Copy of PATTERN_RELOAD taken when onResume reloads; tells onFinish to re-apply pattern mode
     * to the new rows.
     */
    private boolean mReloadPatterns = false;
    private boolean mIsPatternOn = false;
    /**
     * Bubble and Add Events flags record that the user left for another screen; the pattern click
     * uses them to turn pattern mode off and reload.
     */
    private boolean mIsBubbleClicked = false;
    private boolean mIsAddEventsClicked = false;
    /**
     * False while a load is running, which keeps the pattern button inactive until onFinish.
     */
    private boolean mIsLogBookLoaded = false;


    /**
     * The same list instance given to the adapter, so it is always changed in place and followed
     * by notifyDataSetChanged, never replaced.
     */
    private List<LogBookLine> mContent = new ArrayList<LogBookLine>();
    /**
     * Holds the full row list while pattern mode shows only the first rows; copied back when
     * pattern mode turns off.
     */
    private List<LogBookLine> mTempContent = new ArrayList<LogBookLine>();
    private List<Pattern> mPatterns = new ArrayList<Pattern>();

    /**
     * Reported by the task; the share action does nothing while it is true.
     */
    private boolean mIsEmpty = true;

    /**
     * One point per POINT_ constant, in the coordinates of a single row; filled by
     * getCellDimension.
     */
    private Point[] mPoints = new Point[11];
    /**
     * Maps cell ids to points in whole-list coordinates; the overlay gets this same map instance.
     */
    private HashMap<String, PatternLayout> mHashMap = new HashMap<String, PatternLayout>();

    /**
     * Height of one row, used to move row-relative points down by row index.
     */
    private int mHeight;

    private TextView mTxtPatterns;
    private ImageView mImagePatterns;

    /**
     * Last seen value of the target-range timestamp; it starts at 0, so the first check reloads
     * whenever a positive value is stored.
     */
    private long mLastUpdatedRange;

    /**
     * Newest load task, kept so a later load can cancel it while it runs.
     */
    private LogbookTask mTask;


    /**
     * Finds the views, attaches the listeners, clears PATTERN_RELOAD and starts the first load;
     * the list becomes visible only when onFinish runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainView(R.layout.activity_logbook);

        mReload = false;

        mList = (LogbookListView) findViewById(R.id.listview_logbook);
        mBtnBackToTop = (ImageView) findViewById(R.id.btn_back_to_top);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_logbook);

        LinearLayout btnAddEvents = (LinearLayout) findViewById(R.id.btn_add_events);

        mBtnPatterns = (LinearLayout) findViewById(R.id.btn_pattern);
        mOverlay = (LogbookOverlayView) findViewById(R.id.logbook_surface);

        mTxtPatterns = (TextView) findViewById(R.id.textview_pattern);
        mImagePatterns = (ImageView) findViewById(R.id.imageview_pattern);


        mBackToUpNoAnimation = false;
        mFirstVisibleItemBackToTop = 0;

        mContext = getApplicationContext();

        Analytics.recordScreenName(mContext, "LogbookPage");

        mOverlay.setCallback(this);

        // The share icon is handled by mActionBarCallback.actionShare.
        setRightMenu(new MenuRightIcons[]{MenuRightIcons.MENU_SHARE});
        setCallback(mActionBarCallback);

        // Add events button click listener
        btnAddEvents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read by onResume, which reloads when coming back from Add Events, and by the
                // pattern click.
                mIsAddEventsClicked = true;

                Intent intent = new Intent(LogbookActivity.this, AddEventsActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing AddEventsActivity forward instead
                // of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);

                //(Logbook, AddEvent)
                Analytics.recordEvent(mContext, "Logbook", "AddEvent", "");
            }
        });

        // Configure list view adapter
        mAdapter = new LogbookAdapter(this, mContent);
        // The adapter holds mContent itself, so every later change to that list shows after a
        // notify.
        mList.setAdapter(mAdapter);

        // Scroll configuration
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // dummy
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The overlay draws in whole-list coordinates, so each scroll must update its
                // vertical offset.
                if (mIsPatternOn) {
                    scrollOverlay();
                }
                mFirstVisibleItemBackToTop = firstVisibleItem;
                // The button shows once the first visible row index is 2 or more.
                if (firstVisibleItem > 1) {
                    mBtnBackToTop.setVisibility(View.VISIBLE);
                } else {
                    mBtnBackToTop.setVisibility(View.GONE);
                }

                if (firstVisibleItem > mLimitToBackToTopWithAnimation && mBackToUpNoAnimation) {
                    // Avoid to execute the backToTop button while the animation is not complete
                    mList.setSelection(0);
                    // Cleared so later scrolls past the limit do not jump back to the top again.
                    mBackToUpNoAnimation = false;
                }
            }
        });

        // Pattern button click listeners
        mBtnPatterns.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Refreshes the button colors; each call also records an analytics event and
                // rewrites PATTERN_RELOAD.
                setPatternButton();
            }
        });

        mBtnPatterns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Enable only once the logbook is loaded and mContent contains data
                if(!mContent.isEmpty() && mIsLogBookLoaded) {

                    // Coming back from a bubble or Add Events with the pattern on turns the
                    // pattern off and reloads; otherwise the click toggles the pattern.
                    if ((mIsAddEventsClicked || mIsBubbleClicked) && mIsPatternOn) {
                        mIsPatternOn = false;
                        // Restores the full rows in the background; onFinish later replaces
                        // mContent again.
                        loadLogbook(true);
                    } else {
                        mIsPatternOn = !mIsPatternOn;
                    }

                    // Reset the click state for the next interaction
                    mIsAddEventsClicked = false;
                    mIsBubbleClicked = false;

                    // Runs at once, before any reload started above ends; with pattern off it
                    // copies mTempContent back into the list.
                    processPatternClick();
                }
            }
        });

        // Back to Top button configuration
        mBtnBackToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Execute scroll action
                mList.smoothScrollToPosition(0);
                // Avoid to execute the backToTop button while the animation is not completed
                if (mFirstVisibleItemBackToTop > mLimitToBackToTopWithAnimation) {
                    // Example: pressed at row 50, above the limit of 30, so onScroll jumps with
                    // setSelection(0) on its next call.
                    mBackToUpNoAnimation = true;
                }
            }
        });
        //clear the old value from the key to a new normal update in the next reload
        patternShared(false);
        // Load data
        loadLogbook(true);
    }

    /**
     * Shows or hides the pattern button from pref_patterns (default on) and reloads when needed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        boolean patterns = preferences.getBoolean("pref_patterns", true);
        boolean patternsOn = preferences.getBoolean("PATTERN_RELOAD", false);
        mBtnPatterns.setVisibility(patterns ? View.VISIBLE : View.GONE);

        // verifyUpdatedData runs first on every resume, so mLastUpdatedRange stays current even
        // when mReload alone would trigger; PATTERN_RELOAD is copied so onFinish restores pattern
        // mode if it was on.
        if (verifyUpdatedData() || mReload) {
            mReload = false;
            mReloadPatterns = patternsOn;
            loadLogbook(true);
        }
        else if (mIsAddEventsClicked){
            // Coming back from Add Events reloads but leaves mReloadPatterns as it was.
            loadLogbook(true);
        }
        // Also records analytics and rewrites PATTERN_RELOAD from the current mode.
        setPatternButton();
    }

    /**
     * Every caller passes true; with false nothing happens.
     */
    private void loadLogbook(boolean isPattern) {
        LogbookTask task = new LogbookTask(this, this);
        if(isPattern) {
            // Blocks the pattern button until this load reaches onFinish.
            mIsLogBookLoaded = false;
            if (mTask != null && mTask.getStatus() == AsyncTask.Status.RUNNING) {
                // Asks the older running load to stop before the new one starts.
                mTask.cancel(true);
            }
            mTask = task;
            // The thread pool lets this task run alongside other AsyncTasks instead of queueing on
            // the serial default executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Replaces rows and patterns in place, shows the list and hides the progress bar.
     */
    @Override
    public void onFinish(List<LogBookLine> item, List<Pattern> patterns, boolean isEmpty) {
        mContent.clear();
        mContent.addAll(item);

        mIsEmpty = isEmpty;

        mAdapter.notifyDataSetChanged();

        mProgressBar.setVisibility(View.GONE);
        mList.setVisibility(View.VISIBLE);

        mPatterns.clear();
        mPatterns.addAll(patterns);

        mIsLogBookLoaded = true;

        // After a reload that started with pattern mode on, applies the current mode to the new
        // rows; the click flags are cleared so the next button press toggles normally.
        if(mReloadPatterns) {
            mIsAddEventsClicked = false;
            mIsBubbleClicked = false;
            processPatternClick();
        }
    }

    /**
     * Pattern on: saves all rows in mTempContent and keeps the first 14; for example, 30 rows give
     * 30 saved and 14 shown. Pattern off: shows mTempContent again.
     */
    private void changeAdapterContent() {
        if (mIsPatternOn) {
            mTempContent.clear();
            mTempContent.addAll(mContent);

            mContent.clear();
            mContent.addAll(mTempContent.subList(0, PATTERNS_DAYS));
        } else {
            mContent.clear();
            mContent.addAll(mTempContent);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the cell's point at row offset plus the row-relative point: row height 200, index 3
     * and point y 50 give y 650. Every id in cell.getIds() gets the same point, so merged cells
     * share one spot; a null id stores nothing.
     */
    private void addPoint(String id, int index, int point, LogBookInnerCell cell) {
        if (id != null) {
            PatternLayout add = new PatternLayout();
            int y = (mHeight * index) + mPoints[point].y;
            add.setPoint(new Point(mPoints[point].x, y));
            // put replaces any earlier entry with the same id.
            mHashMap.put(id, add);

            // merge duplicated pattern cells
            for(String aux : cell.getIds()) {
                PatternLayout addAux = new PatternLayout();
                addAux.setPoint(new Point(mPoints[point].x, y));
                mHashMap.put(aux, addAux);
            }
        }
    }

    /**
     * Walks the first 14 rows and records one point per cell that has an id; meal periods pass a
     * null key when their center cell is missing, so addPoint skips them.
     */
    private void buildHash(List<LogBookLine> item) {

        for (int i = 0; i < PATTERNS_DAYS; i++) {
            LogBookLine line = item.get(i);

            String key;

            // Overnight
            key = line.getDayPeriodOverNight().getNoTaggedCenterCell().getId();
            addPoint(key, i, POINT_OVERNIGHT, line.getDayPeriodOverNight().getNoTaggedCenterCell());

            // Bed Time
            key = line.getDayPeriodBedTime().getNoTaggedCenterCell().getId();
            addPoint(key, i, POINT_BEDTIME, line.getDayPeriodBedTime().getNoTaggedCenterCell());

            // Breakfast
            key = (line.getDayPeriodBreakfast().getNoTaggedCenterCell() == null) ?
                    null :
                    line.getDayPeriodBreakfast().getNoTaggedCenterCell().getId();
            addPoint(key, i, POINT_BREAKFAST, line.getDayPeriodBreakfast().getNoTaggedCenterCell());

            // Lunch
            key = (line.getDayPeriodLunch().getNoTaggedCenterCell() == null) ?
                    null :
                    line.getDayPeriodLunch().getNoTaggedCenterCell().getId();
            addPoint(key, i, POINT_LUNCH, line.getDayPeriodLunch().getNoTaggedCenterCell());

            // Dinner
            key = (line.getDayPeriodDinner().getNoTaggedCenterCell() == null) ?
                    null :
                    line.getDayPeriodDinner().getNoTaggedCenterCell().getId();
            addPoint(key, i, POINT_DINNER, line.getDayPeriodDinner().getNoTaggedCenterCell());

            // Periods with two values also place the after-meal cell right of the center and the
            // before-meal cell left of it.
            if (line.getDayPeriodBreakfast().getHasTwoValues()) {
                // Breakfast After Meal
                key = line.getDayPeriodBreakfast().getAfterMealCell().getId();
                addPoint(key, i, POINT_BREAKFAST_AM, line.getDayPeriodBreakfast().getAfterMealCell());

                // Breakfast Before Meal
                key = line.getDayPeriodBreakfast().getBeforeMealCell().getId();
                addPoint(key, i, POINT_BREAKFAST_BM, line.getDayPeriodBreakfast().getBeforeMealCell());
            }

            if (line.getDayPeriodLunch().getHasTwoValues()) {
                // Lunch After Meal
                key = line.getDayPeriodLunch().getAfterMealCell().getId();
                addPoint(key, i, POINT_LUNCH_AM, line.getDayPeriodLunch().getAfterMealCell());

                // Lunch Before Meal
                key = line.getDayPeriodLunch().getBeforeMealCell().getId();
                addPoint(key, i, POINT_LUNCH_BM, line.getDayPeriodLunch().getBeforeMealCell());
            }

            if (line.getDayPeriodDinner().getHasTwoValues()) {
                // Dinner After Meal
                key = line.getDayPeriodDinner().getAfterMealCell().getId();
                addPoint(key, i, POINT_DINNER_AM, line.getDayPeriodDinner().getAfterMealCell());

                // Dinner Before Meal
                key = line.getDayPeriodDinner().getBeforeMealCell().getId();
                addPoint(key, i, POINT_DINNER_BM, line.getDayPeriodDinner().getBeforeMealCell());
            }

        }
    }

    /**
     * Measures the top visible row and pushes the radius, patterns and id map to the overlay; if
     * no row is laid out yet, nothing changes.
     */
    private void getCellDimension() {

        // Only the first child is measured; all rows are taken to share its height and cell
        // positions.
        View line = mList.getChildAt(0);

        if (line != null) {
            mHeight = line.getHeight();

            // Overnight
            View overnight = line.findViewById(R.id.logbook_item_overnight);
            Point o = new Point();
            // Center from getLeft/getTop, which are relative to the view's parent: left 40 and
            // width 80 give x 80.
            o.x = overnight.getLeft() + overnight.getWidth() / 2;
            o.y = overnight.getTop() + overnight.getHeight() / 2;
            mPoints[POINT_OVERNIGHT] = o;
            // Breakfast
            View v = line.findViewById(R.id.logbook_item_breakfast);
            Point b = new Point();
            b.x = v.getLeft() + v.getWidth() / 2;
            b.y = v.getTop() + v.getHeight() / 2;
            mPoints[POINT_BREAKFAST] = b;
            // Lunch
            v = line.findViewById(R.id.logbook_item_lunch);
            Point l = new Point();
            l.x = v.getLeft() + v.getWidth() / 2;
            l.y = v.getTop() + v.getHeight() / 2;
            mPoints[POINT_LUNCH] = l;
            // Dinner
            v = line.findViewById(R.id.logbook_item_dinner);
            Point d = new Point();
            d.x = v.getLeft() + v.getWidth() / 2;
            d.y = v.getTop() + v.getHeight() / 2;
            mPoints[POINT_DINNER] = d;
            // Bedtime
            v = line.findViewById(R.id.logbook_item_bedtime);
            Point e = new Point();
            e.x = v.getLeft() + v.getWidth() / 2;
            e.y = v.getTop() + v.getHeight() / 2;
            mPoints[POINT_BEDTIME] = e;
            // Horizontal offset of the after/before meal points from the period center
            int size = overnight.getWidth() / 2;

            // Breakfast AM BM Points
            Point ba = new Point();
            ba.x = b.x + size;
            ba.y = b.y;
            mPoints[POINT_BREAKFAST_AM] = ba;

            Point br = new Point();
            br.x = b.x - size;
            br.y = b.y;
            mPoints[POINT_BREAKFAST_BM] = br;

            // Lunch AM BM Points
            Point la = new Point();
            la.x = l.x + size;
            la.y = l.y;
            mPoints[POINT_LUNCH_AM] = la;

            Point lr = new Point();
            lr.x = l.x - size;
            lr.y = l.y;
            mPoints[POINT_LUNCH_BM] = lr;

            // Dinner AM BM Points
            Point da = new Point();
            da.x = d.x + size;
            da.y = d.y;
            mPoints[POINT_DINNER_AM] = da;

            Point dr = new Point();
            dr.x = d.x - size;
            dr.y = d.y;
            mPoints[POINT_DINNER_BM] = dr;

            // Runs before changeAdapterContent trims the list, so it reads the first 14 rows of
            // the full content.
            buildHash(mContent);

            // Radius is half the overnight cell height less 5 pixels; a height of 60 gives 25.
            mOverlay.setBubbleRadius(overnight.getHeight() / 2 - 5);
            mOverlay.setPatterns(mPatterns);
            mOverlay.setHash(mHashMap);
        }
    }

    /**
     * Offset is the rows above times row height plus how far the top row has scrolled off:
     * position 5, height 200 and top -40 give 1040.
     */
    private void scrollOverlay() {
        View c = mList.getChildAt(0);

        if (c != null) {
            int scrolly = -c.getTop() + mList.getFirstVisiblePosition() * c.getHeight();
            mOverlay.setDeltaY(scrolly);
            mOverlay.invalidate();
        }
    }

    /**
     * Colors the button for the current mode; every call also logs the mode and stores it in
     * PATTERN_RELOAD.
     */
    public void setPatternButton() {
        if (mIsPatternOn) {
            mBtnPatterns.setBackgroundColor(Constants.GRAPHIC_GRAY_PATTERN_SELECTED_BACKGROUND);
            mTxtPatterns.setTextColor(Constants.GRAPHIC_PATTERN_TITLE_SELETED);
            mImagePatterns.setImageResource(R.drawable.pattern_icon_lightgray);
            //(Logbook, Pattern, On)
            Analytics.recordEvent(mContext, "Logbook", "Patterns", "On");
            // set true if is a pattern reload (the pattern enter in reload mode)
            patternShared(true);
        } else {
            mBtnPatterns.setBackgroundColor(Constants.GRAPHIC_GRAY_PATTERN_UNSELECTED_BACKGROUND);
            mTxtPatterns.setTextColor(Constants.GRAPHIC_PATTERN_TITLE_UNSELECTED);
            mImagePatterns.setImageResource(R.drawable.pattern_icon_darkgray);
            //(Logbook, Pattern, Off)
            Analytics.recordEvent(mContext, "Logbook", "Patterns", "Off");
            // set false if is a normal state reload (without pattern, just entering again in a logbook screen)
            patternShared(false);
        }
    }

    /**
     * Opens the pattern detail for a result so onActivityResult can ask for a reload; the flag
     * makes the next pattern press turn the mode off.
     */
    @Override
    public void bubbleClick(Pattern pattern) {
        Intent intent = new Intent(this, PatternDetailActivity.class);
        intent.putExtra("pattern", pattern);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, Constants.LOGBOOK_OPEN_REQUEST);
        mIsBubbleClicked = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        RLog.i(TAG, "Result code: " + resultCode + " Request code: " + requestCode);
        // Only the reload result from the detail screen counts; onResume is called directly to
        // reuse its reload path, which mReload forces.
        if(requestCode == Constants.LOGBOOK_OPEN_REQUEST && resultCode == Constants.LOGBOOK_NEED_RELOAD) {
            RLog.i(TAG, "Reload logbook...");
            mReload = true;
            onResume();
        }
    }

    /**
     * Sets the adapter and list state, measures cells from the row shown at this moment, then
     * trims or restores content; the measuring must come before changeAdapterContent because
     * buildHash reads the untrimmed mContent.
     */
    private void processPatternClick() {
        mList.setVisibility(View.GONE);
        mAdapter.setPatternState(mIsPatternOn);
        setPatternButton();
        mList.setVisibility(View.VISIBLE);
        mList.setOverlay(mOverlay);
        mList.setPatternState(mIsPatternOn);
        getCellDimension();
        changeAdapterContent();
        mOverlay.setVisibility(mIsPatternOn ? View.VISIBLE : View.GONE);
        mList.setVisibility(View.VISIBLE);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    private void patternShared(boolean isAtived){
        // PATTERN_RELOAD key on/off in the shared preferences
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).edit();
        editor.putBoolean("PATTERN_RELOAD", isAtived);
        editor.apply();
    }

    /**
     * True only when the stored timestamp is newer than the last one seen: 0 then 1000 returns
     * true and keeps 1000; later calls return false until the value rises.
     */
    private boolean verifyUpdatedData(){
        boolean isNewData = false;
        if(mLastUpdatedRange < PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getLong("ABOUT_ME_TARGET_RANGES_LAST_UPDATED", 0)){
            mLastUpdatedRange = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getLong("ABOUT_ME_TARGET_RANGES_LAST_UPDATED", 0);
            isNewData = true;
        }
        return isNewData;
    }

    /******** BEGIN: CALLBACKS ********/

    private ActionBarCallback mActionBarCallback = new ActionBarCallback() {

        @Override
        public void actionAdd() {
        }

        @Override
        public void actionNext() {

        }

        @Override
        public void actionSave() {

        }

        @Override
        public void actionDone() {
        }

        @Override
        public void actionShare() {
            // Sharing is skipped while the last load reported no data.
            if (!mIsEmpty) {
                Intent intent = new Intent(LogbookActivity.this, ShareActivity.class);
                startActivity(intent);
            }
        }
    };

    /******** END: CALLBACKS ********/
}
