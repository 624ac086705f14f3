/*
 * Static setters that write the dependency fields of a BaseEventLogActivity, one field each, by
 * direct assignment with no null check or copy. Because the parameter type is
 * BaseEventLogActivity, any subclass instance can be passed and will have its inherited fields
 * set. The setters are independent of one another and may run in any order, though each field
 * stays unset until its own setter has run. Several fields share a preference type, so the method
 * called is what routes each value to its field.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.HcpConfigurationService;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.RecentFoodsStore;
import com.fenvevik.reveal.services.ResultSummaryService;

import java.util.concurrent.ExecutorService;

import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.IntPreference;
import preferences.LongPreference;

public final class MultiFieldActivityMembersInjector {
  /**
   * carbsFeatureFlag and insulinTypeStore are both IntPreference, so this pair is interchangeable
   * by type, just like the StringPreference group.
   */
  public static void injectCarbsFeatureFlag(BaseEventLogActivity instance, IntPreference carbsFeatureFlag) {
    instance.carbsFeatureFlag = carbsFeatureFlag;
  }

  public static void injectExecutorService(BaseEventLogActivity instance, ExecutorService executorService) {
    // The ExecutorService is stored exactly as passed. Nothing here starts or shuts it down, so
    // its lifecycle belongs to whoever supplies it.
    instance.executorService = executorService;
  }

  public static void injectGlobalSettingsService(BaseEventLogActivity instance,
      GlucoseUnitFormatter globalSettingsService) {
    instance.globalSettingsService = globalSettingsService;
  }

  public static void injectEventRepository(BaseEventLogActivity instance,
      HcpConfigurationService eventRepository) {
    // The HcpConfigurationService argument is written to the eventRepository field.
    // SummaryActivity keeps the same type as patternsLoader.
    instance.eventRepository = eventRepository;
  }

  /**
   * reminderStore, syncFlagStore, mentorTipStore and glucoseFeatureFlag all take StringPreference,
   * so passing the wrong instance still compiles.
   */
  public static void injectReminderStore(BaseEventLogActivity instance, StringPreference reminderStore) {
    instance.reminderStore = reminderStore;
  }

  public static void injectInsulinFeatureFlag(BaseEventLogActivity instance,
      BooleanPreference insulinFeatureFlag) {
    // insulinFeatureFlag and mealTaggingFlag are both BooleanPreference, so they too can be
    // swapped without a compile error.
    instance.insulinFeatureFlag = insulinFeatureFlag;
  }

  public static void injectInsulinTypeStore(BaseEventLogActivity instance,
      IntPreference insulinTypeStore) {
    instance.insulinTypeStore = insulinTypeStore;
  }

  public static void injectLastGlucoseTimeSource(BaseEventLogActivity instance,
      LongPreference lastGlucoseTimeSource) {
    // lastGlucoseTimeSource is the only LongPreference target in this class.
    instance.lastGlucoseTimeSource = lastGlucoseTimeSource;
  }

  public static void injectSyncFlagStore(BaseEventLogActivity instance, StringPreference syncFlagStore) {
    instance.syncFlagStore = syncFlagStore;
  }

  public static void injectMentorTipStore(BaseEventLogActivity instance, StringPreference mentorTipStore) {
    instance.mentorTipStore = mentorTipStore;
  }

  public static void injectMealTaggingFlag(BaseEventLogActivity instance,
      BooleanPreference mealTaggingFlag) {
    instance.mealTaggingFlag = mealTaggingFlag;
  }

  public static void injectEventFactory(BaseEventLogActivity instance, ResultSummaryService eventFactory) {
    // The ResultSummaryService is stored as eventFactory. SummaryActivity holds the same type
    // under the name patternsRepository.
    instance.eventFactory = eventFactory;
  }

  public static void injectRangeService(BaseEventLogActivity instance,
      ReadingRangeManager rangeService) {
    // rangeService takes a ReadingRangeManager, a type that no other setter here accepts.
    instance.rangeService = rangeService;
  }

  public static void injectGlucoseFeatureFlag(BaseEventLogActivity instance,
      StringPreference glucoseFeatureFlag) {
    instance.glucoseFeatureFlag = glucoseFeatureFlag;
  }

  public static void injectFoodService(BaseEventLogActivity instance, RecentFoodsStore foodService) {
    instance.foodService = foodService;
  }
}
