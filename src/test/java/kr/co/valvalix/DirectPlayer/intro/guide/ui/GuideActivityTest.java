/*
 * Tests for the guide screen, a ViewFlipper with five pages whose title and description follow the
 * displayed page. swipe() sends a DOWN and an UP event 100 ms apart at a fixed height through the
 * activity's dispatchTouchEvent. Moving from 400 to 100 goes forward one page, and moving from 100
 * to 400 goes back one. The tests check that paging stops at both ends and that the current page
 * is kept when the activity is recreated in landscape.
 */
package kr.co.valvalix.DirectPlayer.intro.guide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import kr.co.valvalix.DirectPlayer.R;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	private static void swipe(GuideActivity guide, float fromX, float toX) {
		long now = SystemClock.uptimeMillis();
		guide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 300, 0));
		// The UP event shares the DOWN's downTime and is 100 ms later, so both events form one
		// gesture that covers a horizontal distance of 300 px.
		guide.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 300, 0));
	}

	private static int page(GuideActivity guide) {
		return ((ViewFlipper) guide.findViewById(R.id.guide_flipper)).getDisplayedChild();
	}

	private static String title(GuideActivity guide) {
		return ((TextView) guide.findViewById(R.id.guide_page_title)).getText().toString();
	}

	@Test
	public void swipesTurnPagesAndThePageSurvivesRotation() {
		ActivityController<GuideActivity> controller = Robolectric.buildActivity(GuideActivity.class).setup();
		GuideActivity guide = controller.get();
		ViewFlipper flipper = (ViewFlipper) guide.findViewById(R.id.guide_flipper);
		assertEquals(5, flipper.getChildCount());
		assertEquals(guide.getString(R.string.guide_ui1_title1), title(guide));

		swipe(guide, 400, 100);
		swipe(guide, 400, 100);
		// Two forward swipes from index 0 reach index 2, which shows the ui3 strings.
		assertEquals(2, page(guide));
		assertEquals(guide.getString(R.string.guide_ui3_title1), title(guide));
		assertEquals(guide.getString(R.string.guide_ui3_title2),
				((TextView) guide.findViewById(R.id.guide_page_description)).getText().toString());
		assertTrue(flipper.getInAnimation() instanceof TranslateAnimation);

		swipe(guide, 100, 400);
		assertEquals(1, page(guide));
		assertEquals(guide.getString(R.string.guide_ui2_title1), title(guide));

		// "+land" adds the landscape qualifier. recreate() destroys the activity and builds a new
		// one, so page 1 has to come back from saved state.
		RuntimeEnvironment.setQualifiers("+land");
		controller.recreate();
		guide = controller.get();
		assertEquals(1, page(guide));
		assertEquals(guide.getString(R.string.guide_ui2_title1), title(guide));
	}

	@Test
	public void swipesStopAtTheFirstAndLastPage() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		// A backward swipe on the first page stays at index 0.
		swipe(guide, 100, 400);
		assertEquals(0, page(guide));
		// Six forward swipes from index 0 would go past the last page, so the index stopping at 4
		// shows the upper limit.
		for (int i = 0; i < 6; i++) swipe(guide, 400, 100);
		assertEquals(4, page(guide));
		assertEquals(guide.getString(R.string.guide_ui5_title1), title(guide));
		// The screen still moves backward from the last page.
		swipe(guide, 100, 400);
		assertEquals(3, page(guide));
	}
}
