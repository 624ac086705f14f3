/*
 * Wraps a single view as a ViewBinding. bind rejects null and uses the same view as both root and
 * content, so there is no child lookup.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View contentView;

  private SingleViewBinding(@NonNull final View rootView, @NonNull final View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleViewBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleViewBinding(rootView, rootView);
  }
}
