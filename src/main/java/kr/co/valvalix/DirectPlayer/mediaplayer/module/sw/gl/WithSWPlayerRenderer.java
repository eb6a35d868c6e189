/*
 * Draws the software decoder's frames with OpenGL ES 2.0. The setters are called from outside the
 * GL thread and hold the decoder, the draw callback, the sizes and the flip flags. postInitTexture
 * and onSurfaceCreated only raise a volatile flag, and the texture itself is built later in
 * onDrawFrame on the GL thread. Each frame binds that texture to unit 0, lets renderInterface.draw
 * fill it, centres a viewport of the display size on the surface and draws one quad over that
 * viewport. setVideoSize must come before a texture is requested, since createTexture reads
 * videoSize.
 */
package kr.co.valvalix.DirectPlayer.mediaplayer.module.sw.gl;

import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import kr.co.valvalix.DirectPlayer.common.data.WithSize;
import kr.co.valvalix.DirectPlayer.common.data.MediaFile;
import kr.co.valvalix.DirectPlayer.mediaplayer.data.WithDisplaySize;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.sw.FFMpegManager;
import kr.co.valvalix.DirectPlayer.mediaplayer.module.sw.WithSWRenderInterface;
import kr.co.valvalix.DirectPlayer.utils.BufferUtils;
import kr.co.valvalix.DirectPlayer.utils.LocalLog;

/**
 * GL renderer of the software player. The decoder writes each frame into a power-of-two texture,
 * which is drawn on a quad of the display size, centred on the surface.
 */
public class WithSWPlayerRenderer implements GLSurfaceView.Renderer
{
	private static final String VERTEX_SHADER =
			"attribute vec4 aPosition;\n" +
			"attribute vec2 aTexCoord;\n" +
			"varying vec2 vTexCoord;\n" +
			"void main() {\n" +
			"  gl_Position = aPosition;\n" +
			"  vTexCoord = aTexCoord;\n" +
			"}\n";
	private static final String FRAGMENT_SHADER =
			"precision mediump float;\n" +
			"varying vec2 vTexCoord;\n" +
			"uniform sampler2D sTexture;\n" +
			"void main() {\n" +
			"  gl_FragColor = texture2D(sTexture, vTexCoord);\n" +
			"}\n";
	/**
	 * Clip-space corners in the order bottom-left, bottom-right, top-left, top-right, so the strip
	 * covers the whole viewport; texCoordBuffer lists its corners in the same order.
	 */
	private static final float[] VERTICES = { -1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f };
	
	private Context context;
	private FFMpegManager ffmpeg;
	private WithSWRenderInterface renderInterface;
	
	private WithSize videoSize;
	private WithDisplaySize displaySize;
	private int surfaceWidth, surfaceHeight;
	/**
	 * Bit flags tested against MediaFile.DISPLAY_REVERSE_LEFTRIGHT and DISPLAY_REVERSE_UPDOWN in
	 * updateTexCoord.
	 */
	private int videoReverse;
	
	private volatile boolean initTexture;
	private int[] textures = new int[1];
	/**
	 * Zero until the first texture is made; while it is zero, onDrawFrame skips drawing and
	 * updateTexCoord returns early.
	 */
	private int textureWidth, textureHeight;
	private int degree;
	
	private int program;
	private FloatBuffer vertexBuffer;
	private FloatBuffer texCoordBuffer;
	
	public WithSWPlayerRenderer(Context context)
	{
		this.context = context;
		// The quad never changes, so its buffer is built once; the texture coordinates depend on
		// the video and texture sizes and are rebuilt when those change.
		vertexBuffer = BufferUtils.getFloatBuffer(VERTICES);
	}
	
	public void setFFMpegManager(FFMpegManager ffmpeg)
	{
		this.ffmpeg = ffmpeg;
	}
	
	public void setRenderInterface(WithSWRenderInterface renderInterface)
	{
		this.renderInterface = renderInterface;
	}
	
	public void setVideoSize(WithSize size)
	{
		videoSize = size;
	}
	
	public void setDisplaySize(WithDisplaySize size)
	{
		displaySize = size;
	}
	
	public void setVideoReverse(int reverse)
	{
		videoReverse = reverse;
		updateTexCoord();
	}
	
	/**
	 * The texture is made on the GL thread at its next frame.
	 */
	public void postInitTexture()
	{
		initTexture = true;
	}
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// A new surface brings a new GL context, so the program is linked again each time.
		program = createProgram();
		// A new GL context has lost the old texture.
		if(videoSize != null)
		{
			initTexture = true;
		}
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		surfaceWidth = width;
		surfaceHeight = height;
	}
	
	@Override
	public void onDrawFrame(GL10 gl)
	{
		GLES20.glClearColor(0f, 0f, 0f, 1f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
		
		if(initTexture)
		{
			// Cleared before createTexture runs, so a request posted while it is running still
			// triggers another build on the next frame.
			initTexture = false;
			createTexture();
		}
		if(ffmpeg == null || renderInterface == null || textureWidth == 0)
		{
			return;
		}
		
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
		// The decoder writes into the bound texture; the array passes the texture's power-of-two
		// size and the degree.
		renderInterface.draw(gl, new int[] {textureWidth, textureHeight, degree});
		
		if(displaySize != null)
		{
			// Example: a 1920x1080 surface with a 1440x1080 display size gives a viewport at x =
			// 240, y = 0.
			GLES20.glViewport((surfaceWidth - displaySize.Width) / 2, (surfaceHeight - displaySize.Height) / 2, displaySize.Width, displaySize.Height);
		}
		GLES20.glUseProgram(program);
		int position = GLES20.glGetAttribLocation(program, "aPosition");
		int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
		GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
		GLES20.glEnableVertexAttribArray(position);
		GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);
		GLES20.glEnableVertexAttribArray(texCoord);
		GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	/**
	 * Power-of-two texture holding the movie; the decoder loads its pixels.
	 */
	private void createTexture()
	{
		if(textureWidth != 0)
		{
			// Frees the previous texture name, so repeated initialisations do not keep old
			// textures alive.
			GLES20.glDeleteTextures(1, textures, 0);
		}
		// Example: a 720x480 video gets a 1024x512 texture.
		textureWidth = powerOfTwo(videoSize.Width);
		textureHeight = powerOfTwo(videoSize.Height);
		
		GLES20.glGenTextures(1, textures, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		// Sizes the texture as RGB and has the decoder fill it; the movie covers only the part
		// starting at texture coordinate (0, 0).
		ffmpeg.loadTexture2D(textures[0], textureWidth, textureHeight, GLES20.GL_RGB);
		LocalLog.test("texture " + textures[0] + " " + textureWidth + "x" + textureHeight);
		
		// A new texture size changes the fraction of the texture in use, so the coordinates are
		// rebuilt after each creation.
		updateTexCoord();
	}
	
	/**
	 * Texture corners of the movie in strip order, flipped by the reverse flags.
	 */
	private void updateTexCoord()
	{
		if(videoSize == null || textureWidth == 0)
		{
			return;
		}
		// Fraction of the texture that holds the movie, for example 720/1024 = 0.703125 and
		// 480/512 = 0.9375.
		float right = (float) videoSize.Width / textureWidth;
		float bottom = (float) videoSize.Height / textureHeight;
		float left = 0f, top = 0f;
		// Swapping the two ends mirrors the image. Without a flip, the screen-bottom vertices take
		// v = bottom, so texture row 0 shows at the top of the screen.
		if((videoReverse & MediaFile.DISPLAY_REVERSE_LEFTRIGHT) != 0)
		{
			left = right;
			right = 0f;
		}
		if((videoReverse & MediaFile.DISPLAY_REVERSE_UPDOWN) != 0)
		{
			top = bottom;
			bottom = 0f;
		}
		texCoordBuffer = BufferUtils.getFloatBuffer(new float[] { left, bottom, right, bottom, left, top, right, top });
	}
	
	private static int powerOfTwo(int size)
	{
		// Smallest power of two not below size: 720 gives 1024, 1024 stays 1024, and zero or less
		// gives 1.
		int value = 1;
		while(value < size)
		{
			value <<= 1;
		}
		return value;
	}
	
	private static int createProgram()
	{
		int program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
		GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
		GLES20.glLinkProgram(program);
		return program;
	}
	
	private static int loadShader(int type, String source)
	{
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}
}
