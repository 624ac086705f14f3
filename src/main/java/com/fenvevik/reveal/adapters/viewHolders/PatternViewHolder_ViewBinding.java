/*
 * Looks up a pattern row's icon, value text, mentor tip divider and mentor tip view by id and
 * stores them in a PatternViewHolder; unbind drops them again. Each lookup throws if its id is
 * missing from the layout or the view has another type, so the row layout must hold all four.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.NewsFeedMentorTipView;

public final class PatternViewHolder_ViewBinding implements Unbinder
{
  private PatternViewHolder target;

  public PatternViewHolder_ViewBinding(PatternViewHolder target, View source)
  {
    this.target = target;

    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_event_icon, "field 'mIconImageView'", ImageView.class);
    target.mValueTextView = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mValueTextView'", TextView.class);
    target.mMentorTipDivider = Utils.findRequiredView(source, R.id.divider_mentor_tip, "field 'mMentorTipDivider'");
    target.mMentorTipView = Utils.findRequiredViewAsType(source, R.id.newsfeedView, "field 'mMentorTipView'", NewsFeedMentorTipView.class);
  }

  @Override
  public void unbind()
  {
    // The target is copied to a local and then nulled, so a second unbind call throws instead of
    // clearing twice.
    PatternViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImageView = null;
    target.mValueTextView = null;
    target.mMentorTipDivider = null;
    target.mMentorTipView = null;
  }
}
