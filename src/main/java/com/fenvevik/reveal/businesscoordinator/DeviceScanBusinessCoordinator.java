/*
 * Decides from a raw Bluetooth LE advertising scan record whether a scanned device is eligible or
 * discoverable. Each public check builds a fresh AdvertisedData, parses the record's length/type
 * structures into flags, appearance, manufacturer ID and data, and service UUIDs, then tests the
 * parsed fields. Nothing is kept between calls, so the checks can run in any order. The Context
 * held by the base class is not used by these checks.
 */
package com.fenvevik.reveal.businesscoordinator;

import android.content.Context;

import com.fenvevik.reveal.infrastructure.RLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceScanBusinessCoordinator extends BaseBusinessCoordinator {

    //Glucose UUID as per the specs
    public static final long LEAST_SIG_BITS = 0x800000805F9B34FBL;
    /**
     * The 16-bit value 0x1808 placed into the Bluetooth base UUID; parsed 16-bit service UUIDs are
     * expanded the same way before being compared with it.
     */
    public static final UUID GLUCOSE = new UUID(0x0000180800001000L, LEAST_SIG_BITS);

    public DeviceScanBusinessCoordinator(Context context) {
        super(context);
    }
    
    /**
     * Parse result holder; every field starts as an empty array or list, so a record that lacks a
     * structure type leaves that getter returning an empty value rather than null.
     */
    private class AdvertisedData {

        // List of UUIDs
        private List<UUID> mUUIDs;

        public List<UUID> getUUIDs() {
            return mUUIDs;
        }

        // Flags
        private byte[] mFlags;

        public byte[] getFlags() {
            return mFlags;
        }

        // Appearance
        private byte[] mAppearance;

        public byte[] getAppearance() {
            return mAppearance;
        }

        // Manufacturer data
        private byte[] mManufacturerID;

        private byte[] mManufacturerData;

        public byte[] getManufacturerID() {
            return mManufacturerID;
        }

        public AdvertisedData() {
            super();
            mUUIDs = Collections.emptyList();
            mFlags = new byte[0];
            mAppearance = new byte[0];
            mManufacturerID = new byte[0];
            mManufacturerData = new byte[0];
        }

        /**
         * Parses the length/type structures of an advertising record.
         * 
         * @param advertisedData raw scan record
         */
        public void parseAdvertisedData(final byte[] advertisedData) {

            List<UUID> uuids = new ArrayList<UUID>();
            int offset = 0;

            // The loop runs only while at least three bytes remain from offset, so a trailing
            // structure shorter than that is ignored.
            label: while (offset < (advertisedData.length - 2)) {
                // len counts the type byte plus the payload and is masked to 0..255; a zero length
                // marks the end of the meaningful data.
                int len = advertisedData[offset++] & 0xFF;
                if (len == 0)
                    break;
                // offset now points at the type byte, so offset + len is where this structure
                // ends; a structure running past the array stops parsing instead of reading out of
                // bounds.
                if (offset + len > advertisedData.length)
                    break;

                // The type byte is compared as a signed byte; after it, offset points at a payload
                // of len - 1 bytes.
                switch (advertisedData[offset++]) {
                case 0x01:// Flags
                    if (len > 1) {
                        mFlags = new byte[len - 1];
                        System.arraycopy(advertisedData, offset, mFlags, 0, len - 1);
                        offset += len - 1;
                    }
                    break;
                case 0x09:// local name
                    offset += (len - 1);
                    break;
                // The signed value -1 is the type byte 0xFF.
                case -1:// manufacturer id
                    if (len < 3) {
                        offset += (len - 1);
                        break;
                    }
                    // The two ID bytes are stored swapped: wire bytes 0x6D 0x01 become {0x01,
                    // 0x6D}, the form isDeviceEligible matches.
                    mManufacturerID = new byte[] { advertisedData[offset + 1],
                            advertisedData[offset] };
                    offset += 2;
                    // Parse Manufacturer Data based on manufacturer ID
                    if (len > 3) {
                        mManufacturerData = new byte[len - 3];
                        System.arraycopy(advertisedData, offset, mManufacturerData, 0, len - 3);
                        offset += len - 3;
                    }// end if ManufacturerData isNotEmpty
                    break;

                case 0x19:// Appearance
                    // The payload is stored reversed: for len 3 with payload bytes A, B the loop
                    // writes A to index 1, then B to index 0, giving {B, A}; len 1 leaves an empty
                    // array.
                    mAppearance = new byte[len - 1];
                    for (; len > 1; len--, offset++) {
                        mAppearance[len - 2] = advertisedData[offset];
                    }
                    break;

                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    while (len > 2) {
                        // Each 16-bit UUID is two bytes, low byte first: bytes 0x08, 0x18 give
                        // 0x1808, which formats to the same UUID as GLUCOSE.
                        int uuid16 = advertisedData[offset++] & 0xFF;
                        uuid16 += (advertisedData[offset++] & 0xFF) << 8;
                        len -= 2;
                        uuids.add(UUID.fromString(String.format(
                                "%08x-0000-1000-8000-00805f9b34fb", uuid16)));
                    }
                    // After the loop len is 1, or 2 when the payload had an odd byte, so this
                    // skips that leftover byte.
                    offset += (len - 1);
                    break;

                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    // Needs at least 16 payload bytes per UUID; offset++ here plus offset += 15 in
                    // finally advance exactly 16 bytes per UUID, even when reading fails.
                    while (len > 16) {
                        try {
                            // Wrap the advertised bits and order them.
                            ByteBuffer buffer = ByteBuffer.wrap(advertisedData, offset++, 16)
                                    .order(ByteOrder.LITTLE_ENDIAN);
                            long mostSignificantBit = buffer.getLong();
                            long leastSignificantBit = buffer.getLong();
                            // The bytes are little-endian, so the first long read holds the UUID's
                            // low 64 bits and is passed as the constructor's second argument.
                            uuids.add(new UUID(leastSignificantBit, mostSignificantBit));
                        } catch (IndexOutOfBoundsException e) {
                            // A failed read is logged and parsing continues with the next 16
                            // bytes.
                            RLog.e(DeviceScanBusinessCoordinator.class.getSimpleName(), "" + e);
                        } finally {
                            // Move the offset to read the next uuid.
                            offset += 15;
                            len -= 16;
                        }
                    }
                    // Skips any bytes left after the last whole 16-byte UUID.
                    offset += (len - 1);
                    break;

                default:
                    // Unhandled types, like the local name above, are skipped by their payload
                    // length.
                    offset += (len - 1);
                    break;
                }
            }

            // UUIDs
            if (!uuids.isEmpty())
                mUUIDs = uuids;
        }

    }
    
    /**
     * Eligible when the manufacturer ID matches {0x01, 0x6D}; otherwise when the service UUID
     * lists contain GLUCOSE. A null scanRecord throws NullPointerException while parsing.
     */
    public boolean isDeviceEligible(final byte[] scanRecord){
        boolean isEligibleDevice = false;
        final AdvertisedData advertisedData = new AdvertisedData();
        advertisedData.parseAdvertisedData(scanRecord);
        
        if(advertisedData.getManufacturerID() != null ){
            isEligibleDevice = Arrays.equals(advertisedData.getManufacturerID(), new byte[] { 0x01, 0x6D });
        }
        
        if(!isEligibleDevice){
            if(advertisedData.getUUIDs() != null){
                isEligibleDevice = advertisedData.getUUIDs().contains(GLUCOSE);
            }
        }
        
        return isEligibleDevice;
    }

    public boolean isDeviceDiscoverable(final byte[] scanRecord){
        final AdvertisedData advertisedData = new AdvertisedData();
        advertisedData.parseAdvertisedData(scanRecord);
        
        final byte[] flags = advertisedData.getFlags();
        // Tests the two low bits of the first flags byte, the LE Limited and General Discoverable
        // bits: 0x06 gives 0x02, so true; 0x04 gives 0, so false; a record without flags gives
        // false.
        return flags.length > 0 && (flags[0] & 0x03) > 0;
    }
    
    public boolean checkPreRequisites(){
        return true;
    }

}
