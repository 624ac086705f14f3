/*
 * View binding for a LinearLayout-rooted layout with a TimePicker and two text labels. inflate
 * builds the tree and bind resolves the three required children by id. It returns typed fields or
 * throws a NullPointerException that names the first child not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.reveal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TimePicker picker;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final TextView unitLabel;

  private TimePickerBinding(@NonNull LinearLayout rootView, @NonNull TimePicker picker,
      @NonNull TextView valueLabel, @NonNull TextView unitLabel) {
    this.rootView = rootView;
    this.picker = picker;
    this.valueLabel = valueLabel;
    this.unitLabel = unitLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131558546, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as picker, value label, unit label; id keeps the last id tried, so after a break
    // it names the missing view.
    missingId: {
      id = R.id.time_picker;
      TimePicker picker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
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

      // The root cast expects a LinearLayout at the top of the layout; any other root type throws
      // ClassCastException.
      return new TimePickerBinding((LinearLayout) rootView, picker, valueLabel, unitLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
