/*
 * Log verbosity levels from NONE to VERBOSE; DebugLog compares them by this declared order.
 */
package com.evmera.education.camera;

public enum LogLevel implements Comparable<LogLevel> {
    NONE,
    ERROR,
    WARNING,
    INFO,
    DEBUG,
    VERBOSE;

    public static LogLevel defaultLevel = LogLevel.VERBOSE;
}
