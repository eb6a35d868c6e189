/*
 * A MediaFile for a directory that can be listed in a WithListAdapter. Built from a File or a
 * path, it is typed as a media folder. It counts the direct children whose extension passes
 * MediaManager.getExtMovieCheck, and subfolders are not searched. Its row factory depends on
 * fileType, which setType can change after construction. It parcels the child count and then the
 * depth, after MediaFile's own fields.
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
import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.fileexplorer.module.MediaManager;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.module.FileExplorerListFolderItemFactory;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.module.FileExplorerListMoveFolderItemFactory;
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.module.SubtitleSelectFolderItemFactory;

public class ExplorerFolder extends MediaFile implements WithListItemInterface {
	public static final Parcelable.Creator CREATOR = new ExplorerFolderCreator();

	public ExplorerFolder(Parcel in) {
		super(in);
	}

	/**
	 * Set to false when built from a File or a path. It is not parceled, so a copy rebuilt from a
	 * Parcel also holds the Java default, false.
	 */
	public boolean fileNew;
	protected int childFileCount;
	/**
	 * Set only through setChildDepth or from a Parcel; otherwise it stays 0.
	 */
	protected int childDepthfromRoot;

	public ExplorerFolder(File file) {
		super(file);
		countChildFiles(file);
	}

	public ExplorerFolder(String path) {
		super(path);
		countChildFiles(new File(path));
	}

	private void countChildFiles(File file) {
		fileType = DefaultFile.TYPE_MEDIA_FOLDER;
		childFileCount = 0;
		// File.list returns null when the path is not a readable directory, and the count then
		// stays 0. Example: a folder holding a.mp4, b.txt and one subfolder counts 1 if only
		// a.mp4's extension passes the check.
		String[] list = file.list();
		if (list != null) {
			for (String curFile : list) {
				if (MediaManager.getExtMovieCheck(FileUtils.getFileExtension(curFile))) {
					childFileCount++;
				}
			}
		} else {
			childFileCount = 0;
		}

		fileNew = false;
	}

	public int getChildDepth() {
		return childDepthfromRoot;
	}

	public int getFileChildCount() {
		return childFileCount;
	}

	@Override
	public WithListItemFactoryInterface getInterfaceInstance(final Context context, final WithListAdapter adapter) {
		if (fileType == DefaultFile.TYPE_MEDIA_FOLDER) { return new FileExplorerListFolderItemFactory(context, adapter); }
		if (fileType == DefaultFile.TYPE_MEDIA_SUBTITLE_FOLDER) { return new SubtitleSelectFolderItemFactory(context, adapter); }
		// Any type other than the media folder and subtitle folder types gets the move-folder row
		// factory.
		return new FileExplorerListMoveFolderItemFactory(context, adapter);
	}


	@Override
	protected void readFromParcel(Parcel in) {
		super.readFromParcel(in);
		// The read order must match writeToParcel: the superclass fields, then the count, then the
		// depth.
		childFileCount = in.readInt();
		childDepthfromRoot = in.readInt();
	}

	/**
	 * Returns the value it was given, so the call can be used inside an expression.
	 */
	public int setChildDepth(int current) {
		this.childDepthfromRoot = current;
		return current;
	}

	public void setType(int type) {
		this.fileType = type;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(childFileCount);
		out.writeInt(childDepthfromRoot);
	}
}
