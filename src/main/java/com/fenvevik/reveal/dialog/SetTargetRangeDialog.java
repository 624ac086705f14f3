/*
 * Shows the meter's and the app's low and high target values, read from four float intent extras,
 * and offers three choices. Ignore calls ignoreTargetRange on mSyncService. Use meter and use app
 * each start ChangeRangeDialog with all four values and a flag naming the chosen side. Every
 * button then closes this dialog.
 */
package com.fenvevik.reveal.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.BaseDialogActivity;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;

/**
 * A dialog communicating that the meter and app target ranges differ.
 *
 */
public class SetTargetRangeDialog extends BaseDialogActivity {

    protected static final String TAG = "SetTargetRangeDialog";
    /**
     * Intent extra keys for the four values; openDifferentRangeDialog forwards the values under
     * these same keys.
     */
    public static final String HIGH_APP_RANGE = "higAppRange";
    public static final String LOW_APP_RANGE = "lowAppRange";
    public static final String HIGH_METER_RANGE = "higMeterRange";
    public static final String LOW_METER_RANGE = "lowMeterRange";

    /**
     * Each stays 0 when its extra is missing, and lives in a field so the button handlers can
     * forward it later.
     */
    private float meterLow = 0;
    private float meterHigh = 0;
    private float appLow = 0;
    private float appHigh = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainView(R.layout.activity_set_target_range_dialog);

        getWindow().setBackgroundDrawableResource(R.color.color_black);

        final Button ignoreButton = (Button) findViewById(R.id.buttonIgnore);
        final Button useMeterButton = (Button) findViewById(R.id.buttonUseMeter);
        final Button useAppButton = (Button) findViewById(R.id.buttonUseApp);
        BuildSettingsGlobals instanceSettings = BuildSettingsGlobals.getInstance(this);

        String meterUnits = instanceSettings.getUOM();
        String appUnits = instanceSettings.getUOM();
        TextView textViewMessage = (TextView) findViewById(R.id.textViewMessage);

        Intent myIntent = getIntent();

        // A missing key leaves the 0 default in place; getFloatExtra's own default of 0 would give
        // the same value.
        if (myIntent.hasExtra(LOW_METER_RANGE)) {
            meterLow = myIntent.getFloatExtra(LOW_METER_RANGE, 0);
        }
        if (myIntent.hasExtra(HIGH_METER_RANGE)) {
            meterHigh = myIntent.getFloatExtra(HIGH_METER_RANGE, 0);
        }
        if (myIntent.hasExtra((LOW_APP_RANGE))) {
            appLow = myIntent.getFloatExtra(LOW_APP_RANGE, 0);
        }
        if (myIntent.hasExtra(HIGH_APP_RANGE)) {
            appHigh = myIntent.getFloatExtra(HIGH_APP_RANGE, 0);
        }
        // Each value passes through convertToUOMLocal and then convertFloatToStrUOMLocal, and
        // fills the message placeholders in this order: meter low, meter high, meter unit, app
        // low, app high, app unit.
        textViewMessage.setText(getString(R.string.alerts_meter_target_range_difference_message,
                instanceSettings.convertFloatToStrUOMLocal(instanceSettings.convertToUOMLocal(meterLow), true, false),
                instanceSettings.convertFloatToStrUOMLocal(instanceSettings.convertToUOMLocal(meterHigh), true, false),
                meterUnits,
                instanceSettings.convertFloatToStrUOMLocal(instanceSettings.convertToUOMLocal(appLow), true, false),
                instanceSettings.convertFloatToStrUOMLocal(instanceSettings.convertToUOMLocal(appHigh), true, false),
                appUnits));


        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSyncService.ignoreTargetRange();
                finish();
            }
        });

        useMeterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // false marks the meter's range as the chosen one; the flag travels as the
                // change_app_data extra.
                openDifferentRangeDialog(false);
                finish();
            }
        });

        useAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDifferentRangeDialog(true);
                finish();
            }
        });
    }

    /**
     * Forwards the raw floats rather than the display strings, so the next dialog receives the
     * values exactly as this one got them; useApp true means the app's range was chosen.
     */
    private void openDifferentRangeDialog(boolean useApp) {
        Intent intent = new Intent(this, ChangeRangeDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("change_app_data", useApp);
        intent.putExtra(LOW_METER_RANGE, meterLow);
        intent.putExtra(HIGH_METER_RANGE, meterHigh);
        intent.putExtra(LOW_APP_RANGE, appLow);
        intent.putExtra(HIGH_APP_RANGE, appHigh);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // back is disabled; one of the buttons must be chosen
    }

}
