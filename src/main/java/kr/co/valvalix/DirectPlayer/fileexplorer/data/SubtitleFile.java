/*
 * A MediaFile marked as a subtitle whenever it is built from a File, a path or another MediaFile,
 * and listed through SubtitleSelectItemFactory. It carries an arbitrary tag object that is never
 * parceled. An instance rebuilt from a Parcel therefore has a null tag and keeps the type stored
 * by MediaFile.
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
import kr.co.valvalix.DirectPlayer.fileexplorer.ui.module.SubtitleSelectItemFactory;

public class SubtitleFile extends MediaFile implements WithListItemInterface {
	public static final Parcelable.Creator CREATOR = new SubtitleFileCreator();

	/**
	 * Free-form value attached by callers. Only setTag changes it.
	 */
	private Object tag;

	public SubtitleFile(Parcel in) {
		super(in);
	}

	public SubtitleFile(File file) {
		super(file);
		fileType = DefaultFile.TYPE_MEDIA_SUBTITLE;
	}

	public SubtitleFile(MediaFile file) {
		super(file);
		fileType = DefaultFile.TYPE_MEDIA_SUBTITLE;
	}

	public SubtitleFile(String path) {
		super(new File(path));
		fileType = DefaultFile.TYPE_MEDIA_SUBTITLE;
	}

	@Override
	public WithListItemFactoryInterface getInterfaceInstance(final Context context, final WithListAdapter adapter) {
		return new SubtitleSelectItemFactory(context, adapter);
	}

	public Object getTag() {
		return tag;
	}

	@Override
	protected void readFromParcel(Parcel in) {
		super.readFromParcel(in);
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
	}

}
