/*
 * Edit screen for the locally stored user profile: loadProfile copies the stored profile into the
 * form fields, the field views call back into validate, and the menu's save item runs
 * onSaveOrBack. A save is skipped and the activity finished when nothing differs from the profile
 * snapshot taken in onViewCreated. Otherwise the fields are validated and the form is sent either
 * through the profile-update service (guardians with the emancipation flag on) or through the
 * authentication service. On success the form is written over the snapshot, saved locally and the
 * screen closed. The birth date lives in dateOfBirth, which it shares with DateSelectionListener,
 * and it is stored in the profile's region string.
 */
package com.fenvevik.reveal.fragments;

import org.jdeferred.FailCallback;
import org.jdeferred.DoneCallback;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.ErrorEvent;
import app.analytics.events.MyAccountEvent;
import app.analytics.events.MyAccountScreen;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;
import app.clinicdata.UserProfileStore;
import app.databinding.EditDetailsBinding;
import app.model.CareRole;
import app.model.DataCallback;
import androidx.core.content.res.ResourcesCompat;
import logging.Logger;
import app.content.DeviceStatus;

import preferences.StringPreference;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.UserProfile;
import com.fenvevik.reveal.exceptions.NetworkException;
import com.fenvevik.reveal.exceptions.NoConnectivityException;
import com.fenvevik.reveal.manager.CountryLanguageManager;
import com.fenvevik.reveal.models.State;
import com.fenvevik.reveal.models.networking.UpdateProfileResponse;
import com.fenvevik.reveal.models.networking.UserProfileUpdateRequest;
import com.fenvevik.reveal.services.AuthenticationService;
import com.fenvevik.reveal.services.BirthDateResolver;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.services.UpdateUserProfileService;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.utils.InputValidator;
import com.fenvevik.reveal.utils.NetworkUtils;
import com.fenvevik.reveal.utils.SecurePreferences;
import com.fenvevik.reveal.views.EditDetailView;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class EditUserDetailsFragment extends BaseFragment implements EditDetailView.ValidationListener {
    /**
     * Set in onCreateView and nulled in onDestroyView, so it can only be used between those two
     * callbacks.
     */
    private EditDetailsBinding binding;
    /**
     * Snapshot read from UserProfileStore in onViewCreated; hasChanges compares the form against
     * it, and persistProfile overwrites it with the form after a successful save.
     */
    private UserProfile profile;
    /**
     * Chosen birth date. Because setRetainInstance(true) keeps this instance when the view is
     * recreated, loadProfile keeps a non-null value here instead of reparsing the stored one, so
     * an unsaved pick survives.
     */
    private LocalDate dateOfBirth;

    /**
     * State chosen in the picker or matched from the profile's nickname; null means none, which
     * applyFormToProfile stores as an empty nickname.
     */
    private State selectedState;
    @Inject
    public StringPreference userRole;
    @Inject
    BirthDateResolver ageValidator;
    @Inject
    SecurePreferences preferences;
    @Inject
    UpdateUserProfileService userProfileService;
    @Inject
    AuthenticationService authenticationService;
    @Inject
    RemoteConfigService configService;
    @Inject
    AnalyticsTracker analyticsTracker;

    /**
     * Package-level accessors that let DateSelectionListener reach these private fields.
     */
    static EditDetailsBinding getBinding(EditUserDetailsFragment fragment) {
        return fragment.binding;
    }

    static LocalDate getDateOfBirth(EditUserDetailsFragment fragment) {
        return fragment.dateOfBirth;
    }

    static void setDateOfBirth(EditUserDetailsFragment fragment, LocalDate date) {
        fragment.dateOfBirth = date;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EditDetailsBinding.inflate(LayoutInflater.from(getContext()));
        // Retaining the instance keeps dateOfBirth and selectedState across recreation; the
        // binding is still rebuilt for each new view.
        setRetainInstance(true);
        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before setupValidationListeners and loadProfile, because both read
        // configService.
        getAppComponent().injectEditUserDetailsFragment(this);

        // Bind validation listeners to view elements
        setupValidationListeners();

        // This copy is the baseline for hasChanges; loadProfile reads its own copy for display.
        profile = new UserProfileStore(getContext()).getProfile();
        loadProfile();

        // For Japan the fields are re-chained into a different vertical order.
        if (configService.getUserCountry().equals("JP")) {
            layoutFieldsForJapan();
        }

        setupMenu();
    }

    @Override
    public TrackableEvent getTrackingScreen() {
        return MyAccountScreen.MyAccountEditDetailsScreen.INSTANCE;
    }

    /**
     * A null selection leaves both the previous state and the field text unchanged.
     */
    private void onStateSelected(State state) {
        if (state != null) {
            selectedState = state;
            binding.detailSixteen.setValue(state.toString());
        }
    }

    private void loadProfile() {
        UserProfile userProfile = new UserProfileStore(getContext()).getProfile();
        if (userProfile != null) {
            binding.detailNine.setValue(userProfile.getMiddleName());
            binding.detailTen.setValue(userProfile.getFirstName());
            binding.detailEleven.setValue(userProfile.getLastName());
            binding.detailThirteen.setValue(userProfile.getCountry());
            binding.detailSeventeen.setValue(userProfile.getPhone());
            binding.detailOne.setValue(userProfile.getLine1());
            binding.detailTwo.setValue(userProfile.getLine2());
            binding.detailThree.setValue(userProfile.getCompany());
            binding.detailFive.setValue(userProfile.getLanguage());
            // The state is rebuilt from the nickname, which is used for both parts of the State,
            // and only when the config enables address state.
            if (configService.isAddressState() && !TextUtils.isEmpty(userProfile.getNickname())) {
                selectedState = new State(userProfile.getNickname(), userProfile.getNickname());
                // Prefer the matching state from the country's known states
                List<State> states = CountryLanguageManager.getInstance(getContext()).getStateStore().getStates();
                // indexOf relies on State.equals; on a match the store's own instance replaces the
                // placeholder, so its display text is what the field shows.
                int index = states.indexOf(selectedState);
                if (index > -1) {
                    selectedState = states.get(index);
                }
                binding.detailSixteen.setValue(selectedState.toString());
            }
            binding.detailEighteen.setValue(userProfile.getPhotoUrl());
            binding.detailFifteen.setValue(userProfile.getPhoneDigits());
            // The raw string is kept as fallback display text in case parsing below fails.
            String birthDate = userProfile.getRegion();
            try {
                // Region holds the birth date as, for example, "1990-04-05 00:00:00"; parsing that
                // gives the LocalDate 1990-04-05.
                DateTime storedDob = DateTime.parse(userProfile.getRegion(), DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss"));
                if (dateOfBirth == null) {
                    dateOfBirth = storedDob.toLocalDate();
                } else {
                    // A retained pick takes precedence over the stored value and is what gets
                    // displayed.
                    storedDob = dateOfBirth.toDateTimeAtStartOfDay();
                }
                birthDate = DateTimeUtils.formatDateOrRelative(getContext(), storedDob, "MMMM dd, yyyy", true);
            } catch (Exception e) {
                Logger.error(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            binding.detailEight.setValue(birthDate);
            // Only users in France get the verification display, which also locks the date field.
            if (configService.getUserCountry().equals("FR")) {
                showVerificationStatus(userProfile);
            }
        }
    }

    private void onSaveOrBack() {
        // With nothing edited, or no snapshot to compare, the screen closes without saving.
        if (!hasChanges()) {
            getActivity().finish();
            return;
        }

        // hasInvalidFields has already set the error on the failing field; here the keyboard is
        // only hidden.
        if (!hasInvalidFields()) {
            submitProfileUpdate();
        } else {
            hideKeyboard(getView());
        }
    }

    /**
     * Returns true when validate gives 0; otherwise shows that resource as the field's error. A
     * valid field has any earlier error cleared.
     */
    private boolean validateField(EditDetailView element) {
        int errorResId = validate(element);
        if (errorResId != 0) {
            element.setError(errorResId);
            return false;
        }
        element.clearError();
        return true;
    }

    private void submitProfileUpdate() {
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            // There are two save paths: guardians with emancipation enabled go through
            // userProfileService with a full request built from the form; everyone else goes
            // through authenticationService.updateProfile2 with the profile object.
            if (CareRole.Guardian.getTypeName().equals(userRole.getTypeName()) && configService.isGuardianEmancipationEnabled()) {
                // A freshly read stored profile receives the form values; the snapshot in profile
                // is updated only after success, in persistProfile.
                UserProfile userProfile = applyFormToProfile(new UserProfileStore(getContext()).getProfile());
                showLoading();
                userProfileService.updateUserProfile(
                        authenticationService.getToken(),
                        userRole.getTypeName(),
                        buildUpdateRequest(userProfile),
                        new DataCallback<UpdateProfileResponse>() {
                            @Override
                            public void onError(String error) {
                                super.onError(error);

                                dismissProgressDialog();

                                // A null error closes the spinner without showing a dialog.
                                if (error != null) {
                                    DialogUtils.showAlertDialog(getContext(), getContext().getString(2132018449));
                                }
                            }

                            @Override
                            public void onData(UpdateProfileResponse response) {
                                super.onData(response);

                                dismissProgressDialog();

                                // The screen saves and closes only when the response reports
                                // success; otherwise it stays open.
                                if (response.getResponse().getSuccess()) {
                                    saveAndClose();
                                }
                            }
                        }
                );
            } else {
                UserProfile userProfile = applyFormToProfile(new UserProfileStore(getContext()).getProfile());
                showLoading();
                authenticationService.updateProfile2(userProfile)
                        .done(new DoneCallback<Object>() {
                            @Override
                            public void onDone(Object result) {
                                dismissProgressDialog();
                                saveAndClose();
                            }
                        })
                        .fail(errorHandler);
            }
        } else {
            // When offline, an alert is shown, the connection error is tracked, and nothing is
            // sent.
            DialogUtils.showAlertDialog(getContext(), getString(2132018442));
            analyticsTracker.trackAnalyticEvent(ErrorEvent.InternetConnectionError.INSTANCE);
        }
    }

    private boolean hasChanges() {
        // Without a snapshot there is nothing to compare, so onSaveOrBack simply finishes.
        if (profile == null) {
            return false;
        }
        // Stops at the first difference. Null profile values count as empty, so an empty field
        // over a null value is unchanged. The state is compared by abbreviation against the
        // nickname, and only when a state is selected.
        return isEmailChanged()
                || isDateOfBirthChanged()
                || isFieldChanged(binding.detailTen, profile.getFirstName())
                || isFieldChanged(binding.detailEleven, profile.getLastName())
                || isFieldChanged(binding.detailThirteen, profile.getCountry())
                || isFieldChanged(binding.detailSeventeen, profile.getPhone())
                || isFieldChanged(binding.detailOne, profile.getLine1())
                || isFieldChanged(binding.detailTwo, profile.getLine2())
                || isFieldChanged(binding.detailThree, profile.getCompany())
                || isFieldChanged(binding.detailFive, profile.getLanguage())
                || (selectedState != null && !selectedState.getAbbreviation().equals(profile.getNickname()))
                || isFieldChanged(binding.detailEighteen, profile.getPhotoUrl())
                || isFieldChanged(binding.detailFifteen, profile.getPhoneDigits());
    }

    private boolean hasInvalidFields() {
        // The order decides which error appears: evaluation stops at the first invalid field, so
        // later fields keep whatever error state they already had. detailSixteen is not checked
        // here.
        return !validateField(binding.detailNine)
                || !validateField(binding.detailEleven)
                || !validateField(binding.detailEight)
                || !validateField(binding.detailTen)
                || !validateField(binding.detailSeventeen)
                || !validateField(binding.detailFive)
                || !validateField(binding.detailThirteen)
                || !validateField(binding.detailOne)
                || !validateField(binding.detailTwo)
                || !validateField(binding.detailThree)
                || !validateField(binding.detailEighteen)
                || !validateField(binding.detailFifteen);
    }

    private boolean isDateOfBirthChanged() {
        // A missing stored or chosen date counts as unchanged; an unparsable stored date counts as
        // changed.
        if (profile.getRegion() == null || dateOfBirth == null) {
            return false;
        }

        org.joda.time.format.DateTimeFormatter fmt = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        DateTime storedDob;
        try {
            storedDob = DateTime.parse(profile.getRegion(), fmt);
        } catch (IllegalArgumentException e) {
            return true;
        }
        // Both sides are truncated to midnight in the default zone, so only the calendar day
        // matters: a stored "1990-04-05 13:30:00" against a pick of 1990-04-05 is unchanged.
        DateTime newDob = DateTime.now().withDate(dateOfBirth).withTimeAtStartOfDay();

        return !newDob.equals(storedDob.withTimeAtStartOfDay());
    }

    private boolean isEmailChanged() {
        String currentEmail = binding.detailNine.getValue();
        // detailNine is compared with the middle-name accessor, the same one applyFormToProfile
        // writes it to; null counts as empty.
        String prevEmail = profile.getMiddleName() == null ? "" : profile.getMiddleName();

        return !currentEmail.equals(prevEmail);
    }

    private boolean isFieldChanged(EditDetailView editView, String profileValue) {
        String currentValue = editView.getValue();
        String prevValue = profileValue == null ? "" : profileValue;

        return !currentValue.equals(prevValue);
    }

    /**
     * Mutates and returns the given profile. The birth date is written into region at midnight, so
     * 1990-04-05 becomes "1990-04-05 00:00:00", the format that buildUpdateRequest and
     * isDateOfBirthChanged parse.
     */
    private UserProfile applyFormToProfile(UserProfile profile) {
        profile.setFirstName(binding.detailTen.getValue());
        profile.setLastName(binding.detailEleven.getValue());
        profile.setCountry(binding.detailThirteen.getValue());
        profile.setPhone(binding.detailSeventeen.getValue());
        profile.setLine1(binding.detailOne.getValue());
        profile.setLine2(binding.detailTwo.getValue());
        profile.setCompany(binding.detailThree.getValue());
        profile.setLanguage(binding.detailFive.getValue());
        // When no state is selected, the nickname is saved as an empty string.
        profile.setNickname(selectedState != null ? selectedState.getAbbreviation() : "");
        profile.setPhotoUrl(binding.detailEighteen.getValue());
        profile.setMiddleName(binding.detailNine.getValue());
        profile.setPhoneNumber(binding.detailFifteen.getValue());
        DateTime dt = DateTime.now().withDate(dateOfBirth).withTimeAtStartOfDay();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        profile.setRegion(simpleDateFormat.format(dt.toDate()));

        return profile;
    }

    /**
     * Expects region in the format applyFormToProfile writes; Joda's parse throws on anything
     * else.
     */
    private UserProfileUpdateRequest buildUpdateRequest(UserProfile profile) {

        org.joda.time.format.DateTimeFormatter fmt = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");
        DateTime dob = DateTime.parse(profile.getRegion(), fmt);
        long epochTime = dob.getMillis();
        // The birth date is sent as epoch millis formatted by formatCompactDate.
        String date = DateTimeUtils.formatCompactDate(epochTime);

        // The password comes from secure preferences and is empty when none is stored.
        String password = preferences.getString("password", "");

        // Each request field is read from the profile accessor that applyFormToProfile filled from
        // the matching form field.
        return UserProfileUpdateRequest.builder()
                .setEmail(profile.getMiddleName())
                .setPassword(password)
                .setDateOfBirth(date)
                .setFirstName(profile.getFirstName())
                .setLastName(profile.getLastName())
                .setMiddleName(profile.getCountry())
                .setSuffix(profile.getPhone())
                .setAddress1(profile.getLine1())
                .setAddress2(profile.getLine2())
                .setAddress3(profile.getCompany())
                .setCity(profile.getLanguage())
                .setState(profile.getNickname())
                .setZipCode(profile.getPhotoUrl())
                .setPrimaryPhoneNumber(profile.getPhoneDigits())
                .build();
    }

    private void setupMenu() {
        // The provider is bound to the view lifecycle and is active only while RESUMED, so it goes
        // away together with the view.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(2131689475, menu);
                AppUtils2.setMenuItemColor(getContext(), menu.findItem(2131361880), 2131099679);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Home goes through the back dispatcher so that any registered back callbacks run.
                if (menuItem.getItemId() == android.R.id.home) {
                    requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    return true;
                }
                // The save event is tracked before onSaveOrBack, so it is logged even when nothing
                // ends up being saved.
                if (menuItem.getItemId() == 2131361880) {
                    analyticsTracker.trackAnalyticEvent(MyAccountEvent.SaveEditedAccountDetailsEvent.INSTANCE);
                    onSaveOrBack();
                    return true;
                }
                // Other items are left for other menu providers to handle.
                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.RESUMED);
    }

    /**
     * Rebuilds the RelativeLayout chains as detailNine, detailEleven, detailThirteen, detailTen,
     * and detailEight, detailEighteen, detailSixteen, detailFive, detailOne, detailTwo,
     * detailThree, detailFifteen.
     */
    private void layoutFieldsForJapan() {
        ((RelativeLayout.LayoutParams) binding.detailEleven.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.detailNine.getId());
        ((RelativeLayout.LayoutParams) binding.detailTen.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.detailThirteen.getId());
        ((RelativeLayout.LayoutParams) binding.detailThirteen.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.detailEleven.getId());
        ((RelativeLayout.LayoutParams) binding.detailSeventeen.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.detailTen.getId());
        ((RelativeLayout.LayoutParams) binding.detailEighteen.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.detailEight.getId());
        ((RelativeLayout.LayoutParams) binding.detailSixteen.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.detailEighteen.getId());
        ((RelativeLayout.LayoutParams) binding.detailFive.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.detailSixteen.getId());
        ((RelativeLayout.LayoutParams) binding.detailOne.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.detailFive.getId());
        ((RelativeLayout.LayoutParams) binding.detailTwo.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.detailOne.getId());
        ((RelativeLayout.LayoutParams) binding.detailThree.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.detailTwo.getId());
        ((RelativeLayout.LayoutParams) binding.detailFifteen.getLayoutParams()).addRule(RelativeLayout.BELOW, binding.detailThree.getId());
        // detailSeventeen stays anchored below detailTen but is hidden, so it takes no space in
        // the layout.
        binding.detailSeventeen.setVisibility(View.GONE);
    }

    private void saveAndClose() {
        // The profile is persisted before navigating back, so the stored profile is already
        // updated when the screen closes.
        persistProfile();
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    private void persistProfile() {
        profile = applyFormToProfile(profile);
        new UserProfileStore(getContext()).saveFullProfile(profile);
        // Email and username are both taken from the detailNine value.
        authenticationService.saveEmail(profile.getMiddleName());
        authenticationService.saveUsername(profile.getMiddleName());
        analyticsTracker.trackEventWithLabel(AnalyticsCategory.CATEGORY_EDIT_PROFILE, AnalyticsAction.ACTION_SAVE, UiLabel.LABEL_SAVE);
    }

    /**
     * Applies one highlight color to the date field and to each of four extra fields that has a
     * stored value; fields with empty values are hidden.
     */
    private void highlightOptionalFields(UserProfile profile) {
        binding.detailEight.setBackgroundColor(ResourcesCompat.getColor(getResources(), 2131100504, null));

        if (TextUtils.isEmpty(profile.getSchool())) {
            binding.detailTwelve.setVisibility(View.GONE);
        } else {
            binding.detailTwelve.setValue(profile.getSchool());
            binding.detailTwelve.setVisibility(View.VISIBLE);
            binding.detailTwelve.setBackgroundColor(ResourcesCompat.getColor(getResources(), 2131100504, null));
        }

        if (TextUtils.isEmpty(profile.getHonorific())) {
            binding.detailFour.setVisibility(View.GONE);
        } else {
            binding.detailFour.setValue(profile.getHonorific());
            binding.detailFour.setVisibility(View.VISIBLE);
            binding.detailFour.setBackgroundColor(ResourcesCompat.getColor(getResources(), 2131100504, null));
        }

        if (TextUtils.isEmpty(profile.getZip())) {
            binding.detailSeven.setVisibility(View.GONE);
        } else {
            binding.detailSeven.setValue(profile.getZip());
            binding.detailSeven.setVisibility(View.VISIBLE);
            binding.detailSeven.setBackgroundColor(ResourcesCompat.getColor(getResources(), 2131100504, null));
        }

        if (TextUtils.isEmpty(profile.getCity())) {
            binding.detailSix.setVisibility(View.GONE);
        } else {
            binding.detailSix.setValue(profile.getCity());
            binding.detailSix.setMultiLine();
            binding.detailSix.setVisibility(View.VISIBLE);
            binding.detailSix.setBackgroundColor(ResourcesCompat.getColor(getResources(), 2131100504, null));
        }
    }

    /**
     * Shows the unverified text on detailFourteen in the error color.
     */
    private void showUnverifiedStatus() {
        binding.detailTwelve.setBackgroundColor(ResourcesCompat.getColor(getResources(), 2131100504, null));
        binding.detailFourteen.setValue(getString(2132018480));
        binding.detailFourteen.setErrorColor();
    }

    private void showVerificationStatus(UserProfile profile) {
        // Removing the click listener stops the date picker from opening, so the date becomes
        // read-only.
        binding.detailEight.setOnClickListener(null);
        binding.detailEight.setDisableDateTextColor(getContext());

        // The status row appears only when a passport value exists.
        if (profile.getPassport() != null) {
            binding.detailFourteen.setEditInfoVisibility(View.VISIBLE);
            binding.detailFourteen.setupHelpButton();
            binding.detailFourteen.setVisibility(View.VISIBLE);

            if (profile.getFax() != null && !profile.getFax().isEmpty()) {
                // A case-insensitive match against the enum constant's name selects the qualified
                // text; any other value gets the alternative text in the error color.
                if (profile.getPassport().equalsIgnoreCase(DeviceStatus.QUALIFIED.name())) {
                    binding.detailFourteen.setValue(getString(2132018482));
                } else {
                    binding.detailFourteen.setValue(getString(2132018481));
                    binding.detailFourteen.setErrorColor();
                }
                highlightOptionalFields(profile);
            } else {
                showUnverifiedStatus();
            }
        }
    }

    private void showDatePicker(final View target) {
        // Prevent interaction while activity is finishing
        if(getActivity().isFinishing()) return;

        // Default to using the currently selected date
        LocalDate dateSelected = dateOfBirth;

        // Fall back to today when no date is selected
        if(dateSelected == null) dateSelected = LocalDate.now();

        // DateSelectionListener writes the result back into this fragment; dismissing the picker
        // does nothing.
        DialogUtils.showDatePickerFragment(
                getActivity(),
                dateSelected,
                new DateSelectionListener(this),
                EditUserDetailsFragment::onDatePickerDismissed
        );
    }

    private void showStatePicker(final View target) {
        // The current state is preselected, and the result is passed to onStateSelected.
        DialogUtils.showStatePicker(getActivity(),
                selectedState,
                state -> onStateSelected(state)
        );
    }

    private static void onDatePickerDismissed(DialogInterface dialog) {
    }

    private void setupValidationListeners() {
        // The state and zip fields are shown only when the remote config enables them; hidden
        // fields are still filled, compared and saved.
        binding.detailSixteen.setVisibility(configService.isAddressState() ? View.VISIBLE : View.GONE);
        binding.detailEighteen.setVisibility(configService.isCountryZipcode() ? View.VISIBLE : View.GONE);
        // The date and state fields open pickers instead of taking typed input, so they get no
        // validation listener.
        binding.detailEight.setOnClickListener(this::showDatePicker);
        binding.detailSixteen.setOnClickListener(this::showStatePicker);

        binding.detailNine.setValidationListener(this);
        binding.detailTen.setValidationListener(this);
        binding.detailEleven.setValidationListener(this);
        binding.detailThirteen.setValidationListener(this);
        binding.detailSeventeen.setValidationListener(this);
        binding.detailOne.setValidationListener(this);
        binding.detailTwo.setValidationListener(this);
        binding.detailThree.setValidationListener(this);
        binding.detailFive.setValidationListener(this);
        binding.detailEighteen.setValidationListener(this);
        binding.detailFifteen.setValidationListener(this);
    }

    private void handleError(Throwable error) {
        // Callbacks can arrive after the fragment is detached, in which case nothing is shown.
        if (!isAdded()) {
            return;
        }

        // Dismiss loading dialog
        dismissProgressDialog();

        // Get localized message as a fallback
        String msg = error.getLocalizedMessage();

        // Connectivity errors show their own message
        if (error instanceof NoConnectivityException) {
            // Connectivity errors show their own localized message unchanged.
            DialogUtils.showSafeAlert(getActivity(), msg);
            return;
        }

        // Map known server messages to localized ones
        if (error instanceof NetworkException) {
            NetworkException networkException = (NetworkException) error;
            // Only these exact server messages are mapped, and the second is compared after
            // trimming. Any other NetworkException keeps its localized message.
            if (networkException.getMessage().contentEquals("Email Address is not unique")) {
                msg = getString(2132018443);
            } else if(networkException.getMessage().trim().contentEquals("A user can not be have age below 18.")) {
                msg =  getString(2132018954);
            }
        } else {
            // Non-network errors use getMessage rather than the localized text.
            msg = error.getMessage();
        }

        // Show appropriate error message
        DialogUtils.showSafeAlert(getActivity(), msg);
    }

    /**
     * Kept as a field so the updateProfile2 chain can pass it to fail.
     */
    private final FailCallback<Throwable> errorHandler = this::handleError;

    @Override
    public int validate(EditDetailView editDetailView) {
        // Returns a string resource id for the error, or 0 when the value is valid. Dispatch is by
        // the view's id, and any unlisted id counts as valid.
        switch (editDetailView.getId()) {
            case R.id.detailOne:
            case R.id.detailTwo:
            case R.id.detailThree:
            case R.id.detailFive:
            case R.id.detailSeventeen:
                return InputValidator.validateSafeText(editDetailView.getValue());
            case R.id.detailEight:
                // Birth-date rules depend on the role; dateOfBirth is passed to the validator as
                // is, even when null.
                return ageValidator.getBirthDateErrorForUserType(userRole.getTypeName(), dateOfBirth);
            case R.id.detailNine:
                return InputValidator.validateEmailRequired(binding.detailNine.getValue());
            case R.id.detailTen:
                return InputValidator.validateShortText(2132017448, editDetailView.getValue());
            case R.id.detailEleven:
                return InputValidator.validateShortText(2132017455, editDetailView.getValue());
            case R.id.detailThirteen:
                int countryFieldError = InputValidator.validateShortText(2132017461, editDetailView.getValue());
                // A result of 2132017218 is turned into 0, so that case does not block saving.
                return countryFieldError == 2132017218 ? 0 : countryFieldError;
            case R.id.detailFifteen:
                return InputValidator.validatePhoneNumber(editDetailView.getValue());
            case R.id.detailEighteen:
                return InputValidator.validateZipCode(editDetailView.getValue());
            default:
        }
        return 0;
    }
}
