/*
 * Derives four display flags from a list of event views. It first drops non-insulin views whose
 * notes are valid. It then tests the remaining views for recent glucose, carbs and insulin
 * entries, using one shared current time, and sets the overall flag when any of the three holds.
 */
package com.fenvevik.reveal.utils

import app.content.TimeWindow
import app.content.TrendCategory
import app.model.EventFlags
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.views.EventView
import org.joda.time.DateTime

object EventFlagsEvaluator {

    /**
     * True only when the entry's sourceId equals the given id and AppUtils2.isExpired reports that
     * the entry's local time is still inside the TimeWindow.LOW window.
     */
    private fun matchesLowGlucose(event: GlucoseEntry, lowBloodGlucoseId: String?): Boolean {
        return event.sourceId == lowBloodGlucoseId && !AppUtils2.isExpired(
            event.localTime.millis, TimeWindow.LOW
        )
    }

    @JvmStatic
    fun evaluate(eventViews: List<EventView>, lowBloodGlucoseId: String?): EventFlags {
        // Keeps every insulin view, plus any other view whose notes are not valid.
        val events = eventViews.filterNot {
            it.eventType != TrendCategory.INSULIN && it.isNotesValid()
        }

        // Taken once, so every 30-minute check in this call compares against the same instant.
        val dateNow = DateTime()

        val shouldShowGlucoseInSevenDays = events.any {
            // When an entry is attached, the test uses its loggedAt and deleted fields. The elvis
            // branch runs only when event is null, not when the let block yields false, and it
            // then falls back to the view's own dateTime.
            it.event?.let { event ->
                it.eventType == TrendCategory.GLUCOSE && !event.deleted &&
                        (matchesLowGlucose(event, lowBloodGlucoseId) ||
                                AppUtils2.isWithinLast30Minutes(DateTime(event.loggedAt), dateNow))
            } ?: (it.eventType == TrendCategory.GLUCOSE &&
                    AppUtils2.isWithinLast30Minutes(it.dateTime, dateNow))
        }

        val shouldShowCarbsInSevenDays = events.any {
            it.event?.let { event ->
                it.eventType == TrendCategory.CARBS &&
                        AppUtils2.isWithinLast30Minutes(DateTime(event.loggedAt), dateNow) &&
                        !event.deleted
            } ?: (it.eventType == TrendCategory.CARBS &&
                    AppUtils2.isWithinLast30Minutes(it.dateTime, dateNow))
        }

        // Because the filter keeps all insulin views, this matches any insulin view whose notes
        // are valid.
        val shouldShowInsulinInSevenDays = events.any {
            it.eventType == TrendCategory.INSULIN && it.isNotesValid()
        }

        val shouldShowEventsInSevenDays = shouldShowGlucoseInSevenDays ||
                shouldShowCarbsInSevenDays || shouldShowInsulinInSevenDays

        return EventFlags(
            shouldShowEventsInSevenDays,
            shouldShowGlucoseInSevenDays,
            shouldShowCarbsInSevenDays,
            shouldShowInsulinInSevenDays
        )
    }
}
