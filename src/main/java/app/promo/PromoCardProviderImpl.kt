/*
 * Chooses which promo card to show from the injected PromoCard set and builds its feed entry.
 * getCurrentPromo first refreshes sortedCards, keeping the cards that pass shouldShow, ordered
 * from oldest to newest display. It then picks between the oldest and the newest card, and it may
 * suppress everything when a hidden card was displayed today.
 */
package app.promo

import preferences.EcommercePreference
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.utils.DateTimeUtils
import javax.inject.Inject

/*

Filename : PromoCardProviderImpl.kt
File info : This contains the implementation for PromoCardProvider interface
Function Class that contains the methods for showing the relevant promo card
 */
class PromoCardProviderImpl @Inject constructor (
    private val promoCards: Set<@JvmSuppressWildcards PromoCard>,
    private val ecommercePreference: EcommercePreference
) :
    PromoCardProvider {

  /**
   * Kept between calls: when the ecommerce preference is null, refreshCards leaves the previous
   * list, which starts empty.
   */
  private var sortedCards = emptyList<PromoCard>()

  private class PromoCardComparator : Comparator<PromoCard> {
    override fun compare(card: PromoCard, other: PromoCard): Int =
        compareValues(card.lastDisplayedTime, other.lastDisplayedTime)
  }

  private fun isClosedToday(closedCardTimestamp: Long): Boolean =
      DateTimeUtils.daysBetween(System.currentTimeMillis(), closedCardTimestamp) == 0

  // Returns true if at least one day lies between now and the given timestamp
  private fun isClosedOneDayAgo(closedCardTimestamp: Long): Boolean =
      DateTimeUtils.daysBetween(System.currentTimeMillis(), closedCardTimestamp) >= 1

  private fun refreshCards() {
    if (ecommercePreference.get() != null) {
      sortedCards = promoCards.filter {
        // resetClosing runs before shouldShow, so a closure at least 14 days old is cleared and
        // the card can qualify in this same pass.
        it.resetClosing()
        it.shouldShow()
      }.sortedWith(PromoCardComparator())
    }
  }

  override fun getCurrentPromo(): GlucoseEntry? {
    refreshCards()

    if (sortedCards.isNullOrEmpty()) return null

    var cardDisplay: PromoCard = sortedCards.first()

    sortedCards.forEach {
      if (it.lastDisplayedTime > 0) {
        // Once any card has been displayed, the result stays the newest card while its display is
        // under one day old by daysBetween, and otherwise rotates to the oldest. return@forEach
        // only ends this iteration, but every iteration makes the same choice.
        cardDisplay = when(isClosedOneDayAgo(sortedCards.last().lastDisplayedTime)) {
          true -> sortedCards.first()
          else -> sortedCards.last()
        }
        return@forEach
      }
    }

    if (sortedCards.size != promoCards.size) {

      // Cards that are currently not shown
      val waitingCards = promoCards.filterNot(PromoCard::shouldShow)

      if (!waitingCards.isNullOrEmpty()) {
        waitingCards.forEach {
          // Uses display time, not close time: a card hidden now but displayed today blocks every
          // promo for the rest of the day.
          if (isClosedToday(it.lastDisplayedTime)) return null
        }
      }
    }

    // Building has side effects, since each card records its display time here.
    return cardDisplay.buildPromoCard()
  }

  override fun dismissCurrentCard() {
    // Dismisses the first card, in set iteration order, whose last display falls on today per
    // daysBetween.
    promoCards.filter { isClosedToday(it.lastDisplayedTime) }
        .takeIf(List<PromoCard>::isNotEmpty)
        ?.first()
        ?.dismiss()
  }

}
