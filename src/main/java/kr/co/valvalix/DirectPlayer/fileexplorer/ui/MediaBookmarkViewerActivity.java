/*
 * Shows saved bookmarks in a grid, building each entry from its media database record when there
 * is one and from the plain file otherwise, and lets the user play, check and remove them.
 * Bookmarks are stored as a list of absolute paths in preferences. loadBookmarks turns those paths
 * into bookmarkList, which the adapter shows and which click positions index into. Click,
 * long-click and button handling is done by listener classes that receive this activity.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.common.WithActivity;
import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.MediaBookMarkFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.module.MediaBookmarkListAdapter;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;
import kr.co.valvalix.DirectPlayer.utils.Convertor;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class MediaBookmarkViewerActivity extends WithActivity {
	
	private GridView bookmarkGrid;
	private TextView emptyView;
	
	MediaBookmarkListAdapter bookmarkAdapter;
	
	private FileUtils fileUtils;
	private Button deleteButton;
	private RelativeLayout bottomLayout;
	
	/**
	 * Holds only the paths that existed at the last load, so its positions can differ from those
	 * in the saved path list.
	 */
	private ArrayList bookmarkList;
	
	final void loadBookmarks() {
		ArrayList list = new ArrayList();
		
		ArrayList filePathList = (ArrayList)PreferUtils.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST);
		
		Iterator it = filePathList.iterator();
		
		while( it.hasNext() ) {
			// A path whose file is gone is skipped for display but stays in the saved preference
			// list.
			File file = new File((String)it.next());
			
			if( file.exists() == true ) {
				
				MediaFile mediaFile =DatabaseManager.getMediafile(context, file.getAbsolutePath());
				MediaBookMarkFile bookMarkFile = null;    
				
				if(mediaFile == null)
					bookMarkFile = new MediaBookMarkFile(file);
				else
					bookMarkFile = new MediaBookMarkFile(mediaFile);
				
				bookMarkFile.setBookmark(true);
				list.add(bookMarkFile);
			}
		}
		
		// Only the empty text changes; unlike the explorer list, the grid itself is never hidden.
		if( list.size() < 1) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		
		bookmarkList = list;
		
		bookmarkAdapter.setDataList(list);
		bookmarkAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Only the saved path list changes. bookmarkList still holds the removed entry until
	 * loadBookmarks runs again, so the adapter keeps showing it.
	 */
	void removeBookmark(String path) {
		ArrayList filePathList = (ArrayList)PreferUtils.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST);
		filePathList.remove(path);
		PreferUtils.setPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST, filePathList);
		
		bookmarkAdapter.setDataList(bookmarkList);
		bookmarkAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Passing true turns check mode off, clears every check and hides the bottom bar, leaving only
	 * top padding. Passing false turns check mode on, shows the bar and adds matching bottom
	 * padding. onBackPressed passes true to leave check mode.
	 */
	void setEditMode(boolean isEdit) {
		if( isEdit == true) {
			bookmarkAdapter.setCheckMode(false);
			bookmarkAdapter.setAllChecked(false);
			bookmarkAdapter.notifyDataSetChanged();
				
			UITitleBar.setRightButtonText(getResources().getString(2131165266));
			bottomLayout.setVisibility(View.GONE);
			bookmarkGrid.setPadding(0, (int)Convertor.DipToPx(context, 50), 0, 0);
		} else {
			bookmarkAdapter.setCheckMode(true);
			UITitleBar.setRightButtonText(getResources().getString(2131165233));
			bottomLayout.setVisibility(View.VISIBLE);
			bookmarkGrid.setPadding(0, (int)Convertor.DipToPx(context, 50), 0, (int)Convertor.DipToPx(context, 50));
		}
	}

	@Override
	protected void initalizeData() {
	}

	@Override
	protected void initalizeWidget() {
		
		UITitleBar.setRightButtonvisibility(View.VISIBLE);
		
		// The bottom bar starts hidden because the screen opens outside check mode.
		bottomLayout = (RelativeLayout)findViewById(R.id.explorer_main_normal_layout);
		bottomLayout.setVisibility(View.GONE);
		bookmarkGrid = (GridView)findViewById(R.id.bookmark_main_grid_view);
		emptyView = (TextView)findViewById(R.id.bookmark_main_grid_empty_text_view);
		bookmarkAdapter = new MediaBookmarkListAdapter(context);
		bookmarkGrid.setAdapter(bookmarkAdapter);
		
		bookmarkGrid.setOnItemClickListener(itemClickListener);
		bookmarkGrid.setOnItemLongClickListener(itemLongClickListener);
		UITitleBar.setOnRightButtonClickListener(buttonClickListener);
		
		deleteButton = (Button)findViewById(R.id.bookmark_main_delete_button);
		deleteButton.setOnClickListener(buttonClickListener);
		
		setTitle(getResources().getString(2131165268));
		
		findViewById(R.id.bookmark_main_refresh_button).setOnClickListener(buttonClickListener);
		
		// Runs after the adapter and emptyView exist, because loadBookmarks uses both.
		loadBookmarks();
	}
	
	@Override
    public void onBackPressed() {
		if( bookmarkAdapter.getCheckMode() == true ) {
			setEditMode(true);
		} else {
			super.onBackPressed();
		}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(2130903042);
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(2131361792, menu);
		return true;
	}


	public void onFileMoviePlay(int position) {
		
		// Taps are ignored while items are being checked. The entry is cast to MediaFile, so every
		// bookmark entry must be one, and it is written to the database before playback.
		if( bookmarkAdapter.getCheckMode() == false) {
			DefaultFile file = (DefaultFile)bookmarkList.get(position);
			LocalLog.i(2, "DirectPlayer", "MediaFile DB Insert : %l"+DatabaseManager.writeMediafile(context, (MediaFile)file));
			StartActivityManager.startMediaPlayerActivity( context, file.getAboluteFilePath());
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()) {
		case 2131427514:
			Intent intent = new Intent(context, GuideActivity.class);
			startActivity(intent);
			break;
		case 2131427515:
			// Opens a mail app through ACTION_SENDTO with a mailto URI.
			Uri uri = Uri.parse("mailto:help@support.example");
			startActivity(new Intent(Intent.ACTION_SENDTO, uri));
			break;
		case 2131427516:
			// Closes only this screen.
			finish();
			break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	private View.OnClickListener buttonClickListener = new BookmarkClickListener(this);
	private AdapterView.OnItemLongClickListener itemLongClickListener = new BookmarkItemLongClickListener(this);
	
	private AdapterView.OnItemClickListener itemClickListener = new BookmarkItemClickListener(this);
}
