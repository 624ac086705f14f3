/*
 * Shows the stored reminders in a list that is reloaded from ReminderDAO on every resume. Tapping
 * an item opens ReminderSetActivity with that reminder's id, and the footer button opens
 * ReminderAddActivity. A long press starts a contextual action bar whose delete action removes the
 * checked reminders from the DAO and from the adapter. The adapter keeps its own selection set: it
 * is toggled from the checked-state callback, read by deleteSelectedItems and cleared when the
 * action mode ends. A "no data" label is shown whenever no reminders remain.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.ReminderAdapter;
import com.fenvevik.reveal.dao.ReminderDAO;
import com.fenvevik.reveal.entity.Reminder;
import com.fenvevik.reveal.utils.Analytics;

import java.util.ArrayList;
import java.util.List;

public class ChooseReminderActivity extends BaseActivity {

    private ReminderAdapter mAdReminderAdapter;
    /**
     * This is the list handed to ReminderAdapter, and onResume clears and refills this same object
     * instead of assigning a new list.
     */
    private List<Reminder> mReminders = new ArrayList<Reminder>();
    private ListView mLvReminderTitles;
    private Button mBtnNewReminder;
    private ReminderDAO mReminderDAO;
    /**
     * Set in onCreateActionMode so the new-reminder button can close an open action bar, and reset
     * to null after a delete.
     */
    private ActionMode mMode;
    private TextView mTvNoDataFound;
    private Context mContext;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMainView(R.layout.activity_choose_reminder);
        getWindow().setBackgroundDrawableResource(R.color.color_common_bg);

        mLvReminderTitles = (ListView)findViewById(R.id.lv_choose_reminder);
        
        mTvNoDataFound = (TextView) findViewById(R.id.tv_no_data_found_more_reminder);

        mReminderDAO = new ReminderDAO(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The "new reminder" button belongs to the list footer.
        View convertView = inflater.inflate(R.layout.list_add_reminder_footer, null, false);
        mBtnNewReminder = (Button)convertView.findViewById(R.id.btn_add_reminder);
        // The footer is added before setAdapter, which older platform versions require.
        mLvReminderTitles.addFooterView(convertView);

        assembleSelectionBehaviour();
        assembleTouchBehaviour();

        mAdReminderAdapter = new ReminderAdapter(this, mReminders);
        mLvReminderTitles.setAdapter(mAdReminderAdapter);
        
        mContext = getApplicationContext();
        Analytics.recordScreenName(mContext, "ChooseReminderPage");
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes reminders added or edited in the other screens appear on
        // return.
        mReminders.clear();
        
        mReminders.addAll(mReminderDAO.getAvailableReminderList());
        mAdReminderAdapter.notifyDataSetChanged();
        
        if(mReminders.isEmpty()){
            mTvNoDataFound.setVisibility(View.VISIBLE); 
        }else{
            mTvNoDataFound.setVisibility(View.GONE);
        }        
    }

    /**
     * Configure touch behaviour.
     */
    private void assembleTouchBehaviour() {

        mLvReminderTitles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent it = new Intent(view.getContext(), ReminderSetActivity.class);
                // The position indexes mReminders directly because the list has no header view.
                it.putExtra("reminder_id", mReminders.get(position).getId());
                startActivity(it);
            }
        });

        mBtnNewReminder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent(v.getContext(), ReminderAddActivity.class);
                startActivity(it);
                Analytics.recordEvent(mContext, "Reminder", "Button Click", "New Reminder");
                // Closing the action mode keeps a pending selection from lingering behind the new
                // screen.
                if(mMode != null){
                    mMode.finish();
                }
                
            }
        });
        
        
    }

    private void deleteSelectedItems(){
        
        SparseBooleanArray itemsSelected = mAdReminderAdapter.getSelectedIds();
        Reminder rem;
        // Reminders are collected first and removed from the adapter afterwards.
        ArrayList<Reminder> toDelete = new ArrayList<Reminder>();
        
        if (itemsSelected != null) {
            for (int i = 0; i < itemsSelected.size(); i++) {
                if (itemsSelected.valueAt(i)) {
                    // Each key is a list position. The reminder at that position is fetched from
                    // the adapter and deleted from storage right away.
                    rem = (Reminder) mAdReminderAdapter.getItem(itemsSelected.keyAt(i));
                    mReminderDAO.delete(rem.getId());
                    toDelete.add(rem);
                }
            }
        }
        // Removal happens after the loop because removing inside it would shift positions, and
        // later keys would then point at different reminders.
        for(Reminder r : toDelete){
            mAdReminderAdapter.removeReminder(r);
        }
        
        mAdReminderAdapter.notifyDataSetChanged();
        
        // The footer view is part of the list count.
        if(mLvReminderTitles.getCount() - mLvReminderTitles.getFooterViewsCount() == 0){
            mTvNoDataFound.setVisibility(View.VISIBLE); 
        }else{
            mTvNoDataFound.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Setup the multiselection handling on CAB (Contextual Action Bar)
     */
    private void assembleSelectionBehaviour() {

        // In this mode a long press on a row starts the action mode handled by the listener below.
        mLvReminderTitles.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        mLvReminderTitles.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
                final int checkedCount = mLvReminderTitles.getCheckedItemCount();

                // Set the CAB title according to total checked items
                mode.setTitle(checkedCount + " Selected");

                // The adapter's selection is toggled alongside the ListView's check state, and
                // deleteSelectedItems reads the adapter's copy.
                mAdReminderAdapter.toggleSelection(position);
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                boolean resp = false;

                switch (item.getItemId()) {
                    case R.id.menu_remiders_delete:
                        deleteSelectedItems();
                        
                        // Close CAB
                        mode.finish();
                        // Clearing the field stops the new-reminder button from finishing a mode
                        // that has already ended.
                        mMode = null;
                        resp = true;
                        break;

                    default:
                        resp = false;
                        break;
                }
                return resp;
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.getMenuInflater().inflate(R.menu.menu_reminders_list, menu);
                mMode = mode;
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // This also runs when the mode is dismissed without deleting, so stale selections
                // do not carry into the next action mode.
                mAdReminderAdapter.unselectAll();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // Returning false tells the framework the menu was not changed.
                return false;
            }
        });

    }
    

}
