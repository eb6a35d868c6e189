/*
 * Combines a hardware player view with a popup controller overlay and drives both for one media
 * file at a time. start(MediaFile) looks up the stored entry, opens its subtitles and sets
 * PopupViewCallback as the player's state handler. It then starts playback at the saved position
 * and launches a progress thread whose ticks run PopupViewProgressHandler. Controller touches go
 * to PopupControllerTouchListener. onDestroy writes the file back to the database, releases the
 * player and stops the updates.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.popup;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.hw.WithHWPlayerView;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.sw.WithSWPlayerView;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.module.SubtitleManager;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.PlayerControllerInterface;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.PopupPlayerController;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;

public class WithPopupPlayerView extends RelativeLayout {

    public static final int PLAYER_TYPE_HW = 0;
    public static final int PLAYER_TYPE_SW = 1;

    MediaFile mediaFile;

    private WithHWPlayerView hwPlayerView;
    private WithSWPlayerView swPlayerView;
    /**
     * Every playback call goes through this interface; initView sets it to the hardware view.
     */
    WithPlayerViewInterface player;
    PopupPlayerController controller;

    SubtitleManager subtitleManager;

    int currentPosition;
    /**
     * Resume position still to be applied. PopupViewCallback seeks to it on open or size change
     * and then clears it.
     */
    int startPosition;
    /**
     * Cached play state, refreshed on each progress tick and read by the touch listeners.
     */
    boolean playing;

    private int playerType;

    /**
     * Loop condition of the progress thread; onDestroy clears it.
     */
    boolean running;
    private boolean streaming;

    Context context;
    private PreferenceUtils preferenceUtils;

    private PlayerControllerInterface.OnTouchListenerW controllerTouchListener = new PopupControllerTouchListener(this);

    private Handler.Callback playerCallback = new PopupViewCallback(this);

    /**
     * Created with the view, so its messages run on the thread that constructed the view.
     */
    Handler progressHandler = new PopupViewProgressHandler(this);

    /**
     * Handler supplied by the service, to which PopupViewCallback forwards every player state
     * message.
     */
    Handler videoCallback;

    private PopupViewProgressThread progressThread;

    public WithPopupPlayerView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WithPopupPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WithPopupPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        this.setBackgroundColor(Color.BLACK);

        preferenceUtils = new PreferenceUtils(context);

        // The type is always hardware here, so only hwPlayerView is created.
        playerType = WithPopupPlayerView.PLAYER_TYPE_HW;
        subtitleManager = new SubtitleManager();

        if (playerType == PLAYER_TYPE_HW) {
            hwPlayerView = new WithHWPlayerView(context);
            RelativeLayout.LayoutParams playerViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            this.addView(hwPlayerView, playerViewLayoutParams);

            player = hwPlayerView;
            hwPlayerView.setVisibility(View.VISIBLE);
        }

        // The controller is added after the player view, so it is drawn on top of the video.
        controller = new PopupPlayerController(context);
        controller.setOnTouchListenerW(controllerTouchListener);
        controller.getSubtitleView().setPopup(true);

        RelativeLayout.LayoutParams playerControllerViewLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        this.addView(controller, playerControllerViewLayoutParams);

    }

    public WithDisplaySize getVideoSize() {
        WithDisplaySize size = player.getVideoSize();

        // Falls back to the size stored on the media file, then to 1x1, so no zero or negative
        // dimension is returned. A player reporting 0x0 for a file stored as 1920x1080 yields
        // 1920x1080.
        if (size.Width <= 0 || size.Height <= 0) {
            if (mediaFile != null && mediaFile.getVideoWidth() > 0 && mediaFile.getVideoHeight() > 0) {
                size = new WithDisplaySize(mediaFile.getVideoWidth(), mediaFile.getVideoHeight());
            } else {
                size = new WithDisplaySize(1, 1);
            }
        }
        return size;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void onDestroy() {
        if (mediaFile != null) {
            // Saved before release, so the entry keeps the position last recorded by the progress
            // handler.
            DatabaseManager.updateMediafile(context, mediaFile);
        }
        running = false;
        if (player != null) {
            player.release();
        }
        // The interrupt wakes the thread from its sleep, ending it even between checks of running.
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }
    }

    public void pause() {
        player.pause();
    }

    public void setControllerVisibility(int visibility, int delay) {
        if (controller != null)
            controller.setControllerVisibility(visibility, delay);
    }

    public void setInvalidateView() {
        if (hwPlayerView != null)
            hwPlayerView.setInvalidateView();
    }

    public void setVideoCallback(Handler videoCallback) {
        this.videoCallback = videoCallback;
    }

    public void start() {
        player.start();
    }

    /**
     * Stored database entries take priority; streaming is detected only for paths that have no
     * entry. The mark of an earlier stream is cleared first, as this view plays on with each file.
     */
    public void start(MediaFile file) {
        startPosition = 0;
        streaming = false;
        // Clears the streaming bit an earlier stream may have set, so a hardware type marked 0x10
        // returns to 0.
        playerType &= ~0x10;

        // Look up the stored entry of this file in the database first
        mediaFile = DatabaseManager.getMediafile(context, file.getAboluteFilePath());

        if (mediaFile == null) {
            mediaFile = new MediaFile(file.getAboluteFilePath());
            String path = mediaFile.getAboluteFilePath();
            // A matching scheme prefix marks the path as a stream and sets bit 0x10 of the player
            // type.
            if (path.startsWith("https") || path.startsWith("http") || path.startsWith("rtp") || path.startsWith("rtsp") || path.startsWith("rtmp")
                    || path.startsWith("mms")) {
                playerType |= 0x10;
                streaming = true;
            }
        }

        controller.setTitle(mediaFile.getFileName());

        String subPathList = mediaFile.getSubtitlePath();
        if (subPathList != null && subPathList.length() > 0) {
            // Subtitle paths are joined by the <SUBTITLE_SPLIT> marker. The first two are opened
            // together, and any further ones are ignored.
            String subPaths[] = subPathList.split("<SUBTITLE_SPLIT>");
            controller.getSubtitleView().setMediaFileSubtitle(mediaFile);
            if (subPaths.length > 1) {
                subtitleManager.openSubtitle(subPaths[0], subPaths[1]);
            } else {
                subtitleManager.openSubtitle(subPathList);
            }
        }

        // The state handler is set before the path, so open and size events from the player reach
        // PopupViewCallback.
        player.onStateCallback(new Handler(playerCallback));
        player.setMediaPath(mediaFile.getAboluteFilePath(), streaming);

        player.start();
        playing = true;

        // Read after start. The direct seek below uses it, and so does PopupViewCallback's seek on
        // open, which runs only while the value is non-zero.
        startPosition = (int) mediaFile.getCurrentPosition();

        // Seek directly Player.
        player.seekTo(startPosition);

        running = true;

        // Any previous thread is stopped first, so only one thread posts ticks.
        if (progressThread != null) {
            progressThread.interrupt();
            progressThread = null;
        }

        progressThread = new PopupViewProgressThread(this);
        progressThread.start();
    }
}
