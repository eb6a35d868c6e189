/*
 * Sorts java.io.File objects by name with String.compareTo, so "Zoo" sorts before "apple".
 */
package kr.co.valvalix.DirectPlayer.fileexplorer.module;

import java.io.File;
import java.util.Comparator;

class FileNameComparator implements Comparator
{
	final FileUtils fileUtils;

	FileNameComparator(FileUtils fileUtils)
	{
		this.fileUtils = fileUtils;
	}

	public int compareFileNames(File lhs, File rhs)
	{
		return lhs.getName().compareTo(rhs.getName());
	}

	@Override
	public int compare(Object lhs, Object rhs)
	{
		// Non-File arguments throw ClassCastException.
		return this.compareFileNames((File) lhs, (File) rhs);
	}
}
