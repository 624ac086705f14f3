/*
 * Header bar for the logbook, holding a current date and a step size: 1 day in daily mode and 7 in
 * weekly mode. It switches between classic, weekly and daily views and moves the date back or
 * forward, limited to the span from one year ago to today. It also toggles a pattern overlay and
 * opens a legend dialog. The chosen view and the pattern state are saved in SharedPreferences and
 * restored when the view is built. Date and mode changes go to a LogbookHeaderListener. setDate
 * and both shift methods call that listener without a null check, and the pattern and info
 * handlers use the analytics tracker, so both must be set before those paths run.
 */
package com.fenvevik.reveal.views;

import app.databinding.IconButtonPanelBinding;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dialogs.DismissDialog;
import com.fenvevik.reveal.utils.DateTimeUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadableInstant;

import app.prefs.LegacyPrefs;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.LogbookScreen;
import app.analytics.events.UiLabel;

public class LogbookHeader extends LinearLayout {

    /**
     * The array order is first, third, second. notifySelection treats buttons[0] as the classic
     * button.
     */
    protected Button[] buttons;
    private AnalyticsTracker analytics;
    private SharedPreferences prefs;
    /**
     * This is the last day of the shown range, kept at the start of the day. In weekly mode the
     * label runs from six days before it up to it.
     */
    private DateTime currentDate = new DateTime().withTimeAtStartOfDay();
    /**
     * A counter handed to the listener with each date change. Selecting weekly resets it to 52 and
     * daily to 364, and each step moves it by one. setDate reports 0 without changing it.
     */
    private int dayOffset = 363;
    /**
     * The number of days moved per arrow tap and the length of the labelled range.
     */
    private int dayIncrement = 7;
    private boolean patternOn;
    private IconButtonPanelBinding binding;
    private LogbookHeaderListener listener;
    /**
     * Compared only against "JP" to choose the range separator. It is still null during init, so
     * the first label always uses the default separator.
     */
    private String selectedISO;

    public LogbookHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void bindClickListeners() {
        binding.iconTwo.setOnClickListener(this::handlePrevious);
        binding.iconFour.setOnClickListener(this::handleNext);
        binding.firstButton.setOnClickListener(this::handleClassic);
        binding.thirdButton.setOnClickListener(this::handleWeekly);
        binding.secondButton.setOnClickListener(this::handleDaily);
        binding.iconOne.setOnClickListener(this::handleComplete);
        binding.iconFive.setOnClickListener(this::handlePattern);
        binding.iconThree.setOnClickListener(this::handleInfo);
    }

    private void handleComplete(View v) {
        notifySelection();
    }

    private void handlePrevious(View v) {
        onPreviousClick();
    }

    private void handleNext(View v) {
        onNextClick();
    }

    private void handleClassic(View v) {
        selectClassicView((Button) v);
    }

    private void handleWeekly(View v) {
        selectWeeklyView((Button) v);
    }

    private void handleDaily(View v) {
        selectDailyView((Button) v);
    }

    private void handlePattern(View v) {
        togglePattern();
    }

    private void handleInfo(View v) {
        showInfoDialog();
    }

    private void savePatternState(boolean on) {
        prefs.edit().putBoolean("logbook_pattern", on).apply();
    }

    private void resetToToday() {
        currentDate = new DateTime().withTimeAtStartOfDay();
    }

    private void saveViewMode(int id) {
        prefs.edit().putInt("logbook_view", id).apply();
    }

    private void restoreViewMode() {
        // A missing or unknown stored id falls to the default branch, which selects the classic
        // view.
        switch (prefs.getInt("logbook_view", R.id.firstButton)) {
            case R.id.secondButton:
                selectDailyView(binding.secondButton);
                break;
            case R.id.thirdButton:
                selectWeeklyView(binding.thirdButton);
                break;
            default:
                selectClassicView(binding.firstButton);
                break;
        }
    }

    /**
     * The previous arrow hides when one more step back would land on or before the start of the
     * day one year ago. The next arrow hides once currentDate is today or later. In daily mode,
     * with currentDate one day after that one-year mark, one step back reaches the mark itself, so
     * the arrow hides.
     */
    private void updateArrowVisibility() {
        binding.iconTwo.setVisibility(
                isBeforeOneYearAgo(currentDate.minusDays(dayIncrement))
                        ? View.INVISIBLE
                        : View.VISIBLE
        );
        binding.iconFour.setVisibility(
                isOnOrAfterToday(currentDate)
                        ? View.INVISIBLE
                        : View.VISIBLE
        );
    }

    /**
     * Daily mode shows one date with its weekday. Other increments show a start and end date: with
     * increment 7 and currentDate on March 14, the start is currentDate minus 6, March 8.
     */
    private void updateDateLabel() {
        if (dayIncrement == 1) {
            binding.titleText.setText(
                    DateTimeUtils.formatDateOrRelative(getContext(), currentDate, "EEEE, MMM d", true));
        } else {
            String start = DateTimeUtils.formatDateOrRelative(
                    getContext(), currentDate.minusDays(dayIncrement - 1), "MMM d", true);
            String end = DateTimeUtils.formatDateOrRelative(getContext(), currentDate, "MMM d", true);
            // separator between the start and end date of the range
            if ("JP".equals(selectedISO)) {
                binding.titleText.setText(start + getContext().getString(2132018930) + end);
            } else {
                binding.titleText.setText(start + getContext().getString(2132018290) + end);
            }
        }
    }

    private void updatePatternIcon() {
        binding.iconFive.setImageResource(
                patternOn ? 2131231067 : 2131231068
        );
    }

    /**
     * The matching button is marked selected and given the highlight color, and its id is saved as
     * the view mode. Every highlight, including the one made on restore, therefore writes the
     * preference again. All other buttons are deselected.
     */
    private void highlightButton(int id) {
        for (Button button : buttons) {
            if (button.getId() == id) {
                button.setSelected(true);
                button.setTextColor(ContextCompat.getColor(getContext(), 2131100552));
                saveViewMode(button.getId());
            } else {
                button.setSelected(false);
                button.setTextColor(ContextCompat.getColor(getContext(), 2131099737));
            }
        }
    }

    /**
     * Both bounds checks are inclusive, so a date exactly at the boundary counts as outside the
     * range.
     */
    private boolean isOnOrAfterToday(ReadableInstant date) {
        DateTime today = new DateTime().withTimeAtStartOfDay();
        return date.isAfter(today) || date.isEqual(today);
    }

    private boolean isBeforeOneYearAgo(ReadableInstant date) {
        DateTime oneYearAgo = new DateTime().minusYears(1).withTimeAtStartOfDay();
        return date.isBefore(oneYearAgo) || date.isEqual(oneYearAgo);
    }

    /**
     * The binding and the buttons array must exist before restoreViewMode, because highlighting
     * walks the buttons. prefs must be read before that call as well. Each select method checks
     * the listener for null, which matters here because no listener is set yet. The pattern icon
     * starts disabled until setPatternEnabled(true) is called.
     */
    private void init() {
        binding = IconButtonPanelBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        buttons = new Button[]{binding.firstButton, binding.thirdButton, binding.secondButton};

        updateDateLabel();
        prefs = LegacyPrefs.getPreferences(getContext());
        patternOn = prefs.getBoolean("logbook_pattern", false);
        restoreViewMode();
        updateArrowVisibility();
        updatePatternIcon();
        setPatternEnabled(false);
        bindClickListeners();
    }

    protected void onPreviousClick() {
        shiftDateBack(false);
    }

    /**
     * The new state is applied to the icon, reported to the listener and to analytics, and then
     * persisted. analytics has no null check.
     */
    protected void togglePattern() {
        patternOn = !patternOn;
        updatePatternIcon();
        if (listener != null) listener.onPatternToggled();
        analytics.trackEventWithLabel(
                AnalyticsCategory.CATEGORY_LOGBOOK,
                AnalyticsAction.ACTION_PATTERNS,
                patternOn ? UiLabel.LABEL_ON : UiLabel.LABEL_OFF);
        savePatternState(patternOn);
    }

    /**
     * withZoneRetainFields keeps the same local year, month, day and time in the new default zone,
     * so currentDate still reads as midnight of the same calendar day.
     */
    public void refreshTimeZone() {
        final DateTimeZone timeZone = DateTimeZone.getDefault();
        currentDate = currentDate.withZoneRetainFields(timeZone);
    }

    protected void onNextClick() {
        shiftDateForward(false);
    }

    /**
     * When the arrows are shown again, updateArrowVisibility runs afterwards so the range limits
     * can still hide either one.
     */
    public void setNavigationVisible(boolean visible) {
        binding.iconTwo.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        binding.iconFour.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) updateArrowVisibility();
        updateDateLabel();
    }

    protected void showInfoDialog() {
        DismissDialog.show(getContext());
        analytics.trackAnalyticEvent(LogbookScreen.LogbookLegendScreen.INSTANCE);
    }

    public void setPatternEnabled(boolean enabled) {
        binding.iconFive.setEnabled(enabled);
    }

    protected void selectWeeklyView(Button button) {
        dayOffset = 52;
        dayIncrement = 7;
        resetToToday();
        updateDateLabel();
        updateArrowVisibility();
        binding.iconFive.setVisibility(View.GONE);
        binding.iconThree.setVisibility(View.VISIBLE);
        highlightButton(button.getId());
        if (listener != null) listener.onViewModeChanged(LogbookGridView.LogbookViewMode.WEEKLY);
    }

    /**
     * In daily mode, a date equal to today's midnight is replaced by the current instant; any
     * other day is sent as its midnight. Otherwise the classic button being selected sends
     * currentDate. The remaining case, weekly, sends the first day of the range: March 8 for
     * currentDate March 14 with increment 7.
     */
    protected void notifySelection() {
        if (listener == null) return;
        if (dayIncrement == 1) {
            if (new DateTime().withTimeAtStartOfDay().equals(currentDate)) {
                listener.onDateSelected(new DateTime());
            } else {
                listener.onDateSelected(currentDate);
            }
        } else if (buttons[0].isSelected()) {
            listener.onDateSelected(currentDate);
        } else {
            listener.onDateSelected(currentDate.minusDays(dayIncrement - 1));
        }
    }

    /**
     * Unlike weekly and daily, classic leaves currentDate, dayIncrement and dayOffset unchanged. A
     * first start with no saved mode therefore keeps the defaults of 7 and 363.
     */
    protected void selectClassicView(Button button) {
        binding.iconFive.setVisibility(View.VISIBLE);
        binding.iconThree.setVisibility(View.GONE);
        highlightButton(button.getId());
        if (listener != null) listener.onClassicSelected();
    }

    protected void selectDailyView(Button button) {
        dayOffset = 364;
        dayIncrement = 1;
        resetToToday();
        updateDateLabel();
        updateArrowVisibility();
        binding.iconFive.setVisibility(View.GONE);
        binding.iconThree.setVisibility(View.VISIBLE);
        highlightButton(button.getId());
        if (listener != null) listener.onViewModeChanged(LogbookGridView.LogbookViewMode.DAILY);
    }

    /**
     * A step that lands on or before one year ago is clamped to the start of that day. For
     * example, weekly mode four days above the limit lands three days below it and is pulled back
     * to the limit.
     */
    public void shiftDateBack(boolean viaPattern) {
        currentDate = currentDate.minusDays(dayIncrement);
        if (isBeforeOneYearAgo(currentDate)) {
            currentDate = new DateTime().minusYears(1).withTimeAtStartOfDay();
        }
        // The pre-decrement sends the new offset. The offset still moves by one even when the date
        // was clamped.
        listener.onDateChanged(currentDate, --dayOffset, viaPattern);
        updateDateLabel();
        updateArrowVisibility();
    }

    /**
     * Matching ignores case. "classic" also simulates a tap on the pattern icon. Any other name
     * throws IllegalStateException.
     */
    public void setViewByName(String viewName) {
        switch (viewName.toLowerCase()) {
            case "classic":
                binding.firstButton.performClick();
                binding.iconFive.performClick();
                break;
            case "weekly":
                binding.thirdButton.performClick();
                break;
            case "daily":
                binding.secondButton.performClick();
                break;
            default:
                throw new IllegalStateException("invalid state received");
        }
    }

    /**
     * Only the label is refreshed here; the arrow visibility is left as it was.
     */
    public void setDate(DateTime date, int increment) {
        dayIncrement = increment;
        currentDate = date.withTimeAtStartOfDay();
        updateDateLabel();
        listener.onDateChanged(currentDate, 0, false);
    }

    /**
     * Once a forward step reaches or passes today, the date is set to today's midnight. The offset
     * is pre-incremented before it is sent.
     */
    public void shiftDateForward(boolean viaPattern) {
        currentDate = currentDate.plusDays(dayIncrement);
        if (isOnOrAfterToday(currentDate)) {
            currentDate = new DateTime().withTimeAtStartOfDay();
        }
        listener.onDateChanged(currentDate, ++dayOffset, viaPattern);
        updateDateLabel();
        updateArrowVisibility();
    }

    public void setAnalyticsService(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    /**
     * Only the label follows the new increment. The arrow visibility and dayOffset are left
     * unchanged.
     */
    public void setDayIncrement(int increment) {
        dayIncrement = increment;
        updateDateLabel();
    }

    public void setLogbookHeaderClickListener(LogbookHeaderListener listener) {
        this.listener = listener;
    }

    public void setSelectedISO(String iso) {
        selectedISO = iso;
    }


    /**
     * Callbacks raised by the header. None of them fires until a listener is set.
     */
    public interface LogbookHeaderListener {

        void onViewModeChanged(@NonNull LogbookGridView.LogbookViewMode mode);

        void onClassicSelected();

        void onDateSelected(DateTime date);

        void onDateChanged(DateTime date, int dayOffset, boolean viaPattern);

        void onPatternToggled();
    }
}
