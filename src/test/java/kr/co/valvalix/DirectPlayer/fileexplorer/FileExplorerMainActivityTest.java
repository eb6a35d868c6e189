/*
 * Robolectric tests of the video explorer screen, run against files created under external storage
 * and a media store provider registered for the "media" authority that records its queries and
 * calls. The screen starts on a list of folders that hold videos; tapping a row opens that
 * folder's videos, and back returns to the folders before finishing. Tests drive the screen
 * through list clicks, the options menu, context items built by contextItem, the edit-mode buttons
 * and dialogs answered by answer. They then check the files on disk, the list rows, the
 * preferences and the started intents.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.FileExplorerFolderActivity;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.FileExplorerMainActivity;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;
import kr.co.valvalix.DirectPlayer.preference.LocalPreferenceActivity;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerMainActivityTest {

	/** The media store stand-in, remembering the scan requests it gets and the cursors it gives. */
	public static class RecordingStore extends MediaStoreProvider {
		/**
		 * Static, since the provider instance is created by Robolectric and the tests read the
		 * records through the class; synchronised because records can be added while a test is
		 * polling them.
		 */
		static final List<String> scanned = Collections.synchronizedList(new ArrayList<String>());
		static final List<Cursor> cursors = Collections.synchronizedList(new ArrayList<Cursor>());

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// Every cursor handed out is kept, so a test can check that the activity closed it.
			Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
			cursors.add(cursor);
			return cursor;
		}

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			// Keeps the arg of every call; the rename test expects the old and new paths among
			// them.
			scanned.add(arg);
			return super.call(method, arg, extras);
		}
	}

	private File storage;
	private FileExplorerMainActivity activity;
	private ListView list;

	@Before
	public void setUp() {
		// The lists are static, so each test empties them before the provider is registered again.
		RecordingStore.scanned.clear();
		RecordingStore.cursors.clear();
		// Registered under the "media" authority, so the activity's media store requests reach
		// RecordingStore.
		Robolectric.setupContentProvider(RecordingStore.class, "media");
		storage = Environment.getExternalStorageDirectory();
	}

	private File video(String path, int bytes) throws Exception {
		File file = new File(storage, path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Writes the given count of zero bytes; only the file's name and size matter to the
			// tests.
			out.write(new byte[bytes]);
		}
		return file;
	}

	private ActivityController<FileExplorerMainActivity> start() {
		// setup takes the activity through create, start and resume, so the folder list is already
		// loaded when start returns.
		ActivityController<FileExplorerMainActivity> controller = Robolectric.buildActivity(FileExplorerMainActivity.class).setup();
		activity = controller.get();
		list = activity.findViewById(R.id.explorer_main_list_view);
		return controller;
	}

	private String name(int position) {
		return text(row(position), R.id.textView_fileexploer_fileitem_filename);
	}

	private View row(int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * The menu info carries the row position the activity reads. The tests use id 0 to play, 2 to
	 * rename and 3 to delete.
	 */
	private static MenuItem contextItem(int id, final int position) {
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, position, 0);
			}
		};
	}

	/** Types the name into the open dialog and presses its OK button (the negative one). */
	private static void answer(String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A null name leaves the field untouched, as the delete dialogs need.
		if (name != null) ((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the work the button posted to the main looper before the test checks the results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void folderListShowsOneRowPerVideoFolderWithNewBadge() throws Exception {
		video("Movies/a.mp4", 10);
		video("Movies/b.avi", 10);
		video("Camera/c.mkv", 10);
		// A folder holding only a text file gets no row; Camera comes before Movies.
		video("Docs/readme.txt", 10);
		start();
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Camera", name(0));
		assertEquals("Movies", name(1));
		assertEquals(View.VISIBLE, row(1).findViewById(R.id.imageView_fileexplorer_folderitem_new).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.explorer_main_list_empty_text_view).getVisibility());
	}

	@Test
	public void loadingTheFolderListClosesTheMediaStoreCursor() throws Exception {
		video("Movies/a.mp4", 10);
		start();
		// Loading the folders makes exactly one media store query, and its cursor must already be
		// closed.
		assertEquals(1, RecordingStore.cursors.size());
		assertTrue(RecordingStore.cursors.get(0).isClosed());
	}

	@Test
	public void emptyStorageShowsEmptyTextAndMissingStorageAToast() throws Exception {
		start();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.explorer_main_list_empty_text_view).getVisibility());
		// The empty storage directory is deleted, so the second start finds no storage and shows
		// the toast instead.
		assertTrue(storage.delete());
		start();
		assertEquals(activity.getString(R.string.activity_fileexplorer_sdcard_check_toast), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tappingAFolderListsItsVideosAndBackReturnsToTheFolders() throws Exception {
		File a = video("Movies/a.mp4", 2 * 1024 * 1024);
		video("Movies/a.smi", 5);
		video("Movies/a.srt", 5);
		// The text file in the subfolder is not a row of Movies, yet the memory text counts it: 2
		// MB + 1 MB reads "3MB".
		video("Movies/sub/notes.txt", 1024 * 1024);
		// The duration of 90000 ms shows as "/00:01:30" and the saved position of 30000 ms as
		// "00:00:30", both with hours, minutes and seconds.
		ShadowMediaMetadataRetriever.addMetadata(a.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "90000");
		start();
		// The record exists once start returns. The position is saved before the folder opens, so
		// the row reads it.
		MediaFile saved = DatabaseManager.getMediafile(activity, a.getAbsolutePath());
		saved.setCurrentPosition(30000);
		DatabaseManager.updateMediafile(activity, saved);

		shadowOf(list).performItemClick(0);
		assertEquals(1, list.getAdapter().getCount());
		View row = row(0);
		assertEquals("a.mp4", text(row, R.id.textView_fileexploer_fileitem_filename));
		assertEquals("2MB", text(row, R.id.textView_fileexploer_fileitem_filesize));
		assertEquals("00:00:30", text(row, R.id.textView1_fileexploer_fileitem_filetime));
		assertEquals("/00:01:30", text(row, R.id.textView_fileexploer_fileitem_fileresol));
		// The two subtitles sharing the video's base name give badges in SMI, then SRT order.
		assertEquals(R.drawable.fileexplorer_smi, shadowOf(row.findViewById(R.id.imageView_listitem_fileexplorer_subtitle1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.fileexplorer_srt, shadowOf(row.findViewById(R.id.imageView_listitem_fileexplorer_subtitle2).getBackground()).getCreatedFromResId());
		assertEquals("3MB", ((TextView) activity.findViewById(R.id.explorer_main_memory_text_view)).getText().toString());

		// The first back leaves the folder for the folder list; only the second back finishes the
		// activity.
		activity.onBackPressed();
		assertEquals("Movies", name(0));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playingAFilePutsItFirstInRecentFilesAndStartsThePlayer() throws Exception {
		File a = video("Movies/a.mp4", 10);
		File b = video("Movies/b.mp4", 10);
		start();
		shadowOf(list).performItemClick(0);
		// Row 1 of Movies is b.mp4, and tapping it starts the player with its path.
		shadowOf(list).performItemClick(1);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.withweb.player.ACTION_MEDIA", play.getAction());
		assertEquals(b.getAbsolutePath(), play.getStringExtra(StartActivityManager.INTENT_MEDIA_PLAYER_DATA_PATH));

		// Context item 0 on row 0 plays a.mp4. The recent list then holds the most recent file
		// first, so a comes before b.
		activity.onContextItemSelected(contextItem(0, 0));
		assertEquals(a.getAbsolutePath(), shadowOf(activity).getNextStartedActivity().getStringExtra(StartActivityManager.INTENT_MEDIA_PLAYER_DATA_PATH));
		ArrayList<?> recent = (ArrayList<?>) activity.PreferUtils.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST);
		assertEquals(a.getAbsolutePath(), recent.get(0));
		assertEquals(b.getAbsolutePath(), recent.get(1));
	}

	@Test
	public void optionsMenuSortsSavesTheChoiceAndOpensSettingsHelpAndRefreshes() throws Exception {
		video("Movies/a.mp4", 10);
		video("Movies/big.mp4", 1000);
		start();
		shadowOf(list).performItemClick(0);
		assertEquals("a.mp4", name(0));

		shadowOf(activity).clickMenuItem(R.id.menu_item_sorting);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Choice 1 sorts by size, largest first. It is confirmed with the positive button and
		// saved as preference value 1.
		shadowOf(dialog).clickOnItem(1);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.PreferUtils.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_SORTING));
		assertEquals("big.mp4", name(0));
		assertEquals("a.mp4", name(1));

		shadowOf(activity).clickMenuItem(R.id.menu_item_setting);
		assertEquals(LocalPreferenceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.menu_item_help);
		assertEquals(GuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// A file added after start appears only once refresh reads the folder again, giving three
		// rows.
		video("Movies/new.mp4", 100);
		shadowOf(activity).clickMenuItem(R.id.menu_item_refresh);
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void contextMenuRenamesChecksTheNameAndDeletesFilesAndFolderVideos() throws Exception {
		File a = video("Movies/a.mp4", 10);
		File b = video("Movies/b.mp4", 10);
		File note = video("Movies/note.txt", 10);
		start();
		shadowOf(list).performItemClick(0);

		activity.onContextItemSelected(contextItem(2, 0));
		// A name containing '?' is refused with a toast, and the file stays in place.
		answer("bad?name.mp4");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.error_cannot_rename_filename)));
		assertTrue(a.exists());
		activity.onContextItemSelected(contextItem(2, 0));
		answer("c.mp4");
		assertFalse(a.exists());
		assertTrue(new File(storage, "Movies/c.mp4").exists());
		// The renamed file is sorted again, so b.mp4 now comes before c.mp4.
		assertEquals("b.mp4", name(0));
		assertEquals("c.mp4", name(1));
		// the rename reaches the media store as scans of the old and the new path
		for (int i = 0; i < 50 && RecordingStore.scanned.size() < 2; i++) Thread.sleep(100);
		// The scans may be recorded after the rename returns, hence the wait above of up to about
		// 5 s.
		assertTrue(RecordingStore.scanned.contains(a.getAbsolutePath()));
		assertTrue(RecordingStore.scanned.contains(new File(storage, "Movies/c.mp4").getAbsolutePath()));

		// Row 0 is now b.mp4; deleting it leaves c.mp4 as the only row.
		activity.onContextItemSelected(contextItem(3, 0));
		answer(null);
		assertFalse(b.exists());
		assertEquals(1, list.getAdapter().getCount());

		activity.onBackPressed();
		// On the folder list, delete removes the folder's videos but keeps note.txt. With no video
		// folders left, the empty text shows.
		activity.onContextItemSelected(contextItem(3, 0));
		answer(null);
		assertFalse(new File(storage, "Movies/c.mp4").exists());
		assertTrue(note.exists());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.explorer_main_list_empty_text_view).getVisibility());
	}

	@Test
	public void editModeChecksRowsMovesMakesAFolderAndDeletesTheChecked() throws Exception {
		File a = video("Movies/a.mp4", 10);
		File b = video("Movies/b.mp4", 10);
		start();
		shadowOf(list).performItemClick(0);
		// button_right switches to edit mode: the edit bar replaces the normal one, and the rows
		// show checkboxes.
		activity.findViewById(R.id.button_right).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.explorer_main_edit_layout).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.explorer_main_normal_layout).getVisibility());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.checkBox_fileexplorer_fileitem_check_file).getVisibility());

		activity.findViewById(R.id.explorer_edit_all_select_button).performClick();
		// With all rows checked, move starts the folder picker with both paths.
		activity.findViewById(R.id.explorer_edit_move_button).performClick();
		Intent move = shadowOf(activity).getNextStartedActivity();
		assertEquals(FileExplorerFolderActivity.class.getName(), move.getComponent().getClassName());
		assertEquals(2, move.getStringArrayExtra(StartActivityManager.INTENT_FOLDER_MOVE_FILE_LIST).length);

		// In edit mode this button creates a folder. The Java literal "a\\b" is the name a\b,
		// which is refused.
		activity.findViewById(R.id.exlorer_edit_rename_button).performClick();
		answer("a\\b");
		assertFalse(new File(storage, "Movies/a\\b").exists());
		activity.findViewById(R.id.exlorer_edit_rename_button).performClick();
		answer("Saved");
		assertTrue(new File(storage, "Movies/Saved").isDirectory());

		shadowOf(list).performItemClick(1);
		// Only b.mp4 is deleted, and the delete ends edit mode.
		activity.findViewById(R.id.explorer_edit_delete_button).performClick();
		answer(null);
		assertTrue(a.exists());
		assertFalse(b.exists());
		assertEquals(View.GONE, activity.findViewById(R.id.explorer_main_edit_layout).getVisibility());

		activity.findViewById(R.id.button_right).performClick();
		// Back in edit mode leaves edit mode instead of finishing the activity.
		activity.onBackPressed();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.explorer_main_normal_layout).getVisibility());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void afterBackTheFolderListStaysOnResumeAndNewFolderGoesToTheStorageRoot() throws Exception {
		video("Movies/a.mp4", 10);
		ActivityController<FileExplorerMainActivity> controller = start();
		shadowOf(list).performItemClick(0);
		activity.onBackPressed();
		// Pausing and resuming keeps the folder list rather than reopening Movies.
		controller.pause().resume();
		assertEquals("Movies", name(0));

		activity.findViewById(R.id.button_right).performClick();
		activity.findViewById(R.id.exlorer_edit_rename_button).performClick();
		// From the folder list the new folder is made at the storage root; since it holds no
		// video, it adds no row.
		answer("Fresh");
		assertTrue(new File(storage, "Fresh").isDirectory());
		assertEquals("Movies", name(0));
	}

	@Test
	public void sortingALongFolderBySizeKeepsTheComparatorContract() throws Exception {
		// 100 files of 0, 1 or 2 bytes give many equal sizes. Java's sort can throw on a
		// comparator that breaks its contract, and a list this long can expose that.
		for (int i = 0; i < 100; i++) video("Many/v" + i + ".mp4", i % 3);
		// Sorting choice 1, by size, is stored before start, so the folder opens already sorted.
		new PreferenceUtils(org.robolectric.RuntimeEnvironment.getApplication()).setPreference(PreferenceUtils.PREFERENCE_EXPLORER_SORTING, "1");
		start();
		shadowOf(list).performItemClick(0);
		assertEquals(100, list.getAdapter().getCount());
		// Largest first: the top row has 2 bytes and the last row 0.
		assertEquals(2, new File(storage, "Many/" + name(0)).length());
		assertEquals(0, new File(storage, "Many/" + name(99)).length());
	}
}
