/*
 * Row builder: createView makes a new row view, and setData fills it for one item.
 */
package kr.co.valvalix.DirectPlayer.common.ui.module;

import android.view.View;

public interface WithListItemFactoryInterface {
	View createView(final View convertView);

	void setData(final View convertView, final Object item, final int position);
}
