/*
 * Style editor for two subtitle tracks: bold, size, color and vertical position, all read from the
 * MediaFile given to setSubtitleSettingDialog, which must run before anything reads mediaFile.
 * setupListeners draws both sample texts, tags the per-row size buttons and selects track 0.
 * selectTarget fills the four value texts for the chosen track, and invalidateSubtitleSample
 * redraws one sample. Tags let one click listener tell buttons apart: down buttons 0–3, up buttons
 * 4–7 and track buttons -1.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.common.ui.WithDialog;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.module.SubtitleManager;

public class SubtitleSettingDialog extends WithDialog 
{
	/**
	 * Row indices; they match the order of valueTexts.
	 */
	public static final int SUBTITLE_MENU_TEXT_BOLD = 0;
	public static final int SUBTITLE_MENU_TEXT_SIZE = 1;
	public static final int SUBTITLE_MENU_TEXT_COLOR = 2;
	public static final int SUBTITLE_MENU_TEXT_POSITION = 3;
	public static final int MIN_SUBTITLE_TEXT_SIZE = 14;
	public static final int MAX_SUBTITLE_TEXT_SIZE = 30;
	
	TextView[] valueTexts;

	/**
	 * Track whose values are shown, 0 or 1.
	 */
	int selectedTarget;
	Handler handler;
	MediaFile mediaFile;
	private Button[] sizeDownButtons;
	private Button[] sizeUpButtons;
	private TextView[] sampleTexts;
	private Button firstTargetButton;
	private Button secondTargetButton;
    private View.OnTouchListener touchListener = new SubtitleSettingTouchListener(this);
    private View.OnClickListener clickListener = new SubtitleSettingClickListener(this);
	
	public SubtitleSettingDialog(Context context) 
	{
		super(context);
		setContentView(R.layout.withplayer_dialog_subtitle_setting);
	}

	public SubtitleSettingDialog(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		setContentView(R.layout.withplayer_dialog_subtitle_setting);
	}
	
	public SubtitleSettingDialog(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		setContentView(R.layout.withplayer_dialog_subtitle_setting);
	}

	/**
	 * Called only after mediaFile is assigned, since both sample redraws read it.
	 */
	private void setupListeners() 
	{
        this.invalidateSubtitleSample(0);
        this.invalidateSubtitleSample(1);
        
        for(int i=0; i<4; i++) 
        {
            this.sizeDownButtons[i].setOnClickListener(clickListener);
            this.sizeDownButtons[i].setTag(i);

            this.sizeUpButtons[i].setOnClickListener(clickListener);
            // An up button carries its row plus 4; for example, the color row (2) gets 6.
            this.sizeUpButtons[i].setTag(i+4);
        }

        this.selectedTarget = 0;
        this.selectTarget(selectedTarget);
	}

    /**
     * Both track buttons use the left-side drawables, with "push" marking the chosen one. Any
     * nonzero bold value shows "ON". A color with no entry in SubtitleManager.ColorInt falls back
     * to the name at index 0. The position is shown divided by 5, so 40 reads "8".
     */
    final void selectTarget(int which) 
    {
        this.selectedTarget = which;

        if(which == 0) 
        {
            this.firstTargetButton.setBackgroundResource(R.drawable.subtitle_button_push_left);
            this.secondTargetButton.setBackgroundResource(R.drawable.subtitle_button_toggle_left);
        }
        else 
        {
            this.firstTargetButton.setBackgroundResource(R.drawable.subtitle_button_toggle_left);
            this.secondTargetButton.setBackgroundResource(R.drawable.subtitle_button_push_left);
        }

        String bold = (mediaFile.getSubtitleBold(this.selectedTarget) == 0)? "OFF" : "ON";
        this.valueTexts[0].setText(bold);
        int index = 0;
        int color = mediaFile.getSubtitleColor(this.selectedTarget);
        
        for(int i=0; i<SubtitleManager.ColorCapacity; i++) 
        {
            if(SubtitleManager.ColorInt[i] == color) 
            {
                index = i;
                break;
            }
        }

        this.valueTexts[2].setText(SubtitleManager.ColorString[index]);
        int fontSize = mediaFile.getSubtitleSize(this.selectedTarget);
        this.valueTexts[1].setText(fontSize+" pt");
        int pos = mediaFile.getSubtitlePosition(this.selectedTarget) / 5;
        this.valueTexts[3].setText(pos+"");
    }

	@Override
	protected void initalizeWidget()
	{
		this.sizeDownButtons = new Button[]{(Button)this.findViewById(R.id.buttonSubtitleSize0Down),
				(Button)this.findViewById(R.id.buttonSubtitleSize1Down), (Button)this.findViewById(R.id.buttonSubtitleSize2Down),
				(Button)this.findViewById(R.id.buttonSubtitleSize3Down)};

		this.sizeUpButtons = new Button[]{(Button)this.findViewById(R.id.buttonSubtitleSize0Up),
				(Button)this.findViewById(R.id.buttonSubtitleSize1Up), (Button)this.findViewById(R.id.buttonSubtitleSize2Up),
				(Button)this.findViewById(R.id.buttonSubtitleSize3Up)};

        this.valueTexts = new TextView[]{(TextView)this.findViewById(R.id.textSubtitleValue0),
        		(TextView)this.findViewById(R.id.textSubtitleValue1), (TextView)this.findViewById(R.id.textSubtitleValue2),
        		(TextView)this.findViewById(R.id.textSubtitleValue3)};
        
        this.firstTargetButton = (Button)this.findViewById(R.id.buttonSubtitleSettingFirst);
        this.secondTargetButton = (Button)this.findViewById(R.id.buttonSubtitleSettingSecond);
        this.firstTargetButton.setOnClickListener(clickListener);
        this.secondTargetButton.setOnClickListener(clickListener);
        // -1 marks track buttons apart from the size buttons' 0–7 tags.
        this.firstTargetButton.setTag(-1);
        this.secondTargetButton.setTag(-1);
        this.sampleTexts = new TextView[]{(TextView)this.findViewById(R.id.textSubtitleSample1),
        		(TextView)this.findViewById(R.id.textSubtitleSample2)};

        this.findViewById(R.id.subtitleDialogContainer).setOnTouchListener(touchListener);

	}
	
	/**
	 * The position becomes the sample's top margin unchanged. A color of 0 is drawn white so the
	 * sample stays visible. Only a bold value of exactly 1 makes it bold, and size uses TextView's
	 * default sp unit. requestLayout is needed because the margin was changed on the existing
	 * params object.
	 */
	public void invalidateSubtitleSample(int index) 
	{
        ((RelativeLayout.LayoutParams)this.sampleTexts[index].getLayoutParams()).topMargin = this.mediaFile.getSubtitlePosition(index);
        int color = mediaFile.getSubtitleColor(index);

        if(color == 0x00000000) 
            sampleTexts[index].setTextColor(0xFFFFFFFF);
        else
            sampleTexts[index].setTextColor(color);
        
        sampleTexts[index].setTextSize(mediaFile.getSubtitleSize(index));

        if(mediaFile.getSubtitleBold(index) == 1) 
            sampleTexts[index].setTypeface(null, Typeface.BOLD);
        else 
            sampleTexts[index].setTypeface(Typeface.DEFAULT);

        this.requestLayout();
	}

	/**
	 * Hidden samples use GONE, so they take no layout space.
	 */
	public void setSubtitleSampleVisible(int index, boolean visible) 
	{
		if(visible) 
			sampleTexts[index].setVisibility(View.VISIBLE);
		else 
			sampleTexts[index].setVisibility(View.GONE);
	}
	
	public void setSubtitleSettingDialog(Handler handler, MediaFile mediaFile) 
	{
		this.handler = handler;
		this.mediaFile = mediaFile;
		setupListeners();
	}
}
