/*
 * Binds the single sync status TextView of a SyncStatusView by id and clears it on unbind; a
 * second unbind throws.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class SyncStatusView_ViewBinding implements Unbinder {
  private SyncStatusView target;

  public SyncStatusView_ViewBinding(SyncStatusView target, View source) {
    this.target = target;

    target.mSyncStatusText = Utils.findRequiredViewAsType(source, R.id.tv_sync_status, "field 'mSyncStatusText'", TextView.class);
  }

  @Override
  public void unbind() {
    SyncStatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the status text field is null, so code using it must not run after unbind.
    target.mSyncStatusText = null;
  }
}
