package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.utils.DeviceManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class MediaControllerGestureListener implements GestureDetector.OnGestureListener {
	final MediaPlayerController controller;

	MediaControllerGestureListener(MediaPlayerController controller) {
		this.controller = controller;
	}

	/**
	 * The screen is split into thirds by x. A down in the left third arms swipeBrightnessActive and one
	 * in the right third arms swipeVolumeActive. In the middle third both flags keep their
	 * previous values. Example: width 1080 gives 360, so x < 360 or x > 720.
	 */
	public boolean onDown(MotionEvent e) {
		controller.startX = e.getX();
		controller.startY = e.getY();
		controller.showPressed = false;

		int thirdWidth = DeviceManager.getDisplayWidth(controller.context) / 3;
		controller.displayHeight = DeviceManager.getDisplayHeight(controller.context);

		if (thirdWidth > e.getX()) {
			controller.swipeBrightnessActive = true;
			controller.swipeVolumeActive = false;
		} else if (thirdWidth * 2 < e.getX()) {
			controller.swipeVolumeActive = true;
			controller.swipeBrightnessActive = false;
		}

		if (controller.playerView != null) {
			controller.currentPosition = controller.playerView.getCurrentPosition();
		}

		return true;
	}

	/**
	 * A fling ends every swipe mode.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		controller.swipeBrightnessActive = false;
		controller.swipeVolumeActive = false;
		controller.swipeSeekActive = false;

		LocalLog.test1("onFling : " + velocityX + " " + velocityY);
		return true;
	}

	public void onLongPress(MotionEvent e) {
		controller.toggleLock();
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// A mostly horizontal step (more than 12 px across, under 5 px down) switches to the
		// seeking mode and overrides the others.
		if (Math.abs(distanceX) > 12F && Math.abs(distanceY) < 5F) {
			controller.swipeSeekActive = true;
			controller.swipeBrightnessActive = false;
			controller.swipeVolumeActive = false;
		}
		else if (controller.swipeBrightnessActive) {//처음에 화면의 좌측을 스와이프해서 밝기 모드로 진입함.
			// swipeBrightnessActive adjusts brightness, one step per started 70 px of vertical movement
			// in this event. distanceY > 0 means the finger moved up. Example: 150 px gives 3
			// steps.
			for (int i = 0; i < Math.abs(distanceY) / 70f; i++) {
				if (Math.abs(distanceY) > 3F) {
					if (controller.leftOverlay.getVisibility() == View.GONE) {
						controller.leftOverlay.setVisibility(View.VISIBLE);
					}
					controller.adjustBrightness(distanceY > 0F);
				}
			}
		}
		else if (controller.swipeVolumeActive) {//처음에 화면의 우측을 스와이프해서 음량 모드진입.
			// Volume uses 50 px per step, so 120 px gives 3 steps.
			for (int i = 0; i < Math.abs(distanceY) / 50f; i++) {
				if (Math.abs(distanceY) > 3F) {
					if (controller.rightOverlay.getVisibility() == View.GONE) {
						controller.rightOverlay.setVisibility(View.VISIBLE);
					}
					controller.setSpeaker(distanceY > 0F);
				}
			}
		}

		else if (controller.swipeSeekActive) {
			// The offset is (dx - 12) / 5, measured from the touch start, and seekBy runs only
			// when it changes. Example: dx 62 gives 10.
			int offset = ((int) (e2.getX() - controller.startX) - 12) / 5;

			if (offset != controller.lastSeekOffset) {
				controller.seekBy(offset);
				controller.lastSeekOffset = offset;
			}
		}
		return true;
	}

	public void onShowPress(MotionEvent e) {
		// The controls toggle at once, with no hide delay, and the tap's
		// release leaves them so.
		controller.showPressed = true;
		if (controller.findViewById(R.id.controllayout).getVisibility() == View.VISIBLE) {
			controller.setControllerVisibility(View.INVISIBLE, 0);
		} else {
			controller.setControllerVisibility(View.VISIBLE, 0);
		}
	}

	public boolean onSingleTapUp(MotionEvent e) {
		if (controller.showPressed) {
			return false;
		}
		if (controller.findViewById(R.id.controllayout).getVisibility() == View.VISIBLE) {
			controller.setControllerVisibility(View.INVISIBLE, 0);
		} else {
			controller.setControllerVisibility(View.VISIBLE, 0);
		}
		return false;
	}
}
