/*
 * Holds typed references to the views of a layout with a LinearLayout root: two RelativeLayouts,
 * four text views and a divider. inflate() creates the tree and passes it to bind(), which finds
 * each child by id in a fixed order. The binding is built only if all seven children exist;
 * otherwise a NullPointerException carries the resource name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.views.CustomTextView;

public final class ReadingDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final CustomTextView firstText;

  @NonNull
  public final CustomTextView secondText;

  @NonNull
  public final CustomTextView thirdText;

  @NonNull
  public final CustomTextView fourthText;

  /**
   * Typed only as View, so bind() accepts any view class under that id.
   */
  @NonNull
  public final View divider;

  private ReadingDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerLayout, @NonNull RelativeLayout footerLayout,
      @NonNull CustomTextView firstText, @NonNull CustomTextView secondText,
      @NonNull CustomTextView thirdText, @NonNull CustomTextView fourthText,
      @NonNull View divider) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReadingDetailBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind() sees one root either way. parent must be non-null when
    // attachToParent is true, since addView is called on it. This class has no single-argument
    // inflate.
    View root = inflater.inflate(2131558742, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReadingDetailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and leaves id at the failed lookup,
    // which the code after the block reports.
    missingId: {
      id = 2131363015;
      RelativeLayout headerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131363026;
      RelativeLayout footerLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131363371;
      CustomTextView firstText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131363392;
      CustomTextView secondText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131363580;
      CustomTextView thirdText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131363620;
      CustomTextView fourthText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131363849;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if the layout root is another
      // type.
      return new ReadingDetailBinding((LinearLayout) rootView, headerLayout, footerLayout, firstText,
          secondText, thirdText, fourthText, divider);
    }
    // The message uses the resource name in package:type/entry form rather than the number; an id
    // without a name makes getResourceName throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
