/*
 * Shows one UserReminder handed over in the intent and lets the user delete it. Each onResume
 * reads the reminder from the intent again and fills the labels with its title, its
 * weekday-formatted time, its optional body, a localised suffix and its repeat frequency. Tapping
 * the title view opens a yes/no dialog. Its positive button runs deleteReminder, which removes the
 * record, enqueues a ChooseReminder intent to SchedulerService, logs the deletion and closes the
 * screen.
 */
package com.fenvevik.reveal.activities;

import app.analytics.events.ReminderEvent;
import app.analytics.events.ReminderScreenEvent;
import app.analytics.events.TrackableEvent;
import app.clinicdata.ReminderStore;
import app.content.ReminderRepeat;
import app.databinding.ToolbarStatsBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.services.CountryService;
import com.fenvevik.reveal.services.DateFormatHelper;
import com.fenvevik.reveal.services.SchedulerService;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.DialogUtils;

import java.io.Serializable;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class ReminderDetailsActivity extends BaseActivity {
   private ToolbarStatsBinding binding;
   private ReminderStore reminderStore;
   private UserReminder reminder;
   /**
    * Holds the third label's text as the layout first set it, captured the first time a reminder
    * is bound.
    */
   private CharSequence reminderLabelText;
   @Inject
   CountryService session;

   @Inject
   DateFormatHelper dateFormatHelper;
   /**
    * Only the positive button is overridden, and it runs the delete.
    */
   private final DialogUtils.ButtonCallbacks deleteCallback = new DialogUtils.ButtonCallbacks() {
      @Override
      public void onPositive() {
         ReminderDetailsActivity.this.deleteReminder();
      }
   };

   private void deleteReminder() {
      // reminder is bound in onResume, which runs before the title can be tapped.
      reminderStore.deleteById(reminder.getId());

      /*Reset the reminder schedule */
      Intent scheduleIntent = new Intent();
      // This is the same action ReminderSetActivity enqueues after a save.
      scheduleIntent.setAction("com.fenvevik.reveal.ChooseReminder");
      SchedulerService.enqueue(this, scheduleIntent);

      analyticsTracker.trackEvent(ReminderEvent.DeleteReminder.INSTANCE);

      finish();
   }

   private String formatSchedule() {
      // ReminderSetActivity stores the chosen time in dateUpdated, so that value is formatted here
      // with the user's date and time formats.
      DateTime time = new DateTime(reminder.getDateUpdated());
      return DateTimeUtils.formatWeekdayDateTime(time, dateFormatHelper.getDateFormat(), dateFormatHelper.getTimeFormat());
   }

   /**
    * Maps the stored repeat type back to a label: 2 is daily, 3 weekly, 4 monthly and 5 annually.
    * 1 and any other value fall back to NEVER. These are the same numbers applyFrequency writes in
    * ReminderSetActivity.
    */
   private int getFrequencyLabel(int frequencyIndex) {
      ReminderRepeat times = ReminderRepeat.NEVER;

      switch (frequencyIndex) {
         case 2:
            times = ReminderRepeat.DAILY;
            break;

         case 3:
            times = ReminderRepeat.WEEKLY;
            break;

         case 4:
            times = ReminderRepeat.MONTHLY;
            break;

         case 5:
            times = ReminderRepeat.ANNUALLY;
            break;

         default:
            break;
      }

      return times.getStringRes();
   }

   private Boolean isFrenchLocale() {
      // Only these three locale tags count as French. The match is exact, so a bare "fr" tag takes
      // the other branch.
      String localeName = session.getCountryForLocale().findOptionForLanguage().getLocale();
      return  localeName.equals("fr-CA")
              || localeName.equals("fr-FR")
              || localeName.equals("fr-BE");
   }

   @Override
   public TrackableEvent currentAnalyticsEvent() {
      return ReminderScreenEvent.ReminderDetailsScreen.INSTANCE;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = ToolbarStatsBinding.inflate(LayoutInflater.from(this));
      setContentView(binding.getRoot());
      getStartupComponent().injectReminderDetailsActivity(this);

      setSupportActionBar(binding.toolbar.toolbar);
      if (getSupportActionBar() != null) {
         getSupportActionBar().setDisplayShowTitleEnabled(false);
      }
      binding.toolbar.toolbarTitle.setText(R.string.title_reminder_details);
      reminderStore = new ReminderStore(this);
      // Tapping the title view opens the delete confirmation.
      binding.titleView.setOnClickListener((v) -> {
         this.onEditClicked(v);
      });
   }

   private void onEditClicked(View view) {
      showDeleteDialog();
   }

   @Override
   protected void onResume() {
      super.onResume();
      bindReminder(getIntent());
   }

   private void bindReminder(Intent intent) {
      if (intent != null) {
         // A missing extra leaves reminder null and the views as they were.
         reminder = (UserReminder) intent.getSerializableExtra("user_reminder_extra");
         if (reminder != null) {
            binding.fourthLabel.setText(reminder.getTitle());
            binding.firstLabel.setText(formatSchedule());
            boolean hasTextBody = !TextUtils.isEmpty(reminder.getBody());
            if (hasTextBody) {
               binding.subtitleView.setText(reminder.getBody());
            }
            // The body view is hidden when the body is null or empty.
            binding.subtitleView.setVisibility(hasTextBody ?View.VISIBLE : View.GONE);

            // Keep the layout text so the suffix is not appended again on every resume
            if (reminderLabelText == null) {
               reminderLabelText = binding.thirdLabel.getText();
            }
            CharSequence defaultText = reminderLabelText;
            String reminded;
            // French locales put counter_reminded_before in front of counter_reminded_after. Both
            // strings still go after the layout text.
            if (isFrenchLocale()) {
               reminded = getResources().getString(R.string.counter_reminded_before) + getResources().getString(R.string.counter_reminded_after);
               binding.thirdLabel.setText(defaultText + reminded);
            } else {
               reminded = getResources().getString(R.string.counter_reminded_after);
               binding.thirdLabel.setText(defaultText + reminded);
            }

            binding.secondLabel.setText(getFrequencyLabel(reminder.getRepeatType()));
         }
      }
   }

   /**
    * The reminder must be Serializable at runtime for the cast to hold. bindReminder reads it back
    * under the same key.
    */
   public static Intent createIntent(Context context, @NonNull UserReminder reminder) {
      Intent intent = new Intent(context, ReminderDetailsActivity.class);
      intent.putExtra("user_reminder_extra", (Serializable) reminder);
      return intent;
   }

   protected void showDeleteDialog() {
      DialogUtils.showAlertWithListeners(this, 2132017264, R.string.reminder_confirm_delete_message, R.string.yes_key, R.string.no_key, this.deleteCallback);
   }
}
