/*
 * Shows a bottom sheet with a title and either plain text or HTML content, both given as string
 * resource ids. The factories put the ids and the HTML flag in the fragment arguments, which
 * onCreate reads back before setupDialog builds the view. The tracker, screen and close listener
 * are held only on the instance. The close icon and the web client both close the sheet through
 * dismiss(). Screen tracking runs when the dialog is set up, except for the clinic code screen,
 * which logs an event on each onResume instead.
 */
package com.fenvevik.reveal.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.analytics.events.AnalyticsTracker;
import app.analytics.events.RegistrationScreenEvent;
import app.analytics.events.ScreenPage;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.CustomTabsWebViewClient;

public class InfoBottomSheet extends BottomSheetDialogFragment {
    public CloseListener listener;
    private int titleResId;
    private int contentResId;
    private boolean isHtmlContent;
    private AnalyticsTracker tracker;
    private ScreenPage screen;
    private CustomTabsWebViewClient webClient;

    /**
     * Plain text variant: no isHTMLContent key is stored, so onCreate reads false. No close
     * listener is set here.
     */
    public static InfoBottomSheet newInstance (int titleResId, int contentResId, AnalyticsTracker tracker, ScreenPage screen) {
        InfoBottomSheet instance = new InfoBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", titleResId);
        bundle.putInt("conResId", contentResId);
        instance.setArguments(bundle);
        instance.setTracker(tracker);
        instance.setScreen(screen);
        return instance;
    }

    /**
     * HTML variant: no tracker or screen is set, so setupDialog logs no screen for it.
     */
    public static InfoBottomSheet newHtmlInstance (CloseListener listener, int titleResId, int contentResId, boolean isHtmlContent) {
        InfoBottomSheet instance = new InfoBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putInt("titleResId", titleResId);
        bundle.putInt("conResId", contentResId);
        bundle.putBoolean("isHTMLContent", isHtmlContent);
        instance.setArguments(bundle);
        instance.setListener(listener);
        return instance;
    }

    private void dismissSelf () {
        dismiss();
    }

    private void onCloseClicked (View view) {
        notifyClosed();
    }

    /**
     * The listener is told in onDismiss, which dismiss() reaches, as do a swipe and the back key.
     */
    private void notifyClosed () {
        dismiss();
    }

    private void setScreen (ScreenPage scr) {
        this.screen = scr;
    }

    public void setTracker (AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    public void setListener (CloseListener listener) {
        this.listener = listener;
    }

    private void enableSafeBrowsing () {
        // Starts Safe Browsing when the WebView supports it
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            WebView.startSafeBrowsing(getContext(), null);
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog (Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet, null);
        dialog.setContentView(contentView);
        // The content view's parent is the sheet container that the material bottom sheet places
        // inside a CoordinatorLayout, which is why this cast holds.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        params.getBehavior();

        ((View) contentView.getParent()).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        WebView contentWeb = contentView.findViewById(R.id.content_web);
        TextView title = contentView.findViewById(R.id.sheet_title);
        title.setText(titleResId);
        TextView content = contentView.findViewById(R.id.sheet_content);

        if (isHtmlContent) {
            enableSafeBrowsing();
            content.setVisibility(View.GONE);
            contentWeb.setVisibility(View.VISIBLE);
            // The CSS string resource is prepended to the content to style the page. The asset
            // base URL lets relative references in the HTML load from the app's assets.
            contentWeb.loadDataWithBaseURL("file:///android_asset/", getResources().getString(R.string.css_style) + getString(contentResId), "text/html", "utf-8", null);
            contentWeb.setWebViewClient(webClient = new CustomTabsWebViewClient(getContext()));
            // Closing from the web client goes through dismissSelf; onDismiss tells the listener.
            webClient.setListener(this::dismissSelf);
        } else {
            contentWeb.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            content.setText(contentResId);
        }

        ImageView close = contentView.findViewById(R.id.sheet_close);
        close.setOnClickListener((view) -> {
            onCloseClicked(view);
        });
        AppUtils2.adjustImageHeight(title, contentView.findViewById(R.id.sheet_logo));

        // The clinic code screen is left out here because onResume logs it as an event instead.
        if (screen != null && tracker != null && screen != ScreenPage.SCREEN_CLINIC_CODE_INFORMATION)
            tracker.trackScreen(screen);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These keys must match the ones the factories write; "conResId" is used by both
        // factories.
        titleResId = getArguments().getInt("titleResId");
        contentResId = getArguments().getInt("conResId");
        isHtmlContent = getArguments().getBoolean("isHTMLContent");
    }

    @Override
    public void onDismiss (DialogInterface dialog) {
        super.onDismiss(dialog);

        if (listener != null)
            listener.onClosed();
    }

    @Override
    public void onResume () {
        super.onResume();

        // This runs on every resume, so the event is logged again each time the sheet returns to
        // the foreground.
        if (screen == ScreenPage.SCREEN_CLINIC_CODE_INFORMATION)
            tracker.trackAnalyticEvent(RegistrationScreenEvent.ClinicCodeInfoScreen.INSTANCE);
    }

    public interface CloseListener {
        void onClosed ();
    }
}
