/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.ui.control;

public class MediaPlayerDialogView 
{

}
