/*
 * Shows a grid of thumbnails for the media path passed in the intent, and finishes at once when no
 * path is given. ThumbnailManager is a shared instance that reports thumbnail creation through a
 * Handler callback registered here and cleared in onDestroy. When thumbnails are not yet available
 * a background ThumbnailListRunnable is started; when they are, the list is loaded at once and
 * message 0 is sent to ThumbnailSortHandler. Clicks on grid items go to
 * ThumbnailItemClickListener.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Comparator;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.StartActivityManager;
import kr.co.valvalix.DirectPlayer.common.WithActivity;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.thumbnail.ThumbnailManager;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.module.MediaThumbnailGridAdapter;

public class MediaThumbnailActivity extends WithActivity
{
    private GridView                gridView;
    private ProgressDialog          progressDialog;
    private Handler.Callback        createCallback = new ThumbnailLoadCallback(this);
    private AdapterView.OnItemClickListener itemClickListener = new ThumbnailItemClickListener(this);
    
    ThumbnailManager                thumbnailManager;
    
    MediaThumbnailGridAdapter       gridAdapter;
    ArrayList                       thumbnailData;
    String                          filePath;
    
    Handler                         handler               = new ThumbnailSortHandler(this);
    Comparator                      comparator            = new ThumbnailTimeComparator(this);
    
    /**
     * Stores the path and fetches its thumbnail list from the manager; it always returns true.
     */
    final boolean loadThumbnails(String mediafilePath)
    {
        filePath = mediafilePath;
        
        thumbnailData = thumbnailManager.getThumbnailData(filePath);
        
        return true;
        
    }
    
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.player_thumbnail);
        
    }
    
    @Override
    protected void initalizeWidget()
    {
        setTitle(getResources().getString(R.string.player_thumbnail_title));
        
        progressDialog = new ProgressDialog(context);

        
        progressDialog.setTitle(getResources().getString(R.string.thumbnail_progress_title));
        progressDialog.setMessage(getResources().getString(R.string.thumbnail_progress_wait));
        
        thumbnailManager = ThumbnailManager.getInstance(context);
        thumbnailManager.setCreateThumbNailCallback(new Handler(createCallback));
        
        gridAdapter = new MediaThumbnailGridAdapter(context);
        gridView = (GridView) findViewById(R.id.gridview);
        
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(itemClickListener);
        // Starts empty so the list is never null before loading finishes.
        thumbnailData = new ArrayList();
        
        filePath = getIntent().getStringExtra(StartActivityManager.INTENT_MEDIA_PLAYER_DATA_PATH);
        
        if (filePath == null)
        {
            finish();
            return;
        }
        
        // Thumbnails that are not available yet are built off the UI thread; existing ones are
        // loaded directly and then sorted and shown through the handler.
        if (thumbnailManager.checkThumbnailFile(filePath) == false)
        {
            Thread t = new Thread(new ThumbnailListRunnable(this));
            t.start();
        }
        else
        {
            loadThumbnails(filePath);
            handler.sendEmptyMessage(0);
        }
    }
    
    @Override
    protected void initalizeData()
    {
        
    }
    
    @Override
    protected void onDestroy()
    {
        // The adapter is released only if initalizeWidget got as far as creating it.
        if (gridAdapter != null)
        {
            gridAdapter.release();
        }
        // The manager outlives this screen, so it lets go of the screen's handler.
        thumbnailManager.setCreateThumbNailCallback(null);
        super.onDestroy();
    }
    
    
}
