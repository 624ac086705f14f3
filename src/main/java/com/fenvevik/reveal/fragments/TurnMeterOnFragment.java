/*
 * Shows the meter the user chose, with an indicator ring over it, header and message text, and
 * skip, cancel, back and continue controls whose clicks go to an optional Callbacks host. All
 * setup runs in onActivityCreated after injection. Button visibility comes from the onboarding
 * argument and the showBackButton flag. The device type read from the stored key picks the ring
 * margins, the image and its size. The ring appears once Glide has loaded the image, and the text
 * is placed after the first layout pass.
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

public class TurnMeterOnFragment extends BaseFragment {

    @Inject
    AnalyticsTracker analytics;
    @Inject
    GlucoseUnitFormatter meterStateService;
    @Inject
    StringPreference settingsStore;
    @Inject
    LocalizationService themeService;

    ImageView mNextImageView;
    TextView mSkipTextView;
    TextView mCancelTextView;
    ImageView mMeterImageView;
    IndicatorRingView mIndicatorRingView;
    FrameLayout mMeterLayout;
    TextView mHeaderTextView;
    TextView mMessageTextView;
    ImageView mBackImageView;

    /**
     * Every click handler and onReady check for null, so without callbacks nothing is forwarded.
     */
    private Callbacks callbacks;
    private Unbinder unbinder;
    /**
     * Read only in onActivityCreated, so setShowBackButton must be called before then to take
     * effect.
     */
    private boolean showBackButton;

    /**
     * isOnboarding decides whether skip or cancel is shown.
     */
    public static TurnMeterOnFragment newInstance(boolean isOnboarding) {
        final TurnMeterOnFragment f = new TurnMeterOnFragment();
        Bundle args = new Bundle();
        args.putBoolean("onboarding_key", isOnboarding);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_turn_meter_on, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getAppComponent().inject(this);

        // Bind theme
        int logoId = themeService.getTheme().getLogoResId();
        ImageView ivLogo = getView().findViewById(R.id.iv_app_logo);
        ImageLoader.loadAppLogo(ivLogo, logoId);

        // onReady fires after injection and logo binding but before visibility and meter layout
        // are set.
        if (callbacks != null) {
            callbacks.onReady();
        }

        mBackImageView.setVisibility(showBackButton ? View.VISIBLE : View.GONE);
        // Always hidden; moving forward goes through bn_continue, which is bound to nextClicked.
        mNextImageView.setVisibility(View.GONE);
        if (getArguments().getBoolean("onboarding_key", false)) {
            mSkipTextView.setVisibility(View.VISIBLE);
            mCancelTextView.setVisibility(View.GONE);
        } else {
            mSkipTextView.setVisibility(View.GONE);
            mCancelTextView.setVisibility(View.VISIBLE);
        }

        // If fromJsonKey yields null, the image, ring placement and text layout are all skipped.
        final OneTouchDeviceType deviceType = OneTouchDeviceType.fromJsonKey(settingsStore.getDeviceJsonKey());
        final boolean isDarkTheme = meterStateService.isDarkTheme();

        if (deviceType != null) {
            // These return dimension resource ids, which are turned into pixels below with
            // getDimension and Math.round.
            int leftMargin = MeterLayoutUtils.getLeftMarginRes(getActivity(), deviceType, true);
            int topMargin = MeterLayoutUtils.getTopMarginRes(getActivity(), deviceType, true);
            boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            // Square image size in pixels: densityDpi 480 gives 840, doubled to 1680 on tablets.
            int indicatorSize = (int) (getResources().getDisplayMetrics().densityDpi * 1.75);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            // Tablets double both base margins and then adjust them. Example: base left 30 px plus
            // spacing_xsmall 4 px gives 64; base top 40 px minus spacing_small 8 px gives 72.
            if (isTablet) {
                // set margin for the indicator ring view
                params.setMargins(
                        (Math.round(getResources().getDimension(leftMargin)) * 2) +
                                Math.round(getResources().getDimension(R.dimen.spacing_xsmall)),
                        (Math.round(getResources().getDimension(topMargin)) * 2) -
                                Math.round(getResources().getDimension(R.dimen.spacing_small)),
                        0,
                        0);

                // For these two models the margins just set are replaced, with spacing_xxsmall
                // subtracted from both doubled values.
                if (deviceType == OneTouchDeviceType.ULTRA_PLUS_REFLECT
                        || deviceType == OneTouchDeviceType.VERIO_REFLECT) {
                    // set margin for the indicator ring view
                    params.setMargins(
                            (Math.round(getResources().getDimension(leftMargin)) * 2) -
                                    Math.round(getResources().getDimension(R.dimen.spacing_xxsmall)),
                            (Math.round(getResources().getDimension(topMargin)) * 2) -
                                    Math.round(getResources().getDimension(R.dimen.spacing_xxsmall)),
                            0,
                            0);
                }
                // size for the meter image
                indicatorSize *= 2;
            } else {
                // set margin for the indicator ring view
                params.setMargins(
                        Math.round(getResources().getDimension(leftMargin)),
                        Math.round(getResources().getDimension(topMargin)),
                        0,
                        0);
            }

            // The ring is placed now but stays hidden until the meter image is ready.
            mIndicatorRingView.setLayoutParams(params);
            mIndicatorRingView.setVisibility(View.GONE);

            // The layout listener below passes the same device, theme and unit arguments to
            // getMeterDrawable.
            int meterImage = MeterLayoutUtils.getMeterImageRes(deviceType, true, isDarkTheme, false,
                    meterStateService.getUnitSetting());
            // load the meter image and show the indicator ring once it is ready
            Glide.with(this)
                    .load(Integer.valueOf(meterImage))
                    .apply(new RequestOptions().override(indicatorSize, indicatorSize))
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model,
                                         Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide; the ring stays hidden.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                         com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            mIndicatorRingView.setVisibility(View.VISIBLE);
                            // Returning false lets Glide still set the drawable into
                            // mMeterImageView.
                            return false;
                        }
                    })
                    .into(mMeterImageView);

            // lay out the text messages once the meter layout has been laid out
            mMeterLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Runs after layout, when the meter layout has its size, and uses the
                            // drawable's intrinsic height to place the text.
                            Drawable d = MeterLayoutUtils.getMeterDrawable(getActivity(), deviceType, true, isDarkTheme, false,
                                    meterStateService.getUnitSetting());
                            MeterLayoutUtils.layoutMeterText(mHeaderTextView, mMessageTextView, mMeterLayout, d.getIntrinsicHeight());
                            // Removing itself limits the text layout to the first layout pass.
                            mMeterLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }
        // Tracked whether or not a device type was found.
        analytics.trackScreen(ScreenPage.SCREEN_METER_WIZARD_TURN_ON_METER);
    }

    protected void backClicked() {
        if (callbacks != null) {
            callbacks.onBack();
        }
    }

    protected void cancelClicked() {
        if (callbacks != null) {
            callbacks.onCancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound views and detaches the four click listeners.
        unbinder.unbind();
    }

    public void setShowBackButton(boolean backButton) {
        showBackButton = backButton;
    }

    protected void nextClicked() {
        if (callbacks != null) {
            callbacks.onNext();
        }
    }

    /**
     * Bound to tv_skip, which is shown only during onboarding.
     */
    protected void onSlipClicked() {
        if (callbacks != null) {
            callbacks.onSkip();
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public interface Callbacks {
        void onNext();

        void onCancel();

        void onBack();

        void onReady();

        void onSkip();
    }
}
