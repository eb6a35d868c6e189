/*
 * Robolectric tests of moving and copying files. The first test opens the folder picker with one
 * file to move, checks the folder tree listed below its first row, and taps a folder to move the
 * file there. The second test copies a folder in which one file cannot be written.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.FileExplorerFolderActivity;

@RunWith(RobolectricTestRunner.class)
public class FileExplorerFolderActivityTest {

	@Test
	public void listsTheStorageFoldersAsATreeAndTappingOneMovesTheFilesThere() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		File a = new File(storage, "Movies/a.mp4");
		a.getParentFile().mkdirs();
		assertTrue(a.createNewFile());
		assertTrue(new File(storage, "Target/Sub").mkdirs());
		// The extra carries the absolute paths of the files to move.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileExplorerFolderActivity.class)
				.putExtra(StartActivityManager.INTENT_FOLDER_MOVE_FILE_LIST, new String[] { a.getAbsolutePath() });
		FileExplorerFolderActivity activity = Robolectric.buildActivity(FileExplorerFolderActivity.class, intent).setup().get();
		ListView list = activity.findViewById(R.id.listView_fileexplorer_fileexplorer_folder_filelistview);

		StringBuilder names = new StringBuilder();
		// Row 0 is skipped. The other rows must list the folders depth-first, with Sub following
		// its parent Target and each name followed by a space.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			TextView name = list.getAdapter().getView(i, null, list).findViewById(R.id.textView_fileexploer_fileitem_filename);
			names.append(name.getText()).append(' ');
		}
		assertEquals("Movies Target Sub ", names.toString());

		// Row 3 is Target/Sub (rows 1 to 3 being Movies, Target and Sub), so the file leaves
		// Movies for it.
		shadowOf(list).performItemClick(3);
		assertFalse(a.exists());
		assertTrue(new File(storage, "Target/Sub/a.mp4").exists());
	}

	@Test
	public void copyingAFolderMakesItsEmptyFoldersAndReportsAFileThatFails() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		assertTrue(new File(storage, "Source/Empty").mkdirs());
		assertTrue(new File(storage, "Source/a.mp4").createNewFile());
		// A directory at the copy's target path makes copying a.mp4 fail, so copyFolder returns
		// false while the empty folder is still created.
		assertTrue(new File(storage, "Copy/a.mp4").mkdirs());
		FileUtils files = new FileUtils(RuntimeEnvironment.getApplication());
		assertFalse(files.copyFolder(new File(storage, "Source").getPath(), new File(storage, "Copy").getPath()));
		assertTrue(new File(storage, "Copy/Empty").isDirectory());
	}
}
