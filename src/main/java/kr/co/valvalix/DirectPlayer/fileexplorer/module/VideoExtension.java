package kr.co.valvalix.DirectPlayer.fileexplorer.module;

/**
 * The file extensions that count as video, one per type icon of the explorer. ext is lower case.
 */
public enum VideoExtension {
	ASF("asf"),
	AVI("avi"),
	DIVX("divx"),
	FLV("flv"),
	K3G("k3g"),
	M2TS("m2ts"),
	M4V("m4v"),
	MKV("mkv"),
	MOV("mov"),
	MP4("mp4"),
	MPEG("mpeg"),
	MPG("mpg"),
	MTS("mts"),
	RMVB("rmvb"),
	SWF("swf"),
	TP("tp"),
	TS("ts"),
	VOB("vob"),
	WMV("wmv");

	public final String ext;

	VideoExtension(String ext) {
		this.ext = ext;
	}

	public static VideoExtension[] getAll() {
		return values();
	}
}
