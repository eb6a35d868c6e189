/*
 * Hosts playback of one media file at a time, choosing a hardware or software player view from the
 * preference and routing intent data, controller events and subtitle updates through it.
 * playerType carries the decoder choice in its low four bits and a streaming flag in the high four
 * bits, and loadMedia, forceSoftwareDecoding and the analytics tags all read these masks.
 * loadMedia resolves the file's saved record, wires the controller and subtitles, then hands the
 * path to the chosen view. Saved records are re-read from the database on resume and on return
 * from child screens, and written back on pause.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.localytics.android.LocalyticsSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.valvalix.DirectPlayer.DirectPlayerApp;
import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.common.WithActivity;
import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.intro.guide.ui.GuideActivity;
import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerUtils;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.hw.WithHWPlayerView;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.sw.WithSWPlayerView;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.data.SubtitleItem;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.module.SubtitleManager;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.MediaPlayerController;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.PlayerControllerInterface;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.PlayerGuideDialog;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.SubtitleLanguageDialog;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.SubtitleSettingDialog;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.SubtitleSyncDialog;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.playerbutton.ScaleModeButton;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;
import kr.co.valvalix.DirectPlayer.utils.DeviceManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class MediaPlayerActivity extends WithActivity
{
    /**
     * Streaming flag kept in the high nibble of playerType; it is OR-ed onto the decoder value, so
     * 0x11 means a software-decoded stream.
     */
    public static final int PLAYER_TYPE_STREAMING = 0x10;
    
    /**
     * Decoder values occupy the low nibble of playerType and are always compared after masking
     * with 0x0f.
     */
    public static final int PLAYER_TYPE_HW        = 0x0;
    public static final int PLAYER_TYPE_SW        = 0x1;
    
    /**
     * Subtitle path string last opened into subtitleManager, so loadSubtitle can skip reopening
     * when the media file's path is unchanged.
     */
    private String   subtitlePath;
    
    MediaFile        mediaFile;
    /**
     * Bit-combined decoder and streaming type; see the constants above for the layout.
     */
    int              playerType;
    /**
     * Seek bar progress seen on the previous touch event, read and written by SeekTouchListener to
     * filter out tiny moves.
     */
    int              seekProgress;
    boolean          streaming;
    private boolean  landscape;
    private boolean  displayLocked;
    boolean          controlsShown;
    boolean          fullscreen;
    boolean          popImport;
    boolean          resumed;
    
    boolean          nextFileAuto;
    boolean          running;
    
    boolean          isOpened;
    boolean          isClosed;
    boolean          startPopupOnClose;
    boolean          isEncrypted;
    boolean          isPlaying;
    
    /**
     * Offset index into WithPlayerUtils.SCALE_TYPE_LIST; it is stored as SCALE_TYPE_MAX plus the
     * file's display scale and always reduced modulo SCALE_TYPE_MAX before use.
     */
    int              scaleType;
    
    WithHWPlayerView hwPlayerView;
    WithSWPlayerView swPlayerView;
    
    WithPlayerViewInterface          playerView;
    MediaPlayerController            playerController;
    private SubtitleSettingDialog    subtitleSettingDialog;
    private SubtitleSyncDialog       subtitleSyncDialog;
    private SubtitleLanguageDialog   subtitleLanguageDialog;
    
    private UiUpdateThread progressThread;
    ProgressBar progressBar;
    
    /**
     * Size computed for the current scale mode; setZoomPercent scales from it when it exists.
     */
    private WithDisplaySize    scaledVideoSize;
    /**
     * Reused for every zoom step rather than reallocated.
     */
    private WithDisplaySize    zoomedVideoSize;
    
    PreferenceUtils            preferenceUtils;
    
    AlertDialog.Builder        alertBuilder;
    
    LocalyticsSession          localyticsSession;
    private FileUtils          fileUtils;
    private int                requestCode;
    boolean                    subtitleLoaded;
    SubtitleManager            subtitleManager;
    
    /**
     * Listeners and callbacks are built with this activity so they can reach its package-private
     * fields and methods.
     */
    private PlayerControllerInterface.OnTouchListenerW touchListener = new SeekTouchListener(this);
    private PlayerControllerInterface.OnClickListenerW clickListener = new ControlClickListener(this);
    
    private Handler.Callback                           subtitleStateCallback = new SubtitleMessageCallback(this);
                                                                             
    Runnable                                           subtitleUpdater       = new ProgressUpdater(this);
                                                                             
    private Handler.Callback playerStateCallback = new PlayerStateCallback(this);
    DialogInterface.OnClickListener   dialogClickListener   = new FinishOnClickListener(this);
    
    // / Create View and Initialize
    // Process Functions
    // /////////////////////////////////////////////////////////////////
    @Override
    protected void initalizeWidget()
    {
        // 환경설정 값들을 초기화한다.
        loadPreferenceSettings();
        
        // 플레이어 영상 플레이어 설정에 따라 플레이어를 결정해서 배치한다.
        switchPlayerView();
        
        // Preferences and the player view must be set up first: the decoder bits from
        // loadPreferenceSettings pick the view, and loadMedia needs the controller, progress bar
        // and fileUtils that switchPlayerView creates.
        if (getIntent() != null)
        {
            Uri mediaUri = getIntent().getData();
            String mediaType = getIntent().getType();
            String filePath = null;
            // The explicit path extra is used only when the intent has no data URI or its scheme
            // matches none of the branches below.
            filePath = getIntent().getStringExtra(StartActivityManager.INTENT_MEDIA_PLAYER_DATA_PATH);
            popImport = getIntent().getBooleanExtra(StartActivityManager.INTENT_MEDIA_PLAYER_REQUEST_POP_IMPORT, false);
            
            String uriScheme = getIntent().getScheme();
            LocalLog.test1("mediaUri:" + mediaUri);
            
            if (mediaUri != null)
            {
                if (uriScheme == null)
                {
                    // A URI with no scheme is treated as a plain path.
                    filePath = mediaUri.toString();
                }
                else if (uriScheme.equalsIgnoreCase("https") || uriScheme.equalsIgnoreCase("http") || uriScheme.equalsIgnoreCase("rtp")
                        || uriScheme.equalsIgnoreCase("rtsp") || uriScheme.equalsIgnoreCase("rtmp") || uriScheme.equalsIgnoreCase("mms"))
                {
                    filePath = mediaUri.toString();
                    
                    LocalLog.test1("streaming filePath:" + filePath);
                    // The streaming flag is added after switchPlayerView has already picked the
                    // view from the low nibble, so it changes only how loadMedia opens the path.
                    playerType |= PLAYER_TYPE_STREAMING;
                    
                }
                else if (uriScheme.equalsIgnoreCase("content"))
                {
                    filePath = fileUtils.getRealPathFromURI(mediaUri);
                }
                else if (uriScheme.equalsIgnoreCase("file"))
                {
                    filePath = Uri.decode(mediaUri.toString());
                    filePath = filePath.replace("file://", "");
                }
            }
            
            if (filePath != null)
            {
                loadMedia(filePath);
            }
            
            // 플레이어 가이드가 활성화 되어있으면 화면에 표시한다.
            if ((Boolean) preferenceUtils.getPreference(PreferenceUtils.PREFERENCE_MEDIA_PLAYER_GUIDE))
            {
                PlayerGuideDialog playerGuideDialog = new PlayerGuideDialog(context);
                playerGuideDialog.show();
            }
        }
    }
    
    /**
     * Fills preferenceUtils and the two values that later steps depend on; it must run before
     * switchPlayerView reads playerType.
     */
    private void loadPreferenceSettings()
    {
        preferenceUtils = new PreferenceUtils(context);
        
        playerType = (Integer) preferenceUtils.getPreference(PreferenceUtils.PREFERENCE_MEDIA_HARDWARE_DECO_INT);
        nextFileAuto = (Boolean) preferenceUtils.getPreference(PreferenceUtils.PREFERENCE_MEDIA_NEXT_FILE_AUTO);
    }
    
    /**
     * Creates the controller wiring, subtitle dialogs, helpers and the UI update thread, then
     * keeps exactly one of the two player views as playerView and hides the other with GONE.
     */
    private void switchPlayerView()
    {
        hwPlayerView = (WithHWPlayerView) findViewById(R.id.player_hw_view);
        swPlayerView = (WithSWPlayerView) findViewById(R.id.player_sw_view);
        
        hwPlayerView.setVisibility(View.INVISIBLE);
        swPlayerView.setVisibility(View.INVISIBLE);
        
        playerController = (MediaPlayerController) findViewById(R.id.player_controller_view);
        playerController.setOnClickListenerW(clickListener);
        playerController.setOnTouchListenerW(touchListener);
        
        subtitleSettingDialog = new SubtitleSettingDialog(context);
        subtitleSyncDialog = new SubtitleSyncDialog(context);
        subtitleLanguageDialog = new SubtitleLanguageDialog(context);
        
        progressBar = (ProgressBar) findViewById(R.id.player_controlier_progress);
        // Default scale index; reduced modulo SCALE_TYPE_MAX it selects entry 0 of the scale list.
        scaleType = WithPlayerUtils.SCALE_TYPE_MAX;
        
        if (landscape)
        {
            playerController.setDisplayLock(true);
            // setDisplayLock pins the rotation of this moment, which the landscape request in
            // onCreate has not turned yet.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        
        subtitleManager = new SubtitleManager();
        
        resumed = false;
        
        fileUtils = new FileUtils(context);
        subtitlePath = "";
        
        // Set before the update thread starts so the thread sees the activity as running from its
        // first pass.
        running = true;
        progressThread = new UiUpdateThread(this);
        progressThread.start();
        
        if ((playerType & 0x0f) == PLAYER_TYPE_HW)
        {
            // The bottom bar is hidden for the hardware view and shown for the software one.
            playerController.setVisibilityDelay(R.id.player_controller_bottombar, View.GONE, 0);
            swPlayerView.setVisibility(View.GONE);
            
            playerView = hwPlayerView;
        }
        else
        {
            playerController.setVisibilityDelay(R.id.player_controller_bottombar, View.VISIBLE, 0);
            hwPlayerView.setVisibility(View.GONE);
            
            playerView = swPlayerView;
        }
        
        if (playerController != null)
        {
            playerController.setPlayerViewInterface(playerView);
        }
        // Player state messages are delivered through a Handler on this thread to
        // PlayerStateCallback.
        playerView.onStateCallback(new Handler(playerStateCallback));
    }
    
    /**
     * Records the video's native size on mediaFile, fits it to the real display size with the
     * given mode and applies it; the scale button icon is updated even when no video size is known
     * yet.
     */
    void applyScaleMode(int scaleMode)
    {
        WithDisplaySize deviceSize = DeviceManager.getDisplaySizeReal(context);
        WithDisplaySize videoSize = playerView.getVideoSize();
        
        if ((mediaFile != null) && (videoSize != null))
        {
            mediaFile.setVideoWidth(videoSize.Width);
            mediaFile.setVideoHeight(videoSize.Height);
            scaledVideoSize = WithPlayerUtils.getConvertViewSize(videoSize, deviceSize, scaleMode);
            playerView.setVideoSize(scaledVideoSize);
        }
        ScaleModeButton scaleBtn = (ScaleModeButton) playerController.findViewById(R.id.ctrbutton_scale);
        scaleBtn.setDrawable(scaleMode);
    }
    
    /**
     * Looks up saved state for the path. An unknown streaming URL or local file is written to the
     * database at once.
     */
    private void loadMedia(String filePath)
    {
        // Shown at the start of each load; hiding it is left to other parts of the player.
        progressBar.setVisibility(View.VISIBLE);
        MediaFile _mediaFile = DatabaseManager.getMediafile(context, filePath);
        
        // Derived from the high nibble only, so a software-decoded stream (0x11) still counts as
        // streaming.
        streaming = ((playerType & 0xf0) == PLAYER_TYPE_STREAMING);
        
        if (_mediaFile == null)
        {
            if (streaming)
            {
                // 스트리밍데이터 처리 모드로 로딩한다.
                _mediaFile = new MediaFile(filePath, DefaultFile.TYPE_MEDIA_STREAMING);
                DatabaseManager.writeMediafile(context, _mediaFile);
            }
            else
            {
                // 일반 모드로 파일을 로딩한다.
                _mediaFile = new MediaFile(filePath);
                // A file the MediaStore does not list gets its own record, under a pid below the
                // MediaStore's ids, so its position and settings can be saved.
                _mediaFile.setId(-System.currentTimeMillis());
                DatabaseManager.writeMediafile(context, _mediaFile);
            }
        }
        
        try
        {
            // Analytics failures are caught and ignored below, so a tracking error never stops the
            // file from loading.
            Map<String, String> params = new HashMap<String, String>();
            
            if (DirectPlayerApp._DEBUG)
            {
                // File name and path are sent only in debug builds; release events carry just
                // resolution and player type.
                params.put("FileName", _mediaFile.getFileName());
                params.put("FilePath", _mediaFile.getAboluteFilePath());
            }
            // Localytics Tracking
            params.put("FileResolution", new StringBuilder().append(_mediaFile.getVideoWidth()).append(" X ").append(_mediaFile.getVideoHeight()).toString());
            
            if ((playerType & 0x0f) == MediaPlayerActivity.PLAYER_TYPE_HW)
            {
                params.put("PlayerType", "HW");
            }
            else
            {
                params.put("PlayerType", "SW");
            }
            
            localyticsSession.tagEvent("PlayVideo", params);
        }
        catch (Exception e)
        {
            
        }
        
        // Cleared for each new file so subtitle state from the previous file is not carried over.
        subtitleLoaded = false;
        
        // 파일 기본정보 표시
        playerController.setTitle(_mediaFile.getFileName());
        playerController.setSubtitle("");
        playerController.setPosition(0);
        // Subtitle view messages go to the same callback the subtitle dialogs use.
        playerController.getSubtitleView().setStateCallback(new Handler(subtitleStateCallback));
        
        // Assigned before loadSubtitle, which reads the field rather than its argument.
        mediaFile = _mediaFile;
        
        loadSubtitle(mediaFile.getSubtitlePath());
        
        if ((playerType & 0x0f) == PLAYER_TYPE_HW)
        {
            hwPlayerView.setMediaPath(_mediaFile.getAboluteFilePath(), streaming);
        }
        else
        {
            // The software view is given the stored audio track index plus one.
            swPlayerView.setAudioTrack(mediaFile.getAudioTrack() + 1);
            swPlayerView.setMediaPath(_mediaFile.getAboluteFilePath(), streaming);
            // Speed and its label are both reset to normal for each new file.
            swPlayerView.setSpeed(1.0f);
            playerController.setSpeedText("1.0x");
        }
        
        // Adding SCALE_TYPE_MAX keeps the later modulo non-negative; say the maximum is 4 and the
        // stored scale is 1, then scaleType is 5 and 5 % 4 selects entry 1.
        scaleType = WithPlayerUtils.SCALE_TYPE_MAX + mediaFile.getDisplayScale();
        playerView.setVideoReverse(mediaFile.getDisplayReverse());
    }
    
    /**
     * Switches to the software player view and opens the current file again in it.
     */
    void forceSoftwareDecoding()
    {
        // The hardware view is paused and released before the software view takes over the same
        // file.
        playerView.pause();
        playerView.release();
        
        // Keeps the streaming bit and replaces only the decoder nibble, so loadMedia still opens a
        // stream as a stream.
        playerType = (playerType & 0xf0) | PLAYER_TYPE_SW;
        playerController.setVisibilityDelay(R.id.player_controller_bottombar, View.VISIBLE, 0);
        hwPlayerView.setVisibility(View.GONE);
        
        playerView = swPlayerView;
        playerController.setPlayerViewInterface(playerView);
        // The new view needs its own state handler; without it player events from the software
        // view would not reach PlayerStateCallback.
        playerView.onStateCallback(new Handler(playerStateCallback));
        
        isOpened = false;
        loadMedia(mediaFile.getAboluteFilePath());
        playerView.start();
    }
    
    /**
     * Moves to the next or previous media file in the current file's folder, wrapping around at
     * either end; a folder with one file restarts it from zero instead.
     */
    void playAdjacentFile(boolean nextFile)
    {
        int position = 0;
        int fileCount = 0;
        File file = new File(mediaFile.getAboluteFilePath());
        
        ArrayList currentList = FileUtils.getCurrentFolderMediaFile(file.getParent());
        
        if (currentList.size() < 1)
        {
            return;
        }
        else if (currentList.size() == 1)
        {
            playerView.seekTo(0);
            
            // After the seek to zero only the hardware view is started again here.
            if ((playerType & 0X0f) == PLAYER_TYPE_HW)
            {
                playerView.start();
            }
            
            return;
        }
        else
        {
            fileCount = currentList.size();
            
            // an unmatched current file leaves i at fileCount
            int i;
            for (i = 0; i < currentList.size(); i++)
            {
                if (((ExplorerFile) currentList.get(i)).getAboluteFilePath().compareTo(mediaFile.getAboluteFilePath()) == 0)
                {
                    break;
                }
            }
            
            // With 5 files and the current one at index 4, next wraps to 0; with it at index 0,
            // previous wraps to 4. An unmatched file gives next 0 and previous fileCount - 1.
            if (nextFile)
            {
                position = ((i + 1) < fileCount) ? i + 1 : 0;
            }
            else
            {
                position = (i - 1 < 0) ? fileCount - 1 : i - 1;
            }
        }
        
        ExplorerFile nextFileData = (ExplorerFile) currentList.get(position);
        // If the chosen entry is the file already playing, nothing is reloaded.
        if (mediaFile.getAboluteFilePath().compareTo(nextFileData.getAboluteFilePath()) == 0)
        {
            return;
        }
        
        playerView.pause();
        
        loadMedia(nextFileData.getAboluteFilePath());
        playerView.start();
    }
    
    /**
     * Called repeatedly to show the subtitle lines for the current play position plus the file's
     * sync offset, for up to two subtitle tracks.
     */
    final void updateSubtitle()
    {
        int filePosition = (int) (playerView.getCurrentPosition() + mediaFile.getSubtitleSync());
        
        SubtitleItem[] subtitleItems = subtitleManager.getSubtitleContent(filePosition);
        
        // Both sample texts in the settings dialog start visible and are hidden only for a track
        // whose current line has content.
        subtitleSettingDialog.setSubtitleSampleVisible(0, true);
        subtitleSettingDialog.setSubtitleSampleVisible(1, true);
        
        if (subtitleItems[0] != null)
        {
            playerController.setSubtitle(0, subtitleItems[0]);
            
            if (subtitleItems[0].getContent().length() > 0)
            {
                subtitleSettingDialog.setSubtitleSampleVisible(0, false);
            }
        }
        else
        {
            playerController.setSubtitle(0, null);
        }
        
        if (subtitleItems[1] != null)
        {
            playerController.setSubtitle(1, subtitleItems[1]);
            
            if (subtitleItems[1].getContent().length() > 0)
            {
                subtitleSettingDialog.setSubtitleSampleVisible(1, false);
            }
        }
        else
        {
            playerController.setSubtitle(1, null);
        }
    }
    
    /**
     * Scales the fitted size, or the raw video size before any fit, by percent using integer math:
     * 1280x720 at 150 becomes 1920x1080, and at 33 becomes 422x237.
     */
    void setZoomPercent(int percent)
    {
        WithDisplaySize originSize = scaledVideoSize;
        
        if (scaledVideoSize == null)
        {
            originSize = playerView.getVideoSize();
            
        }
        
        if (zoomedVideoSize == null)
        {
            zoomedVideoSize = new WithDisplaySize(originSize.Width, originSize.Height);
        }
        
        zoomedVideoSize.Width = (originSize.Width * percent) / 100;
        zoomedVideoSize.Height = (originSize.Height * percent) / 100;
        
        playerView.setVideoSize(zoomedVideoSize);
    }
    
    private void loadSubtitle(String subtitlePathStr)
    {
        // A subtitle path of length 0 or 1 counts as no subtitle and hides the subtitle view.
        if ((mediaFile != null) && (mediaFile.getSubtitlePath() != null) && (mediaFile.getSubtitlePath().length() > 1))
        {
            // Reopens only when the stored path differs from the one already loaded.
            if (subtitlePath.compareTo(mediaFile.getSubtitlePath()) != 0)
            {
                playerController.setSubtitle(0, null);
                playerController.setSubtitle(1, null);
                
                
                subtitlePath = mediaFile.getSubtitlePath();
                
                // Two files joined by the marker are opened as a pair of tracks; any other count
                // after the split opens nothing.
                String[] subtitles = subtitlePath.split("<SUBTITLE_SPLIT>");
                
                if (subtitles.length == 1)
                {
                    subtitleManager.openSubtitle(subtitles[0]);
                }
                else if (subtitles.length == 2)
                {
                    subtitleManager.openSubtitle(subtitles[0], subtitles[1]);
                }
                
                playerController.getSubtitleView().setVisibility(View.VISIBLE);
                
                // A stored first position of -1 means no layout has been saved for this file yet.
                if (mediaFile.getSubtitlePosition(0) == -1)
                {
                    // 기본 레이어를 세팅해준다. 70: 30 비율로 설정한다.
                    int displayHeight = DeviceManager.getDisplayHeight(context);
                    int displayWidth = DeviceManager.getDisplayWidth(context);
                    
                    int subtitleTopMargin = 0;
                    int subtitleBottomMargin = 0;
                    
                    // The larger display side is used: on 1920x1080 the top margin is 1344 and the
                    // bottom 576, stored as "1344|576".
                    if (displayHeight < displayWidth)
                    {
                        subtitleTopMargin = (displayWidth * 7) / 10;
                        subtitleBottomMargin = (displayWidth * 3) / 10;;
                    }
                    else
                    {
                        subtitleTopMargin = (displayHeight * 7) / 10;
                        subtitleBottomMargin = (displayHeight * 3) / 10;;
                    }
                    
                    mediaFile.setSubtitlePosition(new StringBuilder().append(subtitleTopMargin).append("|").append(subtitleBottomMargin).toString());
                    LocalLog.test1("setSubtitle margin:" + subtitleTopMargin);
                }
                
                // The new subtitle path and any default position are saved before the subtitle
                // view reads them from mediaFile.
                DatabaseManager.updateMediafile(context, mediaFile);
                playerController.getSubtitleView().setMediaFileSubtitle(mediaFile);
            }
        }
        else
        {
            playerController.getSubtitleView().setVisibility(View.GONE);
        }
    }
    
    /**
     * Does nothing in landscape mode, where switchPlayerView keeps the display locked.
     */
    final void toggleScreenLock()
    {
        if (!landscape)
        {
            playerController.toggleDisplayLock();
        }
    }
    
    @Override
    protected void initalizeData()
    {
        
    }
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Set up full screen mode, etc.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Window flags are set before setContentView; the landscape preference is read here so the
        // orientation request is in place before the layout is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        
        landscape = (Boolean) PreferUtils.getPreference(PreferenceUtils.PREFERENCE_MEDIA_LANDSCAPE);
        
        if (landscape)
        {
            
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        
        setContentView(R.layout.player_main);
        
        localyticsSession = new LocalyticsSession(getApplicationContext(), "YOUR_LOCALYTICS_APP_KEY");
        
        // The analytics session is opened here and in onResume, and closed with an upload in
        // onPause.
        localyticsSession.open(); // open the session
        localyticsSession.upload(); // upload any data
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Kept until onResume resets it to -1.
        this.requestCode = requestCode;
        long position = 0;
        
        LocalLog.test1("mCurrentMediaData2:" + mediaFile.getAboluteFilePath());
        
        // The other screen may have changed the saved record, so the stored copy replaces the one
        // in memory when found.
        MediaFile findMediaFile = null;
        if (mediaFile != null)
        {
            findMediaFile = DatabaseManager.getMediafile(context, mediaFile.getAboluteFilePath());
        }
        
        if (findMediaFile != null)
        {
            mediaFile = findMediaFile;
        }
        
        // result carries the chosen replay position
        if (requestCode == StartActivityManager.REQUEST_CODE_THUMBNAIL_ACTIVITY_THUMB)
        {
            // Without a result the stored position is used; with one, the chosen position is saved
            // to the record first.
            if ((data == null) || (data.getExtras() == null))
            {
                position = mediaFile.getCurrentPosition();
            }
            else
            {
                position = data.getExtras().getLong(StartActivityManager.RESULT_VALUE_THUMBNAIL_ACTIVITY_SUCCESS);
                LocalLog.test1("mCurrentMediaData:" + mediaFile);
                
                mediaFile.setCurrentPosition(position);
                
                DatabaseManager.updateMediafile(context, mediaFile);
            }
        }
        else if (requestCode == StartActivityManager.REQUEST_MEDIA_PREFERENCE_ACTIVITY_SUCCESS)
        {
            // Preference changes are applied in order: subtitles, scale and mirroring, then the
            // dialog requested by the result code.
            loadSubtitle(mediaFile.getSubtitlePath());
            
            position = mediaFile.getCurrentPosition();
            
            scaleType = WithPlayerUtils.SCALE_TYPE_MAX + mediaFile.getDisplayScale();
            int scaleMode = 0;
            scaleMode = WithPlayerUtils.SCALE_TYPE_LIST[(scaleType) % WithPlayerUtils.SCALE_TYPE_MAX];
            
            applyScaleMode(scaleMode);
            playerView.setVideoReverse(mediaFile.getDisplayReverse());
            
            // result code selects which subtitle dialog to open
            int dialogType = resultCode;
            if (dialogType == StartActivityManager.RESULT_MEDIA_PREFERENCE_ACTIVITY_SUBTITLESYNC)
            {
                subtitleSyncDialog.setSubtitleSyncDialog(new Handler(subtitleStateCallback), mediaFile.getSubtitleSync());
                subtitleSyncDialog.show();
            }
            else if (dialogType == StartActivityManager.RESULT_MEDIA_PREFERENCE_ACTIVITY_SUBTITLESETTING)
            {
                subtitleSettingDialog.setSubtitleSettingDialog(new Handler(subtitleStateCallback), mediaFile);
                subtitleSettingDialog.show();
            }
            else if (dialogType == StartActivityManager.RESULT_MEDIA_PREFERENCE_ACTIVITY_SUBTITLE_LANGUAGE)
            {
                subtitleLanguageDialog.setSubtitleLanguageDialog(new Handler(subtitleStateCallback), subtitleManager.getSubtitleCount(), subtitleManager.getSubtitleClassName(0), subtitleManager.getSubtitleClassName(1));
                
                // Marks each subtitle track's selected language class in the dialog before it is
                // shown.
                for (int i = 0; i < subtitleManager.getSubtitleCount(); i++)
                {
                    for (int languageType = 0; languageType < 2; languageType++)
                    {
                        if (subtitleManager.isSelectedClass(i, languageType))
                        {
                            subtitleLanguageDialog.setSubtitleLanguage(i, languageType);
                        }
                    }
                }
                
                subtitleLanguageDialog.show();
            }
            
            // The controller is hidden so the opened dialog is not covered.
            playerController.setControllerVisibility(View.INVISIBLE, 0);
            
        }
        
        // Any other request code leaves position at 0, so playback restarts from the beginning.
        if (playerView != null)
        {
            playerView.start();
        }
        playerView.seekTo((int) position);
    }
    
    @Override
    public void onBackPressed()
    {
        
        // While the display is locked, back shows the locked notice and the activity stays open.
        if (playerController.isLock())
        {
            // 잠금 상태일 때는 다시 돌린다.
            playerController.setCenterView(R.drawable.menu_bg_locked, "", getResources().getString(R.string.player_displaylock_title));
            
        }
        else
        {
            try
            {
                if (mediaFile != null)
                {
                    Map<String, String> params = new HashMap<String, String>();
                    String fileResolution = "";
                    
                    if (DirectPlayerApp._DEBUG)
                    {
                        fileResolution = new StringBuilder().append(mediaFile.getFileName()).append(" , ").toString();
                    }
                    
                    String playerTypeStr = "";
                    
                    if ((playerType & 0x0f) == MediaPlayerActivity.PLAYER_TYPE_HW)
                    {
                        playerTypeStr = "HW";
                    }
                    else
                    {
                        playerTypeStr = "SW";
                    }
                    
                    // The end event carries the video size and decoder type, with the file name
                    // prefixed only in debug builds.
                    params.put("Information", new StringBuilder().append(fileResolution).append(playerView.getVideoSize().Width).append("X").append(playerView.getVideoSize().Height).append(" , ").append(playerTypeStr).toString());
                    localyticsSession.tagEvent("EndVideo", params);
                }
            }
            catch (Exception e)
            {
                
            }
            
            super.onBackPressed();
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        
        // The fitted size depends on display dimensions, so it is recomputed with the current
        // scale mode after rotation.
        applyScaleMode(WithPlayerUtils.SCALE_TYPE_LIST[scaleType % WithPlayerUtils.SCALE_TYPE_MAX]);
        playerController.onOrientationChanged();
        
        if (mediaFile != null && mediaFile.getDisplayReverse() != 0)
        {
        }
    }
    
    @Override
    protected void onDestroy()
    {
        // running is cleared before the interrupt, and the thread reference is dropped so it is
        // not reused.
        running = false;
        if (progressThread != null)
        {
            progressThread.interrupt();
            progressThread = null;
        }
        
        if (playerView != null)
        {
            playerView.release();
        }
        
        LocalLog.test("onDestory");
        
        super.onDestroy();
    }
    
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Volume keys are handled by the controller and reported as consumed; all other keys go to
        // the default handling.
        boolean consumed = true;
        
        switch (event.getKeyCode())
        {
            case KeyEvent.KEYCODE_VOLUME_UP:
            {
                playerController.setSpeaker(true);
                break;
            }
            
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            {
                
                playerController.setSpeaker(false);
                
                break;
            }
            
            default:
                consumed = super.onKeyDown(keyCode, event);
                break;
        }
        
        return consumed;
        
    }
    
    // This method initiates menus operations.
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflates the action bar menu whose items are handled in onOptionsItemSelected.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_main, menu);
        return true;
    }
    
    // This method lets the user select a menu option.
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Each item starts its action and then still falls through to the superclass result.
        switch (item.getItemId())
        {
            case R.id.ab_guide:
            {
                startActivity(new Intent(context, GuideActivity.class));
                
                break;
            }
            case R.id.ab_contact:
            {
                Uri emailUri = Uri.parse("mailto:support@mail.example");
                Intent intent = new Intent(Intent.ACTION_SENDTO, emailUri);
                startActivity(intent);
                
                break;
            }
            case R.id.ab_exit:
            {
                finish();
                break;
            }
            default:
                break;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
    
    
    @Override
    protected void onPause()
    {
        super.onPause();
        
        // The record is saved on every pause so position and settings survive leaving the screen.
        if (mediaFile != null)
        {
            DatabaseManager.updateMediafile(context, mediaFile);
        }
        
        if (playerView != null)
        {
            playerView.pause();
        }
        
        localyticsSession.close();
        localyticsSession.upload();
        
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        // The stored record is reloaded in case a child screen changed it, then playback resumes.
        resumed = false;
        LocalLog.test("onResume");
        
        if (mediaFile != null)
        {
            MediaFile findMediaFile = DatabaseManager.getMediafile(context, mediaFile.getAboluteFilePath());
            
            if (findMediaFile != null)
            {
                mediaFile = findMediaFile;
            }
        }
        
        if (playerView != null)
        {
            playerView.start();
        }
        // Clears the request code kept by onActivityResult.
        requestCode = -1;
        
        localyticsSession.open(); // open the session
        
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // A touch reaching the activity closes any open subtitle dialog before normal handling.
        if (subtitleSettingDialog.isShowing())
        {
            subtitleSettingDialog.dismiss();
        }
        
        if (subtitleSyncDialog.isShowing())
        {
            subtitleSyncDialog.dismiss();
        }
        
        if (subtitleLanguageDialog.isShowing())
        {
            subtitleLanguageDialog.dismiss();
        }
        
        return super.onTouchEvent(event);
        
    }
    
}
