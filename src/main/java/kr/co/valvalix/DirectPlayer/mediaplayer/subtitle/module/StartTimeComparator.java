package kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.module;

import java.util.Comparator;

import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.data.SubtitleItem;

/**
 * Orders items by ascending start time. Equal start times compare as 0, so the sort keeps their
 * file order.
 */
class StartTimeComparator implements Comparator
{
	final SubtitleParser parser;
	
	StartTimeComparator( SubtitleParser parser )
	{
		this.parser = parser;
	}
	
	public int compareStartTimes(SubtitleItem first, SubtitleItem second) 
	{
		int result = 0;
		if( first.getStartTime() > second.getStartTime() )
			result = 1; 
		else if( first.getStartTime() < second.getStartTime() )
			result = -1;
		return result;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) 
	{
		return compareStartTimes( (SubtitleItem)lhs, (SubtitleItem)rhs ); 
	}
}
