/*
 * Finds three required child views of the toolbar row layout and wraps them with its LinearLayout
 * root. inflate builds the layout, using parent only for layout parameters, and attaches it when
 * asked; bind then looks up the views. A missing view fails with its resource name, and a root
 * that is not a LinearLayout fails on the cast.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;

public final class ToolbarRowBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  private ToolbarRowBinding(@NonNull LinearLayout root, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView) {
    this.root = root;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflating with attachToRoot false lets parent supply layout parameters without adding the
   * view. addView then attaches it only when attachToParent is true, which needs a non-null
   * parent.
   */
  @NonNull
  public static ToolbarRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_row, parent, false);
    if(attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks row_left, row_right and row_top in that order. The first absent id is kept in id and
   * named in the exception, so a layout lacking row_right reports that id even if row_top is also
   * absent.
   */
  @NonNull
  public static ToolbarRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.row_left;
      View firstView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.row_right;
      View secondView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.row_top;
      View thirdView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException.
      return new ToolbarRowBinding((LinearLayout) rootView, firstView, secondView, thirdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
