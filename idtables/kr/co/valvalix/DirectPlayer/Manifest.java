/*
 * Declares an empty final Manifest class in this package.
 */
package kr.co.valvalix.DirectPlayer;

public final class Manifest {
}
