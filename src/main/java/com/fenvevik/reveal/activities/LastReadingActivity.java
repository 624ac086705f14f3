/*
 * Shows the latest synced glucose reading for editing, on top of BaseEventLogActivity.
 * createIntent packs one entry together with its original event and meal tags.
 * onGlucoseReadingChanged compares edits against those tags to choose which analytics to send.
 * Saving an unmodified reading finishes straight to the summary. A modified one loads tips and
 * then opens either pattern events or the summary's patterns tab. A static flag records whether
 * any instance is in the foreground.
 */
package com.fenvevik.reveal.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.utils.DialogUtils;

import app.analytics.events.BloodSugarMentorEvent;
import app.analytics.events.LastReadingsEvent;
import app.analytics.events.LastReadingsScreen;
import app.analytics.events.MeterSyncingEvent;
import app.analytics.events.TrackableEvent;
import app.model.Measurement;
import app.model.ReadingReminder;

import preferences.BooleanPreference;

import java.util.ArrayList;

import javax.inject.Inject;

public final class LastReadingActivity extends BaseEventLogActivity {

    /**
     * Static, so it is shared across instances. onResume sets it and onPause clears it.
     */
    private static boolean resumed;

    @Inject
    MeterSyncManager readingService;

    @Inject
    BooleanPreference userFlagStore;

    /**
     * The single entry is wrapped in a list under EVENTS_KEY. EVENT_TAGS and MEAL_TAGS hold the
     * original values that onGlucoseReadingChanged compares against. isEditReading is stored under
     * "onboarding_key".
     */
    public static Intent createIntent(final GlucoseEntry entry,
                                      final Context context,
                                      final boolean isReflectMeter,
                                      final boolean isEditReading,
                                      final int totalEvents,
                                      final boolean isManualSyncTriggered) {

        final Intent intent = new Intent(context, LastReadingActivity.class);

        final ArrayList<GlucoseEntry> events = new ArrayList<>();
        events.add(entry);

        intent.putExtra("EVENTS_KEY", events);
        intent.putExtra("EVENT_TAGS", entry.getQuantity());
        intent.putExtra("MEAL_TAGS", entry.activityType);
        intent.putExtra("DATE_KEY", entry.getLocalTime().getMillis());
        intent.putExtra("IS_REFLECT_METER", isReflectMeter);
        intent.putExtra("onboarding_key", isEditReading);
        intent.putExtra("TOTAL_EVENTS_KEY", totalEvents);
        intent.putExtra("IS_MANUAL_SYNC_TRIGGERED", isManualSyncTriggered);

        return intent;
    }

    /**
     * The flag is set before the alert is shown. Because hasPendingReadings requires the flag to
     * be false, the alert appears at most once.
     */
    private void showSyncMessage() {
        if (hasPendingReadings()) {
            userFlagStore.setValue(true);
            DialogUtils.showAlertDialog(
                    this,
                    getString(2132017496));
        }
    }

    /**
     * Adds one to the stored counter on each resume, for example 3 becomes 4. It is skipped when
     * glucoseFeatureFlag equals "5.15.0", ignoring case.
     */
    private void incrementLaunchCount() {

        if (glucoseFeatureFlag.getValue().equalsIgnoreCase("5.15.0"))
            return;

        int counter = carbsFeatureFlag.get();
        counter++;
        carbsFeatureFlag.set(counter);
    }

    public static boolean isInForeground() {
        return resumed;
    }

    /**
     * Loads the active tip for the first event, so events must not be empty here. If there are
     * mentor tips, pattern events are loaded; otherwise the summary opens on its patterns tab.
     */
    private void onDataLoaded(Void ignored) {
        ReadingReminder reminder = readingLoader.getActiveTip(events.get(0));

        if (!reminder.getMentorTips().isEmpty()) {
            analyticsTracker.track(BloodSugarMentorEvent.ViewPatternsEvent.INSTANCE);
            loadPatternEvents(reminder);
        } else {
            openSummary(SummaryActivity.TabSelection.PATTERNS);
        }
    }

    /**
     * True only when both meter checks pass on the paired devices, there are events, and the alert
     * has not been shown yet.
     */
    private boolean hasPendingReadings() {
        return accountStore.hasEventTagMeter(readingService.getPairedDevices())
                && accountStore.hasBsmMeter(readingService.getPairedDevices())
                && !events.isEmpty() && !userFlagStore.getValue();
    }

    private void registerBackHandler() {

        // Back always finishes through the summary. Registering with this activity as lifecycle
        // owner ties the callback to its lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finishWithSummary();
            }
        };

        // Add the callback to the dispatcher, specifying the lifecycle owner
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    protected void onEventsLoaded() {
        // Puts focus on the first event's value so it can be edited at once.
        eventViews.get(0).focusValueEdit();
        eventViews.get(0).requestFocus();
    }

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        return LastReadingsScreen.LastReadingScreen.INSTANCE;
    }

    @Override
    public void onGlucoseReadingChanged(Measurement measurement) {
        // event tags or meal tags tag get changed
        if (measurement.getMealTag() != Measurement.MealTag.NOT_SET &&
                getIntent().getExtras().getInt("MEAL_TAGS") != measurement.getMealTag().getCode()) {
            // Sent only when a meal tag is set and differs from the original MEAL_TAGS extra.
            analyticsTracker.track(LastReadingsEvent.AssignMealTagsEvent.INSTANCE);
        }
        if (measurement.getEventTag() != EventTag.NO_TAG.mRawValue &&
                getIntent().getExtras().getInt("EVENT_TAGS") != measurement.getEventTag()) {
            // Sent only when an event tag is set and differs from the original EVENT_TAGS extra.
            analyticsTracker.track(LastReadingsEvent.AssignEventTagsEvent.INSTANCE);
        }

        // Sent on every change, whatever the tags are.
        analyticsTracker.track(MeterSyncingEvent.SaveHealthDataBloodGlucoseLastReading.INSTANCE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before showSyncMessage, which reads the injected userFlagStore and
        // readingService.
        getStartupComponent().injectLastReadingActivity(this);

        binding.layoutThree.setVisibility(View.VISIBLE);
        showSyncMessage();
        registerBackHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets the foreground flag before counting the launch and showing the recent-sync notice.
        resumed = true;
        incrementLaunchCount();
        showRecentSyncNotice();
    }

    @Override
    protected void setupViews() {
        binding.eventActionBar.setTitle(getString(2132017238));
        binding.eventActionBar.setRightButtonText(getString(2132017391));
        binding.eventActionBar.setLeftButtonState(View.GONE);
        binding.eventActionBar.setRightButtonState(true);
    }

    @Override
    protected void initViews() {
        // Set before the base's setupViews, which reads these ids.
        hiddenViewIds = new int[]{R.id.insulinNotice, R.id.mealTagNotice, R.id.dateTimePicker};
    }

    @Override
    protected void finishWithResult() {
        finishWithSummary();
    }

    @Override
    protected void saveEvents(final boolean modified) {

        // An unmodified reading skips loading tips and goes straight to the summary.
        if (!modified)
            finishWithResult();
        else {
            readingLoader.loadTips(true)
                    .done(this::onDataLoaded);
        }
    }

    @Override
    protected void initListeners() {
        binding.layoutTwo.setVisibility(View.VISIBLE);
    }
}
