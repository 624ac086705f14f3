/*
 * Holds typed references to the views of a cell layout and builds them from a view tree. The
 * layout has a content frame, two images, four rows, four event nodes, two buttons, three titles,
 * four dividers and a web view. inflate creates the tree with its parent for layout params,
 * attaches it when asked, and passes it to bind. bind resolves each required child by id in a
 * fixed order and throws a NullPointerException with the resource name of the first missing one;
 * otherwise the private constructor only stores the references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.PatternsCellEventNode;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PatternsCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  /**
   * Event nodes use the PatternsCellEventNode type, so bind throws ClassCastException if the
   * layout gives these ids another view class.
   */
  @NonNull
  public final PatternsCellEventNode firstNode;

  @NonNull
  public final PatternsCellEventNode secondNode;

  @NonNull
  public final PatternsCellEventNode thirdNode;

  @NonNull
  public final PatternsCellEventNode fourthNode;

  @NonNull
  public final CustomButtonView firstButton;

  @NonNull
  public final CustomButtonView secondButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CustomTextView firstTitle;

  @NonNull
  public final CustomTextView secondTitle;

  @NonNull
  public final CustomTextView thirdTitle;

  /**
   * Dividers are typed as plain View because bind applies no cast to them.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @NonNull
  public final WebView webView;

  private PatternsCellBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull LinearLayout fourthRow, @NonNull PatternsCellEventNode firstNode,
      @NonNull PatternsCellEventNode secondNode, @NonNull PatternsCellEventNode thirdNode,
      @NonNull PatternsCellEventNode fourthNode, @NonNull CustomButtonView firstButton,
      @NonNull CustomButtonView secondButton, @NonNull RelativeLayout container,
      @NonNull CustomTextView firstTitle, @NonNull CustomTextView secondTitle,
      @NonNull CustomTextView thirdTitle, @NonNull View firstDivider, @NonNull View secondDivider,
      @NonNull View thirdDivider, @NonNull View fourthDivider, @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.firstNode = firstNode;
    this.secondNode = secondNode;
    this.thirdNode = thirdNode;
    this.fourthNode = fourthNode;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.container = container;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.thirdTitle = thirdTitle;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists, so callers without a parent pass null and false.
   */
  @NonNull
  public static PatternsCellBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attachment happens below. Passing true for
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(2131558782, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatternsCellBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves the labeled block it still names the
    // view just searched, and the throw below reports it.
    missingId: {
      id = R.id.contentFrame;
      // findChildViewById searches below the root, so the root itself cannot be found this way.
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.fourthRow;
      LinearLayout fourthRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.firstNode;
      // The four nodes are checked in order, first to fourth, so when several are absent the
      // earliest one is reported.
      PatternsCellEventNode firstNode = (PatternsCellEventNode) ViewBindings.findChildViewById(rootView, id);
      if (firstNode == null) {
        break missingId;
      }

      id = R.id.secondNode;
      PatternsCellEventNode secondNode = (PatternsCellEventNode) ViewBindings.findChildViewById(rootView, id);
      if (secondNode == null) {
        break missingId;
      }

      id = R.id.thirdNode;
      PatternsCellEventNode thirdNode = (PatternsCellEventNode) ViewBindings.findChildViewById(rootView, id);
      if (thirdNode == null) {
        break missingId;
      }

      id = R.id.fourthNode;
      PatternsCellEventNode fourthNode = (PatternsCellEventNode) ViewBindings.findChildViewById(rootView, id);
      if (fourthNode == null) {
        break missingId;
      }

      id = R.id.firstButton;
      CustomButtonView firstButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      CustomButtonView secondButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The root itself is the container, so it is taken by cast instead of a lookup and can never
      // be missing. Because this step does not touch id, a failure on firstTitle still reports
      // firstTitle.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.firstTitle;
      CustomTextView firstTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.secondTitle;
      CustomTextView secondTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.thirdTitle;
      CustomTextView thirdTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      // Dividers need only a presence check, with no cast.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.thirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.fourthDivider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.webView;
      // The web view is the last lookup, so a layout missing only the web view passes every
      // earlier check before failing here.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout for both the private root and the container argument,
      // and both refer to the same object.
      return new PatternsCellBinding((RelativeLayout) rootView, contentFrame, firstImage,
          secondImage, firstRow, secondRow, thirdRow, fourthRow, firstNode, secondNode, thirdNode,
          fourthNode, firstButton, secondButton, container, firstTitle, secondTitle, thirdTitle,
          firstDivider, secondDivider, thirdDivider, fourthDivider, webView);
    }
    // Turns the id of the first missing view into its resource name for the exception message. For
    // example, a tree without secondButton passes the earlier lookups, breaks at that id, and
    // reports its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
