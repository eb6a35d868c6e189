/*
 * Shows a full-screen splash while the local video list loads on a background thread and a
 * 1.5-second timer runs, then opens MainActivity. The two hand off through the loading and
 * timerExpired flags, which are read and written under the activity's monitor. If the timer fires
 * while loading, IntroSplashTask sets timerExpired and posts ShowProgressTask, and
 * LaunchAfterLoadTask later dismisses the dialog and launches; otherwise the timer task launches
 * directly. A Localytics session is opened in onCreate and onResume, and closed and uploaded in
 * onPause.
 */
package kr.co.valvalix.DirectPlayer.intro.ui;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.localytics.android.LocalyticsSession;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.WithActivity;
import kr.co.valvalix.DirectPlayer.network.DirectServerConnector;
import kr.co.valvalix.DirectPlayer.network.gcm.GCMCheckModule;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;

public class IntroActivity extends WithActivity{
	/**
	 * Both launch paths use this as the target: the timer task and LaunchAfterLoadTask.
	 */
	final static Class mainActivityClass = MainActivity.class;
	
	ProgressDialog progressDialog;
	private TimerTask splashTimerTask = new IntroSplashTask(this);
	/**
	 * IntroSplashTask cancels this timer when it fires, which ends the timer's thread.
	 */
	final Timer splashTimer = new Timer();
			
	Runnable showDialogTask = new ShowProgressTask(this);

	/**
	 * loading is true only while the video load runs (LoadVideoListTask sets it,
	 * LaunchAfterLoadTask clears it); timerExpired marks a splash end that came before the load
	 * finished.
	 */
	boolean timerExpired, loading;
	Runnable launchTask = new LaunchAfterLoadTask(this);

	private Thread loadThread = new Thread(new LoadVideoListTask(this));
	private Thread idleThread = new Thread(new IdleTask(this));

	
	private LocalyticsSession localyticsSession;
	
	private Thread gcmThread = new Thread(new GcmCheckTask(this));
	
	@Override
	protected void initalizeWidget() {
	}
	
	@Override
	protected void initalizeData() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		
		setContentView(R.layout.activity_intro);
		
		// HIDE_NAVIGATION needs API 14 and LOW_PROFILE needs API 11, so each API level gets only
		// the flags it supports.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
        {
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            {
        		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        	else
        	{
        		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        	}
        }        
		
		localyticsSession = new LocalyticsSession(getApplicationContext(),   
				"YOUR_LOCALYTICS_APP_KEY");
		localyticsSession.open();
	        
		localyticsSession.upload();
		
		startBackgroundWork();
	}

	/**
	 * Starts the load thread before scheduling the 1500 ms splash timer; when the timer fires, its
	 * choice depends on whether loading is set by then.
	 */
	private void startBackgroundWork() {
		// 미디어 목록을 가져오기 위해 로컬의 비디오정보를 로딩한다
		loadThread.start();
		idleThread.start();
		// GCM 체크
		gcmCheckModule = new GCMCheckModule(context);
		// GcmCheckTask reads this field, so it must run after this assignment.
		gcmCheckModule.GCMCheck();
		
		new DirectServerConnector().registerAnalyze(context);
		
		// 1.5초 후 화면 시작
		splashTimer.schedule(splashTimerTask, 1500);
	}

	@Override
	protected void onPause() {
		localyticsSession.close();
		localyticsSession.upload();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		localyticsSession.open();
	}
	
	GCMCheckModule gcmCheckModule;
	
	/**
	 * Stores the decor view's pixel width and height as strings, and any exception is swallowed.
	 * IntroSplashTask runs this just before it starts MainActivity.
	 */
	final void saveDisplaySize() {
		try {
			View content = getWindow().getDecorView();
			int w = content.getWidth();
			int h = content.getHeight();
			PreferenceUtils preference = new PreferenceUtils(context);
			preference.setPreference(PreferenceUtils.PREFERENCE_DISPLAY_WIDTH, String.valueOf(w));
			preference.setPreference(PreferenceUtils.PREFERENCE_DISPLAY_HEIGHT, String.valueOf(h));
		} catch (Exception e) {

		}
	}
}
