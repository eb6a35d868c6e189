/*
 * Orders thumbnails by ascending time, for sorting the thumbnail list.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

import java.util.Comparator;

import kr.co.valvalix.DirectPlayer.mediaplayer.data.ThumbnailData;

class ThumbnailTimeComparator implements Comparator
{
	final MediaThumbnailActivity activity;

	ThumbnailTimeComparator(MediaThumbnailActivity activity)
	{
		super();
		this.activity = activity;
	}

	public int compareByThumbnailTime( ThumbnailData first,
			ThumbnailData second )
	{
		// Returns 1, 0 or -1 instead of subtracting the long times; e.g. 5000 against 3000 gives
		// 1. Anything that is not ThumbnailData fails the cast in compare.
		if( first.getThumbnailTime() > second.getThumbnailTime() )
		{
			return 1;
		}
		return ( ( first.getThumbnailTime() == second.getThumbnailTime() ) ? 0 : -1 );
	}

	@Override
	public int compare( Object first, Object second )
	{
		return compareByThumbnailTime( (ThumbnailData) first, (ThumbnailData) second );
	}

}
