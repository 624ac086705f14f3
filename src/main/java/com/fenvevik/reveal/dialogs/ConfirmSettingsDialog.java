/*
 * Shows a one-button prompt: the click sets the given boolean preference to true, opens the
 * settings screen and closes the dialog. onCreateDialog supplies an empty AlertDialog with a
 * transparent window, and the visible content comes from dialog_confirm_settings, inflated in
 * onCreateView.
 */
package com.fenvevik.reveal.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import preferences.BooleanPreference;
import com.fenvevik.reveal.settings.SettingsActivity;

public class ConfirmSettingsDialog extends DialogFragment {

    /**
     * Stored only in memory by newInstance, so a dialog the system recreates has none;
     * onButtonClicked checks for null.
     */
    private BooleanPreference listener;

    public static ConfirmSettingsDialog newInstance(BooleanPreference listener) {
        ConfirmSettingsDialog dialog = new ConfirmSettingsDialog();
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // The transparent background keeps the AlertDialog's own frame from showing around the
        // inflated layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        return dialog;
    }

    /**
     * The preference, when still held, is written before the settings screen launches, then this dialog closes.
     */
    public void onButtonClicked() {
        if (listener != null) {
            listener.set(true);
        }
        SettingsActivity.startSettings(getContext());
        dismiss();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_settings, container);
        ButterKnife.bind(this, view);
        return view;
    }
}
