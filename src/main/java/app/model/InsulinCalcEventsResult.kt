/*
 * Groups glucose, carb and insulin entries plus the last low-glucose entry, which may be absent.
 */
package app.model

import com.fenvevik.reveal.entities.GlucoseEntry

data class InsulinCalcEventsResult(
    val glucoseEvents: MutableList<GlucoseEntry>,
    val carbsEvents: MutableList<GlucoseEntry>,
    val insulinEvents: List<GlucoseEntry>,
    val lastLowBloodGlucoseEvent: GlucoseEntry?
)
