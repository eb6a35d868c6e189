/*
 * Shows either the list of media folders or the contents of one folder, chosen by folderMode, and
 * handles opening, renaming, deleting, moving, bookmarking and sorting of the listed items. Each
 * load goes through fileUtils into fileList, which is sorted with fileComparator and then handed
 * to fileListAdapter. Positions from clicks and context menus index straight into fileList, so
 * fileList and the adapter must stay in step. Listener classes in this package receive the
 * activity and use its package-visible fields. Bookmarks are a list of absolute paths kept in
 * preferences and accessed through PreferUtils.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.common.WithActivity;
import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.common.ui.DefaultListFactory;
import kr.co.valvalix.DirectPlayer.common.ui.TitleBar;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.MediaManager;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.module.FileExplorerListAdapter;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class FileExplorerMainActivity extends WithActivity {
	
	private ListView fileListView;
	private TextView emptyView;
	
	/**
	 * ExplorerButtonClickListener uses this field directly; other code can reach it through
	 * getFileListAdapter.
	 */
	FileExplorerListAdapter fileListAdapter;
	
	private FileUtils fileUtils;
	
	/**
	 * Replaced on every load; a position from the ListView is a direct index into this list.
	 */
	ArrayList<DefaultFile> fileList;

	/**
	 * Each rename dialog replaces this field, so it only refers to the field in the most recently
	 * opened dialog.
	 */
	EditText renameEditText;
	
	/**
	 * Set by loadFolder and cleared to null by onBackPressed on returning to the media folder
	 * list; onResume reloads it only when it is non-empty.
	 */
	String currentPath;
	// 0: media folder list, 1: inside a folder
	int folderMode = 0;
	
	private TextView memoryText;
	private TitleBar titleBar;
	private RelativeLayout normalLayout;
	private RelativeLayout editLayout;
	
	File[] files;
	int sortType;
	int storageType;
	/**
	 * Set by the single-item rename and delete dialogs before they open, so their confirm
	 * listeners know which fileList entry is meant.
	 */
	int selectedPosition;
	
	MediaScannerConnection mediaScanner;
	
	/**
	 * Shows the empty text instead of the list when no media folders are found, and sets the
	 * media-folder title. If getFolderListMedia returns null, nothing on screen changes.
	 */
	private boolean loadMediaFolders() {
		
		boolean isSuccess = false;
		
		fileList = fileUtils.getFolderListMedia();
		
		if( fileList != null ) {
			
			if( fileList.size() < 1) {
				emptyView.setVisibility(View.VISIBLE);
				fileListView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				fileListView.setVisibility(View.VISIBLE);
			}
			
			// Sorting comes before setDataList so that adapter positions match the sorted
			// fileList.
			Collections.sort(fileList, fileComparator);
			
			fileListAdapter.setDataList(fileList);
			fileListAdapter.notifyDataSetChanged();
			
			setActionBarTitle(getResources().getString(2131165267));
			isSuccess = false;
		}
		
		return isSuccess;
	}
	
	/**
	 * Matches the item's absolute path against each saved bookmark by exact string equality; a
	 * null path counts as not bookmarked.
	 */
	private boolean isBookmarked(int position) {
		DefaultFile file = fileList.get(position);
		String path = file.getAboluteFilePath();
		
		if( path != null ) {
			ArrayList list = (ArrayList)PreferUtils.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST);
			Iterator it = list.iterator();
			while( it.hasNext() ) {
				String inPath = (String)it.next();
				if( path.compareTo(inPath) == 0 ) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * currentPath is assigned before the lookup, so it changes even when getFileListWithDB returns
	 * null and the old list stays on screen. On success the title is the folder's last path
	 * segment; for example, "/sdcard/Movies" gives "Movies". The memory text is then updated for
	 * that folder.
	 */
	boolean loadFolder(String folderPath) {
		boolean isSuccess = false;
		
		this.currentPath = folderPath;
		
		fileList = fileUtils.getFileListWithDB(this.currentPath, folderMode);
		
		if( fileList != null ) {
			if( fileList.size() < 1) {
				emptyView.setVisibility(View.VISIBLE);
				fileListView.setVisibility(View.GONE);
			} else {
				emptyView.setVisibility(View.GONE);
				fileListView.setVisibility(View.VISIBLE);
			}
			
			Collections.sort(fileList, fileComparator);
			
			fileListAdapter.setDataList(fileList);
			fileListAdapter.notifyDataSetChanged();
			
			memoryText.setText(fileUtils.getFolderMemoryString(folderPath));
			
			File file = new File(folderPath);
			setActionBarTitle(file.getName());
			isSuccess = true;
		}
		
		return isSuccess;
	}
	
	final void refresh() {
		// Any folderMode other than 1 reloads the media folder list.
		if( folderMode != 1 ) loadMediaFolders();
		else loadFolder(currentPath);
	}
	
	/**
	 * Drops the item's path from the saved bookmarks. It then builds bookmark entries from the
	 * remaining saved paths that still exist on disk, using the database record when there is one,
	 * and adds them to the adapter. Finally it reloads currentPath, or the SD card root if there
	 * is none.
	 */
	private void removeBookmark(int position) {
		DefaultFile file = fileList.get(position);
		
		ArrayList filePathList = (ArrayList)PreferUtils.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST);
		// remove(Object) drops only the first matching path string.
		filePathList.remove(file.getAboluteFilePath());
		PreferUtils.setPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST, filePathList);
		
		fileListAdapter.setDataList(fileList);

		ArrayList bookmarkList = new ArrayList();
		Iterator it = filePathList.iterator();
		while( it.hasNext() ) {
			File bookmarkedFile = new File((String)it.next());
			
			if( bookmarkedFile.exists() == true ) {
				MediaFile mediaFile =DatabaseManager.getMediafile(context, bookmarkedFile.getAbsolutePath());
				ExplorerFile explorerFile = null;    
				
				if(mediaFile == null)
					explorerFile = new ExplorerFile(bookmarkedFile);
				else
					explorerFile = new ExplorerFile(mediaFile);
				
				explorerFile.setBookmark(true);
				bookmarkList.add(explorerFile);
			}
		}
		fileListAdapter.addBookMarkList(bookmarkList);
		
		if(currentPath != null && currentPath.length() > 0)
			loadFolder(currentPath);
		else
			loadFolder(fileUtils.getSDCardRootPath());  
		
	}

	/**
	 * New paths go to the front, so the newest bookmark comes first; a path that is already saved
	 * stays where it is and preferences are not rewritten.
	 */
	private void addBookmark(int position) {
		DefaultFile file = fileList.get(position);
		ArrayList filePathList = (ArrayList)PreferUtils.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST);
		
		if( filePathList.contains(file.getAboluteFilePath()) == false ) {
			filePathList.add(0, file.getAboluteFilePath());
			PreferUtils.setPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST, filePathList);
		}
	}
	
	/**
	 * A media folder sets folderMode to 1 and loads its contents. Any other item is cast to
	 * MediaFile, so only MediaFile instances may reach that branch. They are passed to both
	 * MediaManager calls and then played.
	 */
	final void openItem(int position) {
		DefaultFile file = fileList.get(position);
		if( file.getFileType() == DefaultFile.TYPE_MEDIA_FOLDER ) {
			String path = file.getAboluteFilePath();
			folderMode = 1;
			loadFolder(path);
		} else {
			MediaFile mediaFile = (MediaFile)file;
			MediaManager.onFileBookmarkRegist(context, mediaFile);
			MediaManager.onFileNewfileUnregist(context, mediaFile);
			StartActivityManager.startMediaPlayerActivity( context, file.getAboluteFilePath());	
		}
	}
	
	public FileExplorerListAdapter getFileListAdapter() {
		return fileListAdapter;
	}

	@Override
	protected void initalizeData() {

	}

	@Override
	protected void initalizeWidget() {
		
		UITitleBar.setRightButtonvisibility(View.VISIBLE);
		
		mediaScanner = new MediaScannerConnection(context, mediaScannerClient);
		
		fileListView = (ListView)findViewById(R.id.explorer_main_list_view);
		emptyView = (TextView)findViewById(R.id.explorer_main_list_empty_text_view);
		
		fileListAdapter = new FileExplorerListAdapter(context);
		LocalLog.test(fileListView + " " + fileListAdapter);
		
		DefaultListFactory listFactory = new DefaultListFactory();
		listFactory.SetOptionsList(fileListView);
		
		fileListView.setAdapter(fileListAdapter);
		fileListView.setOnItemClickListener(itemClickListener);
		registerForContextMenu(fileListView);
		
		fileUtils = new FileUtils(context);
		
		memoryText = (TextView)findViewById(R.id.explorer_main_memory_text_view);
		
		findViewById(R.id.explorer_main_refresh_button).setOnClickListener(buttonClickListener);
		findViewById(R.id.exlorer_edit_rename_button).setOnClickListener(buttonClickListener);
		findViewById(R.id.explorer_edit_move_button).setOnClickListener(buttonClickListener);
		findViewById(R.id.explorer_edit_all_select_button).setOnClickListener(buttonClickListener);
		findViewById(R.id.explorer_edit_delete_button).setOnClickListener(buttonClickListener);
		titleBar = (TitleBar)findViewById(R.id.explorer_main_title_bar);
		titleBar.setOnRightButtonClickListener(buttonClickListener);
		
		// PreferUtils must exist before sortType is read and before any bookmark or sort code
		// runs, since they all go through it.
		PreferUtils = new PreferenceUtils(context);
		
		// The sorting preference is stored as an Integer, so the cast must match that type.
		sortType = ((Integer)PreferUtils.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_SORTING)).intValue();
		
		normalLayout = (RelativeLayout)findViewById(R.id.explorer_main_normal_layout);
		editLayout = (RelativeLayout)findViewById(R.id.explorer_main_edit_layout);
		
		String rootFolderPath = fileUtils.getSDCardRootPath(); 
		File rootFolder = new File(rootFolderPath);
		// The media folder list is loaded only when the SD card root exists; otherwise a toast is
		// shown and the list stays empty.
		if( rootFolder != null && rootFolder.exists() ) {
			loadMediaFolders();
		} else {
			Toast.makeText(context, getResources().getString(2131165254), Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
    public void onBackPressed() {
		// Back first leaves edit mode, then leaves a folder for the media folder list, and only
		// closes the activity from the media folder list.
		if( fileListAdapter.getCheckMode() == true ) {
			setListViewEditMode(false);
			return;
		}
		
        if( folderMode != 1 ) super.onBackPressed();
        else {
			loadMediaFolders();
			folderMode = 0;
			currentPath = null;
        }
    }

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		int pos = info.position;
		
		// Ids 0, 2 and 3 are the ones onCreateContextMenu adds (open, rename, delete); 1 adds a
		// bookmark and 11 removes one.
		switch(item.getItemId()) {
		case 1:
			addBookmark(pos);
			break;
		case 11:
			removeBookmark(pos);
			break;
		case 3:
			onDeleteButtonClick(pos);
			break;
		case 0:
			openItem(pos);
			break;
		case 2:
			onRenameButtonClick(pos);
			break;
		default:
			break;
		}
		
		return super.onContextItemSelected(item);
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903041);
    }

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
		int pos = info.position;
		
		DefaultFile file = fileList.get(pos);
		
		// Only media files get the open entry; other items get just rename and delete.
		if(file.getFileType() == DefaultFile.TYPE_MEDIA_FILE ) {
			menu.add(0, 0, 0, getResources().getString(2131165288));
			menu.add(0, 2, 0, getResources().getString(2131165291));
			menu.add(0, 3, 0, getResources().getString(2131165292));
		} else {
			menu.add(0, 2, 0, getResources().getString(2131165291));
			menu.add(0, 3, 0, getResources().getString(2131165292));
		}

		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(2131361793, menu);
		return true;
	}

	/**
	 * Records the position for deleteListener and asks for confirmation; the neutral button only
	 * closes the dialog.
	 */
	public void onDeleteButtonClick(int idx) {
		selectedPosition = idx;
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		alertDialog.setTitle(getResources().getString(2131165256));
		alertDialog.setMessage(getResources().getString(2131165257));

		alertDialog.setNegativeButton(getResources().getString(2131165233), deleteListener);
		alertDialog.setNeutralButton(getResources().getString(2131165234), null);

		alertDialog.show();
			
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 2131427519:
			refresh();
			break;
		case 2131427518:
			StartActivityManager.startPreference(context);
			break;
		case 2131427517:
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setTitle(getResources().getString(2131165231));
			
			// The saved sort value preselects an entry by index, so the string array order must
			// match the stored values; both sort listeners receive the activity.
			alertDialog.setSingleChoiceItems(getResources().getStringArray(2131230728)
				, ((Integer)PreferUtils.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_SORTING)).intValue()
				, new SortChoiceClickListener(this));
			
			alertDialog.setPositiveButton(getResources().getString(2131165233), new SortDialogClickListener(this));
			
			alertDialog.show();
			break;
		case 2131427520:
			Intent intent = new Intent(context, GuideActivity.class);
			startActivity(intent);
			break;
		// Home acts like the back key and returns true without consulting the superclass.
		case android.R.id.home:
			onBackPressed();
			return true;
		
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Prefills the field with the item's current name; selectedPosition tells
	 * renameConfirmListener which fileList entry to act on.
	 */
	public void onRenameButtonClick(int idx) {
		selectedPosition = idx;
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

		alertDialog.setTitle(getResources().getString(2131165258));
		alertDialog.setMessage(getResources().getString(2131165259));

		// Set an EditText view to get user input 
		renameEditText = new EditText(context);
	
		DefaultFile file = fileList.get(idx);
		renameEditText.setText(file.getFileName());
		
		
		alertDialog.setView(renameEditText);

		alertDialog.setNegativeButton(getResources().getString(2131165233), renameConfirmListener);

		alertDialog.setNeutralButton(getResources().getString(2131165234), null);

		alertDialog.show();  
	}

	@Override
	protected void onResume() {
		// Reloads the open folder so that changes made while another screen was in front are
		// shown; the media folder list is not reloaded here.
		if(currentPath != null && currentPath.length() > 0)
			loadFolder(currentPath);
		
		super.onResume();
	}
	
	public void setActionBarTitle(String title) {
		titleBar.setTitle(title);
	}
	
	/**
	 * Leaving edit mode also unchecks every item, so checks never carry over into the next edit
	 * session.
	 */
	public void setListViewEditMode( boolean isEdit ) {
		
		fileListAdapter.setCheckMode(isEdit);
		fileListAdapter.notifyDataSetChanged();
		
		if( isEdit == true ) {
			titleBar.setRightButtonText(getResources().getString(2131165233));
			normalLayout.setVisibility(View.GONE);
			editLayout.setVisibility(View.VISIBLE);
		} else {
			titleBar.setRightButtonText(getResources().getString(2131165266));
			fileListAdapter.setAllChecked(false);
			normalLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * These listeners are built during field initialisation with this, before any widget exists,
	 * so they can only use the activity's widgets once they are invoked.
	 */
	private View.OnClickListener buttonClickListener = new ExplorerButtonClickListener(this);
	 
	DialogInterface.OnClickListener deleteListener = new DeleteFileClickListener(this);
	DialogInterface.OnClickListener deleteConfirmListener = new DeleteCheckedFilesClickListener(this);
	
	DialogInterface.OnClickListener createFolderListener = new CreateFolderClickListener(this);
	DialogInterface.OnClickListener renameConfirmListener = new RenameFileClickListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new ExplorerItemClickListener(this);
	
	/**
	 * Both load methods sort with this comparator before filling the adapter.
	 */
	Comparator fileComparator = new FileComparator(this);
	
	
	private MediaScannerConnection.MediaScannerConnectionClient mediaScannerClient = new MediaScanConnectionClient(this);
}
