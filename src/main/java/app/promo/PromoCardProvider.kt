/*
 * Returns the promo entry to show now, or null, and dismisses it.
 */
package app.promo

import com.fenvevik.reveal.entities.GlucoseEntry

interface PromoCardProvider {

  fun getCurrentPromo(): GlucoseEntry?

  fun dismissCurrentCard()
}
