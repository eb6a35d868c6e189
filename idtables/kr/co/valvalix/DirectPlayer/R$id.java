/*
 * Maps each view and menu-item ID name to the resource ID that Android's findViewById and
 * MenuItem.getItemId work with, laid out as 0x7f, type byte 0x0b and an entry index. The 193
 * constants fill indices 0x00 to 0xc0, each exactly once. The names are listed in ASCII order but
 * the indices are not; instead, values cluster in runs whose names share a prefix, such as
 * preference_local or mediaplayercontroller. As static final ints, they can label switch cases and
 * are copied into every referencing class when that class is compiled.
 */
package kr.co.valvalix.DirectPlayer;

/** Resource ID definitions
 */
public final class R$id {
    /**
     * Button01 (0x34) and Button02 (0x3a) are six apart; numeric suffixes say nothing about
     * position, and the same holds for TextView01 to 05 and textView1 to 11.
     */
    public static final int Button01=0x7f0b0034;
    public static final int Button02=0x7f0b003a;
    /**
     * The preference_local run spans 0x29 (41) to 0x3e (62) and mixes specific names with generic
     * ones such as Line (0x2b), textView7 (0x2d), button1 (0x31) and TextView01 (0x36).
     */
    public static final int CheckBox_preference_local_landscape_select=0x7f0b0037;
    public static final int ImageView01=0x7f0b0070;
    public static final int ImageView02=0x7f0b0071;
    public static final int Line=0x7f0b002b;
    public static final int LinearLayout_preference_local_contact_mail=0x7f0b003e;
    public static final int LinearLayout_preference_local_continous_file=0x7f0b0029;
    public static final int LinearLayout_preference_local_decoding_select=0x7f0b002f;
    public static final int LinearLayout_preference_local_landscape_select=0x7f0b0035;
    public static final int LinearLayout_preference_local_next_file_auto=0x7f0b002c;
    public static final int LinearLayout_preference_local_player_guide=0x7f0b003b;
    public static final int LinearLayout_preference_local_player_help=0x7f0b003d;
    public static final int LinearLayout_preference_local_popup_size_select=0x7f0b0038;
    public static final int LinearLayout_preference_local_seek_time=0x7f0b0032;
    /**
     * The preference_media run spans 0x3f to 0x4d, starting with
     * relativeLayout_preference_selectlist_root; most row IDs are followed directly by their
     * checkbox or TextView, for example leftright at 0x41 and its checkbox at 0x42.
     */
    public static final int LinearLayout_preference_media_leftright_reverse=0x7f0b0041;
    public static final int LinearLayout_preference_media_screen_scale=0x7f0b0040;
    public static final int LinearLayout_preference_media_subtitle_language=0x7f0b0049;
    public static final int LinearLayout_preference_media_subtitle_select=0x7f0b0045;
    public static final int LinearLayout_preference_media_subtitle_setting=0x7f0b004b;
    public static final int LinearLayout_preference_media_subtitle_sync=0x7f0b0047;
    public static final int LinearLayout_preference_media_track_select=0x7f0b004d;
    public static final int LinearLayout_preference_media_updown_reverse=0x7f0b0043;
    public static final int PreferRoot=0x7f0b00b9;
    public static final int TextView01=0x7f0b0036;
    /**
     * TextView02 (0x48) sits above TextView03 (0x46), and TextView04 (0x4c) above TextView05
     * (0x4a), so the suffix order does not match the index order.
     */
    public static final int TextView02=0x7f0b0048;
    public static final int TextView03=0x7f0b0046;
    public static final int TextView04=0x7f0b004c;
    public static final int TextView05=0x7f0b004a;
    /**
     * TitleBar (0x4e) starts the title bar run: the right button is 0x4f, the left button 0x50 and
     * the title 0x51, with subtitle_text just after at 0x52.
     * TitleBar_fileexplorer_fileexplorermain is a separate ID at 0x0b.
     */
    public static final int TitleBar=0x7f0b004e;
    public static final int TitleBar_fileexplorer_fileexplorermain=0x7f0b000b;
    public static final int button1=0x7f0b0031;
    public static final int button_common_titlebar_left=0x7f0b0050;
    public static final int button_common_titlebar_right=0x7f0b004f;
    /**
     * The subtitle setting rows repeat one pattern in steps of four, a tableRow followed by minus,
     * value and plus: tableRow1 0x88 with bold at 0x89 to 0x8b, tableRow2 0x8c with size at 0x8d
     * to 0x8f, tableRow3 0x90 with color at 0x91 to 0x93, and tableRow4 0x94 with position at 0x95
     * to 0x97.
     */
    public static final int button_control_mediapalyer_subtitle_setting_boldminus=0x7f0b0089;
    public static final int button_control_mediapalyer_subtitle_setting_boldplus=0x7f0b008b;
    public static final int button_control_mediapalyer_subtitle_setting_colorminus=0x7f0b0091;
    public static final int button_control_mediapalyer_subtitle_setting_colorplus=0x7f0b0093;
    public static final int button_control_mediapalyer_subtitle_setting_positionminus=0x7f0b0095;
    public static final int button_control_mediapalyer_subtitle_setting_positionplus=0x7f0b0097;
    public static final int button_control_mediapalyer_subtitle_setting_sizeminus=0x7f0b008d;
    public static final int button_control_mediapalyer_subtitle_setting_sizeplus=0x7f0b008f;
    /**
     * Sync uses minus 0x98, syncsecond 0x99 and plus 0x9a, directly after position and without a
     * tableRow of its own.
     */
    public static final int button_control_mediapalyer_subtitle_syncminus=0x7f0b0098;
    public static final int button_control_mediapalyer_subtitle_syncplus=0x7f0b009a;
    /**
     * The playerguide run is 0x76 to 0x7a (relativeLayout2, relativeLayout1, image, noshow,
     * close), and the popup controller's close button follows at 0x7b.
     */
    public static final int button_control_mediaplayer_playerguide_close=0x7f0b007a;
    public static final int button_control_mediaplayer_playerguide_noshow=0x7f0b0079;
    /**
     * The board container is 0x7c; subtitle1's language buttons are 0x7e/0x7f after row1 at 0x7d,
     * and subtitle2's are 0x81/0x82 after row2 at 0x80.
     */
    public static final int button_control_mediaplayer_subtitle1_language_1=0x7f0b007e;
    public static final int button_control_mediaplayer_subtitle1_language_2=0x7f0b007f;
    public static final int button_control_mediaplayer_subtitle2_language_1=0x7f0b0081;
    public static final int button_control_mediaplayer_subtitle2_language_2=0x7f0b0082;
    public static final int button_control_mediaplayer_subtitle_setting_1=0x7f0b0086;
    public static final int button_control_mediaplayer_subtitle_setting_2=0x7f0b0087;
    /**
     * The explorer main run covers 0x00 to 0x0b; its select_all is 0x07, a different value from
     * button_fileexplorer_mediabookmark_select_all at 0x0d.
     */
    public static final int button_fileexplorer_fileexplorermain_move=0x7f0b0008;
    public static final int button_fileexplorer_fileexplorermain_newfolder=0x7f0b0005;
    public static final int button_fileexplorer_fileexplorermain_refresh=0x7f0b0003;
    public static final int button_fileexplorer_fileexplorermain_select_all=0x7f0b0007;
    public static final int button_fileexplorer_fileexplorermain_select_delete=0x7f0b0009;
    public static final int button_fileexplorer_fileitem_actionbutton=0x7f0b00b6;
    /**
     * The bookmark run is 0x0c to 0x0f: grid 0x0c, select_all 0x0d, remove 0x0e and notexistfile
     * 0x0f.
     */
    public static final int button_fileexplorer_mediabookmark_remove=0x7f0b000e;
    public static final int button_fileexplorer_mediabookmark_select_all=0x7f0b000d;
    /**
     * The intro main IDs take 0x1b to 0x21, alternating buttons and text views: fileexplorer 0x1c,
     * textView1 0x1d, wifitrans 0x1e, textView2 0x1f, preference 0x20 and help 0x21.
     */
    public static final int button_intro_main_fileexplorer=0x7f0b001c;
    public static final int button_intro_main_help=0x7f0b0021;
    public static final int button_intro_main_preference=0x7f0b0020;
    public static final int button_intro_main_wifitrans=0x7f0b001e;
    public static final int button_mediaplayer_popupplayercontroller_close=0x7f0b007b;
    /**
     * The transport buttons sit at 0x5f to 0x65 in the order previous_file, past, start_pause,
     * fast, next_file, thumnail, lock, just after linearLayout2 at 0x5e.
     */
    public static final int button_mediaplayercontroller_fast=0x7f0b0062;
    public static final int button_mediaplayercontroller_filelist=0x7f0b0058;
    public static final int button_mediaplayercontroller_lock=0x7f0b0065;
    public static final int button_mediaplayercontroller_next_file=0x7f0b0063;
    public static final int button_mediaplayercontroller_past=0x7f0b0060;
    /**
     * The top bar IDs take 0x55 to 0x59 (setting, popup, scale, filelist, filename), under
     * relativeLayout top at 0x54, which follows topbottom at 0x53.
     */
    public static final int button_mediaplayercontroller_popup=0x7f0b0056;
    public static final int button_mediaplayercontroller_previous_file=0x7f0b005f;
    public static final int button_mediaplayercontroller_scale=0x7f0b0057;
    public static final int button_mediaplayercontroller_setting=0x7f0b0055;
    public static final int button_mediaplayercontroller_start_pause=0x7f0b0061;
    public static final int button_mediaplayercontroller_thumnail=0x7f0b0064;
    /**
     * The file list item run is 0xa1 (161) to 0xb8 (184), which is 184 - 161 + 1 = 24 IDs; the
     * folder checkbox is 0xa3 and the file checkbox 0xa8.
     */
    public static final int checkBox_fileexplorer_fileitem_check_file=0x7f0b00a8;
    public static final int checkBox_fileexplorer_fileitem_check_folder=0x7f0b00a3;
    /**
     * The bookmark grid item run is 0x9b to 0x9e and ends with this checkbox; the thumbnail grid
     * item follows at 0x9f and 0xa0.
     */
    public static final int checkBox_fileexplorer_mediabookmark_check=0x7f0b009e;
    public static final int checkBox_preference_local_continous_file=0x7f0b002a;
    public static final int checkBox_preference_local_continous_next_file=0x7f0b002e;
    public static final int checkBox_preference_local_playerguide=0x7f0b003c;
    public static final int checkBox_preference_media_leftrightreverse=0x7f0b0042;
    public static final int checkBox_preference_media_updownreverse=0x7f0b0044;
    /**
     * The player activity run is 0x22 to 0x28, and mediaPlayerView_mediapalyer_module_hw (0x23)
     * and glPlayerView_mediapalyer_module_sw (0x24) are adjacent within it.
     */
    public static final int glPlayerView_mediapalyer_module_sw=0x7f0b0024;
    public static final int gridView_fileexplorer_bookmark=0x7f0b000c;
    public static final int gridView_mediaPlayerThumbnail=0x7f0b0027;
    public static final int horizontalScrollView1=0x7f0b009c;
    public static final int imageView1=0x7f0b0017;
    public static final int imageView2=0x7f0b0014;
    public static final int imageView_control_mediaplayer_playerguide=0x7f0b0078;
    public static final int imageView_fileexploer_fileitem_icon=0x7f0b00a5;
    public static final int imageView_fileexplorer_fileitem_new=0x7f0b00b7;
    public static final int imageView_fileexplorer_folderitem_new=0x7f0b00ac;
    public static final int imageView_fileexplorer_mediabookmark_image=0x7f0b009b;
    public static final int imageView_listitem_fileexplorer_split1=0x7f0b00ae;
    public static final int imageView_listitem_fileexplorer_split2=0x7f0b00b1;
    public static final int imageView_listitem_fileexplorer_subtitle1=0x7f0b00b2;
    public static final int imageView_listitem_fileexplorer_subtitle2=0x7f0b00b3;
    public static final int imageView_listitem_fileexplorer_subtitle3=0x7f0b00b4;
    public static final int imageView_mediaplayer_thumbnailitem_image=0x7f0b009f;
    public static final int imageView_mediaplayercontroller_center_icon=0x7f0b0073;
    public static final int linearLayout1=0x7f0b001b;
    public static final int linearLayout2=0x7f0b005e;
    public static final int linearLayout3=0x7f0b0066;
    public static final int linearLayout_control_mediaplayer_subtitle_board=0x7f0b007c;
    public static final int linearLayout_fileexploer_fileitem_linear=0x7f0b00a9;
    public static final int linearLayout_intro_guide_selector=0x7f0b001a;
    /**
     * left_bright 0x6e and right_speaker 0x6f are followed by ImageView01 0x70 and ImageView02
     * 0x71.
     */
    public static final int linearLayout_mediaplayercontroller_left_bright=0x7f0b006e;
    public static final int linearLayout_mediaplayercontroller_speed=0x7f0b0069;
    public static final int linearLayout_meidaplayercontroller_right_speaker=0x7f0b006f;
    public static final int listView_control_mediaplayer_subtitle_select_list=0x7f0b0083;
    /**
     * This is entry 0x00, the lowest ID index.
     */
    public static final int listView_fileexplorer_fileexplorer_folder_filelistview=0x7f0b0000;
    public static final int listView_fileexplorer_fileexplorermain_filelistview=0x7f0b0001;
    public static final int mediaPlayerController_mediapalyer_ui_control=0x7f0b0025;
    public static final int mediaPlayerView_mediapalyer_module_hw=0x7f0b0023;
    /**
     * The menu_item_ IDs use 0xba to 0xc0 (player_guide, contact, exit, sorting, setting, refresh,
     * help), right after PreferRoot at 0xb9. R$string.menu_item_contact is 0x7f070038, a string
     * type, so R$id.menu_item_contact (0x7f0b00bb) cannot replace it.
     */
    public static final int menu_item_contact=0x7f0b00bb;
    public static final int menu_item_exit=0x7f0b00bc;
    /**
     * At 0x7f0b00c0, this is entry 192, the highest ID index.
     */
    public static final int menu_item_help=0x7f0b00c0;
    public static final int menu_item_player_guide=0x7f0b00ba;
    public static final int menu_item_refresh=0x7f0b00bf;
    public static final int menu_item_setting=0x7f0b00be;
    public static final int menu_item_sorting=0x7f0b00bd;
    public static final int progressBar_fileexploer_fileitem_fileprogress=0x7f0b00b5;
    public static final int progressBar_mediaplayer_loadingbar=0x7f0b0026;
    public static final int relativeLayout1=0x7f0b0077;
    public static final int relativeLayout2=0x7f0b0076;
    public static final int relativeLayout_fileexploer_filename_relative=0x7f0b00aa;
    public static final int relativeLayout_fileexplorer_fileexplorermain_check=0x7f0b0006;
    public static final int relativeLayout_fileexplorer_fileexplorermain_normal=0x7f0b0002;
    public static final int relativeLayout_fileexplorer_fileitem_grouptitle=0x7f0b00a2;
    public static final int relativeLayout_fileexplorer_fileitem_iconlayout=0x7f0b00a4;
    public static final int relativeLayout_guide_title=0x7f0b0010;
    public static final int relativeLayout_list_item_file_root=0x7f0b00a1;
    public static final int relativeLayout_listitem_extension_title=0x7f0b00a6;
    public static final int relativeLayout_mediaPlayerView_mediapalyer_root=0x7f0b0022;
    public static final int relativeLayout_mediaplayercontroller_bottom=0x7f0b005a;
    /**
     * The center IDs take 0x72 to 0x75 (layout, icon, textview, textview2) and close the
     * controller run, which spans 0x53 to 0x75 (83 to 117).
     */
    public static final int relativeLayout_mediaplayercontroller_center=0x7f0b0072;
    /**
     * The speed IDs run from 0x67 to 0x6d: relativeLayout 0x67, textView 0x68, linearLayout 0x69,
     * then the four rate labels.
     */
    public static final int relativeLayout_mediaplayercontroller_speed=0x7f0b0067;
    public static final int relativeLayout_mediaplayercontroller_top=0x7f0b0054;
    public static final int relativeLayout_mediaplayercontroller_topbottom=0x7f0b0053;
    public static final int relativeLayout_preference_selectlist_root=0x7f0b003f;
    public static final int scrollView1=0x7f0b0028;
    /**
     * The seekbar (0x5c) sits between time_position (0x5b) and time_duration (0x5d), just after
     * the bottom layout at 0x5a.
     */
    public static final int seekbar_mediaplayercontroller_time_position=0x7f0b005c;
    public static final int tableRow1=0x7f0b0088;
    public static final int tableRow2=0x7f0b008c;
    public static final int tableRow3=0x7f0b0090;
    public static final int tableRow4=0x7f0b0094;
    public static final int tableRow_control_mediaplayer_subtitle_language_row1=0x7f0b007d;
    public static final int tableRow_control_mediaplayer_subtitle_language_row2=0x7f0b0080;
    public static final int textView1=0x7f0b001d;
    public static final int textView11=0x7f0b0039;
    public static final int textView1_fileexploer_fileitem_filetime=0x7f0b00af;
    public static final int textView2=0x7f0b001f;
    /**
     * The guide screen IDs at 0x10 to 0x1a interleave generic views: imageView2 0x14, textView3
     * 0x15, textView4 0x16, imageView1 0x17, textView6 0x18 and textView5 0x19.
     */
    public static final int textView3=0x7f0b0015;
    public static final int textView4=0x7f0b0016;
    public static final int textView5=0x7f0b0019;
    public static final int textView6=0x7f0b0018;
    public static final int textView7=0x7f0b002d;
    public static final int textView8=0x7f0b0030;
    public static final int textView9=0x7f0b0033;
    public static final int textView_common_titlebar_title=0x7f0b0051;
    public static final int textView_control_mediapalyer_subtitle_setting_bold=0x7f0b008a;
    public static final int textView_control_mediapalyer_subtitle_setting_color=0x7f0b0092;
    public static final int textView_control_mediapalyer_subtitle_setting_position=0x7f0b0096;
    public static final int textView_control_mediapalyer_subtitle_setting_size=0x7f0b008e;
    public static final int textView_control_mediapalyer_subtitle_syncsecond=0x7f0b0099;
    public static final int textView_control_mediaplayer_subtitle_sample_text1=0x7f0b0084;
    public static final int textView_control_mediaplayer_subtitle_sample_text2=0x7f0b0085;
    public static final int textView_fileexploer_fileitem_filename=0x7f0b00ab;
    public static final int textView_fileexploer_fileitem_fileresol=0x7f0b00b0;
    public static final int textView_fileexploer_fileitem_filesize=0x7f0b00ad;
    public static final int textView_fileexplorer_extension=0x7f0b00a7;
    public static final int textView_fileexplorer_fileexplorermain_allmemory=0x7f0b0004;
    public static final int textView_fileexplorer_fileexplorermain_notexistfile=0x7f0b000a;
    public static final int textView_fileexplorer_fileitem_grouptitle=0x7f0b00b8;
    public static final int textView_fileexplorer_mediabookmark_notexistfile=0x7f0b000f;
    public static final int textView_fileexplorer_mediabookmark_title=0x7f0b009d;
    public static final int textView_guide_title_1=0x7f0b0011;
    public static final int textView_guide_title_2=0x7f0b0012;
    public static final int textView_mediaplayer_thumbnailitem_text=0x7f0b00a0;
    public static final int textView_mediaplayercontroller_center_textview=0x7f0b0074;
    public static final int textView_mediaplayercontroller_center_textview2=0x7f0b0075;
    public static final int textView_mediaplayercontroller_speed=0x7f0b0068;
    /**
     * speed_05, _10, _15 and _20 are consecutive at 0x6a to 0x6d, yet each should still be
     * referenced by name rather than by an offset.
     */
    public static final int textView_mediaplayercontroller_speed_05=0x7f0b006a;
    public static final int textView_mediaplayercontroller_speed_10=0x7f0b006b;
    public static final int textView_mediaplayercontroller_speed_15=0x7f0b006c;
    public static final int textView_mediaplayercontroller_speed_20=0x7f0b006d;
    public static final int textView_mediaplayercontroller_subtitle_text=0x7f0b0052;
    public static final int textview_mediaplayercontroller_filename=0x7f0b0059;
    public static final int textview_mediaplayercontroller_time_duration=0x7f0b005d;
    public static final int textview_mediaplayercontroller_time_position=0x7f0b005b;
    public static final int viewFlipper_intro_guide=0x7f0b0013;
}
