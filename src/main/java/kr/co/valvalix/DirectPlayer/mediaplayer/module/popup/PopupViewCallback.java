package kr.co.valvalix.DirectPlayer.mediaplayer.module.popup;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on player state changes and forwards every message to the service's handler.
 */
class PopupViewCallback implements Handler.Callback{

    final WithPopupPlayerView view;
    PopupViewCallback(WithPopupPlayerView view){
        this.view = view;
    } @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
            view.controller.setDuration(view.player.getDuration());
        // Case 0 falls through, so both "prepared" and message 4 apply the saved start position.
        // It is then cleared so this happens once.
        case 4:
            if (view.startPosition != 0) {
                view.player.seekTo(view.startPosition);
                view.player.setVideoReverse(view.mediaFile.getDisplayReverse());

                view.startPosition = 0;
            }
            break;
        default:
            break;
        }

        if (view.videoCallback != null)
            view.videoCallback.sendEmptyMessage(msg.what);

        return false;
    }

}
