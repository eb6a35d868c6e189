/*
 * Hosts the popup player as a floating window. onCreate builds the player view and adds it to the
 * window manager at a 300x300 placeholder size, and each start command then opens the intent's
 * file path in that view. Player states reach PopupServiceCallback, which sizes the window, and
 * touches reach PopupServiceTouchListener. Both read and write this service's package-private
 * fields and call the limit, clamp and finger helpers here.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.popup;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.PointF;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class WithPopupPlayerService extends Service {

    private static final String TAG = WithPopupPlayerService.class.getName();

    Context context;
    WithPopupPlayerView playerView;
    WindowManager.LayoutParams layoutParams;
    WindowManager windowManager;

    // media info
    WithDisplaySize displaySize;
    float aspectRatio;
    String mediaPath;

    PreferenceUtils preferenceUtils;

    private Handler.Callback messageCallback = new PopupServiceCallback(this);

    /**
     * -1 means the screen limits are not yet measured, which makes the touch listener call
     * updateMaxPosition.
     */
    int maxX = -1;
    private int maxY = -1;

    // event values
    int touchMode;
    PointF touchDownPoint = new PointF();
    PointF zoomMidPoint = new PointF();
    long touchDownTime;
    long lastTouchUpTime;
    float touchStartRawX, touchStartRawY;
    int startLayoutX, startLayoutY;
    /**
     * Finger spacing when the second finger went down, which pinch moves are compared against.
     */
    float pinchSpacing = 1.0F;

    // sizes
    int screenWidth;
    private int screenHeight;
    int minWidth;
    private int minHeight;

    private View.OnTouchListener touchListener = new PopupServiceTouchListener(this);

    static final int STATE_IDLE = 0;
    static final int STATE_ACTIVE = 1;
    static final int STATE_STOPPED = 2;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LocalLog.test1("Service onCreate:" + mediaPath);
        // context must be set before showPopupView, which uses it to build preferences when none
        // exist yet.
        context = this;
        showPopupView();
        preferenceUtils = new PreferenceUtils(context);

    }

    /**
     * Stopped without the popup's own close (by the system or another component), the window and
     * the player go with the service; a popup already closed has no window left.
     */
    @Override
    public void onDestroy() {
        if (playerView != null && playerView.getParent() != null)
            removePopupView();
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        loadMediaFromIntent(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getExtras() != null) {
                // The flag defaults to true, so only an explicit false skips loading; an intent
                // without extras loads nothing.
                if (intent.getBooleanExtra("POPUP_SERVICE_ONCREATE", true)) {
                    loadMediaFromIntent(intent, startId);
                    LocalLog.d(2, TAG, "WithPopupPlayer onStartCommand");
                }
            }
        }
        // The system does not recreate the service after its process is killed unless start
        // intents are still pending.
        return START_NOT_STICKY;
    }

    private void loadMediaFromIntent(Intent intent, int startId) {

        mediaPath = intent.getStringExtra("MEDIA_DATA_FILE_PATH");
        setPopupView(mediaPath);
    }

    final float getFingerSpacing(MotionEvent event) {

        // Distance between the first two pointers, so at least two must be down. Pointers at (0,0)
        // and (30,40) give 50.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return FloatMath.sqrt(x * x + y * y);
    }

    void setMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * The player view is destroyed first, which saves the position and releases the player, before
     * its window is removed.
     */
    final void removePopupView() {
        if (playerView != null) {
            playerView.onDestroy();
            if (windowManager != null) {
                windowManager.removeView(playerView);
            }
        }
    }

    final void updateMaxPosition() {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // The window's left edge may range from 0 to the screen width minus the window width, so a
        // 540-pixel window on a 1080-pixel screen gives maxX 540. The view's size at the time of
        // the call is used.
        maxX = metrics.widthPixels - playerView.getWidth();
        maxY = metrics.heightPixels - playerView.getHeight();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        if (screenHeight > screenWidth * aspectRatio)
            screenHeight = (int) (screenWidth * aspectRatio);

        minWidth = metrics.widthPixels / 3;
        minHeight = (int) (minWidth * aspectRatio);

        LocalLog.test("setMaxPosition width:" + screenWidth + ", " + screenHeight);
    }

    private void clampPositionOnTouch(MotionEvent event) {
        float x1 = event.getX(0);
        float x2 = event.getX(1);

        if (layoutParams.x > maxX) {
            layoutParams.x = maxX;
        }
        if (layoutParams.y > maxY) {
            layoutParams.y = maxY;
        }
        if (layoutParams.x < 0) {
            layoutParams.x = 0;
        }
        if (layoutParams.y < 0) {
            layoutParams.y = 0;
        }
    }

    /**
     * Upper limits are applied before lower ones, so a window wider than the screen ends at 0.
     * With maxX -20, x is first set to -20 and then to 0.
     */
    final void clampPosition() {
        if (layoutParams.x > maxX) {
            layoutParams.x = maxX;
        }
        if (layoutParams.y > maxY) {
            layoutParams.y = maxY;
        }

        if (layoutParams.x < 0) {
            layoutParams.x = 0;
        }
        if (layoutParams.y < 0) {
            layoutParams.y = 0;
        }
    }

    public void setPopupView(String mediaPath) {
        playerView.start(new MediaFile(mediaPath));
    }

    public void showPopupView() {

        playerView = new WithPopupPlayerView(this);
        playerView.setOnTouchListener(touchListener);

        displaySize = new WithDisplaySize(300, 300);
        // 0 marks the ratio as unknown until a size change or the first touch sets it.
        aspectRatio = 0;

        playerView.setVideoCallback(new Handler(messageCallback));
        if (preferenceUtils == null) {
            preferenceUtils = new PreferenceUtils(context);
        }

        layoutParams = new WindowManager.LayoutParams(displaySize.Width, displaySize.Height,
                WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

        // Top-left gravity makes layoutParams.x and y offsets from the screen's top-left corner,
        // the frame the clamp limits use.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(playerView, layoutParams);
    }

}
