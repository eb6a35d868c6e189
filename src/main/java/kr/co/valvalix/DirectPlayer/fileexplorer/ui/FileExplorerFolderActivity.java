/*
 * Lists the folders under the SD card root so the user can pick where the files passed in by
 * intent should go. Tapping a folder hands off to FolderMoveClickListener, which reads folderList
 * and moveFileList from this activity. loadFolder uses the adapter and fileUtils that
 * initalizeWidget creates, so initalizeWidget must run before initalizeData.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui;

import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.common.WithActivity;
import kr.co.valvalix.DirectPlayer.common.ui.DefaultListFactory;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.module.FileExplorerListAdapter;

public class FileExplorerFolderActivity extends WithActivity {
	
	ArrayList folderList;
	private ListView folderListView;
	private FileExplorerListAdapter listAdapter;
	
	String[] moveFileList;
	private FileUtils fileUtils;
	
	private boolean loadFolder(String folderPath) {
		boolean isSuccess = false;
		// A null result leaves the adapter untouched, and loadFolder reports failure, which
		// initalizeData turns into a short toast.
		folderList = fileUtils.getFolderList(0, folderPath);
		
		if( folderList != null ) {
			listAdapter.setDataList(folderList);
			listAdapter.notifyDataSetChanged();
			
			isSuccess = true;
		}
		
		return isSuccess;
	}

	@Override
	protected void initalizeData() {
		// This is null when the intent has no such extra; FolderMoveClickListener checks for that
		// before moving anything.
		moveFileList = this.getIntent().getStringArrayExtra(StartActivityManager.INTENT_FOLDER_MOVE_FILE_LIST);
		boolean isLoadSuccess = loadFolder(fileUtils.getSDCardRootPath());
		
		if( isLoadSuccess == false )
		{
			Toast.makeText(context, "\uc800\uc7a5\uc18c\ub97c \ud655\uc778\ud574 \uc8fc\uc138\uc694.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void initalizeWidget() {
		folderListView = (ListView)findViewById(2131427328);
		listAdapter = new FileExplorerListAdapter(context);
		
		DefaultListFactory listFactory = new DefaultListFactory();
		listFactory.SetOptionsList(folderListView);
		
		folderListView.setAdapter(listAdapter);
		folderListView.setOnItemClickListener(itemClickListener);
		
		fileUtils = new FileUtils(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initalizeWidget finds its list view by id, so it depends on this layout having been set.
		setContentView(2130903040);
		
	}
	
	private AdapterView.OnItemClickListener itemClickListener = new FolderMoveClickListener(this);
	
}
