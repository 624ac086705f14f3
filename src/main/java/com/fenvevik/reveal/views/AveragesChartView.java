package com.fenvevik.reveal.views;

import app.databinding.AveragesChartBinding;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.model.ReadingStats;

import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;

/**
 * The detail view for a traffic light chart for displaying average glucose values as percentages of high, mid and low
 * along with info bars for each part of the graph.
 * Information provided will be:
 *  - Low levels
 *  - Mid levels
 *  - High levels
 */
public class AveragesChartView extends FrameLayout {

    private AveragesChartBinding binding;
    private final ViewTreeObserver.OnGlobalLayoutListener clampListener = this::clampLabelTop;
    /**
     * Whole percentages, not checked; they need not sum to 100.
     */
    private int lowPercent, midPercent, highPercent;
    /**
     * Stays 0 until the pie chart reports its size; updateSegments does nothing before that.
     */
    private float radius;
    private double highStartAngle, midStartAngle;
    private double highEndAngle, midEndAngle;

    /**
     * Constructor.
     *
     * @param context The context.
     * @param attrs   The attrs.
     */
    public AveragesChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        binding = AveragesChartBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.pieChart.setSizeChangedListener(this::onSizeChanged);
        // Runs after every layout pass, so a moved label is checked again for overlap.
        getViewTreeObserver().addOnGlobalLayoutListener(this::positionLabels);
    }

    private boolean overlaps(View view, View view2) {
        int[] v1loc = new int[2];
        int[] v2loc = new int[2];
        view.getLocationOnScreen(v1loc);
        view2.getLocationOnScreen(v2loc);
        // Bounds are taken from screen locations and measured sizes. Rect.intersect returns true
        // on overlap and shrinks rect1 to the common area.
        Rect rect1 = new Rect(v1loc[0], v1loc[1], v1loc[0] + view.getMeasuredWidth(),
                v1loc[1] + view.getMeasuredHeight());
        Rect rect2 = new Rect(v2loc[0], v2loc[1], v2loc[0] + view2.getMeasuredWidth(),
                v2loc[1] + view2.getMeasuredHeight());

        return rect1.intersect(rect2);
    }

    private void onSizeChanged() {
        // Integer division: a height of 301 gives a radius of 150.
        radius = binding.pieChart.getHeight() / 2;
        updateSegments();
    }

    /**
     * Reposition the labels if any of them overlap.
     *
     */
    private void positionLabels() {
        // The dimension is used as an angle offset in degrees, truncated to an int.
        int angle = (int) getContext().getResources().getDimension(2131166263);
        // Only the first overlapping pair is moved per pass: one label shifts back by the offset
        // and the other forward.
        if (overlaps(binding.thirdRow, binding.secondRow)) {
            placeLabel(binding.thirdRow, this.highStartAngle - angle, this.highEndAngle - angle);
            placeLabel(binding.secondRow, this.highStartAngle + angle, this.midStartAngle + angle);
        } else if (overlaps(binding.secondRow, binding.firstRow)) {
            placeLabel(binding.secondRow, this.highStartAngle - angle, this.midStartAngle - angle);
            placeLabel(binding.firstRow, this.midStartAngle + angle, this.midEndAngle + angle);
        } else if (overlaps(binding.firstRow, binding.thirdRow)) {
            placeLabel(binding.firstRow, this.midStartAngle - angle, this.midEndAngle - angle);
            placeLabel(binding.thirdRow, this.highStartAngle + angle, this.highEndAngle + angle);
        }
    }

    private void clampLabelTop() {
        // Keeps the middle label from going above the top edge and narrows it to the ems from
        // resources.
        if (binding.secondRow.getTop() < 0) {
            binding.secondRow.setTop(0);
            binding.secondLabel.setEms(getResources().getInteger(2131427338));
        }
    }

    /** Updates the size of the chart segments if the radius has been set properly. */
    private void updateSegments() {
        if (radius != 0f) {
                if (hasData()) {
                    binding.chartContainer.setVisibility(VISIBLE);
                    binding.fifthLabel.setVisibility(GONE);
                    // Angles are in degrees, and on screen y grows downward, so 90 is straight
                    // below the center. With high 20%, mid 50% and low 30%: high spans 72,
                    // highEndAngle 54, highStartAngle 126; mid ends at midStartAngle 306; low ends
                    // at midEndAngle 414.
                    final double startAngle = 90;
                    double endAngle;
                    double angle;
                    angle = (highPercent / 100f) * 360d;
                    endAngle = startAngle + (angle / 2d);
                    highEndAngle = 90d - (angle / 2d);
                    // The chart is rotated to the same angle the label arcs start from, so slices
                    // and labels line up.
                    binding.pieChart.setRotationAngle((float) highEndAngle);
                    highStartAngle = endAngle;
                    placeLabel(binding.thirdRow, highStartAngle, highEndAngle);
                    angle = (midPercent / 100f) * 360d;
                    endAngle = highStartAngle + angle;
                    midStartAngle = endAngle;
                    placeLabel(binding.secondRow, highStartAngle, midStartAngle);
                    angle = (lowPercent / 100f) * 360d;
                    endAngle = midStartAngle + angle;
                    midEndAngle = endAngle;
                    placeLabel(binding.firstRow, midStartAngle, midEndAngle);
                }
                else {
                    binding.chartContainer.setVisibility(GONE);
                    binding.fifthLabel.setVisibility(VISIBLE);
                }
        }
    }

    /**
     * Places a single information row in a specified location for the given angles.
     *
     * @param row The layout containing the information row.
     * @param startAngle The start angle of the arc to place the label in the middle of.
     * @param endAngle The end angle of the arc.
     */
    private void placeLabel(RelativeLayout row, double startAngle, double endAngle) {
        // The label goes at the arc midpoint, radius plus an offset away from the center; x and y
        // from cos and sin become the left and top margins. Center 90 with a distance of 200 gives
        // x 0 and y 200.
        double center = (startAngle + endAngle) / 2d;
        float width = radius + getContext().getResources().getDimension(2131166253);
        float x = Math.round(width * Math.cos(Math.toRadians(center)));
        float y = Math.round(width * Math.sin(Math.toRadians(center)));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) row.getLayoutParams();
        // Layout params are set only when the margins change, because each set requests a layout
        // and positionLabels runs after every layout.
        if (params.leftMargin != Math.round(x) || params.topMargin != Math.round(y)) {
            params.setMargins(Math.round(x), Math.round(y), 0, 0);
            row.setLayoutParams(params);
        }
    }

    private boolean hasData() {
        // All three zero means no data.
        return highPercent != 0 || midPercent != 0 || lowPercent != 0;
    }

    /**
     * Sets the readings or averages data.
     *
     * @param glucoseRangeLocal    The glucose range values.
     * @param isMealTaggingOn      Tagging support.
     */
    public void setReadingsData(GlucoseRange glucoseRangeLocal, boolean isMealTaggingOn) {
        binding.averagesChart.setReadingsData(glucoseRangeLocal, isMealTaggingOn);
    }

    /**
     * Sets the number data that displays the count of readings or averages given.
     *
     * @param readingStats      Statistic details of the current data set
     * @param isMealTaggingOn   Tagging support.
     */
    public void setCountsData(ReadingStats readingStats, boolean isMealTaggingOn) {
        binding.averagesChart.setCountsData(readingStats, isMealTaggingOn);
    }

    /**
     * Sets the percentages for the high, mid and low values.  The values must be passed in valid ranges as this method
     * does not verify the values.  The total does not need to equal 100.
     *
     * @param highPercent The high percent value.
     * @param midPercent  The mid percent value.
     * @param lowPercent  The low percent value.
     */
    public void setPercentages(int highPercent, int midPercent, int lowPercent) {
        this.highPercent = highPercent;
        this.midPercent = midPercent;
        this.lowPercent = lowPercent;
        if (hasData()) {
            binding.pieChart.setInputData(this.highPercent, this.midPercent, this.lowPercent);
        } else {
            // Equal placeholder slices give the chart input while the chart container is hidden
            // and the empty-state label shows.
            binding.pieChart.setInputData(1, 1, 1);
        }
        // A row whose percentage is zero is hidden.
        binding.thirdRow.setVisibility(this.highPercent == 0 ? GONE : VISIBLE);
        binding.fourthLabel.setText(String.format(getContext().getString(2132017481), this.highPercent));
        binding.secondRow.setVisibility(this.midPercent == 0 ? GONE : VISIBLE);
        binding.thirdLabel.setText(String.format(getContext().getString(2132017481), this.midPercent));
        binding.firstRow.setVisibility(this.lowPercent == 0 ? GONE : VISIBLE);
        binding.firstLabel.setText(String.format(getContext().getString(2132017481), this.lowPercent));
        // getTop is only valid after layout, so the clamp runs from a layout listener.
        binding.secondRow.getViewTreeObserver().removeOnGlobalLayoutListener(clampListener);
        binding.secondRow.getViewTreeObserver().addOnGlobalLayoutListener(clampListener);
        // Does nothing until the radius is known; onSizeChanged recomputes the segments once it
        // is.
        updateSegments();
    }

    /** Toggles the visibility of the chart detail view. */
    public void resetGraph() {
        binding.averagesChart.setVisibility(binding.averagesChart.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
    /**
     * Sets the text that is displayed in the center of the pie chart.
     *
     * @param text The centered text.
     */
    public void setCenterText(String text) {
        binding.pieChart.setCenterText(text);
    }

    /**
     * Sets the global values settings to the detail view.
     *
     * @param settings The settings.
     */
    public void setDetailGlobalProperties(GlucoseUnitFormatter settings) {
        binding.averagesChart.setGlobalProperties(settings);
    }

    /**
     * Sets the meal tagging layout of the detail view.
     *
     * @param isTaggingOn Whether meal tagging is on.
     */
    public void setDetailMealTaggingLayout(boolean isTaggingOn) {
        binding.averagesChart.setMealTaggingLayout(isTaggingOn);
    }

    public void setDetailViewVisible(boolean viable) {
        binding.averagesChart.setVisibility(viable ? View.VISIBLE : View.GONE);
    }
}
