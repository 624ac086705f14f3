/*
 * Binds a LogbookClassicView's list, back-to-top button, overlay and progress bar, and sends
 * debounced taps on the button to backToTopButtonPressed. The button view is kept in backToTopView
 * so unbind can remove its listener after clearing the target's four fields. Without that step,
 * the listener left on the view would still reference the target.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class LogbookClassicView_ViewBinding implements Unbinder {
  private LogbookClassicView target;

  private View backToTopView;

  public LogbookClassicView_ViewBinding(final LogbookClassicView target, View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.listview_logbook, "field 'mList'", LogbookListView.class);
    // One lookup feeds both the field and the listener. castView then requires an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back_to_top, "field 'mBtnBackToTop' and method 'backToTopButtonPressed'");
    target.mBtnBackToTop = Utils.castView(view, R.id.btn_back_to_top, "field 'mBtnBackToTop'", ImageView.class);
    backToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backToTopButtonPressed();
      }
    });
    target.mOverlay = Utils.findRequiredViewAsType(source, R.id.logbook_surface, "field 'mOverlay'", LogbookOverlayView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_logbook, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LogbookClassicView target = this.target;
    // target also serves as the bound flag, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mBtnBackToTop = null;
    target.mOverlay = null;
    target.mProgressBar = null;

    backToTopView.setOnClickListener(null);
    backToTopView = null;
  }
}
