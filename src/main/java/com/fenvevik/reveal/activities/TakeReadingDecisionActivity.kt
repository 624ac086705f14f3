/*
 * Shows a full-screen Compose prompt after a meter is paired or synced, with a link to the current
 * meter type's instructions and a continue action that opens the summary screen. createIntent
 * packs three booleans into extras, and onCreate copies them into the MeterSettingsViewModel
 * before any UI is set. navigateToSummary then forwards those flags, and both Continue and the
 * back button call it. The instruction link is shown and opened by matching each entry of the view
 * model's keys against its deviceType and taking the URL from values at the same index.
 */
package com.fenvevik.reveal.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider

import com.fenvevik.reveal.R
import com.fenvevik.reveal.utils.DeviceResources.getDeviceImageResId

import javax.inject.Inject

import app.analytics.events.MeterEvent
import app.analytics.events.MeterSyncScreenEvent
import app.analytics.events.TrackableEvent
import app.featureconfig.MeterType
import analytics.constants.ResponseOption
import app.ui.common.ComposableCommonView
import summary.SummaryIntentBuilder
import theme.OTRTheme
import theme.ThemeDimens
import viewmodel.MeterSettingsViewModel
import viewmodel.ViewModelFactory
import androidx.compose.ui.text.font.FontWeight

/**
 * Screen that lets the user either open meter instructions in a custom tab or continue to the
 * summary, and that reports TakeReadingDecisionScreen as its analytics event.
 */
class TakeReadingDecisionActivity : BaseActivity() {
    /**
     * Filled by startupComponent in onCreate, so nothing may read it before injection has run.
     */
    @Inject
    lateinit var mViewModelFactory: ViewModelFactory
    /**
     * Assigned in onCreate and read by navigateToSummary and every composable here, so none of
     * them may run before onCreate.
     */
    private lateinit var mTakeReadingDecisionViewModel: MeterSettingsViewModel

    /**
     * Enabled from construction, so back never simply finishes this screen and always routes to
     * the summary with the current flags.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateToSummary()
        }
    }

    /**
     * Assumes keys and values are parallel lists. For each key that parses to the view model's
     * deviceType, it opens values at the same index. For example, if keys is ["a", "b"] and only
     * "b" matches, values[1] is opened. No match opens nothing, and several matching keys open
     * several tabs.
     */
    private fun launchDeviceUrl(mTakeReadingDecisionViewModel: MeterSettingsViewModel, context: Context) {
        val customTabsIntent =
            CustomTabsIntent.Builder(mTakeReadingDecisionViewModel.customTabsSession).setShowTitle(true).build()
        mTakeReadingDecisionViewModel.keys.forEachIndexed { index, key ->
            val deviceType = MeterType.findByJsonString(key)
            // Keys that findByJsonString cannot resolve give null and are skipped instead of being
            // compared.
            if (deviceType != null && deviceType == mTakeReadingDecisionViewModel.deviceType) {
                customTabsIntent.launchUrl(context, Uri.parse(mTakeReadingDecisionViewModel.values[index]))
            }
        }
    }

    /**
     * Clears the task so this screen is gone after navigation. TOTAL_EVENTS_KEY is never set by
     * createIntent, so it is 0 unless the caller adds that extra separately.
     */
    private fun navigateToSummary() {
        SummaryIntentBuilder(this)
            .withClearTask()
            .withTab(SummaryActivity.TabSelection.NONE)
            .withAccountSync(true)
            .withHref(extractHrefFromIntent(intent))
            .withReflectMeterPaired(mTakeReadingDecisionViewModel.mIsReflectMeter)
            .withOnboarding(mTakeReadingDecisionViewModel.mIsOnBoarding)
            .withTotalEvents(intent.getIntExtra("TOTAL_EVENTS_KEY", 0))
            .withManualSyncTriggered(mTakeReadingDecisionViewModel.mIsManualSyncTriggered)
            .start(true)
    }
    override fun currentAnalyticsEvent(): TrackableEvent =
        MeterSyncScreenEvent.TakeReadingDecisionScreen

    companion object {
        /**
         * JvmStatic lets Java callers use TakeReadingDecisionActivity.createIntent directly. The
         * extra keys must stay identical to the ones read in onCreate.
         */
        @JvmStatic
        fun createIntent(context: Context,isReflectMeterPairedFirstTime: Boolean,onBoarding: Boolean,isManualSyncTriggered: Boolean): Intent {
            return Intent(context, TakeReadingDecisionActivity::class.java)
                .putExtra("IS_REFLECT_METER", isReflectMeterPairedFirstTime)
                .putExtra("onboarding_key", onBoarding)
                .putExtra("IS_MANUAL_SYNC_TRIGGERED", isManualSyncTriggered)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the ViewModelProvider call, because mViewModelFactory is
        // lateinit.
        startupComponent.injectTakeReadingDecisionActivity(this)

        mTakeReadingDecisionViewModel = ViewModelProvider(this, mViewModelFactory)[MeterSettingsViewModel::class.java]
        // Each flag defaults to false when its extra is missing, so a bare intent behaves like a
        // non-onboarding, non-manual sync of a meter that is not reflect-paired.
        mTakeReadingDecisionViewModel.apply {
            mIsOnBoarding = intent.getBooleanExtra("onboarding_key", false)
            mIsReflectMeter = intent.getBooleanExtra("IS_REFLECT_METER", false)
            mIsManualSyncTriggered = intent.getBooleanExtra("IS_MANUAL_SYNC_TRIGGERED", false)
        }

        setContent {
            OTRTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    TakeReadingDecisionView(mTakeReadingDecisionViewModel)
                }
            }
        }
        // Binds the custom tabs service of the package named here through the view model's
        // serviceConnection. launchDeviceUrl builds its tab with the view model's
        // customTabsSession.
        CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", mTakeReadingDecisionViewModel.serviceConnection)
        // Registered with this activity as lifecycle owner, so the callback is removed
        // automatically when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    @Composable
    fun TakeReadingDecisionView(mTakeReadingDecisionViewModel: MeterSettingsViewModel) {
        // System bar insets become padding, which keeps the close icon and the text clear of the
        // status and navigation bars.
        Box(
            modifier = Modifier.fillMaxWidth().padding(
                WindowInsets.systemBars.asPaddingValues()
            )
        ) {
            Image(
                painter = painterResource(R.drawable.ic_close_button),
                contentDescription = "",
                modifier = Modifier.align(Alignment.TopEnd),
                contentScale = ContentScale.Fit
            )
            PairingReadyToTakeReadingMessage(mTakeReadingDecisionViewModel = mTakeReadingDecisionViewModel)
        }
    }

    @Composable
    fun PairingReadyToTakeReadingMessage(mTakeReadingDecisionViewModel: MeterSettingsViewModel) {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            ComposableCommonView.CustomTextStyled(
                displayText = stringResource(R.string.ready_to_take_a_reading),
                modifier = Modifier.padding(
                    start = ThemeDimens.getDimens().defaultSpacing,
                    top = ThemeDimens.getDimens().largeSpacing,
                    end = ThemeDimens.getDimens().defaultSpacing,
                    bottom = ThemeDimens.getDimens().defaultSpacing
                ).align(Alignment.CenterHorizontally),
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                textColor = colorResource(R.color.colorTextPrimary)
            )

            // Each spacer has weight 1, so the spacers split the column's leftover height evenly
            // and push the Continue button toward the bottom.
            Spacer(modifier = Modifier.height(ThemeDimens.getDimens().defaultSpacing).weight(1.0f))

            // The image is drawn only when deviceType is set and getDeviceImageResId returns a
            // resource. Otherwise the space is left to the spacers.
            mTakeReadingDecisionViewModel.deviceType?.let {
                getDeviceImageResId(
                    it,
                    true,
                    mTakeReadingDecisionViewModel.globalSettingsService.isMgDl(),
                    false,
                    mTakeReadingDecisionViewModel.globalSettingsService.getUnitCode(),
                    false
                )?.let {
                    ComposableCommonView.CustomImage(
                        imageRes = it,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                }
            }

            Spacer(modifier = Modifier.height(ThemeDimens.getDimens().defaultSpacing).weight(1.0f))
            // The context is read during composition because the clickable lambda runs outside
            // composition and cannot call LocalContext itself.
            val context = LocalContext.current
            // Uses the same key matching as launchDeviceUrl, so the link appears only when a click
            // would open a URL. Each matching key adds its own link and spacer.
            mTakeReadingDecisionViewModel.keys.forEach { key ->
                val deviceType = MeterType.findByJsonString(key)
                if (deviceType != null && deviceType == mTakeReadingDecisionViewModel.deviceType) {
                    ComposableCommonView.CustomTextStyled(
                        displayText = stringResource(R.string.meter_instructions),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .clickable {
                                // onInstructionLinkClick
                                launchDeviceUrl(mTakeReadingDecisionViewModel, context)
                                // The analytics event is sent after the launch request and carries
                                // the label ResponseOption gives for the device type.
                                mTakeReadingDecisionViewModel.deviceType?.let {
                                    ResponseOption.labelFor(it)
                                        .let { deviceName ->
                                            analyticsTracker.track(MeterEvent.TakeReadingDecisionInstructionLink(deviceName))
                                        }
                                }
                            },
                        style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold),
                        textColor = colorResource(R.color.blue),
                    )
                    Spacer(modifier = Modifier.height(ThemeDimens.getDimens().defaultSpacing).weight(1.0f))
                }
            }
            // Placed last in the column, so its position depends on the weighted spacers above it.
            ContinueButton()
        }
    }

    @Composable
    fun ContinueButton() {
        // The Box supplies the scope that align(Alignment.BottomCenter) needs inside the button's
        // modifier.
        Box {
            ComposableCommonView.CustomButtonWithBorder(
                text = stringResource(R.string.cont),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = ThemeDimens.getDimens().defaultSpacing,
                        top = ThemeDimens.getDimens().defaultSpacing,
                        end = ThemeDimens.getDimens().defaultSpacing,
                        bottom = ThemeDimens.getDimens().largeSpacing
                    )
                    .align(Alignment.BottomCenter)
                    .height(ThemeDimens.getDimens().largeSpacing),
                onClick = { navigateToSummary() },
            )
        }
    }
}
