/*
 * Opens the media database file through a single shared helper, builds its one table from the
 * schema class on first open, and rebuilds it when the version rises. isColumm lists the live
 * table's columns and passes them to searchColumm, so callers can test for a column before they
 * rely on it.
 */
package kr.co.valvalix.DirectPlayer.provider;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class WithWebDatabaseHelper extends SQLiteOpenHelper
{
    private static WithWebDatabaseHelper instance = null;
    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "directplayer.db";

    
   
    private void createTables(SQLiteDatabase db)
    {
        WithWebDatabaseSchema.MediaData.createTable(db);
       
    }
    
   
    /**
     * Must drop every table that createTables makes, so the two methods have to change together
     * when tables are added or renamed.
     */
    private void dropTables(SQLiteDatabase db)
    {
        db.execSQL("DROP TABLE IF EXISTS media_table");
    }
    
    
    
    private WithWebDatabaseHelper(Context context)
    {
        super(context, DB_NAME, null, DB_VERSION);
    }
    
    
    /**
     * Synchronized so that concurrent first calls build only one helper; the context from the
     * first call is the one kept.
     */
    static synchronized WithWebDatabaseHelper getInstance(Context context)
    {
        if( instance == null)
        {
            instance = new WithWebDatabaseHelper(context);
        }
        return instance;
    }
    
    @Override
    public void onCreate(SQLiteDatabase db)
    {
        createTables(db);
    }
    
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Raising DB_VERSION drops media_table and recreates it empty, so stored rows do not
        // survive an upgrade.
        if(newVersion > oldVersion)
        {
            dropTables(db);
            onCreate(db);
        }
    }
    
    public boolean isColumm(SQLiteDatabase db, String colName)
    {
    	Cursor cursor =db.rawQuery("PRAGMA table_info(media_table)", null);
    	 
        boolean isColumm = false;
        String columnName;
        ArrayList<String>columnList =new ArrayList<String>();
        while (cursor.moveToNext()) {
        	
            columnName = cursor.getString(1);// column 1 of table_info is the column name
            columnList.add(columnName);
        }
        cursor.close();
        isColumm=searchColumm(columnList,colName);
        return isColumm;
    }
    
    /**
     * Matches case-insensitively, so "file_name" finds FILE_NAME; an empty list gives false.
     */
    public boolean searchColumm(ArrayList columnList,String colName) {
    	boolean isColum=false;
    	
    	for(int i =0; i <columnList.size(); i++ ){
			
			if (colName.equalsIgnoreCase(columnList.get(i).toString())) {
				isColum = true;
		    	break;
			}
			
		}
    	return isColum;
    	
    }

}
