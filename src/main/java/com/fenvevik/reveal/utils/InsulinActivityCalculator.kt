/*
 * Estimates how much insulin is still active from a list of timed dose entries.
 * calculateActiveInsulin walks the entries in pairs. For each pair it passes the running total
 * plus the earlier dose to computeDecayedIob for the minutes between them, then decays the last
 * dose together with the total up to the current time. computeDecayedIob runs a two-stage decay
 * whose per-step rates come from two tables keyed by active bolus duration, and the result is
 * rounded to one decimal.
 */
package com.fenvevik.reveal.utils

import com.fenvevik.reveal.utils.AppUtils.roundToDecimals
import com.fenvevik.reveal.utils.AppUtils.sortEntries
import com.fenvevik.reveal.utils.AppUtils.truncateToDecimals
import com.fenvevik.reveal.entities.GlucoseEntry
import org.joda.time.DateTime

object InsulinActivityCalculator {

    const val segmentCount = 8
    /**
     * Both tables are keyed by duration in hours, from 1.5 to 6.5 in steps of 0.5. Lookup uses
     * exact Float equality, so any other duration, such as 2.25, has no entry and
     * computeDecayedIob throws.
     */
    private val k1Constants = hashMapOf(
        Pair(1.5f, 0.19f),
        Pair(2.0f, 0.13f),
        Pair(2.5f, 0.10f),
        Pair(3.0f, 0.074f),
        Pair(3.5f, 0.07f),
        Pair(4.0f, 0.055f),
        Pair(4.5f, 0.047f),
        Pair(5.0f, 0.042f),
        Pair(5.5f, 0.038f),
        Pair(6.0f, 0.035f),
        Pair(6.5f, 0.032f)
    )

    private val k2Constants = hashMapOf(
        Pair(1.5f, 0.16f),
        Pair(2.0f, 0.12f),
        Pair(2.5f, 0.096f),
        Pair(3.0f, 0.085f),
        Pair(3.5f, 0.068f),
        Pair(4.0f, 0.06f),
        Pair(4.5f, 0.053f),
        Pair(5.0f, 0.048f),
        Pair(5.5f, 0.046f),
        Pair(6.0f, 0.04f),
        Pair(6.5f, 0.037f)
    )

    private fun elapsedTimeBetween(
        currentEvent: GlucoseEntry?,
        previousEvent: GlucoseEntry
    ): Long {
        // A null current entry means measuring up to now. Both times are converted to minutes
        // before subtracting.
        val actualTime = currentEvent?.loggedAt ?: DateTime.now().millis
        val previousTime = previousEvent.loggedAt
        val actualTimeInMinutes = DateTimeUtils.millisToMinutes(actualTime)
        val previousTimeInMinutes = DateTimeUtils.millisToMinutes(previousTime)
        return actualTimeInMinutes - previousTimeInMinutes
    }


    /**
     * Computes decayed insulin on board (IOB) over the elapsed time, in 3-minute steps from minute 9
     * @param elapsedTimeInMinutes Time between actual measure and last measure
     * @param previousInsulin Insulin value stored in the previous measure
     * @param previousIOB Insulin on board stored the previous measure
     * @param activeBolusDurationHrs Active bolus duration in hours, used to look up the decay constants
     * @return Decayed insulin value for a given activity duration
     */
    private fun computeDecayedIob(
        elapsedTimeInMinutes: Long,
        previousInsulin: Float,
        previousIOB: Float,
        activeBolusDurationHrs: Float
    ): Float {
        val k1 = k1Constants[activeBolusDurationHrs]
            ?: throw RuntimeException("K1 constants not found.")
        val k2 = k2Constants[activeBolusDurationHrs]
            ?: throw RuntimeException("K2 constants not found.")

        // All carried insulin starts in the first stage. Each step moves a k1 share of x1 into x2
        // and removes a k2 share of x2, so the total falls only through k2.
        var x1 = previousInsulin + previousIOB
        var x2 = 0F
        var actualIOB = x1 + x2
        // Steps fall at minutes 9, 12, 15 and so on, so under 9 minutes, or with a negative gap,
        // no step runs and the input comes back undecayed. Example with duration 2.0 (k1 0.13, k2
        // 0.12), 1.0 carried and 12 minutes elapsed: step 1 gives x1 0.87, x2 0.13, total 1.0;
        // step 2 gives x1 0.7569, x2 0.2275, total 0.9844.
        for (i in 9L..elapsedTimeInMinutes step 3L) {
            val nextX1 = (1 - k1) * x1
            // This line must read x1 before the next lines replace it; reversing the order would
            // transfer a share of the already-decayed value.
            x2 = x2 * (1 - k2) + x1 * k1
            actualIOB = nextX1 + x2
            x1 = nextX1
        }
        return actualIOB
    }

    fun calculateActiveInsulin(
        mInsulinEvents: List<GlucoseEntry>,
        activeBolusDurationHrs: Float
    ): Float {
        var actualInsulinOnBoard = 0F
        // Returns before any table lookup, so an empty list yields 0 even for a duration with no
        // constants.
        if (mInsulinEvents.isEmpty())
            return truncateToDecimals(actualInsulinOnBoard, 1)
        // The loops read the list in whatever order sortEntries leaves it. An entry earlier than
        // the one before it gives a negative gap, so no decay runs for that gap.
        sortEntries(mInsulinEvents)
        if (mInsulinEvents.isNotEmpty()) {
            when (mInsulinEvents.size) {
                // For single and last elements
                1 -> {
                    val last = mInsulinEvents[0]
                    // With one entry, its glucose field is taken as the dose and decayed from its
                    // loggedAt up to now, with nothing carried in.
                    val elapsedTimeInMinutes = elapsedTimeBetween(null, last)
                    val decayedIob =
                        computeDecayedIob(
                            elapsedTimeInMinutes,
                            last.glucose,
                            0F,
                            activeBolusDurationHrs
                        )
                    actualInsulinOnBoard = decayedIob
                }

                // For the rest of the elements
                else -> {
                    // Each step adds the earlier entry's glucose value to the running total and
                    // decays the sum over the gap to the next entry. For example, doses 1.0 then
                    // 2.0 logged 6 minutes apart leave 1.0 carried, since 6 is under 9.
                    for (i in 1 until mInsulinEvents.size) {
                        val actual = mInsulinEvents[i]
                        val before = mInsulinEvents[i - 1]
                        val elapsedTimeInMinutes =
                            elapsedTimeBetween(actual, before)
                        val decayedIob =
                            computeDecayedIob(
                                elapsedTimeInMinutes,
                                before.glucose,
                                actualInsulinOnBoard,
                                activeBolusDurationHrs
                            )
                        actualInsulinOnBoard = decayedIob
                    }
                    // last element
                    val last = mInsulinEvents.last()
                    // The last entry's dose is added only here, then decayed together with the
                    // carried total up to now. In the example, 3.0 is decayed over the minutes
                    // since the second entry.
                    val elapsedTimeInMinutes = elapsedTimeBetween(null, last)
                    val decayedIob =
                        computeDecayedIob(
                            elapsedTimeInMinutes,
                            last.glucose,
                            actualInsulinOnBoard,
                            activeBolusDurationHrs
                        )
                    actualInsulinOnBoard = decayedIob
                }
            }
        }
        // The empty case truncates instead of rounding, but both give 0 for a zero total.
        return roundToDecimals(actualInsulinOnBoard, 1)
    }
}
