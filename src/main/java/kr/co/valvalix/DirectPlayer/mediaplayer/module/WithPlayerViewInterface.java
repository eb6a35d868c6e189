/*
 * Defines a player view: the MediaController playback controls, plus opening a media path, size
 * and mirroring settings, and release. State changes go out as Message.what codes to the Handler
 * given to onStateCallback. The scale codes match the values WithPlayerUtils uses.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module;

import android.os.Handler;
import android.widget.MediaController;

import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;

public interface WithPlayerViewInterface extends MediaController.MediaPlayerControl{
	public final static int STATE_OPEN_SUCCESS = 0;
	public final static int  STATE_DESTROY_SUCCESS = 1;
	public final static int STATE_VIDEO_END = 2;
	public final static int STATE_VIDEO_ERROR = 3;
	public final static int STATE_SIZE_CHANGE = 4;
	public final static int STATE_VIDEO_BUFFERING= 5;
	public final static int SCALE_TYPE_DEFAULT = 0;
	public final static int SCALE_TYPE_DISPLAY_MOVIE_SCALE_FIT = 1;
	public final static int SCALE_TYPE_DISPLAY_FIT = 2;
	public final static int SCALE_TYPE_DISPLAY_FIT_ANDROID_PARAM = 3;

	public void onStateCallback(Handler handler);
	public void setMediaPath(String path, boolean asyncPrepare);
	public void setVideoReverse(int reverseType);
	public void setVideoSize(WithDisplaySize size);
	public void release();
	public boolean isPause();
	public WithDisplaySize getVideoSize();
}
