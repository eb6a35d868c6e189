/*
 * Holds one subtitle cue: its type, start and end times, class name and index, and text that may
 * contain markup. It can be passed in a Parcel. getContentSpannable turns the text into plain text
 * with color spans taken from font tags, using parseFontColor for each color.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.subtitle.data;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import kr.co.valvalix.DirectPlayer.utils.Convertor;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

public class SubtitleItem implements Parcelable {
	public static final Parcelable.Creator CREATOR = new SubtitleItemCreator();

	public static final int SUBTITLE_TYPE_SMI = 0;
	public static final int SUBTITLE_TYPE_SRT = 1;

	private String content;
	private long startTime;
	private long endTime;
	private String className;
	private int classIndex;
	private int fileType;

	public SubtitleItem(int fileType, long startTime, long endTime, String className, String content) {
		this.fileType = fileType;
		this.startTime = startTime;
		this.endTime = endTime;
		this.className = className;
		this.content = content;
	}

	/**
	 * Times are parsed as int. A bad start throws NumberFormatException, while a bad or empty end
	 * becomes -1.
	 */
	public SubtitleItem(int fileType, String startTime, String endTime, String className, String content) {
		this.fileType = fileType;
		this.startTime = Integer.parseInt(startTime);
		try {
			this.endTime = Integer.parseInt(endTime);
		} catch (NumberFormatException e) {
			this.endTime = -1;
		}
		this.className = className;
		this.content = content;
	}

	protected SubtitleItem(Parcel in) {
        readFromParcel(in);
    }
	
	@Override
	public int describeContents() {
		return 0;
	}

	public int getClassIndex() {
		return classIndex;
	}

	public String getClassName() {
		return className;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Tags are first stripped to get the plain text, then walked again in the original string to
	 * place spans. Example: "<font color=red>Hi</font>" becomes "Hi" with red over 0..2. The
	 * closing tag lands at plain index 2, which is not below the length 2, so it adds no span.
	 */
	public SpannableStringBuilder getContentSpannable() {		
		int color;
		
		int startTag = 0;
		int endTag = 0;
		
		String str = this.content;
		String plainText = str;
		
		// Strip all tags to get the plain text
		while( true ){
			// Each pass removes the first '<'…'>' pair along with every other copy of the same
			// tag, because replace changes all occurrences. A '<' with no later '>' ends the loop
			// and stays in the text.
			if( plainText.indexOf("<") != -1 && plainText.indexOf(">", plainText.indexOf("<")) != -1 ){			
				endTag = plainText.indexOf(">", plainText.indexOf("<")); 
				if( plainText.indexOf("<") >= 0 && endTag > 0){
					startTag = endTag + 1;
					plainText = plainText.replace(plainText.substring(plainText.indexOf("<"), startTag), "");
				}
			} else {
				break;
			}
		}
		
		SpannableStringBuilder builder = new SpannableStringBuilder(plainText);
		
		startTag = 0;
		endTag = 0;
		String colorStr = "";
		// A tag's place in the plain text is the length of the text before it.
		int plainIndex = 0;
		
		while( true ){
			if( str.indexOf("<") == -1 || str.indexOf(">", str.indexOf("<")) == -1 ){
				return builder;
			}
			// -1 is opaque white as an ARGB int. Any tag that is not a font tag, including a
			// closing tag, therefore colors from its position to the end in white.
			color = -1;
			startTag = str.indexOf("<");
			endTag = str.indexOf(">", startTag);
			plainIndex += startTag;
									
			if( str.indexOf("font") == startTag + 1 ){
				colorStr = str.substring(startTag, endTag + 1);
				color = parseFontColor(colorStr);
			}
				
			if( str.length() >= endTag + 1 ){				
				str = str.substring(endTag + 1);
			}
			
			LocalLog.test("Text : "+str+" Color:"+color);
			
			if( builder.length() > plainIndex ){
				// Each span runs to the end of the text, so a later tag's span lies over the
				// earlier ones from its own position onward.
				builder.setSpan(new ForegroundColorSpan(color), plainIndex, plainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
	}
	

	/**
	 * Takes the value after "color=" up to the next space or '>'. Quoted values have their quotes
	 * stripped and go through Convertor.getColorType, and unquoted ones go through
	 * Color.parseColor, so color=#FF0000 gives red. A missing "color=" or any parse failure leaves
	 * -1.
	 */
	private int parseFontColor(String text) {
		int color = -1;
		int startIndex = 0;
		int endIndex = 0;
		String colorStr = "";
		startIndex = text.indexOf("color=");
		if( startIndex != -1 ) {
			startIndex += 6;
			endIndex = text.indexOf(" ", startIndex);
			if(endIndex == -1) {
				endIndex = text.indexOf(">", startIndex);
			}
			if( endIndex != -1) {
				colorStr = text.substring(startIndex, endIndex);
			}
			try
			{
				if(colorStr.indexOf("\"") != -1) {
					colorStr = colorStr.replace("\"", "");
					LocalLog.test("Font : "+text+"Test Color:"+colorStr);
					color = Convertor.getColorType(colorStr);
				} else {
					color = Color.parseColor(colorStr);
				}
				LocalLog.test("Color:"+color);
			} catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return color;
	}

	public long getEndTime() {
		return endTime;
	}

	public int getFileType() {
		return fileType;
	}

	public long getStartTime() {
		return startTime;
	}

	/**
	 * Reads in exactly the order writeToParcel writes: fileType, startTime, endTime, className,
	 * content, classIndex. Changing one side alone would misread every later field.
	 */
	protected void readFromParcel(Parcel in) {
		this.fileType = in.readInt();
        this.startTime  = in.readLong();
        this.endTime = in.readLong();
        this.className = in.readString();
        this.content = in.readString();
        this.classIndex = in.readInt();
    }

	public void setClassIndex(int classIndex) {
		this.classIndex = classIndex;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.fileType);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.className);
        dest.writeString(this.content);
        dest.writeInt(this.classIndex);		
	}
}
