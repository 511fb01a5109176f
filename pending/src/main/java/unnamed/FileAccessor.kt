/*
 * Random-access byte source over a file handle, with the handle type fixed by the constructor that
 * built it. Read, size and close each branch on kind and cast file to match. Each of them holds
 * the object's monitor, so one thread's seek or position step cannot interleave with another
 * thread's read. Reads loop until the requested count is filled or end of file is reached.
 */
package unnamed

import java.io.Closeable
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

// Reads either through a RandomAccessFile (kind 0) or a FileChannel (kind 1).
public class FileAccessor : RandomAccessSource {
    public val kind: Int
    public val file: Closeable

    public constructor(writable: Boolean, randomAccessFile: RandomAccessFile) : super() {
        kind = 0
        file = randomAccessFile
    }

    public override fun closeInternal() {
        synchronized(this) {
            when (kind) {
                0 -> (file as RandomAccessFile).close()
                else -> (file as FileChannel).close()
            }
        }
    }

    public override fun readInternal(fileOffset: Long, array: ByteArray, arrayOffset: Int, byteCount: Int): Int {
        return synchronized(this) {
            when (kind) {
                0 -> {
                    val randomAccessFile = file as RandomAccessFile
                    randomAccessFile.seek(fileOffset)
                    var bytesRead = 0
                    // A single read may return fewer bytes than asked, so keep reading. At end of
                    // file the partial count is returned, or -1 if nothing was read. Asking 100
                    // bytes at offset 950 of a 1000-byte file returns 50.
                    while (bytesRead < byteCount) {
                        val read = randomAccessFile.read(array, arrayOffset + bytesRead, byteCount - bytesRead)
                        if (read == -1) {
                            if (bytesRead == 0) {
                                bytesRead = -1
                            }
                            break
                        }
                        bytesRead += read
                    }
                    bytesRead
                }
                else -> {
                    val channel = file as FileChannel
                    // The position is shared channel state, so setting it and reading must stay
                    // inside the same synchronized block.
                    channel.position(fileOffset)
                    // The wrapping buffer's position advances with each channel read, so the next
                    // read continues where the last one stopped without tracking offsets.
                    val buffer = ByteBuffer.wrap(array, arrayOffset, byteCount)
                    var bytesRead = 0
                    while (bytesRead < byteCount) {
                        val read = channel.read(buffer)
                        if (read == -1) {
                            if (bytesRead == 0) {
                                bytesRead = -1
                            }
                            break
                        }
                        bytesRead += read
                    }
                    bytesRead
                }
            }
        }
    }

    @Throws(IOException::class)
    public override fun sizeInternal(): Long {
        return synchronized(this) {
            when (kind) {
                0 -> (file as RandomAccessFile).length()
                else -> (file as FileChannel).size()
            }
        }
    }

    public constructor(writable: Boolean, fileChannel: FileChannel) : super() {
        kind = 1
        file = fileChannel
    }
}
