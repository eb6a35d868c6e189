/*
 * Main menu screen reached from the intro. onCreate creates the Handler used by the Back logic,
 * then shows a one-time notice whose type, data and text come from preferences. The notice's OK
 * button goes to PopupClickListener, which reads popupType and popupData from this activity. The
 * menu tiles share MenuClickListener, and the options menu opens the guide, starts a mail intent
 * or finishes. Back needs two presses within 1500 ms to exit, and ExitConfirmCallback closes that
 * window.
 */
package kr.co.valvalix.DirectPlayer.intro.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Toast;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.WithActivity;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class MainActivity extends WithActivity {
	/**
	 * 0 means no popup, 1 shows only OK, and above 1 adds a cancel button; PopupClickListener acts
	 * on 2, 3 and 4.
	 */
	int popupType;
	String popupData;
	/**
	 * True between a first Back press and the delayed message that ExitConfirmCallback handles.
	 */
	boolean backPressed;

	private Handler handler;

	private DialogInterface.OnClickListener dialogClickListener = new PopupClickListener(this);

	private View.OnClickListener viewClickListener = new MenuClickListener(this);

	private Handler.Callback handlerCallback = new ExitConfirmCallback(this);

	private void showPopupIfNeeded() {
		this.popupType = (Integer) PreferUtils
				.getPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_KEY);
		this.popupData = (String) PreferUtils
				.getPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_DATA);

		AlertDialog.Builder popup = new AlertDialog.Builder(context);

		LocalLog.test1("mPopupType:" + popupType);

		if (popupType > 0) {
			String popupCopy = (String) PreferUtils
					.getPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_MESSAGE);

			popup.setTitle(getResources().getString(R.string.popup_title));
			popup.setMessage(popupCopy);
			popup.setNegativeButton(getResources().getString(R.string.popup_ok), dialogClickListener);

			if (popupType > 1) {
				popup.setNeutralButton(getResources().getString(R.string.popup_cancel), null);
			}
			popup.show();
		}
		// Reset on every call, whether or not a popup was shown.
		PreferUtils.setPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_KEY, "0");
	}

	@Override
	public void onBackPressed() {
		if (!backPressed) {
			Message msg = handler.obtainMessage(0);
			// Removing any pending message 0 first keeps a single timeout. For example, Back at 0
			// ms sets the flag and the message at 1500 ms clears it, so a second Back at 1000 ms
			// exits.
			handler.removeMessages(0);
			handler.sendMessageDelayed(msg, 1500);
			
			Toast.makeText(context, getResources().getString(R.string.exit),
					Toast.LENGTH_SHORT).show();
			backPressed = true;
		} else {
			System.exit(0);
			int pid = android.os.Process.myPid();
            android.os.Process.killProcess(pid);
            
			super.onBackPressed();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.NoTitleBar);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main);
		
		popupType = 0;
		// onBackPressed uses this handler, so it is created here, before the popup.
		handler = new Handler(handlerCallback);

		showPopupIfNeeded();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.ab_guide:
			startActivity(new Intent(context, GuideActivity.class));
			break;
		case R.id.ab_contact:
			Uri uri = Uri.parse("mailto:support@mail.example");
			startActivity(new Intent(Intent.ACTION_SENDTO, uri));
			break;
		case R.id.ab_exit:
			finish();
			break;
		}
		// Handled items still fall through to the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}


	@Override
	protected void initalizeWidget() {
		View setting = findViewById(R.id.main_setting_menu);
		setting.setOnClickListener(viewClickListener);

		View local = findViewById(R.id.main_local_browser_menu);
		local.setOnClickListener(viewClickListener);

		View bookmark = findViewById(R.id.main_bookmark_menu);
		bookmark.setOnClickListener(viewClickListener);

		View guide = findViewById(R.id.main_guide_menu);
		guide.setOnClickListener(viewClickListener);
	}

	@Override
	protected void initalizeData() {
	}
}
