/*
 * Shows either the terms of use or the privacy policy as localized HTML from assets in a WebView.
 * Intent extras choose the document and whether the screen is opened before sign-in, which locks
 * the navigation drawer and the up button. Links tapped in the page open in an external app, not
 * in the view.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.drawerlayout.widget.DrawerLayout;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.AssetsUtils;

/**
 * Shows the terms of use or the privacy policy in a web view.
 */
public class TermsOfUseActivity extends BaseActivity {
    /**
     * Extra key; true selects the terms, while a missing key or false selects the privacy policy.
     */
    public static final String IS_TERMS = "is_terms";
    /**
     * Extra key; true means no user is signed in yet, so drawer and up navigation are disabled.
     */
    public static final String BEFORE_SIGN_IN = "before_sign_in";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setMainView(R.layout.activity_terms_of_use);
        WebView wvTerms = (WebView) findViewById(R.id.wv_terms_of_use);
        boolean isTermsOfUse = false;
        Context context = getApplicationContext();
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // Stored in the field inherited from BaseActivity, so the base class sees the same
            // before-sign-in state.
            mIsBeforeSignIn = bundle.getBoolean(BEFORE_SIGN_IN, false);
            isTermsOfUse = bundle.getBoolean(IS_TERMS, false);
        }

        ActionBar actionBar = getActionBar();
        if (mIsBeforeSignIn) {
            // Keep the drawer locked closed
            getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.setHomeButtonEnabled(false);
            }
        }

        // These settings let the loaded page run scripts and reach file and content URLs.
        wvTerms.getSettings().setJavaScriptEnabled(true);
        wvTerms.getSettings().setAllowFileAccess(true);
        wvTerms.getSettings().setAllowContentAccess(true);
        wvTerms.getSettings().setAllowFileAccessFromFileURLs(true);
        wvTerms.getSettings().setAllowUniversalAccessFromFileURLs(true);
        String text;
        AssetsUtils assetsUtils = new AssetsUtils(this);
        if (isTermsOfUse) {
            if (actionBar != null) {
                actionBar.setTitle(R.string.terms_and_cond_title);
            }
            // CountryManager supplies the asset path for the current country, and AssetsUtils
            // reads that file into one HTML string.
            text = assetsUtils.convertAssetsToString(CountryManager.getInstance(context).getLocalizedTerms());
        } else {
            if (actionBar != null) {
                actionBar.setTitle(R.string.auth_create_account_privacy_policy_privacy);
            }
            text = assetsUtils.convertAssetsToString(CountryManager.getInstance(context).getLocalizedPrivacy());
        }

        wvTerms.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link leaves the app through a view intent; returning true tells the
                // WebView not to load the URL itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles this link; stay on this screen.
                }
                return true;
            }
        });

        // The UTF-8 encoding lets non-ASCII text render. The data is passed as is, so it is not
        // URL-decoded.
        wvTerms.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null);

        Analytics.recordScreenName(this.getApplicationContext(), "TermsAndConditionsPage");
    }

}
