/*
 * A wizard screen that shows a picture of the user's meter type, with a ring view placed over it,
 * plus a panel of buttons. Each button click is forwarded to an optional DeviceIntroListener. In
 * onViewCreated the fragment injects itself, then sets which buttons are visible, then binds the
 * image. The meter type comes from a stored key, and the image variant depends on the glucose-unit
 * setting. Image size and ring margins depend on screen density and a boolean resource that splits
 * the layout into two branches. After the first layout pass, a one-shot listener passes the
 * drawable's intrinsic height to DeviceResources.scaleToFitBelow.
 */
package com.fenvevik.reveal.fragments;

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

import app.databinding.ConstraintPanelBinding;

import javax.inject.Inject;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.Target;

import app.analytics.events.MeterWizardScreen;
import app.analytics.events.TrackableEvent;

public class DeviceIntroFragment extends BaseFragment {

    /**
     * Read for isMgDl and getMeterVariant, which pick the image variant.
     */
    @Inject
    GlucoseUnitFormatter userSettings;
    @Inject
    RemoteConfigService profileService;
    /**
     * Supplies the stored device type key that bindDeviceImage turns into a OneTouchDeviceType.
     */
    @Inject
    StringPreference deviceRepository;
    /**
     * Valid only between onCreateView and onDestroyView; it is set to null afterwards.
     */
    private ConstraintPanelBinding binding;
    /**
     * May stay null; every notify method checks it, so clicks without a listener do nothing.
     */
    private DeviceIntroListener listener;
    /**
     * Changed only through setOnboarding, and read only for the primary button's visibility.
     */
    private boolean onboarding;

    /**
     * The flag goes into the arguments bundle, so it is kept when the fragment is recreated.
     * updateOptionVisibility reads it back with a default of false.
     */
    public static DeviceIntroFragment newInstance(boolean onboarding) {
        DeviceIntroFragment fragment = new DeviceIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("onboarding_key", onboarding);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return MeterWizardScreen.TurnOnMeterScreen.INSTANCE;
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

    protected void notifyNext() {
        if (listener != null) {
            listener.onNext();
        }
    }

    /**
     * Does nothing when the stored key does not map to a device type. The two resource ids fetched
     * here are used as dimension ids for the ring's left and top margins.
     */
    public void bindDeviceImage() {
        final OneTouchDeviceType deviceType = OneTouchDeviceType.fromJsonKey(deviceRepository.getDeviceTypeKey());

        final boolean mgDl = userSettings.isMgDl();
        if (deviceType != null) {
            int widthId = DeviceResources.getDeviceIconResId(getActivity(), deviceType, true, false);
            int heightId = DeviceResources.getDeviceSmallIconResId(getActivity(), deviceType, true, false);

            boolean tablet = getResources().getBoolean(2131034119);

            int scale = getResources().getDisplayMetrics().densityDpi;
            // The image size follows screen density. For example, densityDpi 420 gives 420 × 1.75
            // = 735 px, and the (int) cast truncates any fraction.
            double multiplier = scale * 1.75;
            int width = (int) (multiplier);
            int height = width;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // In the tablet branch, both the image size and the base margins are doubled, and a
            // further dimension is then added or subtracted. Example: a left dimension of 40.4
            // rounds to 40, doubled is 80, and subtracting a rounded 12 gives 68.
            if (tablet) {
                width *= 2;
                height *= 2;

                // These two meter types both take the same extra dimension off the left and top
                // margins. Every other type adds to the left margin instead, and its top offset is
                // chosen by type.
                if (deviceType == OneTouchDeviceType.ULTRA_PLUS_REFLECT || deviceType == OneTouchDeviceType.VERIO_REFLECT) {
                    layoutParams.setMargins(Math.round(getResources().getDimension(widthId)) * 2 - Math.round(getResources().getDimension(2131166272)),
                            Math.round(getResources().getDimension(heightId)) * 2 - Math.round(getResources().getDimension(2131166272)),
                            0,
                            0);

                } else if (deviceType == OneTouchDeviceType.VERIO_VUE) {
                    layoutParams.setMargins(Math.round(getResources().getDimension(widthId)) * 2 + Math.round(getResources().getDimension(2131166269)),
                            Math.round(getResources().getDimension(heightId)) * 2 - Math.round(getResources().getDimension(2131166259)),
                            0,
                            0);
                } else {
                    // account for device layout for tablets
                    layoutParams.setMargins(Math.round(getResources().getDimension(widthId)) * 2 + Math.round(getResources().getDimension(2131166269)),
                            Math.round(getResources().getDimension(heightId)) * 2 - Math.round(getResources().getDimension(2131166260)),
                            0,
                            0);
                }
            } else {
                // account for device layout for phones
                layoutParams.setMargins(Math.round(getResources().getDimension(widthId)),
                        Math.round(getResources().getDimension(heightId)),
                        0,
                        0);
            }

            // Only VERIO_VUE gets a different ring background drawable.
            if (deviceType == OneTouchDeviceType.VERIO_VUE) {
                binding.ringView.setBackgroundResource(2131231215);
            } else {
                binding.ringView.setBackgroundResource(2131231214);
            }

            binding.ringView.setLayoutParams(layoutParams);
            // The ring stays hidden until Glide reports the image as ready. If loading fails,
            // onLoadFailed leaves it hidden.
            binding.ringView.setVisibility(View.GONE);
            Integer id = DeviceResources.getDeviceImageResId(deviceType, false, mgDl, false, userSettings.getMeterVariant(), false);
            // Glide.with(this) ties the request to the fragment's lifecycle. override forces the
            // decoded size to the width and height computed above.
            Glide.with(this)
                    .load(id)
                    .apply(new RequestOptions().override(width, height))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal handling for the
                            // target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            binding.ringView.setVisibility(View.VISIBLE);
                            // Returning false still lets Glide place the drawable into iconView;
                            // the only extra step is showing the ring.
                            return false;
                        }
                    })
                    .into(binding.iconView);

            // Waits for the first layout pass so that the views have measured sizes. The listener
            // removes itself at the end, so it runs only once.
            binding.frame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Drawable background = DeviceResources.getDeviceDrawable(getActivity(), deviceType, true, mgDl, false, userSettings.getMeterVariant(), false);
                    DeviceResources.scaleToFitBelow(binding.titleText, binding.subtitleText, binding.frame, background.getIntrinsicHeight());
                    binding.frame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * The primary button follows the onboarding field set by setOnboarding. The next button and
     * the first option button follow the "onboarding_key" argument, and exactly one of those two
     * is visible. The secondary option is always hidden.
     */
    public void updateOptionVisibility() {
        binding.includedPanel.primaryButton.setVisibility(onboarding ? View.VISIBLE : View.GONE);
        binding.includedPanel.secondaryOptionView.setVisibility(View.GONE);
        // getArguments() is non-null only when the fragment was created through newInstance or
        // given arguments in some other way.
        if (getArguments().getBoolean("onboarding_key", false)) {
            binding.includedPanel.nextButton.setVisibility(View.VISIBLE);
            binding.includedPanel.firstOptionButton.setVisibility(View.GONE);
        } else {
            binding.includedPanel.nextButton.setVisibility(View.GONE);
            binding.includedPanel.firstOptionButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This takes effect only when updateOptionVisibility runs afterwards, either from
     * onViewCreated or from a direct call.
     */
    public void setOnboarding(boolean onboarding) {
        this.onboarding = onboarding;
    }

    public void setListener(DeviceIntroListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater passed in is not used, and the binding is inflated without a parent
        // container. The framework attaches the returned root itself.
        binding = ConstraintPanelBinding.inflate(LayoutInflater.from(getContext()));
        // The panel's primary button is routed through onSecondaryClick, which ends in
        // listener.onPrimary.
        binding.includedPanel.primaryButton.setOnClickListener((button) -> onSecondaryClick(button));
        binding.includedPanel.nextButton.setOnClickListener((button) -> onNextClick(button));
        binding.includedPanel.firstOptionButton.setOnClickListener((button) -> onFirstOptionClick(button));
        binding.actionButton.setOnClickListener((button) -> onLaterClick(button));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the binding avoids holding destroyed views. Code that touches binding after
        // this point would hit null.
        binding = null;
    }

    private void onSecondaryClick(View view) {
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
        // The injected fields are null until this call, so updateOptionVisibility and
        // bindDeviceImage must stay after it.
        getAppComponent().injectDeviceIntroFragment(this);
        updateOptionVisibility();
        bindDeviceImage();
    }

    /**
     * Callbacks for the four panel actions. The host sets the listener through setListener.
     */
    public interface DeviceIntroListener {

        void onNext();

        void onPrimary();

        void onFirstOption();

        void onLater();
    }
}
