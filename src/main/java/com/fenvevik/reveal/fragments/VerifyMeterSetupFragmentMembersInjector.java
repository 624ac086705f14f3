/*
 * Sets the view model factory of VerifyMeterSetupFragment from a provider. injectMembers fetches
 * the factory on each call; injectViewModelFactory writes the fragment's mViewModelFactory field
 * directly, with no null check, and can be called without the injector.
 */
package com.fenvevik.reveal.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class VerifyMeterSetupFragmentMembersInjector implements MembersInjector<VerifyMeterSetupFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VerifyMeterSetupFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(VerifyMeterSetupFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      VerifyMeterSetupFragment instance, ViewModelFactory viewModelFactory) {
    instance.mViewModelFactory = viewModelFactory;
  }
}
