package kr.co.valvalix.DirectPlayer.provider;

import android.provider.BaseColumns;

/**
 * Each value must equal a column name in the CREATE TABLE statement, and _ID from BaseColumns is
 * "_id". Spellings such as CONTINUS_FILE are the stored names.
 */
public interface WithWebDatabaseSchema$MediaDataColumns extends BaseColumns{
    final static String
    PID                 = "pid",
    FILE_NAME           = "FILE_NAME",
    FILE_PATH           = "FILE_PATH",
    FILE_PARENT_PATH    = "FILE_PARENT_PATH",
    FILE_TYPE           = "FILE_TYPE",
    FILE_SIZE           = "FILE_SIZE",
    DURATION            = "DURATION",
    CURRENT_POSITION    = "CURRENT_POSITION",
    DISPLAY_SCALE       = "DISPLAY_SCALE",
    DISPLAY_REVERSE     = "DISPLAY_REVERSE",
    SUBTITLE_PATH		= "SUBTITLE_PATH",
    AUDIO_TRACK			= "AUDIO_TRACK",
    AUDIO_TRACK_COUNT   = "AUDIO_TRACK_COUNT",
    VIDEO_WIDTH         = "VIDEO_WIDTH",
    VIDEO_HEIGHT        = "VIDEO_HEIGHT",
    VIDEO_DATE          = "VIDEO_DATE",
    SUBTITLE_SYNC       = "SUBTITLE_SYNC", 
    SUBTITLE_BOLD       = "SUBTITLE_BOLD",
    SUBTITLE_SIZE       = "SUBTITLE_SIZE",
    SUBTITLE_COLOR      = "SUBTITLE_COLOR",
    SUBTITLE_POSITION   = "SUBTITLE_POSITION",
    CONTINUS_FILE		= "CONTINUS_FILE",
    NEW_TAG				= "NEW_TAG",
    TAG	        	= "TAG";
}
