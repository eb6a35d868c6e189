/*
 * Orders DefaultFile objects by plain String comparison of their file names, which compares UTF-16
 * code units, so "B" sorts before "a".
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.module;

import java.text.Collator;
import java.util.Comparator;

import kr.co.valvalix.DirectPlayer.common.data.DefaultFile;

class DefaultFileNameComparator implements Comparator
{
	private final Collator collator = Collator.getInstance();

	public DefaultFileNameComparator()
	{
	}

	public int compareDefaultFileNames(DefaultFile lhs, DefaultFile rhs)
	{
		return lhs.getFileName().compareTo(rhs.getFileName());
	}

	@Override
	public int compare(Object lhs, Object rhs)
	{
		// Throws ClassCastException if either argument is not a DefaultFile.
		return this.compareDefaultFileNames((DefaultFile) lhs, (DefaultFile) rhs);
	}
}
