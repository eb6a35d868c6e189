/*
 * Keeps bookmarked files at the head of the shared list adapter's items, ahead of whatever items
 * the base adapter already holds. Each bookmark call also rebuilds the per-row checked flags to
 * match the new item count.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListAdapter;
import kr.co.valvalix.DirectPlayer.common.ui.module.WithListItemInterface;

public class FileExplorerListAdapter extends WithListAdapter {
	/**
	 * Bookmarks are held apart from mItemList, but each one is also inserted into mItemList, so
	 * both lists refer to the same objects.
	 */
	protected ArrayList mBookmarkFileList = new ArrayList();

	public FileExplorerListAdapter(Context context) {
		super(context);
	}

	public void addBookMark(DefaultFile file){
		this.mBookmarkFileList.add(0, file);
		this.mItemList.add(0,file);
		// A new boolean array starts all false, so this grows the flags to the new size and clears
		// every existing check.
		this.isCheckedList = new boolean[this.mItemList.size()];
	}

	public void addBookMarkList(ArrayList bookmarkList){
		this.mBookmarkFileList = bookmarkList;

		Iterator localIterator = this.mBookmarkFileList.iterator();
		while(localIterator.hasNext()){
			WithListItemInterface itemInterface = (WithListItemInterface)localIterator.next();

			// Inserting each item at index 0 reverses the order: bookmarks [A, B] end up as B, A,
			// then the older items.
			this.mItemList.add(0,itemInterface);
		}
		this.isCheckedList = new boolean[this.mItemList.size()];
	}

	public View getView(int position, View convertView, ViewGroup parent){
		View returnView =	super.getView(position, convertView, parent);

		MediaFile localMediaFile = (MediaFile)this.mItemList.get(position);

		FileItemHolder viewHolder = (FileItemHolder)returnView.getTag();

		return returnView;
	}
}
