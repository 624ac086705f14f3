/*
 * Shows a one-button alert on the shared dialog_custom layout: the negative button and its divider
 * are hidden, the positive button reads OK, and tapping it calls saveFutureData on the inherited
 * mSyncService before the activity finishes.
 */
package com.fenvevik.reveal.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.BaseDialogActivity;

/**
 * A dialog warning about imported future-dated readings; confirming keeps them.
 *
 */
public class ReadingsImportedDialog extends BaseDialogActivity {

    protected static final String TAG = "ReadingsImportedDialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainView(R.layout.dialog_custom);

        // The layout carries two buttons, so hiding the negative one and the divider between them
        // leaves OK as the only button that can act.
        View negativeButton = findViewById(R.id.button_negative);
        negativeButton.setVisibility(View.GONE);

        View divider = findViewById(R.id.positive_negative_divider);
        divider.setVisibility(View.GONE);

        Button positiveButton = (Button) findViewById(R.id.button_positive);
        positiveButton.setText(R.string.app_common_ok);
        // The background is set in code to the dialog drawable, so this one button is drawn with
        // it whatever the layout gives it.
        positiveButton.setBackground(getResources().getDrawable(R.drawable.dialog));

        TextView message = (TextView) findViewById(R.id.textview_dialog_text);
        message.setText(R.string.alerts_future_data_warning_keep);

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSyncService.saveFutureData();
                finish();
            }
        });
    }
}
