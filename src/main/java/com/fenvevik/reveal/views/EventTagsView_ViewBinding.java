/*
 * Attaches an EventTagsView to its layout: four LinearLayout containers, an add-tag ImageView with
 * a separate shadow image, and a debounced click listener that hands the tapped view to
 * onAddEventTagClicked. unbind nulls all six fields and removes that single listener.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class EventTagsView_ViewBinding implements Unbinder {
  private EventTagsView target;

  /**
   * The only view with a listener, kept so unbind can remove it. Once the listener is removed, the
   * view no longer holds a reference to the EventTagsView through it.
   */
  private View viewAddEventTag;

  public EventTagsView_ViewBinding(final EventTagsView target, View source) {
    this.target = target;

    View view;
    target.mEventTagsLayout = Utils.findRequiredViewAsType(source, R.id.ll_event_tags_parent, "field 'mEventTagsLayout'", LinearLayout.class);
    target.mRemoveEventTagsLayout = Utils.findRequiredViewAsType(source, R.id.ll_remove_event_tags, "field 'mRemoveEventTagsLayout'", LinearLayout.class);
    target.mMeterEventTagsBG = Utils.findRequiredViewAsType(source, R.id.ll_meter_tags_bg, "field 'mMeterEventTagsBG'", LinearLayout.class);
    target.mGrayBG = Utils.findRequiredViewAsType(source, R.id.ll_gray_bg, "field 'mGrayBG'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_eventTag, "field 'mAddEventTagBtn' and method 'onAddEventTagClicked'");
    target.mAddEventTagBtn = Utils.castView(view, R.id.iv_add_eventTag, "field 'mAddEventTagBtn'", ImageView.class);
    viewAddEventTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAddEventTagClicked(clicked);
      }
    });
    // The shadow image gets no listener of its own, so only the button's listener needs clearing
    // in unbind.
    target.mAddEventTagBtnShadow = Utils.findRequiredViewAsType(source, R.id.iv_add_eventTag_shadow, "field 'mAddEventTagBtnShadow'", ImageView.class);
  }

  @Override
  public void unbind() {
    EventTagsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws IllegalStateException instead of repeating the clears.
    this.target = null;

    target.mEventTagsLayout = null;
    target.mRemoveEventTagsLayout = null;
    target.mMeterEventTagsBG = null;
    target.mGrayBG = null;
    target.mAddEventTagBtn = null;
    target.mAddEventTagBtnShadow = null;

    viewAddEventTag.setOnClickListener(null);
    viewAddEventTag = null;
  }
}
