/*
 * Binds a layout that holds an OTTimeSetterView and an included table-rows layout. The root of the
 * included layout is passed to TableRowsBinding.bind, and the result exposes both.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.views.OTTimeSetterView;

public final class TimeSetterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OTTimeSetterView timeSetter;

  /**
   * This is separate from timeSetter above: the nested binding has its own timeSetter field, a
   * LinearLayout inside the table rows.
   */
  @NonNull
  public final TableRowsBinding includedBinding;

  private TimeSetterBinding(@NonNull LinearLayout rootView,
      @NonNull OTTimeSetterView timeSetter, @NonNull TableRowsBinding includedBinding) {
    this.rootView = rootView;
    this.timeSetter = timeSetter;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSetterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362907;
      OTTimeSetterView timeSetter = (OTTimeSetterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeSetter == null) {
        break missingId;
      }
      id = 2131363221;
      // This view is found by the include's id. It must be the root of the table-rows layout,
      // because TableRowsBinding.bind uses it as both the root and row1.
      View includedBinding = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // If any view inside the table rows is missing, the nested bind throws and names that view's
      // id, not one of the ids used here.
      TableRowsBinding includedBinding_ = TableRowsBinding.bind(includedBinding);
      return new TimeSetterBinding((LinearLayout) rootView, timeSetter, includedBinding_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
