/*
 * Gathers many small interface implementations behind one class, and the constructor-supplied mode
 * picks the behaviour in getInstance, encodeToString and decodeFromString. Static helpers show
 * custom toasts built from an inflated error layout, parse a LayoutData from JSON through a
 * collecting environment, and format log lines. The largest piece, encode, turns a string into a
 * Data Matrix pixel matrix in stages: it runs mode-switching symbol encoders, pads to the symbol
 * capacity, adds error correction, places codewords diagonally into a module grid, frames each
 * data region and scales the result. The file-facing methods open, close and getDataClass all work
 * with ParcelFileDescriptor.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.huawei.wisesecurity.kfs.exception.CodecException
import com.dorsaza.tanuki.R

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.text.Normalizer
import java.util.ArrayList

import javax.crypto.KeyAgreement

import org.json.JSONObject

/**
 * mode is fixed for the life of the object. The values checked in this class are 21 and 22 in
 * getInstance, 18 in encodeToString and 4 in decodeFromString; every other value takes the else
 * branch.
 */
open class CompositeHelper(@JvmField val mode: Int) : DataOpener, kotlin.coroutines.f, KeyValueCache, ValueConsumer,
    EngineFactory, ScaleComputer, InstanceSupplier, TemporalLookup, StringEncoder, BarcodeWriter, DecodeListener,
    StringDecoder, ValueObserver {

    /**
     * The handler argument is not stored, and an instance built this way always has mode 13, which
     * falls into the else branch of every mode check here.
     */
    constructor(handler: DispatchHandler) : this(13)

    companion object {
        // Loads the referral_copy string and wraps it in the shared toast view. It records the
        // toast in CustomToast.current before showing it, the same sequence that showErrorToast
        // runs with a caller-supplied message.
        @JvmStatic
        fun showReferralCopiedToast(context: Context) {
            val text = context.getString(R.string.referral_copy)
            val group = createToastView(context, text)
            val toast = CustomToast(context, group)
            CustomToast.current = toast
            toast.setDuration(1)
            toast.setMargin(0.0f, 0.0f)
            toast.setGravity(119, 0, 0)
            toast.show()
        }

        @JvmStatic
        fun showErrorToast(context: Context, message: String) {
            val toast = CustomToast(context, createToastView(context, message))
            CustomToast.current = toast
            toast.setDuration(1)
            toast.setMargin(0.0f, 0.0f)
            toast.setGravity(119, 0, 0)
            toast.show()
        }

        @JvmStatic
        fun createToastView(context: Context, text: String): ViewGroup {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // Inflated without a parent, so the returned group is detached and its titleTextView
            // holds the given text; both toast helpers use it as their content view.
            val viewGroup = layoutInflater.inflate(R.layout.view_toast_error, null) as ViewGroup
            viewGroup.findViewById<TextView>(R.id.titleTextView).text = text;

            return viewGroup;
        }

        // Reads log_id and states through the required readers, and timers, variable_triggers and
        // variables through the optional ones. All of them report to the logger of the
        // CollectingEnvironment that wraps env.
        @JvmStatic
        fun parseLayoutData(env: ParsingEnvironment, json: JSONObject): LayoutData {
            val environment = CollectingEnvironment(env)
            val logId = JsonParsing.read(json, "log_id", JsonParsing.defaultValidator) as String
            val stateCreator = StaticFunctions.stateFromJson
            val statesValidator = LayoutData.statesValidator
            val anyValidator = JsonParsing.anyValueValidator
            val logger = environment.logger as ErrorLogger
            val states = JsonParsing.readList(json, "states", stateCreator, statesValidator, logger, environment)
            val timers = JsonParsing.readOptionalList(json, "timers", TimerModel.creator, logger, environment)
            val converter = TransitionSelector.FROM_STRING
            val defaultSelector = LayoutData.defaultTransitionSelector
            val selector = JsonParsing.readOptionalExpression(
                json, "transition_animation_selector", converter, anyValidator, logger, defaultSelector,
                LayoutData.transitionSelectorTypeHelper
            )
            // When readOptionalExpression yields null, LayoutData.defaultTransitionSelector is
            // used instead.
            val transitionSelector = selector ?: defaultSelector
            val variableTriggers =
                JsonParsing.readOptionalList(json, "variable_triggers", VariableTrigger.creator, logger, environment)
            val variables = JsonParsing.readOptionalList(json, "variables", VariableModel.creator, logger, environment)
            // Copies what the environment collected during all the reads above into a new list, so
            // this step must stay after the last read, and later changes to the environment's list
            // do not reach the LayoutData.
            val collected = (environment.collectedItems as ArrayList<*>).toList()
            return LayoutData(logId, states, timers, transitionSelector, variableTriggers, variables, collected)
        }

        @JvmStatic
        fun createLogEntry(priority: Int, tag: String?, message: String?, exception: RuntimeException?): LogEntry {
            // The tag gets a LITE_SDK- prefix. The entry text is the message, a newline and the
            // exception's stack trace, which Log.getStackTraceString renders as an empty string
            // for null.
            val entry = LogEntry(priority, TextJoiner.concat("LITE_SDK-", tag))
            (entry.text as StringBuilder).append(message as Any?).append('\n')
                .append(Log.getStackTraceString(exception) as Any?)
            return entry
        }

        @JvmStatic
        fun log(priority: Int, tag: String, message: String?) {
            // No exception is passed, so the entry text ends with the newline after the message.
            val entry = createLogEntry(priority, tag, message, null)
            val builder = StringBuilder()
            // The entry writes its own header. The printed line is that header, a space and the
            // entry text, normalised to NFKC before Log.println.
            entry.appendHeader(builder)
            val header = builder.toString()
            val body = " " + (entry.text as StringBuilder).toString()
            val line: String? = header + body
            Log.println(
                priority, tag,
                if (line != null) Normalizer.normalize(line, Normalizer.Form.NFKC).replace("", "").replace("", "") else ""
            )
        }
    }

    /**
     * Reports ParcelFileDescriptor as the data type, which matches what open returns and what
     * close expects.
     */
    override fun getDataClass(): Class<*> {
        return ParcelFileDescriptor::class.java
    }

    override fun put(key: CacheKey, writer: CacheWriter) {}

    /**
     * Casts before closing, so passing any other object throws ClassCastException.
     */
    @Throws(IOException::class)
    override fun close(data: Any) {
        (data as ParcelFileDescriptor).close()
    }

    // Only checks the value type
    override fun accept(value: Any?) {
        // A non-null value that is not a Long throws ClassCastException; null passes.
        val number = value as Long?
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(algorithm: String, provider: Provider?): Any {
        // Mode 21 returns a KeyAgreement, 22 a KeyPairGenerator and every other mode a
        // MessageDigest. A null provider uses the default provider lookup, otherwise the given
        // provider is asked, and an unknown algorithm throws NoSuchAlgorithmException.
        return when (mode) {
            21 -> if (provider == null) KeyAgreement.getInstance(algorithm) else KeyAgreement.getInstance(algorithm, provider)
            22 -> if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(algorithm, provider)
            else -> if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
        }
    }

    // Keeps the source size when it fits the destination, else scales it down to fit
    override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long {
        val scaleFactor: Long
        // Each Long carries two floats as raw bits, one in the upper 32 bits and one in the lower
        // 32, and the source fits only when both of its halves are no larger than the
        // destination's. Example: source halves 100 and 50 against destination halves 200 and 100
        // fit, so the result packs 1.0 into both halves.
        if (Float.fromBits((srcSize shr 32).toInt()) <= Float.fromBits((dstSize shr 32).toInt())
            && Float.fromBits((srcSize and 0xffffffffL).toInt()) <= Float.fromBits((dstSize and 0xffffffffL).toInt())
        ) {
            scaleFactor = (1.0f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xffffffffL)
        } else {
            val scale = ContentScaleMath.computeFillMinDimension(srcSize, dstSize)
            // The single factor from computeFillMinDimension is written into both halves, so both
            // axes get the same scale.
            scaleFactor = (scale.toRawBits().toLong() shl 32) or (scale.toRawBits().toLong() and 0xffffffffL)
        }
        return scaleFactor
    }

    /**
     * Each call returns a new, empty list.
     */
    override fun create(): Any {
        return ArrayList<Any?>()
    }

    override fun queryFrom(temporal: TemporalSource): Any? {
        // Returns the zone the temporal reports, except that a missing zone or a FixedOffset
        // yields null.
        val zone = temporal.query(CoreUtils.zoneIdQuery) as ZoneIdentifier?
        return if (zone == null || zone is FixedOffset) null else zone
    }

    // 268435456 is the read-only mode
    @Throws(FileNotFoundException::class)
    override fun open(file: File): Any {
        return ParcelFileDescriptor.open(file, 268435456)
    }

    override fun encodeToString(bytes: ByteArray): String {
        return when (mode) {
            // Mode 18 encodes the bytes as Base64 with flags 10; any other mode reads the bytes as
            // UTF-8 text.
            18 -> Base64.encodeToString(bytes, 10)
            else -> String(bytes, StandardCharsets.UTF_8)
        }
    }

    /**
     * Empty contents, any format other than DATA_MATRIX and negative dimensions are rejected with
     * IllegalArgumentException. A zero width or height is allowed and falls back to the grid size
     * further down. A DATA_MATRIX_SHAPE hint replaces FORCE_NONE as the symbol shape.
     */
    override fun encode(contents: String, format: BarcodeFormat?, width: Int, height: Int, hints: Map<*, *>?): PixelMatrix {
        if (contents.isEmpty()) {
            throw IllegalArgumentException("Found empty contents")
        }
        if (format != BarcodeFormat.DATA_MATRIX) {
            throw IllegalArgumentException("Can only encode DATA_MATRIX, but got " + format.toString())
        }
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Requested dimensions can't be negative: " + width + "" + height)
        }
        var shape = SymbolShapeHint.FORCE_NONE
        if (hints != null) {
            val requestedShape = hints[EncodeHintType.DATA_MATRIX_SHAPE] as SymbolShapeHint?
            if (requestedShape != null) {
                shape = requestedShape
            }
            if (hints[EncodeHintType.MIN_SIZE] != null) {
                throw ClassCastException()
            }
            if (hints[EncodeHintType.MAX_SIZE] != null) {
                throw ClassCastException()
            }
        }
        // The encoders are indexed by encoding mode, so their order matters: mode 0 is the first
        // entry, and each encoder switches modes by setting newEncoding to another index.
        val encoders = arrayOf<SymbolEncoder>(
            TaskHandler(29), CodeHandler(18), ModeHandler(0), ModeHandler(1), DispatchHandler(15), CodeHandler(7)
        )
        val encoderContext = EncoderContext(contents)
        encoderContext.symbolShape = shape
        // Wrapped input is marked with a macro codeword
        if (contents.startsWith("") && contents.endsWith("")) {
            encoderContext.writeCodeword('\u00ec')
            encoderContext.skipAtEnd = 2
            encoderContext.pos += 7
        } else if (contents.startsWith("") && contents.endsWith("")) {
            encoderContext.writeCodeword('\u00ed')
            encoderContext.skipAtEnd = 2
            encoderContext.pos += 7
        }
        // Starts in mode 0 and lets the current encoder consume input until none is left.
        // newEncoding is reset to -1 after it is read, so a requested switch is applied once and
        // later passes stay in the new mode.
        var encodingMode = 0
        while (encoderContext.hasMoreCharacters()) {
            encoders[encodingMode].encode(encoderContext)
            val newEncoding = encoderContext.newEncoding
            if (newEncoding >= 0) {
                encoderContext.newEncoding = -1
                encodingMode = newEncoding
            }
        }
        val codewords = encoderContext.codewords
        val length = codewords.length
        // Chooses symbol info for the current codeword count; its data capacity bounds the padding
        // below.
        encoderContext.updateSymbolInfo(codewords.length)
        val capacity = encoderContext.symbolInfo.dataCapacity
        // When space remains and the last mode is not 0, 4 or 5, codeword 254 is written before
        // padding starts.
        if (length < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
            encoderContext.writeCodeword('\u00fe')
        }
        // Pads the unused capacity with pseudo-random codewords
        if (codewords.length < capacity) {
            // The first pad codeword is 129, added once before the computed ones.
            codewords.append('\u0081')
        }
        // Each pad value comes from the 1-based position p of the codeword: r = p * 149 % 253,
        // then r + 130, or r - 124 if that sum exceeds 254. Example: at length 3, p = 4 and r =
        // 596 % 253 = 90, giving 220. At length 5, p = 6 and r = 135; 265 is too big, so the pad
        // is 11.
        while (codewords.length < capacity) {
            val pseudoRandom = (codewords.length + 1) * 149 % 253
            var padding = pseudoRandom + 130
            if (padding > 254) {
                padding = pseudoRandom - 124
            }
            codewords.append(padding.toChar())
        }
        val encoded = codewords.toString()
        // Looks the symbol up again from the final length, which must now equal that symbol's data
        // capacity exactly; a mismatch throws.
        val symbolInfo = SymbolInfo.lookup(encoded.length, shape)
        val dataLength = encoded.length
        val dataCapacity = symbolInfo.dataCapacity
        if (dataLength != dataCapacity) {
            throw IllegalArgumentException("The number of codewords does not match the selected symbol")
        }
        val errorCodewords = symbolInfo.errorCodewords
        // Sized to hold the data codewords followed by every error correction codeword.
        val builder = StringBuilder(dataCapacity + errorCodewords)
        builder.append(encoded)
        val blockCount = symbolInfo.interleavedBlockCount()
        // With one block, its error correction follows the data directly.
        if (blockCount == 1) {
            builder.append(ErrorCorrection.createBlock(errorCodewords, encoded))
        } else {
            // Interleaves the error correction of several blocks
            builder.setLength(builder.capacity())
            val dataSizes = IntArray(blockCount)
            val errorSizes = IntArray(blockCount)
            for (block in 0 until blockCount) {
                dataSizes[block] = symbolInfo.dataLengthForInterleavedBlock(block + 1)
                errorSizes[block] = symbolInfo.rsBlockError
            }
            // With n blocks, block b takes data codewords b, b + n, b + 2n and so on, and writes
            // its error correction codewords at the same stride after the data. Example: with 2
            // blocks, dataCapacity 6 and 3 error codewords each, block 0 reads data 0, 2 and 4 and
            // writes to 6, 8 and 10, while block 1 reads 1, 3 and 5 and writes to 7, 9 and 11.
            for (block in 0 until blockCount) {
                val blockData = StringBuilder(dataSizes[block])
                var dataIndex = block
                while (dataIndex < dataCapacity) {
                    blockData.append(encoded[dataIndex])
                    dataIndex += blockCount
                }
                val blockText = blockData.toString()
                val ecc = ErrorCorrection.createBlock(errorSizes[block], blockText)
                var eccIndex = block
                var eccPos = 0
                while (eccIndex < errorSizes[block] * blockCount) {
                    builder.setCharAt(dataCapacity + eccIndex, ecc[eccPos])
                    eccIndex += blockCount
                    eccPos++
                }
            }
        }
        val withEcc = builder.toString()
        val regionWidth = symbolInfo.regionWidth
        val regionHeight = symbolInfo.regionHeight
        // The placement matrix covers only the data modules of all regions, without the two-module
        // frame that each region gets later.
        val placement = ModulePlacement(
            withEcc,
            symbolInfo.horizontalDataRegions() * regionWidth,
            symbolInfo.verticalDataRegions() * regionHeight
        )
        // Places the codewords into the module grid
        var col = 0
        var pos = 0
        var row = 4
        // Codewords are laid out on diagonals starting at row 4, column 0, and pos is the index of
        // the next codeword. placeModule(row, col, pos, k) is called with k running from 1 to 8
        // across the eight fixed cells of one codeword. Each of the four corner blocks runs only
        // when the walk reaches its start point and the column count has the matching remainder
        // mod 4 or mod 8.
        while (true) {
            val numCols = placement.numCols
            val numRows = placement.numRows
            if (row == numRows && col == 0) {
                val lastRow = numRows - 1
                placement.placeModule(lastRow, 0, pos, 1)
                placement.placeModule(lastRow, 1, pos, 2)
                placement.placeModule(lastRow, 2, pos, 3)
                placement.placeModule(0, numCols - 2, pos, 4)
                val lastCol = numCols - 1
                placement.placeModule(0, lastCol, pos, 5)
                placement.placeModule(1, lastCol, pos, 6)
                placement.placeModule(2, lastCol, pos, 7)
                placement.placeModule(3, lastCol, pos, 8)
                pos++
            }
            val secondLastRow = numRows - 2
            if (row == secondLastRow && col == 0 && numCols % 4 != 0) {
                placement.placeModule(numRows - 3, 0, pos, 1)
                placement.placeModule(secondLastRow, 0, pos, 2)
                placement.placeModule(numRows - 1, 0, pos, 3)
                placement.placeModule(0, numCols - 4, pos, 4)
                placement.placeModule(0, numCols - 3, pos, 5)
                placement.placeModule(0, numCols - 2, pos, 6)
                val lastCol = numCols - 1
                placement.placeModule(0, lastCol, pos, 7)
                placement.placeModule(1, lastCol, pos, 8)
                pos++
            }
            if (row == secondLastRow && col == 0 && numCols % 8 == 4) {
                placement.placeModule(numRows - 3, 0, pos, 1)
                placement.placeModule(secondLastRow, 0, pos, 2)
                placement.placeModule(numRows - 1, 0, pos, 3)
                placement.placeModule(0, numCols - 2, pos, 4)
                val lastCol = numCols - 1
                placement.placeModule(0, lastCol, pos, 5)
                placement.placeModule(1, lastCol, pos, 6)
                placement.placeModule(2, lastCol, pos, 7)
                placement.placeModule(3, lastCol, pos, 8)
                pos++
            }
            var next: Int
            // This corner case consumes its codeword through next rather than pos, which keeps the
            // count in step for the sweeps below.
            if (row == numRows + 4 && col == 2 && numCols % 8 == 0) {
                next = pos + 1
                val lastRow = numRows - 1
                placement.placeModule(lastRow, 0, pos, 1)
                val lastCol = numCols - 1
                placement.placeModule(lastRow, lastCol, pos, 2)
                val thirdLastCol = numCols - 3
                placement.placeModule(0, thirdLastCol, pos, 3)
                val secondLastCol = numCols - 2
                placement.placeModule(0, secondLastCol, pos, 4)
                placement.placeModule(0, lastCol, pos, 5)
                placement.placeModule(1, thirdLastCol, pos, 6)
                placement.placeModule(1, secondLastCol, pos, 7)
                placement.placeModule(1, lastCol, pos, 8)
            } else {
                next = pos
            }
            var bits: ByteArray
            // Sweeps up and to the right, two rows up and two columns over each step. A negative
            // entry in bits marks a free cell, so only free cells receive the next codeword
            // through placeUtah.
            while (true) {
                bits = placement.bits
                if (row < numRows && col >= 0 && bits[row * numCols + col] < 0) {
                    placement.placeUtah(row, col, next)
                    next++
                }
                val nextRow = row - 2
                val nextCol = col + 2
                if (nextRow < 0 || nextCol >= numCols) {
                    break
                }
                col = nextCol
                row = nextRow
            }
            // The return sweep starts one row up and five columns right of where the upward sweep
            // stopped. It then moves down and to the left by two each step, again filling only
            // free cells.
            var downRow = row - 1
            var downCol = col + 5
            while (true) {
                if (downRow >= 0 && downCol < numCols && bits[downRow * numCols + downCol] < 0) {
                    placement.placeUtah(downRow, downCol, next)
                    next++
                }
                val nextRow = downRow + 2
                val nextCol = downCol - 2
                if (nextRow >= numRows || nextCol < 0) {
                    break
                }
                downCol = nextCol
                downRow = nextRow
            }
            // Moves the start of the next diagonal pair. The walk stops once both row and column
            // pass the grid; otherwise pos takes next at the bottom of the loop.
            row = downRow + 5
            col = downCol - 1
            if (row >= numRows && col >= numCols) {
                val lastCol = numCols - 1
                val lastRow = numRows - 1
                // If the bottom-right cell is still free, it and the cell at row and column count
                // minus two are both set to 1.
                if (bits[lastRow * numCols + lastCol] < 0) {
                    val filled = 1.toByte()
                    bits[lastRow * numCols + lastCol] = filled
                    bits[secondLastRow * numCols + (numCols - 2)] = filled
                }
                val dataWidth = symbolInfo.horizontalDataRegions() * regionWidth
                val dataHeight = symbolInfo.verticalDataRegions() * regionHeight
                // Each data region adds two modules per axis for its frame. Example: one region of
                // width 10 and height 10 gives a 12 by 12 grid.
                val grid = ModuleGrid(
                    symbolInfo.horizontalDataRegions() * regionWidth + (symbolInfo.horizontalDataRegions() shl 1),
                    symbolInfo.verticalDataRegions() * regionHeight + (symbolInfo.verticalDataRegions() shl 1)
                )
                // Adds the alignment patterns around each data region
                var gridY = 0
                for (y in 0 until dataHeight) {
                    val rowInRegion = y % regionHeight
                    // Before the first data row of each band of regions, a full grid row is
                    // written that alternates, starting with true at column 0.
                    if (rowInRegion == 0) {
                        var gridX = 0
                        for (x in 0 until symbolInfo.horizontalDataRegions() * regionWidth + (symbolInfo.horizontalDataRegions() shl 1)) {
                            grid.set(gridX, gridY, x % 2 == 0)
                            gridX++
                        }
                        gridY++
                    }
                    var gridX = 0
                    for (x in 0 until dataWidth) {
                        val colInRegion = x % regionWidth
                        // Each region starts with a solid column, and after its last data column
                        // comes a column that alternates with y, true on even rows.
                        if (colInRegion == 0) {
                            grid.set(gridX, gridY, true)
                            gridX++
                        }
                        // Only cells placed as 1 become dark; every other value stays light.
                        grid.set(gridX, gridY, bits[y * numCols + x] == 1.toByte())
                        val afterX = gridX + 1
                        if (colInRegion == regionWidth - 1) {
                            grid.set(afterX, gridY, y % 2 == 0)
                            gridX += 2
                        } else {
                            gridX = afterX
                        }
                    }
                    val nextY = gridY + 1
                    // After a region's last data row, a full solid row closes the region and gridY
                    // skips past it.
                    if (rowInRegion == regionHeight - 1) {
                        var fillX = 0
                        for (x in 0 until symbolInfo.horizontalDataRegions() * regionWidth + (symbolInfo.horizontalDataRegions() shl 1)) {
                            grid.set(fillX, nextY, true)
                            fillX++
                        }
                        gridY += 2
                    } else {
                        gridY = nextY
                    }
                }
                // Scales the module grid into the requested size
                val gridWidth = grid.width
                val outputWidth = Math.max(width, gridWidth)
                val gridHeight = grid.height
                val outputHeight = Math.max(height, gridHeight)
                // multiple is the largest whole scale that fits both requested sides, and the
                // paddings centre the scaled grid. Example: a 12 by 12 grid in a 100 by 50 request
                // gives multiple min(8, 4) = 4, left padding (100 - 48) / 2 = 26 and top padding
                // (50 - 48) / 2 = 1.
                val multiple = Math.min(outputWidth / gridWidth, outputHeight / gridHeight)
                var leftPadding = (outputWidth - gridWidth * multiple) / 2
                var topPadding = (outputHeight - gridHeight * multiple) / 2
                val output: PixelMatrix
                // If either requested side is smaller than the grid, the output is the bare grid
                // size at scale 1 with no padding.
                if (height >= gridHeight && width >= gridWidth) {
                    output = PixelMatrix(width, height)
                } else {
                    output = PixelMatrix(gridWidth, gridHeight)
                    leftPadding = 0
                    topPadding = 0
                }
                val outputBits = output.bits
                val bitCount = outputBits.size
                // Clears every output bit first, so only the dark grid cells set below are on.
                for (index in 0 until bitCount) {
                    outputBits[index] = 0
                }
                var inputY = 0
                // Each dark grid cell becomes a multiple by multiple block. outputX and topPadding
                // hold the current output position and advance by multiple per cell and per row.
                while (inputY < gridHeight) {
                    var outputX = leftPadding
                    var inputX = 0
                    while (inputX < gridWidth) {
                        if (grid.get(inputX, inputY).toInt() == 1) {
                            output.setRegion(outputX, topPadding, multiple, multiple)
                        }
                        inputX++
                        outputX += multiple
                    }
                    inputY++
                    topPadding += multiple
                }
                return output
            }
            pos = next
        }
    }

    override fun clear() {}

    override fun onBitmapDecoded(pool: BitmapPool, bitmap: Bitmap) {}

    /**
     * Returns null for every key.
     */
    override fun get(key: CacheKey): File? {
        return null
    }

    @Throws(CodecException::class)
    override fun decodeFromString(text: String): ByteArray {
        // Mode 4 decodes Base64 and rewraps any failure as a CodecException that carries the
        // original message; every other mode reads the text as hexadecimal.
        when (mode) {
            4 -> {
                try {
                    return Base64.decode(text, 0)
                } catch (e: Exception) {
                    throw CodecException(BuilderFactory.startBuilder("Base64 decode fail : ").append(e.message).toString())
                }
            }
            else -> {
                val chars = text.toCharArray()
                val length = chars.size
                // Odd lengths are rejected before any parsing, and an empty string gives an empty
                // array.
                if ((length and 1) != 0) {
                    throw CodecException("Odd number of characters.")
                }
                val bytes = ByteArray(length shr 1)
                var index = 0
                var out = 0
                while (index < length) {
                    // Each pair of characters gives one byte, high digit first: "1F" yields (1 shl
                    // 4) or 15 = 31. A character that is not a hex digit throws with its index, so
                    // "G0" fails at index 0 and "0G" at index 1.
                    val high = Character.digit(chars[index], 16)
                    if (high == -1) {
                        throw CodecException(IndexMessages.withIndex(index, "Illegal hexadecimal character at index "))
                    }
                    val nextIndex = index + 1
                    val low = Character.digit(chars[nextIndex], 16)
                    if (low == -1) {
                        throw CodecException(IndexMessages.withIndex(nextIndex, "Illegal hexadecimal character at index "))
                    }
                    index += 2
                    bytes[out] = (((high shl 4) or low) and 0xff).toByte()
                    out++
                }
                return bytes
            }
        }
    }

    override fun observe(valueUpdater: ValueUpdater) {
        DispatchHandler(valueUpdater)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // Open so subclasses can replace the lookup. A package that is not installed throws
        // PackageManager.NameNotFoundException.
        return manager.getPackageInfo(packageName, 64).signatures
    }
}
