package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.view.View;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.preference.PreferenceUtils;

class PlayerGuideClickListener implements View.OnClickListener {
	final PlayerGuideDialog dialog;

	PlayerGuideClickListener(PlayerGuideDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		// Only the "don't show again" view also turns the guide preference off. Every other
		// button just dismisses.
		if (v.getId() == R.id.player_guide_no_check_view) {
			dialog.preferenceUtils.setPreference(
					PreferenceUtils.PREFERENCE_MEDIA_PLAYER_GUIDE, false);
			dialog.dismiss();
		} else {
			dialog.dismiss();
		}
	}
}
