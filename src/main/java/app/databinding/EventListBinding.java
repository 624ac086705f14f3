/*
 * Holds references to an event action bar, a list view and a header text inside a LinearLayout
 * root. inflate and inflateWithParent create the layout and pass it to bind. bind looks up the
 * three children once and throws, naming the first missing one, if any is absent, so a built
 * instance never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventActionBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventListBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EventActionBar eventBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView headerText;

  private EventListBinding(@NonNull LinearLayout rootView, @NonNull EventActionBar eventBar,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView headerText) {
    this.rootView = rootView;
    this.eventBar = eventBar;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and receives no parent layout parameters.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static EventListBinding inflateWithParent(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, which bind needs; attachment
    // happens by hand below and requires a non-null parent.
    View root = inflater.inflate(2131558524, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventListBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the exception after this block names the first view
    // found missing; if only the recycler view is absent, its resource name appears in the
    // message.
    missingId: {
      id = 2131361816;
      EventActionBar eventBar = ViewBindings.findChildViewById(rootView, id);
      if (eventBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.header_text;
      CustomTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new EventListBinding((LinearLayout) rootView, eventBar, recyclerView, headerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
