/*
 * Binds text_and_summary: a LinearLayout root with a title text and an included row wrapped in its
 * own ToolbarBinding. bind finds both by id and fails with a NullPointerException that names the
 * first one missing. inflate feeds the inflated root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextAndSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding, built in bind from the included row's root view.
   */
  @NonNull
  public final ToolbarBinding summaryRow;

  @NonNull
  public final TextView titleText;

  private TextAndSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ToolbarBinding summaryRow) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.summaryRow = summaryRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextAndSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextAndSummaryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. Attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.text_and_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextAndSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.summaryRow;
      // Looked up as a plain View; its own children are resolved by ToolbarBinding.bind on the
      // following line.
      View summaryRow = ViewBindings.findChildViewById(rootView, id);
      if (summaryRow == null) {
        break missingId;
      }
      ToolbarBinding binding_summaryRow = ToolbarBinding.bind(summaryRow);

      // Casts the root to LinearLayout; a root of another class throws ClassCastException.
      return new TextAndSummaryBinding((LinearLayout) rootView, titleText, binding_summaryRow);
    }
    // id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
