/*
 * Binds the notice text and the acknowledge button of an UnsupportedCountryActivity, and calls
 * acknowledgeNotice() on a debounced click of bt_yes. The button is both an activity field and the
 * click target. It is found once, cast to CustomButtonView, and also kept in acknowledgeView for
 * unbind(), which allows one call only.
 */
package com.fenvevik.reveal.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

public final class UnsupportedCountryActivity_ViewBinding implements Unbinder {
  private UnsupportedCountryActivity target;

  private View acknowledgeView;

  public UnsupportedCountryActivity_ViewBinding(UnsupportedCountryActivity target, View source) {
    this.target = target;

    View view;
    // The view with id textView must be a CustomTextView; any other class makes this lookup throw.
    target.mUnsupportedCountryText = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mUnsupportedCountryText'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.bt_yes, "field 'mAcknowledgeButton' and method 'acknowledgeNotice'");
    target.mAcknowledgeButton = Utils.castView(view, R.id.bt_yes, "field 'mAcknowledgeButton'", CustomButtonView.class);
    acknowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.acknowledgeNotice();
      }
    });
  }

  @Override
  public void unbind() {
    UnsupportedCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnsupportedCountryText = null;
    target.mAcknowledgeButton = null;

    // Detached through acknowledgeView because the activity's mAcknowledgeButton was already
    // nulled just above.
    acknowledgeView.setOnClickListener(null);
    acknowledgeView = null;
  }
}
