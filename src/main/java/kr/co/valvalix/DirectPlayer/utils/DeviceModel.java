/*
 * Lists specific handset models by their Build.MODEL string so code can check for them, and
 * guesses from the screen size whether the device is a tablet.
 */
package kr.co.valvalix.DirectPlayer.utils;

import android.content.Context;
import android.os.Build;

public enum DeviceModel {
	GALAXY_TAB	   ("SHW-M180S"),
	GALAXY_A       ("SHW-M100S"),
	GALAXY_A_SO	   ("SHW-M100SSO"),
	GALAXY_S       ("SHW-M110S"),
	GALAXY_S_SO	   ("SHW-M110SSO"),
	THUNDER 	   ("LG-SU370"),
	LG_LU3100	   ("LG-LU3100"),
	EV_S100		   ("EV-S100"),
	SIRIUS		   ("SKY IM-A600S"),
	VEGA           ("SKY IM-A650S"),
	VEGA_D 	       ("SKY IM-A650SD"), 
	MOTOROI		   ("XT720"),
	DESIRE		   ("HTC-Desire"),
	DESIRE_FROYO   ("HTC Desire");

	
	private String model;

	private DeviceModel(String model) {
		this.model = model;
	}

	public static boolean isEqual(DeviceModel deviceInfo)
	{
		// The match is exact and case-sensitive, so "HTC-Desire" and "HTC Desire" need separate
		// entries.
		if (Build.MODEL.equals(deviceInfo.model))
			return true;
		return false;
	}
	 
	public static boolean isTablet(Context context)
	{
		int size = Math.min(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
		// Integer division of the shorter side by the density: 1200 px at 240 dpi gives 5 and
		// counts as a tablet, while 720 px at 320 dpi gives 2 and does not.
		int inches = size / context.getResources().getDisplayMetrics().densityDpi ;
		return (inches > 2.0f);
	}
	
}
