/*
 * Draws over the player surface after its children, once set through setRenderer.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.hw;

import android.graphics.Canvas;

public interface WithHWRenderInterface {
	public void draw(Canvas canvas);
}
