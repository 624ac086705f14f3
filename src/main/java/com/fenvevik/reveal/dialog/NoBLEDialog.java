/*
 * Tells the user that Bluetooth Low Energy was not found, as a single-button notice built on the
 * shared dialog_custom layout, and pressing OK just closes it.
 */
package com.fenvevik.reveal.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.BaseDialogActivity;

public class NoBLEDialog extends BaseDialogActivity {

    protected static final String TAG = NoDataDialog.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainView(R.layout.dialog_custom);
        final Button mPositiveButton = (Button) findViewById(R.id.button_positive);
        final Button mNegativeButton = (Button) findViewById(R.id.button_negative);
        final TextView mText = (TextView) findViewById(R.id.textview_dialog_text);
        final TextView mTitle = (TextView) findViewById(R.id.textview_dialog_title);
        mText.setText(R.string.devices_btle_not_found);
        mPositiveButton.setText(R.string.app_common_ok);
        // The negative button and the title are hidden so only the message and a single OK button
        // remain, and OK has no effect beyond finish.
        mNegativeButton.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);
        mPositiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
