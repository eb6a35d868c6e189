/*
 * Runs on the thread that built the popup view, once for each tick posted by the progress thread.
 * Each tick refreshes the cached playing flag and stores the duration on the media file, plus the
 * current position while playing. It also updates the play button, shows the subtitles due at the
 * position and moves the position display.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.popup;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.data.SubtitleItem;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.playerbutton.PlayButton;

class PopupViewProgressHandler extends Handler {
    final WithPopupPlayerView view;
    private boolean hideArmed;

    PopupViewProgressHandler(WithPopupPlayerView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // Ticks that arrive before a file is opened are skipped.
        if (view.mediaFile == null || view.player == null) return;

        view.playing = view.player.isPlaying();

        view.mediaFile.setDuration(view.player.getDuration());

        // While paused, the stored position is left as it was, and the controller below shows that
        // stored value.
        if (view.playing)
            view.mediaFile.setCurrentPosition(view.player.getCurrentPosition());

        PlayButton playButton = (PlayButton) view.controller.findViewById(R.id.ButtonStartPause);
        playButton.setPlaying(view.playing);

        // The lookup time is the player's position shifted by the file's subtitle sync, so a
        // position of 10000 with a sync of -500 looks up 9500.
        SubtitleItem[] item = view.subtitleManager.getSubtitleContent((int) (view.player.getCurrentPosition() + view.mediaFile.getSubtitleSync()));
        if (view.controller != null && item != null) {
            if (item[0] != null)
                view.controller.setSubtitle(0, item[0]);
            if (item[1] != null)
                view.controller.setSubtitle(1, item[1]);
            // Whenever subtitles are present, the controller is scheduled to hide 5000 ms after it
            // shows: armed once per showing, since arming again restarts the timer.
            if (view.controller.findViewById(R.id.RelativeLayoutTopBottom).getVisibility() != View.VISIBLE)
                hideArmed = false;
            else if (!hideArmed) {
                view.controller.setControllerVisibility(View.INVISIBLE, 5000);
                hideArmed = true;
            }
        }

        view.controller.setPosition(((int) view.mediaFile.getCurrentPosition()));

        super.handleMessage(msg);
    }
}
