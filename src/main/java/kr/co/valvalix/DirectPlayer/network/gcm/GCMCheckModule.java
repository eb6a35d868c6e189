/*
 * Checks that the device and manifest support GCM, then registers. With no stored registration ID
 * it starts a GCM registration. With a stored ID it sends that ID to the server through
 * DirectServerConnector, but only while DirectPlayerApp._DEBUG is true.
 */
package kr.co.valvalix.DirectPlayer.network.gcm;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import kr.co.valvalix.DirectPlayer.DirectPlayerApp;
import kr.co.valvalix.DirectPlayer.network.DirectServerConnector;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class GCMCheckModule {

	public static final String TAG = "cvrt1";

	private Context context;

	public GCMCheckModule(final Context context) {
		this.context = context;
	}

	// 각 단말별 GCM Device ID 값 얻기
	public void GCMCheck() {
		try {
			GCMRegistrar.checkDevice(context);
			GCMRegistrar.checkManifest(context);
		} catch (final Exception e) {
			LocalLog.e(2, TAG, "error GCMRegistrar checkDevice");
			return;
		}
		registerToken();
	}

	public void registerToken() {
		String regId = GCMRegistrar.getRegistrationId(context);
		LocalLog.d(2, TAG, "registerToken regId : " + regId);

		// An empty ID means the device has no registration yet, so only a registration request is
		// started.
		if ("".equals(regId)) {
			GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID"); // GCM에 등록된 sender id
		} else {

			if (DirectPlayerApp._DEBUG) {

				final DirectServerConnector dirCon = new DirectServerConnector();
				dirCon.registerDevice(context, regId);
			}
		}
	}

	public void unregisterToken() {
		if (GCMRegistrar.isRegistered(context)) {
			GCMRegistrar.unregister(context);
		}
	}

}
