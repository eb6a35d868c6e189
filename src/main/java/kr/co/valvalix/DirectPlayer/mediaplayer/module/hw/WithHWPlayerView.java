/*
 * A RelativeLayout holding a single HWPlayerSurface child, to which it forwards playback control,
 * the media path, the state handler and release. Sizing and mirroring stay in this view.
 * setVideoSize and setVideoReverse store values and request layout, and onLayout places the child
 * centred on the device's real screen size, passing swapped edges to mirror the picture.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.hw;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.utils.DeviceManager;

public class WithHWPlayerView extends RelativeLayout implements WithPlayerViewInterface{
	/**
	 * Log tag shared by the listener classes in this package.
	 */
	final static String logTag = WithHWPlayerView.class.getName();
	private HWPlayerSurface playerSurface;
	private int videoReverse;
	/**
	 * Size to lay the child out at; null until setVideoSize, and while null the child fills this
	 * view.
	 */
	private WithDisplaySize displaySize;
	private Context context;

	public WithHWPlayerView(Context context) {
		super(context);
		this.context = context;
		playerSurface = new HWPlayerSurface(this,context);
		initView();
	}
	public WithHWPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		playerSurface = new HWPlayerSurface(this,context, attrs);
		initView();
	}
	public WithHWPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		playerSurface = new HWPlayerSurface(this,context, attrs, defStyle);
		initView();
	}
	private void initView() {
		addView(playerSurface);
		videoReverse = 0;
	}
	@Override
	public boolean canPause() {
		return playerSurface.canPause();
	}
	@Override
	public boolean canSeekBackward() {
		return playerSurface.canSeekBackward();
	}
	@Override
	public boolean canSeekForward() {
		return playerSurface.canSeekForward();
	}
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

	}
	@Override
	public int getAudioSessionId() {
		return playerSurface.getAudioSessionId();
	}
	@Override
	public int getBufferPercentage() {
		return playerSurface.getBufferPercentage();
	}
	@Override
	public int getCurrentPosition() {
		return playerSurface.getCurrentPosition();
	}
	@Override
	public int getDuration() {
		return playerSurface.getDuration();
	}
	@Override
	public WithDisplaySize getVideoSize() {
		return playerSurface.getVideoSize();
	}
	@Override
	public boolean isPause() {
		return playerSurface.isPause();
	}
	@Override
	public boolean isPlaying() {
		return playerSurface.isPlaying();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int  height = getHeight();
		int width = getWidth();
		if( getChildCount() > 0 ){
			View child =  getChildAt(0);
			// Margins are measured against the real screen size, not this view's size. Screen
			// 1920x1080 with size 1440x1080 gives marginLeft 240 and marginTop 0, so the child
			// spans 240 to 1680. A covering width of 1820 on a 1280 screen gives marginLeft -270,
			// cropping both sides equally.
			WithDisplaySize screenSize = DeviceManager.getDisplaySizeReal(context);
			if( displaySize != null ) {
				int marginLeft = (screenSize.Width - displaySize.Width)/2;
				int marginTop = (screenSize.Height - displaySize.Height)/2;
				// Mirroring passes swapped edges to child.layout, such as left greater than right.
				// Mirroring top/bottom alone keeps the child's current left and right. Any other
				// value lays the child out normally.
				switch(videoReverse) {
					// mirrored left/right
					case MediaFile.DISPLAY_REVERSE_LEFTRIGHT:
						// For 1440x1080 on a 1920x1080 screen this passes left 1679 and right 241.
						child.layout((marginLeft+displaySize.Width-1), marginTop , (marginLeft+1), (marginTop+displaySize.Height));
						break;
					// mirrored top/bottom
					case MediaFile.DISPLAY_REVERSE_UPDOWN:
						child.layout(child.getLeft(), (marginTop+displaySize.Height) , child.getRight(), marginTop);
						break;
					// mirrored both ways
					case MediaFile.DISPLAY_REVERSE_LEFTRIGHT | MediaFile.DISPLAY_REVERSE_UPDOWN:
						child.layout((marginLeft+displaySize.Width-1),(marginTop+displaySize.Height) , (marginLeft+1),marginTop );
						break;
					default:
						child.layout(marginLeft, marginTop ,marginLeft+displaySize.Width , marginTop+displaySize.Height );
						break;
				}
			}else
				child.layout(0, 0,width,height);
		}
	}
	@Override
	public void onStateCallback(Handler handler) {
		playerSurface.onStateCallback(handler);

	}
	@Override
	public void pause() {
		playerSurface.pause();
	}
	@Override
	public void release() {
		playerSurface.release();
	}
	@Override
	public void seekTo(int pos) {
		playerSurface.seekTo(pos);
	}
	public void setInvalidateView(){
		// Sets the surface buffer to the surface's current laid-out size, so frames match its
		// on-screen pixels.
		playerSurface.getHolder().setFixedSize(playerSurface.getWidth(), playerSurface.getHeight());
	}
	@Override
	public void setMediaPath(String path, boolean asyncPrepare) {
		playerSurface.setMediaPath(path, asyncPrepare);
	}
	@Override
	public void setVideoReverse(int reverseType) {
		videoReverse = reverseType;
		// A new layout pass reapplies the edges for the new mirroring.
		requestLayout();
		invalidate();
	}
	@Override
	public void setVideoSize(WithDisplaySize size) {
		// Only stored for onLayout; unlike the surface's own setVideoSize, this leaves the buffer
		// size as is.
		displaySize = size;

		requestLayout();
	}
	@Override
	public void start() {
		playerSurface.start();
	}
}
