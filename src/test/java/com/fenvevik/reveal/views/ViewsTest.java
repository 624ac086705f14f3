/*
 * Builds each custom view directly, with the application context or with an activity where a
 * window or dialog is needed. Each test checks one behavior through the view's children and
 * listeners: weights, callbacks, selection state, input filtering, binding output, popup tags,
 * snackbar actions, warnings, remembered choices and reminder delays. Views that need services get
 * them from the support class's provider. Listener results are collected in local lists or
 * one-element arrays, so the assertions check both what was reported and in what order.
 */
package com.fenvevik.reveal.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import app.content.GlucoseLevel;
import app.databinding.CodeFieldsBinding;
import app.databinding.TextPairBindingImpl;
import app.model.InfoCard;
import app.model.Measurement.MealTag;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The custom views' own rules, each through the layout its binding inflates. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * The application context shared by tests that need no window. The tests that show dialogs or
     * snackbars build an activity instead.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * Reads the weight from a child's LinearLayout params; the cast throws if the child sits in
     * another kind of layout.
     */
    private static float weight(android.view.View v) {
        return ((LinearLayout.LayoutParams) v.getLayoutParams()).weight;
    }

    @Test
    public void rangeIndicatorSplitsTheGraphHeightByTheThresholds() {
        LogbookRangeIndicatorView view = new LogbookRangeIndicatorView(context, null);
        // The weights set here are checked as fractions of the 300 given as the last argument, and
        // the three together must sum to 1.
        view.updateWeights(70f, 180f, 300f);
        float low = weight(view.findViewById(R.id.row_left)), target = weight(view.findViewById(R.id.row_right)),
                high = weight(view.findViewById(R.id.row_top));
        assertEquals(230f / 300f, low, 1e-6);
        assertEquals(180f / 300f, target, 1e-6);
        assertEquals(1f, low + target + high, 1e-6);
    }

    @Test
    public void codeFieldsBindAndEachBoxReportsItsText() {
        CodeFieldsBinding binding = CodeFieldsBinding.bind(LayoutInflater.from(context).inflate(R.layout.code_fields, null));
        List<Object[]> seen = new ArrayList<>();
        // Each code box reports its text together with itself, so one listener could serve every
        // box and tell them apart.
        binding.codeFieldThree.setListener((text, field) -> seen.add(new Object[]{text, field}));
        binding.codeFieldThree.setText("A");
        // One setText yields exactly one report.
        assertEquals(1, seen.size());
        assertEquals("A", seen.get(0)[0]);
        assertSame(binding.codeFieldThree, seen.get(0)[1]);
    }

    @Test
    public void carbsRowRemoveTappedOnTheOpenRowAsksToDeleteIt() {
        CarbsEventView row = new CarbsEventView(context);
        List<EventView> deleted = new ArrayList<>();
        row.setSwipeActionListener(new listeners.SwipeActionListener() {
            @Override
            public void onDelete(EventView eventView) {
                deleted.add(eventView);
            }
        });
        ((com.fenvevik.reveal.views.swipereveal.SwipeRevealLayout) row.findViewById(R.id.row_front)).open(false);
        // With the row opened first, a tap on the value text must ask the listener to delete this
        // row, exactly once.
        row.findViewById(R.id.event_val_txt).performClick();
        assertEquals(Arrays.asList(row), deleted);
    }

    @Test
    public void criticalValueControlReportsHighAndLowAndIgnoresInRange() {
        CriticalMeterValueSegmentedControl control = new CriticalMeterValueSegmentedControl(context, null);
        List<GlucoseLevel> seen = new ArrayList<>();
        // The method reference collects every state the control reports, in order.
        control.setOnSegmentedControlStateChange(seen::add);
        control.setValue(GlucoseLevel.HIGH);
        control.setValue(GlucoseLevel.NORMAL);
        control.setValue(GlucoseLevel.LOW);
        // NORMAL is set but not reported, so only HIGH and LOW come through, in that order.
        assertEquals(Arrays.asList(GlucoseLevel.HIGH, GlucoseLevel.LOW), seen);
        ViewGroup segments = (ViewGroup) control.getChildAt(0);
        // After LOW, the second segment is selected and the first is not.
        assertFalse(segments.getChildAt(0).isSelected());
        assertTrue(segments.getChildAt(1).isSelected());
    }

    @Test
    public void valueFieldTakesOneDecimalOnlyInDecimalMode() {
        EventValueEditText field = new EventValueEditText(context, null);
        // Decimal mode accepts at most one decimal place: 7.5 stays, while 12.55 is rejected and
        // leaves the field empty.
        field.setDecimalInput();
        field.setText("7.5");
        assertEquals("7.5", field.getText().toString());
        field.setText("12.55");
        assertEquals("", field.getText().toString());
        // Integer mode rejects a decimal point entirely but keeps whole numbers such as 120.
        field.setIntegerInput();
        field.setText("7.5");
        assertEquals("", field.getText().toString());
        field.setText("120");
        assertEquals("120", field.getText().toString());
    }

    @Test
    public void valueFieldKeyboardTypesDigitsAndADecimalSeparator() {
        EventValueEditText field = new EventValueEditText(context, null);
        field.setDecimalInput();
        for (int key : new int[] {KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            // Keys go through onKeyDown as a hardware keyboard would send them. The period key
            // supplies the separator, giving 7.5.
            field.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("7.5", field.getText().toString());
    }

    @Test
    public void tutorialParagraphShowsHtmlContentAndHidesAnEmptySubtitle() {
        View root = LayoutInflater.from(context).inflate(R.layout.item_tutorial_paragraph, null);
        TextPairBindingImpl binding = new TextPairBindingImpl(null, root);
        // The first argument fills the subtitle and the second the title. The title's HTML is
        // rendered, so its text reads without tags, and the empty subtitle is hidden.
        binding.setViewModel(InfoCard.Companion.ofText("", "<b>Bolus</b> dose"));
        // Data binding applies changes lazily, so executePendingBindings must run before the views
        // are read.
        binding.executePendingBindings();
        assertEquals("Bolus dose", binding.titleView.getText().toString());
        assertEquals(View.GONE, binding.subtitleView.getVisibility());
        binding.setViewModel(InfoCard.Companion.ofText("Step 1", "Dose"));
        binding.executePendingBindings();
        assertEquals("Step 1", binding.subtitleView.getText().toString());
        assertEquals(View.VISIBLE, binding.subtitleView.getVisibility());
    }

    @Test
    public void readingPopupTagsTheReadingWithTheMealSegmentTapped() throws Exception {
        GoalRepository goals = PortalTestSupport.provided(GoalRepository.class);
        GlucoseEntry reading = new GlucoseEntry();
        // The reading starts with no meal tag, so the first tap sets BEFORE from scratch.
        reading.setActivityType(MealTag.NOT_SET.getCode());
        // as the home feed opens it on a tapped reading
        View content = LayoutInflater.from(context).inflate(R.layout.view_event_popup, null);
        EventPopup popup = new EventPopup(context, 2, new View(context), reading, goals.refreshSettings(), false, goals);
        List<Integer> tags = new ArrayList<>();
        popup.setListener(new EventPopup.EventPopupListener() {
            @Override
            public void onItemSelected(GlucoseEntry entry, int position) {
                tags.add(entry.getActivityType());
            }

            @Override
            public void onDismiss() {
            }
        });
        // The content is inflated here and attached through bind, so its views can be clicked
        // without showing a popup window.
        popup.bind(content);
        // The two meal segments act as one choice: picking the second clears the first, and each
        // tap reports the entry with its new tag.
        View before = content.findViewById(R.id.firstImageLayout), after = content.findViewById(R.id.secondImageLayout);
        before.performClick();
        assertTrue(before.isSelected());
        after.performClick();
        assertFalse(before.isSelected());
        assertEquals(Arrays.asList(MealTag.BEFORE.getCode(), MealTag.AFTER.getCode()), tags);
    }

    @Test
    public void syncSnackbarCarriesItsMessageOnItsActionAndRunsIt() {
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        int[] taps = {0};
        MessageSnackBar bar = MessageSnackBar.Companion.create((ViewGroup) activity.getWindow().getDecorView(),
                "3 new readings", () -> taps[0]++);
        // The message sits on the action button itself, and one click runs the supplied action
        // exactly once.
        android.widget.TextView action = bar.getView().findViewById(R.id.btnAction);
        assertEquals("3 new readings", action.getText().toString());
        action.performClick();
        assertEquals(1, taps[0]);
    }

    @Test
    public void targetRangeRowWarnsWhenAnOutOfRangeTargetIsLeft() throws Exception {
        // a row of the bolus calculator's HCP set-up
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        BloodGlucoseRangeView row = new BloodGlucoseRangeView(activity, null, 0);
        // The row is given a unit formatter before a target is typed into it.
        row.setGlobalSettingsService(PortalTestSupport.provided(com.fenvevik.reveal.services.GlucoseUnitFormatter.class));
        android.widget.EditText target = row.findViewById(R.id.htcConfigurationLeftValue);
        target.setText("250");
        // A focus loss on the target field runs the range check; 250 is expected to be out of
        // range, so a warning dialog must be showing.
        target.getOnFocusChangeListener().onFocusChange(target, false);
        android.app.Dialog warning = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(warning != null && warning.isShowing());
    }

    @Test
    public void lastReadingRowShowsDashesForAReadingAMonthOld() throws Exception {
        LastReadingView row = new LastReadingView(context, null);
        GlucoseEntry reading = new GlucoseEntry();
        reading.setGlucose(120);
        // A reading 30 days old is expected to show dashes instead of its value.
        reading.setTimestamp(org.joda.time.DateTime.now().minusDays(30).getMillis());
        row.bindReading(reading, PortalTestSupport.provided(com.fenvevik.reveal.services.GlucoseUnitFormatter.class), GlucoseLevel.NORMAL);
        assertEquals("---", ((android.widget.TextView) row.findViewById(R.id.custom_text_view3_4)).getText().toString());
    }

    @Test
    public void logbookHeaderReopensInTheViewLastPicked() {
        // Picking the third button in one header is remembered beyond that view, so a header made
        // afterwards opens with it selected.
        new LogbookHeader(context, null).findViewById(R.id.thirdButton).performClick(); // weekly
        LogbookHeader reopened = new LogbookHeader(context, null);
        assertTrue(reopened.findViewById(R.id.thirdButton).isSelected());
        assertFalse(reopened.findViewById(R.id.firstButton).isSelected());
    }

    @Test
    public void mentorTipReminderButtonSetsItsOwnDelay() {
        // Exact alarms are permitted on the shadowed AlarmManager before the scheduler and the
        // view are created.
        org.robolectric.Shadows.shadowOf(context.getSystemService(android.app.AlarmManager.class)).setCanScheduleExactAlarms(true);
        new com.fenvevik.reveal.manager.SmartReminderScheduler(context);
        LastReadingMentorTipView tip = new LastReadingMentorTipView(context, null);
        app.model.ReadingReminder reminder = new app.model.ReadingReminder();
        reminder.setMentorTipType(app.alert.AlertType.LOW_PATTERN); // a low just now: "remind me in 15 minutes"
        // Local wall-clock time now, taken as if it were UTC, so the reading counts as just taken
        // in local terms.
        reminder.setReadingDate(org.joda.time.DateTime.now().toLocalDateTime().toDateTime(org.joda.time.DateTimeZone.UTC).getMillis());
        tip.setMentorTipModel(reminder);
        List<Integer> minutes = new ArrayList<>();
        tip.setMentorTipViewListener(new LastReadingMentorTipView.MentorTipViewListener() {
            @Override
            public void onTipActionSelected(app.alert.ActionType type, app.model.ReadingReminder r) {
            }

            @Override
            public void onTipDismissed() {
            }

            @Override
            public void onReminderToggled(boolean on, int delay) {
                minutes.add(delay);
            }
        });
        tip.findViewById(R.id.firstButton).performClick();
        // The low-pattern tip's first button reports a 15-minute delay, exactly once.
        assertEquals(Arrays.asList(15), minutes);
    }

    @Test
    public void mentorTipOnAPatternWithoutReadingsShowsNoNodes() {
        LastReadingMentorTipView tip = new LastReadingMentorTipView(context, null);
        reading.groups.ReadingGroup pattern = new reading.groups.ReadingGroup();
        // With an empty reading list the pattern has nothing to plot, so its first node and
        // divider stay INVISIBLE, which still keeps their space in the layout.
        pattern.setReadings(new ArrayList<>());
        tip.setPattern(pattern);
        app.model.ReadingReminder reminder = new app.model.ReadingReminder();
        reminder.setMentorTipType(app.alert.AlertType.LOW_PATTERN);
        reminder.setReadingDate(org.joda.time.DateTime.now().toLocalDateTime().toDateTime(org.joda.time.DateTimeZone.UTC).getMillis());
        tip.setMentorTipModel(reminder);
        assertEquals(View.INVISIBLE, tip.findViewById(R.id.firstNode).getVisibility());
        assertEquals(View.INVISIBLE, tip.findViewById(R.id.firstDivider).getVisibility());
    }
}
