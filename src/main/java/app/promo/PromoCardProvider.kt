package app.promo

import com.fenvevik.reveal.entities.BloodGlucoseEvent

/**
 * Chooses which promo event to show and dismisses the displayed card.
 */
interface PromoCardProvider {

  fun getCurrentPromo(): BloodGlucoseEvent?

  fun dismissCurrentCard()
}
