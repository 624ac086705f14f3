/*
 * Dagger members injector for CarBlogsFragment. injectMembers asks each Provider for one instance
 * and assigns the tracker first and the repository second. The fragment fields are protected, so
 * the same-package static helpers can set them directly.
 */
package com.fenvevik.reveal.goals.history.carblogs;

import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.services.GoalRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarBlogsFragment_MembersInjector implements MembersInjector<CarBlogsFragment> {
  private final Provider<AnalyticsTracker> presenterFactoryProvider;
  private final Provider<GoalRepository> goalServiceProvider;

  public CarBlogsFragment_MembersInjector(Provider<AnalyticsTracker> presenterFactoryProvider,
      Provider<GoalRepository> goalServiceProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
    this.goalServiceProvider = goalServiceProvider;
  }

  @Override
  public void injectMembers(CarBlogsFragment instance) {
    // get() is called per injection, so each fragment receives whatever instance its provider
    // returns at that time.
    injectPresenterFactory(instance, presenterFactoryProvider.get());
    injectGoalService(instance, goalServiceProvider.get());
  }

  public static void injectPresenterFactory(CarBlogsFragment instance,
      AnalyticsTracker presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  public static void injectGoalService(CarBlogsFragment instance, GoalRepository goalService) {
    instance.goalService = goalService;
  }
}
