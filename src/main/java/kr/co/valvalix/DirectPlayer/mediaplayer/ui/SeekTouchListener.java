/*
 * Turns controller touch events into zoom or seek actions on MediaPlayerActivity. A null view
 * means a zoom gesture whose percent goes straight to setZoomPercent; touches on the progress bar
 * seek the player and update its time text. Changes under two progress units are ignored to avoid
 * seeking on tiny moves.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.PlayerControllerInterface;

class SeekTouchListener implements PlayerControllerInterface.OnTouchListenerW
{
    /**
     * Reads and writes the activity's package-private fields directly.
     */
    final MediaPlayerActivity activity;
    
    SeekTouchListener(MediaPlayerActivity playerActivity)
    {
        activity = playerActivity;
    }
    
    @Override
    public void onTouch(View view, MotionEvent event, int idOrZoomPercent)
    {
        if (view == null)
        {
            // For a zoom gesture the last argument is the zoom percent, used directly.
            activity.setZoomPercent(idOrZoomPercent);
        }
        else if (view.getId() == R.id.mediacontroller_progress)
        {
            // Seeks happen on move and release; a press only records the starting progress below.
            if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_UP)
            {
                SeekBar seek = (SeekBar)view;
                int newPosition = seek.getProgress();
                
                // The early return also skips the update of seekProgress, so small moves are
                // measured from the last seek point: 100, then 101 is ignored and 102 seeks.
                if (Math.abs(activity.seekProgress - newPosition) < 2)
                    return;
                
                
                if (activity.playerView == null || activity.playerController == null)
                    return;
                
                activity.playerView.seekTo(newPosition);
                activity.playerController.setPositionText(newPosition);
            }
            
            // Recorded for every event that reaches this line, including the initial press.
            activity.seekProgress = ((SeekBar)view).getProgress();
        }
        
    }
    
}
