/*
 * Shows a contact screen whose email, phone and web rows open the matching system app with details
 * from CountryManager's localized company, plus a rate-us row that stores rating flags in shared
 * preferences and opens the store listing. onCreate sets the background and layout, then loadUI
 * wires the click listeners and fills the OS and app version labels, and loadJSON fills the
 * contact text fields. loadUI must run before loadJSON because it assigns mCountryManager, which
 * loadJSON reads. Each tap also records an analytics event.
 */
package com.fenvevik.reveal.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.Analytics;

import java.util.Calendar;

public class ContactUsActivity extends BaseActivity {

    private static final String TAG = ContactUsActivity.class.getSimpleName();

    /**
     * Scheme put in front of the company website before it is parsed into the browser intent's
     * URI.
     */
    private static final String FORMAT_HTTP = "http://";

    /**
     * Scheme that turns the cleaned phone string into a dial URI.
     */
    private static final String FORMAT_PHONE = "tel:";

    /**
     * Assigned in loadUI and read by every listener and by loadJSON, so it is null until loadUI
     * has run.
     */
    private CountryManager mCountryManager;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.color_common_bg);
        setMainView(R.layout.activity_contact_us);

        // Order matters: loadJSON dereferences mCountryManager, which only loadUI sets.
        loadUI();
        loadJSON();

        Analytics.recordScreenName(this.getApplicationContext(), "ContactOneTouchPage");
    }

    /**
     * Loads the UI and sets the click listeners of the contact options.
     */
    private void loadUI() {

        final RelativeLayout emailAddress = (RelativeLayout) findViewById(R.id.contact_us_email_layout);
        final RelativeLayout phoneNumber = (RelativeLayout) findViewById(R.id.contact_us_phone_layout);
        final RelativeLayout webAddress = (RelativeLayout) findViewById(R.id.contact_us_web_layout);
        final RelativeLayout rateUsLayout = (RelativeLayout) findViewById(R.id.contact_us_rate_us_layout);
        final TextView oSVersionText = (TextView) findViewById(R.id.contact_us_osversion_number);
        final TextView appVersionText = (TextView) findViewById(R.id.contact_us_appversion_number);
        mCountryManager = CountryManager.getInstance(this);
        emailAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // ACTION_SEND with a text/plain type and an EXTRA_EMAIL array pre-fills the
                // recipient in whichever mail app the user picks.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                        mCountryManager.getLocalizedCompany().getEmail()
                });
                // A null chooser title leaves the system's default title.
                startActivity(Intent.createChooser(intent, null));

                Analytics.recordEvent(getApplicationContext(), "ContactUs", "Button Click", "Email");
            }
        });
        phoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // On devices without telephony nothing is dialed, but the analytics event below is
                // still recorded.
                if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    final Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    // Dashes and spaces are stripped, so "+47 12-34" becomes "tel:+471234".
                    final String phone = FORMAT_PHONE + mCountryManager.getLocalizedCompany()
                            .getPhone()
                            .replace("-", "")
                            .replace(" ", "");
                    callIntent.setData(Uri.parse(phone));
                    startActivity(callIntent);
                }

                Analytics.recordEvent(getApplicationContext(), "ContactUs", "Button Click", "Phone");
            }
        });

        webAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                final Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(FORMAT_HTTP + mCountryManager.getLocalizedCompany().getWebsite()));
                startActivity(browserIntent);

                Analytics.recordEvent(getApplicationContext(), "ContactUs", "Button Click", "Web");
            }
        });
        // getPackageInfo throws a checked exception, hence the catch; the OS version is set first,
        // so it stays shown even if the app version lookup fails.
        try {
            oSVersionText.setText(Build.VERSION.RELEASE);
            appVersionText.setText(this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
        } catch (Exception e) {
            // The empty-string concatenation keeps the log call working when the message is null,
            // logging "null".
            RLog.e(TAG, "" + e.getLocalizedMessage());
        }

        rateUsLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {

                // Records when and that the user went to rate, before leaving for the store.
                final SharedPreferences sharedPreferences = getSharedPreferences("RATE_US",
                        Context.MODE_MULTI_PROCESS);
                final SharedPreferences.Editor editor = sharedPreferences.edit();
                final Calendar calendar = Calendar.getInstance();
                editor.putLong("LAST_RATE", calendar.getTimeInMillis());
                editor.putBoolean("CONTACT_REMINDER_AFTER", false);
                editor.putBoolean("ALREADY_RATED", true);
                // apply writes in the background, so the store launch is not held up by disk I/O.
                editor.apply();
                // The market scheme targets the store app's listing for this package.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvevik.reveal"));
                startActivity(goToMarket);
                Analytics.recordEvent(getApplicationContext(), "ContactUs", "Button Click", "Rate Us");
            }
        });
    }

    /**
     * Fills in the contact details of the localized company.
     */
    private void loadJSON() {

        final TextView emailAddress = (TextView) findViewById(R.id.contact_us_email_address);
        final TextView phoneNumber = (TextView) findViewById(R.id.contact_us_phone_number);
        final TextView webUrl = (TextView) findViewById(R.id.contact_us_web_url);
        final TextView rateContact = (TextView) findViewById(R.id.contact_us_rate_us_message);
        // The rate message format string receives the company name as its argument.
        rateContact.setText(getString(R.string.rate_us_message, mCountryManager.getLocalizedCompany().getName()));
        emailAddress.setText(mCountryManager.getLocalizedCompany().getEmail());
        phoneNumber.setText(mCountryManager.getLocalizedCompany().getPhone());
        webUrl.setText(mCountryManager.getLocalizedCompany().getWebsite());
    }
}
