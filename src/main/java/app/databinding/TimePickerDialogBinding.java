/*
 * View binding for a RelativeLayout-rooted layout holding a NumberPicker, a value label and a unit
 * label. bind finds each child by id in a fixed order. If one is absent, it throws a
 * NullPointerException carrying that id's resource name; only the three-argument inflate is
 * offered.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.reveal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final TextView unitLabel;

  private TimePickerDialogBinding(@NonNull RelativeLayout rootView, @NonNull NumberPicker picker,
      @NonNull TextView valueLabel, @NonNull TextView unitLabel) {
    this.rootView = rootView;
    this.picker = picker;
    this.valueLabel = valueLabel;
    this.unitLabel = unitLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflating with attach false, so passing true with
    // a null parent fails in addView.
    View root = inflater.inflate(2131558545, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so when a lookup returns null and the block is left, id
    // still holds the id that failed.
    missingId: {
      id = R.id.number_picker;
      NumberPicker picker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.value_label;
      TextView valueLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueLabel == null) {
        break missingId;
      }

      id = R.id.unit_label;
      TextView unitLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unitLabel == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top view is
      // of another type.
      return new TimePickerDialogBinding((RelativeLayout) rootView, picker, valueLabel, unitLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
