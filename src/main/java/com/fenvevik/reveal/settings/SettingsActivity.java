/*
 * Shows the settings screen as two tabs, system settings and user settings, over a view pager
 * whose pages come from SettingsPagerAdapter. Callers build the launch intent with createIntent,
 * whose two boolean extras onCreate reads back: one is forwarded to the pages in a bundle, the
 * other picks the tab shown first. Pages change only through tab selection, since swiping is
 * turned off, and selecting a tab also hides the keyboard.
 */
package com.fenvevik.reveal.settings;

import app.databinding.SettingsTabPagerBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SyncBaseActivity;

import org.jetbrains.annotations.NotNull;

import app.ui.adapters.SettingsPagerAdapter;

public class SettingsActivity extends SyncBaseActivity {
    TextView firstTabView;
    TextView secondTabView;
    boolean showGoalSetting;
    private boolean selectUserSettingFragment;
    private SettingsTabPagerBinding binding;

    public static void startSettings(final Context context) {
        // Opens the system settings tab without the goal setting.
        startSettingsWithOptions(context, false, false);
    }

    public static void startSettingsWithOptions(Context context,
                                                boolean showGoalSetting,
                                                boolean selectUserSettingFragment) {
        final Intent intent = createIntent(context, showGoalSetting, selectUserSettingFragment);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SettingsTabPagerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        // Expects an intent from createIntent: getExtras() returns null for an intent carrying no
        // extras, and missing keys read as false.
        showGoalSetting = extras.getBoolean("SHOW_GOAL_SETTING");
        selectUserSettingFragment = extras.getBoolean("SELECT_USER_SETTING_FRAGMENT");
        // setupTabs must follow the assignments above, since it reads both flags.
        setupToolbar(binding.toolbar.toolbar);
        setupTabs();
        binding.toolbar.toolbarTitle.setText(getString(R.string.RECENT_DETAILS_10_SETTINGS));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Finishes on the toolbar's up button and still passes the item to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private View createTabView(final Context context, final String tabName, int position) {
        // Inflated with no parent, so styleTabView sets the label's layout params itself.
        final View tabView = LayoutInflater.from(context).inflate(R.layout.tabs, null);
        final LinearLayout linearLayout = tabView.findViewById(R.id.layout);
        // Position 0 aligns its label to the end of its layout and stores it in firstTabView;
        // every other position aligns to the start and replaces secondTabView.
        if (position == 0) {
            linearLayout.setGravity(Gravity.END);
            firstTabView = tabView.findViewById(R.id.tabLabel);
            firstTabView.setText(tabName);
            styleTabView(firstTabView);
        } else {
            linearLayout.setGravity(Gravity.START);
            secondTabView = tabView.findViewById(R.id.tabLabel);
            secondTabView.setText(tabName);
            styleTabView(secondTabView);
        }
        return tabView;
    }

    @NotNull
    public static Intent createIntent(final Context context,
                                      final boolean showGoalSetting,
                                      final boolean selectUserSetting) {
        final Intent intent = new Intent(context, SettingsActivity.class);
        // These key strings must match the ones onCreate and setupTabs read.
        intent.putExtra("SHOW_GOAL_SETTING", showGoalSetting);
        intent.putExtra("SELECT_USER_SETTING_FRAGMENT", selectUserSetting);
        return intent;
    }

    private void styleTabView(final TextView tabView) {
        tabView.setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        int paddingH = getResources().getDimensionPixelOffset(R.dimen.tab_padding_horizontal);
        int paddingV = getResources().getDimensionPixelOffset(R.dimen.tab_padding_vertical);
        tabView.setPadding(paddingH, paddingV, paddingH, paddingV);
    }

    private void setupTabs() {

        //Set value to bundle to be passed in fragment
        final Bundle bundle = new Bundle();
        // Only the goal flag reaches the pages; the tab choice stays in this activity.
        bundle.putBoolean("SHOW_GOAL_SETTING", showGoalSetting);

        // Setting the view pager with the settings fragments.
        binding.viewPager.setAdapter(new SettingsPagerAdapter(this, bundle));
        // Turns off swiping, so the pager moves only through the tab listener or setCurrentItem.
        binding.viewPager.setUserInputEnabled(false);

        // Adding the tabs to the tab layout.
        binding.tabLayout.addTab(
                binding.tabLayout.newTab().setCustomView(createTabView(this, getString(R.string
                        .SETTINGS_TABS_58_SYSTEM_SETTINGS), 0)));
        binding.tabLayout.addTab(
                binding.tabLayout.newTab().setCustomView(createTabView(this, getString(R.string
                        .SETTINGS_TABS_80_USER_SETTINGS), 1)));
        // Set explicitly because the listener is added afterwards, so the initial select() neither
        // moves the pager nor hides the keyboard; true opens the user tab at index 1.
        binding.viewPager.setCurrentItem(selectUserSettingFragment ? 1 : 0);
        binding.tabLayout.getTabAt(selectUserSettingFragment ? 1 : 0).select();
        // Adding a listener for whenever a tab gets selected.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(tab.getPosition());
                // Hides the keyboard on every tab change, using the tab layout as the view
                // reference.
                hideKeyboard(binding.tabLayout);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
