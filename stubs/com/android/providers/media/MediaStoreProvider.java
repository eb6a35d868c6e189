/*
 * Stand-in for the device's media store: the platform's media provider (authority "media") that
 * MediaManager.loadLocalVideoList queries and MediaScannerConnection sends scans to. Robolectric,
 * the host here, has none, so the query would return nothing. The app's own code does not use this
 * class; the tests and the README's start register it with
 * Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
 *
 * The video table (content://media/external/video/media) answers with one row per video file
 * found under the storage folder (Environment.getExternalStorageDirectory(), hidden folders
 * skipped), in path order: _id, _data, _size, duration, date_added, and _display_name and title for
 * the other columns the app asks for. An _id is given to each path the first time it is seen and
 * kept while the provider lives; as in the real store, an _id is never given twice (the count is
 * kept for the whole process, so a provider registered again does not reuse the ids of the last). duration comes from MediaMetadataRetriever (on the host: what
 * ShadowMediaMetadataRetriever was told for the path, else 0). Selection and sort order are
 * ignored; other tables give an empty cursor. A scan request (call "scan_file" with the path, as
 * MediaStore.scanFile sends) answers with the row's uri for a video file, or none.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class MediaStoreProvider extends ContentProvider {

	private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("3gp", "asf", "avi", "divx", "flv",
			"k3g", "m2ts", "m4v", "mkv", "mov", "mp4", "mpeg", "mpg", "mts", "rmvb", "swf", "tp", "ts", "vob",
			"webm", "wmv");

	private static final AtomicLong lastId = new AtomicLong();

	private final HashMap<String, Long> ids = new HashMap<String, Long>();

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (projection == null) {
			projection = new String[] { "_id", "_data", "_size", "duration", "date_added" };
		}
		MatrixCursor cursor = new MatrixCursor(projection);
		if (!MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
			return cursor;
		}
		ArrayList<File> videos = new ArrayList<File>();
		findVideos(Environment.getExternalStorageDirectory(), videos);
		for (File video : videos) {
			Object[] row = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				row[i] = column(projection[i], video);
			}
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		if ("scan_file".equals(method) && arg != null) {
			File file = new File(arg);
			if (file.isFile() && isVideo(file)) {
				out.putParcelable(Intent.EXTRA_STREAM, Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(idOf(file))));
			}
		}
		return out;
	}

	private Object column(String name, File video) {
		switch (name) {
		case "_id":
			return idOf(video);
		case "_data":
			return video.getAbsolutePath();
		case "_size":
			return video.length();
		case "duration":
			return durationOf(video);
		case "date_added":
			return video.lastModified() / 1000;
		case "_display_name":
			return video.getName();
		case "title":
			String fileName = video.getName();
			return fileName.lastIndexOf('.') > 0 ? fileName.substring(0, fileName.lastIndexOf('.')) : fileName;
		default:
			return null;
		}
	}

	private synchronized long idOf(File video) {
		Long id = ids.get(video.getAbsolutePath());
		if (id == null) {
			id = Long.valueOf(lastId.incrementAndGet());
			ids.put(video.getAbsolutePath(), id);
		}
		return id.longValue();
	}

	private static long durationOf(File video) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
			retriever.setDataSource(video.getAbsolutePath());
			String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			return duration == null ? 0 : Long.parseLong(duration);
		} catch (RuntimeException e) {
			return 0;
		} finally {
			try {
				retriever.release();
			} catch (Exception e) {
				// nothing to free
			}
		}
	}

	private static void findVideos(File folder, ArrayList<File> videos) {
		File[] files = folder.listFiles();
		if (files == null) return;
		Arrays.sort(files);
		for (File file : files) {
			if (file.getName().startsWith(".")) continue;
			if (file.isDirectory()) findVideos(file, videos);
			else if (isVideo(file)) videos.add(file);
		}
	}

	private static boolean isVideo(File file) {
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		return dot >= 0 && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.US));
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
