/*
 * Supplies a LongPreference by fetching SharedPreferences from the held provider and passing them
 * to PreferencesModule.provideAboutMeTargetRangesLastUpdated. The static methods let callers build
 * the factory or get the value without an instance. get() goes through the static
 * provideUserProfile, so each call asks the module again and nothing is cached.
 */
package com.fenvevik.reveal.application.modules;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import preferences.LongPreference;

public final class AboutMeTargetRangesLastUpdatedFactory implements Factory<LongPreference> {
	private final PreferencesModule module;
	private final Provider<SharedPreferences> preferencesProvider;

	public AboutMeTargetRangesLastUpdatedFactory(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
		this.module = module;
		this.preferencesProvider = preferencesProvider;
	}

	public static AboutMeTargetRangesLastUpdatedFactory create(PreferencesModule module, Provider<SharedPreferences> preferencesProvider) {
		return new AboutMeTargetRangesLastUpdatedFactory(module, preferencesProvider);
	}

	public static LongPreference provideUserProfile(PreferencesModule module, SharedPreferences preferences) {
		// Preconditions.checkNotNull throws NullPointerException if the module returns null, so
		// get() never hands out a null preference.
		return Preconditions.checkNotNull(module.provideAboutMeTargetRangesLastUpdated(preferences));
	}

	@Override
	public LongPreference get() {
		return provideUserProfile(module, preferencesProvider.get());
	}
}
