/*
 * A MediaFile shown in a WithListAdapter list as a bookmark row. Every instance uses
 * MediaBookmarkItemFactory, whatever its fileType. Its constructors leave fileType as MediaFile
 * sets it, and setType can change it later. Parceling adds no fields.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemInterface;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.module.MediaBookmarkItemFactory;

public class MediaBookMarkFile extends MediaFile implements WithListItemInterface {
	public static final Parcelable.Creator CREATOR = new MediaBookMarkFileCreator();

	public MediaBookMarkFile(Parcel in) {
		super(in);
	}

	public MediaBookMarkFile(File file) {
		super(file);
	}

	public MediaBookMarkFile(MediaFile bookMarkFile) {
		super(bookMarkFile);
	}

	public MediaBookMarkFile(String path) {
		super(path);
	}

	@Override
	public WithListItemFactoryInterface getInterfaceInstance(final Context context, final WithListAdapter adapter) {
		return new MediaBookmarkItemFactory(context, adapter);
	}

	@Override
	protected void readFromParcel(Parcel in) {
		super.readFromParcel(in);
	}

	/**
	 * The row factory here ignores fileType, so this affects only code that reads the type.
	 */
	public void setType(int type) {
		this.fileType = type;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
	}
}
