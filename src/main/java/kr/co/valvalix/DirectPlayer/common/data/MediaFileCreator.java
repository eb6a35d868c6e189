/*
 * Rebuilds MediaFile objects from a Parcel through MediaFile(Parcel) and makes typed MediaFile
 * arrays for the Parcelable.Creator contract that Android calls through MediaFile.CREATOR.
 */
package kr.co.valvalix.DirectPlayer.common.data;

import android.os.Parcel;
import android.os.Parcelable;

class MediaFileCreator implements Parcelable.Creator {
	public MediaFile createMediaFile(Parcel in) {
		return new MediaFile(in);
	}

	public MediaFile[] createMediaFileArray(int size) {
		return new MediaFile[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createMediaFile(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createMediaFileArray(size);
	}
}
