/*
 * Sends every link clicked in a WebView out of it. Construction binds to the device's Custom Tabs
 * provider and builds one CustomTabsIntent with a dark toolbar colour, a close icon and the page
 * title shown. Both shouldOverrideUrlLoading overloads pass the URL to handleUrl and return true,
 * so the WebView itself never loads the link. handleUrl sends the goal-tracking link to the
 * listener and the settings screen, and http and https links to a Custom Tab. Anything else
 * outside baseUrl goes to AppUtils2.openUri.
 */
package com.fenvevik.reveal.utils;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;
import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.settings.SettingsActivity;

public class CustomTabsWebViewClient extends WebViewClient {

    private Context context;
    private CustomTabsClient customTabsClient;
    private CustomTabsSession customTabsSession;
    private CustomTabsIntent customTabsIntent;
    public GoalTrackingListener listener;
    private String baseUrl;

    public CustomTabsWebViewClient(Context context) {
        this.context = context;
        initCustomTabs();
    }

    public CustomTabsWebViewClient(Context context, String baseUrl) {
        this.context = context;
        this.baseUrl = baseUrl;
        initCustomTabs();
    }

    public interface GoalTrackingListener {
        void onGoalTrackingRequested();
    }

    private void initCustomTabs() {
        CustomTabsServiceConnection connection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient client) {
                // Runs when the binding completes; the client is warmed up and a new session is
                // kept in customTabsSession.
                customTabsClient = client;
                customTabsClient.warmup(0L);
                customTabsSession = customTabsClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                customTabsClient = null;
            }
        };

        // Passing null lets the library pick the default provider; with none installed nothing is
        // bound, but the intent below is still built.
        String packageName = CustomTabsClient.getPackageName(context, null);
        if (packageName != null) {
            CustomTabsClient.bindCustomTabsService(context, packageName, connection);
        }

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder(customTabsSession);
        builder.setColorSchemeParams(CustomTabsIntent.COLOR_SCHEME_DARK,
                new CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(context, 2131099808))
                        .build());

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 24;
        options.outHeight = 24;
        options.inScaled = true;
        builder.setCloseButtonIcon(BitmapFactory.decodeResource(context.getResources(), 2131230842, options));

        builder.setShowTitle(true);
        customTabsIntent = builder.build();
    }

    private void handleUrl(String url) {
        // The goal-tracking link is matched ignoring case; the listener is notified first, then
        // the settings screen is started.
        if (url.equalsIgnoreCase("otr://goal_tracking")) {
            listener.onGoalTrackingRequested();
            SettingsActivity.startSettings(context);
        } else if (url.startsWith("http") && customTabsIntent != null) {
            customTabsIntent.launchUrl(context, Uri.parse(url));
        } else if (baseUrl == null || !url.contains(baseUrl)) {
            AppUtils2.openUri(context, Uri.parse(url));
        }
    }

    public void setListener(GoalTrackingListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        handleUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        handleUrl(url);
        return true;
    }
}
