/*
 * Adds handlers for a ResetUserDataActivity on top of the AccountDetailInputActivity bindings: a
 * confirmation checkbox, a date-of-birth field reacting to focus, and three text fields reporting
 * each edit. The parent constructor runs first, then these listeners are attached; unbind reverses
 * this, removing listeners before calling the parent's unbind. No activity fields are set here,
 * only handlers, so every view and watcher is kept in this binder for removal.
 */
package com.fenvevik.reveal.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ResetUserDataActivity_ViewBinding extends AccountDetailInputActivity_ViewBinding {
  private ResetUserDataActivity target;

  private View viewConfirmCheckBox;

  private View viewDateOfBirth;

  private View viewEmailAddress;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added; a new watcher
   * would not match and the old one would stay attached.
   */
  private TextWatcher viewEmailAddressTextWatcher;

  private View viewPassword;

  private TextWatcher viewPasswordTextWatcher;

  private View viewConfirmPassword;

  private TextWatcher viewConfirmPasswordTextWatcher;

  public ResetUserDataActivity_ViewBinding(ResetUserDataActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cb_create_account_confirm, "method 'confirmChecked'");
    this.viewConfirmCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // isChecked is dropped, so confirmChecked must read the checkbox itself.
        target.confirmChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_date_of_birth, "method 'onDateOfBirthFieldClick'");
    this.viewDateOfBirth = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
        // Runs on both gaining and losing focus, with hasFocus telling which; the arguments are
        // passed in the reverse order from the listener's.
        target.onDateOfBirthFieldClick(hasFocus, view);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_email_address, "method 'onEmailFieldClicked'");
    this.viewEmailAddress = view;
    this.viewEmailAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Forwards the listener's values unchanged: typing one character at the end of "ab" gives
        // start 2, before 0, count 1.
        target.onEmailFieldClicked(text, start, before, count);
      }

      // Only onTextChanged forwards; the before and after callbacks are left empty.
      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(this.viewEmailAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_password, "method 'onPasswordFieldClicked'");
    this.viewPassword = view;
    this.viewPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Same forwarding as the email field, so pasting five characters into an empty field
        // arrives as start 0, before 0, count 5.
        target.onPasswordFieldClicked(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(this.viewPasswordTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_confirm_password, "method 'onConfirmPasswordFieldClicked'");
    this.viewConfirmPassword = view;
    this.viewConfirmPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onConfirmPasswordFieldClicked(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(this.viewConfirmPasswordTextWatcher);
  }

  @Override
  public void unbind() {
    ResetUserDataActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      ((CompoundButton) this.viewConfirmCheckBox).setOnCheckedChangeListener(null);
      this.viewConfirmCheckBox = null;
      this.viewDateOfBirth.setOnFocusChangeListener(null);
      this.viewDateOfBirth = null;
      ((TextView) this.viewEmailAddress).removeTextChangedListener(this.viewEmailAddressTextWatcher);
      // The watcher is removed before either reference is nulled; nulling first would lose the
      // instance that removal needs.
      this.viewEmailAddressTextWatcher = null;
      this.viewEmailAddress = null;
      ((TextView) this.viewPassword).removeTextChangedListener(this.viewPasswordTextWatcher);
      this.viewPasswordTextWatcher = null;
      this.viewPassword = null;
      ((TextView) this.viewConfirmPassword).removeTextChangedListener(this.viewConfirmPasswordTextWatcher);
      this.viewConfirmPasswordTextWatcher = null;
      this.viewConfirmPassword = null;

      // The parent's unbind runs last and clears the bindings it made in super.
      super.unbind();
    }
  }
}
