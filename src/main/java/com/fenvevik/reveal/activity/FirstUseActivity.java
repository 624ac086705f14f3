package com.fenvevik.reveal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.activities.DevicesActivity;

/**
 *
 * @class FirstUse Splash screen of BLE for pairing the sync button Provides the
 *        button to pair and skip this step
 */
public class FirstUseActivity extends Activity {

    /**
     * Pairing screen shown before the summary, with a pair button, a skip button and a sync
     * animation.
     */
    private Button mPairNowButton, mSkipButton;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.color.color_action_bar_bg);
        setContentView(R.layout.activity_blue);
        mContext = getApplicationContext();

        // With both units available, the control flow decides whether this page is skipped
        if (CountryManager.getInstance(this).haveBothUnits()) {
            int finishedFlow = BuildSettingsGlobals.getInstance(this).getControlFlow();
            // An unset control flow is changed to created before the page shows; a finished one
            // sends the user straight to the summary instead.
            if (finishedFlow == BuildSettingsGlobals.CONTROL_FLOW_DIDNT_CREATED) {
                BuildSettingsGlobals.getInstance(this).setControlFlow(BuildSettingsGlobals.CONTROL_FLOW_WAS_CREATED);
            } else if (finishedFlow == BuildSettingsGlobals.CONTROL_FLOW_WAS_FINISHED) {
                Intent intent = new Intent(getApplicationContext(), SummaryActivity.class);
                intent.putExtra("FALSE", true);
                startActivity(intent);
                finish();
                return;
            }
        }

        loadUI();
        Analytics.recordScreenName(getApplicationContext(), "BLEAnimationPage");
    }

    /**
     * @method loadUI Configuration of buttons and display animation
     */
    public void loadUI() {

        mPairNowButton = (Button) findViewById(R.id.first_use_pair_now_button);
        mSkipButton = (Button) findViewById(R.id.first_use_skip_button);

        /**
         * @listener Onclick configuration of button for init the scan device
         *           process
         */
        mPairNowButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disabled so a double tap cannot launch two DevicesActivity instances; onResume
                // enables it again.
                mPairNowButton.setEnabled(false);
                Intent intent = new Intent(mContext, DevicesActivity.class);
                // Both-units users reach the unit screen after this one, so the current stack is
                // kept; otherwise the device screen starts cleared of activities above it.
                if (CountryManager.getInstance(mContext).haveBothUnits()) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                // Started for a result so that onActivityResult can decide whether this screen
                // stays.
                startActivityForResult(intent, 0);
                Analytics.recordEvent(getApplicationContext(), "UI Action", "Button Click", "PairMeterNowButton");
            }
        });

        /**
         * @listener Onclick configuration of button for skip the first use
         */
        mSkipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Disabled against repeated taps until onResume runs again.
                mSkipButton.setEnabled(false);
                // With both units, skipping leads to the unit-of-measure screen; otherwise it
                // leads to the summary and this screen closes.
                if (CountryManager.getInstance(mContext).haveBothUnits()) {
                    Intent intent = new Intent(getApplicationContext(), UomActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, 0);
                }
                else {
                    Intent intent = new Intent(getApplicationContext(), SummaryActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("FALSE", true);
                    startActivity(intent);
                    finish();
                }
                Analytics.recordEvent(getApplicationContext(), "UI Action", "Button Click", "SkipThisStepButton");
            }
        });

        /** Set start animation */
        ImageView syncAnimation = (ImageView) findViewById(R.id.sync_animation);
        syncAnimation.setBackgroundResource(R.drawable.sync_animation);
        AnimationDrawable firstUseSynchronizationAnimation = (AnimationDrawable) syncAnimation.getBackground();
        firstUseSynchronizationAnimation.start();

        // Shown on every visit until OK is pressed once, since only the OK handler stores the
        // shown flag.
        if (shouldShowDoNoTreatPopup()) {
            showDialog();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mSkipButton.setEnabled(true);
        mPairNowButton.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With one unit, returning from any started screen closes this one; with both units it
        // closes only once the control flow has finished.
        if (CountryManager.getInstance(mContext).haveBothUnits()) {
            int mControlFlow = BuildSettingsGlobals.getInstance(this).getControlFlow();
            if (mControlFlow == BuildSettingsGlobals.CONTROL_FLOW_WAS_FINISHED) {
                finish();
            }
        }
        else {
            finish();
        }
    }

    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Without cancelling, the OK button is the only way to close the dialog and the only place
        // the shown flag is written.
        builder.setCancelable(false); // Prevent user from cancelling the
        // dialog

        // Configure Message and Title
        builder.setTitle(R.string.alerts_meter_paired_almost_done_title);
        builder.setMessage(R.string.alerts_meter_paired_almost_done_message);

        // Set Ok Button
        builder.setPositiveButton(R.string.app_common_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                saveShownDoNoTreatPopup(true);
                dialog.dismiss();
            }
        });

        // Create dialog
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The flag defaults to false, so a fresh install shows the popup.
     */
    private boolean shouldShowDoNoTreatPopup() {

        // Value retrieved based on Key
        boolean hadShown = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext()).getBoolean("HAD_SHOWN_DO_NOT_TREAT_POPUP_KEY", false);

        // Return true if the popup has not yet been shown, otherwise false
        return hadShown == false;
    }

    private void saveShownDoNoTreatPopup (boolean shown) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("HAD_SHOWN_DO_NOT_TREAT_POPUP_KEY", shown);
        // apply() writes in the background; the in-memory preferences already hold the new value
        // for the next read.
        edit.apply();
    }
}
