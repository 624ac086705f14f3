/*
 * Shows a list of user reminders in a dialog-style screen with a close button. The list comes
 * ready-made from the launching intent when present. Otherwise it is looked up through
 * UserReminderDAO from a single reminder id, and either way it ends up in
 * NotificationDialogAdapter.
 */
package com.fenvevik.reveal.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.NotificationDialogAdapter;
import com.fenvevik.reveal.dao.UserReminderDAO;
import com.fenvevik.reveal.entity.UserReminder;

import java.util.ArrayList;

public class ListNotificationDialog extends Activity {

    private UserReminderDAO reminderDAO;
    private ListView lvNotification;
    private Button btnClose;
    private ArrayList<UserReminder> reminders;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notification_list);
        reminderDAO = new UserReminderDAO(this);
        lvNotification = (ListView) findViewById(R.id.lv_notification);
        btnClose = (Button) findViewById(R.id.btn_close_notification_reminder);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A parcelable list under reminder_reminders takes priority, and the id-based lookup below
        // runs only when this extra is absent.
        reminders = this.getIntent().getParcelableArrayListExtra("reminder_reminders");
        if (reminders == null) {
            reminders = new ArrayList<UserReminder>();
            // No list passed: load the reminders around the one given by id.
            Intent it = getIntent();
            if (it != null) {
                String id = it.getStringExtra("reminder_id_notification");
                if (id != null) {
                    UserReminder reminder = reminderDAO.getReminderById(id);
                    // The DAO is queried with the found reminder's update time, and every reminder
                    // it returns is added, not just the one with this id.
                    reminders.addAll(reminderDAO.getReminderListByTimestampRange(reminder.getDateUpdated()));
                }
            }
        }
        // When neither extra is present the adapter receives an empty list, so the screen shows no
        // rows.
        NotificationDialogAdapter adapter = new NotificationDialogAdapter(this, reminders);
        lvNotification.setAdapter(adapter);
    }
}
