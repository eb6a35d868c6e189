package kr.co.valvalix.DirectPlayer.utils;

import android.content.Context;
import android.graphics.Color;

/**
 * Unit and format conversions.
 */
public class Convertor {

	public static float DipToPx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * @param ms        time in milliseconds
	 * @param showHours true for "HH:MM:SS" always, false for "MM:SS" under an hour
	 */
	public static String getTimeString(long ms, boolean showHours) {
		long seconds = ms / 1000;
		long hours = seconds / 3600;
		if (showHours || hours > 0)
			return String.format("%02d:%02d:%02d", hours, (seconds / 60) % 60, seconds % 60);
		return String.format("%02d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * A colour word or a hex value, with or without '#', from subtitle markup.
	 */
	public static int getColorType(String color) {
		color = color.trim();
		try {
			return Color.parseColor(color);
		} catch (IllegalArgumentException e) {
			return Color.parseColor("#" + color);
		}
	}
}
