/*
 * Decides whether the store promo card may appear and builds its feed entry, rotating through the
 * SupplyEntry variants. A close timestamp and a dismissal count gate shouldShow, while the stored
 * index and display timestamp drive the rotation. buildPromoCard asks selectStoreCardType for the
 * variant, which advances and saves the index at most once per 24 hours.
 */
package app.promo

import app.content.SupplyEntry
import preferences.EcommercePreference
import preferences.IntPreference
import preferences.LongPreference
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.utils.DateTimeUtils
import java.util.Calendar
import javax.inject.Inject

class StoreCard @Inject constructor(
    private val mLocalizationService: RemoteConfigService,
    private val mStoreCardClosingTimestampPref: LongPreference,
    private val mStoreCardClosingCountPref: IntPreference,
    private val mStoreCardDisplayedTimestampPref: LongPreference,
    private val mStoreCardNumberDisplayedPref: IntPreference,
    private val mEcommercePreference: EcommercePreference
) : PromoCard {

  private fun selectStoreCardType(): SupplyEntry {
    val displayedCount = mStoreCardNumberDisplayedPref.get()
    val displayedTime = mStoreCardDisplayedTimestampPref.get()
    var next = displayedCount
    val types = SupplyEntry.values()

    // First use, with a negative index and no display time, starts at variant 0 and saves it.
    if (next < 0 && displayedTime <= 0) {
      next = 0
      saveDisplayState(next)
      return types[next]
    }

    if (hasDayPassed()) {
      when (next) {
        // Wraps around: with three variants and a stored index of 2, more than 24 hours later the
        // index becomes 0.
        types.size - 1 -> next = 0
        else -> next++
      }
      saveDisplayState(next)
      return types[next]
    }

    // Within 24 hours the stored index is reused without saving, so lastDisplayedTime changes only
    // when the variant rotates.
    return types[displayedCount]
  }

  private fun hasDayPassed(): Boolean {
    val timediff = System.currentTimeMillis() - mStoreCardDisplayedTimestampPref.get() //milliseconds
    // Integer division to whole hours, so 23h59m gives 23 and returns false, and a zero timestamp
    // always counts as passed.
    return (timediff / 1000) / 3600 >= 24
  }

  private fun isClosedRecently(closedCardTimestamp: Long): Boolean {
    val currentTime = Calendar.getInstance().timeInMillis
    val daysBetween = DateTimeUtils.daysBetween(currentTime, closedCardTimestamp)
    return daysBetween >= 14
  }

  private fun saveDisplayState(cardNumber: Int) {
    mStoreCardNumberDisplayedPref.set(cardNumber)
    mStoreCardDisplayedTimestampPref.set(System.currentTimeMillis())
  }

  override val lastDisplayedTime: Long
    get() = mStoreCardDisplayedTimestampPref.get()

  override fun shouldShow(): Boolean
      = mLocalizationService.getEcommerceSettings().isStoreUrlValid()
      && mStoreCardClosingTimestampPref.get() == 0L
      && mEcommercePreference.get()?.showPopup == false
      && mStoreCardClosingCountPref.get() < MAX_STORE_DISPLAYS

  override fun buildPromoCard(): GlucoseEntry {
    val storeCardType = selectStoreCardType()
    return GlucoseEntry().apply {
      // The variant's eventType fills both type and activityType.
      type = storeCardType.eventType
      timestamp = System.currentTimeMillis()
      syncStatus = 1
      sourceId = "Store"
      activityType = storeCardType.eventType
    }
  }

  override fun resetClosing() {
    if (isClosedRecently(mStoreCardClosingTimestampPref.get())) {
      mStoreCardClosingTimestampPref.set(0L)
    }
  }

  /**
   * Each dismissal closes the card until resetClosing clears it and counts toward
   * MAX_STORE_DISPLAYS.
   */
  override fun dismiss() {
    mStoreCardClosingCountPref.set(mStoreCardClosingCountPref.get() + 1)
    mStoreCardClosingTimestampPref.set(System.currentTimeMillis())
  }

  companion object {
    private const val MAX_STORE_DISPLAYS = 5
  }
}
