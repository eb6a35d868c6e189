/*
 * Dispatches taps on player controller buttons, by view id, to actions on the owning
 * MediaPlayerActivity, reading and writing its shared fields directly. The popup button only tears
 * the player down and raises startPopupOnClose; PlayerStateCallback launches the popup player
 * later, when the player reports its destruction.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import android.app.AlertDialog;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerUtils;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.MediaPlayerButton;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.PlayerControllerInterface;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.playerbutton.PlayButton;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;

class ControlClickListener implements PlayerControllerInterface.OnClickListenerW
{
	final MediaPlayerActivity activity;

	ControlClickListener(MediaPlayerActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onClick( View view, int id )
	{
		// Every action needs the player view, so taps while it is null are ignored entirely.
		if( activity.playerView != null )
		{
			switch( id )
			{
			case R.id.ctrbutton_filelist:
				activity.finish();
				break;
			case R.id.ctrbutton_previous_file:
				activity.playAdjacentFile(false);
				break;
			case R.id.ctrbutton_past:
				// The preference is a step in seconds and seekTo takes milliseconds: a step of 10
				// at position 65000 seeks to 55000 here, or to 75000 in the forward case.
				int moveTimeBackward = (Integer) activity.preferenceUtils
						.getPreference(PreferenceUtils.PREFERENCE_MEDIA_MOVE_TIME_INT);
				activity.playerView.seekTo(activity.playerView.getCurrentPosition() - (moveTimeBackward * 1000));
				break;
			case R.id.ctrbutton_fast:
				int moveTimeForward = (Integer) activity.preferenceUtils
						.getPreference(PreferenceUtils.PREFERENCE_MEDIA_MOVE_TIME_INT);
				activity.playerView.seekTo(moveTimeForward * 1000 + activity.playerView.getCurrentPosition());
				break;

			case R.id.ctrbutton_next_file:
				activity.playAdjacentFile(true);
				break;

			case R.id.ctrbutton_setting:
				// Only the hardware player has its video reverse reset to 0 before playback pauses
				// and the preference screen opens for the current file.
				if( activity.playerType == MediaPlayerActivity.PLAYER_TYPE_HW )
				{
					activity.playerView.setVideoReverse(0);
				}

				activity.playerView.pause();
				StartActivityManager.startMediaPrefenrece(activity.context,activity.mediaFile);
				break;

			// mediaFile, holding the position ProgressUpdater keeps copying into it, is saved
			// before the player is released.
			case R.id.ctrbutton_popup:
				if( activity.mediaFile != null )
				{
					DatabaseManager.updateMediafile(activity.context, activity.mediaFile);
				}
				activity.playerView.pause();
				activity.playerView.release();
				( (View) activity.playerView ).setVisibility(View.GONE);
				
				if( activity.playerType == MediaPlayerActivity.PLAYER_TYPE_SW )
				{
					try
					{
						Thread.sleep(1000);
					} catch( InterruptedException e )
					{
						e.printStackTrace();
					}

				}

				// Nothing launches here; PlayerStateCallback acts on this flag at
				// STATE_DESTROY_SUCCESS.
				activity.startPopupOnClose = true;
				break;
			case R.id.ctrbutton_scale:
				// The counter only grows and the modulo picks the mode, so taps cycle through
				// SCALE_TYPE_LIST; with a max of 3, a counter of 5 becomes 6 and selects index 0.
				// Modes other than the three listed show no center label.
				activity.scaleType = ++activity.scaleType;
				int scaleType = WithPlayerUtils.SCALE_TYPE_LIST[( activity.scaleType % WithPlayerUtils.SCALE_TYPE_MAX )];
				activity.mediaFile.setDisplayScale(scaleType);
				activity.applyScaleMode(scaleType);
				switch( scaleType )
				{
				case WithPlayerUtils.SCALE_TYPE_DEFAULT:
					activity.playerController.setCenterView(0, "", 
							activity.getResources().getString(R.string.dp_display_mode_panoramic));
					break;
				case WithPlayerUtils.SCALE_TYPE_DISPLAY_MOVIE_SCALE_FIT:
					activity.playerController.setCenterView(0, "", 
							activity.getResources().getString(R.string.dp_display_mode_fullscreen));
					break;
				case WithPlayerUtils.SCALE_TYPE_DISPLAY_FIT:
					activity.playerController.setCenterView(0, "", 
							activity.getResources().getString(R.string.dp_display_mode_3d));
					break;
				default:
					break;
				}
				break;

			// The button's toggle decides: true starts playback, false pauses; views that are not
			// a PlayButton are ignored.
			case R.id.ctrbutton_start_puase:
				if( view instanceof PlayButton )
				{
					if( ( (MediaPlayerButton) view ).getToggle() )
					{
						activity.playerView.start();
					} else
					{
						activity.playerView.pause();
					}
				}
				break;
			// Speed buttons always go to swPlayerView, whatever the player type.
			case R.id.textView_mediaplayercontroller_speed_05:
				activity.swPlayerView.setSpeed(0.5f);
				break;
			case R.id.textView_mediaplayercontroller_speed_10:
				activity.swPlayerView.setSpeed(1f);
				break;
			case R.id.textView_mediaplayercontroller_speed_15:
				activity.swPlayerView.setSpeed(1.5f);
				break;
			case R.id.textView_mediaplayercontroller_speed_20:
				activity.swPlayerView.setSpeed(1.9f);
				break;
			case R.id.ctrbutton_next_thumbnail:

				// Encrypted videos get a notice instead, returning before the invalidate below.
				// Otherwise playback pauses and the thumbnail screen starts for a result, which
				// ThumbnailItemClickListener fills with the chosen time.
				if( activity.isEncrypted )
				{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.context);
					alertDialog.setMessage( activity.getResources().getString(R.string.dp_can_not_use_for_encrypt_video));
					alertDialog.setPositiveButton(activity.getResources().getString(R.string.dp_alertdialog_confirm), null);
					alertDialog.show();
					return;
				}
				
				activity.playerView.pause();

				StartActivityManager.startThumbNailActivityForResult(activity.context, 
						activity.mediaFile.getAboluteFilePath());
				break;
			case R.id.ctrbutton_display:
				activity.toggleScreenLock();
				break;
			case R.id.btn_set_force_software_decoding:
				activity.forceSoftwareDecoding();
				break;
			default:
				break;
			}

			view.invalidate();
		}
	}
}
