/*
 * Collects unrelated static helpers in one companion object: Jetpack Compose content and remember
 * helpers driven through the composer object, a Brotli-format decompressor, overflow-checked
 * arithmetic on expression values, a JSON field reader, a mapper from a home response to brand
 * models, SQLite schema and file-permission helpers, and doubling of a 16-byte block. The
 * decompressor is the largest part. decompress runs a state machine over the fields of a TW1 value
 * and calls readHuffmanCode, readContextMap, decodeBlockSwitch, selectLiteralBlock and
 * readHuffmanSymbol, which all advance the same Ip value. Decoding state lives only in the objects
 * passed in, while the companion holds lookup tables and three shared values.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.BrandModel
import com.dorsaza.tanuki.feature.home.network.models.HomeResponse
import com.yandex.div.evaluable.IntegerOverflow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.min

/**
 * Only create is left to subclasses. Every helper sits in the companion and is marked JvmStatic or
 * JvmField, so Java code reaches it as a static member of CommonUtils.
 */
abstract class CommonUtils {

    abstract fun create(): wD1

    companion object {
        /**
         * Gives the order in which readHuffmanCode stores the 18 code-length-code lengths: the
         * i-th length read goes to index codeLengthOrder[i]. A header value of 2 or 3 starts
         * reading at that position, so the entries for the first two or three listed indices stay
         * 0.
         */
        @JvmField
        val codeLengthOrder = intArrayOf(1, 2, 3, 4, 0, 5, 17, 6, 16, 7, 8, 9, 10, 11, 12, 13, 14, 15)

        /**
         * Indexed by a distance symbol below 16 in decompress. The entry is added to the ring
         * position tw.t and masked with 3 to pick one of the last four distances. Symbol 0 gives
         * offset 3, the most recently stored distance, and symbol 1 gives offset 2, the one before
         * it.
         */
        @JvmField
        val distanceShortCodeIndexOffset = intArrayOf(3, 2, 1, 0, 3, 3, 3, 3, 3, 3, 2, 2, 2, 2, 2, 2)

        /**
         * Added to the distance chosen through distanceShortCodeIndexOffset for the same symbol.
         * Symbols 0 to 3 reuse a stored distance unchanged. Symbols 4 to 9 give the last distance
         * -1, +1, -2, +2, -3, +3, and symbols 10 to 15 apply the same steps to the second-to-last
         * distance.
         */
        @JvmField
        val distanceShortCodeValueOffset = intArrayOf(0, 0, 0, 0, -1, 1, -2, 2, -3, 3, -1, 1, -2, 2, -3, 3)

        /**
         * Lookup for code-length-code lengths, keyed by the 4 window bits above ip.g. The high 16
         * bits of an entry are the number of bits consumed and the low 16 bits are the length.
         * Index 0 gives 0x20000, consuming 2 bits for length 0, and index 15 gives 0x40005,
         * consuming 4 bits for length 5.
         */
        @JvmField
        val codeLengthPrefixTable = intArrayOf(
            0x20000, 0x20004, 0x20003, 0x30002, 0x20000, 0x20004, 0x20003, 0x40001,
            0x20000, 0x20004, 0x20003, 0x30002, 0x20000, 0x20004, 0x20003, 0x40005,
        )

        @JvmField
        val emptyEntries = m72(0, LongArray(0), arrayOfNulls<Any>(0))

        @JvmField
        val emptyText = zC2("")

        @JvmField
        val typeKey = zC2("type")

        /**
         * Logout barrier: image, description text and a row with the positive and negative answer buttons.
         */
        @JvmStatic
        fun barrierLogoutContent(
            onPositiveClick: () -> Unit,
            onNegativeClick: () -> Unit,
            modifier: ka1?,
            composer: wJ,
            changed: Int,
        ) {
            val composerImpl = composer as DJ
            composerImpl.b0(616428630)
            // Each parameter owns a group of bits in changed. When the caller left the
            // onPositiveClick bits (mask 6) clear, they become 4 or 2 depending on composerImpl.h.
            // The same is done with 32 or 16 under mask 0x30 for onNegativeClick, and 0x180 is
            // always added for the modifier slot.
            val dirtyPositive = if ((changed and 6) == 0) {
                changed or (if (composerImpl.h(onPositiveClick)) 4 else 2)
            } else {
                changed
            }
            val dirty = (if ((changed and 0x30) == 0) {
                dirtyPositive or (if (composerImpl.h(onNegativeClick)) 32 else 16)
            } else {
                dirtyPositive
            }) or 0x180
            // Skip check. With changed 0 and composerImpl.h false for both callbacks, dirty
            // combines 2, 16 and 0x180 into 0x192, and 0x192 and 0x93 is 0x92, which is 146. If
            // composerImpl.D() also holds, composerImpl.U() runs and no body is emitted. If h is
            // true for the positive callback instead, dirty is 0x194, the masked value is 0x90 and
            // the body runs.
            val resultModifier: ka1?
            if ((dirty and 0x93) == 146 && composerImpl.D()) {
                composerImpl.U()
                resultModifier = modifier
            } else {
                // Emits a node laid out by the fH.a policy. Its children come in this order: the
                // image and description from resources, Tz.d with 16, the logout text, Tz.d with
                // 32, and a nested node with the two buttons. Each node follows one sequence: d0,
                // then k(constructor) when composerImpl.S holds or n0 otherwise, then measure
                // policy, local map, key hash and modifier.
                val companion = ha1.b
                val horizontalAlignment = gU.p
                val columnPolicy = fH.a(rf.b, horizontalAlignment, composerImpl, 48)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val columnModifier = bR0.z(composerImpl, companion)
                val constructor = rJ.b
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.n0()
                }
                val setMeasurePolicy = rJ.f
                yK0.o(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = rJ.e
                yK0.o(composerImpl, localMap, setLocalMap)
                val setCompositeKeyHash = rJ.g
                // The key hash is passed to cw.B only when the node is new (composerImpl.S) or
                // composerImpl.O() differs from it. An unchanged hash therefore causes no write.
                if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
                    cw.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = rJ.d
                yK0.o(composerImpl, columnModifier, setModifier)
                y5.c(
                    dR0.m(composerImpl, R.drawable.ic_barrier_answer),
                    OQ0.B(composerImpl, R.string.barrier_logout_item_description),
                    androidx.compose.foundation.layout.c.h(companion, 92), null, null, 0.0f, null, composerImpl, 384, 120
                )
                Tz.d(composerImpl, androidx.compose.foundation.layout.c.c(companion, 16))
                val text = OQ0.B(composerImpl, R.string.barrier_logout_text)
                // The style is field d of what composerImpl.j returns for Ac2.d, and the cast
                // requires that value to be a zc2.
                val textStyle = (composerImpl.j(Ac2.d) as zc2).d
                A62.a(
                    text, null, 0L, 0L, null, null, null, 0L, null, h42(3), 0L, 0, false, 0, 0, null, textStyle,
                    composerImpl, 0, 0, 65022
                )
                Tz.d(composerImpl, androidx.compose.foundation.layout.c.c(companion, 32))
                // The row repeats the outer node's sequence with its own policy, key hash, local
                // map and modifier. It reuses the constructor and setter references fetched for
                // the outer node.
                val rowPolicy = FI1.a(rf.a, gU.l, composerImpl, 0)
                val rowKeyHash = composerImpl.T.hashCode()
                val rowLocalMap = composerImpl.l()
                val rowModifier = bR0.z(composerImpl, companion)
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.n0()
                }
                yK0.o(composerImpl, rowPolicy, setMeasurePolicy)
                yK0.o(composerImpl, rowLocalMap, setLocalMap)
                if (composerImpl.S || composerImpl.O() != rowKeyHash) {
                    cw.B(rowKeyHash, composerImpl, rowKeyHash, setCompositeKeyHash)
                }
                yK0.o(composerImpl, rowModifier, setModifier)
                val positiveText = OQ0.B(composerImpl, R.string.barrier_positive_asnwer)
                val positiveColors = b51.l(composerImpl)
                // The positive callback's bits sit at bits 1-3 of dirty, so shifting left by 3
                // moves them to bits 4-6. Those are the bits the negative button below takes
                // directly with dirty and 0x70. For dirty 0x194 the shifted value is 0xCA0, and
                // masking with 0x70 leaves 0x20.
                A41.a(
                    positiveText, onPositiveClick, HI1.a(1.0f), positiveColors, null, false, false, null, null, null,
                    composerImpl, (dirty shl 3) and 0x70, 1008
                )
                Tz.d(composerImpl, androidx.compose.foundation.layout.c.k(companion, 8))
                A41.a(
                    OQ0.B(composerImpl, R.string.barrier_negative_answer), onNegativeClick, HI1.a(1.0f), null, null,
                    false, false, null, null, null, composerImpl, dirty and 0x70, 1016
                )
                composerImpl.p(true)
                composerImpl.p(true)
                resultModifier = companion
            }
            // When composerImpl.t() returns a scope, its d lambda calls this function again with
            // the same callbacks, the modifier chosen above and changed with bit 0 set. On the
            // skip path that modifier is the caller's; otherwise it is ha1.b.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = { restartComposer: wJ, _: Int ->
                    barrierLogoutContent(onPositiveClick, onNegativeClick, resultModifier, restartComposer, changed or 1)
                }
            }
        }

        /**
         * Lays out the given image composables inside one layout node.
         */
        @JvmStatic
        fun renderImages(images: ArrayList<(wJ, Int) -> Unit>, modifier: ka1?, composer: wJ, changed: Int) {
            val composerImpl = composer as DJ
            composerImpl.b0(-711773028)
            // Only images gets its own change bits (mask 6, set to 4 or 2 from composerImpl.f),
            // and 0x30 is always added. The body is skipped when dirty and 0x13 equals 18. For
            // example, with changed 0 and f false, dirty is 0x32, and 0x32 and 0x13 is 0x12, which
            // is 18.
            val dirty = (if ((changed and 6) == 0) {
                (if (composerImpl.f(images)) 4 else 2) or changed
            } else {
                changed
            }) or 0x30
            val resultModifier: ka1?
            if ((dirty and 0x13) == 18 && composerImpl.D()) {
                composerImpl.U()
                resultModifier = modifier
            } else {
                val companion = ha1.b
                // When composerImpl.O() returns the vJ.a marker, Sa.j is stored with k0 and used.
                // Otherwise the returned value is used, and it must be a U31 for the cast below.
                composerImpl.Z(1254431020)
                var cached = composerImpl.O()
                if (cached === vJ.a) {
                    cached = Sa.j
                    composerImpl.k0(cached)
                }
                val measurePolicy = cached as U31
                composerImpl.p(false)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materialized = bR0.z(composerImpl, companion)
                val constructor = rJ.b
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.n0()
                }
                yK0.o(composerImpl, measurePolicy, rJ.f)
                yK0.o(composerImpl, localMap, rJ.e)
                val setCompositeKeyHash = rJ.g
                if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
                    cw.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                yK0.o(composerImpl, materialized, rJ.d)
                composerImpl.Z(2026766490)
                // Each image lambda is invoked in list order inside the single node, with a
                // changed value of 0.
                for (image in images) {
                    image.invoke(composerImpl, 0)
                }
                composerImpl.p(false)
                composerImpl.p(true)
                resultModifier = companion
            }
            // The restart lambda keeps the same list object and sets bit 0 of changed.
            val scope = composerImpl.t()
            if (scope != null) {
                scope.d = { restartComposer: wJ, _: Int ->
                    renderImages(images, resultModifier, restartComposer, changed or 1)
                }
            }
        }

        /**
         * Reads a presence marker first. A nonzero int makes creator read the value from the bytes
         * that follow; zero returns null without consuming anything more. The writer must
         * therefore put a nonzero int before a present value and 0 for a missing one.
         */
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        /**
         * Suspends until the lifecycle reaches the STARTED state.
         */
        @JvmStatic
        suspend fun awaitStarted(lifecycle: lV0) {
            // Returns at once when the state from lifecycle.b() is already at least STARTED, so in
            // that case no observer is created.
            if (lifecycle.b().isAtLeast(jV0.STARTED)) return
            // Declared outside the suspension so that the finally block can reach the observer
            // passed to lifecycle.a.
            var observer: DV0? = null
            try {
                suspendCancellableCoroutine<Unit> { continuation ->
                    val startedObserver = StartedObserver(continuation, 1)
                    observer = startedObserver
                    lifecycle.a(startedObserver)
                }
            } finally {
                // Runs whether the wait ends normally, the continuation is cancelled or an
                // exception is thrown, and passes the observer to lifecycle.c in every one of
                // those cases.
                observer?.let { lifecycle.c(it) }
            }
        }

        /**
         * Handles a block switch for category treeIx, which callers pass as 0 for literals, 1 for
         * commands and 2 for distances. It reads a block-type symbol and a block-length symbol
         * from that category's tables at treeIx * 1080 in state.e and state.f, the layout that
         * decompress state 2 fills. The new length goes to state.n[treeIx], and the new type
         * updates the two-entry ring in state.p.
         */
        @JvmStatic
        fun decodeBlockSwitch(state: TW1, treeIx: Int) {
            val ip = state.c
            val ringOffset = treeIx * 2
            Ip.b(ip)
            val tableOffset = treeIx * 1080
            var blockType = readHuffmanSymbol(state.e, tableOffset, ip)
            Ip.b(ip)
            val lengthCode = readHuffmanSymbol(state.f, tableOffset, ip)
            val extraBits = NP.f[lengthCode]
            val lengthOffset = NP.e[lengthCode]
            // The length symbol selects NP.f[lengthCode] as the width passed to Ip.d and
            // NP.e[lengthCode] as an offset added to the result. The sum replaces the category's
            // remaining block length.
            state.n[treeIx] = Ip.d(ip, extraBits) + lengthOffset
            val ring = state.p
            // Symbol 1 means the current type plus one, symbol 0 means the type before the current
            // one, and any other symbol n means type n - 2. With ring [0, 1] and 3 types, symbol 1
            // yields 2 and the ring becomes [1, 2]. Another symbol 1 yields 3, which wraps to 0,
            // giving [2, 0], and symbol 0 then yields 2, giving [0, 2].
            if (blockType == 1) {
                blockType = ring[ringOffset + 1] + 1
            } else if (blockType == 0) {
                blockType = ring[ringOffset]
            } else {
                blockType -= 2
            }
            val maxType = state.o[treeIx]
            // One subtraction is enough. Current plus one is at most maxType, and since state 2
            // sizes this alphabet as maxType + 2, any symbol n minus 2 is already below maxType.
            if (blockType >= maxType) {
                blockType -= maxType
            }
            // The older slot takes the previous current type, and the new type goes to offset + 1.
            // This is why selectLiteralBlock reads p[1] and decompress reads p[3] for commands and
            // p[5] for distances.
            ring[ringOffset] = ring[ringOffset + 1]
            ring[ringOffset + 1] = blockType
        }

        /**
         * Reads a context map and returns the number of trees it refers to.
         */
        @JvmStatic
        fun readContextMap(contextMapSize: Int, contextMap: ByteArray, ip: Ip): Int {
            Ip.e(ip)
            // Ip.d(ip, 1) gates the count. When it is 0 the value is 0. Otherwise Ip.d(ip, 3)
            // gives bits: bits 0 gives 1, and any other bits gives (1 shl bits) plus Ip.d(ip,
            // bits), so bits 2 gives 4 plus Ip.d(ip, 2). This value plus one is what the method
            // returns.
            val maxRunLengthPrefix = if (Ip.d(ip, 1) != 0) {
                val bits = Ip.d(ip, 3)
                if (bits == 0) 1 else Ip.d(ip, bits) + (1 shl bits)
            } else {
                0
            }
            val maxRunLengthPlusOne = maxRunLengthPrefix + 1
            // With a count of one, no map symbols are read. The map is filled from oR0.b_3 in
            // chunks of up to 1024 bytes, so that array needs at least min(1024, contextMapSize)
            // entries.
            if (maxRunLengthPlusOne == 1) {
                var i = 0
                while (i < contextMapSize) {
                    val fill = min(i + 1024, contextMapSize) - i
                    System.arraycopy(oR0.b_3, 0, contextMap, i, fill)
                    i += fill
                }
                return maxRunLengthPlusOne
            }
            // When the flag is set, rleBits is Ip.d(ip, 4) + 1. The Huffman alphabet then has the
            // tree count plus rleBits symbols, and symbols 1..rleBits are reserved for runs of
            // zeros.
            val rleBits = if (Ip.d(ip, 1) == 1) Ip.d(ip, 4) + 1 else 0
            val table = IntArray(1080)
            readHuffmanCode(maxRunLengthPlusOne + rleBits, table, 0, ip)
            var i = 0
            while (i < contextMapSize) {
                Ip.e(ip)
                Ip.b(ip)
                val code = readHuffmanSymbol(table, 0, ip)
                // Symbol 0 writes a single 0, symbols 1..rleBits write a run of zeros, and larger
                // symbols write symbol - rleBits. With rleBits 2, symbol 3 stores 1 and symbol 4
                // stores 2.
                if (code == 0) {
                    contextMap[i] = 0
                    i++
                } else if (code <= rleBits) {
                    // Run symbol code writes (1 shl code) + Ip.d(ip, code) zeros, so code 2 writes
                    // 4 plus the extra value. A run that would pass contextMapSize throws qt,
                    // while a run ending exactly at the end is accepted.
                    var repeatCount = Ip.d(ip, code) + (1 shl code)
                    while (repeatCount != 0) {
                        if (i >= contextMapSize) {
                            throw qt("Corrupted context map")
                        }
                        contextMap[i] = 0
                        i++
                        repeatCount--
                    }
                } else {
                    contextMap[i] = (code - rleBits).toByte()
                    i++
                }
            }
            // A final flag enables the inverse transform. Each stored byte indexes a list that
            // starts as 0..255, is replaced by the value found there, and that value moves to the
            // front. Stored [1, 1, 0] becomes [1, 0, 0]: index 1 yields 1 and the list starts 1,
            // 0; index 1 then yields 0 and the list is 0, 1 again; index 0 yields 0.
            if (Ip.d(ip, 1) == 1) {
                // Inverse move-to-front transform.
                val mtf = IntArray(256)
                for (j in 0 until 256) {
                    mtf[j] = j
                }
                for (j in 0 until contextMapSize) {
                    var index = contextMap[j].toInt() and 0xff
                    val value = mtf[index]
                    contextMap[j] = value.toByte()
                    if (index != 0) {
                        while (index > 0) {
                            mtf[index] = mtf[index - 1]
                            index--
                        }
                        mtf[0] = value
                    }
                }
            }
            return maxRunLengthPlusOne
        }

        /**
         * Called when the literal block counter reaches zero. After decodeBlockSwitch, it
         * recomputes the values decompress reads for every literal. These are tw.A, where the
         * type's 64 context-map entries begin; tw.v, the tree offset for the fast path; and tw.C
         * and tw.D, the lookup offsets for the two previous bytes.
         */
        @JvmStatic
        fun selectLiteralBlock(tw: TW1) {
            decodeBlockSwitch(tw, 0)
            val literalBlockType = tw.p[1]
            // Each literal type owns 64 consecutive map entries, so type 3 starts at 3 shl 6 =
            // 192.
            val contextMapOffset = literalBlockType shl 6
            tw.A = contextMapOffset
            val contextMapEntry = tw.z[contextMapOffset].toInt() and 0xff
            // The type's first map entry picks a tree, and tw.k.d gives that tree's offset into
            // the table storage. Only the fast literal path, taken when tw.u is true, uses this
            // offset directly.
            tw.v = (tw.k.d as IntArray)[contextMapEntry]
            // State 2 stored the modes already doubled, so a mode m reads UQ0.c_2 at indices m and
            // m + 1. A stored mode of 4 uses entries 4 and 5.
            val contextMode = tw.y[literalBlockType]
            val lookupOffsets = UQ0.c_2
            tw.C = lookupOffsets[contextMode.toInt()]
            tw.D = lookupOffsets[contextMode + 1]
        }

        /**
         * Runs the decoder state machine until the output buffer is full or the stream ends.
         */
        @JvmStatic
        fun decompress(tw: TW1) {
            // tw.a holds the state. 0 is rejected as uninitialized and 11 as closed; 1 reads a
            // metablock header and 2 the header of a compressed metablock. 3 decodes a command, 4
            // skips metadata, 5 copies an uncompressed block, 6 inserts literals and 7 copies a
            // back reference. 8 moves overflow bytes, 9 expands a dictionary word, 10 ends the
            // stream, and 12 writes output and then resumes the state saved in tw.b.
            val initialState = tw.a
            if (initialState == 0) {
                throw IllegalStateException("Can't decompress until initialized")
            }
            if (initialState == 11) {
                throw IllegalStateException("Can't decompress after close")
            }
            // The mask and buffer are cached in locals and must be reloaded after state 1, which
            // can replace tw.d and change tw.P. Masking with tw.P - 1 works as wrap-around only
            // when tw.P is a power of two.
            var ringBufferMask = tw.P - 1
            var ringBuffer = tw.d
            var state = tw.a
            var ip: Ip = tw.c
            while (true) {
                state = tw.a
                ip = tw.c
                if (state == 10) {
                    break
                }
                // tw.S counts bytes at the start of the ring buffer that must not be emitted, such
                // as custom dictionary bytes. It is applied once, by advancing the read position
                // tw.W.
                if (state == 12) {
                    // Copy decoded bytes to the output buffer.
                    val pendingSkip = tw.S
                    if (pendingSkip != 0) {
                        tw.W += pendingSkip
                        tw.S = 0
                    }
                    // Copies as much as both sides allow: the room left in the output (tw.U -
                    // tw.V) and the bytes decoded but not yet written (tw.X - tw.W). With U 100, V
                    // 40, X 65536 and W 0, 60 bytes go out and V reaches 100.
                    val toWrite = min(tw.U - tw.V, tw.X - tw.W)
                    if (toWrite != 0) {
                        System.arraycopy(tw.d, tw.W, tw.Y, tw.T + tw.V, toWrite)
                        tw.V += toWrite
                        tw.W += toWrite
                    }
                    // When the output is full, the method returns with tw.a still 12. The next
                    // call therefore continues writing from tw.W before any further decoding.
                    if (tw.V >= tw.U) {
                        return
                    }
                    // Once the write position has reached tw.N, the whole window is available to
                    // back references, so tw.s is fixed at tw.N.
                    val position = tw.r
                    val maxBackwardDistance = tw.N
                    if (position >= maxBackwardDistance) {
                        tw.s = maxBackwardDistance
                    }
                    // Masking wraps tw.r to 0 when the buffer was filled up to tw.P. Decoding then
                    // resumes in the state that asked for the flush.
                    tw.r = position and ringBufferMask
                    tw.a = tw.b
                    continue
                }
                val blockTypeRing = tw.p
                val distanceTreeGroup = tw.m
                val commandTreeGroup = tw.l
                val literalTreeGroup = tw.k
                val blockLength = tw.n
                // These flags let one iteration fall from command decoding into literal insertion,
                // and from there into the copy, without another pass through the when.
                var decodeCommand = false
                var insertLiterals = false
                var copyBytes = false
                when (state) {
                    1 -> {
                        // A negative remaining length means the previous metablock produced more
                        // bytes than its header declared.
                        if (tw.g < 0) {
                            throw qt("Invalid metablock length")
                        }
                        // After the last metablock, the bytes up to tw.r are flushed, and decoding
                        // then moves to state 10.
                        if (tw.h) {
                            tw.b = 10
                            tw.X = tw.r
                            tw.W = 0
                            tw.a = 12
                        } else {
                            // The previous metablock's tree groups are dropped before the header
                            // is read, and state 2 allocates new ones.
                            literalTreeGroup.c = null
                            literalTreeGroup.d = null
                            commandTreeGroup.c = null
                            commandTreeGroup.d = null
                            distanceTreeGroup.c = null
                            distanceTreeGroup.d = null
                            Ip.e(ip)
                            val isLast = Ip.d(ip, 1) == 1
                            tw.h = isLast
                            tw.g = 0
                            tw.i = false
                            tw.j = false
                            // A last metablock whose second flag is set is empty and carries no
                            // length. Otherwise sizeNibbles is 4 to 7, where 7 marks a metadata
                            // block whose length is given in bytes rather than nibbles.
                            if (!isLast || Ip.d(ip, 1) == 0) {
                                val sizeNibbles = Ip.d(ip, 2) + 4
                                var hasLength = true
                                if (sizeNibbles == 7) {
                                    tw.j = true
                                    if (Ip.d(ip, 1) != 0) {
                                        throw qt("Corrupted reserved bit")
                                    }
                                    // For metadata, the reserved bit must be 0 and sizeBytes
                                    // ranges from 0 to 3. A value of 0 means empty metadata, so no
                                    // length is added.
                                    val sizeBytes = Ip.d(ip, 2)
                                    if (sizeBytes == 0) {
                                        hasLength = false
                                    } else {
                                        for (i in 0 until sizeBytes) {
                                            val bits = Ip.d(ip, 8)
                                            // A zero top byte in a length of two or more bytes is
                                            // rejected, which leaves each length with one
                                            // encoding.
                                            if (bits == 0 && i + 1 == sizeBytes && sizeBytes > 1) {
                                                throw qt("Exuberant nibble")
                                            }
                                            tw.g = (bits shl (i * 8)) or tw.g
                                        }
                                    }
                                } else {
                                    // Nibbles come lowest first. Four nibbles 3, 0, 0, 0 give a
                                    // field of 3, which becomes 4 bytes after the increment below,
                                    // and four nibbles of 15 give 65536. A zero last nibble is
                                    // rejected when more than four nibbles are used.
                                    for (i in 0 until sizeNibbles) {
                                        val bits = Ip.d(ip, 4)
                                        if (bits == 0 && i + 1 == sizeNibbles && sizeNibbles > 4) {
                                            throw qt("Exuberant nibble")
                                        }
                                        tw.g = (bits shl (i * 4)) or tw.g
                                    }
                                }
                                // Lengths are stored minus one, hence the increment. Only a
                                // non-last metablock carries the flag that marks it uncompressed.
                                if (hasLength) {
                                    tw.g++
                                    if (!tw.h) {
                                        tw.i = Ip.d(ip, 1) == 1
                                    }
                                }
                            }
                            // An empty last metablock leaves the state at 1, and the next pass
                            // sees tw.h set and flushes. Compressed blocks go to state 2, while
                            // uncompressed and metadata blocks first move to a byte boundary.
                            if (tw.g != 0 || tw.j) {
                                if (!tw.i && !tw.j) {
                                    tw.a = 2
                                } else {
                                    // ip.g counts the bits already consumed from a 64-bit window,
                                    // so 7 and (64 - ip.g) is the number of bits left before the
                                    // next byte boundary. ip.g 61 gives 3 and ip.g 56 gives 0.
                                    // Those bits must all be zero.
                                    val padding = 7 and (64 - ip.g)
                                    if (padding != 0 && Ip.d(ip, padding) != 0) {
                                        throw qt("Corrupted padding bits")
                                    }
                                    tw.a = if (tw.j) 4 else 5
                                }
                                if (!tw.j) {
                                    // tw.Q accumulates the declared sizes of all metablocks so
                                    // far. The ring buffer is resized only while tw.P is below the
                                    // limit tw.O.
                                    val expectedTotalSize = tw.Q + tw.g
                                    tw.Q = expectedTotalSize
                                    val currentSize = tw.P
                                    var newSize = tw.O
                                    if (currentSize < newSize) {
                                        // When the data so far is smaller than the limit, the size
                                        // is halved while the half still exceeds the data plus the
                                        // custom dictionary. With tw.O 4194304, 1000 bytes and no
                                        // dictionary, halving stops at 1024, because 512 would be
                                        // too small.
                                        if (newSize > expectedTotalSize) {
                                            val minimalNewSize = expectedTotalSize.toInt() + tw.R.size
                                            while (true) {
                                                val halfSize = newSize shr 1
                                                if (halfSize <= minimalNewSize) {
                                                    break
                                                }
                                                newSize = halfSize
                                            }
                                            // A metablock that is not the last keeps at least
                                            // 16384 bytes when the limit allows it, since later
                                            // metablocks may add more data.
                                            if (!tw.h && newSize < 16384 && tw.O >= 16384) {
                                                newSize = 16384
                                            }
                                        }
                                        val oldSize = tw.P
                                        if (newSize > oldSize) {
                                            // The buffer holds bytes beyond newSize because state
                                            // 9 can write a dictionary word past the end, and
                                            // state 8 then moves that tail to the start.
                                            val newBuffer = ByteArray(newSize + 37)
                                            val oldBuffer = tw.d
                                            if (oldBuffer != null) {
                                                System.arraycopy(oldBuffer, 0, newBuffer, 0, oldSize)
                                            } else {
                                                // On the first allocation only, the tail of the
                                                // custom dictionary tw.R (at most tw.N bytes) is
                                                // placed at the start. tw.r and tw.S both take its
                                                // length, so these bytes act as history but the
                                                // output phase skips them.
                                                val customDictionary = tw.R
                                                if (customDictionary.size != 0) {
                                                    var length = customDictionary.size
                                                    val maxDistance = tw.N
                                                    val start: Int
                                                    if (length > maxDistance) {
                                                        start = length - maxDistance
                                                        length = maxDistance
                                                    } else {
                                                        start = 0
                                                    }
                                                    System.arraycopy(customDictionary, start, newBuffer, 0, length)
                                                    tw.r = length
                                                    tw.S = length
                                                }
                                            }
                                            tw.d = newBuffer
                                            tw.P = newSize
                                        }
                                    }
                                }
                            }
                        }
                        ringBufferMask = tw.P - 1
                        ringBuffer = tw.d
                        continue
                    }

                    2 -> {
                        // For each of three categories (literals, commands, distances), reads the
                        // number of block types in the same count form that readContextMap uses.
                        // With more than one type, the block-type and block-length codes go into
                        // the tables at i * 1080, and the first block length is read right away.
                        val numBlockTypes = tw.o
                        for (i in 0 until 3) {
                            val types = if (Ip.d(ip, 1) != 0) {
                                val bits = Ip.d(ip, 3)
                                if (bits == 0) 1 else Ip.d(ip, bits) + (1 shl bits)
                            } else {
                                0
                            }
                            numBlockTypes[i] = types + 1
                            // 1 shl 28 is the starting count for a category with only one type,
                            // where no switch codes are read. It lies far above the largest length
                            // a metablock header can declare, which is 2 to the 24.
                            blockLength[i] = 268435456
                            var alphabetSize = numBlockTypes[i]
                            // Block-type alphabets get two extra symbols for the relative codes
                            // that decodeBlockSwitch interprets. Block lengths use a 26-symbol
                            // alphabet.
                            if (alphabetSize > 1) {
                                alphabetSize += 2
                                val tableOffset = i * 1080
                                readHuffmanCode(alphabetSize, tw.e, tableOffset, ip)
                                val lengthTrees = tw.f
                                readHuffmanCode(26, lengthTrees, tableOffset, ip)
                                Ip.b(ip)
                                val lengthCode = readHuffmanSymbol(lengthTrees, tableOffset, ip)
                                val extraBits = NP.f[lengthCode]
                                val lengthOffset = NP.e[lengthCode]
                                blockLength[i] = Ip.d(ip, extraBits) + lengthOffset
                            }
                        }
                        Ip.e(ip)
                        // tw.J holds the postfix bits, tw.H the count of direct codes ((directBits
                        // shl J) + 16) and tw.I the postfix mask. With J 1 and directBits 2, this
                        // gives 20 direct codes, mask 1 and a distance alphabet of 20 + 96 = 116.
                        tw.J = Ip.d(ip, 2)
                        val directBits = Ip.d(ip, 4)
                        val postfixBits = tw.J
                        val numDirect = (directBits shl postfixBits) + 16
                        tw.H = numDirect
                        tw.I = (1 shl postfixBits) - 1
                        val distanceAlphabetSize = numDirect + (48 shl postfixBits)
                        tw.y = ByteArray(numBlockTypes[0])
                        val literalTypes = numBlockTypes[0]
                        var modeIndex = 0
                        while (modeIndex < literalTypes) {
                            val limit = min(modeIndex + 96, literalTypes)
                            while (modeIndex < limit) {
                                // Stores one mode per literal type from Ip.d(ip, 2), doubled so
                                // that mode and mode + 1 can index UQ0.c_2. Ip.e runs after every
                                // 96 modes.
                                tw.y[modeIndex] = (Ip.d(ip, 2) shl 1).toByte()
                                modeIndex++
                            }
                            Ip.e(ip)
                        }
                        // The literal context map has 64 entries per literal type, and the
                        // distance map has 4 per distance type. readContextMap returns how many
                        // trees each group must hold.
                        val literalMapSize = literalTypes shl 6
                        val literalMap = ByteArray(literalMapSize)
                        tw.z = literalMap
                        val numLiteralTrees = readContextMap(literalMapSize, literalMap, ip)
                        // tw.u is true when each type's 64 entries all name the tree whose number
                        // equals the type, for example 0 for entries 0..63 and 1 for 64..127.
                        // Literals then skip the context lookup and use tw.v.
                        tw.u = true
                        for (i in 0 until (numBlockTypes[0] shl 6)) {
                            if (tw.z[i].toInt() != (i shr 6)) {
                                tw.u = false
                                break
                            }
                        }
                        val distanceMapSize = numBlockTypes[2] shl 2
                        val distanceMap = ByteArray(distanceMapSize)
                        tw.G = distanceMap
                        val numDistanceTrees = readContextMap(distanceMapSize, distanceMap, ip)
                        // Each group gets its alphabet size in b, room for 1080 table ints per
                        // tree in c and one offset per tree in d. JE.g is then called for the
                        // groups in the order literals, commands, distances, all reading from ip.
                        literalTreeGroup.b = 256
                        literalTreeGroup.c = IntArray(numLiteralTrees * 1080)
                        literalTreeGroup.d = IntArray(numLiteralTrees)
                        val numCommandTrees = numBlockTypes[1]
                        commandTreeGroup.b = 704
                        commandTreeGroup.c = IntArray(numCommandTrees * 1080)
                        commandTreeGroup.d = IntArray(numCommandTrees)
                        distanceTreeGroup.b = distanceAlphabetSize
                        distanceTreeGroup.c = IntArray(numDistanceTrees * 1080)
                        distanceTreeGroup.d = IntArray(numDistanceTrees)
                        JE.g(literalTreeGroup, ip)
                        JE.g(commandTreeGroup, ip)
                        JE.g(distanceTreeGroup, ip)
                        tw.A = 0
                        tw.B = 0
                        val lookupOffsets = UQ0.c_2
                        val contextMode = tw.y[0]
                        tw.C = lookupOffsets[contextMode.toInt()]
                        tw.D = lookupOffsets[contextMode + 1]
                        tw.v = (literalTreeGroup.d as IntArray)[0]
                        tw.E = (commandTreeGroup.d as IntArray)[0]
                        // Each category's ring starts with previous 1 and current 0. The first
                        // block therefore uses type 0, and a symbol 1 moves to type 1.
                        blockTypeRing[4] = 1
                        blockTypeRing[2] = 1
                        blockTypeRing[0] = 1
                        blockTypeRing[5] = 0
                        blockTypeRing[3] = 0
                        blockTypeRing[1] = 0
                        tw.a = 3
                        decodeCommand = true
                    }

                    3 -> decodeCommand = true

                    4 -> {
                        // Skip metadata bytes.
                        while (tw.g > 0) {
                            Ip.e(ip)
                            Ip.d(ip, 8)
                            tw.g--
                        }
                        tw.a = 1
                        continue
                    }

                    5 -> {
                        // Copy an uncompressed metablock.
                        val buffer = tw.d
                        val remaining = tw.g
                        // When the block is finished and the window is fully consumed (ip.g 64),
                        // Ip is refilled before state 1 reads the next header.
                        if (remaining <= 0) {
                            if (ip.g == 64) {
                                Ip.e(ip)
                                Ip.a(ip, false)
                                Ip.b(ip)
                                Ip.b(ip)
                            }
                            tw.a = 1
                            continue
                        }
                        // Copies no further than the end of the ring buffer in one round. With
                        // tw.P 65536, tw.r 65000 and 2000 bytes left, 536 bytes are copied now and
                        // the buffer is flushed. State 5 then continues with the remaining 1464
                        // bytes at position 0.
                        val chunkLen = min(tw.P - tw.r, remaining)
                        var rIdx = tw.r
                        // The header moved to a byte boundary, so a bit position that is not a
                        // multiple of 8 means the input does not match that header.
                        if ((ip.g and 7) != 0) {
                            throw qt("Unaligned copyBytes")
                        }
                        var chunkTodo = chunkLen
                        // First takes the bytes still held in the window ip.f, lowest first, until
                        // ip.g reaches 64.
                        while (true) {
                            val bitOffset = ip.g
                            if (bitOffset == 64 || chunkTodo == 0) {
                                break
                            }
                            buffer[rIdx] = (ip.f ushr bitOffset).toInt().toByte()
                            ip.g = bitOffset + 8
                            chunkTodo--
                            rIdx++
                        }
                        // Next, whole 4-byte groups are copied from ip.a starting at ip.h * 4. The
                        // group count is limited to what Ip.c reports and to chunkTodo / 4, and
                        // ip.h advances by that count.
                        if (chunkTodo != 0) {
                            val nbytes = min(Ip.c(ip), chunkTodo shr 2)
                            if (nbytes > 0) {
                                val readOffset = ip.h shl 2
                                val byteCount = nbytes shl 2
                                System.arraycopy(ip.a, readOffset, buffer, rIdx, byteCount)
                                rIdx += byteCount
                                chunkTodo -= byteCount
                                ip.h += nbytes
                            }
                            // For the last bytes, if Ip.c still reports data, the window is
                            // refilled and the rest is taken from it. Otherwise the bytes come
                            // straight from ip.d.read, where -1 throws qt and an IOException is
                            // wrapped in qt.
                            if (chunkTodo != 0) {
                                if (Ip.c(ip) > 0) {
                                    Ip.b(ip)
                                    while (chunkTodo != 0) {
                                        val bitOffset = ip.g
                                        buffer[rIdx] = (ip.f ushr bitOffset).toInt().toByte()
                                        ip.g = bitOffset + 8
                                        chunkTodo--
                                        rIdx++
                                    }
                                    Ip.a(ip, false)
                                } else {
                                    while (chunkTodo > 0) {
                                        try {
                                            val len2 = ip.d.read(buffer, rIdx, chunkTodo)
                                            if (len2 == -1) {
                                                throw qt("Unexpected end of input")
                                            }
                                            rIdx += len2
                                            chunkTodo -= len2
                                        } catch (e: IOException) {
                                            throw qt("Failed to read input", e)
                                        }
                                    }
                                }
                            }
                        }
                        // If the write position reached tw.P, the buffer is flushed and state 5
                        // resumes. Otherwise the whole rest of the block fit, tw.g is now 0, and
                        // the next header is read.
                        tw.g -= chunkLen
                        tw.r += chunkLen
                        val position = tw.r
                        val bufferSize = tw.P
                        if (position == bufferSize) {
                            tw.b = 5
                            tw.X = bufferSize
                            tw.W = 0
                            tw.a = 12
                            continue
                        }
                        if (ip.g == 64) {
                            Ip.e(ip)
                            Ip.a(ip, false)
                            Ip.b(ip)
                            Ip.b(ip)
                        }
                        tw.a = 1
                        continue
                    }

                    6 -> insertLiterals = true

                    7 -> copyBytes = true

                    8 -> {
                        // Move the bytes written past the ring buffer end to its start.
                        val bufferSize = tw.P
                        // After the flush, masking has already set tw.r to tw.M - tw.P, so it
                        // points just past the moved tail.
                        System.arraycopy(ringBuffer, bufferSize, ringBuffer, 0, tw.M - bufferSize)
                        tw.a = 3
                        continue
                    }

                    9 -> {
                        // Static dictionary reference.
                        val copyLength = tw.L
                        // The copy length doubles as the word length of the static dictionary
                        // entry and must be 4 to 24.
                        if (copyLength < 4 || copyLength > 24) {
                            throw qt("Invalid backward reference")
                        }
                        val dictionaryOffset = eR0.a_4[copyLength]
                        // The excess distance selects the word and the transform. The low
                        // eR0.b_3[length] bits of wordId give the word index, and the higher bits
                        // give the transform. A distance of tw.s + 1 gives wordId 0, which is the
                        // first word of that length with transform 0.
                        val wordId = tw.K - tw.s - 1
                        val shift = eR0.b_3[copyLength]
                        val transformIndex = wordId ushr shift
                        val wordOffset = (((1 shl shift) - 1) and wordId) * copyLength + dictionaryOffset
                        val transforms = xa2.d
                        if (transformIndex >= transforms.size) {
                            throw qt("Invalid backward reference")
                        }
                        val headerStart = tw.M
                        val dictionaryData = GW.a
                        val transform = transforms[transformIndex]
                        var outputLength = headerStart
                        // Copy prefix.
                        for (b in transform.a) {
                            ringBuffer[outputLength] = b
                            outputLength++
                        }
                        val transformType = transform.b
                        // Transform types 12 and above drop the first type - 11 bytes, capped at
                        // the word length. Types 0 to 9 drop that many bytes from the end, and
                        // types 10 and 11 keep the whole word. Type 13 drops 2 leading bytes, and
                        // type 3 on a 5-byte word keeps 2.
                        var omitFirst = if (transformType >= 12) transformType - 11 else 0
                        if (omitFirst > copyLength) {
                            omitFirst = copyLength
                        }
                        var dictionaryPos = wordOffset + omitFirst
                        var len = copyLength - omitFirst - (if (transformType <= 9) transformType else 0)
                        var toCopy = len
                        while (toCopy > 0) {
                            ringBuffer[outputLength] = dictionaryData[dictionaryPos]
                            toCopy--
                            outputLength++
                            dictionaryPos++
                        }
                        // Type 11 uppercases every character of the copied part, and type 10 only
                        // the first one, because len is set to 1 and the loop stops after one
                        // character.
                        if (transformType == 11 || transformType == 10) {
                            var uppercaseOffset = outputLength - len
                            if (transformType == 10) {
                                len = 1
                            }
                            while (len > 0) {
                                val c = ringBuffer[uppercaseOffset]
                                val code = c.toInt() and 0xff
                                // A lead byte below 192 is treated as one byte, and only a to z
                                // change, by toggling bit 5. 192 to 223 starts a 2-byte sequence,
                                // and bit 5 of its second byte is toggled. Higher lead bytes count
                                // as 3-byte sequences, and the third byte is XORed with 5.
                                if (code < 192) {
                                    // 1-byte UTF-8 sequence.
                                    if (code >= 97 && code <= 122) {
                                        ringBuffer[uppercaseOffset] = (c.toInt() xor 0x20).toByte()
                                    }
                                    uppercaseOffset++
                                    len--
                                } else if (code < 224) {
                                    // 2-byte UTF-8 sequence.
                                    ringBuffer[uppercaseOffset + 1] =
                                        (ringBuffer[uppercaseOffset + 1].toInt() xor 0x20).toByte()
                                    uppercaseOffset += 2
                                    len -= 2
                                } else {
                                    // 3-byte UTF-8 sequence.
                                    ringBuffer[uppercaseOffset + 2] =
                                        (ringBuffer[uppercaseOffset + 2].toInt() xor 5).toByte()
                                    uppercaseOffset += 3
                                    len -= 3
                                }
                            }
                        }
                        // Copy suffix.
                        for (b in transform.c) {
                            ringBuffer[outputLength] = b
                            outputLength++
                        }
                        // Prefix, word and suffix together advance tw.M, tw.r and the remaining
                        // length. If the end reached tw.P, the buffer is flushed and state 8 moves
                        // the overflow.
                        val written = outputLength - headerStart
                        tw.M += written
                        val copyEnd = tw.M
                        tw.r += written
                        tw.g -= written
                        val bufferSize = tw.P
                        if (copyEnd >= bufferSize) {
                            tw.b = 8
                            tw.X = bufferSize
                            tw.W = 0
                            tw.a = 12
                            continue
                        }
                        tw.a = 3
                        continue
                    }

                    else -> throw qt("Unexpected state " + tw.a)
                }

                if (decodeCommand) {
                    // A command is decoded only while the metablock still has bytes left. At 0,
                    // the next header is read instead.
                    if (tw.g <= 0) {
                        tw.a = 1
                        continue
                    }
                    Ip.e(ip)
                    if (blockLength[1] == 0) {
                        decodeBlockSwitch(tw, 1)
                        tw.E = (commandTreeGroup.d as IntArray)[blockTypeRing[3]]
                    }
                    blockLength[1]--
                    Ip.b(ip)
                    val cmdCode = readHuffmanSymbol(commandTreeGroup.c as IntArray, tw.E, ip)
                    // The symbol packs a range in its bits from 6 up and two 3-bit fields below.
                    // Ranges 2 and above require a distance symbol (tw.F -1), while 0 and 1 reuse
                    // the last distance (tw.F 0). Symbol 130 gives range 2, which becomes 0 with
                    // tw.F -1, insert code NP.k[0] and copy code NP.l[0] + 2.
                    var rangeIdx = cmdCode ushr 6
                    tw.F = 0
                    if (rangeIdx >= 2) {
                        rangeIdx -= 2
                        tw.F = -1
                    }
                    // Each code maps through the NP tables to a width for Ip.d and an offset,
                    // which give the insert length tw.x and the copy length tw.L.
                    val insertCode = NP.k[rangeIdx] + ((cmdCode ushr 3) and 7)
                    val copyCode = NP.l[rangeIdx] + (cmdCode and 7)
                    val insertOffset = NP.g[insertCode]
                    tw.x = Ip.d(ip, NP.h[insertCode]) + insertOffset
                    val copyOffset = NP.i[copyCode]
                    tw.L = Ip.d(ip, NP.j_2[copyCode]) + copyOffset
                    tw.w = 0
                    tw.a = 6
                    insertLiterals = true
                }

                if (insertLiterals) {
                    // The fast path for an identity context map: every literal in the block uses
                    // the tree at tw.v, which selectLiteralBlock keeps current.
                    if (tw.u) {
                        while (tw.w < tw.x) {
                            Ip.e(ip)
                            if (blockLength[0] == 0) {
                                selectLiteralBlock(tw)
                            }
                            blockLength[0]--
                            Ip.b(ip)
                            ringBuffer[tw.r] = readHuffmanSymbol(literalTreeGroup.c as IntArray, tw.v, ip).toByte()
                            tw.w++
                            val position = tw.r
                            tw.r = position + 1
                            // Writing the last ring-buffer index triggers a flush with resume
                            // state 6. Afterwards the loop continues from tw.w, so no literal is
                            // lost or written twice.
                            if (position == ringBufferMask) {
                                tw.b = 6
                                tw.X = tw.P
                                tw.W = 0
                                tw.a = 12
                                break
                            }
                        }
                    } else {
                        val start = tw.r
                        // The context comes from the two previous output bytes, read through the
                        // mask, so at position 0 they are the last bytes of the buffer.
                        var prevByte1 = ringBuffer[(start - 1) and ringBufferMask].toInt() and 0xff
                        var prevByte2 = ringBuffer[(start - 2) and ringBufferMask].toInt() and 0xff
                        while (tw.w < tw.x) {
                            Ip.e(ip)
                            if (blockLength[0] == 0) {
                                selectLiteralBlock(tw)
                            }
                            val contextMap = tw.z
                            val contextMapOffset = tw.A
                            val lookup = UQ0.b_3
                            // Each previous byte is looked up in UQ0.b_3 at its own offset, and
                            // the two results are ORed. That sum, added to tw.A, indexes the map
                            // entry that selects the literal tree.
                            val context1 = lookup[tw.C + prevByte1]
                            val treeIndex =
                                contextMap[contextMapOffset + (lookup[tw.D + prevByte2] or context1)].toInt() and 0xff
                            blockLength[0]--
                            Ip.b(ip)
                            val literal = readHuffmanSymbol(
                                literalTreeGroup.c as IntArray,
                                (literalTreeGroup.d as IntArray)[treeIndex],
                                ip
                            )
                            val position = tw.r
                            ringBuffer[position] = literal.toByte()
                            tw.w++
                            tw.r = position + 1
                            if (position == ringBufferMask) {
                                tw.b = 6
                                tw.X = tw.P
                                tw.W = 0
                                tw.a = 12
                                break
                            }
                            prevByte2 = prevByte1
                            prevByte1 = literal
                        }
                    }
                    // A flush inside the loop left tw.a at 12, so this pass stops here and the
                    // remaining literals follow after the output is written.
                    if (tw.a != 6) {
                        continue
                    }
                    // If the literals used up the metablock, no copy follows, and state 3 sees
                    // tw.g at 0 and reads the next header.
                    tw.g -= tw.x
                    if (tw.g <= 0) {
                        tw.a = 3
                        continue
                    }
                    // Only commands that asked for one read a distance symbol. Its context is the
                    // copy length (2 gives 0, 3 gives 1, 4 gives 2, anything longer gives 3),
                    // added to the distance type's offset tw.B.
                    if (tw.F < 0) {
                        Ip.e(ip)
                        if (blockLength[2] == 0) {
                            decodeBlockSwitch(tw, 2)
                            tw.B = blockTypeRing[5] shl 2
                        }
                        blockLength[2]--
                        Ip.b(ip)
                        val distanceTrees = distanceTreeGroup.c as IntArray
                        val distanceTreeIndices = distanceTreeGroup.d as IntArray
                        val distanceContextMap = tw.G
                        val distanceContextOffset = tw.B
                        var lengthContext = tw.L
                        if (lengthContext > 4) {
                            lengthContext = 3
                        } else {
                            lengthContext -= 2
                        }
                        val distanceCode = readHuffmanSymbol(
                            distanceTrees,
                            distanceTreeIndices[distanceContextMap[distanceContextOffset + lengthContext].toInt() and 0xff],
                            ip
                        )
                        tw.F = distanceCode
                        val numDirect = tw.H
                        // Symbols at or above tw.H carry extra bits. With J 0 and tw.H 16, symbol
                        // 20 gives code 4, hcode 4 and nbits 3, so tw.F becomes 28 plus Ip.d(ip,
                        // 3).
                        if (distanceCode >= numDirect) {
                            val code = distanceCode - numDirect
                            val postfix = tw.I and code
                            val hcode = code ushr tw.J
                            tw.F = hcode
                            val nbits = (hcode ushr 1) + 1
                            tw.F = numDirect + postfix +
                                ((Ip.d(ip, nbits) + ((((hcode and 1) + 2) shl nbits) - 4)) shl tw.J)
                        }
                    }
                    val distanceSymbol = tw.F
                    var distRbIdx = tw.t
                    val distRb = tw.q
                    // Symbols below 16 reuse the last four distances as the two offset tables
                    // define. Larger symbols map to the symbol minus 15, so 16 becomes distance 1.
                    val distance = if (distanceSymbol < 16) {
                        distRb[(distanceShortCodeIndexOffset[distanceSymbol] + distRbIdx) and 3] +
                            distanceShortCodeValueOffset[distanceSymbol]
                    } else {
                        distanceSymbol - 15
                    }
                    tw.K = distance
                    if (distance < 0) {
                        throw qt("Negative distance")
                    }
                    val maxBackwardDistance = tw.N
                    // tw.s is the largest distance that may reach into the ring buffer. It equals
                    // the number of bytes produced so far until that count reaches tw.N, and stays
                    // tw.N from then on.
                    if (tw.s != maxBackwardDistance && tw.r < maxBackwardDistance) {
                        tw.s = tw.r
                    } else {
                        tw.s = maxBackwardDistance
                    }
                    tw.M = tw.r
                    // A distance past that limit refers to the static dictionary. It goes to state
                    // 9 with tw.M at the current position.
                    if (distance > tw.s) {
                        tw.a = 9
                        continue
                    }
                    // Symbol 0, the exact last distance, is not pushed again, while any other
                    // distance becomes the newest of the four.
                    if (distanceSymbol > 0) {
                        distRb[distRbIdx and 3] = distance
                        distRbIdx++
                        tw.t = distRbIdx
                    }
                    // The copy may not produce more bytes than the metablock has left.
                    if (tw.L > tw.g) {
                        throw qt("Invalid backward reference")
                    }
                    tw.w = 0
                    tw.a = 7
                    copyBytes = true
                }

                if (copyBytes) {
                    var dst = tw.r
                    var src = (dst - tw.K) and ringBufferMask
                    val copyRemaining = tw.L - tw.w
                    // When neither the source range nor the destination range reaches the mask, a
                    // plain forward loop is enough. Otherwise every byte goes through the mask,
                    // and a flush happens at the buffer end. Forward copying also handles overlap:
                    // distance 1 with length 4 repeats the previous byte four times.
                    if (src + copyRemaining >= ringBufferMask || dst + copyRemaining >= ringBufferMask) {
                        // Byte by byte copy with ring buffer wrap-around.
                        while (tw.w < tw.L) {
                            val position = tw.r
                            ringBuffer[position] = ringBuffer[(position - tw.K) and ringBufferMask]
                            tw.g--
                            tw.w++
                            tw.r = position + 1
                            if (position == ringBufferMask) {
                                tw.b = 7
                                tw.X = tw.P
                                tw.W = 0
                                tw.a = 12
                                break
                            }
                        }
                    } else {
                        for (i in 0 until copyRemaining) {
                            ringBuffer[dst] = ringBuffer[src]
                            dst++
                            src++
                        }
                        tw.w += copyRemaining
                        tw.g -= copyRemaining
                        tw.r += copyRemaining
                    }
                    // Only a finished copy returns to state 3. After a flush tw.a stays 12, and
                    // state 7 later resumes from tw.w.
                    if (tw.a == 7) {
                        tw.a = 3
                    }
                }
            }

            // At the end of the stream, the last metablock must have been consumed exactly, and
            // the bits up to the byte boundary must be zero, before Ip.a is called with true.
            if (state == 10) {
                if (tw.g < 0) {
                    throw qt("Invalid metablock length")
                }
                val padding = 7 and (64 - ip.g)
                if (padding != 0 && Ip.d(ip, padding) != 0) {
                    throw qt("Corrupted padding bits")
                }
                Ip.a(ip, true)
            }
        }

        /**
         * When both operands are Long or both are Double, applies the operator chosen by its
         * subtype: r92 multiplies, p92 divides and q92 takes the remainder. Any other operand
         * pair, including a Long with a Double, is handed to XQ0.K. An operator of another s92
         * subtype throws NoWhenBranchMatchedException.
         */
        @JvmStatic
        fun evaluateNumericOperation(
            operator: s92,
            left: Any,
            right: Any,
        ): Number = when {
            left is Long && right is Long -> when (operator) {
                is r92 -> {
                    val product = right * left
                    // The test runs only when an operand's absolute value needs more than 31 bits,
                    // because two smaller values cannot overflow a Long. The product is then
                    // checked by dividing it back, with MIN_VALUE times -1 caught separately,
                    // because MIN_VALUE / -1 is MIN_VALUE again. For Long.MAX_VALUE * 2 the
                    // product is -2, and -2 / 2 differs from MAX_VALUE, so IntegerOverflow is
                    // thrown.
                    if (((abs(left) or abs(right)) ushr 31) != 0L) {
                        if ((right != 0L && product / right != left) || (left == Long.MIN_VALUE && right == -1L)) {
                            throw IntegerOverflow("$left * $right")
                        }
                    }
                    product
                }

                is p92 -> {
                    // A zero divisor is passed to XQ0.L with the expression text before dividing,
                    // since Long division or remainder by zero throws ArithmeticException.
                    if (right == 0L) {
                        XQ0.L("$left / $right", "Division by zero is not supported.", null)
                    }
                    left / right
                }

                is q92 -> {
                    if (right == 0L) {
                        XQ0.L("$left % $right", "Division by zero is not supported.", null)
                    }
                    left % right
                }

                else -> throw NoWhenBranchMatchedException()
            }

            left is Double && right is Double -> when (operator) {
                is r92 -> right * left

                is p92 -> {
                    // Double division by zero would silently give an infinity or NaN, so the same
                    // explicit check is made here.
                    if (right == 0.0) {
                        XQ0.L("$left / $right", "Division by zero is not supported.", null)
                    }
                    left / right
                }

                is q92 -> {
                    if (right == 0.0) {
                        XQ0.L("$left % $right", "Division by zero is not supported.", null)
                    }
                    left % right
                }

                else -> throw NoWhenBranchMatchedException()
            }

            else -> XQ0.K(operator, left, right)
        }

        /**
         * Follows the same pattern for addition: y92 adds or concatenates and x92 subtracts. Two
         * Strings support only y92 and hand any other operator to XQ0.K, and mixed operand types
         * also go to XQ0.K.
         */
        @JvmStatic
        fun evaluateAdditiveOperation(
            operator: z92,
            left: Any,
            right: Any,
        ): Any = when {
            left is String && right is String -> when (operator) {
                is y92 -> "$left$right"
                else -> XQ0.K(operator, left, right)
            }

            left is Long && right is Long -> when (operator) {
                is y92 -> {
                    val sum = right + left
                    // Overflow occurred when the sum's sign differs from both operands' signs.
                    // Long.MAX_VALUE + 1 gives MIN_VALUE, both XORs with it are negative, and
                    // IntegerOverflow is thrown.
                    if (((left xor sum) and (right xor sum)) < 0L) {
                        throw IntegerOverflow("$left + $right")
                    }
                    sum
                }

                is x92 -> {
                    val difference = left - right
                    // Subtraction overflows only when the operands differ in sign and the result's
                    // sign differs from left. Long.MIN_VALUE - 1 gives MAX_VALUE, both terms are
                    // negative, and IntegerOverflow is thrown.
                    if (((left xor right) and (left xor difference)) < 0L) {
                        throw IntegerOverflow("$left - $right")
                    }
                    difference
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // Double sums and differences are not checked, and results outside the range become
            // infinities.
            left is Double && right is Double -> when (operator) {
                is y92 -> right + left
                is x92 -> left - right
                else -> throw NoWhenBranchMatchedException()
            }

            else -> XQ0.K(operator, left, right)
        }

        /**
         * Reads the optional space_between_centers field through DO0.i, with the A30.g converter
         * and the logger from f1.e. When no value comes back, R20.c is used instead.
         */
        @JvmStatic
        fun parseSpaceBetweenCenters(
            env: Jm1,
            json: JSONObject,
        ): R20 {
            val logger = f1.e(env, "env", json, "json")
            val spaceBetweenCenters = DO0.i(
                json,
                "space_between_centers",
                A30.g,
                logger,
                env
            ) as A30? ?: R20.c
            return R20(spaceBetweenCenters)
        }

        /**
         * The value is embedded through its toString, and a null value shows as the word null.
         */
        @JvmStatic
        fun buildNotSaveableMessage(o: Any?): String {
            return "$o cannot be saved using the current SaveableStateRegistry. The default " +
                "implementation only supports types which can be stored inside the Bundle. " +
                "Please consider implementing a custom Saver for this class and pass it to " +
                "rememberSaveable()."
        }

        /**
         * Gathers the brand lists of the three sections from b(), in the order a(), b(), c(),
         * skipping any missing section or list, so a missing b() gives an empty list. Every brand
         * gets its own CityResponse, copied field by field from the response's a(), so all brands
         * carry the same city values.
         */
        @JvmStatic
        fun HomeResponse.toBrandModels(): ArrayList<BrandModel> {
            val sections = b()
            return listOfNotNull(
                sections?.a()?.b(),
                sections?.b()?.b(),
                sections?.c()?.b()
            ).flatten().map { brand ->
                val cityResponse = this@toBrandModels.a()
                // Most brand fields pass through as they are, with nested ones null when their
                // parent is null. Both boolean arguments fall back to false and the delivery-based
                // integer falls back to 0 when brand.b() is null.
                BrandModel(
                    brand.c(),
                    brand.h(),
                    brand.d()?.a(),
                    brand.a(),
                    brand.g(),
                    brand.f(),
                    brand.b()?.b() ?: false,
                    brand.b()?.b() ?: false,
                    com.dorsaza.tanuki.data.network.model.response.CityResponse(
                        cityId = cityResponse.a(),
                        cityTimezone = cityResponse.i(),
                        centerLatitude = cityResponse.h(),
                        centerLongitude = cityResponse.k(),
                        emailProvider = cityResponse.b(),
                        name = cityResponse.l(),
                        bannerImageUrl = cityResponse.j(),
                        zoom = cityResponse.d(),
                        country = cityResponse.g(),
                        city = cityResponse.c(),
                        radius = cityResponse.f(),
                        phoneMask = cityResponse.e()
                    ),
                    null,
                    "",
                    brand.d()?.c(),
                    brand.b().let { delivery -> if (delivery != null) delivery.e() else 0 },
                    null,
                    brand.e(),
                    brand.b()?.f(),
                    brand.d()?.d(),
                    brand.d()?.e(),
                    brand.b()?.d()
                )
            } as ArrayList<BrandModel>
        }

        /**
         * T is a Long, so hashCode XORs its two 32-bit halves into an Int. This is the same value
         * the layout functions above compute inline.
         */
        @JvmStatic
        fun getCompositeKeyHash(composer: wJ): Int = (composer as DJ).T.hashCode()

        @JvmStatic
        fun getCompositeKey(composer: wJ): Long {
            return (composer as DJ).T
        }

        /**
         * Reads a Huffman code (simple or complex form) and builds its lookup table at [offset].
         */
        @JvmStatic
        fun readHuffmanCode(alphabetSize: Int, table: IntArray, offset: Int, ip: Ip) {
            Ip.e(ip)
            val codeLengths = IntArray(alphabetSize)
            // A value of 1 selects the simple form with up to four explicit symbols. 0, 2 or 3
            // select the complex form and also give how many leading entries of codeLengthOrder to
            // skip. Both forms end in a table at offset with an 8-bit first level, the layout
            // readHuffmanSymbol expects.
            val simpleCodeOrSkip = Ip.d(ip, 2)
            var isValid = true
            if (simpleCodeOrSkip == 1) {
                // Symbols are read with just enough bits for alphabetSize - 1: 256 gives 255 and 8
                // bits, and 704 gives 703 and 10 bits. The modulo keeps a larger value inside the
                // alphabet.
                var maxBitsCounter = alphabetSize - 1
                val symbols = IntArray(4)
                val numSymbols = Ip.d(ip, 2) + 1
                var maxBits = 0
                while (maxBitsCounter != 0) {
                    maxBitsCounter = maxBitsCounter shr 1
                    maxBits++
                }
                for (i in 0 until numSymbols) {
                    symbols[i] = Ip.d(ip, maxBits) % alphabetSize
                    codeLengths[symbols[i]] = 2
                }
                codeLengths[symbols[0]] = 1
                // One symbol gets length 1, two symbols get 1 and 1, and three get 1, 2 and 2.
                // Four symbols get 2, 2, 2, 2, or 1, 2, 3, 3 when the extra flag is set. Repeated
                // symbols mark the code invalid, which throws after this block.
                when (numSymbols) {
                    1 -> {}

                    2 -> {
                        isValid = symbols[0] != symbols[1]
                        codeLengths[symbols[1]] = 1
                    }

                    3 -> isValid = symbols[0] != symbols[1] && symbols[0] != symbols[2] && symbols[1] != symbols[2]

                    else -> {
                        isValid = symbols[0] != symbols[1] && symbols[0] != symbols[2] && symbols[0] != symbols[3] &&
                            symbols[1] != symbols[2] && symbols[1] != symbols[3] && symbols[2] != symbols[3]
                        if (Ip.d(ip, 1) == 1) {
                            codeLengths[symbols[2]] = 3
                            codeLengths[symbols[3]] = 3
                        } else {
                            codeLengths[symbols[0]] = 2
                        }
                    }
                }
            } else {
                val codeLengthCodeLengths = IntArray(18)
                var numCodes = 0
                var space = 32
                var i = simpleCodeOrSkip
                // Lengths are read until 18 have been read or the 32-unit space is used up, with
                // each length l using 32 shr l. Four lengths of 2 use 8 units each and end the
                // loop after four entries.
                while (i < 18 && space > 0) {
                    val codeLenIdx = codeLengthOrder[i]
                    Ip.b(ip)
                    val bitWindow = ip.f
                    val bitOffset = ip.g
                    val entry = codeLengthPrefixTable[(bitWindow ushr bitOffset).toInt() and 0xf]
                    ip.g = bitOffset + (entry shr 16)
                    val codeLength = entry and 0xffff
                    codeLengthCodeLengths[codeLenIdx] = codeLength
                    if (codeLength != 0) {
                        space -= 32 shr codeLength
                        numCodes++
                    }
                    i++
                }
                // A set with exactly one code may leave space unused, but any other set must fill
                // the space exactly.
                if (numCodes != 1 && space != 0) {
                    isValid = false
                }
                val codeLengthTable = IntArray(32)
                UQ0.d(0, 5, codeLengthTable, codeLengthCodeLengths, 18)
                var symbolSpace = 32768
                var symbol = 0
                var repeatCodeLen = 0
                var repeat = 0
                // prevCodeLen starts at 8, so a repeat code that comes before any nonzero length
                // repeats length 8.
                var prevCodeLen = 8
                while (symbol < alphabetSize && symbolSpace > 0) {
                    Ip.e(ip)
                    Ip.b(ip)
                    val bitWindow = ip.f
                    val bitOffset = ip.g
                    val entry = codeLengthTable[(bitWindow ushr bitOffset).toInt() and 0x1f]
                    ip.g = bitOffset + (entry shr 16)
                    val codeLen = entry and 0xffff
                    // Values below 16 are code lengths, and each nonzero length l takes 32768 shr
                    // l of the 15-bit space. 16 repeats the last nonzero length using 2 extra
                    // bits, and 17 repeats zero using 3 extra bits.
                    if (codeLen < 16) {
                        codeLengths[symbol] = codeLen
                        symbol++
                        if (codeLen != 0) {
                            symbolSpace -= 32768 shr codeLen
                            prevCodeLen = codeLen
                        }
                        repeat = 0
                    } else {
                        val extraBits = codeLen - 14
                        val newLen = if (codeLen == 16) prevCodeLen else 0
                        if (repeatCodeLen != newLen) {
                            repeat = 0
                            repeatCodeLen = newLen
                        }
                        // Consecutive repeat codes of one kind extend each other. A first 16 with
                        // extra value 1 repeats 4 times. A second 16 right after it with extra
                        // value 0 gives (4 - 2) shl 2 + 3 = 11 in total, adding 7 more.
                        val oldRepeat = if (repeat > 0) (repeat - 2) shl extraBits else repeat
                        val newRepeat = Ip.d(ip, extraBits) + 3 + oldRepeat
                        val repeatDelta = newRepeat - repeat
                        // A repeat that runs past the alphabet throws. Below, any final space
                        // other than exactly zero also throws, whether lengths left space over or
                        // overfilled it.
                        if (symbol + repeatDelta > alphabetSize) {
                            throw qt("symbol + repeatDelta > numSymbols")
                        }
                        for (j in 0 until repeatDelta) {
                            codeLengths[symbol] = repeatCodeLen
                            symbol++
                        }
                        if (repeatCodeLen != 0) {
                            symbolSpace -= repeatDelta shl (15 - repeatCodeLen)
                        }
                        repeat = newRepeat
                    }
                }
                if (symbolSpace != 0) {
                    throw qt("Unused space")
                }
                // Symbols after the last decoded one take their lengths from oR0.c_2, copied in
                // chunks of up to 1024 entries.
                val remaining = alphabetSize - symbol
                var filled = 0
                while (filled < remaining) {
                    val chunk = min(filled + 1024, remaining) - filled
                    System.arraycopy(oR0.c_2, 0, codeLengths, symbol + filled, chunk)
                    filled += chunk
                }
            }
            if (!isValid) {
                throw qt("Can't readHuffmanCode")
            }
            UQ0.d(offset, 8, table, codeLengths, alphabetSize)
        }

        @JvmStatic
        fun readHuffmanSymbol(table: IntArray, offset: Int, ip: Ip): Int {
            // Decodes one symbol with a two-level table. The 8 bits above ip.g index the first
            // level, whose entry holds a bit count in its high 16 bits and a value in its low 16
            // bits. For counts up to 8, the value is the symbol and only that many bits are
            // consumed.
            val bitWindow = ip.f
            val bitOffset = ip.g
            val bits = (bitWindow ushr bitOffset).toInt()
            val index = offset + (bits and 0xff)
            val entry = table[index]
            val codeBits = entry shr 16
            val symbol = entry and 0xffff
            if (codeBits <= 8) {
                ip.g = bitOffset + codeBits
                return symbol
            }
            // Second level lookup for codes longer than 8 bits.
            val secondEntry = table[index + symbol + ((bits and ((1 shl codeBits) - 1)) ushr 8)]
            // For longer codes, the value is an offset from the first-level index to a sub-table,
            // indexed by the code's bits above the first 8. With a count of 10, bits 8 and 9
            // choose one of 4 entries, and 8 plus that entry's own count is consumed.
            ip.g = (secondEntry shr 16) + 8 + bitOffset
            return secondEntry and 0xffff
        }

        @JvmStatic
        fun rememberCompositionContextHolder(composer: wJ): androidx.compose.runtime.a {
            val composerImpl = composer as DJ
            composerImpl.X(206, EJ.e)
            if (composerImpl.S) {
                XT1.y(composerImpl.I)
            }
            // A BJ holder is reused when composerImpl.G() returns one. Otherwise a new
            // androidx.compose.runtime.a, built from the composer's T, q and C and h?.t, is
            // wrapped in a BJ and stored with l0.
            var holder = composerImpl.G() as? BJ
            if (holder == null) {
                holder = BJ(
                    androidx.compose.runtime.a(
                        composerImpl,
                        composerImpl.T,
                        composerImpl.q,
                        composerImpl.C,
                        composerImpl.h?.t
                    )
                )
                composerImpl.l0(holder)
            }
            // Runs for both new and reused holders, so the context always carries the local map of
            // the current composerImpl.l().
            val localMap = composerImpl.l()
            val context = holder.a
            (context.f as UU1).setValue(localMap)
            composerImpl.p(false)
            return context
        }

        @JvmStatic
        fun rememberSaveableWithInputs(
            inputs: Array<out Any?>,
            saver: fQ2?,
            init: () -> Any?,
            composer: wJ,
            changed: Int,
        ): Any? {
            // Calls rememberSaveableValue with a copy of inputs, so later changes to the caller's
            // array do not alter the saved comparison. The caller's bits 7-9 move to 10-12 and
            // 0x180 is added. With defaults 0, the given saver is kept.
            return rememberSaveableValue(inputs.copyOf(), saver, init, composer, 0x180 or ((changed shl 3) and 0x1c00), 0)
        }

        /**
         * Restores the value from the saveable registry, or creates it, and keeps it registered.
         */
        @JvmStatic
        fun rememberSaveableValue(
            inputs: Array<out Any?>,
            saver: fQ2?,
            init: () -> Any?,
            composer: wJ,
            changed: Int,
            defaults: Int,
        ): Any? {
            var currentSaver = saver
            // Bit 2 of defaults swaps in LL1.a. Because the saver is then cast to a non-null fQ2,
            // saver must be non-null unless that bit is set.
            if ((defaults and 2) != 0) {
                currentSaver = LL1.a
            }
            val composerImpl = composer as DJ
            // The registry key is the composite key written in base 36, so T 71 gives "1z".
            val finalKey = composerImpl.T.toString(36)
            val nonNullSaver = currentSaver as fQ2
            val registry = composerImpl.j(vL1.a) as tL1?
            var cached = composerImpl.O()
            val empty = vJ.a
            // Only when the composer returns the vJ.a marker is the registry asked for a saved
            // value under the key, converted back through the saver's b_3 function. With no
            // registry or no saved value, init() provides the value.
            if (cached === empty) {
                val restoredRaw = registry?.c(finalKey)
                val restored = if (restoredRaw != null) {
                    (nonNullSaver.b_3 as Function1<Any?, Any?>).invoke(restoredRaw)
                } else {
                    null
                }
                val initialValue = restored ?: init()
                cached = oL1(nonNullSaver, registry, finalKey, initialValue, inputs)
                composerImpl.k0(cached)
            }
            val holder = cached as oL1
            var value: Any? = null
            // The held value is reused only when inputs are element-wise equal to the holder's e.
            // Otherwise, or when that value is null, init() is called again.
            if (Arrays.equals(inputs, holder.e)) {
                value = holder.d
            }
            if (value == null) {
                value = init()
            }
            // The Boolean or does not short-circuit, so the composerImpl.h and f calls on holder,
            // registry, key, value and inputs all run on every pass. The saver is checked with h
            // only when bits 4-6 of changed, XORed with 0x30, exceed 32. From
            // rememberSaveableWithInputs those bits are 0, which gives 48, so the saver is
            // checked; a value of 0x20 skips the call and counts as changed.
            val inputsChanged = composerImpl.h(holder) or
                ((((changed and 0x70) xor 0x30) > 32 && composerImpl.h(nonNullSaver)) || (changed and 0x30) == 32) or
                composerImpl.h(registry) or
                composerImpl.f(finalKey) or
                composerImpl.h(value) or
                composerImpl.h(inputs)
            var effect = composerImpl.O()
            // A new SaveableUpdateEffect with the current holder, saver, registry, key, value and
            // inputs replaces the stored one whenever any check reports a change. oR0.g receives
            // the effect on every pass.
            if (inputsChanged || effect === empty) {
                effect = SaveableUpdateEffect(holder, nonNullSaver, registry, finalKey, value, inputs)
                composerImpl.k0(effect)
            }
            oR0.g(effect as Function0<*>, composerImpl)
            return value
        }

        /**
         * Return a Set of the table columns.
         */
        @JvmStatic
        fun getTableColumns(database: SQLiteDatabase, table: String): HashSet<String> {
            val columns = HashSet<String>()
            // LIMIT 0 returns no rows, so only the cursor's column names are read. The cursor is
            // closed even if reading them throws.
            val cursor = database.rawQuery("SELECT * FROM $table LIMIT 0", null)
            try {
                Collections.addAll(columns, *cursor.columnNames)
            } finally {
                cursor.close()
            }
            return columns
        }

        /**
         * Restricts read and write access to the database file to its owner.
         */
        @JvmStatic
        fun restrictDatabaseFilePermissions(v: v43, database: SQLiteDatabase) {
            synchronized(rK2::class.java) {}
            val path = database.path
            kJ2.a
            val dbFile = File(path)
            // Access for everyone is removed first, and owner-only read and write are granted
            // after, so when all four calls succeed only the owner keeps access. A failure is only
            // logged through v.i.g and does not stop the later steps.
            val readableOff = dbFile.setReadable(false, false)
            val logger = v.i
            if (!readableOff) {
                logger.g("Failed to turn off database read permission")
            }
            if (!dbFile.setWritable(false, false)) {
                logger.g("Failed to turn off database write permission")
            }
            if (!dbFile.setReadable(true, true)) {
                logger.g("Failed to turn on database read permission for owner")
            }
            if (!dbFile.setWritable(true, true)) {
                logger.g("Failed to turn on database write permission for owner")
            }
        }

        /**
         * Creates the table when missing, checks the required columns and adds missing optional ones.
         *
         * [optionalColumns] holds pairs of column name and the statement that adds it.
         */
        @JvmStatic
        fun ensureTableSchema(
            v: v43,
            database: SQLiteDatabase,
            table: String,
            createSql: String,
            requiredColumns: String,
            optionalColumns: Array<String>?,
        ) {
            val logger = v.i
            var cursor: Cursor? = null
            // Looks the table up by name in SQLITE_MASTER, where moveToFirst is true only when a
            // row exists. A query error is logged and treated as a missing table, which then runs
            // createSql.
            val tableExists = try {
                cursor = database.query(
                    "SQLITE_MASTER", arrayOf("name"), "name=?", arrayOf(table), null, null, null
                )
                cursor.moveToFirst()
            } catch (e: SQLiteException) {
                logger.e(table, e, "Error querying for table")
                false
            } finally {
                cursor?.close()
            }
            if (!tableExists) {
                database.execSQL(createSql)
            }
            try {
                val columns = getTableColumns(database, table)
                // Required names are split on commas without trimming, so they must be listed
                // without spaces. Each name found is removed from the column set, so the set ends
                // with only the columns not yet accounted for. A missing required name throws.
                for (column in Pattern.compile(",").split(requiredColumns)) {
                    if (!columns.remove(column)) {
                        throw SQLiteException("Table $table is missing required column: $column")
                    }
                }
                // optionalColumns alternates a column name and the statement that adds it, and
                // each statement runs only when its name is absent. With "age" followed by an
                // ALTER statement and an existing age column, nothing runs.
                if (optionalColumns != null) {
                    var i = 0
                    while (i < optionalColumns.size) {
                        if (!columns.remove(optionalColumns[i])) {
                            database.execSQL(optionalColumns[i + 1])
                        }
                        i += 2
                    }
                }
                // Leftover columns are neither required nor optional and are only logged.
                if (!columns.isEmpty()) {
                    logger.e(table, TextUtils.join(", ", columns), "Table has extra columns. table, columns")
                }
            } catch (e: SQLiteException) {
                // Any SQLiteException from the checks, including a missing required column, is
                // logged through v.f.f and then rethrown.
                v.f.f(table, "Failed to verify columns on table that was just created")
                throw e
            }
        }

        /**
         * Doubles a 16-byte block in GF(2^128).
         */
        @JvmStatic
        fun doubleBlock(block: ByteArray): ByteArray {
            if (block.size != 16) throw IllegalArgumentException("value must be a block.")

            // Treats byte 0 as the most significant byte. Each output byte is its input byte
            // shifted left one bit, plus the top bit of the following byte. For a zero block with
            // byte 15 = 0x01 the result ends in 0x02. For a block with only byte 0 = 0x80,
            // everything is zero except byte 15, which is 0x87.
            val doubledBlock = ByteArray(16)
            for (i in 0 until 16) {
                val value = block[i].toInt()
                // Shift left one bit
                val shifted = ((value + value) and 0xfe).toByte()
                doubledBlock[i] = shifted

                // Carry from the next byte
                if (i < 15) {
                    doubledBlock[i] = (((block[i + 1].toInt() shr 7) and 1) or shifted.toInt()).toByte()
                }
            }

            // Reduce with the constant when the top bit was set
            val last = doubledBlock[15]
            // toInt sign-extends block[0], so shr 7 gives -1 when its top bit is set and 0
            // otherwise. Masking with 0x87 then yields 0x87 or 0 without a branch.
            doubledBlock[15] = (((block[0].toInt() shr 7) and 0x87).toByte().toInt() xor last.toInt()).toByte()

            return doubledBlock
        }
    }
}
