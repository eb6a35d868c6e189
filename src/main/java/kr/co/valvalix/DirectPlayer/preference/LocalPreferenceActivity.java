package kr.co.valvalix.DirectPlayer.preference;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.WithActivity;

/**
 * Local playback settings screen. Option buttons open list screens, and four checkboxes mirror
 * boolean preferences.
 */
public class LocalPreferenceActivity extends WithActivity {

	CheckBox nextFileAutoCheckBox;

	CheckBox continuousFileCheckBox;

	CheckBox playerGuideCheckBox;

	CheckBox landscapeCheckBox;

	PreferenceUtils preferenceUtils;

	@Override
	protected void initalizeWidget() {

		UITitleBar.setRightButtonvisibility(View.GONE);

		findViewById(R.id.button_preference_path).setOnClickListener(clickListener);
		findViewById(R.id.button_preference_scale).setOnClickListener(clickListener);
		findViewById(R.id.button_preference_reverse).setOnClickListener(clickListener);
		findViewById(R.id.button_preference_audio_track).setOnClickListener(clickListener);
		findViewById(R.id.button_preference_ext_charset).setOnClickListener(clickListener);
		findViewById(R.id.button_preference_sub_speed).setOnClickListener(clickListener);
		findViewById(R.id.button_preference_sub_size).setOnClickListener(clickListener);
		findViewById(R.id.button_preference_sub_lang).setOnClickListener(clickListener);
		findViewById(R.id.button_preference_sub_renewal).setOnClickListener(clickListener);

		continuousFileCheckBox = (CheckBox) findViewById(R.id.preference_setting_continus_file_checkbox);
		nextFileAutoCheckBox = (CheckBox) findViewById(R.id.preference_setting_next_file_auto_checkbox);
		nextFileAutoCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		continuousFileCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		playerGuideCheckBox = (CheckBox) findViewById(R.id.preference_setting_player_guide_checkbox);
		playerGuideCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		landscapeCheckBox = (CheckBox) findViewById(R.id.preference_setting_local_landscape_checkbox);
		landscapeCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		// PreferenceUtils must exist before loadPreferenceValues, which reads every checkbox state
		// through it.
		preferenceUtils = new PreferenceUtils(context);

		// The checkbox listeners are attached before this load, so any setChecked that changes a
		// state also fires checkedChangeListener.
		loadPreferenceValues();
	}

	@Override
	protected void initalizeData() {
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// The request code is the key array id the list screen was opened with. resultCode is the
		// chosen index into the matching value array, so it must be within that array's bounds;
		// for example, resultCode 2 stores value[2].
		switch (requestCode) {
		case R.array.player_preference_sub_lang_key:
			final String[] subLangValue = getResources().getStringArray(R.array.player_preference_sub_lang_value);
			preferenceUtils.setPreference(getResources().getString(R.string.player_preference_sub_lang_key), subLangValue[resultCode]);
			break;

		case R.array.player_preference_sub_size_key:
			final String[] subSizeValue = getResources().getStringArray(R.array.player_preference_sub_size_value);
			preferenceUtils.setPreference(getResources().getString(R.string.player_preference_sub_size_key), subSizeValue[resultCode]);
			break;

		case R.array.player_preference_ext_charset_key:
			final String[] CharsetValue = getResources().getStringArray(R.array.player_preference_ext_charset_value);
			preferenceUtils.setPreference(getResources().getString(R.string.player_preference_ext_charset_key), CharsetValue[resultCode]);
			break;
		}

		// Runs for every result, including unknown request codes, so the checkboxes always follow
		// the stored values.
		loadPreferenceValues();
	}

	/* Report button press events */
	View.OnClickListener clickListener = new LocalPreferenceClickListener(this);

	private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new LocalPreferenceCheckedChangeListener(this);

	/**
	 * Each getPreference result is cast. The three position keys must hold Integer and the four
	 * checkbox keys must hold Boolean; a null result fails on unboxing.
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
		setContentView(R.layout.iptv_preference_local_layout);

	}
}
