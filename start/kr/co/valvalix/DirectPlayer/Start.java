/*
 * Starts the app under Robolectric, its host here, as a user starts it from the launcher: it
 * resolves the manifest's MAIN/LAUNCHER activity, creates it with the application, runs the main
 * looper through the splash and follows each activity that the app starts, printing each screen's
 * visible texts and writing a PNG of its window to target/start/. Video files in the folder named
 * by -Dvideos (default: videos/ in the project) are copied into the device storage first, told to
 * the host's media player (10 minutes long) and listed by the media-store stand-in. The
 * services that the app starts are run as the platform would run them.
 * Not a test: run it with `mvn -q -Pstart test`.
 */
package kr.co.valvalix.DirectPlayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import com.android.providers.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		copyVideos();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
		Intent next = launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
		for (int screen = 0; next != null && next.getComponent() != null && screen < 5; screen++) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			Activity activity = Robolectric.buildActivity(type, next).setup().get();
			show(activity);
			next = null;
			// the splash starts the next screen from its timer, so wait for it a few seconds
			for (int i = 0; i < 50 && next == null; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(activity).getNextStartedActivity();
				runStartedServices();
			}
		}
	}

	/** Runs the services that the app started, as the platform would (the push registration). */
	@SuppressWarnings("unchecked")
	private void runStartedServices() throws Exception {
		Intent service;
		while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
			Robolectric.buildService((Class<? extends Service>) Class.forName(service.getComponent().getClassName()), service).create().startCommand(0, 1);
	}

	private void copyVideos() throws Exception {
		Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
		File[] videos = new File(System.getProperty("videos", "videos")).listFiles();
		if (videos == null) return;
		File storage = Environment.getExternalStorageDirectory();
		for (File video : videos) {
			File copy = new File(storage, "Movies/" + video.getName());
			copy.getParentFile().mkdirs();
			Files.copy(video.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(600000, 0));
			ShadowMediaMetadataRetriever.addMetadata(copy.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");
		}
	}

	private void show(Activity activity) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getSimpleName());
		printTexts(root);
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/start/" + activity.getClass().getSimpleName() + ".png");
			png.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("   window: " + png);
		}
	}

	private void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			System.out.println("   " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
