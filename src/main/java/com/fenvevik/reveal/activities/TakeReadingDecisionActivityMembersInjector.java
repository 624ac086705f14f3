/*
 * Dagger members injector for TakeReadingDecisionActivity. Each injectMembers call takes a
 * ViewModelFactory from the provider and stores it in the activity through the static setter,
 * which can also be called directly.
 */
package com.fenvevik.reveal.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class TakeReadingDecisionActivityMembersInjector implements MembersInjector<TakeReadingDecisionActivity> {
  private final Provider<ViewModelFactory> decisionServiceProvider;

  public TakeReadingDecisionActivityMembersInjector(
      Provider<ViewModelFactory> decisionServiceProvider) {
    this.decisionServiceProvider = decisionServiceProvider;
  }

  @Override
  public void injectMembers(TakeReadingDecisionActivity instance) {
    injectDecisionService(instance, decisionServiceProvider.get());
  }

  public static void injectDecisionService(TakeReadingDecisionActivity instance,
      ViewModelFactory decisionService) {
    // The factory is stored in the activity's mViewModelFactory field.
    instance.mViewModelFactory = decisionService;
  }
}
