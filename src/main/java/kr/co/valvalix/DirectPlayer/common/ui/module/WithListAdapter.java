/*
 * List adapter over a raw list of WithListItemInterface items, plus a parallel boolean array of
 * check marks indexed by position. In getView each item picks its own view factory, so one list
 * can mix row types. setDataList is the only place the check array is built, sized to the list and
 * cleared. It must therefore run before any of the check methods, which index that array directly.
 */
package kr.co.valvalix.DirectPlayer.common.ui.module;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class WithListAdapter extends BaseAdapter {
	protected Context mContext;
	protected ArrayList mItemList;
	protected boolean[] isCheckedList;
	protected boolean isAllCheck;
	protected View defaultConvertView;
	protected boolean CheckMode;

	public WithListAdapter(final Context context) {
		mContext = context;
		mItemList = new ArrayList();
	}

	public boolean getCheckMode() {
		return CheckMode;
	}

	public ArrayList getChecked() {
		ArrayList checkedList = new ArrayList();
		for (int i = 0; i < isCheckedList.length; i++) {
			if (isCheckedList[i]) {
				// Checked items come back in list order. The array and the list stay aligned only
				// while the list is not changed after setDataList.
				checkedList.add((WithListItemInterface) mItemList.get(i));
			}
		}
		return checkedList;
	}

	public boolean getCheckedItem(int position) {
		return isCheckedList[position];
	}

	@Override
	public int getCount() {
		if (mItemList == null) return 0;
		return mItemList.size();
	}

	@Override
	public Object getItem(final int position) {
		if (mItemList == null) return null;
		return mItemList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		if (mItemList == null) return 0;
		WithListItemInterface item = (WithListItemInterface) mItemList.get(position);
		return item.getId();
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		WithListItemInterface item = (WithListItemInterface) mItemList.get(position);
		WithListItemFactoryInterface factory = item.getInterfaceInstance(mContext, this);

		// Only a null convertView gets a new view. A recycled view is reused as-is, even if
		// another item's factory made it, and setData then fills it.
		if (convertView == null) {
			convertView = factory.createView(convertView);
		}

		factory.setData(convertView, item, position);

		return convertView;
	}

	public void setAllChecked(boolean isAllCheck) {
		this.isAllCheck = isAllCheck;
		for (int i = 0; i < isCheckedList.length; i++) {
			isCheckedList[i] = isAllCheck;
		}
	}

	/**
	 * Flips isAllCheck and sets every entry to it; if every entry already held that value, it
	 * flips again and applies the opposite. Example: isAllCheck false, three entries all true, so
	 * it becomes true, checkIsAll stays true, and it ends false with all cleared. With
	 * [true,false] it ends true with all checked. With an empty array it flips twice and ends
	 * unchanged.
	 */
	public void setAllCheckedToggle() {
		isAllCheck = !isAllCheck;

		boolean checkIsAll = true;
		for (int i = 0; i < isCheckedList.length; i++) {
			if (isCheckedList[i] != isAllCheck) {
				checkIsAll = false;
			}
			isCheckedList[i] = isAllCheck;
		}

		if (checkIsAll) {
			isAllCheck = !isAllCheck;
			for (int i = 0; i < isCheckedList.length; i++) {
				isCheckedList[i] = isAllCheck;
			}
		}
	}

	public void setCheckMode(boolean checkMode) {
		CheckMode = checkMode;
	}

	public void setChecked(int position) {
		LocalLog.test1("isCheckedList[position]:" + isCheckedList[position]);
		isCheckedList[position] = !isCheckedList[position];
		LocalLog.test1("isCheckedList[position]:" + isCheckedList[position]);
	}
	public void setChecked(int position, boolean checked) {
		isCheckedList[position] = checked;
	}

	public void setDataList(final ArrayList items) {
		mItemList = items;
		if (items != null) {
			// A null list gives an empty array, so the check loops run zero times and getCount
			// returns 0.
			isCheckedList = new boolean[mItemList.size()];
		} else {
			isCheckedList = new boolean[0];
		}
		// A new boolean array is already all false; this call also resets isAllCheck to false.
		setAllChecked(false);
	}
}
