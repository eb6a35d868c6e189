/*
 * Lists, filters and copies files and folders on external storage, wrapping each File as an
 * ExplorerFile or ExplorerFolder item. Most listing methods skip names that start with a dot and
 * return null, not an empty list, when a directory cannot be listed. The media folder view is
 * built from MediaManager's MediaStore scan and its preference list of new files. Folder copies
 * recurse and hand each file to copyFile, which streams bytes through FileChannel. The size
 * helpers sum byte lengths recursively.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.module;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFolder;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class FileUtils
{
	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// File Filter
	public static final int FILTER_EXT_ALL = 0;
	public static final int FILTER_EXT_MEDIA = 1;
	public static final int FILTER_EXT_FOLDER = 2;
	public static final int FILTER_EXT_FOLDER_ONLY_MEDIA = 3;
	/**
	 * Equals 16, a separate bit above the values 0 to 3.
	 */
	public static final int FILTER_EXT_SUBTITLE = 1 << 4;

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// Comparator
	private static final Comparator defaultFileComparator = new DefaultFileNameComparator();

	/**
	 * Sorts the children in getFolderList by name; it is built per instance because
	 * FileNameComparator takes this FileUtils.
	 */
	private final Comparator fileComparator;

	private Context context;

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// THIS
	public FileUtils(Context context)
	{
		fileComparator = new FileNameComparator(this);
		this.context = context;
	}

	// //////////////////////////////////////////////////////////////////////////////////////
	/*
	 * Folder Tree 생성
	 * 폴더의 iteration count만큼 자식 깊이 생성
	 */
	public ArrayList getFolderList(int iteration, String path)
	{
		// Builds a depth-first, pre-order tree: the folder comes first with depth iteration, then
		// each subfolder's tree in name order, one level deeper. For example, getFolderList(0,
		// "/a") with subfolders x and y gives a(0), x(1), x's children(2), y(1).
		ArrayList folderList = new ArrayList();

		File file = new File(path);

		if (!file.isDirectory())
		{
			// A path that is not a directory gives null rather than an empty list.
			folderList = null;
		}
		else
		{
			ExplorerFolder folder = new ExplorerFolder(file);
			folder.setChildDepth(iteration);
			// Neither 1 nor 2, so the row is built by FileExplorerListMoveFolderItemFactory.
			folder.setType(0);
			folderList.add(folder);

			File[] all = file.listFiles();
			if (all != null)
				Arrays.sort(all, fileComparator);

			if (all != null)
			{
				for (int i = 0; i < all.length; i++)
				{
					File temp = all[i];
					// Hidden names are skipped, and so are their whole subtrees.
					if (temp.getName().indexOf(".") == 0)
					{
						continue;
					}

					if (temp.isDirectory())
					{
						// temp has just passed isDirectory, which is the check that decides
						// whether the recursive call returns a list or null.
						folderList.addAll(getFolderList(iteration + 1, temp.getAbsolutePath()));
					}
				}
			}
		}

		return folderList;
	}

	public ArrayList getFolderListMedia()
	{
		// filePath records each parent already seen, so every folder is considered once, in the
		// order of its first video.
		ArrayList folderList = new ArrayList();
		ArrayList filePath = new ArrayList();
		// Passing true makes the scan mark videos that are not yet in the database as new.
		ArrayList videoList = MediaManager.loadLocalVideoList(context, true);

		for (int i = 0; i < videoList.size(); i++)
		{
			MediaFile mediaFile = (MediaFile) videoList.get(i);
			String parent = mediaFile.getParentFilePath();
			if (!filePath.contains(parent))
			{
				filePath.add(parent);
				ExplorerFolder folder = new ExplorerFolder(parent);
				// The first video of a folder sets fileNew here; later videos of the same folder
				// set it in the else branch below.
				if (MediaManager.isFileNewFile(context, mediaFile))
					folder.fileNew = true;

				// A folder with no children is dropped, but its parent path stays in filePath, so
				// later videos do not retry it.
				if (folder.getFileChildCount() > 0)
					folderList.add(folder);
			}
			else
			{
				if (MediaManager.isFileNewFile(context, mediaFile))
				{
					for (int j = 0; j < folderList.size(); j++)
					{
						DefaultFile folderFile = (DefaultFile) folderList.get(j);
						if (parent.compareTo(folderFile.getAboluteFilePath()) == 0)
							((ExplorerFolder) folderFile).fileNew = true;
					}
				}
			}
		}

		return folderList;
	}

	/*
	 * supply the parent of given folder path
	 * 주어지는 폴더 경로의 상위 경로를 제공
	 *
	 * @param String
	 * @return String parentPath
	 */
	public String getParentFolderPath(String path)
	{
		File file = new File(path);
		String parent = null;

		if (file == null)
		{
			parent = getSDCardRootPath();
		}
		else
		{
			// A path that is not an existing directory falls back to the storage root; otherwise
			// File.getParent is used, which is null for "/".
			if (!file.isDirectory())
			{
				parent = getSDCardRootPath();
			}
			else
			{
				parent = file.getParent();
			}
		}

		return parent;
	}

	/**
	 * Returns only files whose extension is a video extension, hidden ones included, sorted by
	 * name; a missing or non-directory path gives an empty list.
	 */
	public static ArrayList getCurrentFolderMediaFile(String path)
	{
		File currentFolder = new File(path);

		ArrayList mediaFile = new ArrayList();
		if (currentFolder != null && currentFolder.exists() && currentFolder.isDirectory())
		{
			File[] fileList = currentFolder.listFiles();
			for (int i = 0; fileList != null && i < fileList.length; i++)
			{
				File temp = fileList[i];

				String ext = FileUtils.getFileExtension(temp.getAbsolutePath());
				if (MediaManager.getExtMovieCheck(ext))
				{
					mediaFile.add(new ExplorerFile(temp));
				}
			}

			Collections.sort(mediaFile, defaultFileComparator);
		}
		return mediaFile;
	}

	public ArrayList getFileListWithDB(String path, int filter)
	{
		ArrayList fileList = new ArrayList();

		File dir = new File(path);
		File[] file = dir.listFiles();
		if (file != null)
		{
			for (int i = 0; i < file.length; i++)
			{
				File temp = file[i];

				if (temp.getName().indexOf(".") == 0)
				{
					continue;
				}

				if (temp.isDirectory())
				{
					// Folders are listed only for FILTER_EXT_ALL or FILTER_EXT_FOLDER; video files
					// are listed under any filter, and other files never are.
					if (filter == FILTER_EXT_ALL || filter == FILTER_EXT_FOLDER)
						fileList.add(new ExplorerFolder(temp));
				}
				else
				{
					// MEDIA FILTER  
					String ext = FileUtils.getFileExtension(temp.getName());
					if (MediaManager.getExtMovieCheck(ext))
					{
						// When the database holds a record for this path, the item is built from
						// that stored MediaFile; otherwise it is built from the bare File.
						MediaFile mediaFile = DatabaseManager.getMediafile(context,
								temp.getAbsolutePath());
						if (mediaFile == null)
						{
							fileList.add(new ExplorerFile(temp));
						}
						else
						{
							fileList.add(new ExplorerFile(mediaFile));
						}
					}
				}
			}
		}
		else
		{
			fileList = null;
		}

		return fileList;
	}

	/*
	 * Create File List
	 */
	public ArrayList getFileList(String path, int filter)
	{
		// Every non-hidden entry becomes an item, in listFiles order and unsorted.
		ArrayList fileList = new ArrayList();

		File dir = new File(path);
		File[] file = dir.listFiles();
		if (file != null)
		{
			for (int i = 0; i < file.length; i++)
			{
				File temp = file[i];

				if (temp.getName().indexOf(".") == 0)
				{
					continue;
				}

				if (temp.isDirectory())
				{
					fileList.add(new ExplorerFolder(temp));
				}
				else
				{
					fileList.add(new ExplorerFile(temp));
				}
			}
		}
		else
		{
			fileList = null;
		}

		return fileList;
	}

	public ArrayList getRootFileList()
	{
		// Lists the storage root like getFileList but keeps hidden names, and logs each name.
		ArrayList fileList = new ArrayList();

		File dir = new File(getSDCardRootPath());
		File[] file = dir.listFiles();
		if (file != null)
		{
			for (int i = 0; i < file.length; i++)
			{
				File temp = file[i];

				LocalLog.test(temp.getName());

				if (temp.isDirectory())
				{
					fileList.add(new ExplorerFolder(temp));
				}
				else
				{
					fileList.add(new ExplorerFile(temp));
				}
			}
		}
		else
		{
			fileList = null;
		}

		return fileList;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// OPERATION
	public boolean copyFolder(String source, String target)
	{
		// result starts true and is ANDed with each child's result, so one failure makes the whole
		// copy false while the remaining entries are still copied.
		boolean result = true;

		File src = new File(source);
		if (src != null && src.exists() && src.isDirectory())
		{
			File[] file = src.listFiles();
			// A folder that cannot be listed fails; the target folder is made even when empty.
			if (file == null || !(new File(target).isDirectory() || new File(target).mkdirs()))
				return false;
			for (int i = 0, len = file.length; i < len; i++)
			{
				File temp = file[i];
				if (temp.isDirectory())
				{
					result &= copyFolder(temp.getAbsolutePath(), target + File.separator + temp.getName());
				}
				else
				{
					result &= copyFile(temp.getAbsolutePath(), target + File.separator + temp.getName());
				}
			}
		}
		else
		{
			result = false;
		}

		return result;
	}

	/**
	 * Returns false when the directory already exists, so true means it was created by this call;
	 * mkdirs also creates missing parents.
	 */
	public static boolean createFolder(String path)
	{
		boolean isSuccess = false;

		File newFolder = new File(path);
		if (newFolder.isDirectory())
			return false;

		isSuccess = newFolder.mkdirs();

		return isSuccess;
	}

	/**
	 * File.delete removes a file or an empty directory only, so a folder that still has entries
	 * returns false.
	 */
	public static boolean deletefile(String path)
	{
		boolean isSuccess = false;
		File currentFolder = new File(path);

		if (currentFolder == null || !currentFolder.exists())
		{
			return false;
		}
		else
		{
			isSuccess = currentFolder.delete();
			return isSuccess;
		}

	}

	public static boolean renameTo(String path, String newName)
	{
		boolean isSuccess = false;
		File currentFolder = new File(path);
		// newName is used as a complete path, not as a name inside the source's folder.
		File rename = new File(newName);

		if (currentFolder.exists())
		{
			isSuccess = currentFolder.renameTo(rename);
			return isSuccess;
		}
		else
		{
			return false;
		}
	}

	/**
	 * File To Other Path File
	 */
	public boolean copyFile(String source, String target)
	{
		boolean result = true;
		File srcFile = new File(source);
		File targetFile = new File(target);
		// target must contain a parent directory, because getParent supplies the folder that is
		// checked or created.
		File targetParent = new File(targetFile.getParent());

		if ((targetParent.exists() && targetParent.isDirectory()) || targetParent.mkdirs())
		{
			// try-with-resources closes both streams and their channels; FileOutputStream
			// truncates an existing target.
			try (FileInputStream fis = new FileInputStream(srcFile); FileOutputStream fos = new FileOutputStream(targetFile))
			{
				FileChannel fcin = fis.getChannel();
				FileChannel fcout = fos.getChannel();
				// transferTo may move fewer bytes than asked, so it is repeated to the end; a source that
				// stops short fails the copy.
				long size = fcin.size(), done = 0, n;
				// For a 1,000-byte source, transfers of 600 and then 400 bytes bring done to 1000
				// and give true; a transfer that returns 0 early ends the loop with done below
				// size.
				while (done < size && (n = fcin.transferTo(done, size - done, fcout)) > 0)
					done += n;
				result = done == size;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				result = false;
			}
		}
		else
		{
			result = false;
		}

		return result;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	public String getSDCardRootPath()
	{
		// Root of primary shared storage, the base for the fallbacks above.
		return Environment.getExternalStorageDirectory().getPath();
	}

	public String getRealPathFromURI(Uri contentUri)
	{
		String[] proj = { "_data" };
		// context must be an Activity; the cast sits outside the try. managedQuery ties the cursor
		// to the activity, so it is not closed here.
		Cursor cursor = ((Activity) context).managedQuery(contentUri, proj, null, null, null);
		try
		{
			int column_index = cursor.getColumnIndexOrThrow("_data");
			cursor.moveToFirst();
			// An empty or null cursor makes this block throw, and the catch returns null.
			return cursor.getString(column_index);
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public long getFolderMemory(String path)
	{
		long size = 0;
		File[] all = new File(path).listFiles();
		for (int i = 0; all != null && i < all.length; i++)
		{
			// A path that is unreadable or not a directory adds 0.
			size += all[i].isDirectory() ? getFolderMemory(all[i].getAbsolutePath()) : all[i].length();
		}
		return size;
	}

	public String getFolderMemoryString(String path)
	{
		String convertSize = null;

		long size = getFolderMemory(path);
		// Integer division truncates: 3,500,000,000 bytes becomes 3337 MB, which is over 1024 and
		// so gives "3GB"; exactly 1024 MB stays "1024MB", and under 1 MB gives "0MB".
		size = size / 1024 / 1024;

		if (size > 1024)
		{
			size /= 1024;
			convertSize = size + "GB";
		}
		else
		{
			convertSize = size + "MB";
		}

		return convertSize;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// FILE UTIL
	public static String getFileExtension(String fileName)
	{
		// Returns the text after the last dot with its case kept, so "clip.Final.MP4" gives "MP4";
		// input with no dot comes back unchanged.
		int index = fileName.lastIndexOf(".");

		if (index != -1)
		{
			fileName = fileName.substring(index + 1);
		}
		return fileName;
	}

}
