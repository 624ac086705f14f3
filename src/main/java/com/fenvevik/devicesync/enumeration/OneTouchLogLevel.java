package com.fenvevik.devicesync.enumeration;

/**
 * Level of the meter log file; a message is written when its ordinal is at most the current one.
 */
public enum OneTouchLogLevel {
    NONE,
    DEBUG
}
