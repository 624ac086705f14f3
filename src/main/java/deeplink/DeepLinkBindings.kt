package deeplink

import dagger.Binds
import dagger.Module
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
 * Binds each handler type to DeepLinkProcessor. Each parameter type must be injectable and
 * implement DeepLinkProcessor.
 */
@Module
interface DeepLinkBindings {
    @Binds
    fun bindLogbookProcessor(processor: LogbookDeepLinkHandler): DeepLinkProcessor

    @Binds
    fun bindAverageProcessor(processor: AverageDeepLinkHandler): DeepLinkProcessor

    @Binds
    fun bindA1cGraphProcessor(processor: A1cGraphDeepLinkHandler): DeepLinkProcessor

    @Binds
    fun bindHomeProcessor(processor: HomeDeepLinkHandler): DeepLinkProcessor

    @Binds
    fun bindMyAccountProcessor(processor: MyAccountDeepLinkHandler): DeepLinkProcessor

    @Binds
    fun bindOtherPageProcessor(processor: OtherPageDeepLinkHandler): DeepLinkProcessor

    @Binds
    fun bindChooseMeterProcessor(processor: ChooseMeterDeepLinkHandler): DeepLinkProcessor

    @Binds
    fun bindAddEventProcessor(processor: AddEventDeepLinkHandler): DeepLinkProcessor

    @Binds
    fun bindConnectionsProcessor(processor: ConnectionsDeepLinkHandler): DeepLinkProcessor

    @Binds
    fun bindLastSyncProcessor(processor: LastSyncDeepLinkHandler): DeepLinkProcessor

    @Binds
    fun bindExtraPageProcessor(processor: ExtraPageDeepLinkHandler): DeepLinkProcessor
}
