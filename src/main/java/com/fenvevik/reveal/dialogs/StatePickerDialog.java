/*
 * Lets the user pick one state from the list the country-language manager supplies, starting with
 * the given state checked. Tapping a row only updates the held state. The OK button then passes
 * that state to the listener, and the negative button closes the dialog without calling it.
 */
package com.fenvevik.reveal.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import logging.Logger;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.manager.CountryLanguageManager;
import com.fenvevik.reveal.models.State;

import java.util.List;

public final class StatePickerDialog extends DialogFragment {
    private State state;
    private StateSelectionListener listener;

    public static StatePickerDialog newInstance (State state, StateSelectionListener listener) {
        StatePickerDialog instance = new StatePickerDialog();
        instance.state = state;
        instance.listener = listener;
        return instance;
    }

    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState) {
        List<State> states = CountryLanguageManager.getInstance(getContext()).getStateStore().getStates();
        ArrayAdapter<State> arrayAdapter = new ArrayAdapter<State>(getContext(), android.R.layout.simple_list_item_single_choice, states);
        return new AlertDialog.Builder(getContext())
            .setTitle(R.string.select_state)
            .setSingleChoiceItems(arrayAdapter, states.indexOf(state), new DialogInterface.OnClickListener() {
                @Override
                public void onClick (DialogInterface dialog, int which) {
                    state = states.get(which);
                    Logger.debug("Selected state %s", state);
                }
            })
            .setPositiveButton(R.string.blood_glucose_unit_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick (DialogInterface dialog, int which) {
                    if (listener != null)
                        listener.onStateSelected(state);
                }
            })
            .setNegativeButton(2132017381, null)
            .create();
    }

    public interface StateSelectionListener {
        void onStateSelected (State state);
    }
}
