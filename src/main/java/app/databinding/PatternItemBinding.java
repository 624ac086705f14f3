/*
 * Turns an inflated pattern_item layout into one object whose final fields hold its child views.
 * inflate builds the layout from R.layout.pattern_item, adds it to the parent only if asked, and
 * passes the root to bind. bind looks up each required child by id and either builds the binding
 * through the private constructor or throws, naming the first id it could not find. Callers then
 * reach the root through getRoot and the children through the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.PatternsCountTextView;

/**
 * Instances are made only by bind, so every field of a returned binding has already passed its
 * null check.
 */
public final class PatternItemBinding implements ViewBinding {
  /**
   * The root that bind was given, which must be a LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout patternRow1;

  @NonNull
  public final LinearLayout patternRow2;

  @NonNull
  public final LinearLayout patternRow3;

  @NonNull
  public final LinearLayout patternRow4;

  /**
   * bind does not look this up by id: it is the same object as rootView, so changes made through
   * either reference act on one view.
   */
  @NonNull
  public final LinearLayout patternRow5;

  /**
   * toggle1 to toggle4 hold the views with ids tb_more, tb_home, tb_logbook and tb_patterns, in
   * that order, so the number in a field name does not follow the id name.
   */
  @NonNull
  public final ToggleButton toggle1;

  @NonNull
  public final ToggleButton toggle2;

  @NonNull
  public final ToggleButton toggle3;

  @NonNull
  public final ToggleButton toggle4;

  @NonNull
  public final PatternsCountTextView patternCount;

  /**
   * Only stores references; every lookup and null check happens in bind before this runs.
   */
  private PatternItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull LinearLayout patternRow1,
      @NonNull LinearLayout patternRow2, @NonNull LinearLayout patternRow3,
      @NonNull LinearLayout patternRow4, @NonNull LinearLayout patternRow5,
      @NonNull ToggleButton toggle1, @NonNull ToggleButton toggle2, @NonNull ToggleButton toggle3,
      @NonNull ToggleButton toggle4, @NonNull PatternsCountTextView patternCount) {
    this.rootView = rootView;
    this.container = container;
    this.patternRow1 = patternRow1;
    this.patternRow2 = patternRow2;
    this.patternRow3 = patternRow3;
    this.patternRow4 = patternRow4;
    this.patternRow5 = patternRow5;
    this.toggle1 = toggle1;
    this.toggle2 = toggle2;
    this.toggle3 = toggle3;
    this.toggle4 = toggle4;
    this.patternCount = patternCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatternItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, while parent still
    // supplies layout params; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.pattern_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatternItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    // A break skips the return and lands on the throw below, with id still holding the id of the
    // lookup that failed. For example, if container and patternRow1 are found but patternRow2 is
    // not, id is R.id.patternRow2 and the message names that resource.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.patternRow1;
      LinearLayout patternRow1 = ViewBindings.findChildViewById(rootView, id);
      if (patternRow1 == null) {
        break missingId;
      }

      id = R.id.patternRow2;
      LinearLayout patternRow2 = ViewBindings.findChildViewById(rootView, id);
      if (patternRow2 == null) {
        break missingId;
      }

      id = R.id.patternRow3;
      LinearLayout patternRow3 = ViewBindings.findChildViewById(rootView, id);
      if (patternRow3 == null) {
        break missingId;
      }

      id = R.id.patternRow4;
      LinearLayout patternRow4 = ViewBindings.findChildViewById(rootView, id);
      if (patternRow4 == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout patternRow5 = (LinearLayout) rootView;

      id = R.id.tb_more;
      ToggleButton toggle1 = ViewBindings.findChildViewById(rootView, id);
      if (toggle1 == null) {
        break missingId;
      }

      id = R.id.tb_home;
      ToggleButton toggle2 = ViewBindings.findChildViewById(rootView, id);
      if (toggle2 == null) {
        break missingId;
      }

      id = R.id.tb_logbook;
      ToggleButton toggle3 = ViewBindings.findChildViewById(rootView, id);
      if (toggle3 == null) {
        break missingId;
      }

      id = R.id.tb_patterns;
      ToggleButton toggle4 = ViewBindings.findChildViewById(rootView, id);
      if (toggle4 == null) {
        break missingId;
      }

      id = R.id.pattern_count;
      PatternsCountTextView patternCount = ViewBindings.findChildViewById(rootView, id);
      if (patternCount == null) {
        break missingId;
      }

      return new PatternItemBinding((LinearLayout) rootView, container, patternRow1, patternRow2,
          patternRow3, patternRow4, patternRow5, toggle1, toggle2, toggle3, toggle4, patternCount);
    }
    // getResourceName turns the numeric id into its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
