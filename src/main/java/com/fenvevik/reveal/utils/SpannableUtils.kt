package com.fenvevik.reveal.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

object SpannableUtils {
    @JvmStatic
    fun makeBoldText(text: String, start: Int, end: Int): SpannableString {
        val spannable = SpannableString(text)
        // start is inclusive and end is exclusive. Both must lie within text, or setSpan throws.
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}

/**
 * The text with the range from start (inclusive) to end (exclusive) set in the bold face, such as
 * the registered sign of a label; a range outside the text leaves it plain.
 */
fun String.colorfullMediumText(start: Int, end: Int): CharSequence =
    if (start < 0 || end > length || start >= end) this else SpannableUtils.makeBoldText(this, start, end)
