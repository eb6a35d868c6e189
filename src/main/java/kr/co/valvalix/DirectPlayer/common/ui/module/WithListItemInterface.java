/*
 * A list item that supplies its row id and picks the factory that draws its row.
 */
package kr.co.valvalix.DirectPlayer.common.ui.module;

import android.content.Context;

public interface WithListItemInterface {
	public long getId();

	public WithListItemFactoryInterface getInterfaceInstance(final Context context, final WithListAdapter adapter);
}
