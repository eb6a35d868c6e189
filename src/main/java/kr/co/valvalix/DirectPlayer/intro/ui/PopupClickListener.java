package kr.co.valvalix.DirectPlayer.intro.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles OK on the main popup. Null or empty popupData does nothing, and type 1 does nothing
 * either.
 */
class PopupClickListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	PopupClickListener(MainActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (activity.popupType) {
		case 2: {
			// Market
			if (null != activity.popupData && activity.popupData.length() > 0) {
				Intent marketIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + activity.popupData));
				activity.startActivity(marketIntent);
			}
			break;
		}
		case 3: {
			// custom scheme
			if (null != activity.popupData && activity.popupData.length() > 0) {
				try {
					Uri uri = Uri.parse(activity.popupData + "://");
					Intent intent = new Intent();
					intent.setData(uri);
					activity.startActivity(intent);
				} catch (Exception e) {

				}
			}
			break;
		}
		case 4: {
			if (null != activity.popupData && activity.popupData.length() > 0) {
				try {
					// popupData is used as a complete URI and opened with ACTION_VIEW.
					Uri uri = Uri.parse(activity.popupData);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					activity.startActivity(intent);
				} catch (Exception e) {

				}
			}
			break;
		}
		}
	}
}
