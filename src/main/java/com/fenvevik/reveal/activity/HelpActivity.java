/*
 * Shows the country-localized help page in a WebView, and Back steps back through the pages until
 * the starting page is showing again.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.Analytics;

/**
 *
 * @class Help Activity displays the localized help page in a web view
 */
@SuppressLint("SetJavaScriptEnabled")
public class HelpActivity extends BaseActivity {

    private WebView wvHelp;
    private String homeUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainView(R.layout.activity_help);

        // Define web view
        wvHelp = (WebView) findViewById(R.id.wv_help);
        // JavaScript is enabled along with file and content access, including access from file
        // URLs.
        wvHelp.getSettings().setJavaScriptEnabled(true);
        wvHelp.getSettings().setAllowFileAccess(true);
        wvHelp.getSettings().setAllowContentAccess(true);
        wvHelp.getSettings().setAllowFileAccessFromFileURLs(true);
        wvHelp.getSettings().setAllowUniversalAccessFromFileURLs(true);
        wvHelp.setVerticalScrollBarEnabled(true);

        Context context = getApplicationContext();
        homeUrl = CountryManager.getInstance(context).getLocalizedHelp(context);
        wvHelp.loadUrl(homeUrl);
        Analytics.recordScreenName(context, "HelpPage");
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the WebView shows the start URL; otherwise it goes back
        // one page in the WebView history.
        if(this.wvHelp.getUrl().equals(homeUrl)){
            super.onBackPressed();
        }else {
            wvHelp.goBack();
        }
    }
}
