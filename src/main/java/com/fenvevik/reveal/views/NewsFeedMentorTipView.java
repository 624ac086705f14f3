/*
 * Renders one reading reminder as a feed card: a title with an expand arrow, an optional icon, an
 * HTML body in a WebView, and either a text action link or one or two reminder toggle buttons.
 * setMentorTipModel stores the tip and calls refreshMentorTip, which picks how the body is built
 * from the tip type and then calls updateReminderButtons. Body building reads the event field, so
 * setEvent should come before setMentorTipModel. User actions are passed out through
 * MentorTipViewListener, which must be set before any click arrives.
 */
package com.fenvevik.reveal.views;

import app.alert.ActionType;
import app.alert.AlertType;

import app.content.GlucoseLevel;

import app.databinding.WebViewBinding;

import app.model.Measurement;
import app.model.ReadingReminder;

import org.jdeferred.DoneCallback;

import causes.CauseGrouper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.manager.SmartReminderScheduler;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.utils.AppUtils2;

import preferences.BooleanPreference;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * rangeService, globalSettingsService and loadAverages are used unqualified and come from
 * WeeklyAverageTipView; they supply range status, unit formatting and the weekly-average body.
 */
public class NewsFeedMentorTipView extends WeeklyAverageTipView {
    /**
     * Filled by the inject call in initView, so it is unset until the constructor finishes; used
     * to fetch the seven days of readings for the consistency tip.
     */
    @Inject EventRepository eventService;

    /**
     * Its value is passed to CauseGrouper.findCauses when deciding whether to offer the
     * possible-causes link.
     */
    @Inject
    BooleanPreference settingsManager;

    /**
     * Format string resource read through getString; it is filled with the in-range count and then
     * the total reading count.
     */
    private static final int PERSONALIZED_IN_RANGE_MSG_PTRN = 2132018175;
    /**
     * Toggles the third panel. Collapsing shows a down arrow and moves the icon to the right
     * image, expanding shows an up arrow and the left image, the same rule setMentorTipIcon
     * applies. The icon swap is skipped when the tip type has icon resource 0. This listener is
     * attached only when a tip is set.
     */
    private final View.OnClickListener tipIconClickListener = v -> {
        int iconResource = this.mentorTip.getMentorTipType().getIconRes();
        boolean dropDownMode = false;
        if (this.binding.thirdPanel.getVisibility() == View.VISIBLE) {
            this.binding.thirdPanel.setVisibility(View.GONE);
            getMentorTipTitle().setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.down_arrow_icon), null);
            if (iconResource != 0) {
                this.binding.rightImage.setVisibility(View.VISIBLE);
                this.binding.leftImage.setVisibility(View.GONE);
            }
        } else {
            this.binding.thirdPanel.setVisibility(View.VISIBLE);
            getMentorTipTitle().setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(getContext(), R.drawable.arrowup_blue), null);
            if (iconResource != 0) {
                this.binding.rightImage.setVisibility(View.GONE);
                this.binding.leftImage.setVisibility(View.VISIBLE);
            }
            dropDownMode = true;
        }
        this.listener.onTipExpandedChanged(this.mentorTip, dropDownMode);
    };
    /**
     * Reports the action chosen last by updateReminderButtons together with the current tip and
     * event.
     */
    private final View.OnClickListener suggestionClickListener = v -> this.listener.onActionSelected(this.currentTipType, this.mentorTip, this.event);
    private final Context context;
    private ReadingReminder mentorTip;
    private MentorTipViewListener listener;
    private WebViewBinding binding;
    private GlucoseEntry event;
    private ActionType currentTipType;
    /**
     * Delays tied to the primary and secondary buttons, set by updateReminderButtons and read by
     * setReminderButtonPressed; the secondary delay is 0 in the fifteen-minute case, where that
     * button is hidden.
     */
    private int firstReminderMinutes;
    private int secondReminderMinutes;

    public NewsFeedMentorTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFeedMentorTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for string and drawable lookups in callbacks and helpers.
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent and then added as this view's only child from here.
        binding = WebViewBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        ((OneTouchRevealApplication) getContext().getApplicationContext()).getStartupComponent().inject(this);
        binding.primaryButton.setOnClickListener(this::onFirstButtonClick);
        binding.secondaryButton.setOnClickListener(this::onSecondButtonClick);
    }

    private void onFirstButtonClick(View v) {
        Button button = (Button) v;
        setReminderButtonPressed(button);
    }

    private void onSecondButtonClick(View v) {
        Button button = (Button) v;
        setReminderButtonPressed(button);
    }

    private void attachWebViewTouchListener() {
        // Attach the touch listener to web view.
        getWebViewDescription().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reports only on ACTION_UP so one tap gives one callback; returning false leaves
                // the event unconsumed, so the WebView still handles it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The qualified this.event is needed because the MotionEvent parameter shadows
                    // the field.
                    listener.onActionSelected(ActionType.PATTERN_RECURRENCE, mentorTip, NewsFeedMentorTipView.this.event);
                }
                // Return false for touch event.
                return false;
            }
        });
    }

    private void loadConsistencyDescription(AlertType tipType) {
        long endTs = event.timestamp;
        // The window ends at the event time and starts seven days earlier; in UTC this is always
        // exactly 604,800,000 ms earlier because there are no clock shifts.
        long startTs = new DateTime(endTs, DateTimeZone.UTC).minusDays(7).getMillis();
        eventService.loadReadingsBetween(startTs, endTs, false).done(new DoneCallback<List<GlucoseEntry>>() {
            @Override
            public void onDone(List<GlucoseEntry> result) {
                // A reading counts as in range when its status against the current range, using
                // its own meal tag, is NORMAL.
                int inRangeCount = 0;
                Measurement.MealTag mealTag;
                GlucoseRange glucoseRange = NewsFeedMentorTipView.this.rangeService.getCurrentRange();

                for (GlucoseEntry entry : result) {
                    mealTag = Measurement.MealTag.fromCode(entry.getActivityType());
                    if (rangeService.getStatus(entry.getGlucose(), glucoseRange, mealTag) == GlucoseLevel.NORMAL) {
                        inRangeCount++;
                    }
                }
                // Random message for the tip type, a space, then the pattern; for example 9 of 12
                // readings in range fills it with "9" and "12", and an empty result gives "0" and
                // "0".
                String message = context.getString(tipType.pickRandomMessage()) + " " + String.format(context.getString(PERSONALIZED_IN_RANGE_MSG_PTRN), String.valueOf(inRangeCount), String.valueOf(result.size()));
                // The html_data_display prefix is prepended before the text is loaded as HTML.
                message = getResources().getString(R.string.html_data_display) + message;
                getWebViewDescription().loadDataWithBaseURL(null, message, "text/html", "utf-8", null);
            }
        });
    }

    private void updateReminderButtons() {
        // The link text is picked in priority order AVERAGES, POSSIBLE_CAUSES, REMINDERS; the
        // reminder actions checked below win over any link.
        List<ActionType> actionList = AlertType.getActions(mentorTip);
        int strId = 0;
        boolean oneHourTwoHour = actionList.contains(ActionType.REMINDER_ONE_HOUR_TWO_HOUR);
        boolean fifteenRem = actionList.contains(ActionType.REMINDER_FIFTEEN_MINUTES);
        boolean twoFourHourRem = actionList.contains(ActionType.REMINDER_TWO_HOURS_FOUR_HOURS);
        if (actionList.contains(ActionType.AVERAGES)) {
            strId = R.string.show_me_averages;
            currentTipType = ActionType.AVERAGES;
        } else if (actionList.contains(ActionType.POSSIBLE_CAUSES)) {
            // The possible-causes link is offered only when CauseGrouper finds at least one cause
            // for the event; otherwise strId stays 0 and currentTipType is not touched.
            if (new CauseGrouper(getContext(), rangeService).findCauses(event, settingsManager.get()).size() > 0) {
                strId = R.string.possible_causes;
                currentTipType = ActionType.POSSIBLE_CAUSES;
            }
        } else if (actionList.contains(ActionType.REMINDERS)) {
            strId = R.string.set_a_reminder;
            currentTipType = ActionType.REMINDERS;
        }
        // Reminder precedence is fifteen minutes, then one and two hours, then two and four hours.
        // INVISIBLE keeps the body text's space in the layout.
        if (fifteenRem || oneHourTwoHour || twoFourHourRem) {
            binding.secondPanel.setVisibility(View.VISIBLE);
            binding.bodyText.setVisibility(View.INVISIBLE);
            binding.secondaryButton.setVisibility(View.VISIBLE);
            if (fifteenRem) {
                binding.primaryButton.setText(R.string.remind_fifteen_mins_later);
                // Only the primary button is shown here, so the secondary delay is 0.
                binding.secondaryButton.setVisibility(View.INVISIBLE);
                firstReminderMinutes = 15;
                secondReminderMinutes = 0;
            } else if (oneHourTwoHour) {
                binding.primaryButton.setText(R.string.remind_one_hour_later);
                binding.secondaryButton.setText(R.string.remind_two_hours_later);
                firstReminderMinutes = 60;
                secondReminderMinutes = 2 * 60;
            } else {
                binding.primaryButton.setText(R.string.remind_two_hours_later);
                binding.secondaryButton.setText(R.string.remind_four_hours_later);
                firstReminderMinutes = 2 * 60;
                secondReminderMinutes = 4 * 60;
            }
            // Each button's selected state and color mirror whether a reminder at that delay is
            // already set for this tip.
            boolean isFirstSet = AppUtils2.isReminderSet(mentorTip, firstReminderMinutes);
            boolean isSecondSet = AppUtils2.isReminderSet(mentorTip, secondReminderMinutes);
            binding.primaryButton.setSelected(isFirstSet);
            binding.primaryButton.setTextColor(AppUtils2.getBooleanColor(getContext(), isFirstSet));
            binding.secondaryButton.setSelected(isSecondSet);
            binding.secondaryButton.setTextColor(AppUtils2.getBooleanColor(getContext(), isSecondSet));
        } else if (strId != 0) {
            binding.secondPanel.setVisibility(View.INVISIBLE);
            binding.bodyText.setVisibility(View.VISIBLE);
            binding.bodyText.setText(strId);
            binding.bodyText.setOnClickListener(suggestionClickListener);
        } else {
            // With neither reminders nor a link, both areas collapse.
            binding.secondPanel.setVisibility(View.GONE);
            binding.bodyText.setVisibility(View.GONE);
        }
    }

    /**
     * The same drawable goes into both images; which one shows depends on whether the third panel
     * is expanded.
     */
    private void setMentorTipIcon(AlertType tipType) {
        int iconResource = tipType.getIconRes();
        if (iconResource == 0) {
            binding.rightImage.setVisibility(View.GONE);
            binding.leftImage.setVisibility(View.GONE);
        } else {
            if (binding.thirdPanel.getVisibility() == View.VISIBLE) {
                binding.rightImage.setVisibility(View.GONE);
                binding.leftImage.setVisibility(View.VISIBLE);
            } else {
                binding.rightImage.setVisibility(View.VISIBLE);
                binding.leftImage.setVisibility(View.GONE);
            }
            binding.rightImage.setImageDrawable(ContextCompat.getDrawable(context, iconResource));
            binding.leftImage.setImageDrawable(ContextCompat.getDrawable(context, iconResource));
        }
    }

    /**
     * A null tip hides the whole card and skips all loading.
     */
    private void refreshMentorTip() {
        AlertType tipType;
        if (mentorTip != null) {
            tipType = mentorTip.getMentorTipType();
            getMentorTipView().setVisibility(View.VISIBLE);
        } else {
            getMentorTipView().setVisibility(View.GONE);
            return;
        }
        getMentorTipTitle().setText(tipType.getTitleRes());
        setMentorTipIcon(tipType);
        // Weekly averages use the superclass loader; other types hide the text description and
        // fill the WebView instead.
        if (tipType == AlertType.WEEKLY_AVERAGE) {
            loadAverages();
        } else {
            getTextViewDescription().setVisibility(View.GONE);
            getWebViewDescription().setVisibility(View.VISIBLE);
            if (tipType == AlertType.CONSISTENCE) {
                loadConsistencyDescription(tipType);
            } else {
                loadTipDescription(tipType);
            }
            if (tipType == AlertType.HIGH_RECURRING_PATTERN_MESSAGE || tipType == AlertType.LOW_RECURRING_PATTERN_MESSAGE) {
                attachWebViewTouchListener();
            } else {
                // Clearing the listener keeps a reused view from reporting pattern taps for a tip
                // of another type.
                getWebViewDescription().setOnTouchListener(null);
            }
        }
        updateReminderButtons();
    }

    private void loadTipDescription(AlertType tipType) {
        String[] bodies = new String[1];
        // The base body is the timing-specific string for the tip; the cases below adjust only
        // some types.
        String tempStringRes = context.getString(AlertType.getResForTiming(mentorTip));
        bodies[0] = tempStringRes;
        switch (mentorTip.getMentorTipType()) {
            case BACK_IN_RANGE_AFTER_HIGH:
            case BACK_IN_RANGE_AFTER_LOW:
                bodies[0] = context.getString(tipType.pickRandomMessage()) + " " + bodies[0];
                break;
            case HIGH_EVENT_TAG_PATTERN_EXERCISE:
            case HIGH_EVENT_TAG_PATTERN_INSULIN:
                // Unit index 0 gives "250"; otherwise the unit code "CA" gives 14.0 and any other
                // code 13.9, formatted with one decimal in the default locale, so "13.9" may show
                // as "13,9".
                String highGlucoseValue = globalSettingsService.getUnitIndex() == 0 ? "250" : String.format(Locale.getDefault(), "%.1f", globalSettingsService.getUnitCode().equals("CA") ? 14.0F : 13.9F);
                // The body string must hold one placeholder, filled with the value, a space and
                // the unit label, such as "250 " followed by the label.
                bodies[0] = String.format(bodies[0], highGlucoseValue + " " + globalSettingsService.getUnitLabel());
                break;
            default:
                break;
        }
        String qiString = getResources().getString(R.string.html_data_display) + bodies[0];
        getWebViewDescription().loadDataWithBaseURL(null, qiString, "text/html", "utf-8", null);
    }

    /**
     * These accessors map the binding's views to the roles the superclass expects: footerText is
     * the title, contentLayout the card, titleText the text description, webView the HTML
     * description.
     */
    @NonNull
    @Override
    public TextView getMentorTipTitle() {
        return binding.footerText;
    }

    @NonNull
    @Override
    public RelativeLayout getMentorTipView() {
        return binding.contentLayout;
    }

    @NonNull
    @Override
    public TextView getTextViewDescription() {
        return binding.titleText;
    }

    @NonNull
    @Override
    public WebView getWebViewDescription() {
        return binding.webView;
    }

    /**
     * Does not refresh; set it before setMentorTipModel, since building the body reads it.
     */
    public void setEvent(GlucoseEntry event) {
        this.event = event;
    }

    public void setMentorTipColor(int color) {
        getMentorTipTitle().setTextColor(color);
    }

    /**
     * Sets the header panel, then rebuilds the whole card.
     */
    public void setMentorTipModel(ReadingReminder mentorTip) {
        this.mentorTip = mentorTip;
        if (mentorTip != null) {
            binding.firstPanel.setVisibility(View.VISIBLE);
            binding.firstPanel.setOnClickListener(tipIconClickListener);
        } else {
            binding.firstPanel.setVisibility(View.GONE);
        }
        refreshMentorTip();
    }

    public void setMentorTipViewListener(MentorTipViewListener listener) {
        this.listener = listener;
    }

    protected void setReminderButtonPressed(Button b) {
        // Turning a reminder on needs exact-alarm permission and enabled notifications; turning
        // one off, when the button is already selected, is always allowed.
        if ((SmartReminderScheduler.canScheduleExactAlarms() && SmartReminderScheduler.areNotificationsEnabled(context)) || b.isSelected()) {
            // The color is picked from the state before the toggle: a selected button turns white
            // as it goes off, and an unselected one turns blue as it goes on.
            int selectedColor = b.isSelected() ? R.color.themeWhite : R.color.themeBlue;
            b.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
            b.setSelected(!b.isSelected());
            // The primary button id maps to the first delay, and any other button to the second.
            int minutesLater = b.getId() == R.id.primary_button ? firstReminderMinutes : secondReminderMinutes;
            listener.onReminderToggled(b.isSelected(), minutesLater, mentorTip);
        } else {
            listener.onNoPermission();
        }
    }

    /**
     * Callbacks for tip expansion, action links, reminder toggles and missing reminder permission.
     */
    public interface MentorTipViewListener {
        void onTipExpandedChanged(ReadingReminder mentorTip, boolean expanded);

        void onActionSelected(ActionType actionType, ReadingReminder mentorTip, GlucoseEntry event);

        void onReminderToggled(boolean on, int minutesAfter, ReadingReminder mentorTip);

        void onNoPermission();
    }
}
