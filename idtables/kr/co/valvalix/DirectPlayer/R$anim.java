/*
 * Maps four animation resource names to Android resource IDs 0x7f040000 to 0x7f040003, all with
 * type byte 0x04.
 */
package kr.co.valvalix.DirectPlayer;

/** Animation resources
 */
public final class R$anim {
    public static final int pull_left_in=0x7f040000;
    public static final int pull_left_out=0x7f040001;
    public static final int push_left_in=0x7f040002;
    public static final int push_left_out=0x7f040003;
}
