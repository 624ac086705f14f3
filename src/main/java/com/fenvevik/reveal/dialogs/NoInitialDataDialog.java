/*
 * Presents a bottom sheet whose title and message come from resource ids in its arguments, with an
 * entry widget for a value and a date. Saving writes the value and the date, as UTC milliseconds,
 * to the ReadingDataSource, logs an add event, calls the listener's onDismiss and then dismisses.
 * Every dismissal, saved or not, ends in onDismiss, which calls the listener's onSaved. The sheet
 * must be made through newInstance, because its store, analytics, tracker and listener are set
 * only there.
 */
package com.fenvevik.reveal.dialogs;

import app.analytics.events.A1cScreen;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.AnalyticsTracker;
import app.analytics.events.UiLabel;
import app.databinding.A1cEntryBinding;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.services.ReadingDataSource;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;

public class NoInitialDataDialog extends BottomSheetDialogFragment {
    public static String getDialogTag() {
        return "NoInitialDataDialogTag";
    }

    private A1cEntryBinding binding;

    private int titleResId;
    private int messageResId;

    private AnalyticsTracker analytics;

    private A1cScreen tracker;

    private ReadingDataSource dataStore;
    private AddA1cDialog.AddA1cListener dismissListener;

    /**
     * Only the two resource ids go into the argument bundle; the other four dependencies live in
     * fields and are lost if the system recreates the fragment.
     */
    public static NoInitialDataDialog newInstance(final AddA1cDialog.AddA1cListener dismissListener, int titleRes, int message, final ReadingDataSource store, final AnalyticsTracker analyticsService, A1cScreen tracker) {
        NoInitialDataDialog fragment = new NoInitialDataDialog();
        Bundle extras = new Bundle();

        extras.putInt("titleResId", titleRes);
        // The key "conResId" must match the one onCreate reads for messageResId.
        extras.putInt("conResId", message);

        fragment.setDismissListener(dismissListener);
        fragment.setArguments(extras);
        fragment.setDataStore(store);
        fragment.setAnalytics(analyticsService);
        fragment.setTracker(tracker);

        return fragment;
    }

    private void setTracker(A1cScreen tracker) {
        this.tracker = tracker;
    }

    private void setDismissListener(AddA1cDialog.AddA1cListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int s) {
        super.setupDialog(dialog, s);

        // Inflates a fresh binding each time the dialog is set up and makes it the dialog's
        // content.
        binding = A1cEntryBinding.inflate(LayoutInflater.from(getContext()));
        View contentView = binding.getRoot();

        dialog.setContentView(contentView);

        binding.actionBar.setCloseButtonVisibility(View.GONE);

        binding.actionBar.setPadding(0, (int)getResources().getDimension(2131166252), 0, (int)getResources().getDimension(2131166252));

        binding.addA1c.setActivityContext(getActivity());

        // After setContentView, the content view's parent is the sheet container; the following
        // lines clear that container's background, fill the header from titleResId and build the
        // message from messageResId with newlines turned into <br/>, so HTML parsing keeps the
        // line breaks.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        layoutParams.getBehavior();

        ((View) contentView.getParent()).setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));

        ((TextView)contentView.findViewById(R.id.headerTv)).setText(titleResId);
        ((AppCompatTextView)contentView.findViewById(R.id.msgTv)).setText(HtmlCompat.fromHtml(getString(messageResId).replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Closing this way skips the save, yet onDismiss still calls onSaved.
        contentView.findViewById(R.id.photoView).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismiss();
            }
        });

        // The save button sits inside the entry widget, so its listener is set through
        // getButtonAddA1C.
        binding.addA1c.getButtonAddA1C().setOnClickListener(this::onSaveClicked);

        AppUtils2.adjustImageHeight(binding.subtitleText, binding.leftIcon);

        // tracker is the screen event the caller passed to newInstance; analytics is null unless
        // newInstance set it, and the call would then throw.
        analytics.trackAnalyticEvent(tracker);
    }

    public void onSaveClicked(View view) {
        final float a1c = binding.addA1c.getValue();
        // The chosen date is converted to UTC milliseconds of that date before storing.
        final long date = DateTimeUtils.toUtcMillisOfDate((binding.addA1c.getDateTime()));
        dataStore.insertReading(a1c, date);

        analytics.trackEventWithLabel(AnalyticsCategory.CATEGORY_A1C, AnalyticsAction.ACTION_ADD, UiLabel.LABEL_A1C);

        // onDismiss is called before dismiss(), and dismiss() then leads to onSaved, so one save
        // gives the listener both calls in that order.
        AddA1cDialog.AddA1cListener listener = dismissListener;

        if(listener != null) {
            listener.onDismiss();
        }

        dismiss();
    }

    public void setDataStore(ReadingDataSource dataStore) {
        this.dataStore = dataStore;
    }

    public void setAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // getArguments is null for an instance not built by newInstance, which would throw here.
        titleResId = getArguments().getInt("titleResId");
        messageResId = getArguments().getInt("conResId");
        // A sheet the system recreates (rotation, process restore) has no listener, store,
        // analytics or tracker, which newInstance sets, so it closes.
        if (savedState != null) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every dismissal, including a save and the close view, so onSaved is not proof
        // that anything was stored.
        super.onDismiss(dialog);

        AddA1cDialog.AddA1cListener listener = dismissListener;
        if (listener != null) {
            listener.onSaved();
        }
    }
}
