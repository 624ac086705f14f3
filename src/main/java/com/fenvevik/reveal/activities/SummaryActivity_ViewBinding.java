/*
 * Binds the summary screen's swipe-refresh container, toolbar, tabs, sync-status view,
 * last-reading view and floating action menu onto a SummaryActivity. It also wires four floating
 * action buttons to one handler. Every click is debounced and calls startAddEventScreen with the
 * clicked view, so that view is the only input that tells fab_add_insulin, fab_add_activity,
 * fab_add_bg and fab_add_carbs apart. Only the insulin button is also stored on the activity.
 * unbind() clears seven activity fields and detaches all four listeners.
 */
package com.fenvevik.reveal.activities;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTabLayout;
import com.fenvevik.reveal.views.LastReadingView;
import com.fenvevik.reveal.views.SyncStatusView;

public final class SummaryActivity_ViewBinding implements Unbinder {
  private SummaryActivity target;

  private View addInsulinView;

  private View addActivityView;

  private View addBgView;

  private View addCarbsView;

  public SummaryActivity_ViewBinding(SummaryActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeRefreshContainer = Utils.findRequiredViewAsType(source, R.id.sl_container, "field 'mSwipeRefreshContainer'", SwipeRefreshLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCustomTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'mCustomTabLayout'", CustomTabLayout.class);
    target.mSyncStatusView = Utils.findRequiredViewAsType(source, R.id.v_sync_status, "field 'mSyncStatusView'", SyncStatusView.class);
    target.mLastReadingView = Utils.findRequiredViewAsType(source, R.id.v_last_reading, "field 'mLastReadingView'", LastReadingView.class);
    // fab_button must be the com.github.clans.fab FloatingActionMenu; the four add buttons below
    // are that library's FloatingActionButton.
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab_button, "field 'mFloatingActionButton'", FloatingActionMenu.class);
    // Looked up once and cast separately because this view is both the mAddInsulinFabButton field
    // and a click target.
    view = Utils.findRequiredView(source, R.id.fab_add_insulin, "field 'mAddInsulinFabButton' and method 'startAddEventScreen'");
    target.mAddInsulinFabButton = Utils.castView(view, R.id.fab_add_insulin, "field 'mAddInsulinFabButton'", FloatingActionButton.class);
    addInsulinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes v, the view that was clicked. For example, a tap on fab_add_carbs arrives with
        // v.getId() equal to R.id.fab_add_carbs, and that id is the only thing that sets it apart
        // from the other three buttons.
        target.startAddEventScreen(v);
      }
    });
    // The remaining three buttons have no activity field, so only this binding holds them.
    view = Utils.findRequiredView(source, R.id.fab_add_activity, "method 'startAddEventScreen'");
    addActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startAddEventScreen(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add_bg, "method 'startAddEventScreen'");
    addBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startAddEventScreen(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add_carbs, "method 'startAddEventScreen'");
    addCarbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startAddEventScreen(v);
      }
    });
  }

  @Override
  public void unbind() {
    SummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshContainer = null;
    target.mToolbar = null;
    target.mCustomTabLayout = null;
    target.mSyncStatusView = null;
    target.mLastReadingView = null;
    target.mFloatingActionButton = null;
    target.mAddInsulinFabButton = null;

    // Each of the four listeners captures the activity, so all must be removed. Leaving one
    // attached would let a later click call startAddEventScreen on an unbound activity.
    addInsulinView.setOnClickListener(null);
    addInsulinView = null;
    addActivityView.setOnClickListener(null);
    addActivityView = null;
    addBgView.setOnClickListener(null);
    addBgView = null;
    addCarbsView.setOnClickListener(null);
    addCarbsView = null;
  }
}
