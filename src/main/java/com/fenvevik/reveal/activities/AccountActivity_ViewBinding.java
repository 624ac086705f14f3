/*
 * Connects an account screen's layout to an AccountActivity using Butter Knife: the constructor
 * looks up each view in the source view, stores it in a field on the activity, and routes the
 * view's click or checked-change events to the activity's handler methods. The views that receive
 * listeners are also kept in this binding's own fields so that unbind can detach those listeners
 * later. Call the constructor once per layout, and call unbind at most once afterwards; a second
 * unbind throws.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.UserDetailView;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  /**
   * Only views that receive a listener are kept here. Views that are only assigned to activity
   * fields are not kept, because unbind just nulls those fields.
   */
  private View keepMeLoggedInSwitch;

  private View touchIdSwitch;

  private View marketingCheckbox;

  private View revokeConsentCheckbox;

  private View revokeConsentLayout;

  private View signOutView;

  private View deleteAccountView;

  private View promotionalOffersView;

  private View syncWithAccountButton;

  private View editUserDetailsView;

  /**
   * Every lookup is a required lookup, so a missing id or a view of the wrong class stops binding
   * with an exception that quotes the description string. Any fields assigned before that point
   * stay set on the activity.
   */
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mLastAccountSync = Utils.findRequiredViewAsType(source, R.id.tv_last_sync_account, "field 'mLastAccountSync'", TextView.class);
    // The switch gets both a checked-change listener and a click listener. On a user tap,
    // CompoundButton toggles first and then performs the click, so onKeepMeLoggedInChecked runs
    // before onKeepMeLoggedInClicked. A setChecked call from code fires only the checked handler.
    view = Utils.findRequiredView(source, R.id.sw_account_keep_me_logged_in, "field 'mKeepMeLoggedInSwitch', method 'onKeepMeLoggedInChecked', and method 'onKeepMeLoggedInClicked'");
    target.mKeepMeLoggedInSwitch = Utils.castView(view, R.id.sw_account_keep_me_logged_in, "field 'mKeepMeLoggedInSwitch'", Switch.class);
    keepMeLoggedInSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onKeepMeLoggedInChecked(p1);
      }
    });
    // The debouncing listener can drop a rapid repeat tap. The toggle and its checked-change
    // callback still happen, so the click handler may see fewer events than the checked handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeepMeLoggedInClicked();
      }
    });
    // Touch ID uses the same two-listener pattern as the keep-me-logged-in switch, with the same
    // order on a tap.
    view = Utils.findRequiredView(source, R.id.sw_account_touch_id, "field 'mTouchIdSwitch', method 'onTouchIdChecked', and method 'onTouchIdClicked'");
    target.mTouchIdSwitch = Utils.castView(view, R.id.sw_account_touch_id, "field 'mTouchIdSwitch'", Switch.class);
    touchIdSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTouchIdChecked(p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTouchIdClicked();
      }
    });
    target.mKeepMeLoggedInCell = Utils.findRequiredViewAsType(source, R.id.keep_me_logged_in_cell, "field 'mKeepMeLoggedInCell'", RelativeLayout.class);
    target.mTouchIdCell = Utils.findRequiredViewAsType(source, R.id.touch_id_cell, "field 'mTouchIdCell'", RelativeLayout.class);
    target.mSwitchDivider = Utils.findRequiredView(source, R.id.account_switch_divider, "field 'mSwitchDivider'");
    target.mUserEmailView = Utils.findRequiredViewAsType(source, R.id.tv_account_user_email, "field 'mUserEmailView'", TextView.class);
    // The marketing checkbox reports only clicks, not checked changes. The handler therefore has
    // to read the checkbox state itself.
    view = Utils.findRequiredView(source, R.id.cb_account_marketing_info, "field 'mMarketingCheckbox' and method 'onMarketingCheckboxClick'");
    target.mMarketingCheckbox = Utils.castView(view, R.id.cb_account_marketing_info, "field 'mMarketingCheckbox'", CheckBox.class);
    marketingCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarketingCheckboxClick();
      }
    });
    // The revoke-consent checkbox reports only checked changes. Taps on its surrounding layout go
    // to a separate handler, bound further down.
    view = Utils.findRequiredView(source, R.id.cb_revoke_consent, "field 'cbRevokeConsent' and method 'onRevokeConsentCheckedChange'");
    target.cbRevokeConsent = Utils.castView(view, R.id.cb_revoke_consent, "field 'cbRevokeConsent'", CheckBox.class);
    revokeConsentCheckbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // castParam casts the CompoundButton argument to AppCompatCheckBox for the handler's
        // signature and throws if the view is not one.
        target.onRevokeConsentCheckedChange(Utils.castParam(p0, "onCheckedChanged", 0, "onRevokeConsentCheckedChange", 0, AppCompatCheckBox.class), p1);
      }
    });
    target.mMarketingTextView = Utils.findRequiredViewAsType(source, R.id.tv_account_marketing_info, "field 'mMarketingTextView'", TextView.class);
    target.mSyncWithAccountTextView = Utils.findRequiredViewAsType(source, R.id.tv_sync_with_account, "field 'mSyncWithAccountTextView'", TextView.class);
    target.mSyncProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_sync_progress, "field 'mSyncProgressBar'", ProgressBar.class);
    target.mLastMeterSync = Utils.findRequiredViewAsType(source, R.id.tv_last_sync_meter, "field 'mLastMeterSync'", TextView.class);
    // This row's click goes to onConsentCheckboxClick, which is distinct from the checkbox's own
    // checked-change handler.
    view = Utils.findRequiredView(source, R.id.rl_revoke_consent, "field 'rlRevokeConsent' and method 'onConsentCheckboxClick'");
    target.rlRevokeConsent = Utils.castView(view, R.id.rl_revoke_consent, "field 'rlRevokeConsent'", RelativeLayout.class);
    revokeConsentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConsentCheckboxClick();
      }
    });
    target.mFirstNameView = Utils.findRequiredViewAsType(source, R.id.udv_first_name, "field 'mFirstNameView'", UserDetailView.class);
    target.mLastNameView = Utils.findRequiredViewAsType(source, R.id.udv_last_name, "field 'mLastNameView'", UserDetailView.class);
    target.mMiddleNameView = Utils.findRequiredViewAsType(source, R.id.udv_middle_name, "field 'mMiddleNameView'", UserDetailView.class);
    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.udv_email, "field 'mEmailView'", UserDetailView.class);
    target.mSuffixView = Utils.findRequiredViewAsType(source, R.id.udv_suffix, "field 'mSuffixView'", UserDetailView.class);
    target.mDOBView = Utils.findRequiredViewAsType(source, R.id.udv_dob, "field 'mDOBView'", UserDetailView.class);
    target.mAddress1View = Utils.findRequiredViewAsType(source, R.id.udv_address1, "field 'mAddress1View'", UserDetailView.class);
    target.mAddress2View = Utils.findRequiredViewAsType(source, R.id.udv_address2, "field 'mAddress2View'", UserDetailView.class);
    target.mAddress3View = Utils.findRequiredViewAsType(source, R.id.udv_address3, "field 'mAddress3View'", UserDetailView.class);
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.udv_city, "field 'mCityView'", UserDetailView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.udv_state, "field 'mStateView'", UserDetailView.class);
    target.mZipCodeView = Utils.findRequiredViewAsType(source, R.id.udv_zipcode, "field 'mZipCodeView'", UserDetailView.class);
    target.mPrimaryNumberView = Utils.findRequiredViewAsType(source, R.id.udv_primary_number, "field 'mPrimaryNumberView'", UserDetailView.class);
    target.mCountryView = Utils.findRequiredViewAsType(source, R.id.udv_country, "field 'mCountryView'", UserDetailView.class);
    // This view and the next four are bound only for their click handlers. The activity receives
    // no field for them.
    view = Utils.findRequiredView(source, R.id.tv_account_sign_out, "method 'onSignOutClicked'");
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignOutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_account, "method 'onDeleteClicked'");
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClicked();
      }
    });
    // Taps on the promotional offers row and on the marketing checkbox call the same
    // onMarketingCheckboxClick handler.
    view = Utils.findRequiredView(source, R.id.rl_promotional_offers, "method 'onMarketingCheckboxClick'");
    promotionalOffersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarketingCheckboxClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sync_with_account, "method 'onSyncButtonClicked'");
    syncWithAccountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSyncButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_user_details, "method 'onEditButtonClick'");
    editUserDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onEditButtonClick is the only handler here that is passed the clicked view.
        target.onEditButtonClick(p0);
      }
    });
  }

  /**
   * Clears every activity field this binding set and detaches every listener it attached. The
   * anonymous listeners capture the activity, so leaving them on the views would keep the activity
   * reachable through them.
   */
  @Override
  public void unbind() {
    AccountActivity target = this.target;
    // target is set to null right after this check, so a second unbind fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so the activity no longer references the
    // views.
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mLastAccountSync = null;
    target.mKeepMeLoggedInSwitch = null;
    target.mTouchIdSwitch = null;
    target.mKeepMeLoggedInCell = null;
    target.mTouchIdCell = null;
    target.mSwitchDivider = null;
    target.mUserEmailView = null;
    target.mMarketingCheckbox = null;
    target.cbRevokeConsent = null;
    target.mMarketingTextView = null;
    target.mSyncWithAccountTextView = null;
    target.mSyncProgressBar = null;
    target.mLastMeterSync = null;
    target.rlRevokeConsent = null;
    target.mFirstNameView = null;
    target.mLastNameView = null;
    target.mMiddleNameView = null;
    target.mEmailView = null;
    target.mSuffixView = null;
    target.mDOBView = null;
    target.mAddress1View = null;
    target.mAddress2View = null;
    target.mAddress3View = null;
    target.mCityView = null;
    target.mStateView = null;
    target.mZipCodeView = null;
    target.mPrimaryNumberView = null;
    target.mCountryView = null;

    ((CompoundButton) keepMeLoggedInSwitch).setOnCheckedChangeListener(null);
    // For each switch, both the checked-change listener and the click listener must be removed,
    // since each one holds the activity.
    keepMeLoggedInSwitch.setOnClickListener(null);
    keepMeLoggedInSwitch = null;
    ((CompoundButton) touchIdSwitch).setOnCheckedChangeListener(null);
    touchIdSwitch.setOnClickListener(null);
    touchIdSwitch = null;
    // The marketing checkbox received only a click listener, so only that listener is removed.
    marketingCheckbox.setOnClickListener(null);
    marketingCheckbox = null;
    ((CompoundButton) revokeConsentCheckbox).setOnCheckedChangeListener(null);
    // The revoke-consent checkbox received only a checked-change listener, so no click listener is
    // cleared for it.
    revokeConsentCheckbox = null;
    revokeConsentLayout.setOnClickListener(null);
    revokeConsentLayout = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    promotionalOffersView.setOnClickListener(null);
    promotionalOffersView = null;
    // Each remaining view received only a click listener. Clearing it and nulling the field
    // releases both the listener and the view.
    syncWithAccountButton.setOnClickListener(null);
    syncWithAccountButton = null;
    editUserDetailsView.setOnClickListener(null);
    editUserDetailsView = null;
  }
}
