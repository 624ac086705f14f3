/*
 * Binds the single FlexboxLayout child of a BGEventTagsView to mEventTagsLayout and nulls it in
 * unbind, which throws if the binding was already cleared.
 */
package com.fenvevik.reveal.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvevik.reveal.R;

public class BGEventTagsView_ViewBinding implements Unbinder {
  private BGEventTagsView target;

  public BGEventTagsView_ViewBinding(BGEventTagsView target, View source) {
    this.target = target;

    // The class argument requires the view under this id to be a FlexboxLayout; otherwise the
    // lookup fails with an exception naming the field.
    target.mEventTagsLayout = Utils.findRequiredViewAsType(source, R.id.bg_event_tag_flexLayout, "field 'mEventTagsLayout'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    BGEventTagsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventTagsLayout = null;
  }
}
