/*
 * A dialog fragment in the full-screen sync style over a half-dimmed backdrop that offers to close
 * or to go to settings. Its two buttons are wired by SetGoalSettingsDialog_ViewBinding, which
 * ButterKnife.bind finds in onCreateView.
 */
package com.fenvevik.reveal.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.settings.SettingsActivity;

public class SetGoalSettingsDialog extends DialogFragment {

    public static final String TAG = SetGoalSettingsDialog.class.getSimpleName();

    public static SetGoalSettingsDialog newInstance() {
        return new SetGoalSettingsDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the dialog window hosts the returned view.
        View view = inflater.inflate(R.layout.dialog_fragment_set_goal_settings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.FullscreenSyncDialog);
        // A dim amount of 0.5 darkens the screen behind halfway, and a touch outside cancels the
        // dialog.
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    public void onClickCloseButton(View view) {
        dismiss();
    }

    public void onClickSettingsButton(View view) {
        // getContext() is read before dismiss() runs, while the fragment is still attached.
        SettingsActivity.startSettingsWithOptions(getContext(), true, false);
        dismiss();
    }
}
