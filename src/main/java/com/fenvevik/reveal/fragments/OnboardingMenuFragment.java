package com.fenvevik.reveal.fragments;

import app.analytics.events.AnalyticsTracker;
import app.content.SettingsScreen;
import app.databinding.WelcomeBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import preferences.StringPreference;

import com.bumptech.glide.Glide;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.RemoteConfigService;

import java.util.Stack;

import javax.inject.Inject;

import com.bumptech.glide.request.RequestOptions;

/**
 * Stack-based navigation through SettingsScreen entries. The top of menuStack is the screen on
 * display, and the bottom is LANGUAGE_MAIN_MENU when built by newInstance.
 */
public class OnboardingMenuFragment extends BaseFragment {
    @Inject
    AnalyticsTracker analytics;

    @Inject
    StringPreference settingsStore;

    @Inject
    RemoteConfigService localeManager;
    /**
     * Held only in memory. A fragment recreated through its no-argument constructor starts with an
     * empty stack, and peekMenu then reports LANGUAGE_MAIN_MENU.
     */
    private Stack<SettingsScreen> menuStack = new Stack<>();

    private WelcomeBinding binding;

    private MenuListener listener;

    private boolean isTablet;

    /**
     * Gets the selected device.
     *
     * @return An OneTouchDeviceType object.
     */
    private OneTouchDeviceType getDeviceType() {
        // Device type comes from the stored JSON key and picks the primary row icon.
        return OneTouchDeviceType.fromJsonKey(settingsStore.getJsonKey());
    }

    private final static String fragmentTag = "com.fenvevik.reveal.fragments.i1";
    public static String getFragmentTag() {
        return fragmentTag;
    }
    /**
     * Initializes the fragment with the onboarding flag.
     *
     * @param onboardingMode true to create the onboarding flavor; otherwise, false.
     * @return A new instance of the fragment.
     */
    public static OnboardingMenuFragment newInstance(boolean onboardingMode) {
        OnboardingMenuFragment fragment = new OnboardingMenuFragment();
        Bundle args = new Bundle();
        args.putBoolean("onboarding_key", onboardingMode);
        fragment.setArguments(args);

        // Navigation starts at main menu.
        fragment.menuStack.push(SettingsScreen.LANGUAGE_MAIN_MENU);

        return fragment;
    }

    /**
     * Navigates to the previous screen, or exits this menu if at the top.
     */
    protected void goBack() {
        SettingsScreen lastMenu = peekMenu(false);

        // Exits only at the bottom main menu. Otherwise pops and shows the new top without pushing
        // it again.
        if (menuStack.size() <= 1 && lastMenu == SettingsScreen.LANGUAGE_MAIN_MENU) {
            // Back to older menu if this menu was launched that way.
            if (listener != null) {
                listener.onExit();
            }
        }
        else {
            // Continue showing older menus if possible.
            showMenu(peekMenu(true), false);
        }
    }

    /**
     * Launches the help submenu when that option is selected.
     */
    protected void showHelp() {
        if (listener != null) {
            listener.onHelp();
        }
    }

    /**
     * Goes back to the previous menu or exits out of the menu if this is the top.
     */
    public void handleBackPress() {
        goBack();
    }

    /**
     * Advances to the next screen in the onboarding flow or uses the continue button
     */
    protected void advance() {
        // Chain: SETTING to BLUETOOTH to TURN_ON_BLUETOOTH, then continue. LANGUAGE continues
        // directly.
        switch (peekMenu(false)) {

            case SETTING:
                showMenu(SettingsScreen.BLUETOOTH, true);
                break;

            case BLUETOOTH:
                showMenu(SettingsScreen.TURN_ON_BLUETOOTH, true);
                break;

            case LANGUAGE:
            case TURN_ON_BLUETOOTH:
                if (listener != null) {
                    listener.onContinue();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Launches the onboarding listener skipping user onboarding
     */
    protected void skip() {
        if (listener != null) {
            listener.onSkip();
        }
    }

    /**
     * Navigates to the submenu of the selected item.
     */
    protected void navigateForward() {
        switch(peekMenu(false))
        {
            case LANGUAGE_MAIN_MENU:
                // Transition to the language screen.
                showMenu(SettingsScreen.LANGUAGE, true);
                break;

            case MAIN_MENU:
                showMenu(SettingsScreen.SETTING, true);
                break;

            default:
                break;
        }
    }

    /**
     * Moves on to the main menu, or continues if the main menu is shown.
     */
    protected void navigateBack() {

        // LANGUAGE_MAIN_MENU pushes MAIN_MENU. MAIN_MENU hands off to the listener.
        switch (peekMenu(false)) {

            case LANGUAGE_MAIN_MENU:
                // Transition to the main menu.
                showMenu(SettingsScreen.MAIN_MENU, true);
                break;

            case MAIN_MENU:
                if (listener != null) {
                    listener.onContinue();
                }
                break;

            default:
                break;
        }
    }

    /**
     * With fromTop the top is popped first. If that empties the stack, LANGUAGE_MAIN_MENU is
     * reported.
     */
    private SettingsScreen peekMenu(boolean fromTop)
    {
        if (!menuStack.isEmpty()) {
            if (fromTop) {
                menuStack.pop();
            }

            return menuStack.isEmpty() ? SettingsScreen.LANGUAGE_MAIN_MENU : menuStack.peek();
        }

        // An empty stack reads as the language main menu.
        return SettingsScreen.LANGUAGE_MAIN_MENU;
    }

    private void loadIcon(ImageView icon, @DrawableRes int src, SettingsScreen menu)
    {
        // Allow -1 as empty row icon.
        if (src == -1) {
            return;
        }

        // Scale the pictogram size with the screen density.
        int densityScale = getActivity().getResources().getDisplayMetrics().densityDpi;
        // For example, 480 dpi gives 840 px, doubled to 1680 on tablets for the two Bluetooth
        // screens.
        int resolution = (int) (densityScale * 1.75);
        // Only the Bluetooth screens load through Glide at a fixed size. Other screens set the
        // resource directly.
        if (menu == SettingsScreen.TURN_ON_BLUETOOTH) {
            if (isTablet)
            {
                // Make Bluetooth pictogram larger on tablets
                resolution = resolution * 2;
            }
            Glide.with(getActivity())
                    .load(src)
                    .apply(new RequestOptions().override(resolution, resolution))
                    .into(icon);
        } else if (menu == SettingsScreen.BLUETOOTH) {
            if (isTablet)
            {
                // Make Bluetooth pictogram larger on tablets
                resolution = resolution * 2;
            }
            Glide.with(getActivity())
                    .load(src)
                    .apply(new RequestOptions().override(resolution, resolution))
                    .into(icon);
        }
        else {
            icon.setImageResource(src);
        }
    }

    private void setTextOrHide(TextView textView, @StringRes int src)
    {
        // Allow -1 to collapse the text view.
        if (src != -1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(src);
        }
        else {
            textView.setVisibility(View.GONE);
        }
    }

    private void showMenu(SettingsScreen menu, boolean add)
    {
        if (menu == null)
        {
            return;
        }
        // Pass false when showing an entry already on the stack, so it is not pushed twice.
        if (add) {
            menuStack.push(menu);
        }

        // The analytics event comes from menu.getIcon().
        analytics.trackAnalyticEvent(menu.getIcon());

        // Show button/separator/title/summary only for menu items.
        binding.button.setVisibility(menu.isSubscreen() ? View.VISIBLE : View.INVISIBLE);
        binding.textView3.setVisibility(menu.isMainLevel() ? View.VISIBLE : View.GONE);
        binding.imageView2.setVisibility(menu.isMainLevel() ? View.VISIBLE : View.GONE);

        // Action text shown only for main-level menus.
        binding.textView5.setVisibility(menu.isMainLevel() ? View.VISIBLE : View.GONE);

        // A -1 resource returns early and leaves whatever image the view held before.
        loadIcon(binding.imageView1, menu.getType().getIconRes(getDeviceType()), menu);
        loadIcon(binding.imageView2, menu.getType().getAltIconRes(), menu);

        setTextOrHide(binding.textView1, menu.getTitleRes());
        setTextOrHide(binding.textView2, menu.getSummaryRes());
        setTextOrHide(binding.textView4, menu.getType().getTitleRes());

        // Visibility set above is overridden here; -1 hides the view.
        setTextOrHide(binding.textView5,  menu.getType().getSubtitleRes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WelcomeBinding.inflate(LayoutInflater.from(getContext()));

        binding.headerBinding.backButton.setOnClickListener(this::onBackClicked);
        binding.headerBinding.skipButton.setOnClickListener(this::onSkipClicked);
        binding.headerBinding.helpButton.setOnClickListener(this::onHelpClicked);
        binding.button.setOnClickListener(this::onContinueClicked);

        binding.imageView1.setOnClickListener(this::onLanguageRowClicked);
        binding.textView4.setOnClickListener(this::onSettingsRowClicked);
        binding.imageView2.setOnClickListener(this::onInfoClicked);
        binding.textView5.setOnClickListener(this::onNextClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after onCreateView. Injected fields are first needed by showMenu below.
        getAppComponent().injectOnboardingMenuFragment(this);

        binding.headerBinding.backButton.setVisibility(View.VISIBLE);

        // We need to know if this is a tablet
        isTablet = getResources().getBoolean(R.bool.bp_isTablet);

        // Arguments come from newInstance. A missing flag means not onboarding.
        boolean onboarding = getArguments().getBoolean("onboarding_key", false);

        if (onboarding) {
            binding.headerBinding.skipButton.setVisibility(View.VISIBLE);
            binding.headerBinding.helpButton.setVisibility(View.GONE);
        } else {
            binding.headerBinding.skipButton.setVisibility(View.GONE);
            binding.headerBinding.helpButton.setVisibility(View.VISIBLE);
        }
        binding.headerBinding.closeButton.setVisibility(View.GONE);

        // Shows the current top without pushing.
        showMenu(peekMenu(false), false);
    }

    private void onBackClicked(View ignored) {
        goBack();
    }

    private void onSkipClicked(View ignored) {
        skip();
    }

    private void onHelpClicked(View ignored) {
        showHelp();
    }

    private void onContinueClicked(View ignored) {
        advance();
    }

    private void onLanguageRowClicked(View ignored) {
        navigateForward();
    }

    private void onSettingsRowClicked(View ignored) {
        navigateForward();
    }

    private void onInfoClicked(View ignored) {
        navigateBack();
    }

    private void onNextClicked(View ignored) {
        navigateBack();
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public interface MenuListener {
        void onSkip();
        void onExit();
        void onHelp();
        void onContinue();
    }
}
