/*
 * Dagger members injector that copies a provided AnalyticsTracker into a BaseFragment's protected
 * tracker field.
 */
package com.fenvevik.reveal.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.analytics.events.AnalyticsTracker;

public final class BaseFragmentMembersInjector implements MembersInjector<BaseFragment> {
  @Override
  public void injectMembers(BaseFragment instance) {
    // Asks the provider again on every injection. Whether that yields a shared instance depends on
    // the provider's binding.
    injectTracker(instance, trackerProvider.get());
  }

  private final Provider<AnalyticsTracker> trackerProvider;

  public BaseFragmentMembersInjector(Provider<AnalyticsTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  /**
   * Static so that other injectors and components can set the field directly. It works because
   * this class is in the same package as BaseFragment.
   */
  public static void injectTracker(
      BaseFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
