/*
 * Holds direct references to the seven views of one layout rooted in a RelativeLayout, so callers
 * reach them without repeated lookups. inflate and inflateWithParent both create the layout and
 * end in bind, and bind can also wrap a view tree that already exists. bind looks up each required
 * child once. It either builds the immutable holder or throws naming the first child it could not
 * find, so every public field of a built instance is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.A1cActionBar;
import com.fenvevik.reveal.views.AddA1cView;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class A1cEntryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final A1cActionBar actionBar;

  @NonNull
  public final AddA1cView addA1c;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  private A1cEntryBinding(@NonNull RelativeLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull A1cActionBar actionBar, @NonNull AddA1cView addA1c, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull CustomTextView titleText,
      @NonNull CustomTextView subtitleText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.actionBar = actionBar;
    this.addA1c = addA1c;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A1cEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root stays detached and gets no layout parameters from any parent.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static A1cEntryBinding inflateWithParent(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout's own root rather than the
    // parent, which is the view bind must receive.
    View root = inflater.inflate(2131558525, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; parent must be non-null whenever attachToParent is true,
      // or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static A1cEntryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block at the first null leaves
    // id on that view for the message below. Lookups run in field order, so if both the scroll
    // view and the action bar are absent, the message names the scroll view.
    missingId: {
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131361813;
      A1cActionBar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.add_a1c;
      AddA1cView addA1c = ViewBindings.findChildViewById(rootView, id);
      if (addA1c == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131363426;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363427;
      CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException for any other
      // root type.
      return new A1cEntryBinding((RelativeLayout) rootView, scrollView, actionBar, addA1c,
          leftIcon, rightIcon, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
