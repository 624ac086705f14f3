/*
 * Abstract data binding base for a layout with a ConstraintLayout root and one title text view.
 * Its static helpers attach a binding to a view tree that already exists rather than inflating new
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomTextView;

public abstract class ContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView titleText;

  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, CustomTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  /**
   * Despite its name, the parameter is an already-inflated view; this overload only supplies the
   * default binding component.
   */
  public static ContentBinding inflate(@NonNull View inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentBinding inflate(@NonNull View inflater, Object bindingComponent) {
    // Binds the given view as one fixed layout, so the view must have come from that layout.
    return (ContentBinding)ViewDataBinding.bind(bindingComponent, inflater, 2131558589);
  }
}
