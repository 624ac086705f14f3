/*
 * Abstract data-binding base that passes the binding component, root view and local field count to
 * ViewDataBinding, and keeps one caption text view for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomTextView;

public abstract class BaseTextBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView captionText;

  protected BaseTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.captionText = captionText;
  }
}
