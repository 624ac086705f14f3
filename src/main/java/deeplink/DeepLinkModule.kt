/*
 * Provides one singleton DeepLinkManager, built from the multibound processor set and the
 * onboarding preference.
 */
package deeplink

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import preferences.BooleanPreference

@Module(includes = [DeepLinkBindings::class])
class DeepLinkModule {
    @Singleton
    @Provides
    fun provideDeepLinkHandler(
        deepLinkProcessor: Set<@JvmSuppressWildcards DeepLinkProcessor>,
        onBoarding: BooleanPreference
    ): DeepLinkManager {
        return DeepLinkHandler(deepLinkProcessor, onBoarding)
    }
}
