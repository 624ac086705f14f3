/*
 * Holds typed references to a Lottie animation view and a text label from one layout, and inflates
 * that layout through the data-binding machinery. Both inflate overloads end in
 * ViewDataBinding.inflateInternal, and the one-argument form supplies the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvevik.reveal.views.CustomTextView;

public abstract class AnimationLabelBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final CustomTextView labelText;

  protected AnimationLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, CustomTextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.labelText = labelText;
  }

  @NonNull
  public static AnimationLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  
  @Deprecated
  @NonNull
  public static AnimationLabelBinding inflate(@NonNull LayoutInflater inflater,
      Object bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
    // itself.
    return ViewDataBinding.inflateInternal(inflater, 2131558488, null, false, bindingComponent);
  }
}
