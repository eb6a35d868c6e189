/*
 * Shows a five-page swipeable guide. A horizontal swipe detected in onTouchEvent moves a
 * ViewFlipper one page forward or back, and the page's background, title and description are
 * looked up by currentIndex in three parallel arrays. currentIndex is clamped to the page range,
 * saved in the instance state and replayed on restore by advancing the flipper that many pages.
 */
package kr.co.valvalix.DirectPlayer.intro.guide.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.WithActivity;

public class GuideActivity extends WithActivity {

	private static final int PAGE_COUNT = 5;
	
	private ViewFlipper viewFlipper;
	private LinearLayout backgroundLayout;
	private TextView titleText;
	private TextView descriptionText;
	
	private int currentIndex;
	
	private float touchDownX;
	private float touchUpX;
	
	/**
	 * The three arrays are indexed by page, so each needs PAGE_COUNT entries.
	 */
	private int[] backgroundResIds = {2130837572, 2130837575, 2130837578, 2130837581, 2130837584};
	private int[] titleResIds = {2131165304, 2131165308, 2131165312, 2131165316, 2131165320};
	private int[] descriptionResIds = {2131165305, 2131165309, 2131165313, 2131165317, 2131165321};
	
	private void showNextPage() {
		
		// Incrementing first and clamping afterwards means that on the last page, index 4 becomes
		// 5, is set back to 4, and nothing animates.
		currentIndex++;
		if(currentIndex > (PAGE_COUNT - 1)) {

			currentIndex = (PAGE_COUNT - 1);
		} else {

			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, 2130968578));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, 2130968576));
			viewFlipper.showNext();
			backgroundLayout.setBackgroundResource(backgroundResIds[currentIndex]);
			titleText.setText(getResources().getString(titleResIds[currentIndex]));
			descriptionText.setText(getResources().getString(descriptionResIds[currentIndex]));
		}
	}
	
	private void showPreviousPage() {
		
		// On the first page the index drops to -1, is reset to 0, and the flipper stays put.
		currentIndex--;
		if(currentIndex < 0) {
			
			currentIndex = 0;
		} else {
			
			viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this, 2130968579));
			viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, 2130968577));
			viewFlipper.showPrevious();
			backgroundLayout.setBackgroundResource(backgroundResIds[currentIndex]);
			titleText.setText(getResources().getString(titleResIds[currentIndex]));
			descriptionText.setText(getResources().getString(descriptionResIds[currentIndex]));
		}
	}
	
	/* (non-Javadoc)
	 * @see kr.co.valvalix.DirectPlayer.common.WithActivity#initalizeData()
	 */
	@Override
	protected void initalizeData() {}

	/* (non-Javadoc)
	 * @see kr.co.valvalix.DirectPlayer.common.WithActivity#initalizeWidget()
	 */
	@Override
	protected void initalizeWidget() {

		// These lookups need the layout set by setContentView in onCreate to be in place.
		viewFlipper = (ViewFlipper)findViewById(R.id.guide_flipper);
		backgroundLayout = (LinearLayout)findViewById(R.id.guide_page_bg_layout);
		titleText = (TextView)findViewById(R.id.guide_page_title);
		descriptionText = (TextView)findViewById(R.id.guide_page_description);
		
		// INITALIZE
		currentIndex = 0;
		
		// SET BACKGROUND
		backgroundLayout.setBackgroundResource(backgroundResIds[currentIndex]);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(2130903043);
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		
		int index = savedInstanceState.getInt("mCurrentIndex");
		// Index 0 needs no work since the flipper already starts on its first child.
		if(index != 0) {

			currentIndex = index;
			// showNext is called once per page, e.g. a saved index of 3 advances the flipper three
			// times.
			for(int i=0;i<currentIndex;i++) {
				viewFlipper.showNext();
			}
			
			backgroundLayout.setBackgroundResource(backgroundResIds[currentIndex]);
			titleText.setText(getResources().getString(titleResIds[currentIndex]));
			descriptionText.setText(getResources().getString(descriptionResIds[currentIndex]));
		}
		
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
		// The key must match the one read in onRestoreInstanceState.
		outState.putInt("mCurrentIndex", currentIndex);
		super.onSaveInstanceState(outState);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onTouchEvent(android.view.MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if(event.getAction() == MotionEvent.ACTION_DOWN) {

			touchDownX = event.getX();
		} else if(event.getAction() == MotionEvent.ACTION_UP) {
			touchUpX = event.getX();

			// A leftward swipe (finger lifted left of where it went down) goes forward, a
			// rightward one goes back, and equal positions do nothing; any distance counts.
			if(touchUpX < touchDownX) {

				showNextPage();
			} else if(touchUpX > touchDownX) {

				showPreviousPage();
			}
		}

		// The event is still passed to the base class, whose result is returned.
		return super.onTouchEvent(event);
	}
}
