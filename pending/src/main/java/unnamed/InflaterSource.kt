/*
 * Streams compressed bytes from a buffered source through a java.util.zip Inflater into a
 * segmented sink buffer. read keeps calling inflateInto until it yields bytes. It reports end of
 * stream once the inflater is finished or wants a dictionary, and fails if input runs out first.
 * inflateInto hands the source's head segment to the inflater, then skips only the bytes actually
 * consumed.
 */
package unnamed

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

class InflaterSource internal constructor(
  private val source: RealSource,
  private val inflater: Inflater
) : LottieInput {
  constructor(source: LottieInput, inflater: Inflater) : this(buffer(source), inflater)

  private var closed = false

  private var pendingInputBytes = 0

  override fun read(
    sink: Buffer,
    byteCount: Long
  ): Long {
    while (true) {
      val read = inflateInto(sink, byteCount)
      if (read > 0L) return read
      if (inflater.finished() || inflater.needsDictionary()) return -1L
      if (source.exhausted()) throw EOFException("source exhausted prematurely")
    }
  }

  /** Inflates into the tail segment of [sink]; returns 0 when the inflater needs more input. */
  fun inflateInto(
    sink: Buffer,
    byteCount: Long
  ): Long {
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }
    check(!closed) { "closed" }
    if (byteCount == 0L) return 0L

    try {
      val tail = sink.writableSegment(minimumCapacity = 1)
      // Caps output at the free room in the 8192-byte tail segment; a limit of 8000 allows 192
      // bytes.
      val maxToCopy = minOf(byteCount, (8192 - tail.limit).toLong()).toInt()
      if (inflater.needsInput() && !source.exhausted()) {
        val source = source.buffer.head!!
        pendingInputBytes = source.limit - source.pos
        inflater.setInput(source.data, source.pos, pendingInputBytes)
      }

      val bytesInflated = inflater.inflate(tail.data, tail.limit, maxToCopy)

      if (pendingInputBytes != 0) {
        // If 100 bytes were handed over and 30 remain, 70 are skipped from the source and 30 stay
        // pending.
        val toRelease = pendingInputBytes - inflater.remaining

        pendingInputBytes -= toRelease
        source.skip(toRelease.toLong())
      }

      if (bytesInflated > 0) {
        tail.limit += bytesInflated
        sink.size += bytesInflated
        return bytesInflated.toLong()
      }

      // An empty tail segment produced nothing, so it is unlinked and returned to the pool.
      if (tail.pos == tail.limit) {
        sink.head = tail.pop()
        SegmentPool.recycle(tail)
      }
      return 0L
    } catch (e: DataFormatException) {
      throw IOException(e)
    }
  }

  override fun timeout(): Timeout = source.source.timeout()

  override fun close() {
    if (closed) return

    inflater.end()
    closed = true

    source.close()
  }
}
