/*
 * Sets the view model factory of VueMeterPairingFragment from a provider. injectMembers fetches
 * the factory on each call; injectViewModelFactory writes the fragment's viewModelFactory field
 * directly, with no null check, and can be called without the injector.
 */
package com.fenvevik.reveal.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import viewmodel.ViewModelFactory;

public final class VueMeterPairingFragmentMembersInjector implements MembersInjector<VueMeterPairingFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public VueMeterPairingFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(VueMeterPairingFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(VueMeterPairingFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
