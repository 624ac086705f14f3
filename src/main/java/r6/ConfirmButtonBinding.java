/*
 * Inflates or wraps the confirm_button layout and finds its two required children, keeping them
 * with the LinearLayout root; inflate hands its result to bind, which fails at once when either
 * child is absent.
 */
package r6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;

/**
 * View binding for confirm_button: the confirmation text and the check mark image.
 */
public final class ConfirmButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtViewConfirm;

  @NonNull
  public final ImageView imageCheck;

  private ConfirmButtonBinding(@NonNull LinearLayout rootView, @NonNull TextView txtViewConfirm,
      @NonNull ImageView imageCheck) {
    this.rootView = rootView;
    this.txtViewConfirm = txtViewConfirm;
    this.imageCheck = imageCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmButtonBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached and adding the root afterwards lets bind get the inflated root itself,
    // since inflating with attach returns the parent instead; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.confirm_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmButtonBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that the exception below names the view that was
    // actually missing.
    int id = R.id.tv_diabetes_type_confirm;
    TextView txtViewConfirm = ViewBindings.findChildViewById(rootView, id);
    if (txtViewConfirm != null) {
      id = R.id.imageView;
      ImageView imageCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageCheck != null) {
        // The cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ConfirmButtonBinding((LinearLayout) rootView, txtViewConfirm, imageCheck);
      }
    }
    // Reached only when one lookup returned null.
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
