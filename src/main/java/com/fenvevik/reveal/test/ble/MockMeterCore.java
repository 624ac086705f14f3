/*
 * Drives a sync run without a real meter. Once bound to the sync service, it uses reflection on
 * the service's sync operator to keep its GATT callback and to swap in a fresh worker thread and
 * handler, a fixed command chain, placeholder characteristics and a prebuilt device record. Tests
 * then build framed response packets with prepareResponses and prepareGlucoseResponses, call
 * startSync, and replay each response by calling that GATT callback directly with synthetic
 * characteristics. Each replay step sleeps so the worker thread can advance. The binding outcome
 * is reported through CoreCallback; the listener and dialog helpers do nothing before binding, and
 * every other public method assumes binding succeeded.
 */
package com.fenvevik.reveal.test.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.commands.Command;
import com.fenvevik.reveal.controller.ble.commands.CommandExecutor;
import com.fenvevik.reveal.controller.ble.commands.FinishSyncCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadGlucoseRecordCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadHighRangeCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadLowRangeCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadMeterTimeCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadMeterUOMCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadRecordCountCommand;
import com.fenvevik.reveal.controller.ble.commands.ReadTestCounterCommand;
import com.fenvevik.reveal.controller.ble.commands.RequestGlucoseCharacteristicCommand;
import com.fenvevik.reveal.controller.ble.commands.SetMeterRangeCommand;
import com.fenvevik.reveal.controller.ble.commands.SetMeterTimeCommand;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.controller.ble.sync.SyncOperator;
import com.fenvevik.reveal.controller.ble.sync.profiles.VerioFlexProfile;
import com.fenvevik.reveal.crc.CRCManager;
import com.fenvevik.reveal.entity.Device;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.service.SyncService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

final class MockMeterCore {

    private static final String TAG = MockMeterCore.class.getSimpleName();

    /**
     * Private field names looked up by reflection in the sync service and its operator classes;
     * renaming any of those fields makes initSyncEnvironment throw NoSuchFieldException, so
     * binding reports bindError.
     */
    private static final String VAR_GATT_CALLBACK = "mGattCallback";
    private static final String VAR_COMMAND_EXECUTOR = "mCommandExecutor";
    private static final String VAR_WORKING_CHARACTERISTICS = "mWorkingCharacteristics";
    private static final String VAR_WORKER_THREAD = "mWorkerThread";
    private static final String VAR_WORKDER_HANDLER = "mWorkerHandler";
    private static final String VAR_LISTENER = "mListener";
    private static final String VAR_DEVICE = "mDevice";
    private static final String VAR_SYNC_OPERATOR = "mSyncOperator";

    /**
     * Identity written into the device record that initSyncEnvironment installs on the operator.
     */
    private static final String DEVICE_IDENTIFIER = "E2:86:01:C6:47:BE";

    private static final String DEVICE_NAME = "OneTouch J00D";
    private static final String DEVICE_MODEL = "Verio Flex";
    private static final String DEVICE_SERIAL_NUMBER = "ZAHCJ00D";

    private static final boolean SHOW_LOG = true;

    /**
     * Set by initSyncEnvironment; startSync and every send method dereference the callback and
     * executor, so they throw NullPointerException if called before a successful bind.
     */
    private BluetoothGattCallback mGattCallback = null;
    private CommandExecutor mExecutor = null;
    private SyncCommon.WorkingCharacteristics mWorkingCharacteristics = null;
    private SyncService mSyncService = null;
    private CoreCallback mCallback = null;

    /**
     * Framed packets built by prepareResponses; they stay null until it has run.
     */
    private byte[] mResponseUOM = null;
    private byte[] mResponseHighRange = null;
    private byte[] mResponseLowRange = null;
    private byte[] mResponseTestCounter = null;
    private byte[] mResponseRecordCount = null;
    /**
     * One framed packet per glucose record, replaced wholesale on each prepareGlucoseResponses
     * call and replayed in list order.
     */
    private ArrayList<byte[]> mResponseGlucoses = new ArrayList<>();

    private CRCManager mCRCManager = null;

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Starts false so every failure path, including a null service from the binder, ends
            // in bindError.
            boolean isOk = false;
            // Any binder of another type throws ClassCastException here, which neither catch
            // clause handles.
            SyncService.LocalBinder binder = (SyncService.LocalBinder) service;
            mSyncService = binder.getService();
            try {
                if (mSyncService != null) {
                    initSyncEnvironment();
                    isOk = true;
                }
            } catch (NoSuchFieldException ex) {
                RLog.e(TAG, "Field not found: " + ex.getLocalizedMessage());
                isOk = false;
            } catch (IllegalAccessException ex) {
                RLog.e(TAG, "IllegalAccess: " + ex.getLocalizedMessage());
                isOk = false;
            }
            // Exactly one of the two outcomes is reported per connection.
            if (isOk) {
                mCallback.bindSuccess();
            } else {
                mCallback.bindError();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The CRC manager is created up front because every packet builder needs it, even before
     * binding.
     */
    public MockMeterCore(CoreCallback callback) {
        mCallback = callback;
        mCRCManager = new CRCManager();
    }

    /**
     * Before binding, adding or removing a listener silently does nothing.
     */
    public void addListener(OnChangeListener<Object> listener) {
        if (mSyncService != null) {
            mSyncService.getBleResult().addListener(listener);
        }
    }

    public void removeListener(OnChangeListener<Object> listener) {
        if (mSyncService != null) {
            mSyncService.getBleResult().removeListener(listener);
        }
    }

    /**
     * Pushes the START_SYNCING result to the service's result observers, passing the result object
     * itself as the notification argument.
     */
    public void showDialog() {
        if (mSyncService != null) {
            mSyncService.getBleResult().setResult("START_SYNCING");
            mSyncService.getBleResult().notifyObservers(mSyncService.getBleResult());
        }
    }

    public ServiceConnection getConnection() {
        return mConnection;
    }

    /**
     * Builds the framed responses for the unit, range and counter reads; range and counter values
     * go through the two-argument intToByteArray with true.
     */
    public void prepareResponses(int lowRange, int highRange, int uom, int counter) {
        byte[] lowRangeConverted = BleMeterSerialData.intToByteArray(lowRange, true);
        byte[] highRangeConverted = BleMeterSerialData.intToByteArray(highRange, true);
        // Four-byte payload whose first byte is 1 only for UOM_MMOL; any other code, unknown ones
        // included, becomes 0.
        byte[] uomConverted = new byte[]{ (byte)(uom == MockMeterCallback.UOM_MMOL ? 1 : 0), (byte) 0x00, (byte) 0x00, (byte) 0x00 };
        byte[] counterConverted = BleMeterSerialData.intToByteArray(counter, true);

        log("Build Low Range response:");
        mResponseLowRange = createRequest(lowRangeConverted);

        log("Build High Range response:");
        mResponseHighRange = createRequest(highRangeConverted);

        log("Build UOM response:");
        mResponseUOM = createRequest(uomConverted);

        log("Build Test counter response:");
        mResponseTestCounter = createRequest(counterConverted);

        log("Build Record count response:");
        // The record-count payload takes only the first converted counter byte plus a zero byte,
        // so it is two bytes long.
        mResponseRecordCount = createRequest(new byte[] { counterConverted[0], 0x00 });
    }

    /**
     * Values, timestamps and flags are matched by index, and the loop length comes from
     * glucoseValues, so shorter timestamp or flag arrays throw ArrayIndexOutOfBoundsException; a
     * null flag array marks every record as a normal reading.
     */
    public void prepareGlucoseResponses(int[] glucoseValues, long[] glucoseTimestamps, boolean[] controlSolution) {
        mResponseGlucoses.clear();
        for (int i = 0; i < glucoseValues.length; i++) {
            byte[] valueConverted = BleMeterSerialData.intToByteArray(glucoseValues[i], true);
            // Timestamps are narrowed to int, so values outside the int range wrap.
            byte[] timestampConverted = BleMeterSerialData.intToByteArray((int) glucoseTimestamps[i], true);
            // Readings of 601 or more get error code 5 and readings of 19 or less get 6, others 0;
            // for example 650 gives 5, 15 gives 6 and 120 gives 0.
            byte errorCode = (byte) (glucoseValues[i] >= 601 ? 5 : (glucoseValues[i] <= 19 ? 6 : 0));
            boolean isControlSolution = controlSolution != null && controlSolution[i];
            log("Build glucose response of [ " + glucoseValues[i] + " ]:");
            mResponseGlucoses.add(createGlucoseRequest(timestampConverted, valueConverted, errorCode, isControlSolution));
        }
    }

    /**
     * List form of the same builder; elements are unboxed, so a null value, timestamp or flag
     * entry throws NullPointerException.
     */
    public void prepareGlucoseResponses(List<Integer> glucoseValues, List<Long> glucoseTimestamps, List<Boolean> controlSolution, List<String> notes, List<Integer> mealTagging) {
        mResponseGlucoses.clear();
        for (int i = 0; i < glucoseValues.size(); i++) {
            byte[] valueConverted = BleMeterSerialData.intToByteArray(glucoseValues.get(i), true);
            byte[] timestampConverted = BleMeterSerialData.intToByteArray(glucoseTimestamps.get(i).intValue(), true);
            byte errorCode = (byte) (glucoseValues.get(i) >= 601 ? 5 : (glucoseValues.get(i) <= 19 ? 6 : 0));
            boolean isControlSolution = controlSolution != null && controlSolution.get(i);
            log("Build glucose response of [ " + glucoseValues.get(i) + " ]:");
            mResponseGlucoses.add(createGlucoseRequest(timestampConverted, valueConverted, errorCode, isControlSolution));
        }
    }

    /**
     * Kicks off the swapped-in chain: a read callback with null gatt and characteristic goes to
     * the operator's GATT callback, then the executor runs against the placeholder
     * characteristics; the one-second sleep gives the worker thread time before any response is
     * sent.
     */
    public void startSync() throws InterruptedException {
        mGattCallback.onCharacteristicRead(null, null, BluetoothGatt.GATT_SUCCESS);
        mExecutor.execute(null, null, BluetoothGatt.GATT_SUCCESS, mWorkingCharacteristics, -1);
        Thread.sleep(1000);
    }

    /**
     * Each of these replays one packet from prepareResponses through sendResponse, so that must be
     * called first.
     */
    public void sendUOMresponse() throws InterruptedException {
        sendResponse(mResponseUOM);
    }

    public void sendHighRangeResponse() throws InterruptedException {
        sendResponse(mResponseHighRange);
    }

    public void sendLowRangeResponse() throws InterruptedException {
        sendResponse(mResponseLowRange);
    }

    public void sendRecordCountResponse() throws InterruptedException {
        sendResponse(mResponseRecordCount);
    }

    public void sendTestCounterResponse() throws InterruptedException {
        sendResponse(mResponseTestCounter);
    }

    /**
     * Opens with an acknowledgement sent as a full response, then for each record reuses one
     * characteristic: notify the record, report a write of an acknowledgement, notify an
     * acknowledgement, 100 ms apart; three records thus take about 900 ms after the opening
     * exchange.
     */
    public void sendGlucoseResponses() throws InterruptedException {
        sendResponse(MockMeterCallback.RESPONSE_ACK);
        for (byte[] response : mResponseGlucoses) {
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(null, 0, 9);
            characteristic.setValue(response);
            mGattCallback.onCharacteristicChanged(null, characteristic);
            Thread.sleep(100);
            characteristic.setValue(MockMeterCallback.RESPONSE_ACK);
            mGattCallback.onCharacteristicWrite(null, characteristic, BluetoothGatt.GATT_SUCCESS);
            Thread.sleep(100);
            characteristic.setValue(MockMeterCallback.RESPONSE_ACK);
            mGattCallback.onCharacteristicChanged(null, characteristic);
            Thread.sleep(100);
        }
    }

    /**
     * The time packet is built at call time rather than in prepareResponses, so it carries the
     * current clock; an extra acknowledgement follows as its own response.
     */
    public void sendTimeResponse() throws InterruptedException {
        byte[] responseTime = createRequest(getLocalTime());
        sendResponse(responseTime);
        sendResponse(MockMeterCallback.RESPONSE_ACK);
    }

    /**
     * Seconds elapsed since a fixed millisecond offset, taken from a UTC calendar and narrowed to
     * int; it uses the one-argument intToByteArray, unlike the other payloads.
     */
    private byte[] getLocalTime() {
        int currentTime = (int) ((new UtcCalendar().getTimeInMillis() - 946684800000L) / 1000);
        return BleMeterSerialData.intToByteArray(currentTime);
    }

    /**
     * Simulates one meter exchange: an acknowledgement notification, then the payload
     * notification, then a successful write report for the same payload characteristic, with 100
     * ms pauses so the worker thread handles each in turn, about 300 ms per call.
     */
    private void sendResponse(byte[] command) throws InterruptedException {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(null, 0, 9);
        characteristic.setValue(MockMeterCallback.RESPONSE_ACK);
        mGattCallback.onCharacteristicChanged(null, characteristic);
        Thread.sleep(100);
        BluetoothGattCharacteristic cmdCharacteristic = new BluetoothGattCharacteristic(null, 0, 9);
        cmdCharacteristic.setValue(command);
        mGattCallback.onCharacteristicChanged(null, cmdCharacteristic);
        Thread.sleep(100);
        mGattCallback.onCharacteristicWrite(null, cmdCharacteristic, BluetoothGatt.GATT_SUCCESS);
        Thread.sleep(100);
    }

    /**
     * Lays out an 11-byte record: timestamp bytes from index 0, value bytes from index 4, then
     * index 6 holds the control-solution flag, 7 to 9 are zero and 10 is the error code; these
     * later writes replace anything the value copy placed past index 5, and framing yields a
     * 20-byte packet.
     */
    private byte[] createGlucoseRequest(byte[] pkgTimestamp, byte[] pkgValue, byte errorCode, boolean controlSolution) {
        byte[] glucoseRequest = new byte[11];
        System.arraycopy(pkgTimestamp, 0, glucoseRequest, 0, pkgTimestamp.length);
        System.arraycopy(pkgValue, 0, glucoseRequest, 4, pkgValue.length);
        glucoseRequest[6] = (byte) (controlSolution ? 0x01 : 0x00);
        glucoseRequest[7] = 0x00;
        glucoseRequest[8] = 0x00;
        glucoseRequest[9] = 0x00;
        glucoseRequest[10] = errorCode;
        return createRequest(glucoseRequest);
    }

    /**
     * Frames a payload in size = payload length + 9 bytes: six header bytes, index 2 taken from
     * the first byte of intToByteArray(size - 1), the payload from index 6, 0x03 at size - 3 and
     * two checksum bytes last; a four-byte payload gives size 13, header value 12, payload at 6 to
     * 9, 0x03 at 10 and the checksum at 11 and 12.
     */
    private byte[] createRequest(byte[] pkgData) {
        int size = pkgData.length + 9;
        byte[] request = new byte[size];
        request[0] = 0x01;
        request[1] = 0x02;
        request[2] = BleMeterSerialData.intToByteArray(size - 1)[0];
        request[3] = 0x00;
        request[4] = 0x03;
        request[5] = 0x06;
        System.arraycopy(pkgData, 0, request, 6, pkgData.length);
        request[size - 3] = 0x03;
        // The checksum covers every byte after the first, copied while the two trailing checksum
        // slots are still zero.
        byte[] temp = new byte[size - 1];
        System.arraycopy(request, 1, temp, 0, request.length - 1);
        byte[] cc = mCRCManager.crc16ccitt(temp);
        request[size - 2] = cc[0];
        request[size - 1] = cc[1];
        log("Request created: " + BleMeterSerialData.byteArrayToHexaStr(request));
        return request;
    }

    /**
     * The three glucose lists are cleared first so only this run's records end up in them; the
     * executor is replaced only after the operator's listener has been read, so the new commands
     * report to the same listener.
     */
    private void initSyncEnvironment() throws NoSuchFieldException, IllegalAccessException {
        Field var;

        mSyncService.getListFutureGlucoseData().clear();
        mSyncService.getListGlucoseData().clear();
        mSyncService.getListReactiveGlucoseData().clear();

        var = mSyncService.getClass().getDeclaredField(VAR_SYNC_OPERATOR);
        var.setAccessible(true);
        SyncOperator syncOperator = (SyncOperator) var.get(mSyncService);
        // Class two levels above the operator's runtime class, holding the worker fields, while
        // the GATT callback is declared one level up; a change to that hierarchy makes these
        // lookups fail.
        Class<?> syncCommon = syncOperator.getClass().getSuperclass().getSuperclass();

        var = syncOperator.getClass().getSuperclass().getDeclaredField(VAR_GATT_CALLBACK);
        var.setAccessible(true);
        mGattCallback = (BluetoothGattCallback) var.get(syncOperator);

        var = syncCommon.getDeclaredField(VAR_WORKER_THREAD);
        var.setAccessible(true);
        // Any existing worker thread is quit before replacement so its looper stops processing.
        final HandlerThread previousThread = (HandlerThread) var.get(syncOperator);
        if (previousThread != null) {
            previousThread.quit();
        }
        var.set(syncOperator, new HandlerThread("SYNC OPERATOR THREAD"));
        final HandlerThread thread = (HandlerThread) var.get(syncOperator);
        // Must start before getLooper, which returns null for a thread that has not started, and
        // the handler built next needs that looper.
        thread.start();

        var = syncCommon.getDeclaredField(VAR_WORKDER_HANDLER);
        var.setAccessible(true);
        var.set(syncOperator, new Handler(thread.getLooper()));

        var = syncCommon.getDeclaredField(VAR_LISTENER);
        var.setAccessible(true);
        CommandExecutor.GlucoseMeasurementListener listener = (CommandExecutor.GlucoseMeasurementListener) var.get(syncOperator);

        var = syncCommon.getDeclaredField(VAR_COMMAND_EXECUTOR);
        var.setAccessible(true);
        var.set(syncOperator, createCustomExecutor(listener));
        // Read back from the field so mExecutor is the very instance the operator now holds.
        mExecutor = (CommandExecutor) var.get(syncOperator);

        // Inner-class instance bound to this operator; its four characteristics are placeholders
        // with a null UUID.
        mWorkingCharacteristics = syncOperator.new WorkingCharacteristics();
        mWorkingCharacteristics.readGeralCharacteristic = new BluetoothGattCharacteristic(null, 0, 0);
        mWorkingCharacteristics.writeGeralCharacteristic = new BluetoothGattCharacteristic(null, 0, 0);
        mWorkingCharacteristics.readGlucoseCharacteristic = new BluetoothGattCharacteristic(null, 0, 0);
        mWorkingCharacteristics.writeGlucoseCharacteristic = new BluetoothGattCharacteristic(null, 0, 0);

        var = syncCommon.getDeclaredField(VAR_WORKING_CHARACTERISTICS);
        var.setAccessible(true);
        var.set(syncOperator, mWorkingCharacteristics);

        var = syncCommon.getDeclaredField(VAR_DEVICE);
        var.setAccessible(true);
        // Active device with seven records and seven tests at its last upload and one upload so
        // far, using the fixed identity constants.
        Device device = new Device();
        device.setActive(1);
        device.setDeviceName(DEVICE_NAME);
        device.setIdentifier(DEVICE_IDENTIFIER);
        device.setLastUploadRecordCount(7);
        device.setLastUploadTestCounter(7);
        device.setNumberOfUploads(1);
        device.setSerialNumber(DEVICE_SERIAL_NUMBER);
        device.setDeviceModel(DEVICE_MODEL);
        var.set(syncOperator, device);
    }

    /**
     * Innermost to outermost the chain holds: finish wrapped in a mock, one glucose-record read,
     * glucose characteristic request, test counter read, record count read, range set, low and
     * high range reads, time set, time read, unit read, then an outer mock wrapper; the mock's
     * execute does nothing and its shouldMoveToNext always returns true.
     */
    private CommandExecutor createCustomExecutor(CommandExecutor.GlucoseMeasurementListener listener) {
        // chain is built from the last command backwards; a mock command wraps the finishing command
        Command lastCommand = new MockMeterCommand(new FinishSyncCommand(listener, null));
        lastCommand = new ReadGlucoseRecordCommand(listener, 1, lastCommand);
        lastCommand = new RequestGlucoseCharacteristicCommand(lastCommand);
        lastCommand = new ReadTestCounterCommand(listener, lastCommand);
        lastCommand = new ReadRecordCountCommand(listener, lastCommand);
        lastCommand = new SetMeterRangeCommand(VerioFlexProfile.COMMAND_PORTION_SET_LOW_RANGE_TIME, VerioFlexProfile.COMMAND_PORTION_SET_HIGH_RANGE_TIME, listener, lastCommand);
        lastCommand = new ReadLowRangeCommand(VerioFlexProfile.COMMAND_PORTION_READ_LOW_RANGE, listener, lastCommand);
        lastCommand = new ReadHighRangeCommand(VerioFlexProfile.COMMAND_PORTION_READ_HIGH_RANGE, listener, lastCommand);
        lastCommand = new SetMeterTimeCommand(listener, lastCommand);
        lastCommand = new ReadMeterTimeCommand(listener, lastCommand);
        lastCommand = new ReadMeterUOMCommand(listener, lastCommand);
        lastCommand = new MockMeterCommand(lastCommand);

        return new CommandExecutor(lastCommand);
    }

    private void log(String msg) {
        if (SHOW_LOG) {
            RLog.d(TAG, msg);
        }
    }

    /**
     * Receives the single binding outcome: success once reflection setup finished, error if the
     * service was null or a field lookup or access failed.
     */
    interface CoreCallback {
        void bindSuccess();

        void bindError();
    }
}
