/*
 * Handles clicks on the popup player's controls. Each click goes to clickListenerW if set. The
 * speed button then toggles speedLayout, and the speed option ids hide it and show the chosen
 * label in speedText. Any other id returns after forwarding.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.view.View;
import android.widget.TextView;

class PopupControllerClickListener implements View.OnClickListener {
	final PopupPlayerController controller;

	PopupControllerClickListener(PopupPlayerController controller) {
		this.controller = controller;
	}

	/**
	 * Unlike MediaControllerClickListener, this runs no lock check and no hide timer.
	 */
	public void onClick(View v) {
		if (controller.clickListenerW != null) {
			controller.clickListenerW.onClick(v, v.getId());
		}
		switch (v.getId()) {
		default:
			return;
		// Toggles the speed panel.
		case 2131427432: {
			if (controller.speedLayout.getVisibility() == View.VISIBLE) {
				controller.speedLayout.setVisibility(View.GONE);
			} else {
				controller.speedLayout.setVisibility(View.VISIBLE);
			}
			break;
		}
		case 2131427434: {
			controller.speedLayout.setVisibility(View.GONE);
			controller.speedText.setText(((TextView) v).getText());
			break;
		}
		// These ids share the body of 2131427434: hide the panel and copy the clicked TextView's
		// label into speedText.
		case 2131427435: {
		}
		case 2131427436: {
		}
		case 2131427437: {
			controller.speedLayout.setVisibility(View.GONE);
			controller.speedText.setText(((TextView) v).getText());
		}
		}
	}
}
