/*
 * Reads a SAMI (.smi) or SRT (.srt) subtitle file in its detected charset into SubtitleItem lists
 * and answers which item shows at a given time in milliseconds. SAMI items are grouped per class
 * name into classLists, while SRT items go into currentItems under the single class "Default".
 * After parsing, each list is sorted by start time, which the lookup's forward scan relies on.
 * currentItems is both where SRT parsing writes and the list getSubtitleContent(int) searches; the
 * indexed and named lookups point it at a class list first, and currentItem caches the last hit.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.module;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import kr.co.valvalix.DirectPlayer.fileexplorer.module.FileUtils;
import kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.data.SubtitleItem;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;
import kr.co.valvalix.DirectPlayer.utils.otherlib.SmartEncodingInputStream;

public class SubtitleParser
{
	private final Comparator startTimeComparator = new StartTimeComparator(this);
	/**
	 * SUBTITLE_TYPE_SMI or SUBTITLE_TYPE_SRT, set before parsing and passed to every SubtitleItem
	 * built.
	 */
	private int format;
	/**
	 * First class name seen in the file, or "Default" for SRT; while it is null, lookups return
	 * null.
	 */
	private String defaultClass;
	private boolean parsed;
	/**
	 * Charset detected by openParsing and used to decode both formats.
	 */
	private String charset;
	
	/**
	 * Last item found, reused while the timestamp stays within its start and end.
	 */
	private SubtitleItem currentItem;
	/**
	 * List the SRT parser appends to and the time lookup searches; putLanguageClass points it at
	 * the first class's list when no default class is set.
	 */
	private ArrayList currentItems = new ArrayList();
	private ArrayList classLists = new ArrayList();
	/**
	 * Two slots; a name's slot number is its class index.
	 */
	private String[] classNames = new String[2];
	
	/**
	 * Registers a new class: adds an empty list to classLists and, when no default exists, makes
	 * this class the default and points currentItems at its list. The first name takes slot 0 of
	 * classNames and every later one slot 1, and that slot is the returned index.
	 */
	private int putLanguageClass( String className ) 
	{
		LocalLog.test1("putLanguageClass:" + className );
	    ArrayList classList = new ArrayList();
	    if (defaultClass == null) 
	    {
	       defaultClass = className;
	       currentItems = classList;
	    }
	    classLists.add(classList);
		
		int classIndex = -1;
		if( classNames[0] == null )
		{
			classNames[0] = className;
			classIndex = 0;
		}
		else
		{
			classNames[1] = className;
			classIndex = 1;
		}

		return classIndex;
	}
	
	private void parseSami( File file )
	{
		SubtitleItem subtitleItem = null;
		
		try
		{
			FileInputStream fstream = new FileInputStream( file );
			InputStreamReader reader = new InputStreamReader(fstream, charset);
	        BufferedReader bufferedReader = new BufferedReader(reader);
			
	        boolean startSubtitles = false;
	        StringBuilder tempBuilder = new StringBuilder("");
	        
			while (true)
			{
				String textCont = bufferedReader.readLine();
				if (textCont == null)
				{
					break;
				}

				if (!startSubtitles && textCont.contains("<BODY>") == false ) 
				{
					startSubtitles = true;
					continue;
				}

				/* Time stamp */
				if ( textCont.contains("<SYNC")|| textCont.contains("<Sync") || textCont.contains("<sync") ) 
				{
					// A SYNC line ends the previous item, which is stored in the list of its
					// class; an item whose class index is outside classLists is not stored.
					if (subtitleItem != null)
					{
						int classIndex= subtitleItem.getClassIndex();
						if (classIndex < classLists.size() && classIndex > -1) 
						{
							ArrayList classArray = (ArrayList)classLists.get(classIndex);
							classArray.add(subtitleItem);
						}
					}
					
					// E.g. "<SYNC Start=1000><P Class=KRCC>Hello" splits on '>' into "<SYNC
					// Start=1000", "<P Class=KRCC" and "Hello", so the text after each '=' gives
					// time "1000" and class "KRCC".
					String[] lineSplit = textCont.split(">");
					String tempTime = "";
					String tempClassName = "";
					int classIndex = -1;

					if ( lineSplit.length >= 2 ) 
					{
						String timeLine = lineSplit[0];
						String classLine = lineSplit[1];
						classLine.replace((">"), "");
						
						String grabTimeLine[] = timeLine.split("=");
						String grabClassLine[] = classLine.split("=");
						
						tempTime = grabTimeLine[1];
						tempClassName = grabClassLine.length > 1 ? grabClassLine[1] : "";
					}
					else if ( lineSplit.length == 1 ) 
					{
						// A bare "<SYNC Start=1000>" yields time "1000" with no class name.
						String timeLine = lineSplit[0];
						timeLine.replace((">"), "");
						String grabTimeLine[] = timeLine.split("=");
						tempTime = grabTimeLine[1];
					}
					else
					{
						continue;
					}
					
					// A class named on the SYNC line is registered the first time it appears.
					if ( tempClassName.length() > 0 ) 
					{
						classIndex = getClassIndex(tempClassName);
						if( classIndex == -1)
							classIndex = putLanguageClass(tempClassName);
					}
					
					if ( textCont.endsWith(">") ) 
					{
						subtitleItem = new SubtitleItem(format, tempTime, "", tempClassName, "\n");
					}
					else 
					{
						subtitleItem = new SubtitleItem(format, tempTime, "", tempClassName, "");
					}
					if( classIndex != -1)
						subtitleItem.setClassIndex(classIndex);

					// Clears text gathered for the previous item so the new one starts empty.
					tempBuilder.setLength(0);

					// Text on the SYNC line itself follows its <P> tag, e.g. "<SYNC Start=1000><P
					// Class=KRCC>Hello" gives "Hello".
					if ( lineSplit.length > 2 )
					{
						tempBuilder.append("\n");
						// The offset skips both parts and their two '>' characters: 16 + 13 + 2 =
						// 31 in the example above.
						tempBuilder.append(textCont.substring(lineSplit[0].length() + lineSplit[1].length() + 2));
						subtitleItem.setContent(tempBuilder.toString());
					}
				}
				else if ( textCont.contains("<P") || textCont.contains("<p") ) {
					
					LocalLog.test1("temp.contains(" + subtitleItem );
					
					if( subtitleItem != null )
					{
						// On a separate <P> line the class name lies between the first '=' and the
						// first '>', e.g. "<P Class=ENCC>Hi" gives "ENCC", and the item's class is
						// replaced by it.
						int classSplitIndex = textCont.indexOf("=");
						int lineBreakIndex = textCont.indexOf(">");
						
						if ( classSplitIndex != -1 && lineBreakIndex > classSplitIndex ) 
						{
							String className = textCont.substring(classSplitIndex+1, lineBreakIndex);
							int classIndex = getClassIndex(className);
							if( classIndex == -1)
								classIndex = putLanguageClass(className);
							
							subtitleItem.setClassIndex(classIndex);
							subtitleItem.setClassName( className );
						}
	
						if ( textCont.length() > lineBreakIndex + 1 ) 
						{
							String cutLine = textCont.substring(lineBreakIndex + 1);
							if (cutLine.indexOf("<br>") == (textCont.length() - 4)) 
							{
								cutLine.replace("<br>", "");
							}
							else 
							{
								cutLine.replace("<br>", "\n");
							}
	
							// Each text line is appended after a newline, and the item's content
							// is replaced with all text gathered since its SYNC, so the last line
							// read leaves the full text.
							tempBuilder.append("\n");
							tempBuilder.append(cutLine);
							
							if( subtitleItem != null )
								subtitleItem.setContent(tempBuilder.toString());
						}
					}
				}
				else if (textCont.contains("</BODY>") || textCont.contains("</SAMI>")) {
					// EOF
					break;
				}
				else 
				{
					if (textCont.indexOf("<br>") == (textCont.length() - 4)) 
					{
						textCont.replace("<br>", "");
					}
					else 
					{
						textCont.replace("<br>", "\n");
					}

					// Plain text lines continue the current item the same way; lines read before
					// the first SYNC are dropped when that SYNC resets the builder.
					tempBuilder.append("\n");
					tempBuilder.append(textCont);
					
					if( subtitleItem != null )
						subtitleItem.setContent(tempBuilder.toString());
				}
			}

			// The last item has no SYNC after it, so it is kept here.
			if (subtitleItem != null)
			{
				int classIndex= subtitleItem.getClassIndex();
				if (classIndex < classLists.size() && classIndex > -1) 
				{
					ArrayList classArray = (ArrayList)classLists.get(classIndex);
					classArray.add(subtitleItem);
				}
			}

			bufferedReader.close();
			reader.close();
			fstream.close();
        }
        catch (IOException e) 
        {
        	e.printStackTrace();
        }
	}

	/**
	 * Converts "HH:MM:SS,mmm" to milliseconds after removing spaces, e.g. " 00:01:02,500" gives
	 * 60000 + 2000 + 500 = 62500. A comma before the milliseconds is required, and the products
	 * are computed in int, so hours must stay at or below 596 for an exact result.
	 */
	private long parseTimestamp( String line )
	{
		String parts[] = line.replace(" ", "").split(":");
		String secondParts[] = parts[2].split(",");
		long hours = Integer.parseInt(parts[0]) * 60*60*1000;
		long mins = Integer.parseInt(parts[1]) * 60*1000;
		long sec = Integer.parseInt(secondParts[0]) * 1000 + Integer.parseInt(secondParts[1]);
			
		return hours + mins + sec;
	}
	
	private void parseSrt( File file )
	{
		// SRT has no classes, so the single name "Default" takes slot 0 and nothing is added to
		// classLists.
		defaultClass = "Default";
		classNames[0] = defaultClass;
		
		try 
		{
			FileInputStream fstream = new FileInputStream( file );

			BufferedReader br = new BufferedReader(new InputStreamReader(fstream, charset));
			 
			String strLine;
			
			SubtitleItem subtitleItem = null;
			
			while ((strLine = br.readLine()) != null)
			{
				// Only a timing line starts a cue; numeric counter lines match nothing and are
				// skipped.
				if ( strLine.contains("-->") )
				{
					String lineSplit[] = strLine.split("-->");
					
					if( lineSplit.length > 1 )
					{	
						// E.g. "00:00:01,000 --> 00:00:03,500" gives start 1000 and end 3500.
						long startTime = parseTimestamp( lineSplit[0] );
						long endTime = parseTimestamp( lineSplit[1] );
						
						subtitleItem = new SubtitleItem(format, startTime, endTime, "", "");
					}
					
					// Join all the subtitle lines up to the next blank line
					String currSubtitleText = "";
					// Text lines are joined by <br>, shown as line breaks, until a blank line or end
					// of file, which also stores the item.
					while( true )
					{
						strLine = br.readLine();
						if( strLine == null || strLine.compareTo("\n") == 0 || strLine.compareTo("") == 0 )
						{
							if( subtitleItem != null)
							{
								subtitleItem.setContent(currSubtitleText);
								// Items are appended in file order and sorted afterwards by the
								// caller that opened the file.
								currentItems.add(subtitleItem);
							}
							break;
						}
						else
						{
							if( currSubtitleText.length() > 0 )
								currSubtitleText += "<br>";
							currSubtitleText += strLine;
						}
					}
				}
			}
			br.close();
		} catch ( IOException e ) {
			e.printStackTrace();
		}
	}
	
	/**
	 * True only when the first "<br>" ends the string, e.g. "Hi<br>" (index 2, length 6) but not
	 * "a<br>b<br>" (index 1, length 10).
	 */
	private boolean endsWithLineBreak( String str )
	{
		int breakIndex = str.indexOf("<br>");
		if ( breakIndex != -1 ) 
		{
			LocalLog.test( "Str:" + str + ", Length:" + str.length() + ", index+" + breakIndex );
			
			if (str.length() == breakIndex+4) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Turns every "<br>" into a newline, then removes all copies of the text from the first '<' up
	 * to, but not including, the first '>'; this happens only when both lie past index 0, so a
	 * string starting with '<' gets only the break change.
	 */
	private String stripTags( String str )
	{
		str = str.replace("<br>", "\n");
		int bra = str.indexOf("<");
		int ket = str.indexOf(">");
		if (bra > 0 && ket > 0) {
			CharSequence toReplace = str.substring(bra, ket);
			str = str.replace(toReplace, "");
		}
		
		return str;
	}

	/**
	 * Empties the list currentItems refers to and all class lists, and gives classNames a new
	 * array; defaultClass and currentItem are left as they are.
	 */
	public void clear()
	{
		currentItems.clear();
		classLists.clear();
		parsed = false;
		classNames = new String[2];
	}
	
	/**
	 * Case-insensitive match over both slots; -1 when the name is absent.
	 */
	public int getClassIndex( String className )
	{
		int i = 0, result = -1;
		while (i < classNames.length)
		{
			String name = classNames[i];
			if (name != null && name.equalsIgnoreCase(className))
			{
				result = i;
				break; 
			}
			i++;
		}
		
	    return result;
	}
	
	public String getClassName( int index )
	{
		return classNames[index];
	}
	
	public String[] getClassNames()
	{
		return classNames;
	}
	
	public String getDefaultClass()
	{
		return defaultClass;
	}
	
	/**
	 * Returns the cached item while timestamp lies within its start and end. Otherwise it scans
	 * the ascending list for the last item that starts at or before timestamp, e.g. starts 1000,
	 * 2000, 3000 and timestamp 2500 give the 2000 item. An item with an end time (SRT) that has
	 * passed gives null. Returns null when no item qualifies.
	 */
	public SubtitleItem getSubtitleContent( int timestamp ) 
	{
		SubtitleItem item = null;
		if (defaultClass != null)
		{
		        if (currentItems == null) 
		        {
		          currentItems = (ArrayList)classLists.get(0);
		        }
		        if ((currentItems != null) && (currentItems.size() >= 1)) 
		        {
			          // Rescans unless the cached item covers timestamp; an item whose end time is
			          // below timestamp always misses, so an item with a negative end time is
			          // rescanned on every call.
			          if ((currentItem == null) || (currentItem.getStartTime() > timestamp) || (currentItem.getEndTime() < timestamp)) 
			          {
				            int index = 0; 
				            item = null;
				            while( index < currentItems.size() )
				            {
				            	SubtitleItem candidate = (SubtitleItem)currentItems.get(index);
				            	if( candidate.getStartTime() >= timestamp )
				            	{
					            	if( candidate.getStartTime() > timestamp)
					            	{
					            		break;
					            	}
				            	}
				                item = candidate;
				            	index++;
				            }
				            
				            // A negative end time counts as open-ended, so only a non-negative end
				            // before timestamp expires the item.
				            if ( item != null && item.getEndTime() >= 0 && item.getEndTime() < timestamp )
				            {
				              item = null;
				            }
				            // A miss leaves the old cache in place.
				            if ( item != null )
				            {
				              currentItem = item;
				            }
			          } 
			          else
			          {
				          item = currentItem;
			          }
		        }
		}
		return item;
	}
	
	public SubtitleItem getSubtitleContent( int timestamp, int index )
	{
		SubtitleItem item = null;

		// Index 0 passes even when classLists is empty, which is the SRT case, so currentItems is
		// left as it is and the SRT list is searched.
		if( (classLists.size() <= index && index > 0) || index < 0 )
		{
			return item;
		}
		else if( classLists.size() != 0 )
		{
			// Pointing currentItems at the chosen class also changes what later calls to
			// getSubtitleContent(int) search.
			ArrayList classList = (ArrayList)classLists.get(index);
			if( classList == null )
				return item;
			else
				currentItems = classList;
		}
		
		return getSubtitleContent( timestamp );
	}
	
	public SubtitleItem getSubtitleContent( int timestamp, String className )
	{
		SubtitleItem item = null;
		ArrayList classList = null;

		int index = 0;
		while ( index < classNames.length )
		{
			// With no class lists (SRT), a matching name such as "Default" selects currentItems
			// itself; a later matching slot overrides an earlier one.
			if ( classNames[index] != null && classNames[index].equalsIgnoreCase(className))
			{
	  			classList = classLists.size() == 0 ? currentItems : (ArrayList)classLists.get(index);
	  		}
			index++;
		}
	
		if( classList != null )
		{
			currentItems = classList;
			item = getSubtitleContent(timestamp); 
		}
	
		return item;
	}
	
	public boolean isParsed()
	{
		return parsed;
	}
	
	public boolean openParsing( String filename )
	{
		boolean result = false;
		
		charset = SmartEncodingInputStream.getFileEncoding( filename );
		LocalLog.test1("charSet:" + charset);
		
		File file = new File(filename);
		// Returns false for a missing path, a directory or an extension other than "smi" or "srt";
		// a recognized file returns true even if it yields no items.
		if( file.isDirectory() == false && file.exists() == true )
		{
			String extension = FileUtils.getFileExtension(filename);
			if( extension.compareTo("smi") == 0 )
			{
				format = SubtitleItem.SUBTITLE_TYPE_SMI;
				parseSami( file );
				
				Iterator<ArrayList> listIterator = classLists.iterator();
				while(listIterator.hasNext()) 
				{
					ArrayList eachClass = listIterator.next();
					// Sorting each class by start time gives the lookup's forward scan the order
					// it needs.
					if( eachClass.size() > 0 )
					{
						Collections.sort(eachClass, startTimeComparator);
					}
				}
				
				parsed = true;
				result = true;
			}
			else if( extension.compareTo("srt") == 0 )
			{
				format = SubtitleItem.SUBTITLE_TYPE_SRT;
				parseSrt( file );

				if( currentItems.size() > 0 )
					Collections.sort(currentItems, startTimeComparator);
					
				parsed = true;
				result = true;
			}
			else
			{
				parsed = false;
			}
		}
		else
		{
			parsed = false;
		}
	
		return result;
	}

    /**
     * Looks for a subtitle beside the video by replacing its extension, e.g. "/movies/a.mp4"
     * checks "/movies/a.smi" and then "/movies/a.srt"; the .smi file wins when both exist.
     */
    public boolean openParsingFilePath( String videoFilePath )
    {
        boolean result = false;
        
        File file = new File(videoFilePath);
        if( file.isDirectory() == false && file.exists() == true )
        {
            classLists.clear();
            
            // A path without a dot gives -1, and substring(0, -1) then throws
            // StringIndexOutOfBoundsException.
            int selectedIndex = videoFilePath.lastIndexOf(".");
            String subtitleFilePath_smi = videoFilePath.substring(0, selectedIndex);
            String subtitleFilePath_srt = videoFilePath.substring(0, selectedIndex);
            
            subtitleFilePath_smi += ".smi";
            subtitleFilePath_srt += ".srt";
            
            
            File file_smi = new File(subtitleFilePath_smi);
            File file_srt = new File(subtitleFilePath_srt);
            
            if( file_smi.exists() == true )
            {
                format = SubtitleItem.SUBTITLE_TYPE_SMI;
                parseSami( file_smi );
                
                Iterator<ArrayList> listIterator = classLists.iterator();
                while(listIterator.hasNext()) 
                {
                    ArrayList eachClass = listIterator.next();
                    if( eachClass.size() > 0 )
                    {
                        Collections.sort(eachClass, startTimeComparator);
                    }
                }
                
                parsed = true;
                result = true;
            }
            else
            if( file_srt.exists() == true )
            {
                format = SubtitleItem.SUBTITLE_TYPE_SRT;
                parseSrt( file_srt );

                if( currentItems.size() > 0 )
                    Collections.sort(currentItems, startTimeComparator);
                    
                parsed = true;
                result = true;
            }
            else
            {
                parsed = false;
            }
        }
        else
        {
            parsed = false;
        }
    
        return result;
    }

}
