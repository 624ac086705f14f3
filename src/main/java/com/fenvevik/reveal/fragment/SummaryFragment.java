/*
 * Shows a summary of glucose-style readings: a three-part bar whose widths follow the low,
 * in-range and high counts, percentage labels centred under or over each part, and a footer with
 * the average reading, the reading count and the daily average. A Summary model is shared with a
 * SummaryController that fills it for the selected number of days (mDays). The fragment listens to
 * that model between onResume and onPause. Each change notice either blanks the screen or redraws
 * it on the UI thread, but only after setCompleteSync(true). Views are looked up once in
 * onActivityCreated, and every later drawing step depends on those fields. Taps on the average,
 * the graph and the empty-range message open other screens, passing mDays.
 */
package com.fenvevik.reveal.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.AddEventsActivity;
import com.fenvevik.reveal.activity.AverageActivity;
import com.fenvevik.reveal.activity.ResultScreenActivity;
import com.fenvevik.reveal.controller.SummaryController;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entity.ResizeWidthAnimation;
import com.fenvevik.reveal.entity.Summary;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.Constants;

/**
 * Implements OnChangeListener so the Summary model can call onChange whenever the controller or
 * notifyChangeObserver reports new data.
 */
public class SummaryFragment extends Fragment implements OnChangeListener<Summary> {

    public static SummaryFragment newInstance() {
        return new SummaryFragment();
    }

    /**
     * Created in onCreate and handed to the controller as well, so the controller's writes land in
     * the very object this fragment reads in refreshUI.
     */
    private Summary mSummary;
    /**
     * Built with mSummary in onCreate and released in onDestroy; populateModelById sends it its
     * requests.
     */
    private SummaryController mController;
    /**
     * Root of the inflated layout; every findViewById in this class goes through it.
     */
    private View mView;
    private TextView mTextAverageReadingUnitsTop, mTextAverageReadingUnitsBottom, mTextAverageReading, mTextReadings, mTextReadingsDay,
            mTextHighGraph, mTextInGraph, mTextLowGraph,
            mTextViewHighPercentage, mTextViewInPercentage, mTextViewLowPercentage, mTextRangeMessage;
    /**
     * Never added to a layout; only its Paint is used, with the text size reset on each
     * measurement.
     */
    private TextView mTextTest; // used to measure string width in Pixel
    private RelativeLayout mGraphContainer;
    private LinearLayout mLayoutAverageReadingUnits;
    private FrameLayout mFrameLayoutLeftGutterCenter, mFrameLayoutRightGutterCenter;
    /**
     * Also added as the left offset when label centres are computed in setGraphicValue; it is a
     * raw pixel count, not density-scaled.
     */
    private static final int SIZE_GRAPH_PADDING = 40;   // width of the graph gutters on each side of the bars
    /**
     * Restored from saved state in onCreate and passed to the controller and to the average and
     * results screens as "number_of_days".
     */
    private int mDays = 14; // default value for number of selected days
    private static final String DAYS_KEY = "mDays";
    private LinearLayout mLinearAverage;
    /**
     * Reloaded from RangeDao on every resume and passed to CommonUtil.getGlucoseColor to colour
     * the average value.
     */
    private Range mRange;


    /**
     * Defaults to false; while false, onChange drops every notification, although onResume still
     * redraws directly through refreshUI.
     */
    private boolean mCompleteSync;
    /**
     * Singleton used for unit conversion and for the mg/dL versus mmol choice of the units label.
     */
    private BuildSettingsGlobals mInstanceSettings;


    // *************************************************************
    //      Activity lifecycle
    // *************************************************************

    public SummaryFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null) {
            // The key is always written by onSaveInstanceState, so this restores whatever value
            // was last saved there.
            mDays = savedInstanceState.getInt(DAYS_KEY);
        }

        mSummary = new Summary(); //All UI components are dependent by Model
        mController = new SummaryController(mSummary, getActivity());
        // The measuring view is built with the activity context, so the Paint it yields uses the
        // activity's default typeface and density.
        mTextTest = new TextView(getActivity());
        mTextTest.setVisibility(View.INVISIBLE);

        mInstanceSettings = BuildSettingsGlobals.getInstance(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the day count is kept; the model itself is rebuilt empty in onCreate and has to be
        // filled again.
        outState.putInt(DAYS_KEY, mDays);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with removeListener in onPause, so notifications reach this fragment only while
        // it is resumed.
        mSummary.addListener(this);

        RangeDao rangeDao = new RangeDao(getActivity());
        // Read on every resume, so a range changed while this screen was paused takes effect on
        // return.
        mRange = rangeDao.get(true);    // range used to color the average reading

        // Draws the current model straight away, without waiting for a notification; views are
        // already loaded because onActivityCreated runs before onResume.
        refreshUI();
    }

    public void notifyChangeObserver() {
        // Goes through the model's listeners, so this fragment's onChange is still gated by
        // mCompleteSync and by whether the fragment is resumed.
        mSummary.notifyObservers(mSummary);    // forces a "refresh" of the listeners
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the controller only when the fragment is destroyed, not on pause, so a request
        // started by setDays can still complete while the fragment is paused.
        mController.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSummary.removeListener(this);
    }


    /**
     * ****************************
     * <p/>
     * Load View
     * <p/>
     * ****************************
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_summary, container, false);
        // Forces a white background regardless of the layout's own background.
        mView.setBackgroundResource(android.R.color.white);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before initGraph and before any refreshUI, because both dereference the view
        // fields that this call assigns.
        loadUIElements(); // Load items UI

        // Graph default values
        initGraph();
    }

    // *************************************************************
    //   Data model observer
    // *************************************************************
    @Override
    public void onChange(final Summary model) {
        // Notifications received before setCompleteSync(true) are dropped, not queued.
        if (mCompleteSync) {

            Activity activity = getActivity();
            // A fragment no longer attached has no activity; the update is skipped in that case.
            if (activity != null) {
                // The notifier's thread is not fixed here, so all view changes are posted to the
                // UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null model or zero readings hides the bars and labels and shows
                        // placeholders. The bar widths are left as they were and only made
                        // invisible.
                        if (isSummaryEmpty(model)) {
                            mTextHighGraph.setVisibility(View.INVISIBLE);
                            mTextInGraph.setVisibility(View.INVISIBLE);
                            mTextLowGraph.setVisibility(View.INVISIBLE);
                            mTextViewHighPercentage.setVisibility(View.INVISIBLE);
                            mTextViewInPercentage.setVisibility(View.INVISIBLE);
                            mTextViewLowPercentage.setVisibility(View.INVISIBLE);
                            mTextRangeMessage.setVisibility(View.VISIBLE);
                            mLayoutAverageReadingUnits.setVisibility(View.GONE);
                            mTextAverageReading.setTextColor(getResources().getColor(R.color.color_default_text));
                            mTextAverageReading.setText(getResources().getString(R.string.averages_none));
                            mTextReadings.setText(getResources().getString(R.string.averages_none));
                            mTextReadingsDay.setText(getResources().getString(R.string.averages_none));
                            mLinearAverage.setClickable(false);
                            // Both tap targets are disabled so an empty summary cannot open the
                            // average or results screens.
                            mView.findViewById(R.id.summaryGraph).setClickable(false);
                        } else if (isViewNotNull()) {
                            refreshUI();
                        }
                    }
                });
            }
        }
    }

    /**
     * Order matters: clickability first, then bar widths and labels, then the footer, and finally
     * the units row, which the empty branch of onChange may have hidden.
     */
    private void refreshUI() {
        configureClickableAreas();
        // Float totals are truncated to whole counts here, so 2.9 readings would draw as 2.
        setGraphicValue((int) mSummary.lowTotal, (int) mSummary.inRangeTotal, (int) mSummary.highTotal,
                mSummary.low, mSummary.inRange);
        setFooterValues(mSummary.getAverageMeasurement(), mSummary.getNumberOfReadings(),
                mSummary.getAverageDailyReadings());
        mLayoutAverageReadingUnits.setVisibility(View.VISIBLE);
    }

    private boolean isSummaryEmpty(final Summary model) {
        // Only the reading count is tested; the low, in-range and high totals are not consulted.
        return model == null ||
                (model.getNumberOfReadings() == 0f);
    }

    private boolean isViewNotNull() {
        // Checks nine of the text views; mTextRangeMessage, the layouts and the gutters are not
        // part of this test.
        return mTextHighGraph != null &&
            mTextInGraph != null &&
            mTextLowGraph != null &&
            mTextViewHighPercentage != null &&
            mTextViewInPercentage != null &&
            mTextViewLowPercentage != null &&
            mTextAverageReading != null &&
            mTextReadings != null &&
            mTextReadingsDay != null;
    }


    /**
     * **************************************************************************************************************
     * <p/>
     * AVERAGE
     * <p/>
     * **************************************************************************************************************
     *
     * @param AverageMgDl - average measurement
     * @param readings - number of readings
     * @param dailyAverage - average number of readings per day
     */
    private void setFooterValues(float AverageMgDl, float readings, float dailyAverage) {
        // With no readings the footer shows placeholders in the default colour; the units row is
        // still rewritten below.
        if (readings > 0) {
            // The same converted string is both shown and used to pick the colour, so colour and
            // text always agree on the unit.
            String value = String.valueOf(mInstanceSettings.convertFloatToStrUOMLocal(AverageMgDl, true, false));
            int color;
            // Colour comes from comparing the converted value against the range loaded in
            // onResume.
            color = CommonUtil.getGlucoseColor(getActivity(), value, 0, mRange, false, true);
            mTextAverageReading.setTextColor(color);
            mTextAverageReading.setText(value);
            // Readings are truncated to a whole number for display, for example 12.7 becomes "12".
            mTextReadings.setText(String.valueOf((int) readings));
            mTextReadingsDay.setText(mInstanceSettings.convertFloatToStrUOMLocal(dailyAverage, false, false));
        } else {
            mTextAverageReading.setTextColor(getResources().getColor(R.color.color_default_text));
            mTextAverageReading.setText(getResources().getString(R.string.averages_none));
            mTextReadings.setText(getResources().getString(R.string.averages_none));
            mTextReadingsDay.setText(getResources().getString(R.string.averages_none));
        }

        // Sets the units (below the average value)
        String mValueUnitLabel = BuildSettingsGlobals.getInstance(getActivity()).isMGDL() ?
                getResources().getString(R.string.app_common_mgdl) : getResources().getString(R.string.app_common_mmol);
        // The unit label must contain a "/": the part before it goes on the top line and the part
        // after it below. A label such as mg/dL gives mg over dL, and a label without "/" has no
        // index 1.
        String[] _splitUnit = mValueUnitLabel.split("/");
        mTextAverageReadingUnitsTop.setText(_splitUnit[0]);
        mTextAverageReadingUnitsBottom.setText(_splitUnit[1]);

        // Asks the average block to redraw after its texts and colour change.
        mLinearAverage.invalidate();
    }

    /**
     * Method to set the percentages in the app bars (low, in & high)
     *
     * @param tv
     * @param valuePercentage
     * @param show
     * @param sType
     * @param maxWidth
     * @param displayOnTop
     * @return - size (in pixels) of the label
     */
    private int setPercentageTextField(TextView tv,
                                       float valuePercentage,
                                       boolean show,
                                       String sType,
                                       int maxWidth,
                                       boolean displayOnTop) {

        String sPercentage;
        int textFieldSize;

        // Only the range name is bolded; the percentage stays in normal weight.
        String type = "<b>" + sType + "</b>";
        // setGraphicValue passes true only for the in-range label, so that label reads name over
        // number while low and high read number over name.
        if(displayOnTop) {
            // The percentage is truncated by the int cast, so 72.6 with name In gives
            // "<b>In</b><br/>72%".
            sPercentage = type + "<br/>" + (int)valuePercentage + "%";
        } else {
            sPercentage = (int)valuePercentage + "%<br/>" + type;
        }
        // For "45%<br/><b>Low</b>" this leaves "<br/><b></b>". sType is pasted into a regular
        // expression, so any regex characters in the label text act as pattern syntax.
        String diff = sPercentage.replaceAll("%|"+sType+"|\\d", ""); // Removes "%", the label and the digits, leaving only the HTML tags, whose width is subtracted from the measured text
        if(show) {
            tv.setVisibility(View.VISIBLE);
            // A visible label is capped at maxWidth, which keeps it within the bars and gutters
            // around its centre.
            textFieldSize = (int) Math.floor((Math.min(getTextFieldWidth(sPercentage, diff, tv.getTextSize()), maxWidth)));
        } else {
            // A hidden label still gets its full measured width, so the caller's centring
            // arithmetic stays consistent even for an empty range.
            textFieldSize = (int) getTextFieldWidth(sPercentage, diff, tv.getTextSize());
            tv.setVisibility(View.INVISIBLE);
        }
        // The explicit width is needed because the caller centres the label using this same
        // number.
        tv.setWidth(textFieldSize);
        // Html.fromHtml turns the br tag into a line break and the b tag into bold.
        tv.setText(Html.fromHtml(sPercentage));
        // The returned width is halved by setGraphicValue to place the label's left edge.
        return textFieldSize;
    }

    /**
     * Method which calculates the width of the temporary TextView referenced by mTextTest using the measured text
     * minus the subtracted text (type of label characters that won't show up in the screen due to the HTML tags)
     *
     * @param measuredText - texts to be measured
     * @return - pixels of the text minus subtracted text
     */
    private double getTextFieldWidth(String measuredText, String subtractedText, float textSize) {
        mTextTest.setText(measuredText);
        // Copies the target view's pixel size so the measurement matches the label that will be
        // drawn.
        mTextTest.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        Paint tp = mTextTest.getPaint();
        // Measures the whole string, tags included, on one line, then subtracts the tags' own
        // width. The result is rounded up to whole pixels, so it is never smaller than the text
        // measured.
        return Math.ceil(tp.measureText(measuredText) - tp.measureText(subtractedText)); // subtracts the labels (e.g. <b>High</b>, etc) from the number of pixels
    }

    /**
     * Method which calculates the minimum size (in pixels) in a bar number where
     * it starts to get covered by the labels on its edges
     * @param value
     * @return the minimum bar number size in pixels
     */
    private double getMinBarNumberSize(int value) {
        double dMinSize;
        // Counts below 10 get the width of one digit.
        dMinSize = getTextFieldWidth("8", "", mTextLowGraph.getTextSize());
        // Counts of 10 or more get the width of two digits, and three-digit counts receive the
        // same two-digit minimum.
        if (value >= 10) {
            dMinSize = getTextFieldWidth("88", "", mTextLowGraph.getTextSize());
        }
        // For example, a one-digit width of 9 px becomes a minimum of 17 px.
        return dMinSize + 8d; // extra margin so the numbers don't collide
    }

    /**
     * **************************************************************************************************************
     * <p/>
     * GRAPH
     * <p/>
     * **************************************************************************************************************
     */
    private void initGraph() {
        // Both gutters get the same fixed width, matching the offset assumed by the label
        // positions in setGraphicValue.
        mFrameLayoutLeftGutterCenter.getLayoutParams().width = SIZE_GRAPH_PADDING;
        mFrameLayoutRightGutterCenter.getLayoutParams().width = SIZE_GRAPH_PADDING;
    }

    /**
     * This function changes the Graph
     *
     * @param qtdLowTotal
     * @param qtdInTotal
     * @param qtdHighTotal
     */

    private void setGraphicValue(int qtdLowTotal, int qtdInTotal, int qtdHighTotal, float low, float inRange) {
        // With all three counts at zero only the range message is shown; bar widths are not
        // changed.
        if ((qtdHighTotal == 0) && (qtdInTotal == 0) && (qtdLowTotal == 0)) {
            mTextRangeMessage.setVisibility(View.VISIBLE);
            mTextHighGraph.setVisibility(View.INVISIBLE);
            mTextInGraph.setVisibility(View.INVISIBLE);
            mTextLowGraph.setVisibility(View.INVISIBLE);
            mTextViewHighPercentage.setVisibility(View.INVISIBLE);
            mTextViewInPercentage.setVisibility(View.INVISIBLE);
            mTextViewLowPercentage.setVisibility(View.INVISIBLE);
        } else {
            mTextRangeMessage.setVisibility(View.INVISIBLE);
            double dSizeTotal;
            double dMinSizeLow, dMinSizeIn, dMinSizeHigh;
            boolean showLow, showIn, showHigh;
            // A range with zero count keeps width 0 and an invisible bar and label.
            showLow = (qtdLowTotal > 0);
            showIn = (qtdInTotal > 0);
            showHigh = (qtdHighTotal > 0);

            // Calculates the size of the bubbles..
            double sizeTotalInPixel = mGraphContainer.getWidth();
            // The container width is read now, so it is 0 until the layout has been measured, and
            // every width then comes out as 0.
            dMinSizeLow = getMinBarNumberSize(qtdLowTotal);
            dMinSizeIn = getMinBarNumberSize(qtdInTotal);
            dMinSizeHigh = getMinBarNumberSize(qtdHighTotal);

            // First pass is proportional. With a 300 px container and counts 1, 9, 0 the factor is
            // 30, giving 30 and 270 px.
            dSizeTotal = qtdLowTotal + qtdInTotal + qtdHighTotal;
            double factor = sizeTotalInPixel / dSizeTotal;
            double dSizeLow = 0;
            double dSizeIn = 0;
            double dSizeHigh = 0;
            // A non-empty bar is raised to its minimum, for example low 30 px becomes 40 px if its
            // number needs 40.
            if (showLow) {
                dSizeLow = factor * qtdLowTotal;
                dSizeLow = Math.max(dSizeLow, dMinSizeLow);
            }
            if (showIn) {
                dSizeIn = factor * qtdInTotal;
                dSizeIn = Math.max(dSizeIn, dMinSizeIn);
            }
            if (showHigh) {
                dSizeHigh = factor * qtdHighTotal;
                dSizeHigh = Math.max(dSizeHigh, dMinSizeHigh);
            }
            // Second pass rescales so the widths fill the container again. Continuing the example,
            // 40 + 270 = 310, the factor is 300/310, and the widths become about 38.7 and 261.3.
            dSizeTotal = (dSizeLow + dSizeIn + dSizeHigh);
            factor = sizeTotalInPixel / dSizeTotal;
            dSizeLow *= factor;
            dSizeIn *= factor;
            dSizeHigh *= factor;

            // Rounded separately, so the three integer widths can differ from the container width
            // by a pixel.
            int iSizeLow = (int) Math.round(dSizeLow);
            int iSizeIn = (int) Math.round(dSizeIn);
            int iSizeHigh = (int) Math.round(dSizeHigh);

            // Widths are set at once here and also handed to the resize animations below as their
            // targets.
            mTextLowGraph.getLayoutParams().width = iSizeLow;
            mTextLowGraph.setVisibility(showLow ? View.VISIBLE : View.INVISIBLE);
            mTextInGraph.getLayoutParams().width = iSizeIn;
            mTextInGraph.setVisibility(showIn ? View.VISIBLE : View.INVISIBLE);
            mTextHighGraph.getLayoutParams().width = iSizeHigh;
            mTextHighGraph.setVisibility(showHigh ? View.VISIBLE : View.INVISIBLE);

            // Centre of each bar measured from the left edge of the left gutter. With widths 39,
            // 261, 0 the centres are 59, 210 and 340.
            int positionLowText = iSizeLow / 2 + SIZE_GRAPH_PADDING; // helper to center text fields
            int positionInText = iSizeLow + SIZE_GRAPH_PADDING + iSizeIn / 2;
            int positionHighText = iSizeLow + SIZE_GRAPH_PADDING + iSizeIn + iSizeHigh / 2;

            // Span of the gutters plus the bars; in the example 39 + 80 + 261 + 0 = 380.
            int totalWidthBubbleBars = iSizeLow + (SIZE_GRAPH_PADDING * 2) + iSizeIn + iSizeHigh;
            int spaceRightLow = totalWidthBubbleBars - positionLowText;
            int spaceRightIn = totalWidthBubbleBars - positionInText;
            int spaceRightHigh = totalWidthBubbleBars - positionHighText;

            // Twice the distance to the nearer edge lets a centred label grow only until it
            // reaches an edge. Low gets min(59, 321) * 2 = 118.
            int maxWidthLow = Math.min(positionLowText, spaceRightLow) * 2;
            int maxWidthIn = Math.min(positionInText, spaceRightIn) * 2;
            int maxWidthHigh = Math.min(positionHighText, spaceRightHigh) * 2;

            // Returns whole percentages in the order low, in-range, high, matching the indexes
            // used just below.
            int[] paramsPercentage = getPercentageValues(qtdLowTotal, qtdInTotal, qtdHighTotal, low, inRange);
            
            // Low and high show the number above the name; in-range shows the name above the
            // number.
            int wLow = setPercentageTextField(mTextViewLowPercentage, paramsPercentage[0], showLow, getString(R.string.app_common_low), maxWidthLow, false);
            int wIn = setPercentageTextField(mTextViewInPercentage, paramsPercentage[1], showIn, getString(R.string.app_common_in_range), maxWidthIn, true);
            int wHigh = setPercentageTextField(mTextViewHighPercentage, paramsPercentage[2], showHigh, getString(R.string.app_common_high), maxWidthHigh, false);

            // Each bar shows its raw count, which is what getMinBarNumberSize measured for.
            mTextHighGraph.setText(String.valueOf(qtdHighTotal));
            mTextInGraph.setText(String.valueOf(qtdInTotal));
            mTextLowGraph.setText(String.valueOf(qtdLowTotal));
            ResizeWidthAnimation animInGraphic = new ResizeWidthAnimation(mTextInGraph, iSizeIn);
            ResizeWidthAnimation animLowGraphic = new ResizeWidthAnimation(mTextLowGraph, iSizeLow);
            ResizeWidthAnimation animHighGraphic = new ResizeWidthAnimation(mTextHighGraph, iSizeHigh);
            // The 100 ms duration applies to each view's property animator, which slides the
            // percentage labels.
            int duration = 100;
            mTextLowGraph.animate().setDuration(duration);
            mTextLowGraph.startAnimation(animLowGraphic);
            mTextViewLowPercentage.animate().setDuration(duration);
            // Moves the label so its centre sits on the bar centre: left edge = centre minus half
            // the width. With 59 and 118 the left edge is 0.
            mTextViewLowPercentage.animate().x(positionLowText-wLow/2).withLayer();

            mTextInGraph.animate().setDuration(duration);
            mTextInGraph.startAnimation(animInGraphic);
            mTextViewInPercentage.animate().setDuration(duration);
            mTextViewInPercentage.animate().x(positionInText-wIn/2).withLayer();

            mTextHighGraph.animate().setDuration(duration);
            mTextHighGraph.startAnimation(animHighGraphic);
            mTextViewHighPercentage.animate().setDuration(duration);
            mTextViewHighPercentage.animate().x(positionHighText-wHigh/2).withLayer();
        }
        // Redraws the whole fragment in both the empty and the populated case.
        mView.invalidate();
    }

    private int[] getPercentageValues(int qtdLowTotal, int qtdInTotal, int qtdHighTotal, float low, float inRange) {
        // The low and in-range inputs are treated as percentages and rounded; high is then derived
        // from them rather than rounded on its own.
        int cLow = Math.round(low);
        int cInRange = Math.round(inRange);
        int cHigh;

        // Minor numbers of digits validations
        if (qtdHighTotal == qtdInTotal) {
            // Equal counts are given equal percentages by copying an already rounded value;
            // otherwise high is 100 minus the other two. Counts 1, 1, 2 give 25, 25 and 50.
            cHigh = cInRange;
        } else if(qtdHighTotal == qtdLowTotal) {
            // Same reuse when high matches low but not in-range.
            cHigh = cLow;
        } else if(qtdHighTotal == 0) {
            // A zero high count always shows 0% rather than whatever 100 minus the others would
            // give.
            cHigh = 0;
        } else {
            // High is different from 0 and from In & Low ranges
            cHigh = 100 - cLow - cInRange;
        }

        // Rounding & edge numbers fix
        int total = cHigh + cLow + cInRange;
        // Counts that are all equal are left short. Counts 1, 1, 1 give 33 each and stay 33/33/33
        // so that all three still match.
        if (total == 99 && !((qtdHighTotal == qtdLowTotal) && (qtdLowTotal == qtdInTotal))) { // sum is one short
            // Adjusts the one value that is non-zero and differs from both others, so an equal
            // pair stays equal.
            if (cHigh != 0 && cHigh != cInRange && cHigh != cLow) {
                cHigh++;
            } else if(cInRange != 0 && cInRange != cHigh && cInRange != cLow) {
                cInRange++;
            } else {
                // Falls back to low. Counts 5, 1, 1 give 71, 14, 14 (sum 99), and since high
                // equals in-range, low rises to 72.
                cLow++;
            }
        } else if (total == 101) { // sum is one over
            if (cHigh != 0 && cHigh != cInRange && cHigh != cLow) {
                cHigh--;
            } else if(cInRange != 0 && cInRange != cHigh && cInRange != cLow) {
                cInRange--;
            } else {
                // Counts 2, 3, 3 give 25, 38, 38 (sum 101); high and in-range are equal, so low
                // drops to 24.
                cLow--;
            }
        }

        // Index 0 is low, 1 is in-range, 2 is high.
        return new int[] { cLow, cInRange, cHigh };
    }

    /**
     * ***********************************************************************************************************************************
     * <p/>
     * Functions UTIL & Common
     * <p/>
     * ***********************************************************************************************************************************
     */

    /**
     * Loading the items in UI
     */
    private void loadUIElements() {
        // Average
        mLinearAverage = (LinearLayout) mView.findViewById(R.id.linear_average);
        // Every id must exist in fragment_summary; a missing one leaves a null field that later
        // drawing steps dereference.
        mLayoutAverageReadingUnits = (LinearLayout) mView.findViewById(R.id.layout_average_reading_units);
        mTextHighGraph = (TextView) mView.findViewById(R.id.txt_High_Graphic);
        mTextInGraph = (TextView) mView.findViewById(R.id.txt_In_Graphic);
        mTextLowGraph = (TextView) mView.findViewById(R.id.txt_Low_Graphic);
        mTextViewHighPercentage = (TextView) mView.findViewById(R.id.textViewHighPercentage);
        mTextViewInPercentage = (TextView) mView.findViewById(R.id.textViewInRangePercentage);
        mTextViewLowPercentage = (TextView) mView.findViewById(R.id.textViewLowPercentage);
        mTextAverageReading = (TextView) mView.findViewById(R.id.txt_average_reading);
        mTextAverageReadingUnitsTop = (TextView) mView.findViewById(R.id.txt_average_reading_units_top);
        mTextAverageReadingUnitsBottom = (TextView) mView.findViewById(R.id.txt_average_reading_units_bottom);
        mTextReadings = (TextView) mView.findViewById(R.id.txt_readings);
        mTextReadingsDay = (TextView) mView.findViewById(R.id.txt_readings_day);
        mTextRangeMessage = (TextView) mView.findViewById(R.id.text_range_message);

        // Graph
        mFrameLayoutLeftGutterCenter = (FrameLayout) mView.findViewById(R.id.frame_layout_left_gutter_center);
        mFrameLayoutRightGutterCenter = (FrameLayout) mView.findViewById(R.id.frame_layout_right_gutter_center);
        mGraphContainer = (RelativeLayout) mView.findViewById(R.id.content_Graphic_Bar);

        // The default message is shown until a populated summary hides it in setGraphicValue.
        String str = getResources().getString(R.string.range_average_default);
        mTextRangeMessage.setText(str);

        // The initial state has bars hidden and the message visible, which matches the empty-data
        // layout.
        mTextHighGraph.setVisibility(View.INVISIBLE);
        mTextInGraph.setVisibility(View.INVISIBLE);
        mTextLowGraph.setVisibility(View.INVISIBLE);
        mTextRangeMessage.setVisibility(View.VISIBLE);

        // ********************************  Clicks section ************************************************* //
        // Click - Clicking over Average section should take user to the Average screen
        mLinearAverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the average block opens the average screen for mDays.
                intentAverageScreen();
            }
        });

        // Click - Clicking over Graph should take user to the Results screen
        View graph = mView.findViewById(R.id.summaryGraph);
        // Setting a listener makes the view clickable, so the graph accepts taps until
        // configureClickableAreas or the empty branch of onChange turns that off.
        graph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentResultScreen();
            }
        });

        // Message Clicked
        View.OnClickListener addEventListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP with SINGLE_TOP reuses an AddEventsActivity already in the task and
                // removes the activities above it, instead of stacking a new copy.
                Intent intent = new Intent(getActivity(), AddEventsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        };
        // The range message is visible only when there is no data, so this tap leads the user to
        // add entries.
        mTextRangeMessage.setOnClickListener(addEventListener);
    }

    /**
     * Opens the results screen for the selected number of days
     */
    public void intentResultScreen() {
        // Sends the day count and a screen type constant; ResultScreenActivity reads them under
        // these string keys.
        Intent resultScreenIntent = new Intent(getActivity(), ResultScreenActivity.class);
        resultScreenIntent.putExtra("number_of_days", mDays);
        resultScreenIntent.putExtra("screen_type", Constants.SCREEN_TYPE_RESULTS);
        startActivity(resultScreenIntent);
    }

    /**
     * Opens the average screen for the selected number of days
     */
    public void intentAverageScreen() {
        Intent averageIntent = new Intent(getActivity(), AverageActivity.class);
        // SINGLE_TOP avoids starting a second average screen on top of one that is already
        // showing.
        averageIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        averageIntent.putExtra("number_of_days", mDays);
        startActivity(averageIntent);
    }

    /**
     * This function configure click events to Graph and Average of Summary Screen
     */
    public void configureClickableAreas() {
        // The same "summaryGraph" view that received the click listener in loadUIElements.
        View graph = mView.findViewById(R.id.summaryGraph);

        // Tapping is allowed only when at least one of the three totals is non-zero.
        if ((mSummary.lowTotal == 0f) && (mSummary.inRangeTotal == 0f) && (mSummary.highTotal == 0f)) {
            mLinearAverage.setClickable(false);
            graph.setClickable(false);
        } else {
            mLinearAverage.setClickable(true);
            graph.setClickable(true);
        }
    }

    // *************************************************************
    //      Data calculation
    // *************************************************************
    public void setDays(int days) {
        // mDays must be assigned before the request, because populateModelById reads the field;
        // the result comes back through the model's listeners.
        mDays = days;
        populateModelById();
    }

    public void populateModelById() {
        // Only mDays is passed; the outcome is not returned here but appears later in mSummary.
        mController.handleMessage(4, mDays); // asks the controller to populate the summary for mDays
    }

    public int getDays() {
        return mDays;
    }

    public void setCompleteSync(boolean completeSync) {
        // Set by the host; until it is true, notifications change nothing on screen.
        mCompleteSync = completeSync;
    }
}
