/*
 * Sets the one remoteConfigService field of TabbedReadingsFragment. injectMembers fetches a value
 * from the provider on each call; the static setter writes the field directly and can be used
 * without the injector.
 */
package com.fenvevik.reveal.fragments;

import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabbedReadingsFragmentMembersInjector implements MembersInjector<TabbedReadingsFragment> {
  private final Provider<RemoteConfigService> remoteConfigServiceProvider;

  public TabbedReadingsFragmentMembersInjector(Provider<RemoteConfigService> remoteConfigServiceProvider) {
    this.remoteConfigServiceProvider = remoteConfigServiceProvider;
  }

  @Override
  public void injectMembers(TabbedReadingsFragment instance) {
    injectRemoteConfigService(instance, remoteConfigServiceProvider.get());
  }

  public static void injectRemoteConfigService(TabbedReadingsFragment instance,
      RemoteConfigService remoteConfigService) {
    // Assigned without checks, so passing null clears the field.
    instance.remoteConfigService = remoteConfigService;
  }
}
