/*
 * Binds a toolbar and its title TextView onto a StoreSettingActivity. It forwards debounced clicks
 * on tv_manage_order, tv_phone and tv_email to onClickManagerOrder, onPhoneClicked and
 * onEmailClicked. The three clicked views are held only by this binding, so unbind() can remove
 * their listeners after it clears the activity's two fields. unbind() throws if run a second time.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public final class StoreSettingActivity_ViewBinding implements Unbinder {
  private StoreSettingActivity target;

  private View manageOrderView;

  private View phoneView;

  private View emailView;

  public StoreSettingActivity_ViewBinding(StoreSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.webview_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // webview_toolbar must be an androidx Toolbar; a view of any other class fails the type check
    // and throws.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.webview_toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names only the method because this view has no activity field; it appears
    // only in the error raised for a missing tv_manage_order.
    view = Utils.findRequiredView(source, R.id.tv_manage_order, "method 'onClickManagerOrder'");
    manageOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickManagerOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onPhoneClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoneClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "method 'onEmailClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StoreSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mToolbar = null;

    // Removing each listener matters because the listeners reach the activity through the captured
    // constructor parameter, not through this.target.
    manageOrderView.setOnClickListener(null);
    manageOrderView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    emailView.setOnClickListener(null);
    emailView = null;
  }
}
