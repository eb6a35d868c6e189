/*
 * Builds the on-screen player controls by inflating a layout into this RelativeLayout, wiring the
 * buttons, seek bar and speed choices to shared click and touch listener objects, and turning raw
 * touches into pinch zoom or gestures. Timed show and hide requests go through setVisbleHandler as
 * delayed messages keyed by view id, so a newer request for a view replaces the pending one. While
 * locked is true, seeking, volume, brightness, pinch zoom and immediate control toggling are
 * replaced by a lock notice in the center panel. Seeking and system UI updates use playerView,
 * which is set only through setPlayerViewInterface.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.data.SubtitleItem;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.utils.Convertor;
import kr.co.valvalix.DirectPlayer.utils.DeviceManager;
import kr.co.valvalix.DirectPlayer.utils.DeviceModel;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class MediaPlayerController extends RelativeLayout implements PlayerControllerInterface
{
	/**
	 * Touch states for onTouchEvent; MODE_ZOOM is entered when a second finger goes down and sends
	 * moves to pinch zoom instead of the gesture detector.
	 */
	private static final int MODE_IDLE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;	
    
    public static final int ZOOM_ID = 2848;
    WithPlayerViewInterface playerView;
	private RelativeLayout rootLayout;
    private RelativeLayout controlLayout;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
	private MediaPlayerButton fileListButton;
	private MediaPlayerButton settingButton;
	private Button popupButton;
	private MediaPlayerButton thumbnailButton;
	private MediaPlayerButton scaleButton;
	
	private MediaPlayerButton previousFileButton;
	private MediaPlayerButton rewindButton;
	private MediaPlayerButton playPauseButton;
	private MediaPlayerButton fastForwardButton;
	private MediaPlayerButton nextFileButton;
	
	private MediaPlayerButton displayLockButton;
	TextView speedText;
	LinearLayout speedLayout;

	private TextView fileNameView;
	private TextView durationView;
	private TextView positionView;
	private MediaSubtitleView subtitleView;
	private SeekBar seekBar;

	private RelativeLayout centerLayout;
	private ImageView centerIcon;
	private TextView centerTextView;
	private TextView centerSubTextView;

	/**
	 * While true, setPosition and setPositionSeekBar leave the seek bar and position text
	 * untouched.
	 */
	boolean seeking;

	private SubtitleItem currentSubtitle;

	/**
	 * Starts from the system auto-rotate setting in bindViews; setDisplayLock pins or frees the
	 * activity orientation to match it.
	 */
	private boolean displayRotationLock;

	/**
	 * Controls lock: false after bindViews, flipped only by toggleLock, which also passes it to
	 * the subtitle view.
	 */
	private boolean locked;

	private GestureDetector gestureDetector;

	/**
	 * Screen brightness on the system 0–255 scale; stays -1 if the setting cannot be read, and
	 * adjustBrightness steps from it.
	 */
	private int brightness = -1;

	private PreferenceUtils preferences;

	private int touchMode;
	/**
	 * Finger distance at the last applied zoom step, taken again when a second finger goes down.
	 */
	private float pinchDistance;

	/**
	 * onTouchEvent clears all three swipe flags when a second finger goes down, so a pinch is not
	 * also read as a swipe.
	 */
	boolean swipeBrightnessActive;

	boolean swipeVolumeActive;

	boolean swipeSeekActive;

	/** Set when a press showed before its tap, so the tap does not toggle the controls back. */
	boolean showPressed;
	
	
	int currentPosition;
	int unusedFlag;
	/**
	 * Last horizontal swipe offset applied by seekBy, and the display height read on touch down.
	 */
	int lastSeekOffset;
	int displayHeight;
	public static final int BUTTON_FILELIST = R.id.ctrbutton_filelist;
	public static final int BUTTON_SETTING = R.id.ctrbutton_setting;
	public static final int BUTTON_START_PAUSE = R.id.ctrbutton_start_puase;
	public static final int BUTTON_SCALE = R.id.ctrbutton_scale;
	public static final int BUTTON_THUMBNAIL = R.id.ctrbutton_next_thumbnail;
	public static final int BUTTON_POPUP = R.id.ctrbutton_popup;

	
	public static final int BUTTON_PREVIOUS_FILE  = R.id.ctrbutton_previous_file;
	public static final int BUTTON_PAST  = R.id.ctrbutton_past;
	
	public static final int BUTTON_DISPLAY_LOCK = R.id.ctrbutton_display;
	
	public static final int RELATIVELAYOUT_TOB_BOTTOM = R.id.controllayout;
	public static final int RELATIVELAYOUT_CENTER = R.id.mediacontroller_center_layout;
	
	public static final int VIEW_SUBTITLE = R.id.subtitleview;
	public static final int TEXTVIEW_FILE_NAME = R.id.filename;
	public static final int TEXTVIEW_TIME_POSITION = R.id.position;
	public static final int TEXTVIEW_TIME_DURATION = R.id.duration;
    public static final int SEEKBAR_TIME_PROGRESS = R.id.mediacontroller_progress;

	public static final int RELATIVE_PLAYRATE_SPEED = R.id.div_speed;
	
	
	/**
	 * Zoom percentage, set to 100 in bindViews and kept between 20 and 200 by pinch moves.
	 */
	int zoomLevel;

	/**
	 * Set at the end of bindViews; only tablets get system UI hiding in updateSystemUi.
	 */
	private boolean tablet;

	/**
	 * Side overlays, hidden again on every touch release or cancel.
	 */
	LinearLayout leftOverlay, rightOverlay;
	int unusedCounter;
	
	public static final int BUTTON_FAST  = R.id.ctrbutton_fast;
	public static final int BUTTON_NEXT_FILE  = R.id.ctrbutton_next_file;
	public static final int BUTTON_SPEED_05  = R.id.textView_mediaplayercontroller_speed_05;
	public static final int BUTTON_SPEED_10  = R.id.textView_mediaplayercontroller_speed_10;
	public static final int BUTTON_SPEED_15  = R.id.textView_mediaplayercontroller_speed_15;
	public static final int BUTTON_SPEED_20  = R.id.textView_mediaplayercontroller_speed_20;
	

	/**
	 * Field initializers run after the RelativeLayout super constructor but before initLayout, so
	 * these listener objects already exist when bindViews registers them and builds the
	 * GestureDetector.
	 */
	private View.OnTouchListener menuTouchListner = new MediaControllerTouchListener(this);
	private View.OnClickListener menuClickListener = new MediaControllerClickListener(this);

	Context context;
	/**
	 * Receives the delayed messages posted by setVisibilityDelay.
	 */
	public Handler setVisbleHandler = new MediaControllerHandler(this);
	private GestureDetector.OnGestureListener gestureListener = new MediaControllerGestureListener(this);

	public MediaPlayerController(Context context) 
	{
		super(context);
		// Context is stored before initLayout, which needs it for inflation, settings and
		// preferences.
		this.context = context;
		initLayout();
	}

	public MediaPlayerController(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		this.context = context;
		initLayout();
	}

	public MediaPlayerController(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		this.context = context;
		initLayout();
	}

	@Override
	public void destroyDrawingCache() {
		super.destroyDrawingCache();
	}

	@Override
	protected void detachAllViewsFromParent() {
		super.detachAllViewsFromParent();
	}

	/**
	 * Euclidean distance between the first two pointers, so the event must carry at least two;
	 * pointers at (0,0) and (30,40) give 50.
	 */
	private float getPinchDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Reads the seek bar maximum, which setDuration keeps equal to the last duration it was given.
	 */
	public int getDuration() {
		return seekBar.getMax();
	}

	public MediaSubtitleView getSubtitleView() {
		return subtitleView;
	}

	/**
	 * Inflates the control layout without a parent, adds it to fill this view, then binds
	 * children; findViewById on this view searches into the added layout.
	 */
	private void initLayout()
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootLayout = (RelativeLayout)inflater.inflate(2130903052, null);
		this.addView(rootLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        bindViews();
	}

	public boolean isDisplayRotationLock() {
		return displayRotationLock;
	}

	public boolean isLock() {
		return locked;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	public void onOrientationChanged() 
	{
		// Passes the current display rotation to the subtitle view.
		int orientation = DeviceManager.getDisplayOrientation(context);
		subtitleView.setOrientation(orientation);

		switch (orientation) {
		case Surface.ROTATION_0:
		case Surface.ROTATION_180:

			break;

		case Surface.ROTATION_90:
		case Surface.ROTATION_270:

			break;
		}
	}

	/**
	 * Pointer changes and pinch moves are handled here; other events, including releases after the
	 * cleanup below, reach the gesture detector. Pointer-up and zoom moves return through the
	 * superclass instead, so the detector never sees them.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking drops the pointer index, so secondary pointer down and up match whichever finger
		// changes.
		switch (event.getAction() & MotionEvent.ACTION_MASK) 
		{

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A release schedules hiding the controls in five seconds and then falls through to
			// the gesture detector.
			setControllerVisibility(View.INVISIBLE, 5 * 1000);
			leftOverlay.setVisibility(View.GONE);
			rightOverlay.setVisibility(View.GONE);
			touchMode = MODE_IDLE;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting one of several fingers ends zoom, and this event is kept from the gesture
			// detector.
			setControllerVisibility(View.INVISIBLE, 5 * 1000);
			touchMode = MODE_IDLE;
			return super.onTouchEvent(event);
		case MotionEvent.ACTION_POINTER_DOWN:

			// When locked, a second finger only shows the lock notice and the mode stays
			// unchanged, so moves keep going to the gesture detector.
			if (isLock()) {
				setCenterView(2130837650, "",
						getResources().getString(2131165275));
				break;
			}
			touchMode = MODE_ZOOM;
			swipeBrightnessActive = false;
			swipeVolumeActive = false;
			swipeSeekActive = false;
			pinchDistance = getPinchDistance(event);
			break;
		case MotionEvent.ACTION_MOVE:

			if (touchMode == MODE_ZOOM) 
			{
				float newDist = getPinchDistance(event);
				// Zoom steps only when the distance changed by more than 10 pixels since the last
				// step, so small movements build up instead of being lost; the step is the change
				// divided by 7. Example: pinchDistance 100 and newDist 125 give dist 25, zoomLevel
				// rises by 3 and pinchDistance becomes 125.
				int dist = (int) Math.abs(newDist - pinchDistance);
				LocalLog.test1("Distance: " + dist);
				if (newDist - pinchDistance > 10) {
					pinchDistance = newDist;
					zoomLevel += dist / 7;
					if (zoomLevel > 200)
						zoomLevel = 200;
				} else if (pinchDistance - newDist > 10) {
					pinchDistance = newDist;
					zoomLevel -= dist / 7;
					if (zoomLevel < 20)
						zoomLevel = 20;
				}
				// Without a registered touch listener the level still changes, but nothing is
				// applied or shown.
				if (touchListenerW != null) {
					touchListenerW.onTouch(null, event, zoomLevel);
					setCenterView(0, zoomLevel + " %", "");
				}
				return super.onTouchEvent(event);
			}
			break;
		}
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Shows the center panel with the given icon (0 clears the background) and hides any empty
	 * text line, then schedules the panel to hide after 1.5 seconds, replacing any pending hide
	 * for it.
	 */
	public void setCenterView(int drawable, String title, String message) {
		centerLayout.setVisibility(View.VISIBLE);
		centerIcon.setBackgroundResource(drawable);
		centerTextView.setText(title);
		centerSubTextView.setText(message);

		if (centerTextView.length() < 1)
			centerTextView.setVisibility(View.GONE);
		else
			centerTextView.setVisibility(View.VISIBLE);

		if (centerSubTextView.length() < 1)
			centerSubTextView.setVisibility(View.GONE);
		else
			centerSubTextView.setVisibility(View.VISIBLE);

		this.invalidate();
		setVisibilityDelay(centerLayout.getId(), View.INVISIBLE, 1500);
	}

	/**
	 * A nonzero delay always schedules the change, even to the current visibility; with zero delay
	 * an unchanged visibility does nothing. Only the immediate path checks the lock: when locked
	 * the controls stay as they are and the lock notice shows. Example:
	 * setControllerVisibility(View.VISIBLE, 0) while hidden and unlocked shows the controls at
	 * once.
	 */
	public void setControllerVisibility(int visibility, int delay) {
		if (controlLayout.getVisibility() != visibility || delay != 0) {
			if (delay != 0) {
				setVisibilityDelay(RELATIVELAYOUT_TOB_BOTTOM, visibility, delay);
			} else {
				if (isLock()) {
					setCenterView(2130837650, "",
							getResources().getString(2131165275));
				} else {
					// System UI is hidden before the controls go away, and only on the immediate
					// path.
					if (visibility != View.VISIBLE) {
						updateSystemUi();
					}
					controlLayout.setVisibility(visibility);
				}
			}
		}
	}
	
	/**
	 * Binds views from the inflated layout, so each id must exist there with the cast type. Most
	 * control buttons get both the click and the touch listener; the scale and popup buttons and
	 * the speed choices get only clicks, while the center overlay, control bar and subtitle view
	 * get only touches.
	 */
	void bindViews()
	{
		fileListButton = (MediaPlayerButton)findViewById(BUTTON_FILELIST);
		settingButton = (MediaPlayerButton)findViewById(BUTTON_SETTING);
		thumbnailButton = (MediaPlayerButton)findViewById(BUTTON_THUMBNAIL);

		previousFileButton = (MediaPlayerButton)findViewById(BUTTON_PREVIOUS_FILE);
		rewindButton = (MediaPlayerButton)findViewById(BUTTON_PAST);
		fastForwardButton = (MediaPlayerButton)findViewById(BUTTON_FAST);
		playPauseButton = (MediaPlayerButton)findViewById(BUTTON_START_PAUSE);
		nextFileButton = (MediaPlayerButton)findViewById(BUTTON_NEXT_FILE);
		
		displayLockButton = (MediaPlayerButton)findViewById(BUTTON_DISPLAY_LOCK);
		
		scaleButton = (MediaPlayerButton)findViewById(BUTTON_SCALE);
		popupButton = (Button)findViewById(BUTTON_POPUP);
		
		fileNameView = (TextView)findViewById(TEXTVIEW_FILE_NAME);
		durationView = (TextView)findViewById(TEXTVIEW_TIME_DURATION);
		positionView = (TextView)findViewById(TEXTVIEW_TIME_POSITION);
		subtitleView = (MediaSubtitleView)findViewById(VIEW_SUBTITLE);
						
		seekBar = (SeekBar)findViewById(SEEKBAR_TIME_PROGRESS);
        				
		centerIcon = (ImageView)findViewById(R.id.mediacontroller_center_image);
					
		centerTextView = (TextView)findViewById(R.id.mediacontroller_center_text);
		centerSubTextView = (TextView)findViewById(R.id.mediacontroller_center_sub_text);
					
		
		centerLayout = (RelativeLayout)findViewById(RELATIVELAYOUT_CENTER);
		controlLayout = (RelativeLayout)findViewById(RELATIVELAYOUT_TOB_BOTTOM);
		// Controls start visible and the center panel gone; the six-second hide scheduled below
		// takes the controls away later.
		controlLayout.setVisibility(View.VISIBLE);
		centerLayout.setVisibility(View.GONE);
		// A TextView only runs a marquee while selected.
		fileNameView.setSelected(true);
							
		leftOverlay = (LinearLayout)findViewById(R.id.left_overlayer);
		rightOverlay = (LinearLayout)findViewById(R.id.right_overlayer);
		
		speedText = (TextView)findViewById(R.id.textView_mediaplayercontroller_speed);
		speedLayout = (LinearLayout)findViewById(2131427433);
		
		speedText.setOnClickListener(menuClickListener);
		findViewById(BUTTON_SPEED_05).setOnClickListener(menuClickListener);
		findViewById(BUTTON_SPEED_10).setOnClickListener(menuClickListener);
		findViewById(BUTTON_SPEED_15).setOnClickListener(menuClickListener);
		findViewById(BUTTON_SPEED_20).setOnClickListener(menuClickListener);
		fileListButton.setOnClickListener(menuClickListener);
		settingButton.setOnClickListener(menuClickListener);
		thumbnailButton.setOnClickListener(menuClickListener);
		
		previousFileButton.setOnClickListener(menuClickListener);
		rewindButton.setOnClickListener(menuClickListener);
		fastForwardButton.setOnClickListener(menuClickListener);
		playPauseButton.setOnClickListener(menuClickListener);
		seekBar.setOnClickListener(menuClickListener);
		nextFileButton.setOnClickListener(menuClickListener);
		
		displayLockButton.setOnClickListener(menuClickListener);
		scaleButton.setOnClickListener(menuClickListener);
		popupButton.setOnClickListener(menuClickListener);
		
		fileListButton.setOnTouchListener(menuTouchListner);
		settingButton.setOnTouchListener(menuTouchListner);
		thumbnailButton.setOnTouchListener(menuTouchListner);
		
		previousFileButton.setOnTouchListener(menuTouchListner);
		rewindButton.setOnTouchListener(menuTouchListner);
		fastForwardButton.setOnTouchListener(menuTouchListner);
		playPauseButton.setOnTouchListener(menuTouchListner);
		seekBar.setOnTouchListener(menuTouchListner);
		nextFileButton.setOnTouchListener(menuTouchListner);
		displayLockButton.setOnTouchListener(menuTouchListner);
		findViewById(R.id.center_overlayer).setOnTouchListener(menuTouchListner);
		findViewById(R.id.controlbutton).setOnTouchListener(menuTouchListner);
				
		zoomLevel = 100;

		subtitleView.setOnTouchListener(menuTouchListner);

		try {

			// The flag is set while the auto-rotate setting is off (0); a missing setting counts
			// as on. A failed read leaves it unchanged.
			if (Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1) == 0) {
				displayRotationLock = true;
			} else {
				displayRotationLock = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		locked = false;
		preferences = new PreferenceUtils(context);

		gestureDetector = new GestureDetector(context, gestureListener);
		try 
		{
			// SCREEN_BRIGHTNESS is on a 0–255 scale; a missing setting leaves brightness at -1.
			brightness = Settings.System.getInt(context.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS);
		} 
		catch (Settings.SettingNotFoundException e) 
		{
			e.printStackTrace();
		}

		// This uses the delayed path, which does not call updateSystemUi, so setting tablet only
		// afterwards does not affect it.
		setControllerVisibility(View.INVISIBLE, 6 * 1000);

		tablet = DeviceModel.isTablet(context);
	
	}
	/**
	 * On tablets, hides the navigation bar on API 14 and later, or the status bar on older
	 * versions, then asks playerView to lay out again; playerView must be a View here.
	 */
	final void updateSystemUi() {
		if (tablet) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			} else {
				setSystemUiVisibility(View.STATUS_BAR_HIDDEN);
			}
			((View) playerView).requestLayout();
		}
	}

	/**
	 * Locking swaps the button icon and pins the activity to the current rotation: 0 to portrait,
	 * 90 to landscape, 270 to reverse landscape, 180 to reverse portrait. Unlocking returns to
	 * full sensor rotation. Any exception, such as a context that is not an Activity, is swallowed
	 * after the icon has already changed.
	 */
	public void setDisplayLock(boolean lock) {
		displayRotationLock = lock;
		try {
			if (displayRotationLock) {
				displayLockButton
						.setBackgroundResource(2130837617);
				if (DeviceManager.getDisplayOrientation(context) == Surface.ROTATION_0) {
					((Activity) context)
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else if (DeviceManager.getDisplayOrientation(context) == Surface.ROTATION_90) {
					((Activity) context)
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else if (DeviceManager.getDisplayOrientation(context) == Surface.ROTATION_270) {
					((Activity) context)
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				} else if (DeviceManager.getDisplayOrientation(context) == Surface.ROTATION_180) {
					((Activity) context)
							.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				}
			} else {
				displayLockButton
						.setBackgroundResource(2130837614);
				((Activity) context)
						.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Does nothing when the max already equals duration; otherwise it updates the label and max
	 * and fills the secondary progress to the end.
	 */
	public void setDuration(int duration) {
		if (seekBar.getMax() != duration) {
			String timeString = Convertor.getTimeString(duration, false);
			durationView.setText(timeString);
			seekBar.setMax(duration);
			seekBar.setSecondaryProgress(duration);
		}
	}

	/**
	 * value is scaled by 1000 for the seek and for the offset label, and when locked only the
	 * notice shows. The center panel shows the position the player reports right after the seek,
	 * plus the signed offset: value -10 gives "[ -" followed by the time string of 10000.
	 */
	void seekBy(int value) {
		if (isLock()) {
			setCenterView(2130837650, "",
					getResources().getString(2131165275));
		} else {
			((Integer) preferences.getPreference(PreferenceUtils.PREFERENCE_MEDIA_MOVE_TIME_INT)).intValue();

			if (currentPosition + value > 0) {
				playerView.seekTo(currentPosition + value * 1000);
			}
			String positionText;
			String offsetText;
			if (value >= 0) {

				positionText = Convertor.getTimeString(
						playerView.getCurrentPosition(), true);
				offsetText = "[ +"
						+ Convertor.getTimeString(value * 1000, true) + " ]";
			} else {
				positionText = Convertor.getTimeString(
						playerView.getCurrentPosition(), true);
				offsetText = "[ -"
						+ Convertor.getTimeString(Math.abs(value) * 1000, true)
						+ " ]";
			}

			setCenterView(0, positionText, offsetText);
		}
	}

	public void setOnClickListenerW(
			OnClickListenerW listenerW) {
		this.clickListenerW = listenerW;
	}

	public void setOnTouchListenerW(
			OnTouchListenerW listenerW) {
		this.touchListenerW = listenerW;
	}

	/**
	 * Receives each pinch zoom level from onTouchEvent; while null, zoom is neither applied nor
	 * shown.
	 */
	PlayerControllerInterface.OnTouchListenerW touchListenerW;
	PlayerControllerInterface.OnClickListenerW clickListenerW;

	public void setPlayerViewInterface(WithPlayerViewInterface playerView) 
	{
		this.playerView = playerView;
	}

	float startX;
	float startY;

	/**
	 * Updates the label and the bar only while no seek is in progress; setPositionText updates the
	 * label regardless.
	 */
	public void setPosition(int position) {
		if (!seeking) {
			String timeString = Convertor.getTimeString(position, false);
			positionView.setText(timeString);
			seekBar.setProgress(position);
		}
	}

	public void setPositionSeekBar(int position) {
		if (!seeking) {
			seekBar.setProgress(position);
		}
	}

	public void setPositionText(int position) {
		String timeString = Convertor.getTimeString(position, false);
		positionView.setText(timeString);
	}

	/**
	 * Moves STREAM_MUSIC one step up or down, a step being a tenth of the maximum and at least 1.
	 * Example: max 30 gives interval 3; volume 10 is step 3.33, so up sets round(4.33 * 3) = 13.
	 * The shown percent is cut down to tens: 13 of 30 gives 4.33, shown as 40 %.
	 */
	public void setSpeaker(boolean direction) {
		if (isLock()) {
			setCenterView(2130837650, "",
					getResources().getString(2131165275));
		} else {
			AudioManager audioManager = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			int maxValue = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			float interval = Math.max(1, maxValue / 10);

			float volumeStep = currentVolume / interval;
			// Flag 0 changes the volume without the system volume panel; the center panel reports
			// it instead.
			if (direction) {
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						Math.round((volumeStep + 1) * interval), 0);
			} else
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
						Math.round((volumeStep - 1) * interval), 0);

			// Read back so the panel shows the volume the stream actually has.
			currentVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			float percentage = (((float) currentVolume / (float) maxValue) * 10);

			// Zero volume gets its own icon.
			if (percentage == 0) {

				setCenterView(2130837651, "", (int) percentage
						* 10 + " %");
			} else {

				setCenterView(2130837652, "", (int) percentage * 10
						+ " %");
			}
		}
	}

	/**
	 * A null item clears the text. The item just set is not re-set, so the view is not refreshed
	 * on every tick of the same cue; the two lines' items differ even when their texts match.
	 */
	public void setSubtitle(int startTime, SubtitleItem item) {
		if (item == null) {
			currentSubtitle = null;
			subtitleView.setSubtitleText(startTime, "");
		} else if (currentSubtitle != item) {

			currentSubtitle = item;
			subtitleView.setSubtitleText(startTime,
					Html.fromHtml(item.getContent()));
		}
	}
	/**
	 * Sets plain text with start time 0 and leaves currentSubtitle as it is.
	 */
	public void setSubtitle(String text) {
		subtitleView.setSubtitleText(0, text);
	}

	/**
	 * Shows the chosen speed label and closes the speed choice layout.
	 */
	public void setSpeedText(String text)
	{
		speedText.setText(text);
		speedLayout.setVisibility(View.GONE);
	}
	
	public void setTitle(String text) {
		fileNameView.setText(text);
	}

	/**
	 * Posts a message whose what is the view id, whose arg1 is the visibility and whose obj is the
	 * view, milis ms later. Earlier messages for the same id are removed first, so only the latest
	 * request per view stays queued. A missing view or a negative delay posts nothing.
	 */
	public void setVisibilityDelay(int id, int visibility, int milis) {
		View v = findViewById(id);
		if (v != null && milis >= 0) {
			setVisbleHandler.removeMessages(id);
			Message msg = setVisbleHandler.obtainMessage(id);
			msg.arg1 = visibility;
			msg.obj = v;
			setVisbleHandler.sendMessageDelayed(msg, milis);
		}
	}

	/**
	 * Flips the rotation lock and applies it through setDisplayLock.
	 */
	public void toggleDisplayLock() {
		displayRotationLock = !displayRotationLock;
		setDisplayLock(displayRotationLock);
	}

	public void toggleLock() {
		locked = !locked;
		centerLayout.setVisibility(View.VISIBLE);

		if (locked) {
			setCenterView(2130837650, "",
					getResources().getString(2131165275));
		} else {

			setCenterView(2130837649, "",
					getResources().getString(2131165276));
		}
		// The two-second hide replaces the 1.5-second one setCenterView just queued, since both
		// use the center panel's id.
		setVisibilityDelay(centerLayout.getId(), View.INVISIBLE, 1000 * 2);

		subtitleView.setLock(locked);
	}

	/**
	 * Steps brightness by 25.5 on the 0–255 scale, capped at 255 and floored at 25.5, and applies
	 * it to this window as a 0–1 fraction. Example: brightness 128 stepped up gives 153.5, window
	 * brightness 153.5 / 255 ≈ 0.60, stored as 153 and shown as 60 %.
	 */
	void adjustBrightness(boolean isUp) {
		if (isLock()) {
			setCenterView(2130837650, "",
					getResources().getString(2131165275));
		} else {

			Window window = ((Activity) context).getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();

			float newBrightness = brightness;
			if (isUp) {
				newBrightness += 25.5f;
				if (newBrightness > 255)
					newBrightness = 255;
			} else {
				newBrightness -= 25.5f;
				// Below 25 the value snaps to 25.5, so stepping down never goes under a tenth.
				if (newBrightness < 25)
					newBrightness = 25.5f;
			}

			lp.screenBrightness = (newBrightness * 100 / 255) / 100;

			window.setAttributes(lp);
			// The stored value drops the fraction, so the next step starts from the truncated
			// integer.
			brightness = (int) newBrightness;
			int percent = brightness * 100 / 255;
			setCenterView(2130837648, "", percent / 10 * 10
					+ " %");
		}
	}


}
