/*
 * Binds the views of a pattern detail row into a PatternDetailViewHolder and releases them again.
 * The constructor uses ButterKnife's Utils to look up each view by its id in the row layout and
 * writes it into the holder's package-visible fields. Each lookup throws if the id is missing or
 * the view has another type, so the layout must contain all of them. unbind clears the fields and
 * may run only once.
 */
package com.fenvevik.reveal.adapters.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.NewsFeedMentorTipView;
import com.fenvevik.reveal.views.PatternsCellEventNode;

public class PatternDetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private PatternDetailViewHolder target;

  public PatternDetailViewHolder_ViewBinding(PatternDetailViewHolder target, View source) {
    this.target = target;

    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_event_icon, "field 'mIconImageView'", ImageView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mDescriptionTextView'", TextView.class);
    target.mMentorTipDivider = Utils.findRequiredView(source, R.id.divider_mentor_tip, "field 'mMentorTipDivider'");
    target.mMentorTipView = Utils.findRequiredViewAsType(source, R.id.newsfeedView, "field 'mMentorTipView'", NewsFeedMentorTipView.class);
    // The four event nodes come from separate ids and are gathered into one array in order node 1
    // to 4, so index 0 holds pce_node_1.
    target.mEventNodes = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.pce_node_1, "field 'mEventNodes'", PatternsCellEventNode.class), Utils.findRequiredViewAsType(source, R.id.pce_node_2, "field 'mEventNodes'", PatternsCellEventNode.class), Utils.findRequiredViewAsType(source, R.id.pce_node_3, "field 'mEventNodes'", PatternsCellEventNode.class), Utils.findRequiredViewAsType(source, R.id.pce_node_4, "field 'mEventNodes'", PatternsCellEventNode.class));
    // Connectors are gathered the same way, so connector i sits at the same array index as event
    // node i.
    target.mEventNodeConnectors = Utils.arrayFilteringNull(Utils.findRequiredView(source, R.id.v_connector_1, "field 'mEventNodeConnectors'"), Utils.findRequiredView(source, R.id.v_connector_2, "field 'mEventNodeConnectors'"), Utils.findRequiredView(source, R.id.v_connector_3, "field 'mEventNodeConnectors'"), Utils.findRequiredView(source, R.id.v_connector_4, "field 'mEventNodeConnectors'"));
  }

  @Override
  public void unbind() {
    PatternDetailViewHolder target = this.target;
    // Reading and nulling the target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImageView = null;
    target.mDescriptionTextView = null;
    target.mMentorTipDivider = null;
    target.mMentorTipView = null;
    target.mEventNodes = null;
    target.mEventNodeConnectors = null;
  }
}
