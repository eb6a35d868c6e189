/*
 * Calls player.start; PlayerMessageCallback posts it to the UI thread to autoplay after an open.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.sw;

class StartRunnable implements Runnable
{
    final WithSWPlayer player;

    StartRunnable( WithSWPlayer player )
    {
        this.player = player;
    }
    
	@Override
	public void run()
	{
		player.start();
	}	
}
