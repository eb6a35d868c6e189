/*
 * Maps each XML resource name to its ID with type byte 0x05; the 14 entries take indices 0x00 to
 * 0x0d in ASCII name order. Every preference_*_background except
 * preference_table_rounded_background has a _click entry at the next index, for example row_top at
 * 0x0b and its _click at 0x0c.
 */
package kr.co.valvalix.DirectPlayer;

/** XML resources
 */
public final class R$xml {
    public static final int fileexplorer_ui_seekbar_background2=0x7f050000;
    public static final int fileexplorer_ui_seekbar_select2=0x7f050001;
    /**
     * local_preference (0x02) and local_preference_header (0x03) are separate entries, and the
     * shorter name sorts first.
     */
    public static final int local_preference=0x7f050002;
    public static final int local_preference_header=0x7f050003;
    public static final int media_preference=0x7f050004;
    public static final int preference_full_rounded_background=0x7f050005;
    public static final int preference_full_rounded_background_click=0x7f050006;
    public static final int preference_row_background=0x7f050007;
    public static final int preference_row_background_click=0x7f050008;
    public static final int preference_row_bottom_background=0x7f050009;
    public static final int preference_row_bottom_background_click=0x7f05000a;
    public static final int preference_row_top_background=0x7f05000b;
    public static final int preference_row_top_background_click=0x7f05000c;
    public static final int preference_table_rounded_background=0x7f05000d;
}
