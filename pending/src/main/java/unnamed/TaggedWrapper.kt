/*
 * Bundles many unrelated callback and helper roles into one class: each instance carries an
 * integer tag and an untyped target, and most methods cast target to the type their role needs.
 * The constructors fix that pairing. The spring constructor stores a SpecDelegate that the
 * animation methods forward to. The handler constructor stores the executor postResponse posts to.
 * The tag-only constructor stores either an empty read-only list or a one-count latch. Methods
 * that branch on tag (build, onScanSuccess, onSuccess, toString) must only be called on an
 * instance built for that role, otherwise the cast throws ClassCastException.
 */
package unnamed

import android.content.ContentResolver
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.zxing.common.reedsolomon.ReedSolomonException
import com.huawei.location.lite.common.report.ReportBuilder
import com.huawei.wisesecurity.ucs.common.exception.UcsException
import com.dorsaza.tanuki.data.network.model.response.OrderResponseShort
import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.core.models.config.BaseConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared implementation whose behaviour is selected by [tag]; [target] holds
 * the object the selected behaviour works on.
 */
open class TaggedWrapper : LoaderFactory, VectorAnimationSpec, CellScanCallback, WifiScanCallback, HistoryStore,
    SnapAnimator, ViewCommand, ValueProvider, SourceFactory, CanceledListener, FailureListener, SuccessListener,
    FileEncoder, FutureListener, RevisionStore {

    /**
     * Branch selector read by build, onScanSuccess, onSuccess and toString; each constructor
     * either takes it from the caller or sets a fixed value.
     */
    @JvmField
    val tag: Int

    /**
     * Untyped state for the selected role; it stays null only after the (tag, flag) constructor,
     * and hideKeyboard and showKeyboard treat null as nothing to do.
     */
    @JvmField
    var target: Any? = null

    /**
     * The flag argument is not stored and target stays null.
     */
    constructor(tag: Int, flag: Boolean) {
        this.tag = tag
    }

    /**
     * Walks a sequence of tag-length-body descriptors and turns a descriptor with tag 134 into one
     * caption format per listed service; if none is found, the read-only list held in target is
     * returned unchanged, and if several are found the last one wins.
     */
    fun parseCaptionFormats(info: StreamInfo): List<*> {
        val reader = ByteReader(info.descriptorBytes as ByteArray, 7, 0.toByte())
        var formats: List<*> = target as ReadOnlyList<*>
        while (reader.bytesLeft() > 0) {
            val descriptorTag = reader.readUnsignedByte()
            val descriptorLength = reader.readUnsignedByte()
            // Computed before the body is read so the reader jumps to the next descriptor however
            // many body bytes were actually consumed.
            val nextPosition = reader.position + descriptorLength
            if (descriptorTag == 134) {
                val list = ArrayList<Any>()
                formats = list
                // Only the low five bits give the service count, e.g. a byte 0xE3 yields 3
                // services.
                val count = reader.readUnsignedByte() and 0x1f
                for (i in 0 until count) {
                    val language = reader.readString(3, CharsetHolder.charset)
                    val flags = reader.readUnsignedByte()
                    // Bit 0x80 selects the digital (708) path; for example flags 0x85 give a 708
                    // format on channel 5, while any flags byte without that bit gives a 608
                    // format on channel 1.
                    val isDigital = flags and 0x80
                    val channel: Int
                    val mimeType: String
                    if (isDigital != 0) {
                        channel = flags and 0x3f
                        mimeType = "application/cea-708"
                    } else {
                        mimeType = "application/cea-608"
                        channel = 1
                    }
                    val easyReader = reader.readUnsignedByte().toByte()
                    reader.skipBytes(1)
                    // Only 708 formats get initialization data: a single one-byte array holding 1
                    // when bit 0x40 of the byte read above is set, otherwise 0.
                    val initializationData = if (isDigital != 0) Collections.singletonList(
                        if ((easyReader.toInt() and 0x40) != 0) byteArrayOf(1) else byteArrayOf(0)
                    ) else null
                    val builder = FormatBuilder()
                    builder.sampleMimeType = mimeType
                    builder.language = language
                    builder.accessibilityChannel = channel
                    builder.initializationData = initializationData
                    list.add(MediaFormat(builder))
                }
            }
            reader.setPosition(nextPosition)
        }
        return formats
    }

    /**
     * Tag 2 builds a ResourceLoader over the Resources in target with PassThroughLoader as
     * fallback; every other tag returns a DelegatingLoader wrapping this instance, and the
     * registry is not consulted.
     */
    override fun build(registry: LoaderRegistry): Loader {
        when (tag) {
            2 -> {
                val fallback = PassThroughLoader.INSTANCE
                val resources = target as Resources
                return ResourceLoader(resources, fallback)
            }
            else -> return DelegatingLoader(this)
        }
    }

    override fun isInfinite(): Boolean {
        return false
    }

    /**
     * Tag 18 handles cell results and every other tag handles Wi-Fi results, both reporting into
     * the shared ScanCache and the ScanController in target.
     */
    override fun onScanSuccess(list: List<*>?) {
        when (tag) {
            18 -> {
                // A null or empty cell list is only logged; isScanning stays as it was and the
                // listener is not told.
                if (list != null && !list.isEmpty()) {
                    LocationLog.info("OnlyCell", "cell scan success, result size is " + list.size)
                    val cache = ScanCache.getInstance()
                    val controller = target as ScanController
                    cache.setCellInfo(controller.buildCellInfo(list))
                    controller.isScanning = false
                    controller.listener.onScanFinished()
                } else {
                    LocationLog.error("OnlyCell", "scan cell success, cellInfoList is empty")
                }
                return
            }
            else -> {
                // The Wi-Fi path dereferences the list with !!, so a null list throws
                // NullPointerException here.
                if (list!!.isEmpty()) {
                    LocationLog.error("OnlyWifi", "scan wifi success, scanResultList is empty")
                } else {
                    val controller = target as ScanController
                    // The pair carries the timestamp as first and the filtered results as second,
                    // which are stored into the cache together.
                    val pair = WifiScanUtils.filterResults(list)
                    val filtered = pair.second as List<*>
                    val message: String
                    if (filtered.size < 1) {
                        message = "handlerWifiScanFail, filterResult is empty"
                    } else {
                        // The cache is updated and the listener notified only when the filtered
                        // results differ from the cached ones; an empty or unchanged result is
                        // just logged and leaves isScanning untouched.
                        if (!WifiScanUtils.isSameAsCache(filtered, ScanCache.getInstance().wifiResults)) {
                            val cache = ScanCache.getInstance()
                            cache.wifiTimestamp = pair.first as Long?
                            cache.wifiResults = pair.second as List<*>?
                            controller.isScanning = false
                            controller.listener.onScanFinished()
                            return
                        }
                        message = "The Wi-Fi scanning result is the same as that in the cache."
                    }
                    LocationLog.error("OnlyWifi", message)
                }
                return
            }
        }
    }

    /**
     * Written with apply, so the write is asynchronous; isHistoryEnded reads the same key with
     * false as default.
     */
    override fun markHistoryEnded() {
        (target as SharedPreferences).edit().putBoolean("history_ended", true).apply()
    }

    /**
     * Starts from value 0 with the given velocity and aims at the offset's magnitude signed by the
     * velocity, e.g. offset -120 with velocity 300 targets +120, and velocity 0 targets 0.
     */
    override suspend fun animateOffset(
        scope: SnapScope,
        offset: Float,
        velocity: Float,
        onFrame: FrameCallback,
    ): AnimationOutcome {
        val state = AnimationStates.create(0.0f, velocity, 28)
        val distance = Math.abs(offset)
        return SnapAnimations.animate(scope, Math.signum(velocity) * distance, offset, state, target as FlingSpec, onFrame)
    }

    /**
     * The next index comes from the view passed in, but the page change is applied to the pager
     * held by target's SpecDelegate; true is returned whether or not it moved.
     */
    override fun perform(view: View): Boolean {
        val next = (view as ViewPager2).currentItem + 1
        val pager = (target as SpecDelegate).viewPager as ViewPager2
        if (pager.r) {
            pager.e(next, true)
        }
        return true
    }

    override fun onScanFail() {
        LocationLog.info("OnlyWifi", "wifi scan fail, code is 10000")
    }

    /**
     * This and the other velocity, end-velocity and duration methods forward unchanged to the
     * SpecDelegate stored by the spring constructor.
     */
    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector,
    ): AnimVector {
        return (target as SpecDelegate).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * A null merchant config value is turned into NullPointerException, so callers never receive
     * null.
     */
    override fun get(): Any {
        val config = (target as ConfigHolder).config as BaseConfig
        val data: MerchantData? = config.e0()
        if (data == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return data
    }

    /**
     * Returns null until setHistoryRevision has stored a value.
     */
    override fun getHistoryRevision(): String? {
        return (target as SharedPreferences).getString("history_revision", null)
    }

    override fun setHistoryRevision(revision: String?) {
        (target as SharedPreferences).edit().putString("history_revision", revision).apply()
    }

    override fun isHistoryEnded(): Boolean {
        return (target as SharedPreferences).getBoolean("history_ended", false)
    }

    override fun createSource(uri: Uri): LoadSource {
        return ContentUriSource(1, uri, target as ContentResolver)
    }

    /**
     * The cost time is stamped before the report is recorded and uploaded, and the call time is
     * set only afterwards; reportError does the same steps without the final call-time update.
     */
    fun reportResult(result: String?) {
        val builder = target as ReportBuilder
        builder.setResult(result)
        builder.setCostTime()
        ReportDispatcher.getInstance().record(builder)
        ReportDispatcher.getInstance().upload(builder)
        builder.setCallTime()
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector,
    ): AnimVector {
        return (target as SpecDelegate).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * The latch from the tag-only constructor has count 1, so the first of the cancel, failure or
     * success callbacks releases any waiting thread and later calls leave it at zero.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(error: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * With tag 8 a success does not count the latch down; only cancellation or failure release it.
     */
    override fun onSuccess(result: Any?) {
        when (tag) {
            8 -> return
            else -> {
                (target as CountDownLatch).countDown()
                return
            }
        }
    }

    override fun getEndVelocity(
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector,
    ): AnimVector {
        return (target as SpecDelegate).getEndVelocity(initialValue, targetValue, initialVelocity)
    }

    /**
     * Copies the input stream into the file through a 64 KiB buffer borrowed from the pool in
     * target, returning the buffer to the pool on every exit path; the input stream itself is not
     * closed here.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val stream = data as InputStream
        val pool = target as BufferPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var output: io.sentry.instrumentation.file.e? = null
        var failed = false
        try {
            try {
                output = io.sentry.config.a.g(FileOutputStream(file), file)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.close()
            } catch (e: IOException) {
                // Level 3 is Log.DEBUG; the IOException is only logged and turned into a false
                // result.
                if (Log.isLoggable("StreamEncoder", 3)) {
                    Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
                }
                failed = true
            }
        } catch (t: Throwable) {
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            pool.put(buffer)
            throw t
        }
        // Reached when opening or writing the file raised IOException, including when the output
        // was never created.
        if (failed) {
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            pool.put(buffer)
            return false
        }
        try {
            output?.close()
        } catch (ignored: IOException) {
        }
        pool.put(buffer)
        return true
    }

    /** Corrects [received] in place using [twoS] error-correction codewords. */
    @Throws(ReedSolomonException::class)
    fun decode(twoS: Int, received: IntArray) {
        // Leading zeros are dropped so coefficients[0] is the highest-degree nonzero term; an
        // all-zero word becomes the single coefficient 0, and an empty array throws
        // IllegalArgumentException.
        var coefficients = received
        if (received.isEmpty()) {
            throw IllegalArgumentException()
        }
        val length = received.size
        if (length > 1 && received[0] == 0) {
            var firstNonZero = 1
            while (firstNonZero < length && received[firstNonZero] == 0) {
                firstNonZero++
            }
            if (firstNonZero == length) {
                coefficients = intArrayOf(0)
            } else {
                val trimmedLength = length - firstNonZero
                coefficients = IntArray(trimmedLength)
                System.arraycopy(received, firstNonZero, coefficients, 0, trimmedLength)
            }
        }
        val syndromes = IntArray(twoS)
        var noError = true
        val field = target as GaloisField
        for (i in 0 until twoS) {
            // Syndrome i is the received polynomial evaluated at the field element with exponent
            // generatorBase + i, stored in reverse so syndromes[0] is the highest-degree
            // coefficient.
            val point = field.expTable[field.generatorBase + i]
            val evaluation: Int
            // Point 0 leaves only the constant term, and point 1 makes every power 1 so the value
            // is the XOR (field sum) of all coefficients; other points use Horner's rule.
            if (point == 0) {
                evaluation = coefficients[coefficients.size - 1]
            } else if (point == 1) {
                var sum = 0
                for (coefficient in coefficients) {
                    sum = sum xor coefficient
                }
                evaluation = sum
            } else {
                var result = coefficients[0]
                for (k in 1 until coefficients.size) {
                    result = field.multiply(point, result) xor coefficients[k]
                }
                evaluation = result
            }
            syndromes[twoS - 1 - i] = evaluation
            if (evaluation != 0) {
                noError = false
            }
        }
        // All syndromes zero means the word is already valid and received is left untouched.
        if (noError) {
            return
        }
        var remainderLast = GaloisPoly(field, syndromes)
        // The extended Euclidean algorithm starts from x^twoS and the syndrome polynomial, swapped
        // if needed so remainderLast has the higher degree.
        var remainder = field.buildMonomial(twoS, 1)
        if (remainder.degree() >= remainderLast.degree()) {
            val swap = remainder
            remainder = remainderLast
            remainderLast = swap
        }
        val zero = field.zero
        var t = field.one
        var tLast = zero
        // Runs until the remainder's degree drops below twoS / 2; t then holds the unnormalized
        // error locator and remainder the unnormalized error evaluator.
        while (remainder.degree() >= twoS / 2) {
            if (remainder.isZero()) {
                throw ReedSolomonException("r_{i-1} was zero")
            }
            val denominatorLeadingTerm = field.inverse(remainder.getCoefficient(remainder.degree()))
            var quotient = zero
            while (remainderLast.degree() >= remainder.degree() && !remainderLast.isZero()) {
                val degreeDiff = remainderLast.degree() - remainder.degree()
                val scale = field.multiply(remainderLast.getCoefficient(remainderLast.degree()), denominatorLeadingTerm)
                quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale))
                remainderLast = remainderLast.addOrSubtract(remainder.multiplyByMonomial(degreeDiff, scale))
            }
            // Subtraction is XOR in this field, so addOrSubtract serves for both.
            val nextT = quotient.multiply(t).addOrSubtract(tLast)
            if (remainderLast.degree() >= remainder.degree()) {
                throw IllegalStateException("Division algorithm failed to reduce polynomial?")
            }
            val swap = remainderLast
            remainderLast = remainder
            remainder = swap
            tLast = t
            t = nextT
        }
        val sigmaTildeAtZero = t.getCoefficient(0)
        if (sigmaTildeAtZero == 0) {
            throw ReedSolomonException("sigmaTilde(0) was zero")
        }
        // Scaling both polynomials by the inverse of t(0) makes the locator's constant term 1.
        val inverse = field.inverse(sigmaTildeAtZero)
        val sigmaOmega = arrayOf(t.multiplyScalar(inverse), remainder.multiplyScalar(inverse))
        val sigma = sigmaOmega[0]
        val omega = sigmaOmega[1]

        // Error locations are the inverses of the roots of sigma.
        val numErrors = sigma.degree()
        val errorLocations: IntArray
        if (numErrors == 1) {
            // With one error the locator is 1 + X*x, so its x coefficient is the error location
            // directly.
            errorLocations = intArrayOf(sigma.getCoefficient(1))
        } else {
            errorLocations = IntArray(numErrors)
            var found = 0
            var candidate = 1
            // Tries every nonzero field element as a root; finding fewer roots than the degree
            // means too many errors to correct, and a ReedSolomonException is thrown.
            while (candidate < field.size && found < numErrors) {
                if (sigma.evaluateAt(candidate) == 0) {
                    errorLocations[found] = field.inverse(candidate)
                    found++
                }
                candidate++
            }
            if (found != numErrors) {
                throw ReedSolomonException("Error locator degree does not match number of roots")
            }
        }

        // Forney's algorithm for the error magnitudes.
        val locationCount = errorLocations.size
        val errorMagnitudes = IntArray(locationCount)
        for (i in 0 until locationCount) {
            val xiInverse = field.inverse(errorLocations[i])
            var denominator = 1
            for (j in 0 until locationCount) {
                if (i != j) {
                    val term = field.multiply(errorLocations[j], xiInverse)
                    // Picks term | 1 when the low bit is clear and term & ~1 when it is set, which
                    // is term XOR 1, the field sum 1 + term; for example 6 becomes 7 and 7 becomes
                    // 6.
                    denominator = field.multiply(denominator, if ((term and 1) == 0) term or 1 else term and 1.inv())
                }
            }
            val magnitude = field.multiply(omega.evaluateAt(xiInverse), field.inverse(denominator))
            errorMagnitudes[i] = magnitude
            // A nonzero generator base needs the extra factor of the location's inverse in the
            // magnitude.
            if (field.generatorBase != 0) {
                errorMagnitudes[i] = field.multiply(magnitude, xiInverse)
            }
        }
        for (i in errorLocations.indices) {
            val last = received.size - 1
            val location = errorLocations[i]
            if (location == 0) {
                throw IllegalArgumentException()
            }
            // Positions count from the end of the full received array, e.g. length 10 and a
            // location whose log is 3 correct index 6; a log beyond the array gives a negative
            // index and a ReedSolomonException.
            val position = last - field.logTable[location]
            if (position < 0) {
                throw ReedSolomonException("Bad error location")
            }
            received[position] = received[position] xor errorMagnitudes[i]
        }
    }

    override fun getDurationNanos(
        initialValue: AnimVector,
        targetValue: AnimVector,
        initialVelocity: AnimVector,
    ): Long {
        return (target as SpecDelegate).getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    fun hideKeyboard() {
        // A null target makes this a no-op; otherwise the window token of that view is used to
        // hide the input method.
        val view = target as View?
        if (view != null) {
            (view.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun toString(): String {
        // Tag 22 builds an encoded JSON header from the certificate chain in target; other tags
        // fall back to the default Object string.
        when (tag) {
            22 -> {
                @Suppress("UNCHECKED_CAST")
                val chain = target as Array<Certificate>
                val error: Throwable = try {
                    val header = JSONObject()
                    val certificates = JSONArray()
                    header.put("alg", "PS256")
                    header.put("cty", "AndroidKS")
                    val length = chain.size
                    // Limits the chain to at most its first three certificates, e.g. 5
                    // certificates give 3 entries and 2 certificates give 2.
                    var limit = 3
                    if (length <= 3) {
                        limit = chain.size
                    }
                    for (i in 0 until limit) {
                        certificates.put(Base64Util.encode(2, chain[i].encoded))
                    }
                    header.put("x5c", certificates)
                    val keyInfo = JSONObject()
                    keyInfo.put("len", 32)
                    val keyInfoText = keyInfo.toString()
                    val charset: Charset = StandardCharsets.UTF_8
                    header.put("kid", Base64Util.encode(10, keyInfoText.toByteArray(charset)))
                    return Base64Util.encode(10, header.toString().toByteArray(charset))
                } catch (e: JSONException) {
                    e
                } catch (e: UcsException) {
                    e
                } catch (e: CertificateEncodingException) {
                    e
                }
                // Any JSON, certificate encoding or Ucs exception is logged and an empty string is
                // returned instead of a header.
                SecurityLog.error("CredentialJws", "generate TAHeader exception: {0}", error.message)
                return ""
            }
            else -> return super.toString()
        }
    }

    fun onMessage(event: SocketEvent) {
        val client = target as OrderSocketClient
        // The payload is decoded as UTF-8, unwrapped, parsed with Gson and stamped with the local
        // receive time; any failure is logged and the message dropped.
        val order: OrderResponseShort = try {
            val data = event.data
            val json = SocketPayloads.unwrap(String(data, Charsets.UTF_8))
            val parsed = GsonProvider.get().fromJson(json, OrderResponseShort::class.java) as OrderResponseShort
            parsed.timestamp = System.currentTimeMillis()
            parsed
        } catch (e: Exception) {
            Log.d("WSS Client", "Error parsing JSON", e)
            return
        }
        val orders = client.orders
        try {
            var updated: MutableList<OrderResponseShort>
            // Builds a new list without entries sharing the order's id and appends the order at
            // the end, retrying whenever compareAndSet sees the list was changed concurrently so
            // that parallel updates are not lost.
            do {
                val previous = orders.value
                val current = previous as Iterable<*>
                val remaining = ArrayList<OrderResponseShort>()
                for (item in current) {
                    if ((item as OrderResponseShort).id != order.id) {
                        remaining.add(item)
                    }
                }
                updated = remaining.toMutableList()
                updated.add(order)
            } while (!orders.compareAndSet(previous, updated))
            Log.d("WSS Client", "[CLIENT] event: $order")
            return
        } catch (e: Exception) {
            Log.d("WSS Client", "Error parsing JSON", e)
        }
    }

    fun removeViewAt(index: Int) {
        val recyclerView = target as RecyclerView
        // A child that is present is first detached and has its animation cleared; removeViewAt is
        // called in both cases.
        val child = recyclerView.getChildAt(index)
        if (child != null) {
            recyclerView.dispatchChildDetached(child)
            child.clearAnimation()
        }
        recyclerView.removeViewAt(index)
    }

    fun showKeyboard() {
        val view = target as View? ?: return
        var focused: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focused = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focused = view
        }
        // With no focused view, the content root is used as fallback.
        if (focused == null) {
            focused = view.rootView.findViewById<View>(android.R.id.content)
        }
        // The show request is posted to the focused view's queue and only when its window has
        // focus.
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(ShowKeyboardRunnable(focused, 0))
        }
    }

    fun reportError(errorCode: String?) {
        val builder = target as ReportBuilder
        builder.setErrorCode(errorCode)
        builder.setCostTime()
        ReportDispatcher.getInstance().record(builder)
        ReportDispatcher.getInstance().upload(builder)
    }

    fun postResponse(request: NetworkRequest, response: NetworkResponse, callback: DeliveryCallback) {
        // The request is marked delivered and tagged before posting, so these steps are done
        // before the delivery runnable runs on the executor's handler.
        request.markDelivered()
        request.addMarker("post-response")
        val executor = target as MainThreadExecutor
        val runnable = DeliveryRunnable(request, response, callback, 11)
        executor.handler.post(runnable)
    }

    /**
     * Pairs tag 29 with the executor that postResponse casts target to.
     */
    constructor(handler: Handler) {
        tag = 29
        target = MainThreadExecutor(handler, 3)
    }

    /**
     * Cancels this operation, then every operation listed before it in the registry snapshot; if
     * it is not in the snapshot, all listed operations are cancelled.
     */
    override fun onFailure(error: Throwable) {
        val operation = target as PendingOperation
        operation.cancel()
        val registry = operation.owner
        for (other in registry.snapshot()) {
            if (other === operation) {
                break
            }
            other.cancel()
        }
        // Removal from the pending set happens under the registry lock.
        synchronized(registry.lock) {
            @Suppress("UNCHECKED_CAST")
            (registry.pending as LinkedHashSet<Any?>).remove(operation)
        }
    }

    /**
     * General form used when the caller supplies both the role and the object it works on, as
     * copyFrom does with tag 3.
     */
    constructor(value: Any?, tag: Int) {
        this.tag = tag
        target = value
    }

    /**
     * Stores the service as target under tag 25.
     */
    constructor(service: BoundService, options: ServiceOptions) {
        tag = 25
        target = service
    }

    constructor(tag: Int) {
        this.tag = tag
        when (tag) {
            // Tag 28 starts with the empty read-only list that parseCaptionFormats returns when no
            // caption descriptor is found; every other tag gets a one-count latch for the listener
            // callbacks.
            28 -> target = ArrayReadOnlyList.EMPTY
            else -> target = CountDownLatch(1)
        }
    }

    constructor(coroutineScope: TaskScope, initializer: Initializer) {
        tag = 7
        // The task is created with the lazy start mode and stored as target under tag 7.
        target = TaskLaunchers.startTask(coroutineScope, null, StartMode.LAZY, initializer, 1)
    }

    constructor(
        divStorage: DivDataStorage,
        errorLogger: ErrorLogger,
        histogramRecorder: HistogramRecorder,
        parsingHistogramProxy: HistogramProxy,
    ) {
        // The instance keeps only errorLogger as target, with tag 10.
        tag = 10
        target = errorLogger
        ConcurrentHashMap<Any, Any>()
        val templateProvider = TemplateProvider(InMemoryTemplates(10), TemplateFallback(28))
        LinkedHashMap<Any, Any>()
        LinkedHashMap<Any, Any>()
        LazyFactory.create(LazyInit(this, 11))
    }

    /**
     * Tag 16; a visibility threshold selects a vector spring spec, otherwise a float spring with
     * threshold 0.01 is used, and either is wrapped in the SpecDelegate the animation methods
     * read.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: AnimVector?) {
        tag = 16
        val spec: FloatSpec
        if (visibilityThreshold != null) {
            spec = VectorSpringSpec(dampingRatio, stiffness, visibilityThreshold)
        } else {
            val holder = SpringSpecHolder()
            spec = holder
            holder.spring = FloatSpring(dampingRatio, stiffness, 0.01f)
        }
        target = SpecDelegate(spec)
    }

    companion object {
        @JvmStatic
        fun copyFrom(bytes: ByteArray, access: KeyAccessToken?): TaggedWrapper {
            // A missing access token throws NullPointerException before the bytes are touched.
            if (access == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            return TaggedWrapper(ByteSequence.copyOf(bytes), 3)
        }

        @JvmStatic
        fun logError(event: SocketErrorEvent) {
            // The event error is cast to Throwable, and its message is logged with the event code.
            val message = (event.error as Throwable).message
            Log.d("WSS Client", "[CLIENT] error code " + (event.code as Int?) + " " + message)
        }
    }
}
