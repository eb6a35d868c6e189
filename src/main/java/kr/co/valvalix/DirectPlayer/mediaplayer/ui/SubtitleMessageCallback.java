/*
 * Applies subtitle settings sent as Handler messages to the activity's subtitle manager, mediaFile
 * and subtitle view, chosen by the message's what value.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import android.os.Handler;
import android.os.Message;

import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.SubtitleSettingDialog;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class SubtitleMessageCallback implements Handler.Callback
{
	final MediaPlayerActivity activity;

	SubtitleMessageCallback(MediaPlayerActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public boolean handleMessage( Message msg )
	{
		switch(msg.what)
		{
			case 826:
				// arg1, arg2 and a Boolean in obj go to setSubtitleEnable; both subtitle lines, 0
				// and 1, are then cleared on the controller.
				activity.subtitleManager.setSubtitleEnable(msg.arg1, msg.arg2, (Boolean)msg.obj);
				activity.playerController.setSubtitle(0, null);
				activity.playerController.setSubtitle(1, null);
				break;
			case 824:
				// The sync offset is a Long in obj and is only set in memory; it is not saved
				// here.
				long time = (Long)msg.obj;
				activity.mediaFile.setSubtitleSync(time);
				break;
			case 825:
				// arg1 selects the setting, arg2 is its value and obj an Integer subtitle index;
				// the record is saved even if arg1 matches no case.
				int value = msg.arg2;
				int index = (Integer)msg.obj;
				LocalLog.test1("Index : " + index + " Value:" + value);
				switch(msg.arg1)
				{
					case SubtitleSettingDialog.SUBTITLE_MENU_TEXT_BOLD:
						activity.mediaFile.setSubtitleBold(index, value);
						activity.playerController.getSubtitleView().setTextBold(index, value);
						break;
					case SubtitleSettingDialog.SUBTITLE_MENU_TEXT_SIZE:
						activity.mediaFile.setSubtitleSize(index, value);
						activity.playerController.getSubtitleView().setTextSize(index, value);
						break;
					case SubtitleSettingDialog.SUBTITLE_MENU_TEXT_COLOR:
						activity.mediaFile.setSubtitleColor(index, value);
						activity.playerController.getSubtitleView().setTextColor(index, value);
						break;
					case SubtitleSettingDialog.SUBTITLE_MENU_TEXT_POSITION:
						activity.mediaFile.setSubtitlePosition(index, value);
						activity.playerController.getSubtitleView().setTextPosition(index, value);
						break;
				}
				DatabaseManager.updateMediafile(activity.context, activity.mediaFile);
				break;
		}
		return false;
	}

	
}
