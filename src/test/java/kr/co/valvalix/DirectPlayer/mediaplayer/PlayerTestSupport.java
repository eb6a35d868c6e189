package kr.co.valvalix.DirectPlayer.mediaplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import kr.co.valvalix.DirectPlayer.mediaplayer.ui.MediaPlayerActivity;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;

/**
 * Videos in Robolectric's storage, known to ShadowMediaPlayer, and the player started on them the
 * way StartActivityManager starts it.
 */
public class PlayerTestSupport
{
	static File video(String name, int durationMs) throws IOException
	{
		File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
		dir.mkdirs();
		File video = new File(dir, name);
		FileOutputStream out = new FileOutputStream(video);
		out.write(new byte[1024]);
		out.close();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
		return video;
	}

	static ActivityController<MediaPlayerActivity> start(File video)
	{
		Intent intent = new Intent("com.withweb.player.ACTION_MEDIA");
		intent.putExtra("MEDIA_DATA_FILE_PATH", video.getAbsolutePath());
		ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
		idle();
		return controller;
	}

	/** Sets a setting the way the settings screen stores it; the keys come from PreferenceUtils. */
	static void setting(String name, Object value) throws Exception
	{
		PreferenceUtils utils = new PreferenceUtils(RuntimeEnvironment.getApplication());
		utils.setPreference((String) PreferenceUtils.class.getField(name).get(null), value);
	}

	static void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the clock run, then waits for the progress thread's next tick to be run. */
	static void play(long ms) throws InterruptedException
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		Thread.sleep(300);
		idle();
	}

	/** A touch event on the view; points are x, y pairs, two of them for a second finger. */
	public static void touch(View view, long downTime, int action, float... points)
	{
		int count = points.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = points[i * 2];
			coords[i].y = points[i * 2 + 1];
		}
		view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
		idle();
	}

	/** A finger tap, as the user gives it: down and up on the view. */
	public static void tap(View view)
	{
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		idle();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}
}
