/*
 * Recalculates the stored patterns on a background thread whenever observed content changes, the
 * "pref_patterns" or "AFTER_BEFORE_ON" preference changes, or a local patterns-need-update
 * broadcast arrives. System time and time zone changes are first turned into that local broadcast.
 * Every trigger ends in onChange(boolean, Uri), which starts a RecalculatePatternsTask only when
 * patterns are on and no run is in flight. The task reads patterns through patternAccessor, hands
 * them back with setPatterns on the main thread and announces them with a local
 * MESSAGE_KEY_PATTERN_UPDATE broadcast. The constructor registers all listeners and receivers, so
 * the accessor must already supply a context.
 */
package com.fenvevik.reveal.patterns;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvevik.reveal.infrastructure.RLog;

import java.util.ArrayList;

public class PatternsObserver extends ContentObserver implements SharedPreferences.OnSharedPreferenceChangeListener {

        /**
         * Local broadcast action sent after new patterns have been stored.
         */
        public final static String MESSAGE_KEY_PATTERN_UPDATE = "com.fenvevik.reveal.patternsUpdated";
        /**
         * Local broadcast action that requests a recalculation; ReceiveTimeChangedMessages sends
         * it and ReceivePatternsNeedUpdateMessages turns it into onChange.
         */
        public final static String MESSAGE_KEY_PATTERNS_NEED_UPDATE = "com.fenvevik.reveal.patternsNeedUpdate";

        private SharedPreferences mPreferences;
        private Context mContext;


        /**
         * Cached value of "pref_patterns" (default true), refreshed in onSharedPreferenceChanged;
         * while it is false, onChange starts nothing.
         */
        private boolean mPatternsOn;
        PatternAccessor patternAccessor;
        private SharedPreferences mPreferencesAboutMe;

        /**
         * Static, so one flag is shared by every instance: true when no recalculation is running.
         */
        private static boolean mEnableRecalculate;

        public PatternsObserver(Handler handler, PatternAccessor patternAccessor) {
            super(handler);

            this.patternAccessor = patternAccessor;

            mContext = this.patternAccessor.getContext();

            mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
            mPatternsOn = mPreferences.getBoolean("pref_patterns",true);
            mPreferences.registerOnSharedPreferenceChangeListener(this);
            // Both preference files report to the same listener, which tells them apart only by
            // key.
            mPreferencesAboutMe = mContext.getApplicationContext().getSharedPreferences("com.fenvevik.reveal.adapter", Context.MODE_MULTI_PROCESS);
            mPreferencesAboutMe.registerOnSharedPreferenceChangeListener(this);
            registerPatternsNeedUpdatingMessage(this);
            registerTimeUpdatedMessage();
            // Because the flag is static, constructing any instance re-enables recalculation for
            // all of them.
            mEnableRecalculate = true;
        }

        @Override
        public void onChange(boolean selfChange) {
            // The Uri is not used by the two-argument version, so both overloads behave the same.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange (boolean selfChange, Uri uri) {
            // A trigger that arrives while a task runs is dropped, not queued, so a change made
            // during a run is only picked up by the next trigger.
            if (mPatternsOn && mEnableRecalculate ) {
                // Cleared here, on the main thread, before the task is queued, and restored only
                // in onPostExecute. Between the two, onChange starts nothing.
                mEnableRecalculate = false;
                new PatternsObserver.RecalculatePatternsTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        // Recalculates patterns when the patterns switch or the meal tagging setting changes
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

            if (key.equals("pref_patterns")) {
                mPatternsOn = mPreferences.getBoolean("pref_patterns", true);
                // Also called when the switch is turned off; onChange then starts nothing and the
                // last stored patterns stay in place.
                this.onChange(false);
            } else if (key.equals("AFTER_BEFORE_ON")) {
                // Read from mPreferencesAboutMe, not from the passed preferences, with false as
                // default; the accessor gets the setting before the run it triggers.
                boolean mealTaggingOn = mPreferencesAboutMe.getBoolean("AFTER_BEFORE_ON", false);
                patternAccessor.setMealTaggingOn(mealTaggingOn);
                this.onChange(false);
            }
        }

        /**
         * The Integer parameters are never read; the task is started with none.
         */
        private class RecalculatePatternsTask extends AsyncTask<Integer, Void, ArrayList<Pattern>> {

            @Override
            protected ArrayList<Pattern> doInBackground(Integer... params) {
                ArrayList<Pattern> patternResult = null;
                RLog.w("PatternOnChange", "PatternOnChangeBackground");
                // Runs on a pool thread; whatever this returns, null included, is passed unchanged
                // to onPostExecute.
                patternResult = patternAccessor.findAllPatternsFromDbResults();

                return patternResult;
            }

            @Override
            protected void onPostExecute(ArrayList<Pattern> result) {
                // onPostExecute runs on the main thread; the patterns are stored before the
                // broadcast so receivers read the new set.
                patternAccessor.setPatterns(result);

                Intent i_patternsUpdated = new Intent(MESSAGE_KEY_PATTERN_UPDATE);
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(i_patternsUpdated);

                mEnableRecalculate = true;
            }

        }

        /**
         * This method receives messages from other services when a pattern needs to be updated.
         * @param patternsObserver the patterns observer that will receive the message.
         */
        public void registerPatternsNeedUpdatingMessage(PatternsObserver patternsObserver){
            // Local receiver, so only senders in this process reach it; each call adds another
            // receiver, and the constructor calls this once.
            ReceivePatternsNeedUpdateMessages messageReceiver = new ReceivePatternsNeedUpdateMessages(patternsObserver);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(MESSAGE_KEY_PATTERNS_NEED_UPDATE);
            LocalBroadcastManager.getInstance(mContext).registerReceiver(messageReceiver, intentFilter);
        }


        /**
         *  This method receive messages from the android platform when the time or timezone changes
         *  in the device, for example when a travel.
         */
        public void registerTimeUpdatedMessage(){
            ReceiveTimeChangedMessages messageReceiverTimeChange = new ReceiveTimeChangedMessages();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            intentFilter.addAction(Intent.ACTION_TIME_CHANGED);
            // Registered on the context rather than with LocalBroadcastManager, because these
            // actions are sent by the system.
            mContext.registerReceiver(messageReceiverTimeChange, intentFilter);
        }

        /**
         * Broadcast receiver class for time change messages from the operating system.
         */
        public class ReceiveTimeChangedMessages extends BroadcastReceiver {
            public ReceiveTimeChangedMessages(){
            }

            /**
             * Sends a local patterns-need-update message when the time or time zone changes.
             * @param context Application context.
             * @param intent an intent.
             */
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (action.equals(Intent.ACTION_TIME_CHANGED) || action.equals(Intent.ACTION_TIMEZONE_CHANGED)) {
                    Intent i_patternsNeedUpdate = new Intent(MESSAGE_KEY_PATTERNS_NEED_UPDATE);
                    // The request goes out as a local broadcast, so it reaches onChange through
                    // ReceivePatternsNeedUpdateMessages and its checks.
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(i_patternsNeedUpdate);
                }
            }
        }

        /**
         * Receives the patterns-need-update message and triggers a recalculation
         * of the patterns on the given observer.
         */
        public class ReceivePatternsNeedUpdateMessages extends BroadcastReceiver {
            /**
             * Observer to trigger; the constructor passes the outer instance itself.
             */
            PatternsObserver mPatternsObserver;

            public ReceivePatternsNeedUpdateMessages(PatternsObserver patternsObserver){
                mPatternsObserver = patternsObserver;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals(MESSAGE_KEY_PATTERNS_NEED_UPDATE)) {

                    // Subject to the same patterns-on and in-flight checks as a content change.
                    mPatternsObserver.onChange(false);

                }
            }
        }

 }
