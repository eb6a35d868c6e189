/*
 * Extends the path and size record of DefaultFile with playback state for one media item:
 * duration, resume position, audio track choice, video size, display flip flags, subtitle path,
 * timing and style, plus bookmark and new flags. Constructors from a file or path apply the
 * defaults in loadFileInfo, and the copy constructor takes every media field from another
 * MediaFile. readFromParcel and writeToParcel append these fields after the superclass ones.
 * Subtitle style strings hold two integers joined by a vertical bar, read and written one slot at
 * a time by the indexed getters and setters.
 */
package kr.co.valvalix.DirectPlayer.common.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemInterface;

public class MediaFile extends DefaultFile implements WithListItemInterface {
	/**
	 * No field here has an initializer: Java runs initializers after super(in) returns, so one
	 * would overwrite the value the overridden readFromParcel already stored.
	 */
	private long duration, currentPosition;
	// displayReverse is not initialized here: the Parcel constructor fills it through the superclass
	private int displayScale, audioTrack, audioTrackCount, continusFile, videoWidth, videoHeight, displayReverse;
	private String subtitlePath;
	private boolean bookmark;
	private long videoDate;
	private long subtitleSync;
	private String subtitleBold,subtitleSize, subtitleColor, subtitlePosition;
	private int newTag;

	/**
	 * Flip flags packed into displayReverse: left-right sits in the low four bits and up-down in
	 * the next four, so both set gives 0x11.
	 */
	static public final int DISPLAY_REVERSE_LEFTRIGHT = 0x00000001;
	static public final int DISPLAY_REVERSE_UPDOWN = 0x00000010;
	
	public static final Parcelable.Creator CREATOR = new MediaFileCreator();
	
	public MediaFile(Parcel in) {
		// DefaultFile(Parcel) already calls the overridden readFromParcel
		super(in);
	}

	public MediaFile(File file) {
		super(file);
		// Resets the media fields after super(file) has filled the path fields; displayScale,
		// displayReverse, continusFile, videoDate and subtitleSync are not touched by it and stay
		// 0.
		loadFileInfo();

		fileType = DefaultFile.TYPE_MEDIA_FILE;
	}

	public MediaFile(MediaFile mediaFile) {
		// Built from the path, so a stream or a parceled copy keeps its path and type.
		super(mediaFile.getAboluteFilePath());
		// Name and size come from the path just loaded rather than from mediaFile; the id is then
		// replaced so the copy keeps the source's id instead of the one generated by the
		// superclass.
		setId(mediaFile.getId());
		fileType = mediaFile.getFileType();
		setBookmark(mediaFile.isBookmark());
		setAudioTrackCount(mediaFile.getAudioTrackCount());
		setVideoWidth(mediaFile.getVideoWidth());
		setVideoHeight(mediaFile.getVideoHeight());
		setmVideoDate(mediaFile.getmVideoDate());

		setAudioTrack(mediaFile.getAudioTrack());
		setContinusFile(mediaFile.isContinusFile());
		setCurrentPosition(mediaFile.getCurrentPosition());
		setDuration(mediaFile.getDuration());
		setDisplayReverse(mediaFile.getDisplayReverse());
		setDisplayScale(mediaFile.getDisplayScale());

		setSubtitlePath(mediaFile.getSubtitlePath());
		setSubtitleSync(mediaFile.getSubtitleSync());
		setSubtitleBold(mediaFile.getSubtitleBold());
		setSubtitleColor(mediaFile.getSubtitleColor());
		setSubtitlePosition(mediaFile.getSubtitlePosition());
		setSubtitleSize(mediaFile.getSubtitleSize());

		newTag = mediaFile.newTag;
	}

	public MediaFile(String aboluteFilePath) {
		super(aboluteFilePath);
		loadFileInfo();
		fileType = DefaultFile.TYPE_MEDIA_FILE;
	}

	public MediaFile(String aboluteFilePath, int filetype) {
		super(aboluteFilePath);
		loadFileInfo();
		fileType = filetype;
	}

	/**
	 * Private, so it does not override the superclass method of the same name; the file and path
	 * constructors call it after super to set defaults such as subtitleSize "20|20" and one audio
	 * track.
	 */
	private void loadFileInfo() {
		subtitlePath = "";
		audioTrack = 0;
		audioTrackCount = 1;
		duration = 0;
		currentPosition = 0;
		subtitleBold = "0|0";
		subtitleSize = "20|20";
		subtitleColor = "0|0";
		subtitlePosition = "-1|-1";
		videoWidth = 0;
		videoHeight = 0;
		newTag = 0;
		bookmark = false;
	}

	public int getAudioTrack() {
		return audioTrack;
	}

	public int getAudioTrackCount() {
		return audioTrackCount;
	}

	public long getCurrentPosition() {
		return currentPosition;
	}

	public int getDisplayReverse() {
		return displayReverse;
	}

	public boolean getDisplayReverseLR() {
		// Masks the low nibble, so 0x11 and 0x01 read as true and 0x10 as false.
		return (displayReverse & 0x0000000f) > 0;
	}

	public boolean getDisplayReverseUD() {
		return (displayReverse & 0x000000f0) > 0;
	}

	public int getDisplayScale() {
		return displayScale;
	}

	public long getDuration() {
		return duration;
	}

	@Override
	public WithListItemFactoryInterface getInterfaceInstance(Context context,
			WithListAdapter adapter) {
		return null;
	}

	public int getSubtitleBold(int index) {
		// split takes a regular expression, hence the escaped bar; with "20|20" index 1 gives 20,
		// index 2 gives -1, and a non-numeric slot throws NumberFormatException.
		String s[] = subtitleBold.split("\\|");
		return s.length > index ? Integer.parseInt(s[index]) : -1;
	}

	public String getSubtitleBold() {
		return subtitleBold;
	}

	public int getSubtitleColor(int index) {
		String s[] = subtitleColor.split("\\|");
		return s.length > index ? Integer.parseInt(s[index]) : -1;
	}

	public String getSubtitleColor() {
		return subtitleColor;
	}

	public String getSubtitlePath() {
		return subtitlePath;
	}

	public int getSubtitlePosition(int index) {
		String s[] = subtitlePosition.split("\\|");
		return s.length > index ? Integer.parseInt(s[index]) : -1;
	}

	public String getSubtitlePosition() {
		return subtitlePosition;
	}

	public int getSubtitleSize(int index) {
		String s[] = subtitleSize.split("\\|");
		return s.length > index ? Integer.parseInt(s[index]) : -1;
	}

	public String getSubtitleSize() {
      return subtitleSize;
   }

   public long getSubtitleSync() {
		return subtitleSync;
	}

	public int getVideoHeight() {
		return videoHeight;
	}

	public int getVideoWidth() {
		return videoWidth;
	}

	public long getmVideoDate() {
		return videoDate;
	}

	public boolean isBookmark() {
		return bookmark;
	}

	public int isContinusFile() {
		return continusFile;
	}

	public boolean isNewTag() {
		// Only the value 1 counts as new, matching setNewTag.
		return this.newTag == 1;
	}

	/**
	 * Must keep the same order as writeToParcel, after the superclass fields.
	 */
	@Override
	protected void readFromParcel(Parcel in) {
		super.readFromParcel(in);

		duration = in.readLong();
		currentPosition = in.readLong();
		displayScale = in.readInt();
		displayReverse = in.readInt();
		subtitlePath = in.readString();
		audioTrack = in.readInt();
		audioTrackCount = in.readInt();
		continusFile = in.readInt();
		videoWidth = in.readInt();
		videoHeight = in.readInt();
		videoDate = in.readLong();
		subtitleSync = in.readLong();
		subtitleBold = in.readString();
		subtitleSize = in.readString();
		subtitleColor = in.readString();
		subtitlePosition = in.readString();
		newTag = in.readInt();
		// bookmark travels as an int, and any value other than 1 reads as false.
		bookmark = in.readInt() == 1;
	}

	public void setAudioTrack(int audioIndex) {
		audioTrack = audioIndex;
	}

	public void setAudioTrackCount(int counts) {
		audioTrackCount = counts;
	}

	public void setBookmark(boolean mark) {
		bookmark = mark;
	}

	public void setContinusFile(int index) {
		continusFile = index;
	}

	public void setCurrentPosition(long position) {
		currentPosition = position;
	}

	public void setDisplayReverse(int display) {
		this.displayReverse = display;
	}

	public void setDisplayReverseLR(boolean lr) {
		// Keeps only the up-down nibble and sets or clears the low bit; for 0x11 with lr false the
		// result is 0x10, and bits above 0xff are dropped.
		this.displayReverse = (displayReverse & 0x000000f0) | (lr ? DISPLAY_REVERSE_LEFTRIGHT : 0);
	}

	public void setDisplayReverseUD(boolean ud) {
		// Keeps only the left-right nibble; for 0x01 with ud true the result is 0x11.
		this.displayReverse = (displayReverse & 0x0000000f) | (ud ? DISPLAY_REVERSE_UPDOWN : 0);
	}

	public void setDisplayScale(int displayScale) {
		this.displayScale = displayScale;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public void setNewTag(boolean isNew) {
		this.newTag = isNew ? 1 : 0;
	}

	/**
	 * type selects slot 0 or 1. Nothing changes unless the string has at least two slots, a type
	 * beyond the slots throws ArrayIndexOutOfBoundsException, and the result keeps only the first
	 * two slots, so "0|0" with type 1 and value 1 becomes "0|1".
	 */
	public void setSubtitleBold(int type, int value) {
		String s[] = subtitleBold.split("\\|");
		if (s.length > 1) {
			s[type] = value + "";
			subtitleBold = s[0] + "|" + s[1];
		}
	}

	public void setSubtitleBold(String subtitleStyle) {
		this.subtitleBold = subtitleStyle;
	}

	public void setSubtitleColor(int type, int value) {
		String s[] = subtitleColor.split("\\|");
		if (s.length > 1) {
			s[type] = value + "";
			subtitleColor = s[0] + "|" + s[1];
		}
	}

	public void setSubtitleColor(String subtitleColor) {
		this.subtitleColor = subtitleColor;
	}

	public void setSubtitlePath(String path) {
		subtitlePath = path;
	}

	public void setSubtitlePosition(int type, int value) {
		String s[] = subtitlePosition.split("\\|");
		if (s.length > 1) {
			s[type] = value + "";
			subtitlePosition = s[0] + "|" + s[1];
		}
	}

	public void setSubtitlePosition(String subtitlePosition) {
		this.subtitlePosition = subtitlePosition;
	}

	public void setSubtitleSize(int type, int value) {
      String s[] = subtitleSize.split("\\|");
      if (s.length > 1) {
         s[type] = value + "";
         subtitleSize = s[0] + "|" + s[1];
      }
   }

   public void setSubtitleSize(String subtitleSize) {
      this.subtitleSize = subtitleSize;
   }

   public void setSubtitleSync(long time) {
		subtitleSync = time;
	}

	public void setVideoHeight(int videoHeight) {
		this.videoHeight = videoHeight;
	}

	public void setVideoWidth(int videoWidth) {
		this.videoWidth = videoWidth;
	}

	public void setmVideoDate(long date) {
		this.videoDate = date;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The superclass fields are written first, and readFromParcel reads them back in the same
		// order; a new field has to go at the same place in both methods.
		super.writeToParcel(dest, flags);

		dest.writeLong(duration);
		dest.writeLong(currentPosition);
		dest.writeInt(displayScale);
		dest.writeInt(displayReverse);
		dest.writeString(subtitlePath);
		dest.writeInt(audioTrack);
		dest.writeInt(audioTrackCount);
		dest.writeInt(continusFile);
		dest.writeInt(videoWidth);
		dest.writeInt(videoHeight);
		dest.writeLong(videoDate);
		dest.writeLong(subtitleSync);
		dest.writeString(subtitleBold);
		dest.writeString(subtitleSize);
		dest.writeString(subtitleColor);
		dest.writeString(subtitlePosition);
		dest.writeInt(newTag);
		dest.writeInt(bookmark ? 1 : 0);
	}
}
