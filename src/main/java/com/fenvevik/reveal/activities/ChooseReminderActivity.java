/*
 * Shows the stored reminders in a RecyclerView that is rebuilt from NoteStore on each onResume.
 * Tapping a reminder opens ReminderSetActivity for a result, and this screen finishes when that
 * result says the reminder was saved. A long press starts selection mode with a contextual action
 * mode. Further taps toggle items and the delete action removes the selected reminders from the
 * store and the adapter. actionMode, the adapter's selection and the action bar visibility are
 * kept in step by exitSelectionMode, which runs on delete, on mode destruction and on pause.
 */
package com.fenvevik.reveal.activities;

import app.ui.adapters.ReminderSelectionAdapter;
import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.ReminderScreenEvent;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;
import app.clinicdata.NoteStore;
import app.databinding.ScrollHeaderListBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.Notice;
import com.fenvevik.reveal.utils.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseReminderActivity extends SyncBaseActivity {

    private ScrollHeaderListBinding binding;
    private ReminderSelectionAdapter reminderAdapter;
    private NoteStore reminderStore;
    /**
     * Holds the open contextual mode, or null. exitSelectionMode finishes it and clears it.
     */
    private ActionMode actionMode;

    private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        // Runs however the mode closes, including the close button or back. It clears the adapter
        // selection and shows the action bar again.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            mode.finish();
            exitSelectionMode();
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            updateSelectionTitle(mode);
            mode.getMenuInflater().inflate(R.menu.edit_note, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            switch (item.getItemId()) {
                // The delete happens before the mode closes, so the adapter's selection is still
                // intact while it is read.
                case R.id.action_delete:
                    deleteSelected();
                    mode.finish();
                    exitSelectionMode();
                    break;
                default:
                    return false;
            }

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false reports that the menu needed no update.
            return false;
        }
    };

    /**
     * Registered as a field initializer, so it exists before the activity starts, which the
     * Activity Result API requires.
     */
    ActivityResultLauncher<Intent> reminderLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    this::onReminderResult);

    private final ReminderSelectionAdapter.ReminderSelectionListener adapterListener = new ReminderSelectionAdapter.ReminderSelectionListener() {
        @Override
        public boolean canSelect(int position) {

            // Hides the regular action bar while the contextual bar is shown.
            setHomeIndicatorVisible(false);

            // The long-pressed item is toggled before the mode starts. onCreateActionMode then
            // reads the count, for example "1 Selected".
            reminderAdapter.toggleSelection(position);
            actionMode = startSupportActionMode(actionModeCallback);

            return true;
        }

        @Override
        public void onReminderSelected(@NonNull Notice reminder, int position) {

            // In selection mode a tap toggles the item. If that brings the count to 0,
            // updateSelectionTitle leaves selection mode.
            if (reminderAdapter.isSelectionMode()) {
                reminderAdapter.toggleSelection(position);
                updateSelectionTitle(actionMode);
            } else {
                final Intent intent = ReminderSetActivity.createIntent(ChooseReminderActivity.this, reminder.getIdentifier());
                reminderLauncher.launch(intent);
            }
        }
    };

    /**
     * Finishes only when the result is RESULT_OK with extras and reminder_saved is true. Any other
     * result keeps the list open.
     */
    private void onReminderResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null) {
                if (result.getData().getExtras() != null) {
                    if (result.getData().getBooleanExtra("reminder_saved", false)) {
                        finish();
                    }
                }
            }
        }
    }

    private void exitSelectionMode() {
        setHomeIndicatorVisible(true);
        reminderAdapter.clearSelection();
        reminderAdapter.setSelectionMode(false);
        // The null check and the reset mean that repeated calls, such as from delete followed by
        // the destroy callback, finish the mode only once.
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    private void deleteSelected() {

        // The reminders are collected first and removed from the adapter afterwards. This keeps
        // the positions from keyAt valid while getReminder reads them.
        final SparseBooleanArray selection = reminderAdapter.getSelected();
        final List<Notice> deletions = new ArrayList<>();

        // With a null selection nothing is deleted, but the adapter is still refreshed.
        if (selection != null)
            for (int i = 0; i < selection.size(); ++i) {

                // Entries toggled back off stay in the array with a false value and are skipped.
                if (selection.valueAt(i)) {
                    final Notice reminder = reminderAdapter.getReminder(selection.keyAt(i));
                    reminderStore.deleteById(reminder.getIdentifier());
                    deletions.add(reminder);
                }
            }

        for (Notice reminder : deletions) {
            reminderAdapter.removeReminder(reminder);
        }

        reminderAdapter.notifyDataSetChanged();
    }

    private void onAddReminderClicked(View ignored) {
        openNewReminder();
    }

    private void setupRecyclerView(List<Notice> reminders) {

        reminderAdapter = new ReminderSelectionAdapter(reminders);
        reminderAdapter.setListener(adapterListener);

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(reminderAdapter);
        // setupRecyclerView runs on every resume. This check stops dividers from stacking up.
        if (binding.recyclerView.getItemDecorationCount() == 0)
            binding.recyclerView.addItemDecoration(new DividerDecoration(this, R.drawable.divider_transparent));
    }

    private void updateSelectionTitle(ActionMode mode) {
        if (mode != null) {
            // A count below 1 ends selection mode instead of showing "0 Selected".
            if (reminderAdapter.getSelectedCount() < 1)
                exitSelectionMode();
            else
                mode.setTitle(reminderAdapter.getSelectedCount() + " Selected");
        }
    }

    private void setHomeIndicatorVisible(boolean visible) {

        // Nothing happens when no support action bar is set.
        if (getSupportActionBar() != null) {
            if (visible)
                getSupportActionBar().show();
            else
                getSupportActionBar().hide();
        }
    }

    public static void start(Context context) {
        final Intent intent = new Intent(context, ChooseReminderActivity.class);
        context.startActivity(intent);
    }

    protected void openNewReminder() {
        startActivity(ReminderAddActivity.createIntent(this));
        analyticsTracker.trackEvent((AnalyticsCategory.CATEGORY_REMINDER), (AnalyticsAction.ACTION_BUTTON_CLICK), (UiLabel.LABEL_NEW_REMINDER));
    }

    @Override
    public TrackableEvent currentAnalyticsEvent() {
        return ReminderScreenEvent.ChooseRemindersScreen.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ScrollHeaderListBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        getStartupComponent().injectChooseReminderActivity(this);

        setSupportActionBar(binding.header.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        binding.header.titleText.setText(R.string.title_choose_note);

        // The store is created once. The list itself is read in onResume, so reminders added or
        // changed on other screens appear on return.
        reminderStore = new NoteStore(this);

        binding.emptyText.setOnClickListener(this::onAddReminderClicked);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops any selection and closes the contextual mode.
        exitSelectionMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new adapter is built on each resume, so any earlier selection state is discarded.
        List<Notice> reminders = reminderStore.getAll();
        setupRecyclerView(reminders);
    }
}
