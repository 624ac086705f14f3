/*
 * Lets the user delete the account after filling two text fields and ticking two checkboxes.
 * updateSubmitState enables the action button only when all four are filled, and a tap runs
 * deleteAccount, which checks the network, shows a loading dialog and picks a path by role:
 * guardians go through guardianLoginService.deleteGuardianAccount, other roles through
 * authService.logIn. Success on either path shows a confirmation dialog that cannot be cancelled;
 * its positive button clears app data, or resets the session when clearing returns false. Failures
 * call dismissLoginDialog and show an error dialog chosen from the error text.
 */
package com.fenvevik.reveal.activities;

import app.databinding.DeleteAccountBinding;

import androidx.core.content.res.ResourcesCompat;

import app.model.CareRole;
import app.model.DataCallback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;

import app.analytics.events.ErrorEvent;
import app.analytics.events.MyAccountEvent;
import app.analytics.events.MyAccountScreen;
import app.analytics.events.TrackableEvent;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.exceptions.NetworkException;
import com.fenvevik.reveal.models.networking.GuardianLoginResponse;
import com.fenvevik.reveal.services.GuardianLoginService;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.NetworkUtils;

import javax.inject.Inject;

public class DeleteAccountActivity extends BaseActivity {

    @Inject
    GuardianLoginService guardianLoginService;

    private DeleteAccountBinding binding;

    /**
     * Skipped if the activity is already finishing; otherwise app data is cleared, and the session
     * is reset only when clearAppData returns false.
     */
    private final DialogUtils.ButtonCallbacks dialogCallback = new DialogUtils.ButtonCallbacks() {
        @Override
        public void onPositive() {
            if (!isFinishing()) {
                if (!(((OneTouchRevealApplication) getApplicationContext()).clearAppData())) {
                    authService.resetSession();
                }
            }
        }
    };

    /**
     * Shared by both text fields; every edit re-runs updateSubmitState, the same check the
     * checkboxes reach through onFieldsChanged.
     */
    private final TextWatcher fieldTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DeleteAccountBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Injection follows setContentView here; no injected field is used until a listener fires.
        getStartupComponent().injectDeleteAccountActivity(this);

        bindListeners();
        initToolbar();
    }

    private void initToolbar() {
        setSupportActionBar(binding.includedHeader.toolbar);

        final ActionBar s = getSupportActionBar();

        if (s != null) {
            s.setDisplayShowTitleEnabled(false);
            s.setDisplayHomeAsUpEnabled(true);
            s.setHomeAsUpIndicator(R.drawable.back_arrow);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, and the result of super is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }


    private void bindListeners() {
        binding.actionButton.setOnClickListener(this::onDeleteClick);
        binding.passwordInput.addTextChangedListener(fieldTextWatcher);
        binding.usernameInput.addTextChangedListener(fieldTextWatcher);
        binding.rememberCheckbox.setOnCheckedChangeListener(this::onFirstCheckChanged);
        binding.termsCheckbox.setOnCheckedChangeListener(this::onSecondCheckChanged);
        // The banner image toggles visibility on usernameInput, the field sent as the second
        // argument on both delete paths.
        binding.bannerImage.setOnClickListener(this::onTogglePasswordClick);
    }

    private void onFirstCheckChanged(CompoundButton buttonView, boolean isChecked) {
        onFieldsChanged();
    }

    private void onSecondCheckChanged(CompoundButton buttonView, boolean isChecked) {
        onFieldsChanged();
    }

    private void onTogglePasswordClick(View view) {
        AppUtils2.togglePasswordVisibility(binding.bannerImage, binding.usernameInput);
    }

    private void onDeleteClick(View view) {
        deleteAccount();
    }

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        return MyAccountScreen.DeleteAccountScreen.INSTANCE;
    }

    protected void onFieldsChanged() {
        updateSubmitState();
    }

    /**
     * TextUtils.isEmpty checks only length, so a field holding just spaces counts as filled.
     */
    private void updateSubmitState() {
        // check all fields has some value
        boolean enabled =
                !TextUtils.isEmpty(binding.passwordInput.getText()) &&
                        !TextUtils.isEmpty(binding.usernameInput.getText()) &&
                        binding.rememberCheckbox.isChecked() &&
                        binding.termsCheckbox.isChecked();

        binding.actionButton.setEnabled(enabled);
        binding.actionButton.setBackground(ResourcesCompat.getDrawable(getResources(),
                R.drawable.button_filled_grey, null));

    }

    /**
     * The warning title is used when the error text equals the login_fail_alt string; any other
     * text gets the delete title.
     */
    private void showErrorDialog(String error) {
        int title = R.string.delete_title;
        if (error.equals(getString(R.string.login_fail_alt))) {
            title = R.string.warning_dm_title_android;
        }
        DialogUtils.buildAndShowAlert(this, title, error, R.string.buttonBack, -1, null, false);
    }

    protected void deleteAccount() {

        hideKeyboard(binding.scrollView);

        // Offline, no request is made: a connection error event is tracked and an alert shown.
        if (NetworkUtils.isNetworkAvailable(this)) {
            analyticsTracker.trackAnalyticEvent(
                    MyAccountEvent.DeleteAccountTapEvent.INSTANCE);

            showLoadingDialog();

            // The role is read from roleStore and compared with the guardian type name; equals is
            // called on the constant, so a null stored role takes the other branch.
            if (CareRole.Guardian.getTypeName().equals(roleStore.get())) {

                // The passwordInput text is the first argument and the usernameInput text the
                // second, the same order as authService.logIn below.
                guardianLoginService.deleteGuardianAccount(binding.passwordInput.getText().toString(),
                        binding.usernameInput.getText().toString(),
                        new DataCallback<GuardianLoginResponse>() {
                            @Override
                            public void onData(GuardianLoginResponse type) {
                                super.onData(type);
                                showDeleteConfirmation();
                            }

                            @Override
                            public void onError(String error) {
                                super.onError(error);
                                dismissLoginDialog();
                                // A null error still calls dismissLoginDialog but tracks nothing
                                // and shows no dialog.
                                if (error != null) {
                                    analyticsTracker.trackAnalyticEvent(
                                            MyAccountEvent.DeleteAccountFailureEvent.INSTANCE);

                                    analyticsTracker.trackAnalyticEvent(
                                            MyAccountEvent.ErrorPopupDeleteAccountEvent.INSTANCE);

                                    showErrorDialog(error);
                                }
                            }
                        });

            } else {

                // For any non-guardian role the field values go to authService.logIn; its done
                // result leads straight to the success dialog and its fail result to
                // onDeleteFailed.
                authService.logIn(binding.passwordInput.getText().toString(),
                        binding.usernameInput.getText().toString())
                        .done(accepted -> onDeleteAccepted(accepted))
                        .fail(error -> onDeleteFailed(error));

            }

        } else {
            analyticsTracker.trackAnalyticEvent(ErrorEvent.InternetConnectionError.INSTANCE);
            DialogUtils.showSafeAlert(this, getString(R.string.dialog_internet_connection_failed));
        }
    }

    private void onDeleteAccepted(Boolean t) {
        showDeleteConfirmation();
    }

    /**
     * Tracks the same two failure events as the guardian path, then leaves the choice of dialog to
     * handleError.
     */
    private void onDeleteFailed(Throwable e) {
        dismissLoginDialog();
        analyticsTracker.trackAnalyticEvent(
                MyAccountEvent.DeleteAccountFailureEvent.INSTANCE);

        analyticsTracker.trackAnalyticEvent(
                MyAccountEvent.ErrorPopupDeleteAccountEvent.INSTANCE);

        handleError(e);
    }

    /**
     * The exception's own message is shown only for a NetworkException whose message is non-null
     * and differs from login_fail_alt; any other exception type, a null message or exactly that
     * text gets the fixed warning dialog with login_fail_alt.
     */
    private void handleError(Throwable error) {
        if (error instanceof NetworkException &&
                error.getMessage() != null && !error.getMessage().equals(getString(R.string.login_fail_alt))) {
            DialogUtils.showSafeAlert(this, ((NetworkException) error).getMessage());
        } else {

            DialogUtils.showAlertWithListener(this, R.string.warning_dm_title_android,
                    R.string.login_fail_alt, R.string.buttonBack, new DialogUtils.ButtonCallbacks() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            super.onClick(dialog, which);
                        }
                    });
        }
    }

    /**
     * Success path for both roles: the success event is tracked, dismissLoginDialog is called, and
     * the dialog is made non-cancelable so back and outside taps cannot dismiss it.
     */
    private void showDeleteConfirmation() {
        analyticsTracker.trackAnalyticEvent(
                MyAccountEvent.DeleteAccountSuccessEvent.INSTANCE);

        dismissLoginDialog();
        DialogUtils.showAlertWithListener(this, 2132017376,
                R.string.delete_success, R.string.buttonBack, dialogCallback).setCancelable(false);
    }
}
