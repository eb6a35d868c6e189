/*
 * Application subclass that fills global static fields at startup. It reads the package's version
 * name and code, sets the debug flag from the manifest's debuggable bit, and sets the LocalLog
 * level from that flag. It also records the time of the first launch in preferences. On terminate
 * it releases the shared ThumbnailManager.
 */
package kr.co.valvalix.DirectPlayer;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.thumbnail.ThumbnailManager;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class DirectPlayerApp  extends Application {

	/**
	 * this app's version code.
	 */
	public static int APP_CODE; 
	/**
	 * The app's debug setting.
	 * debug=true 
	 * release=false
	 */
	public static boolean _DEBUG = true;
	/**
	 * The app's version name.
	 */	
	public static String APP_VERSION;
	/**
	 * The app's latest update date
	 */
	public static final String APP_DATE = "2013.01.23";	
	/**
	 * The App TAG
	 */
	public static final String TAG = "DirectPlayer";

	public static final String APP_CONTACT_MAIL = "contact@mediaapp.example";
	
	/**
	 * First launch
	 */
	public static boolean FIRST_CREATE=false;
	
	public static final String LOCALYTICS_APP_KEY = "YOUR_LOCALYTICS_APP_KEY";

	@Override
	public void onCreate() {

		// Version name and code come from two separate lookups, each with its own fallback ("0"
		// and 0), so one failing does not block the other.
		try { APP_VERSION = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;	}
		catch(PackageManager.NameNotFoundException e) { APP_VERSION="0"; e.printStackTrace(); }

		try { APP_CODE = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;	}
		catch(PackageManager.NameNotFoundException e) { APP_CODE=0; e.printStackTrace(); }

		// Replaces the field's initial true with the real debuggable bit, so _DEBUG is only
		// reliable after onCreate has run.
		_DEBUG = (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) );

		Log.d("devtag", "App Debug:"+_DEBUG);

		// Debug builds get log configuration level 4 and a creation log line; release builds get
		// level 1.
		if(_DEBUG){
			//local.log set
			LocalLog.SetLogConfiguration(4, 1, null);
			LocalLog.i(2, TAG, "Direct Play Application Created");
		}else{
			LocalLog.SetLogConfiguration(1, 1, null);
		}

		// set start time
		PreferenceUtils utils = new PreferenceUtils(this);
		// The stored value is cast to Long and compared with -1 by unboxing; -1 marks a start time
		// that was never saved.
		Long startTime = (Long) utils.getPreference(PreferenceUtils.PREFERENCE_APP_START_TIME_LONG);
		LocalLog.test1("startTime:"+startTime);
		// FIRST_CREATE and the stored time are set only when no time exists yet, so later launches
		// keep the first launch's timestamp and leave FIRST_CREATE false.
		if(startTime==-1)FIRST_CREATE = true;
		if(startTime==-1) utils.setPreference(PreferenceUtils.PREFERENCE_APP_START_TIME_LONG, System.currentTimeMillis());
		super.onCreate();
	}
	@Override
	public void onTerminate() {

		// Releases the process-wide ThumbnailManager instance before the application ends.
		ThumbnailManager manager = ThumbnailManager.getInstance(this);
		manager.release();

		LocalLog.i(2,TAG , "Direct Play Application Terminate");
		
		super.onTerminate();
	}
	
}
