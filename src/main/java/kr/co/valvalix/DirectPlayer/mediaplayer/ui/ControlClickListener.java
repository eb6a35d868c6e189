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

/**
 * Maps controller button ids to player actions. Nothing happens while the activity has no player.
 */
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
		if( activity.player != null )
		{
			switch( id )
			{
			case R.id.btn_finish:
				activity.finish();
				break;
			case R.id.btn_seek_close:
				activity.playAdjacentMedia(false);
				break;
			case R.id.btn_seek_back:
				// The move-time preference is multiplied by 1000 before use, so a stored 10 seeks
				// 10000 back from the current position.
				int moveTimePreBack = (Integer) activity.preference
						.getPreference(PreferenceUtils.PREFERENCE_MEDIA_MOVE_TIME_INT);
				activity.player.seekTo(activity.player.getCurrentPosition() - (moveTimePreBack * 1000));
				break;
			case R.id.btn_seek_play:
				int moveTimeBack = (Integer) activity.preference
						.getPreference(PreferenceUtils.PREFERENCE_MEDIA_MOVE_TIME_INT);
				// Same scaling forward: a stored 10 adds 10000 to the current position.
				activity.player.seekTo(moveTimeBack * 1000 + activity.player.getCurrentPosition());
				break;

			case R.id.btn_lock:
				activity.playAdjacentMedia(true);
				break;

			case R.id.btn_prev:
				if( activity.playerType == 0 )
				{
					activity.player.setVideoReverse(0);
				}

				activity.player.pause();
				StartActivityManager.startMediaPrefenrece(activity.context,activity.mediaFile);
				break;

			case R.id.btn_next:
				// Saves the record before the player is released, while mediaFile still holds the
				// current state.
				if( activity.mediaFile != null )
				{
					DatabaseManager.updateMediafile(activity.context, activity.mediaFile);
				}
				activity.player.pause();
				activity.player.release();
				( (View) activity.player ).setVisibility(View.GONE);
				
				// For player type 1, the calling thread waits one second after release before the
				// flag is set.
				if( activity.playerType == 1 )
				{
					try
					{
						Thread.sleep(1000);
					} catch( InterruptedException e )
					{
						e.printStackTrace();
					}

				}

				// Read when the player reports close, which opens the popup player and then clears
				// this flag.
				activity.startPopupOnClose = true;
				break;
			case R.id.btn_scale:
				// The index only grows. The modulo below keeps the lookup inside SCALE_TYPE_LIST
				// and wraps after the last entry.
				activity.scaleIndex = ++activity.scaleIndex;
				int scaleType = WithPlayerUtils.SCALE_TYPE_LIST[( activity.scaleIndex % WithPlayerUtils.SCALE_TYPE_MAX )];
				activity.mediaFile.setDisplayScale(scaleType);
				activity.setDisplayScale(scaleType);
				switch( scaleType )
				{
				case 0:
					activity.controller.setCenterView(0, "", 
							activity.getResources().getString(R.string.dp_display_mode_panoramic));
					break;
				case 1:
					activity.controller.setCenterView(0, "", 
							activity.getResources().getString(R.string.dp_display_mode_fullscreen));
					break;
				case 2:
					activity.controller.setCenterView(0, "", 
							activity.getResources().getString(R.string.dp_display_mode_3d));
					break;
				default:
					break;
				}
				break;

			case R.id.btn_pause:
				if( view instanceof PlayButton )
				{
					// The button's toggle state decides: true starts playback, false pauses.
					if( ( (MediaPlayerButton) view ).getToggle() )
					{
						activity.player.start();
					} else
					{
						activity.player.pause();
					}
				}
				break;
			case R.id.btn_control_speed_low:
				activity.newPlayerView.setSpeed(0.5f);
				break;
			case R.id.btn_control_speed_normal:
				activity.newPlayerView.setSpeed(1f);
				break;
			case R.id.btn_control_speed_middle:
				activity.newPlayerView.setSpeed(1.5f);
				break;
			case R.id.btn_control_speed_high:
				activity.newPlayerView.setSpeed(1.9f);
				break;
			case R.id.btn_thumbnail_on:

				// Encrypted files get a notice instead. The early return also skips invalidate.
				if( activity.isEncrypted )
				{
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.context);
					alertDialog.setMessage( activity.getResources().getString(R.string.dp_can_not_use_for_encrypt_video));
					alertDialog.setPositiveButton(activity.getResources().getString(R.string.dp_alertdialog_confirm), null);
					alertDialog.show();
					return;
				}
				
				activity.player.pause();

				StartActivityManager.startThumbNailActivityForResult(activity.context, 
						activity.mediaFile.getAboluteFilePath());
				break;
			case R.id.btn_set_force_software_decoding:
				activity.forceSoftwareDecoding();
				break;
			default:
				break;
			}

			// Redraws the clicked view so a changed toggle shows.
			view.invalidate();
		}
	}
}
