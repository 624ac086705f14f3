/*
 * Wires EventModifierActivity to its layout. It fills fourteen view fields, some typed and some
 * kept as a plain View. Taps on four floating action buttons and one calculator button are routed
 * to the activity. The four event-type buttons share one handler that receives the tapped view, so
 * the activity tells them apart by that view. unbind nulls every field, detaches the five click
 * listeners and releases the stored views; a subclass binding reaches it through super.unbind
 * after its own cleanup.
 */
package com.fenvevik.reveal.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CriticalMeterValueSegmentedControl;
import com.fenvevik.reveal.views.EventActionBar;
import com.fenvevik.reveal.views.KeyboardSensitiveRelativeLayout;

public class EventModifierActivity_ViewBinding implements Unbinder {
  private EventModifierActivity target;

  /**
   * These five references are kept only so unbind can clear the click listeners set on the same
   * views.
   */
  private View bgFabView;

  private View carbsFabView;

  private View activityFabView;

  private View insulinFabView;

  private View usePriveRoView;

  public EventModifierActivity_ViewBinding(EventModifierActivity target, View source) {
    this.target = target;

    View view;
    target.mEventActionBar = Utils.findRequiredViewAsType(source, R.id.eab_action_bar, "field 'mEventActionBar'", EventActionBar.class);
    // findRequiredView with no class checks only that the view exists, so the field receives it as
    // a plain View whatever its concrete type.
    target.mAddEventMessageContainer = Utils.findRequiredView(source, R.id.ll_add_events_message_text_container, "field 'mAddEventMessageContainer'");
    target.mEventViewsContainer = Utils.findRequiredViewAsType(source, R.id.ll_event_views_container, "field 'mEventViewsContainer'", ViewGroup.class);
    target.mAddEventSubMessageTextView = Utils.findRequiredView(source, R.id.tv_add_events_sub_message, "field 'mAddEventSubMessageTextView'");
    // The menu and buttons are types from com.github.clans.fab; if the layout uses a different
    // type, the lookup or castView throws.
    target.mAddEventButtonsMenu = Utils.findRequiredViewAsType(source, R.id.fab_menu, "field 'mAddEventButtonsMenu'", FloatingActionMenu.class);
    // The message names both the field and the method, so an error for a missing view points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.fab_add_bg, "field 'mBGEventTypeFabButton' and method 'chooseEventType'");
    target.mBGEventTypeFabButton = Utils.castView(view, R.id.fab_add_bg, "field 'mBGEventTypeFabButton'", FloatingActionButton.class);
    bgFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets one chooseEventType handle all four buttons. Tapping the carbs button
        // passes the view with id fab_add_carbs, which equals mCarbsEventTypeFabButton.
        target.chooseEventType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add_carbs, "field 'mCarbsEventTypeFabButton' and method 'chooseEventType'");
    target.mCarbsEventTypeFabButton = Utils.castView(view, R.id.fab_add_carbs, "field 'mCarbsEventTypeFabButton'", FloatingActionButton.class);
    carbsFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseEventType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add_activity, "field 'mActivityEventTypeFabButton' and method 'chooseEventType'");
    target.mActivityEventTypeFabButton = Utils.castView(view, R.id.fab_add_activity, "field 'mActivityEventTypeFabButton'", FloatingActionButton.class);
    activityFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseEventType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_add_insulin, "field 'mInsulinEventTypeFabButton' and method 'chooseEventType'");
    target.mInsulinEventTypeFabButton = Utils.castView(view, R.id.fab_add_insulin, "field 'mInsulinEventTypeFabButton'", FloatingActionButton.class);
    insulinFabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseEventType(v);
      }
    });
    // The insulin calculator button is stored in mUsePriveRo, and its taps call usePriveRo with no
    // arguments.
    view = Utils.findRequiredView(source, R.id.button_use_insulin_calculator, "field 'mUsePriveRo' and method 'usePriveRo'");
    target.mUsePriveRo = Utils.castView(view, R.id.button_use_insulin_calculator, "field 'mUsePriveRo'", Button.class);
    usePriveRoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.usePriveRo();
      }
    });
    // These four bindings do not depend on the listeners above. Every required view must exist, or
    // construction stops with an exception at the first one that is missing.
    target.mKeyboardSensitiveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_baselayout, "field 'mKeyboardSensitiveRelativeLayout'", KeyboardSensitiveRelativeLayout.class);
    target.mEventViewContainerScrollView = Utils.findRequiredViewAsType(source, R.id.ss_event_views_container, "field 'mEventViewContainerScrollView'", ScrollView.class);
    target.mCriticalMeterValueSegmentedControl = Utils.findRequiredViewAsType(source, R.id.sc_critical_meter_value, "field 'mCriticalMeterValueSegmentedControl'", CriticalMeterValueSegmentedControl.class);
    target.mBloodGlucoseDisclosureTextView = Utils.findRequiredViewAsType(source, R.id.tv_blood_glucose_disclosure, "field 'mBloodGlucoseDisclosureTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    EventModifierActivity target = this.target;
    // Throws on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEventActionBar = null;
    target.mAddEventMessageContainer = null;
    target.mEventViewsContainer = null;
    target.mAddEventSubMessageTextView = null;
    target.mAddEventButtonsMenu = null;
    target.mBGEventTypeFabButton = null;
    target.mCarbsEventTypeFabButton = null;
    target.mActivityEventTypeFabButton = null;
    target.mInsulinEventTypeFabButton = null;
    target.mUsePriveRo = null;
    target.mKeyboardSensitiveRelativeLayout = null;
    target.mEventViewContainerScrollView = null;
    target.mCriticalMeterValueSegmentedControl = null;
    target.mBloodGlucoseDisclosureTextView = null;

    // Each click listener is removed before its view reference is dropped, so the views stop
    // calling into the released activity.
    bgFabView.setOnClickListener(null);
    bgFabView = null;
    carbsFabView.setOnClickListener(null);
    carbsFabView = null;
    activityFabView.setOnClickListener(null);
    activityFabView = null;
    insulinFabView.setOnClickListener(null);
    insulinFabView = null;
    usePriveRoView.setOnClickListener(null);
    usePriveRoView = null;
  }
}
