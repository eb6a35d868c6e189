/*
 * Turns a click on TitleBar's left button or title into a back press on the hosting Activity. Any
 * other view, or a context that is not an Activity, is ignored.
 */
package kr.co.valvalix.DirectPlayer.common.ui;

import android.app.Activity;
import android.view.View;

class TitleBarClickListener implements View.OnClickListener {
	final TitleBar titleBar;

	TitleBarClickListener(TitleBar titleBar) {
		this.titleBar = titleBar;
	}

	@Override
	public void onClick(View view) {

		if (view.getId() == TitleBar.LEFT_BUTTON_RESOURCE_ID || view.getId() == TitleBar.TITLE_TEXTVIEW_RESOURCE_ID) {
			if(titleBar.context instanceof Activity) {
				((Activity)titleBar.context).onBackPressed();
			}
		}
	}
}
