/*
 * Binds Java to a native media engine: the static block loads two shared libraries when the class
 * initializes, and every method is native. Within this package the player calls initDirectPlayer,
 * then openMovie, then startMovie before any frame is rendered, and calls quit on release.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.sw;

public class FFMpegManager {
	
	static 
	{
		System.loadLibrary("soundtouch");
		System.loadLibrary("directplayer");
	};

	public native int initDirectPlayer();
	public native int openMovie(String strFullPathFileName);
	public native void startMovie();
	/**
	 * RenderCallback reads a non-negative result as seconds, -2 as a seek resync and -4 as the end
	 * of the movie.
	 */
	public native double renderVideoFrame(int videoHeight, int textureWidth, int textureHeight, int degree);

	public native byte[] renderAudioFrame(byte[] samples);
	public native void quit();
	
	public native void seekto(double xpos, int time);
	
	public native long getDuration();
	public native long getCurrentPosition();
	public native void setCurrentPosition(long position);
	
	public native int getMovieWidth();
	public native int getMovieHeight();
	
	public native int getAudioSamplerate();
	public native void loadTexture2D(int id, int width, int height, int format);
	
	public native int getAudioStreamIndex();
	public native int getVideoStreamIndex();
	
	public native int getAudioChannels();
	public native int getAudioByte();
	public native int getAudioBufferSize();

	public native void skipVideoFrame(int skip); 

	public native int getAudioTrackCount();
	public native void setAudioTrack(int audioTrack);

	public native void setSpeed(float speed);
}
