/*
 * Connects A1cGraphViewFragment to its layout. The constructor looks up the graph and info bar
 * views by id and stores them in the fragment's fields, and sends debounced clicks on the
 * comparator info view to the fragment's onClick. unbind clears those fields and the listener, and
 * it can run only once.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.A1CGraphView;
import com.fenvevik.reveal.views.A1cInfoBarView;

public class A1cGraphViewFragment_ViewBinding implements Unbinder {
  private A1cGraphViewFragment target;

  /**
   * The view is kept so that unbind can remove its click listener.
   */
  private View comparatorInfoView;

  public A1cGraphViewFragment_ViewBinding(final A1cGraphViewFragment target, View source) {
    this.target = target;

    View view;
    target.mA1CGraphView = Utils.findRequiredViewAsType(source, R.id.a1c_graph, "field 'mA1CGraphView'", A1CGraphView.class);
    target.mA1cInfoBarView = Utils.findRequiredViewAsType(source, R.id.a1c_info_bar, "field 'mA1cInfoBarView'", A1cInfoBarView.class);
    view = Utils.findRequiredView(source, R.id.tv_a1c_comparator_info, "method 'onClick'");
    comparatorInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    A1cGraphViewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mA1CGraphView = null;
    target.mA1cInfoBarView = null;

    comparatorInfoView.setOnClickListener(null);
    comparatorInfoView = null;
  }
}
