/*
 * Binds the views of a NewsFeedMentorTipView's layout by id into its fields and routes clicks on
 * two reminder buttons to one handler. Every lookup is required, so a layout lacking any of these
 * ids fails at construction. The button views are also kept by the binding, letting unbind detach
 * their listeners after the tip view's fields are nulled; a second unbind throws.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class NewsFeedMentorTipView_ViewBinding implements Unbinder {
  private NewsFeedMentorTipView target;

  /**
   * Held here because unbind nulls mReminderButton1 before it detaches this view's listener.
   */
  private View reminderButton1View;

  private View reminderButton2View;

  public NewsFeedMentorTipView_ViewBinding(final NewsFeedMentorTipView target, View source) {
    this.target = target;

    View view;
    target.mMentorTipView = Utils.findRequiredViewAsType(source, R.id.rl_mentorTipView, "field 'mMentorTipView'", RelativeLayout.class);
    target.mMentorTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_mentor_tip_title, "field 'mMentorTipTitle'", TextView.class);
    target.mMentorTipImageSmall = Utils.findRequiredViewAsType(source, R.id.iv_mentor_tip_image_small, "field 'mMentorTipImageSmall'", ImageView.class);
    target.mMentorTipImageLarge = Utils.findRequiredViewAsType(source, R.id.iv_mentor_tip_image_large, "field 'mMentorTipImageLarge'", ImageView.class);
    // Both a WebView and a TextView are bound for the description, so both ids must exist in the
    // layout.
    target.mWebViewDescription = Utils.findRequiredViewAsType(source, R.id.wv_description, "field 'mWebViewDescription'", WebView.class);
    target.mTextViewDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTextViewDescription'", TextView.class);
    target.mSetReminderView = Utils.findRequiredViewAsType(source, R.id.ll_set_reminder, "field 'mSetReminderView'", LinearLayout.class);
    // The view is found once, then cast to Button for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.reminder_button1, "field 'mReminderButton1' and method 'setReminderButtonPressed'");
    target.mReminderButton1 = Utils.castView(view, R.id.reminder_button1, "field 'mReminderButton1'", Button.class);
    reminderButton1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is cast to Button and passed on, so the shared handler receives
        // whichever of the two buttons was tapped; the debounce drops a fast repeat tap.
        target.setReminderButtonPressed(Utils.castParam(v, "doClick", 0, "setReminderButtonPressed", 0, android.widget.Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.reminder_button2, "field 'mReminderButton2' and method 'setReminderButtonPressed'");
    target.mReminderButton2 = Utils.castView(view, R.id.reminder_button2, "field 'mReminderButton2'", Button.class);
    reminderButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setReminderButtonPressed(Utils.castParam(v, "doClick", 0, "setReminderButtonPressed", 0, android.widget.Button.class));
      }
    });
    target.mMentorTipAction = Utils.findRequiredViewAsType(source, R.id.tv_mentor_tip_action, "field 'mMentorTipAction'", TextView.class);
    target.mMentorTipExpandedView = Utils.findRequiredViewAsType(source, R.id.mentor_tip_expanded_view, "field 'mMentorTipExpandedView'", LinearLayout.class);
    // The heading is stored as a plain View without a cast.
    target.mMentorTipHeading = Utils.findRequiredView(source, R.id.ll_mentor_tip_heading, "field 'mMentorTipHeading'");
  }

  @Override
  public void unbind() {
    NewsFeedMentorTipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMentorTipView = null;
    target.mMentorTipTitle = null;
    target.mMentorTipImageSmall = null;
    target.mMentorTipImageLarge = null;
    target.mWebViewDescription = null;
    target.mTextViewDescription = null;
    target.mSetReminderView = null;
    target.mReminderButton1 = null;
    target.mReminderButton2 = null;
    target.mMentorTipAction = null;
    target.mMentorTipExpandedView = null;
    target.mMentorTipHeading = null;

    // Each stored button view loses its listener, which captures the tip view.
    reminderButton1View.setOnClickListener(null);
    reminderButton1View = null;
    reminderButton2View.setOnClickListener(null);
    reminderButton2View = null;
  }
}
