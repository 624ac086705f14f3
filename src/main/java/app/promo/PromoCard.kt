package app.promo

import com.fenvevik.reveal.entities.BloodGlucoseEvent

interface PromoCard {
  /**
   * The provider sorts cards by this value; zero means never displayed.
   */
  val lastDisplayedTime: Long

  fun shouldShow(): Boolean

  fun buildPromoCard(): BloodGlucoseEvent

  fun resetClosing()

  fun dismiss()
}
