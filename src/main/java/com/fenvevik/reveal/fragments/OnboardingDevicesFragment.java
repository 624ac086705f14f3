/*
 * Shows a pager of supported devices during meter setup and forwards toolbar button taps to a
 * listener set by the host. The boolean argument from newInstance decides which single toolbar
 * button is visible. The device list is fetched from deviceService after injection in
 * onViewCreated. The pager adapter is given the listener as it stands at that moment, so a
 * listener set later still reaches the buttons but not the adapter.
 */
package com.fenvevik.reveal.fragments;

import app.databinding.SplashPagerBinding;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;

import java.util.List;

import javax.inject.Inject;

import app.ui.adapters.DevicePagerAdapter;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.MeterWizardScreen;
import app.analytics.events.TrackableEvent;

public class OnboardingDevicesFragment extends BaseFragment {

    @Inject
    RemoteConfigService deviceService;

    @Inject
    AnalyticsTracker analyticsService;

    @Inject
    GlucoseUnitFormatter settingsService;

    /**
     * May be null; each notify method checks it before calling.
     */
    private OnboardingDevicesListener listener;
    private SplashPagerBinding binding;

    /**
     * Each button handler ignores the view: first maps to onFirstAction, second to onSecondAction,
     * third to onDefaultAction.
     */
    private void onFirstButtonClick(View view) {
        notifyFirstAction();
    }

    private void onSecondButtonClick(View view) {
        notifySecondAction();
    }

    private void onThirdButtonClick(View view) {
        notifyDefaultAction();
    }

    public static OnboardingDevicesFragment newInstance(boolean onboardingKey) {
        OnboardingDevicesFragment fragment = new OnboardingDevicesFragment();

        Bundle args = new Bundle();
        // Read back in onViewCreated, with false as the default.
        args.putBoolean("onboarding_key", onboardingKey);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnboardingDevicesListener {
        void onFirstAction();

        void onSecondAction();

        void onDeviceSelected(@NonNull OneTouchDeviceType oneTouchDeviceType);

        void onDefaultAction();
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return MeterWizardScreen.SelectMeterScreen.INSTANCE;
    }

    protected void notifyFirstAction() {
        if (this.listener != null) {
            this.listener.onFirstAction();
        }
    }

    protected void notifySecondAction() {
        if (this.listener != null) {
            this.listener.onSecondAction();
        }
    }

    public void setListener(OnboardingDevicesListener listener2) {
        this.listener = listener2;
    }

    protected void notifyDefaultAction() {
        if (this.listener != null) {
            this.listener.onDefaultAction();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = SplashPagerBinding.inflate(LayoutInflater.from(getContext()));
        this.binding.toolbarBinding.firstButton.setOnClickListener(view -> onFirstButtonClick(view));
        this.binding.toolbarBinding.thirdButton.setOnClickListener(view -> onThirdButtonClick(view));
        this.binding.toolbarBinding.secondButton.setOnClickListener(view -> onSecondButtonClick(view));
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getAppComponent().injectOnboardingDevicesFragment(this);

        // Requires creation through newInstance, since otherwise getArguments is null. When the
        // flag is true only the third button shows; otherwise only the first one shows.
        if (getArguments().getBoolean("onboarding_key", false)) {
            this.binding.toolbarBinding.firstButton.setVisibility(View.GONE);
            this.binding.toolbarBinding.fourthButton.setVisibility(View.GONE);
            this.binding.toolbarBinding.thirdButton.setVisibility(View.VISIBLE);
            this.binding.toolbarBinding.secondButton.setVisibility(View.GONE);
        } else {
            this.binding.toolbarBinding.firstButton.setVisibility(View.VISIBLE);
            this.binding.toolbarBinding.fourthButton.setVisibility(View.GONE);
            this.binding.toolbarBinding.thirdButton.setVisibility(View.GONE);
            this.binding.toolbarBinding.secondButton.setVisibility(View.GONE);
        }
        List<OneTouchDeviceType> devices = this.deviceService.getSupportedDevices();
        DevicePagerAdapter pagerAdapter = new DevicePagerAdapter(getActivity(), devices, this.settingsService, this.listener);
        this.binding.pager.setAdapter(pagerAdapter);
        // The side-peek layout and page indicator apply only to more than two devices. Each side
        // is padded by 24% of the screen width, and clipping is turned off so the neighbouring
        // pages stay visible. Example: a 1080 px wide screen gives 1080 * 24 / 100 = 259 px per
        // side after integer division.
        if (devices.size() > 2) {

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            int side = displayMetrics.widthPixels * 24 / 100;
            this.binding.pager.setPadding(side, 0, side, 0);
            this.binding.pager.setClipToPadding(false);
            this.binding.pageIndicator.setViewPager(this.binding.pager);
        }
    }
}
