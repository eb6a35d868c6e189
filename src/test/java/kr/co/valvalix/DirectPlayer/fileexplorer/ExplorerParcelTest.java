/*
 * Checks that ExplorerFile and SubtitleFile keep their path, duration, subtitle size and type
 * through a Parcel. It also checks that an ExplorerFile built from a streaming MediaFile keeps the
 * stream's address and type.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.ExplorerFile;
import kr.co.valvalix.DirectPlayer.fileexplorer.data.SubtitleFile;

@RunWith(RobolectricTestRunner.class)
public class ExplorerParcelTest {

	private static MediaFile roundTrip(MediaFile file, Parcelable.Creator<?> creator) {
		Parcel parcel = Parcel.obtain();
		file.writeToParcel(parcel, 0);
		// Writing leaves the parcel's position at the end; rewinding lets the creator read from
		// the start.
		parcel.setDataPosition(0);
		return (MediaFile) creator.createFromParcel(parcel);
	}

	@Test
	public void explorerAndSubtitleFilesComeBackFromAParcelWithTheirValues() {
		ExplorerFile video = new ExplorerFile("/sdcard/Movies/a.mp4");
		video.setDuration(90000);
		// The subtitle size string must come back unchanged, separator included.
		video.setSubtitleSize("30|30");
		MediaFile copy = roundTrip(video, ExplorerFile.CREATOR);
		assertEquals("/sdcard/Movies/a.mp4", copy.getAboluteFilePath());
		assertEquals(90000, copy.getDuration());
		assertEquals("30|30", copy.getSubtitleSize());

		SubtitleFile subtitle = new SubtitleFile("/sdcard/Movies/a.smi");
		copy = roundTrip(subtitle, SubtitleFile.CREATOR);
		assertEquals("/sdcard/Movies/a.smi", copy.getAboluteFilePath());
		// The restored SubtitleFile must report file type 3.
		assertEquals(3, copy.getFileType());
	}

	@Test
	public void aCopiedStreamKeepsItsAddressAndType() {
		MediaFile stream = new MediaFile("http://example.com/live.mp4", DefaultFile.TYPE_MEDIA_STREAMING);
		// The copy constructor takes both the path and the type from the source file.
		ExplorerFile copy = new ExplorerFile(stream);
		assertEquals("http://example.com/live.mp4", copy.getAboluteFilePath());
		assertEquals(DefaultFile.TYPE_MEDIA_STREAMING, copy.getFileType());
	}
}
