/*
 * Copies float and short arrays into direct buffers in native byte order, each rewound to position
 * zero so that readers start at the first element.
 */
package skin.box.Rendering.libs

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.nio.ShortBuffer

object BufferUtil {
    fun createFloatBuffer(array: FloatArray): FloatBuffer {
        // Four bytes per float, and the order is set before asFloatBuffer because the view takes
        // the byte order at creation.
        val floatBuffer = ByteBuffer.allocateDirect(array.size * 4).let {
            it.order(ByteOrder.nativeOrder())
            it.asFloatBuffer()
        }
        floatBuffer.put(array)
        // put leaves the position at the end, so without this rewind a reader would see nothing.
        floatBuffer.position(0)
        return floatBuffer
    }
    fun createShortBuffer(array: ShortArray): ShortBuffer {
        // Two bytes per short.
        val shortBuffer = ByteBuffer.allocateDirect(array.size * 2).let {
            it.order(ByteOrder.nativeOrder())
            it.asShortBuffer()
        }
        shortBuffer.put(array)
        shortBuffer.position(0)
        return shortBuffer
    }
}
