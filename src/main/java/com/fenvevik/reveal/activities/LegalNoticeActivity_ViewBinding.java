/*
 * Wires the legal notice screen's views into fields of a LegalNoticeActivity and routes its four
 * interactive views to the activity's handlers; unbind undoes all of it. The constructor needs the
 * activity's layout already in source, since each lookup throws an exception naming the field when
 * its id is absent or has the wrong type. Views that carry listeners are also kept here, so unbind
 * can detach listeners that still hold the activity through the captured target.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class LegalNoticeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here is how a repeated unbind is detected.
   */
  private LegalNoticeActivity target;

  /**
   * Each listener view is held apart from the activity's fields, because unbind nulls those fields
   * before it detaches listeners, and the cancel view has no activity field at all.
   */
  private View viewAcceptTermsCheckBox;

  private View viewCancel;

  private View viewAcceptTermsText;

  private View viewSend;

  public LegalNoticeActivity_ViewBinding(LegalNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mClinicNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_clinic_name, "field 'mClinicNameTextView'", TextView.class);
    target.mClinicPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_clinic_phone, "field 'mClinicPhoneTextView'", TextView.class);
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.tv_legal_notice, "field 'mMessageTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_legal_notice_consent, "field 'mAcceptTermsCheckBox' and method 'onAcceptTermsClicked'");
    target.mAcceptTermsCheckBox = Utils.castView(view, R.id.cb_legal_notice_consent, "field 'mAcceptTermsCheckBox'", CheckBox.class);
    this.viewAcceptTermsCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        // Fires on every checked-state change, including setChecked calls made in code, and
        // isChecked is dropped, so onAcceptTermsClicked must read the box's state itself.
        target.onAcceptTermsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_legal_notice_consent, "field 'mAcceptTermsTextView' and method 'onLegalNoticeConsentlicked'");
    target.mAcceptTermsTextView = Utils.castView(view, R.id.tv_legal_notice_consent, "field 'mAcceptTermsTextView'", TextView.class);
    this.viewAcceptTermsText = view;
    // Debounced: once a click is handled, clicks on any debounced view are ignored until the main
    // thread runs the re-enable task the listener queues.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onLegalNoticeConsentlicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mSendItem' and method 'onSendButtonClick'");
    target.mSendItem = Utils.castView(view, R.id.tv_send, "field 'mSendItem'", TextView.class);
    this.viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSendButtonClick();
      }
    });
    // Cancel only gets a handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelButtonClicked'");
    this.viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCancelButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LegalNoticeActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Cleared first so a second call hits the exception above instead of running the teardown
      // twice.
      this.target = null;

      target.mToolbar = null;
      target.mToolbarTitle = null;
      target.mClinicNameTextView = null;
      target.mClinicPhoneTextView = null;
      target.mMessageTextView = null;
      target.mAcceptTermsCheckBox = null;
      target.mAcceptTermsTextView = null;
      target.mSendItem = null;

      ((CompoundButton) this.viewAcceptTermsCheckBox).setOnCheckedChangeListener(null);
      // Each listener is set to null before its view reference is dropped, since afterwards the
      // view can no longer be reached to detach it.
      this.viewAcceptTermsCheckBox = null;
      this.viewAcceptTermsText.setOnClickListener(null);
      this.viewAcceptTermsText = null;
      this.viewSend.setOnClickListener(null);
      this.viewSend = null;
      this.viewCancel.setOnClickListener(null);
      this.viewCancel = null;
    }
  }
}
