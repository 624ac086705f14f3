/*
 * Shows the graph legend layout on the header background colour, with up and home navigation
 * disabled, so the Done action is its only exit. It records the screen name when created.
 */
package com.fenvevik.reveal.activity;

import android.app.ActionBar;
import android.os.Bundle;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.utils.Analytics;

public class LegendScreenActivity extends BaseActivity {

    // handle callback on action bar "Done" button click
    private ActionBarCallback mActionBarCallback = new ActionBarCallback() {

        @Override
        public void actionDone() {
            finish();
        }

        @Override
        public void actionAdd() {

        }

        @Override
        public void actionSave() {

        }

        @Override
        public void actionShare() {

        }

        @Override
        public void actionNext() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_legend_screen);

        // Set background drawable
        getWindow().setBackgroundDrawableResource(R.color.color_headerBackground);
        // getActionBar may return null, for example with a theme that has no action bar.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
        }
        setRightMenu(MenuRightIcons.MENU_DONE);
        setCallback(mActionBarCallback);
        Analytics.recordScreenName(getApplicationContext(), "GraphLegendPage");
    }

}
