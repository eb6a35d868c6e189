/*
 * A MediaFile that can be listed in a WithListAdapter. It picks a file-row or folder-row factory
 * from its fileType. Built from a File or a path, it is marked as a media file. Built from another
 * MediaFile or a Parcel, it keeps whatever type the MediaFile constructor sets. Parceling adds no
 * fields beyond MediaFile's own.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemFactoryInterface;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemInterface;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.module.FileExplorerListFileItemFactory;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.module.FileExplorerListFolderItemFactory;

public class ExplorerFile extends MediaFile implements WithListItemInterface {
	/**
	 * Android reads this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Parcelable.Creator CREATOR = new ExplorerFileCreator();

	public ExplorerFile(Parcel in) {
		super(in);
	}

	public ExplorerFile(File file) {
		super(file);
		fileType = DefaultFile.TYPE_MEDIA_FILE;
	}

	public ExplorerFile(MediaFile bookMarkFile) {
		super(bookMarkFile);
	}

	public ExplorerFile(String path) {
		super(new File(path));
		fileType = DefaultFile.TYPE_MEDIA_FILE;
	}

	@Override
	public WithListItemFactoryInterface getInterfaceInstance(final Context context, final WithListAdapter adapter) {
		// Any fileType other than TYPE_MEDIA_FILE falls through to the folder-row factory.
		if (fileType == DefaultFile.TYPE_MEDIA_FILE) { return new FileExplorerListFileItemFactory(context, adapter); }
		return new FileExplorerListFolderItemFactory(context, adapter);
	}

	@Override
	protected void readFromParcel(Parcel in) {
		super.readFromParcel(in);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
	}

}
