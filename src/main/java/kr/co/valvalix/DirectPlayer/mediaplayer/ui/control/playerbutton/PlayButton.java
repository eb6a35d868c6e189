/*
 * Player button that flips between play and pause icons.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.playerbutton;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.mediaplayer.ui.control.MediaPlayerButton;

public class PlayButton extends MediaPlayerButton {

	public PlayButton(Context context) {
		super(context);
	}

	public PlayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PlayButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * Stores isPlaying as the base toggle state before choosing the icon: true sets the pause
	 * drawable and false sets the play drawable.
	 */
	public void setPlaying(boolean isPlaying){
		setToggle(isPlaying);
		if(isPlaying){
			this.setBackgroundResource(R.drawable.ic_control_pause);
		}else{
			this.setBackgroundResource(R.drawable.ic_control_play);
		}		
	}
}
