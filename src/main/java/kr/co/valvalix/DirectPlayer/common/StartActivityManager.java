/*
 * Static launch helpers for the app's screens and the popup player service. Each helper builds an
 * Intent, adds the extras the target reads under the key constants declared here, and starts it.
 * The media player is reached through the implicit action "com.withweb.player.ACTION_MEDIA". The
 * other screens and the service are named by class. The popup service's component name is kept in
 * a static field, so endPopupPlayer can only stop a service started through startPopupPlyer in the
 * same process. Helpers that cast context to Activity need an Activity context.
 */
package kr.co.valvalix.DirectPlayer.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.FileExplorerFolderActivity;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.popup.WithPopupPlayerService;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.MediaThumbnailActivity;
import kr.co.valvalix.DirectPlayer.preference.LocalPreferenceActivity;
import kr.co.valvalix.DirectPlayer.preference.LocalPreferenceListActivity;
import kr.co.valvalix.DirectPlayer.preference.MediaPreferenceActivity;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class StartActivityManager {

	public static final String	INTENT_PREFERENCE_LOCAL_LIST_STRING			= "INTENT_PREFERENCE_LOCAL_LIST_VALUEKEY";
	
	public static final String	INTENT_PREFERENCE_LOCAL_LIST_SELECT_POSITION	= "INTENT_PREFERENCE_LOCAL_LIST_SELECT_POSITION";
	
	public static final String	INTENT_MEDIA_PLAYER_DATA_PATH				= "MEDIA_DATA_FILE_PATH";

	public static final String	INTENT_MEDIA_PLAYER_REQUEST_POP_IMPORT		= "INTENT_MEDIA_PLAYER_REQUEST_POP_IMPORT";

	public static final String	INTENT_FOLDER_MOVE_FILE_LIST				= "INTENT_FOLDER_MOVE_FILE_LIST";

	public static final String	RESULT_VALUE_THUMBNAIL_ACTIVITY_SUCCESS		= "RESULT_VALUE_THUMBNAIL_ACTIVITY_SUCCESS";

	public static final String	POPUP_SERVICE_ONCREATE						= "POPUP_SERVICE_ONCREATE";

	public static final String	INTENT_PREFERENCE_LOCAL_LIST_TITLE			= "INTENT_PREFERENCE_LOCAL_LIST_TITLE";
	
	// 미디어 프리퍼런스를 호출하여 정상적으로 갔을때의 Result Code
	public static final int		RESULT_MEDIA_PREFERENCE_ACTIVITY_SUCCESS	= 823;
	/**
	 * Further result codes returned by the media preference screen for subtitle sync, subtitle
	 * settings and subtitle language.
	 */
	public static final int		RESULT_MEDIA_PREFERENCE_ACTIVITY_SUBTITLESYNC = 824;
	public static final int		RESULT_MEDIA_PREFERENCE_ACTIVITY_SUBTITLESETTING = 825;
	public static final int		RESULT_MEDIA_PREFERENCE_ACTIVITY_SUBTITLE_LANGUAGE = 826;
	
	/**
	 * Request code passed by startMediaPrefenrece; the caller's onActivityResult should match on
	 * it.
	 */
	public static final int		REQUEST_MEDIA_PREFERENCE_ACTIVITY_SUCCESS	= 871;
	
	/**
	 * Request code used by startThumbNailActivityForResult; the success result code follows.
	 */
	public static final int		REQUEST_CODE_THUMBNAIL_ACTIVITY_THUMB		= 4235;
	public static final int		RESULT_CODE_THUMBNAIL_ACTIVITY_SUCCESS		= 4214;

	/**
	 * Set by startPopupPlyer and read by endPopupPlayer. While it is null, endPopupPlayer skips
	 * stopping the service.
	 */
	private static ComponentName popupServiceComponent;

	public static void startExplorerFileMoveActivity(Context context, ArrayList<DefaultFile> files)
	{
		// Turns the files into an array of absolute paths in list order; an empty list sends an
		// empty array.
		Intent intent = new Intent(context, FileExplorerFolderActivity.class);
		String[] array = new String[files.size()];
		for (int i = 0; i < files.size(); i++) {
			DefaultFile file = files.get(i);
			String path = file.getAboluteFilePath();
			array[i] = path;
		}

		intent.putExtra(INTENT_FOLDER_MOVE_FILE_LIST, array);
		context.startActivity(intent);
	}

	/**
	 * ANDROID HOME 버튼 호출
	 * 
	 * @param context
	 */
	public static void startAndroidHome(Context context)
	{
		// Builds a HOME launcher intent; the cast requires context to be an Activity.
		Intent homeIntent = new Intent();
		homeIntent.setAction(Intent.ACTION_MAIN);
		homeIntent.addCategory(Intent.CATEGORY_HOME);
		homeIntent.addFlags(329252864);
		((Activity) context).startActivity(homeIntent);
	}

	/**
	 * PopUp Player Start
	 * 
	 * @param Context
	 *            context
	 * @param String
	 *            filePath
	 */
	public static void startPopupPlyer(Context context, String filePath)
	{
		// Path extras and the POPUP_SERVICE_ONCREATE flag are added only for a non-empty path. A
		// null or empty path starts the service with no extras.
		Intent intent = new Intent(context, WithPopupPlayerService.class);

		if (filePath != null && filePath.length() > 0) {
			intent.putExtra(POPUP_SERVICE_ONCREATE, true);
			intent.putExtra(INTENT_MEDIA_PLAYER_DATA_PATH, filePath);
		}
		LocalLog.test("Service Start");
		// Keeps the returned component so endPopupPlayer can target the same service later.
		popupServiceComponent = ((Activity) context).startService(intent);
	}

	/**
	 * PopUp Player End
	 * 
	 * @param Context
	 *            context
	 * @param String
	 *            filePath
	 * @param boolean
	 *            isPlayerStart : 팝업모드 플레이어 동작이 완료 되었을 시 플레이어를 실행하기 위한 값
	 */
	public static void endPopupPlayer(Context context, String filePath, boolean isPlayerStart)
	{
		Intent intent = new Intent();

		// Stops the service by its saved component name.
		if (popupServiceComponent != null) {
			intent.setComponent(popupServiceComponent);
			context.stopService(intent);
		}

		// With isPlayerStart false, the method only stops the popup service and returns.
		if (isPlayerStart == false)
			return;

		// Reopens the full player after popup mode. The flags start it from a non-Activity context
		// and bring an existing instance to the front instead of stacking a new one.
		intent = new Intent("com.withweb.player.ACTION_MEDIA");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

		if (filePath != null && filePath.length() > 0) {
			intent.putExtra(INTENT_MEDIA_PLAYER_DATA_PATH, filePath);
			// The REQUEST_POP_IMPORT flag is sent only together with a non-empty path.
			intent.putExtra(INTENT_MEDIA_PLAYER_REQUEST_POP_IMPORT, true);
		}

		context.startActivity(intent);
	}

	public static void startMediaPlayerActivity(Context context, String filePath)
	{
		// Starts the player with an optional path string; a null or empty path sends no extra.
		Intent intent = new Intent("com.withweb.player.ACTION_MEDIA");

		if (filePath != null && filePath.length() > 0) {
			intent.putExtra(INTENT_MEDIA_PLAYER_DATA_PATH, filePath);
		}

		context.startActivity(intent);
	}

	public static void startMediaPrefenrece(Context context, MediaFile mediaFile)
	{
		Intent intent = new Intent(context, MediaPreferenceActivity.class);

		// Does nothing when the media file or its underlying File is null. Otherwise the caller
		// Activity receives REQUEST_MEDIA_PREFERENCE_ACTIVITY_SUCCESS in onActivityResult.
		if (mediaFile != null && mediaFile.getFile() != null) {
			intent.putExtra(INTENT_MEDIA_PLAYER_DATA_PATH, mediaFile.getAboluteFilePath());

			((Activity) context).startActivityForResult(intent, REQUEST_MEDIA_PREFERENCE_ACTIVITY_SUCCESS);
		}
	}

	public static void startMediaPlayerActivity(Context context, Uri uri, DefaultFile file)
	{
		Intent intent = new Intent("com.withweb.player.ACTION_MEDIA");

		if (uri != null) {
			// The URI is tagged with a generic video MIME type so the player can resolve it.
			intent.setDataAndType(uri, "video/*");
		}

		if (file != null && file.getFile() != null) {
			// Here the DefaultFile object itself, not a path string, goes under the path key.
			intent.putExtra(INTENT_MEDIA_PLAYER_DATA_PATH, file);
		}

		context.startActivity(intent);
	}

	public static void startPreference(Context context)
	{
		Intent intent = new Intent(context, LocalPreferenceActivity.class);
		context.startActivity(intent);
	}
	
	public static void startPreferenceListSelect(Context context, int resultCode, String[] valuekeys, int selectItemPosition, String title)
	{
		// The caller's resultCode becomes the request code, so onActivityResult sees the same
		// value. The list keys, the preselected position and the title travel as extras.
		Intent intent = new Intent(context, LocalPreferenceListActivity.class);
		
		intent.putExtra(INTENT_PREFERENCE_LOCAL_LIST_STRING , valuekeys);
		intent.putExtra(INTENT_PREFERENCE_LOCAL_LIST_SELECT_POSITION , selectItemPosition);
		intent.putExtra(INTENT_PREFERENCE_LOCAL_LIST_TITLE , title);
		((Activity) context).startActivityForResult(intent,resultCode);
	}
	
	/**
	 * Media Thumbnail Activity
	 * 
	 * @param Context
	 *            context
	 * @param String
	 *            filePath
	 */
	public static void startThumbNailActivityForResult(Context context, String filePath)
	{
		// The path extra is optional. Results come back to the caller under
		// REQUEST_CODE_THUMBNAIL_ACTIVITY_THUMB.
		Intent i = new Intent(context, MediaThumbnailActivity.class);
		if (filePath != null && filePath.length() > 0) {
			i.putExtra(INTENT_MEDIA_PLAYER_DATA_PATH, filePath);
		}

		((Activity) context).startActivityForResult(i, REQUEST_CODE_THUMBNAIL_ACTIVITY_THUMB);
	}
}
