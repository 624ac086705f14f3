/*
 * Dagger module that supplies UserAnalyticsReporter wherever a UserPropertyUpdater is injected.
 */
package app.analytics.events

import analytics.UserAnalyticsReporter
import analytics.UserPropertyUpdater
import dagger.Binds
import dagger.Module

@Module
interface AnalyticsModule {

    @Binds
    fun bindDimensionService(userDimensionService: UserAnalyticsReporter): UserPropertyUpdater
}
