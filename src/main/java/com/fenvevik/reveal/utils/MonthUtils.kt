/*
 * Converts between Calendar month indexes and month names in the default locale, and tests whether
 * a year is recent. Each call builds its own Calendar or SimpleDateFormat, so there is no shared
 * state.
 */
package com.fenvevik.reveal.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object MonthUtils {
    @JvmStatic
    fun getMonthName(month: Int): String? {
        val c: Calendar = Calendar.getInstance()
        // Setting day 1 first stops the lenient Calendar from rolling over, for example from day
        // 31 into the following month when the target month is shorter.
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.set(Calendar.MONTH, month)
        return c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
    }

    @JvmStatic
    fun getMonthNumber(monthName: String): Int {
        val sdf = SimpleDateFormat("MMMM", Locale.getDefault())
        val calendar = Calendar.getInstance()

        // Throws ParseException for a name that is not a month in the default locale. Because "MM"
        // gives 1 to 12, the name for Calendar index 0 returns 1.
        calendar.time = sdf.parse(monthName)
        val value = SimpleDateFormat("MM", Locale.getDefault()).format(calendar.time)

        return value.toInt()
    }

    @JvmStatic
    fun Int.isRecentYear(): Boolean {
        // Only four-digit years count; the current year, the year before it and any future year
        // all return true, because the difference is then 1 or less.
        return if (this.toString().length == 4) {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            currentYear - this <= 1
        } else {
            false
        }
    }
}
