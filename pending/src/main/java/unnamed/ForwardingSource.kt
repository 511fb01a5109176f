/*
 * Wraps an okio Source and passes every read, timeout and close straight to delegate, so
 * subclasses override only the calls they change.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout

abstract class ForwardingSource(
    @get:JvmName("delegate") val delegate: Source
) : Source {

    /**
     * Function form of the delegate accessor, kept apart from the property getter by its JvmName.
     */
    @LV
    @JvmName("_deprecated_delegate")
    fun delegate(): Source = delegate

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long = delegate.read(sink, byteCount)

    override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
