/*
 * Binds the edit_field layout: bind finds an included toolbar layout and a CustomEditText, wraps
 * the include in its own ViewToolbarWithTitleBinding, and exposes both with the LinearLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomEditText;

public final class EditFieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final ViewToolbarWithTitleBinding includedLayout;

  /**
   * Parameter order differs from the field order, with includedLayout second and editText last.
   */
  private EditFieldBinding(@NonNull LinearLayout rootView, @NonNull ViewToolbarWithTitleBinding includedLayout,
      @NonNull CustomEditText editText) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.edit_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.included_layout;
      // Looked up as a plain View because it is the root of an include. Its inner views are bound
      // by ViewToolbarWithTitleBinding.bind.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // The nested binding is built before edit_text is looked up, so any exception from the
      // included layout's own lookups surfaces first, even when edit_text is also missing.
      ViewToolbarWithTitleBinding binding_includedLayout = ViewToolbarWithTitleBinding.bind(includedLayout);

      id = R.id.edit_text;
      CustomEditText editText = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new EditFieldBinding((LinearLayout) rootView, binding_includedLayout, editText);
    }
    // id still holds whichever lookup failed, so the message names either included_layout or
    // edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
