package kr.co.valvalix.DirectPlayer.mediaplayer.ui;

class UiUpdateThread extends Thread
{
	final MediaPlayerActivity activity;

	UiUpdateThread(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		super.run();
		// Posts a progress update every 200 ms. Only clearing running stops the loop; an
		// interrupt does not.
		while( activity.running )
		{
			activity.runOnUiThread( activity.subtitleUpdater );

			try
			{
				Thread.sleep( 200 );
			} catch( InterruptedException e )
			{
				e.printStackTrace();
			}
		}
	}
}
