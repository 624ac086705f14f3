/*
 * Dagger bindings that put StoreCard and EmailPromoCard into the PromoCard set injected into
 * PromoCardProviderImpl, which backs PromoCardProvider.
 */
package app.promo

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoSet

@Module
interface PromoCardModule {

    @Binds
    @IntoSet
    fun bindStoreCard(storeCardService: StoreCard): PromoCard

    @Binds
    fun bindPromoCardProvider(promoCardServiceImpl: PromoCardProviderImpl): PromoCardProvider

    @Binds
    @IntoSet
    fun bindEmailPromoCard(emailPromoCardService: EmailPromoCard): PromoCard

}
