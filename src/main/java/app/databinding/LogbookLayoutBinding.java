/*
 * View binding for a RelativeLayout root that holds an image, two linear containers, a header
 * container, a list view, an overlay view, a progress bar and five header text views. inflate
 * builds the tree from a layout resource and hands it to bind. bind checks twelve child ids in a
 * fixed order and builds the binding only when all of them are found. On the first missing view it
 * stops and throws a NullPointerException whose message carries that view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.LogbookHeaderAutoResizeTextView;
import com.fenvevik.reveal.views.LogbookListView;
import com.fenvevik.reveal.views.LogbookOverlayView;

public final class LogbookLayoutBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it as the RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final LogbookListView listView;

  @NonNull
  public final LogbookOverlayView overlayView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LogbookHeaderAutoResizeTextView headerText1;

  @NonNull
  public final LogbookHeaderAutoResizeTextView headerText2;

  @NonNull
  public final LogbookHeaderAutoResizeTextView headerText3;

  @NonNull
  public final LogbookHeaderAutoResizeTextView headerText4;

  @NonNull
  public final LogbookHeaderAutoResizeTextView headerText5;

  private LogbookLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull RelativeLayout headerContainer, @NonNull LogbookListView listView,
      @NonNull LogbookOverlayView overlayView, @NonNull ProgressBar progressBar,
      @NonNull LogbookHeaderAutoResizeTextView headerText1,
      @NonNull LogbookHeaderAutoResizeTextView headerText2,
      @NonNull LogbookHeaderAutoResizeTextView headerText3,
      @NonNull LogbookHeaderAutoResizeTextView headerText4,
      @NonNull LogbookHeaderAutoResizeTextView headerText5) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.headerContainer = headerContainer;
    this.listView = listView;
    this.overlayView = overlayView;
    this.progressBar = progressBar;
    this.headerText1 = headerText1;
    this.headerText2 = headerText2;
    this.headerText3 = headerText3;
    this.headerText4 = headerText4;
    this.headerText5 = headerText5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogbookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the layout params declared on the root
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogbookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params, and attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(2131558785, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root rather than parent, so the binding stays rooted at this layout even
    // after it has been attached.
    return bind(root);
  }

  @NonNull
  public static LogbookLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: any failed lookup breaks out to the throw that follows it. Reaching the
    // return means every view was found.
    missingId: {
      // Assigned before each search, so after a break id names the lookup that failed.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.list_view;
      LogbookListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      LogbookOverlayView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The five header texts follow the same pattern. For example, if text3 is absent, the seven
      // earlier lookups plus text1 and text2 succeed, id is left at R.id.text3, and the exception
      // names that resource.
      id = R.id.text1;
      LogbookHeaderAutoResizeTextView headerText1 = ViewBindings.findChildViewById(rootView, id);
      if (headerText1 == null) {
        break missingId;
      }

      id = R.id.text2;
      LogbookHeaderAutoResizeTextView headerText2 = ViewBindings.findChildViewById(rootView, id);
      if (headerText2 == null) {
        break missingId;
      }

      id = R.id.text3;
      LogbookHeaderAutoResizeTextView headerText3 = ViewBindings.findChildViewById(rootView, id);
      if (headerText3 == null) {
        break missingId;
      }

      id = R.id.text4;
      LogbookHeaderAutoResizeTextView headerText4 = ViewBindings.findChildViewById(rootView, id);
      if (headerText4 == null) {
        break missingId;
      }

      id = R.id.text5;
      LogbookHeaderAutoResizeTextView headerText5 = ViewBindings.findChildViewById(rootView, id);
      if (headerText5 == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout fails here
      // with a ClassCastException.
      return new LogbookLayoutBinding((RelativeLayout) rootView, imageView, firstContainer,
          secondContainer, headerContainer, listView, overlayView, progressBar, headerText1,
          headerText2, headerText3, headerText4, headerText5);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
