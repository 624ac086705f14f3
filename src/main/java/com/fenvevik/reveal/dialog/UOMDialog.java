/*
 * Warns that the meter's unit of measure differs from the app's, in one of two forms chosen by
 * CountryManager.haveBothUnits. When that is true, OK and Cancel are shown with a message naming
 * the reverse unit. Otherwise a single OK appears with a message naming the current unit. The
 * negative button calls cancelUOM and then removeLastRememberDevice on mSyncService, the positive
 * one calls changeUOM, and either one closes the dialog.
 */
package com.fenvevik.reveal.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.BaseDialogActivity;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.CountryManager;

/**
 * A dialog communicating that the meter unit of measure differs from the app's.
 *
 */
public class UOMDialog extends BaseDialogActivity {

    protected static final String TAG = "UOMDialog";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMainView(R.layout.dialog_custom);

        Button ignoreButton = (Button) findViewById(R.id.button_negative);
        Button saveButton = (Button) findViewById(R.id.button_positive);
        TextView title = (TextView) findViewById(R.id.textview_dialog_title);
        TextView message = (TextView) findViewById(R.id.textview_dialog_text);

        title.setText(R.string.alerts_uom_difference_title);
        // With both units available, OK runs changeUOM and Cancel runs the cancel path, so the
        // positive button is made visible in code.
        if (CountryManager.getInstance(this).haveBothUnits()) {
            saveButton.setText(R.string.app_common_ok);
            ignoreButton.setText(R.string.app_common_cancel);
            message.setText(getString(R.string.alerts_uom_difference_change, BuildSettingsGlobals.getInstance(this).getUOMReverse(), BuildSettingsGlobals.getInstance(this).getUOMReverse()));

            saveButton.setVisibility(View.VISIBLE);
        } else {
            // With one unit only, the save button is removed and the negative button, relabelled
            // OK, is the sole way out; its handler still takes the cancel path.
            saveButton.setVisibility(View.GONE);
            ignoreButton.setText(R.string.app_common_ok);

            message.setText(getString(R.string.alerts_uom_difference_mismatch, BuildSettingsGlobals.getInstance(this).getUOM()));
        }

        LinearLayout headerLayout = (LinearLayout) findViewById(R.id.header_layout);
        headerLayout.setVisibility(View.VISIBLE);

        ignoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // cancelUOM runs first and removeLastRememberDevice second, so dismissing this
                // dialog by either label also calls for removal of the last remembered device.
                mSyncService.cancelUOM();
                mSyncService.removeLastRememberDevice();
                finish();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSyncService.changeUOM();
                finish();
            }
        });
    }
}
