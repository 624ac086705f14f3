/*
 * Builds the intents that open an event add/edit screen, and reports analytics for that screen.
 * All three static factories end in createIntentWithExtras, which stores the event list, title,
 * message flag, date, category and two origin flags as extras. The running activity reads the
 * title, the event list and the message flag back from getIntent(). The title decides whether the
 * screen counts as editing or adding. onGlucoseReading then tracks tag, meal-tag and save events
 * according to the mode and the origin flags.
 */
package com.fenvevik.reveal.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.analytics.events.EventLog;
import app.analytics.events.EventScreen;
import app.analytics.events.LogbookEvent;
import app.analytics.events.TrackableEvent;
import app.model.Measurement;
import app.content.TrendCategory;

import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public final class AddAnEventActivity extends BaseEventLogActivity {

    /**
     * Sets the add-event title with no category and the origin flag off. It goes through
     * createIntentWithListener, so the date extra is the current time.
     */
    public static Intent createIntent(Context context) {
        String buttonTitle = context.getString(R.string.title_add_event);
        return createIntentWithListener(context, buttonTitle, null, false);
    }

    public static Intent createIntentForNewEvent(Context context,
            String buttonTitle,
            TrendCategory eventConstants) {
        // The empty list passes the Serializable cast in createIntentWithExtras, because
        // Collections.emptyList() returns a serializable list. The add-event message and the
        // logbook flag are both off here.
        return createIntentWithExtras(Collections.emptyList(), context, buttonTitle, false, DateTime.now().getMillis(), eventConstants, false, false);
    }

    public static Intent createIntentWithListener(Context context,
            String buttonTitle,
            TrendCategory addEvent,
            boolean isFromPriveRo) {
        return createIntentWithExtras(Collections.emptyList(), context, buttonTitle, false, DateTime.now().getMillis(), addEvent, isFromPriveRo, false);
    }

    public static Intent createIntentWithExtras(List<GlucoseEntry> glucoseEventList,
            Context context,
            String buttonTitle,
            Boolean displayAddEventMessage,
            long dateMillis,
            TrendCategory addEvent,
            boolean isFromPriveRo,
            boolean isFromLogbook) {

        Intent intent = new Intent(context, AddAnEventActivity.class);
        // The list is cast to Serializable, so a list type that does not implement it fails here
        // with ClassCastException.
        intent.putExtra("EVENTS_KEY", (Serializable) glucoseEventList);
        intent.putExtra("TITLE_KEY", buttonTitle);
        // This is a boxed Boolean, so it goes through the Serializable overload of putExtra.
        // initListeners reads it with getBooleanExtra and a default of false.
        intent.putExtra("DISPLAY_ADD_EVENT_MESSAGE_KEY", displayAddEventMessage);
        intent.putExtra("DATE_KEY", dateMillis);
        intent.putExtra("ADD_EVENT_KEY", addEvent);
        // The isFromPriveRo argument is stored under the IS_FROM_INSULIN_CALCULATOR key.
        intent.putExtra("IS_FROM_INSULIN_CALCULATOR", isFromPriveRo);
        intent.putExtra("IS_FROM_LOGBOOK", isFromLogbook);
        return intent;
    }

    @Override
    protected void onEventsLoaded() {
        // A view is expanded and focused only when exactly one event view exists. With zero or
        // several views, all stay as they are.
        if (eventViews.size() == 1) {
            eventViews.get(0).toggleExpanded();
            eventViews.get(0).requestFocus();
        }
    }

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        // Edit mode is recognised only by the title extra matching the edit-event string, so the
        // intent must carry TITLE_KEY. Only the first event decides the screen. Any category other
        // than activity, carbs or glucose, including an unmatched code, falls through to the
        // insulin edit screen.
        if (getIntent().getStringExtra("TITLE_KEY").equals(getString(R.string.title_edit_event)) && !events.isEmpty() && events.get(0) != null) {
            TrendCategory trendCategory = TrendCategory.fromCode(events.get(0).type);
            if (trendCategory == TrendCategory.ACTIVITY) {
                return EventScreen.EditActivityEventScreen.INSTANCE;
            } else if (trendCategory == TrendCategory.CARBS) {
                return EventScreen.EditCarbsEventScreen.INSTANCE;
            } else if (trendCategory == TrendCategory.GLUCOSE) {
                return EventScreen.EditBgEventScreen.INSTANCE;
            } else {
                return EventScreen.EditInsulinEventScreen.INSTANCE;
            }
        } else {
            return EventScreen.AddEventScreen.INSTANCE;
        }
    }

    @Override
    public void onGlucoseReading(Measurement measurement, boolean isInAddEventMode, boolean isEditMode) {

        // Add mode is checked first, so it wins when both flags are true. When both are false,
        // nothing is tracked.
        if (isInAddEventMode) {
            // A sequence that differs from the NO_TAG raw value means the user assigned an event
            // tag.
            if (measurement.getSequence() != EventTag.NO_TAG.mRawValue) {
                analyticsTracker.track(EventLog.AddEventAssignEventTags.INSTANCE);
            }
            if (measurement.getMealTag() != Measurement.MealTag.NOT_SET) {
                analyticsTracker.track(EventLog.AddEventAssignMealTags.INSTANCE);
            }
            // The multi-event logbook check comes before the plain logbook check. Exactly one of
            // the three save events is tracked per add.
            if(isMultiEventLogbook()){
                analyticsTracker.track(LogbookEvent.AddGlucoseFromDetails.INSTANCE);
            }else if(isFromLogbook()) {
                analyticsTracker.track(LogbookEvent.AddGlucoseFromLogbook.INSTANCE);
            } else {
                analyticsTracker.track(EventLog.SaveHealthDataAddEventBloodGlucose.INSTANCE);
            }
        } else if (isEditMode) {
            // The original entries come from the intent, so edits are compared against the values
            // the screen was opened with. Example: if the first entry's activity type is 2 and the
            // measurement's meal-tag code is 3, the meal-tag edit is tracked. If both are 3, it is
            // not.
            List<GlucoseEntry> glucoseEntries = (List<GlucoseEntry>) getIntent().getSerializableExtra("EVENTS_KEY");
            if (measurement.getMealTag() != Measurement.MealTag.NOT_SET && !glucoseEntries.isEmpty() && glucoseEntries.get(0) != null && glucoseEntries.get(0).getActivityType() != measurement.getMealTag().getCode()) {
                analyticsTracker.track(EventLog.EditEventAssignMealTags.INSTANCE);
            }
            if (measurement.getSequence() != EventTag.NO_TAG.mRawValue && !glucoseEntries.isEmpty() && glucoseEntries.get(0) != null && glucoseEntries.get(0).getQuantity() != measurement.getSequence()) {
                analyticsTracker.track(EventLog.EditEventAssignEventTags.INSTANCE);
            }
            // The save event is tracked on every edit, even when neither tag changed.
            analyticsTracker.track(EventLog.SaveHealthDataEditEventBloodGlucose.INSTANCE);

        }
    }


    @Override
    protected void initViews() {
        binding.eventActionBar.setTitle(getIntent().getStringExtra("TITLE_KEY"));
    }

    @Override
    protected void setupViews() {
        // The ids are assigned before super.setupViews() runs, so that call already has them in
        // place.
        hiddenViewIds = new int[]{R.id.editLabel, R.id.editValue, R.id.clearValue, R.id.graphView};
        super.setupViews();
    }

    @Override
    protected void initListeners() {
        // The empty view is always hidden here. The message text shows only when the extra is
        // true.
        getEmptyView().setVisibility(View.GONE);
        binding.textThree.setVisibility(getIntent().getBooleanExtra("DISPLAY_ADD_EVENT_MESSAGE_KEY", false) ? View.VISIBLE : View.GONE);
    }


}
