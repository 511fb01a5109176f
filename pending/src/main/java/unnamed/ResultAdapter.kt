/*
 * Most members reinterpret the single untyped target field as whatever type their role needs, so
 * the constructor (or maxSizePercent) that filled target decides which methods may be called; any
 * other call fails with ClassCastException. The roles are: a marked stream that can be rewound; a
 * keyset manager that creates keys with unused ids; a byte-cache builder driven by a memory
 * budget; a Parcel writer for packed unit values; and forwarders for profile-install results,
 * story-list events, menu events and Volley errors. It also holds JPEG packet helpers that trim or
 * encode image data. Order matters in two places: maxSizePercent must run before build, and
 * createKey relies on getId to avoid id collisions.
 */
package unnamed

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.os.Build
import android.os.Parcel
import android.util.Log
import android.util.Size
import android.view.MenuItem
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.internal.utils.ImageUtil
import androidx.profileinstaller.ProfileInstallReceiver
import cloud.mindbox.mobile_sdk.inapp.domain.models.GeoError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.inappstory.sdk.stories.outercallbacks.common.reader.StoryData
import com.inappstory.sdk.stories.outercallbacks.storieslist.ListCallback
import com.dorsaza.tanuki.feature.menu.presentation.MenuFragment
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ConcurrentLinkedQueue
import javax.crypto.NoSuchPaddingException

class ResultAdapter : BindingProperty, CryptoEngineSource, CompleterResolver, Response.ErrorListener,
    InstallResultCallback, ValueProvider, ListCallback, MenuCallback, StreamRewinder {
    @JvmField
    var target: Any? = null

    constructor(
        stream: InputStream,
        byteArrayPool: ArrayPool
    ) {
        // Marking right after wrapping lets rewindAndGet reset to the stream's first byte; 5242880
        // is the limit passed to mark.
        target = BufferedMarkStream(stream, byteArrayPool)
        (target as BufferedMarkStream).mark(5242880)
    }

    constructor(
        target: Any?
    ) {
        this.target = target
    }

    constructor() {}

    constructor(ferror: ErrorList, kind: Int) {
        when (kind) {
            18 -> {
                // Kind 18 stores the JpegTrimFlag found in the list, or null when the list has
                // none.
                target = ferror.find(JpegTrimFlag::class.java) as JpegTrimFlag?
            }
            else -> {
                // Any other kind nests a kind-18 adapter, which is the two-level shape
                // toJpegPacket unwraps through (target as ResultAdapter).target.
                target = ResultAdapter(ferror, 18)
            }
        }
    }

    constructor(viewBinding: HolderBinding) {
        target = viewBinding
    }

    constructor(optional: ProxyHandler) {
        this.target = optional
    }

    constructor(kind: Int) {
        when (kind) {
            2 -> {
                target = ConcurrentLinkedQueue<Any>()
            }
            8 -> {
                target = SharedInstances.DEFAULT
            }
            21 -> {
                target = CacheMap()
                HashMap<Any, Any>()
            }
            27 -> {
                target = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ThemeHolder(
                    4
                ) else
                    SavedStateProviders(4)
            }
            else -> {
                // Kinds not listed above resolve a shared ResolvedComponent from the registry
                // instead of creating a new object.
                target = ComponentRegistry.instance.resolve(ResolvedComponent::class.java) as ResolvedComponent
            }
        }
    }

    override fun getValue(thisRef: Any, property: PropertyRef<*>): HolderBinding {
        return target as HolderBinding
    }

    override fun onResultReceived(code: Int, data: Serializable?) {
        val tag = "ProfileInstaller"
        // Codes with no entry, such as 9, map to an empty message.
        val diagnostic = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Only codes 6, 7 and 8 go to the error writer with data as the Throwable; all other codes
        // are debug-logged.
        if (code != 6 && code != 7 && code != 8) {
            Log.d(tag, diagnostic)
        } else {
            io.sentry.config.LogWriter.error(tag, diagnostic, data as Throwable?)
        }
        (target as ProfileInstallReceiver).resultCode = code
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(algorithm: String?): Any? {
        var getCipherException: Exception? = null
        // Providers are tried in this preference order, and names that Security does not know are
        // skipped.
        val targetProviderNames =
            arrayOf<String>("GmsCore_OpenSSL", "AndroidOpenSSL")
        val providers = ArrayList<Provider>()
        for (targetProviderName in targetProviderNames) {
            val cryptoProvider = Security.getProvider(targetProviderName)
            if (cryptoProvider != null) {
                providers.add(cryptoProvider)
            }
        }
        val idx =
            providers.iterator()
        while (true) {
            val hasNext = idx.hasNext()
            val engineWrapper = target as CryptoEngineWrapper
            if (!hasNext) {
                // Reached once every listed provider has failed or none exists; the wrapper is
                // then asked with a null provider. For example, if only AndroidOpenSSL is
                // installed and it throws, the null-provider call decides the result.
                return engineWrapper.getInstance(algorithm, null)
            }
            val provider = idx.next()
            try {
                return engineWrapper.getInstance(algorithm, provider)
            } catch (e: Exception) {
                if (getCipherException == null) {
                    getCipherException = e
                }
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem?): Boolean {
        // Always returns false, so the menu event stays unhandled.
        target as KeyHandle
        return false
    }

    override fun onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun add(template: KeyTemplate) {
        // The new key uses the template's output prefix, and its id is unique within the current
        // keyset because createKey checks it with getId.
        val newKey: KeysetKey = synchronized(this) {
            createKey(
                KeyDataFactory.newKeyData(template),
                template.getOutputPrefixType()
            )
        }
        val keysetManager = target as KeysetManager
        // copyOnWrite runs before instance is mutated, the same order createKey follows for every
        // setter on the key builder.
        keysetManager.copyOnWrite()
        KeysetData.addKey(keysetManager.instance as KeysetData, newKey)
    }

    fun build(): CacheBuilder {
        val builder = Builder(0)
        val memoryBudgetSupplier: MemoryBudgetSupplier =
            target as MemoryBudgetSupplier? ?: error("maxSizeBytesFactory == null")
        val maxSizeBytes: Long = (memoryBudgetSupplier.invoke() as Number).toLong()
        val targetValueCache: ByteCache
        // A positive budget gives a real cache; zero or a negative budget, for example a supplier
        // returning 0, gives the no-op cache.
        if (maxSizeBytes > 0L) {
            targetValueCache = TValueCache(maxSizeBytes, builder)
        } else {
            targetValueCache = NoOpByteCache(builder, 0)
        }
        return CacheBuilder(targetValueCache, builder)
    }

    override fun get(): Any? {
        return (target as LazyValue<*>).value
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun createKey(keyData: KeyData, prefix: KeyPrefix): KeysetKey {
        val keyId: Int = synchronized(this) {
            // New ids are drawn until getId finds no key with that id, so keys in one keyset never
            // share an id.
            var id = KeyIdGenerator.newKeyId()
            while (getId(id)) {
                id = KeyIdGenerator.newKeyId()
            }
            id
        }
        // The prefix is checked only after an id has been chosen, so an unknown prefix still draws
        // ids before it throws.
        if (prefix == KeyPrefix.UNKNOWN_PREFIX) {
            throw GeneralSecurityException("unknown output prefix type")
        }
        val builder = KeysetKey.newBuilder()
        builder.copyOnWrite()
        KeysetKey.setKeyData(builder.instance as KeysetKey, keyData)
        builder.copyOnWrite()
        KeysetKey.setKeyId(builder.instance as KeysetKey, keyId)
        builder.copyOnWrite()
        KeysetKey.setStatus(builder.instance as KeysetKey, KeyStatus.ENABLED)
        builder.copyOnWrite()
        KeysetKey.setOutputPrefixType(builder.instance as KeysetKey, prefix)
        return builder.build() as KeysetKey
    }

    override fun onMenuModeChange(menu: MenuModel?) {}

    override fun itemClick(data: StoryData?, listIndex: Int) {
        // A null story is ignored, and no click reaches the view model.
        if (data != null) {
            (target as MenuFragment).viewModel.onStoryClick(data.id)
        }
    }

    fun writeByte(b: Byte) {
        (target as Parcel).writeByte(b)
    }

    override fun cleanup() {
        (target as BufferedMarkStream).release()
    }

    fun writeFloat(f: Float) {
        (target as Parcel).writeFloat(f)
    }

    override fun loadError(feed: String?) {
        // A failed load is reported as zero stories.
        MenuFragment.onStoriesCount(target as MenuFragment, 0)
    }

    override fun attachCompleter(completer: ResultCompleter): Any {
        val chain = target as ChainedFuture
        // The check rejects a second completer, so a chain is completed through one completer
        // only.
        Checks.check(chain.completer == null, "The result can only set once!")
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    override fun rewindAndGet(): Any {
        val stream = target as BufferedMarkStream
        // Returns to the mark set in the stream constructor, so callers reread the data from the
        // start.
        stream.reset()
        return stream
    }

    fun writeUnitValue(l: Long) {
        val flags = PackedUnits.type(l)
        // 4294967296 is 1 shl 32 and 8589934592 is 2 shl 32; these type bits map to bytes 1 and 2,
        // and type 0 or any other type maps to 0.
        val orientation =
            if (UnitTypes.matches(flags, 0L)) 0 else if (UnitTypes.matches(
                    flags,
                    4294967296L
                )
            ) 1 else if (UnitTypes.matches(flags, 8589934592L)) 2 else 0
        writeByte(orientation.toByte())
        // The float is written only when the type is not 0, so a reader must check the type to
        // know whether a value follows.
        if (!UnitTypes.matches(PackedUnits.type(l), 0L)) {
            writeFloat(PackedUnits.value(l))
        }
    }

    override fun onErrorResponse(e: VolleyError) {
        val victim = (target as CancellableResult)
        // Resumes the waiting continuation with a failure that wraps the Volley error in GeoError.
        victim.resumeWith(Result.failure(GeoError(e)))
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    fun getKeysetHandle(): KeyHandle {
        return KeyHandle.fromKeyset((target as KeysetManager).build() as KeysetData)
    }

    @Synchronized
    fun getId(id: Int): Boolean {
        // Linear scan over the manager's current keys; true means the id is already taken.
        for (k in Collections.unmodifiableList(((target as KeysetManager).instance as KeysetData).getKeyList())) {
            if ((k as KeysetKey).getKeyId() == id) {
                return true
            }
        }
        return false
    }

    fun maxSizePercent(perA: Double, ctx: Context) {
        // Both ends are inclusive: 0.0 and 1.0 pass, while 1.5 throws IllegalArgumentException
        // before target is replaced.
        require(0.0 <= perA && perA <= 1.0) { "percent must be in the range [0.0, 1.0]." }
        target = MemoryBudgetSupplier(perA, ctx)
    }

    override fun storiesLoaded(size: Int, feed: String?, data: List<StoryData>?) {
        MenuFragment.onStoriesCount(target as MenuFragment, size)
    }

    override fun storiesUpdated(size: Int, feed: String?, data: List<StoryData>?) {
        MenuFragment.onStoriesCount(target as MenuFragment, size)
    }

    fun toJpegPacket(input: PacketInput): ImagePacket {
        val packet = input.packet
        val image = packet.data as ImageFrame
        // A null flag means no trimming, and the else branch then copies the whole buffer
        // unchanged.
        val trimFlag = (target as ResultAdapter).target as JpegTrimFlag?
        var start = 0
        var bytes: ByteArray
        if (trimFlag != null) {
            val buffer: ByteBuffer = image.planes()[0].buffer()
            val capacity = buffer.capacity()
            bytes = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(bytes)
            // Walks the marker segments; unless a start-of-scan marker is reached,
            // the data is cut at the next start-of-image marker.
            var soiIndex = 2
            // Scanning starts at index 2, just past the leading two-byte marker of the image data.
            var segmentIndex = 2
            while (true) {
                if (segmentIndex + 4 <= capacity && bytes[segmentIndex] == 0xFF.toByte()) {
                    if (bytes[segmentIndex + 1] != 0xDA.toByte()) {
                        // The two length bytes are big-endian and count themselves, so 2 more
                        // skips the marker bytes. For example, FF E1 00 10 at index 2 moves the
                        // scan to 2 + 16 + 2 = 20.
                        segmentIndex += ((bytes[segmentIndex + 2].toInt() and 0xff) shl 8 or
                            (bytes[segmentIndex + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    while (true) {
                        val next = soiIndex + 1
                        if (next >= capacity) {
                            // When no FF D8 pair exists before the end, the bytes stay as the
                            // full-capacity copy.
                            start = -1
                            break
                        }
                        if (bytes[soiIndex] == 0xFF.toByte() && bytes[next] == 0xD8.toByte()) {
                            start = soiIndex
                            break
                        }
                        soiIndex = next
                    }
                    if (start == -1) {
                        break
                    }
                }
                // Reaching FF DA leaves start at 0, which only cuts the copy at the buffer's
                // limit; a found FF D8 pair instead drops every byte before it.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit())
                break
            }
        } else {
            val buffer: ByteBuffer = image.planes()[0].buffer()
            bytes = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(bytes)
        }
        val exif = packet.exif
        // A packet without Exif throws NullPointerException here instead of producing an
        // ImagePacket.
        Objects.requireNonNull(exif)
        return ImagePacket(
            bytes,
            exif,
            256,
            packet.size,
            packet.cropRect,
            packet.rotationDegrees,
            packet.transform,
            packet.cameraResult
        )
    }

    companion object {
        @JvmStatic
        fun fromCharacteristics(characteristics: CharacteristicsSource): ResultAdapter {
            val sdk = Build.VERSION.SDK_INT
            var adapter: ResultAdapter? = null
            // Dynamic range profiles are read only on API 33 and above, and only when the camera
            // reports them; otherwise the shared FALLBACK adapter is returned.
            if (sdk >= 33) {
                val profiles =
                    characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    Checks.check(
                        sdk >= 33,
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher."
                    )
                    adapter = ResultAdapter(DynamicRangeProfilesWrapper(profiles))
                }
            }
            return adapter ?: DynamicRangeDefaults.FALLBACK
        }

        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun encodeYuvToJpeg(input: PacketInput): ImagePacket {
            val packet = input.packet
            val image = packet.data as ImageFrame
            val cropRect = packet.cropRect
            val bytes: ByteArray = try {
                // The crop and rotation are applied during encoding, so the output JPEG is already
                // cropped.
                ImageUtil.yuvImageToJpegByteArray(image, cropRect, input.jpegQuality, packet.rotationDegrees)
            } catch (e: ImageUtil.CodecFailedException) {
                throw ImageCaptureException("Failed to encode the image to JPEG.", e)
            }
            val exif: ExifInfo = try {
                val stream = ByteArrayInputStream(bytes)
                // Exif is parsed back from the encoded bytes, so it describes the new JPEG.
                ExifInfo(ExifReader(stream))
            } catch (e: IOException) {
                throw ImageCaptureException("Failed to extract Exif from YUV-generated JPEG", e)
            }
            val size = Size(cropRect.width(), cropRect.height())
            // Because the bytes are already cropped, the crop rect restarts at the origin. For
            // example, a 640x480 crop at (100, 50) gives size 640x480 and rect (0, 0, 640, 480).
            val rect = Rect(0, 0, cropRect.width(), cropRect.height())
            val transform = packet.transform
            val matrix = Matrix(transform)
            // Shifting by the crop's top-left corner, (-100, -50) in that example, maps the sensor
            // transform onto the cropped image.
            matrix.postTranslate(-cropRect.left.toFloat(), -cropRect.top.toFloat())
            return ImagePacket(bytes, exif, 256, size, rect, packet.rotationDegrees, matrix, packet.cameraResult)
        }
    }
}
