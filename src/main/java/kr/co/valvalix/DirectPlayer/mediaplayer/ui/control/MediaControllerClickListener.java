/*
 * Handles clicks on the full-screen controller's buttons. Each click first schedules the controls
 * to hide after 5000 ms. While locked, it only shows the lock image in the center view. Otherwise
 * it forwards the click to clickListenerW if set, then acts on the view id.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.view.View;
import android.widget.TextView;

import kr.co.valvalix.DirectPlayer.R;

class MediaControllerClickListener implements View.OnClickListener {
	final MediaPlayerController controller;

	MediaControllerClickListener(MediaPlayerController controller) {
		this.controller = controller;
	}

	public void onClick(View v) {
		controller.setControllerVisibility(View.INVISIBLE, 5000);
		if (controller.isLock()) {
			controller.setCenterView(R.drawable.mclock, "", controller.getResources().getString(R.string.ttsUnlockedBtn));
		} else {
			if (controller.clickListenerW != null) {
				controller.clickListenerW.onClick(v, v.getId());
			}
			// The zoom id resets zoomLevel to 100, and 2131427432 also toggles speedLayout.
			switch (v.getId()) {
			case R.id.mclZoom: {
				controller.zoomLevel = 100;
				break;
			}
			case 2131427432: {
				if (controller.speedLayout.getVisibility() == View.VISIBLE) {
					controller.speedLayout.setVisibility(View.GONE);
				} else {
					controller.speedLayout.setVisibility(View.VISIBLE);
				}
				controller.zoomLevel = 100;
				break;
			}
			// Cases 2131427434 to 2131427436 have empty bodies and fall into 2131427437, so all
			// four hide speedLayout and copy the clicked TextView's text into speedText.
			case 2131427434: {
			}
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
}
