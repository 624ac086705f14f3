/*
 * Maps layout ids and view tags to generated data-binding classes for the androidx data-binding
 * library. getDataBinder turns a layout id into a dense index from 1 to 63 through layoutIdIndex.
 * It then hands that index to one of two factory methods, which build the binding class for the
 * layout only if the view's tag is the exact string expected for it. getLayoutId works the other
 * way, from tag string to layout id, through a HashMap that is built on first use, and
 * convertBrIdToString reads field names out of BR by reflection. For a tag to lead to a binding,
 * three things must agree: the index table, the case numbers with their tag strings, and the
 * tag-to-id map.
 */
package com.fenvevik.reveal;

import app.databinding.AnimationLabelBindingImpl;
import app.databinding.GoalStepsBindingImpl;
import app.databinding.PagerBindingImpl;
import app.databinding.FormFragmentBindingImpl;
import app.databinding.RecyclerBindingImpl;
import app.databinding.GoalSeekBinding;
import app.databinding.FormBindingImpl;
import app.databinding.SeekBarBindingImpl;
import app.databinding.ScreenLogoBinding;
import app.databinding.TextInputFormBinding;
import app.databinding.ListSectionBindingImpl;
import app.databinding.ClickablePanelBindingImpl;
import app.databinding.CardButtonBindingImpl;
import app.databinding.DeviceListBinding;
import app.databinding.ScreenContentDataBinding;
import app.databinding.GoalCardBinding;
import app.databinding.LoginFormBinding;
import app.databinding.ToolbarOnlyBinding;
import app.databinding.NumberPickerLayoutBinding;
import app.databinding.ActionPanelBindingImpl;
import app.databinding.ReportActionsBindingImpl;
import app.databinding.ToolbarBindingImpl;
import app.databinding.HeaderBindingImpl;
import app.databinding.ActivityLoginOrSignupDecisionBindingImpl;
import app.databinding.EntryHeaderBinding;
import app.databinding.DialogAlarmReminderBindingImpl;
import app.databinding.SpacerBinding;
import app.databinding.AnimatedViewBindingImpl;
import app.databinding.ClickableToolbarBindingImpl;
import app.databinding.SingleTextBindingImpl;
import app.databinding.NhiScreenBinding;
import app.databinding.FoodDetailsBinding;
import app.databinding.ToggleItemBinding;
import app.databinding.NhiActionBinding;
import app.databinding.ActivityAddLegacyAccountDetailBindingImpl;
import app.databinding.IconTextBinding;
import app.databinding.NhiButtonsBinding;
import app.databinding.ToggleTextBinding;
import app.databinding.ImageActionTextBinding;
import app.databinding.ActivityChangePasswordBindingImpl;
import app.databinding.TextPairBindingImpl;
import app.databinding.BgTestItemBindingImpl;
import app.databinding.ViewGoalHistoryBgtestHeaderViewBindingImpl;
import app.databinding.NhiBinding;
import app.databinding.DialogServingPickerBindingImpl;
import app.databinding.WebContentBindingImpl;
import app.databinding.CarBlogItemBindingImpl;
import app.databinding.ScrollScreenBinding;
import app.databinding.ViewGoalHistoryStepsHeaderViewBindingImpl;
import app.databinding.ViewGoalsSectionHeaderBindingImpl;
import app.databinding.SettingsBindingImpl;
import app.databinding.GoalHistoryDetailBinding;
import app.databinding.IconTextItemBinding;
import app.databinding.BgTestCardBinding;
import app.databinding.DependentEmancipationBindingImpl;
import app.databinding.ViewPagerLayoutBindingImpl;
import app.databinding.LogLayoutBindingImpl;
import app.databinding.RowItemGoalHistoryCarbLogsBindingImpl;
import app.databinding.CollapsingToolbarBinding;
import app.databinding.ActionsScreenBinding;
import app.databinding.RowItemGoalHistoryFooterBindingImpl;
import app.databinding.ActionFormBindingImpl;
import app.databinding.ActivityIrelandMigrationBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All lookup state is static and filled once by static initializers. Instances hold no fields of
 * their own, so any instance answers the same way and no setup call is needed before use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The capacity of 63 matches the number of entries put below. Index 0 is never stored, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as "not handled
   * here".
   */
  private static final SparseIntArray layoutIdIndex = new SparseIntArray(63);

  static {
    // Indexes run 1 to 62 in the same ascending order as the layout ids; 63 is the layout whose id aapt
    // assigns. Inserting keys in
    // increasing order lets SparseIntArray append at the end instead of shifting its arrays. Each
    // index must equal the case number that builds the binding for that layout.
    layoutIdIndex.put(2131558430, 1);
    // Each put pairs a layout id with the index that getDataBinder later switches on. Index 2 here
    // must stay paired with case 2 in createBindingsGroupOne and with the sKeys entry for the same
    // id.
    layoutIdIndex.put(2131558431, 2);
    layoutIdIndex.put(2131558436, 3);
    layoutIdIndex.put(2131558439, 4);
    layoutIdIndex.put(2131558440, 5);
    layoutIdIndex.put(2131558446, 6);
    layoutIdIndex.put(2131558449, 7);
    layoutIdIndex.put(2131558452, 8);
    layoutIdIndex.put(2131558453, 9);
    layoutIdIndex.put(2131558454, 10);
    layoutIdIndex.put(2131558455, 11);
    layoutIdIndex.put(2131558460, 12);
    layoutIdIndex.put(2131558464, 13);
    layoutIdIndex.put(2131558465, 14);
    layoutIdIndex.put(2131558466, 15);
    layoutIdIndex.put(2131558470, 16);
    layoutIdIndex.put(2131558471, 17);
    layoutIdIndex.put(2131558472, 18);
    layoutIdIndex.put(2131558473, 19);
    layoutIdIndex.put(2131558479, 20);
    layoutIdIndex.put(2131558484, 21);
    layoutIdIndex.put(2131558486, 22);
    layoutIdIndex.put(2131558487, 23);
    layoutIdIndex.put(2131558488, 24);
    layoutIdIndex.put(2131558490, 25);
    layoutIdIndex.put(2131558493, 26);
    layoutIdIndex.put(2131558499, 27);
    layoutIdIndex.put(2131558501, 28);
    layoutIdIndex.put(2131558522, 29);
    layoutIdIndex.put(2131558528, 30);
    layoutIdIndex.put(2131558548, 31);
    layoutIdIndex.put(2131558559, 32);
    layoutIdIndex.put(2131558561, 33);
    layoutIdIndex.put(2131558562, 34);
    layoutIdIndex.put(2131558568, 35);
    layoutIdIndex.put(2131558574, 36);
    layoutIdIndex.put(2131558576, 37);
    layoutIdIndex.put(2131558583, 38);
    layoutIdIndex.put(2131558589, 39);
    layoutIdIndex.put(2131558590, 40);
    layoutIdIndex.put(2131558591, 41);
    layoutIdIndex.put(2131558592, 42);
    layoutIdIndex.put(2131558593, 43);
    layoutIdIndex.put(2131558594, 44);
    layoutIdIndex.put(2131558595, 45);
    layoutIdIndex.put(2131558596, 46);
    // The ids jump here, from 2131558596 to 2131558721, but the indexes stay consecutive. An index
    // is a position in this list of bound layouts, not an offset from the id, so a new layout
    // cannot take its index from arithmetic on its id.
    layoutIdIndex.put(2131558721, 47);
    layoutIdIndex.put(2131558722, 48);
    layoutIdIndex.put(2131558723, 49);
    layoutIdIndex.put(2131558724, 50);
    // Index 51 is the first that getDataBinder sends to createBindingsGroupTwo, since (51 - 1) /
    // 50 = 1.
    layoutIdIndex.put(2131558726, 51);
    layoutIdIndex.put(2131558730, 52);
    layoutIdIndex.put(2131558731, 53);
    layoutIdIndex.put(2131558760, 54);
    layoutIdIndex.put(2131558770, 55);
    layoutIdIndex.put(2131558773, 56);
    layoutIdIndex.put(2131558774, 57);
    layoutIdIndex.put(2131558775, 58);
    layoutIdIndex.put(2131558776, 59);
    layoutIdIndex.put(2131558777, 60);
    layoutIdIndex.put(2131558811, 61);
    layoutIdIndex.put(2131558812, 62);
    // This key is read from the R field instead of written as a literal. SparseIntArray.put places
    // any key at its sorted position by binary search, so lookups work whatever its value is
    // relative to the literals above.
    layoutIdIndex.put(R.layout.activity_ireland_migration, 63);
  }

  /**
   * Builds a new two-element list on every call, each element a new mapper instance: the
   * base-adapters mapper from the androidx data-binding library and the mapper class of a second
   * package. The capacity 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.fenvevik.devicesync.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding for a known layout id, or null when layoutIdIndex has no entry for it. A
   * known layout never quietly gives null: a missing tag throws RuntimeException here, and a wrong
   * tag throws IllegalArgumentException in the factory. Example: layoutId 2131558730 maps to index
   * 52, (52 - 1) / 50 = 1 selects createBindingsGroupTwo, and case 52 returns a GoalSeekBinding
   * when the tag equals "layout/seekbar_banner_view_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The lookup is a binary search over the sorted keys, so it needs at most about six probes for
    // 63 entries instead of a scan.
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper, so views of unknown
      // layouts are never inspected.
      final Object tag = view.getTag();
      // This is checked before the group switch, so a tagless view of a known layout never reaches
      // the string comparison in the factories.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Stays null when the group number matches neither case, which happens only for an index
      // above 100. The method then falls through to the final null.
      ViewDataBinding dataBinder = null;
      // Layouts are split into groups of 50, one factory method per group.
      switch((localizedLayoutId - 1) / 50) {
        // Group 0 covers indexes 1 to 50; for example, index 50 gives 49 / 50 = 0.
        case  0:
        dataBinder = createBindingsGroupOne(component, view, localizedLayoutId, tag);
          break;
        // Group 1 covers indexes 51 to 100. Subtracting 1 first is what keeps index 50 in group 0,
        // because 50 / 50 would otherwise be 1.
        case  1:
        dataBinder = createBindingsGroupTwo(component, view, localizedLayoutId, tag);
          break;
      }
      // For an index with a case, a factory either returns a non-null binding or throws. A null
      // here therefore means the index had no case, and control goes on to the final return.
      if (dataBinder != null) {
        return dataBinder;
      }
    }
    // Null means this mapper builds no binding for the given layout id.
    return null;
  }

  /**
   * Takes an index that getDataBinder has already limited to 1 to 50 and constructs the binding
   * class paired with that case, but only when tag equals that layout's string. The equals call is
   * made on the literal, so a tag that is not a String also fails and ends in
   * IllegalArgumentException naming the layout and showing the received tag. Each case is its own
   * block that either returns or throws, so no case falls through into the next.
   */
  private final ViewDataBinding createBindingsGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 1 comes from layout id 2131558430, and getLayoutId("layout/activity_add_food_0")
      // returns that same id. The tag tested here and the sKeys key must therefore be the same
      // string.
      case 1:
        {
          if ("layout/activity_add_food_0".equals(tag)) {
            return new FoodDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_food is invalid. Received: " + tag);
        }
      case 2:
        {
          if ("layout/activity_add_legacy_account_detail_0".equals(tag)) {
            return new ActivityAddLegacyAccountDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_legacy_account_detail is invalid. Received: " + tag);
        }
      case 3:
        {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
      // The binding class does not have to resemble the layout name in the tag. The pairing exists
      // only in this case, so moving a constructor to another case changes which class is built
      // for that layout.
      case 4:
        {
          if ("layout/activity_city_search_0".equals(tag)) {
            return new NhiBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_search is invalid. Received: " + tag);
        }
      case 5:
        {
          if ("layout/activity_connections_0".equals(tag)) {
            return new ScrollScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connections is invalid. Received: " + tag);
        }
      case 6:
        {
          if ("layout/activity_dependent_emancipation_0".equals(tag)) {
            return new DependentEmancipationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dependent_emancipation is invalid. Received: " + tag);
        }
      case 7:
        {
          if ("layout/activity_enter_activation_code_0".equals(tag)) {
            return new ActionFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_enter_activation_code is invalid. Received: " + tag);
        }
      case 8:
        {
          if ("layout/activity_goal_history_0".equals(tag)) {
            return new PagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goal_history is invalid. Received: " + tag);
        }
      case 9:
        {
          if ("layout/activity_guardian_signup_0".equals(tag)) {
            return new FormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guardian_signup is invalid. Received: " + tag);
        }
      case 10:
        {
          if ("layout/activity_guardian_without_dependent_0".equals(tag)) {
            return new ScreenLogoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guardian_without_dependent is invalid. Received: " + tag);
        }
      case 11:
        {
          if ("layout/activity_guardian_without_dependent_info_0".equals(tag)) {
            return new ClickablePanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guardian_without_dependent_info is invalid. Received: " + tag);
        }
      case 12:
        {
          if ("layout/activity_iob_overlay_0".equals(tag)) {
            return new ScreenContentDataBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iob_overlay is invalid. Received: " + tag);
        }
      case 13:
        {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
      case 14:
        {
          if ("layout/activity_login_decision_0".equals(tag)) {
            return new ReportActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_decision is invalid. Received: " + tag);
        }
      // Three related login layouts take consecutive indexes 13 to 15. Each has its own tag
      // string, so a view inflated from one of them is rejected by the other two cases.
      case 15:
        {
          if ("layout/activity_login_or_signup_decision_0".equals(tag)) {
            return new ActivityLoginOrSignupDecisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_or_signup_decision is invalid. Received: " + tag);
        }
      case 16:
        {
          if ("layout/activity_my_onetouch_apps_0".equals(tag)) {
            return new ClickableToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_onetouch_apps is invalid. Received: " + tag);
        }
      case 17:
        {
          if ("layout/activity_nhi_more_info_needed_0".equals(tag)) {
            return new NhiScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nhi_more_info_needed is invalid. Received: " + tag);
        }
      case 18:
        {
          if ("layout/activity_nhi_number_verified_0".equals(tag)) {
            return new NhiActionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nhi_number_verified is invalid. Received: " + tag);
        }
      case 19:
        {
          if ("layout/activity_nhi_share_data_with_care_team_0".equals(tag)) {
            return new NhiButtonsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nhi_share_data_with_care_team is invalid. Received: " + tag);
        }
      case 20:
        {
          if ("layout/activity_remove_meter_0".equals(tag)) {
            return new WebContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_remove_meter is invalid. Received: " + tag);
        }
      case 21:
        {
          if ("layout/activity_setup_meter_0".equals(tag)) {
            return new IconTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setup_meter is invalid. Received: " + tag);
        }
      case 22:
        {
          if ("layout/activity_share_report_0".equals(tag)) {
            return new LogLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_report is invalid. Received: " + tag);
        }
      case 23:
        {
          if ("layout/activity_signup_decision_0".equals(tag)) {
            return new ActionsScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup_decision is invalid. Received: " + tag);
        }
      case 24:
        {
          if ("layout/activity_splash_0".equals(tag)) {
            return new AnimationLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
      case 25:
        {
          if ("layout/activity_tellus_about_dependent_layout_0".equals(tag)) {
            return new FormFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tellus_about_dependent_layout is invalid. Received: " + tag);
        }
      case 26:
        {
          if ("layout/activity_verify_account_0".equals(tag)) {
            return new TextInputFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_account is invalid. Received: " + tag);
        }
      case 27:
        {
          if ("layout/card_bolus_tutorial_item_0".equals(tag)) {
            return new CardButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_bolus_tutorial_item is invalid. Received: " + tag);
        }
      case 28:
        {
          if ("layout/card_goal_overview_0".equals(tag)) {
            return new GoalCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for card_goal_overview is invalid. Received: " + tag);
        }
      case 29:
        {
          if ("layout/diagnosis_dialog_0".equals(tag)) {
            return new NumberPickerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for diagnosis_dialog is invalid. Received: " + tag);
        }
      case 30:
        {
          if ("layout/dialog_alarm_reminder_0".equals(tag)) {
            return new DialogAlarmReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_alarm_reminder is invalid. Received: " + tag);
        }
      case 31:
        {
          if ("layout/dialog_serving_picker_0".equals(tag)) {
            return new DialogServingPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_serving_picker is invalid. Received: " + tag);
        }
      case 32:
        {
          if ("layout/fragment_app_settings_0".equals(tag)) {
            return new SettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_settings is invalid. Received: " + tag);
        }
      case 33:
        {
          if ("layout/fragment_bolus_tutorial_0".equals(tag)) {
            return new ViewPagerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bolus_tutorial is invalid. Received: " + tag);
        }
      case 34:
        {
          if ("layout/fragment_bolus_tutorial_content_0".equals(tag)) {
            return new CollapsingToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bolus_tutorial_content is invalid. Received: " + tag);
        }
      case 35:
        {
          if ("layout/fragment_goal_history_common_0".equals(tag)) {
            return new RecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goal_history_common is invalid. Received: " + tag);
        }
      case 36:
        {
          if ("layout/fragment_overview_0".equals(tag)) {
            return new ListSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_overview is invalid. Received: " + tag);
        }
      case 37:
        {
          if ("layout/fragment_search_meter_0".equals(tag)) {
            return new DeviceListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_meter is invalid. Received: " + tag);
        }
      case 38:
        {
          if ("layout/fragment_verio_vue_meter_pairing_0".equals(tag)) {
            return new ActionPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verio_vue_meter_pairing is invalid. Received: " + tag);
        }
      case 39:
        {
          if ("layout/item_network_state_0".equals(tag)) {
            return new HeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_network_state is invalid. Received: " + tag);
        }
      case 40:
        {
          if ("layout/item_separator_location_0".equals(tag)) {
            return new SpacerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_separator_location is invalid. Received: " + tag);
        }
      case 41:
        {
          if ("layout/item_tutorial_animation_0".equals(tag)) {
            return new AnimatedViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tutorial_animation is invalid. Received: " + tag);
        }
      case 42:
        {
          if ("layout/item_tutorial_asterisk_0".equals(tag)) {
            return new SingleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tutorial_asterisk is invalid. Received: " + tag);
        }
      case 43:
        {
          if ("layout/item_tutorial_faqs_0".equals(tag)) {
            return new ToggleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tutorial_faqs is invalid. Received: " + tag);
        }
      case 44:
        {
          if ("layout/item_tutorial_icon_label_0".equals(tag)) {
            return new IconTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tutorial_icon_label is invalid. Received: " + tag);
        }
      case 45:
        {
          if ("layout/item_tutorial_image_0".equals(tag)) {
            return new ImageActionTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tutorial_image is invalid. Received: " + tag);
        }
      case 46:
        {
          if ("layout/item_tutorial_paragraph_0".equals(tag)) {
            return new TextPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_tutorial_paragraph is invalid. Received: " + tag);
        }
      // Index 47 follows the gap in the id list noted in layoutIdIndex. The case number follows
      // the index, not the layout id.
      case 47:
        {
          if ("layout/row_item_goal_history_activities_0".equals(tag)) {
            return new GoalHistoryDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_goal_history_activities is invalid. Received: " + tag);
        }
      case 48:
        {
          if ("layout/row_item_goal_history_bg_tests_0".equals(tag)) {
            return new BgTestCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_goal_history_bg_tests is invalid. Received: " + tag);
        }
      case 49:
        {
          if ("layout/row_item_goal_history_carb_logs_0".equals(tag)) {
            return new RowItemGoalHistoryCarbLogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_goal_history_carb_logs is invalid. Received: " + tag);
        }
      // Index 50 is the last index routed to this method. A case 51 added here would never run,
      // since getDataBinder sends 51 to createBindingsGroupTwo.
      case 50:
        {
          if ("layout/row_item_goal_history_footer_0".equals(tag)) {
            return new RowItemGoalHistoryFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_goal_history_footer is invalid. Received: " + tag);
        }
    }
    // getDataBinder routes only indexes 1 to 50 here, and each of them has a case above, so from
    // that caller this line is not reached.
    return null;
  }

  /**
   * Builds bindings for indexes 51 to 63, with the same one-tag-per-case rule as group one. A new
   * layout whose index falls in 51 to 100 needs its case added here.
   */
  private final ViewDataBinding createBindingsGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case 51:
        {
          // The case numbers continue from group one without restarting. The switch uses the index
          // itself, not the index minus 50.
          if ("layout/row_item_goal_history_steps_0".equals(tag)) {
            return new GoalStepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_item_goal_history_steps is invalid. Received: " + tag);
        }
      case 52:
        {
          if ("layout/seekbar_banner_view_0".equals(tag)) {
            return new GoalSeekBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for seekbar_banner_view is invalid. Received: " + tag);
        }
      case 53:
        {
          if ("layout/seekbar_hint_view_0".equals(tag)) {
            return new SeekBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seekbar_hint_view is invalid. Received: " + tag);
        }
      case 54:
        {
          if ("layout/view_city_0".equals(tag)) {
            return new EntryHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_city is invalid. Received: " + tag);
        }
      case 55:
        {
          if ("layout/view_food_action_bar_0".equals(tag)) {
            return new ToggleTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_food_action_bar is invalid. Received: " + tag);
        }
      case 56:
        {
          if ("layout/view_goal_history_activities_header_view_0".equals(tag)) {
            return new BgTestItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_goal_history_activities_header_view is invalid. Received: " + tag);
        }
      case 57:
        {
          if ("layout/view_goal_history_bgtest_header_view_0".equals(tag)) {
            return new ViewGoalHistoryBgtestHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_goal_history_bgtest_header_view is invalid. Received: " + tag);
        }
      case 58:
        {
          if ("layout/view_goal_history_carblogs_header_view_0".equals(tag)) {
            return new CarBlogItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_goal_history_carblogs_header_view is invalid. Received: " + tag);
        }
      case 59:
        {
          if ("layout/view_goal_history_steps_header_view_0".equals(tag)) {
            return new ViewGoalHistoryStepsHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_goal_history_steps_header_view is invalid. Received: " + tag);
        }
      case 60:
        {
          if ("layout/view_goals_section_header_0".equals(tag)) {
            return new ViewGoalsSectionHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_goals_section_header is invalid. Received: " + tag);
        }
      case 61:
        {
          if ("layout/view_toolbar_with_title_0".equals(tag)) {
            return new ToolbarOnlyBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar_with_title is invalid. Received: " + tag);
        }
      case 62:
        {
          if ("layout/view_toolbar_with_title_large_0".equals(tag)) {
            return new ToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar_with_title_large is invalid. Received: " + tag);
        }
      // This is the only index whose layout id comes from R.layout instead of a literal, both in
      // layoutIdIndex and in sKeys. Its tag string must match the sKeys key that maps to that same
      // R field.
      case 63:
        {
          if ("layout/activity_ireland_migration_0".equals(tag)) {
            return new ActivityIrelandMigrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ireland_migration is invalid. Received: " + tag);
        }
    }
    // Only reached for an index outside 51 to 63.
    return null;
  }

  /**
   * The array form of getDataBinder. A null or empty array returns null before the lookup, so
   * views[0] below always exists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdIndex.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, with the same rule as the single-view method: a known
      // layout with a tagless first view throws RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Scans BR's public fields by reflection and returns the name of the first field whose static
   * int value equals localId, or null if none matches. Each call is a linear scan over all of BR's
   * fields. Class.getFields returns fields in no fixed order, so if two fields held the same
   * value, which name comes back is not defined.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The variable's name in BR, for the data-binding library's messages.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads a static field; a null receiver is accepted only because the field is
        // static.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An access failure on one field ends the whole search with null instead of moving on to
        // the remaining fields.
        return null;
      }
    }
    return null;
  }

  /**
   * The reverse of the tag checks in the factories: a view's tag string gives back its layout id,
   * and 0 means unknown, both for a null tag and for a tag missing from sKeys. Example:
   * "layout/view_city_0" returns 2131558760, which layoutIdIndex maps to 54, and case 54 accepts
   * exactly that tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tested before InnerLayoutIdLookup is touched, so a null tag neither triggers that class's
    // initialization nor queries the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map returns null for an absent key. The null test has to come before unboxing, since
    // unboxing a null Integer throws NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A holder class: the JVM initializes it, and so fills sKeys, on the first access to sKeys,
   * which in this file only getLayoutId makes. The binding methods never pay for building this
   * map, and class initialization finishes before any thread can read it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity 63 up to a table of 64. With the default 0.75 load
     * factor its threshold is 48, so the table grows once while the 63 entries go in.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(63);

    static {
      // The keys are the same strings the factories compare tags against. Each maps to the layout
      // id that layoutIdIndex turns into that factory's case number, which closes the loop from
      // tag to binding.
      sKeys.put("layout/activity_add_food_0", 2131558430);
      sKeys.put("layout/activity_add_legacy_account_detail_0", 2131558431);
      sKeys.put("layout/activity_change_password_0", 2131558436);
      sKeys.put("layout/activity_city_search_0", 2131558439);
      sKeys.put("layout/activity_connections_0", 2131558440);
      sKeys.put("layout/activity_dependent_emancipation_0", 2131558446);
      sKeys.put("layout/activity_enter_activation_code_0", 2131558449);
      sKeys.put("layout/activity_goal_history_0", 2131558452);
      sKeys.put("layout/activity_guardian_signup_0", 2131558453);
      sKeys.put("layout/activity_guardian_without_dependent_0", 2131558454);
      sKeys.put("layout/activity_guardian_without_dependent_info_0", 2131558455);
      sKeys.put("layout/activity_iob_overlay_0", 2131558460);
      sKeys.put("layout/activity_login_0", 2131558464);
      sKeys.put("layout/activity_login_decision_0", 2131558465);
      sKeys.put("layout/activity_login_or_signup_decision_0", 2131558466);
      sKeys.put("layout/activity_my_onetouch_apps_0", 2131558470);
      sKeys.put("layout/activity_nhi_more_info_needed_0", 2131558471);
      sKeys.put("layout/activity_nhi_number_verified_0", 2131558472);
      sKeys.put("layout/activity_nhi_share_data_with_care_team_0", 2131558473);
      sKeys.put("layout/activity_remove_meter_0", 2131558479);
      sKeys.put("layout/activity_setup_meter_0", 2131558484);
      sKeys.put("layout/activity_share_report_0", 2131558486);
      sKeys.put("layout/activity_signup_decision_0", 2131558487);
      sKeys.put("layout/activity_splash_0", 2131558488);
      sKeys.put("layout/activity_tellus_about_dependent_layout_0", 2131558490);
      sKeys.put("layout/activity_verify_account_0", 2131558493);
      sKeys.put("layout/card_bolus_tutorial_item_0", 2131558499);
      sKeys.put("layout/card_goal_overview_0", 2131558501);
      sKeys.put("layout/diagnosis_dialog_0", 2131558522);
      sKeys.put("layout/dialog_alarm_reminder_0", 2131558528);
      sKeys.put("layout/dialog_serving_picker_0", 2131558548);
      sKeys.put("layout/fragment_app_settings_0", 2131558559);
      sKeys.put("layout/fragment_bolus_tutorial_0", 2131558561);
      sKeys.put("layout/fragment_bolus_tutorial_content_0", 2131558562);
      sKeys.put("layout/fragment_goal_history_common_0", 2131558568);
      sKeys.put("layout/fragment_overview_0", 2131558574);
      sKeys.put("layout/fragment_search_meter_0", 2131558576);
      sKeys.put("layout/fragment_verio_vue_meter_pairing_0", 2131558583);
      sKeys.put("layout/item_network_state_0", 2131558589);
      sKeys.put("layout/item_separator_location_0", 2131558590);
      sKeys.put("layout/item_tutorial_animation_0", 2131558591);
      sKeys.put("layout/item_tutorial_asterisk_0", 2131558592);
      sKeys.put("layout/item_tutorial_faqs_0", 2131558593);
      sKeys.put("layout/item_tutorial_icon_label_0", 2131558594);
      sKeys.put("layout/item_tutorial_image_0", 2131558595);
      sKeys.put("layout/item_tutorial_paragraph_0", 2131558596);
      // Entries follow the same order as the indexes in layoutIdIndex, but the HashMap keeps no
      // order. The order here only helps to check the tables against each other.
      sKeys.put("layout/row_item_goal_history_activities_0", 2131558721);
      sKeys.put("layout/row_item_goal_history_bg_tests_0", 2131558722);
      sKeys.put("layout/row_item_goal_history_carb_logs_0", 2131558723);
      sKeys.put("layout/row_item_goal_history_footer_0", 2131558724);
      sKeys.put("layout/row_item_goal_history_steps_0", 2131558726);
      sKeys.put("layout/seekbar_banner_view_0", 2131558730);
      sKeys.put("layout/seekbar_hint_view_0", 2131558731);
      sKeys.put("layout/view_city_0", 2131558760);
      sKeys.put("layout/view_food_action_bar_0", 2131558770);
      sKeys.put("layout/view_goal_history_activities_header_view_0", 2131558773);
      sKeys.put("layout/view_goal_history_bgtest_header_view_0", 2131558774);
      sKeys.put("layout/view_goal_history_carblogs_header_view_0", 2131558775);
      sKeys.put("layout/view_goal_history_steps_header_view_0", 2131558776);
      sKeys.put("layout/view_goals_section_header_0", 2131558777);
      sKeys.put("layout/view_toolbar_with_title_0", 2131558811);
      sKeys.put("layout/view_toolbar_with_title_large_0", 2131558812);
      // Adding a layout takes three matching changes: an entry here, a put in layoutIdIndex with
      // the next index, and a case with the same tag string in the factory that getDataBinder
      // picks for that index.
      sKeys.put("layout/activity_ireland_migration_0", R.layout.activity_ireland_migration);
    }
  }
}
