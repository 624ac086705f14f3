/*
 * Binds an EditDetailView's title, editable value and error text, and reports focus gains and
 * losses on the value field to onDetailValueChange. unbind clears the three fields and the focus
 * listener.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class EditDetailView_ViewBinding implements Unbinder {
  private EditDetailView target;

  private View viewDetailValue;

  public EditDetailView_ViewBinding(final EditDetailView target, View source) {
    this.target = target;

    View view;
    target.mDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'mDetailTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_detail_value, "field 'mDetailValue' and method 'onDetailValueChange'");
    target.mDetailValue = Utils.castView(view, R.id.et_detail_value, "field 'mDetailValue'", EditText.class);
    viewDetailValue = view;
    // Focus changes are not debounced. The callback receives its arguments in the order hasFocus,
    // view, which is the reverse of the listener's own signature.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focused, boolean hasFocus) {
        target.onDetailValueChange(hasFocus, focused);
      }
    });
    // The error view is found only by id and type and has no listener to detach later.
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mErrorView'", TextView.class);
  }

  @Override
  public void unbind() {
    EditDetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailTitle = null;
    target.mDetailValue = null;
    target.mErrorView = null;

    viewDetailValue.setOnFocusChangeListener(null);
    viewDetailValue = null;
  }
}
