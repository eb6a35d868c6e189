/*
 * Shows the local playback settings in a custom layout. Clickable rows forward to
 * PreferenceActivityClickListener, and four check boxes report changes to
 * PreferenceActivityCheckListener; both listeners are built with this activity. Stored values live
 * in PreferenceUtils, and loadPreferenceValues copies the flags into the check boxes when the
 * widgets are set up and again after every result. onActivityResult turns the index returned by a
 * list screen into a stored preference, chosen by the request code.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.WithActivity;

public class LocalPreferenceActivity extends WithActivity {

	CheckBox nextFileAutoCheckBox;

	CheckBox continuousFileCheckBox;

	CheckBox playerGuideCheckBox;

	CheckBox landscapeCheckBox;

	PreferenceUtils preferenceUtils;

	@Override
	protected void initalizeWidget() {

		UITitleBar.setRightButtonvisibility(View.GONE);

		findViewById(R.id.pref_continuous_file_play_layout).setOnClickListener(clickListener);
		findViewById(R.id.pref_next_file_auto_layout).setOnClickListener(clickListener);
		findViewById(R.id.pref_screenScale_listLayout).setOnClickListener(clickListener);
		findViewById(R.id.pref_move_time_list_layout).setOnClickListener(clickListener);
		findViewById(R.id.pref_landscape_layout).setOnClickListener(clickListener);
		findViewById(R.id.pref_player_guide_layout).setOnClickListener(clickListener);
		findViewById(R.id.pref_player_guide_show).setOnClickListener(clickListener);
		findViewById(R.id.pref_popup_scale_listLayout).setOnClickListener(clickListener);
		findViewById(R.id.pref_info_cs).setOnClickListener(clickListener);

		continuousFileCheckBox = (CheckBox) findViewById(R.id.preference_setting_continus_file_checkbox);
		nextFileAutoCheckBox = (CheckBox) findViewById(R.id.preference_setting_next_file_auto_checkbox);
		// The listeners are attached before loadPreferenceValues sets the boxes, so each stored
		// value that differs from a box's current state fires checkedChangeListener.
		nextFileAutoCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		continuousFileCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		playerGuideCheckBox = (CheckBox) findViewById(R.id.preference_setting_player_guide_checkbox);
		playerGuideCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		landscapeCheckBox = (CheckBox) findViewById(R.id.preference_setting_local_landscape_checkbox);
		landscapeCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		// Must exist before loadPreferenceValues runs, since that method reads every value through
		// it.
		preferenceUtils = new PreferenceUtils(context);

		loadPreferenceValues();
	}

	@Override
	protected void initalizeData() {
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// The request code is the array id the list screen was opened with. resultCode is the
		// chosen index, stored as it is or, for the seek step, as value[resultCode].
		switch (requestCode) {
		// resultCode carries the index directly, so choosing the third row stores "2". A screen
		// that finishes without setResult reports RESULT_CANCELED, which is 0, and that is stored
		// as the first index.
		case R.array.preference_screen_scale_list:
			preferenceUtils.setPreference(PreferenceUtils.PREFERENCE_MEDIA_HARDWARE_DECO_INT, String.valueOf(resultCode));
			break;

		case 2131230722:
			// An index outside the value list throws ArrayIndexOutOfBoundsException here.
			final String[] moveTimeValue = getResources().getStringArray(R.array.preference_move_time_valueList);
			preferenceUtils.setPreference(PreferenceUtils.PREFERENCE_MEDIA_MOVE_TIME_INT, moveTimeValue[resultCode]);
			break;

		case R.array.preference_popup_scale_list:
			preferenceUtils.setPreference(PreferenceUtils.PREFERENCE_MEDIA_POPUP_SCALE, String.valueOf(resultCode));
			break;
		}

		// Runs after every result, even for an unmatched request code, so the check boxes mirror
		// the stored values.
		loadPreferenceValues();
	}

	/* Report button press events */
	View.OnClickListener clickListener = new PreferenceActivityClickListener(this);

	/**
	 * Field initialisers run before onCreate, so both listeners exist by the time initalizeWidget
	 * attaches them.
	 */
	private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new PreferenceActivityCheckListener(this);

	/**
	 * Reads the stored positions for subtitle language, size and charset, and the four check box
	 * flags, by casting each stored Object. A stored value of another type throws
	 * ClassCastException, and a null flag throws when unboxed.
	 */
	private void loadPreferenceValues() {
		String[] preferenceValues;
		String[] preferenceKeys;
		int position;

		preferenceValues = getResources().getStringArray(R.array.player_preference_sub_lang_value);
		preferenceKeys = getResources().getStringArray(R.array.player_preference_sub_lang_key);
		position = (Integer) preferenceUtils.getPreference(getResources().getString(R.string.player_preference_sub_lang_key));

		preferenceValues = getResources().getStringArray(R.array.player_preference_sub_size_value);
		preferenceKeys = getResources().getStringArray(R.array.player_preference_sub_size_key);
		position = (Integer) preferenceUtils.getPreference(getResources().getString(R.string.player_preference_sub_size_key));

		preferenceKeys = getResources().getStringArray(R.array.player_preference_ext_charset_key);
		position = (Integer) preferenceUtils.getPreference(getResources().getString(R.string.player_preference_ext_charset_key));

		nextFileAutoCheckBox.setChecked((Boolean) preferenceUtils.getPreference(PreferenceUtils.PREFERENCE_MEDIA_NEXT_FILE_AUTO));
		continuousFileCheckBox.setChecked((Boolean) preferenceUtils.getPreference(PreferenceUtils.PREFERENCE_MEDIA_CONTINUS_FILE));

		playerGuideCheckBox.setChecked((Boolean) preferenceUtils.getPreference(PreferenceUtils.PREFERENCE_MEDIA_PLAYER_GUIDE));
		landscapeCheckBox.setChecked((Boolean) preferenceUtils.getPreference(PreferenceUtils.PREFERENCE_MEDIA_LANDSCAPE));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set here because initalizeWidget looks up its views by ID.
		setContentView(R.layout.iptv_preference_local_layout);

	}
}
