/*
 * A singleton wrapper over Android's Log. It prefixes each message with the calling thread and
 * source position and logs everything under the tag Logger.
 */
package com.norlaro.dgzp.util;

import android.util.Log;

public class Logger {
	
	private static boolean enabled = true;
	private static Logger instance = new Logger();
	private String tag = "Logger";
	
	private Logger() {
		
	}
	
	public static Logger getInstance() {
		return instance;
	}
	
	/**
	 * Walks the current stack and returns the first frame that is not native, not in Thread and
	 * not in Logger, formatted like [main(1): Foo.java:42]. It returns null if no frame qualifies.
	 */
	private String getCallerLocation() {
		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
		if (ste != null) {
			for (StackTraceElement s : ste) {
				if (s.isNativeMethod()
						|| s.getClassName().equals(Thread.class.getName())
						|| s.getClassName().equals(getClass().getName())) {
					continue;
				} else {
					return "["+
							Thread.currentThread().getName()
							+ "(" 
							+ Thread.currentThread().getId()
							+ "): " 
							+ s.getFileName()
							+ ":" + s.getLineNumber() + "]";	
				}
			}
		}
		return null;
	}

	private String buildMessage(String msg) {
		String caller = getCallerLocation();	
		return caller != null ? caller + " - " + msg : msg;
	}
	
	public void info(String msg) {			
		if (enabled) {
			msg = buildMessage(msg);
			Log.i(tag, msg);
		}		
	}

	public void debug(String msg) {
		if (enabled) {
			msg = buildMessage(msg);
			Log.d(tag, msg);
		}
	}
	
	/**
	 * Unlike info and debug, error ignores enabled and always logs.
	 */
	public void error(String msg) {
		msg = buildMessage(msg);
		Log.e(tag, msg);
	}
}
