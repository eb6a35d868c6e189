package kr.co.valvalix.DirectPlayer.utils;

import android.util.Log;

/**
 * The app's log. A message is written through android.util.Log when its level is within the
 * configured one (release configures 1, debug 4).
 */
public class LocalLog {

	private static int logLevel = 1;

	/**
	 * @param level  highest message level that is written
	 * @param output where to write; android.util.Log is the only output
	 * @param path   log file path, unused
	 */
	public static void SetLogConfiguration(int level, int output, String path) {
		logLevel = level;
	}

	public static void d(int level, String tag, String msg) {
		if (level <= logLevel) Log.d(tag, String.valueOf(msg));
	}

	public static void e(int level, String tag, String msg) {
		if (level <= logLevel) Log.e(tag, String.valueOf(msg));
	}

	public static void i(int level, String tag, String msg) {
		if (level <= logLevel) Log.i(tag, String.valueOf(msg));
	}

	public static void test(String msg) {
		d(4, "test", msg);
	}

	public static void test1(String msg) {
		d(4, "test1", msg);
	}
}
