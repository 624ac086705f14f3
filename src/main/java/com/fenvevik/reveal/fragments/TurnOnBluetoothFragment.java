/*
 * Shows the meter-setup step that asks the user to turn on Bluetooth. It places two indicator
 * rings over an image of the selected meter and passes button taps to a Listener. View fields are
 * bound in onCreateView and released in onDestroyView. onActivityCreated first injects
 * dependencies. It then loads the logo, notifies the listener, shows Skip or Cancel based on the
 * "onboarding_key" argument and, if a stored device key maps to a device type, positions the rings
 * and loads the meter image. The rings stay hidden until Glide reports the image ready, and a
 * one-shot layout listener fits the header and message to the meter drawable's height.
 */
package com.fenvevik.reveal.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.R;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import preferences.StringPreference;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.utils.ImageLoader;
import com.fenvevik.reveal.utils.MeterLayoutUtils;
import com.fenvevik.reveal.views.IndicatorRingView;

import javax.inject.Inject;

public class TurnOnBluetoothFragment extends BaseFragment {

    /**
     * Injected fields stay null until onActivityCreated calls inject, so no code that runs before
     * that point may use them.
     */
    @Inject
    AnalyticsTracker analyticsTracker;
    @Inject
    LocalizationService brandConfigProvider;
    @Inject
    GlucoseUnitFormatter deviceSettings;
    @Inject
    StringPreference devicePreferences;

    /**
     * These view fields are assigned when ButterKnife.bind runs in onCreateView and nulled when
     * the binding is released in onDestroyView, so they are usable only between those two calls.
     */
    ImageView mNextImageView;
    TextView mSkipTextView;
    TextView mCancelTextView;
    ImageView mMeterImageView;
    IndicatorRingView mUpRingView;
    IndicatorRingView mOkRingView;
    FrameLayout mMeterLayout;
    TextView mHeaderTextView;
    TextView mMessageTextView;

    /**
     * May be null; every callback site checks it before calling.
     */
    private Listener listener;
    private Unbinder unbinder;

    /**
     * Stores the flag under "onboarding_key": true shows Skip and hides Cancel, false does the
     * reverse. onActivityCreated reads this Bundle, so the fragment is expected to be created
     * here.
     */
    public static TurnOnBluetoothFragment newInstance(boolean showSkipNotCancel) {
        TurnOnBluetoothFragment rc = new TurnOnBluetoothFragment();
        Bundle args = new Bundle();
        args.putBoolean("onboarding_key", showSkipNotCancel);
        rc.setArguments(args);
        return rc;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View rc = inflater.inflate(R.layout.fragment_turn_on_bluetooth, container, false);
        // Kept so onDestroyView can release the bindings made against this view.
        unbinder = ButterKnife.bind(this, rc);
        return rc;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must come before the lines below, which read brandConfigProvider, devicePreferences and
        // deviceSettings.
        getAppComponent().inject(this);

        int favicon = brandConfigProvider.getBrandInfo().getFaviconResId();
        ImageView logoImageView = getView().findViewById(R.id.iv_app_logo);
        ImageLoader.loadImage(logoImageView, favicon);

        // onLayoutReady reaches only a listener set before this point; one set later misses this
        // call.
        if (listener != null) {
            listener.onLayoutReady();
        }

        // The next arrow is always hidden on this screen, so only Continue moves forward.
        mNextImageView.setVisibility(View.GONE);
        if (getArguments().getBoolean("onboarding_key", false)) {
            mSkipTextView.setVisibility(View.VISIBLE);
            mCancelTextView.setVisibility(View.GONE);
        } else {
            mSkipTextView.setVisibility(View.GONE);
            mCancelTextView.setVisibility(View.VISIBLE);
        }

        // Setup meter graphics
        final OneTouchDeviceType deviceType =
                OneTouchDeviceType.fromJsonKey(devicePreferences.getSelectedDeviceKey());
        // If the stored key maps to no device type, the rings and meter image are left untouched
        // and no layout listener is added, but the screen is still tracked below.
        if (deviceType != null) {
            final int upIndicatorRingLeftResId =
                    MeterLayoutUtils.getRingLeftMarginResId(getActivity(), deviceType, false);
            final int upIndicatorRingTopResId =
                    MeterLayoutUtils.getRingTopMarginResId(getActivity(), deviceType, false);
            final boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            // Square target size for the meter image, derived from screen density: a densityDpi of
            // 320 gives 560 px, and the tablet branch doubles it to 1120.
            int dimension = (int) (getResources().getDisplayMetrics().densityDpi * 1.75);

            FrameLayout.LayoutParams upIndicatorRingParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            // On tablets each resource margin is doubled, then the left margin grows by
            // spacing_smaller and the top shrinks by spacing_small; in the other branch the
            // margins are used as they are.
            if (isTablet) {
                dimension *= 2;
                upIndicatorRingParams.setMargins(
                        Math.round(getResources().getDimension(upIndicatorRingLeftResId)) * 2 +
                                Math.round(getResources().getDimension(R.dimen.spacing_smaller)),
                        Math.round(getResources().getDimension(upIndicatorRingTopResId)) * 2 -
                                Math.round(getResources().getDimension(R.dimen.spacing_small)),
                        0, 0);
            } else {
                upIndicatorRingParams.setMargins(
                        Math.round(getResources().getDimension(upIndicatorRingLeftResId)),
                        Math.round(getResources().getDimension(upIndicatorRingTopResId)),
                        0, 0);
            }
            mUpRingView.setLayoutParams(upIndicatorRingParams);
            // Hidden until the meter image is ready, so the rings never show over an empty frame.
            mUpRingView.setVisibility(View.GONE);

            // The true flag selects the OK ring's margins, where false above selected the up
            // ring's.
            final int okIndicatorRingLeftResId =
                    MeterLayoutUtils.getRingLeftMarginResId(getActivity(), deviceType, true);
            final int okIndicatorRingTopResId =
                    MeterLayoutUtils.getRingTopMarginResId(getActivity(), deviceType, true);

            FrameLayout.LayoutParams okIndicatorRingParams =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
            // Same tablet scaling as the up ring, so both rings stay aligned with the doubled
            // meter image.
            if (isTablet) {
                okIndicatorRingParams.setMargins(
                        Math.round(getResources().getDimension(okIndicatorRingLeftResId)) * 2 +
                                Math.round(getResources().getDimension(R.dimen.spacing_smaller)),
                        Math.round(getResources().getDimension(okIndicatorRingTopResId)) * 2 -
                                Math.round(getResources().getDimension(R.dimen.spacing_small)),
                        0, 0);
            } else {
                okIndicatorRingParams.setMargins(
                        Math.round(getResources().getDimension(okIndicatorRingLeftResId)),
                        Math.round(getResources().getDimension(okIndicatorRingTopResId)),
                        0, 0);
            }
            mOkRingView.setLayoutParams(okIndicatorRingParams);
            mOkRingView.setVisibility(View.GONE);

            final boolean useAltMeter = deviceSettings.isAltMeterEnabled();

            // Loads the meter image scaled to dimension by dimension; the listener below decides
            // when the rings appear.
            Glide.with(this)
                    .load(MeterLayoutUtils.getMeterImageModel(deviceType, true, useAltMeter, true,
                            deviceSettings.getMeterImageVariant()))
                    .apply(new RequestOptions().override(dimension, dimension))
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure as usual, and the
                            // rings stay hidden because only onResourceReady shows them.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // Rings appear only after the drawable is ready; returning false lets
                            // Glide still set it into mMeterImageView.
                            mUpRingView.setVisibility(View.VISIBLE);
                            mOkRingView.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(mMeterImageView);

            // Waits for a layout pass so the header, message and meter frame have real sizes
            // before they are adjusted.
            mMeterLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // Passes the intrinsic height of a separately fetched meter drawable,
                            // not the Glide-loaded image, to size the text and meter layout.
                            MeterLayoutUtils.adjustLayoutForMeter(mHeaderTextView,
                                    mMessageTextView,
                                    mMeterLayout,
                                    MeterLayoutUtils.getMeterDrawable(getActivity(), deviceType, true,
                                            useAltMeter, false, deviceSettings.getMeterImageVariant())
                                            .getIntrinsicHeight());
                            // Removing itself makes the adjustment run once; otherwise every later
                            // layout pass would repeat it.
                            mMeterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }

        analyticsTracker.trackScreen(ScreenPage.SCREEN_METER_WIZARD_TURN_ON_BLUETOOTH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; after this the view fields are null until onCreateView binds
        // again.
        unbinder.unbind();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Click handlers are called by the view binding; each does nothing when no listener is set.
     */
    protected void backClicked() {
        if (listener != null) {
            listener.onBack();
        }
    }

    protected void skipClicked() {
        if (listener != null) {
            listener.onSkip();
        }
    }

    protected void cancelClicked() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void continueClicked() {
        if (listener != null) {
            listener.onContinue();
        }
    }

    /**
     * The host implements this interface. onLayoutReady comes from onActivityCreated, and the
     * other four come from taps on the continue, skip, cancel and back views.
     */
    public interface Listener {
        void onContinue();

        void onSkip();

        void onLayoutReady();

        void onCancel();

        void onBack();
    }
}
