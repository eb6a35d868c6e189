/*
 * A Button that flips a boolean toggle flag each time a touch is released, before the normal
 * Button handling runs, and lets callers read or force that flag. The private toggle path also
 * reports the new state to the protected getToggleState hook, which subclasses can override.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

public class MediaPlayerButton extends Button {

	private boolean toggled;
	
	public MediaPlayerButton(Context context) {
		super(context);
	}
	
	public MediaPlayerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MediaPlayerButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private void toggle() {
		toggled = !toggled;
		getToggleState(toggled);
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
	}
	
	public boolean getToggle() {
		return toggled;
	}
	
	protected void getToggleState(boolean toggled) {
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The flag flips even when the release lands outside the button and no click follows.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			toggled = !toggled;
		}
		
		return super.onTouchEvent(event);
	}
	
	public void setToggle(boolean toggled) {
		this.toggled = toggled;
	}
	

}
