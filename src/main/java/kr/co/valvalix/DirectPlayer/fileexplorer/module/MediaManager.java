/*
 * Loads the device's video list from MediaStore into a shared static list, writes videos not yet
 * in the app database, and keeps preference lists of new-file and bookmark paths.
 * loadLocalVideoList fills mVideoList, getLocalVideoList returns it and removeLocalVideoList drops
 * it, so a load must come before any read. Static helpers check extensions and find subtitle files
 * next to a video.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.module;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFile;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class MediaManager
{
	private Context context;

	/**
	 * Shared by all callers; it is null before the first load and is replaced by a new list on
	 * every load.
	 */
	public static ArrayList mVideoList;

	// //////////////////////////////////////////////////////////////////////////////////////

	public MediaManager(Context context)
	{
		this.context = context;
	}

	public static void removeLocalVideoList()
	{
		// After this, getLocalVideoList returns null until the next load.
		mVideoList.clear();
		mVideoList = null;
	}

	public static ArrayList getLocalVideoList()
	{
		return mVideoList;
	}

	public static ArrayList loadLocalVideoList(Context context, boolean newTag)
	{
		LocalLog.test1("loadLocalVideoList newTag : " + newTag);
		Cursor cursor = null;
		Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

		String[] projection = { MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE,
				MediaStore.Video.VideoColumns.TITLE, MediaStore.Video.VideoColumns.DURATION,
				MediaStore.Video.Media.DATE_ADDED, MediaStore.Video.Media.RESOLUTION };

		cursor = context.getContentResolver().query(videoUri, projection, null, null, null);

		// The list is replaced before the cursor is checked, so a null cursor leaves an empty list
		// instead of the previous one.
		mVideoList = new ArrayList();

		if (null == cursor)
		{

		}
		else
		{
			int count = cursor.getCount();

			if (null != cursor && cursor.moveToFirst())
			{
				int colId = cursor.getColumnIndex(MediaStore.Video.Media._ID);
				int colSize = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
				int colData = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
				int colDuration = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION);
				int colAdded = cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);

				long startMovieTime = System.currentTimeMillis();
				long endMovieTime = 0;

				do
				{
					String filePath = cursor.getString(colData);
					MediaFile mediaFile = new MediaFile(filePath);
					mediaFile.setId(cursor.getLong(colId));
					mediaFile.setFileSize(cursor.getLong(colSize));
					mediaFile.setDuration(cursor.getLong(colDuration));
					// DATE_ADDED is in seconds since the epoch; multiplying by 1000 gives
					// milliseconds.
					mediaFile.setmVideoDate(cursor.getLong(colAdded) * 1000);
					// Looks on the filesystem for subtitle files next to the video.
					mediaFile.setSubtitlePath(MediaManager.getSubtitleString(filePath));

					// Only ids missing from the database are written, so a video is tagged new at
					// most once: on the first scan that sees it, and only if newTag is true.
					if (!DatabaseManager.isExistMediafile(context, mediaFile.getId()))
					{
						if (newTag)
							MediaManager.onFileNewfileRegist(context, mediaFile);
						DatabaseManager.writeMediafile(context, mediaFile);
					}

					// Every row is added to the list, whether or not it is new.
					MediaManager.mVideoList.add(mediaFile);

				}
				while (cursor.moveToNext());

				endMovieTime = System.currentTimeMillis();
				LocalLog.test("Media Tiem !!! : " + (endMovieTime - startMovieTime));
			}
			cursor.close();
		}

		return MediaManager.mVideoList;
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// PREFERENCE FUNCTION
	// CAL : PreferenceUtils
	public static void onFileNewfileRegist(Context context, MediaFile mediaFile)
	{
		LocalLog.test1("onFileNewfileRegist:" + mediaFile.getAboluteFilePath());
		PreferenceUtils pu = new PreferenceUtils(context);
		ArrayList newfilelist = (ArrayList) pu
				.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_NEWFILE_STRING_ARRAYLIST);
		// Entries are absolute paths; the contains check keeps out duplicates, and the preference
		// is written only when the list changes.
		boolean isExist = newfilelist.contains(mediaFile.getAboluteFilePath());
		if (!isExist)
		{
			newfilelist.add(mediaFile.getAboluteFilePath());
			pu.setPreference(PreferenceUtils.PREFERENCE_EXPLORER_NEWFILE_STRING_ARRAYLIST,
					newfilelist);
		}
	}

	public static void onFileNewfileUnregist(Context context, MediaFile mediaFile)
	{
		PreferenceUtils pu = new PreferenceUtils(context);
		ArrayList newfilelist = (ArrayList) pu
				.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_NEWFILE_STRING_ARRAYLIST);
		// Removes the first matching path and saves the list even when nothing was removed.
		newfilelist.remove(mediaFile.getAboluteFilePath());
		pu.setPreference(PreferenceUtils.PREFERENCE_EXPLORER_NEWFILE_STRING_ARRAYLIST, newfilelist);
	}

	public static boolean isFileNewFile(Context context, MediaFile mediaFile)
	{
		// Reads the preference on every call, so getFolderListMedia reloads it for each video.
		PreferenceUtils pu = new PreferenceUtils(context);
		ArrayList newfilelist = (ArrayList) pu
				.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_NEWFILE_STRING_ARRAYLIST);
		return newfilelist.contains(mediaFile.getAboluteFilePath());
	}

	public static void onFileBookmarkRegist(Context context, MediaFile mediaFile)
	{
		PreferenceUtils pu = new PreferenceUtils(context);
		ArrayList list = (ArrayList) pu
				.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST);
		// Moves the path to the front, keeping the list in most-recent-first order without
		// duplicates: registering a on [b, a] gives [a, b].
		if (list.contains(mediaFile.getAboluteFilePath()))
		{
			list.remove(mediaFile.getAboluteFilePath());
		}
		list.add(0, mediaFile.getAboluteFilePath());
		pu.setPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST, list);
	}

	public static void onFileBookmarkUnregist(Context context, MediaFile mediaFile)
	{
		PreferenceUtils pu = new PreferenceUtils(context);
		ArrayList list = (ArrayList) pu
				.getPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST);
		list.remove(mediaFile.getAboluteFilePath());
		pu.setPreference(PreferenceUtils.PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST, list);

		ArrayList videoList = new ArrayList();

		for (int i = 0; i < list.size(); i++)
		{
			File file = new File((String) list.get(i));
			if (file.exists())
			{
				ExplorerFile ef = null;
				mediaFile = DatabaseManager.getMediafile(context, file.getAbsolutePath());
				if (mediaFile == null)
					ef = new ExplorerFile(file);
				else
					ef = new ExplorerFile(mediaFile);
				ef.setBookmark(true);
				videoList.add(ef);
			}
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////
	// STATIC FUNCTION
	public static boolean getExtMovieCheck(String ext)
	{
		boolean result = false;
		VideoExtension[] ve = VideoExtension.getAll();
		for (VideoExtension v : ve)
		{
			// An exact, case-sensitive match against each VideoExtension.ext value.
			if (v.ext.compareTo(ext) == 0)
			{
				result = true;
				break;
			}
		}

		return result;
	}

	public static boolean getSubtitleCheck(String ext)
	{
		boolean result = false;

		// Only the lowercase forms "smi" and "srt" match.
		if (ext.compareTo("smi") == 0 || ext.compareTo("srt") == 0)
			result = true;

		return result;
	}

	public static String getSubtitleString(String title)
	{
		// Returns "", one subtitle path, or both paths joined by "<SUBTITLE_SPLIT>" with smi
		// first; for "/v/a.mp4" with both files present it returns
		// "/v/a.smi<SUBTITLE_SPLIT>/v/a.srt".
		String result = "";

		if (title != null && title.length() >= 1)
		{
			int end = title.lastIndexOf(".");
			// A title with no dot gives an end of -1 and returns "".
			if (end >= 0 && end <= title.length())
			{
				String subSMI = title.substring(0, end) + ".smi";
				String subSRT = title.substring(0, end) + ".srt";

				File fSMI = new File(subSMI);
				File fSRT = new File(subSRT);

				if (fSMI.exists())
					result = subSMI;

				if (fSRT.exists())
				{
					if (result.length() == 0)
						result = subSRT;
					else
						result += "<SUBTITLE_SPLIT>" + subSRT;
				}
			}
		}

		return result;
	}

}
