/*
 * Maps two menu resource names to IDs 0x7f0a0000 and 0x7f0a0001.
 */
package kr.co.valvalix.DirectPlayer;

/** Menu resources
 */
public final class R$menu {
    public static final int common_activity_menu=0x7f0a0000;
    public static final int explorer_activity_menu=0x7f0a0001;
}
