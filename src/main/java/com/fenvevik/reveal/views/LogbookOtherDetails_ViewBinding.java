/*
 * Binds the header labels and the eight data cells of a LogbookOtherDetails view by id, and
 * releases them on unbind; no click handling is set up here. Every lookup is required, so a layout
 * without one of these ids fails when the binding is built.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class LogbookOtherDetails_ViewBinding implements Unbinder {
  private LogbookOtherDetails target;

  public LogbookOtherDetails_ViewBinding(LogbookOtherDetails target, View source) {
    this.target = target;

    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mHeaderTextView'", TextView.class);
    target.mTotalHeaderTextView = Utils.findRequiredViewAsType(source, R.id.tv_header_total, "field 'mTotalHeaderTextView'", TextView.class);
    // ll_container_8 is also the last element of mDataCells, so mLastDataCell and index 7 are the
    // same cell.
    target.mLastDataCell = Utils.findRequiredViewAsType(source, R.id.ll_container_8, "field 'mLastDataCell'", LogbookDataCell.class);
    // Cells are stored in id order, container 1 at index 0 through container 8 at index 7; since
    // all lookups are required, the filtering leaves all eight.
    target.mDataCells = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ll_container_1, "field 'mDataCells'", LogbookDataCell.class),
        Utils.findRequiredViewAsType(source, R.id.ll_container_2, "field 'mDataCells'", LogbookDataCell.class),
        Utils.findRequiredViewAsType(source, R.id.ll_container_3, "field 'mDataCells'", LogbookDataCell.class),
        Utils.findRequiredViewAsType(source, R.id.ll_container_4, "field 'mDataCells'", LogbookDataCell.class),
        Utils.findRequiredViewAsType(source, R.id.ll_container_5, "field 'mDataCells'", LogbookDataCell.class),
        Utils.findRequiredViewAsType(source, R.id.ll_container_6, "field 'mDataCells'", LogbookDataCell.class),
        Utils.findRequiredViewAsType(source, R.id.ll_container_7, "field 'mDataCells'", LogbookDataCell.class),
        Utils.findRequiredViewAsType(source, R.id.ll_container_8, "field 'mDataCells'", LogbookDataCell.class));
  }

  @Override
  public void unbind() {
    LogbookOtherDetails target = this.target;
    // A repeat unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTextView = null;
    target.mTotalHeaderTextView = null;
    target.mLastDataCell = null;
    target.mDataCells = null;
  }
}
