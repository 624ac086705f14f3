package com.fenvevik.reveal.views;

import app.databinding.PreferencesBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricPrompt;

import com.fenvevik.reveal.services.FingerprintCipherHelper;

/**
 * Custom view for the "keep me logged in" and biometric toggles.
 */
public class AuthTogglesView extends LinearLayout {

    /** The generic listener for the Keep me logged in and biometric login settings. */
    public interface AuthToggleListener {
        /**
         * Handles the callback when the keep me log in toggle changes.
         *
         * @param keepLoggedIn Whether the toggle is on.
         */
        void onKeepMeLoggedInSelected(boolean keepLoggedIn);

        /**
         * Handles the callback when the biometrics toggle changes.
         *
         * @param fingerprint Whether the switch is turned on.
         */
        void onBiometricSelected(boolean fingerprint);
    }

    /**
     * toggleFirst is the keep-me-logged-in switch and toggleSecond the biometric switch.
     */
    private PreferencesBinding binding;
    private AuthToggleListener toggleListener;
    /**
     * Must be set through setBiometricPromptService before showBiometricOptions,
     * enableBiometricLogin or a keep-me-logged-in toggle, because all of them call it.
     */
    private FingerprintCipherHelper biometricService;

    /**
     * Constructor.
     *
     * @param context the context
     * @param attrs   the attributes
     */
    public AuthTogglesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** Initializes the layout. */
    private void init() {
        binding = PreferencesBinding.inflate(LayoutInflater.from(getContext()), this);
        setOrientation(LinearLayout.VERTICAL);
        binding.toggleSecond.setOnCheckedChangeListener((button, checked) -> onBiometricToggled(button, checked));
        binding.toggleFirst.setOnCheckedChangeListener((button, checked) -> onKeepMeLoggedInToggled(button, checked));
    }

    private void onKeepMeLoggedInToggled(CompoundButton button, boolean checked) {
        onKeepMeLoggedInCheckedChanged(checked);
    }

    /**
     * Handles checked changed for the biometric toggle by updating the layout and calling the listener.
     *
     * @param button  the button view.
     * @param checked the checked state.
     */
    private void onBiometricToggled(CompoundButton button, boolean checked) {
        onBiometricCheckedChanged(checked);
    }

    /** Shows the biometric toggle. */
    public void showBiometricOptions() {
        if (biometricService.isBiometricAvailable()) {
            binding.sectionSecond.setVisibility(View.VISIBLE);
        }
        // The keep-me-logged-in section is shown whether or not biometrics are available.
        binding.sectionFirst.setVisibility(View.VISIBLE);
    }

    /** Hides the biometric toggle. */
    public void hideBiometricOptions() {
        binding.sectionSecond.setVisibility(View.GONE);
        binding.sectionFirst.setVisibility(View.GONE);
    }

    /**
     * Gets whether the keep me logged in checkbox is selected.
     *
     * @return Whether the keep me logged in checkbox is selected.
     */
    public boolean isKeepMeLoggedIn() {
        return binding.toggleFirst.isChecked();
    }

    /**
     * Gets whether the biometrics checkbox is selected.
     *
     * @return Whether the biometrics checkbox is selected.
     */
    public boolean isBiometricChecked() {
        return binding.toggleSecond.isChecked();
    }

    /**
     * Gets the keep-me-logged-in switch.
     */
    public SwitchCompat getKeepMeLoggedInSwitch() {
        return binding.toggleFirst;
    }

    /**
     * Called when the biometric checked state changes.  Calls the listener and updates the state of the view.
     *
     * @param checked Whether the biometric toggle is checked.
     */
    protected void onBiometricCheckedChanged(boolean checked) {
        // The two options exclude each other: turning biometrics on hides and unchecks
        // keep-me-logged-in.
        binding.icon.setVisibility(checked ? View.VISIBLE : View.GONE);
        binding.sectionFirst.setVisibility(checked ? View.GONE : View.VISIBLE);

        if (checked) {
            // If the switch was on, this fires its change listener, so the listener gets
            // onKeepMeLoggedInSelected(false) before onBiometricSelected(true).
            binding.toggleFirst.setChecked(false);
        }
        if (toggleListener != null) {
            toggleListener.onBiometricSelected(checked);
        }
    }

    /**
     * Called when the logged in toggle is checked or unchecked by calling the listener and updating the state of this
     * view.
     *
     * @param checked the checked state
     */
    protected void onKeepMeLoggedInCheckedChanged(boolean checked) {
        // Without biometrics the biometric section stays hidden whatever the switch state.
        if (!biometricService.isBiometricAvailable()) {
            binding.sectionSecond.setVisibility(View.GONE);
        } else {
            binding.sectionSecond.setVisibility(checked ? View.GONE : View.VISIBLE);
        }

        if (checked) {
            // Unchecking the biometric switch fires its listener in turn, notifying
            // onBiometricSelected(false) first.
            binding.toggleSecond.setChecked(false);
        }
        if (toggleListener != null) {
            toggleListener.onKeepMeLoggedInSelected(checked);
        }
    }

    /**
     * Turn on biometric login.
     *
     * @param result The result passed on to the biometric service.
     */
    public void enableBiometricLogin(BiometricPrompt result) {
        if (biometricService.isBiometricAvailable()) {
            // If the switch was off, setChecked runs onBiometricCheckedChanged through the
            // listener; otherwise it is run directly.
            if (binding.toggleSecond.isChecked()) {
                onBiometricCheckedChanged(true);
            } else {
                binding.toggleSecond.setChecked(true);
            }
            // Authentication starts only after the switch and layout show biometrics as on.
            biometricService.authenticate(result);
        }
    }

    /**
     * Sets the biometric service and shows the biometric section if biometrics are available.
     *
     * @param service The biometric service.
     */
    public void setBiometricPromptService(FingerprintCipherHelper service) {
        this.biometricService = service;
        // Applies biometric section visibility at once, without waiting for a toggle.
        binding.sectionSecond.setVisibility(biometricService.isBiometricAvailable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the listener to respond to toggle selections.
     *
     * @param listener The listener.
     */
    public void setOnValueSelectedListener(AuthToggleListener listener) {
        this.toggleListener = listener;
    }
}
