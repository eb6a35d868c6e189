/*
 * Checks three thumbnail jobs: the cover on a file row of FileExplorerMainActivity, the frame grid
 * of MediaThumbnailActivity, and ThumbnailManager after the application terminates. Covers and
 * frames are saved under the app's files directory, at a path made by appending the video's
 * absolute path. A second activity therefore reads them back instead of extracting them again.
 * Results arrive from work off the main thread, so the tests poll: they sleep briefly, then idle
 * the main looper until the results have been posted.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer;

import static kr.co.valvalix.DirectPlayer.mediaplayer.PlayerTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaStoreProvider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.FileExplorerMainActivity;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.thumbnail.ThumbnailManager;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.MediaThumbnailActivity;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailJobsTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	/** Runs the main looper until the view has an image or 10 s have passed. */
	private static Bitmap cover(ImageView view) throws InterruptedException
	{
		// Runs at most 200 rounds of 50 ms, about 10 s. Any drawable that is not a BitmapDrawable
		// fails the cast. If no image arrives, the return line throws and the test fails.
		for (int i = 0; i < 200 && (view.getDrawable() == null || ((BitmapDrawable) view.getDrawable()).getBitmap() == null); i++)
		{
			Thread.sleep(50);
			idle();
		}
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void explorerFileRowShowsACoverKeptInTheCache() throws Exception
	{
		File video = video("cover.mp4", 60000);
		// The media store provider is registered under the "media" authority before the explorer
		// activity is built.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		FileExplorerMainActivity explorer = Robolectric.buildActivity(FileExplorerMainActivity.class).setup().get();
		ListView list = (ListView) explorer.findViewById(R.id.explorer_main_list_view);
		shadowOf(list).performItemClick(0);

		Bitmap bitmap = cover((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.imageView_fileexploer_fileitem_icon));
		assertEquals(192, bitmap.getWidth());
		assertEquals(128, bitmap.getHeight());
		// Example: with files directory F and video /s/Movies/cover.mp4, the cover file is
		// F/s/Movies/cover.mp4/thumbnail.
		assertTrue(new File(app.getFilesDir() + video.getAbsolutePath(), "thumbnail").isFile());

		// A second showing decodes the saved cover file (native graphics, as in the start) unless an
		// earlier row already did; either way the decoded cover is then kept in the cache.
		FileExplorerMainActivity second = Robolectric.buildActivity(FileExplorerMainActivity.class).setup().get();
		list = (ListView) second.findViewById(R.id.explorer_main_list_view);
		shadowOf(list).performItemClick(0);
		assertEquals(192, cover((ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.imageView_fileexploer_fileitem_icon)).getWidth());
		// A further getView on the same row is read at once, with no polling. The bitmap being
		// there already is how the cache shows.
		ImageView again = (ImageView) list.getAdapter().getView(0, null, list).findViewById(R.id.imageView_fileexploer_fileitem_icon);
		assertEquals(192, ((BitmapDrawable) again.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void seekGridShowsSortedFramesReusesThemAndReturnsTheTappedTime() throws Exception
	{
		File video = video("grid.mp4", 60000);
		Intent intent = new Intent(app, MediaThumbnailActivity.class).putExtra("MEDIA_DATA_FILE_PATH", video.getAbsolutePath());
		MediaThumbnailActivity activity = Robolectric.buildActivity(MediaThumbnailActivity.class, intent).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		// Waits at most 100 rounds of 50 ms, about 5 s, for THUMBNAIL_MAX_COUNT entries.
		for (int i = 0; i < 100 && grid.getAdapter().getCount() < ThumbnailManager.THUMBNAIL_MAX_COUNT; i++)
		{
			Thread.sleep(50);
			idle();
		}

		assertEquals(24, grid.getAdapter().getCount());
		// The 24 frames are 24 files in the video's own directory under the files directory.
		assertEquals(24, new File(app.getFilesDir() + video.getAbsolutePath()).list().length);
		View second = grid.getAdapter().getView(1, null, grid);
		// The times fit one frame every 2500 ms of the 60000 ms video, since 60000 / 24 = 2500.
		// Item 1 sits at 2500 ms and shows as "00:02" with the part second dropped. Item 4 sits at
		// 10000 ms, the value returned below.
		assertEquals("00:02", ((TextView) second.findViewById(R.id.text_thumb_grid_item_time)).getText().toString());
		assertNotNull(((ImageView) second.findViewById(R.id.image_thumb_grid_item_thumbail)).getDrawable());

		// A second activity on the same intent has all 24 frames after a single idle, with no
		// polling, because the saved frames are read back.
		activity = Robolectric.buildActivity(MediaThumbnailActivity.class, intent).setup().get();
		grid = (GridView) activity.findViewById(R.id.gridview);
		idle();
		assertEquals(24, grid.getAdapter().getCount());
		shadowOf(grid).performItemClick(4);
		// A tap finishes the activity with result code 4214 and the tapped frame's time, in
		// milliseconds, as a long extra.
		assertEquals(4214, shadowOf(activity).getResultCode());
		assertEquals(10000L, shadowOf(activity).getResultIntent().getLongExtra("RESULT_VALUE_THUMBNAIL_ACTIVITY_SUCCESS", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void appTerminationReleasesTheManagerAndCoversStillWork() throws Exception
	{
		File video = video("again.mp4", 60000);
		// Termination is expected to release the manager. getInstance afterwards must still give
		// one that produces a 192-wide cover.
		app.onTerminate();

		ImageView view = new ImageView(app);
		// The view is tagged with the video's path before the cover is requested.
		view.setTag(video.getAbsolutePath());
		ThumbnailManager.getInstance(app).setDefaultThumbnail(video.getAbsolutePath(), 500, view);
		assertEquals(192, cover(view).getWidth());
	}
}
