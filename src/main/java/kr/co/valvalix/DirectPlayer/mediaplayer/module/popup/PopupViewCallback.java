/*
 * Handles state messages from the popup view's player, then forwards each one to the video
 * callback set by the service. The service therefore sees every state after the view has acted on
 * it.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.popup;

import android.os.Handler;
import android.os.Message;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;

class PopupViewCallback implements Handler.Callback{

    final WithPopupPlayerView view;
    PopupViewCallback(WithPopupPlayerView view){
        this.view = view;
    } @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case WithPlayerViewInterface.STATE_OPEN_SUCCESS:
            view.controller.setDuration(view.player.getDuration());
        // STATE_OPEN_SUCCESS falls through, so both it and STATE_SIZE_CHANGE apply the saved start
        // position. It is then cleared so this happens once.
        case WithPlayerViewInterface.STATE_SIZE_CHANGE:
            if (view.startPosition != 0) {
                view.player.seekTo(view.startPosition);
                // Reverse display is applied only together with a resume seek, so a file starting
                // at 0 never gets it here.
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
