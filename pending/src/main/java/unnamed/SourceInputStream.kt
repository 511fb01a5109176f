/*
 * Adapts a byte source to java.io.InputStream, branching on kind: kind 0 reads directly from an
 * in-memory Buffer2, and any other kind reads from a RealSource. The RealSource path first drains
 * that source's buffer and refills it from the underlying source in requests of 8192 bytes only
 * when the buffer is empty. Every override checks kind the same way and casts source to match, so
 * a kind that does not fit the source's type fails with ClassCastException. On the RealSource
 * paths, read, available and transferTo throw IOException once the source reports closed, and
 * close closes the RealSource, while close for kind 0 does nothing.
 */
package unnamed

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** Input stream over a [Buffer2] (kind 0) or a [RealSource] (any other kind). */
class SourceInputStream(
    val source: BufferSource,
    val kind: Int,
) : InputStream() {

    private fun release() {}

    override fun close() {
        // For kind 0, closing does nothing, so the buffer keeps its bytes and can still be read
        // through this stream.
        when (kind) {
            0 -> {}
            else -> {
                val realSource = source as RealSource
                realSource.close()
            }
        }
    }

    override fun read(): Int = when (kind) {
        0 -> {
            val self = source as Buffer2
            // An empty buffer yields -1 at once. The mask turns a signed byte such as -1 (0xFF)
            // into 255, so a data byte can never be mistaken for the -1 end marker.
            if (self.size > 0L) {
                self.readByte().toInt() and 0xFF
            } else {
                -1
            }
        }
        else -> {
            val realSource = source as RealSource
            if (realSource.closed) throw IOException("closed")
            val buffer = realSource.buffer
            var b = -1
            // A refill is requested only when the buffer is empty. A refill result of -1 means the
            // underlying source is exhausted, so b stays -1 and the caller sees end of stream.
            if (buffer.size != 0L || realSource.source.read(buffer, 8192L) != -1L) {
                b = buffer.readByte().toInt() and 0xFF
            }
            b
        }
    }

    override fun toString(): String = when (kind) {
        0 -> {
            "${source}.inputStream()"
        }
        else -> {
            "${source}.inputStream()"
        }
    }

    override fun read(sink: ByteArray, offset: Int, byteCount: Int): Int = when (kind) {
        0 -> {
            val buffer2 = source as Buffer2
            buffer2.read(sink = sink, offset = offset, byteCount = byteCount)
        }
        else -> {
            val realSource = source as RealSource
            if (realSource.closed) throw IOException("closed")
            // Bounds are checked before any refill, so a bad offset or count fails without pulling
            // bytes from the underlying source.
            ChannelUtils.checkOffsetAndCount(sink.size.toLong(), offset.toLong(), byteCount.toLong())
            val buffer = realSource.buffer
            var readBytes = -1
            // There is at most one refill per call, so a caller asking for more than is buffered
            // can get fewer bytes than byteCount and must loop.
            if (buffer.size != 0L || realSource.source.read(buffer, 8192L) != -1L) {
                readBytes = buffer.read(sink, offset, byteCount)
            }
            readBytes
        }
    }

    override fun available(): Int = when (kind) {
        0 -> {
            val buffer2 = source as Buffer2
            // The result is clamped because size is a Long. For example, a 3 GiB buffer reports
            // 2147483647.
            minOf(buffer2.size, Integer.MAX_VALUE.toLong()).toInt()
        }
        else -> {
            val realSource = source as RealSource
            if (realSource.closed) throw IOException("closed")
            // Only bytes already buffered are counted and no refill is triggered, so a result of 0
            // does not mean end of stream.
            minOf(realSource.buffer.size, Integer.MAX_VALUE.toLong()).toInt()
        }
    }

    /**
     * Only kind 1 gets the segment-level copy. Every other kind, including kind 0, uses
     * InputStream's default loop over read.
     */
    override fun transferTo(out: OutputStream): Long {
        when (kind) {
            1 -> {
                val realSource = source as RealSource
                if (realSource.closed) throw IOException("closed")
                var total = 0L
                while (true) {
                    val buffer = realSource.buffer
                    // The loop refills only when the buffer is empty and returns the running total
                    // once the underlying source is exhausted.
                    if (buffer.size == 0L && realSource.source.read(buffer, 8192L) == -1L) {
                        return total
                    }
                    val size = buffer.size
                    // The total counts the whole buffered chunk up front, and the inner loop then
                    // writes and removes exactly that many bytes.
                    total += size
                    ChannelUtils.checkOffsetAndCount(buffer.size, 0L, size)
                    var current = buffer.head
                    var remaining = size
                    while (remaining > 0) {
                        val seg = current!!
                        // Each write sends at most the unread span limit - pos of one segment
                        // straight from its array. For example, with 10000 bytes remaining and
                        // 8192 unread in the head segment, the loop writes 8192 bytes and then
                        // moves to the next segment.
                        val toWrite = minOf(remaining, (seg.limit - seg.pos).toLong()).toInt()
                        out.write(seg.data, seg.pos, toWrite)
                        seg.pos += toWrite
                        val delta = -toWrite.toLong()
                        // Size is reduced as each write finishes, so if out.write throws, the
                        // buffer's size and pos still match what was actually written.
                        buffer.size += delta
                        remaining += delta
                        // A drained segment is unlinked as the new head is set, then returned to
                        // the pool, and current follows the new head.
                        if (seg.pos == seg.limit) {
                            val next = seg.next()
                            buffer.head = next
                            SegmentPool.recycle(seg)
                            current = next
                        }
                    }
                }
            }
            else -> return super.transferTo(out)
        }
    }
}
