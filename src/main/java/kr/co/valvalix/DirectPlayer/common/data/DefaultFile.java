/*
 * Describes one playable item by absolute path, name, parent path, size, a type code from the
 * TYPE_ constants and a generated id, filled either from a java.io.File or from a bare path
 * string. The path constructors and updateFile read the file system through loadFileInfo.
 * readFromParcel and writeToParcel carry the same fields through an Android Parcel in a fixed
 * order, which subclasses extend.
 */
package kr.co.valvalix.DirectPlayer.common.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.Random;

import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemInterface;

public class DefaultFile implements Parcelable, WithListItemInterface {
	protected String mAboluteFilePath, fileName, mParentFilePath;
	public final static int TYPE_MEDIA_FILE = 0;
	public final static int TYPE_MEDIA_FOLDER = 1;
	public final static int TYPE_MEDIA_SUBTITLE_FOLDER = 2;
	public final static int TYPE_MEDIA_SUBTITLE = 3;
	public final static int TYPE_MEDIA_STREAMING = 4;
	protected int fileType;
	protected long id, fileSize;
	protected File file;

	/**
	 * Android looks up this static field to rebuild objects from a Parcel; MediaFile declares its
	 * own, so its parcels come back as MediaFile.
	 */
	public static final Parcelable.Creator CREATOR = new DefaultFileCreator();

	protected DefaultFile(Parcel in) {
		readFromParcel(in);
	}

	protected DefaultFile(File file) {
		this.file = file;
		loadFileInfo();
	}

	protected DefaultFile(String aboluteFilePath) {
		file = new File(aboluteFilePath);
		if (file == null || file.exists() == false) {
			// not a local file: keep the given path as it is
			this.mAboluteFilePath = aboluteFilePath;
			this.mParentFilePath = aboluteFilePath;
			this.fileName = mAboluteFilePath;
			this.fileSize = 0;
			// The id is the current time in milliseconds plus a random 0 to 99, so a base of 5000
			// gives an id between 5000 and 5099.
			this.id = System.currentTimeMillis() + new Random().nextInt(100);
		} else {
			loadFileInfo();
		}
	}

	/**
	 * Fills path, parent, name and size from the file on disk and draws a fresh id; fileType is
	 * left untouched.
	 */
	private void loadFileInfo() {
		this.mAboluteFilePath = file.getAbsolutePath();
		this.mParentFilePath = file.getParent();
		this.fileName = file.getName();
		this.fileSize = file.length();
		this.id = System.currentTimeMillis() + new Random().nextInt(100);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAboluteFilePath() {
		return mAboluteFilePath;
	}

	public File getFile() {
		return file;
	}

	public String getFileName() {
		return fileName;
	}

	public long getFileSize() {
		return fileSize;
	}

	public int getFileType() {
		return fileType;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public WithListItemFactoryInterface getInterfaceInstance(Context context,
			WithListAdapter adapter) {
		return null;
	}

	public String getParentFilePath() {
		return mParentFilePath;
	}

	/**
	 * The parent path and the File are not read, so on an object rebuilt from a Parcel
	 * getParentFilePath and getFile return null.
	 */
	protected void readFromParcel(Parcel in) {
		fileName = in.readString();
		fileType = in.readInt();
		mAboluteFilePath = in.readString();
		id = in.readLong();
		fileSize = in.readLong();
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setmAboluteFilePath(String mAboluteFilePath) {
		this.mAboluteFilePath = mAboluteFilePath;
	}

	public void setmParentFilePath(String mParentFilePath) {
		this.mParentFilePath = mParentFilePath;
	}

	/**
	 * Calls this class's private loadFileInfo, so on a MediaFile only the path, name, size and id
	 * change while the media settings stay.
	 */
	public void updateFile(File file) {
		this.file = file;
		loadFileInfo();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fileName);
		dest.writeInt(fileType);
		dest.writeString(mAboluteFilePath);
		dest.writeLong(id);
		dest.writeLong(fileSize);
	}
}
