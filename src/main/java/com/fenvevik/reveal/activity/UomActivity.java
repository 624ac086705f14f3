/*
 * Lets the user pick mmol or mg/dL as the glucose unit, or open device pairing first. Each unit
 * button saves the unit and marks the setup control flow as finished in BuildSettingsGlobals, then
 * opens the summary and closes this screen. The pairing button opens DevicesActivity without
 * saving anything and leaves this screen on the back stack.
 */
package com.fenvevik.reveal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.activities.DevicesActivity;

public class UomActivity extends Activity {

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uom);
        getWindow().setBackgroundDrawableResource(android.R.color.white);
        loadUI();
        // Assigned after loadUI, which is fine because the listeners read mContext only when
        // clicked.
        this.mContext = this.getApplicationContext();

        Analytics.recordScreenName(mContext, "UOMSelectionPage");
    }

    public void loadUI() {

        Button molBtn = (Button) findViewById(R.id.btn_mmol);
        Button mgdLBtn = (Button) findViewById(R.id.btn_mgdl);

        Button uomPairNowButton = (Button) findViewById(R.id.uom_pair_now_button);

        molBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving the control flow as finished is what SplashActivity later reads through
                // getControlFlow when deciding whether to show first-use setup again.
                BuildSettingsGlobals.getInstance(view.getContext()).setTypeUOMSettings(BuildSettingsGlobals.TYPE_MMOL);
                BuildSettingsGlobals.getInstance(view.getContext()).setControlFlow(BuildSettingsGlobals.CONTROL_FLOW_WAS_FINISHED);
                Intent intent = new Intent(getApplicationContext(), SummaryActivity.class);
                startActivity(intent);
                // Finishing keeps back navigation from returning to unit selection after a unit is
                // chosen.
                finish();
                Analytics.recordEvent(mContext, "UI Action", "Button Click", "UseMMOLButton");
            }
        });

        mgdLBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuildSettingsGlobals.getInstance(view.getContext()).setTypeUOMSettings(BuildSettingsGlobals.TYPE_MGDL);
                BuildSettingsGlobals.getInstance(view.getContext()).setControlFlow(BuildSettingsGlobals.CONTROL_FLOW_WAS_FINISHED);
                Intent intent = new Intent(getApplicationContext(), SummaryActivity.class);
                startActivity(intent);
                finish();
                Analytics.recordEvent(mContext, "UI Action", "Button Click", "UseMGDLButton");
            }
        });

        uomPairNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new Intent().addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                Intent intent;
                // This screen is not finished, so the user can come back and still pick a unit.
                intent = new Intent(getApplicationContext(), DevicesActivity.class);
                startActivity(intent);
                Analytics.recordEvent(mContext, "UI Action", "Button Click", "PairMeterNowButton");
            }
        });


    }
}
