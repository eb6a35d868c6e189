/*
 * Parcel creator for ExplorerFolder. createFromParcel and newArray forward to createFolder and
 * newFolderArray, which build one folder or an empty typed array.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.data;

import android.os.Parcel;
import android.os.Parcelable;

class ExplorerFolderCreator implements Parcelable.Creator<ExplorerFolder> {
	public ExplorerFolder createFolder(Parcel in) {
		return new ExplorerFolder(in);
	}

	public ExplorerFolder[] newFolderArray(int size) {
		return new ExplorerFolder[size];
	}

	@Override
	public ExplorerFolder createFromParcel(Parcel in) {
		return createFolder(in);
	}

	@Override
	public ExplorerFolder[] newArray(int size) {
		return newFolderArray(size);
	}
}
