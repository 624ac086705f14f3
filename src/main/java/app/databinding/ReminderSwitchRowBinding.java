/*
 * Holds typed references to a switch and its label inside a RelativeLayout row. Only bind is
 * offered, so callers inflate the row elsewhere and pass its root in; a missing view throws with
 * its resource name.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;

public final class ReminderSwitchRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView labelText;

  @NonNull
  public final SwitchCompat toggle;

  private ReminderSwitchRowBinding(@NonNull RelativeLayout rootView, @NonNull CustomTextView labelText,
      @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReminderSwitchRowBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // The switch is looked up before the label, so if both are absent the switch's id is the one
    // reported.
    missingId: {
      id = 2131363186;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131363750;
      CustomTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new ReminderSwitchRowBinding((RelativeLayout) rootView, labelText, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
