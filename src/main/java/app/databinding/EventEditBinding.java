/*
 * Holds typed references to the views of an event-editing layout whose root is a LinearLayout: an
 * action button, a value input, an icon, a status icon, a range layout, and label, min, max and
 * unit texts. inflate builds the view tree and hands its root to bind. bind looks up each required
 * child by id and either returns a binding with every reference set or throws, naming the first id
 * it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventValueEditText;

public final class EventEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatImageView statusIcon;

  @NonNull
  public final CustomTextView labelText;

  @NonNull
  public final CustomTextView maxValueText;

  @NonNull
  public final CustomTextView minValueText;

  @NonNull
  public final LinearLayout rangeLayout;

  @NonNull
  public final CustomTextView unitText;

  @NonNull
  public final EventValueEditText valueInput;

  /**
   * Parameters follow the lookup order in bind, not the field order; each argument is stored in
   * the field of the same name.
   */
  private EventEditBinding(@NonNull LinearLayout rootView, @NonNull CustomButtonView actionButton,
      @NonNull EventValueEditText valueInput, @NonNull ImageView iconView,
      @NonNull AppCompatImageView statusIcon, @NonNull LinearLayout rangeLayout,
      @NonNull CustomTextView labelText, @NonNull CustomTextView maxValueText,
      @NonNull CustomTextView minValueText, @NonNull CustomTextView unitText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.statusIcon = statusIcon;
    this.labelText = labelText;
    this.maxValueText = maxValueText;
    this.minValueText = minValueText;
    this.rangeLayout = rangeLayout;
    this.unitText = unitText;
    this.valueInput = valueInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventEditBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the layout's own root comes back to be bound,
    // while a non-null parent still supplies the root's layout params. The view is then added by
    // hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131558744, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so on a break id still holds the one that failed.
      id = R.id.actionButton;
      CustomButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.valueInput;
      EventValueEditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      // iconView is resolved from R.id.iconImage.
      id = R.id.iconImage;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.rangeLayout;
      LinearLayout rangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rangeLayout == null) {
        break missingId;
      }

      id = R.id.eventLabel;
      CustomTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.maxText;
      CustomTextView maxValueText = ViewBindings.findChildViewById(rootView, id);
      if (maxValueText == null) {
        break missingId;
      }

      id = R.id.minText;
      CustomTextView minValueText = ViewBindings.findChildViewById(rootView, id);
      if (minValueText == null) {
        break missingId;
      }

      id = R.id.unitText;
      CustomTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EventEditBinding((LinearLayout) rootView, actionButton, valueInput, iconView,
          statusIcon, rangeLayout, labelText, maxValueText, minValueText, unitText);
    }
    // This point is reached only through a break. getResourceName turns the failing id into its
    // full resource name for the message, so no binding is ever built with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
