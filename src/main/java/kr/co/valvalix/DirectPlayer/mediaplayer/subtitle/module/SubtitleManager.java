/*
 * Coordinates two subtitle parsers so that up to two subtitle tracks can show at once.
 * openSubtitle clears both parsers, loads one or two files and selects class 0 of each parser that
 * opened. Selections are integer keys: class i of parser 0 is key i, and class i of parser 1 is
 * key SUBTITLE_CLASS_MAX_COUNT + i. getSubtitleContent walks the keys in selection order and asks
 * the matching parser for each one.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.module;

import android.graphics.Color;
import android.text.Html;

import java.util.ArrayList;

import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.data.SubtitleItem;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class SubtitleManager
{
	public static final int SUBTITLE_CLASS_MAX_COUNT = 2;
	/**
	 * ColorString and ColorInt are parallel by index, e.g. index 2 pairs "Red" with Color.RED, and
	 * "Default" pairs with Color.TRANSPARENT.
	 */
	public static final String[] ColorString = { "Default", "White", "Red", "Green", "Blue", "Yellow" };
	public static final int[] ColorInt = { Color.TRANSPARENT, Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW }; 
	public static final int ColorCapacity = ColorInt.length;
	
	/**
	 * One shared instance for Html parsing calls; it gives tags Html does not know no effect.
	 */
	public static Html.TagHandler SubtitleTagHandler = new NoOpTagHandler();
	
	/**
	 * Set to 1 when parser 0 opens a file and to 2 when parser 1 does; it caps enabledCount.
	 */
	private int subtitleCount;
	private SubtitleParser[] parsers = new SubtitleParser[SUBTITLE_CLASS_MAX_COUNT];
	private int enabledCount;
	/**
	 * Selected keys, oldest first, never more than SUBTITLE_CLASS_MAX_COUNT entries.
	 */
	private ArrayList selectedClasses;
	
	public SubtitleManager() 
	{
		parsers[0] = new SubtitleParser();
		parsers[1] = new SubtitleParser();
		enabledCount = 0;
		selectedClasses = new ArrayList();
	}
	
	/**
	 * 파서번호에 따른 class Name을 찾아낸다. 
	 */
	public String[] getSubtitleClassName( int parserIndex )
	{
		return parsers[parserIndex].getClassNames();
	}
	
	public SubtitleItem[] getSubtitleContent( int time )
	{
		// Slots past the number of selected keys stay null, e.g. one selection gives one item and
		// a null.
		SubtitleItem[] items = new SubtitleItem[SUBTITLE_CLASS_MAX_COUNT];
		
		int index = 0;
		
		for(Integer key : (ArrayList<Integer>)selectedClasses)
		{
			if( key < SUBTITLE_CLASS_MAX_COUNT )
			{
				items[index] = parsers[0].getSubtitleContent(time, key);
				index++;
			}
			else
			{
				// Keys from SUBTITLE_CLASS_MAX_COUNT upward belong to parser 1, e.g. key 3 asks
				// parser 1 for class 1.
				items[index] = parsers[1].getSubtitleContent( time, key - SUBTITLE_CLASS_MAX_COUNT);
				index++;
			}
		}
		
		return items;
	}
	
	public int getSubtitleCount() 
	{
		return subtitleCount;
	}
	
	public boolean isSelectedClass( int parserIndex, int classIndex )
	{
		// Same key encoding as setSubtitleEnable: parser 1, class 0 is key 2.
		Integer key = parserIndex == 1 ? SUBTITLE_CLASS_MAX_COUNT + classIndex : classIndex;
		
		if( selectedClasses.indexOf(key) != -1 )
			return true;
		else
			return false;
	}

	public void openSubtitle( String filePath ) 
	{
		parsers[0].clear();
		parsers[1].clear();
		
		if(parsers[0].openParsing( filePath ) == false )
		{
			LocalLog.i( 1, "DirectPlayer", "Subtitle is not exist." );
		}
		else
		{
			setSubtitleEnable(0, 0, true);
			subtitleCount = 1;
		}
		
		LocalLog.test1("openSubtitle complete");
	}
	
	public void openSubtitle( String filePath1, String filePath2 ) 
	{
		parsers[0].clear();
		parsers[1].clear();
		
		if(parsers[0].openParsing( filePath1 ) == false )
		{
			LocalLog.i( 1, "DirectPlayer", "Subtitle is not exist." );
		}
		else
		{
			setSubtitleEnable(0, 0, true);
			subtitleCount = 1;
		}
		
		if(parsers[1].openParsing( filePath2 ) == false )
		{
			LocalLog.i( 1, "DirectPlayer", "Subtitle is not exist." );
		}
		else
		{
			setSubtitleEnable(1, 0, true);
			subtitleCount = 2;
		}
		
		LocalLog.test1("openSubtitle2 complete");
	}

	public void setSubtitleEnable( int parserIndex, int classIndex, boolean enable ) 
	{
		enabledCount = enable ? enabledCount + 1 : enabledCount -1; 
		
		if(enabledCount < 0) enabledCount = 0;
		if(enabledCount > subtitleCount) enabledCount = subtitleCount;
		
		Integer key = parserIndex == 1 ? SUBTITLE_CLASS_MAX_COUNT + classIndex : classIndex;
		
		if( enable )
		{	
			if( selectedClasses.indexOf(key) == -1 )
			{
				selectedClasses.add(key);
			}
			
			// A third selection drops the oldest, e.g. keys [0, 2] plus key 1 become [2, 1].
			if( selectedClasses.size() > SUBTITLE_CLASS_MAX_COUNT)
			{
				selectedClasses.remove(0);
			}
		}
		else
		{
			// key is an Integer, so remove(Object) deletes that value rather than the element at
			// that position.
			selectedClasses.remove(key);
		}
	}
}
