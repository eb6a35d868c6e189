/*
 * Holds the string keys under which GCM message fields (message, title, notification, data,
 * vibration, minimum and maximum version) are stored in Intent data.
 */
package kr.co.valvalix.DirectPlayer.network.gcm;

public class GCMData {

	// GCM Intent key Data
	public static final String GCM_DATA_KEY = "GCM_DATA_KEY";
	public static final String GCM_DATA_MESSAGE = "GCM_DATA_MESSAGE";
	public static final String GCM_DATA_TITLE = "GCM_DATA_TITLE";
	public static final String GCM_DATA_NOTIFIATION = "GCM_DATA_NOTIFIATION";
	public static final String GCM_DATA_DATA = "GCM_DATA_DATA";
	public static final String GCM_DATA_VIBRATION = "GCM_DATA_VIBRATION";
	public static final String GCM_DATA_MIN_VERSION = "GCM_DATA_MIN_VERSION";
	public static final String GCM_DATA_MAX_VERSION = "GCM_DATA_MAX_VERSION";
}
