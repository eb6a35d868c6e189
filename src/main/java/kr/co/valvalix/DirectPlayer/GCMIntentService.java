/*
 * GCM service that handles registration and incoming push messages. On registration it sends the
 * registration id to the server through DirectServerConnector. An incoming message first passes a
 * version window check against DirectPlayerApp.APP_CODE. It may then show a notification, with
 * optional vibration. Finally its key, message and data fields are saved to preferences for a
 * main-screen popup. The error and deletion callbacks only log.
 */
package kr.co.valvalix.DirectPlayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.google.android.gcm.GCMBaseIntentService;

import kr.co.valvalix.DirectPlayer.intro.ui.IntroActivity;
import kr.co.valvalix.DirectPlayer.network.DirectServerConnector;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

/**
 * IntentService responsible for handling GCM messages.
 */
public class GCMIntentService extends GCMBaseIntentService {
    public static final String TAG = "devtag1";
    
    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    
    public static final String GCM_DATA_KEY = "GCM_DATA_KEY";
    public static final String GCM_DATA_MESSAGE = "GCM_DATA_MESSAGE";
    public static final String GCM_DATA_DATA = "GCM_DATA_DATA";

    public GCMIntentService() {
        // The sender id given to the base class is the one GCM registration uses for this app.
        super(SENDER_ID);
        LocalLog.d(3, "devtag1", "[GCMIntentService] start");
    }

    @Override
	protected void onDeletedMessages(Context context, int total) {
    	LocalLog.d(3, "devtag1", "onDeletedMessages");
	}
	
    @Override
    public void onError(Context context, String errorId) {
        LocalLog.d(3, "devtag1", "onError: " + errorId);
    }
    
    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        LocalLog.d(3, "devtag1", "onRecoverableError: " + errorId);
        // Returns the base class's decision on whether to retry.
        return super.onRecoverableError(context, errorId);
    }
    
    @Override
	protected void onMessage(Context context, Intent intent) {
    	LocalLog.d(3, "devtag1", "GCMReceiver Message" );
    	
		try{
			String title 		= intent.getStringExtra( "GCM_DATA_TITLE" );
	    	String key 			= intent.getStringExtra( GCM_DATA_KEY );
			String message 		= intent.getStringExtra( GCM_DATA_MESSAGE );
			String flag 		= intent.getStringExtra( GCM_DATA_DATA );
			
			// Drops the message when APP_CODE is outside the optional [min, max] window. For
			// example, min "12" with APP_CODE 10 returns early, and max "9" with APP_CODE 10 also
			// returns. A non-numeric bound throws NumberFormatException, which the empty catch
			// swallows, so that message is ignored without trace.
			String minVersionCode = intent.getStringExtra( "GCM_DATA_MIN_VERSION" );
			if( minVersionCode != null && Integer.parseInt(minVersionCode) > DirectPlayerApp.APP_CODE ) return;
			String maxVersionCode = intent.getStringExtra( "GCM_DATA_MAX_VERSION" );
			if( maxVersionCode != null && Integer.parseInt(maxVersionCode) < DirectPlayerApp.APP_CODE ) return;
			
			String vibrationFlag 	= intent.getStringExtra( "GCM_DATA_VIBRATION" );
			String notificationFlag = intent.getStringExtra( "GCM_DATA_NOTIFIATION" );
			
			// Flags count only when they are exactly "1". Vibration happens only together with a
			// notification, never on its own.
			if( notificationFlag != null && notificationFlag.compareTo("1") == 0 ) {
				if( vibrationFlag != null && vibrationFlag.compareTo("1") == 0 ) {
					final Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
					vibe.vibrate(1000);
				}
				
				// The notification title is always the fixed app name, not a value from the
				// message.
				showNotification( context, "Direct Player", message );
			}
			
			// Popup data is saved whether or not a notification was shown, but not for messages
			// rejected by the version check.
			savePopupPreferences( context, key, message, flag );
    	}
		catch( Exception e ) { }
	}
    
    @Override
    protected void onRegistered(Context context, String registrationId) {
        // Send registration id to the server
    	LocalLog.d(3, "devtag1", "onRegistered");
        DirectServerConnector connector = new DirectServerConnector();
        // Hands the new registration id to the server connector; nothing is stored locally here.
        connector.registerDevice(context, registrationId);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        LocalLog.d(3, "devtag1", "onUnregistered");
    }

    @SuppressWarnings( "deprecation" )
    private void showNotification( Context context, String title, String message ) {
    	// Intent 생성
    	try{
    		NotificationManager notificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
    		// Uses the deprecated Notification constructor and setLatestEventInfo, hence the
    		// suppressed warning.
    		Notification notification = new Notification( R.drawable.btn_download_all_selected_f, message, System.currentTimeMillis() );
    		// Tapping the notification opens IntroActivity.
    		PendingIntent pendingIntent = PendingIntent.getActivity( context, 0, new Intent(context, IntroActivity.class), 0 );
        	notification.setLatestEventInfo( context, title, message, pendingIntent );
        	// FLAG_AUTO_CANCEL removes the notification once it is tapped.
        	notification.flags |= Notification.FLAG_AUTO_CANCEL;
        			
        	// The fixed id 0 means each new push notification replaces the previous one instead of
        	// stacking.
        	notificationManager.notify( 0, notification );
    	}
    	catch( Exception ex ) {
    		LocalLog.e( 2, TAG, "[setNotification] Exception : " + ex.getMessage() );
        }
    }
    
    /**
     * Each call overwrites the three popup preferences, so only the most recent message's values
     * are kept.
     */
    private void savePopupPreferences( Context context, String key, String message, String data ) {
		PreferenceUtils preferUtils = new PreferenceUtils( context );
 		preferUtils.setPreference( PreferenceUtils.PREFERENCE_MAIN_POPUP_KEY, key );
 		preferUtils.setPreference( PreferenceUtils.PREFERENCE_MAIN_POPUP_MESSAGE, message );
 		preferUtils.setPreference( PreferenceUtils.PREFERENCE_MAIN_POPUP_DATA, data );
    }
    
    
}
