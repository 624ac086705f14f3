/*
 * Asks the user whether readings dated in the future should be kept or discarded, using the shared
 * dialog_custom layout with its header shown. Discarding calls ignoreFutureData on the inherited
 * sync service, while keeping opens ReadingsImportedDialog instead, and both paths then close this
 * screen.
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

public class FutureDataDialog extends BaseDialogActivity  {

    protected static final String TAG = FutureDataDialog.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById lookups below, which would otherwise find
        // nothing.
        setMainView(R.layout.dialog_custom);
        Button negativePositiveButton = (Button) findViewById(R.id.button_negative);
        Button positiveButton = (Button) findViewById(R.id.button_positive);
        positiveButton.setText(R.string.alerts_future_data_keep_readings);
        negativePositiveButton.setText(R.string.alerts_future_data_discard_readings);
        TextView title = ((TextView) findViewById(R.id.textview_dialog_title));
        TextView text = (TextView) findViewById(R.id.textview_dialog_text);
        title.setText(R.string.alerts_future_data_title);
        text.setText(R.string.alerts_future_data_message);
        ((LinearLayout) findViewById(R.id.header_layout)).setVisibility(View.VISIBLE);
        // The negative button is relabelled as the discard action, and the service is told to
        // ignore the future data before the screen closes.
        negativePositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSyncService.ignoreFutureData();
                finish();
            }
        });
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FutureDataDialog.this, ReadingsImportedDialog.class);
                // NEW_TASK is added to the launch flags, and finishing right after leaves only the
                // follow-up dialog on screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}
