/*
 * Holds a width and height in its own fields, while the inherited Point x and y stay 0.
 */
package kr.co.valvalix.DirectPlayer.common.data;

import android.graphics.Point;

public class WithSize extends Point {

	public WithSize() {
		super();
		this.Width = 0;
		this.Height = 0;
	}

	public WithSize(int width, int height) {
		super();
		this.Width = width;
		this.Height = height;
	}

	public int Width, Height;

}
