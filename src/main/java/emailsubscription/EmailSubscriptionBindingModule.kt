/*
 * Tells Dagger to supply EmailSubscriptionServiceImp wherever EmailSubscriptionService is
 * requested.
 */
package emailsubscription

import dagger.Binds
import dagger.Module

@Module
interface EmailSubscriptionBindingModule {
    @Binds
    fun bindEmailSubscriptionService(emailSubscriptionServiceImp: EmailSubscriptionServiceImp): EmailSubscriptionService
}
