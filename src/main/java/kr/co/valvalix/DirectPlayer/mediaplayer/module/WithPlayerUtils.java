/*
 * Computes the size a video view should take on the display for a chosen scale mode.
 * getConvertViewSize starts from the movie's resolution and does one of four things. It fits the
 * movie inside the display keeping aspect ratio, covers the display keeping aspect ratio,
 * stretches it to the display, or returns fill-parent layout constants marked by Type.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module;

import android.view.ViewGroup.LayoutParams;

import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class WithPlayerUtils {
	public static final int SCALE_TYPE_DEFAULT = 0;
	public static final int SCALE_TYPE_DISPLAY_MOVIE_SCALE_FIT = 1;
	public static final int SCALE_TYPE_DISPLAY_FIT = 2;
	public static final int SCALE_TYPE_DISPLAY_FIT_ANDROID_PARAM = 3;
	/**
	 * The cycle list leaves out SCALE_TYPE_DISPLAY_FIT_ANDROID_PARAM, so SCALE_TYPE_MAX is 3.
	 */
	public static final int[] SCALE_TYPE_LIST = new int [] {SCALE_TYPE_DEFAULT, SCALE_TYPE_DISPLAY_MOVIE_SCALE_FIT, SCALE_TYPE_DISPLAY_FIT};
	public static final int SCALE_TYPE_MAX = SCALE_TYPE_LIST.length;

	public WithPlayerUtils (){
	}

	public static WithDisplaySize getConvertViewSize(WithDisplaySize movieResolution, WithDisplaySize displaySize,int scaleType){
		float widthRatio, heightRatio;
		WithDisplaySize size;
		// Sides of zero or less become 1 in the caller's own object, which also keeps the later
		// divisions by the movie width and height finite.
		if(movieResolution.Width <= 0){
			movieResolution.Width =1;
		}
		if(movieResolution.Height <= 0){
			movieResolution.Height = 1;
		}
		size = new WithDisplaySize(movieResolution.Width,movieResolution.Height);
		LocalLog.test1("ScaleType : "+scaleType+" , Movie:"+movieResolution.toString()+" , Display :"+displaySize);
		switch(scaleType) {
			// Fits inside the display keeping aspect ratio. Movie 1920x1080 on 1280x720 gives
			// widthRatio 1.5 and height 720, so 1280x720. Movie 640x480 on 1280x720 would scale to
			// height 960, too tall, so it is fitted by height to 960x720.
			case SCALE_TYPE_DEFAULT:
			{
				size.Type =WithDisplaySize.TYPE_PIXEL;
				widthRatio = (float)movieResolution.Width/(float)displaySize.Width;
				if(widthRatio  >= 1.0){
					heightRatio = (float)movieResolution.Height/widthRatio;
					if(heightRatio <= (float)displaySize.Height ){
						size.Width = displaySize.Width;
						size.Height = (int)heightRatio;
					}else{
						widthRatio = (float)movieResolution.Height/(float)displaySize.Height;
						size.Width = (int)((float)movieResolution.Width/widthRatio);
						size.Height = displaySize.Height;
					}
				} else {
					heightRatio = (float)displaySize.Width/(float)movieResolution.Width *(float)movieResolution.Height;
					if(heightRatio <= (float)displaySize.Height){
						size.Width = displaySize.Width;
						size.Height = (int)heightRatio;
					}else{
						widthRatio = (float)displaySize.Height/(float)movieResolution.Height ;
						size.Width = (int)((float)movieResolution.Width * widthRatio);
						LocalLog.test1("size.Width:"+size.Width+" "+widthRatio+" "+movieResolution.Width);
						size.Height = displaySize.Height;
					}
				}
			}
			break;
			// Covers the display keeping aspect ratio, so one side may exceed it. For movie
			// 1920x1080 on 1280x1024, the display height in movie units is 1536, more than 1080,
			// so height sets the scale, giving about 1820x1024.
			case SCALE_TYPE_DISPLAY_MOVIE_SCALE_FIT:
			{

				size.Type =WithDisplaySize.TYPE_PIXEL;
				widthRatio = (float)movieResolution.Width/(float)displaySize.Width;
				heightRatio = displaySize.Height*widthRatio;
				if(heightRatio >= movieResolution.Height){

					heightRatio = (float)movieResolution.Height/(float)displaySize.Height;
					size.Width = (int)((float)movieResolution.Width/heightRatio);
					size.Height =displaySize.Height;
				}else{
					size.Width = displaySize.Width;
					size.Height =(int)((float)movieResolution.Height/widthRatio);
				}
			}
			break;
			// Stretches to the display size, ignoring the movie's aspect ratio.
			case SCALE_TYPE_DISPLAY_FIT:
			{
				size.Type =WithDisplaySize.TYPE_PIXEL;
				size.Width = displaySize.Width;
				size.Height = displaySize.Height;
			}
			break;
			// Width and height hold LayoutParams.FILL_PARENT rather than pixels, which Type tells
			// the caller.
			case SCALE_TYPE_DISPLAY_FIT_ANDROID_PARAM:
			{
				size.Type = WithDisplaySize.TYPE_ANDROID_LAYOUTPARAMS;
				size.Width = LayoutParams.FILL_PARENT;
				size.Height = LayoutParams.FILL_PARENT;
			}
			break;
			// Any other scale type returns the clamped movie resolution unchanged.
			default:
				break;
		}
		return size;
	}
}
