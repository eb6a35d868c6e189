/*
 * Maps five color resource names to IDs 0x7f060000 to 0x7f060004; the indices follow neither the
 * listing nor name order, and Transparent is entry 0.
 */
package kr.co.valvalix.DirectPlayer;

/** Color resources
 */
public final class R$color {
    public static final int ARGB_0_0_0_0=0x7f060001;
    public static final int ARGB_0_0_255=0x7f060003;
    public static final int ARGB_160_0_0_0=0x7f060002;
    public static final int ARGB_255_255_255_255=0x7f060004;
    public static final int Transparent=0x7f060000;
}
