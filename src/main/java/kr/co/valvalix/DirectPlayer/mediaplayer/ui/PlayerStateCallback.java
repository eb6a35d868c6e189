/*
 * Handles the player's state messages on the activity: an opened file shows the matching view,
 * takes the stored record for its path and starts; destruction may hand off to the popup player;
 * video end saves a reset position and moves on or finishes; an error shows a dialog; a size
 * change tags the resolution as an analytics event. Returning false lets the Handler run its own
 * handleMessage too.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerUtils;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class PlayerStateCallback implements Handler.Callback
{
	final MediaPlayerActivity activity;

	PlayerStateCallback(MediaPlayerActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean handleMessage( Message msg )
	{
		switch( msg.what )
		{
		case WithPlayerViewInterface.STATE_OPEN_SUCCESS:
			LocalLog.test1("STATE_OPEN_SUCCESS");
			activity.progressBar.setVisibility(View.GONE);
			activity.playerController.setDuration(activity.playerView.getDuration());
			// scaleType is the same growing counter ControlClickListener advances, reduced by the
			// modulo to an index into SCALE_TYPE_LIST.
			activity.applyScaleMode (WithPlayerUtils.SCALE_TYPE_LIST[( activity.scaleType % WithPlayerUtils.SCALE_TYPE_MAX )]);

			// Only the low four bits of playerType are compared; any other value shows the
			// software view.
			if( ( activity.playerType & 0x0F ) == MediaPlayerActivity.PLAYER_TYPE_HW )
			{
				( activity.hwPlayerView ).setVisibility(View.VISIBLE);
			} else
			{
				( activity.swPlayerView ).setVisibility(View.VISIBLE);
			}
			// isOpened lets ProgressUpdater start copying progress. The stored record for the same
			// path then replaces mediaFile, bringing its saved position and settings.
			activity.isOpened = true;
			if( activity.mediaFile != null )
			{
				MediaFile mediaFromDB = DatabaseManager.getMediafile(activity.context, activity.mediaFile.getAboluteFilePath());
				if( mediaFromDB != null )
				{
					activity.mediaFile = mediaFromDB;
				}
			}
			// The saved position is resumed only when the continue-playback preference is on or
			// popImport is set; otherwise no seek is made.
			if( activity.mediaFile != null && ( ((Boolean)activity.preferenceUtils.getPreference(PreferenceUtils.PREFERENCE_MEDIA_CONTINUS_FILE)) || activity.popImport ) )
			{
				LocalLog.d(Log.DEBUG,"cvrt_jni","insidePopupPlayer seek");
				activity.playerView.seekTo((int) activity.mediaFile.getCurrentPosition());
			}
			if( MediaPlayerActivity.PLAYER_TYPE_SW == activity.playerType && activity.mediaFile != null )
			{
				activity.mediaFile.setAudioTrackCount(activity.swPlayerView.getAudioTrackCount());
				DatabaseManager.updateMediafile(activity.context, activity.mediaFile);
			}
			activity.playerView.start();
			activity.playerController.setVisibility(View.VISIBLE);
			break;
		case WithPlayerViewInterface.STATE_DESTROY_SUCCESS:
			activity.isClosed = true;
			// Set by ControlClickListener's popup button. The popup player starts for the same
			// file, then the home screen, and the flag is cleared so a later destruction does not
			// launch it again.
			if(activity.startPopupOnClose)
			{
				StartActivityManager.startPopupPlyer(activity.context, activity.mediaFile.getAboluteFilePath());
				StartActivityManager.startAndroidHome(activity.context);
				activity.startPopupOnClose = false;
			}
			break;
		case WithPlayerViewInterface.STATE_VIDEO_END:
			// Encrypted files do nothing at the end. Otherwise the position is reset to 0 and
			// saved before leaving, so the file reopens from the start, then the next file plays
			// or the activity finishes.
			if( !activity.isEncrypted )
			{
				if( activity.nextFileAuto )
				{
					
					if( activity.mediaFile != null )
					{
						activity.mediaFile.setCurrentPosition(0);
						DatabaseManager.updateMediafile( activity.context, activity.mediaFile );
					} 
					activity.playAdjacentFile(true);

				} else
				{
					if( activity.mediaFile != null )
					{
						activity.mediaFile.setCurrentPosition(0);
						DatabaseManager.updateMediafile( activity.context, activity.mediaFile );
					}
					activity.finish();
				}
			}

			break;
		case WithPlayerViewInterface.STATE_VIDEO_ERROR:
			activity.progressBar.setVisibility(View.GONE);
			// alertBuilder is never cleared here, so the dialog is built and shown at most once
			// while the field stays set.
			if(activity.alertBuilder == null)
			{
				activity.alertBuilder = new AlertDialog.Builder(activity.context);
				activity.alertBuilder.setTitle(activity.getResources().getString(R.string.dp_alertdialog_file_type_not_support_title));
				activity.alertBuilder.setMessage(activity.getResources().getString(R.string.dp_alertdialog_file_type_not_support_message));
				activity.alertBuilder.setPositiveButton(activity.getResources().getString(R.string.dp_alertdialog_confirm), activity.dialogClickListener);
				activity.alertBuilder.show();
			}
			break;
		case WithPlayerViewInterface.STATE_SIZE_CHANGE:
			try
			{
				Map<String, String> videoResolution = new HashMap<String, String>();
				// Tagged as width, " X ", height, e.g. "1920 X 1080"; any exception while reading
				// the size or tagging is swallowed.
				videoResolution.put("FileResolution", 
						new StringBuilder(String.valueOf(activity.playerView.getVideoSize().Width)).append(" X ").append(activity.playerView.getVideoSize().Height).toString());
				activity.localyticsSession.tagEvent("PlayVideo", videoResolution);
				break;
			}catch(Exception e) {
				break;
			}
		default:
			break;
		}
		return false;
	}
}
