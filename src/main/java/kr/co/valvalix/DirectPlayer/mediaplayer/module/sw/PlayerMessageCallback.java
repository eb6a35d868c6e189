/*
 * Turns any message on the player's message handler into a start: it posts player.startTask to the
 * UI thread when the context is an Activity, and otherwise does nothing.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.sw;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class PlayerMessageCallback implements Handler.Callback
{
    final WithSWPlayer player;

    PlayerMessageCallback( WithSWPlayer player )
    {
        this.player = player;
    }
    
	@Override
	public boolean handleMessage(Message msg)
	{
		if(player.context instanceof Activity)
		{
            ((Activity)player.context).runOnUiThread(player.startTask);
		}
		return false;
	}
}
