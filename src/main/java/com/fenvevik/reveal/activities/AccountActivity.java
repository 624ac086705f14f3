/*
 * Shows the signed-in user's account screen: profile rows read from the stored user profile,
 * last-sync and last-shared dates, and switches for login, biometric, data-sharing, marketing and
 * summary-email settings. onCreate injects dependencies and sets the initial switch states from
 * preferences, and only then binds the listeners. onResume re-reads the dates and profile rows
 * each time the screen returns. Summary-email changes go through the email subscription service
 * and are mirrored in emailOptInPref and subscriptionPref, which are also used to roll the
 * controls back after a failure or a lost connection. The refresh action chains a sync, a
 * marketing opt-in upload, a profile reload and, for France, an NHI status check that may open one
 * of several dialogs.
 */
package com.fenvevik.reveal.activities;

import androidx.core.content.res.ResourcesCompat;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.ErrorEvent;
import app.analytics.events.MyAccountEvent;
import app.analytics.events.MyAccountScreen;
import app.analytics.events.RegistrationEvent;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;
import app.clinicdata.UserProfileStore;
import app.content.DeviceStatus;
import app.content.EmailCommunicationFrequency;
import app.content.ScreenType;
import app.databinding.UserDetailsBinding;
import app.model.CareRole;
import app.model.DataCallback;

import analytics.UserPropertyUpdater;

import emailsubscription.EmailSubscriptionService;

import logging.Logger;

import preferences.BooleanPreference;
import preferences.IntPreference;
import preferences.LongPreference;

import org.jdeferred.FailCallback;
import org.jdeferred.Promise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.changepassword.ChangePasswordActivity;
import com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivity;
import com.fenvevik.reveal.dialogs.WebContentDialog;
import com.fenvevik.reveal.entities.NhiStatusEnvelope;
import com.fenvevik.reveal.entities.SuccessEnvelope;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.manager.CountryLanguageManager;
import com.fenvevik.reveal.models.State;
import com.fenvevik.reveal.models.networking.EmailSubscriptionResponse;
import com.fenvevik.reveal.services.FingerprintCipherHelper;
import com.fenvevik.reveal.services.ReadingStore;
import com.fenvevik.reveal.services.SymbolResources;
import com.fenvevik.reveal.services.nhiService.GetNHIService;
import com.fenvevik.reveal.services.nhiService.UpdateNHIAttributesService;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DeviceTimestamp;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class AccountActivity extends SyncBaseActivity {
    /**
     * Set and cleared only through setLoadingState. refreshData returns early while it is true, so
     * a second tap cannot start an overlapping sync.
     */
    private boolean isLoading;

    /**
     * Used only for isBiometricAvailable, which decides whether rowFour and its separator are
     * shown.
     */
    @Inject FingerprintCipherHelper featureFlags;
    @Inject LongPreference lastSharedDate;
    @Inject BooleanPreference shareDataPref;
    @Inject ReadingStore patientRepository;
    @Inject GetNHIService nhiService;
    /**
     * The NHI flags from here to canShowDateDialog are read in handleNhiResult. canShowNhi gates
     * all of the NHI dialogs, and the other four are tried in a fixed priority order.
     */
    @Inject BooleanPreference canShowNhi;
    @Inject BooleanPreference canShareNhi;
    @Inject BooleanPreference canShowFranceInfo;
    @Inject BooleanPreference canShowSmsOptIn;
    @Inject BooleanPreference canShowDateDialog;
    /**
     * Holds the millisecond time the NHI share screen was last opened; maybeShowNhiShare compares
     * it with the current time to limit how often that screen opens.
     */
    @Inject LongPreference nhiShareTimestamp;
    @Inject UpdateNHIAttributesService nhiUpdateService;
    @Inject SymbolResources stringProvider;
    @Inject UserPropertyUpdater trackingManager;
    @Inject EmailSubscriptionService emailSubscriptionService;
    /**
     * These two preferences hold the last summary-email state the server accepted: whether the
     * user is subscribed, and the frequency duration. The UI is restored from them whenever a
     * change fails or there is no connection.
     */
    @Inject BooleanPreference emailOptInPref;
    @Inject IntPreference subscriptionPref;

    private UserDetailsBinding binding;
    /**
     * Failure handler for the sync promise in refreshData; it routes to onError.
     */
    private final FailCallback<Throwable> errorHandler = this::onError;
    /**
     * Callback for the promotional opt-in dialog. Cancelling records opt-in as true and confirming
     * records it as false, each through setEmailOptIn.
     */
    private final WebContentDialog.WebContentListener dialogListener = new WebContentDialog.WebContentListener() {
        @Override public void onCancel() { setEmailOptIn(true); }

        @Override public void onConfirm() { setEmailOptIn(false); }
    };
    /**
     * Kept in a field so the same instance can be detached and reattached around programmatic
     * setChecked calls on switchThree. Without that, those calls would re-enter handleEmailOptIn
     * and send another request.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = (buttonView, isChecked) -> onOptInToggled(buttonView, isChecked);

    private void onRefreshClicked(View view) { refreshData(); }
    private void onSecondaryActionClicked(View view) { showLearnMore(); }
    private void onDeleteAccountClicked(View view) { openDeleteAccount(); }
    private void onEmailOptOutClicked(View view) { syncPromoOptIn(); }
    private void onSmsToggleClicked(View view) { applyShareDataOptIn(); }
    private void onPromoDialogClicked(View view) { showPromoOptInDialog(); }
    private void onPromoInfoClicked(View view) { showPromoOptInDialog(); }

    /**
     * Restores the summary-email controls to the last server-accepted state after a failed
     * subscription call, then shows the message. The listener is detached while switchThree is
     * reset, so the reset does not trigger another subscribe or unsubscribe. The radio options are
     * disabled when the stored state is opted out, and the radio group is pointed back at the
     * stored frequency.
     */
    private void showOptInError(String message) {
        dismissLoginDialog();
        binding.switchThree.setOnCheckedChangeListener(null);
        binding.switchThree.setChecked(emailOptInPref.get());
        if (!emailOptInPref.get()) {
            disableOptInControls();
        }
        binding.switchThree.setOnCheckedChangeListener(checkedListener);
        binding.radioGroup.check(EmailCommunicationFrequency.Companion.resourceIdForDuration(subscriptionPref.get()));
        DialogUtils.showSafeAlert(this, message);
    }

    /**
     * Sets up the summary-email section from preferences. The radio group shows the stored
     * frequency only when the user is opted in with a frequency other than the unsubscribed
     * duration; otherwise both options are unchecked and disabled. This runs before the listeners
     * are bound, so setChecked here does not fire handleEmailOptIn.
     */
    private void refreshOptInState() {
        binding.switchThree.setChecked(emailOptInPref.get());
        if (emailOptInPref.get() && subscriptionPref.get() != EmailCommunicationFrequency.EMAIL_COMMUNICATION_UN_SUBSCRIBED.getDuration()) {
            binding.radioGroup.check(EmailCommunicationFrequency.Companion.resourceIdForDuration(subscriptionPref.get()));
        } else {
            disableOptInControls();
        }
    }

    /**
     * Fills each profile row from the locally stored UserProfile, hiding any row whose value is
     * empty or null. Runs from onResume and after a successful refresh, and changes nothing if no
     * profile is stored.
     */
    private void loadAccountDetails() {
        final UserProfile userProfile = new UserProfileStore(this).getProfile();
        if (userProfile != null) {
            // The patient name is set in onCreate; a guardian gets the guardian name here instead.
            if (CareRole.Guardian.getTypeName().equals(roleStore.get())) {
                binding.labelFour.setText(authService.getGuardianName());
            }
            if (TextUtils.isEmpty(userProfile.getMiddleName())) {
                binding.userDetail11.setVisibility(View.GONE);
            } else {
                binding.userDetail11.setValue(userProfile.getMiddleName());
                binding.userDetail11.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(userProfile.getFirstName())) {
                binding.userDetail12.setVisibility(View.GONE);
            } else {
                binding.userDetail12.setValue(userProfile.getFirstName());
                binding.userDetail12.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(userProfile.getLastName())) {
                binding.userDetail10.setVisibility(View.GONE);
            } else {
                binding.userDetail10.setValue(userProfile.getLastName());
                binding.userDetail10.setVisibility(View.VISIBLE);
            }
            // For Japan the country row is left untouched; adjustLayoutConstraints already hid it
            // in onCreate.
            if (!accountStore.getUserCountry().equals("JP")) {
                if (TextUtils.isEmpty(userProfile.getCountry())) {
                    binding.userDetail18.setVisibility(View.GONE);
                } else {
                    binding.userDetail18.setValue(userProfile.getCountry());
                    binding.userDetail18.setVisibility(View.VISIBLE);
                }
            }
            if (userProfile.getGender() == null) {
                binding.userDetail14.setVisibility(View.GONE);
            } else {
                binding.userDetail14.setValue(userProfile.getGenderLabel());
                binding.userDetail14.setVisibility(View.VISIBLE);
            }
            // The region value is treated as a date stored as "yyyy-MM-dd HH:mm:ss" and formatted
            // by DateTimeUtils with "MMMM dd, yyyy". If parsing throws, for example on
            // "02/04/1980", the exception is logged and the raw string is shown instead.
            if (TextUtils.isEmpty(userProfile.getRegion())) {
                binding.userDetail9.setVisibility(View.GONE);
            } else {
                String dob = userProfile.getRegion();
                try {
                    dob = DateTimeUtils.formatDateOrRelative(this, DateTime.parse(userProfile.getRegion(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")), "MMMM dd, yyyy", true);
                } catch (Exception e) {
                    Logger.exception(e);
                }
                binding.userDetail9.setValue(dob);
                binding.userDetail9.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(userProfile.getLine1())) {
                binding.userDetail1.setVisibility(View.GONE);
            } else {
                binding.userDetail1.setValue(userProfile.getLine1());
                binding.userDetail1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(userProfile.getLine2())) {
                binding.userDetail2.setVisibility(View.GONE);
            } else {
                binding.userDetail2.setValue(userProfile.getLine2());
                binding.userDetail2.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(userProfile.getCompany())) {
                binding.userDetail3.setVisibility(View.GONE);
            } else {
                binding.userDetail3.setValue(userProfile.getCompany());
                binding.userDetail3.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(userProfile.getLanguage())) {
                binding.userDetail5.setVisibility(View.GONE);
            } else {
                binding.userDetail5.setValue(userProfile.getLanguage());
                binding.userDetail5.setVisibility(View.VISIBLE);
            }
            // Shown only where the account uses address states. A State built from the raw
            // nickname value is looked up in the country's state list. When an equal entry exists,
            // that entry's toString is shown; otherwise the State built from the raw value is
            // shown.
            if (!TextUtils.isEmpty(userProfile.getNickname()) && accountStore.isAddressState()) {
                final List<State> states = CountryLanguageManager.getInstance(this).getStateStore().getStates();
                State state = new State(userProfile.getNickname(), userProfile.getNickname());
                int indexOf = states.indexOf(state);
                if (indexOf > -1) {
                    state = states.get(indexOf);
                }

                binding.userDetail17.setValue(state.toString());
                binding.userDetail17.setVisibility(View.VISIBLE);
            } else {
                binding.userDetail17.setVisibility(View.GONE);
            }

            // The photo URL value appears in userDetail19 only when the account's country uses zip
            // codes.
            if (!TextUtils.isEmpty(userProfile.getPhotoUrl()) && accountStore.isCountryZipcode()) {
                binding.userDetail19.setValue(userProfile.getPhotoUrl());
                binding.userDetail19.setVisibility(View.VISIBLE);
            } else {
                binding.userDetail19.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(userProfile.getPhoneDigits())) {
                binding.userDetail16.setVisibility(View.GONE);
            } else {
                binding.userDetail16.setValue(userProfile.getPhoneDigits());
                binding.userDetail16.setVisibility(View.VISIBLE);
            }
            // Always set, and taken from the current country in CountryLanguageManager rather than
            // from the profile.
            binding.userDetail7.setValue(CountryLanguageManager.getInstance(this).getCurrentCountry().getName());

            updateOptInStatus();

            // France-only status rows. showFranceInfo may return early and leave the NHI rows as
            // they were.
            if(accountStore.getUserCountry().equals("FR")){
                showFranceInfo(userProfile);
            }
        }

    }

    /**
     * Handles a user toggle of switchThree. Online and turning on, it checks and enables the
     * frequency options, then toggleEmailSubscription picks subscribe or update. Online and
     * turning off, it sends the unsubscribed duration as the new frequency. Offline, it tracks a
     * connection error and reverts the switch to the stored state without making any request.
     */
    private void handleEmailOptIn(boolean isOptIn) {
        if (NetworkUtils.isConnected(this)) {
            if (isOptIn) {
                enableOptInControls();
                toggleEmailSubscription();
                analyticsTracker.track(MyAccountEvent.SummaryEmailsOnEvent.INSTANCE);
            } else {
                unsubscribeFromEmails(EmailCommunicationFrequency.EMAIL_COMMUNICATION_UN_SUBSCRIBED.getDuration());
                analyticsTracker.track(MyAccountEvent.SummaryEmailsOffEvent.INSTANCE);
            }
        } else {
            analyticsTracker.track(ErrorEvent.InternetConnectionError.INSTANCE);
            revertOptInToggle();
        }
    }

    // Sends the marketing opt-in choice; when the flag is set, the account details are reloaded afterwards.
    private void sendOptInChoice(boolean isOptInEnabled) {
        authService.sendMarketingOptIn()
                .done(result -> onEmailOptInSuccess(isOptInEnabled, result))
                .fail(error -> {
                    // Only the refresh path (flag true) shows the loading indicator, so only it
                    // clears the indicator on failure. The isFinishing check keeps this from
                    // touching the views of an activity that is closing.
                    if (isOptInEnabled && !isFinishing()) setLoadingState(false);
                    onEmailOptInError(error);
                });
    }

    /**
     * Called last in onCreate, after every initial setChecked, so restoring saved state does not
     * fire these handlers. switchOne and switchTwo each get a click listener, which writes a
     * preference, and a checked-change listener, which adjusts rows and analytics. A programmatic
     * setChecked fires only the checked-change listener.
     */
    private void bindListeners() {
        binding.labelSeven.setOnClickListener(view -> onAccountDetailsClicked(view));
        binding.firstSection.setOnClickListener(view -> onChangePasswordClicked(view));
        binding.secondSection.setOnClickListener(view -> onRefreshClicked(view));
        binding.labelThree.setOnClickListener(view -> onSecondaryActionClicked(view));
        binding.labelSix.setOnClickListener(view -> onDeleteAccountClicked(view));
        binding.switchOne.setOnClickListener(view -> onEmailOptOutClicked(view));
        binding.switchTwo.setOnClickListener(view -> onSmsToggleClicked(view));
        binding.rowThree.setOnClickListener(view -> onPromoDialogClicked(view));
        binding.checkBox.setOnClickListener(view -> onPromoInfoClicked(view));

        binding.switchOne.setOnCheckedChangeListener((buttonView, isChecked) -> onEmailCheckedChanged(buttonView, isChecked));
        binding.switchTwo.setOnCheckedChangeListener((buttonView, isChecked) -> onSmsCheckedChanged(buttonView, isChecked));

        // The summary-email handlers are attached only when that feature is enabled, matching the
        // detailsContainer visibility set in onCreate.
        if (accountStore.isSummaryEmailEnabled()) {
            binding.radioOption1.setOnClickListener(view -> onEmailEditClicked(view));
            binding.radioOption2.setOnClickListener(view -> onEmailEditClicked2(view));
            binding.switchThree.setOnCheckedChangeListener(checkedListener);
        }
    }

    /**
     * Copies the marketing opt-in flag held by authService into the checkbox.
     */
    private void updateOptInStatus() { binding.checkBox.setChecked(authService.isMarketingOptIn()); }

    /**
     * Shows the France-specific NHI rows and tints each visible one with the status_yellow colour.
     * The card number is masked after it is set, and addresses longer than three characters use
     * the smaller value text.
     */
    private void showPatientDetails(final UserProfile userProfile) {
        binding.userDetail9.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.status_yellow, null));
        if (TextUtils.isEmpty(userProfile.getNhiBeneficiaryName())) binding.userDetail13.setVisibility(View.GONE);
        else {
            binding.userDetail13.setValue(userProfile.getNhiBeneficiaryName());
            binding.userDetail13.setVisibility(View.VISIBLE);
            binding.userDetail13.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.status_yellow, null));
        }
        if (TextUtils.isEmpty(userProfile.getAddress())) binding.userDetail4.setVisibility(View.GONE);
        else {
            binding.userDetail4.setValue(userProfile.getAddress());
            binding.userDetail4.setVisibility(View.VISIBLE);
            if (userProfile.getAddress().length() > 3) binding.userDetail4.shrinkValueText();
            binding.userDetail4.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.status_yellow, null));
        }
        if (TextUtils.isEmpty(userProfile.getCity())) binding.userDetail8.setVisibility(View.GONE);
        else {
            binding.userDetail8.setValue(userProfile.getCity());
            binding.userDetail8.setVisibility(View.VISIBLE);
            binding.userDetail8.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.status_yellow, null));
        }
        if (TextUtils.isEmpty(userProfile.getNhiCardNumber())) binding.userDetail6.setVisibility(View.GONE);
        else {
            binding.userDetail6.setValue(userProfile.getNhiCardNumber());
            binding.userDetail6.maskValue();
            binding.userDetail6.setVisibility(View.VISIBLE);
            binding.userDetail6.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.status_yellow, null));
        }
    }

    /**
     * Used when the profile has no fax value: the status row shows a highlighted no-data message,
     * and the NHI detail rows are not filled in.
     */
    private void showNoDataMessage() {
        binding.userDetail9.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.status_yellow, null));
        binding.userDetail15.setValue(getString(R.string.patient_data_no_message));
        binding.userDetail15.highlightValue();
    }

    /**
     * Records the choice locally first (checkbox, authService, analytics), then uploads it with
     * the flag false. With false, the upload's result neither clears the loading indicator nor
     * reloads the profile.
     */
    private void setEmailOptIn(boolean isOptIn) {
        binding.checkBox.setChecked(isOptIn);
        authService.setMarketingOptIn(isOptIn);
        analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_OPT_IN,
                isOptIn ? UiLabel.LABEL_ON : UiLabel.LABEL_OFF);

        sendOptInChoice(false);

    }

    /**
     * Posts showOptInError to the UI thread, so its view changes run there whichever thread the
     * subscription callback uses.
     */
    private void showOptInErrorOnUi(String message) { runOnUiThread(() -> showOptInError(message)); }

    /**
     * Subscribes with the frequency of the radio button that is currently checked. The preferences
     * change only after the server returns data, so on error showOptInError can restore the
     * previous state from them.
     */
    private void subscribeToEmails() {
        final int frequency = EmailCommunicationFrequency.Companion.durationForResourceId(binding.radioGroup.getCheckedRadioButtonId());
        showSyncDialog();
        emailSubscriptionService.subscribeForSummeryEmail(frequency, new DataCallback<EmailSubscriptionResponse>() {
            @Override
            public void onError(String message) {
                dismissLoginDialog();
                showOptInErrorOnUi(message);
            }

            @Override
            public void onData(EmailSubscriptionResponse data) {
                subscriptionPref.set(frequency);
                emailOptInPref.set(true);
                dismissLoginDialog();
            }
        });
    }

    /**
     * Sends any frequency through updateSummaryEmail: the unsubscribed duration opts the user out,
     * and any other value changes the frequency. The preferences change only on success.
     */
    private void unsubscribeFromEmails(final int frequency) {
        showSyncDialog();
        emailSubscriptionService.updateSummaryEmail(frequency, new DataCallback<EmailSubscriptionResponse>() {
            @Override
            public void onError(String message) { showOptInErrorOnUi(message); }

            @Override
            public void onData(EmailSubscriptionResponse data) {
                // Any frequency other than the unsubscribed duration means the user is still
                // subscribed, so opt-in is stored as true. The unsubscribed duration clears opt-in
                // and disables the options.
                if (frequency != EmailCommunicationFrequency.EMAIL_COMMUNICATION_UN_SUBSCRIBED.getDuration()) {
                    subscriptionPref.set(frequency);
                    emailOptInPref.set(true);
                } else {
                    subscriptionPref.set(EmailCommunicationFrequency.EMAIL_COMMUNICATION_UN_SUBSCRIBED.getDuration());
                    emailOptInPref.set(false);
                    disableOptInControls();
                }
                analyticsTracker.track(new MyAccountEvent.SummaryEmailFrequency(frequency));
                dismissLoginDialog();
            }
        });
    }

    /**
     * Shows the no-NHI-info alert; tapping OK calls the qualified-popup endpoint through
     * requestNhiUpdate.
     */
    private void showDeleteConfirm() {
        DialogUtils.showAlertWithMessageResource(this, R.string.no_nhi_info_alert_title, R.string.no_nhi_info_alert_message, R.string.general_alert_ok, new DialogUtils.ButtonCallbacks() {
            @Override public void onPositive() { requestNhiUpdate(); }
        }, false);
    }

    @Override public TrackableEvent currentAnalyticsEvent() { return MyAccountScreen.MyAccountMainScreen.INSTANCE; }

    /**
     * Resets switchThree and the radio group to the stored preference values after a connectivity
     * failure, then asks the user to check the connection. The listener is detached during the
     * reset so that it sends no request.
     */
    public void revertOptInToggle() {
        binding.switchThree.setOnCheckedChangeListener(null);
        binding.switchThree.setChecked(emailOptInPref.get());
        binding.switchThree.setOnCheckedChangeListener(checkedListener);
        DialogUtils.showSafeAlert(this, getString(R.string.please_check_connection));
        binding.radioGroup.check(EmailCommunicationFrequency.Companion.resourceIdForDuration(subscriptionPref.get()));
    }

    /**
     * Unchecks and disables both frequency options; used whenever the stored state is opted out.
     */
    private void disableOptInControls() {
        binding.radioOption2.setEnabled(false);
        binding.radioOption1.setEnabled(false);
        binding.radioOption2.setChecked(false);
        binding.radioOption1.setChecked(false);
    }

    /**
     * Shows the NHI alert; its positive button calls the suspended-popup endpoint through
     * requestUpdateNhi.
     */
    private void confirmDeleteAccount() {
        DialogUtils.showAlertWithMessageResource(this, R.string.nhi_alert_title, R.string.nhi_alert_message, R.string.general_alert_data, new DialogUtils.ButtonCallbacks() {
            @Override
            public void onPositive() {
                requestUpdateNhi();
            }
        }, false);
    }

    /**
     * Checks and enables both frequency options before a subscribe, so a radio button is selected
     * when subscribeToEmails reads the group's checked id.
     */
    private void enableOptInControls() {
        binding.radioOption2.setChecked(true);
        binding.radioOption1.setChecked(true);
        binding.radioOption2.setEnabled(true);
        binding.radioOption1.setEnabled(true);
    }

    /**
     * Shows the NHI suspension alert with the given date formatted by formatSlashDate; the
     * positive button calls the suspended-warning endpoint.
     */
    private void showDateDialog(long date){


        DialogUtils.showFormattedAlert(this, DateTimeUtils.formatSlashDate(date), R.string.nhi_suspension_alert_title, R.string.nhi_suspension_alert_message, R.string.general_alert_data, new DialogUtils.ButtonCallbacks() {
            @Override
            public void onPositive() {
                requestPrivacyOptOut();
            }
        });

    }

    /**
     * Builds an explicit intent for this screen with no extras; start uses it.
     */
    @NotNull
    public static Intent createIntent(Context context) {
        return new Intent(context, AccountActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = UserDetailsBinding.inflate(LayoutInflater.from(this));
        final View userDetailView = binding.getRoot();
        setContentView(userDetailView);
        getStartupComponent().injectAccountActivity(this);

        if (CareRole.Patient.getTypeName().equals(roleStore.get())) binding.labelFour.setText(authService.getPatientName());
        binding.includedHeader.titleText.setText(R.string.account_label);
        // The separator copies rowFour's visibility here, and the later toggle handlers set the
        // two together.
        binding.rowFour.setVisibility(featureFlags.isBiometricAvailable() ? View.VISIBLE : View.GONE);
        binding.separator.setVisibility(binding.rowFour.getVisibility());
        binding.switchTwo.setChecked(shareDataPref.get());
        // Without marketing opt-in, the promo separator is hidden, and row_four_two is also hidden
        // unless data sharing is enabled.
        if (accountStore.isMarcomOptIn()) {
            updateOptInStatus();
            binding.labelTwo.setText(stringProvider.getSymbolName(R.string.hcpinput_register_marketing_optin_main_msg));
        } else {
            findViewById(R.id.promo_separator).setVisibility(View.GONE);
            if (!isShareDataEnabled()) findViewById(R.id.row_four_two).setVisibility(View.GONE);
        }
        binding.switchOne.setChecked(syncEnabledFlag.get());
        setupToolbar(binding.includedHeader.toolbar);
        findViewById(R.id.row_zero).setVisibility(accountStore.isDeleteAccountEnabled() ? View.VISIBLE : View.GONE);
        findViewById(R.id.delete_button_divider).setVisibility(accountStore.isDeleteAccountEnabled() ? View.VISIBLE : View.GONE);
        findViewById(R.id.share_data_row).setVisibility(isShareDataEnabled() ? View.VISIBLE : View.GONE);

        if (accountStore.isSummaryEmailEnabled()) {
            binding.detailsContainer.setVisibility(View.VISIBLE);
            refreshOptInState();
        } else {
            binding.detailsContainer.setVisibility(View.GONE);
        }

        // Japan uses a different row order; see adjustLayoutConstraints.
        if (accountStore.getUserCountry().equals("JP")) {
            adjustLayoutConstraints();
        }

        bindListeners();
    }


    /**
     * Runs on every return to the screen, so edits made in EditUserDetailsActivity or data from a
     * sync appear without restarting it.
     */
    @Override protected void onResume() {
        super.onResume();
        updateLastUpdatedDate();
        updateLastSharedInfo();
        loadAccountDetails();
    }

    protected void openChangePassword() { startActivity(new Intent(this, ChangePasswordActivity.class)); }

    protected void openDeleteAccount() { startActivity(new Intent(this, DeleteAccountActivity.class)); }

    protected void openEditUserDetails() { startActivity(new Intent(this, EditUserDetailsActivity.class)); }

    /**
     * Acts only while switchThree is on. If the stored state is not subscribed (opt-in false or
     * the unsubscribed duration), it makes a fresh subscription. Otherwise it sends the checked
     * radio's duration as a frequency change: a user already subscribed who taps the other option
     * gets an update call with that option's duration. Offline, the controls are reverted.
     */
    protected void toggleEmailSubscription() {
        if (NetworkUtils.isConnected(this)) {
            if (binding.switchThree.isChecked()) {
                if (!emailOptInPref.get() || subscriptionPref.get() == EmailCommunicationFrequency.EMAIL_COMMUNICATION_UN_SUBSCRIBED.getDuration()) {
                    subscribeToEmails();
                } else {
                    unsubscribeFromEmails(EmailCommunicationFrequency.Companion.durationForResourceId(binding.radioGroup.getCheckedRadioButtonId()));
                }
            }
        } else {
            analyticsTracker.track(ErrorEvent.InternetConnectionError.INSTANCE);
            revertOptInToggle();
        }
    }

    /**
     * Checked-change handler for switchOne. When the switch is on, rowFour and its separator are
     * hidden; when it is off, they return only if biometrics are available. It also tracks the
     * keep-me-logged-in on or off event and calls trackLogin.
     */
    protected void applyEmailOptIn(boolean isOnDashboard) {
        if (featureFlags.isBiometricAvailable()) {
            binding.rowFour.setVisibility(isOnDashboard ? View.GONE : View.VISIBLE);
            binding.separator.setVisibility(isOnDashboard ? View.GONE : View.VISIBLE);
        } else {
            binding.rowFour.setVisibility(View.GONE);
            binding.separator.setVisibility(View.GONE);
        }
        analyticsTracker.track(isOnDashboard ? MyAccountEvent.KeepMeLoggedInOnEvent.INSTANCE : MyAccountEvent.KeepMeLoggedInOffEvent.INSTANCE);
        trackingManager.trackLogin();
    }

    /**
     * Click handler for switchOne. It stores the switch state in syncEnabledFlag, and turning it
     * on turns switchTwo off. That fires switchTwo's checked-change handler but not its click
     * handler.
     */
    protected void syncPromoOptIn() {
        if (binding.switchOne.isChecked()) binding.switchTwo.setChecked(false);
        syncEnabledFlag.set(binding.switchOne.isChecked());
    }

    /**
     * Tracks the content view and the checkbox's current state, then shows the opt-in dialog,
     * whose buttons call back through dialogListener.
     */
    protected void showPromoOptInDialog() {
        analyticsTracker.track(RegistrationEvent.ViewOptinContent.INSTANCE);
        if (binding.checkBox.isChecked()) analyticsTracker.track(MyAccountEvent.MarketingOptinAgreeEvent.INSTANCE);
        else analyticsTracker.track(MyAccountEvent.MarketingOptinCancelEvent.INSTANCE);

        final WebContentDialog dialog = WebContentDialog.newInstance(analyticsTracker, accountStore, dialogListener);
        dialog.show(getSupportFragmentManager(), "promotional_opt_in_dialog");
    }

    /**
     * Logs the user out through logoutIfNeeded and tracks the logout event.
     */
    protected void showLearnMore() {
        logoutIfNeeded(authService, false, false);
        analyticsTracker.track(MyAccountEvent.MyAccountLogoutEvent.INSTANCE);
    }

    /**
     * Starts a sync. On success, the opt-in choice is uploaded with the flag true, and when that
     * upload succeeds it clears the loading state and reloads the details. On sync failure,
     * onError clears the loading state and shows the message. The always callback runs after
     * either outcome and checks NHI status, whatever its handler's name suggests.
     */
    protected void refreshData() {
        if (isLoading) return;

        setLoadingState(true);
        analyticsTracker.track(MyAccountEvent.SyncAccountFromMyAccountEvent.INSTANCE);
        networkData.sync()
                .done(result -> onRefreshSuccess(result))
                .fail(errorHandler)
                .always((step, result, error) -> onRefreshError(step, result, error));
    }

    /**
     * Checked-change handler for switchTwo: rowFour follows biometric availability, while
     * checkBoxRow and the separator are hidden when the switch is on.
     */
    protected void applySmsOptIn(boolean isOnDashBoard) {
        binding.rowFour.setVisibility(featureFlags.isBiometricAvailable() ? View.VISIBLE : View.GONE);
        binding.checkBoxRow.setVisibility(isOnDashBoard ? View.GONE : View.VISIBLE);
        binding.separator.setVisibility(isOnDashBoard ? View.GONE : View.VISIBLE);
        analyticsTracker.track(isOnDashBoard ? MyAccountEvent.TouchIdMyAccountOnEvent.INSTANCE : MyAccountEvent.TouchIdMyAccountOffEvent.INSTANCE);
        trackingManager.trackLogin();
    }

    /**
     * Click handler for switchTwo: stores the share-data preference, and turning it on turns
     * switchOne off.
     */
    protected void applyShareDataOptIn() {
        final boolean isOptIn = binding.switchTwo.isChecked();
        shareDataPref.set(isOptIn);
        if (isOptIn) binding.switchOne.setChecked(false);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * While loading, the action label greys out and the progress bar shows. The bar is hidden with
     * INVISIBLE, which keeps its layout space.
     */
    private void setLoadingState(boolean isLoading) {
        this.isLoading = isLoading;
        binding.labelTen.setTextColor(ContextCompat.getColor(this, isLoading ? R.color.action_blue_disabled : R.color.action_blue_enabled));
        binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * NHI status is requested only when the device is online, the country is France, the session
     * is initialized and the NHI flow is enabled; other countries only get a debug log. A null
     * response body is ignored. Offline, the connection alert is shown instead.
     */
    private void fetchNhiData() {
        if(NetworkUtils.isConnected(getApplicationContext())) {

            if (accountStore.getUserCountry().equals("FR") && userSessionManager.isInitialized() && accountStore.isNhiFlowEnabled()) {
                nhiService.getNHIApiCall(authService.getAccessToken(), authService.getUserId(),
                        new DataCallback<NhiStatusEnvelope>() {
                            @Override
                            public void onData(NhiStatusEnvelope data) {
                                super.onData(data);
                                if(data.getResponse() != null){
                                    handleNhiResult(data.getResponse());
                                }
                            }
                        });
            } else {
                Logger.debug("It is not used other than France");
            }

        }else{
            analyticsTracker.track(ErrorEvent.InternetConnectionError.INSTANCE);
            DialogUtils.showSafeAlert(this, getString(R.string.please_check_connection));

        }

    }

    public static void start(Context context) {
        Intent starter = createIntent(context);
        context.startActivity(starter);
    }

    /**
     * Runs only when the passport value is non-null. The value is compared with the QUALIFIED
     * status name ignoring case, so "qualified" also counts as transmitting. An empty or null fax
     * value leads straight to the no-data message, before the NHI rows are shown.
     */
    private void showFranceInfo(UserProfile userProfile){
        if (userProfile.getPassport() != null) {

            binding.userDetail15.setAnalyticsService(analyticsTracker);
            binding.userDetail15.setInfoVisibility(View.VISIBLE);
            binding.userDetail15.enableInfoAction();
            binding.userDetail15.setVisibility(View.VISIBLE);

            if(userProfile.getFax() == null || userProfile.getFax().isEmpty()){
                showNoDataMessage();
                return;
            }

            if(userProfile.getPassport().equalsIgnoreCase(DeviceStatus.QUALIFIED.name())){
                binding.userDetail15.setValue(getString(R.string.patient_data_transmitting_message));
            }
            else {
                binding.userDetail15.setValue(getString(R.string.patient_data_stopped_message));
                binding.userDetail15.highlightValue();
            }

            showPatientDetails(userProfile);
        }

    }

    /**
     * Each of the three request methods posts an NHI popup acknowledgement with the access token
     * and user id. Their callbacks are empty, so the result is not shown and no retry is made.
     */
    private void requestNhiUpdate(){
        nhiUpdateService.getQualifiedPopupApiCall(authService.getAccessToken(), authService.getUserId(), true,
                new DataCallback<SuccessEnvelope>(){});
    }

    private void requestUpdateNhi(){
        nhiUpdateService.getSuspendedPopupApiCall(authService.getAccessToken(), authService.getUserId(), true,
                new DataCallback<SuccessEnvelope>(){});
    }

    private void requestPrivacyOptOut(){
        nhiUpdateService.getSuspendedWarningPopupApiCall(authService.getAccessToken(), authService.getUserId(), true,
                new DataCallback<SuccessEnvelope>(){});
    }

    /**
     * The stored device timestamp is read as UTC milliseconds and shown relative to now with "EEE,
     * MMM d". With no synced device, the label keeps its previous text.
     */
    private void updateLastUpdatedDate(){
        final DeviceTimestamp deviceTimestamp = patientRepository.getLastSyncedDevice();
        if (deviceTimestamp != null) {
            DateTime dt = new DateTime(deviceTimestamp.getTimestamp(), DateTimeZone.UTC);
            binding.labelNine.setText(DateTimeUtils.formatRelativeDateTime(this, dt, "EEE, MMM d", false));
        }
    }

    /**
     * Returns while daysBetween reports two or fewer days since the last opening: a result of 2
     * returns here, while a result of 3 records the current time and opens the share screen.
     */
    private void maybeShowNhiShare(){

        final long lastShown = nhiShareTimestamp.get();
        long now = Calendar.getInstance().getTimeInMillis();
        if(DateTimeUtils.daysBetween(now, lastShown) <= 2) return;

        nhiShareTimestamp.set(Calendar.getInstance().getTimeInMillis());
        startActivity(NHIShareDataWithCareTeamActivity.createIntent(this, ScreenType.SCREEN_TYPE_SUMMARY));
    }

    /**
     * Takes at most one NHI action. Nothing happens unless canShowNhi is set; then the first true
     * flag wins: canShareNhi (share screen), canShowDateDialog (suspension alert with the server's
     * suspend date), canShowSmsOptIn (confirmDeleteAccount) or canShowFranceInfo
     * (showDeleteConfirm).
     */
    private void handleNhiResult(NhiStatusEnvelope.NhiStatus nhiStatus){

        if(canShowNhi.get()){

            if ( canShareNhi.get() ) {
                maybeShowNhiShare();
            }
            else if (canShowDateDialog.get()) {
                showDateDialog(nhiStatus.getSuspendDate());
            }
            else if (canShowSmsOptIn.get()) {
                confirmDeleteAccount();
            }
            else if (canShowFranceInfo.get()) {
                showDeleteConfirm();
            }
        }
    }

    /**
     * Shown only once the preference has been written. The stored value is UTC milliseconds,
     * formatted the same way as the last-sync date.
     */
    private void updateLastSharedInfo(){
        if(lastSharedDate.isSet()){
            DateTime dt = new DateTime(lastSharedDate.get(), DateTimeZone.UTC);
            binding.labelEight.setText(DateTimeUtils.formatRelativeDateTime(this, dt, "EEE, MMM d", false));

        }
    }

    /**
     * Sets the Japanese row order with BELOW rules: last name (userDetail10), first name, gender,
     * middle name, then the country row. Below userDetail9 come userDetail19, 17, 5, 1, 2, 3 and
     * 16. The country row is hidden, and loadAccountDetails never shows it for Japan.
     */
    private void adjustLayoutConstraints() {
        // Configure layout visibility and constraints
        ((RelativeLayout.LayoutParams) binding.userDetail12.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.userDetail10.getId());
        ((RelativeLayout.LayoutParams) binding.userDetail11.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.userDetail14.getId());
        ((RelativeLayout.LayoutParams) binding.userDetail14.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.userDetail12.getId());
        ((RelativeLayout.LayoutParams) binding.userDetail18.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.userDetail11.getId());
        ((RelativeLayout.LayoutParams) binding.userDetail19.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.userDetail9.getId());
        ((RelativeLayout.LayoutParams) binding.userDetail17.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.userDetail19.getId());
        ((RelativeLayout.LayoutParams) binding.userDetail5.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.userDetail17.getId());
        ((RelativeLayout.LayoutParams) binding.userDetail1.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.userDetail5.getId());
        ((RelativeLayout.LayoutParams) binding.userDetail2.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.userDetail1.getId());
        ((RelativeLayout.LayoutParams) binding.userDetail3.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.userDetail2.getId());
        ((RelativeLayout.LayoutParams) binding.userDetail16.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.userDetail3.getId());

        binding.userDetail18.setVisibility(View.GONE);
    }


    /**
     * Controls the share-data row in onCreate and, when marketing opt-in is off, whether
     * row_four_two stays visible.
     */
    private boolean isShareDataEnabled(){ return accountStore.isSalesforceSharingEnabled();}

    /**
     * Does no UI work if the activity is finishing. Otherwise it clears the loading state and
     * shows the error text, and it tracks an extra analytics event when connectivity was lost.
     */
    private void onError(Throwable t) {
        if (isFinishing()) return;
        setLoadingState(false);
        DialogUtils.showSafeAlert(this, t.getMessage());

        if (t instanceof NoConnectivityException) analyticsTracker.track(ErrorEvent.InternetConnectionError.INSTANCE);
    }

    private void onOptInToggled(CompoundButton buttonView, boolean isChecked) {
        handleEmailOptIn(isChecked);
    }

    /**
     * A successful sync is followed by uploading the marketing opt-in choice in refresh mode.
     */
    private void onRefreshSuccess(Object result) { sendOptInChoice(true); }

    private void onRefreshError(Promise.State step, Object result, Throwable error) { fetchNhiData(); }

    private void onEmailOptInSuccess(boolean isOptInEnabled, Object result) {
        if (isOptInEnabled && !isFinishing()) {
            setLoadingState(false);
            updateLastSharedInfo();
            loadAccountDetails();
        }

        Logger.debug("Successfully sending optIn choice");
    }

    /**
     * A failed upload is only logged; no alert is shown.
     */
    private static void onEmailOptInError(Throwable throwable) {
        Logger.error("Error sending optIn choice, %s", throwable.getMessage());
    }

    private void onAccountDetailsClicked(View view) {
        openEditUserDetails();
    }

    private void onEmailCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        applyEmailOptIn(isChecked);
    }

    private void onSmsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        applySmsOptIn(isChecked);
    }

    /**
     * Both frequency radio buttons route here. With switchThree on and the user already
     * subscribed, this sends the newly checked frequency.
     */
    private void onEmailEditClicked(View view) {
        toggleEmailSubscription();
    }

    private void onEmailEditClicked2(View view) {
        toggleEmailSubscription();
    }

    private void onChangePasswordClicked(View view) {
        openChangePassword();
    }
}
