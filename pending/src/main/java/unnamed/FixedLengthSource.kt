package unnamed

import java.io.IOException

/**
 * A [Source] which enforces calculated content length
 */
class FixedLengthSource(delegate: LottieInput, private val expectedLength: Long, private val strict: Boolean) :
    ForwardingSource(delegate) {
    private var bytesRead: Long = 0

    @Throws(IOException::class)
    override fun read(sink: Buffer2, requestedByteCount: Long): Long {
        var byteCount = requestedByteCount
        // Only reachable after a non-strict overrun. Nothing more is requested and the check below
        // throws again.
        if (bytesRead > expectedLength) {
            // We have already fully consumed the stream
            byteCount = 0
        } else if (strict) {
            val remainingBytes = expectedLength - bytesRead
            if (remainingBytes == 0L) {
                // We have fully consumed the stream
                return -1
            }

            // Strict mode never requests past the expected length, so it can only fail by ending
            // short.
            byteCount = byteCount.coerceAtMost(remainingBytes)
        }

        val read = super.read(sink, byteCount)

        if (read != -1L) {
            bytesRead += read
        }

        if (bytesRead < expectedLength && read == -1L || bytesRead > expectedLength) {
            if (read > 0L && bytesRead > expectedLength) {
                // Drop the bytes past the expected length from the end of the sink
                val bytesToTrim = bytesRead - expectedLength
                // Number of sink bytes to keep. With expected 100 and 120 read, 20 are dropped, so
                // a 50-byte sink keeps 30.
                val bytesTrimmed = sink.size - bytesToTrim

                val buff = Buffer2().also { c ->
                    c.writeAll(sink)
                }

                sink.write(buff, bytesTrimmed)

                buff.clear()
            }

            throw IOException("expected $expectedLength bytes but got $bytesRead")
        }

        return read
    }
}
