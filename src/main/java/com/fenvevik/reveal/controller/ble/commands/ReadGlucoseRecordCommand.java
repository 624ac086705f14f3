package com.fenvevik.reveal.controller.ble.commands;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.fenvevik.reveal.controller.ble.BleDataParser;
import com.fenvevik.reveal.controller.ble.BleMeterSerialData;
import com.fenvevik.reveal.controller.ble.exceptions.BleParseException;
import com.fenvevik.reveal.controller.ble.sync.SyncCommon;
import com.fenvevik.reveal.entity.GlucoseMeasurement;
import com.fenvevik.reveal.entity.SensorStatusAnnunciation;
import com.fenvevik.reveal.entity.sfloat;
import com.fenvevik.reveal.infrastructure.RLog;

/**
 * When Device connected to read specific Glucose Record
 */
public class ReadGlucoseRecordCommand extends Command {

	/**
	 * To identify the class in the logs
	 */
	private static final String TAG = ReadGlucoseRecordCommand.class
			.getSimpleName();

	/**
	 * Command to get Glucose Record
	 */
	private final static byte[] COMMAND_PORTION_GET_RECORD = { (byte) 0xb3 };

	/**
	 * Listener of the callback
	 */
	private CommandExecutor.GlucoseMeasurementListener mListener;

	/**
	 * Index of the Record
	 */
	private int mIndex;

	/**
	 * Flag to control if Command already executed
	 */
	private boolean mIsExecuted = false;

	/**
	 * Constructor
	 * 
	 * @param Listener
	 *            Listener of the class
	 * @param Index
	 *            Index of the Record
	 * @param command
	 *            Next command
	 */
	public ReadGlucoseRecordCommand(
			CommandExecutor.GlucoseMeasurementListener Listener, int Index,
			Command command) {
		super(command);
		this.mIndex = Index;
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
		// Only the first call builds the request chain. Later calls on this instance do nothing,
		// so the packets are never queued twice.
		if (!mIsExecuted) {
			// Each record command queues another for the next index until the listener's test
			// counter is reached. Every index from this one through the counter is therefore
			// requested. The follow-up is inserted before this record's own packets.
			if (mIndex < mListener.getTestCounter()) {
				insertCommand(new ReadGlucoseRecordCommand(mListener,
						(mIndex + 1), null));
			}

			// Command to Get BG Record for the specified Test Number
			byte commandPortion[];

			// Getting the test number in 2 bytes
			byte[] tempByte = BleMeterSerialData.intToByteArray(mIndex);
			// The request is three bytes: the get-record opcode, then the first two bytes returned
			// for the index.
			commandPortion = new byte[3];
			commandPortion[0] = COMMAND_PORTION_GET_RECORD[0];
			commandPortion[1] = tempByte[0];
			commandPortion[2] = tempByte[1];

			// Creating the final command
			ICDMessage incomingMessageObject = new ICDMessage();
			ICDMessage outgoingMessageObject = new ICDMessage(commandPortion);

			// Launching sequential execution of commands
			insertCommand(new ReceiveICDPacket(mListener, 7,
					incomingMessageObject, new ProcessBGRecord(
							incomingMessageObject, null)));

			// Packets are inserted from the highest index down to 0, all after the receive step
			// that feeds ProcessBGRecord. Every receive step is given the same
			// incomingMessageObject that ProcessBGRecord later reads.
			for (int count = outgoingMessageObject.getRequiredPacketCount()-1; count >= 0; count--) {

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
						mListener, messageType, incomingMessageObject, null)));
			}
			mIsExecuted = true;
			// Advances past this command at once with the triggering characteristic. The queued
			// steps carry out the exchange.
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
		// Advances on callback type 3 or 7, the two types the queued receive steps wait for.
		return type == 3
				|| type == 7;
	}

	/**
	 * Processing of Glucose Record
	 */
	private class ProcessBGRecord extends Command {

		/**
		 * Message in ICD
		 */
		private ICDMessage mICDMessage;

		/**
		 * Constructor
		 * 
		 * @param incomingMessageObject
		 *            Message in ICD
		 * @param command
		 *            Next command
		 */
		public ProcessBGRecord(ICDMessage incomingMessageObject, Command command) {
			super(command);
			this.mICDMessage = incomingMessageObject;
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
			byte[] byteArrayMessage = null;
			try {
				BleDataParser bleDataParser = new BleDataParser();
				// The parsed bytes are stored for later commands. The field offsets below are read
				// from the unparsed message bytes.
				byteArrayMessage = bleDataParser.parse(mICDMessage
						.getMessageBytes());

				workingCharacteristics.byteArrayMessage = byteArrayMessage;

				// Getting the array
				byte meterData[] = mICDMessage.getMessageBytes();
				// A nonzero byte 14, or else a nonzero byte 11, skips the record. Neither case
				// reaches the listener.
				if (meterData[14] != 0x00) {
					// Symbol error
					RLog.i(TAG, "Non-Glucose value found.");
				} else if (meterData[11] != 0x00) {
					// DataOrigin error
					RLog.i(TAG, "Control Solution value found.");
				} else {

					// Timestamp
					final byte[] testFiveByteArray = new byte[4];
					// Bytes 5 to 8 hold the timestamp and bytes 9 to 10 the glucose mantissa. Both
					// are passed to byteArrayToInt with true.
					System.arraycopy(meterData, 5, testFiveByteArray, 0, 4);
					int testFiveInt = BleMeterSerialData
							.byteArrayToInt(testFiveByteArray, true);
					int timestampInSeconds = testFiveInt;

					// BG Value
					final byte[] glucoseValueLsb = new byte[2];
					System.arraycopy(meterData, 9, glucoseValueLsb, 0, 2);
					int glucoseValueMantissa = BleMeterSerialData
							.byteArrayToInt(glucoseValueLsb, true);
					// The exponent argument is fixed at -5 for every record. Only the mantissa
					// comes from the meter.
					sfloat glucoseValue = new sfloat((byte) -5,
							(short) glucoseValueMantissa);

					// Device Status
					int sensorStatusOrdinal = meterData[15];

					int flagLowMSB = 0x0;
					int flagHighLSB = 0x0;

					// Map the meter status code to the sensor status annunciation bits
					switch (sensorStatusOrdinal) {
						case 0x01:
							flagLowMSB = 0x01;
							break;
						case 0x02:
							flagLowMSB = 0x02;
							break;
						case 0x03:
							flagLowMSB = 0x04;
							break;
						case 0x04:
							flagLowMSB = 0x08;
							break;
						case 0x05:
							flagLowMSB = 0x20;
							break;
						case 0x06:
							flagLowMSB = 0x40;
							break;
						case 0x07:
							flagLowMSB = 0x80;
							break;
						case 0x08:
							flagHighLSB = 0x01;
							break;
					}

					final byte[] deviceStatus = new byte[2];
					deviceStatus[0] = (byte) flagLowMSB;
					deviceStatus[1] = (byte) flagHighLSB;

					/* Create Glucose Record */
					final GlucoseMeasurement glucoseMeasurement = new GlucoseMeasurement(
							mIndex, timestampInSeconds,
							(byte) 0,
							glucoseValue,
							(byte) 1,
							(byte) 15,
							new SensorStatusAnnunciation(deviceStatus));

					// Uses the same limits as the notification path: under 20 mg/dL is flagged low
					// and over 600 is flagged high.
					if (glucoseMeasurement
							.getGlucoseConcentrationInMGDL() < 20.0F) {
						glucoseMeasurement.setGlucoseConcentrationLow();
					} else if (glucoseMeasurement
							.getGlucoseConcentrationInMGDL() > 600.0F) {
						glucoseMeasurement.setGlucoseConcentrationHigh();
					}

					mListener.onGlucoseMeasurementFound(glucoseMeasurement);

				}

			} catch (BleParseException mParseException) {

				// Code 9 is logged as no record for this test counter and is not treated as a
				// failure. On every path the sequence still moves on below, so one bad record does
				// not stop the remaining reads.
				if (mParseException.getCode() == BleDataParser.ERROR_INVALID_PARAMETER) {
					RLog.i(TAG, "No record with matching Test Counter!");
				} else {
					mParseException.printStackTrace();
				}
			}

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
		 * @return Always returns true, no additional requirements needed
		 */
		@Override
		public boolean shouldMoveToNext(Object commandObject, int status,
				int type) {
			return true;
		}
	}
}
