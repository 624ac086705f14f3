/*
 * Shows a full-screen pairing-failure dialog whose wording and analytics depend on a MeterError
 * value passed in the arguments bundle. The create factory stores the error name and a click
 * listener; onCreate injects the services and reads the error type back before any Compose content
 * is built. onCreateView hosts a Compose Dialog whose content is a column of logo, title and
 * description, troubleshooting link and two buttons, with a footer image drawn over it. The
 * buttons only forward to the listener and leave closing the dialog to the host, while the
 * troubleshooting link starts its own activity.
 */
package com.fenvevik.reveal.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.DialogFragment
import app.analytics.events.AnalyticsTracker
import app.analytics.events.MeterPairingEvent
import app.analytics.events.MeterWizardScreen
import app.ui.common.ComposableCommonView
import app.content.MeterError
import theme.OTRTheme
import theme.ThemeDimens
import com.fenvevik.reveal.R
import com.fenvevik.reveal.activities.meterimprovement.MeterTroubleshootingActivity
import com.fenvevik.reveal.application.OneTouchRevealApplication
import com.fenvevik.reveal.services.LocalizationService
import com.fenvevik.reveal.services.SymbolResources
import javax.inject.Inject

/**
 * Fragment which displays meter pairing error to user. The type of error is indicated by the arguments
 * supplied in the create method. The allowable error types are in the MeterError enumeration.
 * Upon retry or dismiss callback is made to notify the parent activity of the users selection.
 */
class MeterPairingErrorFragment : DialogFragment() {

    /**
     * Injected in onCreate and first read by LogoImageView during composition, which runs after
     * onCreate, so the lateinit is set by then.
     */
    @Inject
    lateinit var mLocalizationService: LocalizationService

    @Inject
    lateinit var mAnalyticsService: AnalyticsTracker

    /**
     * Held only in this field and not in the arguments bundle, so an instance the system rebuilds
     * on its own has a null listener and both buttons do nothing until setClickListener is called
     * again.
     */
    private var clickListener: PairingErrorClickListener? = null
    /**
     * Null when the arguments lack the key; every branch on it then takes its non-METER_NOT_FOUND
     * side and shows the "did not pair" texts and screen event.
     */
    private var errorType: MeterError? = null

    companion object {
        private val CLASS_NAME = MeterPairingErrorFragment::class.java.name

        /**
         * Creates an instance of the MeterPairingError view with appropriate display verbage
         * based on the meterPairingErrorType and sets the button click callback listener to notify
         * the hosting activity of user interaction.
         *
         * @param meterPairingErrorType Type of error which determines display verbage
         * @param pairingErrorClickListener Listener to handle retry and dismiss button click events
         * @return MeterPairingError view with appropriate display verbage.
         */
        @JvmStatic
        fun create(meterPairingErrorType: MeterError, pairingErrorClickListener: PairingErrorClickListener)
                : MeterPairingErrorFragment {
            // The error type travels as its enum name under the "MeterPairingErrorType" key, which
            // onCreate reads back with MeterError.valueOf, so both sides must use the same key.
            val fragment = MeterPairingErrorFragment()
            val arguments = Bundle()
            // Add the error type to the arguments for display verbage
            arguments.putString("MeterPairingErrorType", meterPairingErrorType.name)
            fragment.arguments = arguments
            // Set listener for retry and dismiss button click callbacks.
            fragment.setClickListener(pairingErrorClickListener)
            return fragment
        }
    }

    /**
     * Sets the click callback listener to notify hosting activity of user interaction.
     *
     * @param pairingErrorClickListener Listener to handle retry and dismiss button click events
     */
    fun setClickListener(pairingErrorClickListener: PairingErrorClickListener?)
    {
        clickListener = pairingErrorClickListener
    }

    /**
     * setStyle is applied before super.onCreate so the RevealTheme style is set before the dialog
     * window is built. Injection follows, so the injected fields are ready before onStart and
     * onCreateView use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set up dialog style
        setStyle(STYLE_NORMAL, R.style.RevealTheme)
        super.onCreate(savedInstanceState)
        // Inject fragment dependencies
        val application = requireActivity().application as OneTouchRevealApplication
        application
            .startupComponent
            .injectMeterPairingErrorFragment(this)
        // Grab error type from bundle arguments
        val arguments = arguments
        // The stored string is always a MeterError name when written by create, so valueOf maps it
        // back to the same constant; any other string would make valueOf throw.
        errorType = arguments?.getString("MeterPairingErrorType")?.let {
            MeterError.valueOf(
                it
            )
        }
    }

    /**
     * The Compose Dialog opens its own window; with usePlatformDefaultWidth off it can span the
     * full screen width instead of the platform dialog width.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                OTRTheme {
                    // Dismissing through back or an outside tap closes the whole fragment, not
                    // just the Compose window, and does not call the listener.
                    Dialog(
                        onDismissRequest = { this@MeterPairingErrorFragment.dismiss() },
                        properties = DialogProperties(usePlatformDefaultWidth = false)
                    ) {
                        Surface(
                            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                            color = MaterialTheme.colorScheme.surface,
                            content = { PairingErrorDialogView() }
                        )
                    }
                }
            }
        }

    /**
     * Runs on every start, so returning from the troubleshooting activity reports the screen view
     * again.
     */
    override fun onStart() {
        super.onStart()
        reportScreenView()
    }

    /**
     * Tracks appropriate screen view analytics event.
     */
    private fun reportScreenView() {
        // Report the screen view differently if no meter was found
        if (errorType == MeterError.METER_NOT_FOUND) {
            // The two screen events mirror the text choice: METER_NOT_FOUND gives
            // NoMeterFoundScreen, and any other value, null included, gives MeterDidNotPairScreen.
            mAnalyticsService.trackAnalyticEvent(MeterWizardScreen.NoMeterFoundScreen)
        } else {
            mAnalyticsService.trackAnalyticEvent(MeterWizardScreen.MeterDidNotPairScreen)
        }
    }

    /**
     * Opens the troubleshooting activity.
     */
    private fun openTroubleshooting() {
        // The link tap is tracked before the troubleshooting activity starts; this dialog stays
        // open behind it.
        mAnalyticsService.trackAnalyticEvent(MeterPairingEvent.CommunicationTroubleshooting)
        val context = requireContext()
        val intent: Intent = MeterTroubleshootingActivity.Companion.createIntent(context)
        startActivity(intent)
    }

    @Composable
    fun PairingErrorDialogView() {
        // The column and the footer box from PairingErrorDialog both land in this Box, so they
        // overlap and the footer, drawn last, sits on top at the bottom edge.
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            PairingErrorDialog()
        }
    }

    @Composable
    private fun PairingErrorDialog() {
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
        ) {
            LogoImageView()
            Spacer(modifier = Modifier.height(ThemeDimens.dimens.sectionSpacing))
            PairingFailedTitleAndDescriptionView()
            Spacer(modifier = Modifier.height(ThemeDimens.dimens.sectionSpacing))
            TroubleshootingView()
            Spacer(modifier = Modifier.height(ThemeDimens.dimens.buttonsTopSpacing))
            DismissAndRetryButtonView()
        }
        Box(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            contentAlignment = Alignment.BottomCenter
        ) {
            FooterImageView()
        }
    }

    /**
     * The image and its alignment are the same on both branches; on newer releases only the bottom
     * padding differs, and it uses the buttonHeight dimension.
     */
    @Composable
    private fun FooterImageView() {
        // From API 35 on the footer gets extra bottom padding
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Image(painter = painterResource(id = R.drawable.illustration_popup_footer_no_shading),
                contentDescription = null,
                alignment = Alignment.BottomCenter,
                modifier = Modifier.fillMaxWidth()
            )
        } else {
            Image(painter = painterResource(id = R.drawable.illustration_popup_footer_no_shading),
                contentDescription = null,
                alignment = Alignment.BottomCenter,
                modifier = Modifier.fillMaxWidth()
                    .padding(bottom = ThemeDimens.dimens.buttonHeight)
            )
        }
    }

    @Composable
    private fun PairingFailedTitleAndDescriptionView() {
        Column(
            modifier = Modifier.padding(
                horizontal = ThemeDimens.dimens.contentPadding
            )
        ) {
            // Title and body each pick one of two string resources by the same METER_NOT_FOUND
            // test, so a new MeterError value shows the "did not pair" texts unless these branches
            // change.
            ComposableCommonView.CustomTextStyled(
                displayText = stringResource(
                    if (errorType == MeterError.METER_NOT_FOUND) {
                        R.string.otr_meter_pairing_error_comm_trouble_dialog_title_no_meter_content_title
                    } else {
                        R.string.otr_meter_pairing_error_comm_trouble_dialog_meter_did_not_pair_header
                    }
                ),
                modifier =
                Modifier.padding(
                    start = ThemeDimens.dimens.textPadding,
                    top = ThemeDimens.dimens.titleTopPadding,
                    end = ThemeDimens.dimens.textPadding,
                    bottom = ThemeDimens.dimens.textPadding
                ).align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium,
                textColor = colorResource(id = 2131099807)
            )

            Spacer(modifier = Modifier.height(ThemeDimens.dimens.sectionSpacing))
            ComposableCommonView.CustomTextStyled(
                displayText = stringResource(
                    if (errorType == MeterError.METER_NOT_FOUND) {
                        R.string.otr_meter_pairing_error_comm_trouble_dialog_title_no_meter_content_body
                    } else {
                        R.string.otr_meter_pairing_error_comm_trouble_dialog_meter_did_not_pair_body
                    }
                ),
                modifier =
                Modifier.padding(
                    start = ThemeDimens.dimens.textPadding,
                    top = ThemeDimens.dimens.descriptionTopPadding,
                    end = ThemeDimens.dimens.textPadding,
                    bottom = ThemeDimens.dimens.descriptionBottomPadding
                ).align(Alignment.CenterHorizontally),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
                textColor = colorResource(id = 2131099807)
            )
        }
    }

    @Composable
    private fun TroubleshootingView() {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = ThemeDimens.dimens.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // Only the text is clickable; the chevron icon beside it has no click handler.
            ComposableCommonView.CustomTextStyled(
                displayText = stringResource(R.string.otr_meter_pairing_error_troubleShooting_link),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .clickable { openTroubleshooting() },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge,
                textColor = colorResource(id = 2131099740)
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = ThemeDimens.dimens.iconStartPadding,
                        top = ThemeDimens.dimens.iconTopPadding
                    ),
                tint = colorResource(id = 2131099733)
            )
        }
    }

    @Composable
    private fun DismissAndRetryButtonView() {
        Column(
            verticalArrangement = Arrangement.Center,
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = ThemeDimens.dimens.contentPadding)
        ) {
            // The left button calls onDismissClicked but does not close the fragment itself; the
            // listener call is skipped when no listener is set.
            ComposableCommonView.CustomButtonWithBorder(
                text = stringResource(R.string.otr_meter_pairing_error_comm_trouble_dialog_left_button),
                modifier = Modifier.fillMaxWidth().height(ThemeDimens.dimens.buttonHeight),
                onClick = { clickListener?.onDismissClicked() },
            )
            Spacer(
                modifier = Modifier.height(ThemeDimens.dimens.contentPadding)
            )
            // For METER_NOT_FOUND the right button uses its own label; every other case, null
            // included, shows the "did not pair" label. Both call onRetryClicked.
            ComposableCommonView.CustomButtonWithBorder(
                text =
                stringResource(
                    if (errorType == MeterError.METER_NOT_FOUND) {
                        R.string.otr_meter_pairing_error_comm_trouble_dialog_right_button_no_meter_found
                    } else {
                        R.string.otr_meter_pairing_error_comm_trouble_dialog_right_button_meter_did_not_pair
                    }
                ),
                modifier =
                Modifier
                    .padding(
                        bottom = ThemeDimens.dimens.contentPadding
                    )
                    .fillMaxWidth()
                    .height(ThemeDimens.dimens.buttonHeight),
                onClick = { clickListener?.onRetryClicked() },
            )
        }
    }

    @Composable
    private fun LogoImageView() {
        // The logo drawable is looked up through SymbolResources from the localization service's
        // trademarking value, so it can change with the active localization.
        Image(
            painter = painterResource(
                id = SymbolResources.getDrawableResId(mLocalizationService.trademarking)
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
                .padding(
                    top = ThemeDimens.dimens.buttonHeight
                )
                .padding(horizontal = ThemeDimens.dimens.contentPadding),
            alignment = Alignment.TopCenter
        )
    }

    /**
     * Implemented by the host and passed through create or setClickListener; each method is called
     * once per button tap from the matching onClick lambda.
     */
    interface PairingErrorClickListener {
        /**
         * Called when user clicks dismiss button.
         */
        fun onDismissClicked()

        /**
         * Called when user clicks retry button.
         */
        fun onRetryClicked()
    }
}
