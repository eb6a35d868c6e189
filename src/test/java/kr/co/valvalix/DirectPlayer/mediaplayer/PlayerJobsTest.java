/*
 * Robolectric tests of the video player screen's controls, gestures, lifecycle and results. Each
 * test makes a video with video(name, length in ms) from PlayerTestSupport and can add a saved
 * position with saved(). start(file) then gives an ActivityController, and play(ms), tap(),
 * touch() and idle() drive input and the clock. player() returns the hardware view doing the
 * playback, and text() reads a label. Positions are compared with a tolerance of 300 ms. The last
 * test calls the size helper directly, without any screen.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer;

import static kr.co.valvalix.DirectPlayer.mediaplayer.PlayerTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerUtils;
import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.hw.WithHWPlayerView;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.popup.WithPopupPlayerService;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.MediaPlayerActivity;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.MediaThumbnailActivity;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.MediaPlayerButton;
import kr.co.valvalix.DirectPlayer.preference.MediaPreferenceActivity;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest
{
	/**
	 * The same application is used for the database, system settings and the audio service.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private static String text(MediaPlayerActivity activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static WithHWPlayerView player(MediaPlayerActivity activity)
	{
		return (WithHWPlayerView) activity.findViewById(R.id.player_hw_view);
	}

	/**
	 * Writes a record with the given position through DatabaseManager and returns the same file,
	 * so the call can wrap video() inline.
	 */
	private File saved(File video, long position)
	{
		MediaFile record = new MediaFile(video.getAbsolutePath());
		record.setCurrentPosition(position);
		DatabaseManager.writeMediafile(app, record);
		return video;
	}

	@Test
	public void opensAtSavedPositionAndPlaysWithGuide() throws Exception
	{
		// The record is saved at 30 s of a 120 s video. With the continue setting on, playback
		// starts at 30000 ms and not at 0.
		File video = saved(video("saved.mp4", 120000), 30000);
		setting("PREFERENCE_MEDIA_CONTINUS_FILE", true);

		MediaPlayerActivity activity = start(video).get();

		assertTrue(player(activity).isPlaying());
		assertEquals(30000, player(activity).getCurrentPosition(), 300);
		// 120000 ms shows as "02:00".
		assertEquals("02:00", text(activity, R.id.duration));
		assertEquals(View.GONE, activity.findViewById(R.id.player_controlier_progress).getVisibility());
		// On first play the guide image is present in the window.
		assertNotNull(activity.getWindow().getDecorView().findViewById(R.id.player_guide_image));
	}

	@Test
	public void progressFollowsThePlayer() throws Exception
	{
		MediaPlayerActivity activity = start(video("tick.mp4", 60000)).get();

		play(5000);

		assertEquals("00:05", text(activity, R.id.position));
		// The seek bar counts in milliseconds: 5 s of play gives a progress of about 5000.
		assertEquals(5000, ((SeekBar) activity.findViewById(R.id.mediacontroller_progress)).getProgress(), 300);
		// The play/pause button reports toggled while playing.
		assertTrue(((MediaPlayerButton) activity.findViewById(R.id.ctrbutton_start_puase)).getToggle());
	}

	@Test
	public void playButtonPausesAndSeekButtonsMoveBySeekTime() throws Exception
	{
		MediaPlayerActivity activity = start(video("buttons.mp4", 60000)).get();
		play(20000);

		tap(activity.findViewById(R.id.ctrbutton_start_puase));
		assertFalse(player(activity).isPlaying());

		// From 20000 ms, one fast tap gives 30000 and two past taps give 10000, so each tap moves
		// 10 s.
		tap(activity.findViewById(R.id.ctrbutton_fast));
		assertEquals(30000, player(activity).getCurrentPosition(), 300);
		tap(activity.findViewById(R.id.ctrbutton_past));
		tap(activity.findViewById(R.id.ctrbutton_past));
		assertEquals(10000, player(activity).getCurrentPosition(), 300);
	}

	@Test
	public void nextAndPreviousFileWrapInTheFolder() throws Exception
	{
		video("a.mp4", 60000);
		video("b.mp4", 60000);
		MediaPlayerActivity activity = start(video("c.mp4", 60000)).get();

		// Files sort a, b, c. Next from the last file, c, wraps to a, and previous from a wraps
		// back to c.
		tap(activity.findViewById(R.id.ctrbutton_next_file));
		assertEquals("a.mp4", text(activity, R.id.filename));
		tap(activity.findViewById(R.id.ctrbutton_previous_file));
		assertEquals("c.mp4", text(activity, R.id.filename));
		assertTrue(player(activity).isPlaying());
	}

	@Test
	public void scaleSettingThumbnailPopupAndListButtons() throws Exception
	{
		MediaPlayerActivity activity = start(video("menu.mp4", 60000)).get();
		ShadowActivity shadow = shadowOf(activity);

		tap(activity.findViewById(R.id.ctrbutton_scale));
		// The first tap on the scale button moves to the full screen mode.
		assertEquals("Full screen", text(activity, R.id.mediacontroller_center_sub_text));

		tap(activity.findViewById(R.id.ctrbutton_setting));
		ShadowActivity.IntentForResult setting = shadow.getNextStartedActivityForResult();
		// The setting screen is started for a result with request code 871. The thumbnail screen
		// uses 4235.
		assertEquals(871, setting.requestCode);
		assertEquals(MediaPreferenceActivity.class.getName(), setting.intent.getComponent().getClassName());

		tap(activity.findViewById(R.id.ctrbutton_next_thumbnail));
		ShadowActivity.IntentForResult thumbnails = shadow.getNextStartedActivityForResult();
		assertEquals(4235, thumbnails.requestCode);
		assertEquals(MediaThumbnailActivity.class.getName(), thumbnails.intent.getComponent().getClassName());

		tap(activity.findViewById(R.id.ctrbutton_popup));
		// The popup button starts the popup service and sends a home-category intent, which leaves
		// the player to the floating window.
		assertEquals(WithPopupPlayerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(Intent.CATEGORY_HOME, shadow.getNextStartedActivity().getCategories().iterator().next());

		tap(activity.findViewById(R.id.ctrbutton_filelist));
		// The file list button closes the player screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void gesturesSeekZoomToggleBarsAndLock() throws Exception
	{
		MediaPlayerActivity activity = start(video("touch.mp4", 60000)).get();
		View controller = activity.findViewById(R.id.player_controller_view);
		// Every gesture starts at the centre of the controller view so it avoids the side zones
		// that the next test uses.
		float x = controller.getWidth() / 2f, y = controller.getHeight() / 2f;

		long down = SystemClock.uptimeMillis();
		touch(controller, down, MotionEvent.ACTION_DOWN, x, y);
		// The two moves, 62 px and then 70 px right of the start, make a horizontal drag. After
		// release the position is about 11000 ms.
		touch(controller, down, MotionEvent.ACTION_MOVE, x + 62, y);
		touch(controller, down, MotionEvent.ACTION_MOVE, x + 70, y);
		touch(controller, down, MotionEvent.ACTION_UP, x + 70, y);
		assertEquals(11000, player(activity).getCurrentPosition(), 300);

		down = SystemClock.uptimeMillis();
		touch(controller, down, MotionEvent.ACTION_DOWN, x, y);
		// A second pointer, index 1, goes down 100 px to the right. Moving it to 200 px doubles
		// the gap and shows "114 %" as the zoom.
		touch(controller, down, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 100, y);
		touch(controller, down, MotionEvent.ACTION_MOVE, x, y, x + 200, y);
		assertEquals("114 %", text(activity, R.id.mediacontroller_center_text));
		touch(controller, down, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, x + 200, y);
		touch(controller, down, MotionEvent.ACTION_UP, x, y);

		// Idles so the zoom gesture is fully handled before the tap that follows.
		idle();
		down = SystemClock.uptimeMillis();
		touch(controller, down, MotionEvent.ACTION_DOWN, x, y);
		// A quick tap hides the control layout by making it invisible.
		touch(controller, down, MotionEvent.ACTION_UP, x, y);
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.controllayout).getVisibility());

		// A tap held past the press delay toggles them once too.
		down = SystemClock.uptimeMillis();
		touch(controller, down, MotionEvent.ACTION_DOWN, x, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		touch(controller, down, MotionEvent.ACTION_UP, x, y);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.controllayout).getVisibility());

		down = SystemClock.uptimeMillis();
		touch(controller, down, MotionEvent.ACTION_DOWN, x, y);
		// A press held for 1000 ms locks the screen. While locked, back does not finish and the
		// lock title is shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		touch(controller, down, MotionEvent.ACTION_UP, x, y);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		assertEquals(activity.getString(R.string.player_displaylock_title), text(activity, R.id.mediacontroller_center_sub_text));
	}

	@Test
	public void sideDragsSetBrightnessAndVolumeAndKeysSetVolume() throws Exception
	{
		// The system brightness is set to 128 of 255, about 50%, so the drag has a known start.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
		MediaPlayerActivity activity = start(video("sides.mp4", 60000)).get();
		View controller = activity.findViewById(R.id.player_controller_view);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		int volume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		float right = controller.getWidth() - 5;

		long down = SystemClock.uptimeMillis();
		// Drags 60 px up along the left edge. This sets brightness to 60%, and the window
		// attribute holds 0.6.
		touch(controller, down, MotionEvent.ACTION_DOWN, 5, 300);
		touch(controller, down, MotionEvent.ACTION_MOVE, 5, 240);
		touch(controller, down, MotionEvent.ACTION_UP, 5, 240);
		assertEquals("60 %", text(activity, R.id.mediacontroller_center_sub_text));
		assertEquals(0.6f, activity.getWindow().getAttributes().screenBrightness, 0.01f);

		down = SystemClock.uptimeMillis();
		// The same 60 px upward drag on the right edge raises the music volume by 2 steps.
		touch(controller, down, MotionEvent.ACTION_DOWN, right, 300);
		touch(controller, down, MotionEvent.ACTION_MOVE, right, 240);
		touch(controller, down, MotionEvent.ACTION_UP, right, 240);
		assertEquals(volume + 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// The volume-down key then lowers it by one step.
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void volumeKeysStepATenthOfTheMaximum() throws Exception
	{
		MediaPlayerActivity activity = start(video("loud.mp4", 60000)).get();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);

		shadowOf(audio).setStreamMaxVolume(30);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up);
		// With a maximum of 30 the key steps by a tenth, 3, so 15 becomes 18.
		assertEquals(18, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		shadowOf(audio).setStreamMaxVolume(7);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, up);
		// With a maximum of 7 a tenth would be 0.7, and the key still moves the volume by 1, from
		// 3 to 4.
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void seekBarDragSeeks() throws Exception
	{
		MediaPlayerActivity activity = start(video("seekbar.mp4", 60000)).get();
		SeekBar seekBar = (SeekBar) activity.findViewById(R.id.mediacontroller_progress);
		float y = seekBar.getHeight() / 2f;

		long down = SystemClock.uptimeMillis();
		// The drag goes from a quarter to half of the bar's width on a 60000 ms video, so the
		// progress should pass 15000. The player position has to match it.
		touch(seekBar, down, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 4f, y);
		touch(seekBar, down, MotionEvent.ACTION_MOVE, seekBar.getWidth() / 2f, y);
		touch(seekBar, down, MotionEvent.ACTION_UP, seekBar.getWidth() / 2f, y);

		assertTrue(seekBar.getProgress() > 15000);
		assertEquals(seekBar.getProgress(), player(activity).getCurrentPosition(), 300);
	}

	@Test
	public void landscapeSettingHoldsLandscapeAndRotationButtonPinsWhenItIsOff() throws Exception
	{
		File video = video("rotate.mp4", 60000);
		// With the landscape setting at its default the screen asks for landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, start(video).get().getRequestedOrientation());

		setting("PREFERENCE_MEDIA_LANDSCAPE", false);
		MediaPlayerActivity activity = start(video).get();

		// With landscape off, the display button first pins portrait and then goes back to full
		// sensor.
		tap(activity.findViewById(R.id.ctrbutton_display));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		tap(activity.findViewById(R.id.ctrbutton_display));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
	}

	@Test
	public void pauseSavesPositionResumePlaysAndMenuItemsWork() throws Exception
	{
		// A record is saved at 0 so that pause has a row to update.
		File video = saved(video("pause.mp4", 60000), 0);
		ActivityController<MediaPlayerActivity> controller = start(video);
		MediaPlayerActivity activity = controller.get();
		play(5000);

		controller.pause();
		// Pausing after 5 s stores about 5000 ms for the file and stops playback. Resume starts it
		// again.
		assertEquals(5000, DatabaseManager.getMediafile(app, video.getAbsolutePath()).getCurrentPosition(), 300);
		assertFalse(player(activity).isPlaying());
		controller.resume();
		assertTrue(player(activity).isPlaying());

		shadowOf(activity).clickMenuItem(R.id.ab_guide);
		assertEquals(GuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.ab_contact);
		assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
		shadowOf(activity).clickMenuItem(R.id.ab_exit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void endPlaysNextFileWhenNextFileAutoIsOn() throws Exception
	{
		setting("PREFERENCE_MEDIA_NEXT_FILE_AUTO", true);
		video("second.mp4", 60000);
		// first.mp4 is 3000 ms long, so 4000 ms of play goes past its end. second.mp4 is made in
		// the same folder.
		File first = saved(video("first.mp4", 3000), 0);
		MediaPlayerActivity activity = start(first).get();

		play(4000);

		assertEquals("second.mp4", text(activity, R.id.filename));
		// When the next file starts, the finished file's saved position is reset to 0.
		assertEquals(0, DatabaseManager.getMediafile(app, first.getAbsolutePath()).getCurrentPosition());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void endClosesTheScreenWhenNextFileAutoIsOff() throws Exception
	{
		MediaPlayerActivity activity = start(video("only.mp4", 3000)).get();

		play(4000);

		// With auto-next off, reaching the end closes the screen.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void errorShowsDialogWhoseOkCloses() throws Exception
	{
		File video = video("broken.mp4", 60000);
		// The video is 60000 ms long with no preparation delay. An error with codes 1 and -1004 is
		// scheduled 1000 ms into playback, so 2000 ms of play reaches it.
		ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
		info.scheduleErrorAtOffset(1000, 1, -1004);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), info);
		MediaPlayerActivity activity = start(video).get();

		play(2000);

		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The screen stays open until the dialog's positive button is pressed.
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unknownFileShowsTheErrorDialog() throws Exception
	{
		// video() is used only to get the folder. An empty .mkv is created there, and the player
		// rejects it with the unsupported-type message.
		File video = new File(video("unknown.mp4", 1000).getParent(), "unknown.mkv");
		video.createNewFile();
		MediaPlayerActivity activity = start(video).get();

		assertEquals(activity.getString(R.string.dp_alertdialog_file_type_not_support_message),
				shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		// The loading indicator is hidden even though opening failed.
		assertEquals(View.GONE, activity.findViewById(R.id.player_controlier_progress).getVisibility());
	}

	@Test
	public void resultsOfSettingAndThumbnailScreens() throws Exception
	{
		MediaPlayerActivity activity = start(video("result.mp4", 60000)).get();

		tap(activity.findViewById(R.id.ctrbutton_setting));
		// The setting screen returns result code 824. The time text then has to be visible.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 824, null);
		idle();
		assertTrue(activity.getWindow().getDecorView().findViewById(R.id.timeText).isShown());

		tap(activity.findViewById(R.id.ctrbutton_next_thumbnail));
		Intent chosen = new Intent().putExtra("RESULT_VALUE_THUMBNAIL_ACTIVITY_SUCCESS", 42000L);
		// The thumbnail screen returns result code 4214 and a position of 42000 ms, and the player
		// seeks there.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 4214, chosen);
		idle();
		assertEquals(42000, player(activity).getCurrentPosition(), 300);
	}

	@Test
	public void fitByHeightKeepsTheMovieAspect()
	{
		// A 4:3 movie, 1920x1440, fitted to 1280x800 is limited by the height. The width is 800 ×
		// 1920 / 1440 = 1066.67, which becomes 1066.
		WithDisplaySize size = WithPlayerUtils.getConvertViewSize(new WithDisplaySize(1920, 1440), new WithDisplaySize(1280, 800), WithPlayerUtils.SCALE_TYPE_DEFAULT);
		assertEquals(1066, size.Width);
		assertEquals(800, size.Height);
	}
}
