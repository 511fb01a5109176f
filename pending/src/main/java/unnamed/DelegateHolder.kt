/*
 * One holder object adapts a single `target` to many callback and helper roles, and each method
 * casts `target` to the type it works with. It writes protobuf fields to a CodedOutput and decodes
 * QR-code bit matrices with Reed-Solomon correction. It also routes Retrofit, camera-session and
 * Wi-Fi scan results, drives menu close, open and hover behaviour, builds ContentInfo, blurs
 * bitmaps with RenderScript, creates typed EnumMaps and reacts to checkbox changes. Pick the
 * constructor that stores the right kind of `target` first, because a method whose cast does not
 * match throws ClassCastException.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.hardware.camera2.CameraAccessException
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.ContentInfo
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import androidx.camera.core.impl.DeferrableSurface.SurfaceClosedException
import com.google.android.gms.common.ConnectionResult
import com.google.gson.JsonIOException
import com.google.zxing.ChecksumException
import com.google.zxing.FormatException
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.dorsaza.tanuki.core.model.CheckboxStatus
import com.dorsaza.tanuki.core.model.DeliveryConstants
import com.dorsaza.tanuki.feature.basket.presentation.BasketFragment
import com.dorsaza.tanuki.ui.delivery.DeliveryPaymentFragment
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.util.EnumMap
import java.util.WeakHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class DelegateHolder : MenuPresenterCallback, WifiScanCallback, ServiceBindingCallback, FlingAnimator, ProtoWriter,
    MenuHoverListener, CameraFutureCallback, ContentInfoBuilder, Callback<Any>, ProviderFactory, CheckedListener,
    InstanceConstructor {

    /**
     * Set once by every constructor; the kind-only constructor uses it to choose what to build,
     * and onCheckedChanged branches on it (10 versus any other value).
     */
    val kind: Int

    /**
     * Untyped on purpose: each method casts it to the type that method needs, so its runtime type
     * must match the methods called later; it stays null after the (kind, flag) constructor.
     */
    var target: Any? = null

    /**
     * Stores only the kind and leaves target null, so the caller or a companion helper must set
     * target before any method that casts it.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 2 builds the full-protobuf factory chain, 23 a QR-field error corrector and 26 a
        // WeakHashMap; every other kind builds the lite factory chain.
        when (kind) {
            2 -> {
                // Reflection looks up the descriptor-based factory if that class is on the
                // classpath; any failure, such as a missing class or method, falls back to
                // emptyFullFactory, so the chain always has two entries.
                val defaultInstance: InfoFactory? = try {
                    val defaultClass = Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                    val getInstanceMethod = defaultClass.getDeclaredMethod("getInstance")
                    getInstanceMethod.invoke(null) as InfoFactory?
                }
                catch (e: Exception) {
                    emptyFullFactory
                }
                // GENERATED comes first in the chain, so it is consulted before the reflective or
                // fallback factory.
                val factories = arrayOf<InfoFactory?>(InfoFactoryVariant.GENERATED, defaultInstance)
                val composedFactory = InfoFactoryChain(factories)
                val charset: Charset = FullInternal.UTF_8
                target = composedFactory
            }
            23 -> {
                val field = GaloisField.QR_CODE_FIELD
                target = ErrorCorrector(field, 1)
            }
            26 -> {
                target = WeakHashMap<Any?, Any?>()
            }
            else -> {
                // Same reflective lookup as kind 2, but for the datastore lite protobuf classes,
                // falling back to emptyLiteFactory on any exception.
                val defaultInstance: LiteInfoFactory? = try {
                    val defaultClass = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                    val getInstanceMethod = defaultClass.getDeclaredMethod("getInstance")
                    getInstanceMethod.invoke(null) as LiteInfoFactory?
                }
                catch (e: Exception) {
                    emptyLiteFactory
                }
                val factories = arrayOf<LiteInfoFactory?>(LiteInfoFactoryVariant.GENERATED, defaultInstance)
                val composedFactory = LiteInfoFactoryChain()
                composedFactory.factories = factories
                val charset: Charset = LiteInternal.UTF_8
                target = composedFactory
            }
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(delegate: PatchCache, viewCreator: InstanceSource) {
        kind = 25
        target = delegate
    }

    constructor(rs: RenderScript) {
        kind = 11
        target = rs
    }

    /**
     * Setting writer to this makes nested messages and groups written via schema.writeTo(message,
     * output.writer) come back through this holder's write methods.
     */
    constructor(codedOutput: CodedOutput) {
        kind = 17
        // Rejects a null output before it is stored, so target is never null for kind 17.
        LiteInternal.checkNotNull(codedOutput, "output")
        target = codedOutput
        codedOutput.writer = this
    }

    constructor(editText: EditText) {
        kind = 29
        target = TextInputHelper(editText)
    }

    constructor(clipData: ClipData, source: Int) {
        kind = 19
        target = ContentInfoHelper.newBuilder(clipData, source)
    }

    fun writeInt32(index: Int, value: Int) {
        (target as CodedOutput).writeInt32(index, value)
    }

    /**
     * The Long is passed unchanged to writeUInt64, so a negative value is written as its 64-bit
     * two's-complement pattern.
     */
    fun writeInt64(index: Int, value: Long) {
        (target as CodedOutput).writeUInt64(index, value)
    }

    /**
     * Wire type 2 marks a length-delimited protobuf field: the tag is followed by the value from
     * message.b(schema) as an unsigned prefix, and then the schema writes the message's fields
     * through output.writer, which is this holder.
     */
    fun writeMessage(index: Int, o: Any?, schema: MessageLayout) {
        val output = target as CodedOutput
        val message = o as androidx.datastore.preferences.protobuf.a
        output.writeTag(index, 2)
        output.writeUInt32NoTag(message.b(schema))
        schema.writeTo(message, output.writer)
    }

    fun writeFixed32(index: Int, value: Int) {
        (target as CodedOutput).writeFixed32(index, value)
    }

    fun writeFixed64(index: Int, value: Long) {
        (target as CodedOutput).writeFixed64(index, value)
    }

    // ZigZag encoding keeps small negative values short.
    fun writeSInt32(index: Int, value: Int) {
        (target as CodedOutput).writeUInt32(index, value shr 31 xor (value shl 1))
    }

    /**
     * Same ZigZag mapping on 64 bits: -1 gives (-1 shr 63) xor (-2) = -1 xor -2 = 1, and 1 gives 0
     * xor 2 = 2, so signs alternate across small unsigned values.
     */
    fun writeSInt64(index: Int, value: Long) {
        (target as CodedOutput).writeUInt64(index, value shr 63 xor (value shl 1))
    }

    fun writeUInt32(index: Int, value: Int) {
        (target as CodedOutput).writeUInt32(index, value)
    }

    fun writeUInt64(index: Int, value: Long) {
        (target as CodedOutput).writeUInt64(index, value)
    }

    /**
     * A zero in b makes the client fetch its remote service with its own scopes; any other value
     * goes to the client's connection-failed listener, and it is dropped if no listener is set.
     */
    override fun onReportServiceBinding(connectionResult: ConnectionResult) {
        val z = connectionResult.b == 0
        val client = target as RemoteServiceClient
        if (z) {
            client.getRemoteService(null, client.getScopes())
        } else if (RemoteServiceClient.getConnectionFailedListener(client) != null) {
            RemoteServiceClient.getConnectionFailedListener(client)!!.onConnectionFailed(connectionResult)
        }
    }

    /**
     * The -1 message on the collector's handler marks a pending wait for scan results; it is
     * cancelled only when a non-empty filtered result differs from the cached one.
     */
    override fun onScanSuccess(scanResultListFromWifiScan: List<*>) {
        if(scanResultListFromWifiScan.isEmpty()) {
            LocationLog.warn("WifiAndCell", "wifi scan success, scanResultList is empty");
            return
        }
        LocationLog.info("WifiAndCell", "wifi scan success, scanResultList size is " + scanResultListFromWifiScan.size);
        val collector = target as WifiAndCellCollector
        // The filter returns a pair: first is stored as the cache timestamp and second is the
        // filtered result list.
        val timestampAndScanResultList = WifiScanUtils.filterScanResults(scanResultListFromWifiScan)
        val filterResult = timestampAndScanResultList.second as List<*>
        val message: String
        if(filterResult.size < 1) {
            message = "handlerWifiScanResult, filterResult is empty"
        } else {
            // New results replace both cache fields; identical results leave the cache untouched
            // and are only logged.
            if (!WifiScanUtils.isSameScanResult(filterResult, WifiCache.getInstance().scanResults)) {
                val cache = WifiCache.getInstance()
                cache.timestamp = timestampAndScanResultList.first as Long?
                cache.scanResults = timestampAndScanResultList.second as List<*>?
                if (collector.handler.hasMessages(-1)) {
                    collector.handler.removeMessages(-1)
                    collector.waitingForScan = false;
                    collector.listener.onWifiScanFinished()
                }
                return
            }
            message = "The Wi-Fi scanning result is the same as that in the cache."
        }
        LocationLog.warn("WifiAndCell", message)
    }

    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(PlatformContentInfo((target as ContentInfo.Builder).build()))
    }

    /**
     * Closing a submenu is handled as closing its root menu; the panel found is the one whose menu
     * is that root.
     */
    override fun onCloseMenu(item: MenuTree, invoke: Boolean) {
        var item = item
        val parent = item.getRootMenu()
        val subMenuClicked = parent !== item
        if (subMenuClicked) {
            item = parent
        }
        val delegate = target as CompatDelegate
        val panels = delegate.panels
        // A null panel array counts as empty, so st stays null and nothing is closed.
        val count = panels?.size ?: 0
        var st: PanelState? = null
        for (i in 0 until count) {
            val panel = panels!![i]
            if (panel != null) {
                if (panel.menu === item) {
                    st = panel
                    break
                }
            }
        }
        if (st != null) {
            // For a submenu the panel-closed callback gets the root menu, and the panel is then
            // closed with true regardless of invoke; a root menu uses invoke as given.
            if (subMenuClicked) {
                delegate.callOnPanelClosed(st.featureId, st, parent)
                delegate.closePanel(st, true)
            } else {
                delegate.closePanel(st, invoke)
            }
        }
    }

    override fun performFling(
        scope: FlingTarget,
        initialValue: Float,
        initialVelocity: Float,
        onStep: StepListener,
        continuation: ResultContinuation
    ): Any? {
        // The initial animation state starts at 0 with the given velocity; target must be the
        // decay spec used for the fling.
        val obj = DecayRunner.run(
            scope,
            initialValue,
            AnimationStateFactory.create(0.0f, initialVelocity, 28),
            target as DecaySpec,
            onStep,
            continuation
            )
        // The suspension marker is passed straight back so the coroutine machinery can resume
        // later; any other result is the finished fling outcome.
        if (obj === CoroutineState.COROUTINE_SUSPENDED) {
            return obj
        }
        return obj as FlingOutcome
    }


    /**
     * Hover-enter posts its delayed task with item as the token, so removing callbacks by item
     * here cancels only that menu's pending task.
     */
    override fun onItemHoverExit(item: MenuTree, invoke: MenuEntry) {
        val popup = target as CascadingPopup
        val handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(item)
    }

    /**
     * If a scan wait is pending, its delayed -1 message is replaced with an immediate one, so the
     * handler handles the wait's end now rather than at its timeout.
     */
    override fun onScanFail() {
        LocationLog.info("WifiAndCell", "wifi scan fail, code is 10000");
        val collector = target as WifiAndCellCollector
        if (collector.handler.hasMessages(-1)) {
            collector.handler.removeMessages(-1)
            collector.handler.sendEmptyMessage(-1)
        }
    }

    override fun setLinkUri(data: Uri) {
        ContentInfoHelper.setLinkUri(target as ContentInfo.Builder, data)
    }

    /**
     * Whatever the source returns must be a ProvidedService; it is returned wrapped, not bare.
     */
    override fun get(): Any {
        val value = (target as InstanceSource).get()
        return ServiceWrapper(value as ProvidedService)
    }

    override fun setFlags(source: Int) {
        ContentInfoHelper.setFlags(target as ContentInfo.Builder, source)
    }

    /**
     * A radius of 0 returns the same bitmap object; any other radius returns a new bitmap.
     */
    fun blurBitmap(bitmap: Bitmap, blurRadius: Int): Bitmap {
        if (blurRadius == 0) {
            return bitmap
        }
        var scale = 1.0f
        var radius = blurRadius
        // The intrinsic caps the radius at 25, so larger radii blur a downscaled copy instead.
        if (radius > 25) {
            // Example: radius 50 gives scale 2.0 and radius 25, so a 400x300 source is blurred as
            // a 200x150 copy, and that smaller bitmap is what gets returned.
            scale = radius * 1.0f / 25
            radius = 25
        }
        val out = if (scale == 1.0f) {
            // Even without scaling the blur works on a copy, so the caller's bitmap is never
            // modified.
            bitmap.copy(bitmap.config, false)
        } else {
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width / scale).toInt(),
                (bitmap.height / scale).toInt(),
                false
            )
        }
        val rs = target as RenderScript
        // The input allocation is backed by out and the output allocation shares its type, so
        // copyTo writes the blurred pixels back into out.
        val tmpIn = Allocation.createFromBitmap(rs, out)
        val inAlloc = tmpIn
        val tmpOut = Allocation.createTyped(rs, inAlloc.type)
        val outAlloc = tmpOut
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        theIntrinsic.setRadius(radius.toFloat())
        theIntrinsic.setInput(inAlloc)
        theIntrinsic.forEach(outAlloc)
        outAlloc.copyTo(out)
        // The allocations and script are destroyed right after the copy; out keeps the pixels.
        inAlloc.destroy()
        outAlloc.destroy()
        theIntrinsic.destroy()
        return out
    }

    /**
     * Every pending hover task is cancelled first, so only the menu hovered most recently can open
     * a submenu.
     */
    override fun onItemHoverEnter(item: MenuTree, invoke: MenuEntry) {
        val popup = target as CascadingPopup
        val handler: Handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val s = popup.showingMenus
        val sCount = s.size
        var indexOfKey = -1
        for (i in 0 until sCount) {
            val st_prepand = s[i] as CascadingMenuInfo
            if (item === st_prepand.menu) {
                indexOfKey = i
                break
            }
        }
        // Nothing is posted if the hovered menu is not among those showing; if it is the last one
        // shown, the task gets a null next menu.
        if (indexOfKey != -1) {
            var st: CascadingMenuInfo? = null
            indexOfKey++
            if (indexOfKey < s.size) st = s[indexOfKey] as CascadingMenuInfo
            val st_body = st
            val timeWaitMsec = 200L
            val message = HoverTask(
                 this, st_body, invoke, item, 1, false);
            // The 200 ms delay runs on uptime, and item is the token that hover-exit uses to
            // cancel the task.
            val timeMsec: Long = SystemClock.uptimeMillis() + timeWaitMsec
            popup.hoverHandler.postAtTime(message, item, timeMsec)
        }
    }

    /**
     * The view's data tag and tmp are passed to the patch cache; getPatch's result is not kept.
     */
    fun saveDataTag(dt: ViewBindingContext, tmp: String) {
        val k = dt.view.getDataTag()
        (target as PatchCache).getPatch(k, tmp)
    }

    /**
     * Decoding first reads the grid as it is; only a FormatException or ChecksumException leads to
     * the mirrored retry, and any other exception propagates.
     */
    fun decodeMatrix(bits: BitGrid, hints: EnumMap<*, *>): DecodedData {
        val ce = GridParser(bits)
        var e: FormatException? = null
        var e2: ChecksumException? = null

        try {
            return decodeData(ce, hints)
        }
        catch (re: FormatException) {
            e = re
        }
        catch (re: ChecksumException) {
            e2 = re
        }

        // Retry with the matrix read as a mirror image.
        try {
            // Cached version and format info are cleared so that the reads below run again with
            // mirror set, rather than reusing the values from the first attempt.
            ce.remask()
            ce.parsedVersion = null
            ce.parsedFormatInfo = null
            ce.mirror = true
            ce.readVersion()
            ce.readFormatInformation()

            // Flipping both bits whenever they differ swaps them, which transposes the matrix
            // across its diagonal; for example, (0,1)=true and (1,0)=false become false and true.
            var i = 0
            while (true) {
                val matrix = ce.bitMatrix as BitGrid
                if (i >= matrix.width) {
                    break
                }
                var j = i + 1;
                while(j < matrix.height) {
                    if (matrix.get(i, j) != matrix.get(j, i)) {
                        matrix.flip(j, i) // Toggles bit j, i.
                        matrix.flip(i, j)
                    }
                    j++
                }
                i++
            }

            val ret = decodeData(ce, hints)
            // A successful mirrored decode is tagged with MirrorMetadata so callers can tell it
            // came from the retry.
            ret.metadata = MirrorMetadata()
            return ret
        }
        catch (re: FormatException) {
            // If the retry also fails, the exception from the first attempt is rethrown, not the
            // retry's; exactly one of e and e2 is set at this point.
            if (e != null) {
                throw e
            }
            throw e2!!
        }
        catch (re: ChecksumException) {
            if (e != null) {
                throw e
            }
            throw e2!!
        }
    }

    /**
     * Unmasks the grid, reads codewords in QR zigzag order while skipping function modules, splits
     * them back into their error-correction blocks, corrects each block, then parses the data bits
     * into text by segment mode.
     */
    fun decodeData(ce: GridParser, hints: EnumMap<*, *>): DecodedData {
        val version = ce.readVersion()
        val ecLevel = ce.readFormatInformation().errorCorrectionLevel
        val parsedFormatInfo = ce.readFormatInformation()
        val parsedVersion = ce.readVersion()

        // The format info's data-mask index selects the mask pattern, and it is removed in place
        // from the parser's bitMatrix, so the grid is left unmasked.
        val dataMask = MaskPattern.values()[parsedFormatInfo.dataMask]
        val bitMatrix = ce.bitMatrix as BitGrid
        val size = bitMatrix.height
        dataMask.unmaskBitMatrix(bitMatrix, size)

        // Mark the modules that carry no data: finder, alignment, timing and version patterns.
        val versionSide = parsedVersion.versionNumber * 4
        // Example: version 1 gives versionSide 4, dimension 21 and farEdge 13, so the finder and
        // format areas are 9x9 at (0,0), 8x9 at (13,0) and 9x8 at (0,13).
        val dimension = versionSide + 17
        val functionModules = BitGrid(dimension, dimension)
        functionModules.setRegion(0, 0, 9, 9)
        val farEdge = versionSide + 9
        functionModules.setRegion(farEdge, 0, 8, 9)
        functionModules.setRegion(0, farEdge, 9, 8)

        val alignmentCenters = parsedVersion.alignmentPatternCenters
        val max = alignmentCenters.size
        for (x in 0 until max) {
            val p_y = alignmentCenters[x] - 2
            for (y in 0 until max) {
                // The corner positions (0,0), (0,last) and (last,0) are skipped because they
                // overlap finder patterns; for version 2 with centers [6,18], only the 5x5 square
                // at (16,16) is marked.
                if ((x != 0 || y != 0 && y != max - 1) && (x != max - 1 || y != 0)) {
                    val p_x = alignmentCenters[y] - 2
                    functionModules.setRegion(p_x, p_y, 5, 5)
                }
            }
        }

        // Timing patterns: column 6 and row 6 between the finder areas, for example rows 9 to 12
        // for version 1.
        functionModules.setRegion(6, 9, 1, versionSide)
        functionModules.setRegion(9, 6, versionSide, 1)

        // Only versions 7 and up carry version-info blocks; for version 7 (dimension 45) they
        // start at offset 34.
        if (parsedVersion.versionNumber > 6) {
            val versionInfoEdge = versionSide + 6
            functionModules.setRegion(versionInfoEdge, 0, 3, 6)
            functionModules.setRegion(0, versionInfoEdge, 6, 3)
        }

        val totalCodewords = parsedVersion.totalCodewords
        val codewords = ByteArray(totalCodewords)
        val lastIndex = size - 1
        var readingUp = true
        var codewordsOffset = 0
        var bitsRead = 0
        var readByte = 0
        var column = lastIndex
        // Columns are read in pairs from the right edge, and column 6 (timing) is skipped: for
        // size 21 the pairs are 20/19 down to 8/7, then 5/4, 3/2 and 1/0.
        while (column > 0) {
            if (column == 6) {
                --column;
            }
            for (count in 0 until size) {
                val row = if (readingUp) lastIndex - count else count
                for (col in 0 until 2) {
                    val current = column - col
                    if (!functionModules.get(current, row)) {
                        bitsRead++
                        readByte = readByte shl 1
                        if (bitMatrix.get(current, row)) {
                            readByte = readByte or 1
                        }

                        if (bitsRead == 8) {
                            codewords[codewordsOffset] = readByte.toByte()
                            codewordsOffset++
                            bitsRead = 0
                            readByte = 0
                        }
                    }
                }
            }
            // The direction flips after each column pair, so reading goes up, then down, and so
            // on.
            readingUp = readingUp xor true
            column -= 2
        }

        // Too few data modules for the version's capacity fails with FormatException; the two
        // version readings must also agree on total codewords.
        if (codewordsOffset != totalCodewords) {
            throw FormatException.getFormatInstance()
        }
        if (totalCodewords != version.totalCodewords) {
            throw IllegalArgumentException()
        }

        // Block layout comes from the version's table for the format's error-correction level;
        // every block gets the same number of EC codewords.
        val ecBlockSet = version.blocksByLevel[ecLevel.ordinal]
        val blockSpecs = ecBlockSet.blockSpecs as Array<BlockSpec>
        var totalBlocks = 0
        for (spec in blockSpecs) {
            totalBlocks += spec.count
        }

        val blocks = arrayOfNulls<CodeBlock>(totalBlocks)
        val specCount = blockSpecs.size
        var numResultBlocks = 0
        var specIndex = 0
        var ecCodewords = 0
        while (true) {
            // ecCodewords is read again on each pass, including the final one, so it holds the
            // per-block EC count after the loop.
            ecCodewords = ecBlockSet.ecCodewordsPerBlock
            if (specIndex >= specCount) {
                break
            }
            val spec = blockSpecs[specIndex]
            var k = 0
            while (k < spec.count) {
                val dataCodeWords = spec.dataCodewords
                val ecArray = ByteArray(ecCodewords + dataCodeWords)
                blocks[numResultBlocks] = CodeBlock(dataCodeWords, ecArray)
                k++
                numResultBlocks++
            }
            specIndex++
        }

        // Interleaved codewords are spread back into their blocks; the later blocks may be one byte longer.
        val shorterBlocksTotalCodewords = blocks[0]!!.codewords.size
        var longerBlocksStartAt = totalBlocks - 1
        while (longerBlocksStartAt >= 0 && blocks[longerBlocksStartAt]!!.codewords.size != shorterBlocksTotalCodewords) {
            longerBlocksStartAt--
        }
        var structuredAppendSequence = -1
        val longerStart = longerBlocksStartAt + 1
        val shorterBlocksNumDataCodewords = shorterBlocksTotalCodewords - ecCodewords
        var codeNum = 0
        for (i in 0 until shorterBlocksNumDataCodewords) {
            var j = 0
            while (j < numResultBlocks) {
                blocks[j]!!.codewords[i] = codewords[codeNum]
                j++
                codeNum++
            }
        }
        var j = longerStart
        while (j < numResultBlocks) {
            blocks[j]!!.codewords[shorterBlocksNumDataCodewords] = codewords[codeNum]
            j++
            codeNum++
        }
        val blockLength = blocks[0]!!.codewords.size
        var i = shorterBlocksNumDataCodewords
        while (i < blockLength) {
            var k = 0
            while (k < numResultBlocks) {
                // Longer blocks hold one extra data byte, so their EC bytes sit one index later.
                val iOffset = if (k < longerStart) i else i + 1
                blocks[k]!!.codewords[iOffset] = codewords[codeNum]
                k++
                codeNum++
            }
            i++
        }

        var totalDataBytes = 0
        for (n in 0 until totalBlocks) {
            totalDataBytes += blocks[n]!!.numDataCodewords
        }
        val resultBytes = ByteArray(totalDataBytes)
        var resultOffset = 0
        for (n in 0 until totalBlocks) {
            val dataBlock = blocks[n]!!
            val codewordBytes = dataBlock.codewords
            val numDataCodewords = dataBlock.numDataCodewords
            val numCodewords = codewordBytes.size
            val codewordsInts = IntArray(numCodewords)
            for (m in 0 until numCodewords) {
                // Masking with 0xff makes each byte unsigned (0 to 255) before correction.
                codewordsInts[m] = codewordBytes[m].toInt() and 0xff
            }
            try {
                (target as ErrorCorrector).correctErrors(codewordBytes.size - numDataCodewords, codewordsInts)
            } catch (ignored: ReedSolomonException) {
                throw ChecksumException.getChecksumInstance()
            }
            // Only data codewords are copied back and appended to resultBytes in block order; EC
            // bytes are dropped.
            for (m in 0 until numDataCodewords) {
                codewordBytes[m] = codewordsInts[m].toByte()
            }
            var m = 0
            while (m < numDataCodewords) {
                resultBytes[resultOffset] = codewordBytes[m]
                m++
                resultOffset++
            }
        }

        val charTable = BitStreamDecoder.ALPHANUMERIC_CHARS
        var fc1InEffect = false
        val source = ByteReader(resultBytes, 2, 0.toByte())
        val result = StringBuilder(50)
        val byteSegments = ArrayList<ByteArray>(1)
        var structuredAppendParity = -1
        var currentCharacterSetECI: CharsetIndicator? = null
        try {
            do {
                // Fewer than 4 bits left is treated as the terminator, so a stream padded short of
                // a full mode indicator still ends cleanly.
                val mode = if (source.available() < 4) {
                    SegmentMode.TERMINATOR
                } else {
                    SegmentMode.forBits(source.readBits(4))
                }
                when (mode) {
                    SegmentMode.TERMINATOR -> {
                    }
                    SegmentMode.FNC1_FIRST_POSITION, SegmentMode.FNC1_SECOND_POSITION -> {
                        fc1InEffect = true
                    }
                    SegmentMode.STRUCTURED_APPEND -> {
                        // Structured append needs 16 bits, its sequence and parity bytes; without
                        // it both stay -1 in the result.
                        if (source.available() < 16) {
                            throw FormatException.getFormatInstance()
                        }
                        structuredAppendSequence = source.readBits(8)
                        structuredAppendParity = source.readBits(8)
                    }
                    SegmentMode.ECI -> {
                        val firstByte = source.readBits(8)
                        val value: Int
                        // ECI values use 1 to 3 bytes chosen by the top bits of the first:
                        // 0xxxxxxx gives 7 bits, 10xxxxxx 14 bits and 110xxxxx 21 bits; for
                        // example 0x81 then 0x02 gives 258.
                        if ((firstByte and 0x80) == 0) {
                            value = firstByte and 0x7f
                        } else if ((firstByte and 0xc0) == 128) {
                            value = source.readBits(8) or ((firstByte and 0x3f) shl 8)
                        } else {
                            if ((firstByte and 0xe0) != 192) {
                                throw FormatException.getFormatInstance()
                            }
                            value = ((firstByte and 0x1f) shl 16) or source.readBits(16)
                        }
                        // An unknown ECI value fails the decode; a known one sets the charset for
                        // later byte segments.
                        currentCharacterSetECI = CharsetIndicator.getCharacterSetECIByValue(value)
                        if (currentCharacterSetECI == null) {
                            throw FormatException.getFormatInstance()
                        }
                    }
                    SegmentMode.HANZI -> {
                        val subset = source.readBits(4)
                        val countHanzi = source.readBits(mode.getCharacterCountBits(version))
                        // The character count is always read, but only subset 1 is decoded.
                        if (subset == 1) {
                            BitStreamDecoder.decodeHanziSegment(source, result, countHanzi)
                        }
                    }
                    else -> {
                        val count = source.readBits(mode.getCharacterCountBits(version))
                        when (mode) {
                            SegmentMode.NUMERIC -> BitStreamDecoder.decodeNumericSegment(source, result, count)
                            SegmentMode.ALPHANUMERIC -> BitStreamDecoder.decodeAlphanumericSegment(source, result, count, fc1InEffect)
                            SegmentMode.BYTE -> BitStreamDecoder.decodeByteSegment(source, result, count, currentCharacterSetECI, byteSegments, hints)
                            SegmentMode.KANJI -> BitStreamDecoder.decodeKanjiSegment(source, result, count)
                            else -> throw FormatException.getFormatInstance()
                        }
                    }
                }
            } while (mode != SegmentMode.TERMINATOR)
        } catch (iae: IllegalArgumentException) {
            throw FormatException.getFormatInstance()
        }

        val text = result.toString()
        // Segments are null rather than an empty list when no byte segments were read.
        val segments = if (byteSegments.isEmpty()) null else byteSegments
        val ecLevelName = ecLevel.toString()
        return DecodedData(resultBytes, text, segments, ecLevelName, structuredAppendSequence, structuredAppendParity)
    }

    override fun onFailure(p_call: Call<Any>, p_t: Throwable) {
        (target as ResponseSink).fail(p_t)
    }

    /**
     * Retrofit treats only 2xx codes as successful; a successful response with a null body fails
     * with NullPointerException, and any other code fails with HttpException.
     */
    override fun onResponse(p_call: Call<Any>, p_response: Response<Any>) {
        val successful = p_response.isSuccessful
        val sink = target as ResponseSink
        if (successful) {
            val body = p_response.body()
            if (body == null) {
                sink.fail(NullPointerException("Response body was null"))
            } else {
                sink.deliver(body)
            }
        } else {
            sink.fail(HttpException(p_response))
        }
    }

    /**
     * The controller moves to CONFIGURED only when its capture session state equals 2 and the
     * camera is currently OPENED.
     */
    override fun onSuccess(p_result: Any?) {
        val camera = target as CameraController
        if (camera.captureSession.sessionState == 2 && camera.state == CameraState.OPENED) {
            (target as CameraController).setState(CameraState.CONFIGURED)
        }
    }

    override fun onCheckedChanged(z: Boolean) {
        // Kind 10 expects a BasketFragment target; any other kind expects a
        // DeliveryPaymentFragment.
        when (kind) {
            10 -> {
                val fragment = target as BasketFragment
                // Checking the box sets promo either when promo is already checked or when neither
                // promo nor discount is; unchecking while discount is checked clears the
                // selection.
                if (fragment.basketViewModel().promoOption.checked && z) {
                    val status = CheckboxStatus.SET_PROMO
                    FragmentActions.dispatch(fragment, PromoCheckboxAction(status))
                }
                if (!fragment.basketViewModel().promoOption.checked && !fragment.basketViewModel().discountOption.checked && z) {
                    val status = CheckboxStatus.SET_PROMO
                    FragmentActions.dispatch(fragment, PromoCheckboxAction(status))
                }
                if (fragment.basketViewModel().discountOption.checked && !z) {
                    val status = CheckboxStatus.CLEAR_SELECTION
                    FragmentActions.dispatch(fragment, ClearSelectionAction(status))
                }
                return
            }
            else -> {
                val fragment = target as DeliveryPaymentFragment
                // confirmCheckbox runs only when z is true; every inner step also requires z, so
                // only a checked box whose confirmation returns false reaches them.
                if (fragment.deliveryTypeId == DeliveryConstants.DELIVERY_SELF.id
                    && (!z || !DeliveryPaymentFragment.confirmCheckbox(fragment, CheckboxStatus.SET_DISCOUNT))) {
                    if (fragment.paymentViewModel().discountOption.checked && z) {
                        val status = CheckboxStatus.SET_DISCOUNT
                        FragmentActions.dispatch(fragment, DiscountCheckboxAction(status))
                    }
                    if (fragment.paymentViewModel().promoOption.checked && z) {
                        val status = CheckboxStatus.SET_DISCOUNT
                        FragmentActions.dispatch(fragment, PromoConflictAction(status))
                    }
                    // The discount is applied directly only when no promo, bonus or discount
                    // option is already checked.
                    if (!fragment.paymentViewModel().promoOption.checked && !fragment.paymentViewModel().bonusOption.checked
                        && !fragment.paymentViewModel().discountOption.checked && z) {
                        fragment.deliveryViewModel().applyDiscount()
                    }
                }
                return
            }
        }
    }

    fun writeBool(index: Int, value: Boolean) {
        (target as CodedOutput).writeBool(index, value)
    }

    fun writeBytes(index: Int, value: ByteBlock) {
        (target as CodedOutput).writeBytes(index, value)
    }

    fun writeDouble(index: Int, value: Double) {
        val output = target as CodedOutput
        // Raw bits keep the exact IEEE 754 pattern, NaN payloads included, written as fixed
        // 64-bit.
        output.writeFixed64(index, java.lang.Double.doubleToRawLongBits(value))
    }

    override fun setExtras(bundle: Bundle) {
        ContentInfoHelper.setExtras(target as ContentInfo.Builder, bundle)
    }

    /**
     * Builds an empty EnumMap keyed by the first type argument; for example, EnumMap<TimeUnit,
     * String> gives TimeUnit.class, while a raw EnumMap type or a non-class argument throws
     * JsonIOException.
     */
    override fun construct(): Any {
        val type = target as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }

        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + type.toString())
        }

        // The key type is erased at runtime, so any enum type serves for the cast.
        @Suppress("UNCHECKED_CAST")
        return EnumMap<TimeUnit, Any?>(elementType as Class<TimeUnit>)
    }

    fun writeEnum(index: Int, value: Int) {
        (target as CodedOutput).writeInt32(index, value)
    }

    fun writeSFixed32(index: Int, value: Int) {
        (target as CodedOutput).writeFixed32(index, value)
    }

    fun writeSFixed64(index: Int, value: Long) {
        (target as CodedOutput).writeFixed64(index, value)
    }

    override fun onOpenSubMenu(p_subMenu: MenuTree): Boolean {
        // Only a root menu notifies the window callback, and only with an action bar, a callback
        // present and the delegate not destroyed; the result is true either way.
        if (p_subMenu === p_subMenu.getRootMenu()) {
            val delegate = target as CompatDelegate
            if (delegate.hasActionBar) {
                val cb: Window.Callback? = delegate.window.callback
                if (cb != null && !delegate.destroyed) {
                    cb.onMenuOpened(108, p_subMenu)
                }
            }
        }
        return true
    }

    fun writeFloat(index: Int, value: Float) {
        val output = target as CodedOutput
        output.writeFixed32(index, java.lang.Float.floatToRawIntBits(value))
    }

    fun writeGroup(index: Int, o: Any?, schema: MessageLayout) {
        // Groups are framed by a start tag (wire type 3) and an end tag (wire type 4) with no
        // length prefix, and the fields are written in between through this holder.
        val message = o as androidx.datastore.preferences.protobuf.a
        val output = target as CodedOutput
        output.writeTag(index, 3)
        schema.writeTo(message, output.writer)
        output.writeTag(index, 4)
    }

    override fun onFailure(e: Throwable) {
        // A closed surface is reported to the first error listener of the attached session config
        // that uses it, on the main thread; if no config matches or it has no listeners, nothing
        // is posted.
        val z = e is SurfaceClosedException
        var closedConfig: SessionSetup? = null
        if (z) {
            val camera = target as CameraController
            val surface = (e as SurfaceClosedException).a
            for (config in camera.attachState.getAttachedSessionConfigs() as Collection<SessionSetup>) {
                if (config.getSurfaces().contains(surface)) {
                    closedConfig = config
                    break
                }
            }
            if (closedConfig != null) {
                val owner = target as CameraController
                val executor = CameraExecutors.mainThreadExecutor()
                val listeners = closedConfig.errorListeners
                if (!listeners.isEmpty()) {
                    val listener = listeners[0] as SessionErrorListener
                    owner.debugLog("Posting surface closed", Throwable())
                    executor.execute(ErrorNotifier(listener, closedConfig))
                }
            }
            return
        }
        // Cancellation is only logged and leaves the camera state unchanged.
        if (e is CancellationException) {
            (target as CameraController).debugLog("Unable to configure camera cancelled", null)
            return
        }
        val state = (target as CameraController).state
        val opened = CameraState.OPENED
        // The error state is set only from OPENED; the type checks below then log access errors
        // and timeouts.
        if (state == opened) {
            (target as CameraController).setErrorState(opened, CameraStateError(4, e), true)
        }
        if (e is CameraAccessException) {
            (target as CameraController).debugLog("Unable to configure camera due to " + e.message, null)
        } else if (e is TimeoutException) {
            CameraLog.warn("Camera2CameraImpl", "Unable to configure camera " + (target as CameraController).cameraInfo.cameraId + ", timeout!")
        }
    }

    companion object {
        @JvmField
        val emptyLiteFactory = LiteInfoFactoryVariant(1)

        @JvmField
        val emptyFullFactory = InfoFactoryVariant(1)

        @JvmStatic
        fun forContext(context: Context?): DelegateHolder? {
            // Returns null only for a null context; a missing connectivity service or a failed
            // registration still returns the kind-0 holder.
            if (context != null) {
                val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                val holder = DelegateHolder(0, false)
                if (cm != null) {
                    try {
                        // The holder is wrapped in a network callback, so network events reach it
                        // through that wrapper.
                        cm.registerDefaultNetworkCallback(DelegatingNetworkCallback(holder, 4))
                    } catch (ignored: RuntimeException) {
                        // A RuntimeException from registration is swallowed, and target is set to
                        // null while holding the class lock.
                        synchronized(DelegateHolder::class.java) {
                            holder.target = null
                        }
                    }
                }
                return holder
            } else {
                return null
            }
        }

        @JvmStatic
        fun flipHorizontally(src: Bitmap): Bitmap {
            val sideways = Matrix()
            // Scaling x by -1 mirrors the image left to right; the result is a new bitmap with its
            // density set to 160.
            sideways.preScale(-1f, 1f)

            val bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), sideways, false)
            bitmap.density = 160

            return bitmap
        }

        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean
        ): DelegateHolder {
            // The item info is stored as target with kind 3, always with heading false.
            return DelegateHolder(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected),
                3
            )
        }
    }
}
