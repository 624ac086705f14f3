/*
 * Sets the single service field of ActionBottomSheetFragment from a SymbolResources provider.
 * injectMembers asks the provider for a value on each call, and the static injectService lets code
 * assign the field directly without a provider.
 */
package com.fenvevik.reveal.fragments;

import com.fenvevik.reveal.services.SymbolResources;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActionBottomSheetFragmentMembersInjector implements MembersInjector<ActionBottomSheetFragment> {
  private final Provider<SymbolResources> serviceProvider;

  public ActionBottomSheetFragmentMembersInjector(Provider<SymbolResources> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public void injectMembers(ActionBottomSheetFragment instance) {
    injectService(instance, serviceProvider.get());
  }

  public static void injectService(ActionBottomSheetFragment instance, SymbolResources service) {
    instance.service = service;
  }
}
