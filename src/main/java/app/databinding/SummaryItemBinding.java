/*
 * Holds typed references to the views of a layout whose LinearLayout root also serves as
 * layoutContainer. inflate() creates the tree and passes it to bind(). bind() finds the button,
 * detail layout and title by id and throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.views.CustomTextView;

public final class SummaryItemBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton button;

  /**
   * The same object as the root returned by getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final RelativeLayout detailLayout;

  @NonNull
  public final CustomTextView titleText;

  private SummaryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton button,
      @NonNull LinearLayout layoutContainer, @NonNull RelativeLayout detailLayout,
      @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.layoutContainer = layoutContainer;
    this.detailLayout = detailLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because the attach is done with addView
    // after inflating detached.
    View root = inflater.inflate(2131558741, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361998;
      ImageButton button = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Taken from rootView itself with no lookup, so it can never be the missing view. The cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutContainer = (LinearLayout) rootView;

      id = 2131363037;
      RelativeLayout detailLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = 2131363382;
      CustomTextView titleText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SummaryItemBinding((LinearLayout) rootView, button, layoutContainer, detailLayout,
          titleText);
    }
    // id holds the lookup that failed; the button is checked first, then the detail layout, then
    // the title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
