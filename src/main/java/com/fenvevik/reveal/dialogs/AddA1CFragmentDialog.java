/*
 * Dialog anchored to the bottom of the screen where the user enters an A1c value and date and
 * saves them. newInstance stores the callback, repository and analytics tracker. Saving adds the
 * reading, records an analytics event and reports onDismiss to the callback. Closing through the
 * action bar or any other way reports onCancel, and dismissReported keeps each close from
 * reporting to the callback more than once.
 */
package com.fenvevik.reveal.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenvevik.reveal.R;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.UiLabel;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.application.OneTouchRevealApplication;
import app.di.AppComponent;
import com.fenvevik.reveal.services.A1cRepository;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.views.A1cActionBar;
import com.fenvevik.reveal.views.AddA1cView;

public class AddA1CFragmentDialog extends BottomSheetDialogFragment {
    /**
     * Casts the application to OneTouchRevealApplication. getActivity() must be non-null, so this
     * works only while the fragment is attached.
     */
    protected AppComponent getComponent()
    {
        return ((OneTouchRevealApplication) this.getActivity().getApplication()).getAppComponent();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView and onViewCreated, so those methods use the
        // fields that newInstance set.
        getComponent().inject(this);
    }

    A1cActionBar mActionBar;
    AddA1cView mA1cAddView;


    private A1cRepository a1cRepository;
    private DialogCallback callback;
    private AnalyticsTracker analytics;
    /**
     * Once set, this flag is never reset.
     */
    private boolean dismissReported;

    private final A1cActionBar.ActionBarListener actionBarListener =
            new A1cActionBar.ActionBarListener() {
                @Override
                public void onActionBarClick(View view) {
                    // The flag is set before dismiss() so that onDismiss, whenever it runs, skips
                    // its own onCancel; this listener then reports onCancel itself.
                    dismissReported = true;
                    dismiss();
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returns a plain Dialog in the A1cDialog style rather than the bottom sheet dialog
        // BottomSheetDialogFragment would build; gravity BOTTOM pins the window to the bottom
        // edge.
        Dialog dialog = new Dialog(getContext(), R.style.A1cDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any dismissal the flag does not mark, such as the back key, is reported as a cancel.
        if (callback != null && !dismissReported) {
            callback.onCancel();
        }
    }

    public void onSaveButtonClicked(View view) {
        float a1cValue = mA1cAddView.getValue();
        // The date from the view is converted with DateTimeUtils.toMillisOfDateTime before it is stored.
        long dateTime = DateTimeUtils.toMillisOfDateTime(mA1cAddView.getDateTime());
        a1cRepository.addReading(a1cValue, dateTime);
        analytics.trackEvent(AnalyticsCategory.CATEGORY_A1C, AnalyticsAction.ACTION_ADD, UiLabel.LABEL_A1C);
        // The callback hears onDismiss before the dialog closes, and the flag set next keeps the
        // onDismiss override from also reporting onCancel.
        if (callback != null) {
            callback.onDismiss();
        }
        dismissReported = true;
        dismiss();
    }

    public interface DialogCallback {
        void onCancel();

        void onDismiss();
    }

    public static AddA1CFragmentDialog newInstance(DialogCallback callback, A1cRepository a1cRepository, AnalyticsTracker analytics) {
        AddA1CFragmentDialog dialog = new AddA1CFragmentDialog();
        dialog.setCallback(callback);
        dialog.setA1cRepository(a1cRepository);
        dialog.setAnalytics(analytics);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_add_a1c, container, false);
        ButterKnife.bind(this, view);
        analytics.trackScreen(ScreenPage.SCREEN_ADD_A1C);
        mA1cAddView.setActivityContext(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mActionBar.setOnActionBarClickListener(actionBarListener);
        mActionBar.setTitle(getString(R.string.add_a1c_title));
    }

    private void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    public void setA1cRepository(A1cRepository a1cRepository) {
        this.a1cRepository = a1cRepository;
    }

    public void setAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }
}
