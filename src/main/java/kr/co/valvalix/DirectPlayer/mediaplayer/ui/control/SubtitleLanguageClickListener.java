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
		// The tag must be a Boolean selection state, and the message carries its negation.
		boolean selected = (Boolean) v.getTag();
		// arg1 is the slot (0 or 1). arg2 is 0 for the language buttons and 1 for auto sync. Other
		// ids leave both at 0.
		switch (v.getId()) {
		case R.id.langITButton: {
			msg.arg1 = 0;
			msg.arg2 = 0;
		}
		break;
		case R.id.autoSyncButton: {
			msg.arg1 = 0;
			msg.arg2 = 1;
		}
		break;
		case R.id.langLTButton: {
			msg.arg1 = 1;
			msg.arg2 = 0;
		}
		break;
		case R.id.autoSyncLButton: {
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
