/*
 * Sends device details to the DirectPlayer server as form-encoded HTTP POSTs. registerDevice and
 * registerAnalyze store the context, plus the token for registration, in fields. They then start a
 * new thread whose task calls the matching post method. Each post method reads the SIM country,
 * model, language and SDK level and writes them as name=value pairs. It reads the response code
 * only to log it; failures are caught and logged, and callers are never told.
 */
package kr.co.valvalix.DirectPlayer.network;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import kr.co.valvalix.DirectPlayer.DirectPlayerApp;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

/**
 * DirectPlayer 서버와 통신을 담당하는 클래스
 */
public class DirectServerConnector {

	public static final String TAG = "cvrt1";
	
	private static final String BASE_URL = "http://www.media-service.example";
	private static final String REGISTER_DEVICE_URL = BASE_URL + "/push/api/registerdevice";
	private static final String ANALYZE_INFO_URL = BASE_URL + "/push/api/addAnalyzeInfo";

	/**
	 * Set by each public register method before its thread starts; the post methods use it for the
	 * telephony service and the locale.
	 */
	private Context context; // context
	/**
	 * Stored by registerDevice and sent as DevToken; analysis posts send the literal 0 instead.
	 */
	private String devToken; // device token
	
	public DirectServerConnector() { }
	
	/**
	 * 단말 정보와 device token을 DirectPlayer server에 등록한다.
	 */
	final void postRegisterDevice() {
		// Any exception, from the telephony lookup to network I/O, falls through to the catch
		// below and is only logged.
		try {
			// country code
			String countryCode = ((TelephonyManager) context.getSystemService(
					Context.TELEPHONY_SERVICE )).getSimCountryIso();

			// device name
			String deviceName = android.os.Build.MODEL;

			// language
			String lang = context.getResources().getConfiguration().locale.getLanguage();

			// os version
			String osVersion = Integer.valueOf(android.os.Build.VERSION.SDK_INT).toString();

			URL withURL = new URL(REGISTER_DEVICE_URL);

			LocalLog.d(2, TAG, "withURL : " + withURL);

			HttpURLConnection connection = (HttpURLConnection) withURL.openConnection();

			if (connection != null) {
				// Only the connect step is bounded, at 10 seconds; no read timeout is set here.
				connection.setConnectTimeout(10000);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
				connection.setDoInput(true);
				connection.setDoOutput(true);

				// Every pair, including the last, ends with "&", so the body ends with a trailing
				// separator.
				StringBuffer params = new StringBuffer();
				params.append("OSType").append("=").append("Android").append("&");
				if(DirectPlayerApp._DEBUG) {
					params.append("AppName").append("=").append("DirectPlayerTest").append("&");
				} else {
					params.append("AppName").append("=").append("DirectPlayer").append("&");
				}
				params.append("DevToken").append("=").append(devToken).append("&");
				params.append("DevType").append("=").append(deviceName).append("&");
				params.append("CountryCode").append("=").append(countryCode).append("&");
				params.append("Language").append("=").append(lang).append("&");
				params.append("SDKVersion").append("=").append(osVersion).append("&");
				// Registration sends APP_CODE as AppVer, whereas postAnalyzeInfo sends
				// APP_VERSION.
				params.append("AppVer").append("=").append(DirectPlayerApp.APP_CODE).append("&");

				// The body is encoded as EUC-KR, and flush pushes the buffered text into the
				// connection's stream.
				OutputStreamWriter outStream = new OutputStreamWriter(
						connection.getOutputStream(), "EUC-KR");
				PrintWriter writer = new PrintWriter(outStream);
				writer.write(params.toString());
				writer.flush();

				// Reading the response code blocks until the server replies, and the code is only
				// logged.
				LocalLog.d(2, TAG, "registerDevice resCode : " + connection.getResponseCode());
			}
		} catch (Exception e) {
			LocalLog.e(2, TAG, "Exception : " + e.getMessage());
		}
	}
	
	/**
	 * default 분석 정보를 DirectPlayer server로 전달한다.
	 */
	final void postAnalyzeInfo() {
		// Same flow as postRegisterDevice, but it posts to the analysis endpoint.
		try {
			// country code
			String countryCode = ((TelephonyManager) context.getSystemService(
					Context.TELEPHONY_SERVICE )).getSimCountryIso();

			// device name
			String deviceName = android.os.Build.MODEL;

			// language
			String lang = context.getResources().getConfiguration().locale.getLanguage();

			// os version
			String osVersion = Integer.valueOf(android.os.Build.VERSION.SDK_INT).toString();

			URL withURL = new URL(ANALYZE_INFO_URL);

			LocalLog.d(2, TAG, "withURL : " + withURL);

			HttpURLConnection connection = (HttpURLConnection) withURL.openConnection();

			if (connection != null) {
				connection.setConnectTimeout(10000);
				connection.setRequestMethod("POST");
				connection.setRequestProperty("content-type", "application/x-www-form-urlencoded");
				connection.setDoInput(true);
				connection.setDoOutput(true);

				StringBuffer params = new StringBuffer();
				params.append("OSType").append("=").append("Android").append("&");
				// Unlike registration, this body also carries OSVer and sends DevToken as the
				// fixed value 0.
				params.append("OSVer").append("=").append(osVersion).append("&");
				if(DirectPlayerApp._DEBUG) {
					params.append("AppName").append("=").append("DirectPlayerTest").append("&");
				} else {
					params.append("AppName").append("=").append("DirectPlayer").append("&");
				}
				params.append("AppVer").append("=").append(DirectPlayerApp.APP_VERSION).append("&");
				params.append("DevToken").append("=").append("0").append("&");
				params.append("DevType").append("=").append(deviceName).append("&");
				params.append("CountryCode").append("=").append(countryCode).append("&");
				params.append("Language").append("=").append(lang).append("&");

				OutputStreamWriter outStream = new OutputStreamWriter(
						connection.getOutputStream(), "EUC-KR");
				PrintWriter writer = new PrintWriter(outStream);
				writer.write(params.toString());
				writer.flush();

				LocalLog.d(1, TAG, "resCode : " + connection.getResponseCode());
			}
		} catch (Exception e) {
			LocalLog.e(1, TAG, "Exception : " + e.getMessage());
		}
	}
	
	/**
	 * send default analysis information on a background thread
	 */
	public void registerAnalyze(Context context) {
		// The context is stored before the thread starts, so postAnalyzeInfo can read it on that
		// thread.
		this.context = context;
		new Thread(new AnalyzeInfoTask(this)).start();
	}
	
	/**
	 * register device on a background thread
	 */
	public void registerDevice(Context context, String devToken) {
		// Both fields are set before the thread starts, and postRegisterDevice reads them there.
		// This method returns at once, without waiting for the post.
		this.context = context;
		this.devToken = devToken;
		new Thread(new RegisterDeviceTask(this)).start();
	}
}
