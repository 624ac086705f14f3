/*
 * Wraps a layout whose root is a ScrollView, giving non-null access to its three detail views,
 * bubble view, two spacers and eight labels. inflate builds the view tree from a layout resource
 * and passes the root to bind. bind resolves each child by id in a fixed order, then either
 * returns a complete binding or throws an exception naming the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogbookBubbleView;
import com.fenvevik.reveal.views.LogbookOtherDetails;

public final class LogbookDetailsBinding implements ViewBinding {
  /**
   * Private; callers get it as a ScrollView through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LogbookBubbleView bubbleView;

  @NonNull
  public final LogbookOtherDetails detailsOne;

  @NonNull
  public final LogbookOtherDetails detailsThree;

  @NonNull
  public final LogbookOtherDetails detailsTwo;

  @NonNull
  public final CustomTextView labelEight;

  @NonNull
  public final CustomTextView labelFive;

  @NonNull
  public final CustomTextView labelFour;

  @NonNull
  public final CustomTextView labelOne;

  @NonNull
  public final CustomTextView labelSeven;

  @NonNull
  public final CustomTextView labelSix;

  @NonNull
  public final CustomTextView labelThree;

  @NonNull
  public final CustomTextView labelTwo;

  @NonNull
  public final Space spacerOne;

  @NonNull
  public final Space spacerTwo;

  /**
   * The arguments are positional. The call in bind lists them in this same order, which puts the
   * detail views, bubble view and spacers ahead of the labels, so both must change together.
   */
  private LogbookDetailsBinding(@NonNull ScrollView rootView,
      @NonNull LogbookOtherDetails detailsOne, @NonNull LogbookOtherDetails detailsThree,
      @NonNull LogbookOtherDetails detailsTwo, @NonNull LogbookBubbleView bubbleView,
      @NonNull Space spacerOne, @NonNull Space spacerTwo,
      @NonNull CustomTextView labelEight, @NonNull CustomTextView labelFive,
      @NonNull CustomTextView labelFour, @NonNull CustomTextView labelOne,
      @NonNull CustomTextView labelSeven, @NonNull CustomTextView labelSix,
      @NonNull CustomTextView labelThree, @NonNull CustomTextView labelTwo) {
    this.rootView = rootView;
    this.bubbleView = bubbleView;
    this.detailsOne = detailsOne;
    this.detailsThree = detailsThree;
    this.detailsTwo = detailsTwo;
    this.labelEight = labelEight;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelSeven = labelSeven;
    this.labelSix = labelSix;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.spacerOne = spacerOne;
    this.spacerTwo = spacerTwo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This three-argument inflate is the only one here. Passing attachToParent true needs a non-null
   * parent, because addView is called on it after inflating with attachToRoot false.
   */
  @NonNull
  public static LogbookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still supplies layout params for the root even when it is not attached.
    View root = inflater.inflate(2131558787, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogbookDetailsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path below can report whichever lookup failed.
    int id;
    missingId: {
      // Example: if the three detail views are found but the bubble view is not, id is left at the
      // fourth value when the block exits, and the exception names that resource.
      id = 2131362639;
      LogbookOtherDetails detailsOne = ViewBindings.findChildViewById(rootView, id);
      if (detailsOne == null) {
        break missingId;
      }

      id = 2131362640;
      LogbookOtherDetails detailsThree = ViewBindings.findChildViewById(rootView, id);
      if (detailsThree == null) {
        break missingId;
      }

      id = 2131362641;
      LogbookOtherDetails detailsTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailsTwo == null) {
        break missingId;
      }

      id = 2131362642;
      // The bubble view is checked before any label, so a layout missing both reports the bubble
      // view.
      LogbookBubbleView bubbleView = ViewBindings.findChildViewById(rootView, id);
      if (bubbleView == null) {
        break missingId;
      }

      id = 2131363139;
      Space spacerOne = ViewBindings.findChildViewById(rootView, id);
      if (spacerOne == null) {
        break missingId;
      }

      id = 2131363140;
      Space spacerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spacerTwo == null) {
        break missingId;
      }

      id = 2131363551;
      CustomTextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = 2131363552;
      CustomTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = 2131363553;
      CustomTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131363554;
      CustomTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131363555;
      CustomTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = 2131363556;
      CustomTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = 2131363557;
      CustomTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131363558;
      CustomTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView, matching the field type and getRoot.
      return new LogbookDetailsBinding((ScrollView) rootView, detailsOne, detailsThree,
          detailsTwo, bubbleView, spacerOne, spacerTwo, labelEight, labelFive, labelFour,
          labelOne, labelSeven, labelSix, labelThree, labelTwo);
    }
    // Reached only when a lookup returned null; the numeric id is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
