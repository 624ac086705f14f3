/*
 * Asks a yes/no question about the meter pairing and hands the answer back to whichever activity
 * started it for a result. Both buttons go through closeDialog, so the caller learns the choice
 * from an extra rather than from the result code.
 */
package com.fenvevik.reveal.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.BaseDialogActivity;

public class MeterDifferenceSyncDialog extends BaseDialogActivity {

    protected static final String TAG = MeterDifferenceSyncDialog.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainView(R.layout.dialog_custom);
        Button positiveButton = (Button) findViewById(R.id.button_positive);
        Button negativeButton = (Button) findViewById(R.id.button_negative);
        positiveButton.setText(R.string.app_common_yes);
        negativeButton.setText(R.string.app_common_no);
        TextView title = ((TextView) findViewById(R.id.textview_dialog_title));
        TextView text = (TextView) findViewById(R.id.textview_dialog_text);
        title.setText(R.string.alerts_attention_title);
        text.setText(R.string.alerts_meter_paired_second_meter_message);
        ((LinearLayout) findViewById(R.id.header_layout)).setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog(true);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog(false);
            }
        });
    }

    /**
     * Always reports RESULT_OK and puts the choice under the wasPositive extra. A caller must read
     * that boolean: yes gives wasPositive=true and no gives false, both with RESULT_OK. setResult
     * has to come before finish for the result to reach the caller.
     */
    private void closeDialog(boolean wasPositive) {
        Intent result = new Intent();
        result.putExtra("wasPositive", wasPositive);
        setResult(RESULT_OK, result);
        finish();
    }
}
