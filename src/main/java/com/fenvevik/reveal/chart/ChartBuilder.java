/*
 * Expected call order: construct with the activity and container, then call refreshChartGraph to
 * insert a ChartView and build the chart, then setGraphWithDays or onResume to choose the range
 * and mode. buildChart does nothing until both a model in ChartInstance and a view exist. Taps
 * travel from ChartView to onChartTapped, which asks GlucoseChart for a hit and shows a popup
 * above that point. updatePopup re-places the popup after a redraw. Before rotation,
 * willRotateScreen drops the popup and views, and the restored copy needs refreshChartGraph with
 * the new container.
 */
package com.fenvevik.reveal.chart;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.chart.model.ChartModel;
import com.fenvevik.reveal.utils.DateTimeUtils;

import org.achartengine.chart.XYChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The legacy glucose chart engine: builds the achartengine dataset of the loaded ChartModel for a
 * 14, 30 or 90 day range (overall or time of day), draws it with GlucoseChart in a view placed in
 * the screen's chart container, and opens the reading or pattern tooltip of a tapped point. The
 * range, view and pattern flag survive rotation (Parcelable); views and popup do not.
 */
public class ChartBuilder implements Parcelable, Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Count of reading series, icons 0 through 8. The line and pattern series are added after
     * them, so their indexes start at this value.
     */
    private static final int GLUCOSE_SERIES = 9;

    /**
     * These are tied to one screen, so they are transient and are null in an unparcelled copy
     * until refreshChartGraph runs.
     */
    private transient Activity mActivity;
    private transient ViewGroup mChartLayout;
    private transient ChartView mChartView;
    private transient GlucoseChart mChart;
    private transient XYChart.DrawListener mDrawListener;
    private transient PopupWindow mPopup;
    private transient double[] mPopupPoint;

    /**
     * Range in days. pointsOfIcon maps any value other than 30 or 90 to the 14-day points, while
     * xRange always spans exactly this many days.
     */
    private int mDays = 14;
    private boolean mTimeOfDay;
    private boolean mPatternOn;
    /**
     * Pixels subtracted from the point's screen y in popupPosition. Like the next two fields, it
     * is not parcelled, so it restarts at 0.
     */
    private int mPopupDifference;
    private int mLineSize;
    private int mRowsGone;

    public ChartBuilder(Activity activity, ViewGroup chartLayout) {
        mActivity = activity;
        mChartLayout = chartLayout;
    }

    /**
     * Reads the three ints in the order writeToParcel writes them; any flag value other than 1
     * reads as false.
     */
    private ChartBuilder(Parcel in) {
        mDays = in.readInt();
        mTimeOfDay = in.readInt() == 1;
        mPatternOn = in.readInt() == 1;
    }

    /**
     * The listener is kept so buildChart can attach it to each new GlucoseChart; a chart that
     * already exists gets it now.
     */
    public void setDrawerListener(XYChart.DrawListener listener) {
        mDrawListener = listener;
        if (mChart != null) {
            mChart.setListener(listener);
        }
    }

    /** Places a fresh chart view in the given container (a new one after rotation). */
    public void refreshChartGraph(ViewGroup chartLayout) {
        mChartLayout = chartLayout;
        // The activity comes from the container's context; the cast throws if that context is not
        // an Activity.
        mActivity = (Activity) chartLayout.getContext();
        // Clearing the container first leaves the new ChartView as its only child on repeated
        // calls.
        mChartLayout.removeAllViews();
        mChartView = new ChartView(mActivity);
        mChartLayout.addView(mChartView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Uses the current range fields, so a restored copy redraws its saved days and flags
        // without another setGraphWithDays.
        buildChart();
    }

    public void onResume(int rangeFilter, boolean timeOfDay, boolean patternOn) {
        setGraphWithDays(rangeFilter, timeOfDay, patternOn);
    }

    /**
     * Rebuilds dataset and chart from the model, unlike setTimeOfDay and setPatternOn, which only
     * adjust the existing chart and redraw.
     */
    public void setGraphWithDays(int days, boolean timeOfDay, boolean patternOn) {
        mDays = days;
        mTimeOfDay = timeOfDay;
        mPatternOn = patternOn;
        buildChart();
    }

    public void setTimeOfDay(boolean timeOfDay) {
        mTimeOfDay = timeOfDay;
        // With no chart yet, only the flag is stored and the next buildChart applies it.
        if (mChart != null) {
            mChart.setTimeOfDay(timeOfDay);
            mChartView.invalidate();
        }
    }

    public void setPatternOn(boolean patternOn) {
        mPatternOn = patternOn;
        if (mChart != null) {
            mChart.setPatternsActivation(patternOn);
            mChartView.invalidate();
        }
    }

    /**
     * Series 0-8: readings by icon type; 9 and 10: the target band's top and bottom; 11: the
     * before-meal line; 12: the pattern overlay (drawn by GlucoseChart, no points of its own).
     */
    private void buildChart() {
        ChartModel model = ChartInstance.getInstance().getModel();
        // Returns quietly; the fields still hold the requested range for a later call.
        if (model == null || mChartView == null) {
            return;
        }
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        for (int icon = 0; icon < GLUCOSE_SERIES; icon++) {
            XYSeries series = new XYSeries("glucose" + icon);
            for (ChartPoint point : pointsOfIcon(model, icon)) {
                // x comes from getX with the mode flag, so the same reading can sit at a different
                // place in each mode.
                series.add(point.getX(mTimeOfDay), point.getY());
            }
            dataset.addSeries(series);
            renderer.addSeriesRenderer(new XYSeriesRenderer());
        }
        double[] xRange = xRange();
        // Each line series holds one point at the left edge, where only its y matters. The order
        // of this array fixes which index is high, low and before meal.
        float[] lines = {model.getHighRange(), model.getLowRange(), model.getBeforeMeal()};
        for (float y : lines) {
            XYSeries series = new XYSeries("range");
            series.add(xRange[0], y);
            dataset.addSeries(series);
            renderer.addSeriesRenderer(new XYSeriesRenderer());
        }
        // It gets a renderer too, keeping series and renderers paired index by index.
        dataset.addSeries(new XYSeries("patterns"));
        renderer.addSeriesRenderer(new XYSeriesRenderer());
        renderer.setXAxisMin(xRange[0]);
        renderer.setXAxisMax(xRange[1]);
        renderer.setYAxisMin(0);
        renderer.setYAxisMax(model.getMaxY());

        // Each build makes a new chart, so bitmaps, both flags and the draw listener are applied
        // to it again here.
        mChart = new GlucoseChart(dataset, renderer, mActivity);
        mChart.loadBitmaps(mActivity);
        mChart.setTimeOfDay(mTimeOfDay);
        mChart.setPatternsActivation(mPatternOn);
        mChart.setListener(mDrawListener);
        mChartView.invalidate();
    }

    private List<ChartPoint> pointsOfIcon(ChartModel model, int icon) {
        // Only exact matches pick the 90- or 30-day lists.
        if (mDays == 90) {
            return model.get90DaysPoints(icon);
        } else if (mDays == 30) {
            return model.get30DaysPoints(icon);
        }
        return model.get14DaysPoints(icon);
    }

    /** Overall: midnight (days - 1) days ago to tomorrow's midnight; time of day: the one fixed day. */
    private double[] xRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (mTimeOfDay) {
            // A fixed date puts every reading of the time-of-day view into one 24-hour span
            // starting at that day's midnight.
            calendar.set(Calendar.YEAR, 2000);
            calendar.set(Calendar.DAY_OF_YEAR, 2);
            long start = calendar.getTimeInMillis();
            calendar.add(Calendar.DATE, 1);
            return new double[]{start, calendar.getTimeInMillis()};
        }
        calendar.add(Calendar.DATE, 1);
        long end = calendar.getTimeInMillis();
        // Example: mDays 14 and today D give end = midnight starting D+1 and start = midnight of
        // D-13, so the span is 14 whole days including today.
        calendar.add(Calendar.DATE, -mDays);
        return new double[]{calendar.getTimeInMillis(), end};
    }

    /** Opens the tooltip of the pattern marker (while patterns show) or reading nearest the tap. */
    private void onChartTapped(int x, int y) {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // Pattern markers are checked first and only while patterns show, so a tap on a marker
        // that overlaps a reading opens the pattern tooltip.
        GraphPatternPointHolder pattern = mPatternOn ? mChart.checkClickPattern(x, y) : null;
        PopupWindow popup;
        double[] at;
        if (pattern != null) {
            popup = GraphTooltipCreator.createPatternTooltip(mActivity,
                    inflater.inflate(R.layout.graph_patterns_tooltip, null), pattern, this);
            at = new double[]{pattern.getX(), pattern.getY()};
        } else {
            ChartPoint point = mChart.checkClickChart(x, y, mTimeOfDay);
            if (point == null) {
                // A tap that hits nothing closes any open tooltip.
                dismiss();
                return;
            }
            popup = GraphTooltipCreator.createGraphTooltip(mActivity,
                    inflater.inflate(R.layout.graph_tooltip, null), point, this);
            at = new double[]{point.getX(mTimeOfDay), point.getY()};
        }
        mPopup = popup;
        // The point is kept in chart units, so popupPosition can recompute its screen spot after a
        // redraw.
        mPopupPoint = at;
        int[] position = popupPosition();
        mPopup.showAtLocation(mChartView, Gravity.NO_GRAVITY, position[0], position[1]);
    }

    /** The tooltip stands above its point by the popup difference the creator worked out. */
    private int[] popupPosition() {
        double[] screen = mChart.toScreenPoint(mPopupPoint.clone());
        int[] origin = new int[2];
        mChartView.getLocationInWindow(origin);
        // Example: view origin (0, 200), point at (120, 80) in the view, difference 40 → popup at
        // (120, 240).
        return new int[]{origin[0] + (int) screen[0], origin[1] + (int) screen[1] - mPopupDifference};
    }

    /** After a redraw the open tooltip follows its point. */
    public void updatePopup() {
        if (mPopup != null && mPopup.isShowing() && mChart != null) {
            int[] position = popupPosition();
            // Width and height of -1 leave the popup's size unchanged.
            mPopup.update(position[0], position[1], -1, -1);
        }
    }

    public void dismiss() {
        if (mPopup != null) {
            mPopup.dismiss();
            // Cleared so updatePopup and later dismiss calls skip it.
            mPopup = null;
        }
    }

    /** The popup and views belong to the screen being destroyed. */
    public void willRotateScreen() {
        dismiss();
        mChartView = null;
        mChartLayout = null;
    }

    public void setValueElementTooltip(TextView view, long value, boolean isDate) {
        // Long values are shown either as a time via DateTimeUtils.formatTime or as a plain
        // integer.
        view.setText(isDate ? DateTimeUtils.formatTime(mActivity, value, true) : String.valueOf(value));
    }

    public void setValueElementTooltip(TextView view, float value, boolean isDate) {
        // This overload ignores isDate and shows at most one decimal, e.g. 6.43 → "6.4" and 7.0 →
        // "7".
        view.setText(new DecimalFormat("0.#").format(value));
    }

    public int getPopupDifference() {
        return mPopupDifference;
    }

    public void setPopupDifference(int popupDifference) {
        mPopupDifference = popupDifference;
    }

    public void setLineSize(int lineSize) {
        mLineSize = lineSize;
    }

    public int getRowsGone() {
        return mRowsGone;
    }

    public void setRowsGone(int rowsGone) {
        mRowsGone = rowsGone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order.
        dest.writeInt(mDays);
        dest.writeInt(mTimeOfDay ? 1 : 0);
        dest.writeInt(mPatternOn ? 1 : 0);
    }

    public static final Creator<ChartBuilder> CREATOR = new Creator<ChartBuilder>() {
        @Override
        public ChartBuilder createFromParcel(Parcel in) {
            return new ChartBuilder(in);
        }

        @Override
        public ChartBuilder[] newArray(int size) {
            return new ChartBuilder[size];
        }
    };

    /** Draws the chart over the whole view and passes taps to the builder. */
    private class ChartView extends View {
        private final Paint mPaint = new Paint();

        ChartView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (mChart != null) {
                mChart.draw(canvas, 0, 0, getWidth(), getHeight(), mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only the finger lift counts as a tap. Returning true for every event keeps the view
            // receiving the rest of each gesture.
            if (event.getAction() == MotionEvent.ACTION_UP && mChart != null) {
                onChartTapped((int) event.getX(), (int) event.getY());
                performClick();
            }
            return true;
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }
    }
}
