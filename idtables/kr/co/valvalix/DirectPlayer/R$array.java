/*
 * Maps the preference list arrays to Android resource IDs with type byte 0x08. Each list has a
 * _STRING entry at an even index, and its _VALUE entry sits at the next odd index.
 */
package kr.co.valvalix.DirectPlayer;

/** Array resources
 */
public final class R$array {
    public static final int PREFERENCE_MEDIA_HARDWARE_DECO_LIST_STRING=0x7f080000;
    public static final int PREFERENCE_MEDIA_HARDWARE_DECO_LIST_VALUE=0x7f080001;
    public static final int PREFERENCE_MEDIA_MOVE_TIME_LIST_STRING=0x7f080002;
    public static final int PREFERENCE_MEDIA_MOVE_TIME_LIST_VALUE=0x7f080003;
    /**
     * Index order is not name order here: POPUP_SCALE takes 0x06/0x07 after SCREEN_SCALE's
     * 0x04/0x05, and EXPLORER_SORTING takes 0x08/0x09 last.
     */
    public static final int PREFERENCE_MEDIA_POPUP_SCALE_LIST_STRING=0x7f080006;
    public static final int PREFERENCE_MEDIA_POPUP_SCALE_LIST_VALUE=0x7f080007;
    public static final int PREFERENCE_MEDIA_SCREEN_SCALE_LIST_STRING=0x7f080004;
    public static final int PREFERENCE_MEDIA_SCREEN_SCALE_LIST_VALUE=0x7f080005;
    public static final int PREFERENCE_EXPLORER_SORTING_STRING=0x7f080008;
    public static final int PREFERENCE_EXPLORER_SORTING_VALUE=0x7f080009;
}
