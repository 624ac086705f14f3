/*
 * Acts as the launch screen. It resets device sync dates, then after one second routes to country
 * selection, login, first-use setup or the summary, based on stored credentials and setup state.
 * The routing Runnable is posted in onResume and removed in onPause, so leaving the screen early
 * cancels routing, and returning restarts the full delay.
 */
package com.fenvevik.reveal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.controller.sync.Credentials;
import com.fenvevik.reveal.dao.DeviceDao;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.CountryManager;

/**
 * This activity decides which screen to show first to the user
 * based on the stored credentials.
 * <p/>
 * Also, this Activity resets the last sync date of the devices.
 */
public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds before the routing Runnable runs.
     */
    private static final int SPLASH_DISPLAY_LENGTH = 1000;
    private Context mContext;
    private final Handler mHandler = new Handler();
    private Runnable mRouteRunnable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        DeviceDao deviceDao = new DeviceDao(this);
        // Runs on every launch, before super.onCreate, so each device's last sync date is reset
        // before any other screen opens.
        deviceDao.resetLastSyncDateDevices();
        mContext = getApplicationContext();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_activity);
        getWindow().setBackgroundDrawableResource(R.color.color_action_bar_bg);
        CountryManager.getInstance(mContext);
        final Credentials credentials = new Credentials(mContext);
        // Opens the next screen after a short delay and closes the splash screen.
        mRouteRunnable = new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // A missing user name leads to country selection with has_user 0. A name without a
                // password leads to login. With both, first-use setup is shown if both units are
                // available and the control flow is not 1, or if the do-not-treat popup was never
                // shown; otherwise the summary opens.
                if (!credentials.hasUserName()) {
                    intent = new Intent(mContext, CountrySelectionActivity.class);
                    intent.putExtra("has_user", 0);
                } else if (!credentials.hasPassword()) {
                    intent = new Intent(mContext, LoginActivity.class);
                } else {
                    int finishedFlow = BuildSettingsGlobals.getInstance(mContext).getControlFlow();
                    SharedPreferences prefs =  PreferenceManager.getDefaultSharedPreferences(mContext);
                    if ((CountryManager.getInstance(mContext).haveBothUnits() && finishedFlow != 1) || !prefs.getBoolean("HAD_SHOWN_DO_NOT_TREAT_POPUP_KEY", false)) {
                        intent = new Intent(mContext, FirstUseActivity.class);
                    } else {
                        intent = new Intent(mContext, SummaryActivity.class);
                    }
                }
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target and clears
                // activities above it, and finish removes the splash from the back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.postDelayed(mRouteRunnable, SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onPause() {
        mHandler.removeCallbacks(mRouteRunnable);
        super.onPause();
    }
}
