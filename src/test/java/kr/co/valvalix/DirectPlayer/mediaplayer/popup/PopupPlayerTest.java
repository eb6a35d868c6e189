/*
 * openPopup sets two fields that the tests share: the path of the video the popup plays, and the
 * service controller that later asserts and destroy calls use. Robolectric only records a started
 * service, so openPopup builds WithPopupPlayerService by hand from the recorded intent and then
 * finds the popup among the window manager's views. Time moves through state: it advances the
 * looper clock, sleeps so the progress thread can post, then idles again. Subtitle text comes from
 * SubtitleTest's SAMI_ONE_CLASS file, with cues at 1000, 3000 and 5000 ms.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.popup;

import static kr.co.valvalix.DirectPlayer.mediaplayer.PlayerTestSupport.tap;
import static kr.co.valvalix.DirectPlayer.mediaplayer.PlayerTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.popup.WithPopupPlayerService;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.popup.WithPopupPlayerView;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.SubtitleTest;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.MediaPlayerActivity;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;

/**
 * The popup player jobs: opened from the player, it floats over other apps, plays on from the
 * player's position with subtitles, and goes back to the player or closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupPlayerTest
{
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * Set by openPopup to the MEDIA_DATA_FILE_PATH extra that the player passed to the service.
	 * Tests use it to read the saved record.
	 */
	String video;
	/**
	 * Set by openPopup, or by a test that starts the service itself. It is kept so that a test can
	 * send further start commands or destroy the service.
	 */
	ServiceController<WithPopupPlayerService> service;

	/** Plays a video with a subtitle for 1.5 s, then presses the player's popup button. */
	View openPopup() throws Exception
	{
		// The player plays 1.5 s first, and the popup carries on from about that position. Each
		// test adds its own time on top.
		ActivityController<MediaPlayerActivity> player = SubtitleTest.play(SubtitleTest.write("p.smi", SubtitleTest.SAMI_ONE_CLASS, "UTF-8").getAbsolutePath());
		SubtitleTest.lines(player.get(), 1500);
		player.get().findViewById(R.id.ctrbutton_popup).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The player must start the home screen as well as the service. The started activity and
		// the started service are each read from their own queue.
		assertEquals(Intent.CATEGORY_HOME, shadowOf(app).getNextStartedActivity().getCategories().iterator().next());
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(WithPopupPlayerService.class.getName(), intent.getComponent().getClassName());
		video = intent.getStringExtra("MEDIA_DATA_FILE_PATH");
		// startCommand with flags 0 and start id 1, as a first start.
		service = Robolectric.buildService(WithPopupPlayerService.class, intent).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		List<View> windows = windows();
		// Exactly one popup window must be shown.
		assertEquals(1, windows.size());
		return windows.get(0);
	}

	/** The popup windows among the windows shown. */
	List<View> windows()
	{
		List<View> windows = new ArrayList<View>();
		// Every view the window manager shadow holds is checked. Only WithPopupPlayerView
		// instances count, so any other window is left out.
		for (View window : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews())
			if (window instanceof WithPopupPlayerView)
				windows.add(window);
		return windows;
	}

	/** Plays on for ms, lets the progress thread tick, and reads the position and subtitle. */
	static String state( View popup, long ms ) throws Exception
	{
		// idleFor moves the looper clock that the media player shadow plays by. The sleep gives
		// the progress thread time to post its update, and the last idle runs that update.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		TextView subtitle = (TextView) ((ViewGroup) popup.findViewById(R.id.SurfaceViewSubTiTle)).getChildAt(0);
		// Non-breaking spaces from &nbsp; become plain spaces. Only the subtitle is trimmed, so a
		// blank cue leaves a trailing space, as in "00:03 ".
		return ((TextView) popup.findViewById(R.id.TextViewTimeDevision)).getText() + " " + subtitle.getText().toString().replace('\u00a0', ' ').trim();
	}

	@Test
	public void popupOpensFromThePlayerAndPlaysOnWithSubtitles() throws Exception
	{
		View popup = openPopup();
		assertEquals(new File(video).getName(), ((TextView) popup.findViewById(R.id.TextViewMediaInfo)).getText().toString());
		// 1500 ms in the player plus 200 ms puts playback near 1.7 s, past the cue at 1000 ms.
		assertEquals("00:01 안녕하세요", state(popup, 200));
		// At about 3.2 s the blank cue from 3000 ms is showing.
		assertEquals("00:03 ", state(popup, 1500));
	}

	@Test
	public void dragPinchTapAndControllerWork() throws Exception
	{
		View popup = openPopup();
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getLayoutParams();
		View bar = popup.findViewById(R.id.RelativeLayoutTopBottom);

		// Drag by (10, 30).
		touch(popup, 0, MotionEvent.ACTION_DOWN, 10, 10);
		// A down at (10, 10) then a move to (20, 40) is a shift of (10, 30). The window starts at
		// (0, 0), so those numbers become its x and y.
		touch(popup, 0, MotionEvent.ACTION_MOVE, 20, 40);
		assertEquals(10, params.x);
		assertEquals(30, params.y);
		// Fingers spreading apart widen the window by 10 px; with the video's size not known yet,
		// the window keeps the square shape of its 1x1 stand-in.
		int width = params.width;
		// Pointer index 1 is packed into the action with ACTION_POINTER_INDEX_SHIFT. The second
		// finger starts 100 px from the first and then moves to 200 px away.
		touch(popup, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 110, 10);
		touch(popup, 0, MotionEvent.ACTION_MOVE, 10, 10, 210, 10);
		assertEquals(width + 10, params.width);
		assertEquals(width + 10, params.height);
		touch(popup, 0, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 210, 10);

		// A tap pauses and shows the controller; another resumes and hides it.
		Thread.sleep(250);
		// The 250 ms wait just before keeps this tap apart in time from the touches that came
		// before it.
		tap(popup);
		assertEquals(View.VISIBLE, bar.getVisibility());
		String paused = state(popup, 2000);
		// Two readings taken 2 s apart must match while the popup is paused.
		assertEquals(paused, state(popup, 2000));
		tap(popup);
		assertEquals(View.INVISIBLE, bar.getVisibility());
		// After the resume and 1.5 s more, playback is back inside the blank cue from 3000 ms.
		assertEquals("00:03 ", state(popup, 1500));

		// The controller's seek bar seeks; its play button pauses once per tap, even when the
		// finger moves on it, and the controller hides 5 s after it showed.
		SeekBar seekBar = (SeekBar) popup.findViewById(R.id.SeekBarTime);
		// The progress is set in milliseconds and an ACTION_UP touch on the bar follows. Together
		// they take playback to 20000 ms, past the last cue at 5000.
		seekBar.setProgress(20000);
		touch(seekBar, 0, MotionEvent.ACTION_UP, 0, 0);
		assertEquals("00:20 마지막\n줄", state(popup, 0));
		View button = popup.findViewById(R.id.ButtonStartPause);
		// A down, a move and an up on the play button must count as one tap and pause once.
		touch(button, 0, MotionEvent.ACTION_DOWN, 1, 1);
		touch(button, 0, MotionEvent.ACTION_MOVE, 2, 1);
		state(popup, 0);
		touch(button, 0, MotionEvent.ACTION_UP, 2, 1);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// Still paused, 3 s more leaves the time at 00:20 and the last cue showing.
		assertEquals("00:20 마지막\n줄", state(popup, 3000));
		// Runs 30 rounds of 200 ms, with the looper idled each round. By the end the controller
		// must have hidden itself.
		for (int i = 0; i < 30; i++)
		{
			Thread.sleep(200);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.INVISIBLE, bar.getVisibility());
	}

	@Test
	public void closeRemovesTheWindowStopsTheServiceAndSavesThePosition() throws Exception
	{
		View popup = openPopup();
		// 1.5 s in the player plus 2.8 s here gives about 4.3 s, shown as 00:04.
		assertEquals("00:04 ", state(popup, 2800));
		// A single ACTION_UP on the close view is enough to close the popup.
		touch(popup.findViewById(R.id.view_close_controller), 0, MotionEvent.ACTION_UP, 0, 0);
		assertEquals(0, windows().size());
		assertEquals(WithPopupPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// The player is released and the progress thread stopped: nothing moves on.
		assertEquals("00:04 ", state(popup, 2000));
		// The saved position is in milliseconds. Dividing by 1000 turns about 4300 into 4.
		assertEquals(4, DatabaseManager.getMediafile(app, video).getCurrentPosition() / 1000);
	}

	@Test
	public void serviceStoppedFromOutsideTakesTheWindowAndPlayerAlong() throws Exception
	{
		View popup = openPopup();
		assertEquals("00:04 ", state(popup, 2800));
		// The service is destroyed directly instead of through the close view. The window must
		// still go and the position must still be saved.
		service.destroy();
		assertEquals(0, windows().size());
		assertEquals("00:04 ", state(popup, 2000));
		assertEquals(4, DatabaseManager.getMediafile(app, video).getCurrentPosition() / 1000);
	}

	@Test
	public void fileAfterAStreamIsNotOpenedAsAStream() throws Exception
	{
		String stream = "http://example.com/live.mp4";
		// The stream URL is registered with the shadow player at 60000 ms. The local file below is
		// registered at 90000 ms, so the two lengths can be told apart.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
		String file = SubtitleTest.write("local.mp4", "video", "UTF-8").getAbsolutePath();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(90000, 0));
		MediaFile record = new MediaFile(file);
		// The record gets a negative id from System.nanoTime and is written before the service
		// opens the file.
		record.setId(-System.nanoTime());
		DatabaseManager.writeMediafile(app, record);

		service = Robolectric.buildService(WithPopupPlayerService.class, new Intent().putExtra("MEDIA_DATA_FILE_PATH", stream)).create().startCommand(0, 1);
		state(windows().get(0), 1000);
		// A second start command, with start id 2, on the same service switches it to the local
		// file. The popup window is looked up again after the switch.
		service.withIntent(new Intent().putExtra("MEDIA_DATA_FILE_PATH", file)).startCommand(0, 2);
		View popup = windows().get(0);
		// One second after the switch the time reads 00:01, so the file plays from its own start,
		// not from the stream's position.
		assertEquals("00:01 ", state(popup, 1000));
		// Paused and closed, the file keeps its length (a stream's is known only while it plays).
		tap(popup);
		state(popup, 0);
		touch(popup.findViewById(R.id.view_close_controller), 0, MotionEvent.ACTION_UP, 0, 0);
		// The record keeps the file's own 90000 ms length.
		assertEquals(90000, DatabaseManager.getMediafile(app, file).getDuration());
	}

	@Test
	public void doubleTapGoesBackToThePlayerAtThePopupPosition() throws Exception
	{
		View popup = openPopup();
		assertEquals("00:04 ", state(popup, 2800));
		tap(popup);
		// Two taps in quick succession, each a down and an up 50 ms apart, make a double tap.
		tap(popup);
		assertEquals(0, windows().size());
		assertEquals(WithPopupPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals("com.withweb.player.ACTION_MEDIA", intent.getAction());
		// The extra marks the player start as a return from the popup.
		assertEquals(true, intent.getBooleanExtra("INTENT_MEDIA_PLAYER_REQUEST_POP_IMPORT", false));
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// At about 4 s the blank cue is showing, so both lines are empty.
		assertEquals("|", SubtitleTest.lines(player, 0));
		assertEquals("00:04", ((TextView) player.findViewById(R.id.position)).getText().toString());
	}
}
