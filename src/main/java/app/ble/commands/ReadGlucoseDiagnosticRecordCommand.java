/*
 * Decodes the response to a READ_GLUCOSE_DIAGNOSTIC_RECORD command into a GlucoseDiagnosticRecord
 * that the caller supplies. Each call sets the record type, writes only the fields of its own part
 * and returns that same record object. Fields of parts not yet parsed keep whatever the record
 * already held. The constructor stores the index, part and type, then passes an empty payload to
 * BleCommand's parse.
 */
package app.ble.commands;

import app.ble.codec.ByteUtils;
import app.ble.core.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.GlucoseDiagnosticRecordType;
import com.fenvevik.devicesync.model.GlucoseDiagnosticRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads one of the five parts of a glucose diagnostic record into the shared record. Numbers are
 * little-endian; measurements are 4-byte floats.
 * <ul>
 *   <li>part 0: index u16, test counter u16, test type, corrupt flag, capacitance, iL, iR, x</li>
 *   <li>part 1: temperature, haematocrit, G basic, G haema, G final</li>
 *   <li>part 2: IT110, IT380, IT405, IT410</li>
 *   <li>part 3: IT415, IT420, IT450, IT500</li>
 *   <li>part 4: the current measurements, u16 each</li>
 * </ul>
 */
public class ReadGlucoseDiagnosticRecordCommand extends BleCommand {
    private final int index;
    private final int part;
    private final GlucoseDiagnosticRecord record;
    private final GlucoseDiagnosticRecordType recordType;

    public ReadGlucoseDiagnosticRecordCommand(int index, int part, GlucoseDiagnosticRecord record, GlucoseDiagnosticRecordType recordType) {
        this.index = index;
        this.part = part;
        this.record = record;
        this.recordType = recordType;
        parse(new byte[]{}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_GLUCOSE_DIAGNOSTIC_RECORD;
    }

    /**
     * Reads the 4-byte little-endian float at offset, so each measurement in a part starts 4 bytes
     * after the previous one.
     */
    private static float at(byte[] data, int offset) {
        return ByteUtils.readFloatLittleEndian(data, offset, 4);
    }

    public GlucoseDiagnosticRecord parseResponse(byte[] response) {
        record.setType(recordType);
        switch (part) {
            case 0:
                // The index and test counter are the two-byte slices at bytes 0–1 and 2–3, each
                // turned into an int by bytesToInt.
                record.setIndex(ByteUtils.bytesToInt(Arrays.copyOfRange(response, 0, 2)));
                record.setTestCounter(ByteUtils.bytesToInt(Arrays.copyOfRange(response, 2, 4)));
                // Byte 4 indexes BloodGlucoseTestType.values() by ordinal, so the enum order must
                // match the meter's codes. A byte past the last ordinal, or any byte of 0x80 or
                // more, which Java reads as negative, throws ArrayIndexOutOfBoundsException.
                record.setGlucoseTestType(BloodGlucoseTestType.values()[response[4]]);
                record.setIsCorrupted(response[5] != 0);
                // Floats start at byte 6, after the two u16 values and the two single-byte fields:
                // capacitance at 6, iL at 10, iR at 14 and x at 18, so part 0 needs at least 22
                // bytes.
                record.setCapacitance(at(response, 6));
                record.setiL(at(response, 10));
                record.setiR(at(response, 14));
                record.setX(at(response, 18));
                break;
            case 1:
                record.setTemperature(at(response, 0));
                record.setHaematocrit(at(response, 4));
                record.setGBasic(at(response, 8));
                record.setGHaema(at(response, 12));
                record.setGHinal(at(response, 16));
                break;
            case 2:
                record.setIT110(at(response, 0));
                record.setIT380(at(response, 4));
                record.setIT405(at(response, 8));
                record.setIT410(at(response, 12));
                break;
            case 3:
                record.setIT415(at(response, 0));
                record.setIT420(at(response, 4));
                record.setIT450(at(response, 8));
                record.setIT500(at(response, 12));
                break;
            // Every part outside 0 to 3 lands here, not only part 4.
            default:
                List<Integer> currents = new ArrayList<>();
                // Takes two bytes per step and stops when fewer than two are left, so an odd last
                // byte is dropped. For 7 bytes it reads offsets 0, 2 and 4 into three currents,
                // and an empty response gives an empty list.
                for (int i = 0; i + 1 < response.length; i += 2) {
                    currents.add(ByteUtils.bytesToInt(Arrays.copyOfRange(response, i, i + 2)));
                }
                record.setCurrentMeasurements(currents);
                break;
        }
        return record;
    }
}
