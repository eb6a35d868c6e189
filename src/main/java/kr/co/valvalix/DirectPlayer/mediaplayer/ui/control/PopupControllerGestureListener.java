package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.utils.DeviceManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class PopupControllerGestureListener implements GestureDetector.OnGestureListener {
	final PopupPlayerController controller;

	PopupControllerGestureListener(PopupPlayerController controller) {
		this.controller = controller;
	}

	/**
	 * A down in the left third arms swipeBrightnessActive and one in the right third arms
	 * swipeVolumeActive. In the middle third the previous flags stay as they were.
	 */
	public boolean onDown(MotionEvent e) {
		controller.touchStartX = e.getX();
		controller.touchStartY = e.getY();
		controller.showPressed = false;
		int thirdWidth = DeviceManager.getDisplayWidth(controller.context) / 3;
		if (thirdWidth > e.getX() ) {
			controller.swipeBrightnessActive = true;
			controller.swipeVolumeActive = false;
		} else if (thirdWidth * 2 < e.getX()) {
			controller.swipeVolumeActive = true;
			controller.swipeBrightnessActive = false;
		}
		if (controller.playerView != null) {
			controller.seekStartPosition = controller.playerView.getCurrentPosition();
		}
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		controller.swipeBrightnessActive = false;
		controller.swipeVolumeActive = false;
		controller.swipeSeekActive = false;
		return true;
	}

	public void onLongPress(MotionEvent e) {
		controller.toggleLock();
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// A step of more than 15 px across with under 5 px down switches to swipeSeekActive, which
		// seeks.
		if (Math.abs(distanceX) > 15F && Math.abs(distanceY) < 5F) {
			controller.swipeSeekActive = true;
			controller.swipeBrightnessActive = false;
			controller.swipeVolumeActive = false;
		} else if (controller.swipeBrightnessActive) {
			// swipeBrightnessActive adjusts brightness, one step per started 70 px.
			// swipeVolumeActive adjusts volume, one step per 50 px.
			for (int i = 0; i < Math.abs(distanceY) / 70f; i++) {
				if (Math.abs(distanceY) > 1F) {
					controller.adjustBrightness(distanceY > 0F);
				}
			}
		} else if (controller.swipeVolumeActive) {
			for (int i = 0; i < Math.abs(distanceY) / 50f; i++) {
				LocalLog.test("dis:" + Math.abs(e1.getY() - e2.getY()) + ", "
						+ distanceY);
				if (Math.abs(distanceY) > 1) {
					controller.setSpeaker(distanceY > 0F);

				}
			}
		} else if (controller.swipeSeekActive) {
			// The base offset is dx / 5 from the start. A step over 19 px divides dx by (60 - step) /
			// 10, with a minimum of 1. Example: step 30 gives 3, so dx 90 seeks 30 instead of 18.
			// Repeats within one event fire only when the offset changes.
			float step = Math.abs(distanceX);
			for (int i = 0, offset = 0; i < step / 5.0f; i++) {
				offset = (int) (e2.getX() - controller.touchStartX) / 5;
				if (step > 19) {
					int divisor = (int) ((60 - step) / 10.0f);
					if (divisor < 1) {
						divisor = 1;
					}
					offset = (int) ((e2.getX() - controller.touchStartX) / divisor);
				}
				if (offset != controller.lastSeekOffset) {
					controller.seekRelative(offset);
					controller.lastSeekOffset = offset;
				}
			}
		}
		return true;
	}

	public void onShowPress(MotionEvent e) {
		// The tap's release leaves the toggled controller so.
		controller.showPressed = true;
		if (controller.findViewById(R.id.RelativeLayoutTopBottom).getVisibility() == View.VISIBLE) {
			controller.setControllerVisibility(View.INVISIBLE, 0);
		} else {
			controller.setControllerVisibility(View.VISIBLE, 0);
		}
	}

	public boolean onSingleTapUp(MotionEvent e) {
		if (controller.showPressed) {
			return false;
		}
		if (controller.findViewById(R.id.RelativeLayoutTopBottom).getVisibility() == View.VISIBLE) {
			controller.setControllerVisibility(View.INVISIBLE, 0);
		} else {
			controller.setControllerVisibility(View.VISIBLE, 0);
		}
		return false;
	}
}
