package kr.co.valvalix.DirectPlayer.mediaplayer.module.sw.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.sw.FFMpegManager;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

/**
 * Plays the decoder's PCM through an AudioTrack on a worker thread. The time of the PCM written
 * since the last start (from stopped) or flush is the software player's clock.
 */
public class AudioPlayer implements Runnable
{
	private FFMpegManager ffmpeg;
	private AudioTrack audioTrack;
	private Thread audioThread;
	
	private volatile boolean running;
	private volatile boolean paused;
	
	private float speed;
	private int bytesPerSecond;
	private int bufferSize;
	
	/**
	 * Movie time of the PCM written, in ms. flushCount drops a frame that a flush overtook.
	 */
	private double playedTime;
	private int flushCount;
	
	public AudioPlayer()
	{
		speed = 1.0f;
	}
	
	public void setFFMpegManager(FFMpegManager ffmpeg)
	{
		this.ffmpeg = ffmpeg;
	}
	
	public synchronized long getCurrentPosition()
	{
		return (long) playedTime;
	}
	
	public void start()
	{
		if(audioThread == null)
		{
			int sampleRate = ffmpeg.getAudioSamplerate();
			int channels = ffmpeg.getAudioChannels();
			int sampleByte = ffmpeg.getAudioByte();
			int channelConfig = (channels == 1) ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
			int encoding = (sampleByte == 1) ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
			
			bytesPerSecond = sampleRate * channels * sampleByte;
			bufferSize = Math.max(ffmpeg.getAudioBufferSize(), AudioTrack.getMinBufferSize(sampleRate, channelConfig, encoding));
			if(audioTrack != null)
			{
				audioTrack.release();
			}
			audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, encoding, bufferSize, AudioTrack.MODE_STREAM);
			LocalLog.test("AudioPlayer start " + sampleRate + "Hz " + channels + "ch " + sampleByte + "byte");
			
			synchronized(this)
			{
				playedTime = 0;
			}
			running = true;
			audioThread = new Thread(this, "AudioPlayer");
			audioThread.start();
		}
		paused = false;
		audioTrack.play();
	}
	
	public void pause()
	{
		paused = true;
		if(audioTrack != null)
		{
			audioTrack.pause();
		}
	}
	
	public void stop()
	{
		paused = true;
		running = false;
		if(audioThread != null)
		{
			try
			{
				audioThread.join();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			audioThread = null;
		}
		if(audioTrack != null)
		{
			audioTrack.stop();
		}
	}
	
	public void release()
	{
		stop();
		if(audioTrack != null)
		{
			audioTrack.release();
			audioTrack = null;
		}
	}
	
	public void trackFlush()
	{
		synchronized(this)
		{
			playedTime = 0;
			flushCount++;
		}
		if(audioTrack != null)
		{
			audioTrack.flush();
		}
	}
	
	public void setSpeed(float speed)
	{
		this.speed = speed;
	}
	
	@Override
	public void run()
	{
		byte[] samples = new byte[bufferSize];
		while(running)
		{
			if(paused)
			{
				sleep(10);
				continue;
			}
			
			int count;
			synchronized(this)
			{
				count = flushCount;
			}
			byte[] data = ffmpeg.renderAudioFrame(samples);
			if(data == null || data.length == 0)
			{
				// Nothing decoded, e.g. at the end of the movie: the clock stands still.
				sleep(10);
				continue;
			}
			audioTrack.write(data, 0, data.length);
			
			synchronized(this)
			{
				// The decoder changes the tempo, so one second of PCM covers speed seconds of movie.
				if(count == flushCount)
				{
					playedTime += (double) data.length * 1000.0 / bytesPerSecond * speed;
				}
			}
		}
	}
	
	private void sleep(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
		}
	}
}
