/*
 * Maps each layout resource name to the ID that Android's setContentView and
 * LayoutInflater.inflate accept, with type byte 0x03. The 25 entries take indices 0x00 to 0x18 in
 * ASCII name order: the activity_ names first, then control_, griditem_ and listitem_.
 */
package kr.co.valvalix.DirectPlayer;

/** Layout resources
 */
public final class R$layout {
    public static final int activity_fileexplorer_fileexplorer_folder=0x7f030000;
    public static final int activity_fileexplorer_fileexplorermain=0x7f030001;
    public static final int activity_fileexplorer_mediabookmark=0x7f030002;
    public static final int activity_intro_guide_guide=0x7f030003;
    public static final int activity_intro_intro=0x7f030004;
    public static final int activity_intro_main=0x7f030005;
    public static final int activity_mediaplayer_mediaplayer=0x7f030006;
    public static final int activity_mediaplayer_mediathumb=0x7f030007;
    public static final int activity_preference_local=0x7f030008;
    public static final int activity_preference_local_selectlist=0x7f030009;
    public static final int activity_preference_media=0x7f03000a;
    public static final int control_common_titlebar=0x7f03000b;
    public static final int control_mediaplayer_mediaplayercontroller=0x7f03000c;
    /**
     * mediaplayercontrollerb (0x0d) comes right after mediaplayercontroller (0x0c) because a name
     * sorts directly after its own prefix; the two are separate layouts.
     */
    public static final int control_mediaplayer_mediaplayercontrollerb=0x7f03000d;
    public static final int control_mediaplayer_playerguide=0x7f03000e;
    public static final int control_mediaplayer_popupplayercontroller=0x7f03000f;
    public static final int control_mediaplayer_popupview=0x7f030010;
    public static final int control_mediaplayer_subtitle_language_dialog=0x7f030011;
    public static final int control_mediaplayer_subtitle_select_dialog=0x7f030012;
    public static final int control_mediaplayer_subtitle_setting_dialog=0x7f030013;
    public static final int control_mediaplayer_subtitle_sync_dialog=0x7f030014;
    public static final int griditem_fileexplorer_mediabookmark_griditem=0x7f030015;
    public static final int griditem_mediaplayer_thumbnail_griditem=0x7f030016;
    public static final int listitem_fileexploer_listitem=0x7f030017;
    /**
     * listitem_subtitle_select_listitem has the last index, 0x18 = 24.
     */
    public static final int listitem_subtitle_select_listitem=0x7f030018;
}
