/*
 * Binds LastSyncWithMeterFragment's sync-date text, reading-count text and readings list from the
 * inflated layout, and routes debounced clicks on the view-all text to onViewAllEventsClick.
 * unbind clears those fields, detaches the click listener and throws if it is called twice.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class LastSyncWithMeterFragment_ViewBinding implements Unbinder {
  private LastSyncWithMeterFragment target;

  /**
   * Held only so that unbind can detach the listener set on the view-all text.
   */
  private View viewAllEventsView;

  public LastSyncWithMeterFragment_ViewBinding(final LastSyncWithMeterFragment target, View source) {
    this.target = target;

    View view;
    target.mLastSyncDate = Utils.findRequiredViewAsType(source, R.id.tv_last_sync_date, "field 'mLastSyncDate'", TextView.class);
    target.mLastSyncNumberOfReadings = Utils.findRequiredViewAsType(source, R.id.tv_last_sync_number_of_readings, "field 'mLastSyncNumberOfReadings'", TextView.class);
    target.mLastReadingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_last_sync_list, "field 'mLastReadingsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_all_logbook_events, "method 'onViewAllEventsClick'");
    viewAllEventsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the fragment's handler takes no arguments.
        target.onViewAllEventsClick();
      }
    });
  }

  @Override
  public void unbind() {
    LastSyncWithMeterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLastSyncDate = null;
    target.mLastSyncNumberOfReadings = null;
    target.mLastReadingsRecyclerView = null;

    viewAllEventsView.setOnClickListener(null);
    viewAllEventsView = null;
  }
}
