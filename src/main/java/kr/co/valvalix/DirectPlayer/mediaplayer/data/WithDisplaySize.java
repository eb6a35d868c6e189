/*
 * Stores a width and height, whether those numbers are pixels or Android layout-parameter
 * constants, and a display orientation; setting the orientation swaps the two sides so their shape
 * matches it.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.data;

import kr.co.valvalix.DirectPlayer.common.data.WithSize;

public class WithDisplaySize extends WithSize{
	public static int TYPE_PIXEL = 0;
	public static int TYPE_ANDROID_LAYOUTPARAMS = 1;
	public int Type;

	public static int DISPLAY_ORIENTATION_0 = 0;
	public static int DISPLAY_ORIENTATION_90 = 1;
	public static int DISPLAY_ORIENTATION_180 = 2;
	public static int DISPLAY_ORIENTATION_270 = 3;
	private int orientation;
	public WithDisplaySize(){
		Width = 0;
		Height = 0;
	}
	public WithDisplaySize(int width, int height){
		Width = width;
		Height = height;
		Type = TYPE_PIXEL;
		orientation = DISPLAY_ORIENTATION_0;
	}
	public int getOrientation(){
		return orientation;
	}
	/**
	 * Orientation 0 or 180 forces width <= height, and 90 or 270 forces width >= height, so
	 * 1920x1080 set to 0 becomes 1080x1920. A zero side skips the swap, but the orientation is
	 * stored either way.
	 */
	public void setOrientation(int orientation){
		int tempWidth = Width;
		int tempHeight = Height;
		if((Width != 0 && Height != 0)) {
			if(orientation == DISPLAY_ORIENTATION_0 || orientation == DISPLAY_ORIENTATION_180) {
				if(Width > Height){
					Width = tempHeight;
					Height  = tempWidth;
				}
			} else {
				if(Width < Height){
					Width = tempHeight;
					Height  = tempWidth;
				}
			}
		}
		this.orientation = orientation;
	}
	public String toString(){
		return "Width : "+this.Width+", Height:"+this.Height;
	}

}
