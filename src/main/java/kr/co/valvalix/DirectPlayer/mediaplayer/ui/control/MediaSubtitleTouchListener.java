package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import kr.co.valvalix.DirectPlayer.utils.DeviceManager;

/**
 * One finger drags a subtitle line vertically, a pinch resizes it, and a quick tap cycles its
 * color. Changes are sent as what 825 messages.
 */
class MediaSubtitleTouchListener implements View.OnTouchListener {
	final MediaSubtitleView this_subtitleView;

	MediaSubtitleTouchListener(MediaSubtitleView mediasubtitleview) {
		this_subtitleView = mediasubtitleview;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionevent) {

		// When locked or in popup mode, the event is left to other handlers.
		if(this_subtitleView.locked || this_subtitleView.popup)
			return false;

		TextView subtitle_text = (TextView) v;
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) subtitle_text.getLayoutParams();
		// The tag must hold the subtitle index as an Integer, and it indexes textSizes.
		int index = (Integer) subtitle_text.getTag();

		String subtitle_string = subtitle_text.getText().toString();
		// Empty subtitle text does not react to touch.
		if(subtitle_string == null || subtitle_string.length() < 1)
			return false;


		// The mask strips the pointer index to get the bare action.
		switch(motionevent.getAction() & 0xff) {
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			this_subtitleView.pinchStartPoint.set(motionevent.getX(), motionevent.getY());
			this_subtitleView.activeIndex = 1;
			this_subtitleView.lastTouchTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			// A release within 500 ms of the down counts as a tap. The case then falls through to
			// reset activeIndex.
			if(System.currentTimeMillis() - this_subtitleView.lastTouchTime < 500) {
				this_subtitleView.cycleSubtitleColor(index);
			}
		case MotionEvent.ACTION_POINTER_UP:
			this_subtitleView.activeIndex = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			// activeIndex 1 means dragging, 2 means pinching and 0 means idle.
			if(this_subtitleView.activeIndex == 1) {
				int bottom_margin_limit = DeviceManager.getDisplayHeight(this_subtitleView.context);
				int right_margin_limit= DeviceManager.getDisplayWidth(this_subtitleView.context);
				int topMarginItemCnt = 10;

				int topMargin = subtitle_text.getHeight();

				// The margin is clamped so the text keeps 20 px from the top and its bottom stays
				// 20 px above the display height. Example: height 1080 and text 60 give a range of
				// 20..1000.
				params.topMargin = (int) (params.topMargin + (motionevent.getY() - this_subtitleView.pinchStartPoint.y));

				//top margin check
				if(params.topMargin < topMarginItemCnt*2){
					params.topMargin = topMarginItemCnt*2;
				}
				//bottom margin check
				if(params.topMargin + topMargin > bottom_margin_limit - topMarginItemCnt*2){
					params.topMargin = bottom_margin_limit - topMargin - topMarginItemCnt*2;
				}

				this_subtitleView.landscape = DeviceManager.isLandscape(this_subtitleView.context);
				
				// In landscape the value sent is scaled by width/height. Example: 1920x1080 with
				// margin 540 sends 960.
				long db_topMargin = params.topMargin;
				
				if(this_subtitleView.landscape){
				db_topMargin = (right_margin_limit * params.topMargin)/bottom_margin_limit;
				}
				
				if(this_subtitleView.stateCallback != null) {
					Message msg = Message.obtain(this_subtitleView.stateCallback);
					// arg1 3 carries a position. The pinch branch below uses arg1 1 for a text
					// size.
					msg.what = 825;
					msg.obj = index;
					msg.arg1 = 3;
					msg.arg2 = (int)db_topMargin;
					this_subtitleView.stateCallback.sendMessage(msg);
				}

			}  else if(this_subtitleView.activeIndex == 2) {
				// Only the direction of the ratio is used. Each move changes the size by one
				// point, clamped to 14..30.
				float newScale = this_subtitleView.getPointerDistance(motionevent)/this_subtitleView.scale;

				if(newScale > 1.0f) {
					this_subtitleView.textSizes[index] += 1;
				} else {
					this_subtitleView.textSizes[index] -= 1;
				}		

				if(this_subtitleView.textSizes[index] > 30) {
					this_subtitleView.textSizes[index] = 30;
				} else if(this_subtitleView.textSizes[index] < 14) {
					this_subtitleView.textSizes[index] = 14;
				}

				subtitle_text.setTextSize(this_subtitleView.textSizes[index]);
				params.topMargin = this_subtitleView.adjustTopMargin(index);

				if(this_subtitleView.stateCallback != null) {
					Message msg = Message.obtain(this_subtitleView.stateCallback);
					msg.what = 825;
					msg.obj = index;
					msg.arg1 = 1;
					msg.arg2 = this_subtitleView.textSizes[index];
					this_subtitleView.stateCallback.sendMessage(msg);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			this_subtitleView.scale = this_subtitleView.getPointerDistance(motionevent);
			// A pinch starts only when the fingers are more than 10 px apart.
			if(this_subtitleView.scale > 10.0F) {
				this_subtitleView.computeMidpoint(this_subtitleView.pinchMidPoint, motionevent);
				this_subtitleView.activeIndex = 2;
			}
			break;
		}
		// Runs for every handled event, so margin changes take effect here.
		subtitle_text.setLayoutParams(params);

		return true;
	}
}
