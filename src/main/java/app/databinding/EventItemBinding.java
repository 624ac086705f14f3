/*
 * Binds the views of the event_item layout to typed final fields, with no data binding variables.
 * inflate creates the layout and hands it to bind. bind looks up nine required child views by id
 * and either builds the binding or throws, naming the first view it could not find. getRoot
 * returns the outer LinearLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.BGEventTagsView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.FooterEventView;
import com.fenvevik.reveal.views.HeaderEventViewHolder;
import com.fenvevik.reveal.views.LastReadingMentorTipView;
import com.fenvevik.reveal.views.MealTypeSegmentedControlView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EventItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGEventTagsView events;

  @NonNull
  public final FooterEventView footerEventView;

  @NonNull
  public final HeaderEventViewHolder includeHeaderView;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LastReadingMentorTipView mentorTip;

  @NonNull
  public final MealTypeSegmentedControlView mealTypeSegment;

  @NonNull
  public final CustomTextView tvTimeStamp;

  @NonNull
  public final CustomTextView tvUserNotes;

  private EventItemBinding(@NonNull LinearLayout rootView, @NonNull BGEventTagsView events,
      @NonNull FooterEventView footerEventView,
      @NonNull HeaderEventViewHolder includeHeaderView, @NonNull ImageView imgRemove,
      @NonNull LinearLayout llContentLayout, @NonNull LastReadingMentorTipView mentorTip,
      @NonNull MealTypeSegmentedControlView mealTypeSegment, @NonNull CustomTextView tvTimeStamp,
      @NonNull CustomTextView tvUserNotes) {
    this.rootView = rootView;
    this.events = events;
    this.footerEventView = footerEventView;
    this.includeHeaderView = includeHeaderView;
    this.imgRemove = imgRemove;
    this.llContentLayout = llContentLayout;
    this.mentorTip = mentorTip;
    this.mealTypeSegment = mealTypeSegment;
    this.tvTimeStamp = tvTimeStamp;
    this.tvUserNotes = tvUserNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is always told not to attach; the view is added by hand only when attachToParent
   * is true. parent may be null only when attachToParent is false, because addView is called on
   * it.
   */
  @NonNull
  public static EventItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater create layout params for the root even though it is
    // not attached here.
    View root = inflater.inflate(R.layout.event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field must exist somewhere below rootView; there is no partial result, so a single
   * missing view makes the whole call throw.
   */
  @NonNull
  public static EventItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and stop at the first null. For example, if imgRemove is
    // absent, the message names imgRemove, and mentorTip and the later views are never looked up.
    missingId: {
      id = R.id.events;
      BGEventTagsView events = (BGEventTagsView) ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.footerEventView;
      FooterEventView footerEventView = (FooterEventView) ViewBindings.findChildViewById(rootView, id);
      if (footerEventView == null) {
        break missingId;
      }

      id = R.id.includeHeaderView;
      HeaderEventViewHolder includeHeaderView = (HeaderEventViewHolder) ViewBindings.findChildViewById(rootView, id);
      if (includeHeaderView == null) {
        break missingId;
      }

      id = R.id.imgRemove;
      ImageView imgRemove = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = R.id.llContentLayout;
      LinearLayout llContentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContentLayout == null) {
        break missingId;
      }

      id = R.id.mentorTip;
      LastReadingMentorTipView mentorTip = (LastReadingMentorTipView) ViewBindings.findChildViewById(rootView, id);
      if (mentorTip == null) {
        break missingId;
      }

      id = R.id.mealTypeSegment;
      MealTypeSegmentedControlView mealTypeSegment = (MealTypeSegmentedControlView) ViewBindings.findChildViewById(rootView, id);
      if (mealTypeSegment == null) {
        break missingId;
      }

      id = R.id.tvTimeStamp;
      CustomTextView tvTimeStamp = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStamp == null) {
        break missingId;
      }

      id = R.id.tvUserNotes;
      CustomTextView tvUserNotes = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserNotes == null) {
        break missingId;
      }

      // This return is reached only when all nine lookups succeeded; leaving the labeled block any
      // other way falls through to the error.
      return new EventItemBinding((LinearLayout) rootView, events, footerEventView,
          includeHeaderView, imgRemove, llContentLayout, mentorTip, mealTypeSegment, tvTimeStamp,
          tvUserNotes);
    }
    // Reached only by a break, so id still holds the failed lookup. getResourceName turns that
    // numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
