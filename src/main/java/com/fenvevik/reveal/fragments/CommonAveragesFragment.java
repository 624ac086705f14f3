/*
 * Shows one screen that switches between an averages pager and a trends pager using two tab
 * buttons. The generated binding fills the view fields and routes both tab clicks to
 * onTabSelected. onViewCreated then force-selects the starting tab. onActivityCreated injects the
 * localization service, attaches the averages adapter, uses isTrendsEnabled to decide whether the
 * trends tabs and pager appear, and links the page indicator. selectedRangeId is the shared state:
 * selectDateRange updates it along with the button highlighting, and showSelectedPage reads it to
 * toggle pager and indicator visibility.
 */
package com.fenvevik.reveal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapters.AveragesPagerAdapter;
import com.fenvevik.reveal.adapters.TrendsPagerAdapter;
import com.fenvevik.reveal.services.AveragesRepository;
import com.fenvevik.reveal.services.LocalizationService;

import javax.inject.Inject;

public class CommonAveragesFragment extends BaseFragment {

    private static final String TAG = AveragesFragment.class.getSimpleName();

    ViewPager mAverageViewpager;
    ViewPager mTrendsViewpager;
    TabLayout mPageIndicator;
    LinearLayout mAverageTrendsButtonLayout;
    View mViewDivider;
    /**
     * Filled by the binding with the averages and trend buttons, in that order; selectDateRange
     * walks it and marks only the button whose id matches.
     */
    Button[] mDateRangeButtons;

    @Inject
    LocalizationService configService;

    /**
     * Holds the id of the chosen tab button, not an index; it starts on averages and is compared
     * against R.id.btn_averages and R.id.btn_trend.
     */
    private int selectedRangeId = R.id.btn_averages;
    private TrendsPagerAdapter trendsAdapter;
    private Unbinder unbinder;

    public static String getTagName() {
        return TAG;
    }

    public static CommonAveragesFragment newInstance() {
        return new CommonAveragesFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_averages, container, false);
        // The returned unbinder is kept so that onDestroyView can release the view references.
        unbinder  = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here, after onViewCreated has already run, so configService is usable
        // only from this point; refreshTrendsVisibility below is its first user.
        getAppComponent().inject(this);
        mAverageViewpager.setAdapter(new AveragesPagerAdapter(getChildFragmentManager()));
        // Retains as many off-screen pages on each side as there are DateRange values, so pages
        // within that distance of the current one are not recreated while swiping.
        mAverageViewpager.setOffscreenPageLimit(AveragesRepository.DateRange.values().length);
        refreshTrendsVisibility();
        // Ties the indicator to the averages pager; the true argument makes the indicator follow
        // changes in the adapter.
        mPageIndicator.setupWithViewPager(mAverageViewpager, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Forced because selectedRangeId already equals the starting id; without forceRefresh the
        // equality check would skip showSelectedPage and the pager visibility would never be
        // applied.
        selectDateRange(selectedRangeId, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected void onTabSelected(View view) {
        // Clicks pass false, so tapping the tab already shown only re-marks the buttons and does
        // not rerun showSelectedPage.
        selectDateRange(view.getId(), false);
    }


    /**
     * Example: with trends disabled and selectedRangeId at btn_trend, the id resets to
     * btn_averages and is force-selected so the averages pager becomes visible again. When trends
     * are enabled, a new adapter is set each time this runs, and the trends pager's own visibility
     * is left to showSelectedPage.
     */
    private void refreshTrendsVisibility() {
        if (hasTrendData()) {
            mAverageTrendsButtonLayout.setVisibility(View.VISIBLE);
            mTrendsViewpager.setAdapter(new TrendsPagerAdapter(getChildFragmentManager()));
            mViewDivider.setVisibility(View.GONE);
        } else {
            mAverageTrendsButtonLayout.setVisibility(View.GONE);
            mTrendsViewpager.setVisibility(View.GONE);
            mViewDivider.setVisibility(View.VISIBLE);
            if (selectedRangeId == R.id.btn_trend) {
                selectedRangeId = R.id.btn_averages;
                selectDateRange(selectedRangeId, true);
            }
        }
    }

    private boolean hasTrendData() {
        return configService.isTrendsEnabled();
    }

    private void showSelectedPage() {
        switch (selectedRangeId){
            case R.id.btn_averages:
                mAverageViewpager.setVisibility(View.VISIBLE);
                mTrendsViewpager.setVisibility(View.GONE);
                // The adapter is read back from the pager, not created here. It is null when
                // trends are disabled, and also on the first call from onViewCreated, before
                // onActivityCreated has set any adapter.
                trendsAdapter = (TrendsPagerAdapter) mTrendsViewpager.getAdapter();
                if (trendsAdapter != null) {
                    trendsAdapter.setTrendsVisible(false);
                }
                mPageIndicator.setVisibility(View.VISIBLE);
                // Re-linking restores the indicator after time spent on the trends tab, where it
                // was hidden.
                mPageIndicator.setupWithViewPager(mAverageViewpager,true);
                break;
            case R.id.btn_trend:
                mAverageViewpager.setVisibility(View.GONE);
                mTrendsViewpager.setVisibility(View.VISIBLE);
                trendsAdapter = (TrendsPagerAdapter) mTrendsViewpager.getAdapter();
                if (trendsAdapter != null) {
                    trendsAdapter.setTrendsVisible(true);
                    trendsAdapter.d();
                }
                mPageIndicator.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Highlights the button with the given id. When the id differs from the stored one or
     * forceRefresh is set, it stores the id and shows the matching pager; an id matching neither
     * case in showSelectedPage leaves visibility unchanged.
     */
    private void selectDateRange(int id, boolean forceRefresh) {

        for (Button button : mDateRangeButtons) {
            button.setSelected(false);
            if (button.getId() == id) {
                button.setSelected(true);
            }
        }
        if (selectedRangeId != id || forceRefresh) {
            selectedRangeId = id;
            showSelectedPage();
        }
    }
}
