/*
 * Drives navigation in SubtitleSelectActivity's file list. The parent row climbs one directory and
 * a folder row descends into that folder. Any other row becomes the adapter's checked item, and
 * the list is redrawn.
 */
package kr.co.valvalix.DirectPlayer.preference;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;

class SubtitleItemClickListener implements AdapterView.OnItemClickListener {
	final SubtitleSelectActivity subtitleActivity;

	SubtitleItemClickListener(SubtitleSelectActivity subtitleActivity) {
		this.subtitleActivity = subtitleActivity;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id) {
		
		
		DefaultFile file = (DefaultFile) subtitleActivity.adapter.getItem(position);
		
		// The parent row is recognised only at position 0 with the name "...". The directory above
		// comes from the activity's currentPath.
		if(position == 0 && file.getFileName().compareTo("...")==0) {
			String parentPath = new File(subtitleActivity.currentPath).getParent();
			subtitleActivity.loadFolder(parentPath);
		}
		
		// file type 2 is a folder
		if (file.getFileType() == DefaultFile.TYPE_MEDIA_SUBTITLE_FOLDER) {
			subtitleActivity.loadFolder(file.getAboluteFilePath());
		} else {
			subtitleActivity.adapter.setChecked(position);
			subtitleActivity.adapter.notifyDataSetChanged();
		}
		
	}
}
