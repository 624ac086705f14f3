/*
 * Gives typed access to a ScrollView-rooted layout built from two included layouts and a list: a
 * reminder-switch row, a toolbar header and a RecyclerView. bind resolves them in that order. Each
 * include's root is found by id and handed to its own binding's bind, which checks that layout's
 * internal views. A missing view anywhere ends the lookup with a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollToolbarListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ReminderSwitchRowBinding toolbar;

  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final RecyclerView list;

  private ScrollToolbarListBinding(@NonNull final ScrollView rootView,
      @NonNull final ReminderSwitchRowBinding toolbar, @NonNull final ToolbarBinding header,
      @NonNull final RecyclerView list) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.header = header;
    this.list = list;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollToolbarListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558478, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollToolbarListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362989;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The row is bound before the header is looked up, so a fault inside the row layout throws
      // from ReminderSwitchRowBinding.bind and the header is never checked.
      ReminderSwitchRowBinding binding_toolbar = ReminderSwitchRowBinding.bind(toolbar);

      id = 2131362990;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = 2131363058;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ScrollToolbarListBinding((ScrollView) rootView, binding_toolbar, binding_header,
          list);
    }
    // id holds the last id tried in this method, which names the missing include root or list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
