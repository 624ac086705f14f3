package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.BleDataParser;
import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.exceptions.BleParseException;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.infrastructure.RLog;

import java.util.Arrays;

/**
 * When Device connected to read Meter Die ID
 */
public class ReadMeterDieIDCommand extends Command {

	/**
	 * To identify the class in the logs
	 */
	private static final String TAG = ReadMeterDieIDCommand.class
			.getSimpleName();

	/* Declare Command to read meter die id */
	private final static byte[] COMMAND_PORTION_READ_METER_DIE_ID = { (byte) 0xe6, 0x02, 0x08 };

	/**
	 * Listener of the class
	 */
	private CommandExecutor.GlucoseMeasurementListener mListener;

	/**
	 * Flag to control if Command already executed
	 */
	private boolean mIsExecuted = false;

	/**
	 * Constructor
	 * 
	 * @param Listener
	 *            Listener of the class
	 * @param command
	 *            Next command
	 */
	public ReadMeterDieIDCommand(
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
		// Only the first call queues the exchange. Later calls do nothing.
		if (!mIsExecuted) {
			RLog.d(TAG, "Executing ReadMeterDieIDCommand");
			// Creating the messages
			ICDMessage incomingMessageObject = new ICDMessage();
			ICDMessage outgoingMessageObject = new ICDMessage(
					COMMAND_PORTION_READ_METER_DIE_ID);

			// Launching sequential execution of commands
			insertCommand(new ReceiveICDPacket(mListener,
					7, incomingMessageObject,
					new ProcessMeterDieID(incomingMessageObject, null)));

			// Packets are inserted from the highest index down to 0, after the receive step that
			// feeds ProcessMeterDieID.
			for (int count = outgoingMessageObject
					.getRequiredPacketCount() - 1; count >= 0; count--) {

				// Creating the final packet
				byte[] outgoingPacketICDMessage = outgoingMessageObject
						.createPacketByteArray(count);

				// If it's the last message, expect a Transmission Status
				// packet, otherwise an ACK
				int messageType;
				if (count == outgoingMessageObject.getRequiredPacketCount() - 1)
					// Last packet message
					messageType = 3;
					// Non last packet message
				else
					messageType = 7;

				// Launching sequential execution of commands
				insertCommand(new TransmitICDPacket(outgoingPacketICDMessage,
						3, new ReceiveICDPacket(
						mListener, messageType, incomingMessageObject,
						null)));
			}
			mIsExecuted = true;
			mListener.moveToNextCommand((BluetoothGattCharacteristic) changedObject);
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
		// Advances only on callback type 7.
		return type == 7;
	}

	/**
	 * Process Meter Die ID class
	 */
	private class ProcessMeterDieID extends Command {

		/**
		 * Message in ICD Format
		 */
		private ICDMessage mICDMessage;

		/**
		 * Constructor
		 * 
		 * @param ICDMessage
		 *            Message in ICD Format
		 * @param command
		 *            Next command
		 */
		public ProcessMeterDieID(ICDMessage ICDMessage, Command command) {
			super(command);
			this.mICDMessage = ICDMessage;
		}

		/**
		 * Execute process of the class
		 * 
		 * @param gatt
		 *            Gatt
		 * @param commandObject
		 *            Object
		 * @param status
		 *            Status of the execution
		 * @param workingCharacteristics
		 *            Working characteristics
		 */
		@Override
		public void execute(BluetoothGatt gatt, Object commandObject,
				int status,
				final SyncCommon.WorkingCharacteristics workingCharacteristics) {

			BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) commandObject;
			byte[] byteArrayMessage;
			try {
				byte[] rawByteArray = new BleDataParser().parse(mICDMessage
						.getMessageBytes());

				String rawASCII = "";
				// Every two parsed bytes become one character, so 32 bytes give a 16-character
				// string. With an odd length, copyOfRange pads the final pair with a zero byte.
				for (int i = 0; i < rawByteArray.length; i += 2) {
					int intvalue = BleMeterSerialData
							.byteArrayToInt(Arrays.copyOfRange(rawByteArray, i,
									i + 2), true);

					// The cast to char keeps only the low 16 bits of the int.
					rawASCII += (char) intvalue;
				}

				// Converting the hex string to the die ID bytes
				byteArrayMessage = BleMeterSerialData
						.hexaStrToByteArray(rawASCII);

				workingCharacteristics.byteArrayMessage = byteArrayMessage;

				// The ID is stored before this check. Any length other than 8 bytes is rejected
				// with code 9, which the catch below treats as a skip rather than a failure.
				if (workingCharacteristics.byteArrayMessage.length != 8) {
					/* Invalid die ID format */
					throw new BleParseException("INVALID PARAMETER",
							BleDataParser.ERROR_INVALID_PARAMETER);
				}
			} catch (BleParseException mParseException) {
				// Code 9 is not fatal: ReadMeterTimeCommand is inserted and the sequence continues
				// without a die ID. Other codes report a sync failure.
				if (mParseException.getCode() == BleDataParser.ERROR_INVALID_PARAMETER) {
					// no need to retry, just continue with next step
					insertCommand(new ReadMeterTimeCommand(mListener, null));
				} else {
					mParseException.printStackTrace();
					mListener.onSyncFailed();
				}
			}
			// Runs on every path, including after onSyncFailed.
			mListener.moveToNextCommand(characteristic);
		}

		/**
		 * If should move to the next command
		 * 
		 * @param commandObject
		 *            Object
		 * @param status
		 *            Status
		 * @param type
		 *            Callback type
		 * @return True if Script of followed is correct, false or else
		 */
		@Override
		public boolean shouldMoveToNext(Object commandObject, int status,
				int type) {
			// Unlike the other processing steps, this one advances only on callback type 7.
			return type == 7;
		}

	}

}
