/*
 * Reads and writes app settings in the default SharedPreferences, turning each key's stored form
 * into a typed value. The constructor fills the static key names from string resources, so an
 * instance must be built before those keys are read or passed around, and every instance rewrites
 * the same static fields. getPreference picks a type and a default by key, parsing numbers that
 * are stored as text, and setPreference applies the matching encoding and commits synchronously.
 * List-valued keys are kept as one delimited string, so the two methods must agree on the
 * separator.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

/**
 * 환경설정에서 사용되는 값에 대해 Key 및 value를 저장/읽기
 * DefaultSharedPreferences 를 이용함
 * 보안을 위한 별다른 동작은 하고 있지 않음
 */
public class PreferenceUtils 
{
	private Context context;
	/**
	 * Static keys with no literal here stay null until the first constructor call runs
	 * loadResourceKeys.
	 */
	public static String PREFERENCE_MEDIA_CONTINUS_FILE;
	public static String PREFERENCE_MEDIA_NEXT_FILE_AUTO;
	public static String PREFERENCE_MEDIA_PLAYER_GUIDE						= "PREFERENCE_MEDIA_PLAYER_GUIDE";
	public static String PREFERENCE_MEDIA_SCREEN_SCALE;
	public static String PREFERENCE_MEDIA_MOVE_TIME_INT;
	public static String PREFERENCE_MEDIA_HARDWARE_DECO_INT;
	public static String PREFERENCE_EXPLORER_SORTING;
	public static String PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST		= "PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST";
	public static String PREFERENCE_EXPLORER_NEWFILE_STRING_ARRAYLIST		= "PREFERENCE_EXPLORER_NEWFILE_STRING_ARRAYLIST";
	public static String PREFERENCE_DISPLAY_WIDTH							= "PREFERENCE_DISPLAY_WIDTH";
	public static String PREFERENCE_DISPLAY_HEIGHT							= "PREFERENCE_DISPLAY_HEIGHT";
	public static String PREFERENCE_MAIN_POPUP_KEY							= "PREFERENCE_MAIN_POPUP_KEY";
	public static String PREFERENCE_MAIN_POPUP_DATA							= "PREFERENCE_MAIN_POPUP_DATA";
	public static String PREFERENCE_MAIN_POPUP_MESSAGE						= "PREFERENCE_MAIN_POPUP_MESSAGE";
	public static String PREFERENCE_MEDIA_MEDIA_ROTATION_LEFTRIGHT;
	public static String PREFERENCE_MEDIA_MEDIA_ROTATION_UPDOWN;
	public static String PREFERENCE_MEDIA_MEDIA_SCREEN_SCALE;
	public static String PREFERENCE_MEDIA_MEDIA_SUBTITLE_SELECT;
	public static String PREFERENCE_MEDIA_MEDIA_SUBTITLE_SYNC;
	public static String PREFERENCE_MEDIA_LANDSCAPE;
	public static String PREFERENCE_MEDIA_MEDIA_AUDIO_TRACK;
	public static String PREFERENCE_MEDIA_POPUP_SCALE;
	public static String PREFERENCE_APP_START_TIME_LONG;
	
	private SharedPreferences sharedPreferences;
	
	public PreferenceUtils(Context mContext)
	{
		this.context = mContext;
		
		// Every instance uses the app-wide default preferences file, so separate instances see the
		// same data.
		this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		
		// Must run before getPreference or setPreference are used, because String.compareTo throws
		// when handed one of these keys while it is still null.
		loadResourceKeys();
	}
	
	private void loadResourceKeys()
	{
		PREFERENCE_MEDIA_CONTINUS_FILE 						= context.getResources().getString(R.string.PREFERENCE_MEDIA_CONTINUES_FILE);
		PREFERENCE_MEDIA_NEXT_FILE_AUTO					= context.getResources().getString(R.string.PREFERENCE_MEDIA_NEXT_FILE_AUTO);
		PREFERENCE_MEDIA_SCREEN_SCALE					= context.getResources().getString(R.string.PREFERENCE_MEDIA_SCREEN_SCALE);
		PREFERENCE_MEDIA_MOVE_TIME_INT				= context.getResources().getString(R.string.PREFERENCE_MEDIA_MOVE_TIME_INT);
		PREFERENCE_MEDIA_HARDWARE_DECO_INT			= context.getResources().getString(R.string.PREFERENCE_MEDIA_HARDWARE_DECO_INT);
	
		PREFERENCE_MEDIA_POPUP_SCALE					= context.getResources().getString(R.string.PREFERENCE_MEDIA_POPUP_SCALE);

		PREFERENCE_EXPLORER_SORTING					= context.getResources().getString(R.string.PREFERENCE_EXPLORER_SORTING);
		
		PREFERENCE_MEDIA_MEDIA_AUDIO_TRACK			= context.getResources().getString(R.string.PREFERENCE_MEDIA_MEDIA_AUDIO_TRACK);
		
		PREFERENCE_MEDIA_MEDIA_ROTATION_LEFTRIGHT		= context.getResources().getString(R.string.PREFERENCE_MEDIA_MEDIA_ROTATION_LEFTRIGHT);
		PREFERENCE_MEDIA_MEDIA_ROTATION_UPDOWN			= context.getResources().getString(R.string.PREFERENCE_MEDIA_MEDIA_ROTATION_UPDOWN);
		PREFERENCE_MEDIA_MEDIA_SCREEN_SCALE				= context.getResources().getString(R.string.PREFERENCE_MEDIA_MEDIA_SCREEN_SCALE);
		PREFERENCE_MEDIA_MEDIA_SUBTITLE_SELECT		= context.getResources().getString(R.string.PREFERENCE_MEDIA_MEDIA_SUBTITLE_SELECT);
		PREFERENCE_MEDIA_MEDIA_SUBTITLE_SYNC			= context.getResources().getString(R.string.PREFERENCE_MEDIA_MEDIA_SUBTITLE_SYNC);
		
		//Player
		PREFERENCE_MEDIA_LANDSCAPE					= context.getResources().getString(R.string.PREFERENCE_MEDIA_LANDSCAPE);
		
		// The app start time key is a fixed literal, not a resource string.
		PREFERENCE_APP_START_TIME_LONG					= "PREFERENCE_APP_START_TIME_LONG";
	}
	
	/**
	 * Checks the key against the known keys in order and returns the first match's typed value:
	 * Boolean for the checkbox keys, Integer for the numeric keys, ArrayList<String> for the list
	 * keys, Long for the start time and String for the popup texts. Any other key is read as a
	 * numeric string defaulting to 0. The key must be non-null.
	 */
	public Object getPreference(String key)
	{
		Object object = null;

		if(key.compareTo(PREFERENCE_MEDIA_LANDSCAPE) == 0)
		{
			// Landscape and the player guide default to true when unset; the other two checkbox
			// keys default to false.
			object = sharedPreferences.getBoolean(PREFERENCE_MEDIA_LANDSCAPE, true);
		}
		//CheckBox형
		else if(key.compareTo(PREFERENCE_MEDIA_CONTINUS_FILE) == 0)
		{
			object = sharedPreferences.getBoolean(PREFERENCE_MEDIA_CONTINUS_FILE, false);
		}
		else if(key.compareTo(PREFERENCE_MEDIA_NEXT_FILE_AUTO) == 0)
		{
			object = sharedPreferences.getBoolean(PREFERENCE_MEDIA_NEXT_FILE_AUTO, false);
		}
		else if(key.compareTo(PREFERENCE_MEDIA_PLAYER_GUIDE) == 0)
		{
			object = sharedPreferences.getBoolean(PREFERENCE_MEDIA_PLAYER_GUIDE, true);
		}
		else if(key.compareTo(PREFERENCE_MEDIA_MOVE_TIME_INT) == 0)
		{
			int value;
			try
			{
				// The value is stored as text. Example: "30" gives 30, while a missing value gives
				// 10, and unparseable text is caught and also gives 10.
				value = Integer.parseInt(sharedPreferences.getString(PREFERENCE_MEDIA_MOVE_TIME_INT, "10"));
			}
			catch(Exception e)
			{
				value = 10;
			}
			object = value;
		}	
		else if(key.compareTo(PREFERENCE_MEDIA_HARDWARE_DECO_INT) == 0)
		{
			int value;
			try
			{
				value = Integer.parseInt(sharedPreferences.getString(PREFERENCE_MEDIA_HARDWARE_DECO_INT, "0"));
			}
			catch(Exception e)
			{
				value = 0;
			}
			
			object = value;
		}	
		else if(key.compareTo(PREFERENCE_EXPLORER_SORTING) == 0)
		{
			object = Integer.parseInt(sharedPreferences.getString(PREFERENCE_EXPLORER_SORTING, "0"));
		}
		else if(key.compareTo(PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST) == 0)
		{
			String bookmarkString = sharedPreferences.getString(PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST, ""); 
			// String.split drops trailing empty parts, so "a<BOOK_MARK_SPLIT>b<BOOK_MARK_SPLIT>"
			// as written by setPreference gives [a, b]; an empty stored string gives a one-element
			// list holding "".
			String[] bookmarkList = bookmarkString.split("<BOOK_MARK_SPLIT>");
			ArrayList<String> bookmarkArrayList = new ArrayList<String>();
			
			for(String item : bookmarkList)
			{
				bookmarkArrayList.add(item);
			}
			
			object = bookmarkArrayList;
		}
		else if(key.compareTo(PREFERENCE_EXPLORER_NEWFILE_STRING_ARRAYLIST) == 0)
		{
			String newFileString = sharedPreferences.getString(PREFERENCE_EXPLORER_NEWFILE_STRING_ARRAYLIST, "");
			LocalLog.test1("getPreference NewFile : " + newFileString);
			//TODO 경로에 |가 들어갈 경우 다른 구분자 지정이 필요
			String[] newFileList = newFileString.split("\\|");			
			ArrayList<String> newFileArrayList = new ArrayList<String>();
			
			for(String item : newFileList)
			{
				newFileArrayList.add(item);
			}
			
			object = newFileArrayList;
		}
		//Long형
		else if(key.compareTo(PREFERENCE_APP_START_TIME_LONG) == 0)
		{
			// -1 signals that no start time has been recorded.
			object = sharedPreferences.getLong(key, -1);
		}
		//String형
		else if(key.compareTo(PREFERENCE_MAIN_POPUP_MESSAGE) == 0||key.compareTo(PREFERENCE_MAIN_POPUP_DATA) == 0) {
			// Both popup keys default to an empty string.
			object = sharedPreferences.getString(key, "");
		}
		else
		{
			int value;
			try
			{
				// Fallback for any other key, including those that setPreference's String branch
				// stores as text; missing or non-numeric text gives 0.
				value = Integer.parseInt(sharedPreferences.getString(key, "0"));
			}
			catch(Exception e)
			{
				value = 0;
			}
			
			object = value;
		}
			
		return object;
	}
	
	/**
	 * Encodes the value by key and writes it with commit(), returning true when the write to
	 * storage succeeded. The value's runtime type must match the key: ArrayList<String> for the
	 * list keys, Boolean for the checkbox keys, and String for everything else except the start
	 * time; otherwise the cast throws ClassCastException.
	 */
	public boolean setPreference(String key, Object value)
	{
		
		SharedPreferences.Editor editor = sharedPreferences.edit();
		if(key.compareTo(PREFERENCE_EXPLORER_BOOKMARK_STRING_ARRAYLIST) == 0)
		{
			String bookmarkString = "";
			ArrayList<String> bookmarkArrayList = (ArrayList<String>)value;
			
			for(String bookmark : bookmarkArrayList  )
			{
				// Each bookmark gets a trailing separator. Example: [a, b] becomes
				// "a<BOOK_MARK_SPLIT>b<BOOK_MARK_SPLIT>", and getPreference's split drops the
				// final empty part.
				bookmarkString = bookmarkString + bookmark + "<BOOK_MARK_SPLIT>";
			}
			
			editor.putString(key, bookmarkString);
		}
		else if(key.compareTo(PREFERENCE_MEDIA_PLAYER_GUIDE)==0)
		{
			editor.putBoolean(key, (Boolean) value);
		}
		else if(key.compareTo(PREFERENCE_EXPLORER_NEWFILE_STRING_ARRAYLIST) == 0)
		{
			String newFileString = "";
			ArrayList<String> newFileArrayList = (ArrayList<String>)value;
			
			for(String newFile : newFileArrayList  )
			{
				LocalLog.test1("setPreference NewFile bookmarklist: "+newFile);
				// The same trailing-separator scheme with |, so [x, y] is stored as "x|y|" and
				// read back as [x, y].
				newFileString = newFileString + newFile + "|";
			}
			LocalLog.test1("setPreference NewFile : "+newFileString);
			editor.putString(key, newFileString);
		}
		else if(key.compareTo(PREFERENCE_MEDIA_LANDSCAPE) == 0)
		{
			editor.putBoolean(key, (Boolean) value);
		}
		else if(key.compareTo(PREFERENCE_MEDIA_CONTINUS_FILE) == 0)
		{
			editor.putBoolean(key, (Boolean) value);
		}
		else if(key.compareTo(PREFERENCE_MEDIA_NEXT_FILE_AUTO) == 0)
		{
			editor.putBoolean(key, (Boolean) value);
		}
		else if(key.compareTo(PREFERENCE_APP_START_TIME_LONG) == 0)
		{
			// The passed value is ignored; the current wall-clock time in milliseconds is stored
			// instead.
			editor.putLong(PREFERENCE_APP_START_TIME_LONG, System.currentTimeMillis());
		}
		else
		{
			// Numeric settings under keys not listed above must be passed as text, since
			// getPreference parses them back from a string.
			editor.putString(key, (String)value);
		}
		
		// commit() writes synchronously on the calling thread before returning its result.
		return editor.commit();
	}
}
