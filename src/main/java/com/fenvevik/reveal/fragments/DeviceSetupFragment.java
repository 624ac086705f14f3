/*
 * A wizard screen that shows a meter image with two ring views placed over it, together with a
 * status block of buttons whose clicks go to an optional DeviceSetupListener. All of the setup
 * happens in onViewCreated. The fragment first injects itself, then sets button visibility from
 * the "onboarding_key" argument. It then resolves the stored device type, positions the secondary
 * ring and the primary ring, and loads the image. Both rings stay hidden until Glide has loaded
 * the image, and a one-shot layout listener finally passes the drawable's height to
 * DeviceResources.scaleToFitBelow.
 */
package com.fenvevik.reveal.fragments;

import app.databinding.SplashScreenBinding;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import preferences.StringPreference;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.DeviceResources;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.MeterWizardScreen;
import app.analytics.events.TrackableEvent;

import javax.inject.Inject;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

public class DeviceSetupFragment extends BaseFragment {

    @Inject
    GlucoseUnitFormatter userSettings;
    @Inject
    RemoteConfigService profileService;
    @Inject
    StringPreference deviceRepository;
    /**
     * Filled by the component's injectDeviceSetupFragment call, separately from the tracker field
     * inherited from BaseFragment.
     */
    @Inject
    AnalyticsTracker tracker2;
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private SplashScreenBinding binding;
    /**
     * Optional; each notify method skips the call when it is null.
     */
    private DeviceSetupListener listener;

    /**
     * Stores the flag in the arguments bundle, which onViewCreated reads with a default of false.
     */
    public static DeviceSetupFragment newInstance(boolean onboarding) {
        DeviceSetupFragment fragment = new DeviceSetupFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("onboarding_key", onboarding);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return MeterWizardScreen.TurnOnBluetoothScreen.INSTANCE;
    }

    protected void notifyPrimary() {
        if (listener != null) {
            listener.onPrimary();
        }
    }

    protected void notifyFirstOption() {
        if (listener != null) {
            listener.onFirstOption();
        }
    }

    protected void notifyLater() {
        if (listener != null) {
            listener.onLater();
        }
    }

    public void setListener(DeviceSetupListener listener) {
        this.listener = listener;
    }

    protected void notifyNext() {
        if (listener != null) {
            listener.onNext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without a parent; the framework attaches the returned root
        // itself.
        binding = SplashScreenBinding.inflate(LayoutInflater.from(getContext()));
        binding.statusBlock.primaryButton.setOnClickListener((button) -> onPrimaryClick(button));
        binding.statusBlock.nextButton.setOnClickListener((button) -> onNextClick(button));
        binding.statusBlock.firstOptionButton.setOnClickListener((button) -> onFirstOptionClick(button));
        binding.actionButton.setOnClickListener((button) -> onLaterClick(button));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing the binding releases the destroyed views. Any later use of binding would hit
        // null.
        binding = null;
    }

    private void onPrimaryClick(View view) {
        notifyPrimary();
    }

    private void onNextClick(View view) {
        notifyNext();
    }

    private void onFirstOptionClick(View view) {
        notifyFirstOption();
    }

    private void onLaterClick(View view) {
        notifyLater();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The injected fields stay null until this call, so every later read of deviceRepository
        // or userSettings depends on this order.
        getAppComponent().injectDeviceSetupFragment(this);
        binding.statusBlock.secondaryOptionView.setVisibility(View.GONE);
        // In onboarding mode only the next button is shown; otherwise only the first option button
        // is shown.
        if (getArguments().getBoolean("onboarding_key", false)) {
            binding.statusBlock.nextButton.setVisibility(View.VISIBLE);
            binding.statusBlock.firstOptionButton.setVisibility(View.GONE);
        } else {
            binding.statusBlock.nextButton.setVisibility(View.GONE);
            binding.statusBlock.firstOptionButton.setVisibility(View.VISIBLE);
        }
        final OneTouchDeviceType deviceType = OneTouchDeviceType.fromJsonKey(deviceRepository.getDeviceTypeKey());
        // An unknown or missing device key skips all ring placement and image loading, but the
        // buttons are still configured.
        if (deviceType != null) {
            // Position the secondary ring
            int widthId = DeviceResources.getDeviceIconResId(getActivity(), deviceType, false, false);
            int heightId = DeviceResources.getDeviceSmallIconResId(getActivity(), deviceType, false, false);

            boolean tablet = getResources().getBoolean(2131034119);

            int scale = getResources().getDisplayMetrics().densityDpi;
            // The image size is densityDpi × 1.75, truncated to an int. For example, 480 dpi gives
            // 840 px, and tablets double this to 1680 px.
            double multiplier = scale * 1.75;
            int width = (int) (multiplier);
            int height = width;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (tablet) {
                // account for device layout for tablets
                width *= 2;
                height *= 2;

                // On tablets, the left margin is twice the rounded base dimension plus a rounded
                // extra dimension. The top margin is twice its base minus another. Example: 30 × 2
                // + 8 = 68 for the left margin.
                layoutParams.setMargins(Math.round(getResources().getDimension(widthId)) * 2 + Math.round(getResources().getDimension(2131166263)),
                        Math.round(getResources().getDimension(heightId)) * 2 - Math.round(getResources().getDimension(2131166260)),
                        0,
                        0);

            } else {
                // account for device layout for phones
                layoutParams.setMargins(Math.round(getResources().getDimension(widthId)),
                        Math.round(getResources().getDimension(heightId)),
                        0,
                        0);
            }

            binding.secondaryRing.setLayoutParams(layoutParams);
            // Hidden until the image is ready, so that the rings never appear over an empty
            // background.
            binding.secondaryRing.setVisibility(View.GONE);

            // Position the primary ring
            widthId = DeviceResources.getDeviceIconResId(getActivity(), deviceType, true, false);
            heightId = DeviceResources.getDeviceSmallIconResId(getActivity(), deviceType, true, false);

            // A fresh LayoutParams object is needed because the previous one is now owned by
            // secondaryRing.
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            if (tablet) {
                // account for device layout for tablets
                layoutParams.setMargins(Math.round(getResources().getDimension(widthId)) * 2 + Math.round(getResources().getDimension(2131166263)),
                        Math.round(getResources().getDimension(heightId)) * 2 - Math.round(getResources().getDimension(2131166260)),
                        0,
                        0);

            } else {
                // account for device layout for phones
                layoutParams.setMargins(Math.round(getResources().getDimension(widthId)),
                        Math.round(getResources().getDimension(heightId)),
                        0,
                        0);
            }

            binding.primaryRing.setLayoutParams(layoutParams);
            binding.primaryRing.setVisibility(View.GONE);

            final boolean mgDl = userSettings.isMgDl();
            // Different flags are passed here than in DeviceIntroFragment, so this screen loads a
            // different variant of the same meter's image.
            Integer id = DeviceResources.getDeviceImageResId(deviceType, true, mgDl, true, userSettings.getMeterVariant(), false);
            Glide.with(this)
                    .load(id)
                    .apply(new RequestOptions().override(width, height))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false on failure keeps Glide's default handling and leaves
                            // both rings hidden.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            binding.secondaryRing.setVisibility(View.VISIBLE);
                            binding.primaryRing.setVisibility(View.VISIBLE);
                            // Returning false lets Glide still place the drawable into
                            // backgroundImage after the rings are shown.
                            return false;
                        }
                    })
                    .into(binding.backgroundImage);

            // Runs once, after the container has been laid out. The listener removes itself so
            // that later layout passes do not call scaleToFitBelow again.
            binding.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Drawable background = DeviceResources.getDeviceDrawable(getActivity(), deviceType, true, mgDl, false, userSettings.getMeterVariant(), false);
                    DeviceResources.scaleToFitBelow(binding.titleText, binding.subtitleText, binding.container, background.getIntrinsicHeight());
                    binding.container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * The host implements these to react to the four status-block actions. onPrimary comes from
     * the primary button, and onLater from the separate action button.
     */
    public interface DeviceSetupListener {

        void onNext();

        void onPrimary();

        void onFirstOption();

        void onLater();
    }
}
