/*
 * Helper extensions for sorting and rewriting glucose entry lists, querying WorkManager results,
 * summing carb events, showing or hiding the soft keyboard, resuming coroutines, and rounding or
 * formatting numbers, dates and strings. The functions share no state and call each other nowhere;
 * each either changes its receiver in place or returns a new value.
 */
package com.fenvevik.reveal.utils

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.work.WorkInfo
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.views.EventEntryView
import app.content.TrendCategory
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellableContinuation
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Sorts in place by loggedAt with the earliest first; lists of zero or one entry are left as they
 * are.
 */
fun MutableList<GlucoseEntry>.sortAscending() {
    if (this.size > 1) {
        this.sortWith { _glucoseEntry1, _glucoseEntry2 ->
            compareValues(
                _glucoseEntry1.loggedAt,
                _glucoseEntry2.loggedAt
            )
        }
    }
}

/**
 * Same comparison with the arguments swapped, so the latest loggedAt comes first.
 */
fun MutableList<GlucoseEntry>.sortDescending() {
    if (this.size > 1) {
        this.sortWith { _glucoseEntry1, _glucoseEntry2 ->
            compareValues(
                _glucoseEntry2.loggedAt,
                _glucoseEntry1.loggedAt
            )
        }
    }
}

fun View.isVisible(): Boolean {
    return this.visibility == View.VISIBLE
}

/**
 * Changes each entry in place, copying sourceId into note, and returns the same list rather than a
 * copy.
 */
fun List<GlucoseEntry>.resetEntries(): List<GlucoseEntry> {
    this.forEach {
        it.note = it.sourceId
    }
    return this
}

fun Int?.isNullOrZero() = this == null || this == 0

fun Boolean?.isTrue() = this == true

/**
 * Returns null both when the receiver is null and when no WorkInfo has the tag; only the first
 * match in iteration order is returned.
 */
fun Iterable<WorkInfo>?.findWorkByTag(tag: String): WorkInfo? {
    return this?.firstOrNull { it.tags.contains(tag) }
}

fun Iterable<WorkInfo>?.findFailedWork(): WorkInfo? {
    return this?.firstOrNull { it.state == WorkInfo.State.FAILED }
}

/**
 * Sums the values of all carbs events.
 */
fun List<EventEntryView>.sumCarbs(): Int {
    // Only events of type CARBS add to the total; an empty list or one with no carb events gives
    // 0.
    var total = 0
    for (event in this) {
        if (event.getEventType() == TrendCategory.CARBS) {
            total += event.getValue().toInt()
        }
    }
    return total
}

fun Context.showKeyboard(view: View) {
    val imm: InputMethodManager? =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm!!.showSoftInput(view, 0)
}

fun Context.hideKeyboard(view: View) {
    val imm: InputMethodManager? =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm!!.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * When the continuation is no longer active, for example after cancellation, the value is dropped
 * instead of being passed to resume.
 */
fun <T> CancellableContinuation<in T>.resumeIfActive(value: T) {
    if (this.isActive) {
        this.resume(value)
    }
}

fun Float.roundToDecimals(decimals: Int): Float {
    // Scales up, rounds to an integer and scales back, e.g. 1.236f with 2 decimals becomes 123.6,
    // then 124, then 1.24.
    return (this * 10.0.pow(decimals)).roundToInt().toFloat() / 10.0.pow(decimals).toFloat()
}

/**
 * The % operator keeps the sign of the receiver, so -2.97f splits into -2 and -0.97. The fraction
 * is then capped at -0.9 and the result is -2.9. The value 2.97f likewise becomes 2.9 before the
 * HALF_UP rounding.
 */
fun Float.roundFraction(decimals: Int): Float {
    val value = this < 0
    val wholeNumber = this - (this % 1)
    var fraction: Float = this % 1

    //If the fraction is higher than 0.9 (e.g. 0.97) then set to 0.9 to avoid exceeding the range
    if (fraction.absoluteValue > 0.9f) fraction = if (value) -0.9F else 0.9F

    val finalValue: BigDecimal = (wholeNumber + fraction).toBigDecimal().setScale(decimals, RoundingMode.HALF_UP)
    return finalValue.toFloat()
}

fun Float.roundWithIncrement(decimals: Int, dosageIncrement: Float): Float {
    val multiplier = 10.0.pow(decimals)
    //Sets the whole number to perform the final calculation
    val wholeNumber = this - (this % 1)
    //The fractional part of the value
    val decimalSingleFigure = (this % 1)
    //The fractional part rounded to the given number of decimals
    val fractionNumber = (decimalSingleFigure * multiplier).roundToInt() / multiplier
    // The rounded fraction snaps down to exactly one increment, so the result never passes whole +
    // dosageIncrement, e.g. 3.7f with 1 decimal and an increment of 0.5 gives 3.5.
    if (fractionNumber >= dosageIncrement) {
        return wholeNumber + dosageIncrement
    }
    // Below the increment the fraction is dropped entirely, e.g. 3.3f with an increment of 0.5
    // gives 3.0.
    return (wholeNumber * multiplier).roundToInt().toFloat() / multiplier.toFloat()
}

fun Float.dpToPx(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    )
}

fun LocalDate.formatDateCompact(): String {
    val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
    return dateFormat.format(toDate())
}

/**
 * The input must match "yyyy-MM-dd HH:mm:ss" exactly, otherwise DateTime.parse throws; the time
 * part is then discarded.
 */
fun String.toDateOnlyString(): String {
    val formatter = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    val date: DateTime = DateTime.parse(this, formatter)
    return DateTimeUtils.formatDateInLocale("yyyy-MM-dd", date.toDate())
}

fun Float.formatOneDecimal(): String {
    // Rounds before formatting so that %.1f receives a value already at one decimal; the default
    // locale decides the decimal separator.
    val rounded = (this * 10).roundToInt() / 10f
    return String.format(Locale.getDefault(), "%.1f", rounded)
}

fun String.identificationStatus(): String {
    // Only the exact, case-sensitive "FOUND" maps to IDENTIFIED; any other string, including
    // "found" or "", gives NOT_IDENTIFIED.
    return if (this == "FOUND") "IDENTIFIED" else "NOT_IDENTIFIED"
}

/**
 * Formats a signed value, defaulting to + or - sign is not passed.
 */
fun Float.formatSignedValue(sign: String? = null): String {

    // A non-empty sign replaces both the default "-" and "+", and there are two spaces between the
    // sign and the number. Zero is formatted without any sign.
    return if (this < 0) {
        val negativeSign = if (TextUtils.isEmpty(sign)) "-" else sign
        "$negativeSign  ${AppUtils2.decimalFormat.format(abs(this))}"
    } else if (this > 0) {
        val positiveSign = if (TextUtils.isEmpty(sign)) "+" else sign
        "$positiveSign  ${AppUtils2.decimalFormat.format(this)}"
    } else {
        AppUtils2.decimalFormat.format(this)
    }

}
