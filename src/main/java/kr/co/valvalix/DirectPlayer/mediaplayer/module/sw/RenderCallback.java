/*
 * Paces video against audio on each frame. It asks the native engine to render one frame, then
 * compares the frame's timestamp with the audio clock to wait, jump ahead or skip frames. It works
 * directly on the player's shared fields, with seekOffset and resyncPending linking seeks to the
 * clock.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.sw;

import javax.microedition.khronos.opengles.GL10;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.WithPlayerViewInterface;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

class RenderCallback 
		implements WithSWRenderInterface
{
    final WithSWPlayer player;

    RenderCallback( WithSWPlayer player )
    {
        this.player = player;
    }
    
	@Override
	public void draw(GL10 gl, int[] param)
	{
		// Draws nothing until start has run, or while paused.
		if (!player.prepared || player.paused)
			return;
		long timer = System.currentTimeMillis();
		
		double pts = player.ffmpeg.renderVideoFrame(player.videoSize.Height, param[0], param[1], param[2]);
		
		player.renderTimeTotal += (System.currentTimeMillis() - timer);
		player.frameCount++;
		if(pts >= 0)
		{
			if(player.resyncPending)
			{
				// On the first frame after a -2, its timestamp in ms becomes the offset, so that
				// frame's videoTime is 0.
				player.seekOffset = (long) (1000 * pts);
			}
			
			double videoTime = 1000 * pts - player.seekOffset;
			if(player.audioPlayer != null)
			{
				double audioTime = player.audioPlayer.getCurrentPosition();
				long delay = (long) (videoTime - audioTime);
				
				if (audioTime <= videoTime) 
				{
					try 
					{
						// When video is less than 200 ms ahead it sleeps out the gap; when it is
						// more than 5 s ahead it jumps 5 s forward.
						if (delay < 200) 
						{
							Thread.sleep(delay);
						} 
						else if (delay > 5000) 
						{
							player.seekto(player.getCurrentPosition() + 5000);
						}
					} 
					catch (Exception exe) 
					{
						exe.printStackTrace();
					}
					
					if (player.ffmpeg != null)
					{	
						player.ffmpeg.skipVideoFrame(0);
					}
				} 
				else if ( delay < -50 && delay > -3000 && !player.resyncPending ) 
				{	
					// Video frame skipping
					int skip = 0;
					// Example: a delay of -350 skips 3 frames; -1700 gives 17, which is above 15,
					// so 30 are skipped.
					skip = (int) ((delay / 100) * -1);
					if ( skip > 15)
						skip = 30;
					
					if (player.ffmpeg != null)
						player.ffmpeg.skipVideoFrame(skip);
				} 
				else 
				{
					if (player.ffmpeg != null)
						player.ffmpeg.skipVideoFrame(0);
				}
				
				if(player.resyncPending)
				{
					player.resyncPending = false;
				}
			}
		} 
		else if (pts == -2) 
		{ // Seek resync
			player.resyncPending = true;
		} 
		else if (pts == -4) 
		{ // END
			LocalLog.test("END!");
			if(player.stateHandler != null)
			{
				player.stateHandler.sendEmptyMessage(WithPlayerViewInterface.STATE_VIDEO_END);
			}
		} 
		else 
		{
			LocalLog.test("mVideoBuffer not nul pts:" + pts);
		}
	}	
}
