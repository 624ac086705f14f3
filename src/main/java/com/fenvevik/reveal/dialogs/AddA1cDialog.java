/*
 * Shows a bottom-anchored dialog where the user enters an A1c value and date, stores the reading
 * and tells a listener. The static factory sets the listener, reading store and analytics tracker
 * on the new instance before it is shown. onCreateView inflates the binding, logs the screen
 * event, hooks the add button to saveA1c and then injects dependencies. A save inserts the
 * reading, logs an event, calls the listener's onDismiss and dismisses; the fragment's own
 * onDismiss then calls onSaved, so a save fires both callbacks in that order, while closing from
 * the action bar fires only onSaved.
 */
package com.fenvevik.reveal.dialogs;

import app.databinding.ActionBarWithAddBinding;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.analytics.events.A1cEvent;
import app.analytics.events.A1cScreen;
import app.analytics.events.AnalyticsTracker;
import app.di.AppComponent;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import com.fenvevik.reveal.services.ReadingDataSource;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.views.A1cActionBar;

public class AddA1cDialog extends BottomSheetDialogFragment {

    private AddA1cListener dismissListener;
    private ReadingDataSource readingStore;
    private AnalyticsTracker analytics;
    private ActionBarWithAddBinding binding;

    /**
     * Closes the sheet without saving; dismiss still reaches the onDismiss override, so the
     * listener's onSaved runs here too.
     */
    private final A1cActionBar.OnActionBarClickListener actionBarListener = view -> this.dismiss();

    private void setDismissListener(AddA1cListener l) {
        dismissListener = l;
    }

    private void onAddClicked(final View view) {
        saveA1c(view);
    }

    /**
     * The collaborators are set as plain fields rather than through a Bundle, so they exist only
     * on this object; saveA1c and onCreateView use readingStore and analytics without a null
     * check.
     */
    public static AddA1cDialog newInstance(AddA1cListener l, ReadingDataSource rdrs,
                                           AnalyticsTracker analytics) {
        AddA1cDialog addA1cDialog = new AddA1cDialog();
        addA1cDialog.setDismissListener(l);
        addA1cDialog.setReadingStore(rdrs);
        addA1cDialog.setAnalytics(analytics);
        return addA1cDialog;
    }

    public interface AddA1cListener {
        void onSaved();

        void onDismiss();
    }

    public AddA1cDialog() {

    }

    @Override
    public Dialog onCreateDialog(Bundle state) {
        // A plain Dialog with the fade style, pinned to the bottom of the window, takes the place
        // of the default bottom-sheet dialog.
        Dialog d = new Dialog(getContext(), R.style.DialogFadeAnimation);
        d.getWindow().setGravity(Gravity.BOTTOM);
        return d;
    }

    protected AppComponent getAppComponent() {
        // Requires the fragment to be attached and the host application to be
        // OneTouchRevealApplication, or the call or cast throws.
        return ((OneTouchRevealApplication) getActivity().getApplication()).getStartupComponent();
    }

    /**
     * The date is converted to UTC epoch milliseconds before it is stored with the value.
     */
    public void saveA1c(View v) {

        float a1cValue = binding.addView.getValue();
        long startTime = DateTimeUtils.toUtcMillisOfDate(binding.addView.getDateTime());

        readingStore.insertReading(a1cValue, startTime);
        analytics.trackAnalyticEvent(A1cEvent.SaveAddNewA1c.INSTANCE);

        // The listener hears onDismiss before dismiss() runs.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

        this.dismiss();
    }

    public void setReadingStore(ReadingDataSource store) {
        readingStore = store;
    }

    public void setAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActionBarWithAddBinding.inflate(LayoutInflater.from(getContext()));

        // analytics is used here before injection further down, so it must already be set through
        // newInstance or setAnalytics.
        analytics.trackAnalyticEvent(A1cScreen.AddNewA1cScreen.INSTANCE);

        binding.addView.setActivityContext(getActivity());

        binding.addView.getButtonAddA1C().setOnClickListener(this::onAddClicked);

        getAppComponent().injectAddA1cDialog(this);

        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, saved or not, so onSaved reaches the listener whenever the
        // sheet closes.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onSaved();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // onViewCreated follows onCreateView, so binding is already set here.
        binding.actionBar.setOnActionBarClickListener(actionBarListener);
        binding.actionBar.setTitle(getString(R.string.glycosylated_haemoglobin_actionbar_title));
    }

}
