/*
 * Binds a view tree whose root is a LinearLayout, exposing a check box, a scroll view, four text
 * views and a nested header binding. Both inflate overloads build the
 * pairing_help_bottom_sheet_fragment layout and pass its root to bind. bind finds the children in
 * a fixed order, wraps the header include in a SaveCancelToolbarBinding partway through, and
 * throws on the first absent id. A returned instance therefore has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public final class LegalNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Held as a binding rather than a View, so code reaches the header's children through it.
   */
  @NonNull
  public final SaveCancelToolbarBinding headerInclude;

  @NonNull
  public final CustomTextView firstValueText;

  @NonNull
  public final CustomTextView secondValueText;

  @NonNull
  public final CustomTextView subtitleText;

  @NonNull
  public final CustomTextView titleText;

  private LegalNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull ScrollView scrollView,
      @NonNull SaveCancelToolbarBinding headerInclude, @NonNull CustomTextView firstValueText,
      @NonNull CustomTextView secondValueText, @NonNull CustomTextView subtitleText,
      @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.scrollView = scrollView;
    this.headerInclude = headerInclude;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LegalNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegalNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.pairing_help_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegalNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // check_box and scroll_view are checked first, so a tree missing both the check box and the
    // header reports check_box.
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The included header is found as a plain View and wrapped in its own SaveCancelToolbarBinding
      // before the remaining lookups run.
      id = R.id.header_include;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Anything SaveCancelToolbarBinding.bind throws is not caught here; it leaves this method
      // directly and bypasses the missing-view message below.
      SaveCancelToolbarBinding binding_headerInclude = SaveCancelToolbarBinding.bind(headerInclude);

      id = R.id.first_value_text;
      CustomTextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.second_value_text;
      CustomTextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The LinearLayout cast is the last check, so a root of another type passes all seven
      // lookups and then fails with ClassCastException.
      return new LegalNoticeBinding((LinearLayout) rootView, checkBox, scrollView,
          binding_headerInclude, firstValueText, secondValueText, subtitleText, titleText);
    }
    // The message carries the resource name of the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
