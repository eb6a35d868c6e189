/*
 * Turns a click on one of four subtitle language buttons into a row and button pair and applies it
 * with setSubtitleLanguage. It then sends the pair to the dialog's handler as a what 826 message,
 * whose obj is the inverse of the button's Boolean tag.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.os.Message;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;

class SubtitleLanguageClickListener implements View.OnClickListener {
	final SubtitleLanguageDialog dialog;

	SubtitleLanguageClickListener(SubtitleLanguageDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		Message msg = Message.obtain(dialog.handler);
		boolean selected = (Boolean) v.getTag();
		// arg1 is the row (0 or 1) and arg2 the button in that row (0 or 1). Other ids leave both
		// at 0.
		switch (v.getId()) {
		case R.id.buttonSubtitle0: {
			msg.arg1 = 0;
			msg.arg2 = 0;
		}
		break;
		case R.id.buttonSubtitle1: {
			msg.arg1 = 0;
			msg.arg2 = 1;
		}
		break;
		case R.id.buttonSubtitle2: {
			msg.arg1 = 1;
			msg.arg2 = 0;
		}
		break;
		case R.id.buttonSubtitle3: {
			msg.arg1 = 1;
			msg.arg2 = 1;
		}
		break;
		}
		dialog.setSubtitleLanguage(msg.arg1, msg.arg2);
		msg.what = 826;
		msg.obj = !selected;
		dialog.handler.sendMessage(msg);
	}
}
