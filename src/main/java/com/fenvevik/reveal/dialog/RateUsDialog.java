package com.fenvevik.reveal.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.BaseDialogActivity;

import java.util.Calendar;

/**
 * Rate us controller to display custom dialog.
 */

public class RateUsDialog extends BaseDialogActivity {

    /**
     * Holds the outcome of this dialog in the "RATE_US" file under LAST_RATE,
     * CONTACT_REMINDER_AFTER and ALREADY_RATED.
     */
    private SharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainView(R.layout.dialog_custom);

        mSharedPreferences = getSharedPreferences("RATE_US", MODE_MULTI_PROCESS);

        LinearLayout neutralLayout = (LinearLayout) findViewById(R.id.layout_neutral);
        neutralLayout.setVisibility(View.VISIBLE);

        // The ids name layout slots, not actions: "rate now" sits in the negative slot and "no
        // thanks" in the positive one.
        Button rateNow = (Button) findViewById(R.id.button_negative);
        Button remindMeLater = (Button) findViewById(R.id.button_neutral);
        Button noThanks = (Button) findViewById(R.id.button_positive);

        // Set button text
        rateNow.setText(R.string.rate_us_now);
        remindMeLater.setText(R.string.rate_us_remind_me_later);
        noThanks.setText(R.string.rate_us_no_thanks);

        TextView title = (TextView) findViewById(R.id.textview_dialog_title);
        TextView body = (TextView) findViewById(R.id.textview_dialog_text);

        title.setText(R.string.rate_us_title);
        // rate_us_message is a format string whose placeholder is filled with the
        // summary_screen_title text.
        body.setText(String.format(getApplicationContext().getResources().getString(R.string.rate_us_message)
                ,getApplicationContext().getResources().getString(R.string.summary_screen_title)));
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        headerLayout.setVisibility(View.VISIBLE);

        // Handle rate now button click
        rateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save preference to handle the state of the dialog.
                savePreferences(false, true);
                // Open view to the Play Store
                Intent rateUsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.fenvevik.reveal"));
                // Preferences are written before this launch, so the choice is recorded even if
                // the store cannot be opened.
                try {
                    startActivity(rateUsIntent);
                } catch (ActivityNotFoundException e) {
                    // No app can open the store link; just close the dialog.
                }
                finish();
            }
        });

        // Handle remind me later button click
        remindMeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save preference to handle the state of the dialog.
                savePreferences(true,false);
                finish();
            }
        });

        // Handle no, thanks button click
        noThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save preference to handle the state of the dialog.
                savePreferences(false, true);
                // Close dialog
                finish();
            }
        });
    }

    /**
     * Save preferences
     * @param isRemember Flag to handle remeber me later feature
     * @param rated User already rated
     */
    private void savePreferences(boolean isRemember, boolean rated) {
        // Rate now and no thanks both store (false, true), so a reader cannot tell them apart;
        // remind later stores (true, false). LAST_RATE is updated on every choice.
        SharedPreferences.Editor sharedPrefEditor  = mSharedPreferences.edit();
        long lastContact = Calendar.getInstance().getTimeInMillis();
        sharedPrefEditor.putLong("LAST_RATE", lastContact);
        sharedPrefEditor.putBoolean("CONTACT_REMINDER_AFTER", isRemember);
        sharedPrefEditor.putBoolean("ALREADY_RATED", rated);
        sharedPrefEditor.apply();
    }

    /**
     * Back is swallowed, so the only ways out are the three buttons, and each of them saves
     * preferences first.
     */
    @Override
    public void onBackPressed() {
        // Unable user to click back button
    }
}
