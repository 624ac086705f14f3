/*
 * Binds a PatternsCellEventNode's background image, value text and date text by id, casting each
 * to its field type, and nulls those fields on unbind, which throws if run twice. No listeners are
 * set.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class PatternsCellEventNode_ViewBinding implements Unbinder {
  private PatternsCellEventNode target;

  public PatternsCellEventNode_ViewBinding(PatternsCellEventNode target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw while the binding is built.
    target.mBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mBackgroundImageView'", ImageView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mValueTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PatternsCellEventNode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackgroundImageView = null;
    target.mValueTextView = null;
    target.mDateTextView = null;
  }
}
