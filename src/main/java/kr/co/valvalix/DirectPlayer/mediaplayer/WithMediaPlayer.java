/*
 * A MediaPlayer subclass that adds no members of its own.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer;

import android.media.MediaPlayer;

public class WithMediaPlayer extends MediaPlayer {
}
