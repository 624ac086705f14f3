/*
 * Inflates the patterns card layout, or wraps one already inflated, and exposes twelve child views
 * as typed fields: a divider, an image, a mentor tip view, four event nodes, a title and four
 * spacers. inflate hands the new tree to bind. bind checks the children one at a time, in the same
 * order as the constructor's parameters, and stops at the first that is absent. Only when all
 * twelve are present is the root cast to CardView and the binding returned, so a caller holding an
 * instance can use any field without a null check.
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
import com.fenvevik.reveal.views.PatternsCellEventNode;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the patterns cell layout
 */
public final class NewsFeedPatternsCellBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView cellImage;

  @NonNull
  public final NewsFeedMentorTipView mentorTip;

  @NonNull
  public final PatternsCellEventNode firstEventNode;

  @NonNull
  public final PatternsCellEventNode secondEventNode;

  @NonNull
  public final PatternsCellEventNode thirdEventNode;

  @NonNull
  public final PatternsCellEventNode fourthEventNode;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Four spacer views declared on one line; their layout ids are space_one through space_four, not
   * the field names.
   */
  @NonNull public final View spacerOne,spacerTwo,spacerThree,spacerFour;

  private NewsFeedPatternsCellBinding(@NonNull CardView rootView, @NonNull View divider,
      @NonNull ImageView cellImage, @NonNull NewsFeedMentorTipView mentorTip,
      @NonNull PatternsCellEventNode firstEventNode,
      @NonNull PatternsCellEventNode secondEventNode,
      @NonNull PatternsCellEventNode thirdEventNode,
      @NonNull PatternsCellEventNode fourthEventNode, @NonNull CustomTextView titleText,
      @NonNull View spacerOne, @NonNull View spacerTwo, @NonNull View spacerThree,
      @NonNull View spacerFour) {
    this.rootView = rootView;
    this.divider = divider;
    this.cellImage = cellImage;
    this.mentorTip = mentorTip;
    this.firstEventNode = firstEventNode;
    this.secondEventNode = secondEventNode;
    this.thirdEventNode = thirdEventNode;
    this.fourthEventNode = fourthEventNode;
    this.titleText = titleText;
    this.spacerOne = spacerOne;
    this.spacerTwo = spacerTwo;
    this.spacerThree = spacerThree;
    this.spacerFour = spacerFour;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Follows the same inflation pattern as the other cell bindings: attachToRoot stays false so the
   * returned root is the card, and parent only lends layout params. A null parent with
   * attachToParent true fails at addView.
   */
  @NonNull
  public static NewsFeedPatternsCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_feed_patterns_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFeedPatternsCellBinding bind(@NonNull View rootView) {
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

      // Event nodes are checked first to fourth. If the second and fourth are both absent, only
      // the second is reported, because the block exits before the fourth lookup runs.
      id = R.id.firstEventNode;
      PatternsCellEventNode firstEventNode = ViewBindings.findChildViewById(rootView, id);
      if (firstEventNode == null) {
        break missingId;
      }

      id = R.id.secondEventNode;
      PatternsCellEventNode secondEventNode = ViewBindings.findChildViewById(rootView, id);
      if (secondEventNode == null) {
        break missingId;
      }

      id = R.id.thirdEventNode;
      PatternsCellEventNode thirdEventNode = ViewBindings.findChildViewById(rootView, id);
      if (thirdEventNode == null) {
        break missingId;
      }

      id = R.id.fourthEventNode;
      PatternsCellEventNode fourthEventNode = ViewBindings.findChildViewById(rootView, id);
      if (fourthEventNode == null) {
        break missingId;
      }

      id = R.id.titleText;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Spacers are looked up through their space_ ids and are required like every other child, so
      // a layout without one of them cannot be bound.
      id = R.id.space_one;
      View spacerOne = ViewBindings.findChildViewById(rootView, id);
      if (spacerOne == null) {
        break missingId;
      }

      id = R.id.space_two;
      View spacerTwo = ViewBindings.findChildViewById(rootView, id);
      if (spacerTwo == null) {
        break missingId;
      }

      id = R.id.space_three;
      View spacerThree = ViewBindings.findChildViewById(rootView, id);
      if (spacerThree == null) {
        break missingId;
      }

      id = R.id.space_four;
      View spacerFour = ViewBindings.findChildViewById(rootView, id);
      if (spacerFour == null) {
        break missingId;
      }

      // The CardView cast comes after all twelve checks, so a root of another type passes them and
      // then fails with ClassCastException instead of the missing-view message.
      return new NewsFeedPatternsCellBinding((CardView) rootView, divider, cellImage, mentorTip,
          firstEventNode, secondEventNode, thirdEventNode, fourthEventNode, titleText, spacerOne,
          spacerTwo, spacerThree, spacerFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
