/*
 * Holds typed references to the views of a scrolling content layout with a title, six containers,
 * three text views and an included toolbar section, and builds them from a view tree. inflate
 * creates the tree, optionally attaches it, and hands it to bind. bind looks up each required
 * child by id and throws a NullPointerException naming the first id it cannot find. The
 * constructor only stores references, so a binding exists only when every view was found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final LinearLayout fourthContainer;

  @NonNull
  public final LinearLayout fifthContainer;

  @NonNull
  public final LinearLayout sixthContainer;

  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final ScrollView contentScroll;

  /**
   * Holds the binding of the included layout, not its root view, so that layout's own views are
   * reached through this binding.
   */
  @NonNull
  public final ToolbarBinding includedSection;

  @NonNull
  public final CustomTextView firstText;

  @NonNull
  public final CustomTextView secondText;

  @NonNull
  public final CustomTextView thirdText;

  private ContentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull LinearLayout thirdContainer, @NonNull LinearLayout fourthContainer,
      @NonNull LinearLayout fifthContainer, @NonNull LinearLayout sixthContainer,
      @NonNull CustomTextView titleView, @NonNull ScrollView contentScroll,
      @NonNull ToolbarBinding includedSection, @NonNull CustomTextView firstText,
      @NonNull CustomTextView secondText, @NonNull CustomTextView thirdText) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.fifthContainer = fifthContainer;
    this.sixthContainer = sixthContainer;
    this.titleView = titleView;
    this.contentScroll = contentScroll;
    this.includedSection = includedSection;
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
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent and no attachment, which leaves the caller to add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so that layout params come from the parent
    // while attachment is decided below. When attachToParent is true, the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(2131558485, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // missing. The labeled block then skips the return and falls through to the throw.
    missingId: {
      id = R.id.first_container;
      // The cast throws ClassCastException if the view with this id has a different type.
      LinearLayout firstContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.third_container;
      LinearLayout thirdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.fourth_container;
      LinearLayout fourthContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = R.id.fifth_container;
      LinearLayout fifthContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fifthContainer == null) {
        break missingId;
      }

      id = R.id.sixth_container;
      LinearLayout sixthContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sixthContainer == null) {
        break missingId;
      }

      id = R.id.title_view;
      CustomTextView titleView = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.content_scroll;
      ScrollView contentScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.included_section;
      // The included section is looked up as a plain View and then handed to ToolbarBinding.bind,
      // which resolves that section's own children.
      View includedSection = ViewBindings.findChildViewById(rootView, id);
      if (includedSection == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before the remaining text views are checked, so it sees the
      // section even when a later lookup fails.
      ToolbarBinding binding_includedSection = ToolbarBinding.bind(includedSection);

      id = R.id.first_text;
      CustomTextView firstText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      CustomTextView secondText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      CustomTextView thirdText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match the type that getRoot returns; any other root
      // type throws ClassCastException here.
      return new ContentLayoutBinding((LinearLayout) rootView, firstContainer, secondContainer,
          thirdContainer, fourthContainer, fifthContainer, sixthContainer, titleView, contentScroll,
          binding_includedSection, firstText, secondText, thirdText);
    }
    // Reached only through a break. Turns the numeric id into its full resource name for the
    // message, so a layout without title_view reports that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
