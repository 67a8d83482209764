/*
 * A static log4j facade that names each logger after the class that called LogUtils, found by
 * walking the current thread's stack. Each level from debug to fatal has three overloads: message
 * with throwable, message only, and throwable only. The throwable-only form logs with an empty
 * message.
 */
package com.yn.bbc.server.api.utils;

import org.apache.log4j.Logger;

/**
 * 日志信息
 *
 */
public class LogUtils {

	private static String getOuterCallerClassName() {
		StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
		String thisClassName = LogUtils.class.getName();
		// Index 3 skips Thread.getStackTrace, this method, and the public LogUtils method. Any
		// further LogUtils frames are also skipped, so the first outside class wins. If no outside
		// class is found, the result is LogUtils's own name.
		for (int i = 3; i < stackTrace.length; i++) {
			String className = stackTrace[i].getClassName();
			if (!thisClassName.equals(className)) {
				return className;
			}
		}
		return thisClassName;
	}
	
	/**
	 * The logger is looked up on every call. log4j returns the same Logger instance for the same
	 * class name, so repeated calls share one logger.
	 */
	public static void debug(String message, Throwable e) {
		Logger.getLogger(getOuterCallerClassName()).debug(message, e);
	}

	public static void debug(String message) {
		Logger.getLogger(getOuterCallerClassName()).debug(message);
	}

	public static void debug(Throwable e) {
		Logger.getLogger(getOuterCallerClassName()).debug("", e);
	}
	
	public static void info(String message, Throwable e) {
		Logger.getLogger(getOuterCallerClassName()).info(message, e);
	}

	public static void info(String message) {
		Logger.getLogger(getOuterCallerClassName()).info(message);
	}

	public static void info(Throwable e) {
		Logger.getLogger(getOuterCallerClassName()).info("", e);
	}

	public static void warn(String message, Throwable e) {
		Logger.getLogger(getOuterCallerClassName()).warn(message, e);
	}

	public static void warn(String message) {
		Logger.getLogger(getOuterCallerClassName()).warn(message);
	}

	public static void warn(Throwable e) {
		Logger.getLogger(getOuterCallerClassName()).warn("", e);
	}

	public static void error(String message, Throwable e) {
		Logger.getLogger(getOuterCallerClassName()).error(message, e);
	}

	public static void error(String message) {
		Logger.getLogger(getOuterCallerClassName()).error(message);
	}

	public static void error(Throwable e) {
		Logger.getLogger(getOuterCallerClassName()).error("", e);
	}

	public static void fatal(String message, Throwable e) {
		Logger.getLogger(getOuterCallerClassName()).fatal(message, e);
	}

	public static void fatal(String message) {
		Logger.getLogger(getOuterCallerClassName()).fatal(message);
	}

	public static void fatal(Throwable e) {
		Logger.getLogger(getOuterCallerClassName()).fatal("", e);
	}

}
