/*
 * Rebuilds DefaultFile objects from a Parcel through the protected Parcel constructor and makes
 * typed DefaultFile arrays, both behind the untyped Parcelable.Creator methods.
 */
package kr.co.valvalix.DirectPlayer.common.data;

import android.os.Parcel;
import android.os.Parcelable;

class DefaultFileCreator implements
		Parcelable.Creator {
	public DefaultFile createDefaultFile(Parcel in) {
		return new DefaultFile(in);
	}

	public DefaultFile[] createDefaultFileArray(int size) {
		return new DefaultFile[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createDefaultFile(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createDefaultFileArray(size);
	}
}
