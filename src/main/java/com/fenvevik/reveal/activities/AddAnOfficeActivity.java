/*
 * Drives a clinic-code search screen through a four-value searchMode that both updateSearchState
 * and onResume read. CodeEntryController reports a completed code through onCompletionChanged,
 * which shows the search action. It also calls searchOffice and onEditRequested back. searchOffice
 * checks the local RequestStore first and queries OfficeService only when there is no local match.
 * A remote hit stores selectedOffice and shows state 1, where the continue button hands that
 * office and the profile to LegalNoticeActivity.
 */
package com.fenvevik.reveal.activities;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import com.fenvevik.reveal.analytics.AnalyticsValue;
import app.analytics.events.ConnectionsScreen;
import app.analytics.events.ErrorEvent;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;
import com.fenvevik.reveal.analytics.AnalyticsEvent;
import com.fenvevik.reveal.analytics.AnalyticsKey;
import app.clinicdata.RequestStore;
import app.clinicdata.UserProfileStore;
import app.databinding.SummaryBinding;
import org.jdeferred.FailCallback;
import org.jdeferred.DoneCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.ClinicRequest;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.manager.CodeEntryController;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.OfficeService;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.SpannableUtils;

import javax.inject.Inject;

/**
 * Lets the user enter an office clinic code, looks the office up through OfficeService
 * and continues to the legal notice once an office was found.
 */
public class AddAnOfficeActivity extends SyncBaseActivity implements CodeEntryController.CodeEntryListener {

    private SummaryBinding binding;
    private CodeEntryController officeSearchHelper;
    /**
     * Holds the current state, 0 to 3. It starts at 0 from the constructor, so onCreate first
     * shows the code-entry state and onResume shows the keyboard.
     */
    private int searchMode;
    /**
     * Assigned only by a successful remote search. The continue button that reads it is visible
     * only in state 1, which that same search sets.
     */
    private ClinicRequest selectedOffice;
    /**
     * Stays null until onCreateOptionsMenu runs. setSearchMenuVisible does nothing while it is
     * null.
     */
    private MenuItem searchMenuItem;
    private UserProfile profile;

    @Inject
    AuthenticationService authenticationService;

    @Inject
    OfficeService officeService;

    public AddAnOfficeActivity() {
        searchMenuItem = null;
        officeSearchHelper = null;
        selectedOffice = null;
        searchMode = 0;
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbarWithTitle.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // The default action bar title is turned off, so this custom title view is the only title
        // shown.
        binding.toolbarWithTitle.toolbarTitle.setText(R.string.title_add_office);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.labelText.getWindowToken(), 0);
    }

    private void setSearchMenuVisible(boolean visible) {
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(visible);
        }
    }

    private SpannableString buildOfficeSubtitle(String name, String address) {
        // Only the name is bolded, from index 0 to name.length(). With name "Clinic" and second
        // part "555", the text is "Clinic\n555" with characters 0 to 6 bold. The caller passes the
        // formatted phone as the second part.
        return SpannableUtils.makeBoldText(name + "\n" + address, 0, name.length());
    }

    private void onContinueClicked(View view) {
        openLegalNotice();
    }

    private void onReenterClicked(View view) {
        reenterClinicCode();
    }

    /**
     * Applies the label color and the visibility of each part of the screen.
     */
    private void applyViewState(@ColorRes int textColorId, int unitVisibility, int labelVisibility,
                                int valueVisibility, int clinicCodeVisibility) {

        binding.unitText.setVisibility(unitVisibility);
        binding.labelText.setTextColor(ContextCompat.getColor(this, textColorId));
        binding.labelText.setVisibility(labelVisibility);
        binding.valueText.setVisibility(valueVisibility);
        // The continue button shares the value text's visibility, so it appears only when an
        // office is shown. The re-enter link follows clinicCodeVisibility.
        binding.actionButton.setVisibility(valueVisibility);
        binding.noteText.setVisibility(clinicCodeVisibility);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AddAnOfficeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    // searchState: 0 = entering a code, 1 = office found, 2 = office not found, 3 = office already known
    private void updateSearchState(int searchState, ClinicRequest... offices) {

        // Every part starts hidden with cobalt-blue label text, and each case opens only what it
        // needs. The default case covers state 0 and any unlisted value, and shows only the unit
        // text and the search action.
        int unitVisibility = View.GONE;
        int labelVisibility = View.GONE;
        int valueVisibility = View.GONE;
        int clinicCodeVisibility = View.GONE;
        int colorId = R.color.cobalt_blue;
        // searchMode is recorded before the switch, so onResume later picks the keyboard mode for
        // this state.
        searchMode = searchState;

        switch (searchState) {
            case 1: {
                // The found state puts the code entry into edit mode and shows the label, the
                // office, the continue button and the re-enter link. The unit text becomes
                // INVISIBLE rather than GONE, so it keeps its space.
                officeSearchHelper.enterEditMode();
                binding.labelText.setText(R.string.message_add_an_office_existing);
                setSearchMenuVisible(false);

                if (offices.length > 0) {
                    binding.valueText.setText(buildOfficeSubtitle(offices[0].getName(), offices[0].getPhoneFormatted()));
                    // The clinic-code analytics event is logged only when the office has a
                    // non-empty code. The "from" parameter is the ACTION_FALSE value.
                    if (offices[0].getClinicCode() != null && offices[0].getClinicCode().length() > 0) {
                        dataRepository.logEventWithParams(AnalyticsEvent.CLINIC_CODE, dataRepository.newParams().put(AnalyticsKey.CLINIC_CODE_VALUE, offices[0].getClinicCode()).put(AnalyticsKey.CLINIC_CODE_FROM, AnalyticsValue.ACTION_FALSE.getValue()).build());
                    }
                }

                colorId = R.color.text_blue;
                valueVisibility = View.VISIBLE;
                labelVisibility = View.VISIBLE;
                clinicCodeVisibility = View.VISIBLE;
                unitVisibility = View.INVISIBLE;

                analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_CLINIC_CODE, AnalyticsAction.ACTION_OFFICE_SEARCH, UiLabel.LABEL_FOUND);
                break;
            }

            case 3: {
                officeSearchHelper.reset();
                // A link status code of 1 shows "connection already exists". Any other code, or no
                // office passed, shows "no connections found".
                binding.labelText.setText(offices.length > 0 && offices[0].getPatientLinkStatusCode() == 1 ? R.string.message_connection_already_exists : R.string.message_no_connections_found);
                setSearchMenuVisible(false);
                labelVisibility = View.VISIBLE;
                unitVisibility = View.VISIBLE;
                clinicCodeVisibility = View.VISIBLE;

                analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_CLINIC_CODE, AnalyticsAction.ACTION_OFFICE_SEARCH, UiLabel.LABEL_EXISTING);

                break;
            }

            case 2: {
                // States 2 and 3 reset the code entry and hide the search action. The label keeps
                // the cobalt-blue default color.
                officeSearchHelper.reset();
                binding.labelText.setText(R.string.message_office_not_found);
                setSearchMenuVisible(false);
                labelVisibility = View.VISIBLE;
                unitVisibility = View.VISIBLE;
                clinicCodeVisibility = View.VISIBLE;

                analyticsTracker.trackEvent((AnalyticsCategory.CATEGORY_CLINIC_CODE), (AnalyticsAction.ACTION_OFFICE_SEARCH), (UiLabel.LABEL_NOT_FOUND));

                break;
            }

            default: {
                unitVisibility = View.VISIBLE;
                // During onCreate the menu does not exist yet, so this does nothing.
                // onCreateOptionsMenu then starts the item hidden until onCompletionChanged
                // reports a complete code.
                setSearchMenuVisible(true);
                break;
            }
        }

        applyViewState(colorId, unitVisibility, labelVisibility, valueVisibility, clinicCodeVisibility);
    }

    protected void openLegalNotice() {
        LegalNoticeActivity.launch(this, selectedOffice, profile);
        // Finishes this screen, so going back from the legal notice does not return to the search.
        finish();
    }

    protected void reenterClinicCode() {
        // Restores the entry layout first, then clears the typed code.
        updateSearchState(0);
        officeSearchHelper.reset();

        analyticsTracker.trackEvent((AnalyticsCategory.CATEGORY_UI_ACTION), (AnalyticsAction.ACTION_BUTTON_CLICK), (UiLabel.LABEL_OFFICE_REENTER_CODE_BUTTON));
    }

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        return ConnectionsScreen.AddClinicConnectionScreen.INSTANCE;
    }

    @Override
    public void onEditRequested() {
        updateSearchState(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SummaryBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Injection runs before any use of officeService in searchOffice.
        getStartupComponent().injectAddAnOfficeActivity(this);
        setupToolbar();

        officeSearchHelper = new CodeEntryController(this, binding.toolbarInclude.getRoot(), this);
        officeSearchHelper.setTracker(analyticsTracker);

        binding.unitText.setText(String.format("%s %s", getString(R.string.message_connect_to_office), getString(R.string.message_office)));

        // searchMode is still 0 from the constructor at this point, so this shows the entry state.
        updateSearchState(searchMode);

        binding.actionButton.setActivated(true);

        // The profile is read once at creation and is later passed to LegalNoticeActivity.
        profile = new UserProfileStore(this).getProfile();
        binding.actionButton.setOnClickListener(this::onContinueClicked);
        binding.noteText.setOnClickListener(this::onReenterClicked);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_office_search, menu);
        AppUtils2.setMenuItemColor(this, menu.findItem(R.id.action_search), R.color.white);
        searchMenuItem = menu.findItem(R.id.action_search);
        searchMenuItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The item is matched by the id of the stored search item. The call still falls through to
        // super afterwards.
        if (id == searchMenuItem.getItemId()) {

            analyticsTracker.trackEvent((AnalyticsCategory.CATEGORY_UI_ACTION), (AnalyticsAction.ACTION_BUTTON_CLICK), (UiLabel.LABEL_OFFICE_SEARCH_BUTTON));
            searchOffice();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The soft keyboard is requested only while a code is being entered. Every result state
        // hides it.
        if (searchMode == 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            hideKeyboard();
        }
    }

    @Override
    public void searchOffice() {

        final String clinicCode = officeSearchHelper.getCode();

        // Codes that are not exactly six characters are ignored with no state change. For example,
        // "12345" returns here.
        if (clinicCode.length() != 6)
            return;

        hideKeyboard();

        final RequestStore requestStore = new RequestStore(this);
        // A local match skips the network and shows state 3. Only codes that are not stored
        // locally are searched remotely.
        ClinicRequest existingClinic = requestStore.findByClinicCode(clinicCode);

        if (existingClinic == null) {

            // The dialog opens before the request, and each callback path closes it with
            // dismissLoginDialog. The local-match path also calls dismiss, although it opened no
            // dialog.
            showSyncDialog();
            officeService.searchService(clinicCode).done(new DoneCallback<ClinicRequest>() {
                @Override
                public void onDone(final ClinicRequest clinic) {

                    // The callbacks can arrive after the screen has started finishing. They return
                    // early so no UI is touched.
                    if (isFinishing())
                        return;

                    selectedOffice = clinic;

                    dismissLoginDialog();
                    updateSearchState(1, clinic);
                }
            }).fail(new FailCallback<Throwable>() {
                @Override
                public void onFail(Throwable result) {

                    if (isFinishing())
                        return;

                    // A connectivity failure shows an alert and leaves the state unchanged, so the
                    // user can retry. Any other failure shows the not-found state.
                    if (result instanceof NoConnectivityException) {
                        dismissLoginDialog();
                        DialogUtils.showSafeAlert(AddAnOfficeActivity.this, result.getMessage());
                        analyticsTracker.track(ErrorEvent.InternetConnectionError.INSTANCE);
                        return;
                    }

                    dismissLoginDialog();
                    updateSearchState(2);
                }
            });
        } else {

            dismissLoginDialog();
            updateSearchState(3, existingClinic);
        }
    }

    @Override
    public void onCompletionChanged(boolean complete) {
        // A complete code shows the search action, and an incomplete one hides it.
        searchMenuItem.setVisible(complete);
    }
}
