/*
 * Makes and caches video thumbnails in two forms: one cover image per video, and a strip of frames
 * pulled by a native library. A single process-wide instance owns a bitmap cache keyed by file
 * path, which the saver and loader threads share with the UI thread. For a strip,
 * createThumbnailList runs native extraction while a ThumbnailSaver thread polls the static count
 * set through createThumbnailListCallback. The saver fetches each frame with getThumbnail and
 * writes it under the app files directory, in a folder that mirrors the video's path.
 * getThumbnailData later reads those files back, taking each frame's time from its file name.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kr.co.valvalix.DirectPlayer.mediaplayer.data.ThumbnailData;
import kr.co.valvalix.DirectPlayer.utils.BitmapManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class ThumbnailManager {

	private static ThumbnailManager instance = null;

	/**
	 * The saver stops once it has saved at least this many frames.
	 */
	public static final int THUMBNAIL_MAX_COUNT = 24;

	Handler thumbnailHandler;
	Map thumbnailCache;
	Context context;

	private String saveFolder;

	/**
	 * Frames reported ready so far. It is written by the callback and read by the saver thread,
	 * hence volatile, and it is static, so it is shared by every instance.
	 */
	static volatile int thumbnailCount = 0;

	 static {
		 // Loaded when the class initializes, before any native method below can run.
		 System.loadLibrary("soundtouch");
		 System.loadLibrary("directplayer");
	 }

	private ThumbnailManager(Context context) {
		this.context = context;
		// Saver and loader threads write the cache while the UI thread reads it.
		this.thumbnailCache = Collections.synchronizedMap(new HashMap());

	}

	/**
	 * The application context of the first caller is kept for the life of the instance.
	 */
	public static ThumbnailManager getInstance(Context context) {
		if(instance == null) {
			instance = new ThumbnailManager(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * The folder is the files directory followed by the video's path, so /sdcard/a.mp4 maps to
	 * files/sdcard/a.mp4. Returns true only with more than one entry, so a folder holding only the
	 * cover counts as having no strip.
	 */
	public boolean checkThumbnailFile(String path) {
		boolean check = false;
		String saveFileFolder = context.getFilesDir()+path;
		File saveFile = new File(saveFileFolder);
		if(saveFile.exists() && saveFile.isDirectory() && saveFile.listFiles() != null && saveFile.listFiles().length > 1) {
			check = true;
		}
		return check;
	}

	/**
	 * Resets the shared count and starts the saver thread before the native extraction, so the
	 * saver can pick up frames as they are reported, and returns once the saver has ended, so a
	 * later list never resets the count under it. Returns false for a missing path, a
	 * directory, or a negative native result.
	 */
	public synchronized boolean createThumbnailList(String path) {
		boolean ret = false;
		thumbnailCount = 0 ;
		File file = new File(path);
		if(path != null && file.exists() && !file.isDirectory() ) {
			saveFolder = context.getFilesDir()+path;
			// The saver writes into this folder, which a cover may not have made yet.
			new File(saveFolder).mkdirs();
			ThumbnailSaver saver = new ThumbnailSaver(this,saveFolder);
			saver.start();
			if(makeThumbnail(path)<0) {
				LocalLog.e(1,"DirectPlayer", "ThumbnailManager - library makeThumbnail failed");
				ret = false;
			} else {
				ret = true;
			}
			// Set only after extraction returns, so the saver keeps polling until then and stops
			// once it has caught up with the final count.
			saver.extractionEnded = true;
			try {
				// An interrupt is swallowed and the method returns without waiting any longer.
				saver.join();
			} catch (InterruptedException e) {
			}
		}
		return ret;
	}

	public void createThumbnailListCallback(int value) {
		// The value is treated as a zero-based frame index, so value 4 sets the count to 5.
		thumbnailCount = value+1;
	}

	/**
	 * Reads the saved "thumbnail" file when it exists. Otherwise it makes a MINI_KIND frame with
	 * ThumbnailUtils, scales it to 192x128 and writes it there. Returns null for a missing path, a
	 * directory, a folder that cannot be made, or an OutOfMemoryError. A new bitmap is returned
	 * only if the write succeeded.
	 */
	public Bitmap getCreateDefaultThumbnail(String path,int position) {
		Bitmap createBitmap = null;
		File file = new File(path);
		if(path != null && file.exists() && !file.isDirectory() ) {

			LocalLog.test("file !: "+ file+" "+file.exists());

			String saveFileFolder = context.getFilesDir()+path;
			File saveFile = new File(saveFileFolder);

			if(!saveFile.exists() ) {

				if(!saveFile.mkdirs()) {
					return null;
				}
			}

			String saveFilePath = saveFileFolder+File.separator+"thumbnail";

			File thumbnail = new File(saveFilePath);

			if(thumbnail.exists()) {
				createBitmap = (Bitmap) thumbnailCache.get(path+File.separator+"thumbnail");

				if(createBitmap == null) {
					createBitmap = BitmapFactory.decodeFile(thumbnail.getAbsolutePath());
					BitmapManager.decodeFile(thumbnail.getAbsolutePath(), 192, 128);
					thumbnailCache.put(path+File.separator+"thumbnail", createBitmap);
				}
			} else {

				// Shares the manager's lock with createThumbnailList, so making a cover waits
				// while a strip extraction runs.
				synchronized (this) {
					Bitmap scaledBitmap;
					boolean result;
					try {
						Bitmap beforeBitmap =  ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);

						if(beforeBitmap==null) {
							// A video with no decodable frame still gets a blank 120x190 bitmap,
							// scaled like any other.
							beforeBitmap = Bitmap.createBitmap(120, 190, Bitmap.Config.RGB_565);
						}

						scaledBitmap = Bitmap.createScaledBitmap(beforeBitmap, 192, 128, true);

						beforeBitmap.recycle();

						LocalLog.test1("Bitmap!:"+scaledBitmap.getWidth()+" "+scaledBitmap.getHeight());

						thumbnailCache.put(thumbnail.getAbsolutePath(), scaledBitmap);
						result = BitmapManager.writeBitmapFile(context,scaledBitmap,saveFilePath);
					} catch (OutOfMemoryError e) {
						return createBitmap;
					}

					if(result) {
						LocalLog.test("create success:"+saveFileFolder);
						createBitmap = scaledBitmap;
					}
				}
			}
		}
		return createBitmap;
	}

	/**
	 * A cached cover is shown at once. Otherwise each call starts its own loader thread, which
	 * fills the view later.
	 */
	public void setDefaultThumbnail(String path,int position, ImageView imgView) {

		Object ret = thumbnailCache.get(path+File.separator+"thumbnail");

		if( ret == null) {
			new DefaultThumbnailLoader(this, path, position, imgView).start();
		} else {
			imgView.setImageBitmap((Bitmap)ret);
		}
	}

	public native int makeThumbnail(String path);
	public native int makeDefaultThumbnail(String path, long position);
	public native int getThumbnailWidth();
	public native int getThumbnailHeight();
	public native int getThumbnailPosition(int pos);
	public native int getThumbnail(int pos, Bitmap bmpbuf);
	public native int getDefaultThumbnail(Bitmap bmpbuf);
	public native void quitThumbnail();

	/**
	 * Allocates an RGB_565 bitmap at the native frame size and has the native side fill it.
	 * Returns null when either native dimension is below 1.
	 */
	public Bitmap getThumbnail(int position) {
		Bitmap bitMap = null;
		if(getThumbnailWidth() >= 1 && getThumbnailHeight() >= 1) {
			bitMap = Bitmap.createBitmap(getThumbnailWidth(), getThumbnailHeight(), Bitmap.Config.RGB_565);
			if(bitMap != null) {
				getThumbnail(position, bitMap);
			}
		}
		return bitMap;
	}

	public long getThumbnailTime(int position) {
		return getThumbnailPosition(position);
	}

	/**
	 * Skips the cover file, files that fail to decode, and names that are not a number. A file
	 * named 15000 gives time 15000, as written by the saver. Returns null when the video or its
	 * folder is missing, otherwise a possibly empty list. Bitmaps are cached under their absolute
	 * path, the same key the saver uses.
	 */
	public ArrayList getThumbnailData(String path) {
		ArrayList list = null;
		File file = new File(path);
		if(path != null && file.exists() && !file.isDirectory() ) {
			String saveFileFolder = context.getFilesDir()+path;
			File saveFile = new File(saveFileFolder);

			LocalLog.test("getThumbnailData saveFileFolder:"+saveFileFolder);

			if(saveFile != null && saveFile.exists() && saveFile.isDirectory()) {
				list = new ArrayList();
				for(File thumbnail : saveFile.listFiles()) {
					if(thumbnail.getName().compareTo("thumbnail") == 0 ) continue;
					Bitmap bitMap = (Bitmap)thumbnailCache.get(thumbnail.getAbsolutePath());
					LocalLog.test("getThumbnailData !!!:"+bitMap);
					if(bitMap == null) {
						bitMap = BitmapFactory.decodeFile(thumbnail.getAbsolutePath());
						if(bitMap != null) {
							thumbnailCache.put(thumbnail.getAbsolutePath(), bitMap);
						} else {
							continue;
						}
					}
					ThumbnailData data = new ThumbnailData(bitMap);

					data.setThumbnailPath(thumbnail.getAbsolutePath());

					long time = 0;
					try {
						time = Long.parseLong(thumbnail.getName());
					} catch(Exception e) {
						e.printStackTrace();
						continue;
					}
					data.setThumbnailTime(time);

					list.add(data);

				}
				return list;
			}
		}
		return list;
	}

	/**
	 * Sizes the array from available() and loops because one read may return fewer bytes. Returns
	 * null if opening fails, or a partly filled array if a later read fails.
	 */
	public byte[] invertBinary(String path) {
		byte[] result = null;
		try {
			File f = new File(path);
			FileInputStream fis = new FileInputStream(f);
			result = new byte[fis.available()];
			int offset = 0;
			int read;
			while(offset < result.length && (read = fis.read(result, offset, result.length - offset)) != -1) {
				offset += read;
			}
			fis.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Stops native work and recycles every cached bitmap. The next getInstance makes a new
	 * instance.
	 */
	public void release() {
		quitThumbnail();
		Iterator iteratorThumbnail = thumbnailCache.values().iterator();
		while(iteratorThumbnail.hasNext()) {
			Bitmap retBit = (Bitmap)iteratorThumbnail.next();

			if(retBit != null) {
				retBit.recycle();
			}
		}
		thumbnailCache.clear();
		// After this the instance has no cache, so callers must fetch a fresh one through
		// getInstance.
		thumbnailCache = null;
		instance = null;
	}

	/**
	 * The handler gets an empty message whose what is the number of frames saved so far.
	 */
	public void setCreateThumbNailCallback(Handler handler) {
		this.thumbnailHandler = handler;
	}
}
