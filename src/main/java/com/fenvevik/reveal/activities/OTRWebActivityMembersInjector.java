/*
 * Dagger members injector for OTRWebActivity: each injectMembers call takes one
 * RemoteConfigService from its provider and writes it into the activity's urlService field.
 */
package com.fenvevik.reveal.activities;

import com.fenvevik.reveal.services.RemoteConfigService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OTRWebActivityMembersInjector implements MembersInjector<OTRWebActivity> {
    private final Provider<RemoteConfigService> sessionStoreProvider;

    public OTRWebActivityMembersInjector(Provider<RemoteConfigService> sessionStoreProvider2) {
        this.sessionStoreProvider = sessionStoreProvider2;
    }

    @Override
    public void injectMembers(OTRWebActivity instance) {
        injectSessionStore(instance, this.sessionStoreProvider.get());
    }

    /**
     * Static so a value already at hand can be set without a provider.
     */
    public static void injectSessionStore(OTRWebActivity instance, RemoteConfigService sessionStore) {
        instance.urlService = sessionStore;
    }
}
