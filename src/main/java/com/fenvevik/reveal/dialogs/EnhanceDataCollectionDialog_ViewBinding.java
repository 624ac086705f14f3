/*
 * Wires the data-collection dialog's views to its fields and handlers, and later undoes that
 * wiring. The constructor looks up each view in the source hierarchy and assigns the typed views
 * to the dialog's fields. It then attaches click listeners or text watchers that forward events to
 * the dialog's methods. Each view that gets a listener is also kept in a field here, so unbind can
 * detach exactly what was attached. unbind must run at most once after the constructor, and a
 * second call throws.
 */
package com.fenvevik.reveal.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;

/**
 * Holds the dialog being bound, and is null after unbind; that null is how a repeated unbind is
 * detected.
 */
public class EnhanceDataCollectionDialog_ViewBinding implements Unbinder {
  private EnhanceDataCollectionDialog target;

  /**
   * These view fields exist only so unbind can remove the listeners attached to them.
   */
  private View signUpView;

  private View typeGestationalView;

  private TextWatcher firstNameTextWatcher;

  private View firstNameView;

  private TextWatcher lastNameTextWatcher;

  private View lastNameView;

  private View backView;

  private View maleView;

  private View femaleView;

  private View type1View;

  private View type2View;

  public EnhanceDataCollectionDialog_ViewBinding(final EnhanceDataCollectionDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // stated class, so a bad layout fails here rather than later with a null field.
    target.mRgGender = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mRgGender'", RadioGroup.class);
    target.mRgDiabetesType = Utils.findRequiredViewAsType(source, R.id.rg_diabetes_type, "field 'mRgDiabetesType'", RadioGroup.class);
    // Finding the view once and casting it separately lets the same view both fill the field and
    // receive the click listener; the description string appears in the error if the lookup fails.
    view = Utils.findRequiredView(source, R.id.bn_sign_up, "field 'mBtnSignUp' and method 'onSignUpClicked'");
    target.mBtnSignUp = Utils.castView(view, R.id.bn_sign_up, "field 'mBtnSignUp'", CustomButtonView.class);
    signUpView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap on sign-up calls onSignUpClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type_gestational, "field 'rbTypeGestational' and method 'onDiabetesTypeChecked'");
    target.rbTypeGestational = Utils.castView(view, R.id.rb_type_gestational, "field 'rbTypeGestational'", RadioButton.class);
    typeGestationalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to RadioButton so the handler learns which button was
        // tapped; this button shares onDiabetesTypeChecked with the type 1 and type 2 buttons
        // below.
        target.onDiabetesTypeChecked(Utils.castParam(v, "doClick", 0, "onDiabetesTypeChecked", 0, RadioButton.class));
      }
    });
    target.mFirstNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'mFirstNameTextInputLayout'", CustomTextInputLayout.class);
    target.mFirstNameErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_first_name_error, "field 'mFirstNameErrorTextView'", TextView.class);
    target.mLastNameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'mLastNameTextInputLayout'", CustomTextInputLayout.class);
    target.mLastNameErrorTextView = Utils.findRequiredViewAsType(source, R.id.tv_last_name_error, "field 'mLastNameErrorTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_first_name, "field 'mEditFirstName' and method 'onFirstNameFieldClick'");
    target.mEditFirstName = Utils.castView(view, R.id.et_first_name, "field 'mEditFirstName'", EditText.class);
    firstNameView = view;
    // Only onTextChanged forwards, so the dialog hears about every edit of the first-name field,
    // with start, before and count describing the changed span, not about clicks.
    firstNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onFirstNameFieldClick(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(firstNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_last_name, "field 'mEditLastName' and method 'onLastNameFieldClick'");
    target.mEditLastName = Utils.castView(view, R.id.et_last_name, "field 'mEditLastName'", EditText.class);
    lastNameView = view;
    lastNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onLastNameFieldClick(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(lastNameTextWatcher);
    // The back, gender and type-1/type-2 views only receive listeners and are not stored into the
    // dialog's fields.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackPressed'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed(v);
      }
    });
    // Male and female both call onGenderTypeChecked, so the handler tells them apart by the
    // RadioButton it is given.
    view = Utils.findRequiredView(source, R.id.rb_male, "method 'onGenderTypeChecked'");
    maleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderTypeChecked(Utils.castParam(v, "doClick", 0, "onGenderTypeChecked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_female, "method 'onGenderTypeChecked'");
    femaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderTypeChecked(Utils.castParam(v, "doClick", 0, "onGenderTypeChecked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type_1, "method 'onDiabetesTypeChecked'");
    type1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiabetesTypeChecked(Utils.castParam(v, "doClick", 0, "onDiabetesTypeChecked", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type_2, "method 'onDiabetesTypeChecked'");
    type2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiabetesTypeChecked(Utils.castParam(v, "doClick", 0, "onDiabetesTypeChecked", 0, RadioButton.class));
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field first, so a second unbind hits the null
    // check and throws.
    EnhanceDataCollectionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields drops its references to the views.
    target.mRgGender = null;
    target.mRgDiabetesType = null;
    target.mBtnSignUp = null;
    target.rbTypeGestational = null;
    target.mFirstNameTextInputLayout = null;
    target.mFirstNameErrorTextView = null;
    target.mLastNameTextInputLayout = null;
    target.mLastNameErrorTextView = null;
    target.mEditFirstName = null;
    target.mEditLastName = null;

    // Listeners are detached and the view references cleared so the views can no longer call back
    // into a dialog after unbinding.
    signUpView.setOnClickListener(null);
    signUpView = null;
    typeGestationalView.setOnClickListener(null);
    typeGestationalView = null;
    ((TextView) firstNameView).removeTextChangedListener(firstNameTextWatcher);
    firstNameTextWatcher = null;
    firstNameView = null;
    ((TextView) lastNameView).removeTextChangedListener(lastNameTextWatcher);
    lastNameTextWatcher = null;
    lastNameView = null;
    backView.setOnClickListener(null);
    backView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    femaleView.setOnClickListener(null);
    femaleView = null;
    type1View.setOnClickListener(null);
    type1View = null;
    type2View.setOnClickListener(null);
    type2View = null;
  }
}
