/*
 * A plain Activity that lists reminders in a RecyclerView and closes only when the empty-text view
 * is tapped. The list comes from the reminder_reminders extra. When that key is present but holds
 * no list, the list is rebuilt from ReminderStore from the reminder named by
 * reminder_id_notification.
 */
package com.fenvevik.reveal.activities;

import app.ui.adapters.ReminderListAdapter;
import app.clinicdata.ReminderStore;
import app.databinding.LinearListBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.UserReminder;
import com.fenvevik.reveal.utils.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class ReminderNotificationActivity extends Activity {
   private LinearListBinding binding;

   private void loadReminders(Intent intent) {
      // Without the reminder_reminders key nothing is loaded, and the list gets no adapter.
      if (intent != null && intent.hasExtra("reminder_reminders")) {
         ArrayList<UserReminder> reminders = getIntent().getParcelableArrayListExtra("reminder_reminders");
         if (reminders == null) {
            reminders = new ArrayList<UserReminder>();
            // The fallback looks up the named reminder and adds whatever getRemindersInMinute
            // returns for its dateUpdated. An empty id leaves the list empty.
            String id = intent.getStringExtra("reminder_id_notification");
            if (!TextUtils.isEmpty(id)) {
               ReminderStore store = new ReminderStore(this);
               UserReminder reminder = store.findById(id);
               long time = reminder.getDateUpdated();
               List<UserReminder> reminderList = store.getRemindersInMinute(time);
               reminders.addAll(reminderList);
            }
         }

         setupList(reminders);
      }
   }

   private void setupList(ArrayList<UserReminder> reminders) {
      ReminderListAdapter adapter = new ReminderListAdapter(reminders);
      binding.recyclerView.setHasFixedSize(true);
      binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
      binding.recyclerView.setAdapter(adapter);
      binding.recyclerView.addItemDecoration(new DividerDecoration(this, R.drawable.item_divider));
   }

   public static Intent createIntent(Context context, ArrayList<UserReminder> reminders) {
      Intent intent = new Intent(context, ReminderNotificationActivity.class);
      intent.putParcelableArrayListExtra("reminder_reminders", reminders);
      // NEW_TASK lets the intent be started from a context that is not an activity, such as a
      // service or a receiver.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      return intent;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.binding = LinearListBinding.inflate(LayoutInflater.from(this));
      this.setContentView(this.binding.getRoot());
      this.loadReminders(this.getIntent());
      // Touching outside the window does not close it; only the dismiss tap below does.
      this.setFinishOnTouchOutside(false);
      this.binding.emptyText.setOnClickListener((v) -> {
         this.onDismissClicked(v);
      });
   }

   private void onDismissClicked(View view) {
      this.closeNotification();
   }

   protected void closeNotification() {
      this.finish();
   }
}
