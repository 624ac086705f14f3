/*
 * Wraps a card layout of three required CustomTextViews under a LinearLayout root. inflateAttached
 * inflates the layout and passes the result to bind, which checks the ids in array order and
 * builds the binding only when all three are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

/**
 * View binding for card_text: a primary button text, a counter text and a secondary button text.
 */
public final class CardTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView firstText;

  @NonNull
  public final CustomTextView secondText;

  @NonNull
  public final CustomTextView thirdText;

  private CardTextBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView firstText,
      @NonNull CustomTextView secondText, @NonNull CustomTextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardTextBinding inflateAttached(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches, so a non-null parent only supplies layout params; attaching goes
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    // Array order fixes which view lands in which constructor argument, and the first missing id
    // stops the loop and is named in the exception.
    int[] ids = {R.id.first_text, R.id.second_text, R.id.third_text};
    CustomTextView[] views = new CustomTextView[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new CardTextBinding((LinearLayout) rootView, views[0], views[1], views[2]);
  }
}
