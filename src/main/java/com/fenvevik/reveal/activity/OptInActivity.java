/*
 * Loads a country-specific HTML opt-in document from the app's assets into a WebView and adds an
 * agree action to the options menu. Choosing that action returns RESULT_OK with an empty intent to
 * the activity that started this one, records an analytics event and finishes; any other menu item
 * goes to the superclass.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.AssetsUtils;

/**
 * 
 * OptInActivity.java
 * 
 * Show the opt-in document
 * 
 */

public class OptInActivity extends Activity {

    private Context mContext;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opt_in);

        getWindow().setBackgroundDrawableResource(android.R.color.white);

        WebView wvOptIn = (WebView) findViewById(R.id.wv_opt_in);
        wvOptIn.getSettings().setJavaScriptEnabled(true);
        wvOptIn.getSettings().setAllowFileAccess(true);
        wvOptIn.getSettings().setAllowContentAccess(true);
        wvOptIn.getSettings().setAllowFileAccessFromFileURLs(true);
        wvOptIn.getSettings().setAllowUniversalAccessFromFileURLs(true);

        AssetsUtils assetsUtils = new AssetsUtils(this);

        mContext = getApplicationContext();

        // The asset name comes from the selected country, so each country can show its own
        // wording; the whole file is read into one string before display.
        String strOptIn = assetsUtils.convertAssetsToString(CountryManager.getInstance(mContext).getLocalizedOptIn());
        // With a null base URL, WebView treats the page as about:blank, so relative links in the
        // HTML have no asset folder to resolve against.
        wvOptIn.loadDataWithBaseURL(null, strOptIn, "text/html", "UTF-8", null);

        // Record the screen name for analytics
        Analytics.recordScreenName(mContext, "OptInPage");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.terms, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = false;

        switch (item.getItemId()) {
            case R.id.action_i_agree:

                Intent resultIntent = new Intent();

                // The caller started this screen for a result; RESULT_OK is how it learns the user
                // agreed. The intent carries no extras.
                setResult(RESULT_OK, resultIntent);

                // finish() only schedules the close, so the analytics call below still runs.
                finish();

                // Record an analytics event
                Analytics.recordEvent(mContext, "OptIn", "Agree", "");

                result = true;
                break;

            default:
                // Items other than the agree action, such as home, are left to the default
                // handling.
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
