/*
 * Connects DeleteAccountActivity to the views of its layout. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also attaches listeners that
 * forward typing, taps and check changes to the activity's methods. The view references kept in
 * this class exist only so unbind can detach the same listener objects it attached. Build one
 * binding after the layout is set and call unbind once; a second call throws.
 */
package com.fenvevik.reveal.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a repeated
   * call.
   */
  private DeleteAccountActivity target;

  private View userNameView;

  /**
   * Kept so unbind can remove exactly this watcher instance, because removeTextChangedListener
   * matches by instance and a new watcher would not be found.
   */
  private TextWatcher userNameTextWatcher;

  private View passwordView;

  private TextWatcher passwordTextWatcher;

  private View deleteAccountButtonView;

  private View acknowledgeCheckBoxView;

  private View confirmDeleteCheckBoxView;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view is not a Toolbar. A layout change therefore fails here instead
    // of later with a null field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mToolbar'", Toolbar.class);
    // The view is fetched once and cast separately, because the same object is needed untyped for
    // the listener below.
    view = Utils.findRequiredView(source, R.id.et_username, "field 'mUserNameEditText' and method 'userNameTextChanged'");
    target.mUserNameEditText = Utils.castView(view, R.id.et_username, "field 'mUserNameEditText'", EditText.class);
    userNameView = view;
    userNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only onTextChanged forwards, and it fires on each edit; typing one character calls
        // userNameTextChanged once, while the other two callbacks do nothing.
        target.userNameTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(userNameTextWatcher);
    // The password field is wired to the same userNameTextChanged method, so an edit in either
    // field runs one shared handler.
    view = Utils.findRequiredView(source, R.id.et_password, "field 'mPasswordEditText' and method 'userNameTextChanged'");
    target.mPasswordEditText = Utils.castView(view, R.id.et_password, "field 'mPasswordEditText'", EditText.class);
    passwordView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.userNameTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_delete_account, "field 'mDeleteAccountButton' and method 'deleteAccountClicked'");
    target.mDeleteAccountButton = Utils.castView(view, R.id.btn_delete_account, "field 'mDeleteAccountButton'", CustomButtonView.class);
    deleteAccountButtonView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls deleteAccountClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteAccountClicked();
      }
    });
    // Both check boxes forward to onCheckedChange without the isChecked flag, so the activity must
    // read each box's state itself.
    view = Utils.findRequiredView(source, R.id.cb_acknowledge, "field 'mAcknowledgeCheckBox' and method 'onCheckedChange'");
    target.mAcknowledgeCheckBox = Utils.castView(view, R.id.cb_acknowledge, "field 'mAcknowledgeCheckBox'", AppCompatCheckBox.class);
    acknowledgeCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_confirm_account_delete, "field 'mConfirmDeleteCheckBox' and method 'onCheckedChange'");
    target.mConfirmDeleteCheckBox = Utils.castView(view, R.id.cb_confirm_account_delete, "field 'mConfirmDeleteCheckBox'", AppCompatCheckBox.class);
    confirmDeleteCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChange();
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // this.target is cleared before the work below, so a second call throws instead of repeating
    // the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled the activity must not touch these views.
    target.mToolbar = null;
    target.mUserNameEditText = null;
    target.mPasswordEditText = null;
    target.mDeleteAccountButton = null;
    target.mAcknowledgeCheckBox = null;
    target.mConfirmDeleteCheckBox = null;

    ((TextView) userNameView).removeTextChangedListener(userNameTextWatcher);
    userNameTextWatcher = null;
    userNameView = null;
    ((TextView) passwordView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordView = null;
    // The anonymous listeners capture target, so detaching them before dropping the view
    // references means the views no longer reach the activity.
    deleteAccountButtonView.setOnClickListener(null);
    deleteAccountButtonView = null;
    ((CompoundButton) acknowledgeCheckBoxView).setOnCheckedChangeListener(null);
    acknowledgeCheckBoxView = null;
    ((CompoundButton) confirmDeleteCheckBoxView).setOnCheckedChangeListener(null);
    confirmDeleteCheckBoxView = null;
  }
}
