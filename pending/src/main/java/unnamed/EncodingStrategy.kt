/*
 * Packs several unrelated behaviours into one class, and the constructor argument kind picks the
 * variant for encoding, child placement, collection construction and toString. The encoder builds
 * a StringBuilder of small values, one or more per input character. Kind 7 writes it with a length
 * header and a position-based offset; other kinds group it into triplets through finishEncoding
 * and writeTriplet. Both paths advance the shared EncodingContext cursor pos, append to its
 * codewords, and set newEncoding to 0 when they stop. The other members are fixed-value callbacks,
 * bitmap and file helpers, card shadow padding, logging, and companion byte-string decoders.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Log

import androidx.cardview.widget.CardView

import com.yandex.varioqub.config.FetchError
import com.yandex.varioqub.config.OnFetchCompleteListener
import com.yandex.varioqub.config.Varioqub

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentSkipListMap

import timber.log.Timber

/**
 * Only encode, arrange, construct and toString read kind; every other member behaves the same for
 * all kinds.
 */
open class EncodingStrategy(val kind: Int) : MenuCallback, OnFetchCompleteListener, LifecycleSource,
    HorizontalArrangement, SymbolEncoder, ScaleStrategy, BitmapStore, CaptureResult, kotlin.coroutines.f,
    DataEncoder, ObjectFactory {

    fun getSymbolLength(): Int {
        return 1
    }

    /**
     * Appends one or two values for c to sb and returns how many it appended, plus the size of any
     * recursive tail. Digits map to 4..13 and A..Z to 14..39 as one value. Other ASCII gets a
     * prefix of 0, 1 or 2, then an offset inside that band: '!' (33) gives 1 then 0, and 'a' (97)
     * gives 2 then 1. Codes above 127 add a two-value prefix and re-encode c minus 128, so 'é'
     * (233) costs 2 plus the 2 of 'i' (105).
     */
    fun encodeChar(c: Char, sb: StringBuilder): Int {
        return when {
            c == ' ' -> {
                // space
                sb.append(3.toChar())
                1
            }
            c in '0'..'9' -> {
                sb.append((c.code - 44).toChar())
                1
            }
            c in 'A'..'Z' -> {
                sb.append((c.code - 51).toChar())
                1
            }
            c.code < 32 -> {
                sb.append(0.toChar())
                sb.append(c.code.toChar())
                2
            }
            c.code <= 47 -> {
                sb.append(1.toChar())
                sb.append((c.code - 33).toChar())
                2
            }
            c.code <= 64 -> {
                sb.append(1.toChar())
                sb.append((c.code - 43).toChar())
                2
            }
            c.code <= 95 -> {
                sb.append(1.toChar())
                sb.append((c.code - 69).toChar())
                2
            }
            c.code <= 127 -> {
                sb.append(2.toChar())
                sb.append((c.code - 96).toChar())
                2
            }
            else -> {
                sb.append("\u0001\u001e")
                2 + encodeChar((c.code - 128).toChar(), sb)
            }
        }
    }

    override fun encode(context: EncodingContext) {
        when (kind) {
            // Copies raw characters after a placeholder header slot, and stops as soon as the
            // lookahead for mode 5 reports some other mode.
            7 -> {
                val buffer = StringBuilder()
                buffer.append(0.toChar()) // Initialize length

                while (context.hasMore()) {
                    buffer.append(context.currentChar())
                    context.pos++

                    val newMode = Bits.lookAhead(context.msg, context.pos, 5)
                    if (newMode != 5) {
                        context.newEncoding = 0
                        break
                    }
                }

                // dataCount leaves out the header slot, while lenAndCount counts the existing
                // codewords plus one header value, so the symbol is sized for the whole output.
                val dataCount = buffer.length - 1
                val lenAndCount = dataCount + context.codewords.length + 1

                context.updateSymbolInfo(lenAndCount)
                val endOfSymbolReached = context.symbolInfo!!.dataCapacity - lenAndCount

                // The header is filled only when more input follows or the chosen symbol still has
                // room; otherwise it stays 0. Up to 249 characters fit in one value. Longer runs
                // use 249 + count/250 followed by count%250, so 300 gives 250 then 50, and the
                // maximum of 1555 gives 255 then 55.
                if (context.hasMore() || endOfSymbolReached > 0) {
                    if (dataCount <= 249) {
                        buffer.setCharAt(0, dataCount.toChar())
                    } else if (dataCount <= 1555) {
                        buffer.setCharAt(0, (249 + dataCount / 250).toChar())
                        buffer.insert(1, (dataCount % 250).toChar())
                    } else {
                        throw IllegalStateException("Message length not in valid ranges: $dataCount")
                    }
                }

                // Offsets each value by (149 × (codewords.length + 1)) mod 255 + 1 and wraps above
                // 255; with no codewords yet the offset is 150, so 10 becomes 160 and 200 becomes
                // 94.
                for (i in 0 until buffer.length) {
                    val value = buffer[i].code + ((149 * (context.codewords.length + 1)) % 255) + 1
                    context.writeChar((if (value <= 255) value else value - 256).toChar())
                }
            }
            else -> {
                // Encodes one character at a time. available counts two codewords for each
                // complete triplet, and the symbol is chosen again after every character.
                val buffer = StringBuilder()
                while (context.hasMore()) {
                    val c = context.currentChar()
                    context.pos++

                    var lastCharSize = encodeChar(c, buffer)

                    val available = (buffer.length / 3) * 2

                    val unwritten = available + context.codewords.length
                    context.updateSymbolInfo(unwritten)
                    val endOfSymbolReached = context.symbolInfo!!.dataCapacity - unwritten

                    // At the end of input, trims the buffer so the part after the last full
                    // triplet fits the space left. A 2-value remainder is dropped unless exactly 2
                    // codewords remain. A 1-value remainder keeps being dropped unless exactly 1
                    // remains and the last size is at most 3.
                    if (!context.hasMore()) {
                        val removeSize = StringBuilder()

                        if (buffer.length % 3 == 2 && endOfSymbolReached != 2) {
                            val endIndex = buffer.length
                            // Each removal steps pos back so the dropped character is read again,
                            // puts the re-measured size into the throwaway removeSize, and clears
                            // symbolInfo so it is chosen again.
                            buffer.delete(endIndex - lastCharSize, endIndex)
                            context.pos--
                            lastCharSize = encodeChar(context.currentChar(), removeSize)
                            context.symbolInfo = null
                        }

                        while (buffer.length % 3 == 1 && (lastCharSize > 3 || endOfSymbolReached != 1)) {
                            val endIndex = buffer.length
                            buffer.delete(endIndex - lastCharSize, endIndex)
                            context.pos--
                            lastCharSize = encodeChar(context.currentChar(), removeSize)
                            context.symbolInfo = null
                        }
                        break
                    } else {
                        // Mode changes are checked only at triplet boundaries, where no partial
                        // triplet is buffered.
                        if (buffer.length % 3 == 0) {
                            val newMode = Bits.lookAhead(context.msg, context.pos, getSymbolLength())
                            if (newMode != getSymbolLength()) {
                                context.newEncoding = 0
                                break
                            }
                        }
                    }
                }
                finishEncoding(context, buffer)
            }
        }
    }

    override fun canHandle(menu: MenuBuilder): Boolean {
        return false
    }

    override fun reset() {

    }

    /**
     * Kind 4 always places children left to right; other kinds use the reversed placement in
     * right-to-left layouts.
     */
    override fun arrange(
        params: LayoutParams, totalSize: Int, sizes: IntArray,
        layoutDirection: LayoutDirection, outPositions: IntArray
    ) {
        when (kind) {
            4 -> Arrangement.placeHorizontal(totalSize, sizes, outPositions, false)
            else -> {
                if (layoutDirection == LayoutDirection.Ltr)
                    Arrangement.placeHorizontal(totalSize, sizes, outPositions, false)
                else
                    Arrangement.placeHorizontalReversed(sizes, outPositions, true)
            }
        }
    }

    override fun onAttach(v: ViewCallback) {

    }

    override fun start(v: ViewCallback) {
        v.onStart()
    }

    override fun onStateChanged(state: Int) {

    }

    override fun onEvent(menu: MenuBuilder, flag: Boolean) {

    }

    /**
     * Writes the complete triplets, then settles the remainder against rest, the capacity left in
     * the chosen symbol. A 2-value remainder is padded with 0 into one last triplet. A 1-value
     * remainder is allowed only when exactly one codeword is left, and then pos steps back one.
     * Codeword 254 follows when more input remains, and for an empty remainder also when space is
     * left.
     */
    fun finishEncoding(context: EncodingContext, buffer: StringBuilder) {
        val available = (buffer.length / 3) * 2
        val lastCharSize = buffer.length % 3
        val unwritten = available + context.codewords.length
        context.updateSymbolInfo(unwritten)
        val rest = context.symbolInfo!!.dataCapacity - unwritten

        if (lastCharSize == 2) {
            buffer.append(0.toChar())
            while (buffer.length >= 3) {
                writeTriplet(context, buffer)
            }
            if (context.hasMore()) {
                context.writeChar('\u00fe')
            }
        } else if (rest == 1 && lastCharSize == 1) { // C40/Text ending
            while (buffer.length >= 3) {
                writeTriplet(context, buffer)
            }
            if (context.hasMore()) {
                context.writeChar('\u00fe')
            }
            context.pos -= 1
        } else if (lastCharSize == 0) { // No leftovers
            while (buffer.length >= 3) {
                writeTriplet(context, buffer)
            }
            if (rest > 0 || context.hasMore()) {
                context.writeChar('\u00fe')
            }
        } else {
            // Reached when one value is left over but rest is not 1.
            throw  IllegalStateException("Unexpected case. Please report!")
        }
        context.newEncoding = 0
    }

    fun logInfo(message: String) {
        UcsLog.info("UCS-Credential", message)
    }

    /**
     * Copies the elevation and the card's compat-padding and corner-overlap flags into the rounded
     * background, recomputing bounds and redrawing only when one of the three differs. Without
     * compat padding the shadow padding is zero; with it, the ShadowMetrics values are rounded up,
     * so 4.2 becomes 5.
     */
    fun setMaxElevation(host: CardViewHost, elevation: Float) {
        val drawable = host.background as RoundedDrawable
        val cardView = host.cardView as CardView
        val useCompatPadding = cardView.useCompatPadding
        val preventCornerOverlap = cardView.preventCornerOverlap
        if (elevation != drawable.padding || drawable.insetForPadding != useCompatPadding ||
            drawable.insetForRadius != preventCornerOverlap
        ) {
            drawable.padding = elevation
            drawable.insetForPadding = useCompatPadding
            drawable.insetForRadius = preventCornerOverlap
            drawable.updateBounds(null)
            drawable.invalidateSelf()
        }
        if (!cardView.useCompatPadding) {
            host.setShadowPadding(0, 0, 0, 0)
        } else {
            val background = host.background as RoundedDrawable
            val padding = background.padding
            val radius = background.radius
            val horizontal = Math.ceil(
                ShadowMetrics.horizontalPadding(padding, radius, cardView.preventCornerOverlap).toDouble()
            ).toInt()
            val vertical = Math.ceil(
                ShadowMetrics.verticalPadding(padding, radius, cardView.preventCornerOverlap).toDouble()
            ).toInt()
            host.setShadowPadding(horizontal, vertical, horizontal, vertical)
        }
    }

    fun logWarning(message: String) {
        val sink = UcsLog.sink
        if (sink != null) {
            sink.warn("UCS-" + "UCS-Credential", UcsLog.format("UCS-Credential", message))
        }
    }

    override fun getTagBundle(): CaptureTags {
        return CaptureTags.EMPTY
    }

    /**
     * Divides destination by source on each axis; a zero source component gives an infinite or NaN
     * float, not an exception.
     */
    override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
        // Sizes and the result pack two floats: width in the high 32 bits, height in the low 32 bits
        val scaleX = Float.fromBits((dstSize shr 32).toInt()) / Float.fromBits((srcSize shr 32).toInt())
        val scaleY = Float.fromBits((dstSize and 0xffffffffL).toInt()) /
                Float.fromBits((srcSize and 0xffffffffL).toInt())
        return (scaleX.toRawBits().toLong() shl 32) or (scaleY.toRawBits().toLong() and 0xffffffffL)
    }

    override fun getTimestamp(): Long {
        return -1L
    }

    /**
     * getBitmap and getDirtyBitmap both allocate a new bitmap on each call; releaseBitmap recycles
     * the given bitmap, so it must not be drawn afterwards.
     */
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun releaseBitmap(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun getFocusState(): FocusState {
        return FocusState.UNKNOWN
    }

    override fun getWhiteBalanceState(): WhiteBalanceState {
        return WhiteBalanceState.UNKNOWN
    }

    override fun getExposureState(): ExposureState {
        return ExposureState.UNKNOWN
    }

    override fun onError(message: String, error: FetchError) {
        Timber.a.error("Varioqub fetch error $message")
    }

    /**
     * The fetched config is activated only on success; errors are only logged.
     */
    override fun onSuccess() {
        val forest = Timber.a
        forest.debug("Varioqub fetch success")
        forest.debug("Varioqub ID: ${Varioqub.getId()}")
        Varioqub.activateConfig()
    }

    override fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * data must be a ByteBuffer, or the cast throws. An IOException returns false and is logged
     * only when debug logging is on for the tag.
     */
    override fun writeToFile(data: Any, file: File, options: EncodeOptions): Boolean {
        val buffer = data as ByteBuffer
        var success: Boolean
        try {
            BufferFiles.write(buffer, file)
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            success = false
        }
        return success
    }

    override fun getFocusMode(): FocusMode {
        return FocusMode.UNKNOWN
    }

    /**
     * Kinds 24 to 27 pick a standard collection; any other kind gets OrderedTreeMap.
     */
    override fun construct(): Any {
        return when (kind) {
            24 -> TreeSet<Any>()
            25 -> ArrayDeque<Any>()
            26 -> ConcurrentSkipListMap<Any, Any>()
            27 -> TreeMap<Any, Any>()
            else -> OrderedTreeMap<Any, Any>()
        }
    }

    override fun toString(): String {
        return when (kind) {
            4 -> "AbsoluteArrangement#Right"
            5 -> "Arrangement#End"
            22 -> "Empty"
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun decodeHex(string: String): ByteString {
            // Two digits make one byte, with the first shifted into the high four bits, so digits
            // decoding to 4 and 15 give 79.
            require(string.length % 2 == 0) { "Unexpected hex string: $string" }

            val result = ByteArray(string.length / 2)
            for (i in result.indices) {
                val d1 = HexUtil.decodeDigit(string[i * 2]) shl 4
                val d2 = HexUtil.decodeDigit(string[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun decodeBase64(string: String): ByteString? {
            // Ignore trailing '=' padding and whitespace from the input.
            var limit = string.length
            while (limit > 0) {
                val c = string[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\u0009') {
                    break
                }
                limit--
            }

            // Sized at 6 bits per untrimmed character, so "QQ==" leaves 2 characters and 1 byte.
            // Embedded whitespace makes it too large, and the array is trimmed at the end.
            var buf: ByteArray = ByteArray(((limit * 6L) / 8L).toInt())
            var byteCount = 0
            var bitCount = 0
            var inCount = 0

            for (pos in 0 until limit) {
                val c = string[pos]

                val bits: Int
                if (c in 'A'..'Z') {
                    // 'A'..'Z' map to 0..25
                    bits = c - 'A'
                } else if (c in 'a'..'z') {
                    // 'a'..'z' map to 26..51
                    bits = c - 'a' + 26
                } else if (c in '0'..'9') {
                    // '0'..'9' map to 52..61
                    bits = c - '0' + 52
                } else if (c == '+' || c == '-') {
                    // '+' or its URL-safe form '-'
                    bits = 62
                } else if (c == '/' || c == '_') {
                    // '/' or its URL-safe form '_'
                    bits = 63
                } else {
                    when (c) {
                        '\n', '\r', ' ', '\u0009' -> continue
                        else -> return null // Invalid character.
                    }
                }

                // Each character adds six bits to bitCount, and every fourth one completes 24 bits
                // that are written as three bytes. For "QQ==", Q is 16, so bitCount becomes 1040;
                // the case-2 shift by 12 gives 4259840, whose top byte is 65.
                inCount++
                bitCount = bitCount shl 6
                bitCount = bitCount or bits

                if (inCount % 4 == 0) {
                    buf[byteCount++] = (bitCount shr 16).toByte()
                    buf[byteCount++] = (bitCount shr 8).toByte()
                    buf[byteCount++] = bitCount.toByte()
                }
            }

            when (inCount % 4) {
                1 -> return null // 6 bits isn't enough for a byte. Truncated input.
                2 -> { // 12 bits is 8 bits and 4 trailing bits. Drop extra bits.
                    bitCount = bitCount shl 12
                    buf[byteCount++] = (bitCount shr 16).toByte()
                }
                3 -> { // 18 bits is 16 bits and 2 trailing bits. Drop extra bits.
                    bitCount = bitCount shl 6
                    buf[byteCount++] = (bitCount shr 16).toByte()
                    buf[byteCount++] = (bitCount shr 8).toByte()
                }
            }

            if (byteCount == buf.size) return ByteString(buf)
            return ByteString(buf.copyOf(byteCount))
        }

        @JvmStatic
        fun writeTriplet(context: EncodingContext, buffer: StringBuilder) {
            // Packs three buffered values as v1×1600 + v2×40 + v3 + 1 and writes the high and low
            // bytes; 14, 15, 16 give 23017, written as 89 and 233. At least three values must be
            // buffered.
            val count1 = buffer[0].code * 1600
            val count2 = buffer[1].code * 40
            val count3 = buffer[2].code
            val value = count1 + count2 + count3 + 1
            val c1 = (value / 256).toChar()
            val c2 = (value % 256).toChar()
            context.codewords.append("" + c1 + c2)
            buffer.delete(0, 3) // remove the first three elements
        }


        @JvmStatic
        fun fromUtf8String(string: String): ByteString {
            // The result keeps the source string in utf8 next to its UTF-8 bytes.
            val clone = ByteString(string.toByteArray(Charsets.UTF_8))
            clone.utf8 = string
            return clone
        }

        @JvmStatic
        fun fromBytes(data: ByteArray): ByteString {
            var buf = data
            val length = buf.size
            // Checks the whole range, then copies the array, so later changes to data do not reach
            // the result.
            Bounds.checkOffsetAndCount(buf.size, 0, length)
            return ByteString(buf.copyOfRange(0, length))
        }
    }
}
