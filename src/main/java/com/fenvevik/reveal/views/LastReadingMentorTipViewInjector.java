package com.fenvevik.reveal.views;

import preferences.BooleanPreference;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.ResultSummaryService;

import app.analytics.events.AnalyticsTracker;

/**
 * Static setters that store six collaborators into a LastReadingMentorTipView's fields, one per
 * method, with no state of their own. Several parameters land in fields with other names, for
 * example the AnalyticsTracker goes into mentorTipProvider.
 */
public final class LastReadingMentorTipViewInjector {
  public static void injectAnalyticsService(LastReadingMentorTipView instance,
      AnalyticsTracker analyticsService) {
    instance.mentorTipProvider = analyticsService;
  }

  public static void injectSettingsService(LastReadingMentorTipView instance,
      EventRepository readingService) {
    instance.readingService = readingService;
  }

  public static void injectPrimaryProvider(LastReadingMentorTipView instance,
      BooleanPreference primaryProvider) {
    instance.settingsProvider = primaryProvider;
  }

  public static void injectSecondaryProvider(LastReadingMentorTipView instance,
      BooleanPreference secondaryProvider) {
    instance.patternProvider = secondaryProvider;
  }

  public static void injectLastReadingService(LastReadingMentorTipView instance,
      ResultSummaryService lastReadingService) {
    instance.timeService = lastReadingService;
  }

  public static void injectReadingRepository(LastReadingMentorTipView instance,
      GoalRepository readingRepository) {
    instance.userService = readingRepository;
  }
}
