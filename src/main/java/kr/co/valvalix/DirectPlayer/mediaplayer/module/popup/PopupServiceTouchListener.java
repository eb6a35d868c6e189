/*
 * Drags, zooms and taps the popup window, keeping all gesture state on the service. A touch down
 * records the start point, screen position and time. Moves then either drag the window by the raw
 * finger offset or, after a second finger lands far enough away, grow or shrink it in fixed steps
 * at the video's aspect ratio. A short tap toggles playback, and a second release soon after the
 * last one closes the popup.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.popup;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class PopupServiceTouchListener implements View.OnTouchListener {

    final WithPopupPlayerService popupService;

    PopupServiceTouchListener(WithPopupPlayerService service) {
        popupService = service;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Limits are measured lazily here because the window has a size only after it is shown,
        // and again at each touch down, since a pinch or the video's size resizes the window.
        if (popupService.maxX == -1 || event.getAction() == MotionEvent.ACTION_DOWN) 
            popupService.updateMaxPosition();

        // aspectRatio starts at 0 when the window is shown and is normally set by a size change.
        // If none has arrived, the first touch derives it from the player, whose 1x1 fallback
        // gives a ratio of 1.
        if (popupService.displaySize.Width == 0 || popupService.displaySize.Height == 0 || popupService.aspectRatio == 0) {
            popupService.displaySize = popupService.playerView.getVideoSize();
            LocalLog.test1("n : " + popupService.displaySize.Height + " " + popupService.displaySize.Width);
            popupService.aspectRatio = (float) popupService.displaySize.Height / (float) popupService.displaySize.Width;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            popupService.touchDownPoint.set(event.getX(), event.getY());
            popupService.touchMode = 1;
            popupService.touchStartRawX = event.getRawX();
            popupService.touchStartRawY = event.getRawY();
            popupService.startLayoutX = popupService.layoutParams.x;
            popupService.startLayoutY = popupService.layoutParams.y;
            popupService.touchDownTime = System.currentTimeMillis();
            break;
        case MotionEvent.ACTION_UP:
            long time = System.currentTimeMillis();
            // This is checked before the tap test, so the second release of a double tap closes
            // the popup instead of toggling playback again. lastTouchUpTime starts at 0, so the
            // first release never counts as a double tap.
            if (Math.abs(popupService.lastTouchUpTime - time) < 200) {
                // Double Click
                popupService.removePopupView();
                StartActivityManager.endPopupPlayer(popupService.context, popupService.mediaPath, true);
            } else if (Math.abs(popupService.touchDownTime - time) < 200) {

                // A release within 200 ms of its press counts as a tap.
                if (popupService.playerView.isPlaying()) {
                    popupService.playerView.setControllerVisibility(View.VISIBLE, 0);
                    popupService.playerView.pause();
                } else {
                    popupService.playerView.setControllerVisibility(View.INVISIBLE, 0);
                    popupService.playerView.start();
                }
            }
            // There is no break: a release falls through to reset the touch mode and redraw, as a
            // lifted second finger does.
            popupService.lastTouchUpTime = time;
        case MotionEvent.ACTION_POINTER_UP:
            popupService.touchMode = 0;
            popupService.playerView.setInvalidateView();
            break;
        case MotionEvent.ACTION_MOVE:
            popupService.layoutParams = (WindowManager.LayoutParams) popupService.playerView.getLayoutParams();
            if (popupService.touchMode == 1) {

                // Offsets come from raw screen coordinates because the window moves under the
                // finger; view-relative coordinates would change with each layout update.
                int dx = (int) (event.getRawX() - popupService.touchStartRawX);
                int dy = (int) (event.getRawY() - popupService.touchStartRawY);

                popupService.layoutParams.x = dx + popupService.startLayoutX;
                popupService.layoutParams.y = dy + popupService.startLayoutY;

                popupService.clampPosition();
                popupService.windowManager.updateViewLayout(popupService.playerView, popupService.layoutParams);
            } else if (popupService.touchMode == 2) {
                // zoom by a fixed step in the direction of the pinch
                float step;
                // Spacing is compared with the value at the second finger's down, not the last
                // move. So each move while the fingers are wider apart adds 10 px, and each move
                // while they are closer removes 10.
                if (popupService.getFingerSpacing(event) / popupService.pinchSpacing > 1) {
                    step = 10;
                } else {
                    step = -10;
                }

                int width = (int) (popupService.layoutParams.width + step);
                int height = (int) (step + popupService.layoutParams.height);

                // Width stays between a third of the screen width and one pixel under the screen
                // width. Height then follows from width alone, so the height computed above only
                // feeds the log. With a ratio of 0.5625, 400 grows to 410 and the height becomes
                // 230.
                if (width >= popupService.screenWidth)
                    width = popupService.screenWidth - 1;
                if (width < popupService.minWidth)
                    width = popupService.minWidth;

                LocalLog.test1("ZOOM:" + popupService.layoutParams.width + " " + popupService.layoutParams.height + " " + height + " " + popupService.aspectRatio);

                int scaledHeight = (int) (width * popupService.aspectRatio);
                popupService.layoutParams.width = width;
                popupService.layoutParams.height = scaledHeight;

                popupService.clampPosition();
                popupService.windowManager.updateViewLayout(popupService.playerView, popupService.layoutParams);
            }
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            popupService.pinchSpacing = popupService.getFingerSpacing(event);
            // Fingers closer than 10 px start no zoom, and the touch mode stays as it was.
            if (popupService.pinchSpacing > 10f) {
                // zoom
                popupService.setMidPoint(popupService.zoomMidPoint, event);
                popupService.touchMode = 2;
            }
            break;
        }
        return true;
    }
}
