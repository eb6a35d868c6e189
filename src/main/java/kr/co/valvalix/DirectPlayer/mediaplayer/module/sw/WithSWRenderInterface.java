/*
 * Draw hook; RenderCallback reads param as texture width, texture height and degree.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.sw;

import javax.microedition.khronos.opengles.GL10;

public interface WithSWRenderInterface
{
	public void draw(GL10 gl, int[] param);
}
