package com.lorsaria.bigphotos.utils.logging;

/**
 * <code>Logger</code> Log helpers; both methods currently do nothing.
 */

public class Logger {

	/**
	 * Messages passed here are discarded.
	 */
	public static void logDebug(String TAG, String logMessage) {
	}

	public static void logError(String TAG, String logMessage) {
	}
}
