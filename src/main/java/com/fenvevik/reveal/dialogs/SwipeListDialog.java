/*
 * Shows a full-screen list of reading entries in a dialog, where swiping a row asks for
 * confirmation before removing it. newInstance hands over the list, services and listeners, and
 * onCreateView builds a ReadingListAdapter over that same list reference. updateItems and
 * confirmed removals change the list in place and then notify the adapter. A confirmed swipe
 * passes the entry to the delete service, drops it from the list, calls the dismiss listener and
 * logs a confirmation event; a cancelled swipe redraws the rows. The header reads the first
 * entry's date, so the list must not be empty when the view is created.
 */
package com.fenvevik.reveal.dialogs;

import app.databinding.EventListBinding;

import app.swipe.SwipeCallback;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.fragments.A1cSummaryFragment;
import com.fenvevik.reveal.services.ReadingDataSource;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.utils.DividerDecoration;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;
import com.fenvevik.reveal.views.swipedelete.SwipeHolder;

import java.util.List;

import app.ui.adapters.ReadingListAdapter;
import app.analytics.events.A1cEvent;
import app.analytics.events.A1cScreen;
import app.analytics.events.AnalyticsTracker;
import app.model.ReadingEntry;

public class SwipeListDialog extends DialogFragment {

    public static final String TAG = A1cSummaryFragment.class.getSimpleName();

    private GlucoseUnitFormatter sessionStore;
    private EventListBinding binding;
    private SwipeListDismissListener dismissListener;
    private RemoteConfigService viewSettings;
    private ReadingRangeManager itemClickHandler;
    private ReadingDataSource deleteService;
    /**
     * Changed in place by updateItems and by confirmed swipes rather than replaced.
     */
    private List<ReadingEntry> items;
    ReadingListAdapter adapter;
    private AnalyticsTracker eventBus;

    private void onCloseClicked(View view) {
        dismissDialog();
    }

    /**
     * Applies the full-screen theme before the dialog is shown. All collaborators are stored only
     * on the instance, so onCreate closes a recreated copy.
     */
    public static SwipeListDialog newInstance(SwipeListDismissListener dismissListener, List<ReadingEntry> items, ReadingDataSource deleteService, ReadingRangeManager itemClickHandler,  GlucoseUnitFormatter sessionStore, AnalyticsTracker eventBus, RemoteConfigService viewSettings) {

        SwipeListDialog dialog = new SwipeListDialog();
        dialog.setDismissListener(dismissListener);
        dialog.setStyle(STYLE_NORMAL, R.style.FullScreenDialogTheme);
        dialog.setItems(items);
        dialog.setDeleteService(deleteService);
        dialog.setItemClickHandler(itemClickHandler);
        dialog.setViewSettings(viewSettings);
        dialog.setSessionStore(sessionStore);
        dialog.setEventBus(eventBus);
        return dialog;
    }

    private void setDeleteService(ReadingDataSource deleteService) {
        this.deleteService = deleteService;
    }

    private void setViewSettings(RemoteConfigService viewSettings) {
        this.viewSettings = viewSettings;
    }

    private void setItemClickHandler(ReadingRangeManager itemClickHandler) {
        this.itemClickHandler = itemClickHandler;
    }

    protected void dismissDialog() {
        dismiss();
    }

    /**
     * Clears and refills the existing list, then redraws every row. adapter is created in
     * onCreateView, so this needs the view to exist. If the argument is the very same list as the
     * field, clear empties it before addAll, leaving no rows.
     */
    public void updateItems(List<ReadingEntry> items) {
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setEventBus(AnalyticsTracker eventBus) {
        this.eventBus = eventBus;
    }

    public void setItems(List<ReadingEntry> items) {
        this.items = items;
    }

    public void setDismissListener(SwipeListDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setSessionStore(GlucoseUnitFormatter sessionStore) {
        this.sessionStore = sessionStore;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        binding = EventListBinding.inflate(LayoutInflater.from(getContext()));

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(manager);
        // The adapter's title is the unit label from sessionStore, and its rows come from the
        // shared items list.
        adapter = ReadingListAdapter.builder()
                .setContext(getContext())
                .setReadings(items)
                .setRangeService(itemClickHandler)
                .setDisplayService(viewSettings)
                .setSettingsService(sessionStore)
                .setTitle(sessionStore.getUnitLabel())
                .build();

        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addItemDecoration(new DividerDecoration(getContext(), R.drawable.divider));

        SwipeListDialog parent = this;
        // The event bar's left button closes the dialog.
        binding.eventBar.getLeftButton().setOnClickListener(parent::onCloseClicked);

        binding.recyclerView.addOnItemTouchListener(new SwipeCallback(getContext(), binding.recyclerView, manager) {
            @Override
            public void onSwipeStarted(int position) {

            }

            @Override
            public void onSwiped(final SwipeHolder holder, final int position) {
                // The confirmation is made non-cancelable, so the user has to choose OK or Cancel.
                DialogUtils.showAlertWithListeners(requireActivity(), R.string.clear_last_event_confirm, R.string.clear_last_event_body,
                        R.string.ok,
                        R.string.cancel,
                        new DialogUtils.ButtonCallbacks() {
                            @Override
                            public void onPositive() {
                                // Notifies the adapter of the removal, hands the entry to
                                // deleteService.updateReading and then removes it at the same
                                // position. holder.reset restores the swiped row, and the dismiss
                                // listener is called while this dialog stays open.
                                adapter.notifyItemRemoved(position);

                                deleteService.updateReading(items.get(position));

                                items.remove(position);

                                holder.reset();
                                dismissListener.onDismiss();
                                eventBus.trackAnalyticEvent(A1cEvent.DeleteA1cConfirmation.INSTANCE);
                            }

                            @SuppressLint("NotifyDataSetChanged")
                            @Override
                            public void onNegative() {
                                super.onNegative();
                                // Nothing was removed, so a full refresh and holder.reset bring
                                // the swiped row back to its normal state.
                                adapter.notifyDataSetChanged();
                                holder.reset();
                            }
                        }).setCancelable(false);
            }
        });
        // The history screen is logged each time the view is built.
        eventBus.trackAnalyticEvent(A1cScreen.HistoryScreen.INSTANCE);
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        items.get(0).getAgeInDays();
        // The header shows the first entry's date through formatDateOrRelative with the pattern
        // "MMM d, yyyy". items.get(0) throws IndexOutOfBoundsException on an empty list.
        binding.headerText.setText(String.format(getString(R.string.event_list_header_text),
                DateTimeUtils.formatDateOrRelative(getContext(), items.get(0).getDateTime(), "MMM d, yyyy", false)));
    }


    /**
     * Called after each confirmed removal.
     */
    public interface SwipeListDismissListener {
        void onDismiss();
    }
}
