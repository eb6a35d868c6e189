/*
 * Declares the custom C2D_MESSAGE permission name as a string constant.
 */
package kr.co.valvalix.DirectPlayer;

public final class Manifest$permission {
    public static final String C2D_MESSAGE = "kr.co.valvalix.DirectPlayer.permission.C2D_MESSAGE";
}
