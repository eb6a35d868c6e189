/*
 * Provides a player view that plays a media file through WithSWPlayer on an OpenGL ES 2.0 surface.
 * The outer RelativeLayout holds a single WithSWPlayerViewSource child, passes each interface call
 * straight to it, and sizes it to the device's real display. The inner surface view creates the
 * player in its constructor and installs the player's renderer. It checks for a released player
 * before each player call and reports open, error and destroy events to the state handler. Once
 * released, its player stays null, so later calls return defaults or do nothing.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.sw;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;
import kr.co.valvalix.DirectPlayer.utils.DeviceManager;

public class WithSWPlayerView extends RelativeLayout implements WithPlayerViewInterface
{
	private Context context;
	private WithSWPlayerViewSource surface;
	private WithDisplaySize displaySize;
	
	public WithSWPlayerView(Context context)
	{
		super(context);
		this.context = context;
		surface = new WithSWPlayerViewSource(this, context);
		// The surface is the only child, which onLayout relies on when it takes child 0.
		addView(surface);
	}
	
	public WithSWPlayerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		surface = new WithSWPlayerViewSource(this, context, attrs);
		addView(surface);
	}
	
	public WithSWPlayerView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		surface = new WithSWPlayerViewSource(this, context, attrs);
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
        if (getChildCount() > 0) 
        {
        	View view = this.getChildAt(0);
	        // The child is laid out at the device's real display size, ignoring the bounds this
	        // layout was given.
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
		displaySize = size;
		surface.setVideoSize(size);
	}
	
	@Override
	public void start()
	{
		surface.start();
	}
	
	@Override
	public int getAudioSessionId() {
		return surface.getAudioSessionId();
	}
	
	public static class WithSWPlayerViewSource extends GLSurfaceView implements WithPlayerViewInterface
	{
		public static final String TAG = "GLPlayerView";
		private Handler stateHandler;
		private WithSWPlayer player;
		private Context context;
		private String mediaPath;
		private FileUtils fileUtils;
		private boolean startOnOpen;
		/**
		 * True once STATE_OPEN_SUCCESS and STATE_SIZE_CHANGE have gone out for the current open;
		 * openMedia clears it.
		 */
		private boolean started;
		/**
		 * Time of the previous seek, kept only to log the gap between seeks.
		 */
		long lastSeekTime;
		final WithSWPlayerView owner;

		public WithSWPlayerViewSource(final WithSWPlayerView owner, Context context) 
		{
			super(context);
			this.owner = owner;
			this.context = context;
			initView();
		}

		public WithSWPlayerViewSource(final WithSWPlayerView owner, Context context, AttributeSet attrs)
		{
			super(context, attrs);
			this.owner = owner;
			this.context = context;
			initView();
		}
	
		private void openMedia() 
		{
			// After release there is no player, so nothing is opened.
			if (player == null)
				return;
			started = false;
			// With startOnOpen the player starts itself through a UI-thread message; otherwise
			// playback waits for start.
			boolean ret = player.openVideo(mediaPath, startOnOpen);
			if (!ret) 
			{
				LocalLog.e(2, "DirectPlayer", "GLPlayerView glManager file open failed");
				if(stateHandler != null)
				{
					stateHandler.sendEmptyMessage(STATE_VIDEO_ERROR);
				}
			} 
		}
	

		private void initView()
		{
			// Nothing is opened until setMediaPath supplies a path.
			mediaPath = "";
		
			// GLSurfaceView needs the ES 2.0 client version set before setRenderer, which also
			// starts its render thread.
			setEGLContextClientVersion(2);
			player = new WithSWPlayer(context);
			setRenderer(player.getRenderer());
			getHolder().setFormat(PixelFormat.TRANSPARENT);
		
			fileUtils = new FileUtils(context);

			lastSeekTime = 0;
		}

		@Override
		public boolean canPause() {
			return false;
		}

		@Override
		public boolean canSeekBackward() {
			return false;
		}

		@Override
		public boolean canSeekForward() {
			return false;
		}
	
		public int getAudioTrackCount()
		{
			// With no player, one audio track is reported.
			return player == null ? 1 : player.getAudioTrackCount();
		}

		@Override
		public int getBufferPercentage() {
			return 0;
		}
	
		@Override
		public int getCurrentPosition() {
			// Milliseconds are narrowed to int, which holds up to about 24.8 days.
			return player == null ? 0 : (int) player.getCurrentPosition();
		}

		@Override
		public int getDuration() {
			return player == null ? 0 : (int) player.getDuration();
		}
	
		@Override
		public WithDisplaySize getVideoSize()
		{
			return player == null ? null : player.getVideoSize();
		}
	
		@Override
		public boolean isPause()
		{
			return player == null ? false : player.isPause();
		}
	
		@Override
		public boolean isPlaying() {
			return player == null ? false : player.isPlaying();
		}
	
		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) 
		{
	    	super.onLayout(changed, l, t, r, b);
	    }
	
		@Override
		public void onStateCallback(Handler stateHandler)
		{
			// The handler is kept here as well, so release can still report after the player is
			// gone.
			this.stateHandler = stateHandler;
			if(player != null)
			{
				player.onStateCallback(stateHandler);
			}
		}
	
		@Override
		public void pause() {
			if (player != null)
				player.pause();
		}
	
		@Override
		public void release()
		{
			LocalLog.test("release");
			// STATE_DESTROY_SUCCESS is sent whether or not a player existed, so a second release
			// still notifies.
			if (player == null)
			{
				if(stateHandler != null)
				{
					stateHandler.sendEmptyMessage(STATE_DESTROY_SUCCESS);
				}
			}		
			else 
			{
				player.release();
				player = null;
			
				this.destroyDrawingCache();
			
				if(stateHandler != null)
				{
					stateHandler.sendEmptyMessage(STATE_DESTROY_SUCCESS);
				}
			}
		}
	
		@Override
		public void seekTo(int ms) {
			if (player != null)
			{
				LocalLog.test1("seekTo:" + (System.currentTimeMillis() - lastSeekTime));
				lastSeekTime = System.currentTimeMillis();
				// The int ms goes to WithSWPlayer.seekto, which converts it to a fraction of the
				// duration.
				player.seekto(ms);
			}
		}
	
		public void setAudioTrack(int audioTrack)
		{
			// Negative indices are dropped here before they reach the player.
			if(audioTrack >= 0)
			{
				if(player != null)
				{
					player.setAudioTrackIndex(audioTrack);
				}
			}
		}
	
		@Override
		public void setMediaPath(String filePath, boolean playOnOpen) {
			this.mediaPath = filePath;
			// startOnOpen is stored before opening because openMedia reads it.
			startOnOpen = playOnOpen;
			openMedia();
		}
	
		public void setMediaURI(Uri uri)
		{
			// A URI opens without autoplay; FileUtils first resolves it to a file path.
			setMediaPath(fileUtils.getRealPathFromURI(uri), false);
	    }

		public void setSpeed(float speed)
		{
			if(player != null)
			{
				player.setSpeed(speed);
			}
		}
	
		@Override
		public void setVideoReverse(int reverse)
		{
			if(player != null)
			{
				player.setVideoReverse(reverse);
			}
		}
	
		@Override
		public void setVideoSize(WithDisplaySize size)
		{
			if(player != null)
			{
				// Passes the display size to the renderer, then asks the view to redraw.
				player.setDisplaySize(size);
			
				invalidate();
				refreshDrawableState();
			}
		}
	
		@Override
		public void start()
		{
			// WithSWPlayer.start also sends the start messages on its own first start, under a separate
			// flag; that start counts as this file's, so they are not sent twice.
			if(player != null && !player.isPlaying())
			{
				// Example: on the first start after the first open, playerNotified is false and
				// player.start sets startNotified, so started becomes true and nothing is sent
				// here. After a later open, startNotified is still true and started stays false,
				// so this method sends both messages itself.
				boolean playerNotified = player.startNotified;
				player.start();
				started |= !playerNotified && player.startNotified;
			
				if(stateHandler != null && !started)
				{
					stateHandler.sendEmptyMessage(STATE_OPEN_SUCCESS);
					stateHandler.sendEmptyMessage(STATE_SIZE_CHANGE);
					started = true;
				}
			}
		}

		@Override
		public int getAudioSessionId() {
			return 0;
		}
	}
}
