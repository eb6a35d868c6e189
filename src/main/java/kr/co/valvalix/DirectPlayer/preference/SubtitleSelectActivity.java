/*
 * Lets the user pick up to two subtitle files for one media file by browsing folders, starting in
 * the media file's own folder. The media record is loaded from the database by the path passed in
 * the intent, and its saved subtitle paths seed the adapter's checked list. loadFolder then fills
 * the adapter with the subfolders and subtitle files of one folder at a time. When the activity is
 * destroyed, the checked list is joined and written back to the same database record.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.os.Bundle;
import android.os.Environment;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.WithActivity;
import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFolder;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.SubtitleFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.MediaManager;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.module.SubtitleSelectListAdapter;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class SubtitleSelectActivity extends WithActivity
{
	private ListView 		listView;
	private String 			currentFolderPath;
	String 					currentPath;
	SubtitleSelectListAdapter adapter;
	private FileUtils 		fileUtils;
	/**
	 * Raw list mixing ExplorerFolder and SubtitleFile entries, rebuilt on each folder load.
	 */
	private ArrayList 		fileList;
	private MediaFile 		mediaFile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_subtitleslect);
		this.setTitle("자막 선택");
	}

	@Override
	protected void onDestroy()
	{
		// Saving before super.onDestroy() writes the selection on every destroy.
		saveSubtitleSelection();
		super.onDestroy();
	}

	@Override
	protected void initalizeData()
	{
	}

	@Override
	protected void initalizeWidget()
	{
		// The extra names the media file's path, and the record fetched for it must exist, since
		// its subtitle path and parent folder are read straight away.
		String filepath = getIntent().getStringExtra("MEDIA_DATA_FILE_PATH");		
		mediaFile = DatabaseManager.getMediafile(context, filepath);
		adapter = new SubtitleSelectListAdapter(this, mediaFile);
		// Runs after the adapter exists, because it fills adapter.checkSubtitleList.
		loadCheckedSubtitles();
		
		
		listView = (ListView) findViewById(R.id.main_list_file);
		listView.setOnItemClickListener(itemClickListener);
		listView.setAdapter(adapter);

		this.fileUtils = new FileUtils(this);

		// Browsing starts in the folder that holds the media file.
		currentFolderPath = mediaFile.getFile().getParent();
		loadFolder(currentFolderPath);
	}
	
	private void loadCheckedSubtitles()
	{
		// The stored format is either one path, or two paths joined by <SUBTITLE_SPLIT>.
		String subtitlePath = mediaFile.getSubtitlePath();
		String[] checkedSubtitle = null;
		// A null or empty path adds nothing, and a split yielding more than two parts also adds
		// nothing.
		if(subtitlePath!=null && subtitlePath.length() > 0)
		{
			checkedSubtitle = subtitlePath.split("<SUBTITLE_SPLIT>");
		}
		if(checkedSubtitle!= null)
		{
			if(checkedSubtitle.length == 1) 
			{
				adapter.checkSubtitleList.add(checkedSubtitle[0]);
			}
			else if(checkedSubtitle.length == 2)
			{
				adapter.checkSubtitleList.add(checkedSubtitle[0]);
				adapter.checkSubtitleList.add(checkedSubtitle[1]);
			}
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new SubtitleItemClickListener(this);

	/**
	 * Shows one folder's subfolders and subtitle files in the adapter, returning true on success.
	 * The parent entry's label and a null path return false before any state changes. Otherwise
	 * the current path fields are updated first, so they change even when the folder cannot be
	 * listed and false is returned with the adapter untouched.
	 */
	final boolean loadFolder(String folderPath)
	{
		if(folderPath == null||folderPath.compareTo("...") == 0)
			return false;

		this.currentPath = folderPath;
		currentFolderPath = folderPath;
		LocalLog.test1("mCurrentFolderPath:" + currentFolderPath);
		
		File folder = new File(currentFolderPath);
		String subtitlePath = mediaFile.getSubtitlePath();
		String[] checkedSubtitle = null;
		// Two saved subtitles are detected by the separator; a single saved path is instead
		// compared whole further down.
		if(subtitlePath!=null && subtitlePath.indexOf("<SUBTITLE_SPLIT>") != -1)
		{
			checkedSubtitle = subtitlePath.split("<SUBTITLE_SPLIT>");
		}
		fileList = new ArrayList(); 

		// 최상위 디렉터리가 아니라면 ... 아이템으로 전단계로 이동할 수 있도록 한다.
		if (folder.getAbsolutePath().compareTo(Environment.getExternalStorageDirectory().getPath()) != 0)
		{
			LocalLog.test("add ...");
			ExplorerFolder folderItem = new ExplorerFolder("...");
			folderItem.setType(DefaultFile.TYPE_MEDIA_SUBTITLE_FOLDER);
			fileList.add(folderItem);
		}

		if (folder != null) 
		{
			// listFiles gives null when the path is not a readable directory, which leads to
			// returning false.
			File[] tempList = folder.listFiles();

			if(tempList != null)
			{
				File file;
				
				for (int i = 0; i < tempList.length; i++) 
				{
					file = tempList[i];
					
					String fileExt = FileUtils.getFileExtension(file.getAbsolutePath());					
						
					if ( file.getName().indexOf(".") == 0)
					{
						// 숨김파일은 표시하지 않는다.
					}
					else 
					{
						if (file.isDirectory()) 
						{
							ExplorerFolder folderItem = new ExplorerFolder(file);
							folderItem.setType(DefaultFile.TYPE_MEDIA_SUBTITLE_FOLDER);
							fileList.add(folderItem);
						} 
						//자막 파일인 경우만 가져온다.
						else if(MediaManager.getSubtitleCheck(fileExt)) 
						{
							SubtitleFile subtitleFile = new SubtitleFile(file);
							if(checkedSubtitle != null)
							{
								if(checkedSubtitle[0].compareTo(file.getAbsolutePath()) == 0)
								{
									// Tag 1 marks a file as already chosen, matched by its
									// absolute path against either saved path.
									subtitleFile.setTag(1);
								}
								else if(checkedSubtitle[1].compareTo(file.getAbsolutePath())==0)
								{
									subtitleFile.setTag(1);
								}
								fileList.add(subtitleFile);
							}
							else
							{
								if(subtitlePath != null && subtitlePath.length() > 0)
								{
									if(subtitlePath.compareTo(file.getAbsolutePath()) == 0)
									{
										subtitleFile.setTag(1);
									}
								}
								LocalLog.test("File ADD : " + subtitlePath + ", " + file.getAbsolutePath());
								fileList.add(subtitleFile);
							}
						}
					}
				}
				
				// 데이터 리스트를 정렬한다.
				Collections.sort(fileList, fileComparator);
				// The list has been sorted with fileComparator before being handed over, and
				// notifyDataSetChanged redraws the ListView.
				adapter.setDataList(fileList);
				adapter.notifyDataSetChanged();
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Declared after its use in loadFolder, but instance initializers run before any method, so it
	 * is set in time.
	 */
	private Comparator fileComparator = new SubtitleFileComparator(this);
	
	/**
	 * Joins the checked paths into the stored format: one path as it is, two joined by
	 * <SUBTITLE_SPLIT>, and any other count as an empty string, which loadCheckedSubtitles reads
	 * as no selection. Example: [a.srt, b.smi] becomes "a.srt<SUBTITLE_SPLIT>b.smi".
	 */
	private void saveSubtitleSelection()
	{
		ArrayList<String> subtitleList = adapter.checkSubtitleList;
		String savedPath = "";
		if(subtitleList.size() == 1)
		{
			savedPath = subtitleList.get(0);
			LocalLog.test(savedPath);
		}
		else if(subtitleList.size() == 2)
		{
			savedPath = subtitleList.get(0) + "<SUBTITLE_SPLIT>" + subtitleList.get(1);  
			LocalLog.test(savedPath);
		}
		mediaFile.setSubtitlePath(savedPath);
		DatabaseManager.updateMediafile(context, mediaFile);
	}
	
	public SubtitleSelectListAdapter getFileListAdapter()
	{
		return adapter;
	}
}
