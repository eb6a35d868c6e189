/*
 * Extends the shared player view operations with a query that reports a player type, either 0 or
 * 1.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module;

/**
 * 실제 플레이어 설계 인터페이스.
 *
 */
public interface WithPlayerViewSourceInterface extends WithPlayerViewInterface
{
	static final int PLAYER_TYPE_HW = 0;
	static final int PLAYER_TYPE_SW = 1;
	
	public int getPlayerType();
}
