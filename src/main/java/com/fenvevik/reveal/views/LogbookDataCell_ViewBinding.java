/*
 * Binds a LogbookDataCell's total label and data container by id. unbind nulls both after clearing
 * the stored target, so a repeat call throws.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class LogbookDataCell_ViewBinding implements Unbinder {
  private LogbookDataCell target;

  public LogbookDataCell_ViewBinding(LogbookDataCell target, View source) {
    this.target = target;

    // Both views are required. A missing id or a non-matching class throws with the quoted field
    // name in the message.
    target.mDataTotalTextView = Utils.findRequiredViewAsType(source, R.id.tv_cell_data_total, "field 'mDataTotalTextView'", TextView.class);
    target.mDataContainer = Utils.findRequiredViewAsType(source, R.id.ll_cell_data_container, "field 'mDataContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LogbookDataCell target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataTotalTextView = null;
    target.mDataContainer = null;
  }
}
