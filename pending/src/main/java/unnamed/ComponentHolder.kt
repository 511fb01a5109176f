/*
 * Packs many unrelated roles into one class: an immutable kind code picks the role, and three
 * untyped slots hold that role's objects. Each constructor fixes the kind and fills the slots its
 * role needs. Every later method casts those slots back to the types its role expects, so a method
 * only works on a holder built by the matching constructor. Most roles are independent; some chain
 * calls, such as from before encrypt, setKeySize and the other setters before buildKey,
 * setBackendName before buildSpec, and onTrackSelected before onSampleReady. A companion singleton
 * hands out one kind 1 holder per process.
 */
package unnamed

import android.content.ClipDescription
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Path
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Trace
import androidx.startup.StartupException
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.huawei.location.lite.common.chain.TaskTimeOutException
import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean
import com.huawei.location.lite.common.util.filedownload.DownloadFileParam
import com.huawei.wisesecurity.kfs.exception.CryptoException
import com.huawei.wisesecurity.ucs.common.exception.UcsException
import com.huawei.wisesecurity.ucs.credential.outer.NetworkCapability
import com.huawei.wisesecurity.ucs.credential.outer.NetworkRequest
import com.huawei.wisesecurity.ucs.credential.outer.NetworkResponse
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.data.database.TanukiDatabase_Impl
import com.yandex.pay.PaymentSessionKey
import com.yandex.pay.base.core.models.config.BaseConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.AlgorithmParameterSpec
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec

/**
 * Implements many callback and provider interfaces at once, but each override reads the slots as
 * its own role lays them out, so only the holder kind built for that interface gives correct
 * results.
 */
class ComponentHolder :
    CipherHandler,
    ContentListener,
    DownloadCallback,
    FutureResolver,
    Transcoder,
    ImageStreamReader,
    Provider2,
    Cancellable,
    Poolable,
    PayloadReader {

    /**
     * Role code set once by every constructor; the int constructor, the string constructor, get
     * and toString branch on it, while other methods assume it from how the slots were filled.
     */
    @JvmField
    val kind: Int
    /**
     * First slot; its type depends on kind, for example a Path for kind 8, a StreamRewinder for
     * kind 13, a resolved-instance map for kind 1 and a MediaFormat for kind 28.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot; often the lock, key, config or adjuster that the first slot's work depends on.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third slot; often the listener, context or output that results are handed to.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Builds the slot contents for kinds 20, 29, 25 and 26 itself; any other value takes the
     * map-based layout in the else branch.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Layout read by getStatistics: a total obtaining counter, a long-request counter and
            // a per-script counter map.
            20 -> {
                this.primary = TimeCounter()
                this.secondary = TimeCounter()
                this.tertiary = CounterMap(0)
            }
            // Only the first slot is set; the executor runs submitted work on one thread at a
            // time.
            29 -> {
                this.primary = Executors.newSingleThreadExecutor(IndexedThreadFactory(4))
            }
            // Nests a kind 20 holder as its statistics store and gives the reporter a reference
            // back to this holder, plus a main-looper Handler for posting work to the UI thread.
            25 -> {
                this.primary = ComponentHolder(20)
                this.secondary = StatisticsReporter(this)
                this.tertiary = Handler(Looper.getMainLooper())
            }
            // Both slots start as immutable empty lists, so adding to them throws until they are
            // replaced.
            26 -> {
                this.primary = Collections.emptyList<Any>()
                this.secondary = Collections.emptyList<Any>()
            }
            else -> {
                // LinkedHashMap keeps insertion order, so later iteration over these maps follows
                // registration order.
                this.secondary = LinkedHashMap<Any, Any>()
                this.tertiary = LinkedHashMap<Any, Any>()
                this.primary = RegisteredType::class.java
                (this.secondary as MutableMap<*, *>).clear()
                (this.tertiary as MutableMap<*, *>).clear()
            }
        }
    }

    /**
     * Kind 5 wraps a ConfigHolder in the third slot; every StateOptions, StateListener, settings
     * and timeout accessor reads or writes its state through that slot.
     */
    constructor(d: ConfigHolder) {
        this.kind = 5
        this.tertiary = d
        this.primary = IndexedTask(this, 19)
    }

    /**
     * Kind 3 sets up the session map and its lock object before creating the helper, because the
     * helper receives this holder and getOrCreateSession depends on both.
     */
    constructor(context: Context, name: String, ccb: CreateCallback, ucb: UpgradeCallback) {
        this.kind = 3
        this.secondary = Any()
        this.tertiary = HashMap<Any, Any>()
        val cb = DatabaseHelper(context, name, ccb, this, ucb)
        val manager = DatabaseManager()
        manager.databaseHelper = cb
        // Both item sets are insertion-ordered and start empty.
        manager.registeredItems = LinkedHashSet<Any>()
        manager.pendingItems = LinkedHashSet<Any>()
        this.primary = manager
    }

    /**
     * Kind 23 keeps the camera handle for linkConsumer, which passes it on only when the output
     * asks for a camera transform.
     */
    constructor(sampleMimeType: CameraHandle, listener: SurfaceEffectProcessor) {
        this.kind = 23
        this.secondary = sampleMimeType
        this.primary = listener
    }

    /**
     * Kind 13: the pool and parser list are null-checked before storing, and the first slot wraps
     * the source in a StreamRewinder that the four stream methods reset and read.
     */
    constructor(mediaItem: ImageSourceStream, mergingMediaSources: ArrayList<Any>, dataSourceFactory: ByteArrayPool) {
        this.kind = 13
        ArgumentChecks.checkNotNull(dataSourceFactory, "Argument must not be null")
        this.secondary = dataSourceFactory
        ArgumentChecks.checkNotNull(mergingMediaSources, "Argument must not be null")
        this.tertiary = mergingMediaSources
        this.primary = StreamRewinder(mediaItem, dataSourceFactory)
    }

    /**
     * Raw constructor that stores any three values under any kind; the caller must match the slot
     * types the chosen role's methods cast to.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Kind 28 stores a MediaFormat whose sample MIME type is s; onTrackSelected sends it to the
     * track and onSampleReady rebuilds it.
     */
    constructor(s: String, kind: Int) {
        this.kind = kind
        when (kind) {
            28 -> {
                val builder = FormatBuilder()
                builder.sampleMimeType = s
                this.primary = MediaFormat(builder)
            }
            else -> {
                // Both slots start at the same holder; toString for kind 17 walks from this head
                // holder's next link, so the head's own value is never printed.
                val holder = LinkedValueHolder(14, false)
                this.secondary = holder
                this.tertiary = holder
                this.primary = s
            }
        }
    }

    /**
     * Kind 12 keeps the handler, the callable and the HandlerFuture whose completer reference
     * scheduleFuture fills.
     */
    constructor(retry: HandlerFuture, handler: Handler, callback: Callable<*>) {
        this.kind = 12
        this.tertiary = retry
        this.primary = handler
        this.secondary = callback
    }

    /**
     * Kind 8 owns a reusable Path and RectF that updateRoundRect rebuilds from the drawable's
     * current target size.
     */
    constructor(drawable: RoundedOutline) {
        this.kind = 8
        this.tertiary = drawable
        this.primary = Path()
        this.secondary = RectF()
    }

    constructor(variableProvider: VariableProvider, storedValueProvider: StoredValueProvider, warningSender: WarningSender) {
        this.kind = 11
        this.primary = variableProvider
        this.secondary = storedValueProvider
        this.tertiary = warningSender
    }

    /**
     * Kind 0 keeps the database with an insert adapter and a shared statement built on it.
     */
    constructor(db: TanukiDatabase_Impl) {
        this.kind = 0
        this.primary = db
        this.secondary = EntityInsertAdapter(db, 6)
        this.tertiary = SharedStatement(db, 6)
        SharedStatement(db, 7)
    }

    /**
     * Leaves all three slots null so setters can fill them later, as buildKey and buildSpec
     * expect.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Fills only the first two slots; the third stays null.
     */
    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 7 layout that encrypt relies on: key spec first, parameter spec second, CipherData
     * third.
     */
    constructor(cell: SecretKeySpec, key: CipherData, iv: AlgorithmParameterSpec) {
        this.kind = 7
        this.primary = cell
        this.secondary = iv
        this.tertiary = key
    }

    /**
     * Kind 1, used by getInstance: stores the application context rather than the given one, an
     * empty set of discovered initializer classes, and a map from class to created instance.
     */
    constructor(context: Context) {
        this.kind = 1
        this.tertiary = context.applicationContext
        this.secondary = HashSet<Any>()
        this.primary = HashMap<Any, Any>()
    }

    /**
     * Throws ClassCastException if the second slot holds anything other than a HolderConfig,
     * including on holders of other kinds.
     */
    fun getConfig(): HolderConfig = this.secondary as HolderConfig

    /**
     * Reads through the ConfigHolder in the third slot, so it only works on kind 5 holders.
     */
    fun getSettings(): StateSettings = (this.tertiary as ConfigHolder).state.settings

    fun getTimeout(): Long = (this.tertiary as ConfigHolder).state.timeout

    /**
     * Sizes the rectangle to the drawable target's current width and height, then rebuilds the
     * path from scratch so no earlier outline remains. Path.addRoundRect with a radii array needs
     * at least eight values, one x and y radius pair per corner.
     */
    @Throws(CloneNotSupportedException::class)
    fun updateRoundRect(fs: FloatArray) {
        val rectF = this.secondary as RectF
        val attribute = this.tertiary as RoundedOutline
        rectF.set(
            0f,
            0f,
            attribute.target.width.toFloat(),
            attribute.target.height.toFloat()
        )
        val path = this.primary as Path
        path.reset()
        path.addRoundRect(rectF, fs.clone(), Path.Direction.CW)
        path.close()
    }

    /**
     * Rejects null at once, which lets buildSpec report backendName as missing only when it was
     * never set.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) throw NullPointerException("Null backendName")
        this.primary = backendName
    }

    fun setOptions(b: StateOptions) {
        (this.tertiary as ConfigHolder).state.options = b
    }

    fun setListener(listener: StateListener) {
        (this.tertiary as ConfigHolder).state.listener = listener
    }

    fun setConfig(b: HolderConfig) {
        this.secondary = b
    }

    /**
     * Size is in bytes: 16 or 32 are stored in the first slot for buildKey, and any other value
     * throws.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    fun setKeySize(keySize: Int) {
        if (keySize == 16 || keySize == 32) {
            this.primary = keySize
            return
        }
        // The message reports bits, so setKeySize(24) throws "Invalid key size 192; only 128-bit
        // and 256-bit AES keys are supported".
        throw InvalidAlgorithmParameterException(
            String.format(
                "Invalid key size %d; only 128-bit and 256-bit AES keys are supported",
                keySize * 8
            )
        )
    }

    fun setSettings(value: StateSettings) {
        (this.tertiary as ConfigHolder).state.settings = value
    }

    fun setTimeout(value: Long) {
        (this.tertiary as ConfigHolder).state.timeout = value
    }

    /**
     * Stores the result listener in the third slot first, because the onDownloadSuccess and
     * onDownloadFailed callbacks read it from there. It then runs a two-task chain on the calling
     * thread with the download parameter from the first slot and the DownloadListener from the
     * second.
     */
    fun startDownload(iDownloadResult: DownloadResultListener) {
        this.tertiary = iDownloadResult
        val request = TaskRequest()
        request.timeout = 120000
        request.enabled = false
        request.requestId = UUID.randomUUID().toString()
        request.timeout = 300000
        val map = HashMap<String, Any>()
        // The parameter is placed under the key that the chain's tasks look it up by.
        map["download_file_param"] = this.primary as DownloadFileParam
        val chainData = com.huawei.location.lite.common.chain.a()
        chainData.a = HashMap<String, Any>(map)
        request.chainData = chainData
        request.callback = this
        val arrayList = ArrayList<Any>()
        arrayList.add(com.huawei.location.lite.common.util.filedownload.b())
        val downloadTask = com.huawei.location.lite.common.util.filedownload.a()
        downloadTask.d = this.secondary as DownloadListener
        arrayList.add(downloadTask)
        try {
            val taskChain = TaskChain(0)
            taskChain.tasks = Collections.unmodifiableList<Any>(arrayList)
            taskChain.request = request
            // Keeps this holder as the final callback, then points the request at the chain itself
            // so the tasks report back to the chain rather than straight to this holder.
            val callback = request.callback as DownloadCallback
            request.callback = taskChain
            taskChain.latch = CountDownLatch(1)
            // With tasks present, proceed runs them, and the chain's succeeded flag decides which
            // of this holder's callbacks gets the chain result.
            if (taskChain.tasks.isNotEmpty()) {
                taskChain.proceed()
                if (taskChain.succeeded) {
                    val result = taskChain.result as com.huawei.location.lite.common.chain.a
                    callback.onDownloadSuccess(result)
                } else {
                    val result = taskChain.result as com.huawei.location.lite.common.chain.a
                    callback.onDownloadFailed(result)
                }
            }
        } catch (e: TaskTimeOutException) {
            // A timeout goes through the same failure path, using the chain data that was built
            // for the request.
            LocationLog.error("DownLoadFileManager", "download file timeout")
            onDownloadFailed(chainData)
        }
    }

    /**
     * Encrypts the plaintext held in the CipherData third slot, stores the ciphertext back on it
     * and returns a ByteArrays.copy of it; the plaintext must already be set by from.
     */
    @Throws(CryptoException::class)
    fun encrypt(): ByteArray? {
        val cipherData = this.tertiary as CipherData
        try {
            val cipher = Cipher.getInstance(cipherData.algorithm.getTransformation())
            // Mode 1 is Cipher.ENCRYPT_MODE; the key and parameter spec come from the first and
            // second slots set by the kind 7 constructor.
            cipher.init(1, this.primary as SecretKeySpec, this.secondary as AlgorithmParameterSpec)
            val cipherText = ByteArrays.copy(cipher.doFinal(ByteArrays.copy(cipherData.plainText)))
            cipherData.cipherText = cipherText
            return ByteArrays.copy(cipherText)
        } catch (e: NoSuchAlgorithmException) {
            // All six JCA failures become a CryptoException carrying the original message.
            throw CryptoException("Fail to encrypt: ${e.message}")
        } catch (e: NoSuchPaddingException) {
            throw CryptoException("Fail to encrypt: ${e.message}")
        } catch (e: InvalidKeyException) {
            throw CryptoException("Fail to encrypt: ${e.message}")
        } catch (e: InvalidAlgorithmParameterException) {
            throw CryptoException("Fail to encrypt: ${e.message}")
        } catch (e: BadPaddingException) {
            throw CryptoException("Fail to encrypt: ${e.message}")
        } catch (e: IllegalBlockSizeException) {
            throw CryptoException("Fail to encrypt: ${e.message}")
        }
    }

    /**
     * Removes the listener lambda in the third slot from the registry list under the key in the
     * second slot.
     */
    fun unregister() {
        val registry = this.primary as ListenerRegistry
        val key = this.secondary as String
        val list = registry.getListeners(key) as MutableList<Any?>?
        list?.remove(this.tertiary as () -> Any?)
        val collection = list as Collection<*>?
        if (collection != null && !collection.isEmpty()) {
            // Writes the list back only when it still has entries; an empty or absent list leaves
            // the registry untouched here.
            registry.putListeners(key, list)
        }
    }

    /**
     * Returns a new SessionDatabase wrapper on every call, but all wrappers for the same
     * SQLiteDatabase share one SessionState.
     */
    fun getOrCreateSession(db: SQLiteDatabase): SessionDatabase {
        val state: SessionState
        // The lock object set by the kind 3 constructor makes the lookup and the insert one step,
        // so two threads cannot each create a state for the same database.
        synchronized(this.secondary!!) {
            state = (this.tertiary as HashMap<Any, Any>)[db] as SessionState?
                ?: SessionState().also {
                    (this.tertiary as HashMap<Any, Any>)[db] = it
                }
        }
        return SessionDatabase(this, db, state)
    }

    /**
     * The three accessors return whatever the slots hold, or null when a slot is empty.
     */
    override fun getUri(): Uri? = this.primary as Uri?

    override fun getDownloadUri(): android.net.Uri? = this.tertiary as android.net.Uri?

    override fun getDescription(): ClipDescription? = this.secondary as ClipDescription?

    override fun getNothing(): Any? = null

    /**
     * Builds a new object on every call; kind 15 combines two factory instances with a provided
     * payment service, and any other kind builds a module component.
     */
    override fun get(): Any = if (this.kind == 15) {
        val sessionKey = (this.primary as ValueFactory).instance as PaymentSessionKey
        val config = (this.secondary as ValueFactory).instance as BaseConfig
        val paymentService = (this.tertiary as DependencyProvider).get() as PaymentService
        PaymentSessionHolder(sessionKey, config, paymentService)
    } else {
        // Both callbacks are fresh per call, so two components never share them.
        val firstCallback = IndexedCallback(16)
        val secondCallback = IndexedCallback(9)
        val moduleConfig = (this.primary as ModuleConfigProvider).get() as ModuleConfig
        val moduleStore = (this.secondary as ModuleStoreProvider).get() as ModuleStore
        val moduleClient = (this.tertiary as ModuleClientProvider).get() as ModuleClient
        ModuleComponent(firstCallback, secondCallback, moduleConfig, moduleStore, moduleClient)
    }

    override fun release() {
    }

    /**
     * Hooks a runnable onto the completer's cancellation future, when there is one, using a direct
     * executor so it runs on the completing thread. It then publishes the completer through the
     * HandlerFuture's reference and returns a tag that includes the callable's toString.
     */
    override fun scheduleFuture(command: CallbackCompleter): Any {
        val listener = IndexedRunnable(this, 20)
        val executor = ExecutorProvider.directExecutor()
        val future = command.cancellationFuture
        if (future != null) {
            future.addListener(listener, executor)
        }
        (this.tertiary as HandlerFuture).completerRef.set(command)
        return "HandlerScheduledFuture-" + (this.secondary as Callable<*>).toString()
    }

    /**
     * Registers a new SliderChangeListener on the slider's observers for each call, so calling it
     * twice adds two listeners.
     */
    override fun onUpdate(valueUpdater: ValueUpdater) {
        val slider = this.primary as RangeSlider
        val listener = SliderChangeListener(this.secondary as SliderBinder, this.tertiary as BindingContext, slider, valueUpdater)
        val listeners = slider.listeners
        listeners.addObserver(listener)
    }

    /**
     * Resets the shared buffered stream to its mark before parsing, so each read starts where the
     * mark was set regardless of earlier reads.
     */
    @Throws(IOException::class)
    override fun readImageType(): ImageType {
        val headerStream = (this.primary as StreamRewinder).bufferedStream as RecyclableBufferedStream
        headerStream.reset()
        return ImageHeaderParsing.getType(this.tertiary as ArrayList<Any>, headerStream, this.secondary as ByteArrayPool)
    }

    /**
     * Same reset as readImageType, then parses the orientation with the same parser list and byte
     * pool.
     */
    @Throws(IOException::class)
    override fun readFromStream(): Int {
        val headerStream = (this.primary as StreamRewinder).bufferedStream as RecyclableBufferedStream
        headerStream.reset()
        return ImageHeaderParsing.getOrientation(this.tertiary as ArrayList<Any>, headerStream, this.secondary as ByteArrayPool)
    }

    /**
     * Decodes from the marked position after reset; a null options value uses BitmapFactory
     * defaults.
     */
    override fun decodeBitmap(options: BitmapFactory.Options?): Bitmap? {
        val headerStream = (this.primary as StreamRewinder).bufferedStream as RecyclableBufferedStream
        headerStream.reset()
        return BitmapFactory.decodeStream(headerStream, null, options)
    }

    /**
     * Raises the mark limit to the current buffer length while holding the stream's lock, so the
     * marked bytes stay buffered and later resets can return to the mark.
     */
    override fun resetStream() {
        val headerStream = (this.primary as StreamRewinder).bufferedStream as RecyclableBufferedStream
        synchronized(headerStream) {
            headerStream.markLimit = headerStream.buffer.size
        }
    }

    /**
     * Links one output consumer and must run on the main thread. The consumer is marked as linked
     * before its surface future resolves, and the surface output is built and reported on the
     * main-thread executor.
     */
    fun linkConsumer(outputConsumer: SurfaceEdgeOutput, contentListener: Map.Entry<*, *>) {
        val consumer = contentListener.value as SurfaceEdgeOutput
        val inSize = outputConsumer.streamSpec.resolution
        val format = (contentListener.key as OutputConfig).format
        val cropRect = (contentListener.key as OutputConfig).cropRect
        val rotationDegrees = (contentListener.key as OutputConfig).rotationDegrees
        val isMirroring = (contentListener.key as OutputConfig).mirroring
        // Passes the camera handle only when the input output has a camera transform; otherwise
        // null goes into the factory.
        val inputFormat = if (outputConsumer.hasCameraTransform) this.secondary as CameraHandle else null
        ThreadChecks.checkMainThread()
        consumer.checkNotClosed()
        // A second link of the same consumer fails here, before any state changes.
        StateChecks.checkArgument(!consumer.hasConsumer, "Consumer can only be linked once.")
        consumer.hasConsumer = true
        val surface = consumer.settableSurface
        val request = SurfaceOutputFactory(consumer, surface, format, inSize, cropRect, rotationDegrees, isMirroring, inputFormat)
        val enabledAndReset = surface.getSurface()
        val outputFuture = FutureTransforms.transformAsync(enabledAndReset, request, ExecutorProvider.mainThreadExecutor())
        outputFuture.addListener(
            FutureCallbackRunnable(
                outputFuture,
                0,
                SurfaceOutputCallback(this)
            ),
            ExecutorProvider.mainThreadExecutor()
        )
    }

    /**
     * Does nothing when no result listener was set; missing or wrongly typed entries fall back to
     * code 0 and an empty description.
     */
    override fun onDownloadFailed(result: com.huawei.location.lite.common.chain.a) {
        val iDownloadResult = this.tertiary as DownloadResultListener?
        if (iDownloadResult != null) {
            val value = result.a["download_result_code_key"]
            var intCode = 0
            if (value is Int) {
                intCode = value
            }
            val valueDesc = result.a["download_result_desc_key"]
            var desc = ""
            if (valueDesc is String) {
                desc = valueDesc
            }
            iDownloadResult.onFailure(intCode, desc)
        }
    }

    /**
     * Logs and returns when there is no listener or the entity is not a DownLoadFileBean.
     */
    override fun onDownloadSuccess(result: com.huawei.location.lite.common.chain.a) {
        LocationLog.info("DownLoadFileManager", "download file Success.")
        val errorMsg: String
        if (this.tertiary as DownloadResultListener? == null) {
            errorMsg = "iDownloadResult is empty.please setting"
        } else {
            val parcelable = result.a("download_entity")
            if (parcelable !is DownLoadFileBean) {
                errorMsg = "return data exception"
            } else {
                val downLoadFileBean = parcelable
                val map = result.a
                // onSuccess runs only when the file entry is a File.
                if (Collections.unmodifiableMap(map)["download_file"] is File) {
                    val file = Collections.unmodifiableMap(result.a)["download_file"] as File
                    (this.tertiary as DownloadResultListener).onSuccess(downLoadFileBean, file)
                    return
                }
                return
            }
        }
        LocationLog.error("DownLoadFileManager", errorMsg)
    }

    /**
     * Synchronized, so two calls on this holder do not run a download and its response handling at
     * the same time.
     */
    @Synchronized
    @Throws(UcsException::class)
    fun downloadFromCdn(isC1File: Boolean, callback: IndexedCallback) {
        UcsLog.info("KeyComponentManger", "start download C1 file from Service")
        try {
            val map = HashMap<String, Any>()
            // For the C1 file the request has no query parameters; otherwise they are built from
            // the context in the second slot.
            val queryParams = if (isC1File) map else IndexedCallback.buildQueryParams(this.secondary as Context)
            val cdnUrl = (this.tertiary as CdnDomainProvider).getDomain()
            UcsLog.info("KeyComponentManger", "updateFileFromCDN domain is {0}", cdnUrl)
            handleResponse(
                (this.primary as NetworkCapability).get(NetworkRequest(cdnUrl, queryParams)),
                callback
            )
            UcsLog.info("KeyComponentManger", "updateFileFromCDN OK")
        } catch (e: IOException) {
            val msg = "Update file data get IOException，exception: ${e.message}"
            // An IOException from the request becomes an exception with code 1010 carrying the
            // same message.
            throw CommonUtils.logAndCreateException("KeyComponentManger", msg, arrayOfNulls<Any>(0), 1010L, msg)
        }
    }

    /**
     * A success stores the validators, the query time and the file path, writes the body as UTF-8
     * to device-protected storage and loads it. A 304 only refreshes the query time and reloads,
     * and any other status is just logged.
     */
    @Throws(UcsException::class)
    fun handleResponse(response: NetworkResponse, callback: IndexedCallback) {
        val context = this.secondary as Context
        if (response.isSuccessful) {
            val headers = response.headers
            UcsLog.debug("LocalCDNFile", "Update local meta data : ucscomponent")
            if (headers.containsKey("etag")) {
                UcsLog.debug("LocalCDNFile", "Update local meta data -etag: ucscomponent")
                // Only the first value of a repeated header is kept.
                val value = headers["etag"]!![0]
                PreferencesStore.getPreferences(context).edit().putString("ETag_ucscomponent", value).apply()
            }
            if (headers.containsKey("last-modified")) {
                UcsLog.debug("LocalCDNFile", "Update local meta data -last-modified: ucscomponent")
                val value = headers["last-modified"]!![0]
                PreferencesStore.getPreferences(context).edit().putString("Last-Modified_ucscomponent", value).apply()
            }
            PreferencesStore.getPreferences(context).edit()
                .putLong("Last-Query-Time_ucscomponent_ucscomponent.jws", System.currentTimeMillis())
                .apply()
            // Device-protected storage is readable before the user first unlocks the device.
            val filePath =
                context.createDeviceProtectedStorageContext().filesDir.toString() + "/ucscomponent.jws"
            PreferencesStore.getPreferences(context).edit().putString("ucscomponent.jws", filePath).apply()
            val body = response.body
            try {
                FileOutputStream(File(filePath)).use { fos ->
                    fos.write(
                        body.toByteArray(StandardCharsets.UTF_8)
                    )
                }
            } catch (e: IOException) {
                val msg = "Write file data failed : ${e.message}"
                UcsLog.error("KeyComponentLocalHandler", msg)
                // A failed write becomes code 1011, and the loader is not called.
                throw UcsException(1011L, msg)
            }
            KeyComponentLoader.load(context)
        } else if (response.code == 304) {
            UcsLog.info("KeyComponentManger", "file data has not modified!")
            PreferencesStore.getPreferences(context).edit()
                .putLong("Last-Query-Time_ucscomponent_ucscomponent.jws", System.currentTimeMillis())
                .apply()
            KeyComponentLoader.load(context)
        } else {
            UcsLog.info("KeyComponentManger", "file data update failed And statusCode = {0}", response.code)
        }
    }

    /**
     * All three parameters must be set before building; the first missing one in slot order is
     * reported, so a holder with only a key size throws "tag size not set".
     */
    @Throws(GeneralSecurityException::class)
    fun buildKey(): AeadParameters {
        if (this.primary == null) throw GeneralSecurityException("key size not set")
        if (this.secondary == null) throw GeneralSecurityException("tag size not set")
        if (this.tertiary == null) throw GeneralSecurityException("variant not set")
        val keySize = this.primary as Int
        val tagSize = this.secondary as Int
        return AeadParameters(keySize, tagSize, this.tertiary as ParameterVariant)
    }

    /**
     * Collects every missing required field before failing; with neither set, the message is
     * "Missing required properties: backendName priority". The second slot's bytes are optional
     * and may be null.
     */
    fun buildSpec(): BackendContext {
        var missing = ""
        if (this.primary as String? == null) missing = " backendName"
        if (this.tertiary as EventPriority? == null) missing += " priority"
        if (missing.isEmpty()) {
            return BackendContext(
                this.primary as String,
                this.secondary as ByteArray?,
                this.tertiary as EventPriority
            )
        }
        throw IllegalStateException("Missing required properties:$missing")
    }

    /**
     * Only kind 17 gets the custom format; every other kind uses Object's default.
     */
    override fun toString(): String {
        return when (this.kind) {
            17 -> {
                val sb = StringBuilder(32).apply {
                    append(this@ComponentHolder.primary as String?)
                    append('{')
                    // The walk starts after the head holder and stops at the first null next link;
                    // a head with no next gives "name{}".
                    var valueEntry = (this@ComponentHolder.secondary as LinkedValueHolder).next as LinkedValueHolder?
                    var separator = ""
                    while (valueEntry != null) {
                        val keyEntry = valueEntry.value
                        append(separator)
                        if (keyEntry != null && keyEntry::class.java.isArray) {
                            // Arrays are printed by their contents, without the surrounding brackets of the wrapper
                            val deep = Arrays.deepToString(arrayOf<Any>(keyEntry))
                            // For an int array holding 2 and 3, deepToString of the wrapper gives
                            // "[[2, 3]]" and the trim appends "[2, 3]".
                            append(deep, 1, deep.length - 1)
                        } else {
                            append(keyEntry)
                        }
                        separator = ", "
                        valueEntry = valueEntry.next as LinkedValueHolder?
                    }
                    append('}')
                }
                sb.toString()
            }
            else -> super.toString()
        }
    }

    /**
     * The startup tag string is looked up even when the bundle is null, and the method returns
     * before any discovery in that case.
     */
    fun discoverInitializers(bundle: Bundle?) {
        val startupTagName = (this.tertiary as Context).getString(R.string.androidx_startup)
        if (bundle == null) return

        try {
            val discoveredInitializers = HashSet<Class<*>>()
            val classes = this.secondary as HashSet<Class<*>>
            val keys = bundle.keySet()
            val iterator = keys.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                val value = bundle.getString(next, null)
                // A key counts only when its string value equals the startup tag and the class
                // implements StartupInitializer; other matching keys are ignored.
                if (startupTagName == value) {
                    val clazz = Class.forName(next)
                    if (StartupInitializer::class.java.isAssignableFrom(clazz)) {
                        classes.add(clazz)
                    }
                }
            }
            // Each class found in this or an earlier call is initialized here, and classes already
            // resolved come back from the map without being created again.
            val iterator2 = classes.iterator()
            while (iterator2.hasNext()) {
                val next2 = iterator2.next()
                initializeComponent(next2, discoveredInitializers)
            }
        } catch (e: ClassNotFoundException) {
            throw StartupException(e)
        }
    }

    /**
     * Creates a component after its dependencies, depth first, and records the result in the
     * first-slot map so each class is created at most once. dependencyChain holds the classes
     * currently being created, which is how cycles are found.
     */
    fun initializeComponent(component: Class<*>, dependencyChain: HashSet<Class<*>>): Any? {
        val startupSpan = TraceSections.isEnabled()
        try {
            if (startupSpan) {
                TraceSections.beginSection(component.simpleName)
            }
            // Example: A lists B and B lists A. A and then B enter the chain, so B's dependency A
            // is found here and the call throws.
            if (dependencyChain.contains(component)) {
                val message = "Cannot initialize " + component.name + ". Cycle detected."
                throw IllegalStateException(message)
            }
            val resolved = this.primary as HashMap<Class<*>, Any?>
            // containsKey also counts a cached null result as created.
            if (resolved.containsKey(component)) {
                return resolved[component]
            }
            // Added before the dependencies run, so any path leading back to this class hits the
            // cycle check.
            dependencyChain.add(component)
            try {
                // Needs a public no-argument constructor; any failure, including a cycle found
                // deeper down, is rethrown as StartupException.
                val constructor = component.getDeclaredConstructor().newInstance()
                val createdComponentInstance = constructor as StartupInitializer
                val dependencies = createdComponentInstance.dependencies()
                if (dependencies.isNotEmpty()) {
                    val iterator = dependencies.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val depClazz = next as Class<*>
                        if (!resolved.containsKey(depClazz)) {
                            initializeComponent(depClazz, dependencyChain)
                        }
                    }
                }
                val result = createdComponentInstance.create(this.tertiary as Context?)
                // Removed only after create succeeds, then cached so later requests skip creation.
                dependencyChain.remove(component)
                resolved[component] = result
                return result
            } catch (throwable: Throwable) {
                throw StartupException(throwable)
            }
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Returns view obtaining statistics.
     *
     * @return HashMap with view load statistics
     */
    fun getStatistics(): HashMap<String, Any> {
        // Reads the kind 20 layout: the totals come from the first slot, the per-script averages
        // from the third and the long-request figures from the second.
        val statistics = HashMap<String, Any>()

        val viewObtainingTimes = this.primary as TimeCounter
        statistics["view obtaining - total count"] = viewObtainingTimes.count
        // Counters hold nanoseconds; dividing by 1000 reports microseconds.
        statistics["view obtaining - total time (µs)"] = CommonUtils.toStatValue(viewObtainingTimes.totalTimeNanos / 1000L)

        val entrySet = (this.tertiary as CounterMap).entries
        val iterator = entrySet.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            val scriptId = next.key as String
            val scriptTimes = next.value as TimeCounter

            if (scriptTimes.count > 0) {
                statistics[StringConcat.concat("blocking view obtaining for ", scriptId, " - count")] = scriptTimes.count
                // Average is total over count, then microseconds: 3 requests totalling 6,000,000
                // ns report 2000. Scripts with no count are left out.
                statistics["blocking view obtaining for " + scriptId + " - avg time (µs)"] = CommonUtils.toStatValue(
                    (if (scriptTimes.count != 0) scriptTimes.totalTimeNanos / scriptTimes.count else 0L) / 1000L
                )
            }
        }

        // The long-request entries appear only when at least one long request was counted.
        val run = this.secondary as TimeCounter
        if (run.count > 0) {
            statistics["long view requests - count"] = run.count
            statistics["long view requests - avg time (µs)"] = CommonUtils.toStatValue(
                (if (run.count != 0) run.totalTimeNanos / run.count else 0L) / 1000L
            )
        }
        return statistics
    }

    /**
     * Stores the timestamp adjuster that onSampleReady needs, so it must run first, then creates
     * the track and sends it the current format.
     */
    override fun onTrackSelected(
        loadDeadline: TimestampAdjuster,
        player: ExtractorOutput,
        trackGroup: TrackIdGenerator
    ) {
        this.secondary = loadDeadline
        trackGroup.generateNewId()
        trackGroup.maybeThrowUninitializedError()
        // The track id must be generated before it is read, which is why generateNewId runs first.
        val trackOutput = player.track(trackGroup.trackId, 5)
        this.tertiary = trackOutput
        trackOutput.format(this.primary as MediaFormat)
    }

    /**
     * Needs the adjuster stored by onTrackSelected and drops the sample when either the sample
     * time or the offset is still unset.
     */
    override fun onSampleReady(sample: ParsableBytes) {
        NullChecks.checkStateNotNull(this.secondary)
        // -9223372036854775807L marks an unset time
        var currentLoadDeadline = -9223372036854775807L
        synchronized(this.secondary as TimestampAdjuster) {
            val keepLoadingUntilUs = (this.secondary as TimestampAdjuster).lastUnadjustedTimestampUs
            if (keepLoadingUntilUs != -9223372036854775807L) {
                // Sample time is the last unadjusted timestamp plus the offset: 1,000,000 plus 500
                // gives 1,000,500 µs.
                currentLoadDeadline = keepLoadingUntilUs + (this.secondary as TimestampAdjuster).timestampOffsetUs
            } else {
                currentLoadDeadline = (this.secondary as TimestampAdjuster).getFirstSampleTimestampUs()
            }
        }

        // Read under the same lock as the sample time, so each of the two values is taken
        // consistently.
        var currentLoadStartTime = -9223372036854775807L
        synchronized(this.secondary as TimestampAdjuster) {
            currentLoadStartTime = (this.secondary as TimestampAdjuster).timestampOffsetUs
        }

        if (currentLoadDeadline != -9223372036854775807L && currentLoadStartTime != -9223372036854775807L) {
            var mediaItem = this.primary as MediaFormat
            // Sends a new format only when the offset changed, so repeated samples with the same
            // offset do not resend it.
            if (currentLoadStartTime != mediaItem.subsampleOffsetUs) {
                val builder = FormatBuilder(mediaItem)
                builder.subsampleOffsetUs = currentLoadStartTime
                mediaItem = MediaFormat(builder)
                this.primary = mediaItem
                (this.tertiary as TrackOutput).format(mediaItem)
            }

            // Writes all remaining bytes as one sample whose size equals that byte count.
            val sampleQueue = sample.bytesLeft()
            (this.tertiary as TrackOutput).sampleData(sampleQueue, sample)
            (this.tertiary as TrackOutput).sampleMetadata(currentLoadDeadline, 1, sampleQueue, 0, null)
        }
    }

    /**
     * A null value puts the thumb at zero; otherwise the Long is converted to a Float.
     */
    override fun onValueChanged(value: Any?) {
        val rate = value as Long?
        val value2 = rate?.toFloat() ?: 0.0f
        (this.primary as RangeSlider).setThumbValue(value2, false, true)
    }

    /**
     * Stores the bytes, after two ByteArrays.copy passes, as the plaintext that encrypt reads, and
     * returns this holder so encrypt can be chained.
     */
    fun from(bs: ByteArray): CipherHandler {
        val copy = ByteArrays.copy(ByteArrays.copy(bs))
        (this.tertiary as CipherData).plainText = copy
        return this
    }

    /**
     * Like getListener, this reads the ConfigHolder state, so it only works on kind 5 holders.
     */
    fun getOptions(): StateOptions = (this.tertiary as ConfigHolder).state.options

    fun getListener(): StateListener = (this.tertiary as ConfigHolder).state.listener

    /**
     * Holds the process-wide kind 1 holder used for startup initialization.
     */
    companion object {
        @Volatile
        @JvmField
        var instance: ComponentHolder? = null

        @JvmField
        val lock = Any()

        @JvmStatic
        fun getInstance(context: Context): ComponentHolder {
            // Double-checked locking: the volatile read skips the lock once the instance exists,
            // and the second check inside the lock stops two threads from both creating one.
            var i = instance
            if (i == null) {
                synchronized(lock) {
                    i = instance
                    if (i == null) {
                        i = ComponentHolder(context)
                        instance = i
                    }
                }
            }
            return i!!
        }
    }
}
