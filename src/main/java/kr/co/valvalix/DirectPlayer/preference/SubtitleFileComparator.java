package kr.co.valvalix.DirectPlayer.preference;

import java.util.Comparator;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;

/**
 * Orders the subtitle list with the parent entry "..." first, then folders (type 2) before other
 * files, and by name within a group.
 */
class SubtitleFileComparator implements Comparator {
	final SubtitleSelectActivity subtitleActivity;

	SubtitleFileComparator(SubtitleSelectActivity subtitleActivity) {
		this.subtitleActivity = subtitleActivity;
	}

	/**
	 * Names are lowercased before comparing, so "a.srt" sorts before "B.srt".
	 */
	public int compareFiles(DefaultFile f1, DefaultFile f2) {
		// the parent entry "..." sorts before every other row
		if (f1.getFileName().compareTo("...") == 0) {
			return -1;
		} else if (f2.getFileName().compareTo("...") == 0) {
			return 1;
		}
		// folders (type 2) sort before other files
		if (f1.getFileType() == DefaultFile.TYPE_MEDIA_SUBTITLE_FOLDER) {
			if (f2.getFileType() == f1.getFileType()) {
				// equal type
				return f1.getFileName().toLowerCase().compareTo(f2.getFileName().toLowerCase());
			} else {
				// diff type
				return -1;
			}

		} else {
			if (f2.getFileType() == f1.getFileType()) {
				// equal type
				return f1.getFileName().toLowerCase().compareTo(f2.getFileName().toLowerCase());
			} else {
				// diff type
				return 1;
			}
		}
	}

	@Override
	public int compare(Object fileA, Object fileB) {
		return compareFiles(((DefaultFile) fileA), ((DefaultFile) fileB));
	}
}
