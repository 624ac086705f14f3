/*
 * Shows a single-button notice whose message depends on the NO_NORMAL_GLUCOSE intent extra, and OK
 * only closes the screen.
 */
package com.fenvevik.reveal.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.BaseDialogActivity;

public class NoDataDialog extends BaseDialogActivity {
    protected static final String TAG = NoDataDialog.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainView(R.layout.dialog_custom);
        final Button mPositiveButton = (Button) findViewById(R.id.button_positive);
        final Button mNegativeButton = (Button) findViewById(R.id.button_negative);
        final View mDivider = findViewById(R.id.positive_negative_divider);
        final TextView mText = (TextView) findViewById(R.id.textview_dialog_text);
        final TextView mTitle = (TextView) findViewById(R.id.textview_dialog_title);

        // The extra defaults to false when missing. True shows the future-data discard warning
        // centred, and false shows the no-new-results message aligned to the start.
        boolean noNormalGlucoseExtra = getIntent().getBooleanExtra("NO_NORMAL_GLUCOSE", false);
        mText.setText(noNormalGlucoseExtra ? R.string.alerts_future_data_warning_discard : R.string.syncronization_meter_no_new_results);
        mText.setGravity(noNormalGlucoseExtra ? Gravity.CENTER : Gravity.START);
        mPositiveButton.setText(R.string.app_common_ok);
        // The negative button, the divider between the buttons and the title are all hidden. This
        // leaves one OK button, which is given the dialog drawable as its own background.
        mPositiveButton.setBackground(getResources().getDrawable(R.drawable.dialog));
        mDivider.setVisibility(View.GONE);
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
