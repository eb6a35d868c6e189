package kr.co.valvalix.DirectPlayer;

/** Attribute resources
 */
public final class R$attr {
}
