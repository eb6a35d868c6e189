/*
 * Stand-in for the native decoder libraries "soundtouch" and "directplayer" (an ffmpeg-based
 * decoder that is not in this repository) behind FFMpegManager, for running under Robolectric.
 * It is a Robolectric shadow, named in src/test/resources/robolectric.properties; the shadowed
 * class is instrumented, so its System.loadLibrary calls are skipped there.
 *
 * It decodes nothing. Fixed figures for every file that exists and can be read:
 * a 320x240 movie of DURATION ms (60 s) at 25 frames per second, one audio track of 44100 Hz,
 * 2 channels, 2 bytes a sample (16-bit PCM), an audio buffer of 8192 bytes.
 * renderAudioFrame gives 20 ms of silence a call, paced by the wall clock, and moves the movie
 * time on by 20 ms times the speed; at the end it gives nothing. renderVideoFrame gives the next
 * frame's time in seconds, -2 once after a seek and -4 at the end. No texture is filled.
 */
package kr.co.valvalix.DirectPlayer.nativestub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

import kr.co.valvalix.DirectPlayer.mediaplayer.module.sw.FFMpegManager;

@Implements(FFMpegManager.class)
public class ShadowFFMpegManager
{
	public static final long DURATION = 60000;
	public static final int WIDTH = 320;
	public static final int HEIGHT = 240;
	public static final int SAMPLE_RATE = 44100;
	public static final int CHANNELS = 2;
	public static final int SAMPLE_BYTES = 2;
	public static final int BUFFER_SIZE = 8192;
	private static final int FRAME_MS = 40;
	private static final int AUDIO_CHUNK_MS = 20;
	
	private boolean opened;
	private boolean started;
	private int audioTrack;
	private float speed = 1.0f;
	private double audioTime;
	private double videoTime;
	private boolean seekPending;
	private int textureId;
	private long nextAudioDue;
	
	@Implementation
	protected int initDirectPlayer()
	{
		return 0;
	}
	
	@Implementation
	protected synchronized int openMovie(String path)
	{
		File file = new File(path);
		opened = file.isFile() && file.canRead();
		audioTime = 0;
		videoTime = 0;
		return opened ? 1 : -1;
	}
	
	@Implementation
	protected synchronized void startMovie()
	{
		started = opened;
	}
	
	@Implementation
	protected double renderVideoFrame(int videoHeight, int textureWidth, int textureHeight, int degree)
	{
		synchronized(this)
		{
			if(!started)
			{
				return -1;
			}
			if(seekPending)
			{
				seekPending = false;
				return -2;
			}
			if(videoTime >= DURATION)
			{
				return -4;
			}
			double frameTime = videoTime / 1000.0;
			videoTime += FRAME_MS;
			return frameTime;
		}
	}
	
	@Implementation
	protected byte[] renderAudioFrame(byte[] samples)
	{
		synchronized(this)
		{
			if(!started || audioTime >= DURATION)
			{
				return null;
			}
		}
		// Each chunk is due AUDIO_CHUNK_MS after the one before; after a gap (a pause) the wall
		// clock starts over.
		long now = System.nanoTime() / 1000000;
		if(now - nextAudioDue > 100)
		{
			nextAudioDue = now;
		}
		try
		{
			Thread.sleep(Math.max(0, nextAudioDue - now));
		}
		catch (InterruptedException e)
		{
			return null;
		}
		nextAudioDue += AUDIO_CHUNK_MS;
		synchronized(this)
		{
			audioTime += AUDIO_CHUNK_MS * speed;
		}
		return new byte[SAMPLE_RATE * CHANNELS * SAMPLE_BYTES * AUDIO_CHUNK_MS / 1000];
	}
	
	@Implementation
	protected synchronized void quit()
	{
		opened = false;
		started = false;
	}
	
	@Implementation
	protected synchronized void seekto(double xpos, int time)
	{
		audioTime = videoTime = xpos * DURATION;
		seekPending = true;
	}
	
	@Implementation
	protected long getDuration()
	{
		return opened ? DURATION : 0;
	}
	
	@Implementation
	protected synchronized long getCurrentPosition()
	{
		return (long) audioTime;
	}
	
	@Implementation
	protected synchronized void setCurrentPosition(long position)
	{
		audioTime = videoTime = position;
	}
	
	@Implementation
	protected int getMovieWidth()
	{
		return opened ? WIDTH : 0;
	}
	
	@Implementation
	protected int getMovieHeight()
	{
		return opened ? HEIGHT : 0;
	}
	
	@Implementation
	protected int getAudioSamplerate()
	{
		return SAMPLE_RATE;
	}
	
	@Implementation
	protected void loadTexture2D(int id, int width, int height, int format)
	{
		textureId = id;
	}
	
	@Implementation
	protected int getAudioStreamIndex()
	{
		return 1 + audioTrack;
	}
	
	@Implementation
	protected int getVideoStreamIndex()
	{
		return 0;
	}
	
	@Implementation
	protected int getAudioChannels()
	{
		return CHANNELS;
	}
	
	@Implementation
	protected int getAudioByte()
	{
		return SAMPLE_BYTES;
	}
	
	@Implementation
	protected int getAudioBufferSize()
	{
		return BUFFER_SIZE;
	}
	
	@Implementation
	protected synchronized void skipVideoFrame(int skip)
	{
		videoTime += skip * FRAME_MS;
	}
	
	@Implementation
	protected int getAudioTrackCount()
	{
		return 1;
	}
	
	@Implementation
	protected void setAudioTrack(int audioTrack)
	{
		this.audioTrack = audioTrack;
	}
	
	@Implementation
	protected synchronized void setSpeed(float speed)
	{
		this.speed = speed;
	}
}
