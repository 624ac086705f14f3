/*
 * Wires a LastReadingMentorTipView to its inflated layout. It looks up each required child by id,
 * stores it in the view's fields, and hooks both reminder buttons to setReminderButtonPressed
 * through debouncing click listeners. unbind reverses this once: it nulls every field and detaches
 * both listeners, and a second call fails.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class LastReadingMentorTipView_ViewBinding implements Unbinder {
  private LastReadingMentorTipView target;

  /**
   * Held only so unbind can detach the click listener from the same view it was set on. The
   * target's mReminderButton1 field is nulled separately.
   */
  private View reminderButton1View;

  private View reminderButton2View;

  public LastReadingMentorTipView_ViewBinding(final LastReadingMentorTipView target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. If the id is absent or the view has another class, Butter Knife
    // throws with the quoted field description in the message, so construction stops partway with
    // the earlier fields already set.
    target.mMentorTipView = Utils.findRequiredViewAsType(source, R.id.rl_mentorTipView, "field 'mMentorTipView'", RelativeLayout.class);
    target.mPatternBubbleView = Utils.findRequiredViewAsType(source, R.id.ll_pattern_bubble, "field 'mPatternBubbleView'", LinearLayout.class);
    target.mMentorTipImageSmall = Utils.findRequiredViewAsType(source, R.id.iv_mentor_tip_image_small, "field 'mMentorTipImageSmall'", ImageView.class);
    target.mMentorTipImageLarge = Utils.findRequiredViewAsType(source, R.id.iv_mentor_tip_image_large, "field 'mMentorTipImageLarge'", ImageView.class);
    target.mMentorTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_mentor_tip_title, "field 'mMentorTipTitle'", TextView.class);
    target.mWebViewDescription = Utils.findRequiredViewAsType(source, R.id.wv_description, "field 'mWebViewDescription'", WebView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    target.mSetReminderView = Utils.findRequiredViewAsType(source, R.id.ll_set_reminder, "field 'mSetReminderView'", LinearLayout.class);
    // One lookup feeds both the field and the click handler, which is why the description names
    // both. castView then requires a Button.
    view = Utils.findRequiredView(source, R.id.reminder_button1, "field 'mReminderButton1' and method 'setReminderButtonPressed'");
    target.mReminderButton1 = Utils.castView(view, R.id.reminder_button1, "field 'mReminderButton1'", Button.class);
    reminderButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to Button and passed in, so the single handler shared by both
        // reminder buttons can tell them apart by its argument.
        target.setReminderButtonPressed(Utils.castParam(v, "doClick", 0, "setReminderButtonPressed", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_button2, "field 'mReminderButton2' and method 'setReminderButtonPressed'");
    target.mReminderButton2 = Utils.castView(view, R.id.reminder_button2, "field 'mReminderButton2'", Button.class);
    reminderButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setReminderButtonPressed(Utils.castParam(v, "doClick", 0, "setReminderButtonPressed", 0, Button.class));
      }
    });
    target.mMentorTipAction = Utils.findRequiredViewAsType(source, R.id.tv_mentor_tip_action, "field 'mMentorTipAction'", TextView.class);
    target.mDescriptionContainer = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'mDescriptionContainer'", LinearLayout.class);
    target.mMentorTipActionContainer = Utils.findRequiredViewAsType(source, R.id.frmMentorTipActionContainer, "field 'mMentorTipActionContainer'", FrameLayout.class);
    // Array order follows the ids, so mEventNodes[0] is pce_node_1 and mEventNodes[3] is
    // pce_node_4, with a fixed length of four.
    target.mEventNodes = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.pce_node_1, "field 'mEventNodes'", PatternsCellEventNode.class),
        Utils.findRequiredViewAsType(source, R.id.pce_node_2, "field 'mEventNodes'", PatternsCellEventNode.class),
        Utils.findRequiredViewAsType(source, R.id.pce_node_3, "field 'mEventNodes'", PatternsCellEventNode.class),
        Utils.findRequiredViewAsType(source, R.id.pce_node_4, "field 'mEventNodes'", PatternsCellEventNode.class));
    // Connectors follow the same numbering, so mEventNodeConnectors[i] is v_connector_(i+1). They
    // stay plain View because no type is requested.
    target.mEventNodeConnectors = Utils.arrayOf(
        Utils.findRequiredView(source, R.id.v_connector_1, "field 'mEventNodeConnectors'"),
        Utils.findRequiredView(source, R.id.v_connector_2, "field 'mEventNodeConnectors'"),
        Utils.findRequiredView(source, R.id.v_connector_3, "field 'mEventNodeConnectors'"),
        Utils.findRequiredView(source, R.id.v_connector_4, "field 'mEventNodeConnectors'"));
  }

  @Override
  public void unbind() {
    LastReadingMentorTipView target = this.target;
    // The first unbind nulls target, so any later call throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMentorTipView = null;
    target.mPatternBubbleView = null;
    target.mMentorTipImageSmall = null;
    target.mMentorTipImageLarge = null;
    target.mMentorTipTitle = null;
    target.mWebViewDescription = null;
    target.mTextViewDescription = null;
    target.mSetReminderView = null;
    target.mReminderButton1 = null;
    target.mReminderButton2 = null;
    target.mMentorTipAction = null;
    target.mDescriptionContainer = null;
    target.mMentorTipActionContainer = null;
    target.mEventNodes = null;
    target.mEventNodeConnectors = null;

    // Listeners are detached from the views captured at bind time. Those references survive the
    // nulling of the target's fields above.
    reminderButton1View.setOnClickListener(null);
    reminderButton1View = null;
    reminderButton2View.setOnClickListener(null);
    reminderButton2View = null;
  }
}
