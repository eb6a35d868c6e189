package kr.co.valvalix.DirectPlayer.provider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

final public class WithWebDatabaseSchema$MediaData implements
		WithWebDatabaseSchema$MediaDataColumns {
	public final static String AUTHORITY = "withwebmedia";
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

	public static void createTable(SQLiteDatabase db) {
		// Column names must match the MediaDataColumns constants. Renaming one here breaks every
		// lookup made through those constants.
		db.execSQL("CREATE TABLE media_table (_id INTEGER PRIMARY KEY,pid LONG,FILE_NAME TEXT,FILE_PATH TEXT,FILE_PARENT_PATH TEXT,FILE_TYPE INTEGER DEFAULT 0,FILE_SIZE LONG DEFAULT 0, DURATION LONG DEFAULT 0,CURRENT_POSITION LONG DEFAULT 0,DISPLAY_SCALE INTEGER DEFAULT 0,DISPLAY_REVERSE INTEGER DEFAULT 0,SUBTITLE_PATH TEXT,AUDIO_TRACK INTEGER DEFAULT 0, AUDIO_TRACK_COUNT INTEGER DEFAULT 1, VIDEO_WIDTH INTEGER DEFAULT 0, VIDEO_HEIGHT INTEGER DEFAULT 0, VIDEO_DATE LONG DEFAULT 0, SUBTITLE_SYNC LONG DEFAULT 0, SUBTITLE_BOLD TEXT, SUBTITLE_SIZE TEXT, SUBTITLE_COLOR TEXT, SUBTITLE_POSITION TEXT, CONTINUS_FILE INTEGER DEFAULT 0, NEW_TAG INTEGER DEFAULT 0, TAG TEXT );");
	}

	/**
	 * Returns the _id of the first row matching selection, or 0 when none match. Automatic _id
	 * values start at 1.
	 */
	public static long checkDuplication(SQLiteDatabase db, String selection) {
		Cursor c = null;
		long rowID = 0;
		try {
			c = db.query("media_table",
					new String[] { _ID }, selection, null, null, null, null);
			if (c == null)
				return 0;

			if (c.moveToNext()) {
				rowID = c.getLong(c.getColumnIndex(_ID));
				return rowID;
			}
		} finally {
			if (c != null)
				c.close();
		}
		return 0;
	}

	/**
	 * Returns pid of the first match as text. It is null when nothing matches or when pid is NULL.
	 */
	public static String findPID(SQLiteDatabase db, String selection) {
		Cursor c = null;
		String strPID = null;
		try {
			c = db.query(	"media_table",new String[] { PID }, selection, null, null, null, null);
			if (c == null)
				return null;
			if(c.moveToNext()){
				
				strPID = c.getString(c.getColumnIndex(PID));
			}
			
		} finally {
			if (c != null)
				c.close();
		}
		return strPID;

	}

}
