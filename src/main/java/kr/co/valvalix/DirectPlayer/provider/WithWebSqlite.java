/*
 * Wraps ContentResolver delete, insert, query and update so that an SQLiteException never reaches
 * the caller. Each wrapper catches the exception, passes it to checkSQLiteException and returns a
 * failure value instead. Callers must check for -1 from delete and update, and for null from
 * insert and query.
 */
package kr.co.valvalix.DirectPlayer.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;

import kr.co.valvalix.DirectPlayer.exception.DirectPlayerException;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class WithWebSqlite
{
    /**
     * Private so the class is used only through its static methods.
     */
    private WithWebSqlite()
    {
    }
    
    
    
    public static void checkSQLiteException(Context context, SQLiteException e)
    {
        // Only a full database is logged; any other SQLiteException is dropped here, and the
        // caller sees only the failure value.
        if (e instanceof SQLiteFullException)
        {
            DirectPlayerException processingException = new DirectPlayerException(e);
            // The exception is wrapped so that its class name goes into the log line.
            LocalLog.e(1, "DirectPlayer", 
                    processingException.getClass().getName() + "Sqlite : ");
            
        } 
    }
    
    
    public static int delete(Context context, ContentResolver resolver, Uri uri, String where, String[] selectionArgs)
    {
        // Stays -1 when the delete throws, which tells failure apart from a delete that matched 0
        // rows.
        int resultCount = -1;
        try
        {
            resultCount = resolver.delete(uri, where, selectionArgs);
            
        }
        catch (SQLiteException e)
        {
            checkSQLiteException(context, e);
        }
        return resultCount;
    }
    
    
    public static Uri insert(Context context, ContentResolver resolver, Uri uri, ContentValues values)
    {
        Uri resultUri = null;
        try
        {
            resultUri = resolver.insert(uri, values);
        } 
        catch (SQLiteException e)
        {
            checkSQLiteException(context, e);
        }
        return resultUri;
    }
    
    
    public static Cursor query(Context context, ContentResolver resolver, Uri uri, String[] projection, String where, String[] selectionArgs, String orderBy)
    {
        // Also null when the resolver itself returns null, so a null cursor does not by itself
        // mean an exception.
        Cursor retCursor = null;
        try
        {
            retCursor = resolver.query(uri, projection, where, selectionArgs, orderBy);
        }
        catch (SQLiteException e)
        {
            checkSQLiteException(context, e);
        }
        return retCursor;
    }
    
    public static int update(Context context, ContentResolver resolver, Uri uri, ContentValues values, String where, String[] selectionArgs)
    {
        int resultCount = -1;
        try
        {
            resultCount = resolver.update(uri, values, where, selectionArgs);
        }
        catch (SQLiteException e)
        {
            checkSQLiteException(context, e);
            
        }
        return resultCount;
    }

}
