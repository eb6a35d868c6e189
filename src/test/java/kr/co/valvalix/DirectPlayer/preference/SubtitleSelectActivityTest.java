/*
 * Tests the subtitle chooser, which browses the video's folder and stores chosen subtitles in the
 * video's database record. Fixtures place empty files and folders beside a video made by
 * MediaPreferenceActivityTest.record. The returned controller lets each test finish the activity's
 * lifecycle before reading the record. The tests cover the listing order and filtering, the limit
 * of two chosen subtitles, a kept single choice from a subfolder, and moving up with the "..."
 * row.
 */
package kr.co.valvalix.DirectPlayer.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class SubtitleSelectActivityTest {

	private static String subtitle(MediaFile video, String name) throws IOException {
		// The name may hold a subfolder, for example "subs/single.smi", which must already exist.
		File file = new File(video.getFile().getParentFile(), name);
		file.createNewFile();
		return file.getAbsolutePath();
	}

	private static ActivityController<SubtitleSelectActivity> open(MediaFile video) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubtitleSelectActivity.class)
				.putExtra(StartActivityManager.INTENT_MEDIA_PLAYER_DATA_PATH, video.getAboluteFilePath());
		return Robolectric.buildActivity(SubtitleSelectActivity.class, intent).setup();
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		// Adapter items are DefaultFile objects, and only their display names are compared.
		for (int i = 0; i < adapter.getCount(); i++) names.add(((DefaultFile) adapter.getItem(i)).getFileName());
		return names;
	}

	private static String saved(MediaFile video) {
		return DatabaseManager.getMediafile(RuntimeEnvironment.getApplication(), video.getAboluteFilePath()).getSubtitlePath();
	}

	@Test
	public void listsFolderAndSubtitlesAndSavesAtMostTwo() throws IOException {
		MediaFile video = MediaPreferenceActivityTest.record("movie.mp4", "");
		String a = subtitle(video, "a.smi");
		String b = subtitle(video, "b.srt");
		subtitle(video, "c.smi");
		subtitle(video, "notes.txt");
		new File(video.getFile().getParentFile(), "extras").mkdir();

		ActivityController<SubtitleSelectActivity> controller = open(video);
		ListView list = (ListView) controller.get().findViewById(R.id.main_list_file);
		List<String> names = names(list);
		// The "..." parent row comes first and folders come before files. notes.txt and the video
		// are not listed, so 1 + 1 + 3 gives 5 entries.
		assertEquals("...", names.get(0));
		assertEquals("extras", names.get(1));
		assertEquals(5, names.size());

		for (String name : new String[] { "a.smi", "b.srt", "c.smi" }) {
			// The index is looked up again before each tap, since a tap may rebuild the list, and
			// idling runs the work the tap posts.
			shadowOf(list).performItemClick(names(list).indexOf(name));
			shadowOf(Looper.getMainLooper()).idle();
		}
		controller.pause().stop().destroy();
		// The record is read only after the lifecycle ends, which is when the choice is saved.
		// Only the first two picks are kept, joined by "<SUBTITLE_SPLIT>", and c.smi is dropped.
		assertEquals(a + "<SUBTITLE_SPLIT>" + b, saved(video));
	}

	@Test
	public void aSingleStoredSubtitleFromASubfolderStaysChosen() throws IOException {
		MediaFile video = MediaPreferenceActivityTest.record("single.mp4", "");
		new File(video.getFile().getParentFile(), "subs").mkdir();
		String a = subtitle(video, "subs/single.smi");
		video.setSubtitlePath(a);
		DatabaseManager.updateMediafile(RuntimeEnvironment.getApplication(), video);

		// Opening and closing without a tap keeps a stored path from a subfolder rather than
		// clearing it.
		open(video).pause().stop().destroy();
		assertEquals(a, saved(video));
	}

	@Test
	public void dotsGoUpToTheParentFolder() throws IOException {
		MediaFile video = MediaPreferenceActivityTest.record("up.mp4", "");
		new File(video.getFile().getParentFile(), "(old)").mkdir();
		ActivityController<SubtitleSelectActivity> controller = open(video);
		ListView list = (ListView) controller.get().findViewById(R.id.main_list_file);
		// Row 0 is the "..." entry. Tapping it moves currentPath from the Movies folder to its
		// parent, the storage root, whose listing includes Movies.
		shadowOf(list).performItemClick(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(video.getFile().getParentFile().getParent(), controller.get().currentPath);
		assertTrue(names(list).contains("Movies"));
	}

}
