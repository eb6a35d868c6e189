/*
 * A content provider over one SQLite table, media_table, whose helper comes from
 * WithWebDatabaseHelper in onCreate. A UriMatcher on the authority withwebmedia separates the
 * collection URI from a URI ending in a numeric row id. query, update and delete accept both
 * forms, while insert accepts only the collection URI. Each write notifies observers of the
 * affected URI, and query cursors register for notifications on the URI they were read from.
 */
package kr.co.valvalix.DirectPlayer.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

import kr.co.valvalix.DirectPlayer.provider.WithWebDatabaseSchema.MediaData;

public class MediaProvider extends ContentProvider {

	public static final String MEDIA_TABLE = "media_table";
	private SQLiteOpenHelper databaseHelper;
	private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
	private final String logTag = "MediaProvider";
	private static final int ALL_MEDIA_CODE = 0;
	private static final int SINGLE_MEDIA_CODE = 1;

	static {
		MATCHER.addURI("withwebmedia", null, ALL_MEDIA_CODE);
		MATCHER.addURI("withwebmedia", "#", SINGLE_MEDIA_CODE);
	}

	/**
	 * Maps each exposed column name to itself. It is used only for collection queries, where
	 * SQLiteQueryBuilder translates the requested columns through it, and a null projection there
	 * selects every column in the map.
	 */
	private static final HashMap PROJECTION_MAP;

	static {
		PROJECTION_MAP = new HashMap();
		PROJECTION_MAP.put("_id", "_id");
		PROJECTION_MAP.put("pid", "pid");
		PROJECTION_MAP.put("FILE_NAME", "FILE_NAME");
		PROJECTION_MAP.put("FILE_PATH", "FILE_PATH");
		PROJECTION_MAP.put("FILE_PARENT_PATH", "FILE_PARENT_PATH");
		PROJECTION_MAP.put("FILE_SIZE", "FILE_SIZE");
		PROJECTION_MAP.put("FILE_TYPE", "FILE_TYPE");
		PROJECTION_MAP.put("DURATION", "DURATION");
		PROJECTION_MAP.put("CURRENT_POSITION", "CURRENT_POSITION");
		PROJECTION_MAP.put("DISPLAY_SCALE", "DISPLAY_SCALE");
		PROJECTION_MAP.put("DISPLAY_REVERSE", "DISPLAY_REVERSE");
		PROJECTION_MAP.put("SUBTITLE_PATH", "SUBTITLE_PATH");
		PROJECTION_MAP.put("AUDIO_TRACK", "AUDIO_TRACK");
		PROJECTION_MAP.put("AUDIO_TRACK_COUNT", "AUDIO_TRACK_COUNT");
		PROJECTION_MAP.put("VIDEO_WIDTH", "VIDEO_WIDTH");
		PROJECTION_MAP.put("VIDEO_HEIGHT", "VIDEO_HEIGHT");
		PROJECTION_MAP.put("VIDEO_DATE", "VIDEO_DATE");
		PROJECTION_MAP.put("SUBTITLE_SYNC", "SUBTITLE_SYNC");
		PROJECTION_MAP.put("SUBTITLE_BOLD", "SUBTITLE_BOLD");
		PROJECTION_MAP.put("SUBTITLE_SIZE", "SUBTITLE_SIZE");
		PROJECTION_MAP.put("SUBTITLE_COLOR", "SUBTITLE_COLOR");
		PROJECTION_MAP.put("SUBTITLE_POSITION", "SUBTITLE_POSITION");
		PROJECTION_MAP.put("CONTINUS_FILE", "CONTINUS_FILE");
		PROJECTION_MAP.put("NEW_TAG", "NEW_TAG");
		PROJECTION_MAP.put("TAG", "TAG");

	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		int count;
		switch (MATCHER.match(uri)) {
		case ALL_MEDIA_CODE:
			count = db.delete(MEDIA_TABLE, selection, selectionArgs);
			break;

		case SINGLE_MEDIA_CODE:
			String mediaId = uri.getPathSegments().get(0);
			count = db.delete(MEDIA_TABLE, "_id" + "=" + mediaId + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ')' : ""),
					selectionArgs);
			break;

		default:
			throw new IllegalArgumentException("delete Unknown URI " + uri);
		}
		// Observers are notified with the URI as given, even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		ContentValues values;
		if (initialValues != null) {
			// The method works on a copy of initialValues, or on an empty set when initialValues
			// is null.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}

		long rowId;
		SQLiteDatabase db;
		Uri mediaUri;

		switch (MATCHER.match(uri)) {
		case ALL_MEDIA_CODE:
			db = databaseHelper.getWritableDatabase();
			rowId = db.insert(MEDIA_TABLE, null, values);
			// SQLiteDatabase.insert returns -1 on failure, so only a positive id produces a URI,
			// e.g. id 42 is appended to MediaData.CONTENT_URI. Any other outcome throws
			// SQLException instead of returning null.
			if (rowId > 0) {
				mediaUri = ContentUris.withAppendedId(MediaData.CONTENT_URI, rowId);
				getContext().getContentResolver().notifyChange(mediaUri, null);
				return mediaUri;
			}
			throw new SQLException("Failed to insert row into " + uri);

		default:
			throw new IllegalArgumentException("insert Unknown URI " + uri);
		}
	}

	@Override
	public boolean onCreate() {
		// Only the helper is fetched here. The database itself opens on the first
		// getReadableDatabase or getWritableDatabase call made by an operation.
		databaseHelper = WithWebDatabaseHelper.getInstance(getContext());
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch (MATCHER.match(uri)) {
		case ALL_MEDIA_CODE:
			qb.setTables(MEDIA_TABLE);
			qb.setProjectionMap(PROJECTION_MAP);
			break;

		case SINGLE_MEDIA_CODE:
			qb.setTables(MEDIA_TABLE);
			// SQLiteQueryBuilder ANDs this id condition with the caller's selection. No projection
			// map is set in this branch, so the requested columns pass through as given.
			qb.appendWhere("(" + "_id" + " = " + uri.getPathSegments().get(0) + ")");
			break;

		default:
			throw new IllegalArgumentException("Unknown URL " + uri);
		}

		SQLiteDatabase db = databaseHelper.getReadableDatabase();

		// The returned cursor stays open, and the caller must close it.
		Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
		// Make sure that potential listeners are getting notified
		cursor.setNotificationUri(getContext().getContentResolver(), uri);

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		int count;
		switch (MATCHER.match(uri)) {
		case ALL_MEDIA_CODE:
			count = db.update(MEDIA_TABLE, values, selection, selectionArgs);
			break;

		case SINGLE_MEDIA_CODE:
			String mediaId = uri.getPathSegments().get(0);
			// Unlike delete, this branch ignores the caller's selection and selectionArgs.
			// Long.parseLong cannot fail here because the matcher admits only a numeric segment.
			count = db.update(MEDIA_TABLE, values, "_id" + "=" + Long.parseLong(mediaId), null);
			break;

		default:
			throw new IllegalArgumentException("update Unknown URI " + uri);
		}
		// Observers are notified even when count, the number of rows changed, is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
