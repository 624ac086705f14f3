/*
 * Shows a meter verification screen whose panel buttons and meter image are set up once the view
 * exists. setupOnboardingButtons picks the visible buttons from the multiple-devices flag and the
 * "onboarding_key" argument. setupMeterIndicator loads the selected meter's image through Glide,
 * reveals a progress ring when it arrives, and rescales the container after the first layout. Each
 * click forwards to one view model method, passing the listener the host supplies. The host must
 * call setSupportsMultipleDevices before the view is created and setVerifyMeterSetupListener
 * before any click.
 */
package com.fenvevik.reveal.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.MeterWizardScreen
import app.analytics.events.TrackableEvent
import app.databinding.ProgressLogoBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType
import com.fenvevik.reveal.R
import com.fenvevik.reveal.utils.DeviceResources
import javax.inject.Inject
import viewmodel.MeterVerificationViewModel
import viewmodel.ViewModelFactory

class VerifyMeterSetupFragment : BaseFragment() {

    /**
     * Filled by appComponent.inject in onCreate and used only there, to build the view model.
     */
    @Inject lateinit var mViewModelFactory: ViewModelFactory
    /**
     * Read only in setupOnboardingButtons during onViewCreated, so changing it later does not
     * update the confirm button.
     */
    private var supportsMultipleDevices = false

    private lateinit var mVerifyMeterSetupViewModel: MeterVerificationViewModel
    private lateinit var mBinding: ProgressLogoBinding
    /**
     * Has no default, so a click before setVerifyMeterSetupListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVerifyMeterSetupListener: MeterVerificationViewModel.VerifyMeterSetupListener


    /**
     * Each of the five handlers passes the stored listener to a single view model method, paired
     * as coded here: confirm calls retry, skip calls cancel, retry calls goBack, footer text calls
     * skip and the action button calls next.
     */
    private fun onConfirmClick(view: View) {
        mVerifyMeterSetupViewModel.retry(mVerifyMeterSetupListener)
    }

    private fun onSkipClick(view: View) {
        mVerifyMeterSetupViewModel.cancel(mVerifyMeterSetupListener)
    }

    private fun onRetryClick(view: View) {
        mVerifyMeterSetupViewModel.goBack(mVerifyMeterSetupListener)
    }

    private fun onDoneClick(view: View) {
        mVerifyMeterSetupViewModel.skip(mVerifyMeterSetupListener)
    }

    private fun onHelpClick(view: View) {
        mVerifyMeterSetupViewModel.next(mVerifyMeterSetupListener)
    }

    /**
     * The confirm button follows supportsMultipleDevices, and the secondary button is always
     * hidden.
     */
    private fun setupOnboardingButtons() {
        mBinding.includedPanel.confirmButton.setVisibility(if (supportsMultipleDevices) View.VISIBLE else View.GONE)
        mBinding.includedPanel.secondaryButton.setVisibility(View.GONE)
        // A missing bundle or missing key counts as false, so only the retry button shows.
        if (arguments?.getBoolean("onboarding_key", false) == true) {
            mBinding.includedPanel.skipButton.setVisibility(View.VISIBLE)
            mBinding.includedPanel.retryButton.setVisibility(View.GONE)
        } else {
            mBinding.includedPanel.skipButton.setVisibility(View.GONE)
            mBinding.includedPanel.retryButton.setVisibility(View.VISIBLE)
        }
    }

    private fun setupMeterIndicator() {
        // When the stored preference maps to no device type, the let block below is skipped and
        // the image and ring keep their layout defaults.
        val deviceType = OneTouchDeviceType.fromJsonKey(mVerifyMeterSetupViewModel.selectedMeterPreference.get())
        val multiple = mVerifyMeterSetupViewModel.globalSettingsService.isMultipleMeterMode()
        deviceType?.let {
            val deviceIconRes =
                DeviceResources.getDeviceIconResId(activity, it, true, true)
            val deviceSmallIconRes =
                DeviceResources.getDeviceSmallIconResId(activity, it, true, true)
            val showProgress = resources.getBoolean(R.bool.show_progress_ring)
            // The size is in pixels, taken from densityDpi: 420 dpi gives 735, doubled to 1470
            // when the ring is shown.
            var deviceImageSize =
                (resources.displayMetrics.densityDpi * 1.75).toInt()


            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            // getDimension returns pixels as a float. For example, an icon dimension of 10.6
            // rounds to 11, is doubled to 22, and the left ring margin is added to it.
            if (showProgress) {
                deviceImageSize *= 2
                layoutParams.setMargins(
                    Math.round(resources.getDimension(deviceIconRes)) * 2 +
                            Math.round(resources.getDimension(R.dimen.progress_ring_left_margin)),
                    Math.round(resources.getDimension(deviceSmallIconRes)) * 2 -
                            Math.round(resources.getDimension(R.dimen.progress_ring_vertical_margin)),
                    0,
                    0
                )
            } else {
                layoutParams.setMargins(
                    Math.round(resources.getDimension(deviceIconRes)),
                    Math.round(resources.getDimension(deviceSmallIconRes)),
                    0,
                    0
                )
            }

            mBinding.progressRing.setBackgroundResource(R.drawable.progress_ring_mr2)
            mBinding.progressRing.layoutParams = layoutParams
            // Kept hidden until Glide reports the image is ready, so the ring never shows around
            // an empty frame.
            mBinding.progressRing.visibility = View.GONE

            val imageRes = DeviceResources.getDeviceImageResId(
                it,
                false,
                multiple,
                false,
                mVerifyMeterSetupViewModel.globalSettingsService.getMeterVariant(),
                true
            )
            val imageRequestBuilder = Glide
                .with(this).load(imageRes)
                .apply(
                    RequestOptions()
                        .override(deviceImageSize, deviceImageSize)
                )

            // The listener only watches events; both callbacks return false, so Glide still
            // handles failure and sets the drawable into backgroundImage itself.
            imageRequestBuilder.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // After a failed load the ring stays GONE.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    mBinding.progressRing.visibility = View.VISIBLE
                    return false
                }
            }).into(mBinding.backgroundImage)

            // Runs after layout so that the title, subtitle and container have measured sizes for
            // scaleToFitBelow.
            mBinding.containerFrame.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    activity?.let {
                        val deviceDrawable = DeviceResources.getDeviceDrawable(
                            it, deviceType,
                            true, multiple,
                            false, mVerifyMeterSetupViewModel.globalSettingsService.getMeterVariant(),
                            true
                        )
                        deviceDrawable?.let {
                            DeviceResources.scaleToFitBelow(
                                mBinding.titleText,
                                mBinding.subtitleText,
                                mBinding.containerFrame,
                                it.intrinsicHeight
                            )
                        }
                    }
                    // The listener removes itself even when activity is null, so the scaling is
                    // attempted at most once per setup.
                    mBinding.containerFrame.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        }
    }

    override fun getTrackingScreen(): TrackableEvent {
        return MeterWizardScreen.VerifyMeterSetUpScreen
    }

    /**
     * Takes effect only if called before onViewCreated.
     */
    fun setSupportsMultipleDevices(supportsMultipleDevices: Boolean) {
        this.supportsMultipleDevices = supportsMultipleDevices
    }

    /**
     * Must be called before the user can press any button.
     */
    fun setVerifyMeterSetupListener(verifyMeterSetupListener: MeterVerificationViewModel.VerifyMeterSetupListener) {
        this.mVerifyMeterSetupListener = verifyMeterSetupListener
    }


    companion object {
        private val TAG = VerifyMeterSetupFragment::class.java.name
        /**
         * Stores the onboarding flag in the arguments, which setupOnboardingButtons reads back
         * under the same key.
         */
        fun newInstance(isOnboarding: Boolean): VerifyMeterSetupFragment {
            val bundle = Bundle()
            bundle.putBoolean("onboarding_key", isOnboarding)
            val fragment =
                VerifyMeterSetupFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first because ViewModelProvider needs the lateinit factory.
        appComponent.inject(this)
        mVerifyMeterSetupViewModel = ViewModelProvider(
            this,
            mViewModelFactory
        )[MeterVerificationViewModel::class.java]
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without the container, and wires every click listener before the view is
        // returned.
        mBinding = ProgressLogoBinding.inflate(LayoutInflater.from(context))
        mBinding.includedPanel.confirmButton.setOnClickListener { onConfirmClick(it) }
        mBinding.includedPanel.skipButton.setOnClickListener { onSkipClick(it) }
        mBinding.includedPanel.retryButton.setOnClickListener { onRetryClick(it) }
        mBinding.footerText.setOnClickListener { onDoneClick(it) }
        mBinding.actionButton.setOnClickListener { onHelpClick(it) }
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set mBinding and onCreate has built the view model; both
        // setup methods depend on these.
        setupOnboardingButtons()
        setupMeterIndicator()
    }
}
