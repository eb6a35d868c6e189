/*
 * Applies a subtitle style button to the dialog's selected target, with the view's Integer tag
 * picking the action: toggle bold, step size or color down or up, or move position. Each change is
 * stored in mediaFile, shown in valueTexts and redrawn through invalidateSubtitleSample. It is
 * then sent to the handler as a what 825 message, with the menu item in arg1 and the value in
 * arg2. Any other tag switches the target instead.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.os.Message;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.module.SubtitleManager;

class SubtitleSettingClickListener implements View.OnClickListener {
	final SubtitleSettingDialog dialog;

	SubtitleSettingClickListener(SubtitleSettingDialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		int positionStep = 5;
		Message msg = Message.obtain(dialog.handler);
		msg.what = 825;
		msg.obj = dialog.selectedTarget;

		switch ((Integer) v.getTag()) {
		// Tags 0 and 4 both toggle bold. Any nonzero stored value counts as on, and the new value
		// is stored as 1 or 0.
		case 0:
		case 4: {
			boolean wasBold = dialog.mediaFile.getSubtitleBold(dialog.selectedTarget) != 0;
			boolean bold = !wasBold;

			dialog.valueTexts[0].setText(bold ? "ON" : "OFF");
			msg.arg1 = SubtitleSettingDialog.SUBTITLE_MENU_TEXT_BOLD;
			msg.arg2 = ( bold ? 1 : 0 );
			dialog.mediaFile.setSubtitleBold(dialog.selectedTarget, bold ? 1 : 0);
		}
		break;

		case 1: {
			int size = dialog.mediaFile.getSubtitleSize(dialog.selectedTarget);
			// Size steps down by 1 and is clamped to MIN and MAX_SUBTITLE_TEXT_SIZE, so a size
			// already at the minimum stays there.
			size += -1;
			if (size < SubtitleSettingDialog.MIN_SUBTITLE_TEXT_SIZE) {
				size = SubtitleSettingDialog.MIN_SUBTITLE_TEXT_SIZE;
			}
			if (size > SubtitleSettingDialog.MAX_SUBTITLE_TEXT_SIZE) {
				size = SubtitleSettingDialog.MAX_SUBTITLE_TEXT_SIZE;
			}
			dialog.valueTexts[1].setText((new StringBuilder())
						.append(size)
						.append(" pt")
						.toString());
			msg.arg1 = SubtitleSettingDialog.SUBTITLE_MENU_TEXT_SIZE;
			msg.arg2 = size;
			dialog.mediaFile.setSubtitleSize(dialog.selectedTarget, size);
		}
		break;

		// Same as tag 1, but the size steps up by 1.
		case 5: {
			int size = dialog.mediaFile.getSubtitleSize(dialog.selectedTarget);
			size += 1;
			if (size < SubtitleSettingDialog.MIN_SUBTITLE_TEXT_SIZE) {
				size = SubtitleSettingDialog.MIN_SUBTITLE_TEXT_SIZE;
			}
			if (size > SubtitleSettingDialog.MAX_SUBTITLE_TEXT_SIZE) {
				size = SubtitleSettingDialog.MAX_SUBTITLE_TEXT_SIZE;
			}
			dialog.valueTexts[1].setText((new StringBuilder())
						.append(size)
						.append(" pt")
						.toString());
			msg.arg1 = SubtitleSettingDialog.SUBTITLE_MENU_TEXT_SIZE;
			msg.arg2 = size;
			dialog.mediaFile.setSubtitleSize(dialog.selectedTarget, size);
		}
		break;

		case 2: {
			// Finds the stored color's index in ColorInt. A color not in the table counts as index
			// 0.
			int colorIndex = 0;
			int color = dialog.mediaFile.getSubtitleColor(dialog.selectedTarget);
			for (int i = 0; i < SubtitleManager.ColorCapacity; i++) {
				if (SubtitleManager.ColorInt[i] == color) {
					colorIndex = i;
					break;
				}
			}
			// Steps back one color, wrapping from the first to the last. Example: with a capacity
			// of 8, index 0 becomes 7.
			colorIndex += -1;
			if (colorIndex < 0) {
				colorIndex = SubtitleManager.ColorCapacity - 1;
			}
			if (colorIndex >= SubtitleManager.ColorCapacity) {
				colorIndex = 0;
			}
			dialog.valueTexts[2]
				.setText(SubtitleManager.ColorString[colorIndex]);
			msg.arg1 = SubtitleSettingDialog.SUBTITLE_MENU_TEXT_COLOR;
			msg.arg2 = SubtitleManager.ColorInt[colorIndex];
			dialog.mediaFile.setSubtitleColor(dialog.selectedTarget,
					SubtitleManager.ColorInt[colorIndex]);
		}
		break;

		case 6: {
			int colorIndex = 0;
			int color = dialog.mediaFile.getSubtitleColor(dialog.selectedTarget);
			for (int i = 0; i < SubtitleManager.ColorCapacity; i++) {
				if (SubtitleManager.ColorInt[i] == color) {
					colorIndex = i;
					break;
				}
			}
			// Steps forward one color, wrapping from the last back to index 0.
			colorIndex += 1;
			if (colorIndex < 0) {
				colorIndex = SubtitleManager.ColorCapacity - 1;
			}
			if (colorIndex >= SubtitleManager.ColorCapacity) {
				colorIndex = 0;
			}
			dialog.valueTexts[2]
				.setText(SubtitleManager.ColorString[colorIndex]);
			msg.arg1 = SubtitleSettingDialog.SUBTITLE_MENU_TEXT_COLOR;
			msg.arg2 = SubtitleManager.ColorInt[colorIndex];
			dialog.mediaFile.setSubtitleColor(dialog.selectedTarget,
					SubtitleManager.ColorInt[ colorIndex ]);
		}
		break;

		case 7: {
			positionStep = -5;
		}
		case 3: { // positionStep=5, or -5 when falling through from 7
			int position = dialog.mediaFile.getSubtitlePosition(dialog.selectedTarget);
			position += positionStep;
			// The label shows position divided by 5, so each press changes it by 1. Example:
			// position 40 plus 5 gives 45, shown as 9.
			dialog.valueTexts[3]
				.setText((new StringBuilder())
						.append(position / 5)
						.toString());
			msg.arg1 = SubtitleSettingDialog.SUBTITLE_MENU_TEXT_POSITION;
			msg.arg2 = position;
			dialog.mediaFile.setSubtitlePosition(dialog.selectedTarget, position);
		}
		break;

		// Any other tag selects a target instead: the first target button picks 0 and everything
		// else picks 1.
		// Nothing is sent in that case.
		default:
			if (v.getId() == R.id.buttonSubtitleSettingFirst) {
				dialog.selectTarget(0);
				return;
			}
			dialog.selectTarget(1);
			return;
		}

		dialog.invalidateSubtitleSample(dialog.selectedTarget);
		dialog.handler.sendMessage(msg);
	}
}
