/*
 * Builds a view binding for a scrolling dialog with two buttons and six text views under a
 * ScrollView root. inflate creates the layout, optionally adds it to a parent, and passes it to
 * bind. bind looks up all eight children in a fixed order and throws a NullPointerException naming
 * the first one missing; it builds the binding only when every child is found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButtonView cancelButton;

  @NonNull
  public final CustomButtonView confirmButton;

  @NonNull
  public final CustomTextView firstText;

  @NonNull
  public final CustomTextView secondText;

  @NonNull
  public final CustomTextView thirdText;

  @NonNull
  public final CustomTextView fourthText;

  @NonNull
  public final CustomTextView fifthText;

  @NonNull
  public final CustomTextView sixthText;

  private ScrollDialogBinding(@NonNull ScrollView rootView, @NonNull CustomButtonView cancelButton,
      @NonNull CustomButtonView confirmButton, @NonNull CustomTextView firstText,
      @NonNull CustomTextView secondText, @NonNull CustomTextView thirdText,
      @NonNull CustomTextView fourthText, @NonNull CustomTextView fifthText,
      @NonNull CustomTextView sixthText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that need a parent are not turned into layout
    // params. The caller must supply them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view manually, so a null parent is valid only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.scroll_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child and reports the first one that is missing.
    int id;
    // The lookup order decides which id is reported. If both confirm_button and sixth_text are
    // missing, confirm_button is named, and the later children are never looked up.
    missingId: {
      id = R.id.cancel_button;
      CustomButtonView cancelButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, R.id.cancel_button);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      CustomButtonView confirmButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, R.id.confirm_button);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.first_text;
      CustomTextView firstText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.first_text);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      CustomTextView secondText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.second_text);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      CustomTextView thirdText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.third_text);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      CustomTextView fourthText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.fourth_text);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      CustomTextView fifthText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.fifth_text);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      CustomTextView sixthText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.sixth_text);
      if (sixthText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new ScrollDialogBinding((ScrollView) rootView, cancelButton, confirmButton, firstText,
          secondText, thirdText, fourthText, fifthText, sixthText);
    }
    // Resources.getResourceName returns the full package:type/entry name, so the message
    // identifies exactly which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
