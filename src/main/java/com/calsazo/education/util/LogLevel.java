/*
 * Logger compares levels by declaration order, so later constants are more verbose.
 */
package com.calsazo.education.util;

/**
 * 日志记录等级
 *
 */
public enum LogLevel {

	NONE,

	ERROR,

	WARNING,

	INFO,

	DEBUG,

	VERBOSE;

	public static LogLevel defaultLevel = VERBOSE;

}
