/*
 * Wraps an AlertDialog that asks for a diabetes type from a radio group and reports the choice
 * through DiabetesTypeListener. show must run first: it inflates and binds the layout, builds the
 * dialog with OK and Cancel, and disables OK once the dialog appears. A click on either radio
 * button then enables OK. OK maps the checked button id to a DiabetesType and reports it unless it
 * maps to NONE, while Cancel reports onDismiss.
 */
package com.fenvevik.reveal.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import app.content.DiabetesType;

public class DiabetesTypeDialog {

    RadioGroup mRGDiabetesType;

    private DiabetesTypeListener listener;
  private Context context;

  private LayoutInflater inflater;

  private AlertDialog dialog;

    public interface DiabetesTypeListener {
        void onDiabetesTypeSelected(DiabetesType type);

        void onDismiss();
    }

    public DiabetesTypeDialog(Context context, LayoutInflater inflater, DiabetesTypeListener listener) {
      this.context = context;
      this.listener = listener;
      this.inflater = inflater;
    }

    /**
     * Needs the dialog built by show. RadioGroup returns -1 when nothing is checked, so OK turns
     * on only after a button is checked, and nothing here turns it off again.
     */
    public void onDiabetesTypesCheckedChanged() {
        if (mRGDiabetesType.getCheckedRadioButtonId() != -1) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setEnabled(true);
        }
    }

    public void show() {
        View view = inflater.inflate(R.layout.dialog_diabetes_type, null);
        ButterKnife.bind(this, view);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setView(view);
        alertDialogBuilder
                .setPositiveButton(R.string.app_common_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                DiabetesType type = DiabetesType.fromId(mRGDiabetesType.getCheckedRadioButtonId());
                                if (type != DiabetesType.NONE) {
                                    listener.onDiabetesTypeSelected(type);
                                }
                            }
                        });

        alertDialogBuilder.setNegativeButton(R.string.app_common_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                listener.onDismiss();
                dialog.dismiss();
            }
        });

        // Back presses and outside touches do not close the dialog, so its two buttons are the
        // only way out.
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setTitle(null);

        dialog = alertDialogBuilder.create();

        // The buttons exist only once the dialog is shown, so OK is disabled in the show callback
        // rather than on the builder.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE)
                        .setEnabled(false);
            }
        });
        
        dialog.show();
    }
}
