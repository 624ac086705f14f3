/*
 * Contract the promo provider uses to gate, order, build and dismiss cards.
 */
package app.promo

import com.fenvevik.reveal.entities.GlucoseEntry

interface PromoCard {
  val lastDisplayedTime: Long

  fun shouldShow(): Boolean

  fun buildPromoCard(): GlucoseEntry

  fun resetClosing()

  fun dismiss()
}
