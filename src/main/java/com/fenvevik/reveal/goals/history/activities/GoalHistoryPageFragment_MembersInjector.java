package com.fenvevik.reveal.goals.history.activities;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

public final class GoalHistoryPageFragment_MembersInjector
    implements MembersInjector<GoalHistoryPageFragment> {

  public static void injectGoalRepository(GoalHistoryPageFragment instance,
      AnalyticsTracker goalRepository) {
    instance.goalRepository = goalRepository;
  }

  public static void injectProfileService(GoalHistoryPageFragment instance,
      RemoteConfigService profileService) {
    instance.profileService = profileService;
  }

  public static void injectGoalService(GoalHistoryPageFragment instance,
      GoalRepository goalService) {
    instance.goalService = goalService;
  }
}
