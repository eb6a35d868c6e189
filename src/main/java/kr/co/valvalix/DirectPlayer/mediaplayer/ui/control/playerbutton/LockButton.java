/*
 * Player button whose lock icon follows its toggle state.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.playerbutton;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.MediaPlayerButton;

public class LockButton extends MediaPlayerButton {

	public LockButton(Context context) {
		super(context);
	}

	public LockButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LockButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Records the state in the base class first, then swaps the background: true shows the "on"
	 * lock icon and false shows the plain lock icon.
	 */
	protected void setToggleState(boolean toggle){
		super.setToggle(toggle);
		if(toggle){
			this.setBackgroundResource(R.drawable.ic_lock_on);
		}else{
			this.setBackgroundResource(R.drawable.ic_lock);
		}
	}
}
