/*
 * A dialog for shifting subtitle timing. setSubtitleSyncDialog stores the handler and the delay in
 * milliseconds, then shows the delay. initalizeWidget binds the increase and decrease buttons to
 * SubtitleSyncClickListener and has SubtitleSyncTouchListener consume touches on viewFrame.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.ui.WithDialog;

public class SubtitleSyncDialog extends WithDialog {
	TextView delayText;
	long delayMillis;
	private Button increaseButton;
	private Button decreaseButton;
	
	Handler handler;
	
	public SubtitleSyncDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_subtitle_sync);
	}

	public SubtitleSyncDialog(Context context, AttributeSet attrs) {
		super(context, attrs);
		setContentView(R.layout.dialog_subtitle_sync);
	}

	public SubtitleSyncDialog(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setContentView(R.layout.dialog_subtitle_sync);
	}
	
	/**
	 * Shows the delay in seconds with an s suffix, adding a plus sign when positive. Example: 1500
	 * gives +1.5s, -500 gives -0.5s and 0 gives 0.0s.
	 */
	private void updateDelayText(){
		float seconds = delayMillis / 1000.0F;
		delayText.setText(seconds + "s");
		
		if(seconds > 0){
			delayText.setText("+" + seconds + "s");
		}
	}

	@Override
	protected void initalizeWidget() {
		decreaseButton = (Button) findViewById(R.id.syncTimeDecreaseButton);
		increaseButton = (Button) findViewById(R.id.syncTimeIncreaseButton);
		
		increaseButton.setOnClickListener(clickListener);
		decreaseButton.setOnClickListener(clickListener);
		
		delayText = (TextView) findViewById(R.id.timeText);
		
		findViewById(R.id.viewFrame).setOnTouchListener(touchListener);	
	};
	
	/**
	 * delayText must already be bound by initalizeWidget, since updateDelayText writes to it.
	 */
	public void setSubtitleSyncDialog(Handler handler, long time){
		this.handler = handler;
		this.delayMillis = time;
		updateDelayText();
	}
	
	private OnTouchListener touchListener = new SubtitleSyncTouchListener(this);
	
	private OnClickListener clickListener = new SubtitleSyncClickListener(this);
}
