/*
 * Decides whether the email promo card may appear and builds its feed entry, keeping all state in
 * injected preferences. shouldShow needs the remote-config flag, a zero close timestamp, fewer
 * than five dismissals and a false service-enabled preference. dismiss closes the card and
 * resetClosing reopens it after 14 days.
 */
package app.promo

import preferences.BooleanPreference
import preferences.IntPreference
import preferences.LongPreference
import com.fenvevik.reveal.entities.GlucoseEntry
import com.fenvevik.reveal.services.RemoteConfigService
import com.fenvevik.reveal.utils.DateTimeUtils
import java.util.Calendar
import javax.inject.Inject

class EmailPromoCard @Inject constructor(
    private val mLocalizationService: RemoteConfigService,
    private val emailPromoCardClosingTimestampPref: LongPreference,
    private val emailPromoCardClosingCountPref: IntPreference,
    private val emailPromoCardDisplayedTimestampPref: LongPreference,
    private val emailPromoCardServiceEnabled: BooleanPreference
) : PromoCard {

  /**
   * True when DateTimeUtils.daysBetween gives 14 or more days between now and the close timestamp,
   * which lets resetClosing reopen the card.
   */
  private fun isClosedRecently(closedCardTimestamp: Long): Boolean {
    val currentTime = Calendar.getInstance().timeInMillis
    val daysBetween = DateTimeUtils.daysBetween(currentTime, closedCardTimestamp)
    return daysBetween >= 14
  }

  private fun markDisplayed() {
    emailPromoCardDisplayedTimestampPref.set(System.currentTimeMillis())
  }

  override val lastDisplayedTime: Long
    get() = emailPromoCardDisplayedTimestampPref.get()

  override fun shouldShow(): Boolean {
    val enabled = mLocalizationService.isSummaryEmailEnabled
    val hasNotClosed = emailPromoCardClosingTimestampPref.get() == 0L
    // The limit counts dismissals recorded by dismiss, not builds, so after the fifth dismissal
    // the card stays hidden.
    val hasDisplayedLessThanFiveTimes = emailPromoCardClosingCountPref.get() < MAX_EMAIL_DISPLAYS
    val notServiceEnabled = !emailPromoCardServiceEnabled.get()

    return enabled && hasNotClosed && hasDisplayedLessThanFiveTimes && notServiceEnabled
  }

  override fun buildPromoCard(): GlucoseEntry {
    // Stamping here makes lastDisplayedTime move forward on every build, and the provider orders
    // cards by that time.
    markDisplayed()
    return GlucoseEntry().apply {
      type = 12
      timestamp = System.currentTimeMillis()
      syncStatus = 1
      sourceId = "Email"
      activityType = 12
    }
  }

  override fun resetClosing() {
    if (isClosedRecently(emailPromoCardClosingTimestampPref.get())) {
      emailPromoCardClosingTimestampPref.set(0L)
    }
  }

  override fun dismiss() {
    emailPromoCardClosingCountPref.set(emailPromoCardClosingCountPref.get() + 1)
    emailPromoCardClosingTimestampPref.set(System.currentTimeMillis())
  }

  companion object {
    private const val MAX_EMAIL_DISPLAYS = 5
  }
}
