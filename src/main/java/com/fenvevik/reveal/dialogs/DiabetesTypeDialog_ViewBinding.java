/*
 * Binds DiabetesTypeDialog's radio group field and sends clicks on both rb_type_1 and rb_type_2 to
 * onDiabetesTypesCheckedChanged, so either choice enables OK. These are click listeners, so a
 * checked state changed in code without a click does not reach the dialog. unbind nulls the field,
 * detaches both listeners, and throws if the bindings were already cleared.
 */
package com.fenvevik.reveal.dialogs;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class DiabetesTypeDialog_ViewBinding implements Unbinder {
  private DiabetesTypeDialog target;

  /**
   * Both button references exist only so unbind can remove their listeners.
   */
  private View typeOneButtonView;

  private View typeTwoButtonView;

  public DiabetesTypeDialog_ViewBinding(final DiabetesTypeDialog target, View source) {
    this.target = target;

    View view;
    target.mRGDiabetesType = Utils.findRequiredViewAsType(source, R.id.rg_diabetes_type, "field 'mRGDiabetesType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_type_1, "method 'onDiabetesTypesCheckedChanged'");
    typeOneButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDiabetesTypesCheckedChanged();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type_2, "method 'onDiabetesTypesCheckedChanged'");
    typeTwoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDiabetesTypesCheckedChanged();
      }
    });
  }

  @Override
  public void unbind() {
    DiabetesTypeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRGDiabetesType = null;

    typeOneButtonView.setOnClickListener(null);
    typeOneButtonView = null;
    typeTwoButtonView.setOnClickListener(null);
    typeTwoButtonView = null;
  }
}
