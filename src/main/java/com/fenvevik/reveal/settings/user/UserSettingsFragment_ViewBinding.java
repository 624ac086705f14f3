/*
 * Wires a UserSettingsFragment to the views of its layout. The constructor looks up each required
 * view under source by ID, stores it in the fragment's fields, and attaches listeners that send
 * clicks and the meal-tagging switch's check changes to fragment methods. Each view that gets a
 * listener is also kept in this object's own fields, so unbind can detach the listener later, even
 * for rows the fragment holds no field for. After one unbind call the fragment's view fields are
 * null and none of these listeners can reach it.
 */
package com.fenvevik.reveal.settings.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.ConfirmButtonView;
import com.fenvevik.reveal.views.CustomTextView;

public class UserSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  private UserSettingsFragment target;

  private View viewMale;

  private View viewFemale;

  private View viewTypeGestational;

  private View viewOverall;

  private View viewMealTagging;

  /**
   * The pre-meal and post-meal rows and the type 1 and type 2 buttons have no fragment field, so
   * these references are unbind's only handle on their listeners.
   */
  private View viewPreMeal;

  private View viewPostMeal;

  private View viewType1;

  private View viewType2;

  /**
   * Each lookup under source throws IllegalStateException naming the quoted field or method if the
   * ID is absent. castView throws if the view is not of the requested class, so a layout missing
   * any of these views fails here rather than later with a null field.
   */
  public UserSettingsFragment_ViewBinding(final UserSettingsFragment target, View source) {
    this.target = target;

    View view;
    target.mGenderRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_gender, "field 'mGenderRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_male, "field 'mRadioMale' and method 'onGenderClicked'");
    // The view is fetched once as a plain View and then cast, because the same instance both fills
    // the field and receives the listener.
    target.mRadioMale = Utils.castView(view, R.id.rb_male, "field 'mRadioMale'", RadioButton.class);
    viewMale = view;
    // The debouncing listener ignores a click that arrives before the previous click's posted
    // re-enable step has run on the main thread, so a fast double tap calls onGenderClicked once.
    // The passed view lets the handler tell male from female.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_female, "field 'mRadioFemale' and method 'onGenderClicked'");
    target.mRadioFemale = Utils.castView(view, R.id.rb_female, "field 'mRadioFemale'", RadioButton.class);
    viewFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGenderClicked(v);
      }
    });
    target.mRGDiabetesType = Utils.findRequiredViewAsType(source, R.id.rg_diabetes_type, "field 'mRGDiabetesType'", RadioGroup.class);
    // Gestational, type 1 and type 2 all call onDiabetesTypeChecked with the clicked view, but
    // only the gestational button is also stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.rb_type_gestational, "field 'mRbTypeGestational' and method 'onDiabetesTypeChecked'");
    target.mRbTypeGestational = Utils.castView(view, R.id.rb_type_gestational, "field 'mRbTypeGestational'", RadioButton.class);
    viewTypeGestational = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiabetesTypeChecked(v);
      }
    });
    target.mGenderConfirmText = Utils.findRequiredViewAsType(source, R.id.otrGenderConfirmView, "field 'mGenderConfirmText'", ConfirmButtonView.class);
    target.mDiabetesTypeConfirmText = Utils.findRequiredViewAsType(source, R.id.otrDiabetesTypeConfirmView, "field 'mDiabetesTypeConfirmText'", ConfirmButtonView.class);
    view = Utils.findRequiredView(source, R.id.rl_overall, "field 'mOverallLayout' and method 'onLayoutOverallClicked'");
    target.mOverallLayout = Utils.castView(view, R.id.rl_overall, "field 'mOverallLayout'", RelativeLayout.class);
    viewOverall = view;
    // The whole row is the click target, and the handler is called without the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutOverallClicked();
      }
    });
    target.mOverallLabelText = Utils.findRequiredViewAsType(source, R.id.tv_overall, "field 'mOverallLabelText'", CustomTextView.class);
    target.mOverallLowText = Utils.findRequiredViewAsType(source, R.id.tv_overall_low, "field 'mOverallLowText'", CustomTextView.class);
    target.mOverallDashText = Utils.findRequiredViewAsType(source, R.id.tv_overall_dash, "field 'mOverallDashText'", CustomTextView.class);
    target.mOverallHighText = Utils.findRequiredViewAsType(source, R.id.tv_overall_high, "field 'mOverallHighText'", CustomTextView.class);
    target.mOverallUnitText = Utils.findRequiredViewAsType(source, R.id.tv_overall_unit, "field 'mOverallUnitText'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.sw_meal_tagging, "field 'mMealTaggingSwitch' and method 'onSwitchTaggingCheckChanged'");
    target.mMealTaggingSwitch = Utils.castView(view, R.id.sw_meal_tagging, "field 'mMealTaggingSwitch'", SwitchCompat.class);
    // The switch gets a check-change listener, not a debounced click listener, so fast repeats are
    // not filtered. CompoundButton also reports changes made through setChecked, so
    // onSwitchTaggingCheckChanged runs when code flips the switch as well. The cast is needed
    // because view is typed as a plain View.
    viewMealTagging = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onSwitchTaggingCheckChanged(isChecked);
      }
    });
    target.mMealTaggingControlsLayout = Utils.findRequiredViewAsType(source, R.id.ll_meal_tagging_controls, "field 'mMealTaggingControlsLayout'", LinearLayout.class);
    target.mPreMealLowText = Utils.findRequiredViewAsType(source, R.id.tv_pre_meal_low, "field 'mPreMealLowText'", TextView.class);
    target.mPreMealHighText = Utils.findRequiredViewAsType(source, R.id.tv_pre_meal_high, "field 'mPreMealHighText'", TextView.class);
    target.mPreMealDashText = Utils.findRequiredViewAsType(source, R.id.tv_pre_meal_dash, "field 'mPreMealDashText'", TextView.class);
    target.mPostMealLowText = Utils.findRequiredViewAsType(source, R.id.tv_post_meal_low, "field 'mPostMealLowText'", TextView.class);
    target.mPostMealHighText = Utils.findRequiredViewAsType(source, R.id.tv_post_meal_high, "field 'mPostMealHighText'", TextView.class);
    target.mPostMealDashText = Utils.findRequiredViewAsType(source, R.id.tv_post_meal_dash, "field 'mPostMealDashText'", TextView.class);
    target.mPreMealUnitText = Utils.findRequiredViewAsType(source, R.id.tv_pre_meal_unit, "field 'mPreMealUnitText'", TextView.class);
    target.mPostMealUnitText = Utils.findRequiredViewAsType(source, R.id.tv_post_meal_unit, "field 'mPostMealUnitText'", TextView.class);
    // Bound as a plain ViewGroup, so any container class at this ID passes the type check.
    target.mTherapyTypeViewsContainer = Utils.findRequiredViewAsType(source, R.id.ll_therapy_type_container, "field 'mTherapyTypeViewsContainer'", ViewGroup.class);
    target.mSettingsMessageText = Utils.findRequiredViewAsType(source, R.id.tv_settings_message, "field 'mSettingsMessageText'", TextView.class);
    // Only a method is bound here: the row is looked up for its listener and is never stored on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.rl_pre_meal, "method 'onLayoutBeforeClicked'");
    viewPreMeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutBeforeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_post_meal, "method 'onLayoutAfterClicked'");
    viewPostMeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLayoutAfterClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type_1, "method 'onDiabetesTypeChecked'");
    viewType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiabetesTypeChecked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_type_2, "method 'onDiabetesTypeChecked'");
    viewType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDiabetesTypeChecked(v);
      }
    });
  }

  /**
   * Breaks every link between the views and the fragment, including the listeners whose closures
   * capture it. A second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    UserSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above fires on any later call even if a
    // step below throws.
    this.target = null;

    target.mGenderRadioGroup = null;
    target.mRadioMale = null;
    target.mRadioFemale = null;
    target.mRGDiabetesType = null;
    target.mRbTypeGestational = null;
    target.mGenderConfirmText = null;
    target.mDiabetesTypeConfirmText = null;
    target.mOverallLayout = null;
    target.mOverallLabelText = null;
    target.mOverallLowText = null;
    target.mOverallDashText = null;
    target.mOverallHighText = null;
    target.mOverallUnitText = null;
    target.mMealTaggingSwitch = null;
    target.mMealTaggingControlsLayout = null;
    target.mPreMealLowText = null;
    target.mPreMealHighText = null;
    target.mPreMealDashText = null;
    target.mPostMealLowText = null;
    target.mPostMealHighText = null;
    target.mPostMealDashText = null;
    target.mPreMealUnitText = null;
    target.mPostMealUnitText = null;
    target.mTherapyTypeViewsContainer = null;
    target.mSettingsMessageText = null;

    // Listeners are removed through the saved views, not the fragment fields, because those fields
    // were just set to null and several of these views never had one.
    viewMale.setOnClickListener(null);
    viewMale = null;
    viewFemale.setOnClickListener(null);
    viewFemale = null;
    viewTypeGestational.setOnClickListener(null);
    viewTypeGestational = null;
    viewOverall.setOnClickListener(null);
    viewOverall = null;
    ((CompoundButton) viewMealTagging).setOnCheckedChangeListener(null);
    viewMealTagging = null;
    viewPreMeal.setOnClickListener(null);
    viewPreMeal = null;
    viewPostMeal.setOnClickListener(null);
    viewPostMeal = null;
    viewType1.setOnClickListener(null);
    viewType1 = null;
    viewType2.setOnClickListener(null);
    viewType2 = null;
  }
}
