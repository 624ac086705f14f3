/*
 * Holds typed references to two icons and two text labels under an existing FrameLayout, so
 * callers can reach them without repeated id lookups. bind is the only way to get an instance: it
 * looks each child up in turn and either builds the object or throws, naming the first child it
 * could not find. There is no inflate here, so the caller must supply a view that is already
 * inflated.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final CustomTextView topLabel;

  @NonNull
  public final CustomTextView bottomLabel;

  /**
   * Private so that bind is the only source of instances, which means every public field is
   * non-null once an instance exists.
   */
  private IconTextCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull CustomTextView topLabel,
      @NonNull CustomTextView bottomLabel) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.topLabel = topLabel;
    this.bottomLabel = bottomLabel;
  }

  /**
   * Narrows the interface's View return type to FrameLayout, the same object that bind cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextCellBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.topLabel;
      CustomTextView topLabel = ViewBindings.findChildViewById(rootView, id);
      if (topLabel == null) {
        break missingId;
      }

      id = R.id.bottomLabel;
      CustomTextView bottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (bottomLabel == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four children are found, so a root of another
      // type passes every check and then fails with ClassCastException.
      return new IconTextCellBinding((FrameLayout) rootView, leftIcon, rightIcon, topLabel,
          bottomLabel);
    }
    // Example: if both icons are found but topLabel is absent, id still holds R.id.topLabel here,
    // so the message names that entry even when bottomLabel is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
