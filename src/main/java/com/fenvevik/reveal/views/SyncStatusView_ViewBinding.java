package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.c.c;

import com.fenvevik.reveal.R;

/**
 * Binds the single status text view.
 */
public final class SyncStatusView_ViewBinding implements Unbinder {
  private SyncStatusView target;

  public SyncStatusView_ViewBinding(SyncStatusView target, View source) {
    this.target = target;

    target.mSyncStatusText = c.c(source, R.id.tv_sync_status, "field 'mSyncStatusText'", TextView.class);
  }

  @Override
  public void a() {
    SyncStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSyncStatusText = null;
  }
}
