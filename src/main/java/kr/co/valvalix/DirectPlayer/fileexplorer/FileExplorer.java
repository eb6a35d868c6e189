/*
 * Declares an empty class with no fields or methods.
 */
package kr.co.valvalix.DirectPlayer.fileexplorer;

public class FileExplorer {
}
