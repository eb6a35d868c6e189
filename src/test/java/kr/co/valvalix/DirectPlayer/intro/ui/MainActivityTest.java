/*
 * Tests for the home screen: tiles and menu items start their screens, the first back press shows
 * a toast that expires, and a popup dialog is built from three stored preferences. storePopup()
 * writes the key, message and data before start(), because the dialog is checked for when the
 * activity is set up. The key decides what OK does. With "4" the data is opened as a web address.
 * With "2" a market link is built from the data. With "1" there is no neutral button and nothing
 * is started.
 */
package kr.co.valvalix.DirectPlayer.intro.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.FileExplorerMainActivity;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.MediaBookmarkViewerActivity;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;
import kr.co.valvalix.DirectPlayer.preference.LocalPreferenceActivity;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String clickAndGetStarted(MainActivity home, int id) {
		home.findViewById(id).performClick();
		// Each call removes the intent it reads, so the next tile is checked against its own
		// launch.
		return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void tilesOpenTheirScreens() {
		MainActivity home = start();
		assertEquals(LocalPreferenceActivity.class.getName(), clickAndGetStarted(home, R.id.main_setting_menu));
		assertEquals(FileExplorerMainActivity.class.getName(), clickAndGetStarted(home, R.id.main_local_browser_menu));
		assertEquals(MediaBookmarkViewerActivity.class.getName(), clickAndGetStarted(home, R.id.main_bookmark_menu));
		assertEquals(GuideActivity.class.getName(), clickAndGetStarted(home, R.id.main_guide_menu));
	}

	@Test
	public void optionsMenuOpensGuideMailAndExits() {
		MainActivity home = start();
		shadowOf(home).clickMenuItem(R.id.ab_guide);
		assertEquals(GuideActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		shadowOf(home).clickMenuItem(R.id.ab_contact);
		Intent mail = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		shadowOf(home).clickMenuItem(R.id.ab_exit);
		assertTrue(home.isFinishing());
	}

	@Test
	public void firstBackShowsToastAndTheWindowCloses() {
		MainActivity home = start();
		home.onBackPressed();
		// The first back press shows the exit toast and sets backPressed. It does not finish.
		assertEquals(home.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
		assertTrue(home.backPressed);
		assertFalse(home.isFinishing());
		// After 1000 ms the flag is still set, and after 1600 ms in total it has cleared. The
		// back-press window ends between those two times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(home.backPressed);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertFalse(home.backPressed);
	}

	private void storePopup(String key, String message, String data) {
		// A separate PreferenceUtils on the application context writes the values that the
		// activity reads when it starts.
		PreferenceUtils prefs = new PreferenceUtils(RuntimeEnvironment.getApplication());
		prefs.setPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_KEY, key);
		prefs.setPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_MESSAGE, message);
		prefs.setPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_DATA, data);
	}

	@Test
	public void serverPopupShowsOnceAndOkOpensTheUrl() {
		storePopup("4", "New version", "http://www.media-service.example/news");
		MainActivity home = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("New version", shadowOf(dialog).getMessage().toString());
		// Key "4" shows the neutral button. Key "1" hides it further down.
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		// The negative button is the one that acts as OK here: it opens the stored data.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the work posted by the click so the started intent is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://www.media-service.example/news", open.getDataString());
		// After OK the key is stored as 0, which is why the next start shows no dialog.
		assertEquals(0, home.PreferUtils.getPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_KEY));

		// Clears the shadow's record of the last dialog, so the null check covers only the new
		// start.
		ShadowAlertDialog.reset();
		start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void storePopupOpensMarketAndKeyOneHasNoCancel() {
		storePopup("2", "Update", "kr.co.valvalix.DirectPlayer");
		MainActivity home = start();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Key "2" turns the data into a market details URI with the data as its id.
		assertEquals("market://details?id=kr.co.valvalix.DirectPlayer", shadowOf(home).getNextStartedActivity().getDataString());

		storePopup("1", "Hello", "");
		ShadowAlertDialog.reset();
		home = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With key "1", OK only closes the dialog and starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());
	}
}
