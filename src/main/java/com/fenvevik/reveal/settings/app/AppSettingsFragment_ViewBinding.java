/*
 * Looks up every view the app settings fragment needs in a given root view, stores many of them in
 * the fragment's fields, and attaches listeners that forward switch toggles and debounced clicks
 * to the fragment's handler methods. Views that carry a listener are also kept in private fields
 * here, because unbind uses them to detach each listener after clearing the fragment's fields. The
 * constructor runs once on an inflated layout that holds every referenced id. Unbind may then run
 * once; it nulls the target, so a repeat call throws.
 */
package com.fenvevik.reveal.settings.app;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.views.CustomLinearLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventTagsView;
import com.fenvevik.reveal.views.OTTimeSetterView;

public class AppSettingsFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set in the constructor and set back to null by unbind, which uses the
     * null value to detect a second call.
     */
    private AppSettingsFragment target;

    /**
     * These private fields hold only the views that received a listener, including radio buttons
     * that have no fragment field, so unbind can later remove the listener from the same view
     * objects.
     */
    private View insulinLoggingSwitchView;
    private View priveRoSettingsView;
    private View priveRoSwitchView;
    private View bgTestLabelView;
    private View stepsLabelView;
    private View carbsLabelView;
    private View activityLabelView;
    private View bgTestIconView;
    private View stepsIconView;
    private View carbsIconView;
    private View activityIconView;
    private View mentorTipsAppButton;
    private View mentorTipsMeterButton;
    private View mentorTipsBothButton;
    private View mentorTipsOffButton;
    private View patternTipsAppButton;
    private View patternTipsBothButton;
    private View awardsTrackerAppButton;
    private View awardsTrackerMeterButton;
    private View awardsTrackerBothButton;
    private View awardsTrackerOffButton;
    private View bgTestsAppButton;
    private View bgTestsMeterButton;
    private View bgTestsBothButton;
    private View goalTrackOnButton;
    private View goalTrackOffButton;
    private View awardsTrackerOnButton;
    private View awardsTrackerOffAltButton;
    private View activityDailyButton;
    private View activityWeeklyButton;
    private View breakfastItemView;
    private View lunchItemView;
    private View dinnerItemView;
    private View bedtimeItemView;
    private View goalTrackerInfoButton;
    private View eventTagsInfoButton;

    /**
     * Each lookup is required: if the source view holds no view with the id, or holds one of the
     * wrong type, ButterKnife throws an IllegalStateException whose message uses the quoted
     * description. A layout change that drops or retypes any of these ids therefore fails here,
     * not later with a null field.
     */
    public AppSettingsFragment_ViewBinding(final AppSettingsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType combines the lookup and the type check, which is enough for views
        // that need a field but no listener.
        target.mTimeSetterView = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.ot_time_setter, "field 'mTimeSetterView'", OTTimeSetterView.class);
        // Reused for each view that needs both a field and a listener: findRequiredView fetches it
        // untyped so the listener can be attached to it, and castView then checks its type for the
        // field.
        View view;
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.sw_insulin_logging, "field 'mInsulinLoggingSwitch' and method 'onSwitchInsulinCheckChanged'");
        target.mInsulinLoggingSwitch = Utils.castView(view, com.fenvevik.reveal.R.id.sw_insulin_logging, "field 'mInsulinLoggingSwitch'", Switch.class);
        insulinLoggingSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onSwitchInsulinCheckChanged(p1);
            }
        });
        // Both insulin calculator text views must be CustomTextView instances; a plain TextView
        // with these ids would fail the type check.
        target.mPriveRoDescription = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.tv_insulin_calculator_description, "field 'mPriveRoDescription'", CustomTextView.class);
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.tv_insulin_calculator_settings, "field 'mPriveRoSettings' and method 'onPriveRoSettingsClicked'");
        target.mPriveRoSettings = Utils.castView(view, com.fenvevik.reveal.R.id.tv_insulin_calculator_settings, "field 'mPriveRoSettings'", CustomTextView.class);
        priveRoSettingsView = view;
        // A DebouncingOnClickListener drops a tap that arrives before the main thread has
        // re-enabled clicks after the previous one, so a quick double tap calls
        // onPriveRoSettingsClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPriveRoSettingsClicked();
            }
        });
        // Same pattern as the insulin logging switch: toggles, whether made by the user or by
        // setChecked, reach onPriveRoSwitchCheckChanged with just the new state.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.sw_insulin_calculator, "field 'mPriveRoSettingsSwitch' and method 'onPriveRoSwitchCheckChanged'");
        target.mPriveRoSettingsSwitch = Utils.castView(view, com.fenvevik.reveal.R.id.sw_insulin_calculator, "field 'mPriveRoSettingsSwitch'", Switch.class);
        priveRoSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onPriveRoSwitchCheckChanged(p1);
            }
        });
        // Containers and radio groups below are bound as fields only. No listener is put on the
        // groups, and the click handlers sit on the individual buttons further down, so checking a
        // button through RadioGroup.check in code reaches no handler.
        target.mTimeSetterTableView = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.tb_time_setter, "field 'mTimeSetterTableView'", LinearLayout.class);
        target.mMentorTipsRadioGroup = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.rg_mentor_tips, "field 'mMentorTipsRadioGroup'", RadioGroup.class);
        target.mPatternTipsRadioGroup = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.rg_pattern_tips, "field 'mPatternTipsRadioGroup'", RadioGroup.class);
        target.mAwardsTrackerRadioGroup = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.rg_awards_tracker, "field 'mAwardsTrackerRadioGroup'", RadioGroup.class);
        target.mAwardsTrackerRadioGroup1 = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.rg_awards_tracker1, "field 'mAwardsTrackerRadioGroup1'", RadioGroup.class);
        target.mBgTestsRadioGroup = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.rg_bg_tests, "field 'mBgTestsRadioGroup'", RadioGroup.class);
        target.mGoalTrackRadioGroup = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.rg_goal_track, "field 'mGoalTrackRadioGroup'", RadioGroup.class);
        target.mSeeAwardsTextView = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.tv_see_awards, "field 'mSeeAwardsTextView'", CustomTextView.class);
        target.mActivityRadioGroup = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.rg_activity, "field 'mActivityRadioGroup'", RadioGroup.class);
        target.mEventTagsView = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.ll_event_tags, "field 'mEventTagsView'", EventTagsView.class);
        // The four goal edit texts get no listener here, so this class does nothing when their
        // text changes.
        target.mActivityEditText = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.et_activity, "field 'mActivityEditText'", EditText.class);
        target.mBGTestEditText = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.et_bg_test, "field 'mBGTestEditText'", EditText.class);
        target.mStepsEditText = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.et_steps, "field 'mStepsEditText'", EditText.class);
        target.mCarbsEditText = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.et_carb_logs, "field 'mCarbsEditText'", EditText.class);
        // Four goal labels and, below, four matching icons all call onGoalTextViewClick with the
        // clicked view, so that handler can tell the eight apart only by the view or its id. For
        // example, a tap on iv_carb_logs arrives as the ImageView whose getId() is
        // R.id.iv_carb_logs.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.tv_bgTest, "field 'mBGTestTextView' and method 'onGoalTextViewClick'");
        target.mBGTestTextView = Utils.castView(view, com.fenvevik.reveal.R.id.tv_bgTest, "field 'mBGTestTextView'", TextView.class);
        bgTestLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTextViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.tv_steps, "field 'mStepsTextView' and method 'onGoalTextViewClick'");
        target.mStepsTextView = Utils.castView(view, com.fenvevik.reveal.R.id.tv_steps, "field 'mStepsTextView'", TextView.class);
        stepsLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTextViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.tv_carb_logs, "field 'mCarbsTextView' and method 'onGoalTextViewClick'");
        target.mCarbsTextView = Utils.castView(view, com.fenvevik.reveal.R.id.tv_carb_logs, "field 'mCarbsTextView'", TextView.class);
        carbsLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTextViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.tv_activity, "field 'mActivityTextView' and method 'onGoalTextViewClick'");
        target.mActivityTextView = Utils.castView(view, com.fenvevik.reveal.R.id.tv_activity, "field 'mActivityTextView'", TextView.class);
        activityLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTextViewClick(p0);
            }
        });
        // The icons reuse the label handler: a tap on an icon and a tap on its label lead to the
        // same method call, differing only in the view passed.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.iv_bgTest, "field 'mBGTestImageView' and method 'onGoalTextViewClick'");
        target.mBGTestImageView = Utils.castView(view, com.fenvevik.reveal.R.id.iv_bgTest, "field 'mBGTestImageView'", ImageView.class);
        bgTestIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTextViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.iv_steps, "field 'mStepsImageView' and method 'onGoalTextViewClick'");
        target.mStepsImageView = Utils.castView(view, com.fenvevik.reveal.R.id.iv_steps, "field 'mStepsImageView'", ImageView.class);
        stepsIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTextViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.iv_carb_logs, "field 'mCarbsImageView' and method 'onGoalTextViewClick'");
        target.mCarbsImageView = Utils.castView(view, com.fenvevik.reveal.R.id.iv_carb_logs, "field 'mCarbsImageView'", ImageView.class);
        carbsIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTextViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.iv_activity, "field 'mActivityImageView' and method 'onGoalTextViewClick'");
        target.mActivityImageView = Utils.castView(view, com.fenvevik.reveal.R.id.iv_activity, "field 'mActivityImageView'", ImageView.class);
        activityIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTextViewClick(p0);
            }
        });
        // Layout containers and the goal tracker card are bound to fields only; none gets a
        // listener, so none is kept in a private field for unbind.
        target.mParentView = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.parentLayout, "field 'mParentView'", CustomLinearLayout.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.rootLayout, "field 'mRootLayout'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        target.cardViewGoaltracker = Utils.findRequiredViewAsType(source, com.fenvevik.reveal.R.id.cardViewGoalTracker, "field 'cardViewGoaltracker'", CardView.class);
        // Radio buttons from here on have no fragment field, only a method, so the fragment sees
        // them solely as the view passed to its handler; this class keeps each one privately for
        // unbind.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_mentor_tips_app, "method 'onMentorTipsClicked'");
        mentorTipsAppButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each of these listeners passes the tapped button itself; tapping
                // rb_mentor_tips_off, for example, calls onMentorTipsClicked with the button whose
                // id is R.id.rb_mentor_tips_off.
                target.onMentorTipsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_mentor_tips_meter, "method 'onMentorTipsClicked'");
        mentorTipsMeterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_mentor_tips_both, "method 'onMentorTipsClicked'");
        mentorTipsBothButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_mentor_tips_off, "method 'onMentorTipsClicked'");
        mentorTipsOffButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        // Pattern tips buttons also go to onMentorTipsClicked rather than to a handler of their
        // own, so that method receives views from several settings and can only tell them apart by
        // the view it is given.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_pattern_tips_app, "method 'onMentorTipsClicked'");
        patternTipsAppButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_pattern_tips_both, "method 'onMentorTipsClicked'");
        patternTipsBothButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        // The awards tracker app, meter, both and off buttons likewise feed onMentorTipsClicked,
        // while rb_awards_tracker_on and rb_awards_tracker_off1 further down feed
        // onGoalTrackClicked instead.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_awards_tracker_app, "method 'onMentorTipsClicked'");
        awardsTrackerAppButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_awards_tracker_meter, "method 'onMentorTipsClicked'");
        awardsTrackerMeterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_awards_tracker_both, "method 'onMentorTipsClicked'");
        awardsTrackerBothButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_awards_tracker_off, "method 'onMentorTipsClicked'");
        awardsTrackerOffButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        // The bg tests buttons bound here are app, meter and both only, unlike the mentor tips
        // buttons, which include an off button.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_bg_tests_app, "method 'onMentorTipsClicked'");
        bgTestsAppButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_bg_tests_meter, "method 'onMentorTipsClicked'");
        bgTestsMeterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_bg_tests_both, "method 'onMentorTipsClicked'");
        bgTestsBothButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMentorTipsClicked(p0);
            }
        });
        // onGoalTrackClicked serves four buttons: the two goal track buttons here and the two
        // awards tracker on and off buttons that follow.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_goal_track_on, "method 'onGoalTrackClicked'");
        goalTrackOnButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTrackClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_goal_track_off, "method 'onGoalTrackClicked'");
        goalTrackOffButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTrackClicked(p0);
            }
        });
        // rb_awards_tracker_off1 is a different view from rb_awards_tracker_off above, which goes
        // to onMentorTipsClicked; the trailing 1 decides which handler runs.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_awards_tracker_on, "method 'onGoalTrackClicked'");
        awardsTrackerOnButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTrackClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_awards_tracker_off1, "method 'onGoalTrackClicked'");
        awardsTrackerOffAltButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoalTrackClicked(p0);
            }
        });
        // The daily and weekly activity buttons both call onActivityFrequencyClicked with the
        // tapped button.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_activity_daily, "method 'onActivityFrequencyClicked'");
        activityDailyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActivityFrequencyClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.rb_activity_weekly, "method 'onActivityFrequencyClicked'");
        activityWeeklyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onActivityFrequencyClicked(p0);
            }
        });
        // The four time-of-day items, whose ids end in item2, all call onStartTimeClicked with the
        // item view that was tapped; a tap on dinner, for example, passes the tod_dinner_item2
        // view.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.tod_breakfast_item2, "method 'onStartTimeClicked'");
        breakfastItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartTimeClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.tod_lunch_item2, "method 'onStartTimeClicked'");
        lunchItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartTimeClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.tod_dinner_item2, "method 'onStartTimeClicked'");
        dinnerItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartTimeClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.tod_bedtime_item2, "method 'onStartTimeClicked'");
        bedtimeItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onStartTimeClicked(p0);
            }
        });
        // The generic id imageView3 is bound only for its click handler
        // onClickGoalTrackerInfoButton; the fragment gets no field for it.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.imageView3, "method 'onClickGoalTrackerInfoButton'");
        goalTrackerInfoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickGoalTrackerInfoButton(p0);
            }
        });
        // Last binding; as with the others, a layout without iv_event_tag_info makes the
        // constructor throw, so no binding object exists to unbind.
        view = Utils.findRequiredView(source, com.fenvevik.reveal.R.id.iv_event_tag_info, "method 'onClickEventTagsInfoButton'");
        eventTagsInfoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEventTagsInfoButton(p0);
            }
        });
    }

    /**
     * Releases the fragment in a fixed order: first the guard, then the fragment's fields, then
     * every listener this class attached, each followed by dropping the private reference.
     */
    @Override
    public void unbind() {
        AppSettingsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before anything else, so that even if a later step throws, the next call still
        // sees the binding as released.
        this.target = null;

        // Only the fields assigned in the constructor are nulled; views that had only a click
        // method have no fragment field to clear.
        target.mTimeSetterView = null;
        target.mInsulinLoggingSwitch = null;
        target.mPriveRoDescription = null;
        target.mPriveRoSettings = null;
        target.mPriveRoSettingsSwitch = null;
        target.mTimeSetterTableView = null;
        target.mMentorTipsRadioGroup = null;
        target.mPatternTipsRadioGroup = null;
        target.mAwardsTrackerRadioGroup = null;
        target.mAwardsTrackerRadioGroup1 = null;
        target.mBgTestsRadioGroup = null;
        target.mGoalTrackRadioGroup = null;
        target.mSeeAwardsTextView = null;
        target.mActivityRadioGroup = null;
        target.mEventTagsView = null;
        target.mActivityEditText = null;
        target.mBGTestEditText = null;
        target.mStepsEditText = null;
        target.mCarbsEditText = null;
        target.mBGTestTextView = null;
        target.mStepsTextView = null;
        target.mCarbsTextView = null;
        target.mActivityTextView = null;
        target.mBGTestImageView = null;
        target.mStepsImageView = null;
        target.mCarbsImageView = null;
        target.mActivityImageView = null;
        target.mParentView = null;
        target.mRootLayout = null;
        target.mScrollView = null;
        target.cardViewGoaltracker = null;

        ((CompoundButton) insulinLoggingSwitchView).setOnCheckedChangeListener(null);
        insulinLoggingSwitchView = null;
        // Plain click views are detached with setOnClickListener(null), which removes the
        // debouncing listener installed in the constructor.
        priveRoSettingsView.setOnClickListener(null);
        priveRoSettingsView = null;
        ((CompoundButton) priveRoSwitchView).setOnCheckedChangeListener(null);
        priveRoSwitchView = null;
        bgTestLabelView.setOnClickListener(null);
        bgTestLabelView = null;
        stepsLabelView.setOnClickListener(null);
        stepsLabelView = null;
        carbsLabelView.setOnClickListener(null);
        carbsLabelView = null;
        activityLabelView.setOnClickListener(null);
        activityLabelView = null;
        bgTestIconView.setOnClickListener(null);
        bgTestIconView = null;
        stepsIconView.setOnClickListener(null);
        stepsIconView = null;
        carbsIconView.setOnClickListener(null);
        carbsIconView = null;
        activityIconView.setOnClickListener(null);
        activityIconView = null;
        // Radio button listeners are cleared in the same order they were set. Each private field
        // is still non-null here, because the constructor completed and the guard above stops a
        // second run.
        mentorTipsAppButton.setOnClickListener(null);
        mentorTipsAppButton = null;
        mentorTipsMeterButton.setOnClickListener(null);
        mentorTipsMeterButton = null;
        mentorTipsBothButton.setOnClickListener(null);
        mentorTipsBothButton = null;
        mentorTipsOffButton.setOnClickListener(null);
        mentorTipsOffButton = null;
        patternTipsAppButton.setOnClickListener(null);
        patternTipsAppButton = null;
        patternTipsBothButton.setOnClickListener(null);
        patternTipsBothButton = null;
        awardsTrackerAppButton.setOnClickListener(null);
        awardsTrackerAppButton = null;
        awardsTrackerMeterButton.setOnClickListener(null);
        awardsTrackerMeterButton = null;
        awardsTrackerBothButton.setOnClickListener(null);
        awardsTrackerBothButton = null;
        awardsTrackerOffButton.setOnClickListener(null);
        awardsTrackerOffButton = null;
        bgTestsAppButton.setOnClickListener(null);
        bgTestsAppButton = null;
        bgTestsMeterButton.setOnClickListener(null);
        bgTestsMeterButton = null;
        bgTestsBothButton.setOnClickListener(null);
        bgTestsBothButton = null;
        goalTrackOnButton.setOnClickListener(null);
        goalTrackOnButton = null;
        goalTrackOffButton.setOnClickListener(null);
        goalTrackOffButton = null;
        awardsTrackerOnButton.setOnClickListener(null);
        awardsTrackerOnButton = null;
        awardsTrackerOffAltButton.setOnClickListener(null);
        awardsTrackerOffAltButton = null;
        activityDailyButton.setOnClickListener(null);
        activityDailyButton = null;
        activityWeeklyButton.setOnClickListener(null);
        activityWeeklyButton = null;
        breakfastItemView.setOnClickListener(null);
        breakfastItemView = null;
        lunchItemView.setOnClickListener(null);
        lunchItemView = null;
        dinnerItemView.setOnClickListener(null);
        dinnerItemView = null;
        bedtimeItemView.setOnClickListener(null);
        bedtimeItemView = null;
        goalTrackerInfoButton.setOnClickListener(null);
        goalTrackerInfoButton = null;
        // The last detach mirrors the last binding in the constructor; any view bound there with a
        // listener needs a matching pair of lines in this method.
        eventTagsInfoButton.setOnClickListener(null);
        eventTagsInfoButton = null;
    }
}
