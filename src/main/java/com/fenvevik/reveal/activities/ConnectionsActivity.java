/*
 * Shows the user's clinic offices and manages a Fitbit link on one screen. onStart first rebuilds
 * the list from the local RequestStore. If the network is up, it either verifies the Fitbit
 * connection and then loads offices from the server, or loads offices directly. A server load
 * replaces every stored request, and the adapter is then rebuilt from the store. The Fitbit switch
 * state is persisted in fitbitPreferences. Switch and status-text taps lead through dialogs either
 * to requesting a login URL and opening an authorization page, or to a revoke request. A data URI
 * delivered to onNewIntent carries a result and optional scopes. Two flags keep the loading dialog
 * and office deletes in step with requests in flight.
 */
package com.fenvevik.reveal.activities;

import app.clinicdata.RequestStore;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.nhi.NHIShareDataWithCareTeamActivity;
import com.fenvevik.reveal.dialogs.ClinicStatusDialog;
import com.fenvevik.reveal.entities.ClinicRequest;
import com.fenvevik.reveal.entities.NhiStatusEnvelope;
import com.fenvevik.reveal.entities.StringEnvelope;
import com.fenvevik.reveal.entities.SuccessEnvelope;
import com.fenvevik.reveal.exceptions.ClinicAddException;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.models.networking.ClinicListResponse;
import com.fenvevik.reveal.services.FitbitService;
import com.fenvevik.reveal.services.OfficeService;
import com.fenvevik.reveal.services.retrowrapper.StatusCode;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import app.ui.adapters.ClinicListAdapter;
import app.content.ScreenType;
import app.databinding.ActivityConnectionsBinding;
import app.model.DataCallback;
import preferences.BooleanPreference;
import preferences.StringPreference;
import preferences.EcommercePreference;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.ConnectionsEvent;
import app.analytics.events.ConnectionsScreen;
import app.analytics.events.ErrorEvent;
import app.analytics.events.TrackableEvent;
import analytics.UserPropertyUpdater;
import chat.pubnub.PubNubService;
import coaching.PatientAssociationUseCase;

/**
 * The activity passes itself as both listeners when it creates a ClinicStatusDialog, so the call
 * and removal callbacks below come from that dialog.
 */
public class ConnectionsActivity extends BaseActivity implements ClinicStatusDialog.ClinicRequestListener, ClinicStatusDialog.ClinicActionListener {


    @Inject OfficeService officeService;
    @Inject PatientAssociationUseCase activationValidator;
    @Inject PubNubService connectivityHelper;
    @Inject FitbitService fitbitService;
    @Inject BooleanPreference fitbitPreferences;
    @Inject EcommercePreference userProfileStore;
    @Inject StringPreference officeJsonStore;
    @Inject UserPropertyUpdater officeListTracker;

    private ActivityConnectionsBinding binding;
    private ClinicListAdapter clinicAdapter;
    private boolean isJunit;

    /**
     * Orders offices by name ignoring case, so "alpha" sorts before "Beta" even though 'B'
     * precedes 'a' in plain string order.
     */
    private static final Comparator<ClinicListResponse.Clinic> clinicNameComparator =
            (o1, o2) -> o1.getName().compareToIgnoreCase(o2.getName());

    /**
     * Adapter callbacks: a tap opens the status dialog under the tag "office_dialog", and a
     * dismiss tracks an event and opens the NHI share screen as a connection-type screen.
     */
    private final ClinicListAdapter.ClinicListener officeClickListener = new ClinicListAdapter.ClinicListener() {
        @Override
        public void onClinicClick(@NonNull ClinicListResponse.Clinic clinic) {
            ClinicStatusDialog.newInstance(clinic, ConnectionsActivity.this, ConnectionsActivity.this)
                    .show(getSupportFragmentManager(), "office_dialog");
        }

        @Override
        public void onClinicDismiss(@NonNull ClinicListResponse.Clinic clinic) {
            analyticsTracker.trackEvent(ConnectionsEvent.LocateNhiFranceUsersEvent.INSTANCE);
            startActivity(NHIShareDataWithCareTeamActivity.createIntent(ConnectionsActivity.this, ScreenType.SCREEN_TYPE_CONNECTION));
        }
    };

    /**
     * True only between the listClinics2 call and its done or fail handler; onRequestIdSelected
     * refuses deletes while it is set.
     */
    private boolean loadingOffices = false;
    /**
     * Local cache of the office list; refreshOffices replaces its whole content and
     * refreshOfficeList reads it back.
     */
    private final RequestStore officeItemStore = new RequestStore(this);

    /**
     * Pairs showLoadingDialog with dismissLoginDialog so each runs once, even when
     * fetchFitbitStatus and then loadOffices both ask for the loader.
     */
    private boolean loadingDialogShown = false;

    /**
     * Registered in a field initializer because result launchers must be registered before the
     * activity is started.
     */
    ActivityResultLauncher<Intent> activationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivationResult);

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        return ConnectionsScreen.ConnectionsListScreen.INSTANCE;
    }

    @Override
    public void onRequestSent() {
        analyticsTracker.trackEvent(ConnectionsEvent.RemoveClinicEvent.INSTANCE);
    }

    public void showGenericErrorDialog() {
        DialogUtils.showAlertWithTitleAndButtons(
                this,
                R.string.error_occurred,
                R.string.update_office_list_failed,
                R.string.ok,
                -1);
    }

    public void showConnectivityError(boolean noConnectivity) {
        DialogUtils.showAlertWithTitleAndButtons(
                this,
                R.string.error_occurred,
                (noConnectivity ? R.string.no_connectivity_message : R.string.loading_offices_failed),
                R.string.ok,
                -1
        );
    }

    public void showOfficeLimitDialog() {
        DialogUtils.showAlertWithTitleAndButtons(this,
                R.string.we_re_sorry, R.string.office_limit, R.string.ok, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews reads injected preferences and builds the adapter, so injection has to happen
        // before it is called.
        binding = ActivityConnectionsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        isJunit = getIntent().getBooleanExtra("is_junit", false);
        getStartupComponent().injectConnectionsActivity(this);


        setupViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent below returns this new intent rather than
        // the one that first launched the activity.
        setIntent(intent);

        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            String result = data.getQueryParameter("result");

            // A missing result is mapped to "" because switching on a null String throws; "" and
            // any other unknown value do nothing.
            switch (result != null ? result : "") {
                case "success":
                    showSuccessDialog();

                    String scopes = data.getQueryParameter("scopes");

                    // Scopes are comma separated: "activity,sleep" logs two scope events, then one
                    // allow event. The allow event is tracked only when scopes are present.
                    if (!TextUtils.isEmpty(scopes)) {
                        Arrays.stream(splitScopes(scopes))
                                .forEach(this::logScopeSelected);

                        analyticsTracker.trackEvent(ConnectionsEvent.AllowFitbitOauthEvent.INSTANCE);
                    }
                    break;

                case "failed":
                    analyticsTracker.trackEvent(ConnectionsEvent.DenyFitbitOauthEvent.INSTANCE);
                    break;

                case "duplicate":
                    showDuplicateDialog();
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Shows the cached offices at once, before any network request returns.
        refreshOfficeList();

        binding.enableSwitch.setChecked(fitbitPreferences.getValue());
        // The is_junit extra skips all network loading. checkConnectivity already shows an error
        // when offline, so no load starts. The load action is tracked in every case.
        if (!isJunit && checkConnectivity()) {
            if (accountStore.isFitbitEnabled()) {
                fetchFitbitStatus();
            } else {
                loadOffices();
            }
        }

        analyticsTracker.trackAction(AnalyticsCategory.CATEGORY_CLINIC_CODE,
                AnalyticsAction.ACTION_LOAD_OFFICE_LIST);
    }

    @Override
    public void onCallPlaced() {
        analyticsTracker.trackEvent(ConnectionsEvent.CallClinicEvent.INSTANCE);
    }

    @Override
    public void onNetworkUnavailable() {
        analyticsTracker.trackEvent(ErrorEvent.InternetConnectionError.INSTANCE);
    }

    @NotNull
    public static Intent newIntent(Context context, boolean isJunit) {
        Intent intent = new Intent(context, ConnectionsActivity.class);
        intent.putExtra("is_junit", isJunit);
        return intent;
    }

    public static void start(Context context) {
        context.startActivity(newIntent(context, false));
    }

    //region Actions
    public void onFitbitSwitchToggled() {
        if (checkConnectivity()) {
            if (!fitbitPreferences.getValue()) {
                analyticsTracker.trackEvent(ConnectionsEvent.EnableFitbitOnEvent.INSTANCE);
                showDisconnectDialog(true);
            } else {
                analyticsTracker.trackEvent(ConnectionsEvent.EnableFitbitOffEvent.INSTANCE);
                showFitbitConnectDialog();
            }
        } else {
            setFitbitSwitch(fitbitPreferences.getValue());
            showConnectivityError(true);
        }
    }

    /**
     * Acts only when the stored preference is true, in which case it requests a login URL and
     * opens the authorization page.
     */
    public void onFitbitConnectToggled() {
        if (checkConnectivity()) {
            if (fitbitPreferences.getValue()) {
                disconnectFitbit();
            }
        } else {
            showConnectivityError(true);
        }
    }

    protected void openAddOffice() {
        // At most 20 offices can be listed.
        if (clinicAdapter.getItemCount() >= 20) {
            showOfficeLimitDialog();

            analyticsTracker.trackAction(AnalyticsCategory.CATEGORY_CLINIC_CODE,
                    AnalyticsAction.ACTION_LIMIT_REACHED);
        } else if (checkConnectivity()) {

            // Goes to the NHI share screen only for France, a started feature-flag client, the NHI
            // flow enabled and a stored NHI status whose id is empty.
            if (accountStore.getUserCountry().equals("FR") && userSessionManager.isInitialized() && accountStore.isNhiFlowEnabled() && hasNoSavedOffices()) {
                startActivity(NHIShareDataWithCareTeamActivity.createIntent(this, ScreenType.SCREEN_TYPE_CONNECTION));
            } else {
                AddAnOfficeActivity.start(this);
            }
        }
    }

    private void openActivationCodeScreen() {
        activationLauncher.launch(EnterActivationCodeActivity.newIntent(this));
    }

    private void onActivationButtonClicked(View view) {
        openActivationCodeScreen();
    }

    //region utils
    private void resetLoadingIfPending() {
        // Safe to call repeatedly; only the first call after showLoading dismisses the dialog.
        if (loadingDialogShown) {
            dismissLoginDialog();
            loadingDialogShown = false;
        }
    }

    private void showLoading() {
        if (!loadingDialogShown) {
            showLoadingDialog();
            loadingDialogShown = true;
        }
    }
    //endregion

    // region Fitbit

    private void fetchFitbitStatus() {
        // On a NOT_FOUND error the switch and preference are forced false, and the status text is
        // disabled because it reads the now-false preference. Other errors restore the switch from
        // the preference without writing it. Offices are loaded after either outcome, so the
        // loader is dismissed and then shown again by loadOffices.
        showLoading();
        fitbitService.requestVerifyFitbitConnectivity(new DataCallback<SuccessEnvelope>() {
            @Override
            public void onError(String error) {
                super.onError(error);

                ConnectionsActivity.this.resetLoadingIfPending();

                if (error != null && error.equals(StatusCode.NOT_FOUND.name())) {
                    ConnectionsActivity.this.setFitbitSwitch(false);
                    setConnectButtonEnabled(fitbitPreferences.getValue());
                } else {
                    ConnectionsActivity.this.binding.enableSwitch.setChecked(fitbitPreferences.getValue());
                }
                loadOffices();
            }

            @Override
            public void onData(SuccessEnvelope data) {
                super.onData(data);

                // A null response counts as not connected; the status text becomes clickable
                // whenever verification returned data.
                ConnectionsActivity.this.setFitbitSwitch(data.getResponse() != null && data.getResponse().isFitbitConnected());
                loadOffices();
                setConnectButtonEnabled(true);
            }
        });
    }

    /**
     * OK sends the revoke request through checkFitbitStatus, while Cancel undoes the switch's
     * visual flip by reapplying the stored value. The dialog cannot be cancelled, so one of the
     * two buttons must be chosen.
     */
    private void showFitbitConnectDialog() {
        DialogUtils.showAlertWithListeners(this, -1,
                R.string.fitbit_connect_warning_description,
                R.string.ok,
                R.string.cancel_button, new DialogUtils.ButtonCallbacks() {
                    @Override
                    public void onNegative() {
                        super.onNegative();
                        setFitbitSwitch(fitbitPreferences.getValue());
                    }

                    @Override
                    public void onPositive() {
                        super.onPositive();
                        checkFitbitStatus();
                    }
                }).setCancelable(false);
    }


    private String[] splitScopes(String nextScopes) {
        // Plain split with no trimming: "a, b" yields "a" and " b", and trailing empty pieces such
        // as in "a," are dropped by String.split.
        return nextScopes.split(",");
    }
    // endregion

    //region office list
    private void loadOffices() {
        showLoading();

        // The add button stays unclickable until onOfficesLoaded or onOfficesLoadFailed re-enables
        // it, which blocks adding while the list is replaced.
        binding.primaryButton.setClickable(false);

        loadingOffices = true;
        officeService.listClinics2().done(this::onOfficesLoaded).fail(this::onOfficesLoadFailed);
    }
    //endregion

    //region Activation

    private void showDisconnectDialog(boolean disconnect) {
        // Only the OK callback acts; with disconnect true it requests the login URL. The dialog
        // cannot be dismissed by back or outside touches.
        Dialog dialog = DialogUtils.showAlertWithListeners(this, -1,
                R.string.fitbit_disconnect_warning_description,
                R.string.ok,
                -1, new DialogUtils.ButtonCallbacks() {
                    @Override
                    public void onPositive() {
                        if (disconnect) disconnectFitbit();
                    }
                });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void onActivationResult(ActivityResult result) {
        // Non-OK results are ignored. When the result asks for a refresh, the patient association
        // is updated first and the list is reloaded afterwards.
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null && EnterActivationCodeActivity.isRefreshRequired(data)) {
                onActivationCodeValidated();
            } else {
                checkConnectivityAndLoad();
            }
        }
    }
    // endregion

    //region view setup
    @SuppressLint("NotifyDataSetChanged")
    private synchronized void refreshOfficeList() {
        boolean isReminderEligible = AppUtils2.isReminderEligible(accountStore, userProfileStore);
        binding.headerLayout.setVisibility(isReminderEligible ? View.VISIBLE : View.GONE);
        binding.tertiaryButton.setVisibility(!isReminderEligible ? View.VISIBLE : View.GONE);

        List<ClinicRequest> items = officeItemStore.getAll();

        List<ClinicListResponse.Clinic> officeItems = new ArrayList<>();

        String phoneCode = getCurrentOfficeCode();
        for (ClinicRequest item : items) {
            // Drops the stored request whose clinic id equals the contact phone; when that phone
            // is null, equals is false for every item and nothing is dropped.
            if (!item.getClinicId().equals(phoneCode)) officeItems.add(item.toResponse());
        }

        officeItems.sort(clinicNameComparator);

        clinicAdapter.setClinics(officeItems);
        // The whole list is replaced, so a full data-set change is signalled instead of per-item
        // updates.
        clinicAdapter.notifyDataSetChanged();
    }

    //endregion

    //region dialogs
    private void showDuplicateDialog() {
        // Shown when onNewIntent receives result=duplicate; it can only be closed with OK.
        Dialog dialog = DialogUtils.showAlertWithTitleAndButtons(this, R.string.fitbit_pairing_failed_title, R.string.fitbit_pairing_failed_description_duplicate,
                R.string.ok, -1);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void startChatOrWarn() {
        // Opens chat only when the network is available; otherwise it tracks an internet error and
        // shows the no-connectivity alert.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ChatActivity.launch(this);
        } else {
            analyticsTracker.trackEvent(ErrorEvent.InternetConnectionError.INSTANCE);
            DialogUtils.showAlertWithTitleAndButtons(this, R.string.error_occurred, R.string.no_connectivity_message, R.string.ok, -1);
        }
    }

    private void showSuccessDialog() {
        Dialog dialog = DialogUtils.showAlertWithTitleAndButtons(this, -1, R.string.fitbit_pairing_success_description,
                R.string.ok, -1);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    private void showFitbitFailedDialog() {
        DialogUtils.showAlertWithTitleAndButtons(this, R.string.error_occurred, R.string.verify_fitbit_error_description,
                R.string.ok, -1);
    }
    //endregion

    //region setup
    private void setupViews() {
        setupToolbar(binding.panel.toolbar);
        binding.panel.toolbarTitle.setText(R.string.title_connections);

        // The Fitbit flag controls both the right and footer sections; chat and clinic-code flags
        // each control one section.
        binding.rightLayout.setVisibility(accountStore.isFitbitEnabled() ? View.VISIBLE : View.GONE);
        binding.leftLayout.setVisibility(accountStore.isPubnubChatEnabled() ? View.VISIBLE : View.GONE);
        binding.contentLayout.setVisibility(accountStore.isClinicCodeEnabled() ? View.VISIBLE : View.GONE);
        binding.footerLayout.setVisibility(accountStore.isFitbitEnabled() ? View.VISIBLE : View.GONE);

        binding.secondaryButton.setOnClickListener(this::onChatButtonClicked);
        binding.tertiaryButton.setOnClickListener(this::onActivationButtonClicked);

        // The status text starts clickable only if Fitbit was stored as enabled; later
        // verification may change this.
        setConnectButtonEnabled(fitbitPreferences.getValue());

        binding.itemList.setLayoutManager(new LinearLayoutManager(this));
        clinicAdapter = ClinicListAdapter.builder()
                .setContext(this)
                .setListener(officeClickListener)
                .setDataSource(userSessionManager)
                .setSettings(accountStore)
                .setSession(new Gson().fromJson(officeJsonStore.getJson(), NhiStatusEnvelope.NhiStatus.class))
                .build();

        binding.itemList.setAdapter(clinicAdapter);

        binding.enableSwitch.setOnClickListener(this::onFitbitSwitchClicked);
        binding.primaryButton.setOnClickListener(this::onAddOfficeClicked);
        binding.statusText.setOnClickListener(this::onFitbitConnectClicked);
    }


    private void onChatButtonClicked(View view) {
        startChatOrWarn();
    }

    private void onFitbitSwitchClicked(View view) {
        onFitbitSwitchToggled();
    }

    private void onAddOfficeClicked(View view) {
        openAddOffice();
    }

    private void onFitbitConnectClicked(View view) {
        onFitbitConnectToggled();
    }

    //endregion

    //region view update
    private void setFitbitSwitch(boolean value) {
        fitbitPreferences.setValue(value);
        binding.enableSwitch.setChecked(value);
        officeListTracker.clearAll();
    }

    /**
     * The enabled state sets only the text colour and clickability; the disabled state applies a
     * whole disabled text style.
     */
    private void setConnectButtonEnabled(boolean isFitbitStatusVerified) {
        if (isFitbitStatusVerified) {
            binding.statusText.setTextColor(getColor(R.color.continuous_blue));
            binding.statusText.setClickable(true);
        } else {
            binding.statusText.setTextAppearance(this, R.style.SmallBodyTextViewDisableStyle);
            binding.statusText.setClickable(false);
        }
    }

    //endregion

    //region utils
    private boolean hasNoSavedOffices() {
        Gson gson = new Gson();

        String json = officeJsonStore.getJson();

        // Check if string can be deserialize to pojo class
        NhiStatusEnvelope.NhiStatus nhi = gson.fromJson(json, NhiStatusEnvelope.NhiStatus.class);
        return nhi != null && nhi.getNhiId().isEmpty();
    }

    /**
     * Returns the phone from the user's contact preferences, or null if there are none.
     */
    private String getCurrentOfficeCode() {
        if (userProfileStore.getContactPreferences() != null) {
            // Contact preferences are read twice, and requireNonNull throws if the second read
            // returns null.
            return Objects.requireNonNull(userProfileStore.getContactPreferences()).getPhone();
        }
        return null;
    }

    /**
     * Has side effects: when offline it shows the connectivity error and tracks an internet error.
     * Callers only decide what else to do.
     */
    private boolean checkConnectivity() {
        boolean hasConnectivity = NetworkUtils.isNetworkAvailable(this);

        if (!hasConnectivity) {
            showConnectivityError(true);
            analyticsTracker.trackEvent(ErrorEvent.InternetConnectionError.INSTANCE);
        }

        return hasConnectivity;
    }

    private void checkConnectivityAndLoad() {
        // When chat is not yet enabled, PubNub is initialized first and the list is refreshed from
        // its completion callback; otherwise it refreshes right away.
        if (!PubNubService.Companion.isChatEnabled()) {
            connectivityHelper.initializePubNub(this::onConnectivityRestored);
        } else {
            refreshOfficeList();
        }
    }

    /**
     * Callback passed to initializePubNub; it refreshes the list from the stored requests.
     */
    private Unit onConnectivityRestored() {
        refreshOfficeList();
        return null;
    }

    private void logScopeSelected(String scope) {
        analyticsTracker.trackEvent(
                AnalyticsCategory.CATEGORY_FITBIT,
                AnalyticsAction.ACTION_ATTRIBUTE_SELECTED,
                scope);
    }

    /**
     * Replaces rather than merges: an empty server list leaves the store empty. The trackLogout
     * call follows every replacement.
     */
    private void refreshOffices(List<ClinicListResponse.Clinic> officeResponses) {
        officeItemStore.deleteAll();

        List<ClinicRequest> items = new ArrayList<>();
        for (ClinicListResponse.Clinic response : officeResponses) {
            items.add(ClinicRequest.fromResponse(response));
        }
        officeItemStore.saveAll(items);

        officeListTracker.trackLogout();
    }
    //endregion

    //region requests
    private void onOfficesLoaded(List<ClinicListResponse.Clinic> offices) {
        // The order matters: persist the server list, rebuild the view from the store, then
        // dismiss the loader and re-enable adding.
        loadingOffices = false;
        refreshOffices(offices);
        refreshOfficeList();
        resetLoadingIfPending();

        binding.primaryButton.setClickable(true);
    }

    private void onOfficesLoadFailed(Throwable throwable) {
        loadingOffices = false;
        resetLoadingIfPending();
        binding.primaryButton.setClickable(true);
        // A NoConnectivityException selects the no-connectivity message and any other failure the
        // loading-failed message; both are tracked as an internet error.
        boolean noConnectivity = throwable instanceof NoConnectivityException;

        showConnectivityError(noConnectivity);
        analyticsTracker.trackEvent(ErrorEvent.InternetConnectionError.INSTANCE);
    }

    //activations
    private void onActivationCodeValidated() {
        // Only the data callback is handled; once the association update returns data, the list is
        // reloaded.
        activationValidator.updateAsync(new DataCallback<Boolean>() {
            @Override
            public void onData(Boolean data) {
                checkConnectivityAndLoad();
            }
        });
    }

    private void showClinicAddError(ClinicAddException error) {
        // Error code -4 gives the alert the error title and a start-chat label; other codes get no
        // title and an OK label. The positive button always reloads offices through
        // ReloadOfficesCallback.
        boolean showChatButton = error.getErrorCode() == -4;

        DialogUtils.buildAndShowAlert(
                this,
                showChatButton ? R.string.error_occurred : 0,
                error.getLocalizedMessage(),
                showChatButton ? R.string.start_chat : R.string.ok,
                -1,
                new ReloadOfficesCallback(this),
                true
        );
    }

    private void onOfficeAdded(Boolean response) {
        // Runs after a successful deleteClinic2; the Boolean is ignored and the full list is
        // reloaded from the server.
        loadOffices();
    }

    @Override
    public void onRequestIdSelected(String requestId) {
        // The delete is refused while a load is in flight, because the load would replace the
        // stored list underneath it.
        if (!loadingOffices) {
            officeService.deleteClinic2(requestId).done(this::onOfficeAdded).fail(this::showClinicAddError);
        } else {
            showGenericErrorDialog();
        }
    }

    private void checkFitbitStatus() {
        // Sends a revoke request. A NOT_FOUND error is handled like success: the preference goes
        // false, the status text is disabled and a disable action is tracked. Other errors show
        // the failure dialog and reapply the stored value. Data with a null response only
        // dismisses the loader.
        showLoading();
        fitbitService.requestRevokeFitbitConnection(new DataCallback<SuccessEnvelope>() {
            @Override
            public void onError(String error) {
                ConnectionsActivity.this.resetLoadingIfPending();

                if (error != null && error.equals(StatusCode.NOT_FOUND.name())) {
                    ConnectionsActivity.this.setFitbitSwitch(false);
                    setConnectButtonEnabled(false);

                    analyticsTracker.trackAction(AnalyticsCategory.CATEGORY_FITBIT,
                            AnalyticsAction.ACTION_DISABLE);
                } else {
                    ConnectionsActivity.this.showFitbitFailedDialog();
                    ConnectionsActivity.this.setFitbitSwitch(fitbitPreferences.getValue());
                }
            }

            @Override
            public void onData(SuccessEnvelope data) {
                ConnectionsActivity.this.resetLoadingIfPending();

                if (data.getResponse() != null) {
                    ConnectionsActivity.this.setFitbitSwitch(false);
                    setConnectButtonEnabled(false);

                    analyticsTracker.trackAction(AnalyticsCategory.CATEGORY_FITBIT,
                            AnalyticsAction.ACTION_DISABLE);
                }
            }
        });
    }

    private void disconnectFitbit() {
        showLoading();
        // Requests a login URL. On error the switch is reset visually from the stored preference
        // without writing it. On data with a URL, the authorization page is opened; a null URL
        // only dismisses the loader.
        fitbitService.requestFitbitLoginUrl(new DataCallback<StringEnvelope>() {
            @Override
            public void onError(String error) {
                ConnectionsActivity.this.resetLoadingIfPending();

                ConnectionsActivity.this.showFitbitFailedDialog();
                ConnectionsActivity.this.binding.enableSwitch.setChecked(fitbitPreferences.getValue());
            }

            @Override
            public void onData(StringEnvelope data) {
                ConnectionsActivity.this.resetLoadingIfPending();

                if (data.getResponse() != null) {
                    analyticsTracker.trackEvent(ConnectionsScreen.FitbitAuthLoginScreen.INSTANCE);
                    fitbitService.openAuthorizationPage(ConnectionsActivity.this,
                            Uri.parse(data.getResponse()));
                }
            }
        });
    }

    // endregion

    static class ReloadOfficesCallback extends DialogUtils.ButtonCallbacks {

        final ConnectionsActivity activity;

        ReloadOfficesCallback(ConnectionsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPositive() {
            activity.loadOffices();
        }
    }

}
