/*
 * Shows a confirmation screen whose action bar offers only a sign-in item. Tapping it returns to
 * LoginActivity with CLEAR_TOP and SINGLE_TOP, so an existing login instance in the back stack is
 * reused and the screens above it are closed.
 */
package com.fenvevik.reveal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fenvevik.reveal.R;

public class ConfirmationActivity extends Activity {

    /**
     * Button click listener. When action bar item is selected, the correct action is taken.
     */
    private MenuItem.OnMenuItemClickListener mMenuItemClickSignIn = new MenuItem.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            Intent intent;
            intent = new Intent(ConfirmationActivity.this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            // Returning false leaves the event unconsumed, so normal menu dispatch continues
            // afterwards.
            return false;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);
        getWindow().setBackgroundDrawableResource(R.color.color_action_bar_bg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Configure action bar items
        getMenuInflater().inflate(R.menu.menu_action_bar, menu);
        // The shared action-bar menu also contains a done item, which this screen hides.
        menu.findItem(R.id.action_done).setVisible(false);
        MenuItem itemSignIn = menu.findItem(R.id.action_sign_in);
        itemSignIn.setVisible(true);
        itemSignIn.setOnMenuItemClickListener(mMenuItemClickSignIn);
        return super.onCreateOptionsMenu(menu);
    }
}
