/*
 * Gives typed access to a ScrollView-rooted layout that includes a toolbar layout, plus a
 * RecyclerView and an empty-state text. bind finds the include's root by id and binds it with
 * ToolbarBinding, which checks the header's own children. A failure inside the header therefore
 * surfaces from ToolbarBinding.bind before the list is looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollHeaderListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView emptyText;

  private ScrollHeaderListBinding(@NonNull final ScrollView rootView,
      @NonNull final ToolbarBinding header, @NonNull final RecyclerView recyclerView,
      @NonNull final CustomTextView emptyText) {
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollHeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is this layout's root, which bind casts
    // to ScrollView.
    View root = inflater.inflate(2131558438, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollHeaderListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362085;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Nested binding: the found include root becomes the root of a ToolbarBinding, which runs
      // its own required-view checks.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = 2131363047;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363635;
      CustomTextView emptyText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ScrollHeaderListBinding((ScrollView) rootView, binding_header, recyclerView,
          emptyText);
    }
    // id names only a lookup that failed in this method; failures inside the header throw from
    // ToolbarBinding instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
