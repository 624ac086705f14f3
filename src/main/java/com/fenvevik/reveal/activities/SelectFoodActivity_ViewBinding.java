/*
 * Binds sixteen views of the food-selection screen onto fields of a SelectFoodActivity, and clears
 * them again. The constructor looks up each view by id with Butter Knife's Utils. A lookup throws
 * IllegalStateException naming the field if the id is missing from the source hierarchy or the
 * view has another type, so a layout change that drops or retypes any of these views fails at bind
 * time. No listeners are attached here. unbind() may run only once per instance and nulls every
 * field the constructor set.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomEditText;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventActionBar;
import com.fenvevik.reveal.views.EventValueEditText;

public final class SelectFoodActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, so a second unbind() can
   * detect this and the binding stops referencing the activity.
   */
  private SelectFoodActivity target;

  /**
   * source must contain every id below. The lookups run in order, so the first missing id throws
   * while the fields assigned before it stay set.
   */
  public SelectFoodActivity_ViewBinding(SelectFoodActivity target, View source) {
    this.target = target;

    // The quoted string is used only in the exception message when the lookup fails; it does not
    // affect which view is found.
    target.mEventActionBar = Utils.findRequiredViewAsType(source, R.id.eab_action_bar, "field 'mEventActionBar'", EventActionBar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.foodRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchFoodEditText = Utils.findRequiredViewAsType(source, R.id.et_search_food_bar, "field 'mSearchFoodEditText'", CustomEditText.class);
    target.mNoSearchFoundLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_search_found, "field 'mNoSearchFoundLinearLayout'", LinearLayout.class);
    // group_food_tab is a ConstraintLayout Group, so one visibility change on it shows or hides
    // all of its referenced views together.
    target.mRecentFoodTabs = Utils.findRequiredViewAsType(source, R.id.group_food_tab, "field 'mRecentFoodTabs'", Group.class);
    target.mFirstAccessContainer = Utils.findRequiredViewAsType(source, R.id.ll_first_access_container, "field 'mFirstAccessContainer'", LinearLayout.class);
    target.mJustAddedButton = Utils.findRequiredViewAsType(source, R.id.btn_just_added, "field 'mJustAddedButton'", Button.class);
    target.mRecentButton = Utils.findRequiredViewAsType(source, R.id.btn_recent, "field 'mRecentButton'", Button.class);
    // The lookup casts et_total_carbs to EventValueEditText, so the view in the layout and the
    // field's declared type must both accept that class.
    target.mTotalCarbsTextView = Utils.findRequiredViewAsType(source, R.id.et_total_carbs, "field 'mTotalCarbsTextView'", EventValueEditText.class);
    target.mAnimationSplashView = Utils.findRequiredViewAsType(source, R.id.lav_animation_splash, "field 'mAnimationSplashView'", LottieAnimationView.class);
    target.mSplashTextView = Utils.findRequiredViewAsType(source, R.id.tv_splash_text, "field 'mSplashTextView'", CustomTextView.class);
    target.mRecentIndicator = Utils.findRequiredViewAsType(source, R.id.iv_recent_indicator, "field 'mRecentIndicator'", ImageView.class);
    target.mJustAddedIndicator = Utils.findRequiredViewAsType(source, R.id.iv_just_added_indicator, "field 'mJustAddedIndicator'", ImageView.class);
    target.mFoodScrollView = Utils.findRequiredViewAsType(source, R.id.nsv_food_list_scroll_view, "field 'mFoodScrollView'", NestedScrollView.class);
    target.mCarbsWarningTextView = Utils.findRequiredViewAsType(source, R.id.tv_warning_carbs, "field 'mCarbsWarningTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity after this binding has let go of it.
    SelectFoodActivity target = this.target;
    // A second call finds null here and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's fields in the same order the constructor set them. The activity then
    // no longer holds the view hierarchy through these fields.
    target.mEventActionBar = null;
    target.mAppBarLayout = null;
    target.mRecyclerView = null;
    target.mSearchFoodEditText = null;
    target.mNoSearchFoundLinearLayout = null;
    target.mRecentFoodTabs = null;
    target.mFirstAccessContainer = null;
    target.mJustAddedButton = null;
    target.mRecentButton = null;
    target.mTotalCarbsTextView = null;
    target.mAnimationSplashView = null;
    target.mSplashTextView = null;
    target.mRecentIndicator = null;
    target.mJustAddedIndicator = null;
    target.mFoodScrollView = null;
    target.mCarbsWarningTextView = null;
  }
}
