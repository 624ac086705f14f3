/*
 * Holds typed references to the eleven child views of a news-feed card whose root is a CardView:
 * divider, avatar, badge, mask and photo images, a mentor-tip view, and body, title, date, source
 * and direction texts. inflate builds the tree and bind resolves each child by id in a fixed
 * order. bind returns a binding only when all are found, and otherwise throws with the name of the
 * first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.NewsFeedMentorTipView;

public final class NewsFeedCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomTextView bodyText;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final CustomTextView dateText;

  @NonNull
  public final CustomTextView directionText;

  /**
   * Typed as a plain View, so a view of any type under R.id.dividerView satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView maskView;

  @NonNull
  public final NewsFeedMentorTipView mentorTipView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final CustomTextView sourceText;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Parameter order matches the lookup order in bind and differs from the field order; arguments
   * are stored in the fields by name.
   */
  private NewsFeedCardBinding(@NonNull CardView rootView, @NonNull View dividerView,
      @NonNull ImageView avatarView, @NonNull ImageView badgeView, @NonNull ImageView maskView,
      @NonNull ImageView photoView, @NonNull NewsFeedMentorTipView mentorTipView,
      @NonNull CustomTextView bodyText, @NonNull CustomTextView titleText,
      @NonNull CustomTextView dateText, @NonNull CustomTextView sourceText,
      @NonNull CustomTextView directionText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.dateText = dateText;
    this.directionText = directionText;
    this.dividerView = dividerView;
    this.maskView = maskView;
    this.mentorTipView = mentorTipView;
    this.photoView = photoView;
    this.sourceText = sourceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFeedCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the card root is what gets bound; when attachToParent
    // is true it is added by hand, so parent must be non-null.
    View root = inflater.inflate(2131558500, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // The first null result breaks out with id still set, so the error names that view.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // avatarView is resolved from R.id.iconImage, the same id that EventEditBinding uses for its
      // iconView.
      id = R.id.iconImage;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badgeView;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.maskView;
      ImageView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.mentorTipView;
      NewsFeedMentorTipView mentorTipView = ViewBindings.findChildViewById(rootView, id);
      if (mentorTipView == null) {
        break missingId;
      }

      id = R.id.bodyText;
      CustomTextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.title_text;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dateText;
      CustomTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // sourceText is resolved from R.id.unitText.
      id = R.id.unitText;
      CustomTextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.directionText;
      CustomTextView directionText = ViewBindings.findChildViewById(rootView, id);
      if (directionText == null) {
        break missingId;
      }

      // The cast requires the card layout's root to be a CardView.
      return new NewsFeedCardBinding((CardView) rootView, dividerView, avatarView, badgeView,
          maskView, photoView, mentorTipView, bodyText, titleText, dateText, sourceText,
          directionText);
    }
    // Reached only by a break; the full resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
