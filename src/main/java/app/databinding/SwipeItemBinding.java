/*
 * Builds a view binding for a swipeable row whose root is a SwipeHolder holding five text views.
 * inflate creates the row and optionally adds it to a parent. bind then resolves item_first_text
 * through item_fifth_text in that order and throws a NullPointerException naming the first one
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.swipedelete.SwipeHolder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeItemBinding implements ViewBinding {
  @NonNull
  private final SwipeHolder rootView;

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

  private SwipeItemBinding(@NonNull SwipeHolder rootView, @NonNull CustomTextView firstText,
      @NonNull CustomTextView secondText, @NonNull CustomTextView thirdText,
      @NonNull CustomTextView fourthText, @NonNull CustomTextView fifthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  @Override
  @NonNull
  public SwipeHolder getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only when asked, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.swipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child and reports the first one that is missing.
    int id;
    // If item_third_text is missing, the first two lookups succeed, id is left at item_third_text,
    // and the block exits before the fourth and fifth lookups.
    missingId: {
      id = R.id.item_first_text;
      CustomTextView firstText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.item_first_text);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.item_second_text;
      CustomTextView secondText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.item_second_text);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.item_third_text;
      CustomTextView thirdText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.item_third_text);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.item_fourth_text;
      CustomTextView fourthText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.item_fourth_text);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.item_fifth_text;
      CustomTextView fifthText = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.item_fifth_text);
      if (fifthText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a SwipeHolder.
      return new SwipeItemBinding((SwipeHolder) rootView, firstText, secondText, thirdText,
          fourthText, fifthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
