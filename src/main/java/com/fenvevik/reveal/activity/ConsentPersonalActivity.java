/*
 * Shows a localized consent page from assets in a WebView. When the user agrees, it moves on to a
 * screen chosen by the "extra_type_screen" extra: 1 opens account creation, 0 opens HCP data
 * migration with the login model and username forwarded, and 2 opens first use in a fresh task.
 * Page links containing #privacy or #terms open TermsOfUseActivity.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.ServerResponseLogin;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.AssetsUtils;

public class ConsentPersonalActivity extends Activity {
    
    /**
     * Stays -1 when the extra is missing; agreeing then finishes without opening another screen.
     */
    private int mType = -1;
    private String mUsername = null;
    private ServerResponseLogin mServerResponseLogin = null;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consentpersonal);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        mType = getIntent().getIntExtra("extra_type_screen", -1);
        
        // Only the migration path needs these values, which are forwarded to
        // ResetUserDataActivity.
        if (mType == 0){
            mUsername = getIntent().getStringExtra("hcp_user_name_extra");
            mServerResponseLogin = (ServerResponseLogin) getIntent().getSerializableExtra("hcp_model");
        }

        WebView webView = (WebView) findViewById(R.id.wv_consent);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        final AssetsUtils assetsUtils = new AssetsUtils(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                
                if(url.contains("#privacy")){
                    openTermsOfUse(false);
                }

                if(url.contains("#terms")){
                    openTermsOfUse(true);
                }
                
                // Returning true stops every link from loading inside the WebView, so only the
                // privacy and terms checks above lead anywhere.
                return true;
            }
        });
        
        // CountryManager picks which asset to load. The charset in the MIME type makes loadData
        // decode the HTML as UTF-8.
        webView.loadData(assetsUtils.convertAssetsToString(CountryManager.getInstance(this).getLocalizedConsent()), "text/html; charset=UTF-8", null);
    }

    private void openTermsOfUse(boolean isTerms){
        Intent intent = new Intent(this, TermsOfUseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("is_terms", isTerms);
        startActivityForResult(intent, 1);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.terms, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_i_agree:
                if(mType == 1){
                    Intent intent = new Intent(this, CreateAccountActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }else if(mType == 0 ){
                    // HCP accepting personal terms, initiating migration
                    Intent intent = new Intent(this, ResetUserDataActivity.class);
                    intent.putExtra("hcp_model", mServerResponseLogin);
                    intent.putExtra("hcp_user_name_extra", mUsername);
                    startActivity(intent);
                }else if(mType == 2){
                    Intent intent = new Intent(this, FirstUseActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to
                    // this consent screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }

                // The activity finishes on agreement for every type, including an unknown one.
                finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
