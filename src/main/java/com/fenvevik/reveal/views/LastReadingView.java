/*
 * Shows the most recent glucose reading as a clickable row. bindReading writes placeholder dashes
 * for a missing reading or one from fourteen or more days back; otherwise it writes the relative
 * date and the formatted value, colored by the given level. In both cases it sets the unit label.
 * Taps on the icon, whether real or from clickReadingButton, reach the single
 * LastReadingClickListener if one is set.
 */
package com.fenvevik.reveal.views;

import app.databinding.IconRowBinding;

import app.content.GlucoseLevel;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.FontCache;

import org.joda.time.DateTime;

public class LastReadingView extends LinearLayout {

    private IconRowBinding binding;

    private LastReadingClickListener readingClickListener;

    public LastReadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    /**
     * set up the binding and the listener
     */
    private void initBinding() {
        binding = IconRowBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.iconView.setOnClickListener(this::onReadingClicked);
    }

    /**
     * Handle onclick
     */
    private void onReadingClicked(View view) {
        notifyReadingClicked();
    }

    /**
     * True if there is no reading or if its timestamp lies no later than the start of the day 14 days back
     */
    private boolean isReadingStale(GlucoseEntry glucoseEntry) {
        // Example: if today starts at midnight, the cutoff is midnight fourteen days earlier, and
        // a reading timestamped at exactly that instant counts as stale.
        return glucoseEntry == null || DateTime.now().withTimeAtStartOfDay().minusDays(14).getMillis() >= glucoseEntry.getTimestamp();
    }

    /**
     * Entry is clicked invoke the listener
     */
    protected void notifyReadingClicked() {
        if (readingClickListener != null) {
            readingClickListener.onReadingClick();
        }
    }

    /**
     * Perform a click on the reading button
     */
    public void clickReadingButton() {
        // Goes through the same click listener as a tap, so the reading listener is notified only
        // if one is set.
        binding.iconView.performClick();
    }

    /**
     * Bind the reading
     */
    public void bindReading(GlucoseEntry reading, GlucoseUnitFormatter unitFormatter, GlucoseLevel level) {
        // The stale branch resets font and color as well as text, so styling from an earlier fresh
        // bind does not remain.
        if (isReadingStale(reading)) {
            binding.titleView.setText("---");
            binding.unitView.setText("---");
            binding.unitView.setTypeface(FontCache.MuseoFace.MUSEO_500.getIndex());
            binding.unitView.setTextColor(Color.BLACK);

        } else {
            binding.titleView.setText(DateTimeUtils.formatRelativeDateAndTime(getContext(), new DateTime(reading.getLocalTime()), "MMM d"));
            // The value text is the formatted number followed by the unit display string; the
            // level switch below may replace it with a tag.
            binding.unitView.setText(unitFormatter.formatNumber(reading.getGlucose(), true, false) + getContext().getString(R.string.unit_of_measure_display));
            binding.unitView.setTypeface(GlucoseUnitFormatter.getFontStyle(reading.isActive()).getIndex());

            float highLimit, lowLimit;
            // HIGH swaps the number for the high tag only when the value is above the formatter's
            // high limit, and LOW swaps it only below the low limit; the color follows the level
            // either way. Example: level HIGH with a value equal to the limit keeps the number but
            // is colored high.
            switch (level) {
                case HIGH:
                    highLimit = unitFormatter.getHighLimit();
                    if (reading.getGlucose() > highLimit) {
                       binding.unitView.setText(R.string.last_reading_high_tag);
                    }
                    binding.unitView.setTextColor(ContextCompat.getColor(getContext(), GlucoseLevel.HIGH.getColorRes()));
                    break;
                case LOW:
                    lowLimit = unitFormatter.getLowLimit();
                    if (reading.getGlucose() < lowLimit) {
                        binding.unitView.setText(R.string.last_reading_low_tag);
                    }
                    binding.unitView.setTextColor(ContextCompat.getColor(getContext(), GlucoseLevel.LOW.getColorRes()));
                    break;
                case NORMAL:
                    binding.unitView.setTextColor(ContextCompat.getColor(getContext(), GlucoseLevel.NORMAL.getColorRes()));
                    break;
                default:
                    break;
            }
        }
            // Runs after both branches, so the unit label matches the formatter even for
            // placeholder dashes.
            setUnitOfMeasure(unitFormatter.isMgDl());
    }

    /**
     * Set the  listener
     * @param readingClickListener
     */
    public void setLastReadingViewListener(LastReadingClickListener readingClickListener) {
        this.readingClickListener = readingClickListener;
    }

    /**
     * Set the unit of measure
     * @param isMgDl
     */
    public void setUnitOfMeasure(boolean isMgDl) {
        binding.valueView.setText(isMgDl ? R.string.mg_dl : R.string.mmol_l);
    }

    /**
     * Listener for last reading View clicks.
     */
    public interface LastReadingClickListener {
        /**
         * Called when the reading is clicked.
         */
        void onReadingClick();
    }
}
