/*
 * Binds a layout whose root is a ConstraintLayout to typed references for nine of its descendant
 * views, including a CountryView, a LogoView and two divider views. Both inflate overloads turn
 * the layout resource into a view tree and hand its root to bind. Bind looks up each required
 * child by id and builds the holder only if every lookup succeeds. The holder keeps no other
 * state, and its final fields are set once in the private constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.models.CountryView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

public final class CountryLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CountryView countryView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LogoView logoView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final CustomTextView nameText;

  @NonNull
  public final CustomTextView subtitleText;

  /**
   * Reached only from bind after every view has been found, so no field here is null even though
   * nothing is checked.
   */
  private CountryLogoBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView,
      @NonNull CountryView countryView, @NonNull LinearLayout contentLayout,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull LogoView logoView,
      @NonNull ImageView logoImage, @NonNull CustomTextView nameText,
      @NonNull CustomTextView subtitleText) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.countryView = countryView;
    this.contentLayout = contentLayout;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.logoView = logoView;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryLogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryLogoBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned view is the layout root rather than the
    // parent. Attaching is done by hand afterwards, so when attachToParent is true the parent must
    // be non-null.
    View root = inflater.inflate(2131558443, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryLogoBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this labeled
    // block. Code after the block therefore sees the id of the first missing view in lookup order,
    // which is ascending id order rather than field order.
    missingId: {
      id = 2131362169;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362186;
      CountryView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = 2131362580;
      LogoView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = 2131362591;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131362694;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131363721;
      CustomTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131363782;
      CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363835;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = 2131363836;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      // The cast assumes the bound root is a ConstraintLayout; any other root type raises
      // ClassCastException here, after all nine children were found.
      return new CountryLogoBinding((ConstraintLayout) rootView, scrollView, countryView,
          contentLayout, dividerBottom, dividerTop, logoView, logoImage, nameText, subtitleText);
    }
    // Resolves the numeric id to its resource name so the exception message names the view instead
    // of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
