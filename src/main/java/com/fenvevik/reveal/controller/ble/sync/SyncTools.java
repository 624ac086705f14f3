/*
 * Drives one Bluetooth LE sync with a glucose meter by turning Android GATT and bonding events
 * into steps of a CommandExecutor. The GATT callback, the bond-state receiver and the user-choice
 * methods each call mCommandExecutor.execute with their own fixed number. The executor reports
 * back through the listener built in the constructor, which collects readings, records meter
 * settings on mModel and asks the model for a decision when the meter and app disagree. State
 * shared through fields such as mStatus, mCurrentCharacteristic and mWorkingCharacteristics ties
 * these paths together, and a timeout handler is armed or cancelled around most steps.
 */
package com.fenvevik.reveal.controller.ble.sync;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.fenvevik.reveal.controller.ble.commands.CommandExecutor;
import com.fenvevik.reveal.entity.GlucoseMeasurement;
import com.fenvevik.reveal.entity.GlucoseMeasurementList;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.manager.CountryManager;
import com.fenvevik.reveal.manager.SyncIntegrationManager;
import com.fenvevik.reveal.task.FilterBGDataTask;

public abstract class SyncTools extends SyncCommon {

    /**
     * Builds the listener that the rest of the sync depends on, so every later callback that uses
     * mListener needs this constructor to have run first.
     */
    public SyncTools() {
        /**
         * The CommandExecutor calls this mListener when the Glucose Measurement was read
         */
        mListener = new CommandExecutor.GlucoseMeasurementListener() {
            @Override
            public void onGlucoseMeasurementFound(GlucoseMeasurement glucoseMeasurement) {
                RLog.i("Synchronization", "[SyncProcess] - onGlucoseMeasurementFound: [glucose: " + glucoseMeasurement.getGlucoseConcentrationInMGDL() + "]");
                mIsCharacteristicChanged = true;
                mListGlucose.add(glucoseMeasurement);

                // Keeps lastTestCnt at the highest sequence number seen rather than the last one;
                // readings with sequence numbers 12, 15 and 14 leave it at 15, provided it started
                // below 12.
                if (glucoseMeasurement.getSequenceNumber() > mWorkingCharacteristics.lastTestCnt) {
                    mWorkingCharacteristics.lastTestCnt = glucoseMeasurement.getSequenceNumber();
                }
            }

            @Override
            public void onGlucoseSyncFinished() {
                RLog.d("Synchronization", "[SyncProcess] - onGlucoseSyncFinished");
                mIsCharacteristicChanged = true;

                // update device information
                mDevice.setNumberOfUploads(mDevice.getNumberOfUploads() + 1);
                // The upload record count sums all three lists, so 10 normal, 2 future-dated and 1
                // reactivated readings give 13.
                mDevice.setLastUploadRecordCount(mListGlucose.size() + mListGlucoseFutureDate.size() + mListGlucoseReactivate.size());
                mDevice.setLastUploadTestCounter(mWorkingCharacteristics.lastTestCnt);
                mDevice.setIdentifier(mDevice.getIdentifier());
                mDevice.setSerialNumber(mDevice.getSerialNumber());
                mDevice.setDeviceName(mDevice.getDeviceName());
                mDevice.setActive(1);

                FilterBGDataTask filterBGData = new FilterBGDataTask(mContext, mOperatorCallback);
                // The three lists are passed in this fixed order to FilterBGDataTask, which runs
                // on the shared thread pool instead of the GATT callback thread and reports
                // through mOperatorCallback.
                filterBGData.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new GlucoseMeasurementList[]{mListGlucose, mListGlucoseFutureDate, mListGlucoseReactivate});
            }

            @Override
            public void onRestartSync() {
                RLog.d("Synchronization", "[SyncProcess] - onRestartSync [try number: " + mRestartCount + "]");
                // mRestartCount grows on each restart; onConnectionStateChange compares it with
                // RESTART_NUMBER to decide between another restart and handleError.
                mRestartCount++;

                if (mDevice.getIdentifier() == null) {
                    mDevice = mModel.deviceList.get(mDevice.getIdentifier());
                }

                notifyModel("STATUS_CANCEL");
                // The current connection is cancelled and closed before pairWithSyncedDevice
                // starts a new one; no new pairing is requested when mSyncService is null.
                close(mBluetoothGatt);

                RLog.d("Synchronization", "[SyncProcess] - onRestartSync: [" + mSyncService + "]");

                if (mSyncService != null) {
                    mSyncService.pairWithSyncedDevice(mDevice.getIdentifier());
                }
            }

            @Override
            public void differentTargetRangesFound(BluetoothGattCharacteristic characteristic, Range appRange, Range meterRange) {
                RLog.d("Synchronization", "[SyncProcess] - differentTargetRangesFound");
                mIsCharacteristicChanged = true;
                // The characteristic is saved so that setTargetRangeToMeter, ignoreTargetRange or
                // getTargetRangeFromMeter can resume from it once the model has a decision.
                mCurrentCharacteristic = characteristic;
                mModel.mMeterRange = meterRange;
                mModel.mAppRange = appRange;

                notifyModel("DIFFERENT_TARGET_RANGES_FOUND");
            }

            @Override
            public void differentTimeFound(BluetoothGattCharacteristic characteristic) {
                RLog.d("Synchronization", "[SyncProcess] - differentTimeFound");
                mCurrentCharacteristic = characteristic;
                mIsCharacteristicChanged = true;

                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                // When the preference is missing it defaults to true, so the user is asked; with
                // the prompt turned off the meter clock is set at once without a model
                // notification.
                if ((prefs != null) && prefs.getBoolean("pref_time_change_prompt", true)) {
                    notifyModel("DIFFERENT_TIMES_FOUND");
                } else {
                    setTimeToMeter();
                }
            }

            @Override
            public void setRecordCount(int count) {
                RLog.d("Synchronization", "[SyncProcess] - setRecordCount: [count: " + count + "]");
                mIsCharacteristicChanged = true;
                mModel.mMeterRecordCount = count;
            }

            @Override
            public int getRecordCount() {
                RLog.d("Synchronization", "[SyncProcess] - getRecordCount: [recordCount: " + mModel.mMeterRecordCount + "]");
                mIsCharacteristicChanged = true;
                return mModel.mMeterRecordCount;
            }

            @Override
            public void setTestCounter(int count) {
                RLog.d("Synchronization", "[SyncProcess] - setTestCounter: [count: " + count + "]");
                mIsCharacteristicChanged = true;
                mModel.mMeterTestCounter = count;
            }

            @Override
            public int getTestCounter() {
                RLog.d("Synchronization", "[SyncProcess] - getTestCounter: [testCounter: " + mModel.mMeterTestCounter + "]");
                mIsCharacteristicChanged = true;
                return mModel.mMeterTestCounter;
            }

            @Override
            public void setUOM(int meterUOM, BluetoothGattCharacteristic gattCharacteristic) {
                RLog.d("Synchronization", "[SyncProcess] - setUOM: [meterUOM: " + meterUOM + "]");
                mModel.mMeterUOM = meterUOM;
                mCurrentCharacteristic = gattCharacteristic;
                mIsCharacteristicChanged = true;

                // The meter unit is checked against what the country allows: with both units it
                // must match the app setting (0 when the app uses mg/dL, 1 otherwise); mmol-only
                // countries need 1 and all others need 0. For example, a two-unit country with the
                // app in mmol (local 1) and a meter reporting 0 raises DIFFERENT_UOM_FOUND and
                // stops here until changeUOM or another call resumes.
                if (CountryManager.getInstance(mContext).haveBothUnits()) {
                    int localUOM = BuildSettingsGlobals.getInstance(mContext).isMGDL() ? 0 : 1;
                    if (localUOM == meterUOM) {
                        moveToNextCommand(gattCharacteristic);
                    } else {
                        notifyModel("DIFFERENT_UOM_FOUND");
                    }
                } else if (CountryManager.getInstance(mContext).haveOnlyMMOLUnit()) {
                    if (meterUOM != 1) {
                        notifyModel("DIFFERENT_UOM_FOUND");
                    } else {
                        moveToNextCommand(gattCharacteristic);
                    }
                } else {
                    if (meterUOM != 0) {
                        notifyModel("DIFFERENT_UOM_FOUND");
                    } else {
                        moveToNextCommand(gattCharacteristic);
                    }
                }
            }

            @Override
            public int getUOM() {
                RLog.d("Synchronization", "[SyncProcess] - getUOM: [UOM: " + mModel.mMeterUOM + "]");
                mIsCharacteristicChanged = true;
                return mModel.mMeterUOM;
            }

            @Override
            public void moveToNextCommand(BluetoothGattCharacteristic characteristic) {
                RLog.d("Synchronization", "[SyncProcess] - moveToNextCommand");
                mCurrentCharacteristic = characteristic;

                // A command runs only when the last recorded status is success; mStatus comes from
                // onServicesDiscovered, onDescriptorWrite, onCharacteristicRead or the bonding
                // receiver, which resets it to 0.
                if (mStatus == BluetoothGatt.GATT_SUCCESS) {
                    mCommandExecutor.execute(mBluetoothGatt, characteristic, mStatus, mWorkingCharacteristics, 7);
                }

                // The timeout is armed even when no command was sent, so a non-success status
                // still ends in a timeout rather than waiting forever.
                setTimeOutHandler();
            }

            @Override
            public Range getRangeValues() {
                RLog.d("Synchronization", "[SyncProcess] - getRangeValues: [HIGH: " + mLocalRange.rangeHigh + " LOW: " + mLocalRange.rangeLow + "]");
                mIsCharacteristicChanged = true;
                // mLocalRange is the app's range loaded from mRangeDao in getTargetRangeFromMeter;
                // before that call it holds whatever SyncCommon gave it.
                return mLocalRange;
            }

            @Override
            public Range getMeterRangeValues() {
                RLog.d("Synchronization", "[SyncProcess] - getMeterRangeValues: [HIGH: " + mModel.mMeterRange.rangeHigh + " " + "LOW: " + mModel.mMeterRange.rangeLow + "]");
                mIsCharacteristicChanged = true;
                return mModel.mMeterRange;
            }

            @Override
            public void setRangeValues(Range range) {
                RLog.d("Synchronization", "[SyncProcess] - setRangeValues: [HIGH: " + range.rangeHigh + " LOW: " + range.rangeLow + "]");
                mIsCharacteristicChanged = true;
                setTargetRange(range);
            }

            @Override
            public void onSyncFailed() {
                RLog.d("Synchronization", "[SyncProcess] - onSyncFailed");
                syncFailed(mBluetoothGatt);
            }
        };
    }

    /**
     * Uses the characteristic stored by differentTimeFound, so it belongs after that callback; the
     * number 5 is passed both in the status position and as the command argument.
     */
    public void setTimeToMeter() {
        RLog.d("Synchronization", "[SyncProcess] - set time on the meter");
        RLog.i("Synchronization", "[SyncProcess] - execute command: [" + mCommandExecutor.getCurrentCommandId() + "]");
        mCommandExecutor.execute(mBluetoothGatt, mCurrentCharacteristic, 5, mWorkingCharacteristics, 5);
    }

    public void changeUOM() {
        RLog.d("Synchronization", "[SyncProcess] - changeUOM");
        // switch the app's unit to the other one
        int uom = BuildSettingsGlobals.getInstance(mContext).isMGDL() ? 1 : 0;
        BuildSettingsGlobals.getInstance(mContext).setTypeUOMSettings(uom);
        // Resumes through the listener with the characteristic stored by setUOM, so the usual
        // success check and timeout in moveToNextCommand also apply here.
        mListener.moveToNextCommand(mCurrentCharacteristic);
    }

    public void ignoreTargetRange() {
        RLog.d("Synchronization", "[SyncProcess] - ignore the target range");
        RLog.i("Synchronization", "[SyncProcess] - execute command: [" + mCommandExecutor.getCurrentCommandId() + "]");
        // Like the other choice methods, this resumes from the characteristic stored by the
        // mismatch callback and passes one constant in both the status and the command position.
        mCommandExecutor.execute(mBluetoothGatt, mCurrentCharacteristic, 9, mWorkingCharacteristics, 9);
    }

    public void ignoreTime() {
        RLog.d("Synchronization", "[SyncProcess] - ignore time");
        RLog.i("Synchronization", "[SyncProcess] - execute command: [" + mCommandExecutor.getCurrentCommandId() + "]");
        mCommandExecutor.execute(mBluetoothGatt, mCurrentCharacteristic, 6, mWorkingCharacteristics, 6);
    }

    public void setTargetRangeToMeter() {
        RLog.d("Synchronization", "[SyncProcess] - set target range to meter");
        RLog.i("Synchronization", "[SyncProcess] - execute command: [" + mCommandExecutor.getCurrentCommandId() + "]");
        mCommandExecutor.execute(mBluetoothGatt, mCurrentCharacteristic, 8, mWorkingCharacteristics, 8);
    }

    public void getTargetRangeFromMeter() {
        RLog.d("Synchronization", "[SyncProcess] - get target range from meter");
        RLog.i("Synchronization", "[SyncProcess] - execute command: [" + mCommandExecutor.getCurrentCommandId() + "]");
        mCommandExecutor.execute(mBluetoothGatt, mCurrentCharacteristic, 10, mWorkingCharacteristics, 10);

        // The app range is reloaded after the command is handed to the executor, so getRangeValues
        // returns the stored range from this point on.
        mLocalRange = mRangeDao.get();
    }

    /**
     * The BluetoothGattCallback calls this mGattCallback
     * when BluetoothDevice connected/disconnected
     */
    BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, final int status, final int newState) {
            RLog.d("Synchronization", "[SyncProcess] - onConnectionStateChange: [status: " + status + " - newState: " + newState + "]");

            // These two status codes trigger a restart. Once mRestartCount reaches RESTART_NUMBER,
            // the error is handled instead of restarting again.
            if (status == GATT_INTERNAL_ERROR || status == BLE_INTERNAL_ERROR) {
                if (mRestartCount == RESTART_NUMBER) {
                    handleError(status);
                } else {
                    mListener.onRestartSync();
                }
            } else {
                switch (newState) {
                    case BluetoothProfile.STATE_CONNECTED:
                        RLog.w("Synchronization", "[SyncProcess] - onConnectionStateChange: STATE_CONNECTED");
                        RLog.i("Synchronization", "[SyncProcess] - execute command: [" + mCommandExecutor.getCurrentCommandId() + "]");
                        // The connected step gets no characteristic because none has been
                        // discovered yet; scanning stops only after the executor has been started.
                        mCommandExecutor.execute(gatt, null, status, mWorkingCharacteristics, 0);
                        stopScan();
                        break;
                    case BluetoothProfile.STATE_DISCONNECTED:
                        RLog.w("Synchronization", "[SyncProcess] - onConnectionStateChange: STATE_DISCONNECTED");
                        // A disconnect only fails the sync here when the adapter is off or turning
                        // off; other disconnects are left to the timeout or the ACL_DISCONNECTED
                        // handling in the receiver.
                        if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF
                                || mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_OFF) {
                            RLog.i("Synchronization", "[SyncProcess] - bluetooth of device is off!");
                            syncFailed(gatt);
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            RLog.d("Synchronization", "[SyncProcess] - onServicesDiscovered: [status: " + status + "]");
            // The status is stored even on failure, which then blocks moveToNextCommand from
            // sending further commands.
            mStatus = status;

            if (status == BluetoothGatt.GATT_SUCCESS) {
                RLog.i("Synchronization", "[SyncProcess] - execute command: [" + mCommandExecutor.getCurrentCommandId() + "]");
                mCommandExecutor.execute(gatt, null, status, mWorkingCharacteristics, 2);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The pending timeout is cancelled first so that each branch below can decide whether
            // to arm a fresh one.
            removeTimeOutHandler();
            RLog.d("Synchronization", "[SyncProcess] - onDescriptorWrite: [status: " + status + "]");
            mStatus = status;

            // An authentication failure is not treated as an error: the timer is rearmed to give
            // the user time to enter the PIN while bonding continues through the receiver.
            if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION) {
                RLog.d("Synchronization", "[SyncProcess] - requires authentication (PIN)");
                setTimeOutHandler();
            } else if (status == BluetoothGatt.GATT_SUCCESS) {
                RLog.i("Synchronization", "[SyncProcess] - execute command: [" + mCommandExecutor.getCurrentCommandId() + "]");
                // On success the executor gets the characteristic that owns the written
                // descriptor, and a new timeout covers the wait for the next event.
                mCommandExecutor.execute(gatt, descriptor.getCharacteristic(), status, mWorkingCharacteristics, 1);
                setTimeOutHandler();
            } else {
                handleError(status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            RLog.d("Synchronization", "[SyncProcess] - onCharacteristicChanged");
            // Notifications carry no status, so the executor gets the last stored mStatus; the
            // timeout cancelled here is rearmed later by moveToNextCommand when the listener
            // continues.
            mIsCharacteristicChanged = true;
            mCurrentCharacteristic = characteristic;

            removeTimeOutHandler();

            RLog.i("Synchronization", "[SyncProcess] - execute command: [" + mCommandExecutor.getCurrentCommandId() + "]");
            mCommandExecutor.execute(gatt, characteristic, mStatus, mWorkingCharacteristics, 3);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            RLog.d("Synchronization", "[SyncProcess] - onCharacteristicRead: [status: " + status + "]");
            // Reads only record the status and do not move the command sequence forward.
            mStatus = status;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            RLog.d("Synchronization", "[SyncProcess] - onCharacteristicWrite: [status: " + status + "]");

            // A successful write advances the executor with no characteristic and rearms the
            // timeout; any other status goes to handleError, and mStatus is not updated here.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                RLog.i("Synchronization", "[SyncProcess] - execute command: [" + mCommandExecutor.getCurrentCommandId() + "]");
                mCommandExecutor.execute(gatt, null, status, mWorkingCharacteristics, 4);
                setTimeOutHandler();

            } else {
                handleError(status);
            }
        }
    };

    /**
     * Represents a bond state changed receiver.
     * when bluetooth bond state changed, the onReceive() invoked
     */
    BroadcastReceiver mPairingRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
            String action = intent.getAction();
            int status = device.getBondState();

            RLog.i("Synchronization", "[SyncProcess] - broadcastReceiver: [onReceive - action -> " + action + " - status -> " + status + "]");

            // The bond state of the device in the intent chooses the branch, and the action then
            // decides what happens; a BOND_NONE state-change event, for example, falls through
            // with no effect.
            switch (status) {
                case BluetoothDevice.BOND_BONDING:
                    RLog.i("Synchronization", "[SyncProcess] - broadcastReceiver: [onReceive - BOND_BONDING]");
                    if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
                        RLog.i("Synchronization", "[SyncProcess] - broadcastReceiver: [action - ACTION_BOND_STATE_CHANGED]");
                        // Setting mStatus to 0, the value of GATT_SUCCESS, allows
                        // moveToNextCommand to send commands again after an earlier authentication
                        // failure left a different status.
                        mStatus = 0;
                        setTimeOutHandler();
                        notifyModel("STATUS_PAIRING");

                    } else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
                        removeTimeOutHandler();
                        mListener.onSyncFailed();
                        SyncIntegrationManager.getInstance(mContext).handleNextSync(mContext);
                    }
                    break;
                case BluetoothDevice.BOND_BONDED:
                    RLog.i("Synchronization", "[SyncProcess] - broadcastReceiver: [onReceive - BOND_BONDED]");
                    if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action)) {
                        RLog.i("Synchronization", "[SyncProcess] - broadcastReceiver: [action - ACTION_BOND_STATE_CHANGED]");
                        // Once bonded the pairing timeout is cancelled; the model is told, and the
                        // sync goes on through the GATT callbacks.
                        removeTimeOutHandler();
                        notifyModel("STATUS_PAIRED");

                    } else if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
                        removeTimeOutHandler();
                        mListener.onSyncFailed();
                        SyncIntegrationManager.getInstance(mContext).handleNextSync(mContext);
                    }
                    break;
                case BluetoothDevice.BOND_NONE:
                    RLog.i("Synchronization", "[SyncProcess] - broadcastReceiver: [onReceive - BOND_NONE]");
                    if ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action)) {
                        RLog.i("Synchronization", "[SyncProcess] - broadcastReceiver: [action - ACTION_ACL_DISCONNECTED]");
                        removeTimeOutHandler();
                        // In every bond state a link drop follows the same order: cancel the
                        // timeout, fail this sync through the listener, then let
                        // SyncIntegrationManager start the next queued sync.
                        mListener.onSyncFailed();
                        SyncIntegrationManager.getInstance(mContext).handleNextSync(mContext);
                    }
                    break;
            }
        }
    };
}
