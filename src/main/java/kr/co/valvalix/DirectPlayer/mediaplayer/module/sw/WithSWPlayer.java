/*
 * Drives one software-decoded movie: it owns the native engine wrapper, an audio player and a GL
 * renderer, and hooks RenderCallback into the renderer. openVideo must succeed before start; with
 * playOnOpen it posts a message that PlayerMessageCallback turns into a start on the UI thread.
 * seekOffset plus the audio player's position is the playback clock, read here and by
 * RenderCallback to pace video. Opening while a movie is open releases the engine and audio player
 * and rebuilds them through initPlayer.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.sw;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import kr.co.valvalix.DirectPlayer.common.data.WithSize;
import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.sw.audio.AudioPlayer;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.sw.gl.WithSWPlayerRenderer;

@SuppressWarnings("deprecation")
public class WithSWPlayer 
{	
	/**
	 * Example: a position of 15000 gives arg1 = 15000 / 30000 * 100 = 50.
	 */
	private static final int PROGRESS_MAX = 30000;

	FFMpegManager ffmpeg;
	AudioPlayer audioPlayer;

	boolean prepared;
	boolean paused;
	
	private boolean opened;
	private boolean startOnOpen;
	boolean startNotified;

	private float speed;
	private Handler messageHandler;

	private WithSWPlayerRenderer renderer;
	Context context;
	
	WithSize videoSize;
	Handler stateHandler;
	
	/**
	 * Milliseconds added to the audio position to give movie time; seekto sets it, and
	 * RenderCallback resets it from the first frame after a seek.
	 */
	long seekOffset;
	/**
	 * Set by RenderCallback on a -2 result; while it is set, frame skipping is held off until the
	 * next timed frame clears it.
	 */
	boolean resyncPending;
	
	long renderTimeTotal;
	
	private boolean unusedFlag;
	
	public WithSWPlayer(Context context)
	{
		this.context = context;
		// Field initializers, renderCallback among them, have already run at this point, so
		// initPlayer hands a non-null callback to the renderer.
		initPlayer();
		messageHandler = new Handler(messageCallback);
	}
	
	private void initPlayer()
	{
		prepared = false;
		paused = true;

		ffmpeg = new FFMpegManager();
		audioPlayer = new AudioPlayer();
		audioPlayer.setFFMpegManager(ffmpeg);
		
		// The renderer is kept across a reopen; only its engine wrapper and draw hook are
		// replaced.
		if(renderer == null)
		{
			renderer = new WithSWPlayerRenderer(context);
		}
		
		renderer.setFFMpegManager(ffmpeg);
		renderer.setRenderInterface(renderCallback);

		ffmpeg.initDirectPlayer();
	}
	
	private void updateProgress(int position)
	{
		if(stateHandler != null)
		{
			Message msg = stateHandler.obtainMessage(WithPlayerViewInterface.STATE_VIDEO_BUFFERING);
			msg.arg1 = (int) ((float) position / (float) PROGRESS_MAX * 100.0f);
			stateHandler.sendMessage(msg);
		}
	}

	public int getAudioTrackCount() {
		
		return ffmpeg.getAudioTrackCount();
	}
	
	/* compute current position, pausing once the end of the movie is reached */
	public long getCurrentPosition() {
		long currentPosition;
		if (audioPlayer == null)
		{
			currentPosition = 0;
		}
		else
		{
			// Example: an offset of 60000 and an audio position of 1500 give 61500; at or past the
			// duration this pauses and returns the duration.
			currentPosition = seekOffset + audioPlayer.getCurrentPosition();
			if (ffmpeg.getDuration() <= currentPosition)
			{
				pause();
				currentPosition = ffmpeg.getDuration();
			}
		}
		return currentPosition;
	}

	/* return movie duration */
	public long getDuration() {
		return ffmpeg.getDuration();
	}
	
	public WithSWPlayerRenderer getRenderer()
	{
		return renderer;
	}
	
	public WithDisplaySize getVideoSize()
	{
		return new WithDisplaySize(ffmpeg.getMovieWidth(), ffmpeg.getMovieHeight());
	}
	
	public boolean isPause()
	{
		return paused;
	}
	
	public boolean isPlaying()
	{
		return !paused;
	}
	
	public void onStateCallback(Handler handler)
	{
		stateHandler = handler;
	}
	
	public boolean openVideo(String filePath, boolean playOnOpen)
	{
		if(opened)
		{
			release();
			initPlayer();
		}
		
		// A non-positive native result leaves the player unopened and sends nothing.
		boolean success = ffmpeg.openMovie(filePath) > 0;
		if(success)
		{
			videoSize = new WithSize(ffmpeg.getMovieWidth(), ffmpeg.getMovieHeight());
			renderer.setVideoSize(videoSize);
			renderer.postInitTexture();

			opened = true;
			startOnOpen = playOnOpen;
			// PlayerMessageCallback starts playback on the UI thread.
			if(startOnOpen)
				messageHandler.sendEmptyMessage(0);
		}
		return success;
	}

	public void pause() {
		paused = true;
		if (audioPlayer != null)
			audioPlayer.pause();
	}
	
	public void release() {
		paused = false;
		prepared = false;
		opened = false;
		
		if (audioPlayer != null)
		{
			audioPlayer.release();
			audioPlayer = null;
		}
		if (ffmpeg != null)
		{
			ffmpeg.quit();
			ffmpeg = null;
		}
	}

	/* seek to msec position */
	public void seekto(long msec) {
		// Example: 30000 ms of a 120000 ms movie gives 0.25.
		double seek = (double) msec / getDuration();
		ffmpeg.seekto(seek, 1);
		
		audioPlayer.trackFlush();
		seekOffset = msec;
	}

	public void setAudioTrackIndex(int audioTrack) {
		if(audioTrack >= 0)
		{
			ffmpeg.setAudioTrack(audioTrack);
		}
	}
	
	public void setDisplaySize(WithDisplaySize size)
	{
		renderer.setDisplaySize(size);
	}
	
	public void setSpeed(float speed)
	{
		// Ignored before the first start and after stop.
		if(prepared)
		{
			this.speed = speed;
			ffmpeg.setSpeed(this.speed);
			audioPlayer.setSpeed(this.speed);
		}
	}
	
	public void setVideoReverse(int reverse) 
	{
		if(renderer != null)
		{
			renderer.setVideoReverse(reverse);
		}
	}

	public void start()
	{
		// Once prepared, start only resumes from pause; otherwise it starts the engine and resets
		// the clock to zero.
		if(prepared)
		{
			if(paused)
			{
				paused = false;
	            audioPlayer.start();
			}
		}
		else
		{
			seekOffset = 0;
			
			paused = false;
			prepared = true;

			ffmpeg.startMovie();
			
			audioPlayer.start();
			
			// startNotified is never cleared by release, so the start messages go out once per
			// player object.
			if(stateHandler != null && !startNotified)
			{
				stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_OPEN_SUCCESS);
				stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_SIZE_CHANGE);
				startNotified = true;
			}
		}
	}
	
	public void stop()
	{
		if(prepared)
		{	
			// The engine stays open; the next start takes the first-start path, which calls
			// startMovie again.
			paused = true;
			prepared = false;
			
			audioPlayer.stop();
		}
	}
	
	private WithSWRenderInterface renderCallback = new RenderCallback(this);
	
	Runnable startTask = new StartRunnable(this);
	private Handler.Callback messageCallback = new PlayerMessageCallback(this);
	
	int frameCount = 0;
}
