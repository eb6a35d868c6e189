/*
 * Defines the media table: its column names, the SQL that creates it, and two lookups that run a
 * caller-built WHERE clause directly on a database handle. The helper calls createTable on first
 * open. The lookups and other callers read rows through the column constants, so those constants
 * must match the CREATE TABLE text.
 */
package kr.co.valvalix.DirectPlayer.provider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The media table: MediaData and its column interface.
 */
public final class WithWebDatabaseSchema {

	final public static class MediaData implements
			MediaDataColumns {
		public final static String AUTHORITY = "withwebmedia";
		public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

		public static void createTable(SQLiteDatabase db) {
			// Column names here must match MediaDataColumns; pid is lowercase in both, and _id
			// comes from BaseColumns.
			db.execSQL("CREATE TABLE media_table (_id INTEGER PRIMARY KEY,pid LONG,FILE_NAME TEXT,FILE_PATH TEXT,FILE_PARENT_PATH TEXT,FILE_TYPE INTEGER DEFAULT 0,FILE_SIZE LONG DEFAULT 0, DURATION LONG DEFAULT 0,CURRENT_POSITION LONG DEFAULT 0,DISPLAY_SCALE INTEGER DEFAULT 0,DISPLAY_REVERSE INTEGER DEFAULT 0,SUBTITLE_PATH TEXT,AUDIO_TRACK INTEGER DEFAULT 0, AUDIO_TRACK_COUNT INTEGER DEFAULT 1, VIDEO_WIDTH INTEGER DEFAULT 0, VIDEO_HEIGHT INTEGER DEFAULT 0, VIDEO_DATE LONG DEFAULT 0, SUBTITLE_SYNC LONG DEFAULT 0, SUBTITLE_BOLD TEXT, SUBTITLE_SIZE TEXT, SUBTITLE_COLOR TEXT, SUBTITLE_POSITION TEXT, CONTINUS_FILE INTEGER DEFAULT 0, NEW_TAG INTEGER DEFAULT 0, TAG TEXT );");
		}

		/**
		 * Returns the _id of the first row that matches selection, or 0 when nothing matches or
		 * the query gives no cursor, so callers read 0 as no match.
		 */
		public static long checkDuplication(SQLiteDatabase db, String selection) {
			Cursor c = null;
			long rowID = 0;
			try {
				// selection goes in as the raw WHERE clause with no bound arguments, so any values
				// must already be in the string; a null selection matches every row.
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
		 * Returns the pid of the first matching row as a string, or null when no row matches.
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

	/**
	 * Extends BaseColumns to share its _ID constant with MediaData.
	 */
	public interface MediaDataColumns extends BaseColumns{
	    final static String
	    PID                 = "pid",
	    FILE_NAME           = "FILE_NAME",
	    FILE_PATH           = "FILE_PATH",
	    FILE_PARENT_PATH    = "FILE_PARENT_PATH",
	    FILE_TYPE           = "FILE_TYPE",
	    FILE_SIZE           = "FILE_SIZE",
	    DURATION            = "DURATION",
	    CURRENT_POSITION    = "CURRENT_POSITION",
	    DISPLAY_SCALE       = "DISPLAY_SCALE",
	    DISPLAY_REVERSE     = "DISPLAY_REVERSE",
	    SUBTITLE_PATH		= "SUBTITLE_PATH",
	    AUDIO_TRACK			= "AUDIO_TRACK",
	    AUDIO_TRACK_COUNT   = "AUDIO_TRACK_COUNT",
	    VIDEO_WIDTH         = "VIDEO_WIDTH",
	    VIDEO_HEIGHT        = "VIDEO_HEIGHT",
	    VIDEO_DATE          = "VIDEO_DATE",
	    SUBTITLE_SYNC       = "SUBTITLE_SYNC", 
	    SUBTITLE_BOLD       = "SUBTITLE_BOLD",
	    SUBTITLE_SIZE       = "SUBTITLE_SIZE",
	    SUBTITLE_COLOR      = "SUBTITLE_COLOR",
	    SUBTITLE_POSITION   = "SUBTITLE_POSITION",
	    CONTINUS_FILE		= "CONTINUS_FILE",
	    NEW_TAG				= "NEW_TAG",
	    TAG	        	= "TAG";
	}
}
