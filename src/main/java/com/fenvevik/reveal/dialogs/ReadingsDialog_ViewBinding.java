/*
 * Connects ReadingsDialog's view fields to the three count text views and the recycler view in its
 * layout, and routes clicks on the left button to onBackClicked. The constructor does every lookup
 * at once. unbind reverses them, after which the null checks in updateReadingCounts skip the
 * cleared views.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ReadingsDialog_ViewBinding implements Unbinder {
    private ReadingsDialog target;

    private View viewLeftButton;

    public ReadingsDialog_ViewBinding(final ReadingsDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type; the quoted
        // string names the field in that error.
        target.mLowReadingsTextView = Utils.findRequiredViewAsType(source, R.id.tv_low_readings, "field 'mLowReadingsTextView'", TextView.class);
        target.mInRangeReadingsTextView = Utils.findRequiredViewAsType(source, R.id.tv_in_range_readings, "field 'mInRangeReadingsTextView'", TextView.class);
        target.mHighReadingsTextView = Utils.findRequiredViewAsType(source, R.id.tv_high_readings, "field 'mHighReadingsTextView'", TextView.class);
        target.mReadingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_readings_list, "field 'mReadingsRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_left_button, "method 'onBackClicked'");
        viewLeftButton = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap dismisses once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReadingsDialog target = this.target;
        // Because target is nulled below, a second unbind fails here instead of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLowReadingsTextView = null;
        target.mInRangeReadingsTextView = null;
        target.mHighReadingsTextView = null;
        target.mReadingsRecyclerView = null;

        viewLeftButton.setOnClickListener(null);
        viewLeftButton = null;
    }
}
