/*
 * Drives the software-decoded player inside MediaPlayerActivity, with the hardware-decoding
 * setting stored as "1" at the start of each test. The PlayerTestSupport helpers write the videos,
 * start the activity and tap its buttons. The first test runs play, pause, seek, speed change,
 * frame drawing and the close at the end. The second opens a content URI with no file behind it
 * and turns the screen. The third covers play-on-open and a player that has been released.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer;

import static kr.co.valvalix.DirectPlayer.mediaplayer.PlayerTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.sw.WithSWPlayerView;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.MediaPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class SoftwarePlayerTest
{
	@Test
	public void playsPausesSeeksChangesSpeedAndEnds() throws Exception
	{
		// The value goes in as the string "1", the way the settings screen stores it, and the next
		// lines expect the software view to be the one shown.
		setting("PREFERENCE_MEDIA_HARDWARE_DECO_INT", "1");
		MediaPlayerActivity activity = start(video("soft.avi", 1000)).get();
		WithSWPlayerView player = (WithSWPlayerView) activity.findViewById(R.id.player_sw_view);
		assertEquals(View.VISIBLE, player.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.player_controller_bottombar).getVisibility());
		assertEquals("01:00", ((TextView) activity.findViewById(R.id.duration)).getText().toString());

		// Position is checked against wall-clock time. Thread.sleep, not the looper clock, moves
		// this player on, so 1000 ms of sleep is compared with a 300 ms tolerance.
		int playing = player.getCurrentPosition();
		Thread.sleep(1000);
		assertEquals(playing + 1000, player.getCurrentPosition(), 300);

		tap(activity.findViewById(R.id.ctrbutton_start_puase));
		// The short wait lets the pause take hold before the reference position is read. The later
		// 300 ms wait must then leave that position unchanged.
		Thread.sleep(100);
		int paused = player.getCurrentPosition();
		Thread.sleep(300);
		assertFalse(player.isPlaying());
		assertEquals(paused, player.getCurrentPosition());

		tap(activity.findViewById(R.id.ctrbutton_fast));
		// The fast button jumps 10000 ms past the paused position, within 100 ms.
		assertEquals(paused + 10000, player.getCurrentPosition(), 100);

		tap(activity.findViewById(R.id.textView_mediaplayercontroller_speed));
		tap(activity.findViewById(R.id.textView_mediaplayercontroller_speed_20));
		assertEquals("2.0x", ((TextView) activity.findViewById(R.id.textView_mediaplayercontroller_speed)).getText().toString());
		tap(activity.findViewById(R.id.ctrbutton_start_puase));
		int started = player.getCurrentPosition();
		Thread.sleep(1000);
		// At 2.0x, 1000 ms of sleep should move playback about 2000 ms. The expected 1900 with a
		// 400 ms tolerance accepts anything from 1500 to 2300.
		assertEquals(started + 1900, player.getCurrentPosition(), 400);

		// The renderer is read through reflection from the "player" field of the view's first
		// child. Its callbacks are then called directly, with null GL arguments and a 320x240
		// surface, and a frame count above zero shows a frame was drawn.
		GLSurfaceView.Renderer renderer = ReflectionHelpers.callInstanceMethod(
				ReflectionHelpers.getField(player.getChildAt(0), "player"), "getRenderer");
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 320, 240);
		renderer.onDrawFrame(null);
		assertTrue((Integer) ReflectionHelpers.getField(ReflectionHelpers.getField(player.getChildAt(0), "player"), "frameCount") > 0);

		// The seek goes close to the end, and six drawn frames let playback reach it. After the
		// looper runs, the activity is expected to be finishing.
		player.seekTo(59900);
		for (int i = 0; i < 6; i++)
		{
			renderer.onDrawFrame(null);
		}
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aContentUriWithNoFileStillOpensAndTurnsTheScreen() throws Exception
	{
		setting("PREFERENCE_MEDIA_HARDWARE_DECO_INT", "1");
		// The content URI names no file that exists. The activity must open anyway, keep its
		// controller visible and stay open through a landscape configuration change.
		Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://example.files/video/1"), "video/*");
		ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
		idle();
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		MediaPlayerActivity activity = controller.get();

		assertEquals(View.VISIBLE, activity.findViewById(R.id.player_controller_view).getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void openingPlaysWhenAskedAndDoesNothingOnceReleased() throws Exception
	{
		setting("PREFERENCE_MEDIA_HARDWARE_DECO_INT", "1");
		video("next.avi", 1000);
		MediaPlayerActivity activity = start(video("soft.avi", 1000)).get();
		WithSWPlayerView player = (WithSWPlayerView) activity.findViewById(R.id.player_sw_view);

		// A path set with play-on-open plays without a start call.
		WithSWPlayerView view = new WithSWPlayerView(activity);
		// The second argument asks for play on open, so isPlaying is checked with no start call in
		// between.
		view.setMediaPath(video("open.avi", 1000).getAbsolutePath(), true);
		idle();
		assertTrue(view.isPlaying());
		view.release();

		// The popup button releases the player; the next file button then opens nothing.
		tap(activity.findViewById(R.id.ctrbutton_popup));
		tap(activity.findViewById(R.id.ctrbutton_next_file));
		assertFalse(player.isPlaying());
		assertEquals(0, player.getCurrentPosition());
	}
}
