/*
 * Inflates the mentor tip card layout, or wraps one already inflated, and exposes its divider,
 * image, tip view and title as typed fields. inflate builds the view tree and hands it to bind.
 * bind checks the four children in a fixed order, then casts the root to CardView and returns the
 * binding. If a child is absent, it throws a NullPointerException naming the first one it could
 * not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.NewsFeedMentorTipView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the layout with the Mentor Tip
 */
public final class NewsFeedMentorTipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView cellImage;

  @NonNull
  public final NewsFeedMentorTipView mentorTip;

  @NonNull
  public final CustomTextView titleText;

  private NewsFeedMentorTipBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView cellImage, @NonNull NewsFeedMentorTipView mentorTip,
      @NonNull CustomTextView titleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.cellImage = cellImage;
    this.mentorTip = mentorTip;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the card itself rather than parent,
   * while parent still supplies layout params; the card is then added by hand. parent must be
   * non-null whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static NewsFeedMentorTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_feed_mentor_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedMentorTipBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.cellImage;
      ImageView cellImage = ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      id = R.id.mentor_tip;
      NewsFeedMentorTipView mentorTip = ViewBindings.findChildViewById(rootView, id);
      if (mentorTip == null) {
        break missingId;
      }

      // The field is titleText but the layout id is mentorTipTitleText; the id, not the field
      // name, must match the layout.
      id = R.id.mentorTipTitleText;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new NewsFeedMentorTipBinding((CardView) rootView, divider, cellImage, mentorTip,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
