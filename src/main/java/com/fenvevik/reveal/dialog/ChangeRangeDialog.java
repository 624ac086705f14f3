/*
 * Asks the user to confirm that either the app's target range or the meter's target range will be
 * used when the two differ. Both ranges arrive as intent extras. The USE_APP_RANGES flag picks
 * which range and message are shown and which sync-service call Continue makes. Go Back reopens
 * SetTargetRangeDialog with the same four values and closes this dialog.
 */
package com.fenvevik.reveal.dialog;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.BaseDialogActivity;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;

public class ChangeRangeDialog extends BaseDialogActivity {

    protected static final String TAG = "ChangeRangeDialog";

    /**
     * Extra key for the flag: true shows and applies the app range, false shows and applies the
     * meter range.
     */
    public static final String USE_APP_RANGES = "change_app_data";

    private boolean mUseAppRanges = false;

    /**
     * All four bounds stay 0 when the intent has no extras or lacks a key.
     */
    private float mMeterLow = 0.0f;
    private float mMeterHigh = 0.0f;
    private float mAppLow = 0.0f;
    private float mAppHigh = 0.0f;

    private BuildSettingsGlobals mBuildSettingsGlobals;
    private Resources mResources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setMainView(R.layout.dialog_custom);
        Button backButton = (Button) findViewById(R.id.button_negative);
        Button continueButton = (Button) findViewById(R.id.button_positive);

        backButton.setText(R.string.alerts_meter_target_range_difference_confirmation_go_back);
        continueButton.setText(R.string.alerts_meter_target_range_difference_confirmation_continue);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            mUseAppRanges = extras.getBoolean(USE_APP_RANGES);
            mMeterLow = extras.getFloat("lowMeterRange", 0.0f);
            // The key names, spelling included, must match those that openSetTargetRangeDialog
            // writes, so the values survive a trip back and forth.
            mMeterHigh = extras.getFloat("higMeterRange", 0.0f);
            mAppLow = extras.getFloat("lowAppRange", 0.0f);
            mAppHigh = extras.getFloat("higAppRange", 0.0f);
        }

        mResources = getResources();
        mBuildSettingsGlobals = BuildSettingsGlobals.getInstance(this);

        // Each chosen bound is converted with convertToUOMLocal, formatted as text, and joined by
        // getRange after the matching confirmation message.
        String message = mUseAppRanges ? mResources.getString(R.string.alerts_meter_target_range_difference_confirmation_meter_message)
                + getRange(mBuildSettingsGlobals.convertFloatToStrUOMLocal(mBuildSettingsGlobals.convertToUOMLocal(mAppLow), true, false),
                mBuildSettingsGlobals.convertFloatToStrUOMLocal(mBuildSettingsGlobals.convertToUOMLocal(mAppHigh), true, false))
                : mResources.getString(R.string.alerts_meter_target_range_difference_confirmation_message)
                + getRange(mBuildSettingsGlobals.convertFloatToStrUOMLocal(mBuildSettingsGlobals.convertToUOMLocal(mMeterLow), true, false),
                mBuildSettingsGlobals.convertFloatToStrUOMLocal(mBuildSettingsGlobals.convertToUOMLocal(mMeterHigh), true, false));



        TextView body = (TextView) findViewById(R.id.textview_dialog_text);
        body.setText(message);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSetTargetRangeDialog();
                finish();
            }
        });

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Continue applies the same range that the message showed, then closes the dialog.
                if (mUseAppRanges) {
                    mSyncService.useAppTargetRange();
                } else {
                    mSyncService.useMeterTargetRange();
                }

                finish();
            }
        });
    }


    private void openSetTargetRangeDialog() {
        Intent intent1 = new Intent(this, SetTargetRangeDialog.class);
        // NEW_TASK is added because the intent is started just before this activity finishes.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent1.putExtra("lowMeterRange", mMeterLow);
        intent1.putExtra("higMeterRange", mMeterHigh);
        intent1.putExtra("lowAppRange", mAppLow);
        intent1.putExtra("higAppRange", mAppHigh);
        startActivity(intent1);
    }

    /**
     * Joins the two bounds with an em dash and appends the unit string. For example, "70" and
     * "180" give "70—180 " followed by the mg/dL string when isMGDL is true, and by the mmol
     * string otherwise.
     */
    private String getRange(String rangeLow, String rangeHigh) {

        String range = rangeLow + "\u2014" + rangeHigh + " ";
        range += ((mBuildSettingsGlobals.isMGDL())) ? mResources.getString(R.string.app_common_mgdl) : mResources.getString(R.string.app_common_mmol);
        return range;
    }

}
