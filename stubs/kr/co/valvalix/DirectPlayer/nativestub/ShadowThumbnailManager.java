/*
 * Stand-in for the native libraries "soundtouch" and "directplayer" (the ffmpeg-based frame
 * grabber, not in this repository) behind ThumbnailManager's native methods, for running under
 * Robolectric. It is a Robolectric shadow, named in src/test/resources/robolectric.properties;
 * the shadowed class is instrumented, so its System.loadLibrary calls are skipped there.
 *
 * It decodes nothing. makeThumbnail, for a file that exists and can be read, makes
 * THUMBNAIL_MAX_COUNT (24) frames of 160x120, each a plain grey of its own shade, at times spread
 * evenly over the decoder stand-in's fixed movie length (ShadowFFMpegManager.DURATION, 60 s):
 * frame i is at i * 2500 ms. It calls createThumbnailListCallback(i) once for each frame.
 */
package kr.co.valvalix.DirectPlayer.nativestub;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.thumbnail.ThumbnailManager;

@Implements(ThumbnailManager.class)
public class ShadowThumbnailManager
{
	public static final int WIDTH = 160;
	public static final int HEIGHT = 120;
	
	@RealObject
	private ThumbnailManager realManager;
	
	@Implementation
	protected int makeThumbnail(String path)
	{
		File file = new File(path);
		if(!file.isFile() || !file.canRead())
		{
			return -1;
		}
		for(int i = 0; i < ThumbnailManager.THUMBNAIL_MAX_COUNT; i++)
		{
			realManager.createThumbnailListCallback(i);
		}
		return ThumbnailManager.THUMBNAIL_MAX_COUNT;
	}
	
	@Implementation
	protected int makeDefaultThumbnail(String path, long position)
	{
		return new File(path).isFile() ? 0 : -1;
	}
	
	@Implementation
	protected int getThumbnailWidth()
	{
		return WIDTH;
	}
	
	@Implementation
	protected int getThumbnailHeight()
	{
		return HEIGHT;
	}
	
	@Implementation
	protected int getThumbnailPosition(int pos)
	{
		return (int) (pos * ShadowFFMpegManager.DURATION / ThumbnailManager.THUMBNAIL_MAX_COUNT);
	}
	
	@Implementation
	protected int getThumbnail(int pos, Bitmap bmpbuf)
	{
		int shade = 40 + (pos * 8) % 200;
		bmpbuf.eraseColor(Color.rgb(shade, shade, shade));
		return 0;
	}
	
	@Implementation
	protected int getDefaultThumbnail(Bitmap bmpbuf)
	{
		bmpbuf.eraseColor(Color.GRAY);
		return 0;
	}
	
	@Implementation
	protected void quitThumbnail()
	{
	}
}
