/*
 * A SurfaceView that owns one MediaPlayer and plays video into its own surface. openVideo runs
 * from both setVideoUri and surfaceCreated and returns early until a URI and a surface holder both
 * exist, so whichever comes second opens the player. surfaceDestroyed releases the player and
 * clears prepared. The package's listener classes read and write its package-private fields and
 * report progress as STATE_ messages on stateHandler. start and seekTo reach the player only once
 * prepared; before that they set startPending or pendingSeekPosition.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.hw;

import android.content.Context;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

 class HWPlayerSurface extends SurfaceView implements SurfaceHolder.Callback,WithPlayerViewInterface  {
	SurfaceHolder surfaceHolder = null;
	/**
	 * Filled in by VideoSizeListener; 0x0 until the player reports a size.
	 */
	int videoWidth, videoHeight;
	Handler stateHandler;
	MediaPlayer mediaPlayer = null;
	int pendingSeekPosition;
	/**
	 * Shared with the listener classes; BufferingListener uses buffering and prepared together to
	 * decide when an async open is reported as done.
	 */
	boolean prepared, asyncPrepare, startPending, buffering, paused;
	private int bufferPercent, trackIndex;
	private int surfaceWidth, surfaceHeight;
	private Uri videoUri;
	private WithHWRenderInterface renderer;
	private boolean videoOpened;
	final WithHWPlayerView playerView;
	private Context context;
	/**
	 * Each listener keeps this surface and works through its fields, so one set serves every
	 * player that openVideo creates.
	 */
	MediaPlayer.OnInfoListener infoListener = new InfoListener(this);
	MediaPlayer.OnVideoSizeChangedListener  videoSizeListener = new VideoSizeListener(this);
	MediaPlayer.OnCompletionListener completionListener = new CompletionListener(this);
	MediaPlayer.OnBufferingUpdateListener bufferingListener =  new BufferingListener(this);
	MediaPlayer.OnErrorListener  errorListener = new ErrorListener(this);
	MediaPlayer.OnPreparedListener preparedListener = new HWPlayerPreparedListener(this);
	public HWPlayerSurface(WithHWPlayerView view , Context context) {
		super(context);
		playerView = view;
		this.context = context;
		initSurface();
	}

	public HWPlayerSurface(WithHWPlayerView view , Context context, AttributeSet attrs) {
		this(view,context, attrs, 0);
		this.context = context;
		initSurface();
	}

	public HWPlayerSurface(WithHWPlayerView view , Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		playerView = view;
		this.context = context;
		initSurface();
	}
	private void initSurface() {
		pendingSeekPosition = 0;
		videoWidth = videoHeight = 0;
		prepared = videoOpened =false;
		surfaceHolder =  this.getHolder();
		surfaceHolder.addCallback(this);
		// The push-buffer type lets the MediaPlayer post decoded frames to the surface on older
		// Android versions; later versions set it automatically and ignore this call.
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS );
	}

	/**
	 * Replaces any existing player with a new one on the current URI and holder. Any exception
	 * during setup is reported as STATE_VIDEO_ERROR and leaves videoOpened false.
	 */
	void openVideo() {
		LocalLog.d(3,WithHWPlayerView.logTag,"openVideo");
		if(videoUri == null || surfaceHolder == null)
			return;
		// Only one player may hold the display, so the old one is reset and released before the
		// next is made.
		if(mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		try {
		  mediaPlayer =  new MediaPlayer();
		  // Listeners go on before setDataSource and prepare, so no prepared, error or buffering
		  // event for this player is missed.
		  mediaPlayer.setOnPreparedListener(preparedListener);
		  prepared = false;
		  trackIndex = -1;
		  mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
		  mediaPlayer.setOnCompletionListener(completionListener);
		  mediaPlayer.setOnInfoListener(infoListener);
		  mediaPlayer.setOnErrorListener(errorListener);
		  mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
		  bufferPercent = 0;
		  mediaPlayer.setDataSource(context,videoUri);
		  surfaceHolder.isCreating();
		  mediaPlayer.setDisplay(surfaceHolder);
		  mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		  mediaPlayer.setScreenOnWhilePlaying(true);
		  // prepare blocks the calling thread until the media is ready; prepareAsync returns at
		  // once and the prepared listener fires later.
		  if (asyncPrepare)
			  mediaPlayer.prepareAsync();
		  else
			  mediaPlayer.prepare();
		  videoOpened = true;
		} catch(NullPointerException  e){
			if(stateHandler != null ){
				stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_VIDEO_ERROR);
			}
			e.printStackTrace();
		}catch(IllegalStateException e){
			if(stateHandler != null ){
				stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_VIDEO_ERROR);
			}
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			if(stateHandler != null ){
				stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_VIDEO_ERROR);
			}
			e.printStackTrace();
		} catch(Exception e){
			if(stateHandler != null ){
				stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_VIDEO_ERROR);
			}
			e.printStackTrace();
		}
	}


	/**
	 * Stores the URI and tries to open it now; if the surface is not created yet, openVideo
	 * returns early and surfaceCreated opens it.
	 */
	public void setVideoUri(Uri uri) {
		this.videoUri = uri;
		videoOpened = false;
		openVideo();
		requestLayout();
		invalidate();
	}

	public void setRenderer(WithHWRenderInterface renderer) {
		this.renderer = renderer;
	}
	@Override
	public boolean canPause() {
		return true;
	}
	@Override
	public boolean canSeekBackward() {
		return true;
	}
	@Override
	public boolean canSeekForward() {
		return true;
	}
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The renderer draws on the canvas after the children, so its output sits above them.
		if( renderer  != null ) {
			renderer.draw(canvas);
		}
	}
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		LocalLog.test("draw");

	}
	@Override
	public int getAudioSessionId() {
		return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
	}
	@Override
	public int getBufferPercentage() {
		return 0;
	}
	@Override
	public int getCurrentPosition() {

		return mediaPlayer !=null ? mediaPlayer.getCurrentPosition():0;
	}
	@Override
	public int getDuration() {

		int result = 0;
		if( mediaPlayer != null){
			// With async preparation the player may not be prepared yet, so the duration is read
			// only while it plays and 0 is returned otherwise.
			if(!asyncPrepare)
				result = mediaPlayer.getDuration();
			else{
				if(mediaPlayer.isPlaying())
					result = mediaPlayer.getDuration();
			}
		}
		return result;
	}
	@Override
	public WithDisplaySize getVideoSize() {

		// Returns a fresh object each time, so changing it does not change the stored size.
		return new WithDisplaySize(videoWidth,videoHeight);
	}
	@Override
	public boolean isPause() {
		return paused ;
	}
	@Override
	public boolean isPlaying() {

		return mediaPlayer !=null ? mediaPlayer.isPlaying() : false;
	}
	@Override
	public void onStateCallback(Handler handler) {
		stateHandler = handler;

	}
	@Override
	public void pause() {
		if(mediaPlayer != null ){
			// paused records a pause made here, unlike isPlaying, which is also false after
			// playback ends; nothing happens before preparation or when not playing.
			if( prepared && mediaPlayer.isPlaying()){
				mediaPlayer.pause();
				paused = true;
			}

		}
	}
	@Override
	public void release() {
		// Listeners are detached first, so no further event from this player reaches the surface's
		// state handler.
		if(mediaPlayer != null){
			mediaPlayer.stop();
			mediaPlayer.setOnVideoSizeChangedListener(null);
			mediaPlayer.setOnCompletionListener(null);
			mediaPlayer.setOnInfoListener(null);
			mediaPlayer.setOnErrorListener(null);
			mediaPlayer.setOnBufferingUpdateListener(null);
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// STATE_DESTROY_SUCCESS goes out even when no player existed.
		if( stateHandler != null ){
			stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_DESTROY_SUCCESS);
		}
	}
	@Override
	public void seekTo(int pos) {
		if( mediaPlayer != null && prepared){
			mediaPlayer.seekTo(pos);
		}
		// Before preparation the position is only stored in pendingSeekPosition; once prepared it
		// goes straight to the player.
		if(!prepared) {
			pendingSeekPosition = pos;
		}
	}

	@Override
	public void setMediaPath(String path, boolean asyncPrepare) {
		// asyncPrepare must be set before setVideoUri, because openVideo reads it to choose
		// between prepare and prepareAsync.
		this.asyncPrepare = asyncPrepare;
		setVideoUri(Uri.parse(path));
	}
	@Override
	public void setVideoReverse(int reverseType) {
	}
	@Override
	public void setVideoSize(WithDisplaySize size) {
		// setFixedSize sets the surface buffer's pixel size, which can differ from the view's
		// laid-out size and is scaled to fit it.
		if(surfaceHolder != null )
			surfaceHolder.setFixedSize(size.Width, size.Height);
	}

	@Override
	public void start() {

		if( mediaPlayer != null && prepared){
			mediaPlayer.start();

			paused = false;
			LocalLog.d(3,WithHWPlayerView.logTag,"start");
		}else{
			LocalLog.d(3,WithHWPlayerView.logTag,"start mIsPrepared "+prepared);
			// Before preparation only startPending is set; paused is cleared only when the player
			// actually starts.
			if( !prepared){
				startPending = true;
			}

		}
		if( mediaPlayer != null )
			mediaPlayer.setOnBufferingUpdateListener(bufferingListener);

	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		// Only recorded; a size change neither reopens nor resizes the player.
		surfaceWidth = width;
		surfaceHeight = height;

		LocalLog.d(3,WithHWPlayerView.logTag,"surfaceChanged width:"+width+", height:"+height);
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		LocalLog.d(3,WithHWPlayerView.logTag,"surfaceCreated");
		// After surfaceDestroyed has released the player, a new surface reopens the stored URI
		// through a new player.
		openVideo();
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Nulling the holder stops openVideo until a new surface arrives. The player goes too,
		// since its display target is gone, and prepared turns false so start and seekTo become
		// pending.
		surfaceHolder = null;
		if( mediaPlayer != null ){
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		prepared = false;
		if( stateHandler != null ){
			stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_DESTROY_SUCCESS);
		}
		LocalLog.d(3,WithHWPlayerView.logTag,"surfaceDestroyed");
	}
}
