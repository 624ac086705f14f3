package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.BleDataParser;
import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.exceptions.BleParseException;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.infrastructure.RLog;

/**
 * When device is connected, reading High Range
 */
public class ReadHighRangeCommand extends Command {

	private static final String TAG = ReadHighRangeCommand.class.getSimpleName();

	/**
	 * Command for the writing
	 */
	private byte[] mCommand = null;

	/**
	 * Listener of the class
	 */
	private CommandExecutor.GlucoseMeasurementListener mListener;

	/**
	 * Flag to control if command already executed
	 */
	private boolean mIsExecuted = false;

	/**
	 * Constructor
	 * 
	 * @param Command
	 *            Command
	 * @param Listener
	 *            Listener
	 * @param command
	 *            Next command
	 */
	public ReadHighRangeCommand(byte[] Command,
			CommandExecutor.GlucoseMeasurementListener Listener, Command command) {
		super(command);
		this.mListener = Listener;
		this.mCommand = Command;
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
	 * @param workingCharacteristic
	 *            Working characteristics
	 */
	@Override
	public void execute(BluetoothGatt gatt, Object changedObject,
			int status,
			final SyncCommon.WorkingCharacteristics workingCharacteristic) {

		// Only the first call queues the exchange. Repeat calls do nothing.
		if (!mIsExecuted) {
			RLog.d(TAG, "Executing ReadHighRangeCommand");
			// Setting message objects
			ICDMessage incomingMessageObject = new ICDMessage();
			// mCommand is sent as given, so the caller supplies the full request bytes.
			ICDMessage outgoingMessageObject = new ICDMessage(this.mCommand);

			// Launching sequential execution of commands
			insertCommand(new ReceiveICDPacket(mListener,
					7, incomingMessageObject,
					new ProcessHighRange(incomingMessageObject, null)));

			// Packets are inserted from the highest index down to 0, after the receive step that
			// feeds ProcessHighRange. All receive steps share incomingMessageObject.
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

			// Advances at once. The queued steps carry out the exchange.
			mListener.moveToNextCommand((BluetoothGattCharacteristic) changedObject);
		}
	}

	/**
	 * If should move to next command
	 * 
	 * @param changedObject
	 *            Object
	 * @param status
	 *            Status
	 * @param type
	 *            Callback type
	 * @return True if the expected callback type arrived, false or else
	 */
	@Override
	public boolean shouldMoveToNext(Object changedObject, int status,
			int type) {
		// Advances only on callback type 7.
		return type == 7;
	}

	/**
	 * Process High Range class
	 */
	private class ProcessHighRange extends Command {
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
		public ProcessHighRange(ICDMessage ICDMessage, Command command) {
			super(command);
			this.mICDMessage = ICDMessage;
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
		 * @param workingCharacteristic
		 *            Working characteristics
		 */
		@Override
		public void execute(BluetoothGatt gatt, Object changedObject,
				int status,
				final SyncCommon.WorkingCharacteristics workingCharacteristic) {
			try {

				RLog.d(TAG, "Executing ProcessHighRange");

				BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) changedObject;

				byte[] byteArrayMessage = null;
				BleDataParser bleDataParser = new BleDataParser();
				byteArrayMessage = bleDataParser.parse(mICDMessage
						.getMessageBytes());
				// The parsed bytes stay in workingCharacteristic.byteArrayMessage so
				// ProcessLowRange can use them as the high bound. A command that overwrites this
				// field between the two reads changes the high range that gets compared.
				workingCharacteristic.byteArrayMessage = byteArrayMessage;

				RLog.i(TAG,
						"ReadHighRangeCommand (Read high range value): "
								+ BleMeterSerialData
										.byteArrayToHexaStr(workingCharacteristic.byteArrayMessage));

				mListener.moveToNextCommand(characteristic);

			} catch (BleParseException mParseErrorException) {
				mParseErrorException.printStackTrace();
				// A parse failure ends the sync and does not advance.
				mListener.onSyncFailed();
			}
		}

		/**
		 * If should move to next command
		 * 
		 * @param changedObject
		 *            Object
		 * @param status
		 *            Status
		 * @param type
		 *            Callback type
		 * @return Always return true, no additional requirements needed
		 */
		@Override
		public boolean shouldMoveToNext(Object changedObject, int status,
				int type) {
			// Always, no additional requirements needed
			return true;
		}

	}
}
