/*
 * A weekly-average tip that compares this week's average reading with the comparison period's. The
 * injected services must be set before loadAverages runs, because it starts both summary loads at
 * once and continues only when both succeed. Each average is formatted with the unit label and
 * coloured by the current range. Both averages are then inserted as bold, coloured spans into a
 * string template, and the template is shown in the text view instead of the web view.
 */
package com.fenvevik.reveal.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import org.jdeferred.impl.DefaultDeferredManager
import app.model.Measurement.MealTag
import app.model.ReadingStats
import org.jdeferred.multiple.MultipleResults
import com.fenvevik.reveal.R
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import com.fenvevik.reveal.services.ReadingRangeManager
import com.fenvevik.reveal.services.ReadingSummaryService
import com.fenvevik.reveal.utils.AppUtils2
import javax.inject.Inject

abstract class WeeklyAverageTipView : LinearLayout {
    @Inject
    lateinit var averagesService: ReadingSummaryService

    @Inject
    lateinit var globalSettingsService: GlucoseUnitFormatter

    @Inject
    lateinit var rangeService: ReadingRangeManager

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attrs,
        defStyleAttr
    )

    abstract val textViewDescription: TextView

    abstract val webViewDescription: WebView

    abstract val mentorTipView: RelativeLayout

    abstract val mentorTipTitle: TextView

    protected open fun loadAverages() {
        // The done callback fires only if both promises resolve; a failure in either means nothing
        // is shown.
        DefaultDeferredManager().`when`(
            averagesService.loadWeeklySummary(),
            averagesService.loadComparisonSummary()
        ).done { results: MultipleResults ->
            this.onAveragesLoaded(
                results
            )
        }
    }

    private fun onAveragesLoaded(results: MultipleResults) {
        // Result indexes follow the argument order of when: 0 is the weekly summary and 1 is the
        // comparison summary. If either result is not a ReadingStats, the tip stays hidden.
        val weeklyAverageModel = results.get(0).getResult() as? ReadingStats
        weeklyAverageModel?.let {
            val previousWeeklyModel = results.get(1).getResult() as? ReadingStats
            previousWeeklyModel?.let {
                this.showWeeklyComparison(weeklyAverageModel, it)
            }
        }
    }

    private fun showWeeklyComparison(
        weeklyAverageModel: ReadingStats,
        previousWeeklyAverageModel: ReadingStats
    ) {
        val unit = globalSettingsService.getUnitLabel()
        val currWeek = globalSettingsService.formatRange(weeklyAverageModel.average, true) + " " + unit
        val currPreviousWeek = globalSettingsService.formatRange(previousWeeklyAverageModel.average, true) + " " + unit

        // Each average gets its own colour, so the two values can differ, for example one in range
        // and one high.
        val color = AppUtils2.getResultColor(
            context,
            weeklyAverageModel.average,
            MealTag.NOT_SET.code,
            rangeService.currentRange,
            false,
            true,
            globalSettingsService
        )

        val color2 = AppUtils2.getResultColor(
            context,
            previousWeeklyAverageModel.average,
            MealTag.NOT_SET.code,
            rangeService.currentRange,
            false,
            true,
            globalSettingsService
        )

        // The title takes the current week's colour.
        mentorTipTitle.setTextColor(color)

        // Replace "%s" to char sequence format arguments
        var desc = context.getString(R.string.weekly_average_tip)
        // The template "A %s B %s" becomes "A  ^1  B  ^2 ". ^1 and ^2 are expandTemplate's
        // placeholders, and unlike String.format, expandTemplate keeps the span styling of its
        // arguments.
        desc = desc.replaceFirst("%s".toRegex(), " ^1 ")
        desc = desc.replaceFirst("%s".toRegex(), " ^2 ")

        // Pass the converted text to CharSequence expandTemplate(CharSequence, CharSequence...)
        val text = TextUtils.expandTemplate(desc, styleText(currWeek, color), styleText(currPreviousWeek, color2))

        // Update the view
        textViewDescription.text = text
        // The text view replaces the web view, which is hidden.
        textViewDescription.visibility = View.VISIBLE
        webViewDescription.visibility = View.GONE

        mentorTipView.visibility = View.VISIBLE
    }

    fun styleText(text: String, textColor: Int): Spannable {
        val spannable: Spannable = SpannableString(text)
        // The span covers the whole text. EXCLUSIVE_EXCLUSIVE keeps it from growing over text
        // inserted at either edge.
        spannable.setSpan(ForegroundColorSpan(textColor), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }
}
