/*
 * Fills the shared dialog_custom layout with the meter time difference title and message and shows
 * its header row. The negative button calls ignoreTime and the positive one calls setMeterTime on
 * the inherited mSyncService, and each then closes the dialog.
 */
package com.fenvevik.reveal.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.BaseDialogActivity;

/**
 * A dialog communicating that the meter time differs, offering to set or ignore it.
 *
 */
public class SetTimeDialog extends BaseDialogActivity {

    protected static final String TAG = "FutureDataDialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainView(R.layout.dialog_custom);

        TextView title = (TextView) findViewById(R.id.textview_dialog_title);
        TextView message = (TextView) findViewById(R.id.textview_dialog_text);

        title.setText(R.string.alerts_meter_time_difference_title);
        message.setText(R.string.alerts_meter_time_difference_message);

        // The header row is switched to VISIBLE after the title and message texts are set; both
        // buttons keep whatever labels the layout gives them.
        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        headerLayout.setVisibility(View.VISIBLE);

        Button ignoreButton = (Button) findViewById(R.id.button_negative);
        Button setButton = (Button) findViewById(R.id.button_positive);


        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler makes its single service call before finish, and nothing else in
                // this class records which button was chosen.
                mSyncService.ignoreTime();
                finish();
            }
        });
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSyncService.setMeterTime();
                finish();
            }
        });
    }
}
