/*
 * Reacts to player messages forwarded by the popup view. On a size change it reads the video size
 * and stores its height-to-width ratio on the service for later pinch zooms. It then picks a
 * window width from the popup scale preference and applies the matching height through the window
 * manager.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.popup;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.utils.DeviceManager;

/**
 * Handles player messages forwarded by the popup view: STATE_OPEN_SUCCESS starts playback,
 * STATE_SIZE_CHANGE resizes the window to the video.
 */
class PopupServiceCallback implements Handler.Callback {

    final WithPopupPlayerService popupService;

    PopupServiceCallback(WithPopupPlayerService service) {
        popupService = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
        case WithPlayerViewInterface.STATE_OPEN_SUCCESS:
            // start video view
            popupService.playerView.start();

            break;
        case WithPlayerViewInterface.STATE_SIZE_CHANGE:

            popupService.displaySize = popupService.playerView.getVideoSize();

            if (popupService.displaySize.Width == 0 || popupService.displaySize.Height == 0)
                break;

            // The ratio is height over width: a 1280x720 video gives 0.5625, which the touch
            // listener reuses to keep the aspect while zooming.
            popupService.aspectRatio = (float) popupService.displaySize.Height / (float) popupService.displaySize.Width;

            float fixedAspectRatio = (float) popupService.displaySize.Height / (float) popupService.displaySize.Width;

            int popupScalePercent = (Integer) popupService.preferenceUtils
                    .getPreference(PreferenceUtils.PREFERENCE_MEDIA_POPUP_SCALE);

            WithDisplaySize screenSize = DeviceManager.getDisplaySize(popupService.context);

            // These values are kept only when the preference holds something outside 0 to 3: half
            // the screen wide, with a 4:3 height.
            int width = screenSize.Width / 2;
            int height = width * 3 / 4;

            // Preference values 0 to 3 map to 1/2, 2/3, 3/4 and all of the screen width. With a
            // 1080-pixel screen and value 1, a 1280x720 video gives 720 by (int)(720 * 0.5625) =
            // 405.
            switch (popupScalePercent) {
            case 0:
                width = screenSize.Width / 2;
                height = (int) (width * fixedAspectRatio);
                break;
            case 1:
                width = screenSize.Width * 2 / 3;
                height = (int) (width * fixedAspectRatio);
                break;
            case 2:
                width = screenSize.Width * 3 / 4;
                height = (int) (width * fixedAspectRatio);
                break;
            case 3:
                width = screenSize.Width;
                height = (int) (width * fixedAspectRatio);
                break;
            }

            popupService.layoutParams = (WindowManager.LayoutParams) popupService.playerView.getLayoutParams();
            popupService.layoutParams.width = width;
            popupService.layoutParams.height = height;

            // Only width and height change here; the window keeps its current x and y.
            popupService.windowManager.updateViewLayout(popupService.playerView, popupService.layoutParams);
            popupService.playerView.setInvalidateView();
            break;
        default:
            break;
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }
}
