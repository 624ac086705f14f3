/*
 * Displays the bundled license page in a web view, with the activity title shown in the header
 * bar.
 */
package com.fenvevik.reveal.activities;

import app.databinding.UserProfile;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.fenvevik.reveal.services.CountryServiceImpl;
import com.fenvevik.reveal.services.RemoteConfigService;

import javax.inject.Inject;

public class LicensesActivity extends BaseActivity {

    @Inject RemoteConfigService urlService;
    @Inject CountryServiceImpl settingsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // UserProfile here is the generated view binding for this screen's layout, holding the
        // header bar and web view.
        UserProfile binding = UserProfile.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        getStartupComponent().injectLicensesActivity(this);
        binding.headerBar.title.setText(getTitle());
        binding.webView.loadUrl("file:///android_asset/licenses.html");
    }
}
