package app.analytics.events

import analytics.constants.AnalyticsEvent
import analytics.constants.ScreenName

/**
 * Every marketing event is a singleton with empty default attributes, all under
 * ScreenName.MARKETING. Only the event name tells them apart. A detail such as which card was
 * tapped needs a new AnalyticsEvent or an EventAttributes argument.
 */
sealed class MarketingEvent(eventNames: AnalyticsEvent, eventAttribute: EventAttributes = EventAttributes()) :
    BaseEvent(ScreenName.MARKETING, eventNames.eventName, eventAttribute) {

    /*
    * Clicked on the Store card from the More menu     -> ACCESS_STORE_FROM_MORE_MENU
    */

    object AccessStoreFromMoreMenu : MarketingEvent(AnalyticsEvent.ACCESS_STORE_FROM_MORE_MENU)

    /*
    *Clicked the shopping cart icon in the top navigation menu bar of the app.   ACCESS_STORE_SHOPPING_CART
    */

    object AccessStoreShoppingCart : MarketingEvent(AnalyticsEvent.ACCESS_STORE_SHOPPING_CART)

    /*
    *Dismissed the store card on Home screen    DISMISS_STORE_CARD_HOME
    */

    object DismissStoreCardHome : MarketingEvent(AnalyticsEvent.DISMISS_STORE_CARD_HOME)

    /*
    *Tapped the store promo card on Home     ACCESS_STORE_PROMO_CARD
    */

    object AccessStorePromoCard : MarketingEvent(AnalyticsEvent.ACCESS_STORE_PROMO_CARD)

    /*
    *Tapped No Thanks on the AER card      DISMISS_PROGRESS_EMAIL_PROMO_CARD
    */

    object DismissProgressEmailPromoCard : MarketingEvent(AnalyticsEvent.DISMISS_PROGRESS_EMAIL_PROMO_CARD)

    /*
    *Tapped Set Up Email on the AER card VIEW_PROGRESS_EMAIL_PROMO_CARD
    */

    object ViewProgressEmailPromoCard : MarketingEvent(AnalyticsEvent.VIEW_PROGRESS_EMAIL_PROMO_CARD)

    /*
    * Accepts to proceed to store website       ACCESS_EXTERNAL_SITE_ALERT_OK
    */

    object AccessExternalSiteAlertOk : MarketingEvent(AnalyticsEvent.ACCESS_EXTERNAL_SITE_ALERT_OK)
}
