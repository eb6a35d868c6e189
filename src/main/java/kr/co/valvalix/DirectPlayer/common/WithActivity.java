/*
 * Base Activity for the app's screens. onCreate keeps a context and a PreferenceUtils. The first
 * onStart after each onCreate finds or creates a TitleBar and then calls initalizeWidget once.
 * initalizeData runs on every onResume, so subclasses can refresh data there without rebuilding
 * widgets. While showingWithDialog is set, the back key and configuration changes go to that
 * dialog.
 */
package kr.co.valvalix.DirectPlayer.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.valvalix.DirectPlayer.DirectPlayerApp;
import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.ui.TitleBar;
import kr.co.valvalix.DirectPlayer.common.ui.WithDialog;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public abstract class WithActivity extends Activity {
	/**
	 * Static, so every construction overwrites it with that instance's class name, and all
	 * subclasses share the latest value.
	 */
	public static String TAG = "";
	public Context context;
	protected TitleBar UITitleBar;
	public PreferenceUtils PreferUtils;
	
	// true until initalizeWidget() has run on the first onStart
	private boolean widgetInitPending;
	
	protected abstract void initalizeData();
	protected abstract void initalizeWidget();
	
	/**
	 * While non-null, back presses dismiss this dialog instead of leaving the activity.
	 */
	public WithDialog showingWithDialog;
	
	
	public WithActivity(){
		TAG = this.getClass().getName();
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		LocalLog.i(2, DirectPlayerApp.TAG,TAG + "Activity Created");
		
		// Reset on every onCreate, so a recreated activity builds its widgets again.
		widgetInitPending = true;
		PreferUtils = new PreferenceUtils(context);
	}
	
	@Override
	protected void onStart() {
		LocalLog.i(2, DirectPlayerApp.TAG,TAG + "Activity onStart");

		// Reuses the TitleBar that wraps base_title_layout when there is one. A missing layout or
		// any exception falls back to a new TitleBar that is not added to the screen.
		if(UITitleBar==null){
			try{
				RelativeLayout LayoutTitle = (RelativeLayout) this.findViewById(R.id.base_title_layout);
				if(LayoutTitle.getParent() instanceof TitleBar){
					UITitleBar = (TitleBar)LayoutTitle.getParent();
					UITitleBar.setRightButtonvisibility(View.GONE);
				    UITitleBar.setTitle((String)this.getTitle());
				}
				else{
					UITitleBar = new TitleBar(this.context);
				}
			}catch(Exception e){
				UITitleBar = new TitleBar(this.context);
			}
		}
		
		// Runs before super.onStart, and only once per creation, since the flag is cleared right
		// after.
		if(widgetInitPending){
				initalizeWidget();
		}
		
		widgetInitPending = false;

		super.onStart();
		
		
	}

	@Override
	protected void onResume() {
		LocalLog.i(2, DirectPlayerApp.TAG,TAG + "Activity onResume");
		initalizeData();
		super.onResume();
	}
	
	@Override
	public void onBackPressed() {
		if(showingWithDialog != null) {
			showingWithDialog.dismiss();
		}else{
			super.onBackPressed();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if(showingWithDialog != null) showingWithDialog.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	public void setTitle(CharSequence title) {
		// Keeps the custom title bar in step with the Activity title; the cast expects a String
		// title.
		if(UITitleBar!=null) UITitleBar.setTitle((String)title);
		super.setTitle(title);
	}
	
	public void setActionBar(){ getActionBar().hide(); }
	
	@Override
    protected void onDestroy() {
    	LocalLog.i(2, DirectPlayerApp.TAG,TAG + "Activity onDestroy");
    	super.onDestroy();
    }
	
}
