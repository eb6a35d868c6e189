/*
 * Static helpers that read, insert and update one media file's row through WithWebSqlite against
 * MediaData.CONTENT_URI. Rows are looked up by FILE_PATH or by pid, the MediaFile id, and each
 * method queries for a match and closes that cursor before deciding what to do. writeMediafile
 * inserts only when no row has the pid, and updateMediafile updates only when one does, so a file
 * must be written before its updates take effect. readFromDB maps a cursor's first row back into a
 * MediaFile.
 */
package kr.co.valvalix.DirectPlayer.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.provider.WithWebDatabaseSchema.MediaData;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class DatabaseManager {

	public static MediaFile getMediafile(Context context, String filePath) {
		MediaFile mediaFile = null;

		// Doubling single quotes keeps the path inside the quoted literal of the where clause,
		// e.g. /sdcard/it's.mp4 becomes /sdcard/it''s.mp4.
		filePath = filePath.replace("'", "''");
		LocalLog.test1("filePath:" + filePath);
		String where = "FILE_PATH='" + filePath + "'";

		boolean exist = false;
		Cursor c = null;
		c = WithWebSqlite.query(context, context.getContentResolver(), MediaData.CONTENT_URI, null, where, null, null);
		// A null cursor and an empty cursor both count as no match, and the method then returns
		// null.
		if (c == null) {
			exist = false;
		} else {
			if (c.getCount() <= 0) {
				exist = false;
			} else {
				exist = true;
			}
		}

		// On a match only the first row is read, even if several rows share the path. The cursor
		// is closed in both branches once its data has been copied out.
		if (!exist) {
			if (c != null && !c.isClosed())
				c.close();
			mediaFile = null;
		} else {
			// Read data
			mediaFile = readFromDB(c);

			if (c != null && !c.isClosed())
				c.close();
		}

		return mediaFile;
	}

	/**
	 * Reports only whether a row with this pid exists, closing the cursor before it returns.
	 */
	public static boolean isExistMediafile(Context context, long PID) {
		String where = "pid=" + PID;

		boolean exist = false;
		Cursor c = null;
		c = WithWebSqlite.query(context, context.getContentResolver(), MediaData.CONTENT_URI, null, where, null, null);
		if (c == null) {
			exist = false;
		} else {
			if (c.getCount() <= 0) {
				exist = false;
			} else {
				exist = true;
			}
		}

		if (c != null && !c.isClosed())
			c.close();

		return exist;
	}

	/**
	 * Moves to the first row itself, so callers can pass a freshly queried cursor. The cursor must
	 * be non-empty and hold every column read here. FILE_PATH seeds the constructor and the other
	 * columns are copied by name. NEW_TAG is stored as an integer, and only the value 1 becomes
	 * true.
	 */
	public static MediaFile readFromDB(Cursor c) {
		c.moveToFirst();

		MediaFile mMediaFile = new MediaFile(c.getString(c.getColumnIndex("FILE_PATH")));
		mMediaFile.setId(c.getLong(c.getColumnIndex("pid")));

		mMediaFile.setCurrentPosition(c.getLong(c.getColumnIndex("CURRENT_POSITION")));
		mMediaFile.setSubtitlePath(c.getString(c.getColumnIndex("SUBTITLE_PATH")));
		mMediaFile.setDuration(c.getLong(c.getColumnIndex("DURATION")));

		mMediaFile.setDisplayReverse(c.getInt(c.getColumnIndex("DISPLAY_REVERSE")));
		mMediaFile.setDisplayScale(c.getInt(c.getColumnIndex("DISPLAY_SCALE")));
		mMediaFile.setContinusFile(c.getInt(c.getColumnIndex("CONTINUS_FILE")));

		mMediaFile.setVideoWidth(c.getInt(c.getColumnIndex("VIDEO_WIDTH")));
		mMediaFile.setVideoHeight(c.getInt(c.getColumnIndex("VIDEO_HEIGHT")));
		mMediaFile.setmVideoDate(c.getLong(c.getColumnIndex("VIDEO_DATE")));

		mMediaFile.setAudioTrack(c.getInt(c.getColumnIndex("AUDIO_TRACK")));
		mMediaFile.setAudioTrackCount(c.getInt(c.getColumnIndex("AUDIO_TRACK_COUNT")));
		mMediaFile.setSubtitleSync(c.getLong(c.getColumnIndex("SUBTITLE_SYNC")));
		mMediaFile.setSubtitleBold(c.getString(c.getColumnIndex("SUBTITLE_BOLD")));
		mMediaFile.setSubtitleSize(c.getString(c.getColumnIndex("SUBTITLE_SIZE")));
		mMediaFile.setSubtitleColor(c.getString(c.getColumnIndex("SUBTITLE_COLOR")));
		mMediaFile.setSubtitlePosition(c.getString(c.getColumnIndex("SUBTITLE_POSITION")));

		int newTag = c.getInt(c.getColumnIndex("NEW_TAG"));
		mMediaFile.setNewTag(newTag == 1 ? true : false);

		return mMediaFile;

	}

	/**
	 * Rewrites the row whose pid equals the file's id. It returns the value that
	 * WithWebSqlite.update gives, or -1 when no such row exists, so callers such as the preference
	 * listener test the result with > 0.
	 */
	public static long updateMediafile(Context context, MediaFile mMediaFile) {
		String where = "pid=" + mMediaFile.getId();
		boolean exist = false;
		Cursor c = null;

		c = WithWebSqlite.query(context, context.getContentResolver(), MediaData.CONTENT_URI, null, where, null, null);

		// Existence is checked with a separate query first. If counting throws, exist stays false
		// and the method returns -1 without updating.
		if (c != null) {
			try {
				exist = c.getCount() > 0 ? true : false;
				c.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		long rowID = -1;

		if (exist) {
			// The whole row is rebuilt from the MediaFile rather than from the changed fields
			// only, so every getter must hold the current state. NEW_TAG is written as 1 or 0 to
			// match how readFromDB decodes it.
			ContentValues values = new ContentValues();
			values.put("pid", mMediaFile.getId());
			values.put("FILE_NAME", mMediaFile.getFileName());
			values.put("FILE_PARENT_PATH", mMediaFile.getParentFilePath());
			values.put("FILE_PATH", mMediaFile.getAboluteFilePath());
			values.put("FILE_TYPE", mMediaFile.getFileType());
			values.put("FILE_SIZE", mMediaFile.getFileSize());
			values.put("DURATION", mMediaFile.getDuration());
			values.put("CURRENT_POSITION", mMediaFile.getCurrentPosition());
			values.put("DISPLAY_SCALE", mMediaFile.getDisplayScale());
			values.put("DISPLAY_REVERSE", mMediaFile.getDisplayReverse());
			values.put("SUBTITLE_PATH", mMediaFile.getSubtitlePath());
			values.put("AUDIO_TRACK", mMediaFile.getAudioTrack());
			values.put("AUDIO_TRACK_COUNT", mMediaFile.getAudioTrackCount());
			values.put("VIDEO_WIDTH", mMediaFile.getVideoWidth());
			values.put("VIDEO_HEIGHT", mMediaFile.getVideoHeight());
			values.put("VIDEO_DATE", mMediaFile.getmVideoDate());
			values.put("SUBTITLE_SYNC", mMediaFile.getSubtitleSync());
			values.put("SUBTITLE_BOLD", mMediaFile.getSubtitleBold());

			values.put("SUBTITLE_SIZE", mMediaFile.getSubtitleSize());
			values.put("SUBTITLE_COLOR", mMediaFile.getSubtitleColor());
			values.put("SUBTITLE_POSITION", mMediaFile.getSubtitlePosition());
			values.put("CONTINUS_FILE", mMediaFile.isContinusFile());
			values.put("NEW_TAG", (mMediaFile.isNewTag() ? 1 : 0));

			rowID = WithWebSqlite.update(context, context.getContentResolver(), MediaData.CONTENT_URI, values, where, null);
		} else {
			rowID = -1;
		}
		return rowID;
	}

	/**
	 * Inserts the file as a new row only when no row carries its pid. It returns the id parsed
	 * from the last segment of the inserted URI, e.g. a URI ending in /42 yields 42. An existing
	 * row, a failed query or a failed insert gives -1.
	 */
	public static long writeMediafile(Context context, MediaFile mMediaFile) {

		String where = "pid = '" + mMediaFile.getId() + "'";

		boolean exist = false;
		Cursor cursor = null;

		try {
			cursor = WithWebSqlite.query(context, context.getContentResolver(), MediaData.CONTENT_URI, null, where, null, null);
		} catch (Exception ex) {
			return -1;
		}
		
		// The finally block closes the cursor even if counting throws. In that case exist stays
		// false and the method goes on to insert.
		try {
			if (cursor != null) {
				try {
					exist = cursor.getCount() > 0 ? true : false;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}

		long rowID = -1;

		if (!exist) {
			ContentValues values = new ContentValues();
			values.put("pid", mMediaFile.getId());
			values.put("FILE_NAME", mMediaFile.getFileName());
			values.put("FILE_PARENT_PATH", mMediaFile.getParentFilePath());
			values.put("FILE_PATH", mMediaFile.getAboluteFilePath());
			values.put("FILE_TYPE", mMediaFile.getFileType());
			values.put("FILE_SIZE", mMediaFile.getFileSize());
			values.put("DURATION", mMediaFile.getDuration());
			values.put("CURRENT_POSITION", mMediaFile.getCurrentPosition());
			values.put("DISPLAY_SCALE", mMediaFile.getDisplayScale());
			values.put("DISPLAY_REVERSE", mMediaFile.getDisplayReverse());
			values.put("SUBTITLE_PATH", mMediaFile.getSubtitlePath());
			values.put("AUDIO_TRACK", mMediaFile.getAudioTrack());
			values.put("AUDIO_TRACK_COUNT", mMediaFile.getAudioTrackCount());
			values.put("VIDEO_WIDTH", mMediaFile.getVideoWidth());
			values.put("VIDEO_HEIGHT", mMediaFile.getVideoHeight());
			values.put("VIDEO_DATE", mMediaFile.getmVideoDate());
			values.put("SUBTITLE_SYNC", mMediaFile.getSubtitleSync());
			values.put("SUBTITLE_BOLD", mMediaFile.getSubtitleBold());

			values.put("SUBTITLE_SIZE", mMediaFile.getSubtitleSize());
			values.put("SUBTITLE_COLOR", mMediaFile.getSubtitleColor());
			values.put("SUBTITLE_POSITION", mMediaFile.getSubtitlePosition());
			values.put("CONTINUS_FILE", mMediaFile.isContinusFile());
			values.put("NEW_TAG", (mMediaFile.isNewTag() ? 1 : 0));

			Uri uri = null;

			try {
				uri = WithWebSqlite.insert(context, context.getContentResolver(), MediaData.CONTENT_URI, values);
				LocalLog.test("Insert DB:" + mMediaFile.getFileName() + ", uri:" + uri);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			rowID = (uri != null ? Long.valueOf(uri.getLastPathSegment()) : -1);
		} else {
			rowID = -1;
		}
		return rowID;
	}

}
