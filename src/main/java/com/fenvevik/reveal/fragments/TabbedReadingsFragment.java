/*
 * Hosts two views switched by buttonOne and buttonTwo: pagerOne with a tab strip for reading
 * periods, and pagerTwo with a summary adapter shown only when remote config enables A1c.
 * selectTab marks the pressed button and, on a change or when forced, updateTabContent swaps pager
 * visibility and rebuilds the tab mediator. onViewCreated injects services, applies any deep link
 * once (A1c page or period page), then runs updateContent and attaches a final mediator linking
 * the tabs to pagerOne.
 */
package com.fenvevik.reveal.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.deeplink.model.DeepLinkData;
import com.fenvevik.reveal.services.ReadingSummaryService.SummaryPeriod;
import com.fenvevik.reveal.services.RemoteConfigService;

import app.databinding.TabPagerBinding;
import app.ui.adapters.ModePagerAdapter;
import app.ui.adapters.SummaryPagerAdapter;

import javax.inject.Inject;

public class TabbedReadingsFragment extends BaseFragment {
    private static final String TAG = AverageReadingsFragment.class.getSimpleName();

    private TabPagerBinding binding;

    /**
     * Kept on the fragment, not in the view, so the last chosen tab is reapplied when the view is
     * rebuilt.
     */
    private int selectedTabId = R.id.buttonOne;

    private SummaryPagerAdapter pagerAdapter;

    /**
     * At most one mediator is attached; every path that creates a new one detaches the old one
     * first.
     */
    private TabLayoutMediator tabMediator;

    @Inject
    RemoteConfigService remoteConfigService;

    /**
     * Set only by newInstance and cleared once onViewCreated applies it, so a deep link acts on
     * the first view only.
     */
    private DeepLinkData deepLinkData;

    public static String getFragmentTag() {
        return TAG;
    }

    public TabbedReadingsFragment() {
    }

    private boolean shouldShowA1c() {
        return remoteConfigService.isShowA1c();
    }

    /**
     * Both title callbacks set empty text for every position, so the tab strip shows no labels.
     */
    private static void clearTabTitle(@NonNull TabLayout.Tab tab, int position) {
        tab.setText("");
    }

    private static void clearTabTitleForTab(@NonNull TabLayout.Tab tab, int position) {
        tab.setText("");
    }

    public static TabbedReadingsFragment newInstance(DeepLinkData deepLinkData) {
        TabbedReadingsFragment fragmentReadings = new TabbedReadingsFragment();
        fragmentReadings.deepLinkData = deepLinkData;
        return fragmentReadings;
    }

    private void updateTabContent() {
        switch (selectedTabId) {
            case R.id.buttonOne:
                binding.pagerOne.setVisibility(View.VISIBLE);
                binding.pagerTwo.setVisibility(View.GONE);
                // Read from pagerTwo in both branches; it is null until updateContent gives
                // pagerTwo an adapter, and the dispatch is skipped then.
                pagerAdapter = (SummaryPagerAdapter) binding.pagerTwo.getAdapter();
                if (pagerAdapter != null) {
                    pagerAdapter.dispatchVisibility(false);
                }
                binding.tabs.setVisibility(View.VISIBLE);

                if (tabMediator != null) {
                    tabMediator.detach();
                }
                tabMediator = new TabLayoutMediator(binding.tabs, binding.pagerOne, (tab, position) -> {
                    clearTabTitleForTab(tab, position);
                });
                tabMediator.attach();
                break;
            case R.id.buttonTwo:
                binding.pagerOne.setVisibility(View.GONE);
                binding.pagerTwo.setVisibility(View.VISIBLE);
                pagerAdapter = (SummaryPagerAdapter) binding.pagerTwo.getAdapter();
                if (pagerAdapter != null) {
                    pagerAdapter.dispatchVisibility(true);
                    // Showing pagerTwo tells its adapter it is visible and asks it to refresh;
                    // switching to the first tab tells it the opposite.
                    pagerAdapter.refresh();
                }
                // The tabs follow pagerOne only, so the second tab hides them instead of linking a
                // mediator.
                binding.tabs.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

   private void updateContent() {
        // Check if a1c screen should be shown
        if (!shouldShowA1c()) {
            binding.container.setVisibility(View.GONE);
            binding.pagerTwo.setVisibility(View.GONE);
            binding.divider.setVisibility(View.VISIBLE);
            // If a1c tab is selected, reset to the readings tab
            if (selectedTabId == R.id.buttonTwo) {
                // Forced because selectedTabId already equals buttonOne here, and selectTab would
                // otherwise skip updateTabContent.
                selectedTabId = R.id.buttonOne;
                selectTab(R.id.buttonOne, true);
            }
        } else {
            binding.container.setVisibility(View.VISIBLE);
            // A new adapter is set on pagerTwo on each call, replacing any previous one.
            binding.pagerTwo.setAdapter(new SummaryPagerAdapter(this));
            binding.divider.setVisibility(View.GONE);
        }
    }

    private void selectTab(final int buttonId, boolean forceVisibilityChange) {
        // Every button is deselected first, then the one matching buttonId is selected; an id
        // matching neither leaves both deselected.
        Button[] tabs = new Button[]{binding.buttonOne, binding.buttonTwo};

        for (Button button : tabs) {
            button.setSelected(false);

            if (button.getId() == buttonId) {
                button.setSelected(true);
            }
        }

        // Example: with buttonOne selected, tapping buttonOne again changes nothing more, while
        // tapping buttonTwo switches pagers; a forced call rebuilds even for the same id.
        if (selectedTabId != buttonId || forceVisibilityChange) {
            selectedTabId = buttonId;
            updateTabContent();
        }
    }

    protected void onTabClick(View view) {
        selectTab(view.getId(), false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TabPagerBinding.inflate(LayoutInflater.from(getContext()));

        // Both buttons route through onTabClick, which passes the view id to selectTab unforced.
        binding.buttonOne.setOnClickListener(this::onTabClick);
        binding.buttonTwo.setOnClickListener(this::onTabClick);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The mediator is detached before the binding is dropped, while its tab layout and pager
        // still exist.
        if (tabMediator != null) {
            tabMediator.detach();
            tabMediator = null;
        }
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come first: updateContent below reads remoteConfigService.
        getAppComponent().injectTabbedReadingsFragment(this);

        if (deepLinkData != null) {
            if (deepLinkData.getPage() != null && deepLinkData.getPage().equalsIgnoreCase("a1c")){
                // performClick goes through onTabClick, so the A1c tab is selected the same way as
                // a user tap.
                binding.buttonTwo.performClick();
            } else {
                binding.pagerOne.setAdapter(new ModePagerAdapter(getActivity(), null));
                selectTab(selectedTabId, true);
            }

            // Set the ViewPager adapter with the current DeepLinkData
            binding.pagerOne.setAdapter(new ModePagerAdapter(getActivity(), deepLinkData.getComponent()));

            // Set the appropriate page in the ViewPager based on the selected component
            if (deepLinkData.getComponent() != null && !deepLinkData.getComponent().isEmpty()) {
                // Matched in lower case, so "30DayReading" selects DAY_30. The page index is the
                // SummaryPeriod ordinal, so pagerOne's pages must follow enum order. Any other
                // non-empty value is ignored; null or empty keeps the current
                // page.
                switch (deepLinkData.getComponent().toLowerCase()) {
                    case "7day":
                    case "7dayreading":
                        binding.pagerOne.setCurrentItem(SummaryPeriod.DAY_7.ordinal());
                        break;
                    case "14day":
                    case "14dayreading":
                        binding.pagerOne.setCurrentItem(SummaryPeriod.DAY_14.ordinal());
                        break;
                    case "30day":
                    case "30dayreading":
                        binding.pagerOne.setCurrentItem(SummaryPeriod.DAY_30.ordinal());
                        break;
                    case "90day":
                    case "90dayreading":
                        binding.pagerOne.setCurrentItem(SummaryPeriod.DAY_90.ordinal());
                        break;
                    default:
                        break;
                }
            }

            deepLinkData = null;
        } else{
            // Without a deep link the pager gets no component and the stored tab is reapplied with
            // a forced update.
            binding.pagerOne.setAdapter(new ModePagerAdapter(getActivity(), null));
            selectTab(selectedTabId, true);
        }

        // The offscreen limit is sized to the number of SummaryPeriod values.
        binding.pagerOne.setOffscreenPageLimit(SummaryPeriod.values().length);
        // Runs after tab selection, so a selected A1c tab is reset to the first tab when A1c is
        // turned off.
        updateContent();
        if (tabMediator != null) {
            tabMediator.detach();
        }
        // Replaces any mediator made by updateTabContent, leaving the tabs linked to pagerOne
        // whichever tab is selected.
        tabMediator = new TabLayoutMediator(binding.tabs, binding.pagerOne,
                (tab, position) -> clearTabTitle(tab, position)
        );
        tabMediator.attach();
    }
}
