/*
 * Tests the app's push handling and its posts to the web server under Robolectric. Each test
 * starts a PushApiServer on a free local port and points the JVM HTTP proxy at it, so the app's
 * form posts arrive there. `server.await` then returns the first request of a given kind, or null
 * after the timeout. Push messages go in as a RECEIVE broadcast, and runPushService lets the
 * broadcast receiver start GCMIntentService and runs that service until it stops itself. The tests
 * then check the stored popup preferences, the notification and the vibration.
 */
package kr.co.valvalix.DirectPlayer.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import com.google.android.gcm.GCMRegistrar;

import example.mediaservice.PushApiServer;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

import kr.co.valvalix.DirectPlayer.DirectPlayerApp;
import kr.co.valvalix.DirectPlayer.GCMIntentService;
import kr.co.valvalix.DirectPlayer.intro.ui.IntroActivity;
import kr.co.valvalix.DirectPlayer.network.gcm.GCMCheckModule;
import kr.co.valvalix.DirectPlayer.network.gcm.GCMData;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;

/** The push service stand-in, GCMIntentService and the posts to the app's server (its stand-in). */
@RunWith(RobolectricTestRunner.class)
public class PushAndServerTest {

	/**
	 * Created fresh for each test in startServer and stopped in stopServer, so no request carries
	 * over between tests.
	 */
	private PushApiServer server;
	private Application app;

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Port 0 lets the server pick any free port, and getPort reports the one it got.
		server = new PushApiServer(0);
		// With the standard HTTP proxy properties set, HttpURLConnection requests for any host
		// reach the local server, so the app's real server address needs no change.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@After
	public void stopServer() {
		// Cleared before the server stops so later tests never proxy to a closed port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	/** Lets the GCM receiver hand the pending intent on and runs GCMIntentService with it. */
	private void runPushService() throws InterruptedException {
		// Idling the main looper delivers the queued broadcast, and the receiver's startService
		// call is only recorded after that.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), intent.getComponent().getClassName());
		// Robolectric does not run the started service by itself, so it is built from the recorded
		// intent and given start ID 1.
		IntentServiceController<GCMIntentService> service = Robolectric.buildIntentService(GCMIntentService.class, intent).create().startCommand(0, 1);
		// The service may finish its work off the main thread, so this polls up to 100 times at 50
		// ms, giving about 5 s before the assertion below fails.
		for (int i = 0; i < 100 && !shadowOf(service.get()).isStoppedBySelf(); i++) Thread.sleep(50);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	/**
	 * All values go in as strings, as GCM delivers them. A null min or max leaves that extra null,
	 * which the service treats as no bound on that side.
	 */
	private void push(String key, String min, String max, String notify, String vibrate) throws InterruptedException {
		// setPackage limits delivery to the app's own receivers, which then hand the intent to
		// GCMIntentService.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
				.putExtra(GCMData.GCM_DATA_KEY, key).putExtra(GCMData.GCM_DATA_MESSAGE, "Version 2 is out")
				.putExtra(GCMData.GCM_DATA_DATA, "kr.co.valvalix.DirectPlayer")
				.putExtra(GCMData.GCM_DATA_MIN_VERSION, min).putExtra(GCMData.GCM_DATA_MAX_VERSION, max)
				.putExtra(GCMData.GCM_DATA_NOTIFIATION, notify).putExtra(GCMData.GCM_DATA_VIBRATION, vibrate));
		runPushService();
	}

	@Test
	public void splashReportsTheDeviceAndRegistersForPush() throws Exception {
		Robolectric.buildActivity(IntroActivity.class).setup();
		// Setting up the intro screen alone sends the device report. Its DevToken is "0" because
		// no registration ID has reached the server yet.
		PushApiServer.Request analyze = server.await(PushApiServer.ADD_ANALYZE_INFO, 5000);
		assertNotNull(analyze);
		assertEquals("Android", analyze.form.get("OSType"));
		assertEquals(DirectPlayerApp.APP_VERSION, analyze.form.get("AppVer"));
		assertEquals("0", analyze.form.get("DevToken"));

		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());
		// The registration result goes to GCMIntentService, which posts REGISTER_DEVICE. That post
		// sends APP_CODE as AppVer, while the device report above sent APP_VERSION.
		runPushService();
		PushApiServer.Request register = server.await(PushApiServer.REGISTER_DEVICE, 5000);
		assertEquals(regId, register.form.get("DevToken"));
		assertEquals(String.valueOf(DirectPlayerApp.APP_CODE), register.form.get("AppVer"));
	}

	@Test
	public void aStoredIdIsResentInDebugBuildsOnly() throws Exception {
		GCMRegistrar.register(app, GCMIntentService.SENDER_ID);
		shadowOf(Looper.getMainLooper()).idle();
		// Registering queues a service start of its own, so the queue is cleared to let the null
		// check below see only what GCMCheck starts.
		shadowOf(app).clearStartedServices();

		// With _DEBUG false, an ID already stored is neither sent again nor re-registered: no
		// service starts and nothing is posted within 1 s.
		DirectPlayerApp._DEBUG = false;
		new GCMCheckModule(app).GCMCheck();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());
		assertNull(server.await(PushApiServer.REGISTER_DEVICE, 1000));

		// With _DEBUG true, the same stored ID is posted at once, under the AppName
		// "DirectPlayerTest".
		DirectPlayerApp._DEBUG = true;
		new GCMCheckModule(app).GCMCheck();
		Map<String, String> form = server.await(PushApiServer.REGISTER_DEVICE, 5000).form;
		assertEquals(GCMRegistrar.getRegistrationId(app), form.get("DevToken"));
		assertEquals("DirectPlayerTest", form.get("AppName"));
	}

	@Test
	public void registerDevicePostsItsFormInEucKr() throws Exception {
		// The Hangul token only comes back equal if the server decodes the form with the same
		// charset that registerDevice encodes it in.
		new DirectServerConnector().registerDevice(app, "단말-토큰");
		Map<String, String> form = server.await(PushApiServer.REGISTER_DEVICE, 5000).form;
		assertEquals("단말-토큰", form.get("DevToken"));
		assertEquals(app.getResources().getConfiguration().locale.getLanguage(), form.get("Language"));
	}

	@Test
	public void pushInsideTheVersionWindowNotifiesVibratesAndKeepsThePopup() throws Exception {
		String code = String.valueOf(DirectPlayerApp.APP_CODE);
		// Setting min and max both to APP_CODE makes a window one version wide, and the running
		// version falls inside it since both bounds are inclusive. Notify and vibrate "1" turn
		// both on.
		push("2", code, code, "1", "1");

		PreferenceUtils prefs = new PreferenceUtils(app);
		// The key is stored as the int 2, not the string sent in the push.
		assertEquals(2, prefs.getPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_KEY));
		assertEquals("Version 2 is out", prefs.getPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_MESSAGE));
		assertEquals("kr.co.valvalix.DirectPlayer", prefs.getPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_DATA));

		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
		assertEquals(IntroActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
		// A vibrate flag of "1" yields one 1000 ms vibration.
		assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void pushOutsideTheVersionWindowDoesNothing() throws Exception {
		int code = DirectPlayerApp.APP_CODE;
		// A minimum one above the running code, and then a maximum one below it, each fall outside
		// the window. Neither push stores the key, which keeps its default 0, and neither posts a
		// notification.
		push("3", String.valueOf(code + 1), null, "1", "0");
		push("3", null, String.valueOf(code - 1), "1", "0");
		assertEquals(0, new PreferenceUtils(app).getPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_KEY));
		assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

		// With no bounds the push is accepted and its key 3 is stored. Notify "0" still suppresses
		// the notification.
		push("3", null, null, "0", "0");
		assertEquals(3, new PreferenceUtils(app).getPreference(PreferenceUtils.PREFERENCE_MAIN_POPUP_KEY));
		assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
	}
}
