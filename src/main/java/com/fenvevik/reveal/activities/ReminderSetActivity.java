/*
 * Schedules a reminder for an existing note. onCreate wires the date and frequency views and
 * builds a new UserReminder from the note named in the intent, starting at the current time with
 * no repeat. The user picks a date and then a time, which updates time and recolors the confirm
 * item. The user also picks a frequency, which is written into the reminder as a number.
 * Confirming first checks that notifications are enabled and exact alarms are allowed.
 * saveReminder then rejects past times, stores the reminder with its wall-clock fields copied into
 * a UtcCalendar, queues the ChooseReminder scheduler intent and returns RESULT_OK.
 */
package com.fenvevik.reveal.activities;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.ReminderEvent;
import app.analytics.events.ReminderScreenEvent;
import app.analytics.events.TrackableEvent;
import app.clinicdata.NoteStore;
import app.clinicdata.ReminderStore;
import app.content.ReminderRepeat;
import app.databinding.ReminderSetBinding;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.Notice;
import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.manager.SmartReminderScheduler;
import com.fenvevik.reveal.services.DateFormatHelper;
import com.fenvevik.reveal.services.SchedulerService;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;

import java.util.Calendar;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

public class ReminderSetActivity extends BaseActivity {
   private ReminderSetBinding binding;
   private ReminderStore reminderStore;
   private UserReminder reminder;
   /**
    * The chosen moment in the device zone. loadExistingReminder sets it to the load time, so a
    * save succeeds only after the user picks a later date and time.
    */
   private DateTime time;
   /**
    * Mirrors the last choice applied to reminder, and supplies the analytics label.
    */
   private ReminderRepeat frequency;
   @Inject
   DateFormatHelper settings;
   private DatePickerDialog datePicker;
   private Dialog timePicker;
   private Dialog errorDialog;
   /**
    * True only when the last time pick was in the future. It drives the confirm item's color.
    */
   private boolean futureTimeSelected = false;

   /**
    * Skips null dialogs and dialogs already hidden, so it can run even before any picker was
    * opened.
    */
   private void dismissDialogs(Dialog... dialogs) {
      for (Dialog dialog : dialogs) {
         if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
         }
      }
   }

   private void onDateClicked(View view) {
      this.showDatePicker();
   }

   private void onFrequencyClicked(View view) {
      this.showFrequencyPicker();
   }

   /**
    * Each choice shows its label in errorText and stores its number on reminder: NEVER is 1, DAILY
    * 2, WEEKLY 3, MONTHLY 4 and ANNUALLY 5, the numbers ReminderDetailsActivity decodes. reminder
    * must already exist.
    */
   private void applyFrequency(ReminderRepeat times) {
      switch(times) {
         case NEVER:
            frequency = ReminderRepeat.NEVER;
            binding.errorText.setText(frequency.getStringRes());
            reminder.setRepeatType(1);
            break;
         case DAILY:
            frequency = ReminderRepeat.DAILY;
            binding.errorText.setText(frequency.getStringRes());
            reminder.setRepeatType(2);
            break;
         case WEEKLY:
            frequency = ReminderRepeat.WEEKLY;
            binding.errorText.setText(frequency.getStringRes());
            reminder.setRepeatType(3);
            break;
         case MONTHLY:
            frequency = ReminderRepeat.MONTHLY;
            binding.errorText.setText(frequency.getStringRes());
            reminder.setRepeatType(4);
            break;
         case ANNUALLY:
            frequency = ReminderRepeat.ANNUALLY;
            binding.errorText.setText(frequency.getStringRes());
            reminder.setRepeatType(5);
      }
   }

   /**
    * reminder, reminderStore and time are set only when the extra names an existing note. onResume
    * shows now while time is unset; saveReminder reads them without a check.
    */
   private void loadExistingReminder() {
      Intent intent = getIntent();
      if (intent.hasExtra("reminder_id")) {
         reminder = new UserReminder();
         NoteStore notes = new NoteStore(this);
         reminderStore = new ReminderStore(this);
         String id = intent.getStringExtra("reminder_id");
         if (!TextUtils.isEmpty(id)) {
            Notice note = notes.findById(id);
            if (note != null) {
               // Starting at now means the stored time is already past when confirm is tapped, so
               // saveReminder shows the error until a later time is picked.
               time = DateTime.now();
               binding.actionText.setText(note.getTitle());
               applyFrequency(ReminderRepeat.NEVER);
               reminder.setDateUpdated(time.getMillis());
               reminder.setTitle(note.getTitle());
               reminder.setStatus(1);
            }
         }
      }
   }

   private void updateMenuColor(Menu menu) {
      View item = findViewById(R.id.action_confirm);
      // Once a future time is chosen the item is white; before that it uses the primary text
      // color.
      int color = futureTimeSelected ? R.color.logout_white : R.color.textColorPrimary;
      if (item != null && item instanceof TextView) {
         ((TextView)item).setTextColor(ContextCompat.getColor(this, color));
      } else if (menu.findItem(R.id.action_confirm) != null) {
         AppUtils2.setMenuItemColor(this, menu.findItem(R.id.action_confirm), R.color.logout_white);
      }
   }

   private void saveReminder() {
      // Checked again here because a time picked as future can pass while the screen stays open.
      if (time.isBefore(DateTime.now())) {
         showTimeError();
      } else {
         // Seconds and milliseconds are cleared so the reminder falls on a whole minute.
         time = time.withSecondOfMinute(0).withMillisOfSecond(0);
         Calendar cal = Calendar.getInstance();
         cal.setTimeInMillis(time.getMillis());

         // Copies each local calendar field, from hour to year, into the UtcCalendar. The stored
         // millis then encode the same wall-clock reading in that calendar's zone, not the
         // original instant. Example: 14:30 on a given local day is stored with its fields at
         // 14:30 on that day.
         Calendar utcCal = new UtcCalendar();
         utcCal.set(Calendar.HOUR_OF_DAY, cal.get(Calendar.HOUR_OF_DAY));
         utcCal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE));
         utcCal.set(Calendar.SECOND, cal.get(Calendar.SECOND));
         utcCal.set(Calendar.MILLISECOND, cal.get(Calendar.MILLISECOND));
         utcCal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
         utcCal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
         utcCal.set(Calendar.YEAR, cal.get(Calendar.YEAR));

         reminder.setBody(binding.inputField.getText().toString());
         reminder.setDateUpdated(utcCal.getTimeInMillis());
         reminderStore.insertReminder(reminder);

         Intent scheduleIntent;
         scheduleIntent = new Intent();
         // Enqueued after the insert. ReminderDetailsActivity enqueues the same action after a
         // delete.
         scheduleIntent.setAction("com.fenvevik.reveal.ChooseReminder");
         SchedulerService.enqueue(this, scheduleIntent);

         Intent resultIntent = new Intent();
         // The caller can read reminder_saved from the result to learn that a reminder was stored.
         resultIntent.putExtra("reminder_saved", true);
         setResult(RESULT_OK, resultIntent);
         finish();
      }

      // Tracked after either branch, so a rejected past time also logs SaveReminder.
      analyticsTracker.trackEvent(ReminderEvent.SaveReminder.INSTANCE);
   }

   private void showDatePicker() {
      // Prompt the user to pick a date, then a time.
      datePicker = DialogUtils.showDatePicker(this, LocalDate.now(), new DialogUtils.DateSelectionListener() {
         @Override
         public void onDateSelected(@NonNull LocalDate newDate) {
            // time must be non-null here; loadExistingReminder sets it. Only the date changes, and
            // the earlier hour and minute stay until the time picker answers.
            time = time.withDate(newDate);
            timePicker = DialogUtils.showTimePicker(ReminderSetActivity.this, time.getHourOfDay(), time.getMinuteOfHour(), new TimePickerDialog.OnTimeSetListener() {
               @Override
               public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                  time = time.withHourOfDay(hourOfDay).withMinuteOfHour(minute);
                  // A past pick keeps the past value in time, shows the error and puts now in the
                  // date view. Saving fails again until a later time is picked.
                  if (time.isBefore(DateTime.now())) {
                     futureTimeSelected = false;
                     showTimeError();
                  } else {
                     futureTimeSelected = true;
                     updateDateDisplay(time);
                  }

                  // Rebuilds the options menu, so onCreateOptionsMenu recolors confirm for the new
                  // futureTimeSelected.
                  supportInvalidateOptionsMenu();
               }
            });
         }
      });
   }

   private void showTimeError() {
      errorDialog = DialogUtils.showAlertWithPositive(this, 2132017264, R.string.error_time_before_current_time, R.string.positive_key);
      // Only the display is reset to now; time itself is unchanged.
      updateDateDisplay(DateTime.now());
   }

   @Override
   public TrackableEvent currentAnalyticsEvent() {
      return ReminderScreenEvent.SetReminderScreen.INSTANCE;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = ReminderSetBinding.inflate(LayoutInflater.from(this));
      setContentView(binding.getRoot());
      getStartupComponent().injectReminderSetActivity(this);

      setSupportActionBar(binding.toolbar.toolbar);
      if (getSupportActionBar() != null) {
         getSupportActionBar().setDisplayShowTitleEnabled(false);
      }
      binding.toolbar.toolbarTitle.setText(R.string.reminder_set_heading);
      binding.iuText.setOnClickListener((v) -> {
         onDateClicked(v);
      });
      binding.errorText.setOnClickListener((v) -> {
         onFrequencyClicked(v);
      });

      loadExistingReminder();
   }

   public static Intent createIntent(Context context, @NonNull String reminderId) {
      Intent intent = new Intent(context, ReminderSetActivity.class);
      intent.putExtra("reminder_id", reminderId);
      return intent;
   }

   private void updateDateDisplay(DateTime date) {
      binding.iuText.setText(DateTimeUtils.formatDateAndTime(date, settings.getDateFormat(), settings.getTimeFormat()));
   }
   
   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_confirm, menu);
      this.updateMenuColor(menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == R.id.action_confirm) {
         // Checks run in order: notifications must be enabled, then exact alarms must be allowed.
         // Only when both pass is saveReminder called; otherwise a prompt is shown and nothing is
         // stored.
         if (!SmartReminderScheduler.areNotificationsEnabled(this)) {
            this.showLogoutPrompt();
         } else if (!SmartReminderScheduler.canScheduleExactAlarms()) {
            this.showPopupDialog(this);
         } else {
            saveReminder();
         }
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }

   protected void showFrequencyPicker() {
      CharSequence[] frequencies = ReminderRepeat.getLabels(this);
      DialogUtils.showSingleChoiceDialog(
              this,
              R.string.pick_frequency,
              R.string.positive_key,
              frequencies,
              new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                    // The row index is used as an enum ordinal, so row n picks the n-th declared
                    // ReminderRepeat. This holds only if the labels are listed in that same order.
                    frequency = ReminderRepeat.values()[which];
                    applyFrequency(frequency);
                    analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_REMINDER, AnalyticsAction.ACTION_FREQUENCY, frequency.getLabel());
                 }
              }
      );
   }

   @Override
   protected void onResume() {
      super.onResume();
      // A time that is missing or already past shows now instead of a stale choice.
      if (this.time == null || this.time.isBefore(DateTime.now())) {
         updateDateDisplay(DateTime.now());
      } else {
         updateDateDisplay(time);
      }

   }

   @Override
   protected void onStop() {
      super.onStop();
      // Closes any open picker or error dialog when the screen stops, so none stays attached to a
      // stopped activity.
      dismissDialogs(datePicker, timePicker, errorDialog);
   }
}
