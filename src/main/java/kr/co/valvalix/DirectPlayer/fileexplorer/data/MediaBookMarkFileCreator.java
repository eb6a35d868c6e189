/*
 * Parcel creator for MediaBookMarkFile. createFromParcel and newArray forward to
 * createBookMarkFile and newBookMarkFileArray, which build one bookmark or an empty typed array.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.data;

import android.os.Parcel;
import android.os.Parcelable;

class MediaBookMarkFileCreator implements Parcelable.Creator<MediaBookMarkFile> {
	public MediaBookMarkFile createBookMarkFile(Parcel in) {
		return new MediaBookMarkFile(in);
	}

	public MediaBookMarkFile[] newBookMarkFileArray(int size) {
		return new MediaBookMarkFile[size];
	}

	@Override
	public MediaBookMarkFile createFromParcel(Parcel in) {
		return createBookMarkFile(in);
	}

	@Override
	public MediaBookMarkFile[] newArray(int size) {
		return newBookMarkFileArray(size);
	}
}
