package kr.co.valvalix.DirectPlayer.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.MediaPlayerActivity;

@RunWith(RobolectricTestRunner.class)
public class NativeStandInTest
{
	@Test
	public void playerScreenOpensWithHardwareDecoder() throws Exception
	{
		File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
		dir.mkdirs();
		File video = new File(dir, "a.mp4");
		FileOutputStream out = new FileOutputStream(video);
		out.write(new byte[1024]);
		out.close();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));

		Intent intent = new Intent("com.withweb.player.ACTION_MEDIA");
		intent.putExtra("MEDIA_DATA_FILE_PATH", video.getAbsolutePath());
		MediaPlayerActivity activity = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(View.GONE, activity.findViewById(R.id.player_controlier_progress).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.player_hw_view).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.player_sw_view).getVisibility());
		assertEquals("01:00", ((TextView) activity.findViewById(R.id.duration)).getText().toString());
		assertEquals("a.mp4", ((TextView) activity.findViewById(R.id.filename)).getText().toString());
	}
}
