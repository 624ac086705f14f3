/*
 * Holds an icon, two text views and the LinearLayout root for one layout. inflateWithParent
 * inflates the layout and forwards it to bind, and bind is the only way an instance is built. bind
 * looks up the children in order and throws with the first missing one's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserDetailViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  private UserDetailViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull LinearLayout container, @NonNull CustomTextView titleText,
      @NonNull CustomTextView subtitleText) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailViewBinding inflateWithParent(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root; when attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(2131558814, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id of the lookup in progress, so breaking out leaves it on the missing view for
    // the exception message.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // container is the root itself, not a child, because findChildViewById searches only below
      // the root; container and rootView therefore end up as the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = 2131363769;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363770;
      CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The casts throw ClassCastException unless the root is a LinearLayout.
      return new UserDetailViewBinding((LinearLayout) rootView, icon, container, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
