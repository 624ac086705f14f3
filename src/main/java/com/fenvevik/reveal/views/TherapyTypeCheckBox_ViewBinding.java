/*
 * Wires TherapyTypeCheckBox to its inflated layout. The constructor looks up the title text,
 * checkbox and divider by id and assigns them to the target's fields, failing when a required view
 * is missing or of the wrong type. It also forwards every checked change to the target's
 * onCheckedChanged. unbind reverses this and may run only once.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class TherapyTypeCheckBox_ViewBinding implements Unbinder {
  private TherapyTypeCheckBox target;

  private View checkBoxView;

  public TherapyTypeCheckBox_ViewBinding(final TherapyTypeCheckBox target, View view) {
    this.target = target;

    target.mTherapyTypeTextView = Utils.findRequiredViewAsType(view, R.id.tv_therapy_type_text, "field 'mTherapyTypeTextView'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.cb_checkbox, "field 'mCheckBox' and method 'onCheckedChanged'");
    target.mCheckBox = Utils.castView(view2, R.id.cb_checkbox, "field 'mCheckBox'", CheckBox.class);
    // Kept so unbind can detach the listener after the target's field has been cleared.
    checkBoxView = view2;
    ((CompoundButton) view2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(Utils.castParam(buttonView, "onCheckedChanged", 0, "onCheckedChanged", 0, CheckBox.class));
      }
    });
    target.mDividerView = Utils.findRequiredView(view, R.id.v_divider, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    TherapyTypeCheckBox target = this.target;
    // A second unbind throws, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTherapyTypeTextView = null;
    target.mCheckBox = null;
    target.mDividerView = null;

    ((CompoundButton) checkBoxView).setOnCheckedChangeListener(null);
    checkBoxView = null;
  }
}
