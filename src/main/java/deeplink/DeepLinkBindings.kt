/*
 * Contributes eleven handler classes to a Dagger multibound Set<DeepLinkProcessor>, which
 * DeepLinkModule includes and passes to DeepLinkHandler. Each @Binds @IntoSet method adds one
 * element with no provider body to write. DeepLinkHandler routes a page to the first handler in
 * the set's iteration order whose canHandle accepts it, so two handlers matching one page do not
 * both run.
 */
package deeplink

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet
import deeplink2.A1cGraphDeepLinkHandler
import deeplink2.AddEventDeepLinkHandler
import deeplink2.AverageDeepLinkHandler
import deeplink2.ChooseMeterDeepLinkHandler
import deeplink2.ConnectionsDeepLinkHandler
import deeplink2.ExtraPageDeepLinkHandler
import deeplink2.HomeDeepLinkHandler
import deeplink2.LastSyncDeepLinkHandler
import deeplink2.LogbookDeepLinkHandler
import deeplink2.MyAccountDeepLinkHandler
import deeplink2.OtherPageDeepLinkHandler

/**
 * Binds each handler type into the set of DeepLinkProcessor. Each parameter type must be injectable and
 * implement DeepLinkProcessor.
 */
@Module
interface DeepLinkBindings {
    /**
     * Adding a handler means adding one more method of this shape. Removing one takes its page out
     * of matching, and handleDeepLink then returns false for that page.
     */
    @Binds
    @IntoSet
    fun bindLogbookProcessor(processor: LogbookDeepLinkHandler): DeepLinkProcessor

    @Binds
    @IntoSet
    fun bindAverageProcessor(processor: AverageDeepLinkHandler): DeepLinkProcessor

    @Binds
    @IntoSet
    fun bindA1cGraphProcessor(processor: A1cGraphDeepLinkHandler): DeepLinkProcessor

    @Binds
    @IntoSet
    fun bindHomeProcessor(processor: HomeDeepLinkHandler): DeepLinkProcessor

    @Binds
    @IntoSet
    fun bindMyAccountProcessor(processor: MyAccountDeepLinkHandler): DeepLinkProcessor

    @Binds
    @IntoSet
    fun bindOtherPageProcessor(processor: OtherPageDeepLinkHandler): DeepLinkProcessor

    @Binds
    @IntoSet
    fun bindChooseMeterProcessor(processor: ChooseMeterDeepLinkHandler): DeepLinkProcessor

    @Binds
    @IntoSet
    fun bindAddEventProcessor(processor: AddEventDeepLinkHandler): DeepLinkProcessor

    @Binds
    @IntoSet
    fun bindConnectionsProcessor(processor: ConnectionsDeepLinkHandler): DeepLinkProcessor

    @Binds
    @IntoSet
    fun bindLastSyncProcessor(processor: LastSyncDeepLinkHandler): DeepLinkProcessor

    @Binds
    @IntoSet
    fun bindExtraPageProcessor(processor: ExtraPageDeepLinkHandler): DeepLinkProcessor
}
