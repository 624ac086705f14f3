package com.fenvevik.devicesync.enumeration;

/**
 * Step of a meter session: what was last sent or is awaited.
 */
public enum BleOperationSequenceState {
    SEND_ICD_COMMAND,
    WAITING_FOR_ACKNOWLEDGEMENT,
    WAITING_FOR_RESPONSE,
    SEND_ACKNOWLEDGEMENT_AND_WAIT,
    SEND_ACKNOWLEDGEMENT_AND_SUCCEED,
    SEND_ACKNOWLEDGEMENT_AND_FAIL
}
