/*
 * Runs a full-screen, swipeable tour of overlay pages inside a dialog; the factory that builds it
 * chooses the layout and navigation. A factory stores the pages, the startup, mandatory and
 * compact flags, and the listeners on the instance. onCreateView injects services, builds the
 * pager adapter and wires the buttons. onViewCreated then attaches the adapter and page listeners,
 * and updateNavigation keeps back, next and the primary button in step with the current page.
 * Skipping or completing the tour posts a tracking event to the server when the tour state is
 * initialized and sharing is enabled, and each selected page is logged to analytics.
 */
package com.fenvevik.reveal.dialogs;

import app.databinding.TabbedPagerBinding;

import app.content.TrackingEvent;
import app.content.OverlayType;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import preferences.BooleanPreference;
import preferences.StringPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.models.networking.MobileEventRequest;
import com.fenvevik.reveal.models.networking.MobileEventResponse;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.FeatureFlagService;
import com.fenvevik.reveal.services.MobileEventService;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.CountryService;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import app.ui.adapters.InstructionPagerAdapter;

import app.analytics.events.ErrorEvent;
import app.analytics.events.OverlayScreenEvent;
import app.analytics.events.AnalyticsTracker;
import app.model.DataCallback;

public class OnboardingTourDialog extends DialogFragment {

    private InstructionPagerAdapter pagerAdapter;
    private GlucoseUnitFormatter sessionStore;
    private TabbedPagerBinding binding;
    /**
     * The pages the pager shows; updateNavigation uses their length to decide which page counts as
     * the last one.
     */
    private OverlayType[] pages;
    /**
     * True for the first-run tours from newInstance and newSkippableInstance. It shows the
     * first-page label and lets onDecline save completion.
     */
    private boolean startupFlow;
    /**
     * Set only by newSkippableInstance. It swaps the skip title for a close icon, and onStart then
     * leaves the dialog's cancel settings untouched.
     */
    private boolean mandatory;
    /**
     * Set by both newInstanceWithMode branches. Navigation then uses secondLabel and fourthLabel
     * instead of the next and back buttons.
     */
    private boolean compactLayout;
    private TourDismissListener dismissListener;

    /**
     * Logs an overlay screen event for the page at each selected position. onCreateView also calls
     * it once directly, so the opening page is logged too.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            eventBus.trackAnalyticEvent(new OverlayScreenEvent(pages[position]));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Jumps to the last index of all OverlayType values, which ViewPager clamps to the adapter's
     * last page. It then records the skip under the same gate as completion.
     */
    private void skipTour() {
        binding.pager.setCurrentItem(OverlayType.values().length - 1);

        if (tourPreferences.isInitialized() && userSettings.isSalesforceSharingEnabled()) {
            sendMobileEvent(TrackingEvent.APP_TOUR_SKIPPED.toString());
        }
    }

    /**
     * The completion event is sent only when the tour state is initialized and sharing is enabled
     * in the remote settings.
     */
    private void completeTour() {
        dismiss();

        if (tourPreferences.isInitialized() && userSettings.isSalesforceSharingEnabled()) {
            sendMobileEvent(TrackingEvent.APP_TOUR_COMPLETED.toString());
        }
    }

    /**
     * Initializes the tour state once, using the current country code, device id and app flag. It
     * reads injected services, so it must run after the injection in onCreateView. skipTour and
     * completeTour send nothing until this has happened.
     */
    private void initTourState() {
        if (!tourPreferences.isInitialized()) {
            tourPreferences.init(sessionManager.getCurrentCountry().getCode(), deviceIdProvider.get(), appInfo.get());
        }
    }

    private void onFinishClicked (View view){
        dismiss();
    }

    private void onSkipClicked (View view){
        skipTour();
    }

    /**
     * First-run tour: default pages, startupFlow on, and the preference that onDecline sets to
     * true when the tour ends.
     */
    public static OnboardingTourDialog newInstance(GlucoseUnitFormatter sessionStore, BooleanPreference completionCallback, TourDismissListener dismissListener) {
        return createInstance(sessionStore, OverlayType.getDefaultPages(), true, completionCallback, false, false, dismissListener);
    }

    /**
     * Shows a caller-chosen set of pages outside the startup flow, with no completion preference.
     */
    public static OnboardingTourDialog newInstanceForPages(GlucoseUnitFormatter sessionStore, OverlayType[] pages, TourDismissListener dismissListener) {
        return createInstance(sessionStore, pages, false, null, false, false, dismissListener);
    }

    /**
     * The one place that fills every field. The values live only on this instance, which is why
     * onCreate closes recreated copies.
     */
    private static OnboardingTourDialog createInstance(GlucoseUnitFormatter sessionStore, OverlayType[] pages, boolean startupFlow, BooleanPreference completionCallback, boolean mandatory, boolean compactLayout, TourDismissListener dismissListener) {
        OnboardingTourDialog dialog = new OnboardingTourDialog();
        dialog.sessionStore = sessionStore;
        dialog.pages = pages;
        dialog.startupFlow = startupFlow;
        dialog.completionCallback = completionCallback;
        dialog.mandatory = mandatory;
        dialog.compactLayout = compactLayout;
        dialog.dismissListener = dismissListener;
        return dialog;
    }

    /**
     * Saved as true on decline, and only in the startup flow. Every factory except newInstance
     * passes null here.
     */
    BooleanPreference completionCallback;

    /**
     * The only factory that sets mandatory, so the close icon replaces the skip title. It passes
     * no dismiss listener and no completion preference.
     */
    public static OnboardingTourDialog newSkippableInstance(GlucoseUnitFormatter sessionStore) {
        return createInstance(sessionStore, OverlayType.getSkippablePages(), true, null, true, false, null);
    }

    /**
     * Both branches use the compact layout; the flag only chooses between the mandatory pages and
     * the compact pages.
     */
    public static OnboardingTourDialog newInstanceWithMode(GlucoseUnitFormatter sessionStore, boolean useMandatoryPages, TourDismissListener dismissListener) {
        if(useMandatoryPages) {
            return createInstance(sessionStore, OverlayType.getMandatoryPages(), false, null, false, true, dismissListener);
        } else {
            return createInstance(sessionStore, OverlayType.getCompactPages(), false, null, false, true, dismissListener);
        }
    }

    /**
     * Clickability acts as the gate. When the pages include VERIFY_DATE_TIME_IM_USER, the button
     * starts unclickable until onCheckChanged turns it on, and a tap while unclickable does
     * nothing.
     */
    private void onGotItClicked(View view) {
        if (binding.primaryButton.isClickable()) {
            dismiss();
            dismissListener.onDismiss();
        }
    }

    /**
     * TourDialogMembersInjector fills these fields during onCreateView. They are null before that,
     * so no method that uses them may run earlier.
     */
    @Inject
    protected CountryService sessionManager;
    @Inject
    protected BooleanPreference appInfo;
    @Inject
    protected StringPreference deviceIdProvider;
    @Inject
    FeatureFlagService tourPreferences;
    @Inject
    RemoteConfigService userSettings;
    @Inject
    MobileEventService mobileEventService;
    @Inject
    AuthenticationService authenticationService;
    @Inject
    protected AnalyticsTracker eventBus;

    /**
     * Builds a request that carries only the event name and, when online, posts it with the
     * current auth token. When offline it shows the no-network alert and logs an internet
     * connection error instead, and nothing here resends the event later.
     */
    private void sendMobileEvent(String event) {
        MobileEventRequest mobileEventRequest = new MobileEventRequest();
        mobileEventRequest.setEvent(event);

        if (NetworkUtils.isNetworkAvailable(getContext())) {
            mobileEventService.postMobileEvent(authenticationService.getToken(), mobileEventRequest, new DataCallback<MobileEventResponse>() {
                @Override
                public void onError(final String errorMessage) {
                    super.onError(errorMessage);
                    // The timeout alert is shown only when an error message is present and the
                    // tour is still shown (completeTour dismisses it before the post answers).
                    if (errorMessage != null && isAdded())
                        DialogUtils.showAlertDialog(getContext(), getString(R.string.reminders_timeout));
                }
            });
        } else {
            DialogUtils.showAlertDialog(getContext(), getString(R.string.no_network_requesting));
            eventBus.trackAnalyticEvent(ErrorEvent.InternetConnectionError.INSTANCE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A tour the system recreates (rotation, process restore) has none of the pages, flags and
        // listener the factories set, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Removes the title bar. requestFeature must be called before any content is set on the
        // window, which is why it is done here, before the view from onCreateView is attached.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Injects services first, then inflates. The pager setup runs only when pages is set. The
     * visibility blocks that follow choose the header: mandatory shows the close icon, and
     * startupFlow hides the title and shows the first label.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((OneTouchRevealApplication) getActivity().getApplication()).getStartupComponent().injectOnboardingTourDialog(this);
        binding = TabbedPagerBinding.inflate(getLayoutInflater());

        if (pages != null) {
            List<OverlayType> pagesList = Arrays.asList(pages);
            // A page list containing VERIFY_DATE_TIME_IM_USER starts with the primary button
            // dimmed and unclickable. Any other list starts it white and live.
            if (pagesList.contains(OverlayType.VERIFY_DATE_TIME_IM_USER)) {
                binding.primaryButton.setClickable(false);
                binding.primaryButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_bg_features));
            } else {
                binding.primaryButton.setClickable(true);
                binding.primaryButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            }


            pagerAdapter = new InstructionPagerAdapter(getContext(), sessionStore, pages, startupFlow);
            binding.pager.addOnPageChangeListener(pageChangeListener);
            // Logs the opening page; the listener added just above fires only on later page
            // changes.
            pageChangeListener.onPageSelected(binding.pager.getCurrentItem());
            pagerAdapter.setActionCallback(new InstructionPagerAdapter.ActionCallback() {
                @Override
                public void onAccept() {
                    // Returns the pager to the first page.
                    binding.pager.setCurrentItem(0);

                }

                @Override
                public void onDecline() {
                    // Ends the tour. In the startup flow it saves completion, then it notifies the
                    // listener if one exists, and completeTour dismisses and may send the
                    // completion event.
                    if (startupFlow && completionCallback != null)
                        completionCallback.save(true);
                    if(dismissListener != null) dismissListener.onDismiss();
                    completeTour();
                }
            });
            pagerAdapter.setCheckCallback(new InstructionPagerAdapter.CheckCallback() {
                @Override
                public void onCheckChanged(Boolean checked) {
                    // Mirrors the check: white and clickable when checked, dimmed and ignored by
                    // onGotItClicked otherwise.
                    binding.primaryButton.setTextColor(ContextCompat.getColor(getContext(), (checked ? R.color.color_white : R.color.color_bg_features)));
                    binding.primaryButton.setClickable(checked);
                }
            });
        }

        if (mandatory) {
            binding.titleText.setVisibility(View.GONE);
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.iconImage.setOnClickListener(this::onFinishClicked);
        } else {
            if (startupFlow) {
                binding.titleText.setVisibility(View.INVISIBLE);
                binding.firstLabel.setVisibility(View.VISIBLE);
            }

            binding.titleText.setOnClickListener(this::onSkipClicked);

        }

        // Runs after the mandatory and startup block, so compact mode overrides the title
        // visibility set there and hides the icon and both arrows in favour of the two labels.
        if (compactLayout && !mandatory) {
            binding.titleText.setVisibility(View.GONE);
            binding.iconImage.setVisibility(View.GONE);
            binding.nextButton.setVisibility(View.GONE);
            binding.backButton.setVisibility(View.GONE);
            binding.fourthLabel.setVisibility(View.VISIBLE);
            binding.secondLabel.setVisibility(View.VISIBLE);
        }

        // Four views share onNavigationClick, which tells them apart by view id.
        binding.secondLabel.setOnClickListener(this::onNavigationClick);
        binding.fourthLabel.setOnClickListener(this::onNavigationClick);
        binding.primaryButton.setOnClickListener(this::onGotItClicked);
        binding.nextButton.setOnClickListener(this::onNavigationClick);
        binding.backButton.setOnClickListener(this::onNavigationClick);

        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        // Stretches the window to full screen on every start. Non-mandatory tours also ignore the
        // back button and taps outside, so the user leaves them through the tour's own controls.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            if(!mandatory) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTourState();

        // pagerAdapter is null when no pages were given, and the pager then stays empty.
        if (pagerAdapter != null) {
            binding.pager.setAdapter(pagerAdapter);
        }

        // The true argument makes the tab indicator follow changes in the adapter.
        binding.tabLayout.setupWithViewPager(binding.pager, true);

        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The startup label shows only on the first page. Nothing makes it visible again,
                // so it stays hidden after the first swipe.
                if (startupFlow && position > 0) binding.firstLabel.setVisibility(View.GONE);

                if (!mandatory && !startupFlow && !compactLayout) {
                    binding.titleText.setVisibility(position == OverlayType.getAll().length - 1 ? View.INVISIBLE : View.VISIBLE);
                }

                updateNavigation();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Sets the button state for the opening page before any swipe happens.
        updateNavigation();
    }

    /**
     * Hides the backward control on page 0 and the forward control on the last page, using the
     * labels in compact mode and the arrow buttons otherwise. The primary button shows only on the
     * last page while secondLabel is visible. With three compact pages, index 2 shows it because
     * secondLabel is visible past page 0. With a single compact page, index 0 is also the last
     * page, but secondLabel is gone, so the primary button stays hidden.
     */
    private void updateNavigation() {
        if (compactLayout) {
            binding.secondLabel.setVisibility(binding.pager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
            binding.fourthLabel.setVisibility(binding.pager.getCurrentItem() == pages.length - 1 ? View.GONE : View.VISIBLE);
        } else {
            binding.backButton.setVisibility(binding.pager.getCurrentItem() == 0 ? View.GONE : View.VISIBLE);
            binding.nextButton.setVisibility(binding.pager.getCurrentItem() == pages.length - 1 ? View.GONE : View.VISIBLE);
        }

        if((binding.pager.getCurrentItem() == pages.length -1) && binding.secondLabel.getVisibility() == View.VISIBLE ) {
            binding.primaryButton.setVisibility(View.VISIBLE);
        } else {
           binding.primaryButton.setVisibility(View.GONE);
        }
    }

    /**
     * The ids image_card_image and second_label step back one page and hide the primary button
     * right away; next_button and fourth_label step forward. ViewPager clamps at both ends, and
     * the page listener then calls updateNavigation.
     */
    public void onNavigationClick(View view) {
        if (view.getId() == R.id.image_card_image || view.getId() == R.id.second_label) {
            binding.pager.setCurrentItem(binding.pager.getCurrentItem() - 1, true);
            binding.primaryButton.setVisibility(View.GONE);
        } else if (view.getId() == R.id.next_button || view.getId() == R.id.fourth_label) {
            binding.pager.setCurrentItem(binding.pager.getCurrentItem() + 1, true);

        }
    }

    /**
     * Called when the tour ends through onDecline or through the primary button.
     */
    public interface TourDismissListener {
        void onDismiss();
    }
}
