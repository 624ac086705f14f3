/*
 * Shows the opt-in web page full screen in a dialog with two buttons and reports the user's choice
 * to a listener. newInstance applies the theme and stores the tracker, the settings that supply
 * the page URL, and the listener. onCreateView loads the URL, routes link handling through
 * CustomTabsWebViewClient and logs the opt-in screen. The secondary button confirms and the
 * primary button cancels, and each calls the listener before dismissing.
 */
package com.fenvevik.reveal.dialogs;

import app.databinding.WebViewScreenBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.CustomTabsWebViewClient;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.RegistrationScreenEvent;

public class WebContentDialog extends DialogFragment {

    private WebViewScreenBinding binding;
    private WebContentListener listener;
    private RemoteConfigService appSettings;
    private AnalyticsTracker eventBus;

    private void onConfirmClicked(View view) {
        confirmDialog();
    }

    private void onCancelClicked(View view) {
        cancelDialog();
    }

    public static WebContentDialog newInstance(@NonNull AnalyticsTracker eventBus, @NonNull RemoteConfigService appSettings, @NonNull WebContentListener listener) {

        WebContentDialog dialog = new WebContentDialog();
        dialog.setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme);
        dialog.setEventBus(eventBus);
        dialog.setAppSettings(appSettings);
        dialog.setListener(listener);
        return dialog;
    }

    private void setListener(@NonNull WebContentListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called first and the dialog dismissed after; with a null listener the button
     * does nothing and the dialog stays open.
     */
    protected void cancelDialog() {
        if(listener != null) {
            listener.onCancel();
            dismiss();
        }
    }

    protected void confirmDialog() {
        if(listener != null) {
            listener.onConfirm();
            dismiss();
        }
    }

    public void setEventBus(AnalyticsTracker eventBus) {
        this.eventBus = eventBus;
    }

    public void setAppSettings(@NonNull RemoteConfigService appSettings) {
        this.appSettings = appSettings;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system recreates (rotation, process restore) has none of the settings,
        // tracker and listener newInstance sets, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = WebViewScreenBinding.inflate(getLayoutInflater());

        View v = binding.getRoot();

        // Pads the left, top and right by the system-bar insets plus 40 px; the bottom gets only
        // its inset.
        Insets insets = WindowInsetsCompat.CONSUMED.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(insets.left + 40,insets.top + 40, insets.right + 40, insets.bottom);

        binding.footer.footerText.setText(R.string.ocm_disclaimer);
        // appSettings must be set before the view is built, because the page URL is read from it
        // here.
        binding.webView.loadUrl(appSettings.getOptInUrl());
        binding.webView.setWebViewClient(new CustomTabsWebViewClient(getContext()));
        WebContentDialog parent = this;
        // secondaryButton confirms and primaryButton cancels.
        binding.secondaryButton.setOnClickListener(parent::onConfirmClicked);
        binding.primaryButton.setOnClickListener(parent::onCancelClicked);
        eventBus.trackAnalyticEvent(RegistrationScreenEvent.MarketingOptInScreen.INSTANCE);
        return v;
    }

    public interface WebContentListener {
        void onCancel();
        void onConfirm();
    }
}
