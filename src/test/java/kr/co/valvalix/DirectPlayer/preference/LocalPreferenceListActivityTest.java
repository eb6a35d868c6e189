/*
 * Tests the single-choice list screen on its own. open passes three labels, a title and the stored
 * index. The radio in that row starts checked, and the activity finishes with a result code equal
 * to the tapped index, or the stored index when Back is pressed.
 */
package kr.co.valvalix.DirectPlayer.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;

@RunWith(RobolectricTestRunner.class)
public class LocalPreferenceListActivityTest {

	private LocalPreferenceListActivity open(int stored) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalPreferenceListActivity.class)
				.putExtra(StartActivityManager.INTENT_PREFERENCE_LOCAL_LIST_STRING, new String[] { "Small", "Medium", "Large" })
				.putExtra(StartActivityManager.INTENT_PREFERENCE_LOCAL_LIST_SELECT_POSITION, stored)
				.putExtra(StartActivityManager.INTENT_PREFERENCE_LOCAL_LIST_TITLE, "Size");
		return Robolectric.buildActivity(LocalPreferenceListActivity.class, intent).setup().get();
	}

	private static RadioButton radio(LocalPreferenceListActivity list, int row) {
		View root = list.findViewById(R.id.iptv_local_preference_contents_layout);
		// Each row is a ViewGroup tagged with its Integer index, and its radio button is the
		// second child, at position 1.
		return (RadioButton) ((ViewGroup) root.findViewWithTag(row)).getChildAt(1);
	}

	@Test
	public void storedRowIsCheckedAndATapReturnsItsIndex() {
		LocalPreferenceListActivity list = open(1);
		assertEquals("Size", ((TextView) list.findViewById(R.id.textView_title)).getText().toString());
		assertFalse(radio(list, 0).isChecked());
		assertTrue(radio(list, 1).isChecked());
		assertFalse(radio(list, 2).isChecked());

		// Tapping the radio itself, not only the row, also finishes the screen and returns index
		// 2.
		radio(list, 2).performClick();
		assertTrue(list.isFinishing());
		assertEquals(2, shadowOf(list).getResultCode());
	}

	@Test
	public void backReturnsTheStoredIndex() {
		LocalPreferenceListActivity list = open(1);
		// Backing out returns the index passed in, 1, so the caller saves the previous choice
		// unchanged.
		list.onBackPressed();
		assertTrue(list.isFinishing());
		assertEquals(1, shadowOf(list).getResultCode());
	}
}
