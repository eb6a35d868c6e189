/*
 * Turns touches on the popup controller into player actions. Seek bar moves seek the player, the
 * start/pause button toggles playback based on the view's cached playing flag, and the close
 * control ends the popup player and removes its window.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.popup;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.PlayerControllerInterface;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

/**
 * Maps controller touches to player actions. It reacts only to MOVE and UP, so a seek bar drag
 * seeks continuously; the buttons act on UP alone, once per tap.
 */
class PopupControllerTouchListener implements PlayerControllerInterface.OnTouchListenerW {

    final WithPopupPlayerView view;

    PopupControllerTouchListener(WithPopupPlayerView view) {
        this.view = view;
    }

    @Override
    public void onTouch(View v, MotionEvent event, int tag) {
        LocalLog.test("controllerTouch:" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
            case R.id.SeekBarTime:
                // The progress value is used directly as the player position, and the seek and the
                // position text get the same number.
                int seekTo = ((SeekBar) v).getProgress();
                // Ignore changes smaller than 2 from the current position
                if (Math.abs(view.currentPosition - seekTo) < 2)
                    break;

                if (view.player != null && view.controller != null) {
                    LocalLog.test1("seekTo progress:" + seekTo);
                    view.player.seekTo(seekTo);
                    view.controller.setPositionText(seekTo);
                }

                break;

            case R.id.ButtonStartPause:
                if (event.getAction() != MotionEvent.ACTION_UP)
                    break;
                // The cached flag is refreshed on each 200 ms progress tick, so a tap right after
                // a state change can read the previous state. Pausing shows the controller with no
                // delay; starting hides it after a delay of 1000.
                if (view.playing) {
                    view.controller.setControllerVisibility(View.VISIBLE, 0);
                    view.player.pause();
                } else {
                    view.controller.setControllerVisibility(View.INVISIBLE, 1000);
                    view.player.start();
                }
                break;

            case R.id.view_close_controller:
                if (event.getAction() != MotionEvent.ACTION_UP)
                    break;
                // Passes false here, while the service's double tap passes true to the same call.
                StartActivityManager.endPopupPlayer(view.context, view.mediaFile.getAboluteFilePath(), false);
                // Saves the position, releases the player and stops the progress thread.
                view.onDestroy();
                WindowManager windowManager = (WindowManager) view.context.getSystemService(Context.WINDOW_SERVICE);
                // Any exception from removeView, such as when the view is no longer attached to
                // the window manager, is ignored.
                try {
                    windowManager.removeView(view);
                } catch (Exception e) {
                }
                break;
            }
        }
    }
}
