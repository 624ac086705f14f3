package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.entity.GlucoseMeasurement;
import com.fenvevik.reveal.infrastructure.RLog;

import java.util.UUID;

/**
 * When Device connected in Glucose Service mode (Reading Real-Time Records or
 * Glucose values)
 */
public class ReadGlucoseCharacteristicCommand extends Command {

	// To identify the class in the logs
	private static final String TAG = ReadGlucoseCharacteristicCommand.class
			.getSimpleName();

	private CommandExecutor.GlucoseMeasurementListener mListener;

	/**
	 * Constructor
	 * 
	 * @param Listener
	 *            Listener of the class
	 * @param command
	 *            Next command
	 */
	public ReadGlucoseCharacteristicCommand(
			CommandExecutor.GlucoseMeasurementListener Listener, Command command) {
		super(command);
		this.mListener = Listener;
	}

	/**
	 * Execute process of the class
	 * 
	 * @param gatt
	 *            Gatt
	 * @param changedObject
	 *            Object
	 * @param status
	 *            Status of the execution
	 * @param workingCharacteristics
	 *            Working characteristics
	 */
	@Override
	public void execute(BluetoothGatt gatt, Object changedObject,
			int status,
			final SyncCommon.WorkingCharacteristics workingCharacteristics) {

		// changedObject must be a BluetoothGattCharacteristic or the cast throws. Notifications
		// from other characteristics, or any that arrive before readGlucoseCharacteristic is set,
		// are ignored here.
		BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) changedObject;
		if (workingCharacteristics.readGlucoseCharacteristic != null
				&& characteristic.getUuid().equals(
						SyncCommon.UUID_GLUCOSE_MEASUREMENT)) {

			final byte[] value = characteristic.getValue();

			final GlucoseMeasurement glucoseMeasurement = new GlucoseMeasurement(
					value);

			// Readings under 20 mg/dL are flagged low and readings over 600 are flagged high. A
			// value of exactly 20 or 600 is kept as read.
			if (glucoseMeasurement.getGlucoseConcentrationInMGDL() < 20.0F) {
				glucoseMeasurement.setGlucoseConcentrationLow();
			} else if (glucoseMeasurement.getGlucoseConcentrationInMGDL() > 600.0F) {
				glucoseMeasurement.setGlucoseConcentrationHigh();
			}

			// Control solution results are checked before the concentration, so they are only
			// logged and never reach the listener, even when a concentration is present.
			if (glucoseMeasurement.getType() == 10
					|| glucoseMeasurement.getSampleLocation() == 4) {
				RLog.i(TAG, "Control Solution value found: "
						+ glucoseMeasurement.toString());
			} else if (glucoseMeasurement.isGlucoseConcentrationPresent()) {
				RLog.i(TAG, "Glucose value found = "
						+ glucoseMeasurement.toString());
				mListener.onGlucoseMeasurementFound(glucoseMeasurement);
			} else {
				RLog.i(TAG, "Non-Glucose value found = "
						+ glucoseMeasurement.toString());
			}
		}
	}

	/**
	 * If should move to the next command
	 * 
	 * @param changedObject
	 *            Object
	 * @param status
	 *            Status
	 * @param type
	 *            Callback type
	 * @return True if Script of followed is correct, false or else
	 */
	@Override
	public boolean shouldMoveToNext(Object changedObject, int status,
			int type) {
		boolean canIProceed = true;
		BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) changedObject;
		UUID charUUID = characteristic.getUuid();
		// A record access response must begin with the bytes 6, 0, 1, 1. Any other reply stops the
		// sequence.
		if (charUUID.equals(SyncCommon.UUID_RECORD_ACCESS_CONTROL_POINT)) {
			byte[] value = characteristic.getValue();
			if (!(value[0] == 6 && value[1] == 00 && value[2] == 1 && value[3] == 1)) {
				// Record access response is not the expected one, abort operation
				canIProceed = false;
			}
		} else if (charUUID.equals(SyncCommon.UUID_GLUCOSE_MEASUREMENT)) {
			// Glucose measurement notifications advance only for callback type 0. Any other
			// characteristic never advances.
			if (type != 0) {
				canIProceed = false;
			}
		} else {
			canIProceed = false;
		}
		return canIProceed;
	}

}
