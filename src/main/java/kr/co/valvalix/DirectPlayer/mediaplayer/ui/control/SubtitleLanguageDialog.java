/*
 * Subtitle-language picker with four toggle buttons, two per row: indices 0 and 1 are the first
 * row, and 2 and 3 are the second. setSubtitleLanguageDialog supplies the language codes and mode,
 * and updateLanguageViews sizes the dialog and labels the buttons. Each tap goes through
 * setSubtitleLanguage, which keeps at most two selected indices, dropping the oldest, and
 * refreshButtons redraws every button from that list. Each button's tag mirrors its selected state
 * as a Boolean.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;

import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.ui.WithDialog;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.module.LanguageClass;
import kr.co.valvalix.DirectPlayer.utils.Convertor;

public class SubtitleLanguageDialog extends WithDialog 
{
	/**
	 * Selected button indices 0–3 as Integer, in the order chosen, holding at most two.
	 */
	private ArrayList selectedLanguages;
	private TableRow firstRow;
	private TableRow secondRow;
	private Button[] subtitleButtons;
	private LinearLayout dialogContainer;
	private String[] firstLanguages;
	private String[] secondLanguages;
	/**
	 * Value greater than 0 shows the first row; 2 shows both rows; any other value leaves the
	 * layout unchanged.
	 */
	private int languageMode;
    Handler handler;
    private View.OnTouchListener touchListener = new SubtitleLanguageTouchListener(this);
    private View.OnClickListener clickListener = new SubtitleLanguageClickListener(this);

    public SubtitleLanguageDialog(Context context) 
	{
		super(context);
		setContentView(R.layout.withplayer_dialog_subtitle_language);
	}

	public SubtitleLanguageDialog(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		setContentView(R.layout.withplayer_dialog_subtitle_language);
	}
	
	public SubtitleLanguageDialog(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
		setContentView(R.layout.withplayer_dialog_subtitle_language);
	}
	
	/**
	 * Mode 2 runs both blocks, so the second block re-shows the row that the first hid and
	 * replaces the 84.5 dp height with 124.5 dp. The second button of a row is hidden when there
	 * is only one code or its name resolves to null or empty. Index 0 is read unconditionally, so
	 * the arrays must not be empty.
	 */
	private void updateLanguageViews() 
	{
        if(this.languageMode > 0) 
        {
            this.secondRow.setVisibility(View.GONE);
            this.dialogContainer.setBackgroundResource(R.drawable.subtitle_1line_bg);
            this.dialogContainer.getLayoutParams().height = (int)Convertor.DipToPx(this.mContext, 84.5f);

            if(this.firstLanguages.length > 1) 
            {
                String language1 = LanguageClass.getString(this.firstLanguages[0]);
                String language2 = LanguageClass.getString(this.firstLanguages[1]);

                if(language2 == null || language2.length() < 1)
                    this.subtitleButtons[1].setVisibility(View.GONE);
                else
                    this.subtitleButtons[1].setVisibility(View.VISIBLE);

                this.subtitleButtons[0].setText(language1);
                this.subtitleButtons[1].setText(language2);
            }
            else
            {
                String language1 = LanguageClass.getString(this.firstLanguages[0]);
                this.subtitleButtons[0].setText(language1);
                this.subtitleButtons[1].setVisibility(View.GONE);
            }
        }

        if(this.languageMode == 2) 
        {
            this.secondRow.setVisibility(View.VISIBLE);
            this.dialogContainer.setBackgroundResource(R.drawable.subtitle_2line_bg);
            this.dialogContainer.getLayoutParams().height = (int)Convertor.DipToPx(this.mContext, 124.5f);

            if(this.secondLanguages.length > 1) 
            {

                String language1 = LanguageClass.getString(this.secondLanguages[0]);
                String language2 = LanguageClass.getString(this.secondLanguages[1]);

                if(language2 == null || language2.length() < 1)
                    this.subtitleButtons[3].setVisibility(View.GONE);
                else
                    this.subtitleButtons[3].setVisibility(View.VISIBLE);

                this.subtitleButtons[2].setText(language1);
                this.subtitleButtons[3].setText(language2);
            }
            else 
            {
                String language1 = LanguageClass.getString(this.secondLanguages[0]);
                this.subtitleButtons[2].setText(language1);
                this.subtitleButtons[3].setVisibility(View.GONE);
            }
        }
        // Needed because the height was set on the existing layout params object, which alone does
        // not trigger a new layout.
        this.requestLayout();
	}
	
    /**
     * All four buttons are cleared first, then each stored index from 0 to 3 is marked; any other
     * value is ignored.
     */
    private void refreshButtons() 
    {
    	for(int i=0; i<4; i++)
    		this.setButtonEnable(false, i);

        for(Object object : selectedLanguages) 
        {
            int id = (Integer)object;
            for(int i=0; i<4; i++) 
            {
            	if(id == i) 
                    this.setButtonEnable(true, i);
            }
        }
    }

	@Override
	protected void initalizeWidget()
	{
		this.dialogContainer = (LinearLayout)this.findViewById(R.id.subtitleDialogContainer);
        this.firstRow = (TableRow)findViewById(R.id.languageFirstLine);
        this.secondRow = (TableRow)findViewById(R.id.languageSecondLine);
        
		this.subtitleButtons = new Button[]{(Button)findViewById(R.id.buttonSubtitle0),
				(Button)findViewById(R.id.buttonSubtitle1),(Button)findViewById(R.id.buttonSubtitle2),
				(Button)findViewById(R.id.buttonSubtitle3)};
		this.dialogContainer.setOnTouchListener(touchListener);
		for(int i=0; i<4; i++)
		{
			this.subtitleButtons[i].setOnClickListener(clickListener);
			// Every button starts unselected.
			this.subtitleButtons[i].setTag(false);
		}
	}
	
	/**
	 * Even indices use left-side drawables and odd indices right-side ones; "push" marks selected
	 * and "toggle" unselected. The tag records the state.
	 */
	public void setButtonEnable(boolean isEnable, int index) 
	{
		Button button = this.subtitleButtons[index];
		button.setTag(isEnable);

        if(isEnable && index % 2 == 0)
            button.setBackgroundResource(R.drawable.subtitle_button_push_left);
        else if(!isEnable && index % 2 == 0)
            button.setBackgroundResource(R.drawable.subtitle_button_toggle_left);
        else if(isEnable)
            button.setBackgroundResource(R.drawable.subtitle_button_push_right);
        else
            button.setBackgroundResource(R.drawable.subtitle_button_toggle_right);
	}

	public void setSubtitleLanguage(int line, int index) 
	{
		Integer target = index;
		if(line == 1)
			target += 2;

		if(selectedLanguages.indexOf(target) != -1) 
            this.selectedLanguages.remove(target);
		else
		{
            this.selectedLanguages.add(target);
            if(this.selectedLanguages.size() > 2)
                this.selectedLanguages.remove(0);
		}

        refreshButtons();
	}
	
	public void setSubtitleLanguageDialog(Handler handler, int subtitleCount, String[] firstLanguages, String[] secondLanguages) 
	{
		// A fresh list clears earlier selections; setSubtitleLanguage relies on it, so it can't be
		// called before this method.
		this.selectedLanguages = new ArrayList();
		this.handler = handler;
		this.firstLanguages = firstLanguages;
		this.secondLanguages = secondLanguages;
		this.languageMode = subtitleCount;
		this.updateLanguageViews();
	}
}
