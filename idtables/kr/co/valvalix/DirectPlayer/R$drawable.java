/*
 * Maps each drawable resource name to its 32-bit Android resource ID, laid out as package byte
 * 0x7f, type byte 0x02 and a 16-bit entry index. The 202 constants take indices 0x00 to 0xc9,
 * rising in the ASCII order of their names, so a name's value follows from its sorted position. As
 * static final ints, the values are copied into every class that reads them when that class is
 * compiled, and they can serve as switch labels, so callers must be rebuilt whenever these values
 * change. A value names the right image only in the resource table it is paired with; an ID
 * missing from that table makes Resources lookups throw NotFoundException.
 */
package kr.co.valvalix.DirectPlayer;

/** Drawable resources
 */
public final class R$drawable {
    /**
     * This is entry 0: '_' (0x5F) sorts before 'r' (0x72), so fileexplore_ comes ahead of every
     * fileexplorer_ name.
     */
    public static final int fileexplore_division_line=0x7f020000;
    public static final int fileexplore_filename_back=0x7f020001;
    public static final int fileexplore_ui_listview_select=0x7f020002;
    /**
     * fileexplorer_etc, _smi and _srt (0x03 to 0x05) are separate entries from
     * fileexplorer_ui_fileexplorer_icon_etc, _smi and _srt (0x12, 0x20, 0x21); both sets resolve,
     * so picking the wrong constant loads a different drawable without any error.
     */
    public static final int fileexplorer_etc=0x7f020003;
    public static final int fileexplorer_smi=0x7f020004;
    public static final int fileexplorer_srt=0x7f020005;
    /**
     * Within the fileexplorer_ui_ names, actionbar_background (0x06) and bottom_background (0x07)
     * sort ahead of the fileexplorer_ subgroup because 'a' and 'b' come before 'f'.
     */
    public static final int fileexplorer_ui_actionbar_background=0x7f020006;
    public static final int fileexplorer_ui_bottom_background=0x7f020007;
    public static final int fileexplorer_ui_fileexplorer_arrow=0x7f020008;
    public static final int fileexplorer_ui_fileexplorer_background=0x7f020009;
    /**
     * checkbox (0x0a) and checkbox_check (0x0b) are adjacent, but the press image spelled
     * flieexplorer_ui_fileexplorer_checkbox_press lands at 0x41, because 'fl' sorts after every
     * 'fi' name.
     */
    public static final int fileexplorer_ui_fileexplorer_checkbox=0x7f02000a;
    public static final int fileexplorer_ui_fileexplorer_checkbox_check=0x7f02000b;
    /**
     * Base, _click and _press variants take three consecutive indices, because the empty suffix
     * sorts before _click and _click before _press; delete uses 0x0c, 0x0d and 0x0e.
     */
    public static final int fileexplorer_ui_fileexplorer_delete=0x7f02000c;
    public static final int fileexplorer_ui_fileexplorer_delete_click=0x7f02000d;
    public static final int fileexplorer_ui_fileexplorer_delete_press=0x7f02000e;
    /**
     * The per-extension icons span 0x0f (15) to 0x26 (38), ending with wmv. The folder icon (0x15)
     * and etc/etc_sub (0x12/0x13) are mixed in by name rather than kept apart.
     */
    public static final int fileexplorer_ui_fileexplorer_icon_asf=0x7f02000f;
    public static final int fileexplorer_ui_fileexplorer_icon_avi=0x7f020010;
    public static final int fileexplorer_ui_fileexplorer_icon_divx=0x7f020011;
    public static final int fileexplorer_ui_fileexplorer_icon_etc=0x7f020012;
    /**
     * etc_sub comes straight after etc because a name sorts directly before any longer name that
     * starts with it.
     */
    public static final int fileexplorer_ui_fileexplorer_icon_etc_sub=0x7f020013;
    public static final int fileexplorer_ui_fileexplorer_icon_flv=0x7f020014;
    public static final int fileexplorer_ui_fileexplorer_icon_folder=0x7f020015;
    public static final int fileexplorer_ui_fileexplorer_icon_kg3=0x7f020016;
    public static final int fileexplorer_ui_fileexplorer_icon_m2ts=0x7f020017;
    public static final int fileexplorer_ui_fileexplorer_icon_m4v=0x7f020018;
    public static final int fileexplorer_ui_fileexplorer_icon_mkv=0x7f020019;
    public static final int fileexplorer_ui_fileexplorer_icon_mov=0x7f02001a;
    public static final int fileexplorer_ui_fileexplorer_icon_mp4=0x7f02001b;
    public static final int fileexplorer_ui_fileexplorer_icon_mpeg=0x7f02001c;
    public static final int fileexplorer_ui_fileexplorer_icon_mpg=0x7f02001d;
    public static final int fileexplorer_ui_fileexplorer_icon_mts=0x7f02001e;
    public static final int fileexplorer_ui_fileexplorer_icon_rmvb=0x7f02001f;
    public static final int fileexplorer_ui_fileexplorer_icon_smi=0x7f020020;
    public static final int fileexplorer_ui_fileexplorer_icon_srt=0x7f020021;
    public static final int fileexplorer_ui_fileexplorer_icon_swf=0x7f020022;
    public static final int fileexplorer_ui_fileexplorer_icon_tp=0x7f020023;
    public static final int fileexplorer_ui_fileexplorer_icon_ts=0x7f020024;
    public static final int fileexplorer_ui_fileexplorer_icon_vob=0x7f020025;
    public static final int fileexplorer_ui_fileexplorer_icon_wmv=0x7f020026;
    /**
     * listitem_press (0x27) comes before listview_item_background (0x28) because, after the shared
     * 'list', 'i' sorts before 'v'.
     */
    public static final int fileexplorer_ui_fileexplorer_listitem_press=0x7f020027;
    public static final int fileexplorer_ui_fileexplorer_listview_item_background=0x7f020028;
    /**
     * The move button triplet takes 0x29, 0x2a and 0x2b in base, _click, _press order.
     */
    public static final int fileexplorer_ui_fileexplorer_move=0x7f020029;
    public static final int fileexplorer_ui_fileexplorer_move_click=0x7f02002a;
    public static final int fileexplorer_ui_fileexplorer_move_press=0x7f02002b;
    /**
     * new (0x2c) comes before newfolder (0x2d) under the same prefix rule, and newfolder's _click
     * and _press follow at 0x2e and 0x2f.
     */
    public static final int fileexplorer_ui_fileexplorer_new=0x7f02002c;
    public static final int fileexplorer_ui_fileexplorer_newfolder=0x7f02002d;
    public static final int fileexplorer_ui_fileexplorer_newfolder_click=0x7f02002e;
    public static final int fileexplorer_ui_fileexplorer_newfolder_press=0x7f02002f;
    public static final int fileexplorer_ui_fileexplorer_refresh=0x7f020030;
    public static final int fileexplorer_ui_fileexplorer_refresh_click=0x7f020031;
    public static final int fileexplorer_ui_fileexplorer_refresh_press=0x7f020032;
    public static final int fileexplorer_ui_fileexplorer_select_all=0x7f020033;
    public static final int fileexplorer_ui_fileexplorer_select_all_click=0x7f020034;
    public static final int fileexplorer_ui_fileexplorer_select_all_press=0x7f020035;
    /**
     * write, at 0x36 (54), closes the fileexplorer_ui_fileexplorer_ names; group_title_back takes
     * 0x37 because 'g' follows 'f'.
     */
    public static final int fileexplorer_ui_fileexplorer_write=0x7f020036;
    public static final int fileexplorer_ui_group_title_back=0x7f020037;
    /**
     * These seekbar entries (0x38 to 0x3c) are distinct from mediaplayer_ui_seekbar_* (0xab to
     * 0xb0) and from the R$xml seekbar entries, which have type byte 0x05; IDs of different types
     * cannot stand in for one another.
     */
    public static final int fileexplorer_ui_seekbar_background=0x7f020038;
    public static final int fileexplorer_ui_seekbar_select=0x7f020039;
    public static final int fileexplorer_ui_seekbar_style=0x7f02003a;
    public static final int fileexplorer_ui_seekbar_style3=0x7f02003b;
    public static final int fileexplorer_ui_seekbar_style4=0x7f02003c;
    /**
     * The previous_button triplet takes 0x3d to 0x3f, while right_button at 0x40 has only a single
     * entry.
     */
    public static final int fileexplorer_ui_titlebar_previous_button=0x7f02003d;
    public static final int fileexplorer_ui_titlebar_previous_button_click=0x7f02003e;
    public static final int fileexplorer_ui_titlebar_previous_button_press=0x7f02003f;
    public static final int fileexplorer_ui_titlebar_right_button=0x7f020040;
    /**
     * At 0x7f020041, this value is 0x37 and 0x36 entries away from the other checkbox states
     * (0x0a, 0x0b), so working out one state's ID by adding an offset to another's would land on
     * unrelated drawables.
     */
    public static final int flieexplorer_ui_fileexplorer_checkbox_press=0x7f020041;
    /**
     * The guide images run from 0x42 to 0x50 in five groups of three. guide_uiN_1, _2 and _bottom
     * equal 0x42 + 3*(N-1) + 0, 1 or 2; for N=3, _bottom is 0x42 + 6 + 2 = 0x4a.
     */
    public static final int guide_ui1_1=0x7f020042;
    public static final int guide_ui1_2=0x7f020043;
    public static final int guide_ui1_bottom=0x7f020044;
    public static final int guide_ui2_1=0x7f020045;
    public static final int guide_ui2_2=0x7f020046;
    public static final int guide_ui2_bottom=0x7f020047;
    public static final int guide_ui3_1=0x7f020048;
    public static final int guide_ui3_2=0x7f020049;
    public static final int guide_ui3_bottom=0x7f02004a;
    public static final int guide_ui4_1=0x7f02004b;
    public static final int guide_ui4_2=0x7f02004c;
    public static final int guide_ui4_bottom=0x7f02004d;
    public static final int guide_ui5_1=0x7f02004e;
    public static final int guide_ui5_2=0x7f02004f;
    public static final int guide_ui5_bottom=0x7f020050;
    /**
     * guide_ui_title_background (0x51) sorts after guide_ui5_bottom because '_' (0x5F) is above
     * every digit (0x30 to 0x39).
     */
    public static final int guide_ui_title_background=0x7f020051;
    /**
     * ic_launcher is entry 0x52 (82); its 'ic' prefix places it between the guide_ and intro_
     * names.
     */
    public static final int ic_launcher=0x7f020052;
    /**
     * The intro names take 0x53 to 0x61: two single backgrounds, then triplets for bookmark (0x55
     * to 0x57), fileexplorer1 (0x58 to 0x5a) and help (0x5b to 0x5d), a single logo at 0x5e, and
     * setting at 0x5f to 0x61.
     */
    public static final int intro_ui_intro_background=0x7f020053;
    public static final int intro_ui_main_background=0x7f020054;
    public static final int intro_ui_main_bookmark=0x7f020055;
    public static final int intro_ui_main_bookmark_click=0x7f020056;
    public static final int intro_ui_main_bookmark_press=0x7f020057;
    public static final int intro_ui_main_fileexplorer1=0x7f020058;
    public static final int intro_ui_main_fileexplorer1_click=0x7f020059;
    public static final int intro_ui_main_fileexplorer1_press=0x7f02005a;
    public static final int intro_ui_main_help=0x7f02005b;
    public static final int intro_ui_main_help_click=0x7f02005c;
    public static final int intro_ui_main_help_press=0x7f02005d;
    public static final int intro_ui_main_logo=0x7f02005e;
    public static final int intro_ui_main_setting=0x7f02005f;
    public static final int intro_ui_main_setting_click=0x7f020060;
    public static final int intro_ui_main_setting_press=0x7f020061;
    /**
     * mediaplayer_player_guide_button (0x62) comes before all mediaplayer_ui_ names because 'p'
     * sorts before 'u'.
     */
    public static final int mediaplayer_player_guide_button=0x7f020062;
    /**
     * Fifteen button triplets fill 0x63 (99) to 0x8f (143): 15 × 3 = 45 entries, and 99 + 44 =
     * 143.
     */
    public static final int mediaplayer_ui_button_first=0x7f020063;
    public static final int mediaplayer_ui_button_first_click=0x7f020064;
    public static final int mediaplayer_ui_button_first_press=0x7f020065;
    public static final int mediaplayer_ui_button_last=0x7f020066;
    public static final int mediaplayer_ui_button_last_click=0x7f020067;
    public static final int mediaplayer_ui_button_last_press=0x7f020068;
    public static final int mediaplayer_ui_button_listback=0x7f020069;
    public static final int mediaplayer_ui_button_listback_click=0x7f02006a;
    public static final int mediaplayer_ui_button_listback_press=0x7f02006b;
    public static final int mediaplayer_ui_button_lock=0x7f02006c;
    public static final int mediaplayer_ui_button_lock_click=0x7f02006d;
    public static final int mediaplayer_ui_button_lock_press=0x7f02006e;
    /**
     * locked sorts after lock_press because '_' (0x5F) is below 'e' (0x65), so all the lock
     * variants (0x6c to 0x6e) come first and the locked variants take 0x6f to 0x71.
     */
    public static final int mediaplayer_ui_button_locked=0x7f02006f;
    public static final int mediaplayer_ui_button_locked_click=0x7f020070;
    public static final int mediaplayer_ui_button_locked_press=0x7f020071;
    public static final int mediaplayer_ui_button_next=0x7f020072;
    public static final int mediaplayer_ui_button_next_click=0x7f020073;
    public static final int mediaplayer_ui_button_next_press=0x7f020074;
    public static final int mediaplayer_ui_button_pause=0x7f020075;
    public static final int mediaplayer_ui_button_pause_click=0x7f020076;
    public static final int mediaplayer_ui_button_pause_press=0x7f020077;
    public static final int mediaplayer_ui_button_play=0x7f020078;
    public static final int mediaplayer_ui_button_play_click=0x7f020079;
    public static final int mediaplayer_ui_button_play_press=0x7f02007a;
    public static final int mediaplayer_ui_button_popup_export=0x7f02007b;
    public static final int mediaplayer_ui_button_popup_export_click=0x7f02007c;
    public static final int mediaplayer_ui_button_popup_export_press=0x7f02007d;
    public static final int mediaplayer_ui_button_prev=0x7f02007e;
    public static final int mediaplayer_ui_button_prev_click=0x7f02007f;
    public static final int mediaplayer_ui_button_prev_press=0x7f020080;
    /**
     * scalemode1 to scalemode3 take 0x81, 0x84 and 0x87; each base ID is three above the one
     * before, because the _click and _press entries sit between them.
     */
    public static final int mediaplayer_ui_button_scalemode1=0x7f020081;
    public static final int mediaplayer_ui_button_scalemode1_click=0x7f020082;
    public static final int mediaplayer_ui_button_scalemode1_press=0x7f020083;
    public static final int mediaplayer_ui_button_scalemode2=0x7f020084;
    public static final int mediaplayer_ui_button_scalemode2_click=0x7f020085;
    public static final int mediaplayer_ui_button_scalemode2_press=0x7f020086;
    public static final int mediaplayer_ui_button_scalemode3=0x7f020087;
    public static final int mediaplayer_ui_button_scalemode3_click=0x7f020088;
    public static final int mediaplayer_ui_button_scalemode3_press=0x7f020089;
    public static final int mediaplayer_ui_button_setting=0x7f02008a;
    public static final int mediaplayer_ui_button_setting_click=0x7f02008b;
    public static final int mediaplayer_ui_button_setting_press=0x7f02008c;
    public static final int mediaplayer_ui_button_thumnail=0x7f02008d;
    public static final int mediaplayer_ui_button_thumnail_click=0x7f02008e;
    public static final int mediaplayer_ui_button_thumnail_press=0x7f02008f;
    /**
     * The center_ entries at 0x90 to 0x94 are single images with no _click or _press forms;
     * lock_off comes before lock_on because 'f' sorts before 'n'.
     */
    public static final int mediaplayer_ui_center_bright=0x7f020090;
    public static final int mediaplayer_ui_center_lock_off=0x7f020091;
    public static final int mediaplayer_ui_center_lock_on=0x7f020092;
    public static final int mediaplayer_ui_center_speaker_off=0x7f020093;
    public static final int mediaplayer_ui_center_speaker_on=0x7f020094;
    public static final int mediaplayer_ui_gesture=0x7f020095;
    public static final int mediaplayer_ui_guide=0x7f020096;
    public static final int mediaplayer_ui_guide_land=0x7f020097;
    public static final int mediaplayer_ui_left_bright=0x7f020098;
    /**
     * playbottom, playbottom2 and playbottom3 take 0x99 to 0x9b; the bare name sorts first because
     * it is a prefix of the other two.
     */
    public static final int mediaplayer_ui_playbottom=0x7f020099;
    public static final int mediaplayer_ui_playbottom2=0x7f02009a;
    public static final int mediaplayer_ui_playbottom3=0x7f02009b;
    public static final int mediaplayer_ui_playrate_background=0x7f02009c;
    public static final int mediaplayer_ui_playratelist_background=0x7f02009d;
    public static final int mediaplayer_ui_playtop1=0x7f02009e;
    public static final int mediaplayer_ui_playtop2=0x7f02009f;
    public static final int mediaplayer_ui_playtop3=0x7f0200a0;
    /**
     * The popup buttons do not form strict triplets: close has two entries (0xa1, 0xa2), pause has
     * only pause_press (0xa3), play has four (0xa4 to 0xa7) and stop has two (0xa8, 0xa9), so the
     * offsets between states vary.
     */
    public static final int mediaplayer_ui_popup_button_close=0x7f0200a1;
    public static final int mediaplayer_ui_popup_button_close_click=0x7f0200a2;
    public static final int mediaplayer_ui_popup_button_pause_press=0x7f0200a3;
    public static final int mediaplayer_ui_popup_button_play=0x7f0200a4;
    public static final int mediaplayer_ui_popup_button_play_click=0x7f0200a5;
    public static final int mediaplayer_ui_popup_button_play_close=0x7f0200a6;
    public static final int mediaplayer_ui_popup_button_play_press=0x7f0200a7;
    public static final int mediaplayer_ui_popup_button_stop=0x7f0200a8;
    public static final int mediaplayer_ui_popup_button_stop_click=0x7f0200a9;
    /**
     * right_speaker_on (0xaa) follows the popup_ names because 'r' sorts after 'p'.
     */
    public static final int mediaplayer_ui_right_speaker_on=0x7f0200aa;
    public static final int mediaplayer_ui_seekbar_background=0x7f0200ab;
    public static final int mediaplayer_ui_seekbar_select=0x7f0200ac;
    public static final int mediaplayer_ui_seekbar_style=0x7f0200ad;
    /**
     * The seekbar thumb triplet is 0xae, 0xaf and 0xb0; speedtext_press at 0xb1 is the last
     * mediaplayer_ entry.
     */
    public static final int mediaplayer_ui_seekbar_thumb=0x7f0200ae;
    public static final int mediaplayer_ui_seekbar_thumb_click=0x7f0200af;
    public static final int mediaplayer_ui_seekbar_thumb_press=0x7f0200b0;
    public static final int mediaplayer_ui_speedtext_press=0x7f0200b1;
    /**
     * These four _press entries (0xb2 to 0xb5) are drawables. The same base names without _press,
     * and their _click forms, are in R$xml under type byte 0x05: preference_row_background is
     * 0x7f050007, while preference_row_background_press is 0x7f0200b3.
     */
    public static final int preference_full_rounded_background_press=0x7f0200b2;
    public static final int preference_row_background_press=0x7f0200b3;
    public static final int preference_row_bottom_background_press=0x7f0200b4;
    public static final int preference_row_top_background_press=0x7f0200b5;
    /**
     * The subtitle_ names take the last 20 indices, from 0xb6 (182) to 0xc9 (201).
     */
    public static final int subtitle_background=0x7f0200b6;
    public static final int subtitle_language_background=0x7f0200b7;
    /**
     * Each language_select position has a plain entry and an _on entry at consecutive indices:
     * center 0xb8/0xb9, left 0xba/0xbb and right 0xbc/0xbd, so in these three pairs the _on ID is
     * the plain ID plus one.
     */
    public static final int subtitle_language_select_center_background=0x7f0200b8;
    public static final int subtitle_language_select_center_background_on=0x7f0200b9;
    public static final int subtitle_language_select_left_background=0x7f0200ba;
    public static final int subtitle_language_select_left_background_on=0x7f0200bb;
    public static final int subtitle_language_select_right_background=0x7f0200bc;
    public static final int subtitle_language_select_right_background_on=0x7f0200bd;
    /**
     * subtitle_line (0xbe) follows all the subtitle_language_ names because 'i' sorts after 'a'.
     */
    public static final int subtitle_line=0x7f0200be;
    /**
     * The setting_ entries run from 0xbf to 0xc8: down, minus, next, plus and previous in name
     * order, then the left and right select pairs, then up.
     */
    public static final int subtitle_setting_down=0x7f0200bf;
    public static final int subtitle_setting_minus=0x7f0200c0;
    public static final int subtitle_setting_next=0x7f0200c1;
    public static final int subtitle_setting_plus=0x7f0200c2;
    public static final int subtitle_setting_previous=0x7f0200c3;
    public static final int subtitle_setting_select_left_background=0x7f0200c4;
    public static final int subtitle_setting_select_left_background_on=0x7f0200c5;
    public static final int subtitle_setting_select_right_background=0x7f0200c6;
    public static final int subtitle_setting_select_right_background_on=0x7f0200c7;
    public static final int subtitle_setting_up=0x7f0200c8;
    /**
     * subtitle_sync_background has the highest index, 0xc9 = 201, so the 202 drawable constants
     * fill 0 to 201 with no gaps.
     */
    public static final int subtitle_sync_background=0x7f0200c9;
}
