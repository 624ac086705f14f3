/*
 * Binds three plain views of a LogbookRangeIndicatorView by id and nulls them on unbind, which may
 * be called only once.
 */
package com.fenvevik.reveal.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class LogbookRangeIndicatorView_ViewBinding implements Unbinder {
  private LogbookRangeIndicatorView target;

  public LogbookRangeIndicatorView_ViewBinding(LogbookRangeIndicatorView target, View source) {
    this.target = target;

    // Found as a plain View with no cast, so any view type with these ids fits; a missing id
    // throws.
    target.mHighView = Utils.findRequiredView(source, R.id.v_high, "field 'mHighView'");
    target.mNormalView = Utils.findRequiredView(source, R.id.v_normal, "field 'mNormalView'");
    target.mLowView = Utils.findRequiredView(source, R.id.v_low, "field 'mLowView'");
  }

  @Override
  public void unbind() {
    LogbookRangeIndicatorView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHighView = null;
    target.mNormalView = null;
    target.mLowView = null;
  }
}
