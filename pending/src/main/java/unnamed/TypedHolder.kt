/*
 * Holds a single integer `type`, an untyped `data` payload and an integer `offset`, and each
 * method gives them its own meaning: char-buffer writer, task continuation, merge reporter, dialog
 * builder, click handler, bitmap compressor, JSON writer, shingle hasher or varint reader. Which
 * methods work depends on the constructor used, because every method casts `data` to the one kind
 * it needs and reads `offset` as a position, code, quality, index or count. The char-writing
 * methods share `data` as a CharArray and `offset` as the write position. They call ensureCapacity
 * before storing, and because that call may swap in a larger array they re-read `data` afterwards.
 * The varint readers add each call's consumed bytes to `offset`.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import android.util.Base64OutputStream
import android.util.JsonWriter
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.AbsListView
import android.widget.ListAdapter
import androidx.appcompat.app.AlertController.RecycleListView
import com.google.android.gms.internal.ads.zzayd
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.IOException
import java.util.Locale
import java.util.PriorityQueue
import java.util.regex.Pattern

class TypedHolder : ResourceTranscoder, ViewAction, TaskContinuation, SourceInfoListener, JsonWritable, CharSink {

    /**
     * Set once by every constructor. Only toString reads it, where 5 means `data` is a char
     * buffer.
     */
    @JvmField
    val type: Int

    /**
     * Its kind depends on the constructor, for example a CharArray, HashEncoder, ScratchBuffer,
     * CompressFormat, AlertParams or Element array. A method used with the wrong kind fails at its
     * cast.
     */
    @JvmField
    var data: Any? = null

    /**
     * Write position in the char buffer, event code, source index, dialog theme, compression
     * quality, queue capacity or running byte count, depending on the method.
     */
    @JvmField
    var offset = 0

    /**
     * On success the logger from the task gets the serialized message built from `data`, with
     * `offset` as its event code. Returns true only when the log was sent and false otherwise,
     * without logging.
     */
    override fun then(task: Task<*>): Any {
        if (task.o()) {
            val result = task.k() as EventLogger
            val mediaFramesInfo = (data as MessageBuilder).build() as Message
            val mediaFrames = mediaFramesInfo.toByteArray()
            val yt = LogEvent(result, mediaFrames)
            yt.eventCode = offset
            yt.log()
            return true
        }
        return false
    }

    override fun toString(): String {
        return when (type) {
            // Only the first `offset` chars are text. Anything after them is spare capacity left
            // by ensureCapacity.
            5 -> String(data as CharArray, 0, offset)
            else -> super.toString()
        }
    }

    /**
     * Each holder reports one source into the shared MergeState, with `offset` as that source's
     * index. Once mergeError is set, this and every later report does nothing.
     */
    override fun resolve(e: SourceTimeline) {
        val eventData = data as MergeState

        if (eventData.mergeError == null) {
            // The range 0 until 1 runs the body exactly once, with i = 0.
            for (i in 0 until 1) {
                e.fillWindow(i, eventData.window)
            }
            // -1 means no count yet, so the first report fixes it at 1. A stored 1 passes, and any
            // other value becomes a zzayd error that blocks the removal below.
            val newState = if (eventData.periodCount == -1) {
                eventData.periodCount = 1
                null
            } else if (eventData.periodCount == 1) {
                null
            } else {
                zzayd()
            }
            eventData.mergeError = newState
        }

        if (eventData.mergeError == null) {
            val expectedKeys = eventData.pending
            val keysArray = eventData.sources
            // Removing this source's key marks it as reported. A repeated report finds nothing to
            // remove, so the pending set cannot shrink twice for one source.
            expectedKeys.remove(keysArray[offset])
            if (offset == 0) {
                // Only the info of the first source is kept.
                eventData.primaryInfo = e
            }

            // Because the set only shrinks, onMerged fires once, when the last pending source
            // arrives.
            if (expectedKeys.isEmpty()) {
                // Every source has reported its info.
                eventData.callback.onMerged(eventData.primaryInfo)
            }
        }
    }

    /**
     * Needs the AlertParams made by the Context constructor; `offset` holds the theme resolved
     * there. A custom view takes the place of the title and icon, so those are copied only when no
     * custom view is set.
     */
    fun createDialog(): AppAlertDialog {
        val builder = data as AlertParams
        val dialog = AppAlertDialog(builder.context, offset)
        val dialogParams = dialog.controller
        val customView = builder.customView

        if (customView != null) {
            dialogParams.customView = customView
        } else {
            builder.title?.let { title ->
                dialogParams.title = title
                dialogParams.titleView?.setText(title)
            }

            builder.icon?.let { icon ->
                dialogParams.icon = icon
                dialogParams.iconView?.run {
                    visibility = View.VISIBLE
                    setImageDrawable(icon)
                }
            }
        }

        // A list is built only when an adapter is given. Single-choice dialogs use customLayoutId
        // as the row layout, and others use listLayoutId.
        if (builder.adapter != null) {
            val alertTemplate = dialogParams.buttonPanelLayoutId
            val listView =
                builder.inflater.inflate(alertTemplate, null) as RecycleListView

            val layout = if (builder.singleChoice) {
                dialogParams.customLayoutId
            } else {
                dialogParams.listLayoutId
            }

            dialogParams.adapter = builder.adapter as ListAdapter?
                ?: CheckedItemAdapter(builder.context, layout, android.R.id.text1, null)
            dialogParams.checkedItem = builder.checkedItem
            // The click listener is attached only when the builder has one, and it gets both the
            // builder and the controller.
            if (builder.itemClickListener != null) {
                listView.setOnItemClickListener(ListItemClickListener(builder, dialogParams))
            }
            if (builder.singleChoice) {
                listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE
            }
            dialogParams.listView = listView
        }

        // Every dialog built here can be cancelled, including by touching outside it, and has its
        // cancel and dismiss listeners cleared. A key listener is set only when the builder has
        // one.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener(null)
        dialog.setOnDismissListener(null)
        builder.keyListener?.let { dialog.setOnKeyListener(it) }
        return dialog
    }

    /**
     * Reserves one slot, then stores at `offset` and moves it forward.
     */
    override fun writeChar(char: Char) {
        ensureCapacity(offset, 1)
        (data as CharArray)[offset++] = char
    }

    override fun writeLong(long: Long) {
        // Writes decimal text, so -42 appends the three chars '-', '4', '2'.
        writeRaw(long.toString())
    }

    override fun writeRaw(str: String) {
        val aLength = str.length
        // An empty string returns before any capacity check, so the buffer and `offset` stay as
        // they were.
        if (aLength == 0) {
            return
        }
        ensureCapacity(offset, aLength)
        str.toCharArray(data as CharArray, offset, 0, str.length)
        offset += aLength
    }

    /**
     * The fast path reserves length + 2 for the quotes, writes the opening quote, bulk-copies the
     * text and scans it for flagged chars. Chars whose code falls past the end of the flag table
     * are never escaped. For "ab" at offset 0, the quote goes at 0, a and b at 1 and 2, maxIndex
     * is 3, the closing quote goes at 3 and offset ends at 4.
     */
    override fun writeJsonString(aValue: String) {
        val capacityRequired = aValue.length + 2
        ensureCapacity(offset, capacityRequired)
        // Read after ensureCapacity so this is the array that may have just been grown.
        val buffer = data as CharArray
        val start = offset
        val firstIndex = start + 1

        // Opening
        buffer[start] = '"'

        // Copy the raw chars first, most strings need no escaping
        val aLength = aValue.length
        aValue.toCharArray(buffer, firstIndex, 0, aLength)
        val maxIndex = aLength + firstIndex

        for (index in firstIndex until maxIndex) {
            val currentChar = buffer[index]
            val escapeFlags = JsonEscaper.escapeFlags
            if (currentChar.code < escapeFlags.size && escapeFlags[currentChar.code] != 0.toByte()) {
                // From here on the chars are rewritten one by one, escaping where needed
                var newOffset = index
                val length = aValue.length
                // Maps the buffer position back to a string index so rewriting starts at the first
                // flagged char. For example, a flag found at buffer index 5 with firstIndex 1
                // restarts at string index 4, and the clean chars already copied before it stay.
                for (runningOffset in index - firstIndex until length) {
                    // Two slots cover the backslash form. A table replacement reserves its own
                    // length separately.
                    ensureCapacity(newOffset, 2)
                    val runningChar = aValue[runningOffset]
                    val runningCharCode = runningChar.code
                    if (runningCharCode < JsonEscaper.escapeFlags.size) {
                        val flag = JsonEscaper.escapeFlags[runningCharCode]
                        if (flag != 0.toByte()) {
                            // Flag 1 means the full replacement from escapedStrings is written.
                            // Any other nonzero flag value is itself the char written after the
                            // backslash.
                            if (flag == 1.toByte()) {
                                // We have match in the replacement table
                                val newStr = JsonEscaper.escapedStrings[runningCharCode]!!
                                // Growing can replace the array, which is why each store below
                                // re-reads `data` instead of reusing `buffer`.
                                ensureCapacity(newOffset, newStr.length)
                                newStr.toCharArray(data as CharArray, newOffset, 0, newStr.length)
                                newOffset += newStr.length
                                offset = newOffset
                                continue
                            }
                            // We have a simple one to one mapping
                            val escaped = data as CharArray
                            escaped[newOffset] = '\\'
                            escaped[newOffset + 1] = flag.toInt().toChar()
                            newOffset += 2
                            offset = newOffset
                            continue
                        }
                    }
                    // We should not escape the char
                    (data as CharArray)[newOffset++] = runningChar
                }

                // Closing
                ensureCapacity(newOffset, 1)
                (data as CharArray)[newOffset] = '"'
                // The final `offset` points just past the closing quote.
                offset = newOffset + 1
                return
            }
        }

        // Closing
        buffer[maxIndex] = '"'
        offset = maxIndex + 1
    }

    /**
     * Passes `offset` to the behavior's H, then always returns true.
     */
    override fun onClick(view: View): Boolean {
        val behavior = data as BottomSheetBehavior<*>
        behavior.H(offset)
        return true
    }

    /**
     * Uses `data` as the format and `offset` as the quality (the Byte constructor defaults to JPEG
     * at 100). The input is released after compressing, so the bitmap must not be used afterwards.
     */
    override fun compressBitmap(input: ResourceHolder, imageDecodeOptions: DecodeOptions): ResourceHolder {
        val preparedBitmap = input.get() as Bitmap
        val outputStream = ByteArrayOutputStream()
        preparedBitmap.compress(data as Bitmap.CompressFormat, offset, outputStream)
        input.release()
        return ByteArrayResource(outputStream.toByteArray())
    }

    /**
     * Writes a name first, so the writer must already be inside an open object. The result has the
     * shape "params": {"firstline": {"code": offset}, then the map entries}.
     */
    @Throws(IOException::class)
    override fun writeJson(json: JsonWriter) {
        // Writes the code under params.firstline, followed by the map entries.
        json.name("params").beginObject()
        json.name("firstline").beginObject()
        json.name("code").value(offset.toLong())
        json.endObject()
        JsonHelpers.writeMap(json, data as Map<*, *>)
        json.endObject()
    }

    /**
     * Sets only `type`, leaving `data` null and `offset` 0. The char methods then fail at their
     * cast until a CharArray is stored in `data`.
     */
    constructor(marker: Char, type: Int) {
        this.type = type
    }

    /**
     * Stores the three values as given, with the last argument becoming `type`.
     */
    constructor(image: Int, ys: Any?, aspectRatio: Int) {
        this.type = aspectRatio
        this.offset = image
        this.data = ys
    }

    /**
     * Same as the previous constructor, with the payload first and the integer second.
     */
    constructor(yo: Any?, jsonObject: Int, headerSize: Int) {
        this.type = headerSize
        data = yo
        offset = jsonObject
    }

    /**
     * Prepares computeRollingHashes, where `capacity` becomes the priority queue's initial size.
     */
    constructor(capacity: Int) {
        type = 14
        data = HashEncoder()
        offset = capacity
    }

    /**
     * Types 9 and 10 get ScratchBuffers for the varint readers. Any other type gets JPEG at
     * quality 100 for compressBitmap.
     */
    constructor(marker: Byte, type: Int) {
        this.type = type
        when (type) {
            9 -> data = ScratchBuffer(8, 7)
            10 -> data = ScratchBuffer(8, 6)
            else -> {
                val format = Bitmap.CompressFormat.JPEG
                data = format
                offset = 100
            }
        }
    }

    constructor(value: Int, element: Element) {
        type = 8
        offset = value
        data = arrayOf(element)
    }

    constructor(first: Element, second: Element) {
        type = 8
        // The two-element form always uses 62 as its offset.
        offset = 62
        data = arrayOf(first, second)
    }

    /**
     * The theme is resolved once and kept in `offset` for createDialog. The wrapper context uses a
     * second resolution of that result.
     */
    constructor(context: Context) {
        type = 0
        val aTheme = AppAlertDialog.resolveDialogTheme(context, 0)
        data = AlertParams(ContextThemeWrapper(context, AppAlertDialog.resolveDialogTheme(context, aTheme)))
        offset = aTheme
    }

    /**
     * Lowercases the lines with Locale.US, joins and re-splits them, and breaks each line into
     * words. Every run of 6 consecutive words is hashed with a rolling hash modulo 1073807359
     * using base 16785407, and lines under 6 words are hashed whole. Each hash is offered to a
     * queue ordered by SizeComparator(3), and the kept hashes are encoded and returned as URL-safe
     * base64 without line breaks.
     */
    fun computeRollingHashes(text: ArrayList<*>): String {
        val buffer = StringBuilder()
        val size = text.size
        for (n in 0 until size) {
            val sentence = text[n] as String
            buffer.append(sentence.lowercase(Locale.US))
            buffer.append('\n')
        }
        // Splits like String.split, dropping trailing empty lines
        val hashSalt = Pattern.compile("\n").split(buffer.toString())
        // Empty only when every line is empty, since trailing empty strings are dropped. An empty
        // input list splits to one empty string and continues, yielding no words.
        if (hashSalt.isEmpty()) {
            return ""
        }
        val out = ByteArrayOutputStream(4096)
        val b64Out = Base64OutputStream(out, Base64.NO_WRAP or Base64.URL_SAFE)
        val comparator = SizeComparator(3)
        val topHashes = PriorityQueue<HashEntry>(offset, comparator)
        for (i in hashSalt.indices) {
            val words = SharedUtils.splitWords(hashSalt[i], false)
            if (words.isNotEmpty()) {
                val n = words.size
                val bucket = offset
                if (n >= 6) {
                    var currentHash = ShingleHasher.hashShingle(words, 6)
                    ShingleHasher.offerHash(
                        bucket,
                        currentHash,
                        ShingleHasher.joinShingle(words, 0, 6),
                        6,
                        topHashes
                    )
                    // h is the factor carried by the oldest word of a window, so subtracting its
                    // weighted term removes that word.
                    val h = ShingleHasher.modPow(5, 16785407L)
                    // Window starts run from 1 to n-6, so n words give n-5 shingles. With n = 8,
                    // the shingles start at 0, 1 and 2.
                    for (j in 1 until words.size - 5) {
                        // Rolling hash: drop the word leaving the shingle, add the one entering it
                        val rolled = (currentHash + 1073807359L -
                                (SharedUtils.murmurHash3(words[j - 1]) + 2147483647L) % 1073807359L * h % 1073807359L) %
                                1073807359L * 16785407L % 1073807359L
                        currentHash =
                            ((SharedUtils.murmurHash3(words[j + 5]) + 2147483647L) % 1073807359L + rolled) % 1073807359L
                        ShingleHasher.offerHash(
                            bucket,
                            currentHash,
                            ShingleHasher.joinShingle(words, j, 6),
                            n,
                            topHashes
                        )
                    }
                } else {
                    // Fewer words than a shingle: hash the whole line
                    ShingleHasher.offerHash(
                        bucket,
                        ShingleHasher.hashShingle(words, n),
                        ShingleHasher.joinShingle(words, 0, n),
                        n,
                        topHashes
                    )
                }
            }
        }

        // A PriorityQueue iterator has no set order, so the hashes come out in heap order rather
        // than sorted. After the first write failure, no further hashes are written.
        for (ja in topHashes) {
            try {
                b64Out.write((data as HashEncoder).encode(ja.hash))
            } catch (e: IOException) {
                AdsLog.logError("Error while writing hash to byteStream", e)
                break
            }
        }
        try {
            // Closing flushes the final base64 group and its padding into `out` before it is read.
            b64Out.close()
        } catch (e: IOException) {
            AdsLog.logError("HashManager: Unable to convert to Base64.", e)
        }
        try {
            out.close()
            return out.toString()
        } catch (e: IOException) {
            AdsLog.logError("HashManager: Unable to convert to Base64.", e)
            return ""
        }
    }

    /**
     * Reads a variable-length integer from the 'source'; the leading bits of the
     * first byte give the count of extra bytes. Returns Long.MIN_VALUE if the
     * first byte is zero.
     */
    @Throws(EOFException::class, InterruptedException::class)
    fun readVarintBlocking(source: ByteReader): Long {
        val buf = data as ScratchBuffer
        source.readFully(buf.bytes, 0, 1)
        // Worked example: a first byte of 0x41 stops the scan at 0x40 with one extra byte, and the
        // value starts as 0x01. A following 0x23 gives 0x0123 = 291, and `offset` grows by 2.
        val length = buf.bytes[0].toInt() and 0xFF
        if (length != 0) {
            // We really process a varint
            var n = 0x80
            var extraBytesCount = 0
            while (length and n == 0) {
                n = n shr 1
                extraBytesCount++
            }
            var value = (length and n.inv()).toLong()
            source.readFully(buf.bytes, 1, extraBytesCount)
            for (i in 0 until extraBytesCount) {
                value = value shl 8
                value += (buf.bytes[i + 1].toInt() and 0xFF).toLong()
            }
            // Accumulates across calls, so `offset` counts all bytes read since it was set.
            offset += extraBytesCount + 1
            return value.toLong()
        }
        return Long.MIN_VALUE
    }

    /**
     * Reads a variable-length integer from the 'source'; the leading bits of the
     * first byte give the count of extra bytes. Returns Long.MIN_VALUE if the
     * first byte is zero.
     */
    fun readVarint(source: ByteInput): Long {
        val buf = data as ScratchBuffer
        source.readFully(buf.bytes, 0, 1, false)
        val length = buf.bytes[0].toInt() and 0xFF
        if (length != 0) {
            // We really process a varint
            var n = 0x80
            var extraBytesCount = 0
            while (length and n == 0) {
                n = n shr 1
                extraBytesCount++
            }
            var value = (length and n.inv()).toLong()
            source.readFully(buf.bytes, 1, extraBytesCount, false)
            for (i in 0 until extraBytesCount) {
                value = value shl 8
                value += (buf.bytes[i + 1].toInt() and 0xFF).toLong()
            }
            offset += extraBytesCount + 1
            return value.toLong()
        }
        return Long.MIN_VALUE
    }

    /**
     * Checks the `offset` parameter, not the field. Growing happens even when exactly full, and
     * the new size is the larger of 2 × offset and the required size. A 16-slot buffer at offset
     * 10 needing 6 requires 16, which triggers growth to 20. Existing chars are copied, and `data`
     * is replaced, so callers must read it again afterwards.
     */
    fun ensureCapacity(offset: Int, additionalCapacity: Int) {
        // Allocating new buffer if not enough capacity
        val oldBuffer = data as CharArray
        val requiredCapacity = offset + additionalCapacity
        if (oldBuffer.size <= requiredCapacity) {
            var newCapacity = offset * 2
            if (requiredCapacity > newCapacity) {
                newCapacity = requiredCapacity
            }

            // Allocating and copying
            val newBuffer = oldBuffer.copyOf(newCapacity)
            data = newBuffer
        }
    }
}
