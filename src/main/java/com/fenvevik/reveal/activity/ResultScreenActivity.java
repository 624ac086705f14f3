/*
 * Lists recent items in one of three modes chosen by the screen_type extra: a logbook time cell,
 * an N-day result summary, or the last transfer. onCreate reads the extras into fields and sets
 * the title, the analytics screen name and the row click handling. onResume starts a ResultTask
 * from those fields every time the screen becomes visible. onFinish replaces the contents of the
 * list the adapter holds. Back returns a reload code to the caller.
 */
package com.fenvevik.reveal.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.RecentEventsAdapter;
import com.fenvevik.reveal.dao.RangeDao;
import com.fenvevik.reveal.entity.RecentItem;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.task.ResultTask;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Activity responsible for showing the screen with the
 * result related to the date/time of any cell has been pressed. The
 * screen can have a result based on hours/minutes or days.
 */
public class ResultScreenActivity extends BaseActivity implements ResultTask.ResultTaskCallback {

    /**
     * Used when the number_of_days extra is missing, both for the task and for the title.
     */
    public static final int DEFAULT_NUMBER_OF_DAYS = 14;
    private int mDays = DEFAULT_NUMBER_OF_DAYS;  // Value of days selected by the user
    private int mType = Constants.SCREEN_TYPE_RESULTS; // Type of SCREEN
    private ListView mListView;
    private List<RecentItem> mList = new ArrayList<>();
    private RecentEventsAdapter mResultAdapter;
    private long mPeriodDateSelected;
    private Context mContext;
    private long mPeriodStart;
    private long mPeriodEnd;
    private int mMealTag;
    /**
     * Set to the reload constant in onResume and returned as the result code when Back is pressed.
     */
    private int mReloadLogbook;
    private ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = "";

        setMainView(R.layout.list_main_section);

        mProgressBar = (ProgressBar) findViewById(R.id.progress_logbook);

        Intent intent = getIntent();

        // Without a screen_type extra, the screen falls back to the results mode.
        if (intent.hasExtra("screen_type")) {
            mType = intent.getIntExtra("screen_type", Constants.SCREEN_TYPE_RESULTS);
        }

        mContext = getApplicationContext();
        if (mType == Constants.SCREEN_TYPE_LOGBOOK) {
            if (intent.hasExtra("date_title")) {
                title = intent.getStringExtra("date_title");

                // Determine if title has spaces
                Pattern pattern = Pattern.compile("\\s");
                // A title containing whitespace is recorded as a day page, and one without
                // whitespace as a time slot page.
                Matcher matcher = pattern.matcher(title);
                boolean found = matcher.find();

                // will send tag for Analytics
                Analytics.recordScreenName(getApplicationContext(), found ? "LogbookDayPage" : "LogbookTimeSlotPage");

            }
            if (intent.hasExtra("period_start")) {
                // Missing period extras leave the fields at 0, which ResultTask receives as they
                // are.
                mPeriodStart = intent.getLongExtra("period_start", 0);
            }
            if (intent.hasExtra("period_end")) {
                mPeriodEnd = intent.getLongExtra("period_end", 0);
            }
            if (intent.hasExtra("meal_tag")) {
                mMealTag = intent.getIntExtra("meal_tag", 2);
            }
            if (intent.hasExtra("date_selected")) {
                mPeriodDateSelected = intent.getLongExtra("date_selected",0);
            }
        } else if (mType == Constants.SCREEN_TYPE_RESULTS) {
            if (intent.hasExtra("number_of_days")) {
                mDays = intent.getIntExtra("number_of_days",DEFAULT_NUMBER_OF_DAYS);
                String tagScreen = "";
                // Only 14, 30 and 90 map to a screen tag. Any other count records an empty screen
                // name.
                switch (mDays) {
                    case 14:
                        tagScreen = "Results14DaysPage";
                        break;
                    case 30:
                        tagScreen = "Results30DaysPage";
                        break;
                    case 90:
                        tagScreen = "Results90DaysPage";
                        break;
                    default:
                        break;
                }

                // will send tag for Analytics
                Analytics.recordScreenName(getApplicationContext(), tagScreen);
            }

            // Read again with a default of 14, so the title shows 14 days even when the extra is
            // absent.
            int daySelected = intent.getIntExtra("number_of_days", DEFAULT_NUMBER_OF_DAYS);

            title = String.format(getString(R.string.x_day_results_title), daySelected);

        } else if (mType == Constants.SCREEN_TYPE_LASTTRANSFERED) {

            if (intent.hasExtra("last_transfered")) {

                final String lastTransfered = intent.getStringExtra("last_transfered");

                // In the last-transfer mode, the transfer text is shown in the pair_now_button
                // view and made visible.
                TextView pairButton = (TextView) findViewById(R.id.pair_now_button);
                pairButton.setText(lastTransfered);
                pairButton.setVisibility(View.VISIBLE);
            }

            title = getApplicationContext().getResources().getString(R.string.last_sync_title);

            // will send tag for Analytics
            Analytics.recordScreenName(getApplicationContext(), "ResultsLastTransferPage");
        }

        if (getActionBar()!=null){getActionBar().setTitle(title);}

        mListView = (ListView) findViewById(R.id.listViewResults);

        // The add button appears only in modes other than last-transfer and results, and only when
        // the cell is not in the future.
        if ((mType != Constants.SCREEN_TYPE_LASTTRANSFERED) && (mType != Constants.SCREEN_TYPE_RESULTS) && !setFutureCell()){
                setRightMenu(new MenuRightIcons[]{MenuRightIcons.MENU_ADD});
                setCallback(mActionBarCallback);
        }

        // The adapter holds mList itself, so onFinish refills that same list instead of creating a
        // new one.
        mResultAdapter = new RecentEventsAdapter(this, mList, new RangeDao(getApplicationContext()).get(true));
        mResultAdapter.setType(mType);
        mListView.setAdapter(mResultAdapter);

        // Covers all three modes read above, so rows open an editor in every known mode.
        if ((mType == Constants.SCREEN_TYPE_LOGBOOK) || (mType == Constants.SCREEN_TYPE_RESULTS) || (mType == Constants.SCREEN_TYPE_LASTTRANSFERED)) {
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view,
                                        int position, long arg3) {

                    // Rows with a glucose reading open the glucose editor, and all other rows open
                    // the event editor. Either way, the item is passed as the EVENT extra.
                    if (mList.get(position).getRecentGlucose() != null) {
                        Intent intent = new Intent(ResultScreenActivity.this, EditGlucoseActivity.class);
                        intent.putExtra("EVENT", mList.get(position));
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(ResultScreenActivity.this, EditEventsActivity.class);
                        intent.putExtra("EVENT", mList.get(position));
                        startActivity(intent);
                    }
                    Analytics.recordEvent(mContext, "UI Action", "Select Table Row", "Show Result");
                }
            });
        }
    }


    /**
     * Method responsible for determining if the selected cell is today
     * and starts in the future.
     *
     * @return true if the cell is a future cell
     */
    private boolean setFutureCell() {

        boolean result;

        UtcCalendar now = new UtcCalendar();

        result = false;

        // DateUtils.isToday uses the device's local time zone. With no date_selected extra the
        // value is 0, which is not today, so the result is false. For example, a cell starting at
        // 18:00 today viewed at 15:00 counts as future and gets no add button.
        if (DateUtils.isToday(mPeriodDateSelected)) {

            UtcCalendar finalStart = new UtcCalendar(mPeriodStart);

            //Verify if is a future cell
            if (now.getTimeInMillis() < finalStart.getTimeInMillis()) {

                result = true;
            }

        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();

        //The logbook has to be rendered again when going back
        mReloadLogbook = Constants.LOGBOOK_NEED_RELOAD;
        // The progress bar replaces the list until onFinish swaps them back.
        mProgressBar.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);

        // Because this runs on every resume, returning from an editor or the add screen reloads
        // the list with the same mode and period.
        ResultTask task = new ResultTask(this, this, mType, mDays, mPeriodStart, mPeriodEnd, mMealTag);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Method responsible for add + button on Action Bar, it is used
     * to add a new event.
     */
    private ActionBarCallback mActionBarCallback = new ActionBarCallback() {

        @Override
        public void actionShare() {
            // Do nothing.
        }

        @Override
        public void actionDone() {
            // Do nothing.
        }

        @Override
        public void actionAdd() {
            Intent intent = new Intent(getBaseContext(), AddEventsActivity.class);
            // The new event is dated at the start of the selected cell.
            intent.putExtra("date_cell", mPeriodStart);
            startActivity(intent);
        }

        @Override
        public void actionSave() {
            // Do nothing.
        }

        @Override
        public void actionNext() {
            // The Next button is not used in this activity.
        }
    };

    /**
     * Method responsible for update the events screen based on the callback
     * for results performed on Result Task.
     */
    @Override
    public void onFinish(List<RecentItem> item) {
        mList.clear();
        mList.addAll(item);
        mResultAdapter.notifyDataSetChanged();
        mProgressBar.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The reload code tells the caller to redraw the logbook. finishActivity closes any child
        // this screen started with LOGBOOK_OPEN_REQUEST.
        setResult(mReloadLogbook);
        finishActivity(Constants.LOGBOOK_OPEN_REQUEST);
        finish();
    }
}
