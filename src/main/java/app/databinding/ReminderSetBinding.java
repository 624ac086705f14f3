/*
 * Binds a LinearLayout-rooted layout holding an edit field, action and error text, an IU label and
 * an included toolbar. The toolbar is not stored as a plain view: bind finds its root, passes it
 * to ViewToolbarWithTitleBinding.bind and keeps the resulting nested binding. Any absent view
 * stops binding with an exception naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomEditText;
import com.fenvevik.reveal.views.CustomTextView;

public final class ReminderSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView actionText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final CustomEditText inputField;

  @NonNull
  public final TextView iuText;

  @NonNull
  public final ViewToolbarWithTitleBinding toolbar;

  private ReminderSetBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView actionText,
      @NonNull TextView errorText, @NonNull CustomEditText inputField, @NonNull TextView iuText,
      @NonNull ViewToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.errorText = errorText;
    this.inputField = inputField;
    this.iuText = iuText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReminderSetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens below so bind
    // always gets the inflated root, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131558482, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReminderSetBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run as edit field, toolbar, action text, error text, then IU text; the first null
    // decides which id is reported.
    missingId: {
      id = 2131362319;
      CustomEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131363103;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar root is found, before the remaining
      // views are checked, so its own work runs even if a later view of this layout is missing.
      ViewToolbarWithTitleBinding binding_toolbar = ViewToolbarWithTitleBinding.bind(toolbar);

      id = 2131363696;
      CustomTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131363705;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = 2131363706;
      TextView iuText = ViewBindings.findChildViewById(rootView, id);
      if (iuText == null) {
        break missingId;
      }

      // Constructor order differs from lookup order, so the arguments are matched by name, with
      // the root cast to LinearLayout.
      return new ReminderSetBinding((LinearLayout) rootView, actionText, errorText, inputField,
          iuText, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
