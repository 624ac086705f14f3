/*
 * Extends the EventModifierActivity bindings with one field. The sub-message view is bound again
 * here as a TextView into mSubMessageTextView, while the base binding keeps the same view untyped
 * in mAddEventSubMessageTextView.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class LastReadingActivity_ViewBinding extends EventModifierActivity_ViewBinding {
  private LastReadingActivity target;

  public LastReadingActivity_ViewBinding(LastReadingActivity target, View source) {
    super(target, source);
    this.target = target;

    target.mSubMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_add_events_sub_message, "field 'mSubMessageTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    LastReadingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubMessageTextView = null;

    // This class's own field is cleared first, then the base binding releases its fields and
    // listeners.
    super.unbind();
  }
}
