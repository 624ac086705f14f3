/*
 * Dialog styled with the app theme that shows a logo, a title and an opt-in page in a WebView,
 * with Cancel and Agree buttons that report the choice to an OptInListener and close the dialog.
 * The tracker, config and listener are held only in fields, so newInstance must be used to supply
 * them. The config picks the logo and the page URL, and the tracker records the screen on each
 * view creation and records the agree action.
 */
package com.fenvevik.reveal.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.services.LocalizationService;
import com.fenvevik.reveal.utils.ImageLoader;
import com.fenvevik.reveal.utils.CustomTabsWebViewClient;
import com.fenvevik.reveal.views.CustomButtonView;

public class PromotionalOptInDialog extends DialogFragment {

    public interface OptInListener {
        void onCancel();

        void onAgree();
    }

    public static PromotionalOptInDialog newInstance(AnalyticsTracker tracker,
                                                     LocalizationService config,
                                                     OptInListener listener) {
        PromotionalOptInDialog dialog = new PromotionalOptInDialog();
        dialog.setStyle(STYLE_NORMAL, R.style.AppTheme);
        dialog.setTracker(tracker);
        dialog.setConfig(config);
        dialog.setListener(listener);
        return dialog;
    }

    TextView mToolbarTitle;
    WebView mOptInWebView;
    CustomButtonView mCancelButton;
    CustomButtonView mAgreeButton;

    private AnalyticsTracker tracker;
    private LocalizationService config;
    private OptInListener listener;

    /**
     * Without a listener the click is ignored and the dialog stays shown.
     */
    protected void onCancelClicked() {
        if (listener == null) {
            return;
        }
        listener.onCancel();
        dismiss();
    }

    protected void onAgreeClicked() {
        if (listener == null) {
            return;
        }
        // The listener hears of the choice before the event is tracked and the dialog is
        // dismissed.
        listener.onAgree();
        tracker.trackEvent(AnalyticsCategory.CATEGORY_OPT_IN, AnalyticsAction.ACTION_AGREE);
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_promotion_opt_in, container);

        // Runs before ButterKnife.bind because it looks up the logo view itself; a missing config
        // falls back to the bundled logo.
        int drawableId = config == null? R.drawable.ic_otr_logo_tm : config.getAppInfo().getLogoResId();
        ImageLoader.setImage((ImageView) rootView.findViewById(R.id.iv_app_logo), drawableId);

        ButterKnife.bind(this, rootView);

        mToolbarTitle.setText(R.string.opt_in_title);
        // With no config the WebView is left empty, yet the client is still installed.
        if (config != null) {
            mOptInWebView.loadUrl(config.getOptInUrl());
        }
        mOptInWebView.setWebViewClient(new CustomTabsWebViewClient(getContext()));

        // Tracked on every view creation, so a recreated view counts as another screen view.
        if (tracker != null) {
            tracker.trackScreen(ScreenPage.SCREEN_OPT_IN);
        }

        return rootView;
    }

    public void setTracker(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void setConfig(LocalizationService config) {
        this.config = config;
    }

    private void setListener(OptInListener listener) {
        this.listener = listener;
    }

}
