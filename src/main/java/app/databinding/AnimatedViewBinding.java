/*
 * Declares the data-binding contract for the animated_view layout. It holds the Lottie view and
 * the InfoCard model, and a subclass supplies setViewModel and the binding logic. The two inflate
 * methods differ only in which binding component they pass; the shorter one uses the library
 * default.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;

import app.model.InfoCard;

/**
 * Binding for a layout holding a Lottie animation view.
 */
public abstract class AnimatedViewBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView animationView;

  /**
   * Model read on each binding pass; it stays null until setViewModel stores one.
   */
  protected InfoCard mViewModel;

  protected AnimatedViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.airbnb.lottie.LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
  }

  public abstract void setViewModel(InfoCard viewModel);

  @NonNull
  public static AnimatedViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AnimatedViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // Inflation and creation of the binding object for R.layout.animated_view are handed to
    // ViewDataBinding.inflateInternal.
    return ViewDataBinding.inflateInternal(inflater, R.layout.animated_view, parent, attachToParent, component);
  }
}
