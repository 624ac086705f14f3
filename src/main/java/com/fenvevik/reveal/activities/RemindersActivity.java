/*
 * Lists the user's due reminders and drives a toolbar switch that turns background reminders on or
 * off. onCreate injects dependencies, builds the store and scheduler, and sets the switch from the
 * saved preference. Each onResume reloads the list and re-reads the notification and exact-alarm
 * permissions. When either permission is missing, the switch is dimmed and a touch listener
 * intercepts it, and the add menu item is gated the same way. The two permission flags are shared
 * by the touch listener, the menu handler and updateOverlay, so they must be refreshed before the
 * overlay is applied.
 */
package com.fenvevik.reveal.activities;

import app.databinding.ScrollToolbarListBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.ReminderAdapter;
import app.analytics.events.ReminderEvent;
import app.analytics.events.ReminderScreenEvent;
import app.analytics.events.TrackableEvent;
import app.clinicdata.ReminderStore;

import preferences.BooleanPreference;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.manager.SmartReminderScheduler;
import com.fenvevik.reveal.utils.DividerDecoration;

import java.util.List;

import javax.inject.Inject;

public class RemindersActivity extends SyncBaseActivity {

    private ReminderStore reminderRepository;
    @Inject BooleanPreference reminderSettings;

    private ScrollToolbarListBinding viewBinding;

    private SmartReminderScheduler notificationManager;

    /**
     * Held in a field so each adapter built by showReminders gets the same listener, which opens
     * the details screen for the tapped reminder.
     */
    private final ReminderAdapter.ReminderClickListener reminderClickListener =
            RemindersActivity.this::openReminderDetails;

    /**
     * Both flags start as true and are only overwritten in onResume, so before the first resume
     * the switch and the add action behave as if both permissions were granted.
     */
    private boolean notificationsAllowed = true;
    private boolean alarmsAllowed = true;

    private void openReminderDetails(UserReminder reminder) {
        startActivity(ReminderDetailsActivity.createIntent(RemindersActivity.this, reminder));
    }

    // Intercepts touches on the disabled switch and asks for the missing permission instead.
    private class ReminderTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only ACTION_UP triggers a prompt, but DOWN and MOVE also fall through to return
            // true, so the switch never sees any part of a gesture unless both flags are true.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Notifications are checked before alarms, so with both missing only
                // showLogoutPrompt appears. With notifications allowed and alarms denied, an UP
                // shows showPopupDialog and the touch is consumed.
                if (!notificationsAllowed) {
                    showLogoutPrompt();
                } else {
                    if (alarmsAllowed) {
                        // Returning false lets the switch handle the touch normally, which only
                        // happens once both permissions are granted.
                        return false;
                    }
                    showPopupDialog(RemindersActivity.this);
                }
            }
            return true;
        }
    }

    private void showReminders(List<UserReminder> reminders) {
        ReminderAdapter adapter = new ReminderAdapter(reminders);
        adapter.setOnReminderClickListener(reminderClickListener);
        viewBinding.list.setHasFixedSize(true);
        viewBinding.list.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.list.setAdapter(adapter);
        // showReminders runs on every resume with a new adapter, and this count check stops a
        // second divider being stacked onto the list each time.
        if (viewBinding.list.getItemDecorationCount() == 0) {
            viewBinding.list.addItemDecoration(new DividerDecoration(this, R.drawable.drawable_divider));
        }
    }

    private void updateOverlay(boolean onAndAllowed) {
        // Passing null removes any listener installed earlier, so granting permissions while the
        // screen is backgrounded re-enables the switch on the next resume.
        viewBinding.toolbar.toggle.setOnTouchListener(onAndAllowed ? null : new ReminderTouchListener());
        viewBinding.toolbar.toggle.setAlpha(onAndAllowed ? 1f : 0.5f);
        viewBinding.toolbar.labelText.setAlpha(onAndAllowed ? 1f : 0.5f);
    }

    private void openChooseReminder() {
        ChooseReminderActivity.start(RemindersActivity.this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, RemindersActivity.class);
        context.startActivity(intent);
    }

    protected void onReminderToggled(CompoundButton buttonView, boolean isChecked) {
        // The preference is written on every change, including programmatic ones such as the
        // setChecked call in onCreate.
        reminderSettings.set(isChecked);
        // isPressed separates a user tap from setChecked, so restoring the saved state in onCreate
        // neither reschedules nor cancels reminders and sends no analytics event.
        if (buttonView.isPressed()) {
            if (isChecked) {
                notificationManager.scheduleSmartReminders();
            } else {
                notificationManager.cancelAllReminders();
            }
            analyticsTracker.track(isChecked ? ReminderEvent.BgRemindersPreferenceOn.INSTANCE : ReminderEvent.BgRemindersPreferenceOff.INSTANCE);
        }
    }

    @Override public TrackableEvent currentAnalyticsEvent() { return ReminderScreenEvent.MyRemindersScreen.INSTANCE; }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ScrollToolbarListBinding.inflate(LayoutInflater.from(this));
        setContentView(viewBinding.getRoot());
        // Injection has to come before the last line of onCreate, which reads the injected
        // reminderSettings.
        getStartupComponent().injectRemindersActivity(this);

        setupToolbar(this.viewBinding.header.toolbar);
        this.viewBinding.header.titleText.setText(R.string.gtm_setup_reminder);
        // The listener is attached before setChecked below, so that call fires onReminderToggled
        // once, with isPressed false.
        viewBinding.toolbar.toggle.setOnCheckedChangeListener(this::onReminderToggled);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        reminderRepository = new ReminderStore(this);
        notificationManager = new SmartReminderScheduler(getApplicationContext());
        viewBinding.toolbar.toggle.setChecked(reminderSettings.get());
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add) {
            // Same order as the touch listener: a missing notification permission wins over a
            // missing exact-alarm permission, and the chooser opens only when both are granted.
            if (!notificationsAllowed) {
                showLogoutPrompt();
            } else if (!alarmsAllowed) {
                showPopupDialog(this);
            } else {
                openChooseReminder();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onResume() {
        super.onResume();
        // A null result leaves whatever list is already shown unchanged, rather than clearing it.
        List<UserReminder> reminders = reminderRepository.getDueReminders();
        if (reminders != null) {
            showReminders(reminders);
        }
        // Both permissions are re-read here because the user may have changed them in system
        // settings while the activity was paused.
        notificationsAllowed = SmartReminderScheduler.areNotificationsEnabled(this);
        alarmsAllowed = SmartReminderScheduler.canScheduleExactAlarms();
        updateOverlay(notificationsAllowed && alarmsAllowed);
    }
}
