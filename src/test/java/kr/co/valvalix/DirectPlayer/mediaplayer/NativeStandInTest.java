/*
 * Smoke test covering two screens: the player screen opens a video on the hardware view, and the
 * file explorer list shows the same file in its first row. video(name, ms) and start(file) come
 * from PlayerTestSupport, which also provides the folder the explorer lists.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer;

import static kr.co.valvalix.DirectPlayer.mediaplayer.PlayerTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.FileExplorerMainActivity;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.MediaPlayerActivity;

/** The player screen (which makes the software view's FFMpegManager) and an explorer file row (ThumbnailManager) run on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NativeStandInTest
{
	@Test
	public void playerScreenOpensWithHardwareDecoderAndExplorerRowShows() throws Exception
	{
		MediaPlayerActivity activity = start(video("a.mp4", 60000)).get();

		// The loading indicator is hidden once opening has finished.
		assertEquals(View.GONE, activity.findViewById(R.id.player_controlier_progress).getVisibility());
		// The hardware view is shown and the software view stays hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.player_hw_view).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.player_sw_view).getVisibility());
		assertEquals("a.mp4", ((TextView) activity.findViewById(R.id.filename)).getText().toString());

		// MediaStoreProvider is registered under the "media" authority before the explorer
		// activity is built.
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		FileExplorerMainActivity explorer = Robolectric.buildActivity(FileExplorerMainActivity.class).setup().get();
		ListView list = (ListView) explorer.findViewById(R.id.explorer_main_list_view);
		// Row 0 is clicked before its view is read. Its filename is expected to be the video made
		// at the start of the test.
		shadowOf(list).performItemClick(0);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("a.mp4", ((TextView) row.findViewById(R.id.textView_fileexploer_fileitem_filename)).getText().toString());
	}
}
