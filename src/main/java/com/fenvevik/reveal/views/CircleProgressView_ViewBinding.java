/*
 * Binds the progress image, check mark image and title text of the circle progress view onto its
 * fields and nulls them on unbind. It has no parent binding, so it implements Unbinder directly
 * and clears only its own fields.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class CircleProgressView_ViewBinding implements Unbinder {
  private CircleProgressView target;

  public CircleProgressView_ViewBinding(CircleProgressView target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is not of the stated type, and
    // the quoted field name appears in that error.
    target.mProgressImageView = Utils.findRequiredViewAsType(source, R.id.iv_progress_circle, "field 'mProgressImageView'", ImageView.class);
    target.mCheckMarkImageView = Utils.findRequiredViewAsType(source, R.id.iv_checkmark, "field 'mCheckMarkImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    CircleProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressImageView = null;
    target.mCheckMarkImageView = null;
    target.mTitleTextView = null;
  }
}
