/*
 * Gives typed access to a LinearLayout-rooted screen with an EventActionBar, a RecyclerView and
 * title, subtitle and footer text views. inflate builds the layout and delegates to bind, which
 * finds the five children in order. bind then either returns a new instance or throws a
 * NullPointerException naming the first absent id. The fields are final and set once, so a binding
 * always reflects the view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventActionBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReadingsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventActionBar actionBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView footerText;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private ReadingsListBinding(@NonNull final LinearLayout rootView,
      @NonNull final EventActionBar actionBar, @NonNull final RecyclerView recyclerView,
      @NonNull final CustomTextView titleText, @NonNull final CustomTextView subtitleText,
      @NonNull final CustomTextView footerText) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingsListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached, so bind receives the layout's
    // own root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(2131558547, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingsListBinding bind(@NonNull View rootView) {
    int id;
    // Looks up the action bar, then the list, then the three texts. If the action bar is missing,
    // the later views are never searched and id still holds the action bar's id for the message.
    missingId: {
      id = 2131362980;
      EventActionBar actionBar = (EventActionBar) ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = 2131363057;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363564;
      CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363567;
      CustomTextView subtitleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363598;
      CustomTextView footerText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ReadingsListBinding((LinearLayout) rootView, actionBar, recyclerView, titleText,
          subtitleText, footerText);
    }
    // Reached only when a lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
