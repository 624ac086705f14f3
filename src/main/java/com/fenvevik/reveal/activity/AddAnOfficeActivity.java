/*
 * Takes an office code typed into fields run by OfficeCodeFieldManager, which calls back
 * onAllFilled, onSearch and onCleanField. A search first looks up the code in the local OfficeDao
 * and shows the already-used state on a match. Otherwise it runs OfficeTask on the thread pool
 * with the code and the selected country ISO, and the answer returns through onTaskFinished.
 * updateMessage stores each outcome in mStatus and sets the messages, buttons and search menu item
 * to match. Confirming a found office opens LegalNoticeActivity with its id, name and phone and
 * closes this screen.
 */
package com.fenvevik.reveal.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dao.OfficeDao;
import com.fenvevik.reveal.entity.Office;
import com.fenvevik.reveal.entity.OfficeResponse;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.OfficeCodeFieldManager;
import com.fenvevik.reveal.task.OfficeTask;
import com.fenvevik.reveal.utils.Analytics;

public class AddAnOfficeActivity extends Activity implements OfficeCodeFieldManager.OfficeCodeFieldListener, OfficeTask.OfficeTaskCallback {

    /**
     * Display states passed to updateMessage; mStatus holds the current one, and onResume reads it
     * to choose the keyboard mode.
     */
    private static final int NORMAL = 0;
    private static final int SUCCESS = 1;
    private static final int NOT_FOUND = 2;
    private static final int ALREADY_USED = 3;
    private static final String TAG = AddAnOfficeActivity.class.getSimpleName();
    /**
     * A search runs only when the code length equals this value.
     */
    private static final int NUMBER_OF_FIELD = 6;


    private TextView mTopMessage = null;
    private TextView mBottomMessage = null;
    private TextView mReEnterBtn = null;
    private Button mConfirmationBtn = null;
    private MenuItem mSearchItem = null;
    private ProgressDialog mProgressDialog = null;
    private Context mContext;
    private OfficeCodeFieldManager mCodeManager = null;
    /**
     * Office returned by the last remote search, or null before any search or when none was found.
     */
    private Office mOffice = null;
    private int mStatus = NORMAL;

    /***
     * View listener
     */

    private View.OnClickListener mConfirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RLog.d(TAG, "onConfirmClick method");

            // Open legal notice activity
            Intent i = new Intent(AddAnOfficeActivity.this,
                    LegalNoticeActivity.class);
            // Pass office id, name and phone into the intent
            i.putExtra("office_id_bundle_key", mOffice.getId());
            // The confirmation button becomes visible only in the SUCCESS state, which
            // onTaskFinished sets only when mOffice is non-null.
            i.putExtra("name", mOffice.getName());
            i.putExtra("phone", mOffice.getPhone());
            startActivity(i);
            // Finishing keeps Back from returning to the code entry after an office is confirmed.
            finish();
        }
    };

    private View.OnClickListener mReEnterListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RLog.d(TAG, "onReEnterClick method");
            // Return to initial state
            updateMessage(NORMAL);
            mCodeManager.cleanFields();
            // Register analytics tracking
            sendAnalytics("UI Action", "Button Click", "OfficeReenterCodeButton");
        }
    };

    /***
     * Activity events
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.color_common_bg);
        setContentView(R.layout.activity_add_an_office);
        mContext = getApplicationContext();
        initUI();

        View view = findViewById(R.id.add_an_office_fields_container);
        mCodeManager = new OfficeCodeFieldManager(mContext, view, this);

        // mStatus starts as NORMAL, which shows the instructions and hides both buttons.
        updateMessage(mStatus);

        Analytics.recordScreenName(mContext, "AddAnOfficePage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard opens only while a code is being entered; in result states it stays hidden.
        if (mStatus == NORMAL) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            dismissKeyboard();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_an_office, menu);
        mSearchItem = menu.findItem(R.id.action_office_search);
        // The action starts hidden and appears through onAllFilled or a later NORMAL state. The
        // NORMAL update in onCreate runs before the menu exists, so it does not show the action.
        mSearchItem.setVisible(false);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == mSearchItem.getItemId()) {
            sendAnalytics("UI Action", "Button Click", "OfficeSearchButton");
            // Both result buttons are hidden while the search runs.
            showButtons(false, false);
            onSearch();
        }
        return super.onOptionsItemSelected(item);
    }

    /***
     * Methods
     */
    private void showButtons(boolean confirmationBtnState, boolean reEnterBtnState) {
        mConfirmationBtn.setVisibility(confirmationBtnState ? View.VISIBLE : View.GONE);
        mReEnterBtn.setVisibility(reEnterBtnState ? View.VISIBLE : View.GONE);
    }

    private void sendAnalytics(String category, String action, String label) {
        Analytics.recordEvent(mContext, category, action, label);
    }

    /**
     * The defaults describe NORMAL (label colours, bold top text, visible bottom text), and each
     * case overrides them. The optional office supplies the name and phone for SUCCESS and the
     * status for ALREADY_USED. For example, ALREADY_USED with an office whose status is 1 shows
     * the pending text, and any other status shows the already-connected text.
     */
    private void updateMessage(int status, Office... values) {
        mStatus = status;
        int topColor = R.color.color_label;
        int bottomColor = R.color.color_label;
        int text = R.string.office_code_add_instructions_1;
        int typeface = Typeface.BOLD;
        int visbility = View.VISIBLE;

        switch (status) {
            case SUCCESS:
                mCodeManager.setSuccess();
                bottomColor = R.color.add_an_office_success_clinic_name;
                text = R.string.office_code_found;
                visbility = View.VISIBLE;
                showButtons(true, true);
                enableSearch(false);
                if (values.length > 0) {
                    String phone = values[0].getPhone();
                    // Renders the office name in bold with its phone on the next line through
                    // Html.fromHtml.
                    mBottomMessage.setText(Html.fromHtml("<b>" + values[0].getName() + "</b>" + "<br>" + phone));
                }
                sendAnalytics("Add Office", "Office Search", "Found");
                break;
            case NOT_FOUND:
                topColor = R.color.add_an_office_field_stroke_error;
                text = R.string.office_code_not_found;
                typeface = Typeface.NORMAL;
                mBottomMessage.setText(R.string.office_code_add_instructions_2);
                visbility = View.VISIBLE;
                mCodeManager.setError();
                showButtons(false, true);
                enableSearch(false);
                sendAnalytics("Add Office", "Office Search", "Not Found");
                break;
            case ALREADY_USED:
                // The already-used state hides the bottom message entirely.
                visbility = View.GONE;
                text = R.string.office_code_already_connected;
                if (values.length > 0) {
                    // Status 1 marks an office whose connection is still pending
                    if (values[0].getStatus() == 1) {
                        text = R.string.office_code_already_pending;
                    }
                }

                typeface = Typeface.NORMAL;
                topColor = R.color.add_an_office_field_stroke_error;
                bottomColor = R.color.add_an_office_field_stroke_error;
                mCodeManager.setError();
                showButtons(false, true);
                enableSearch(false);
                sendAnalytics("Add Office", "Office Search", "Existing");
                break;
            // Any unrecognised status falls through and renders as NORMAL, although mStatus keeps
            // the value passed in.
            default:
            case NORMAL:
                mBottomMessage.setText(R.string.office_code_add_instructions_2);
                showButtons(false, false);
                enableSearch(true);
                break;
        }

        // Colours, text, typeface and visibility are applied once for every state; getColor turns
        // the colour resource ids into colour values.
        mTopMessage.setTextColor(getResources().getColor(topColor));
        mTopMessage.setText(text);
        mTopMessage.setTypeface(null, typeface);
        mBottomMessage.setTextColor(getResources().getColor(bottomColor));
        mBottomMessage.setVisibility(visbility);
    }


    /***
     * misc
     */

    private void initUI() {
        mTopMessage = (TextView) findViewById(R.id.add_an_office_message_top);
        mBottomMessage = (TextView) findViewById(R.id.add_an_office_message_bottom);
        mReEnterBtn = (TextView) findViewById(R.id.add_an_office_re_enter_button);
        mConfirmationBtn = (Button) findViewById(R.id.add_an_office_yes_button);
        // Add events for re-enter and confirmation buttons
        mReEnterBtn.setOnClickListener(mReEnterListener);
        mConfirmationBtn.setOnClickListener(mConfirmListener);
    }

    private void showConnectionDialog() {
        // Inform to user about unavailable internet connection
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.auth_popup_error_title);
        builder.setMessage(R.string.network_error_no_network_connection);
        builder.setNeutralButton(R.string.app_common_ok, null);
        builder.create().show();
    }

    private void dismissProgress() {
        // The dialog is null until the first search starts.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any view attached to the window supplies a usable token; the bottom message is used
        // here.
        imm.hideSoftInputFromWindow(mBottomMessage.getWindowToken(), 0);
    }

    private void enableSearch(boolean enabled) {
        // mSearchItem is null until onCreateOptionsMenu runs, so calls made earlier do nothing.
        if (mSearchItem != null)
            mSearchItem.setVisible(enabled);
    }

    @Override
    public void onAllFilled(boolean isAlFilled) {
        // Shows the search action when the field manager reports that the code is complete, and
        // hides it otherwise.
        mSearchItem.setVisible(isAlFilled);
    }

    @Override
    public void onSearch() {
        String officeCode = mCodeManager.getCode();
        // Codes of any other length are ignored without a message; for example, five characters do
        // nothing.
        if (officeCode.length() == NUMBER_OF_FIELD) {
            // Dismiss keyboard when search
            dismissKeyboard();
            // Show searching message
            mProgressDialog = ProgressDialog.show(this, "", getString(R.string.office_code_searching), true, false);
            OfficeDao officeDao = new OfficeDao(this);
            // An office already stored locally yields ALREADY_USED without any network request.
            Office existOffice = officeDao.searchOfficeByCode(officeCode);
            if (existOffice == null) {
                RLog.d(TAG, "Search for code: " + officeCode);
                // The task receives the code followed by the ISO of the selected country.
                new OfficeTask(getApplicationContext(), 0, this)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[]{officeCode, CountryManager.getInstance(mContext).getSelectedCountry().getIso()});
            } else {
                dismissProgress();
                updateMessage(ALREADY_USED, existOffice);
            }

        }
    }

    @Override
    public void onCleanField() {
        updateMessage(NORMAL);
    }

    @Override
    public void onTaskFinished(OfficeResponse officeResponse) {
        dismissProgress();
        if (officeResponse.isSuccess()) {
            // Only the first returned office is used; an empty list gives null and therefore
            // NOT_FOUND.
            mOffice = officeResponse.getContent().size() > 0 ? (Office) officeResponse.getContent().get(0) : null;
            updateMessage(mOffice != null ? SUCCESS : NOT_FOUND, mOffice);
        } else {
            // -6: no internet connection, -2: office not found
            if (officeResponse.getResponseCode() == -6) {
                // Failure codes other than these two only dismiss the progress dialog and leave
                // the current state unchanged.
                showConnectionDialog();
                sendAnalytics("Error", "Internet Connection", "Add Office");
            } else if (officeResponse.getResponseCode() == -2) {
                // updateMessage ignores the office argument in the NOT_FOUND state, so a null or
                // stale mOffice has no effect here.
                updateMessage(NOT_FOUND, mOffice);
            }
        }
    }
}
