/*
 * Rebuilds SubtitleItem objects from a Parcel for SubtitleItem.CREATOR. The untyped Creator
 * methods forward to typed helpers, which call SubtitleItem's Parcel constructor or allocate an
 * empty array.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.data;

import android.os.Parcel;
import android.os.Parcelable;

class SubtitleItemCreator implements Parcelable.Creator {
	public SubtitleItem createSubtitleItem(Parcel source) {
        return new SubtitleItem(source);
    }

    public SubtitleItem[] createSubtitleItemArray(int size) {
        return new SubtitleItem[size];
    }

	public Object createFromParcel(Parcel source) {
		return createSubtitleItem(source);
	}

	public Object[] newArray(int size) {
		return createSubtitleItemArray(size);
	}

}
