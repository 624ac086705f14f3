/*
 * Binds the login button of an UpdateNoticeActivity and connects five views to its methods. Four
 * get debounced clicks: the login button and the privacy-policy, terms-of-use and consent texts.
 * The fifth, cb_consent, gets a checked-state listener that reports its new state. Only the login
 * button is stored on the activity; the rest are held in this binding so unbind() can take every
 * listener off again, and unbind() may run once.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;

public final class UpdateNoticeActivity_ViewBinding implements Unbinder {
  private UpdateNoticeActivity target;

  private View loginView;

  private View consentCheckBox;

  private View privacyPolicyView;

  private View termsOfUseView;

  private View consentView;

  public UpdateNoticeActivity_ViewBinding(UpdateNoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'mLoginButton' and method 'login'");
    target.mLoginButton = Utils.castView(view, R.id.bt_login, "field 'mLoginButton'", CustomButtonView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    // findRequiredView does not check the type, so if cb_consent is not a CompoundButton, the cast
    // below throws ClassCastException rather than Butter Knife's descriptive error.
    view = Utils.findRequiredView(source, R.id.cb_consent, "method 'confirmConsentClick'");
    consentCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Not debounced: every change of checked state, including one made from code, calls
        // confirmConsentClick with the new value, e.g. true after checking and false after
        // unchecking.
        target.confirmConsentClick(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'privacyPolicyClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacyPolicyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_terms_of_use, "method 'termsOfUseClick'");
    termsOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termsOfUseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consent, "method 'consentClick'");
    consentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.consentClick();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginButton = null;

    // Each view loses the same kind of listener it was given. cb_consent needs
    // setOnCheckedChangeListener(null), because a null click listener would leave its
    // checked-change listener in place.
    loginView.setOnClickListener(null);
    loginView = null;
    ((CompoundButton) consentCheckBox).setOnCheckedChangeListener(null);
    consentCheckBox = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    termsOfUseView.setOnClickListener(null);
    termsOfUseView = null;
    consentView.setOnClickListener(null);
    consentView = null;
  }
}
