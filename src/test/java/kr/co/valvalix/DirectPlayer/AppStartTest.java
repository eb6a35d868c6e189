/*
 * Robolectric tests of app start. The launcher entry must be IntroActivity, and IntroActivity must
 * go on to MainActivity, which shows its four menu views. A second test checks that three literal
 * resource ids resolve to the resources they are compared with.
 */
package kr.co.valvalix.DirectPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.valvalix.DirectPlayer.intro.ui.IntroActivity;
import kr.co.valvalix.DirectPlayer.intro.ui.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherSplashOpensHomeWithFourTiles() throws Exception {
		// Limited to this package, so entry 0 is the app's own launcher activity.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		assertEquals(IntroActivity.class.getName(), launcher.activityInfo.name);

		Activity intro = Robolectric.buildActivity(IntroActivity.class, launch).setup().get();
		Intent next = null;
		// Polls for up to 50 rounds of 100 ms, running queued main-looper work each round, because
		// the intro starts the next screen only after time has passed. If nothing starts, next
		// stays null and the following assertion fails.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(intro).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertNotNull(home.findViewById(R.id.main_setting_menu));
		assertNotNull(home.findViewById(R.id.main_local_browser_menu));
		assertNotNull(home.findViewById(R.id.main_bookmark_menu));
		assertNotNull(home.findViewById(R.id.main_guide_menu));
	}

	@Test
	public void rawIdsNameTheResourcesOfTheirTables() {
		android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
		// Each literal id must denote the layout, the string and the three-item array it is
		// compared with.
		assertEquals("activity_fileexplorer_fileexplorermain", res.getResourceEntryName(2130903041));
		assertEquals(res.getString(R.string.activity_fileexplorer_titlebar_title), res.getString(2131165267));
		assertEquals(3, res.getStringArray(2131230728).length);
	}
}
