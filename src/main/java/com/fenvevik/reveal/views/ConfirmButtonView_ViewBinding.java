/*
 * Binds the confirm label and arrow image of the confirm button view onto its fields, and nulls
 * both again when unbound. It has no parent binding.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ConfirmButtonView_ViewBinding implements Unbinder {
  private ConfirmButtonView target;

  public ConfirmButtonView_ViewBinding(ConfirmButtonView target, View source) {
    this.target = target;

    target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.tv_diabetes_type_confirm, "field 'txtConfirm'", TextView.class);
    target.mArrowToCheckMarkImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mArrowToCheckMarkImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConfirmButtonView target = this.target;
    // Target is nulled before the fields, so a repeated unbind throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtConfirm = null;
    target.mArrowToCheckMarkImageView = null;
  }
}
