/*
 * Holds two image views and a label found inside a FrameLayout root. Instances come only from
 * bind, reached directly or through the inflate methods. bind checks each child in order and
 * throws with the first missing one's name, so all three fields are non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconPairBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final CustomTextView labelText;

  private IconPairBinding(@NonNull FrameLayout rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull CustomTextView labelText) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconPairBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout parameters.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static IconPairBinding inflateWithParent(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root, not the parent; the parent must
    // be non-null when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(2131558759, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconPairBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that breaking out of this block leaves it on the missing
    // view; with second_icon absent, the exception names second_icon.
    missingId: {
      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.label_text;
      CustomTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new IconPairBinding((FrameLayout) rootView, firstIcon, secondIcon, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
