/*
 * Adds LandingActivity's input handling on top of AccountDetailInputActivity_ViewBinding. It
 * attaches a check-change listener on the confirmation box, click handlers for the back arrow and
 * the two clinic icons, and a focus listener on the date-of-birth field. It also adds text
 * watchers on the email, confirm email, password, confirm password and clinic code fields. No
 * fields are assigned on the activity; every stored view and watcher exists so unbind can detach
 * exactly what was attached. unbind removes all of them, then passes on to the base class.
 */
package com.fenvevik.reveal.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class LandingActivity_ViewBinding extends AccountDetailInputActivity_ViewBinding {
  private LandingActivity target;

  /**
   * Each View field below pairs with the listener attached to it. Each TextWatcher field holds the
   * instance that must later be passed to removeTextChangedListener.
   */
  private View confirmCheckBoxView;

  private View backView;

  private View clinicInfoView;

  private View clinicClearView;

  private View dateOfBirthView;

  private View emailView;

  private TextWatcher emailTextWatcher;

  private View confirmEmailView;

  private TextWatcher confirmEmailTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View confirmPasswordView;

  private TextWatcher confirmPasswordTextWatcher;

  private View clinicCodeView;

  private TextWatcher clinicCodeTextWatcher;

  public LandingActivity_ViewBinding(final LandingActivity target, View source) {
    // The base binding is built first, so the base class's views are bound before these listeners
    // are attached.
    super(target, source);
    this.target = target;

    View view;
    // This lookup only checks that the view exists; the cast to CompoundButton below throws
    // ClassCastException if the layout uses a view that cannot be checked.
    view = Utils.findRequiredView(source, R.id.cb_create_account_confirm, "method 'confirmChecked'");
    confirmCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // isChecked is not forwarded, so confirmChecked must read the box's state itself.
        target.confirmChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backArrowClicked'");
    backView = view;
    // Debounced: a second tap that arrives before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clinic_info, "method 'onClinicInfoClick'");
    clinicInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClinicInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clinic_clear, "method 'clearClinicInfo'");
    clinicClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearClinicInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_date_of_birth, "method 'onDateOfBirthFieldClick'");
    dateOfBirthView = view;
    // A focus listener, not a click listener, drives this field. onDateOfBirthFieldClick runs both
    // when the field gains focus and when it loses it, with hasFocus first and the view second.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onDateOfBirthFieldClick(hasFocus, v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_email_address, "method 'onEmailFieldTextChanged'");
    emailView = view;
    // All five watchers have the same shape: only onTextChanged forwards. s is the new text, start
    // is the edit position, before is the number of characters replaced and count the number
    // inserted; typing one letter after "ab" gives start 2, before 0, count 1.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEmailFieldTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    // Each confirm field has its own watcher, so edits to it reach a different method from the
    // field it confirms.
    view = Utils.findRequiredView(source, R.id.et_confirm_email_username, "method 'onConfirmEmailFieldTextChanged'");
    confirmEmailView = view;
    confirmEmailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onConfirmEmailFieldTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "method 'onPasswordFieldTextChanged'");
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPasswordFieldTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_confirm_password, "method 'onConfirmPasswordFieldTextChanged'");
    confirmPasswordView = view;
    confirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onConfirmPasswordFieldTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(confirmPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_clinic_code, "method 'onClinicCodeFieldTextChange'");
    clinicCodeView = view;
    clinicCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onClinicCodeFieldTextChange(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(clinicCodeTextWatcher);
  }

  @Override
  public void unbind() {
    // This checks only this class's own target; the base class keeps a separate one.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ((CompoundButton) confirmCheckBoxView).setOnCheckedChangeListener(null);
    confirmCheckBoxView = null;
    backView.setOnClickListener(null);
    backView = null;
    clinicInfoView.setOnClickListener(null);
    clinicInfoView = null;
    clinicClearView.setOnClickListener(null);
    clinicClearView = null;
    // Passing null to setOnFocusChangeListener removes the focus listener attached above; clearing
    // a click listener here would leave the focus callback in place.
    dateOfBirthView.setOnFocusChangeListener(null);
    dateOfBirthView = null;
    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    // Each watcher is removed through its stored instance before both references are dropped.
    emailTextWatcher = null;
    emailView = null;
    ((TextView) confirmEmailView).removeTextChangedListener(confirmEmailTextWatcher);
    confirmEmailTextWatcher = null;
    confirmEmailView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    ((TextView) confirmPasswordView).removeTextChangedListener(confirmPasswordTextWatcher);
    confirmPasswordTextWatcher = null;
    confirmPasswordView = null;
    ((TextView) clinicCodeView).removeTextChangedListener(clinicCodeTextWatcher);
    clinicCodeTextWatcher = null;
    clinicCodeView = null;

    // The base cleanup runs after every listener set here has been removed.
    super.unbind();
  }
}
