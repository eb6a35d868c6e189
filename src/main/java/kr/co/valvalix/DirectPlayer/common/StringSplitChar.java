package kr.co.valvalix.DirectPlayer.common;

/**
 * Constants only. Each marker separates entries joined into one stored string.
 */
public class StringSplitChar
{
	/**
	 * 자막 분리 문자열
	 */
	public static final String SUBTITLE_SPLIT_CHARACTER	= "<SUBTITLE_SPLIT>";	//자막 분리 문자열

	/**
	 * 책갈피 분리 문자열
	 */
	public static final String BOOKMARK_SPLIT_CHARACTER = "<BOOK_MARK_SPLIT>";	//북마크 분리 문자열
}
