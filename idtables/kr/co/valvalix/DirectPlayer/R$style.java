/*
 * Maps five style resource names to IDs 0x7f090000 to 0x7f090004; halfTranslucency takes index 1,
 * between the other names.
 */
package kr.co.valvalix.DirectPlayer;

/** Style resources
 */
public final class R$style {
    public static final int SubtitleSetting_Dialog_Theme=0x7f090000;
    public static final int WithWebTheme=0x7f090002;
    public static final int WithWebTheme_Fullscreen=0x7f090003;
    public static final int WithWebTheme_Translucent=0x7f090004;
    public static final int halfTranslucency=0x7f090001;
}
