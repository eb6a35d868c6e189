package kr.co.valvalix.DirectPlayer.utils.otherlib;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

import kr.co.valvalix.DirectPlayer.utils.LocalLog;

/**
 * Guesses the charset of a text file such as a subtitle.
 */
public class SmartEncodingInputStream
{
	public static final String UTF_8 = "UTF-8";
	/** The Korean legacy charset (a superset of EUC-KR). */
	public static final String KOREAN = "MS949";

	/**
	 * The charset name from the file's BOM, else UTF-8 when its bytes are valid UTF-8, else the
	 * Korean legacy charset. Never null; a file that cannot be read gives UTF-8.
	 */
	public static String getFileEncoding( String path )
	{
		byte[] bytes;
		try
		{
			File file = new File(path);
			bytes = new byte[(int)file.length()];
			FileInputStream stream = new FileInputStream(file);
			int read = 0;
			while( read < bytes.length )
			{
				int count = stream.read(bytes, read, bytes.length - read);
				if( count < 0 )
					break;
				read += count;
			}
			stream.close();
		}
		catch( IOException e )
		{
			LocalLog.e(1, "DirectPlayer", "getFileEncoding:" + e);
			return UTF_8;
		}

		if( bytes.length >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF )
			return UTF_8;
		if( bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xFE )
			return "UTF-16LE";
		if( bytes.length >= 2 && (bytes[0] & 0xFF) == 0xFE && (bytes[1] & 0xFF) == 0xFF )
			return "UTF-16BE";

		try
		{
			Charset.forName(UTF_8).newDecoder()
				.onMalformedInput(CodingErrorAction.REPORT)
				.onUnmappableCharacter(CodingErrorAction.REPORT)
				.decode(ByteBuffer.wrap(bytes));
			return UTF_8;
		}
		catch( CharacterCodingException e )
		{
			return KOREAN;
		}
	}
}
