/*
 * Dagger members injector that fills the fragment's three injected fields by writing them
 * directly, which works because they are protected and in the same package. injectMembers takes
 * one value from each provider in the order tracker, profile service, goal service. Each static
 * method sets a single field.
 */
package com.fenvevik.reveal.goals.history.activities;

import app.analytics.events.AnalyticsTracker;

import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalHistoryPageFragment_MembersInjector
    implements MembersInjector<GoalHistoryPageFragment> {
  private final Provider<AnalyticsTracker> goalRepositoryProvider;
  private final Provider<RemoteConfigService> profileServiceProvider;
  private final Provider<GoalRepository> goalServiceProvider;

  public GoalHistoryPageFragment_MembersInjector(Provider<AnalyticsTracker> goalRepositoryProvider,
      Provider<RemoteConfigService> profileServiceProvider,
      Provider<GoalRepository> goalServiceProvider) {
    this.goalRepositoryProvider = goalRepositoryProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.goalServiceProvider = goalServiceProvider;
  }

  @Override
  public void injectMembers(GoalHistoryPageFragment instance) {
    // get() is called on every injection, so each instance receives whatever the provider hands
    // out at that moment.
    injectGoalRepository(instance, goalRepositoryProvider.get());
    injectProfileService(instance, profileServiceProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
  }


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
