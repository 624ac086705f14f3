/*
 * Binds the last-result text view and the readings list of an A1cHistoryDialog by id and wires the
 * back button to the dialog's onBackClicked. The click listener is ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class A1cHistoryDialog_ViewBinding implements Unbinder {
  private A1cHistoryDialog target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the dialog.
   */
  private View backButton;

  public A1cHistoryDialog_ViewBinding(final A1cHistoryDialog target, View source) {
    this.target = target;

    View view;
    target.mLastA1cResultTextView = Utils.findRequiredViewAsType(source, R.id.tv_last_a1c_result, "field 'mLastA1cResultTextView'", TextView.class);
    target.mReadingsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_a1c_history, "field 'mReadingsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_left_button, "method 'onBackClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    A1cHistoryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLastA1cResultTextView = null;
    target.mReadingsRecyclerView = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
