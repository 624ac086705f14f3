/*
 * Adds ForgotPasswordActivity's own bindings on top of AccountDetailInputActivity_ViewBinding: a
 * click handler for the send button and a text watcher on the email field. No fields are assigned
 * on the activity. The stored references exist only so unbind can detach these listeners.
 */
package com.fenvevik.reveal.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class ForgotPasswordActivity_ViewBinding extends AccountDetailInputActivity_ViewBinding {
  private ForgotPasswordActivity target;

  private View sendView;

  private View emailView;

  private TextWatcher emailTextWatcher;

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    // super runs first so the base class's bindings exist before these are added; each class keeps
    // its own target reference.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bn_sign_up, "method 'sendClicked'");
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_email_address, "method 'onEmailFieldClicked'");
    emailView = view;
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onEmailFieldClicked receives every text change with all four onTextChanged arguments.
        target.onEmailFieldClicked(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    sendView.setOnClickListener(null);
    sendView = null;
    ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailView = null;

    // super.unbind runs last, so this class's listeners are already removed when the base releases
    // its bindings.
    super.unbind();
  }
}
