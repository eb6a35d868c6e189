/*
 * Parcel creator for ExplorerFile. createFromParcel and newArray just forward to createFile and
 * newFileArray, which build one object or an empty typed array.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.data;

import android.os.Parcel;
import android.os.Parcelable;

class ExplorerFileCreator implements Parcelable.Creator<ExplorerFile> {
	public ExplorerFile createFile(Parcel in) {
		return new ExplorerFile(in);
	}

	public ExplorerFile[] newFileArray(int size) {
		return new ExplorerFile[size];
	}

	@Override
	public ExplorerFile createFromParcel(Parcel in) {
		return createFile(in);
	}

	@Override
	public ExplorerFile[] newArray(int size) {
		return newFileArray(size);
	}
}
