/*
 * Shows one option list as hand-built rows, each a label with a radio button, and returns the
 * chosen index as the result code. initalizeWidget reads the option labels, the starting index and
 * the title from the Intent and passes them to buildOptionList, which adds a scroll view to the
 * root layout. Every row and radio button is tagged with its index and wired to listeners built
 * with this activity. selectedPosition is package-visible and starts as the Intent's index;
 * onBackPressed returns it through setResult.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.WithActivity;
import kr.co.valvalix.DirectPlayer.utils.Convertor;

public class LocalPreferenceListActivity extends WithActivity {

	private RelativeLayout rootLayout;

	private ListView optionsListView;

	int selectedPosition;

	/**
	 * Truncates the float from Convertor.DipToPx toward zero, so 77.25 becomes 77.
	 */
	private int dpToPixels(final float dp) {
		return (int) Convertor.DipToPx(context, dp);
	}

	private final AdapterView.OnItemClickListener itemClickListener = new PreferenceListItemClickListener(this);

	private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new PreferenceListCheckListener(this);

	private final View.OnClickListener clickListener = new PreferenceListClickListener(this);

	/**
	 * initialValue is compared with each row index, so a value outside 0 to length-1 leaves every
	 * radio button unchecked. A null array throws at the loop, and an empty one adds only the
	 * scroll view and an empty container.
	 */
	private void buildOptionList(final String[] optionStrings, final int initialValue) {
		final ScrollView scrollView = new ScrollView(context);
		final RelativeLayout.LayoutParams scrollViewLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		scrollViewLayoutParams.topMargin = dpToPixels(55);
		scrollViewLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rootLayout.addView(scrollView, scrollViewLayoutParams);

		// create parent layout which within scrollview
		final LinearLayout optionsLayout = new LinearLayout(context);
		final FrameLayout.LayoutParams optionsLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		optionsLayoutParams.setMargins(dpToPixels(20), 0, dpToPixels(20), dpToPixels(30));
		optionsLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		optionsLayout.setOrientation(LinearLayout.VERTICAL);
		optionsLayout.setBackgroundResource(2131034125);
		optionsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		scrollView.addView(optionsLayout, optionsLayoutParams);

		// create category information
		for (int i = 0; i < optionStrings.length; i++) {
			// 상위 레이아웃
			final LinearLayout linearLayout = new LinearLayout(context);
			final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dpToPixels(51.5f));

			// 아이템 영역
			if (optionStrings.length == 1) {
				linearLayout.setBackgroundResource(R.drawable.img_category_item_back);
				linearLayoutParams.setMargins(dpToPixels(2), dpToPixels(2), dpToPixels(2), dpToPixels(2));
			} else if (i == 0) {
				linearLayout.setBackgroundResource(R.drawable.img_category_top_back);
				linearLayoutParams.setMargins(dpToPixels(2), dpToPixels(2), dpToPixels(2), 0);
			} else if (i == optionStrings.length - 1) {
				linearLayout.setBackgroundResource(R.drawable.img_category_bottom_back);
				linearLayoutParams.setMargins(dpToPixels(2), 0, dpToPixels(2), dpToPixels(2));
			} else {
				linearLayout.setBackgroundResource(R.drawable.img_category_center_back);
				linearLayoutParams.setMargins(dpToPixels(2), 0, dpToPixels(2), 0);
			}

			final TextView itemText = new TextView(context);
			final LinearLayout.LayoutParams itemTextLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			itemTextLayoutParams.gravity = Gravity.CENTER_VERTICAL;
			itemTextLayoutParams.leftMargin = dpToPixels(10);
			// With weight 0.80 the label takes the row's spare width, which pushes the radio
			// button to the end of the row.
			itemTextLayoutParams.weight = 0.80f;

			itemText.setText(optionStrings[i]);
			itemText.setTextColor(Color.rgb(151, 151, 151));
			linearLayout.addView(itemText, itemTextLayoutParams);

			final RadioButton radioButton = new RadioButton(context);
			final LinearLayout.LayoutParams radioButtonLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			radioButtonLayoutParams.gravity = Gravity.CENTER_VERTICAL;

			if (initialValue == i) {
				radioButton.setChecked(true);
			} else {
				radioButton.setChecked(false);
			}
			radioButton.setTag(i);
			radioButton.setOnCheckedChangeListener(checkedChangeListener);
			linearLayout.addView(radioButton, radioButtonLayoutParams);

			// create divider layout...
			final LinearLayout lineLayout = new LinearLayout(context);
			// A divider is two 1 dp lines, darker then lighter, with 2 dp side margins.
			lineLayout.setOrientation(LinearLayout.VERTICAL);
			final LinearLayout line1 = new LinearLayout(context);
			final LinearLayout line2 = new LinearLayout(context);
			final LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, dpToPixels(1));
			line1.setBackgroundColor(Color.rgb(35, 35, 35));
			line2.setBackgroundColor(Color.rgb(68, 68, 68));
			lineLayoutParams.setMargins(dpToPixels(2), 0, dpToPixels(2), 0);
			lineLayout.addView(line1, lineLayoutParams);
			lineLayout.addView(line2, lineLayoutParams);

			// Dividers go only between rows, so three options add row 0, divider, row 1, divider,
			// row 2.
			if (i != 0) {
				optionsLayout.addView(lineLayout);
			}
			optionsLayout.addView(linearLayout, linearLayoutParams);
			// The row and its radio button carry the same Integer index as their tag.
			linearLayout.setTag(i);
			linearLayout.setOnClickListener(clickListener);
		}
	}

	@Override
	protected void initalizeData() {
	}

	@Override
	protected void initalizeWidget() {
		final String[] optionValues = getIntent().getStringArrayExtra("INTENT_PREFERENCE_LOCAL_LIST_VALUEKEY");
		// Defaults to 0 when the Intent has no position, which preselects the first row.
		selectedPosition = getIntent().getIntExtra("INTENT_PREFERENCE_LOCAL_LIST_SELECT_POSITION", 0);
		setTitle(getIntent().getStringExtra("INTENT_PREFERENCE_LOCAL_LIST_TITLE"));
		rootLayout = (RelativeLayout) findViewById(R.id.iptv_local_preference_contents_layout);

		buildOptionList(optionValues, selectedPosition);
	}

	@Override
	public void onBackPressed() {
		// The selected index becomes the result code, which is how the caller learns the choice;
		// row 2 returns resultCode 2.
		setResult(selectedPosition);
		finish();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iptv_preference_local_list_layout);
	}

}
