/*
 * Shows a mentor tip card for a glucose reading. setMentorTipModel stores the tip and binds its
 * title, icon and description, then lays out the action row and the pattern nodes. The description
 * is either the inherited weekly-average view or HTML in a WebView built from the tip type; for
 * CONSISTENCE it is filled in asynchronously from the readings of the seven days up to the event.
 * The reminder buttons and the action title report through MentorTipViewListener, using minute
 * values and a tip category that the binding step stores in fields. setEvent and setPattern only
 * store their values, so they must be called before setMentorTipModel for the binding to use them.
 */
package com.fenvevik.reveal.views;

import app.databinding.PatternsCellBinding;

import listeners.ViewListener;

import app.alert.ActionType;
import app.alert.AlertType;

import app.model.Measurement;
import app.model.ReadingReminder;

import org.jdeferred.DoneCallback;

import reading.groups.Reading;
import reading.groups.ReadingFilter;
import reading.groups.ReadingGroup;

import causes.CauseGrouper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.analytics.events.AnalyticsTracker;
import app.content.GlucoseLevel;
import preferences.BooleanPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.manager.SmartReminderScheduler;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.ResultSummaryService;
import com.fenvevik.reveal.utils.AppUtils2;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class LastReadingMentorTipView extends WeeklyAverageTipView {

    /**
     * Injected fields stay null until the inject call in initView, which runs from the
     * constructor.
     */
    @Inject EventRepository readingService;
    @Inject AnalyticsTracker mentorTipProvider;
    @Inject BooleanPreference settingsProvider;
    @Inject BooleanPreference patternProvider;
    @Inject GoalRepository userService;
    @Inject ResultSummaryService timeService;

    /**
     * Minutes reported for each reminder button: set by updateReminderButtons and read by
     * setReminderButtonPressed, and 0 while the second button is hidden.
     */
    private int firstReminderMinutes;
    private int secondReminderMinutes;

    private PatternsCellBinding binding;
    /**
     * Four pattern nodes and the divider after each, filled in initView. updatePatternNodes
     * indexes both arrays with the same position.
     */
    PatternsCellEventNode[] cellEventNodes;
    View[] separatorViews;
    private MentorTipViewListener tipViewListener;
    private ReadingGroup pattern;
    private ReadingReminder mentorTip;
    private GlucoseEntry event;
    private ActionType tipCategory;
    private Context context;
    /**
     * Reads tipCategory and mentorTip at click time, so it reports whatever the latest bind
     * stored. It does nothing when no listener is set.
     */
    private final View.OnClickListener tipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tipViewListener != null) {
                tipViewListener.onTipActionSelected(tipCategory, mentorTip);
            }
        }
    };

    private final ViewListener noOpListener = new ViewListener() {
    };

    public LastReadingMentorTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastReadingMentorTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        pattern = null;
        // The layout is inflated into this view before the node and divider arrays are built from
        // its bindings.
        binding = PatternsCellBinding.inflate(LayoutInflater.from(this.getContext()), this, true);
        ((OneTouchRevealApplication) getContext().getApplicationContext()).getStartupComponent().inject(this);

        binding.firstButton.setOnClickListener(this::onFirstReminderClicked);
        binding.secondButton.setOnClickListener(this::onSecondReminderClicked);
        cellEventNodes = new PatternsCellEventNode[]{binding.firstNode, binding.secondNode, binding.thirdNode, binding.fourthNode};
        separatorViews = new View[]{binding.firstDivider, binding.secondDivider, binding.thirdDivider, binding.fourthDivider};

    }

    private void onFirstReminderClicked(View view) {
        setReminderButtonPressed((Button) view);
    }

    private void onSecondReminderClicked(View view) {
        setReminderButtonPressed((Button) view);
    }

    /**
     * Picks a tip category and title from the tip's actions, checked in the order AVERAGES,
     * POSSIBLE_CAUSES, REMINDERS, PATTERN_RECURRENCE; only the first match counts, so a tip with
     * both AVERAGES and REMINDERS gets AVERAGES. Any of the three reminder actions then wins over
     * the title: the button row is shown and the title is hidden.
     */
    private void updateReminderButtons() {
        boolean isFifteenMinutesRequired;
        boolean isOneHourRequired;
        boolean isTwoHoursRequired;
        int title = 0;

        List<ActionType> actions = AlertType.getActions(mentorTip);
        isFifteenMinutesRequired = actions.contains(ActionType.REMINDER_FIFTEEN_MINUTES);
        isOneHourRequired = actions.contains(ActionType.REMINDER_ONE_HOUR_TWO_HOUR);
        isTwoHoursRequired = actions.contains(ActionType.REMINDER_TWO_HOURS_FOUR_HOURS);

        if (actions.contains(ActionType.AVERAGES)) {
            tipCategory = ActionType.AVERAGES;
            title = R.string.mentor_tip_weekly_average;
        } else if (actions.contains(ActionType.POSSIBLE_CAUSES)) {
            // POSSIBLE_CAUSES sets a title only when at least one cause is found for the event.
            // Otherwise title stays 0, and no title is shown unless a reminder row is.
            if (!new CauseGrouper(getContext(), rangeService).findCauses(event, patternProvider.get()).isEmpty()) {
                tipCategory = ActionType.POSSIBLE_CAUSES;
                title = R.string.mentor_tip_fuf_possible_causes;
            }
        } else if (actions.contains(ActionType.REMINDERS)) {
            tipCategory = ActionType.REMINDERS;
            title = R.string.mentor_tip_patterns_fuf_reminders;
        } else if (actions.contains(ActionType.PATTERN_RECURRENCE)) {
            tipCategory = ActionType.PATTERN_RECURRENCE;
            title = R.string.mentor_tip_patterns_fuf_occurrence;
        }


        if (isFifteenMinutesRequired || isOneHourRequired || isTwoHoursRequired) {

            binding.fourthRow.setVisibility(View.VISIBLE);
            binding.secondTitle.setVisibility(View.GONE);
            binding.secondButton.setVisibility(View.VISIBLE);

            // Fifteen minutes takes precedence over the hour options and uses one button, hiding
            // the second and leaving secondReminderMinutes at 0. For example, actions holding both
            // hour options give buttons for 60 and 120 minutes.
            if (isFifteenMinutesRequired) {
                binding.firstButton.setText(R.string.mentor_tip_patterns_fuf_reminder_15_minutes);
                binding.secondButton.setVisibility(View.INVISIBLE);
                firstReminderMinutes = 15;
                secondReminderMinutes = 0;
            } else if (isOneHourRequired) {
                binding.firstButton.setText(R.string.mentor_tip_patterns_fuf_reminder_1_hour);
                binding.secondButton.setText(R.string.mentor_tip_patterns_fuf_reminder_2_hour);
                firstReminderMinutes = 60;
                secondReminderMinutes = 120;
            } else {
                binding.firstButton.setText(R.string.mentor_tip_patterns_fuf_reminder_2_hour);
                binding.secondButton.setText(R.string.mentor_tip_patterns_fuf_reminder_4_hour);
                firstReminderMinutes = 120;
                secondReminderMinutes = 240;
            }
            // At most one button is marked selected here, with the first button's minutes checked
            // before the second's.
            if (AppUtils2.isReminderSet(mentorTip, firstReminderMinutes)) {
                binding.firstButton.setSelected(true);
            } else if (AppUtils2.isReminderSet(mentorTip, secondReminderMinutes)) {
                binding.secondButton.setSelected(true);
            }

        } else if (title != 0) {
            binding.fourthRow.setVisibility(View.GONE);
            binding.secondTitle.setVisibility(View.VISIBLE);
            binding.secondTitle.setText(title);

            binding.secondTitle.setOnClickListener(tipClickListener);
        } else {
            binding.fourthRow.setVisibility(View.GONE);
            binding.secondTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the card when no tip is set and returns before the action row and pattern nodes are
     * touched. Otherwise the title, icon and description come from the tip type.
     */
    private void bindMentorTip() {
        if (mentorTip == null) {
            getMentorTipView().setVisibility(View.GONE);
            return;
        } else {
            getMentorTipView().setVisibility(View.VISIBLE);
            AlertType type = mentorTip.getMentorTipType();
            // Set title
            getMentorTipTitle().setText(type.getTitleRes());
            // set image
            int imageId = type.getIconRes();
            // An icon resource of 0 clears both images.
            if (imageId != 0) {
                setMentorTipImage(ContextCompat.getDrawable(context, imageId));
            } else {
                setMentorTipImage(null);
            }
            if (type == AlertType.WEEKLY_AVERAGE) {
                loadAverages();
            } else {
                getTextViewDescription().setVisibility(GONE);
                getWebViewDescription().setVisibility(VISIBLE);
                // The CONSISTENCE text is built in a callback after the readings load, so the
                // action row and nodes below are updated before the WebView gets its content. The
                // window runs from seven days before event.timestamp, computed in UTC, up to
                // event.timestamp, so event must be set first.
                if (type == AlertType.CONSISTENCE) {
                    readingService.loadReadingsBetween(new DateTime(event.timestamp, DateTimeZone.UTC)
                            .minusDays(7).getMillis(), event.timestamp, false).then(new DoneCallback<List<GlucoseEntry>>() {
                        @Override
                        public void onDone(List<GlucoseEntry> glucoseEntries) {
                            GlucoseRange glucoseRange = rangeService.getCurrentRange();
                            int normalReadings = 0;
                            // Counts the readings whose status against the current range is
                            // NORMAL. For example, 5 normal out of 8 loaded gives the format
                            // arguments 5 and 8.
                            for (GlucoseEntry glucoseEntry : glucoseEntries) {
                                if (rangeService.getStatus(glucoseEntry.getGlucose(), glucoseRange, Measurement.MealTag.fromCode(glucoseEntry.getActivityType())) == GlucoseLevel.NORMAL) {
                                    normalReadings++;
                                }
                            }
                            String additionalMessage = context.getString(type.pickRandomMessage()) + " " +
                                    String.format(context.getString(R.string.consistency_tip_last_7_days_message), normalReadings, glucoseEntries.size());
                            // The HTML template from resources is put before the message, and the
                            // result is loaded with no base URL.
                            String cssText = getResources().getString(R.string.mentor_tip_home_template) + additionalMessage;
                            getWebViewDescription().loadDataWithBaseURL(null, cssText, "text/html", "utf-8", null);
                        }
                    });
                } else {
                    // Starts from the timing message, held in a one-element array so that the
                    // switch cases can replace it.
                    String[] message = {context.getString(AlertType.getResForTiming(mentorTip))};
                    switch (mentorTip.getMentorTipType()) {
                        case BACK_IN_RANGE_AFTER_HIGH:
                        case BACK_IN_RANGE_AFTER_LOW:
                            // Back-in-range types put a random message before the timing message,
                            // separated by a space.
                            message[0] = context.getString(type.pickRandomMessage()) + " " + message[0];
                            break;

                        case HIGH_EVENT_TAG_PATTERN_INSULIN:
                        case HIGH_EVENT_TAG_PATTERN_EXERCISE:
                            // Fills the format placeholder with a threshold string plus the unit
                            // label. The string is "250" when the unit index is 0; otherwise it is
                            // a one-decimal value in the default locale: "14.0" for unit code CA
                            // and "13.9" for any other code.
                            message[0] = String.format(message[0], (globalSettingsService.getUnitIndex() == 0 ? "250" : String.format(Locale.getDefault(), "%.1f", globalSettingsService.getUnitCode().equals("CA") ? 14.f : 13.9f)) + " " + globalSettingsService.getUnitLabel());
                            break;
                    }
                    String cssTextAdditionalMessage = getResources().getString(R.string.mentor_tip_home_template)
                            + message[0];

                    getWebViewDescription().loadDataWithBaseURL(null, cssTextAdditionalMessage, "text/html", "utf-8", null);
                }
            }
        }
        // Reached only with a non-null tip, which updatePatternNodes relies on.
        updateReminderButtons();
        updatePatternNodes();
    }

    /**
     * Hides the node row when no pattern is set or the tip is a recurring-pattern type; otherwise
     * it fills up to four nodes with the pattern's readings in list order. Trace with 2 readings:
     * nodes 0 and 1 and dividers 0 and 1 are shown, then pass 2 hides divider 1 again, so no
     * divider follows the last node. With exactly 4 readings, divider 3 is shown and then hidden
     * by the final pass; with 5 it stays visible.
     */
    private void updatePatternNodes() {
        if (pattern == null || mentorTip.getMentorTipType() == AlertType.HIGH_RECURRING_PATTERN || mentorTip.getMentorTipType() == AlertType.LOW_RECURRING_PATTERN) {
            binding.thirdRow.setVisibility(View.GONE);
            return;
        }
        // Any pattern level other than HIGH is drawn as LOW.
        GlucoseLevel type = pattern.getLevel() == ReadingFilter.Level.HIGH ? GlucoseLevel.HIGH : GlucoseLevel.LOW;
        int length = cellEventNodes.length;
        // The extra last pass shows the trailing separator only when there are more readings than nodes
        for (int i = 0; i <= length; i++) {
            if (i == length) {
                separatorViews[i - 1].setVisibility(pattern.getReadings().size() > length ? View.VISIBLE : View.INVISIBLE);
                continue;
            }
            PatternsCellEventNode node = cellEventNodes[i];
            node.setGlobalSettingsService(globalSettingsService);
            if (pattern.getReadings().size() <= i) {
                node.setVisibility(View.INVISIBLE);
                if (i > 0) {
                    separatorViews[i - 1].setVisibility(View.INVISIBLE);
                }
                separatorViews[i].setVisibility(View.INVISIBLE);
                continue;
            }
            Reading reading = pattern.getReadings().get(i);
            node.setType(type);
            node.setValue(reading.getValue());
            node.setDate(reading.getTimestamp());
            node.setVisibility(View.VISIBLE);
            separatorViews[i].setVisibility(View.VISIBLE);

            separatorViews[i].setBackgroundColor(
                    ContextCompat.getColor(context, type.getColorRes()));
        }
    }

    /**
     * Sets the same drawable on both images, so the icon appears in whichever one
     * setLoadingVisible leaves visible.
     */
    private void setMentorTipImage(Drawable graphic) {
        binding.secondImage.setImageDrawable(graphic);
        binding.firstImage.setImageDrawable(graphic);
    }

    @NonNull
    @Override
    public TextView getMentorTipTitle() {
        return binding.thirdTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getMentorTipView() {
        return binding.container;
    }

    @NonNull
    @Override
    public TextView getTextViewDescription() {
        return binding.firstTitle;
    }

    @NonNull
    @Override
    public WebView getWebViewDescription() {
        return binding.webView;
    }

    public boolean hasMentorTip() {
        return mentorTip != null;
    }

    /**
     * Loading shows the first row, the content frame and the first image, and hides the second
     * image; not loading does the reverse.
     */
    public void setLoadingVisible(boolean loadingVisible) {
        binding.firstRow.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
        binding.contentFrame.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
        binding.firstImage.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
        binding.secondImage.setVisibility(loadingVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Only stores the entry. The next setMentorTipModel reads it, for the CONSISTENCE query and
     * for the causes lookup.
     */
    public void setEvent(GlucoseEntry event) {
        this.event = event;
    }

    public void setMentorTipColor(int colorResource) {
        getMentorTipTitle().setTextColor(
                ContextCompat.getColor(getContext(), colorResource));
    }

    /**
     * Every call rebinds the whole card; passing null hides it.
     */
    public void setMentorTipModel(ReadingReminder reminder) {
        mentorTip = reminder;
        bindMentorTip();
    }

    public void setMentorTipViewListener(MentorTipViewListener listener) {
        tipViewListener = listener;
    }

    /**
     * Only stores the group; the nodes change on the next setMentorTipModel.
     */
    public void setPattern(ReadingGroup patternGroup) {
        pattern = patternGroup;
    }

    /**
     * Toggles only when exact alarms can be scheduled and notifications are enabled, or when the
     * button is already selected, so a selected reminder can always be turned off. Otherwise the
     * listener's onTipDismissed is called. The text color is chosen from the state before the
     * toggle; then the new state and that button's minutes are reported.
     */
    protected void setReminderButtonPressed(Button clickedButton) {
        if ((SmartReminderScheduler.canScheduleExactAlarms() && SmartReminderScheduler.areNotificationsEnabled(context)) || clickedButton.isSelected()) {
            int is_selected = clickedButton.isSelected() ? R.color.material_amber : R.color.text_primary_black;

            clickedButton.setTextColor(
                    ContextCompat.getColor(getContext(), is_selected));

            clickedButton.setSelected(!clickedButton.isSelected());

            // Buttons are told apart by id; any button other than firstButton reports the second
            // minute value.
            int reminderMinutes = clickedButton.getId() == R.id.firstButton ? firstReminderMinutes : secondReminderMinutes;


            if (tipViewListener != null) {
                tipViewListener.onReminderToggled(clickedButton.isSelected(), reminderMinutes);
            }
        } else {
            tipViewListener.onTipDismissed();

        }
    }

    /**
     * Listener for Mentor tip view interaction events.
     */
    public interface MentorTipViewListener {

        /**
         * Called with the stored category and tip when the action title is clicked.
         */
        void onTipActionSelected(ActionType type, ReadingReminder reminder);

        /**
         * Called when a reminder button is pressed but the toggle conditions are not met.
         */
        void onTipDismissed();

        /**
         * Called after a toggle, with the new selected state and that button's minutes.
         */
        void onReminderToggled(boolean on, int minutes);
    }
}
