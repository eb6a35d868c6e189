/*
 * Handles the media player's prepared event for an HWPlayerSurface. It marks the surface prepared,
 * copies the video size into it and fixes the surface buffer to that size. If a start was
 * requested before preparation finished, it runs that start now, together with any pending seek.
 * Afterwards it asks for a redraw and, when a state handler is set, reports STATE_OPEN_SUCCESS.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.hw;

import android.media.MediaPlayer;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class HWPlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final HWPlayerSurface owner;

    HWPlayerPreparedListener(HWPlayerSurface owner) {
        this.owner = owner;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        owner.prepared = true;

        LocalLog.d(3, WithHWPlayerView.logTag, "onPrepared");
        owner.videoWidth = player.getVideoWidth();
        owner.videoHeight = player.getVideoHeight();

        // A zero width or height, as the player reports when there is no video track, leaves the
        // holder's size unchanged.
        if (owner.videoWidth != 0 && owner.videoHeight != 0)
            owner.surfaceHolder.setFixedSize(owner.videoWidth, owner.videoHeight);

        if (owner.startPending) {
            if (owner.pendingSeekPosition > 0) {
                // Resumes 200 ms before the saved spot, so a pending position of 5000 seeks to
                // 4800. Clearing it afterwards keeps a later prepare from seeking again.
                owner.mediaPlayer.seekTo(owner.pendingSeekPosition - 200);
                owner.pendingSeekPosition = 0;
            }

            owner.mediaPlayer.start();
            LocalLog.d(3, WithHWPlayerView.logTag, "Prepare On Start");

            owner.paused = false;
            owner.startPending = false;
        }

        // set invalidate
        owner.postInvalidate();

        if (owner.stateHandler != null) {
            // With async prepare, STATE_OPEN_SUCCESS goes out only on the second of the two events
            // that set or test buffering; the first one just sets the flag, the second clears it.
            if (owner.asyncPrepare) {
                if (owner.buffering)
                    owner.stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_OPEN_SUCCESS);
                owner.buffering = !owner.buffering;
                LocalLog.test1("Position : !!" + owner.mediaPlayer.getCurrentPosition());
            } else {
                owner.stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_OPEN_SUCCESS);
            }
        }
    }

}
