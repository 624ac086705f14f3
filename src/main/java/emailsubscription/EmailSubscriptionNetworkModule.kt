/*
 * Builds the Retrofit-backed EmailSubscriptionNetworkService for Dagger and includes the binding
 * module, so installing this one module wires both the network interface and the service
 * implementation.
 */
package emailsubscription

import com.fenvevik.reveal.emailsubscription.EmailSubscriptionNetworkService
import com.fenvevik.reveal.services.LocalizationService
import dagger.Module
import dagger.Provides
import api.ApiClient

@Module(includes = [EmailSubscriptionBindingModule::class])
class EmailSubscriptionNetworkModule {
    @Provides
    fun provideEmailSubscriptionNetworkService(
        networkService: ApiClient,
        localizationService: LocalizationService
    ): EmailSubscriptionNetworkService {
        // The base URL is read from the user profile data each time Dagger calls this provider.
        return networkService.createRetrofit(
            localizationService.getUserProfileData().url
        ).create(EmailSubscriptionNetworkService::class.java)
    }
}
