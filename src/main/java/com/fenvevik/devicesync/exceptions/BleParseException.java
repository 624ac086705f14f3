package com.fenvevik.devicesync.exceptions;

/**
 * Signals Exception when parsing data from device.
 */
public class BleParseException extends Exception {}
