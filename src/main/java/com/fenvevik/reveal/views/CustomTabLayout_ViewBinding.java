/*
 * Wires a CustomTabLayout to its layout: four LinearLayout tab areas, four ToggleButtons and a
 * pattern counter text view. Clicks on a tab area go to tabLayoutClick. Each toggle feeds two
 * handlers: tabButtonSelected on every checked-state change and tabButtonClick on debounced
 * clicks. The constructor also fills two lists of the same views for code that treats the tabs as
 * a group. unbind clears the fields and then the listeners, after which the binding cannot be used
 * again.
 */
package com.fenvevik.reveal.views;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvevik.reveal.R;

public class CustomTabLayout_ViewBinding implements Unbinder {
  private CustomTabLayout target;

  private View viewHomeLayout;

  private View viewLogbookLayout;

  private View viewPatternsLayout;

  private View viewAveragesLayout;

  /**
   * The four toggle buttons are stored only as plain Views here; on the target they exist only
   * inside mToggleButtons.
   */
  private View viewHomeButton;

  private View viewPatternsButton;

  private View viewAveragesButton;

  private View viewLogbookButton;

  public CustomTabLayout_ViewBinding(final CustomTabLayout target, View source) {
    this.target = target;

    View view;
    // Each tab area is looked up, cast to LinearLayout and given a click listener. A missing id or
    // a view of another type makes the constructor throw IllegalStateException, with the quoted
    // description in the message.
    view = Utils.findRequiredView(source, R.id.ll_logbook_home, "field 'mHomeLayout' and method 'tabLayoutClick'");
    target.mHomeLayout = Utils.castView(view, R.id.ll_logbook_home, "field 'mHomeLayout'", LinearLayout.class);
    viewHomeLayout = view;
    // DebouncingOnClickListener drops any further click that arrives before its posted re-enable
    // runs on the main thread, and this applies across every debouncing listener, so a rapid
    // double tap reaches tabLayoutClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam checks that the clicked view is a LinearLayout before the call and names the
        // callback and parameter positions in its error if it is not. All four areas share this
        // handler, so it must tell them apart by the view it receives.
        target.tabLayoutClick(Utils.castParam(clicked, "doClick", 0, "tabLayoutClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logbook_logbook, "field 'mLogbookLayout' and method 'tabLayoutClick'");
    target.mLogbookLayout = Utils.castView(view, R.id.ll_logbook_logbook, "field 'mLogbookLayout'", LinearLayout.class);
    viewLogbookLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabLayoutClick(Utils.castParam(clicked, "doClick", 0, "tabLayoutClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logbook_patterns, "field 'mPatternsLayout' and method 'tabLayoutClick'");
    target.mPatternsLayout = Utils.castView(view, R.id.ll_logbook_patterns, "field 'mPatternsLayout'", LinearLayout.class);
    viewPatternsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabLayoutClick(Utils.castParam(clicked, "doClick", 0, "tabLayoutClick", 0, LinearLayout.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logbook_averages, "field 'mAveragesLayout' and method 'tabLayoutClick'");
    target.mAveragesLayout = Utils.castView(view, R.id.ll_logbook_averages, "field 'mAveragesLayout'", LinearLayout.class);
    viewAveragesLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabLayoutClick(Utils.castParam(clicked, "doClick", 0, "tabLayoutClick", 0, LinearLayout.class));
      }
    });
    // The counter has no listener, so unbind only needs to null this field.
    target.mPatternsCount = Utils.findRequiredViewAsType(source, R.id.tv_pattern_counter, "field 'mPatternsCount'", TextView.class);
    // Each toggle gets two listeners on the same view. The checked-change listener is not
    // debounced and also fires when code calls setChecked, while tabButtonClick runs only for user
    // clicks that pass the debounce. On a tap, CompoundButton toggles its state before dispatching
    // the click, so tabButtonSelected runs first.
    view = Utils.findRequiredView(source, R.id.tb_home, "method 'tabButtonSelected' and method 'tabButtonClick'");
    viewHomeButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.tabButtonSelected(Utils.castParam(button, "onCheckedChanged", 0, "tabButtonSelected", 0, ToggleButton.class), isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabButtonClick(Utils.castParam(clicked, "doClick", 0, "tabButtonClick", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_patterns, "method 'tabButtonSelected' and method 'tabButtonClick'");
    viewPatternsButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.tabButtonSelected(Utils.castParam(button, "onCheckedChanged", 0, "tabButtonSelected", 0, ToggleButton.class), isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabButtonClick(Utils.castParam(clicked, "doClick", 0, "tabButtonClick", 0, ToggleButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_averages, "method 'tabButtonSelected' and method 'tabButtonClick'");
    viewAveragesButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.tabButtonSelected(Utils.castParam(button, "onCheckedChanged", 0, "tabButtonSelected", 0, ToggleButton.class), isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabButtonClick(Utils.castParam(clicked, "doClick", 0, "tabButtonClick", 0, ToggleButton.class));
      }
    });
    // Logbook is wired last here but sits second in both mToggleButtons and mLinearLayouts.
    view = Utils.findRequiredView(source, R.id.tb_logbook, "method 'tabButtonSelected' and method 'tabButtonClick'");
    viewLogbookButton = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        target.tabButtonSelected(Utils.castParam(button, "onCheckedChanged", 0, "tabButtonSelected", 0, ToggleButton.class), isChecked);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tabButtonClick(Utils.castParam(clicked, "doClick", 0, "tabButtonClick", 0, ToggleButton.class));
      }
    });
    // Builds the list in the order home, logbook, patterns, averages by looking each toggle up
    // again by id. listFilteringNull drops null entries, but findRequiredViewAsType throws rather
    // than returning null, so the list holds four buttons.
    target.mToggleButtons = Utils.listFilteringNull(
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.tb_home, "field 'mToggleButtons'", ToggleButton.class), 
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.tb_logbook, "field 'mToggleButtons'", ToggleButton.class), 
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.tb_patterns, "field 'mToggleButtons'", ToggleButton.class), 
        Utils.<ToggleButton>findRequiredViewAsType(source, R.id.tb_averages, "field 'mToggleButtons'", ToggleButton.class));
    // Holds the same four LinearLayout instances already stored in the single tab fields, in the
    // same id order as mToggleButtons, so one index names the home, logbook, patterns or averages
    // entry in both lists.
    target.mLinearLayouts = Utils.listFilteringNull(
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_logbook_home, "field 'mLinearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_logbook_logbook, "field 'mLinearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_logbook_patterns, "field 'mLinearLayouts'", LinearLayout.class), 
        Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_logbook_averages, "field 'mLinearLayouts'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    CustomTabLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reading and then clearing target first makes a second unbind throw IllegalStateException
    // rather than calling setOnClickListener on view fields it has already set to null.
    this.target = null;

    target.mHomeLayout = null;
    target.mLogbookLayout = null;
    target.mPatternsLayout = null;
    target.mAveragesLayout = null;
    target.mPatternsCount = null;
    target.mToggleButtons = null;
    target.mLinearLayouts = null;

    // Removing the listeners drops the anonymous classes that hold the final target parameter, so
    // the views no longer keep the CustomTabLayout reachable.
    viewHomeLayout.setOnClickListener(null);
    viewHomeLayout = null;
    viewLogbookLayout.setOnClickListener(null);
    viewLogbookLayout = null;
    viewPatternsLayout.setOnClickListener(null);
    viewPatternsLayout = null;
    viewAveragesLayout.setOnClickListener(null);
    viewAveragesLayout = null;
    ((CompoundButton) viewHomeButton).setOnCheckedChangeListener(null);
    // Both listeners must be cleared on each toggle. Clearing only the click listener would leave
    // tabButtonSelected reachable through checked-state changes.
    viewHomeButton.setOnClickListener(null);
    viewHomeButton = null;
    ((CompoundButton) viewPatternsButton).setOnCheckedChangeListener(null);
    viewPatternsButton.setOnClickListener(null);
    viewPatternsButton = null;
    ((CompoundButton) viewAveragesButton).setOnCheckedChangeListener(null);
    viewAveragesButton.setOnClickListener(null);
    viewAveragesButton = null;
    ((CompoundButton) viewLogbookButton).setOnCheckedChangeListener(null);
    viewLogbookButton.setOnClickListener(null);
    viewLogbookButton = null;
  }
}
