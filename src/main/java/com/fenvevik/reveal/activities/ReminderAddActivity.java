/*
 * A screen with one text field and a confirm menu item that stores the entered text as a new note
 * through NoteStore. onCreate inflates the layout, runs injection, sets up the toolbar and creates
 * the store. Tapping confirm calls saveReminder, which writes the note, tracks the event and
 * closes the screen only when the text is not blank.
 */
package com.fenvevik.reveal.activities;

import app.analytics.events.ReminderEvent;
import app.analytics.events.ReminderScreenEvent;
import app.analytics.events.TrackableEvent;
import app.clinicdata.NoteStore;
import app.databinding.EditFieldBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.AppUtils2;
import com.fenvevik.reveal.utils.InputValidator;

public class ReminderAddActivity extends BaseActivity  {
   private EditFieldBinding binding;
   /**
    * Created at the end of onCreate. saveReminder uses it without a null check.
    */
   private NoteStore reminderStore;

   private void saveReminder() {
      String title = binding.editText.getText().toString();

      // Blank input does nothing: no note is written, no event is tracked and the screen stays
      // open for another try.
      if (!InputValidator.isBlank(title)) {
         reminderStore.addNote(title);
         analyticsTracker.trackEvent(ReminderEvent.SaveNewReminderTitle.INSTANCE);
         finish();
      }
   }

   @Override
   public TrackableEvent currentAnalyticsEvent() {
      return ReminderScreenEvent.AddReminderScreen.INSTANCE;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = EditFieldBinding.inflate(LayoutInflater.from(this));
      setContentView(binding.getRoot());
      getStartupComponent().injectReminderAddActivity(this);

      setSupportActionBar(binding.includedLayout.toolbar);
      if (getSupportActionBar() != null) {
         getSupportActionBar().setDisplayShowTitleEnabled(false);
      }
      binding.includedLayout.toolbarTitle.setText(R.string.title_reminder);

      reminderStore = new NoteStore(this);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      getMenuInflater().inflate(R.menu.menu_confirm, menu);
      MenuItem addItem = menu.findItem(R.id.action_confirm);
      // Tints the confirm item with the primary color. Returning true makes the menu show.
      AppUtils2.setMenuItemColor(this, addItem, R.color.colorPrimaryValue);

      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      switch (item.getItemId()) {
         case R.id.action_confirm:
            saveReminder();
            return true;

         default:
            return super.onOptionsItemSelected(item);
      }
   }

   public static Intent createIntent(Context context) {
      return new Intent(context, ReminderAddActivity.class);
   }

}
