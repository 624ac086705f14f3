/*
 * Shows a clinic's request status as an alert dialog and turns the user's choice into a phone
 * dial, a new clinic request or a plain close. newInstance fills in the clinic and two listeners
 * before the fragment is shown. onCreateDialog reads clinic.getStatus() to pick the message and
 * buttons. Every button handler goes through callClinic or requestClinic, which report the outcome
 * to the action listener and then dismiss in every case. requestClinic checks the network first;
 * when that fails, a separate alert appears and onNetworkUnavailable fires instead of the request.
 */
package com.fenvevik.reveal.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.models.networking.ClinicListResponse;
import com.fenvevik.reveal.utils.NetworkUtils;
import com.fenvevik.reveal.utils.SpannableUtils;

import app.analytics.events.UiLabel;

public class ClinicStatusDialog extends DialogFragment {

    private ClinicListResponse.Clinic clinic;
    private ClinicRequestListener requestListener;
    private ClinicActionListener actionListener;

    /**
     * Shared by every Close and Cancel button, so those buttons only dismiss and call no listener.
     */
    private final DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dismiss();
        }
    };

    /**
     * Strips dashes and spaces before building the tel: URI, so "800-555 0100" becomes
     * "8005550100". ACTION_DIAL opens the dialer with the number filled in and does not place the
     * call itself.
     */
    private void dialPhone(String phone) {
        phone = phone.replace("-", "").replace(" ", "");
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        getActivity().startActivity(intent);
    }

    /**
     * Appends the phone on a new line and bolds only that span. With text "Approved" and phone
     * "555-0100", s is "Approved\n555-0100", i is 9 and the bold range runs from 9 to 17. indexOf
     * returns the first match, so a resource text that already contains the phone would get its
     * own copy bolded instead.
     */
    private SpannableString formatMessageWithPhone(int resId) {
        String s = getResources().getString(resId) + "\n" + clinic.getPhone();
        int i = s.indexOf(clinic.getPhone());
        return SpannableUtils.makeBoldText(s, i, i + clinic.getPhone().length());
    }

    /**
     * Used both to choose button labels and to guard dialing, so a device without telephony never
     * launches the dialer.
     */
    private boolean hasTelephony() {
        return getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /**
     * The clinic and listeners are stored as plain fields, not in the fragment's arguments, so
     * they exist only on this instance. This is why onCreate closes any copy that the system
     * rebuilds.
     */
    public static ClinicStatusDialog newInstance(ClinicListResponse.Clinic clinic, ClinicRequestListener requestListener, ClinicActionListener actionListener) {
        ClinicStatusDialog dialog = new ClinicStatusDialog();
        dialog.setClinic(clinic);
        dialog.setRequestListener(requestListener);
        dialog.setActionListener(actionListener);
        return dialog;
    }

    /**
     * Dials and reports onCallPlaced only when telephony is present. Without telephony the same
     * button is labelled OK and only closes the dialog.
     */
    private void callClinic(UiLabel label) {
        if (hasTelephony()) {
            dialPhone(clinic.getPhone());
            actionListener.onCallPlaced();
        }
        dismiss();
    }

    /**
     * Sends the clinic's request id to the request listener and then fires onRequestSent, but only
     * when checkNetworkAvailable passes. The dialog closes either way, so on a network failure
     * only the no-network alert stays on screen.
     */
    private void requestClinic(UiLabel label) {
        if (checkNetworkAvailable()) {
            requestListener.onRequestIdSelected(clinic.getRequestId());
            actionListener.onRequestSent();
        }
        dismiss();
    }

    /**
     * Returns the NetworkUtils result. On false it also shows its own alert with a single OK
     * button and calls onNetworkUnavailable, so callers need only the boolean.
     */
    private boolean checkNetworkAvailable() {
        boolean avail = NetworkUtils.isNetworkAvailable(getActivity());
        if (!avail) {
            new AlertDialog.Builder(getActivity()).setTitle(R.string.okay).setMessage(R.string.no_network_requesting)
                    .setNeutralButton(R.string.ok, null)
                    .create()
                    .show();
            actionListener.onNetworkUnavailable();
        }
        return avail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system recreates (rotation, process restore) has none of the fields
        // newInstance set, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Picks the layout by exact status string. PENDING offers an update request and Close.
        // ACCEPTED shows the phone with Call and Cancel when telephony exists, or a lone OK
        // otherwise. DECLINED offers reselect, Close and, with telephony, Call. Any other string,
        // including a different letter case, falls out of the switch and returns null.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(clinic.getName());
        boolean hasPhone = hasTelephony();
        switch (clinic.getStatus()) {
            case "PENDING": {
                final UiLabel label = UiLabel.LABEL_CLINIC_STATUS_PENDING;
                return builder.setMessage(R.string.clinic_request_pending)
                        .setPositiveButton(R.string.clinic_request_update, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                requestClinic(label);
                            }
                        }).setNegativeButton(R.string.close, dismissListener).create();
            }
            case "ACCEPTED": {
                final UiLabel label = UiLabel.LABEL_CLINIC_STATUS_APPROVED;
                builder.setMessage(formatMessageWithPhone(R.string.clinic_status_approved))
                        .setPositiveButton(hasPhone ? R.string.call_clinic : R.string.ok,
                                new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                callClinic(label);
                            }
                        });
                // Without telephony only the positive OK button is added, and it closes through
                // callClinic.
                if (hasPhone) {
                    builder.setNegativeButton(R.string.cancel, dismissListener);
                }
                return builder.create();
            }
            case "DECLINED": {
                final UiLabel label = UiLabel.LABEL_CLINIC_STATUS_DECLINED;
                builder.setMessage(formatMessageWithPhone(R.string.clinic_status_denied))
                        .setPositiveButton(R.string.clinic_request_reselect, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                requestClinic(label);
                            }
                        }).setNegativeButton(R.string.close, dismissListener);
                // Call goes on the neutral button because the positive and negative slots already
                // hold reselect and Close.
                if (hasPhone) {
                    builder.setNeutralButton(R.string.call_clinic, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            callClinic(label);
                        }
                    });
                }
                return builder.create();
            }
        }
        return null;
    }

    /**
     * Receives the clinic's request id when the user chooses update or reselect.
     */
    public interface ClinicRequestListener {
        void onRequestIdSelected(String id);
    }

    /**
     * onRequestSent follows a request that went out, onNetworkUnavailable follows a failed check,
     * and onCallPlaced follows opening the dialer.
     */
    public interface ClinicActionListener {
        void onRequestSent();
        void onNetworkUnavailable();
        void onCallPlaced();
    }

    public void setActionListener(ClinicActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setClinic(ClinicListResponse.Clinic clinic) {
        this.clinic = clinic;
    }

    public void setRequestListener(ClinicRequestListener requestListener) {
        this.requestListener = requestListener;
    }
}
