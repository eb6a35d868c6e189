/*
 * Records a subtitle row's checkbox change in the adapter and reverts a check that pushes the
 * selection past two.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.ui.module;

import android.widget.CompoundButton;

class SubtitleItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SubtitleSelectItemFactory factory;

	SubtitleItemCheckListener(SubtitleSelectItemFactory factory) {
		this.factory = factory;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		int position = (Integer) compoundButton.getTag();
		factory.adapter.setChecked(position, checked);

		// at most two subtitles may be checked
		if (checked) {
			// Example: with two checked, a third makes the size 3 and is reverted;
			// setChecked(false) re-enters this listener with false, which repeats the uncheck.
			if (factory.adapter.getChecked().size() >= 3) {
				compoundButton.setChecked(false);
				factory.adapter.setChecked(position, false);
			}
		}
	}
}
