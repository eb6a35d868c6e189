/*
 * Maps each string resource name to the ID passed to Android's getString or getText, laid out as
 * 0x7f, type byte 0x07 and an entry index. The 140 constants fill indices 0x00 to 0x8b, each
 * exactly once. The names are listed in ASCII order, while the indices group related entries: the
 * bare PREFERENCE_ names first, then their titles and summaries, then general, activity, control
 * and guide strings. Only the ID is held here; the text itself lives in the resource table and can
 * differ by locale.
 */
package kr.co.valvalix.DirectPlayer;

/** String resources
 */
public final class R$string {
    /**
     * PREFERENCE_CONTACT (0x09) and PREFERENCE_CONTACT_TITLE (0x1f) are separate entries 22 apart;
     * since every value here is distinct, a _TITLE or _SUMMARY name never shares a value with its
     * bare form.
     */
    public static final int PREFERENCE_CONTACT=0x7f070009;
    public static final int PREFERENCE_CONTACT_TITLE=0x7f07001f;
    /**
     * PREFERENCE_EXPLORER_SORING (0x10) and its _TITLE (0x2f) fall near the ends of the two
     * PREFERENCE_ runs: bare names at 0x00 to 0x11 and suffixed names at 0x12 to 0x2f.
     */
    public static final int PREFERENCE_EXPLORER_SORING=0x7f070010;
    public static final int PREFERENCE_EXPLORER_SORING_TITLE=0x7f07002f;
    /**
     * There are two category title families: PREFERENCE_MEDIA_CATEGORY1/2_TITLE at 0x12/0x13 and
     * PREFERENCE_MEDIA_MEDIA_CATEGORY1 to 3_TITLE at 0x21 to 0x23; the doubled MEDIA marks a
     * different entry.
     */
    public static final int PREFERENCE_MEDIA_CATEGORY1_TITLE=0x7f070012;
    public static final int PREFERENCE_MEDIA_CATEGORY2_TITLE=0x7f070013;
    /**
     * The bare names start at 0x00 with this one. Its _TITLE is 0x14 and its _SUMMARY 0x15, and in
     * all five title/summary pairs here the summary is the title plus one.
     */
    public static final int PREFERENCE_MEDIA_CONTINUS_FILE=0x7f070000;
    public static final int PREFERENCE_MEDIA_CONTINUS_FILE_SUMMARY=0x7f070015;
    public static final int PREFERENCE_MEDIA_CONTINUS_FILE_TITLE=0x7f070014;
    public static final int PREFERENCE_MEDIA_HARDWARE_DECO=0x7f070004;
    /**
     * The LIST_STRING_TITLE entries are strings (type 0x07), while the LIST_STRING and LIST_VALUE
     * arrays with matching names are in R$array (type 0x08): this constant is 0x7f070018, while
     * R$array.PREFERENCE_MEDIA_HARDWARE_DECO_LIST_STRING is 0x7f080000.
     */
    public static final int PREFERENCE_MEDIA_HARDWARE_DECO_LIST_STRING_TITLE=0x7f070018;
    public static final int PREFERENCE_MEDIA_MEDIA_AUDIO_TRACK=0x7f07000f;
    public static final int PREFERENCE_MEDIA_MEDIA_AUDIO_TRACK_TITLE=0x7f07002e;
    public static final int PREFERENCE_MEDIA_MEDIA_CATEGORY1_TITLE=0x7f070021;
    public static final int PREFERENCE_MEDIA_MEDIA_CATEGORY2_TITLE=0x7f070022;
    public static final int PREFERENCE_MEDIA_MEDIA_CATEGORY3_TITLE=0x7f070023;
    public static final int PREFERENCE_MEDIA_MEDIA_MOVIE_SCALE_TITLE=0x7f070024;
    public static final int PREFERENCE_MEDIA_MEDIA_ROTATION_LEFTRIGHT=0x7f07000b;
    public static final int PREFERENCE_MEDIA_MEDIA_ROTATION_LEFTRIGHT_SUMMARY=0x7f070026;
    public static final int PREFERENCE_MEDIA_MEDIA_ROTATION_LEFTRIGHT_TITLE=0x7f070025;
    public static final int PREFERENCE_MEDIA_MEDIA_ROTATION_UPDOWN=0x7f07000c;
    public static final int PREFERENCE_MEDIA_MEDIA_ROTATION_UPDOWN_SUMMARY=0x7f070028;
    public static final int PREFERENCE_MEDIA_MEDIA_ROTATION_UPDOWN_TITLE=0x7f070027;
    /**
     * PREFERENCE_MEDIA_MEDIA_SCREEN_SCALE (0x0a) and PREFERENCE_MEDIA_SCREEN_SCALE (0x02) differ
     * only by the repeated MEDIA and are eight entries apart.
     */
    public static final int PREFERENCE_MEDIA_MEDIA_SCREEN_SCALE=0x7f07000a;
    public static final int PREFERENCE_MEDIA_MEDIA_SUBTITLE_LANGUAGE_TITLE=0x7f07002c;
    public static final int PREFERENCE_MEDIA_MEDIA_SUBTITLE_SELECT=0x7f07000d;
    public static final int PREFERENCE_MEDIA_MEDIA_SUBTITLE_SELECT_SUMMARY=0x7f07002a;
    public static final int PREFERENCE_MEDIA_MEDIA_SUBTITLE_SELECT_TITLE=0x7f070029;
    public static final int PREFERENCE_MEDIA_MEDIA_SUBTITLE_SETTING_TITLE=0x7f07002d;
    public static final int PREFERENCE_MEDIA_MEDIA_SUBTITLE_SYNC=0x7f07000e;
    public static final int PREFERENCE_MEDIA_MEDIA_SUBTITLE_SYNC_TITLE=0x7f07002b;
    public static final int PREFERENCE_MEDIA_MEDIA_TITLE=0x7f070020;
    public static final int PREFERENCE_MEDIA_MOVE_TIME=0x7f070003;
    /**
     * At 0x11 = 17, this is the last of the bare PREFERENCE_ run, despite the LIST_STRING in its
     * name.
     */
    public static final int PREFERENCE_MEDIA_MOVE_TIME_LIST_STRING_SECOND=0x7f070011;
    public static final int PREFERENCE_MEDIA_MOVE_TIME_LIST_STRING_TITLE=0x7f070019;
    public static final int PREFERENCE_MEDIA_NEXT_FILE_AUTO=0x7f070001;
    public static final int PREFERENCE_MEDIA_NEXT_FILE_AUTO_SUMMARY=0x7f070017;
    public static final int PREFERENCE_MEDIA_NEXT_FILE_AUTO_TITLE=0x7f070016;
    public static final int PREFERENCE_MEDIA_POPUP_SCALE=0x7f070006;
    public static final int PREFERENCE_MEDIA_POPUP_SCALE_LIST_STRING_TITLE=0x7f07001c;
    public static final int PREFERENCE_MEDIA_SCREEN_LANDSCAPE=0x7f070005;
    public static final int PREFERENCE_MEDIA_SCREEN_LANDSCAPE_TITLE=0x7f07001b;
    public static final int PREFERENCE_MEDIA_SCREEN_SCALE=0x7f070002;
    public static final int PREFERENCE_MEDIA_SCREEN_SCALE_LIST_STRING_TITLE=0x7f07001a;
    public static final int PREFERENCE_PLAYER_GUIDE=0x7f070007;
    public static final int PREFERENCE_PLAYER_GUIDE_TITLE=0x7f07001d;
    public static final int PREFERENCE_PLAYER_HELP=0x7f070008;
    public static final int PREFERENCE_PLAYER_HELP_TITLE=0x7f07001e;
    /**
     * The file explorer dialog strings run from 0x44 to 0x53: folder creation 0x44/0x45, sdcard
     * 0x46, noselect 0x47, delete 0x48/0x49 and name change 0x4a/0x4b, followed by the failure
     * toasts and the titles.
     */
    public static final int activity_fileexplorer_crate_folder_message=0x7f070045;
    public static final int activity_fileexplorer_crate_folder_title=0x7f070044;
    public static final int activity_fileexplorer_file_delete_failed_toast=0x7f07004c;
    public static final int activity_fileexplorer_file_delete_message=0x7f070049;
    public static final int activity_fileexplorer_file_delete_title=0x7f070048;
    public static final int activity_fileexplorer_file_namechange_failed_nochar_toast=0x7f070050;
    public static final int activity_fileexplorer_file_namechange_failed_toast=0x7f070051;
    public static final int activity_fileexplorer_file_namechange_message=0x7f07004b;
    public static final int activity_fileexplorer_file_namechange_title=0x7f07004a;
    /**
     * The failure toasts take 0x4c to 0x51 in the order file delete, folder nochar, folder exist,
     * folder failed, file nochar, file failed.
     */
    public static final int activity_fileexplorer_folder_namechange_failed_folder_exist=0x7f07004e;
    public static final int activity_fileexplorer_folder_namechange_failed_nochar_toast=0x7f07004d;
    public static final int activity_fileexplorer_folder_namechange_failed_toast=0x7f07004f;
    public static final int activity_fileexplorer_no_file=0x7f070055;
    public static final int activity_fileexplorer_noselect_file_toast=0x7f070047;
    public static final int activity_fileexplorer_sdcard_check_toast=0x7f070046;
    public static final int activity_fileexplorer_titlebar_right_button_editmode=0x7f070052;
    public static final int activity_fileexplorer_titlebar_title=0x7f070053;
    public static final int activity_intro_media_setting=0x7f07003a;
    public static final int activity_main_menu1_title=0x7f070057;
    public static final int activity_main_menu2_title=0x7f070058;
    public static final int activity_main_menu3_title=0x7f070059;
    public static final int activity_main_onbackpress=0x7f07005a;
    public static final int activity_mediabookmarkviewer_no_file=0x7f070056;
    public static final int activity_mediabookmarkviewer_titlebar_title=0x7f070054;
    /**
     * The player and thumbnail strings take 0x3a to 0x43, starting with
     * activity_intro_media_setting and the three media_scale entries at 0x3b to 0x3d.
     */
    public static final int activity_mediaplayer_fileopen_failed_message=0x7f07003f;
    public static final int activity_mediaplayer_fileopen_failed_title=0x7f07003e;
    public static final int activity_mediaplayer_media_scale1=0x7f07003b;
    public static final int activity_mediaplayer_media_scale2=0x7f07003c;
    public static final int activity_mediaplayer_media_scale3=0x7f07003d;
    public static final int activity_mediaplayer_thumbnail_failed=0x7f070040;
    public static final int activity_mediathumbnail_loading_message=0x7f070043;
    public static final int activity_mediathumbnail_loading_title=0x7f070042;
    public static final int activity_mediathumbnail_title=0x7f070041;
    /**
     * app_name, at 0x30 = 48, is the first entry after the PREFERENCE_ runs; dialog_ok (0x31)
     * comes before dialog_cancel (0x32) by index, even though cancel is listed first.
     */
    public static final int app_name=0x7f070030;
    /**
     * lock_on (0x5b) comes before lock_off (0x5c) by index, the reverse of the listing.
     */
    public static final int control_mediaplayercontroller_screen_lock_off=0x7f07005c;
    public static final int control_mediaplayercontroller_screen_lock_on=0x7f07005b;
    public static final int control_playerguide_close_title=0x7f07005e;
    public static final int control_playerguide_noshow_title=0x7f07005d;
    /**
     * button1 (0x65) and button4 (0x66) are adjacent, so the suffix digits do not give an offset.
     */
    public static final int control_subtitle_language_dialog_button1=0x7f070065;
    public static final int control_subtitle_language_dialog_button4=0x7f070066;
    public static final int control_subtitle_language_dialog_message1=0x7f070063;
    public static final int control_subtitle_language_dialog_message2=0x7f070064;
    public static final int control_subtitle_language_dialog_title=0x7f070062;
    public static final int control_subtitle_select_dialog_title=0x7f070061;
    /**
     * The setting dialog strings run as title 0x6d, subtitle_title1/2 at 0x6e/0x6f, sampletext1/2
     * at 0x70/0x71 and message1 to 4 at 0x72 to 0x75.
     */
    public static final int control_subtitle_setting_dialog_message1=0x7f070072;
    public static final int control_subtitle_setting_dialog_message2=0x7f070073;
    public static final int control_subtitle_setting_dialog_message3=0x7f070074;
    public static final int control_subtitle_setting_dialog_message4=0x7f070075;
    public static final int control_subtitle_setting_dialog_sampletext1=0x7f070070;
    public static final int control_subtitle_setting_dialog_sampletext2=0x7f070071;
    public static final int control_subtitle_setting_dialog_subtitle_title1=0x7f07006e;
    public static final int control_subtitle_setting_dialog_subtitle_title2=0x7f07006f;
    public static final int control_subtitle_setting_dialog_title=0x7f07006d;
    public static final int control_subtitle_sync_dialog_message=0x7f070060;
    public static final int control_subtitle_sync_dialog_title=0x7f07005f;
    public static final int dialog_cancel=0x7f070032;
    public static final int dialog_ok=0x7f070031;
    /**
     * The guide strings fill 0x78 to 0x8b in blocks of four per page N: title1 = 0x78 + 4*(N-1),
     * followed by title2, content1 and content2; for N=4, title1 = 0x78 + 12 = 0x84.
     */
    public static final int guide_ui1_content1=0x7f07007a;
    public static final int guide_ui1_content2=0x7f07007b;
    public static final int guide_ui1_title1=0x7f070078;
    public static final int guide_ui1_title2=0x7f070079;
    public static final int guide_ui2_content1=0x7f07007e;
    public static final int guide_ui2_content2=0x7f07007f;
    public static final int guide_ui2_title1=0x7f07007c;
    public static final int guide_ui2_title2=0x7f07007d;
    public static final int guide_ui3_content1=0x7f070082;
    public static final int guide_ui3_content2=0x7f070083;
    public static final int guide_ui3_title1=0x7f070080;
    public static final int guide_ui3_title2=0x7f070081;
    public static final int guide_ui4_content1=0x7f070086;
    public static final int guide_ui4_content2=0x7f070087;
    public static final int guide_ui4_title1=0x7f070084;
    public static final int guide_ui4_title2=0x7f070085;
    public static final int guide_ui5_content1=0x7f07008a;
    public static final int guide_ui5_content2=0x7f07008b;
    /**
     * guide_ui5 takes 0x88 to 0x8b, and content2 at 0x8b = 139 is the highest string index.
     */
    public static final int guide_ui5_title1=0x7f070088;
    public static final int guide_ui5_title2=0x7f070089;
    public static final int listitem_folderitem_filecount=0x7f070067;
    /**
     * The menu_item_ strings sit at 0x33 to 0x39 in the order setting, sorting, help, refresh,
     * player_guide, contact, exit; the R$id names menu_item_ are different values with type byte
     * 0x0b.
     */
    public static final int menu_item_contact=0x7f070038;
    public static final int menu_item_exit=0x7f070039;
    /**
     * The context menu strings take 0x68 to 0x6c (menu0, menu1, menu1_1, menu2, menu3), so menu1_1
     * sits between 1 and 2.
     */
    public static final int menu_item_fileexplorer_context_menu0=0x7f070068;
    public static final int menu_item_fileexplorer_context_menu1=0x7f070069;
    public static final int menu_item_fileexplorer_context_menu1_1=0x7f07006a;
    public static final int menu_item_fileexplorer_context_menu2=0x7f07006b;
    public static final int menu_item_fileexplorer_context_menu3=0x7f07006c;
    public static final int menu_item_help_string=0x7f070035;
    public static final int menu_item_player_guide=0x7f070037;
    public static final int menu_item_refresh_string=0x7f070036;
    public static final int menu_item_setting_string=0x7f070033;
    public static final int menu_item_sorting_string=0x7f070034;
    /**
     * The no_subtitle title (0x76) and message (0x77) come just before the guide strings at 0x78.
     */
    public static final int preference_mediapreference_no_subtitle_dialog_message=0x7f070077;
    public static final int preference_mediapreference_no_subtitle_dialog_title=0x7f070076;
}
