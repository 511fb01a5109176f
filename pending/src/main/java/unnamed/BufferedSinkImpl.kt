/*
 * Buffers written bytes in memory and passes them on to the wrapped sink. Every write method
 * appends to the shared buffer and then calls emitCompleteSegments. That call hands over only the
 * bytes in fully filled segments, so a trailing partial segment waits for flush, emit or close.
 * flush and close push all buffered bytes and then flush or close the downstream sink. Once closed
 * is set, every method that checks it fails with IllegalStateException.
 */
package unnamed

import java.io.OutputStream
import java.nio.ByteBuffer

internal class BufferedSinkImpl constructor( val sink: Sink2) : BufferedSink {

    /**
     * Set only at the end of close and read by the checks and isOpen; once true, close returns at
     * once, so closing twice does nothing.
     */
    var closed = false
    /**
     * Holds bytes not yet handed to the sink; every write lands here first.
     */
    val buffer = Buffer2()
    // region BufferedSink real impl
    override fun buffer2(): Buffer2 = buffer

    /**
     * Moves byteCount bytes from source into the own buffer, then passes on only complete
     * segments; the rest stays here.
     */
    override fun write(source: Buffer2, byteCount: Long) {
        check(!closed) { "closed" }
        buffer.write(source, byteCount)
        emitCompleteSegments()
    }

    override fun flush() {
        check(!closed) { "closed" }
        // An empty buffer skips the write, but the downstream flush still runs.
        if (buffer.size > 0L) {
            sink.write(buffer, buffer.size)
        }
        sink.flush()
    }

    override fun close() {
        if (closed) return

        // Flush what is buffered, then close the sink; the first failure is rethrown after both steps.
        var thrown: Throwable? = null
        try {
            if (buffer.size > 0) {
                buffer.size.also {
                    sink.write(buffer, it)
                }
            }
        } catch (e: Throwable) {
            thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            // Only the first failure is kept, so a close failure after a write failure is dropped.
            if (thrown == null) thrown = e
        }

        // Set even when a step threw, so later calls see the sink as closed and a second close is
        // skipped.
        closed = true

        if (thrown != null) throw thrown
    }

    override fun write(source: ByteArray): BufferedSink {
        check(!closed) { "closed" }

        buffer.write(source)
        return emitCompleteSegments()
    }

    override fun writeUtf8(string: String): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeUtf8(string)
        return emitCompleteSegments()
    }

    override fun write(byteString: ByteString): BufferedSink {
        check(!closed) { "closed" }

        buffer.write(byteString)
        return emitCompleteSegments()
    }

    /**
     * Returns the bytes read, not the bytes emitted; the last partial segment stays buffered. For
     * example, reads of 8192, 8192 and 3616 followed by -1 return 20000.
     */
    override fun write(source: LottieInput): Long {
        var totalBytesRead = 0L

        while (true) {
            // Read in chunks of 8192 bytes until the source is exhausted
            val readCount = source.read(buffer, 8192L)
            if (readCount == -1L) break
            totalBytesRead += readCount
            emitCompleteSegments()
        }

        return totalBytesRead
    }

    override fun write(source: ByteArray, offset: Int, byteCount: Int): BufferedSink {
        check(!closed) { "closed" }

        buffer.write(source, offset, byteCount)
        return emitCompleteSegments()
    }

    /**
     * Returns the count that buffer.write reports for the ByteBuffer, after emitting complete
     * segments.
     */
    override fun write(source: ByteBuffer): Int {
        check(!closed) { "closed" }

        val result = buffer.write(source)
        emitCompleteSegments()
        return result
    }

    override fun writeUtf8(beginIndex: Int, endIndex: Int, string: String): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeUtf8(beginIndex, endIndex, string)
        return emitCompleteSegments()
    }

    override fun writeByte(b: Int): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeByte(b)
        return emitCompleteSegments()
    }

    override fun writeShort(s: Int): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeShort(s)
        return emitCompleteSegments()
    }

    override fun writeInt(i: Int): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeInt(i)
        return emitCompleteSegments()
    }

    override fun writeLong(v: Long): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeLong(v)
        return emitCompleteSegments()
    }

    override fun writeDecimalLong(v: Long): BufferedSink {
        check(!closed) { "closed" }

        buffer.writeDecimalLong(v)
        return emitCompleteSegments()
    }

    /**
     * completeSegmentByteCount counts only fully filled segments, so a partial tail keeps
     * collecting bytes. Returning this lets the write methods return it for chaining.
     */
    override fun emitCompleteSegments(): BufferedSink {
        check(!closed) { "closed" }

        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    /**
     * Unlike flush, this writes every buffered byte but never calls sink.flush.
     */
    override fun emit(): BufferedSink {
        check(!closed) { "closed" }

            if (buffer.size > 0) {
                buffer.size.also { sink.write(buffer, it) }
            }
        return this
    }

    override fun timeout() = sink.timeout()

    override fun toString() = "buffer($sink)"

    override fun isOpen(): Boolean = !closed

    override fun outputStream(): OutputStream = SinkOutputStream(this, 1)
    // endregion
}
