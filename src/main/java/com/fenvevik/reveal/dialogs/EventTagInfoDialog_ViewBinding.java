/*
 * Binds the event tag info dialog's pager and indicator fields, and routes taps on the close view
 * to onCloseButtonClicked. unbind reverses this once and throws on a second call.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.DynamicHeightViewPager;

import me.relex.circleindicator.CircleIndicator;

public class EventTagInfoDialog_ViewBinding implements Unbinder {
  private EventTagInfoDialog target;

  private View closeView;

  public EventTagInfoDialog_ViewBinding(final EventTagInfoDialog target, View source) {
    this.target = target;

    View view;
    // Throws at lookup if either view is absent or of another class, so setupDialog can use both
    // fields without null checks.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", DynamicHeightViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.viewPager_Indicator, "field 'mIndicator'", CircleIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseButtonClicked'");
    closeView = view;
    // The debouncing listener drops a second tap that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EventTagInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mIndicator = null;

    // Detaching the listener stops a late tap from reaching a dialog whose fields have been
    // cleared.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
