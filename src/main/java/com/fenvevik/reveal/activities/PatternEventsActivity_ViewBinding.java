/*
 * Extends EventModifierActivity_ViewBinding with the two pattern-count views of a
 * PatternEventsActivity.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class PatternEventsActivity_ViewBinding extends EventModifierActivity_ViewBinding {
  private PatternEventsActivity target;

  public PatternEventsActivity_ViewBinding(PatternEventsActivity target, View source) {
    // The parent binds its views first, so both sets of fields are filled when this constructor
    // returns.
    super(target, source);
    this.target = target;

    target.mPatternCountContainer = Utils.findRequiredViewAsType(source, R.id.ll_patters_total_count, "field 'mPatternCountContainer'", ViewGroup.class);
    target.mPatternCount = Utils.findRequiredViewAsType(source, R.id.tv_total_patterns, "field 'mPatternCount'", TextView.class);
  }

  @Override
  public void unbind() {
    PatternEventsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.mPatternCountContainer = null;
      target.mPatternCount = null;

      // Own fields are cleared before the parent's unbind, which guards with its own copy of the
      // target and throws if already cleared.
      super.unbind();
    }
  }
}
