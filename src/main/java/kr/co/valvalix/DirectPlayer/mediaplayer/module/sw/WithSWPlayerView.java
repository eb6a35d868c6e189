package kr.co.valvalix.DirectPlayer.mediaplayer.module.sw;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.utils.DeviceManager;

/**
 * Layout that holds one GL surface and passes each player call on to it.
 */
public class WithSWPlayerView extends RelativeLayout implements WithPlayerViewInterface
{
	private Context context;
	private WithSWPlayerView$WithSWPlayerViewSource surface;
	private WithDisplaySize displaySize;
	
	public WithSWPlayerView(Context context)
	{
		super(context);
		this.context = context;
		surface = new WithSWPlayerView$WithSWPlayerViewSource(this, context);
		addView(surface);
	}
	
	public WithSWPlayerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		surface = new WithSWPlayerView$WithSWPlayerViewSource(this, context, attrs);
		addView(surface);
	}
	
	public WithSWPlayerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		surface = new WithSWPlayerView$WithSWPlayerViewSource(this, context, attrs);
		addView(surface);
	}
	
	@Override
	public boolean canPause() {
		return surface.canPause();
	}

	@Override
	public boolean canSeekBackward() {
		return surface.canSeekBackward();
	}

	@Override
	public boolean canSeekForward() {
		return surface.canSeekForward();
	}
	public int getAudioTrackCount()
	{
		return surface.getAudioTrackCount();
	}
	@Override
	public int getBufferPercentage() {
		return surface.getBufferPercentage();
	}
	
	@Override
	public int getCurrentPosition() {
		return surface.getCurrentPosition();
	}
	@Override
	public int getDuration() {
		return surface.getDuration();
	}
	
	@Override
	public WithDisplaySize getVideoSize()
	{
		return surface.getVideoSize();
	}
	
	@Override
	public boolean isPause()
	{
		return surface.isPause();
	}
	
	@Override
	public boolean isPlaying() {
		return surface.isPlaying();
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
        // The first child is laid out to the full real display size, not to the bounds given here.
        if (getChildCount() > 0) 
        {
        	View view = this.getChildAt(0);
	        WithDisplaySize size = DeviceManager.getDisplaySizeReal(context);
            view.layout(0, 0, size.Width, size.Height);
        }
    }
	
	@Override
	public void onStateCallback(Handler stateHandler)
	{
		surface.onStateCallback(stateHandler);
	}
	@Override
	public void pause() {
		surface.pause();
	}
	@Override
	public void release() {
		surface.release();
	}
	
	@Override
	public void seekTo(int ms) {
		surface.seekTo(ms);
	}
	
	public void setAudioTrack(int audioTrack)
	{
		surface.setAudioTrack(audioTrack);
	}
	
	@Override
	public void setMediaPath(String filePath, boolean playOnOpen) {
		surface.setMediaPath(filePath, playOnOpen);
	}
	
	public void setSpeed(float speed)
	{
		surface.setSpeed(speed);
	}
	
	@Override
	public void setVideoReverse(int reverse)
	{
		surface.setVideoReverse(reverse);
	}
	
	@Override
	public void setVideoSize(WithDisplaySize size)
	{
		// The size is kept here even when the surface has no player to apply it to.
		displaySize = size;
		surface.setVideoSize(size);
	}
	
	@Override
	public void start()
	{
		surface.start();
	}
}
