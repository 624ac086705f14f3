/*
 * Binds a ChatIntroFragment's views from an inflated layout. The constructor looks up the
 * get-started button and wires a debounced click on the back image to the fragment's onBackPress,
 * and unbind later clears both so the fragment keeps no view references.
 */
package com.fenvevik.reveal.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;

public final class ChatIntroFragment_ViewBinding implements Unbinder {
  private ChatIntroFragment target;

  /**
   * Kept so that unbind can detach the click listener attached in the constructor.
   */
  private View backView;

  public ChatIntroFragment_ViewBinding(final ChatIntroFragment target, View source) {
    this.target = target;

    View view;
    target.mGetStartedButton = Utils.findRequiredViewAsType(source, R.id.bt_get_started, "field 'mGetStartedButton'", CustomButtonView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPress'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPress(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChatIntroFragment target = this.target;
    // unbind may run only once per binding; a second call fails fast because the first one set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGetStartedButton = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
