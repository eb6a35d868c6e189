/*
 * Loads image files scaled down to about a requested size and writes bitmaps out as JPEG files.
 * decodeFile reads the file twice. The first pass reads only the bounds, which
 * calculateInSampleSize turns into a reduction factor, and the second pass reads the pixels at
 * that factor.
 */
package kr.co.valvalix.DirectPlayer.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapManager {

	public BitmapManager() {
		super();
	}

	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		// The factor comes from the smaller side: a 4000x3000 image asked for at 800x600 takes the
		// height branch, round(3000/600) = 5, while an image that already fits keeps 1.
		if (height > reqHeight || width > reqWidth) {
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			} else {
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}

	public static Bitmap decodeFile(String filePath, int reqWidth,
			int reqHeight) {
		Bitmap bitmap = null;

		try {
			File file = new File(filePath);
			// A missing file or an IOException leaves bitmap null.
			if (file != null && file.exists() == true) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				FileInputStream in = new FileInputStream(file);
				BitmapFactory.decodeStream(in, null,
						options);
				in.close();

				int sampleSize = calculateInSampleSize(options, reqWidth,
						reqHeight);

				// A fresh Options object clears inJustDecodeBounds, so the second pass returns
				// pixels.
				options = new BitmapFactory.Options();
				options.inSampleSize = sampleSize;
				in = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(in,
						null, options);
				in.close();
			}
		} catch (IOException e) {
		}

		return bitmap;
	}

	public static boolean writeBitmapFile(Context cnt, Bitmap bm, String path) {

		boolean result = false;
		OutputStream output = null;
		File file = new File(path);

		try {
			// Any existing file is replaced and JPEG quality 90 is used; true means the file was
			// created and compress returned without throwing.
			if (file.exists())
				file.delete();

			file.createNewFile();

			output = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.JPEG, 90, output);
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;

	}
}
