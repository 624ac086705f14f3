package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.RecentEventsAdapter;
import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.controller.DeviceController;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.demo.DemoDataDialog;
import com.fenvevik.reveal.entity.Device;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.entity.Glucose;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entity.RecentItem;
import com.fenvevik.reveal.fragment.SummaryFragment;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.SyncIntegrationManager;
import com.fenvevik.reveal.service.WebSyncService;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.utils.RecentEventsComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Acts as the OnChangeListener for both Device and WebServiceStatus updates and as the
 * LoaderCallbacks for the single events loader identified by LOADER_ID.
 */
public class SummaryActivity extends BaseActivity implements OnChangeListener<Object>,
LoaderManager.LoaderCallbacks<Cursor> {

  private static final String TAG = SummaryActivity.class.getSimpleName();

  public static final String AUTOMATIC_WEB_SYNC = "FALSE";
  /**
   * Boolean extra key checked in onNewIntent; when it is true the demo-data dialog is shown.
   */
  public static final String SHOW_DEMO_DIALOG = "show.demo.dialog";
  /**
   * Created on the first onLoadFinished and refilled on later loads, so it stays null until the
   * first load completes.
   */
  private RecentEventsAdapter mAdapter;
  private LinearLayout mEmptyEventsLayout;
  private View copyrightSeparator;
  /**
   * Fragment looked up under summary_patterns_fragment; onResume sets its menu visibility from the
   * pref_patterns preference.
   */
  private Fragment mFragment;
  /**
   * The SummaryFragment placed in overviewLayout; it is cast back to SummaryFragment to pass the
   * selected day count and sync notifications.
   */
  private Fragment summaryFragment;
  private LoaderManager mLoadermanager;
  private ListView mListView;
  /**
   * Single loader id used by initLoader, restartLoader, getLoader and destroyLoader.
   */
  private final int LOADER_ID = 1;

  /**
   * Refreshed by getRanges and handed to the adapter on the next load, so a range change shows
   * only after the list reloads.
   */
  private Range mRange;
  private Context mContext;
  private DeviceController mController;
  private BuildSettingsGlobals mInstanceSettings;

  private TextView mPairNowButton;
  private ProgressBar mSyncProgress;
  /**
   * Last-sync text built from the device; it is passed as the "last_transfered" extra when the
   * pair row opens the result screen.
   */
  private String mTextLabelPairButton;
  /**
   * True once the device reports a last upload greater than zero; it decides whether a tap on the
   * pair row opens results or device pairing.
   */
  private boolean mIsPairDone;
  private Device mDevice;
  private RelativeLayout mLayoutPairNow;
  private SwipeRefreshLayout mSwipeRefreshLayout;

  @SuppressLint("InflateParams")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setMainView(R.layout.activity_summary);

    getWindow().setBackgroundDrawableResource(android.R.color.white);
    
    // The controller wraps this Device; changes to the device reach onChange through the listener
    // registered in onResume.
    mDevice = new Device();
    mController = new DeviceController(mDevice, this);
    mInstanceSettings = BuildSettingsGlobals.getInstance(this);
    
    // The application context is used for the inflater, localized strings, analytics and the range
    // DAO, so these outlive the activity's window.
    mContext = getApplicationContext();
    
    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent because addFooterView attaches it later; this is why InflateParams
    // is suppressed.
    View footerView = inflater.inflate(R.layout.summary_footer, null, false);
    String copyright = CountryManager.getInstance(mContext).getLocalizedStrings().getCopyright();    
    
    copyrightSeparator = footerView.findViewById(R.id.copyright_separator);
    TextView footerText = (TextView) footerView.findViewById(R.id.create_account_copyright_message);
    footerText.setText(copyright);

    /*
     * Setup Layout
     */
    mListView = (ListView) findViewById(R.id.listViewRecentEvents);
    // The header takes list position 0, which is why item clicks subtract one before reading the
    // adapter.
    mListView.addHeaderView(createHeader());
    // Passing false makes the footer non-selectable, so tapping it never reaches the item click
    // listener.
    mListView.addFooterView(footerView, null, false);

    setupListeners();

    mListView.setDivider(null);
    mListView.setDividerHeight(0);

    mLoadermanager = getLoaderManager();
    // Starts the events loader; onCreateLoader builds the query and onLoadFinished fills the list.
    mLoadermanager.initLoader(LOADER_ID, null, this);   
      
    mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
          
        // The sync service may not be bound yet; the gesture then triggers nothing, and the
        // indicator is cleared later by setBehaviourSwipeRefreshLayout.
        if(mSyncService != null) {
          mSyncService.refreshPullDownSync();
        }
      }
    });
    
    Analytics.recordScreenName(mContext, "SummaryPage");
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Rechecked on every start because stored data may have appeared since the screen was last
    // visible.
    showShareButton();
  }
  
  /*
   * Create the header view layout
   */
  @SuppressLint("InflateParams")
  private View createHeader() {

    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // The header is inflated from the adapter_summary layout and holds every control that
    // createHeader wires up below.
    View convertView = inflater.inflate(R.layout.adapter_summary, null, false);
    convertView.setBackgroundResource(android.R.color.white);

    mEmptyEventsLayout = (LinearLayout) convertView.findViewById(R.id.empty_events_layout);
      View include = convertView.findViewById(R.id.recent_events);
      include.setBackgroundColor(getResources().getColor(R.color.recent_events_include));

    // Add Fragment
      summaryFragment = SummaryFragment.newInstance();
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

      mFragment = fragmentManager.findFragmentById(R.id.summary_patterns_fragment);
      // replace puts a fresh SummaryFragment into overviewLayout; mFragment is found separately
      // under another id.
      fragmentTransaction.replace(R.id.overviewLayout, summaryFragment);
    fragmentTransaction.commit();

    // DropDownList
    final Spinner overViewSpinner = (Spinner) convertView.findViewById(R.id.overviewSpinner);
    // Spinner positions map to this array by index, e.g. position 1 gives 30 days; the titles
    // below are formatted in the same order.
    final int[] days = { 14, 30, 90 };

    ArrayList<String> overviewTitles = new ArrayList<>();

    for (int day : days) {
        overviewTitles
                .add(String.format(getApplicationContext().getString(R.string.summary_time_window__x_day_overview), day));
    }

    ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplication().getApplicationContext(),
        R.layout.spinner_item, overviewTitles);
    overViewSpinner.setAdapter(adapter);
    // Passing false selects the first entry (14 days) without animation.
    overViewSpinner.setSelection(0, false);
      overViewSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
          ((SummaryFragment) summaryFragment).setDays(days[position]);
          String label = "";
          switch (days[position]) {
              case 14:
                  label = "14 Days";
                  break;
              case 30:
                  label = "30 Days";
                  break;
              case 90:
                  label = "90 Days";
                  break;
              default:
                  break;
          }
          Analytics.recordEvent(mContext, "Summary",
                  "Range Selection", label);
      }

      @Override
      public void onNothingSelected(AdapterView<?> parentView) {
      }
    });
      
      overViewSpinner.setOnLongClickListener(new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
        	// Long press shows the selected country name; returning false leaves the long click
        	// unconsumed.
        	Toast toast = Toast.makeText(SummaryActivity.this, CountryManager.getInstance(mContext).getSelectedCountry().getText(), Toast.LENGTH_SHORT);
        	toast.show();
              return false;
            }
    });

    mLayoutPairNow = (RelativeLayout) convertView.findViewById(R.id.layout_pair_now);
    mLayoutPairNow.setOnClickListener(mPairNowAction);
    mPairNowButton = (TextView) convertView.findViewById(R.id.pair_now_button);
    mSyncProgress = (ProgressBar) convertView.findViewById(R.id.summarySyncProgress);  
    // Hidden until updatePairNowButton sees an active web sync.
    mSyncProgress.setVisibility(View.GONE);

    View.OnClickListener addEventListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(SummaryActivity.this, AddEventsActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an AddEventsActivity already in the task instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
      }
    };
      ImageButton emptyEventsAddEventsImage = (ImageButton) convertView.findViewById(R.id.recent_events_add_image);
      Button emptyEventsAddEventsText = (Button) convertView.findViewById(R.id.recent_events_add_text);
    // The image, the text button and the notes icon all share one listener, so each opens the same
    // add screen.
    emptyEventsAddEventsImage.setOnClickListener(addEventListener);
    emptyEventsAddEventsText.setOnClickListener(addEventListener);


      ((ImageView) convertView.findViewById(R.id.recent_events_addNotes)).
              setOnClickListener(addEventListener);

    return convertView;
  }

  private void setupListeners() {
    // Children Listeners
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header, so adapter index is position minus one, e.g. a tap at position
        // 3 reads item 2.
        if (position <= 0)
          return;
        RecentItem recentItem = (RecentItem) mAdapter.getItem(position - 1);
        if (recentItem != null) {
          // Glucose items open the glucose editor and all others open the event editor, each
          // receiving the RecentItem under the "EVENT" extra.
          if(recentItem.isGlucoseEvent()) {
            Intent intent = new Intent(SummaryActivity.this, EditGlucoseActivity.class);
            intent.putExtra("EVENT", (RecentItem) mAdapter.getItem(position - 1));
            startActivity(intent);
          } else {
            Intent intent = new Intent(SummaryActivity.this, EditEventsActivity.class);
            intent.putExtra("EVENT", (RecentItem) mAdapter.getItem(position - 1));
            startActivity(intent);
          }
          Analytics.recordEvent(getApplicationContext(), "UI Action", "Select Reading", "Show Result");
        }
      }
    });
  }

  @Override
  protected void onNewIntent(Intent intent) {
    Bundle extras = intent.getExtras();
      // Only the extras are inspected; the activity's stored intent is not replaced here.
      if (extras != null && extras.getBoolean(SHOW_DEMO_DIALOG, false)) {
          showDemoDialog();
      }
  }

  @Override
  public void onResume() {
    super.onResume();

    // The status object is null until onWebServiceConnected runs; pull-to-refresh is enabled only
    // while no web sync is active.
    if (mWebServiceStatus != null) { 
      setBehaviourSwipeRefreshLayout(!mWebServiceStatus.getWebSyncStatus().equals(WebSyncService.WebSyncStatus.WEB_SYNC_ACTIVE)); 
      mWebServiceStatus.addListener(this);
    }

    // Paired with removeListener in onPause so device changes are only handled while the screen is
    // in the foreground.
    mDevice.addListener(this);
    mController.handleMessage(7);
    
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

    //Show certain screens that were optional based upon user configurations.
    boolean patternViewVisible = prefs.getBoolean("pref_patterns", true);    
    // Preference defaults to true, so the fragment's menu shows unless the user turned it off.
    mFragment.setMenuVisibility(patternViewVisible);
    
    // When neither gender flag is set, analytics gender is left unchanged.
    if(prefs.getBoolean("RADIOBUTTON_MALE", false)) {
      Analytics.setGender("Male");
    } else if(prefs.getBoolean("RADIOBUTTON_FEMALE", false)) {
      Analytics.setGender("Female");
    } 
      
    SharedPreferences aboutMePrefs = getApplicationContext().getSharedPreferences("com.fenvevik.reveal.adapter",
        Context.MODE_MULTI_PROCESS); // Ensure has latest value
    // Checked in order None, Injection, Pump; the first flag that is true sets the therapy, and
    // none leaves it unchanged.
    if(aboutMePrefs.getBoolean("RADIOBUTTON_NONE", false)) {
        Analytics.setTherapy("None");
    } else if(aboutMePrefs.getBoolean("RADIOBUTTON_INJECTION", false)) {
        Analytics.setTherapy("Injector");
    } else if(aboutMePrefs.getBoolean("RADIOBUTTON_PUMP", false)) {
        Analytics.setTherapy("Pumper");
    }

    // Refreshes mRange so the next load or refill uses the current range.
    getRanges();
  }
  
  @Override
  protected void onBleServiceConnected() {
    // BLE scanning starts as soon as the BLE service is bound.
    mSyncService.startBleScan();
  }
  
  @Override
  protected void onWebServiceConnected() {
    mWebServiceStatus = mWebSyncService.getWebServiceStatus();
    mWebServiceStatus.addListener(this);
    // Applies the current status at once, so a sync already running when the screen binds shows
    // immediately.
    updatePairNowButton(mWebServiceStatus);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mController.dispose();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops any refresh indicator and blocks pull-to-refresh while the screen is paused.
    setBehaviourSwipeRefreshLayout(false); 
    mDevice.removeListener(this);
    Loader<Cursor> loader = mLoadermanager.getLoader(LOADER_ID);
    
    // The loader is destroyed only if it exists and has started; device and status listeners are
    // dropped in step with onResume.
    if(loader != null && loader.isStarted()) {
      mLoadermanager.destroyLoader(LOADER_ID);
    }
    
    if(mWebServiceStatus != null) {
    	mWebServiceStatus.removeListener(this);
    }
  }
  
  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // Queries all columns of the user events table, filtered by a CommonUtil clause built from
    // readingdate and 14 and ordered newest first; glucose readings are not part of this loader.
    return new CursorLoader(this, UserEventsColumns.CONTENT_URI, null, CommonUtil.getDaysWhereClause("readingdate", 14L), null,
        "readingdate DESC");
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

    // Collects events and glucose readings into one list before sorting.
    List<RecentItem> listRecent = new ArrayList<>();
    // Events
    if (cursor != null) {
      if (cursor.getCount() != 0) {
        RLog.d(TAG, "Events items: " + cursor.getCount());
        // The do-while is only entered after a non-zero count, so moveToFirst always lands on a
        // row.
        cursor.moveToFirst();
        do {
          Event event = new Event();

          event.active = cursor.getInt(cursor.getColumnIndex("active"));
          event.dateRecorded = cursor.getLong(cursor.getColumnIndex("daterecorded"));
          event.dateUpdated = cursor.getLong(cursor.getColumnIndex("dateupdated"));
          event.eventType = cursor.getInt(cursor.getColumnIndex("eventtype"));
          event.notes = cursor.getString(cursor.getColumnIndex("notes"));
          event.readingDate = cursor.getLong(cursor.getColumnIndex("readingdate"));
          event.type = cursor.getInt(cursor.getColumnIndex("type"));
          event.value = cursor.getFloat(cursor.getColumnIndex("value"));
          event.id = cursor.getString(cursor.getColumnIndex("id"));

          listRecent.add(new RecentItem(event));
        } while (cursor.moveToNext());
      }
      cursor.close();
    }

    // Glucose
    Cursor cursorGlucose = getContentResolver().query(UserResultsColumns.CONTENT_URI,
        null, CommonUtil.getDaysWhereClause("readingdate", 14L), null,
        "readingdate DESC");
    if (cursorGlucose != null) {
      if (cursorGlucose.getCount() != 0) {
        RLog.d(TAG, "Glucose items: " + cursorGlucose.getCount());
        cursorGlucose.moveToFirst();
        do {
          Glucose glucose = new Glucose();

          glucose.setMealTag(cursorGlucose.getInt(cursorGlucose.getColumnIndex("tagtype")));
          // Stored values are converted by convertToUOMLocal before display.
          glucose.setValue(mInstanceSettings
              .convertToUOMLocal(cursorGlucose.getFloat(cursorGlucose.getColumnIndex("value"))));
          glucose.setManual(cursorGlucose.getInt(cursorGlucose.getColumnIndex("ismanual")));

          glucose.setReadingDate(cursorGlucose
              .getLong(cursorGlucose.getColumnIndex("readingdate")));
          glucose.setRecordedDate(cursorGlucose.getLong(cursorGlucose
              .getColumnIndex("daterecorded")));
          glucose.setActive(cursorGlucose.getInt(cursorGlucose.getColumnIndex("active")));
          glucose.setNotes(cursorGlucose.getString(cursorGlucose.getColumnIndex("notes")));
          glucose.setId(cursorGlucose.getString(cursorGlucose.getColumnIndex("id")));

          listRecent.add(new RecentItem(glucose));
        } while (cursorGlucose.moveToNext());
      }
      cursorGlucose.close();
    }
    // Sorts with the reverse of RecentEventsComparator's order, so events and readings are
    // interleaved in a single sequence.
    Collections.sort(listRecent, Collections.reverseOrder(new RecentEventsComparator()));    
    if(listRecent.isEmpty()) {
      mEmptyEventsLayout.setVisibility(View.VISIBLE);
      copyrightSeparator.setVisibility(View.VISIBLE);
    } else {
      mEmptyEventsLayout.setVisibility(View.GONE);
      copyrightSeparator.setVisibility(View.GONE);
    }
    
    // The first load creates and attaches the adapter; later loads refill it with the new list and
    // the current range.
    if (mAdapter == null) {
      mAdapter = new RecentEventsAdapter(this, listRecent, mRange);
      mListView.setAdapter(mAdapter);
    } else {
      mAdapter.refill(listRecent, mRange);
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> arg0) {
  }


  /*
   * Callback Handler
   */
  @Override
  public void onChange(Object model) {
    // Both Device and WebServiceStatus changes arrive here, possibly off the UI thread;
    // updatePairNowButton handles that by posting to the UI thread.
    updatePairNowButton(model);
  }

  // ------------------------
  // Buttons
  // ------------------------
  private View.OnClickListener mPairNowAction = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // After a successful pair this opens the result screen with the fragment's current day
      // count, screen_type 3 and the last-sync label; otherwise it opens the device list.
      if (mIsPairDone) {
        Intent intent = new Intent(SummaryActivity.this, ResultScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("number_of_days", ((SummaryFragment) summaryFragment).getDays());
        intent.putExtra("screen_type", 3);
        intent.putExtra("last_transfered", mTextLabelPairButton);
        startActivity(intent);
      } else {
        Intent intent = new Intent(SummaryActivity.this, DevicesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
      }
    }
  };


  // ----------------------------------------
  // OnChange Callback for Pair now Button
  // ----------------------------------------
   private String mLastTextLabelPairButton;
  
  /**
   * True only while the active-sync message is shown; it stops device updates and the delayed
   * restore from overwriting that text.
   */
  private  boolean mShowingWebSyncStatus = false;
  private WebSyncService.WebServiceStatus mWebServiceStatus = null;

  /**
   * Recreated on each updatePairNowLabel call after its pending callbacks are removed, so only the
   * most recent restore runs.
   */
  private Handler pairNowUpdateHandler;

  /**
   * Of the action bar callbacks, only share does anything; it opens ShareActivity.
   */
  private ActionBarCallback mActionBarCallback = new ActionBarCallback() {
      
    @Override
    public void actionDone() {
    }

    @Override
    public void actionShare() {
      Intent intent = new Intent(SummaryActivity.this, ShareActivity.class);

      startActivity(intent);
    }
      
    @Override
    public void actionAdd() {
    }

    @Override
    public void actionSave() {
    }
    
    @Override
    public void actionNext() {
    }
  };

  /**
   * update display pairNow button
   */
  private void updatePairNowButton(final Object model) {
    // Runs on the UI thread because listener callbacks may come from service threads.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if(model instanceof WebSyncService.WebServiceStatus) {
          RLog.d(TAG, "Model: " + model);
          WebSyncService.WebServiceStatus serviceStatus = (WebSyncService.WebServiceStatus)model;
          WebSyncService.WebSyncStatus status = serviceStatus.getWebSyncStatus();
          if (mPairNowButton != null) {            
            
            // While syncing, the row shows progress, the flag blocks label overwrites and
            // pull-to-refresh is disabled.
            if(status.equals(WebSyncService.WebSyncStatus.WEB_SYNC_ACTIVE)) {
              mPairNowButton.setText(getString(R.string.syncronization_server_syncing));
              mSyncProgress.setVisibility(View.VISIBLE);
              mShowingWebSyncStatus = true;
              updatePairNowLabel();  
              getRanges();
              setBehaviourSwipeRefreshLayout(false);
            } else if(status.equals(WebSyncService.WebSyncStatus.WEB_SYNC_COMPLETE_SUCCESS)) {
              mPairNowButton.setText(getString(R.string.syncronization_server_done));
              mSyncProgress.setVisibility(View.GONE);
              mShowingWebSyncStatus = false;
              getRanges();
              notifyDataChanges(true);
              // Rewriting the shared status to WEB_SYNC_COMPLETE means a later notification with
              // this object takes the final else branch instead of repeating this one; only this
              // success branch restarts the loader.
              serviceStatus.setWebSyncStatus(WebSyncService.WebSyncStatus.WEB_SYNC_COMPLETE);
              updatePairNowLabel();
              
              setBehaviourSwipeRefreshLayout(true); 
              mLoadermanager.restartLoader(LOADER_ID, null, SummaryActivity.this);
            } else if(status.equals(WebSyncService.WebSyncStatus.WEB_SYNC_COMPLETE_FAILED)) {
              mPairNowButton.setText(getString(R.string.syncronization_server_failed));
              mSyncProgress.setVisibility(View.GONE);   
              mShowingWebSyncStatus = false;
              getRanges();
              notifyDataChanges(true);
              serviceStatus.setWebSyncStatus(WebSyncService.WebSyncStatus.WEB_SYNC_COMPLETE);
              updatePairNowLabel(); 
              setBehaviourSwipeRefreshLayout(true); 
            } else if(status.equals(WebSyncService.WebSyncStatus.WEB_SYNC_CANCELLED)) {                 
              mSyncProgress.setVisibility(View.GONE);  
              mShowingWebSyncStatus = false;
              Context appContext = getApplicationContext();
              Intent intent = new Intent(appContext, WebSyncService.class);
              appContext.stopService(intent);
              getRanges();
              notifyDataChanges(true);  
              mPairNowButton.setText(mLastTextLabelPairButton);   
              serviceStatus.setWebSyncStatus(WebSyncService.WebSyncStatus.WEB_SYNC_COMPLETE);
              updatePairNowLabel(); 
              setBehaviourSwipeRefreshLayout(true);  
            } else if(status.equals(WebSyncService.WebSyncStatus.WEB_NO_CONNECTION)) {  
              mPairNowButton.setText(getString(R.string.network_error_no_network_connection));
              mSyncProgress.setVisibility(View.GONE);   
              mShowingWebSyncStatus = false;
              getRanges();
              notifyDataChanges(true);
              serviceStatus.setWebSyncStatus(WebSyncService.WebSyncStatus.WEB_SYNC_COMPLETE);
              SyncIntegrationManager.getInstance(getApplicationContext()).handleNextSync(getApplicationContext());
              updatePairNowLabel(); 
              setBehaviourSwipeRefreshLayout(true);
              Analytics.recordEvent(mContext, "Error", "Internet Connection", "Add Office Consent");
            } else {               
              mSyncProgress.setVisibility(View.GONE);  
              mShowingWebSyncStatus = false;
              getRanges();
              notifyDataChanges(true); 
              updatePairNowLabel();
              setBehaviourSwipeRefreshLayout(true);
            }
          }
        } else if(model instanceof Device) {

          mDevice = (Device)model;
          RLog.d(TAG, "Model: " + mDevice);
          if (mPairNowButton != null) {
            
            // A positive last upload builds the formatted device-name message followed by the
            // formatted upload date; otherwise the pair-now prompt is stored and the pairing flag
            // is cleared.
            if(mDevice != null && mDevice.getLastUpload() > 0) {
              String message = String.format(getString(R.string.last_sync_summary), mDevice.getDeviceName());
              mTextLabelPairButton = message  + " " + DateTimeUtils.formatDate(mDevice.getLastUpload(), SummaryActivity.this, true);
              mLastTextLabelPairButton = mTextLabelPairButton;
              if(mShowingWebSyncStatus == false) {
                mPairNowButton.setText(mTextLabelPairButton);
              }
              mIsPairDone = true;
            } else {
              mLastTextLabelPairButton = getString(R.string.last_sync_pair_now);
              if(mShowingWebSyncStatus == false) {
                mPairNowButton.setText(mLastTextLabelPairButton);
              }
              mIsPairDone = false;
            }             
          }
          // Every device update reloads the events list, whether or not the label changed.
          mLoadermanager.restartLoader(LOADER_ID, null, SummaryActivity.this);
        }
        
        // The row is hidden while it shows the pair-now prompt and shown for any other text;
        // setPairNowVisibility acts only once METER_SYNCED is true.
        if (mPairNowButton != null && mPairNowButton.getText().equals(getResources().getString(R.string.last_sync_pair_now))) {
          setPairNowVisibility(false);  
        } else {
          setPairNowVisibility(true);  
        }

        showShareButton();
      }
    });
  }

  private void updatePairNowLabel() {
    // Cancels an earlier pending restore so overlapping status changes don't restore the label out
    // of order.
    if(pairNowUpdateHandler != null) {
      pairNowUpdateHandler.removeCallbacksAndMessages(null);
    }
    
    pairNowUpdateHandler = new Handler();
    // After 3000 ms the saved label comes back, unless an active sync has set the flag again in
    // the meantime.
    pairNowUpdateHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if(mShowingWebSyncStatus == false) {
          mPairNowButton.setText(mLastTextLabelPairButton);
          
          if (mPairNowButton.getText().equals(getResources().getString(R.string.last_sync_pair_now))) {
            setPairNowVisibility(false);  
          } else {
            setPairNowVisibility(true);  
          }
        }
      }
  	}, 3000);  	 

  }
    
  private void setPairNowVisibility(boolean isVisible) {
    // If METER_SYNCED is false or missing, the row's visibility is left as it is.
    if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("METER_SYNCED", false)) {
      mLayoutPairNow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
  }

  private void getRanges() {
    // Reads the current range from RangeDao with the argument true.
    mRange = new RangeDao(mContext).get(true);
  }

  private void notifyDataChanges(boolean isSyncComplete) {
    ((SummaryFragment) summaryFragment).populateModelById();
    ((SummaryFragment) summaryFragment).setCompleteSync(isSyncComplete);
    ((SummaryFragment) summaryFragment).notifyChangeObserver();
  }

// --------------------------------------
// Demo Data Dialog
// --------------------------------------
  private void showDemoDialog() {
      DemoDataDialog demoDataDialog = new DemoDataDialog(
              this);
      demoDataDialog.show();

      // Shows the selected country name and language key, separated by " - ".
      String country = CountryManager.getInstance(mContext).getSelectedCountry().getText() + " - "
              + CountryManager.getInstance(mContext).getLanguageKey();
      Toast toast = Toast.makeText(this, country , Toast.LENGTH_SHORT);
      toast.show();
  }


    // --------------------------------------
    // 	Action Bar
    // --------------------------------------
    private void showShareButton() {

        // Only runs while the first right menu slot is MENU_NONE, so an icon already set is not
        // replaced.
        if(mTypeMenu[0] == MenuRightIcons.MENU_NONE) {

            boolean hasMenu = false;

            Cursor cursorGlucose = mContext.getContentResolver().query(UserResultsColumns.CONTENT_URI, null,
                    null, null, null);

            if (cursorGlucose != null) {
                if (cursorGlucose.getCount() > 0) {
                    hasMenu = true;
                }
                cursorGlucose.close();
            }
            // The events table is queried only if no glucose rows exist, since one non-empty table
            // is enough to offer sharing.
            if (!hasMenu) {
                Cursor cursorEvent = mContext.getContentResolver().query(UserEventsColumns.CONTENT_URI, null,
                        null, null, null);

                if (cursorEvent != null) {
                    if (cursorEvent.getCount() > 0) {
                        hasMenu = true;
                    }
                    cursorEvent.close();
                }
            }

            if (hasMenu) {
                setRightMenu(new MenuRightIcons[]{MenuRightIcons.MENU_SHARE});
                setCallback(mActionBarCallback);
            }
        }
    }

  private void setBehaviourSwipeRefreshLayout(boolean isEnable) {
    // The indicator is always stopped first, so enabling or disabling never leaves a stale
    // spinner.
    mSwipeRefreshLayout.setRefreshing(false);
    mSwipeRefreshLayout.setEnabled(isEnable);
  }
}
