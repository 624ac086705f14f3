/*
 * Wires TherapyTypeRadioGroup to its inflated layout. The constructor finds the title text and the
 * yes and no checkboxes by id and stores them in the target's fields. It gives both boxes a
 * listener that calls the same target onCheckedChanged with the box that changed. unbind undoes
 * this and may run only once.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class TherapyTypeRadioGroup_ViewBinding implements Unbinder {
  private TherapyTypeRadioGroup target;

  /**
   * The raw views are held here so unbind can remove their listeners after the target's fields are
   * nulled.
   */
  private View yesCheckBoxView;

  private View noCheckBoxView;

  public TherapyTypeRadioGroup_ViewBinding(final TherapyTypeRadioGroup target, View view) {
    this.target = target;

    target.mTherapyTypeTextView = Utils.findRequiredViewAsType(view, R.id.tv_therapy_type_text, "field 'mTherapyTypeTextView'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.cb_yes_checkbox, "field 'mYesCheckBox' and method 'onCheckedChanged'");
    target.mYesCheckBox = Utils.castView(view2, R.id.cb_yes_checkbox, "field 'mYesCheckBox'", CheckBox.class);
    yesCheckBoxView = view2;
    ((CompoundButton) view2).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passing the box itself lets the target tell Yes from No by identity, since both
        // listeners call one method.
        target.onCheckedChanged(Utils.castParam(buttonView, "onCheckedChanged", 0, "onCheckedChanged", 0, CheckBox.class));
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.cb_no_checkbox, "field 'mNoCheckBox' and method 'onCheckedChanged'");
    target.mNoCheckBox = Utils.castView(view3, R.id.cb_no_checkbox, "field 'mNoCheckBox'", CheckBox.class);
    noCheckBoxView = view3;
    ((CompoundButton) view3).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(Utils.castParam(buttonView, "onCheckedChanged", 0, "onCheckedChanged", 0, CheckBox.class));
      }
    });
  }

  @Override
  public void unbind() {
    TherapyTypeRadioGroup target = this.target;
    // Throws on a second call because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTherapyTypeTextView = null;
    target.mYesCheckBox = null;
    target.mNoCheckBox = null;

    ((CompoundButton) yesCheckBoxView).setOnCheckedChangeListener(null);
    yesCheckBoxView = null;
    ((CompoundButton) noCheckBoxView).setOnCheckedChangeListener(null);
    noCheckBoxView = null;
  }
}
