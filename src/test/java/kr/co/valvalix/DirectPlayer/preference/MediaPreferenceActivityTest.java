/*
 * Tests the per-file settings screen. Its choices are written to the media database record for the
 * file path given in the intent. record creates an empty video file with its record. Each check
 * re-reads that record through stored, so only persisted values pass. The tests cover the display
 * and audio rows, the subtitle rows with and without a subtitle path, a file with no record, and
 * the way in from the player's setting button.
 */
package kr.co.valvalix.DirectPlayer.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.MediaPlayerActivity;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class MediaPreferenceActivityTest {

	/** A video file under storage with its database record, as the player leaves it. */
	static MediaFile record(String name, String subtitlePath) throws IOException {
		File folder = new File(Environment.getExternalStorageDirectory(), "Movies");
		folder.mkdirs();
		File video = new File(folder, name);
		video.createNewFile();
		MediaFile mediaFile = new MediaFile(video.getAbsolutePath());
		mediaFile.setId(name.hashCode());
		mediaFile.setAudioTrackCount(3);
		mediaFile.setSubtitlePath(subtitlePath);
		DatabaseManager.writeMediafile(RuntimeEnvironment.getApplication(), mediaFile);
		return mediaFile;
	}

	private static MediaPreferenceActivity open(MediaFile mediaFile) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPreferenceActivity.class)
				.putExtra(StartActivityManager.INTENT_MEDIA_PLAYER_DATA_PATH, mediaFile.getAboluteFilePath());
		return Robolectric.buildActivity(MediaPreferenceActivity.class, intent).setup().get();
	}

	/**
	 * Reads the row again by path each time, so the asserts see what the screen saved rather than
	 * the test's own object.
	 */
	private static MediaFile stored(MediaFile mediaFile) {
		return DatabaseManager.getMediafile(RuntimeEnvironment.getApplication(), mediaFile.getAboluteFilePath());
	}

	@Test
	public void mirrorRatioAndTrackAreSavedForTheFile() throws IOException {
		MediaFile video = record("clip.mp4", "");
		MediaPreferenceActivity settings = open(video);

		// Rows 2 and 3 set left-right and up-down mirroring, and each click is written to the
		// record at once.
		settings.findViewById(R.id.category_display_row2).performClick();
		assertTrue(stored(video).getDisplayReverseLR());
		settings.findViewById(R.id.category_display_row3).performClick();
		assertTrue(stored(video).getDisplayReverseUD());

		LocalPreferenceActivityTest.chooseInList(settings, R.id.category_display_ratio, 2);
		assertEquals(2, stored(video).getDisplayScale());

		settings.findViewById(R.id.category_audio_default_audio_select).performClick();
		// peekNextStartedActivity reads the queued intent without removing it. The labels are
		// built from the record's track count of 3, so index 2 is "Track 3".
		String[] tracks = shadowOf(settings).peekNextStartedActivity()
				.getStringArrayExtra(StartActivityManager.INTENT_PREFERENCE_LOCAL_LIST_STRING);
		assertEquals("Track 3", tracks[2]);
		LocalPreferenceActivityTest.chooseInList(settings, R.id.category_audio_default_audio_select, 1);
		assertEquals(1, stored(video).getAudioTrack());
	}

	@Test
	public void subtitleRowsCloseWithTheirResultOrShowANotice() throws IOException {
		// With an empty subtitle path the screen shows a dialog and stays open rather than
		// finishing.
		MediaPreferenceActivity settings = open(record("plain.mp4", ""));
		settings.findViewById(R.id.category_subtitle_row1).performClick();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(settings.isFinishing());

		MediaFile withSubtitle = record("subbed.mp4", "/sdcard/Movies/subbed.smi");
		settings = open(withSubtitle);
		settings.findViewById(R.id.category_subtitle_row2).performClick();
		// With a subtitle present the row closes the screen, and the result code tells the player
		// which subtitle action was chosen.
		assertTrue(settings.isFinishing());
		assertEquals(StartActivityManager.RESULT_MEDIA_PREFERENCE_ACTIVITY_SUBTITLE_LANGUAGE, shadowOf(settings).getResultCode());

		settings = open(withSubtitle);
		settings.findViewById(R.id.category_subtitle_default_select).performClick();
		// The chooser is started with a plain startActivity, not for a result, and gets the same
		// file path.
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(SubtitleSelectActivity.class.getName(), chooser.getComponent().getClassName());
		assertEquals(withSubtitle.getAboluteFilePath(), chooser.getStringExtra(StartActivityManager.INTENT_MEDIA_PLAYER_DATA_PATH));
	}

	@Test
	public void subtitleChooserRowIsIgnoredForAFileWithoutARecord() {
		// No record is written for this path, so the chooser row does nothing.
		MediaPreferenceActivity settings = open(new MediaFile("/sdcard/Movies/unrecorded.mp4"));
		settings.findViewById(R.id.category_subtitle_default_select).performClick();
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void playerSettingButtonOpensTheRecordOfAFileTheMediaStoreDoesNotList() throws IOException {
		File video = new File(Environment.getExternalStorageDirectory(), "Download/unlisted.mp4");
		video.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(video);
		out.write(new byte[1024]);
		out.close();
		// The file holds 1024 bytes under Download. ShadowMediaPlayer is given a 60000 ms duration
		// for it so the player can prepare this data source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, new Intent("com.withweb.player.ACTION_MEDIA")
				.putExtra(StartActivityManager.INTENT_MEDIA_PLAYER_DATA_PATH, video.getAbsolutePath())).setup().get();

		player.findViewById(R.id.ctrbutton_setting).performClick();
		ShadowActivity.IntentForResult settingsIntent = shadowOf(player).getNextStartedActivityForResult();
		// The player must start the settings screen for a result with this request code.
		assertEquals(StartActivityManager.REQUEST_MEDIA_PREFERENCE_ACTIVITY_SUCCESS, settingsIntent.requestCode);
		MediaPreferenceActivity settings = Robolectric.buildActivity(MediaPreferenceActivity.class, settingsIntent.intent).setup().get();
		settings.findViewById(R.id.category_display_row2).performClick();
		// The test never wrote a record for this path, so a non-null record here shows the player
		// or settings screen created one for the file.
		MediaFile stored = DatabaseManager.getMediafile(RuntimeEnvironment.getApplication(), video.getAbsolutePath());
		assertTrue(stored.getDisplayReverseLR());
	}
}
