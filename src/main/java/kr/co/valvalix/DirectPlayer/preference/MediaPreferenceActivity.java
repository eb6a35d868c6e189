/*
 * Shows the settings of one media file whose path comes in the Intent: two flip check boxes, rows
 * for display ratio, audio and subtitles, and a prepared info dialog. loadMediaFile fetches the
 * MediaFile record from DatabaseManager and syncs the check boxes. Row clicks go to
 * MediaPreferenceClickListener and check changes go to ReverseCheckListener, each built with this
 * activity. onActivityResult reloads the record, writes the returned index as the display scale or
 * audio track, and saves the record back.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import kr.co.valvalix.DirectPlayer.R;
import kr.co.valvalix.DirectPlayer.common.WithActivity;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.provider.DatabaseManager;

public class MediaPreferenceActivity extends WithActivity {

	CheckBox reverseLeftRightCheckBox;
	CheckBox reverseUpDownCheckBox;
	MediaFile mediaFile;
	AlertDialog.Builder dialogBuilder;
	boolean hasSubtitle;

	View.OnClickListener clickListener = new MediaPreferenceClickListener(this);
	private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new ReverseCheckListener(this);

	private void refreshState() {
	}

	/**
	 * Re-reads the record on every call. A subtitle counts only when its path is non-null and
	 * non-empty. When no record exists, the check boxes and hasSubtitle keep their previous state.
	 */
	private void loadMediaFile() {
		final String filePath = getIntent().getStringExtra("MEDIA_DATA_FILE_PATH");
		mediaFile = DatabaseManager.getMediafile(context, filePath);
		if (mediaFile != null) {
			if ((mediaFile.getSubtitlePath() != null) && (mediaFile.getSubtitlePath().length() > 0)) {
				hasSubtitle = true;
			} else {
				hasSubtitle = false;
			}

			reverseLeftRightCheckBox.setChecked(mediaFile.getDisplayReverseLR());
			reverseUpDownCheckBox.setChecked(mediaFile.getDisplayReverseUD());
		}
		// Attached after setChecked, so the first load does not fire ReverseCheckListener. On
		// later reloads the listeners are already set, so a changed stored value does fire them.
		reverseLeftRightCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		reverseUpDownCheckBox.setOnCheckedChangeListener(checkedChangeListener);
	}

	@Override
	protected void initalizeData() {
	}

	@Override
	protected void initalizeWidget() {
		setTitle(getResources().getString(R.string.preference_media_title));

		reverseLeftRightCheckBox = (CheckBox) findViewById(R.id.preference_media_reverse_left_right_checkbox);
		reverseUpDownCheckBox = (CheckBox) findViewById(R.id.preference_media_reverse_upside_down_checkbox);
		findViewById(R.id.category_display_row3).setOnClickListener(clickListener);
		findViewById(R.id.category_display_row2).setOnClickListener(clickListener);
		findViewById(R.id.category_display_ratio).setOnClickListener(clickListener);
		findViewById(R.id.category_audio_default_audio_select).setOnClickListener(clickListener);
		findViewById(R.id.category_subtitle_default_select).setOnClickListener(clickListener);
		findViewById(R.id.category_subtitle_row1).setOnClickListener(clickListener);
		findViewById(R.id.category_subtitle_row2).setOnClickListener(clickListener);
		findViewById(R.id.category_subtitle_row3).setOnClickListener(clickListener);

		// Only built here, with an OK button that has no action of its own.
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(getResources().getString(R.string.device_forget_alertdialog_title));
		dialogBuilder.setMessage(getResources().getString(R.string.setting_player_screen_secure_info));

		dialogBuilder.setPositiveButton(getResources().getString(R.string.alert_positive), null);

		loadMediaFile();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloading first means the result is applied to the latest stored record before that
		// record is written back.
		loadMediaFile();

		switch (requestCode) {
		case R.array.movie_ratio_keys:
			// resultCode is the chosen index, so a result of 2 stores display scale 2.
			mediaFile.setDisplayScale(resultCode);
			DatabaseManager.updateMediafile(context, mediaFile);
			break;

		// Request code 1 stores resultCode as the audio track index.
		case 1:
			mediaFile.setAudioTrack(resultCode);
			DatabaseManager.updateMediafile(context, mediaFile);
			break;
		}

		refreshState();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iptv_preference_media_layout);
	}

}
