/*
 * Parcel creator for SubtitleFile. createFromParcel and newArray forward to createSubtitleFile and
 * newSubtitleFileArray, which build one file or an empty typed array.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.data;

import android.os.Parcel;
import android.os.Parcelable;

class SubtitleFileCreator implements Parcelable.Creator<SubtitleFile> {
	public SubtitleFile createSubtitleFile(Parcel in) {
		return new SubtitleFile(in);
	}

	public SubtitleFile[] newSubtitleFileArray(int size) {
		return new SubtitleFile[size];
	}

	@Override
	public SubtitleFile createFromParcel(Parcel in) {
		return createSubtitleFile(in);
	}

	@Override
	public SubtitleFile[] newArray(int size) {
		return newSubtitleFileArray(size);
	}
}
