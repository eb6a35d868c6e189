/*
 * Popup-mode playback overlay: it inflates its layout into itself, looks up the buttons, seek bar,
 * subtitle view and center indicator, and sends their touches and clicks to helper listener
 * objects built around this instance. The player pushes state in through setDuration, setPosition
 * and the subtitle setters, and the user acts through seekRelative, setSpeaker, adjustBrightness
 * and the lock toggles. Each of these ends in a short center message that setVisibilityDelay hides
 * again. Delayed visibility changes share timerMap, which keeps one Timer per view id, so a newer
 * request replaces a pending one. The locked flag blocks seeking, volume, brightness and immediate
 * bar changes, and seekRelative needs setPlayerViewInterface to have been called first.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Timer;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.data.SubtitleItem;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.utils.Convertor;
import kr.co.valvalix.DirectPlayer.utils.DeviceManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class PopupPlayerController extends RelativeLayout implements PlayerControllerInterface
{
	/**
	 * View ids from the inflated layout, used with findViewById and as timerMap keys.
	 */
	public static final int RELATIVELAYOUT_TOB_BOTTOM		= R.id.RelativeLayoutTopBottom;
	public static final int RELATIVELAYOUT_CENTER			= R.id.RelativeLayoutCenter;
	public static final int VIEW_SUBTITLE					= R.id.SurfaceViewSubTiTle;
	public static final int BUTTON_SCALE					= R.id.ButtonScale;
	public static final int BUTTON_POPUP					= R.id.ButtonPopup;
	public static final int BUTTON_SETTING					= R.id.ButtonSetting;
	
	public static final int TEXTVIEW_FILE_NAME				= R.id.TextViewMediaInfo;
	public static final int TEXTVIEW_TIME_POSITION			= R.id.TextViewTimeDevision;
	public static final int SEEKBAR_TIME_PROGRESS			= R.id.SeekBarTime;
	public static final int TEXTVIEW_TIME_DURATION			= R.id.TextViewTimeOrder;
	public static final int BUTTON_PREVIOUS_FILE			= R.id.ButtonPreviousFile;
	public static final int BUTTON_PAST						= R.id.ButtonPast;
	public static final int BUTTON_START_PAUSE				= R.id.ButtonStartPause;
	public static final int BUTTON_FAST						= R.id.ButtonFast;
	public static final int BUTTON_NEXT_FILE				= R.id.ButtonNextFile;
	public static final int BUTTON_THUMBNAIL				= R.id.ButtonThumbnail;
	public static final int BUTTON_DISPLAY_LOCK				= R.id.ButtonDisplayLock;

	public static final int BUTTON_SPEED_05					= R.id.textView_mediaplayercontroller_speed_05;
	public static final int BUTTON_SPEED_10					= R.id.textView_mediaplayercontroller_speed_10;
	public static final int BUTTON_SPEED_15					= R.id.textView_mediaplayercontroller_speed_15;
	public static final int BUTTON_SPEED_20					= R.id.textView_mediaplayercontroller_speed_20;
	
	private RelativeLayout rootLayout;
	private RelativeLayout topBottomLayout;
	private MediaPlayerButton btnOverlay;
	private MediaPlayerButton btnSetting;
	private MediaPlayerButton btnThumbnail;
	private MediaPlayerButton btnPreviousFile;
	private MediaPlayerButton btnPast;
	private MediaPlayerButton btnFast;
	private MediaPlayerButton btnStartPause;
	private MediaPlayerButton btnNextFile;
	private MediaPlayerButton btnDisplayLock;
	
	private MediaPlayerButton btnScale;
	private Button btnPopup;
	private Button btnExtra;
	
	private TextView fileNameText;
	private TextView durationText;
	private TextView positionText;
	private MediaSubtitleView subtitleView;
	private SeekBar timeSeekBar;
	private ImageView centerIcon;
	private TextView centerText;
	private RelativeLayout centerLayout;
	WithPlayerViewInterface playerView;
	
	/**
	 * While true, setPosition and setPositionSeekBar leave the seek bar and position text
	 * unchanged.
	 */
	boolean seekTracking;
	boolean swipeVolumeActive;
	boolean swipeSeekActive;
	boolean swipeBrightnessActive;
	float touchStartX;
	float touchStartY;
	/**
	 * Brightness on the 0–255 system scale; it keeps -1 if the system setting can't be read, so
	 * the first step up from there gives 24.5.
	 */
	private int brightness = -1;
	int seekAmount;
	/**
	 * Base position in milliseconds to which seekRelative adds its offset in seconds.
	 */
	int seekStartPosition = 0;
	int lastSeekOffset;
	boolean showPressed;
	private boolean locked;
	private boolean rotationLock;
	private SubtitleItem currentSubtitle;
	TextView speedText;
	LinearLayout speedLayout;
	private GestureDetector gestureDetector;
	private PreferenceUtils preferenceUtils;
	/**
	 * Maps a view id to the Timer holding that view's pending visibility change.
	 */
	private HashMap timerMap;
	PlayerControllerInterface.OnTouchListenerW touchListenerW;
	PlayerControllerInterface.OnClickListenerW clickListenerW;
	Context context;
	/**
	 * Field initializers run before the constructor body, so these helpers already exist when
	 * bindViews attaches them.
	 */
	private View.OnTouchListener touchListener = new PopupControllerTouchListener(this);
	private View.OnClickListener clickListener =  new PopupControllerClickListener(this);
	public Handler setVisbleHandler = new PopupControllerHandler(this);
	private GestureDetector.OnGestureListener gestureListener = new PopupControllerGestureListener(this);
	
	public PopupPlayerController(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView();
	}
	

	
	public PopupPlayerController(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public PopupPlayerController(Context context) {
		super(context);
		this.context = context;
		initView();
	}

    /**
     * Inflating with a null parent drops the root's layout params, so explicit fill-parent params
     * are passed to addView.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = (RelativeLayout) inflater.inflate(R.layout.withplayer_controller_popup, null);
        
        addView(rootLayout,  new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        bindViews();
    }

    /**
     * Binds widgets and listeners, then sets initial state; timerMap is created before the final
     * setControllerVisibility call, which can reach setVisibilityDelay and use it.
     */
    private void bindViews()
    {
        this.btnOverlay = (MediaPlayerButton) findViewById(R.id.ButtonOverlay);
        this.btnSetting = (MediaPlayerButton) findViewById(PopupPlayerController.BUTTON_SETTING);
        this.btnThumbnail = (MediaPlayerButton) findViewById(PopupPlayerController.BUTTON_THUMBNAIL);
        this.btnPreviousFile = (MediaPlayerButton) findViewById(PopupPlayerController.BUTTON_PREVIOUS_FILE);
        this.btnPast = (MediaPlayerButton) findViewById(PopupPlayerController.BUTTON_PAST);
        this.btnFast = (MediaPlayerButton) findViewById(PopupPlayerController.BUTTON_FAST);
        this.btnStartPause = (MediaPlayerButton) findViewById(PopupPlayerController.BUTTON_START_PAUSE);
        this.btnNextFile = (MediaPlayerButton) findViewById(PopupPlayerController.BUTTON_NEXT_FILE);
        this.btnDisplayLock = (MediaPlayerButton) findViewById(PopupPlayerController.BUTTON_DISPLAY_LOCK);
        this.btnScale = (MediaPlayerButton) findViewById(PopupPlayerController.BUTTON_SCALE);
        this.btnPopup = (Button) findViewById(PopupPlayerController.BUTTON_POPUP);
        fileNameText = (TextView)findViewById(PopupPlayerController.TEXTVIEW_FILE_NAME);
        durationText = (TextView)findViewById(PopupPlayerController.TEXTVIEW_TIME_DURATION);
        positionText = (TextView)findViewById(PopupPlayerController.TEXTVIEW_TIME_POSITION);
        subtitleView = (MediaSubtitleView)findViewById(PopupPlayerController.VIEW_SUBTITLE);
        timeSeekBar =  (SeekBar)findViewById(PopupPlayerController.SEEKBAR_TIME_PROGRESS);
        centerIcon = (ImageView)findViewById(R.id.ImageViewCenter);
        centerText = (TextView)findViewById(R.id.TextViewCenter);
        
        centerLayout = (RelativeLayout)findViewById(PopupPlayerController.RELATIVELAYOUT_CENTER);
        topBottomLayout = (RelativeLayout)findViewById(PopupPlayerController.RELATIVELAYOUT_TOB_BOTTOM);
        // The control bars start hidden and the center indicator takes no space until a message is
        // shown.
        topBottomLayout.setVisibility(View.INVISIBLE);
        centerLayout.setVisibility(View.GONE);
        btnExtra = (Button)findViewById(R.id.btnExtra);
        
        speedText = (TextView)findViewById(R.id.textView_mediaplayercontroller_speed);
        speedLayout = (LinearLayout)findViewById(R.id.LinearLayoutSub);

        speedText.setOnClickListener(clickListener);
        
        findViewById(PopupPlayerController.BUTTON_SPEED_05).setOnClickListener(clickListener);
        findViewById(PopupPlayerController.BUTTON_SPEED_10).setOnClickListener(clickListener);
        findViewById(PopupPlayerController.BUTTON_SPEED_15).setOnClickListener(clickListener);
        findViewById(PopupPlayerController.BUTTON_SPEED_20).setOnClickListener(clickListener);
        btnOverlay.setOnTouchListener(touchListener);
        btnSetting.setOnTouchListener(touchListener);
        btnThumbnail.setOnTouchListener(touchListener);
        btnPreviousFile.setOnTouchListener(touchListener);
        btnPast.setOnTouchListener(touchListener);
        btnFast.setOnTouchListener(touchListener);
        btnStartPause.setOnTouchListener(touchListener);
        timeSeekBar.setOnTouchListener(touchListener);
        btnNextFile.setOnTouchListener(touchListener);
        btnDisplayLock.setOnTouchListener(touchListener);
        subtitleView.setOnTouchListener(touchListener);


        btnExtra.setOnTouchListener(touchListener);
        findViewById(R.id.view_close_controller).setOnTouchListener(touchListener);
        
        try 
        {
			// rotationLock becomes true when the system auto-rotate setting reads 0 (off). A
			// missing setting counts as 1 (false).
			if(Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1) == 0)
				this.rotationLock = true;
			else
				this.rotationLock = false;
		} catch (Exception e) 
		{
			e.printStackTrace();
		}
        
        this.locked = false;
        timerMap = new HashMap();
        this.preferenceUtils = new PreferenceUtils(context);
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        
        try
        {
        	// Seeds the brightness steps from the system value; on SettingNotFoundException the
        	// field keeps -1.
        	this.brightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } 
        catch (Settings.SettingNotFoundException e)
        {
        	e.printStackTrace();
        }
		this.setControllerVisibility(View.INVISIBLE, 6000);
    }
    
	/**
	 * Only logs, then defers to the framework behavior.
	 */
	@Override
	public void destroyDrawingCache() {
		LocalLog.test("destroyDrawingCache");
		super.destroyDrawingCache();
	}



	@Override
	protected void detachAllViewsFromParent() {
		LocalLog.test("detachAllViewsFromParent");
		super.detachAllViewsFromParent();
	}



    public MediaSubtitleView getSubtitleView() {
        return subtitleView;
    }
    
    public boolean isDisplayRotationLock() 
    {
    	return rotationLock;
    }

    public boolean isLock() {
        return locked;
    }

	@Override
	protected void onDetachedFromWindow() {
		LocalLog.test("onDetachedFromWindow");
		super.onDetachedFromWindow();
	}



	/**
	 * Shows an icon and text in the center and hides them after 1500 ms; calling it again cancels
	 * the earlier hide timer and starts a new one.
	 */
	public void setCenterView(int icon, String text)
	{
		centerLayout.setVisibility(View.VISIBLE);
		centerIcon.setBackgroundResource(icon);
		centerText.setText(text);
		
		this.setVisibilityDelay(centerLayout.getId(), View.INVISIBLE, 1500);
	}
	
	/**
	 * Does nothing if the bars already have the requested visibility; a nonzero delay is scheduled
	 * through setVisibilityDelay, and a zero delay applies at once unless the controller is
	 * locked.
	 */
	public void setControllerVisibility(int visibility, int delay) 
	{
		if(this.topBottomLayout.getVisibility() != visibility)
		{
            if(delay != 0)
            {
                this.setVisibilityDelay(PopupPlayerController.RELATIVELAYOUT_TOB_BOTTOM, visibility, delay);
            }
            else
            {
                if (!isLock())
                	topBottomLayout.setVisibility(visibility);
            }
		}
	}

	/**
	 * The text and maximum are rewritten only when the duration differs from the seek bar's
	 * current maximum, so repeated calls with the same value change nothing.
	 */
	public void setDuration(int duration) {
		if(this.timeSeekBar.getMax() != duration) {
            String timeString = Convertor.getTimeString(duration, false);
            this.durationText.setText(timeString);
            this.timeSeekBar.setMax(duration);
        }
	}
	
	/**
	 * Skipped while seekTracking is set, so player updates don't move the bar under the user's
	 * finger.
	 */
	public void setPosition(int newPosition) {
        if(!this.seekTracking)
        {
            String timeString = Convertor.getTimeString(newPosition, false);
            this.positionText.setText(timeString);
            this.timeSeekBar.setProgress(newPosition);
        }
	}

	public void setPositionSeekBar(int newPosition) {
        if(!this.seekTracking)
            this.timeSeekBar.setProgress(newPosition);
	}

	@Override
	public void setPositionText(int newPosition) {
        String timeString = Convertor.getTimeString(newPosition, false);
        this.positionText.setText(timeString);
	}

	/**
	 * Changes the music-stream volume by one step of about a tenth of the maximum and shows the
	 * resulting level; locked mode ignores it. With a maximum of 25 the step is 2.0, and a current
	 * volume of 7 gives a step position of 3.5, so up requests round(4.5 * 2) = 9.
	 */
	public void setSpeaker(boolean up)
	{
		if(!isLock())
		{
			AudioManager manager = (AudioManager)context.getSystemService(Activity.AUDIO_SERVICE);
			int maximumVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
			
			// Integer division happens before the float conversion, with a step of at least 1. For
			// example, a max of 15 gives a step of 1.0.
			float interval = Math.max(1, maximumVolume / 10);
			float volumeStep = currentVolume / interval;
			
	        if(up)
	            manager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round((volumeStep + 1) * interval), 0);
	        else
	            manager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round((volumeStep - 1) * interval), 0);
	        
	        // The volume is read back so the display shows the level the stream actually holds.
	        // For 9 of 25: 9 / 25 * 10 = 3.6, shown as "30 %"; the mute icon appears only at
	        // volume 0.
	        currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
	        float percent = currentVolume / (float)maximumVolume * 10;
	        
	        if(percent == 0)
	        	setCenterView(R.drawable.speaker_mute, (((int)percent)*10)+" %");
	        else
	        	setCenterView(R.drawable.speaker_low, (((int)percent)*10)+" %");
	        
		}
	}

	@Override
	public void setSubtitle(int startTime, SubtitleItem item) {
		// The view is updated only when the item differs from the current subtitle, so repeated
		// ticks with the same cue don't redraw. item must be non-null.
		if(currentSubtitle != item)
		{
			currentSubtitle = item;
            subtitleView.setSubtitleText(startTime, Html.fromHtml(item.getContent()));
		}
	}

	@Override
	public void setSubtitle(String subTitle)
	{
		// Plain-text subtitles are shown with a start time of 0.
		subtitleView.setSubtitleText(0, subTitle);
	}

	public void setTitle(String title) {
 		this.fileNameText.setText(title);
	}
	
	/**
	 * Applies a visibility change to the view with the given id after time milliseconds, or
	 * ignores the call if the id is not found or time is negative. With time 0 a handler message
	 * carrying the visibility and the view is sent right away, and execution then continues on to
	 * schedule a zero-delay task as well.
	 */
	@Override
	public void setVisibilityDelay(int id, int visibility, int time) 
	{
		View view = findViewById(id);
		if(view == null || time < 0) 
    		return;
		
		if(time == 0) 
		{
            Message m = setVisbleHandler.obtainMessage(visibility,view);
            setVisbleHandler.sendMessage(m);
		}
		
		PopupControllerVisibilityTask task = new PopupControllerVisibilityTask(this, visibility, view);

		// Any pending timer for the same id is cancelled and dropped, so only the latest request
		// for a view takes effect.
		Timer timer = (Timer)timerMap.get(id);
	
		if(timer != null) 
		{
	        timer.cancel();
	        timer.purge();
	        timerMap.remove(id);
	    }
		
		timer = new Timer();

		timer.schedule(task, time);
		timerMap.put(id, timer);
	}
	
	/**
	 * Flips the rotation lock. Locking pins portrait when the display is at ROTATION_0 and
	 * landscape for any other rotation; unlocking hands orientation back to the sensor. The flag
	 * flips before the Activity cast, and any exception is swallowed, so the flag stays flipped
	 * even if the orientation call fails.
	 */
	public void toggleDisplayLock()
	{
		try
		{
			rotationLock = !rotationLock;
			
			if(rotationLock)
			{
				this.btnDisplayLock.setBackgroundResource(R.drawable.media_display_lock);
				if(DeviceManager.getDisplayOrientation(context) == Surface.ROTATION_0)
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				else
					((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			else
			{
				this.btnDisplayLock.setBackgroundResource(R.drawable.media_display_rotate);
				((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			}
		}
		catch(Exception e)
		{
			
		}
	}

	/**
	 * Flips the touch lock, shows the matching lock icon with empty text for 2000 ms, and passes
	 * the state on to the subtitle view.
	 */
	public void toggleLock() {
        locked = !locked;
		centerLayout.setVisibility(View.VISIBLE);
		if(locked) 
		{
			centerIcon.setBackgroundResource(R.drawable.media_lock_on);
			centerText.setText("");
		}
		else 
		{
			centerIcon.setBackgroundResource(R.drawable.media_lock_off);
			centerText.setText("");
		}
		this.setVisibilityDelay(centerLayout.getId(), View.INVISIBLE, 2000);
        subtitleView.setLock(locked);
	}

	public void setOnTouchListenerW(PlayerControllerInterface.OnTouchListenerW listener) {
		touchListenerW = listener;
	}
	
	public void setOnClickListenerW(PlayerControllerInterface.OnClickListenerW listener) {
		clickListenerW = listener;
	}

	public void setPlayerViewInterface(WithPlayerViewInterface playerView) {
		this.playerView = playerView;
	}

	
	/**
	 * time is in seconds relative to seekStartPosition. With a start of 60000 ms, -10 seeks to
	 * 50000, but -70 gives -10000, which is not above 0, so no seek happens and the center text is
	 * still shown.
	 */
	void seekRelative(int time) {
		if(isLock()) 
   		 return;
	   	
	    int moveTime = (Integer)this.preferenceUtils.getPreference(PreferenceUtils.PREFERENCE_MEDIA_MOVE_TIME_INT);
	    
		// time is in seconds, the start position in milliseconds
		if(seekStartPosition + (time*1000) > 0)
		{
    		playerView.seekTo(seekStartPosition + (time*1000));
    	}
	    
	    String text = null;
	
		// The text shows the player's current position, then on a second line the offset in
		// brackets, with a leading minus for backward seeks.
		if(time >= 0)
		{
			text = Convertor.getTimeString(playerView.getCurrentPosition(),true) + "\n[ " + Convertor.getTimeString((time*1000),true) + " ]";
		} 
		else
		{
			text = Convertor.getTimeString(playerView.getCurrentPosition(),true) + "\n[ -" + Convertor.getTimeString(Math.abs(time)*1000,true)+" ]";
		}
		setCenterView(0, text);
	}

    /**
     * Moves window brightness by 25.5 on the 0–255 scale, capped at 255 going up. Going down,
     * anything below 25 is set to 25.5, so the screen never goes fully dark. Only this Activity's
     * window changes, not the system setting.
     */
    void adjustBrightness(boolean up) 
    {
		if(isLock()) 
       	 return;
		
        Window window = ((Activity)context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        
        float newBrightness;
        if(up) {
        	newBrightness = brightness + 25.5f;
        	if(newBrightness > 255) 
        		newBrightness = 255;
        } else {
        	newBrightness = brightness - 25.5f;
        	if(newBrightness < 25)
        		newBrightness = 25.5f;
        }

        // The expression reduces to newBrightness / 255, giving the 0–1 range WindowManager
        // expects; for example, 127.5 gives 0.5.
        params.screenBrightness = newBrightness * 100 / 255 / 100;
        window.setAttributes(params);
        brightness = (int)newBrightness;

        // The cast applies before the multiply, so 127.5 gives 127 * 100 / 255 = 49, then 49 / 10
        // * 10 shows "40 %".
        int percent = (int)newBrightness*100/255;
		setCenterView(R.drawable.screen_adjust, percent/10 * 10 +" %");
    }

      
}
