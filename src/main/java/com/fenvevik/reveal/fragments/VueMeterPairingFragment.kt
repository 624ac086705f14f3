/*
 * Runs a meter pairing flow of Bluetooth and settings screens, kept as a back stack in a
 * NavigationViewModel scoped to the activity. The view model's navigation events drive the moves
 * between screens. Forward moves push the new screen, and back uses currentScreen(true).
 * showScreen draws each screen: it logs an analytics event, loads the device-specific image
 * through Glide and shows or hides each text. Leaving the flow (skip, cancel, open settings,
 * Bluetooth on) goes to the listener.
 */
package com.fenvevik.reveal.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType
import com.fenvevik.reveal.R
import app.content.MeterSubScreenState
import app.content.PairingScreen
import app.databinding.SplashBinding
import javax.inject.Inject
import kotlin.math.roundToInt
import logging.LogInstance
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import viewmodel.NavigationViewModel
import viewmodel.ViewModelFactory

/**
 * A fragment for showing the VueMeterPairing screens.
 */
class VueMeterPairingFragment : BaseFragment() {

    private lateinit var binding: SplashBinding
    private lateinit var viewModel: NavigationViewModel

    /**
     * Read from a resource in onViewCreated; applyLayoutParams uses it to pick the larger margins
     * for the progress indicator.
     */
    private var isLargeScreen: Boolean = false

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    interface VueMeterPairingListener {
        fun onSkip()

        fun onBluetoothEnabled()

        fun onCancel()

        fun onOpenSettings()
    }

    /**
     * Not set by newInstance, so the host must assign it, or exit actions are dropped.
     */
    var listener: VueMeterPairingListener? = null

    fun handleBack() {
        goBack()
    }

    private fun goBack() {
        // Only the first screen is left, so the listener handles leaving the flow
        if (viewModel.backStack.size == 1 && viewModel.backStack.peek() ==
            PairingScreen.IS_BLUETOOTH_ON) {

            listener?.onBluetoothEnabled()
        } else {
            // The non-null assertion throws if the view model has no screen to return; addToList
            // is false so the returned screen is not pushed a second time.
            val screen: PairingScreen = viewModel.currentScreen(true)!!
            showScreen(screen, false)
        }
    }

    private fun onCancelClicked() {
        listener?.onCancel()
    }

    private fun resolveDeviceType(): OneTouchDeviceType? {
        return OneTouchDeviceType.fromJsonKey(viewModel.mSelectedMeterPreference.get())
    }

    /**
     * SETTING moves forward to TURN_ON_BLUETOOTH, and both Bluetooth screens hand off to the
     * settings callback. Any other screen, including null, throws IllegalStateException through
     * error().
     */
    private fun onNextClicked() {
        val screen: PairingScreen? = viewModel.currentScreen(false)

        when(screen) {
            PairingScreen.SETTING -> showScreen(PairingScreen.TURN_ON_BLUETOOTH, true)

            PairingScreen.IS_BLUETOOTH_ON,
            PairingScreen.TURN_ON_BLUETOOTH -> listener?.onOpenSettings()

            else -> error("Invalid state received")
        }
    }

    /**
     * Each "no" answer steps one screen along: IS_BLUETOOTH_ON to SETTING, SETTING to
     * TURN_ON_BLUETOOTH, and from there to the settings callback.
     */
    private fun onNoBluetooth() {
        val screen: PairingScreen? = viewModel.currentScreen(false)

        when(screen) {
            PairingScreen.IS_BLUETOOTH_ON -> showScreen(PairingScreen.SETTING, true)

            PairingScreen.SETTING -> showScreen(PairingScreen.TURN_ON_BLUETOOTH, true)

            PairingScreen.TURN_ON_BLUETOOTH -> listener?.onOpenSettings()

            else -> error("Invalid state received")
        }
    }

    private fun onSkip() {
        listener?.onSkip()
    }

    private fun observeCommands() {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again on each new view. YES_BLUETOOTH_ON and NEXT share the same handler.
        viewModel.navigationEvents.observe(viewLifecycleOwner) { command ->
            when(command) {
                NavigationViewModel.NavigationEvent.NO_BLUETOOTH -> onNoBluetooth()
                NavigationViewModel.NavigationEvent.YES_BLUETOOTH_ON -> onNextClicked()

                NavigationViewModel.NavigationEvent.BACK -> goBack()

                NavigationViewModel.NavigationEvent.SKIP -> onSkip()

                NavigationViewModel.NavigationEvent.CANCEL -> onCancelClicked()

                NavigationViewModel.NavigationEvent.NEXT -> onNextClicked()

                else -> LogInstance.log("No command found: %s", command)
            }
        }
    }

    private fun loadImage(imageId: Int, densityMultiplier: Int, target: ImageView,
                          screenState: PairingScreen) {
        // Sizes the image as a square of densityMultiplier pixels on each side.
        val options: RequestOptions =
            RequestOptions()
                .override(densityMultiplier, densityMultiplier)

        Glide.with(requireActivity())
            .load(imageId)
            .apply(options)
            .listener(object: RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide run its own failure handling on the target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // showIcon hides the progress indicator before loading, so it is shown again
                    // only for the SELECT_PLUS2 SETTING screen once its image is ready.
                    val deviceType = resolveDeviceType()
                    if (deviceType == OneTouchDeviceType.SELECT_PLUS2 &&
                        screenState == PairingScreen.SETTING) {

                        binding.progressIndicator.visibility = View.VISIBLE
                    }
                    return false
                }

            }).into(target)
    }

    /**
     * Changes the progress indicator's position and background only for SELECT_PLUS2 and leaves it
     * untouched for every other device type.
     */
    private fun applyLayoutParams() {
        val deviceType: OneTouchDeviceType? = resolveDeviceType()
        if (deviceType == OneTouchDeviceType.SELECT_PLUS2) {
            val layoutParams: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            layoutParams.setMargins(
                resources.getDimension(
                    R.dimen.microspheres_margin_sp2
                ).roundToInt(),
                resources.getDimension(
                    R.dimen.microspheres_margin_top_sp2
                ).roundToInt(), 0, 0
            )

            // Large screens double each margin and subtract the boarding margin. For example, a 20
            // px margin with an 8 px boarding margin becomes 20 * 2 - 8 = 32 px.
            if (isLargeScreen) {
                layoutParams.setMargins(
                    resources.getDimension(
                        R.dimen.microspheres_margin_sp2
                    ).roundToInt() * 2 - resources.getDimension(
                        R.dimen.microspheres_boarding_margin_sp2
                    ).roundToInt(),
                    resources.getDimension(
                        R.dimen.microspheres_margin_top_sp2
                    ).roundToInt() * 2 - resources.getDimension(
                        R.dimen.microspheres_boarding_margin_sp2
                    ).roundToInt(), 0, 0
                )
            }

            binding.progressIndicator.setBackgroundResource(R.drawable.ic_progress_small_new)

            binding.progressIndicator.layoutParams = layoutParams
        }
    }

    private fun showIcon(target: ImageView, imageId: Int,
                         screenState: PairingScreen) {

        // An imageId of -1 means the screen has no drawable, so the image and progress indicator
        // are left as they are.
        if (imageId != -1) {
            applyLayoutParams()

            // Bluetooth screens use the raw densityDpi. Other screens scale it by MARGIN_MODIFIER,
            // so 420 dpi gives (420 * 1.75).toInt() = 735 px.
            val densityMultiplier: Int = when (screenState) {
                PairingScreen.TURN_ON_BLUETOOTH,
                PairingScreen.IS_BLUETOOTH_ON -> requireActivity().resources.displayMetrics.densityDpi

                else -> (requireActivity().resources.displayMetrics.densityDpi *
                        MARGIN_MODIFIER).toInt()
            }

            binding.progressIndicator.visibility = View.GONE
            loadImage(imageId, densityMultiplier, target, screenState)
        }
    }

    /**
     * -1 marks a missing string resource, which hides the view rather than leaving stale text on
     * it.
     */
    private fun setTextOrHide(view: TextView, resourceId: Int) {
        when {
            resourceId != -1 -> {
                view.visibility = View.VISIBLE
                view.setText(resourceId)
            }

            else -> {
                view.visibility = View.GONE
            }
        }
    }

    private fun showScreen(screenState: PairingScreen, addToList: Boolean) {
        // A screen whose sub-state is IS_BLUETOOTH_ON is never pushed here; it enters the stack
        // only as the seed from onCreate.
        if (addToList && screenState.subScreenState != MeterSubScreenState.IS_BLUETOOTH_ON) {
            viewModel.backStack.push(screenState)
        }

        screenState.event?.let { viewModel.analyticsService.trackEvent(it) }

        val deviceType: OneTouchDeviceType? = resolveDeviceType()
        // With no device type resolved from the selected-meter preference, the image step is
        // skipped, but the texts below are still updated.
        deviceType?.let {
            val imageId: Int = screenState.subScreenState.getDrawableResource(it)

            val target: ImageView = binding.imageview

            showIcon(target, imageId, screenState)
        }

        setTextOrHide(binding.txtSubtitle, screenState.headerResId)
        setTextOrHide(binding.txtDesc, screenState.footerResId)

        setTextOrHide(binding.txtSubtitleLink, screenState.subScreenState.screenOneResId)
        setTextOrHide(binding.btnSecondary, screenState.subScreenState.screenTwoResId)
        setTextOrHide(binding.btnPrimary, screenState.subScreenState.screenThreeResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent.inject(this)

        val activity: FragmentActivity = requireActivity()
        // Scoping to the activity keeps the back stack alive across view and fragment recreation
        // within that activity.
        viewModel = ViewModelProvider(activity,
            viewModelFactory)[NavigationViewModel::class.java]

        // Seeds the first screen only when the stack is empty, so coming back to the fragment
        // keeps the screen the user had reached.
        if (viewModel.backStack.size == 0) {
            viewModel.backStack.push(
                PairingScreen.IS_BLUETOOTH_ON
            )
        }
    }

    override fun onCreateView(
                                inflater: LayoutInflater,
                                container: ViewGroup?,
                                savedInstanceState: Bundle?
                            ): View {

        // Inflated with no parent so the fragment host does the attaching.
        binding = DataBindingUtil.inflate<SplashBinding>(inflater, R.layout.splash, null, false)
        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iv11.visibility = View.VISIBLE

        isLargeScreen = resources.getBoolean(R.bool.is_large_screen)

        // requireArguments throws if there are no arguments, so the fragment must come from
        // newInstance. Onboarding shows the version text in place of the title.
        if (requireArguments().getBoolean(KEY_ONBOARDING, false)) {
            binding.txtVersion.visibility = View.VISIBLE
            binding.txtTitle.visibility = View.GONE
        } else {
            binding.txtVersion.visibility = View.GONE
            binding.txtTitle.visibility = View.VISIBLE
        }

        // Redraws the screen on top of the stack without pushing it again.
        val screenState: PairingScreen? = viewModel.currentScreen(false)

        if (screenState != null) {
            showScreen(screenState, false)
        }

        observeCommands()
    }

    companion object {

        private const val KEY_ONBOARDING: String = "onboarding_key"

        private const val MARGIN_MODIFIER: Double = 1.75

        /**
         * The class name serves as the fragment tag, and getDefaultTag returns the same value.
         */
        private val CLASS_NAME: String = VueMeterPairingFragment::class.java.name

        fun getTag(): String {
            return CLASS_NAME
        }

        fun getDefaultTag(): String {
            return getTag()
        }

        /**
         * Stores the onboarding flag that onViewCreated reads to choose between the version text
         * and the title.
         */
        fun newInstance(isBoarding: Boolean): VueMeterPairingFragment {
            val vueMeterPairingFragment = VueMeterPairingFragment()

            val bundle: Bundle = Bundle()
            bundle.putBoolean(KEY_ONBOARDING, isBoarding)

            vueMeterPairingFragment.arguments = bundle
            return vueMeterPairingFragment
        }
    }
}
