/*
 * Connects an AuthTogglesView to the children of its inflated layout. The constructor finds each
 * required view under source, stores it in the target's fields and attaches a checked-change
 * listener to both switches that passes the new state to the target's handlers. unbind undoes this
 * exactly once, clearing the fields and detaching the listeners. The raw switch views are also
 * kept in this object, so their listeners can still be removed after the target's fields are
 * nulled.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class AuthTogglesView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private AuthTogglesView target;

  /**
   * Same instance as target.mTouchIdSwitch, held here because unbind nulls that field before it
   * detaches this view's listener.
   */
  private View touchIdSwitchView;

  private View keepMeLoggedInSwitchView;

  public AuthTogglesView_ViewBinding(AuthTogglesView target, View source) {
    this.target = target;

    target.mTouchIdLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_touch_id_container, "field 'mTouchIdLinearLayout'", LinearLayout.class);
    View view;
    // The lookup result is kept in view so the same instance is both cast into the field and given
    // a listener; the description names the field and the method, so a missing view is reported
    // against both.
    target.mTouchIdSwitch = Utils.castView(view = Utils.findRequiredView(source, R.id.sw_touch_id, "field 'mTouchIdSwitch' and method 'onTouchIdChecked'"), R.id.sw_touch_id, "field 'mTouchIdSwitch'", Switch.class);
    touchIdSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Called on every change of checked state, including changes made through setChecked, not
        // only user taps.
        target.onTouchIdChecked(isChecked);
      }
    });
    target.mKeepMeLoggedInSwitch = Utils.castView(view = Utils.findRequiredView(source, R.id.sw_keep_me_logged_in, "field 'mKeepMeLoggedInSwitch' and method 'onKeepMeLoggedInChecked'"), R.id.sw_keep_me_logged_in, "field 'mKeepMeLoggedInSwitch'", Switch.class);
    keepMeLoggedInSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onKeepMeLoggedInChecked(isChecked);
      }
    });
    target.mFingerPrintImageView = Utils.findRequiredViewAsType(source, R.id.iv_fingerprint, "field 'mFingerPrintImageView'", ImageView.class);
    target.mKeepMeLoggedInLinearlayout = Utils.findRequiredViewAsType(source, R.id.ll_keep_me_logged_in_container, "field 'mKeepMeLoggedInLinearlayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthTogglesView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTouchIdLinearLayout = null;
    target.mTouchIdSwitch = null;
    target.mKeepMeLoggedInSwitch = null;
    target.mFingerPrintImageView = null;
    target.mKeepMeLoggedInLinearlayout = null;

    ((CompoundButton) touchIdSwitchView).setOnCheckedChangeListener(null);
    touchIdSwitchView = null;
    ((CompoundButton) keepMeLoggedInSwitchView).setOnCheckedChangeListener(null);
    keepMeLoggedInSwitchView = null;
  }
}
