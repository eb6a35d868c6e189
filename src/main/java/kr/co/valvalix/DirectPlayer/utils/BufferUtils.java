package kr.co.valvalix.DirectPlayer.utils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * Class containing frequently used functions to create buffers
 */
public class BufferUtils {
    /** Create an allocated {@link ByteBuffer} from the Java <tt>byte[]</tt> array. */
    public static ByteBuffer getByteBuffer(byte[] data) {
        ByteBuffer buffer = ByteBuffer.allocate(data.length);
        // After put the position sits at the end. Resetting it to 0 through Buffer lets readers
        // start at the first element, and the cast keeps the call linking on older runtimes.
        buffer.put(data);
        ((Buffer) buffer).position(0);
        return buffer;
    }

    /** Create an allocated {@link ByteBuffer} of <tt>length</tt> bytes and fill it with <tt>length - 1</tt> bytes
     * of the Java <tt>byte[]</tt> array starting from <tt>position</tt>. */
    public static ByteBuffer getByteBuffer(byte[] data, int position, int length) {
        ByteBuffer buffer = ByteBuffer.allocate(length);
        buffer.put(data, position, length-1);
        ((Buffer) buffer).position(0);
        return buffer;
    }

   /** Create an allocated direct {@link FloatBuffer} from the Java <tt>float[]</tt> array. */
    public static FloatBuffer getFloatBuffer(float[] data)
    {
        // Four bytes per float, e.g. 3 floats take 12 bytes. Direct native-order storage is what
        // native code such as OpenGL reads without copying.
        ByteBuffer bb = ByteBuffer.allocateDirect(data.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer rv = bb.asFloatBuffer();
        rv.put(data);
        ((Buffer) rv).position(0);

        return rv;
    }



    /** Create an allocated direct {@link IntBuffer} from the Java <tt>int[]</tt> array. */
    public static IntBuffer getIntBuffer(int[] data) {
        // Four bytes per int, in native order, with position reset to 0 for reading.
        ByteBuffer bb = ByteBuffer.allocateDirect(data.length * 4);
        bb.order(ByteOrder.nativeOrder());
        IntBuffer rv = bb.asIntBuffer();
        rv.put(data);
        ((Buffer) rv).position(0);

        return rv;
    }

    /**
     * Direct native-order buffer, two bytes per short, positioned at 0.
     */
    public static ShortBuffer getShortBuffer(short[] data) {
        ByteBuffer bb = ByteBuffer.allocateDirect(data.length * 2);
        bb.order(ByteOrder.nativeOrder());
        ShortBuffer rv = bb.asShortBuffer();
        rv.put(data);
        ((Buffer) rv).position(0);
        return rv;
    }

}
