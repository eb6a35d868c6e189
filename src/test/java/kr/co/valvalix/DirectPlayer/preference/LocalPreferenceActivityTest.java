/*
 * Tests the local settings screen. Check rows write their boolean preference on every click. List
 * rows start LocalPreferenceListActivity for a result, and the tapped row index comes back as the
 * result code, which the settings screen turns into the stored value. chooseInList drives that
 * round trip and is also used by MediaPreferenceActivityTest.
 */
package kr.co.valvalix.DirectPlayer.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;

@RunWith(RobolectricTestRunner.class)
public class LocalPreferenceActivityTest {

	/** Opens the list screen the row started, taps a row there and hands its result back. */
	static void chooseInList(android.app.Activity caller, int rowId, int row) {
		caller.findViewById(rowId).performClick();
		// Only starts made for a result are taken here, so the row must use
		// startActivityForResult.
		Intent listIntent = shadowOf(caller).getNextStartedActivityForResult().intent;
		assertEquals(LocalPreferenceListActivity.class.getName(), listIntent.getComponent().getClassName());
		LocalPreferenceListActivity list = Robolectric.buildActivity(LocalPreferenceListActivity.class, listIntent).setup().get();
		// The list activity tags each row view with its Integer index, so findViewWithTag(row)
		// finds the row by position.
		list.findViewById(R.id.iptv_local_preference_contents_layout).findViewWithTag(row).performClick();
		assertTrue(list.isFinishing());
		// The chosen index travels only in the result code, with no data intent. The request code
		// is matched from listIntent, the intent the caller started.
		shadowOf(caller).receiveResult(listIntent, shadowOf(list).getResultCode(), null);
	}

	@Test
	public void checkRowsSaveAtOnceAndListRowsSaveTheChoice() {
		LocalPreferenceActivity settings = Robolectric.buildActivity(LocalPreferenceActivity.class).setup().get();
		PreferenceUtils prefs = new PreferenceUtils(settings);

		// Each click flips the stored flag, whether it lands on the row layout or on the checkbox.
		// The asserts show next-file and continuous start false, while landscape and guide start
		// true.
		settings.findViewById(R.id.pref_next_file_auto_layout).performClick();
		assertTrue((Boolean) prefs.getPreference(PreferenceUtils.PREFERENCE_MEDIA_NEXT_FILE_AUTO));
		((CheckBox) settings.findViewById(R.id.preference_setting_continus_file_checkbox)).performClick();
		assertTrue((Boolean) prefs.getPreference(PreferenceUtils.PREFERENCE_MEDIA_CONTINUS_FILE));
		settings.findViewById(R.id.pref_landscape_layout).performClick();
		assertFalse((Boolean) prefs.getPreference(PreferenceUtils.PREFERENCE_MEDIA_LANDSCAPE));
		settings.findViewById(R.id.pref_player_guide_layout).performClick();
		assertFalse((Boolean) prefs.getPreference(PreferenceUtils.PREFERENCE_MEDIA_PLAYER_GUIDE));

		chooseInList(settings, R.id.pref_screenScale_listLayout, 1);
		// The row index is stored as it is here. The move-time list below instead maps index 2 to
		// 30, so the index does not always equal the stored value.
		assertEquals(1, prefs.getPreference(PreferenceUtils.PREFERENCE_MEDIA_HARDWARE_DECO_INT));
		chooseInList(settings, R.id.pref_move_time_list_layout, 2);
		assertEquals(30, prefs.getPreference(PreferenceUtils.PREFERENCE_MEDIA_MOVE_TIME_INT));
		chooseInList(settings, R.id.pref_popup_scale_listLayout, 3);
		assertEquals(3, prefs.getPreference(PreferenceUtils.PREFERENCE_MEDIA_POPUP_SCALE));
		// After three list round trips the check row still shows the value saved earlier, so the
		// screen keeps its checkboxes in step with the preferences.
		assertTrue(((CheckBox) settings.findViewById(R.id.preference_setting_next_file_auto_checkbox)).isChecked());
	}

	@Test
	public void guideAndContactRowsOpenTheirScreens() {
		LocalPreferenceActivity settings = Robolectric.buildActivity(LocalPreferenceActivity.class).setup().get();
		settings.findViewById(R.id.pref_player_guide_show).performClick();
		assertEquals(GuideActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		// The contact row opens a mail app through an ACTION_SENDTO intent with a mailto address.
		settings.findViewById(R.id.pref_info_cs).performClick();
		Intent mail = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
	}
}
