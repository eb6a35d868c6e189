/*
 * Lets the user move and resize a subtitle TextView by touch, keyed by the Integer subtitle index
 * in the view's tag. A down starts a drag (touchMode 1), and a second finger more than 10 px away
 * starts a pinch (touchMode 2). Moves then shift topMargin or step textSizes[index], and each
 * change goes to stateCallback as a what 825 message. Nothing happens while the view is locked, in
 * popup mode or showing empty text.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kr.co.valvalix.DirectPlayer.utils.DeviceManager;

class MediaSubtitleTouchListener implements View.OnTouchListener {
	final MediaSubtitleView subtitleView;

	MediaSubtitleTouchListener(MediaSubtitleView subtitleView) {
		this.subtitleView = subtitleView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if(subtitleView.locked || subtitleView.popup)
			return false;

		TextView subtitle_text = (TextView) v;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subtitle_text.getLayoutParams();
		int index = (Integer) subtitle_text.getTag();

		String subtitle_string = subtitle_text.getText().toString();
		if(subtitle_string == null || subtitle_string.length() < 1)
			return false;


		// Masking the action strips the pointer index, so ACTION_POINTER_DOWN and
		// ACTION_POINTER_UP match for any finger.
		switch(event.getAction() & MotionEvent.ACTION_MASK) {
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			subtitleView.pinchStartPoint.set(event.getX(), event.getY());
			subtitleView.touchMode = 1;
			subtitleView.lastTouchTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			// A release within 500 ms of the down counts as a tap. The case then falls through to
			// reset touchMode.
			if(System.currentTimeMillis() - subtitleView.lastTouchTime < 500) {
				subtitleView.cycleSubtitleColor(index);
			}
		case MotionEvent.ACTION_POINTER_UP:
			subtitleView.touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// touchMode 1 means dragging, 2 means pinching and 0 means idle.
			if(subtitleView.touchMode == 1) {
				int bottom_margin_limit = DeviceManager.getDisplayHeight(subtitleView.context);
				int right_margin_limit= DeviceManager.getDisplayWidth(subtitleView.context);
				int topMarginItemCnt = 10;

				int textHeight = subtitle_text.getHeight();

				params.topMargin = (int) (params.topMargin + (event.getY() - subtitleView.pinchStartPoint.y));

				//top margin check
				if(params.topMargin < topMarginItemCnt*2){
					params.topMargin = topMarginItemCnt*2;
				}
				//bottom margin check
				if(params.topMargin + textHeight > bottom_margin_limit - topMarginItemCnt*2){
					params.topMargin = bottom_margin_limit - textHeight - topMarginItemCnt*2;
				}

				subtitleView.landscape = DeviceManager.isLandscape(subtitleView.context);
				
				long db_topMargin = params.topMargin;
				
				if(subtitleView.landscape){
				// In landscape the reported margin is scaled by width over height. Example: width
				// 1920, height 1080 and topMargin 540 report 1920 * 540 / 1080 = 960.
				db_topMargin = (right_margin_limit * params.topMargin)/bottom_margin_limit;
				}
				
				if(subtitleView.stateCallback != null) {
					Message msg = Message.obtain(subtitleView.stateCallback);
					msg.what = 825;
					msg.obj = index;
					msg.arg1 = SubtitleSettingDialog.SUBTITLE_MENU_TEXT_POSITION;
					msg.arg2 = (int)db_topMargin;
					subtitleView.stateCallback.sendMessage(msg);
				}

			}  else if(subtitleView.touchMode == 2) {
				// The current finger distance over the distance at pointer down decides the step:
				// wider grows the text by 1, otherwise it shrinks by 1, on every move event,
				// within MIN and MAX_SUBTITLE_TEXT_SIZE.
				float newScale = subtitleView.getPointerDistance(event)/subtitleView.scale;

				if(newScale > 1.0f) {
					subtitleView.textSizes[index] += 1;
				} else {
					subtitleView.textSizes[index] -= 1;
				}		

				if(subtitleView.textSizes[index] > SubtitleSettingDialog.MAX_SUBTITLE_TEXT_SIZE) {
					subtitleView.textSizes[index] = SubtitleSettingDialog.MAX_SUBTITLE_TEXT_SIZE;
				} else if(subtitleView.textSizes[index] < SubtitleSettingDialog.MIN_SUBTITLE_TEXT_SIZE) {
					subtitleView.textSizes[index] = SubtitleSettingDialog.MIN_SUBTITLE_TEXT_SIZE;
				}

				subtitle_text.setTextSize(subtitleView.textSizes[index]);
				params.topMargin = subtitleView.adjustTopMargin(index);

				if(subtitleView.stateCallback != null) {
					Message msg = Message.obtain(subtitleView.stateCallback);
					msg.what = 825;
					msg.obj = index;
					msg.arg1 = SubtitleSettingDialog.SUBTITLE_MENU_TEXT_SIZE;
					msg.arg2 = subtitleView.textSizes[index];
					subtitleView.stateCallback.sendMessage(msg);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			subtitleView.scale = subtitleView.getPointerDistance(event);
			// scale is stored either way, but fingers 10 px apart or closer leave touchMode as it
			// was, so no pinch starts.
			if(subtitleView.scale > 10.0F) {
				subtitleView.computeMidpoint(subtitleView.pinchMidPoint, event);
				subtitleView.touchMode = 2;
			}
			break;
		}
		// The params are reapplied after every handled action, which commits any margin change
		// made above.
		subtitle_text.setLayoutParams(params);

		return true;
	}
}
