/*
 * Player button that shows one of three scale-mode icons. The icon is chosen by an int code, not
 * by a toggle.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.playerbutton;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.MediaPlayerButton;

public class ScaleModeButton extends MediaPlayerButton {

	public ScaleModeButton(Context context) {
		super(context);
	}

	public ScaleModeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScaleModeButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * Left empty, so the base class's toggle-state step does nothing for this button; its look
	 * changes only through setDrawable.
	 */
	@Override
	protected void getToggleState(boolean toggle){
	}
	
	public static final int SCALE_TYPE_DEFAULT = 0;
	public static final int SCALE_TYPE_DISPLAY_MOVIE_SCALE_FIT = 1;
	public static final int SCALE_TYPE_DISPLAY_FIT = 2;
	
	/**
	 * Maps 0, 1 and 2 to the default, fullscreen and screen-fit icons. Any other value leaves the
	 * current background as it was.
	 */
	public void setDrawable(int state) {
		switch (state) {
			case SCALE_TYPE_DEFAULT:
				this.setBackgroundResource(R.drawable.ic_multi_default);
				break;
			case SCALE_TYPE_DISPLAY_MOVIE_SCALE_FIT:
				this.setBackgroundResource(R.drawable.ic_multi_fullscreen);
				break;
			case SCALE_TYPE_DISPLAY_FIT:
				this.setBackgroundResource(R.drawable.ic_multi_screenfit);
				break;
			default:
				break;
		}
	}
}
