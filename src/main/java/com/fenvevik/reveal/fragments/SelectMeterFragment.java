package com.fenvevik.reveal.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapters.MeterPagerAdapter;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.utils.ImageLoader;

import java.util.List;

import javax.inject.Inject;

import me.relex.circleindicator.CircleIndicator;

/**
 * This Fragment is responsible for showing the list of supported meters and allowing the user to
 * select a meter type to begin scanning for and pairing.
 */
public class SelectMeterFragment extends BaseFragment {

    @Inject
    LocalizationService deviceTypeService;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    GlucoseUnitFormatter meterFlowService;

    ImageView mBackImageView;

    ImageView mNextImageView;

    TextView mSkipTextView;

    TextView mCancelTextView;

    ViewPager mMetersViewPager;

    CircleIndicator mCircleIndicator;

    private Unbinder unbinder;

    /**
     * May be null; every callback checks for that. The pager adapter receives the value held when
     * b() runs, so a later setSelectionListener does not reach the adapter.
     */
    private SelectionListener selectionListener;

    /**
     * Instantiates a new instance of {@link SelectMeterFragment}.
     *
     * @param onboarding {@code true} if this is in the onboarding flow; {@code false} if the
     *                   meter registration flow.
     * @return The instance.
     */
    public static SelectMeterFragment newInstance(boolean onboarding) {
        //Instantiate the new Fragment
        SelectMeterFragment fragment = new SelectMeterFragment();

        // Set the onboarding flag.
        Bundle args = new Bundle();
        args.putBoolean("onboarding_key", onboarding);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_meter, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Here onShown fires before injection, unlike in SearchMeterFragment.
        if (selectionListener != null) {
            selectionListener.onShown();
        }

        getAppComponent().inject(this);

        int iconResId = deviceTypeService.getCurrentLocale().getLogoResId();
        ImageView appLogo = getView().findViewById(R.id.iv_app_logo);
        ImageLoader.loadLogo(appLogo, iconResId);

        // Onboarding shows only Skip. Registration shows Back and Cancel. Next is hidden in both
        // cases.
        if (getArguments().getBoolean("onboarding_key", false)) {
            mBackImageView.setVisibility(View.GONE);
            mNextImageView.setVisibility(View.GONE);
            mSkipTextView.setVisibility(View.VISIBLE);
            mCancelTextView.setVisibility(View.GONE);
        } else {
            mBackImageView.setVisibility(View.VISIBLE);
            mNextImageView.setVisibility(View.GONE);
            mSkipTextView.setVisibility(View.GONE);
            mCancelTextView.setVisibility(View.VISIBLE);
        }

        List<OneTouchDeviceType> deviceList = deviceTypeService.getSupportedDeviceTypes();

        MeterPagerAdapter meterPagerAdapter = new MeterPagerAdapter(getActivity(), deviceList, meterFlowService,
                selectionListener, analytics);
        mMetersViewPager.setAdapter(meterPagerAdapter);

        // With more than two meter types, each side gets padding of 24% of the screen width so the
        // neighbouring pages show, and the indicator is attached. For example, a width of 1080 px
        // gives 259 px per side (integer division), leaving 562 px for the centre page.
        if (deviceList.size() > 2) {
            Resources systemResources = getResources();
            DisplayMetrics metrics = systemResources.getDisplayMetrics();

            int devicePadding = metrics.widthPixels * 24 / 100;
            mMetersViewPager.setPadding(devicePadding, 0, devicePadding, 0);
            // Without this the side pages would be clipped at the padding instead of drawn inside
            // it.
            mMetersViewPager.setClipToPadding(false);
            mCircleIndicator.setViewPager(mMetersViewPager);
        }

        analytics.trackScreen(ScreenPage.SCREEN_METER_WIZARD_SELECT_METER);
    }

    /**
     * Releases the view bindings. A second unbind throws.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    protected void backClicked() {
        if (selectionListener != null) {
            selectionListener.onBack();
        }
    }

    protected void cancelClicked() {
        if (selectionListener != null) {
            selectionListener.onCancel();
        }
    }

    protected void skipClicked() {
        if (selectionListener != null) {
            selectionListener.onSkip();
        }
    }

    /**
     * Set the {@link SelectionListener}.
     *
     * @param selectionListener The listener.
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public interface SelectionListener {

        /**
         * When a meter type is selected from the list.
         */
        void onDeviceTypeSelected(OneTouchDeviceType deviceType);

        /**
         * When the "Back" button is clicked.
         */
        void onBack();

        /**
         * When the screen is shown.
         */
        void onShown();

        /**
         * When the "Skip" button is clicked in the onboarding flow.
         */
        void onSkip();

        /**
         * When the "Cancel" button is clicked in the registration flow.
         */
        void onCancel();

    }

}
