/*
 * Turns a file extension into the drawable id of its explorer icon. The video constants of
 * FileIconResource carry the same names as VideoExtension, so an upper-cased extension names its
 * constant directly through valueOf.
 */
package kr.co.valvalix.DirectPlayer.utils;

import java.util.Locale;

import kr.co.valvalix.DirectPlayer.R;

/**
 * Maps a file extension to its type icon.
 */
public class ResourceManager {

	/**
	 * SMI has its own icon; ETC_SUB serves the other listed subtitle formats, and ETC serves every
	 * extension without a constant.
	 */
	public enum FileIconResource {
		ASF(R.drawable.fileexplorer_ui_fileexplorer_icon_asf),
		AVI(R.drawable.fileexplorer_ui_fileexplorer_icon_avi),
		DIVX(R.drawable.fileexplorer_ui_fileexplorer_icon_divx),
		FLV(R.drawable.fileexplorer_ui_fileexplorer_icon_flv),
		K3G(R.drawable.fileexplorer_ui_fileexplorer_icon_kg3),
		M2TS(R.drawable.fileexplorer_ui_fileexplorer_icon_m2ts),
		M4V(R.drawable.fileexplorer_ui_fileexplorer_icon_m4v),
		MKV(R.drawable.fileexplorer_ui_fileexplorer_icon_mkv),
		MOV(R.drawable.fileexplorer_ui_fileexplorer_icon_mov),
		MP4(R.drawable.fileexplorer_ui_fileexplorer_icon_mp4),
		MPEG(R.drawable.fileexplorer_ui_fileexplorer_icon_mpeg),
		MPG(R.drawable.fileexplorer_ui_fileexplorer_icon_mpg),
		MTS(R.drawable.fileexplorer_ui_fileexplorer_icon_mts),
		RMVB(R.drawable.fileexplorer_ui_fileexplorer_icon_rmvb),
		SWF(R.drawable.fileexplorer_ui_fileexplorer_icon_swf),
		TP(R.drawable.fileexplorer_ui_fileexplorer_icon_tp),
		TS(R.drawable.fileexplorer_ui_fileexplorer_icon_ts),
		VOB(R.drawable.fileexplorer_ui_fileexplorer_icon_vob),
		WMV(R.drawable.fileexplorer_ui_fileexplorer_icon_wmv),
		SMI(R.drawable.fileexplorer_ui_fileexplorer_icon_smi),
		ETC_SUB(R.drawable.fileexplorer_ui_fileexplorer_icon_etc_sub),
		ETC(R.drawable.fileexplorer_ui_fileexplorer_icon_etc);

		public final int resourceId;

		FileIconResource(int resourceId) {
			this.resourceId = resourceId;
		}
	}

	public static int getExtIconResourceId(String extension) {
		// Upper-casing with Locale.US keeps the match independent of the device language. A null
		// extension becomes an empty string, which valueOf rejects, so it gets ETC.
		String ext = extension == null ? "" : extension.toUpperCase(Locale.US);
		if (ext.equals("SRT") || ext.equals("SUB") || ext.equals("SSA") || ext.equals("ASS") || ext.equals("IDX"))
			return FileIconResource.ETC_SUB.resourceId;
		try {
			// Example: "Mkv" becomes MKV and gets its icon, while "txt" has no constant, so the
			// exception path returns ETC.
			return FileIconResource.valueOf(ext).resourceId;
		} catch (IllegalArgumentException e) {
			return FileIconResource.ETC.resourceId;
		}
	}
}
