/*
 * A compound view that inflates the title_bar layout into itself and exposes its title text and
 * its left and right buttons through setters. Each constructor stores the context before calling
 * initViews. initViews needs it to get the inflater, and TitleBarClickListener later reads it to
 * reach the Activity. By default the left button and the title send a back press through that
 * shared listener. The right button has no listener until setOnRightButtonClickListener is called.
 */
package kr.co.valvalix.DirectPlayer.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kr.co.valvalix.DirectPlayer.R;

public class TitleBar extends RelativeLayout {
	/**
	 * These ids are public constants so TitleBarClickListener can tell which child view was
	 * clicked.
	 */
	public static final int LEFT_BUTTON_RESOURCE_ID = R.id.button_left;
	public static final int RIGHT_BUTTON_RESOURCE_ID = R.id.button_right;
	public static final int TITLE_TEXTVIEW_RESOURCE_ID = R.id.textView_title;
	
	private RelativeLayout layout;
	private TextView titleTextView;
	private Button rightButton;
	private Button leftButton;
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initViews attaches it.
	 */
	private OnClickListener clickListener = new TitleBarClickListener(this);
	/**
	 * Package-private so TitleBarClickListener can check whether it is an Activity.
	 */
	Context context;

	public TitleBar(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so the XML root's layout params are dropped. Size is given at
		// addView instead.
		layout = (RelativeLayout) li.inflate(R.layout.title_bar, null);

		addView(layout, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		titleTextView = (TextView) layout.findViewById(R.id.textView_title);
		// A TextView set to marquee ellipsizing scrolls only while it is selected.
		titleTextView.setSelected(true);

		rightButton = (Button) layout.findViewById(R.id.button_right);
		leftButton = (Button) layout.findViewById(R.id.button_left);
		
		leftButton.setOnClickListener(clickListener);
		// setOnLeftButtonClickListener and setTitleButtonClickListener replace this default
		// back-press behavior.
		titleTextView.setOnClickListener(clickListener);
	}
	
	public void setLeftButtonvisibility(int visibility) {
		leftButton.setVisibility(visibility);
	}
	

	public void setOnLeftButtonClickListener(View.OnClickListener l) {
		leftButton.setOnClickListener(l);
	}
	
	public void setOnRightButtonClickListener(View.OnClickListener l) {
		rightButton.setOnClickListener(l);
	}

	public void setRightButtonText(String text) {
		rightButton.setText(text);
	}

	public void setRightButtonvisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

	public void setTitle(String title) {
		titleTextView.setText(title);
	}

	public void setTitleButtonClickListener(View.OnClickListener l) {
		titleTextView.setOnClickListener(l);
	}

	public void setTitlevisibility(int visibility) {
		titleTextView.setVisibility(visibility);
	}

}
