/*
 * Robolectric tests for the recent-files grid screen. setUp creates two empty videos in external
 * storage and registers three recent entries through MediaManager, one for a file that is never
 * created. Each test calls start() to build the activity and look up the grid; cell() and
 * rowsInDatabase() rely on the fields it sets. The tests cover which entries show and in what
 * order, playing a file by tapping its cover, entering and leaving check mode, deleting checked
 * entries, long-pressing a name, and the options menu.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.MediaManager;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.MediaBookmarkViewerActivity;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.provider.WithWebDatabaseSchema;

@RunWith(RobolectricTestRunner.class)
public class MediaBookmarkViewerActivityTest {

	/**
	 * Created empty in setUp; a is registered last and b first, so a is expected at the top of the
	 * grid.
	 */
	private File a;
	private File b;
	/**
	 * Set only by start(); the helpers below use these fields and fail if a test uses them before
	 * calling start().
	 */
	private MediaBookmarkViewerActivity activity;
	private GridView grid;

	@Before
	public void setUp() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		a = new File(storage, "Movies/a.mp4");
		b = new File(storage, "Movies/b.mp4");
		// Movies does not exist in a new storage directory, and createNewFile throws if the parent
		// folder is missing.
		a.getParentFile().mkdirs();
		// The assertion fails setup if the file was already there, so each test starts from files
		// it has just made.
		assertTrue(a.createNewFile());
		assertTrue(b.createNewFile());
		// played b, then a gone file, then a: a is the newest
		MediaManager.onFileBookmarkRegist(RuntimeEnvironment.getApplication(), new MediaFile(b.getAbsolutePath()));
		// gone.mp4 is registered but never created, so the grid has to leave it out: three entries
		// are registered and two are expected.
		MediaManager.onFileBookmarkRegist(RuntimeEnvironment.getApplication(), new MediaFile(new File(storage, "gone.mp4").getAbsolutePath()));
		MediaManager.onFileBookmarkRegist(RuntimeEnvironment.getApplication(), new MediaFile(a.getAbsolutePath()));
	}

	private void start() {
		// setup() takes the activity through create, start and resume, so the grid has an adapter.
		// A second call replaces both fields with a new instance.
		activity = Robolectric.buildActivity(MediaBookmarkViewerActivity.class).setup().get();
		grid = activity.findViewById(R.id.bookmark_main_grid_view);
	}

	private View cell(int position) {
		// The cell is built fresh with no recycled view, so it shows the adapter's current data
		// and not what was last drawn on screen.
		return grid.getAdapter().getView(position, null, grid);
	}

	private int rowsInDatabase(File file) {
		// Counts rows in the app's media table whose FILE_PATH equals the file's absolute path. A
		// result above 1 would mean the same file was stored twice.
		Cursor c = activity.getContentResolver().query(WithWebDatabaseSchema.MediaData.CONTENT_URI, null, "FILE_PATH=?", new String[] { file.getAbsolutePath() }, null);
		int count = c.getCount();
		c.close();
		return count;
	}

	@Test
	public void gridShowsTheRecentFilesThatStillExist() {
		start();
		// Three entries were registered and gone.mp4 is skipped, which leaves 2.
		assertEquals(2, grid.getAdapter().getCount());
		// Newest first: a was registered after b, so it is at position 0.
		assertEquals("a.mp4", ((TextView) cell(0).findViewById(R.id.list_bookmark_title_text)).getText().toString());
		assertEquals("b.mp4", ((TextView) cell(1).findViewById(R.id.list_bookmark_title_text)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.bookmark_main_grid_empty_text_view).getVisibility());
	}

	@Test
	public void tappingACoverPlaysTheFileAndStoresItOnce() {
		start();
		// Cell 1 is b.mp4. The click goes to the thumbnail, not to the whole grid item.
		cell(1).findViewById(R.id.list_bookmark_thumbnail_image).performClick();
		// getNextStartedActivity removes the intent it returns, so later checks in this test do
		// not see this one.
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.withweb.player.ACTION_MEDIA", play.getAction());
		assertEquals(b.getAbsolutePath(), play.getStringExtra(StartActivityManager.INTENT_MEDIA_PLAYER_DATA_PATH));

		// A new activity instance plays b a second time. The single row expected below shows that
		// a repeat play does not add a second record.
		start();
		cell(1).findViewById(R.id.list_bookmark_thumbnail_image).performClick();
		assertEquals(1, rowsInDatabase(b));
	}

	@Test
	public void checkModeSelectsAllAndRemovesTheCheckedFromTheList() {
		start();
		// This bottom bar holds the refresh and delete buttons. It is hidden outside check mode.
		View bottomBar = activity.findViewById(R.id.explorer_main_normal_layout);
		assertEquals(View.GONE, bottomBar.getVisibility());
		activity.findViewById(R.id.button_right).performClick();
		assertEquals(View.VISIBLE, bottomBar.getVisibility());
		assertEquals(View.VISIBLE, cell(0).findViewById(R.id.list_bookmark_check).getVisibility());
		// Back while in check mode only leaves check mode. The screen stays open.
		activity.onBackPressed();
		assertEquals(View.GONE, bottomBar.getVisibility());
		assertFalse(activity.isFinishing());

		// A long-click on position 0 is called directly with a null view and also turns check mode
		// on.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		assertTrue(((CheckBox) cell(0).findViewById(R.id.list_bookmark_check)).getVisibility() == View.VISIBLE);
		// The right button is pressed twice and then refresh. After this sequence the second cell
		// reads as checked, and delete empties the grid, so every entry was selected.
		activity.findViewById(R.id.button_right).performClick();
		activity.findViewById(R.id.button_right).performClick();
		activity.findViewById(R.id.bookmark_main_refresh_button).performClick();
		assertTrue(((CheckBox) cell(1).findViewById(R.id.list_bookmark_check)).isChecked());
		activity.findViewById(R.id.bookmark_main_delete_button).performClick();
		assertEquals(0, grid.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bookmark_main_grid_empty_text_view).getVisibility());
		// The recent list is read from the activity's preference helper. Neither path may remain
		// after the delete.
		ArrayList<?> recent = (ArrayList<?>) activity.PreferUtils.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST);
		assertFalse(recent.contains(a.getAbsolutePath()));
		assertFalse(recent.contains(b.getAbsolutePath()));
		// Deleting removes only the list entry. The video file stays on disk.
		assertTrue(a.exists());
	}

	/** Holds a finger on the first cell's name past the tap and long-press times, then lifts it. */
	private void longPressName() {
		// Events go through the decor view, so normal touch dispatch routes them to the title
		// view.
		View window = activity.getWindow().getDecorView();
		int[] at = new int[2];
		// Reads the title's window position. The 5 px offset below places the touch inside its
		// bounds.
		grid.getChildAt(0).findViewById(R.id.list_bookmark_title_text).getLocationInWindow(at);
		long down = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5, 0));
		// The clock moves past the tap timeout and then the long-press timeout while the finger is
		// still down, so the long-press callback runs before the UP event.
		ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout(), TimeUnit.MILLISECONDS);
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout(), TimeUnit.MILLISECONDS);
		window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at[0] + 5, at[1] + 5, 0));
		// Gives any work posted by the UP event time to run before the test checks the result.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	@Test
	public void longPressOnANameOnlyTurnsCheckModeOnAndOff() {
		start();
		longPressName();
		CheckBox check = cell(0).findViewById(R.id.list_bookmark_check);
		assertEquals(View.VISIBLE, check.getVisibility());
		// The long press turns check mode on without checking the cell it landed on.
		assertFalse(check.isChecked());
		longPressName();
		assertEquals(View.GONE, cell(0).findViewById(R.id.list_bookmark_check).getVisibility());
		// No activity was started, so the long press did not also play the file.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void optionsMenuOpensTheGuideAMailAndExits() {
		start();
		shadowOf(activity).clickMenuItem(R.id.menu_item_player_guide);
		assertEquals(GuideActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.menu_item_contact);
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The contact item sends a mailto intent.
		assertEquals("mailto", mail.getData().getScheme());
		shadowOf(activity).clickMenuItem(R.id.menu_item_exit);
		assertTrue(activity.isFinishing());
	}
}
