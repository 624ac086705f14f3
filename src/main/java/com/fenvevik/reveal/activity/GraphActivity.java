/*
 * Shows the user's readings as a chart that can be filtered by view (overall or time of day), by
 * range (14, 30 or 90 days) and by a pattern toggle. The chart is drawn by a ChartBuilder, created
 * only once the shared ChartInstance reports its model ready, either in onResume or through the
 * onModelLoaded callback. Every filter setter changes state and redraws only when a builder
 * exists, but always restyles its buttons. The four filter and legend fields are saved and
 * restored across rotation, and landscape turns the screen into a full-screen chart with the
 * controls hidden and the drawer locked.
 */
package com.fenvevik.reveal.activity;

import android.app.ActionBar;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.chart.ChartBuilder;
import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.Constants;

import org.achartengine.chart.XYChart;
import com.fenvevik.reveal.activities.ShareActivity;

public class GraphActivity extends BaseActivity implements BaseActivity.DrawerEventCallback, ChartInstance.ChartInstanceCallback, XYChart.DrawListener {

    /**
     * Values of mTypeFilterPeriod; only TIMEOFDAY is passed to the builder as true, any other
     * value gives the overall graph.
     */
    public static final int    TIMEOFDAY                                   = 1;
    public static final int    OVERALL                                     = 0;

    private static final String EXTRA_SAVED_INSTANCE_CHART_BUILDER = "extra_chart_builder";
    private static final String EXTRA_SAVED_INSTANCE_FILTER_PATTERN = "extra_pattern";
    private static final String EXTRA_SAVED_INSTANCE_FILTER_PERIOD = "extra_period";
    private static final String EXTRA_SAVED_INSTANCE_FILTER_RANGE = "extra_range";

    private static final String EXTRA_LEGEND_HEIGHT = "legend_height";
    private static final String EXTRA_LEGEND_WIDTH = "legend_width";

    private static final int THIRTY_DAYS                                  = 30;
    private static final int NINETY_DAYS                                  = 90;
    private static final int FOURTEEN_DAYS                                = 14;

    private static final String TAG = GraphActivity.class.getSimpleName();

    private LinearLayout mChart;
    private ProgressBar mLoadingBar;
    private Button mTimeOfDayBtn, mOverallBtn;
    private RelativeLayout mFirstButtonContainer;
    private LinearLayout mPatternBtn;
    private LinearLayout mSecondButtonContainer;

    private TextView mPatternText, mTimeFourteen, mTimeThirty, mTimeNinety;
    private ImageView mPatternImage, mLegendImage;
    private ChartBuilder mChartBuilder;

    /**
     * Current filters, read by updateGraph and written back to the saved-state bundle; the range
     * starts at 14, the same as FOURTEEN_DAYS.
     */
    private int mTypeFilterPeriod = OVERALL;
    /**
     * Legend icon size in pixels, taken from drawFinish or the restored bundle; it stays 0 until
     * one of them sets it.
     */
    private int mLegendHeight;
    private int mLegendWidth;

    private int mTypeFilterRangeOfReading = 14;

    private boolean mPressedPattern = false;
    private Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainView(R.layout.activity_graph);
        getWindow().setBackgroundDrawableResource(android.R.color.white);

        setDrawerCallback(this);
        mContext = getApplicationContext();

        loadUI();
        setRecordScreenOverall();
    }

    protected void onResume() {
        super.onResume();

        // Each state of the shared chart model picks a branch: 2 builds or reuses the builder and
        // draws at once, 0 registers for onModelLoaded and marks the model dirty, 1 drops the
        // builder and shows the loading bar until the callback arrives.
        int state = ChartInstance.getInstance().getState();
        if ( state == 2 ) {
            if (mChartBuilder == null) {
                mChartBuilder = new ChartBuilder(this, mChart);
                mChartBuilder.setDrawerListener(this);
            }
            mChartBuilder.refreshChartGraph(mChart);
            mChartBuilder.onResume(mTypeFilterRangeOfReading, (mTypeFilterPeriod == TIMEOFDAY), mPressedPattern);
            updateGraph();
        } else if (  state == 0 ){
            ChartInstance.getInstance().setCallback(this);
            ChartInstance.getInstance().setDirty(getApplicationContext());
        } else if ( state == 1 ) {
            // Clearing the builder makes onModelLoaded create a fresh one for the new model.
            mChartBuilder = null;
            ChartInstance.getInstance().setCallback(this);
            setGoneView(mChart, true);
            setGoneView(mLoadingBar, false);
        }

        updateLegendIcon();

        // Runs on every resume, so returning in landscape hides the filter controls and locks the
        // drawer.
        setGraphFullScreen(getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE);

        int value = View.VISIBLE;
        boolean patternsEnabled = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("pref_patterns", true);

        if (!patternsEnabled) {
            value = View.GONE;
        }

        // Landscape wins over the preference: the pattern button is hidden there even with
        // patterns enabled, and it overrides the visibility setGraphFullScreen just applied.
        if (getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE) {
            value = View.GONE;
            Analytics.recordEvent(getApplicationContext(), (mTypeFilterPeriod == OVERALL ? "Overall Graph" : "TOD Graph"), "Change Orientation", "Landscape");
        }

        mPatternBtn.setVisibility(value);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_SAVED_INSTANCE_FILTER_PERIOD, mTypeFilterPeriod);
        outState.putInt(EXTRA_SAVED_INSTANCE_FILTER_RANGE, mTypeFilterRangeOfReading);
        outState.putBoolean(EXTRA_SAVED_INSTANCE_FILTER_PATTERN, mPressedPattern);
        // Storing the builder as a Parcelable lets onRestoreInstanceState reuse it after rotation
        // instead of waiting for the model again.
        outState.putParcelable(EXTRA_SAVED_INSTANCE_CHART_BUILDER, mChartBuilder);
        outState.putInt(EXTRA_LEGEND_WIDTH, mLegendWidth);
        outState.putInt(EXTRA_LEGEND_HEIGHT, mLegendHeight);

        if (mChartBuilder != null) {
            // The builder is told about the rotation only after its state is written to the
            // bundle.
            mChartBuilder.willRotateScreen();
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mLegendHeight = savedInstanceState.getInt(EXTRA_LEGEND_HEIGHT);
        mLegendWidth = savedInstanceState.getInt(EXTRA_LEGEND_WIDTH);

        mTypeFilterPeriod = savedInstanceState.getInt(EXTRA_SAVED_INSTANCE_FILTER_PERIOD, OVERALL);
        mTypeFilterRangeOfReading = savedInstanceState.getInt(EXTRA_SAVED_INSTANCE_FILTER_RANGE, FOURTEEN_DAYS);
        mPressedPattern = savedInstanceState.getBoolean(EXTRA_SAVED_INSTANCE_FILTER_PATTERN, false);

        // The fields are already set from the bundle, so the equality checks in these setters fail
        // and the calls only restyle the buttons. Passing true to setPatternButton applies the
        // restored state even when the activity comes back in landscape.
        changeSelectedButton(mTypeFilterPeriod);
        setTypeFilterRangeOfReading(mTypeFilterRangeOfReading);
        setPatternButton(mPressedPattern, true);

        mChartBuilder = (ChartBuilder) savedInstanceState.getParcelable(EXTRA_SAVED_INSTANCE_CHART_BUILDER);
        if (mChartBuilder != null) {
            // The restored builder is pointed at this instance's new chart layout and listener,
            // since the old views belong to the destroyed activity.
            mChartBuilder.refreshChartGraph(mChart);
            mChartBuilder.setDrawerListener(this);
        }
    }

    private void setGraphFullScreen(boolean isFull) {

        ActionBar actionBar = getActionBar();
        if(isFull) {
            //full screen
            if (actionBar != null) {
                actionBar.hide();
            }
            // Locking the drawer closed in full screen keeps it from opening over the chart.
            getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            //not full screen
            if (actionBar != null) {
                actionBar.show();
            }
            getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        setGoneView(mSecondButtonContainer, isFull);
        setGoneView(mFirstButtonContainer, isFull);

        setGoneView(mPatternBtn, isFull);
        setGoneView(mPatternText, isFull);
        setGoneView(mPatternImage, isFull);

    }

    /**
     *
     * @param view to set
     * @param isGone whether the view is hidden
     */
    private void setGoneView(View view, boolean isGone) {
        // Callers pass views found in loadUI, so each must exist in the layout.
        int isVisible = View.VISIBLE;

        if(isGone) isVisible = View.GONE;
        view.setVisibility(isVisible);
    }

    /**
     * @method loadUI Initialitation
     */
    private void loadUI() {
        boolean found = false;

        /** Query on Glucose Table */
        ContentResolver resolver = getApplicationContext().getContentResolver();
        // The share icon appears only when at least one stored result or event exists; events are
        // queried only when the results table is empty, and each cursor is closed after counting.
        Cursor cursor = resolver.query(UserResultsColumns.CONTENT_URI, null, null, null, null);

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                found = true;
            }
            cursor.close();
        }
        if (!found) {
            /** Query on Events Table */
            Cursor eventCursor = getApplicationContext().getContentResolver().query(
                    UserEventsColumns.CONTENT_URI, null, null, null, null);
            if (eventCursor != null) {
                if (eventCursor.getCount() > 0) {
                    found = true;
                }
                eventCursor.close();
            }
        }

        if (found) {
            /** Set up right icons menu */
            setRightMenu(new MenuRightIcons[]{MenuRightIcons.MENU_SHARE});
            setCallback(mActionBarCallback);
        }

        mChart = (LinearLayout) findViewById(R.id.chart);
        mLoadingBar = (ProgressBar) findViewById(R.id.chart_loading);

        mSecondButtonContainer = (LinearLayout) findViewById(R.id.relativeLayout2);
        mFirstButtonContainer = (RelativeLayout) findViewById(R.id.relativeLayout1);

        mTimeFourteen = (TextView) findViewById(R.id.graph_text_time_frame14);
        mTimeThirty = (TextView) findViewById(R.id.graph_text_time_frame30);
        mTimeNinety = (TextView) findViewById(R.id.graph_text_time_frame90);
        mOverallBtn = (Button) findViewById(R.id.graph_btn_overall);
        mTimeOfDayBtn = (Button) findViewById(R.id.graph_btn_time_of_day);
        mPatternBtn = (LinearLayout) findViewById(R.id.graph_periods_btn_pattern);
        mPatternText = (TextView) findViewById(R.id.textview_pattern);
        mPatternImage = (ImageView) findViewById(R.id.imageview_pattern);
        mLegendImage = (ImageView) findViewById(R.id.imageview_legend);

        View rule = findViewById(R.id.graph_module_rule);
        rule.setBackgroundColor(getResources().getColor(R.color.color_module_rule));

        /** Set up Button Gliders definition */
        mOverallBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                changeSelectedButton(OVERALL);
                setRecordScreenOverall();
            }
        });

        mTimeOfDayBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                changeSelectedButton(TIMEOFDAY);
                Analytics.recordScreenName(getApplicationContext(), "TimeOfDayGraphPage");
            }
        });

        mTimeFourteen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setTypeFilterRangeOfReading(FOURTEEN_DAYS);

                Analytics.recordEvent(mContext, (mTypeFilterPeriod == OVERALL ? "Overall Graph" : "TOD Graph"),
                        "Range Selection", "14 Days");
            }
        });
        mTimeThirty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setTypeFilterRangeOfReading(THIRTY_DAYS);

                Analytics.recordEvent(mContext, (mTypeFilterPeriod == OVERALL ? "Overall Graph" : "TOD Graph"),
                        "Range Selection", "30 Days");
            }
        });

        mTimeNinety.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                setTypeFilterRangeOfReading(NINETY_DAYS);

                Analytics.recordEvent(mContext, (mTypeFilterPeriod == OVERALL ? "Overall Graph" : "TOD Graph"),
                        "Range Selection", "90 Days");
            }
        });

        mPatternBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mChartBuilder != null) {
                    // Toggling is ignored until a builder exists, and any open chart popup is
                    // dismissed because the drawn data changes.
                    setPatternButton(!mPressedPattern, false);
                    mChartBuilder.dismiss();
                }
            }
        });

        mLegendImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), LegendScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        setStyleFrames();
    }

    private void setRecordScreenOverall() {
        Analytics.recordScreenName(getApplicationContext(), "OverallGraphPage");
    }

    private ActionBarCallback mActionBarCallback = new ActionBarCallback() {

        @Override
        public void actionShare() {
            Intent intent = new Intent(getApplicationContext(), ShareActivity.class);
            startActivity(intent);
        }

        @Override
        public void actionSave() {
        }

        @Override
        public void actionNext() {
        }

        @Override
        public void actionDone() {
        }

        @Override
        public void actionAdd() {
        }
    };

    /**
     * Update the graph data
     */
    private void updateGraph() {
        // For example, a 30-day range with the time-of-day view selected asks the builder for 30
        // days with isTimeOfDayGraph true.
        createGraphOfType(mTypeFilterRangeOfReading, mTypeFilterPeriod == TIMEOFDAY);
    }

    private void createGraphOfType(int period, boolean isTimeOfDayGraph) {
        if (mChartBuilder != null) {
            mChartBuilder.setGraphWithDays(period, isTimeOfDayGraph, mPressedPattern);
        }
        // The chart is shown and the loading bar hidden even when no builder exists yet.
        setGoneView(mChart, false);
        setGoneView(mLoadingBar, true);
    }

    private void changeSelectedButton(int type) {
        // A new view is stored only when it differs and a builder exists; the range is then reset
        // to 14 days. For example, going from overall at 30 days to time of day sets the range to
        // 14, redraws and dismisses any popup.
        if (mTypeFilterPeriod != type && mChartBuilder != null) {
            mTypeFilterPeriod = type;
            mChartBuilder.setTimeOfDay(mTypeFilterPeriod == TIMEOFDAY);
            setTypeFilterRangeOfReading(FOURTEEN_DAYS);

            updateGraph();
            mChartBuilder.dismiss();
        }

        // The button styling runs on every call, so it also repaints the selection after a
        // restore.
        boolean isFirstButton = type == OVERALL;

        mOverallBtn.setBackgroundResource(isFirstButton ?
                R.drawable.toggle_shape_pressed_overall :
                R.drawable.toggle_shape_graph_light_overall);

        mOverallBtn.setTextColor(isFirstButton ? Color.WHITE : Constants.GRAPHIC_GRAY_STANTARD);

        mTimeOfDayBtn.setBackgroundResource(isFirstButton ?
                R.drawable.toggle_shape_graph_light_time_of_day :
                R.drawable.toggle_shape_pressed_time_of_day);

        mTimeOfDayBtn.setTextColor(isFirstButton ? Constants.GRAPHIC_GRAY_STANTARD : Color.WHITE);
    }

    private void setTypeFilterRangeOfReading(int number) {
        // Same rule as changeSelectedButton: the range changes and the graph redraws only when the
        // value differs and a builder exists; the label colours always follow the requested
        // number.
        if (mTypeFilterRangeOfReading != number && mChartBuilder != null) {
            mTypeFilterRangeOfReading = number;
            updateGraph();
            mChartBuilder.dismiss();
        }

        mTimeFourteen.setTextColor(number == FOURTEEN_DAYS ?
                Color.BLACK : Constants.GRAPHIC_GRAY_STANTARD);

        mTimeThirty.setTextColor(number == THIRTY_DAYS ? Color.BLACK :
                                                    Constants.GRAPHIC_GRAY_STANTARD);
        mTimeNinety.setTextColor(number == NINETY_DAYS ? Color.BLACK : Constants.GRAPHIC_GRAY_STANTARD);
    }

    /** Set style Color to Second, Third Bottons */
    private void setStyleFrames() {

        mPatternBtn.setBackgroundResource(R.drawable.pattern_selected_btn);

        mTimeFourteen.setText(getResources().getString(R.string.share_time_frame14));
        mTimeThirty.setText(getResources().getString(R.string.share_time_frame30));
        mTimeNinety.setText(getResources().getString(R.string.share_time_frame90));
    }

    private void setPatternButton(boolean pressed, boolean ignoreOrientation) {
        // In landscape the toggle is ignored unless the caller passes ignoreOrientation, as the
        // restore path does.
        if (getResources().getConfiguration().
                orientation == Configuration.ORIENTATION_LANDSCAPE && !ignoreOrientation) {
            return;
        }

        mPressedPattern = pressed;

        if (mChartBuilder != null) {
            // Turning patterns on re-applies the current range; with an unchanged value this call
            // only recolours the range labels.
            if (mPressedPattern) {
                /**
                 * If patterns is set to on, the graph should reset its default
                 * initial view
                 */
                setTypeFilterRangeOfReading(mTypeFilterRangeOfReading);
            }
            mChartBuilder.setPatternOn(mPressedPattern);
        }

        // Pressed selects the drawable named unselected, and the icon switches to its light gray
        // version.
        mPatternBtn.setBackgroundResource(pressed ?
                R.drawable.pattern_unselected_btn :
                R.drawable.pattern_selected_btn);

        mPatternText.setTextColor(pressed ? Constants.GRAPHIC_PATTERN_TITLE_SELETED :
                Constants.GRAPHIC_PATTERN_TITLE_UNSELECTED);
        mPatternImage.setImageResource(pressed ?
                R.drawable.pattern_icon_lightgray :
                R.drawable.pattern_icon_darkgray);

        // Each call records an analytics event, including the call made from a restore.
        Analytics.recordEvent(getApplicationContext(), (mTypeFilterPeriod == OVERALL ? "Overall Graph" : "TOD Graph"), "Patterns", (pressed ? "On" : "Off"));
    }

    @Override
    public void onDrawerOpened() {
        if (mChartBuilder != null) {
            mChartBuilder.dismiss();
        }
    }

    @Override
    public void onModelLoaded() {
        RLog.d(TAG, "Received result from instance");

        // Same setup as the ready branch of onResume, for the case where the model finished
        // loading after the screen became visible.
        if (mChartBuilder == null) {
            mChartBuilder = new ChartBuilder(this, mChart);
            mChartBuilder.setDrawerListener(this);
        }

        mChartBuilder.refreshChartGraph(mChart);
        mChartBuilder.onResume(mTypeFilterRangeOfReading, (mTypeFilterPeriod == TIMEOFDAY), mPressedPattern);
        setGoneView(mChart, false);
        setGoneView(mLoadingBar, true);
    }

    @Override
    public void drawFinish(int height, int width) {
        // The draw listener reports the legend size; the icon is resized and any open popup
        // repositioned to match.
        mLegendHeight = height;
        mLegendWidth = width;
        updateLegendIcon();
        if (mChartBuilder != null) {
            mChartBuilder.updatePopup();
        }
    }

    private void updateLegendIcon() {
        // The new size takes effect on the layout pass this requests, which runs after the fields
        // below are set.
        mLegendImage.requestLayout();
        mLegendImage.getLayoutParams().height = mLegendHeight;
        mLegendImage.getLayoutParams().width = mLegendWidth;
    }
}
