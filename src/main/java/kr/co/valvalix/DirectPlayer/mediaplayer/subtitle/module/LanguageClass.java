package kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.module;

/**
 * Labels of subtitle classes: a SAMI class code such as KRCC or ENCC, or "Default" for SRT.
 */
public class LanguageClass
{
	private static final String[][] LABELS = {
		{ "Default", "Default" },
		{ "KRCC", "Korean" },
		{ "ENCC", "English" },
		{ "JPCC", "Japanese" },
		{ "CNCC", "Chinese" },
	};

	/**
	 * The code is compared without regard to case. An unknown code is its own label; null gives
	 * null.
	 */
	public static String getString( String subtitleClass )
	{
		if( subtitleClass == null )
			return null;

		for( String[] label : LABELS )
		{
			if( label[0].equalsIgnoreCase(subtitleClass.trim()) )
				return label[1];
		}

		return subtitleClass;
	}
}
