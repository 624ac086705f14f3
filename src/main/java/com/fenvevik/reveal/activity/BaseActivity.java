/*
 * Serves as the common base for the app's screens: it builds the navigation drawer and the
 * right-side action bar icons, binds the sync services, and runs several checks on each resume. A
 * subclass calls setMainView to inflate its layout inside the shared drawer layout, calls
 * setRightMenu and setCallback to show action icons and receive their taps, and overrides the
 * service hooks to use the bound services. The static activityCount, shared by all subclasses,
 * rises in onStart and falls in onStop; the first start can trigger a sync, and a count of zero at
 * destroy can stop the BLE service. The drawer's rows come from mMenuItems, whose visible entries
 * get consecutive positions that the click listener maps back to target activities. The patterns
 * entry follows the pref_patterns preference, re-read on every resume and on each change while
 * resumed.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.fragment.app.FragmentActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.DrawerMenuItem;
import com.fenvevik.reveal.adapter.NavigationDrawerAdapter;
import com.fenvevik.reveal.chart.model.ChartInstance;
import com.fenvevik.reveal.contentprovider.tables.UserDevicesColumns;
import com.fenvevik.reveal.controller.ble.BleScanningState;
import com.fenvevik.reveal.dialog.ListNotificationDialog;
import com.fenvevik.reveal.dialogs.RateUsDialog;
import com.fenvevik.reveal.application.ActivityLifecycleTracker;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.SyncIntegrationManager;
import com.fenvevik.reveal.service.SyncService;
import com.fenvevik.reveal.service.WebSyncService;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.ConnectionManager;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import com.fenvevik.reveal.activities.AccountActivity;
import com.fenvevik.reveal.activities.ConnectionsActivity;
import com.fenvevik.reveal.activities.ContactUsActivity;
import com.fenvevik.reveal.activities.HelpActivity;
import com.fenvevik.reveal.activities.LastReadingActivity;
import com.fenvevik.reveal.activities.LegalNoticeActivity;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.settings.SettingsActivity;
import com.fenvevik.reveal.activities.DevicesActivity;

public abstract class BaseActivity extends FragmentActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = BaseActivity.class.getSimpleName();
    /**
     * Key of the drawer entry whose visibility follows the pref_patterns preference;
     * initializeMenuItems finds that entry by this key.
     */
    private static final String PATTERNS_MENU_KEY = "patterns";
    private DrawerLayout mDrawerLayout;
    private CustomActionBarDrawerToggle mDrawerToggle;
    private NavigationDrawerAdapter mNavigationDrawerAdapter;
    private LinearLayout mLinearLayoutViewDrawer;
    private ActionBarCallback mCallback;
    private Context mContext;
    private DrawerEventCallback mDrawerCallback;
    private SharedPreferences mPreferences;
    /**
     * Pattern setting last applied to the drawer; resetPatternMenuItem rebuilds the menu only when
     * the stored preference differs from it.
     */
    protected boolean mShowPatterns;
    /**
     * Last seen clock format, shared across all instances: -1 until the first resume, then 1 for
     * 24-hour and 0 for 12-hour; a change between resumes marks the chart data dirty.
     */
    private static int old24HourFormat = -1;
    /**
     * Reference to the SyncService object which is bound to this activity.
     */
    protected SyncService mSyncService;

    /**
     * Reference to the WebSyncService object which is bound to this activity.
     */
    protected WebSyncService mWebSyncService;

    /**
     * Action bar icons shown on the right side of this activity.
     */
    protected MenuRightIcons[] mTypeMenu;

    /**
     * Number of started activities outside the sign-in flow, shared by every subclass; onStart
     * tests it for zero before incrementing, so zero there means no other such activity is
     * currently started.
     */
    public static int activityCount = 0;

    /**
     * Declared order is drawer order. Entries built with visible false, like the demo item, get no
     * row, and extras on an entry go into the intent a drawer click starts. Each activity holds
     * its own array, so visibility and positions set here don't affect other screens.
     */
    public OTRMenuItem[] mMenuItems = new OTRMenuItem[] {
        new OTRMenuItem("home", R.drawable.hamburgermenu_home_icon, SummaryActivity.class, R.string.slide_menu_home, true),
        new OTRMenuItem("logbook", R.drawable.hamburgermenu_logbook_icon, LogbookActivity.class, R.string.slide_menu_logbook, true),
        new OTRMenuItem(PATTERNS_MENU_KEY, R.drawable.hamburgermenu_patterns_icon, PatternsActivity.class, R.string.slide_menu_patterns, true),
        new OTRMenuItem("graphs", R.drawable.hamburgermenu_graphs_icon, GraphActivity.class, R.string.slide_menu_graphs, true),
        new OTRMenuItem("about_me", R.drawable.hamburgermenu_aboutme_icon, AboutMeActivity.class, R.string.more_about_me, true),
        new OTRMenuItem("devices", R.drawable.hamburgermenu_devices_icon, DevicesActivity.class, R.string.slide_menu_my_devices, true),
        new OTRMenuItem("general", R.drawable.hamburgermenu_general_icon, SettingsActivity.class, R.string.more_general, true),
        new OTRMenuItem("reminders", R.drawable.hamburgermenu_reminders_icon, ReminderActivity.class, R.string.more_reminders, true),
        new OTRMenuItem("otr_account", R.drawable.hamburgermenu_otraccount_icon, AccountActivity.class, R.string.slide_menu_account, true),
        new OTRMenuItem("help", R.drawable.hamburgermenu_help_icon, HelpActivity.class, R.string.slide_menu_help, true),
        new OTRMenuItem("contact", R.drawable.hamburgermenu_custserv_icon, ContactUsActivity.class, R.string.more_contact, true),
        new OTRMenuItem("demo", R.drawable.hamburgermenu_general_icon, SummaryActivity.class, R.string.slide_menu_demo, false, 
            new MenuItemExtra("show.demo.dialog", true))
    };

    // FLAG TO INDICATE THIS ACTIVITY IS LAUNCHED IN THE SIGN IN FLOW
    protected boolean mIsBeforeSignIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for the analytics, connectivity and inflation calls made later from listeners and
        // callbacks.
        mContext = getApplicationContext();
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setIcon(R.drawable.ic_launcher);
        }
        // The adapter is created here, before any layout, so resetPatternMenuItem and
        // populateMenuAdapter can run even in screens that never call setMainView.
        mNavigationDrawerAdapter = new NavigationDrawerAdapter(this);

        mPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Drawer visibility and positions must be set before setMainView fills the adapter, and
        // mShowPatterns records the value they were built from.
        this.mShowPatterns = this.retrievePatternPreference();
        this.initializeMenuItems(mShowPatterns);

        // The default hides all right-side icons, since onCreateOptionsMenu inflates nothing while
        // MENU_NONE is in the array; subclasses replace it through setRightMenu.
        mTypeMenu = new MenuRightIcons[]{
                MenuRightIcons.MENU_NONE
        };
    }


    protected DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }
    
    /**
     * Sets the callback to report back the events of the Navigation Drawer
     *
     * @param callback the DrawerCallback
     */
    public void setDrawerCallback(final DrawerEventCallback callback) {
        mDrawerCallback = callback;
    }

    /**
     * Patterns are shown unless the user turned them off, since a missing preference reads as
     * true.
     */
    protected boolean retrievePatternPreference() {
        return this.mPreferences.getBoolean("pref_patterns", true);
    }

    /**
     * Sets the patterns entry's visibility, then numbers the visible entries from 0 in declared
     * order and gives hidden ones -1. For example, with patterns off: home 0, logbook 1, graphs 2,
     * about_me 3 and so on, with patterns and demo at -1. These numbers must match the row order
     * populateMenuAdapter produces, because the click listener maps a clicked row back through
     * them.
     */
    private void initializeMenuItems(final boolean showPatterns) {
        for (final OTRMenuItem menuItem : mMenuItems) {
            if (menuItem.key.equals(PATTERNS_MENU_KEY)) {
                menuItem.visible = showPatterns;
                break;
            }
        }

        int menuIndex = 0;
        for (OTRMenuItem menuItem : mMenuItems) {
            if (menuItem.visible) {
                menuItem.menuPosition = menuIndex;
                menuIndex++;
            } else {
                menuItem.menuPosition = -1;
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Any MENU_NONE in the array suppresses the whole menu, even if other icons are listed
        // with it; otherwise each listed icon's item is made visible.
        if (!Arrays.asList(mTypeMenu).contains(MenuRightIcons.MENU_NONE)) {
            getMenuInflater().inflate(R.menu.menu_action_bar, menu);
            MenuItem itemDone = menu.findItem(R.id.action_done);
            MenuItem itemShare = menu.findItem(R.id.action_share);
            MenuItem itemAdd = menu.findItem(R.id.action_add);
            MenuItem itemSave = menu.findItem(R.id.action_save);
            MenuItem itemNext = menu.findItem(R.id.action_next);

            for (MenuRightIcons rightIcons : mTypeMenu) {
                switch (rightIcons) {
                    case MENU_DONE:
                        itemDone.setVisible(true);
                        break;
                    case MENU_SHARE:
                        itemShare.setVisible(true);
                        break;
                    case MENU_ADD:
                        itemAdd.setVisible(true);
                        break;
                    case MENU_SAVE:
                        itemSave.setVisible(true);
                        break;
                    case MENU_NEXT:
                        itemNext.setVisible(true);
                        break;
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Zero here means every started activity outside the sign-in flow has since stopped;
        // mSyncService is only filled by the binding SummaryActivity makes, so only that screen
        // stops the scan and the service.
        if (activityCount == 0) {
            RLog.w(TAG, "We are in summary and exiting... so let's cancel the scans");
            if (mSyncService != null) {
                mSyncService.stopBleScan();
                mSyncService.stopSelf();
            }

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Screens in the sign-in flow skip binding and counting; onStop checks the same flag, so
        // it must not change between start and stop or the unbinds and decrements would not match
        // the binds and increments.
        if (!mIsBeforeSignIn) {
            // Only the summary screen binds SyncService, passing the user devices URI with read
            // permission; SyncIntegrationManager is obtained first.
            if (((Activity) this) instanceof SummaryActivity) {
                SyncIntegrationManager.getInstance(getApplicationContext());
                Intent bleIntent = new Intent(this, SyncService.class);
                bleIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                bleIntent.setData(UserDevicesColumns.CONTENT_URI);
                bindService(bleIntent, mConnection, BIND_AUTO_CREATE);
            }

            Intent webIntent = new Intent(this, WebSyncService.class);
            bindService(webIntent, mWebConnection, BIND_AUTO_CREATE);

            // Only the first started activity requests a sync, and not when it is the devices,
            // last reading, terms, login, connections or legal notice screen, nor when offline.
            if (activityCount == 0) {
                if (!(((Activity) this) instanceof DevicesActivity) && !(((Activity) this) instanceof LastReadingActivity)
                        && !(this instanceof TermsOfUseActivity) && !(this instanceof LoginActivity)
                        && !(((Activity) this) instanceof ConnectionsActivity) && !(((Activity) this) instanceof LegalNoticeActivity)) {

                    boolean connected = new ConnectionManager(mContext).isConnected();
                    if (connected) {
                        SyncIntegrationManager.getInstance(mContext).requestSync(mContext, 1);
                    }
                }
            }
            activityCount++;
        }
    }


    /**
     * Rebuilds the drawer rows from the visible entries in declared order, so each row index
     * equals its entry's menuPosition from initializeMenuItems.
     */
    private void populateMenuAdapter() {
        mNavigationDrawerAdapter.clear();
        for (OTRMenuItem menuSingleItem : this.mMenuItems) {
            if (menuSingleItem.visible) {
                DrawerMenuItem menuItem = new DrawerMenuItem();
                menuItem.icon = menuSingleItem.icon;
                menuItem.title = getResources().getString(menuSingleItem.displayText);
                mNavigationDrawerAdapter.add(menuItem);
            }
        }
    }

    protected void resetPatternMenuItem() {
        boolean showPatterns = this.retrievePatternPreference();
        // Only modify the menu items and re-render the menu list if the patterns preference actually changed
        if (showPatterns != this.mShowPatterns) {
            this.mShowPatterns = showPatterns;
            this.initializeMenuItems(showPatterns);
            // Renumbering and refilling must happen together, or a clicked row would map to the
            // wrong menuPosition.
            this.populateMenuAdapter();
            this.invalidateOptionsMenu();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the shared BleScanningState background flag on each resume.
        BleScanningState.mOnBackground = false;
        verifyRateUs();
        // Runs on every resume because the launching intent can carry a reminder id.
        showReminders(getIntent());
        // Catches pattern changes made while this activity was paused, when the listener
        // registered below was not active.
        this.resetPatternMenuItem();
        this.mPreferences.registerOnSharedPreferenceChangeListener(this);
        verifyHourFormat();
    }

    /**
     * Example: the first resume in 12-hour mode stores 0; after the user switches to 24-hour, the
     * next resume of any screen sees 1, stores it and calls setDirty on the chart instance.
     */
    private void verifyHourFormat() {
        boolean is24Hour = DateFormat.is24HourFormat(getApplicationContext());

        int actual24HourFormat = is24Hour ? 1 : 0;
        if (old24HourFormat == -1) {
            old24HourFormat = actual24HourFormat;
        } else if (old24HourFormat != actual24HourFormat){
            old24HourFormat = actual24HourFormat;
            ChartInstance.getInstance().setDirty(getApplicationContext());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors the registration in onResume, so preference changes are only handled while this
        // screen is in front.
        this.mPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!mIsBeforeSignIn) {
            // Unbinds exactly what onStart bound, under the same two conditions.
            if (((Activity) this) instanceof SummaryActivity) {
                unbindService(mConnection);
            }

            unbindService(mWebConnection);

            activityCount--;

            // When the app has left the foreground, the sync is stopped and the web task
            // cancelled; this only happens in a screen that bound SyncService.
            if (mSyncService != null) {
                if (!ActivityLifecycleTracker.isInForeground()) {
                    mSyncService.stopSyncOnBackground();
                    if (mWebSyncService != null) {
                        mWebSyncService.cancelAsyncTask();
                    }
                }
            }
        }
    }

    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(final ComponentName className,
                                       final IBinder service) {
            // We've bound to SyncService, cast the IBinder and get
            // the SyncService instance
            SyncService.LocalBinder binder = (SyncService.LocalBinder) service;
            mSyncService = binder.getService();

            // Call onBleServiceConnected callback after mSyncService is initialized
            onBleServiceConnected();
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            onBleServiceDisconnected();
        }
    };

    /**
     * Connection for WebSyncService, bound by every screen outside the sign-in flow.
     */
    private ServiceConnection mWebConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName className, final IBinder service) {
            // We've bound to WebSyncService, cast the IBinder and get
            // the WebSyncService instance
            WebSyncService.WebLocalBinder binder = (WebSyncService.WebLocalBinder) service;
            mWebSyncService = binder.getService();

            // Call onWebServiceConnected callback after mWebSyncService is initialized
            onWebServiceConnected();
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            onWebServiceDisconnected();
        }
    };

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The toggle exists only after setMainView, so screens without a drawer skip the sync.
        if (mDrawerToggle != null) {
            mDrawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    protected void setCallback(ActionBarCallback callback) {
        mCallback = callback;
    }

    /**
     * Replaces the icon set and invalidates the menu so onCreateOptionsMenu rebuilds it; passing
     * MENU_NONE anywhere hides them all.
     */
    protected void setRightMenu(MenuRightIcons... type) {
        mTypeMenu = type;
        invalidateOptionsMenu();
    }

    /**
     * Subclasses call this instead of setContentView: it loads the shared base layout, wires the
     * drawer and toggle, then inflates innerLayout into the view stub. Until it runs,
     * mDrawerLayout and mDrawerToggle are null, which the back, post-create and configuration
     * handlers check for.
     */
    protected void setMainView(final int innerLayout) {
        setContentView(R.layout.activity_base);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        initNavigationDrawerItems();
        mDrawerToggle = new CustomActionBarDrawerToggle(this, mDrawerLayout);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        ViewStub viewStubMainContainer = (ViewStub) findViewById(R.id.viewStubMainContent);
        viewStubMainContainer.setLayoutResource(innerLayout);
        viewStubMainContainer.inflate();

        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeButtonEnabled(true);
        }

        // Fills the rows after the list has its adapter and footer, using positions set in
        // onCreate or by resetPatternMenuItem.
        this.populateMenuAdapter();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer hidden, or with no drawer, does
        // it leave the screen.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerVisible(mLinearLayoutViewDrawer)) {
            mDrawerLayout.closeDrawer(mLinearLayoutViewDrawer);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The footer is inflated with no parent, hence the suppressed lint warning; its terms and
     * privacy links both open TermsOfUseActivity, with is_terms true or false.
     */
    @SuppressLint("InflateParams")
    private void initNavigationDrawerItems() {
        mLinearLayoutViewDrawer = (LinearLayout) findViewById(R.id.linearLayoutViewDrawer);
        ListView listViewDrawer = (ListView) findViewById(R.id.listViewDrawer);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footer = inflater.inflate(R.layout.menu_footer, null, false);
        TextView terms = (TextView) footer.findViewById(R.id.terms);
        TextView privacy = (TextView) footer.findViewById(R.id.privacy);

        terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTermsOfUse(true);
            }
        });

        privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTermsOfUse(false);
            }
        });

        // The footer sits after the menu rows, so its position matches no menuPosition and a click
        // on it starts nothing through the item listener.
        listViewDrawer.addFooterView(footer);
        listViewDrawer.setAdapter(mNavigationDrawerAdapter);
        listViewDrawer.setOnItemClickListener(new DrawerItemClickListener());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled = true;

        // mCallback must be set through setCallback before any of these icons is shown, since it
        // is called without a null check. Any other item goes to the drawer toggle and then
        // super.
        if (item.getItemId() == R.id.action_done) {
            mCallback.actionDone();
        } else if (item.getItemId() == R.id.action_save) {
            mCallback.actionSave();
        } else if (item.getItemId() == R.id.action_add) {
            mCallback.actionAdd();
        } else if (item.getItemId() == R.id.action_share) {
            mCallback.actionShare();
        } else if (item.getItemId() == R.id.action_next) {
            mCallback.actionNext();
        } else if (mDrawerToggle == null || !mDrawerToggle.onOptionsItemSelected(item)) {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    /**
     * Callback method to let derived activities define what to do upon binding to SyncService
     */
    protected void onBleServiceConnected() {
    }

    /**
     * Callback method to let derived activities define what to do upon disconnecting from SyncService
     */
    protected void onBleServiceDisconnected() {
    }

    protected void onWebServiceConnected() {
    }

    protected void onWebServiceDisconnected() {
    }

    /**
     * CLEAR_TOP brings back an existing terms screen in the task instead of stacking another; the
     * drawer is closed first.
     */
    private void openTermsOfUse(boolean isTerms) {
        Intent intent = new Intent(this, TermsOfUseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("is_terms", isTerms);
        mDrawerLayout.closeDrawers();
        startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSharedPreferenceChanged(
            final SharedPreferences sharedPreferences, final String key) {
        // A change while resumed updates the drawer at once; onResume handles changes made while
        // paused.
        if (key.equals("pref_patterns")) {
            this.resetPatternMenuItem();
        }
        // send the analytics event for the changed setting

        Context context = getApplicationContext();

        // Which is changing
        switch (key) {
            // Each listed key records its new On or Off value, read with the same true default;
            // any other key records nothing.
            case "pref_patterns":
                boolean showPatterns = mPreferences.getBoolean("pref_patterns", true);
                if (showPatterns) {
                    Analytics.recordEvent(context, "User Preference Change", "Patterns", "On");
                } else {
                    Analytics.recordEvent(context, "User Preference Change", "Patterns", "Off");
                }
                break;

            case "pref_carbs":
                boolean showCarbs = mPreferences.getBoolean("pref_carbs", true);
                if (showCarbs) {
                    Analytics.recordEvent(context, "User Preference Change", "Carbs", "On");
                } else {
                    Analytics.recordEvent(context, "User Preference Change", "Carbs", "Off");
                }
                break;

            case "pref_activity":
                boolean showActivity = mPreferences.getBoolean("pref_activity", true);
                if (showActivity) {
                    Analytics.recordEvent(context, "User Preference Change", "Exercise", "On");
                } else {
                    Analytics.recordEvent(context, "User Preference Change", "Exercise", "Off");
                }
                break;

            case "pref_insulin":
                boolean showInsulin = mPreferences.getBoolean("pref_insulin", true);
                if (showInsulin) {
                    Analytics.recordEvent(context, "User Preference Change", "Insulin", "On");
                } else {
                    Analytics.recordEvent(context, "User Preference Change", "Insulin", "Off");
                }
                break;

            case "pref_notes":
                boolean showNotes = mPreferences.getBoolean("pref_notes", true);
                if (showNotes) {
                    Analytics.recordEvent(context, "User Preference Change", "Notes", "On");
                } else {
                    Analytics.recordEvent(context, "User Preference Change", "Notes", "Off");
                }
                break;

            case "pref_time_change_prompt":
                boolean showTimePrompt = mPreferences.getBoolean("pref_time_change_prompt", true);
                if (showTimePrompt) {
                    Analytics.recordEvent(context, "User Preference Change", "Time Prompts", "On");
                } else {
                    Analytics.recordEvent(context, "User Preference Change", "Time Prompts", "Off");
                }
                break;
        }
    }


    /**
     * Right-side action bar icons a screen can request; MENU_NONE hides the whole menu.
     */
    public enum MenuRightIcons {
        MENU_NONE,
        MENU_DONE,
        MENU_SHARE,
        MENU_ADD,
        MENU_SAVE,
        MENU_NEXT
    }

    /**
     * One method per right-side icon other than MENU_NONE.
     */
    public interface ActionBarCallback {
        public void actionDone();

        public void actionShare();

        public void actionAdd();

        public void actionSave();

        public void actionNext();
    }

    /**
     * Set through setDrawerCallback and notified each time the drawer finishes opening.
     */
    public interface DrawerEventCallback {
        public void onDrawerOpened();
    }

    private class CustomActionBarDrawerToggle extends ActionBarDrawerToggle {
        /**
         * The same app name string serves as both the open and the close description.
         */
        public CustomActionBarDrawerToggle(Activity mActivity,
                                           DrawerLayout mDrawerLayout) {
            super(
                    mActivity,
                    mDrawerLayout,
                    R.string.app_name_one_touch,
                    R.string.app_name_one_touch
            );
        }

        /**
         * Forwards the opening to any registered callback, then records a side menu open event.
         */
        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            if (mDrawerCallback != null) {
                mDrawerCallback.onDrawerOpened();
            }
            Analytics.recordEvent(BaseActivity.this.mContext, "SideMenu", "Open", "");
        }

        /**
         * Slide steps only update the toggle; the opened callback and event come from
         * onDrawerOpened, once per opening.
         */
        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
            super.onDrawerSlide(drawerView, slideOffset);
        }
    }

    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view,
                                final int position, final long id) {

            // Finds the entry whose menuPosition equals the clicked row; activityPosition stays 0,
            // so the match is on the row index itself. A row that matches nothing, or an entry
            // without an activity, only closes the drawer.
            int activityPosition = 0;
            Intent intent = null;
            for (OTRMenuItem otrMenuItem : mMenuItems) {
                if (otrMenuItem.menuPosition == (position - activityPosition)) {
                    if (otrMenuItem.activity != null) {
                        intent = new Intent(BaseActivity.this, (Class<?>) otrMenuItem.activity);

                        // Put in any extras set on the menu item
                        for (MenuItemExtra x : otrMenuItem.extra) {
                            intent.putExtra(x.name, x.value);
                        }

                        // Record the item name in US English, then restore the locale
                        Resources res = getResources();
                        Configuration conf = res.getConfiguration();
                        Locale savedLocale = conf.locale;
                        conf.locale = Locale.US;
                        // Both updateConfiguration calls are needed: without the second one, later
                        // string lookups on this screen would stay in US English.
                        res.updateConfiguration(conf, null);
                        Analytics.recordEvent(BaseActivity.this.mContext, "SideMenu", "Item", res.getString(otrMenuItem.displayText));
                        conf.locale = savedLocale;
                        res.updateConfiguration(conf, null);
                    }
                    break;
                }
            }

            mDrawerLayout.closeDrawers();

            if (intent != null) {
                // CLEAR_TOP with SINGLE_TOP returns to a running instance of the target,
                // delivering the intent to its onNewIntent instead of creating a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    /**
     * Name and boolean value of one extra put into a drawer entry's launch intent.
     */
    private class MenuItemExtra {
        public String name;
        public boolean value;

        public MenuItemExtra(String _name, boolean _value) {
            name = _name;
            value = _value;
        }
    }

    /**
     * One drawer entry: activity holds the Class to launch and is cast back in the click listener,
     * and menuPosition is its row index, or -1 while hidden.
     */
    private class OTRMenuItem {
        public String key;
        public int displayText;
        public int icon;
        public Object activity;
        public boolean visible;
        public MenuItemExtra[] extra;
        public int menuPosition = -1;

        /**
         * Extras are varargs, so an entry built without them gets an empty array and the click
         * listener's extras loop does nothing.
         */
        public OTRMenuItem(String _key, int _icon, Object _activity, int _displayText, boolean _visible, MenuItemExtra... optionalExtra) {
            key = _key;
            displayText = _displayText;
            icon = _icon;
            activity = _activity;
            visible = _visible;
            extra = optionalExtra;
        }
    }

    /**
     * The RATE_US file counts days from LAST_RATE, stamped on the first resume ever. Unless the
     * app is already rated, the dialog opens after 28 days, or after 14 when
     * CONTACT_REMINDER_AFTER is set. Example: LAST_RATE 20 days ago with the flag set opens it;
     * without the flag it waits 8 more days.
     */
    private void verifyRateUs() {
        SharedPreferences prefs = getSharedPreferences("RATE_US", MODE_MULTI_PROCESS);
        boolean isRated = prefs.getBoolean("ALREADY_RATED", false);
        boolean isFirstUse = prefs.getBoolean("firstUse", true);

        if (isFirstUse) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("LAST_RATE", Calendar.getInstance().getTimeInMillis());
            editor.putBoolean("firstUse", false);
            editor.apply();
        }

        if (!isRated) {
            // On first use apply() has already put LAST_RATE in memory, so this read gets the
            // fresh stamp and the count is 0; a missing stamp counts from now.
            long lastRateTimeStamp = prefs.getLong("LAST_RATE", 0);
            boolean reminder = prefs.getBoolean("CONTACT_REMINDER_AFTER", false);
            Date dateLastRate;
            if (lastRateTimeStamp > 0) {
                dateLastRate = new Date(lastRateTimeStamp);
            } else {
                dateLastRate = new Date();
            }
            int days = getDaysBetween(dateLastRate);
            if ((days >= 28 && !reminder) || (days >= 14 && reminder)) {
                Intent intent = new Intent(this, RateUsDialog.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Counts whole days from date to now by stepping one day at a time until the step is no longer
     * before now; starting at -1 makes the first step count 0. Example: 3.5 days ago steps to 2.5,
     * 1.5 and 0.5 days ago, then 0.5 ahead, returning 3; a date now or later returns 0.
     */
    private int getDaysBetween(Date date) {
        int daysBetweenDates = -1;
        Calendar currentDate = Calendar.getInstance();
        Calendar saved = Calendar.getInstance();
        saved.setTime(date);
        do {
            saved.add(Calendar.DATE, 1);
            daysBetweenDates++;
        } while (saved.getTime().before(currentDate.getTime()));

        return daysBetweenDates;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showReminders(intent);
    }

    /**
     * Reads the reminder id from the given intent and opens ListNotificationDialog with it;
     * removing the extra from the activity's own intent keeps onResume from opening the dialog
     * again.
     */
    private void showReminders(final Intent intent) {
        if (intent != null) {
            String id = intent.getStringExtra("reminder_id_notification");
            if (id != null) {
                getIntent().removeExtra("reminder_id_notification");
                Intent i = new Intent(this, ListNotificationDialog.class);
                i.putExtra("reminder_id_notification", id);
                startActivity(i);
            }
        }
    }
}
