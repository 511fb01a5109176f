/*
 * Holds three untyped slots whose meaning depends on the integer type each constructor sets, and
 * implements many interfaces so one class can act as an object pool, network monitor, image header
 * reader, transcoder, lazy argument holder, per-thread value, keyset handle, layout measurer or
 * card state store. Each constructor fills the slots for one role, and each method casts the slots
 * to the types its role expects, so a method called on an instance built for another role fails at
 * a cast. Per-thread values are written under the lock object in secondary, and the locale and
 * card state caches synchronize on the object in tertiary. The companion builds keyset holders
 * from plain or encrypted protos and lazily creates one shared ads client.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import com.google.android.gms.ads.internal.client.zzaw
import com.google.android.gms.internal.ads.zzbdx
import com.google.crypto.tink.internal.TinkBugException
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.dorsaza.tanuki.R
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.functions.Function0
import okhttp3.OkHttpClient
import ru.webim.android.sdk.impl.backend.ActionRequestLoop
import ru.webim.android.sdk.impl.backend.AuthData
import ru.webim.android.sdk.impl.backend.SessionParamsListener

/**
 * Multi-purpose holder: [type] selects the behaviour, and the three slots
 * [primary], [secondary] and [tertiary] hold the state of that behaviour.
 */
class TaggedHolder : NetworkMonitor, Pool, ImageDataReader, Transcoder, LazyDelegate, Provider2,
    Resettable, ConnectionListener, Listener, SessionParamsListener, Callback4 {
    /**
     * Chooses the role of the instance. It is set once by each constructor and read by clone, get
     * and toString to pick a branch.
     */
    @JvmField
    val type: Int
    /**
     * First slot. Its type depends on the role: for example a ConnectivityManager for type 20, a
     * BufferPool for type 13 and a KeysetProto for type 15.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second slot. For type 22 it is the lock object that set takes on other threads, and for type
     * 28 it is the fixed head node of the chain that toString walks.
     */
    @JvmField
    var secondary: Any? = null
    /**
     * Third slot. It often holds the mutable or cached part of a role, such as the built
     * NavArguments for type 17, the main thread's value for type 22 or the tail of the chain for
     * type 28.
     */
    @JvmField
    var tertiary: Any? = null

    /**
     * Sets only the type and leaves every slot null; the flag is not read. clone uses this
     * constructor for the copy and then fills the slots itself.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Stores the slots in the order given: first, second, third.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.type = type
        this.primary = first
        this.secondary = second
        this.tertiary = third
    }

    /**
     * Stores the same slots as the four-argument constructor but takes the third one first; the
     * flag is not read.
     */
    constructor(third: Any?, first: Any?, second: Any?, type: Int, flag: Boolean) {
        this.type = type
        this.tertiary = third
        this.primary = first
        this.secondary = second
    }

    /**
     * Keeps only params, value and a zero in the slots under type 1.
     */
    constructor(first: ByteArray?, second: ByteArray?, third: ByteArray?, value: BigInteger?, params: CurveParams?) {
        this.type = 1
        this.tertiary = BigInteger.ZERO
        this.secondary = value
        this.primary = params
    }

    /**
     * Starts a named chain for toString. secondary is an empty head node, and tertiary points at
     * that same node, so the first append links directly onto the head. Example:
     * TaggedHolder("Point") followed by append(1, "x") and append(2, "y") prints Point{x=1, y=2}.
     */
    constructor(name: String?) {
        this.type = 28
        this.secondary = CompositeHolder(27, false)
        this.tertiary = this.secondary
        this.primary = name
    }

    /**
     * Builds a card state store. primary is the persistent cache and secondary the temporary one.
     * The StateMap in tertiary is both the in-memory map and the lock used by getCardState and
     * setState.
     */
    constructor(cache: StateCache, temporaryCache: TemporaryCache) {
        this.type = 9
        this.primary = cache
        this.secondary = temporaryCache
        tertiary = StateMap(0)
    }

    constructor(baseBinder: CompositeHolder, extensionController: ExtensionController, divBinder: CachedProvider<*>) {
        this.type = 8
        this.primary = baseBinder
        this.secondary = extensionController
        tertiary = divBinder
    }

    /**
     * Holds navigation arguments lazily. tertiary stays null until getValue first builds the
     * arguments from the Bundle that argumentProducer returns.
     */
    constructor(navArgsClass: KClassRef, argumentProducer: Function0<*>) {
        this.type = 17
        this.primary = navArgsClass
        this.secondary = argumentProducer
    }

    /**
     * Sets up the roles that take no arguments. Type 7 gets the three ItemSets used by dispatch,
     * shouldRemove and hasItems. Type 12 gets SpecHolders. Type 22 gets an AtomicReference to an
     * empty per-thread map and a fresh lock object. Every other type gets only a SyncLock in
     * tertiary, which getLocales synchronizes on.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            7 -> {
                this.primary = ItemSet(29)
                this.secondary = ItemSet(29)
                this.tertiary = ItemSet(29)
            }
            12 -> {
                this.primary = SpecHolder(PrimarySpec.DEFAULT)
                this.secondary = SpecHolder(SecondarySpec.DEFAULT)
                SpecHolder(DiscardedSpec.DEFAULT)
                this.tertiary = SpecHolder(TertiarySpec.DEFAULT)
            }
            22 -> {
                // The main thread's value is kept in tertiary. Other threads' values go into this
                // map, which is replaced as a whole whenever a new thread is added.
                this.primary = AtomicReference<Any>(ThreadMaps.EMPTY)
                this.secondary = Any()
            }
            else -> this.tertiary = SyncLock(25)
        }
    }

    /**
     * Registers the network callback during construction, so events can arrive before the
     * constructor returns. Each instance must be paired with shutdown to unregister the callback.
     */
    constructor(b: ConnectivityManager, c: ConnectivityCallbacks?) {
        this.type = 20
        this.primary = b
        this.secondary = c
        val callback = NetworkCallbackImpl(this, 2)
        tertiary = callback
        // The request asks for capability 12, the same capability that hasInternetCapability and
        // updateConnectivity test for.
        b.registerNetworkCallback(NetworkRequest.Builder().addCapability(12).build(), callback)
    }

    /**
     * primary holds one helper on API 34 and above and another on API 33. Below API 33 it stays
     * null.
     */
    constructor(callback: ViewCallback?, view: View?) {
        this.type = 16
        this.primary = null
        if (Build.VERSION.SDK_INT >= 34) {
            this.primary = Api34Impl()
        } else if (Build.VERSION.SDK_INT >= 33) {
            this.primary = Api33Impl()
        }
        this.secondary = callback
        tertiary = view
    }

    constructor(view: View) {
        this.type = 14
        this.primary = view
        this.secondary = Lazies.create(LazyMode.NONE, ViewProducer(this, 9))
        tertiary = ViewWrapper(view)
    }

    /**
     * Holds a location helper: the context and manager are in primary and secondary, and a new
     * LocationCache is in tertiary.
     */
    constructor(context: Context?, locationManager: LocationManager?) {
        this.type = 24
        this.tertiary = LocationCache()
        this.primary = context
        this.secondary = locationManager
    }

    /**
     * Sets up the layout helper. primary collects widgets in collectConstraints, and secondary is
     * the one MeasureResult that every measure call reuses. tertiary is the root container that
     * layoutChild lays out.
     */
    constructor(container: WidgetContainer?) {
        this.type = 4
        this.primary = ArrayList<Any?>()
        this.secondary = MeasureResult()
        this.tertiary = container
    }

    /**
     * Connects a payment result launcher to the fragment. The view model is created lazily through
     * an owner that is itself lazy. registerForActivityResult is called here, and AndroidX allows
     * that only early in the fragment's lifecycle, so this constructor has to run before the
     * fragment is created.
     */
    constructor(fragment: Fragment, paymentProcessCallback: PaymentCallback) {
        this.type = 26
        val fragmentProducer = ProducerLambda(fragment, 20)
        val owner: LazyDelegate = Lazies.create(
            LazyMode.NONE,
            ProducerLambda(fragmentProducer, 21)
        )
        val viewModelClass = ReflectionUtil.kotlinClassOf(PaymentViewModel::class.java)
        val storeProducer = OwnerProducer(owner, 0)
        val extrasProducer = OwnerProducer(owner, 1)
        val factoryProducer = FactoryProducer(fragment, 13, owner)
        val viewModel = LazyViewModel(viewModelClass, storeProducer, factoryProducer, extrasProducer)
        val scope = LifecycleUtils.scopeOf(fragment)
        this.primary = paymentProcessCallback
        this.secondary = scope
        this.tertiary = fragment.registerForActivityResult(com.yandex.pay.a(viewModel), ResultCallback(this, 16))
    }

    /**
     * Builds a header reader over a file descriptor. The rewinder lets each parser read the file
     * from the start. pool and list are checked for null before they are stored.
     */
    constructor(descriptor: ParcelFileDescriptor, list: ArrayList<*>?, pool: BufferPool?) {
        this.type = 13
        Checks.notNull(pool, "Argument must not be null")
        this.primary = pool
        Checks.notNull(list, "Argument must not be null")
        this.secondary = list
        this.tertiary = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Builds a keyset handle. primary is the proto, and secondary is the list of parsed keys,
     * which fromKeyset builds in the proto's key order with null where parsing failed. tertiary
     * holds the annotations that getPrimitive passes on to the primitive set.
     */
    constructor(keyset: KeysetProto?, keys: List<*>?) {
        this.type = 15
        this.primary = keyset
        this.secondary = keys
        this.tertiary = Annotations.EMPTY
    }

    /**
     * The menu calls back into this holder, and the popup reports its dismissal to DismissHandler.
     * The anchor view is kept in secondary.
     */
    constructor(context: Context, anchor: View?) {
        this.type = 19
        this.secondary = anchor
        val menu = MenuModel(context)
        this.primary = menu
        menu.callback = MenuCallback(this)
        val popup = PopupController(R.attr.popupMenuStyle, menu, context, anchor, false)
        this.tertiary = popup
        popup.gravity = 83
        popup.dismissListener = DismissHandler(this, 1)
    }

    /**
     * Returns an object to the pool. A Poolable object is marked released first. Unless the
     * resetter's kind is 27, the object is also cleared as a MutableList, so for any other kind
     * the pool has to hold lists. The return value comes from the underlying SimplePool.
     */
    override fun release(o: Any?): Boolean {
        if (o is Poolable) {
            o.poolState().released = true
        }
        when ((this.secondary as Resetter).kind) {
            27 -> {
            }
            else -> (o as MutableList<*>).clear()
        }
        return (this.tertiary as SimplePool).release(o)
    }

    /**
     * Scans each network the manager knows about and returns true at the first one whose
     * capabilities include 12. A network with null capabilities is skipped, and an empty network
     * array gives false.
     */
    override fun hasInternetCapability(): Boolean {
        var connected: Boolean
        val manager = this.primary as ConnectivityManager
        val allNetworks = manager.allNetworks
        val length = allNetworks.size
        var i = 0
        while (true) {
            if (i >= length) {
                connected = false
                break
            }
            val networkCapabilities = manager.getNetworkCapabilities(allNetworks[i])
            if (networkCapabilities != null && networkCapabilities.hasCapability(12)) {
                connected = true
                break
            }
            i++
        }
        return connected
    }

    /**
     * Takes an instance from the pool. If the pool returns null, it creates one with the factory
     * and logs the creation only when the tag is loggable at the level passed. Poolable instances
     * are marked not released, which undoes the flag that release sets.
     */
    override fun acquire(): Any? {
        var instance: Any? = (this.tertiary as SimplePool).acquire()
        if (instance == null) {
            instance = (this.secondary as Factory).create()
            if (Log.isLoggable("FactoryPools", 2)) {
                Log.v("FactoryPools", "Created new " + instance!!.javaClass.toString())
            }
        }
        if (instance is Poolable) {
            instance.poolState().released = false
        }
        return instance
    }

    /**
     * Deep-copies a type 27 holder. Both items are cloned, and every entry of the tertiary list is
     * cloned into a fresh list, so the copy shares no item object with the original.
     */
    @Throws(CloneNotSupportedException::class)
    fun clone(): Any {
        return when (this.type) {
            27 -> {
                val item = (this.primary as CopyableItem).clone() as CopyableItem
                val n = TaggedHolder(27, false)
                n.primary = item
                n.secondary = (this.secondary as CopyableItem).clone() as CopyableItem
                n.tertiary = ArrayList<Any?>()
                for (entry in this.tertiary as ArrayList<CopyableItem>) {
                    (n.tertiary as ArrayList<Any?>).add(entry.clone() as CopyableItem)
                }
                n
            }
            // other holder types do not support cloning
            else -> throw CloneNotSupportedException()
        }
    }

    /**
     * Adds a named value to the end of the chain that toString prints. The new node is linked
     * after the current tail in tertiary and then becomes the tail itself. Values print in the
     * order they were appended, and duplicate names are kept.
     */
    fun append(value: Any?, name: String?) {
        val holder = CompositeHolder(27, false)
        (this.tertiary as CompositeHolder).next = holder
        this.tertiary = holder
        holder.value = value
        holder.name = name
    }

    /**
     * Asks each header parser, in list order, for the orientation, opening a fresh pooled stream
     * on the descriptor for each one. The descriptor is rewound before and after every attempt,
     * whether it succeeds or fails, so the next parser and any later reader start at offset zero.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val rewinder = this.tertiary as ParcelFileDescriptorRewinder
        val pool = this.primary as BufferPool
        val list = this.secondary as ArrayList<*>
        val size = list.size
        var i = 0
        while (true) {
            // -1 means the parser could not tell. It is also the result when the list is empty or
            // when every parser gives -1.
            var orientation = -1
            if (i >= size) {
                return orientation
            }
            val parser = list[i] as HeaderParser
            var stream: PooledBufferedStream? = null
            try {
                val fileDescriptor = rewinder.rewindAndGet().fileDescriptor
                stream = PooledBufferedStream(
                    io.sentry.config.a.d(FileInputStream(fileDescriptor), fileDescriptor),
                    pool
                )
                orientation = parser.getOrientation(stream, pool)
            } catch (th: Throwable) {
                // Returns the stream's buffer to the pool and rewinds before rethrowing, so a
                // parser that fails still leaves the descriptor at the start.
                stream?.release()
                rewinder.rewindAndGet()
                throw th
            }
            stream!!.release()
            rewinder.rewindAndGet()
            if (orientation != -1) {
                return orientation
            }
            i++
        }
    }

    /**
     * A bitmap drawable is wrapped with the bitmap cache and passed to the bitmap transcoder. An
     * animated drawable goes to the tertiary transcoder with the original resource. Any other
     * drawable, including null, gives null.
     */
    override fun transcode(resource: ResourceHandle<*>, options: DecodeOptions): ResourceHandle<*>? {
        val drawable = resource.get() as Drawable?
        if (drawable is BitmapDrawable) {
            val bitmap: Bitmap = drawable.bitmap
            val holder = BitmapHolder.obtain(this.primary as BitmapCache, bitmap)
            return (this.secondary as BitmapTranscoder).transcode(holder, options)
        }
        if (drawable is AnimatedDrawable) {
            return (this.tertiary as AnimatedTranscoder).transcode(resource, options)
        }
        return null
    }

    /**
     * Sorts an item into the three sets by the ordinal of the change kind. Ordinals 0 and 1 add to
     * first or second and also to third. For ordinals 2 and 3, an item with an owner goes only to
     * third, and one without an owner goes to first or second. Example: ordinal 3 with a null
     * owner adds the item only to second. Any other ordinal throws.
     */
    fun dispatch(item: TrackedItem<*>, kind: ChangeKind) {
        val i = kind.ordinal
        val first: ItemSet = this.primary as ItemSet
        val third: ItemSet = this.tertiary as ItemSet
        when (i) {
            0 -> {
                first.add(item)
                third.add(item)
            }
            else -> {
                val second: ItemSet = this.secondary as ItemSet
                when (i) {
                    1 -> {
                        second.add(item)
                        third.add(item)
                    }
                    2 -> {
                        if (item.owner != null) {
                            third.add(item)
                        } else {
                            first.add(item)
                        }
                    }
                    3 -> {
                        if (item.owner != null) {
                            third.add(item)
                        } else {
                            second.add(item)
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Types 18 and 21 build a new client or service from the three providers on every call. Every
     * other type returns the current thread's value.
     */
    override fun get(): Any? {
        return when (this.type) {
            18 -> {
                NetworkClient(
                    (this.primary as CachedProvider<*>).get() as NetworkConfig,
                    (this.secondary as CachedProvider<*>).get() as ResponseParser,
                    (this.tertiary as Provider2).get() as OkHttpClient
                )
            }
            21 -> {
                ContextService(
                    (this.primary as ContextHolder).context as Context,
                    (this.secondary as CachedProvider<*>).get() as Settings,
                    (this.tertiary as LazyValue).get() as Storage
                )
            }
            else -> get(RuntimeUtils.currentThreadId())
        }
    }

    /**
     * The main thread reads tertiary directly with no map lookup. Other threads read the current
     * map without taking the lock, and a thread that never called set gets null.
     */
    private operator fun get(threadId: Long): Any? {
        if (threadId == MainThread.id) {
            return this.tertiary
        }
        val map: ThreadValueMap = (this.primary as AtomicReference<ThreadValueMap>).get()
        val index = map.indexOf(threadId)
        return if (index >= 0) map.values[index] else null
    }

    /**
     * Builds the arguments once. It calls the producer for a Bundle, then looks up the static
     * fromBundle method of the argument class, caching it in a shared map keyed by class, and
     * invokes it with a null receiver. The result is stored in tertiary, so later calls return it
     * without calling the producer again. Nothing here is synchronized, so concurrent first calls
     * may each build the arguments.
     */
    override fun getValue(): Any? {
        var args = this.tertiary as NavArguments?
        if (args == null) {
            val bundle = (this.secondary as Function0<*>).invoke() as Bundle
            val methods = NavArgsCache.methodMap
            val argsClass = this.primary as KClassRef
            var method = methods.get(argsClass) as Method?
            if (method == null) {
                method = KotlinClasses.javaClassOf(argsClass)
                    .getMethod("fromBundle", *Arrays.copyOf(NavArgsCache.methodSignature, 1))
                methods.put(argsClass, method)
            }
            val result = method!!.invoke(null, bundle)
            args = result as NavArguments
            this.tertiary = args
        }
        return args
    }

    /**
     * Rewinds first, so decoding starts at offset zero even after the header parsers have read the
     * file.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? = BitmapFactory.decodeFileDescriptor(
        (this.tertiary as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor,
        null,
        options
    )

    /**
     * Checks its inputs before building. Parameters and key material must both be present, and the
     * key length must equal the size the parameters expect. An ID must be present exactly when the
     * variant is not NO_PREFIX. Example: a 16-byte key with parameters that expect 32 bytes throws
     * Key size mismatch.
     */
    @Throws(GeneralSecurityException::class)
    fun build(): EaxKey {
        val parameters = this.primary as EaxParameters?
        if (parameters != null) {
            val keyMaterial = this.secondary as SecretBytesHolder?
            if (keyMaterial != null) {
                val length = (keyMaterial.bytes as ByteSequence).data.size
                if (parameters.keySizeBytes != length) {
                    throw GeneralSecurityException("Key size mismatch")
                }
                val noPrefix = EaxVariant.NO_PREFIX
                val variant = parameters.variant
                if (variant != noPrefix && (this.tertiary as Int?) == null) {
                    throw GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement")
                }
                if (variant == noPrefix && (this.tertiary as Int?) != null) {
                    throw GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement")
                }
                // NO_PREFIX gives an empty prefix. CRUNCHY gives five bytes: a 0 byte followed by
                // the ID in big-endian order, so ID 258 gives 00 00 00 01 02. TINK gives the same
                // layout with a leading 1 byte.
                if (variant == noPrefix) {
                    ByteSequence.copyFrom(ByteArray(0))
                } else if (variant == EaxVariant.CRUNCHY) {
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(0.toByte()).putInt(this.tertiary as Int).array())
                } else {
                    if (variant != EaxVariant.TINK) {
                        throw IllegalStateException("Unknown AesEaxParameters.Variant: " + (this.primary as EaxParameters).variant)
                    }
                    ByteSequence.copyFrom(ByteBuffer.allocate(5).put(1.toByte()).putInt(this.tertiary as Int).array())
                }
                return EaxKey()
            }
        }
        throw GeneralSecurityException("Cannot build without parameters and/or key material")
    }

    override fun onReset() {
    }

    /**
     * Returns true only for an item that has an owner and is in the first or second set. An item
     * without an owner, or one found only in the third set, gives false.
     */
    fun shouldRemove(item: TrackedItem<*>): Boolean {
        val hasNoOwner: Boolean = item.owner == null
        val contained: Boolean = ((this.primary as ItemSet).items as ItemCollection).contains(item) ||
                ((this.secondary as ItemSet).items as ItemCollection).contains(item)
        return !hasNoOwner && contained
    }

    /**
     * Runs the pending request at most once per OnceState. The started flag is checked and set
     * under the state's lock, so a second call returns at once. The flag is set even when there is
     * no request, and in that case nothing ever runs.
     */
    override fun startOnce(bundle: Bundle?) {
        synchronized((this.tertiary as OnceState).lock) {
            val state = this.tertiary as OnceState
            if (state.started) {
                return
            }
            state.started = true
            val request = state.request as PendingRequest?
            if (request != null) {
                val executor = AdExecutors.background
                val ad = this.primary as zzbdx
                val task = this.secondary as SettableTask
                // Submits the request to the background executor, then registers a listener on the
                // task that runs on the direct executor and carries the returned future.
                val future = executor.submit(TaskRunnable(this, request, ad, task, 8))
                val listenable: ListenableTask = this.secondary as SettableTask
                listenable.addListener(ListenerRunnable(listenable, 17, future), AdExecutors.direct)
                return
            }
        }
    }

    /**
     * Tries each header parser in list order, rewinding the descriptor before and after each
     * attempt. It returns the first type that is not UNKNOWN, and UNKNOWN when the list is empty
     * or no parser recognises the data.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageType {
        val rewinder = this.tertiary as ParcelFileDescriptorRewinder
        val pool = this.primary as BufferPool
        val list = this.secondary as ArrayList<*>
        val size = list.size
        var i = 0
        while (true) {
            var imageType: ImageType
            if (i >= size) {
                imageType = ImageType.UNKNOWN
                return imageType
            }
            val parser = list[i] as HeaderParser
            var stream: PooledBufferedStream? = null
            try {
                val fileDescriptor = rewinder.rewindAndGet().fileDescriptor
                stream = PooledBufferedStream(
                    io.sentry.config.a.d(FileInputStream(fileDescriptor), fileDescriptor),
                    pool
                )
                imageType = parser.getType(stream)
            } catch (th: Throwable) {
                // Returns the buffer to the pool and rewinds before rethrowing, so the descriptor
                // is left at the start after a failure.
                stream?.release()
                rewinder.rewindAndGet()
                throw th
            }
            stream!!.release()
            rewinder.rewindAndGet()
            if (imageType != ImageType.UNKNOWN) {
                return imageType
            }
            i++
        }
    }

    /**
     * Caches the wrapped default locales under the SyncLock. The set is rebuilt only when nothing
     * is cached yet or the default LocaleList is a different object. The check compares identity,
     * not equality.
     */
    fun getLocales(): LocaleSet {
        val locales = LocaleList.getDefault()
        synchronized(this.tertiary as SyncLock) {
            val cached = this.secondary as LocaleSet?
            if (cached == null || locales !== this.primary as LocaleList?) {
                val size = locales.size()
                val entries = ArrayList<Any?>(size)
                for (i in 0 until size) {
                    entries.add(LocaleEntry(locales.get(i)))
                }
                val localeSet = LocaleSet(entries)
                this.primary = locales
                this.secondary = localeSet
                return localeSet
            }
            return cached
        }
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    /**
     * On cancellation, the completer is failed with an exception whose message is the tertiary
     * name followed by " cancelled.", and the result of setException is passed to checkState. Any
     * other failure completes the completer with null instead of failing it.
     */
    override fun onFailure(e: Throwable) {
        val cancelled = e is CancellationException
        val completer = this.secondary as FutureCompleter
        if (cancelled) {
            RuntimeUtils.checkState(
                completer.setException(
                    OperationCancelledException(TextUtil.buildMessage(StringBuilder(), this.tertiary as String, " cancelled."), e)
                ),
                null
            )
        } else {
            completer.set(null)
        }
    }

    /**
     * Updates the auth data on both request loops before forwarding the change to the optional
     * listener in primary, so the listener runs only after both loops are updated.
     */
    override fun onSessionParamsChanged(visitorJson: String?, sessionId: String?, authData: AuthData?) {
        (this.secondary as ActionRequestLoop).setAuthData(authData)
        (this.tertiary as ActionRequestLoop).setAuthData(authData)
        val listener = this.primary as SessionParamsListener?
        listener?.onSessionParamsChanged(visitorJson, sessionId, authData)
    }

    override fun onSuccess(o: Any?) {
        SurfaceUtils.finish(true, this.primary as SurfaceOwner, this.secondary as FutureCompleter, CameraExecutors.directExecutor())
    }

    /**
     * Checks the keyset, builds a set with one entry per enabled key, and wraps that set with the
     * globally registered wrapper for primitiveClass. Only ENABLED keys are checked. Each must
     * have key data and a known prefix type, at most one may carry the primary ID, and there must
     * be at least one of them. A missing primary is allowed only when every enabled key is
     * asymmetric public.
     */
    @Throws(GeneralSecurityException::class)
    fun getPrimitive(primitiveClass: Class<*>): Any? {
        val registryState = PrimitiveLookup.state
        var inputClass: Class<*>? = null
        try {
            inputClass = WrapperRegistry.GLOBAL.inputClassOf(primitiveClass)
        } catch (e: GeneralSecurityException) {
        }
        if (inputClass == null) {
            throw GeneralSecurityException("No wrapper found for " + primitiveClass.name)
        }
        val infoMarker = KeysetInfoUtil.marker
        val keyset = this.primary as KeysetProto
        val primaryKeyId = keyset.getPrimaryKeyId()
        var allAsymmetricPublic = true
        var enabledCount = 0
        var hasPrimary = false
        for (keyProto in keyset.getKeyList() as List<KeyProto>) {
            if (keyProto.getStatus() != KeyState.ENABLED) {
                continue
            }
            if (!keyProto.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", keyProto.getKeyId()))
            }
            if (keyProto.getOutputPrefixType() == PrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", keyProto.getKeyId()))
            }
            if (keyProto.getStatus() == KeyState.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", keyProto.getKeyId()))
            }
            // Example: if two enabled keys both carry the primary ID, the second one throws.
            if (keyProto.getKeyId() == primaryKeyId) {
                if (hasPrimary) {
                    throw GeneralSecurityException("keyset contains multiple primary keys")
                }
                hasPrimary = true
            }
            if (keyProto.getKeyData().getKeyMaterialType() != MaterialType.ASYMMETRIC_PUBLIC) {
                allAsymmetricPublic = false
            }
            enabledCount++
        }
        if (enabledCount == 0) {
            throw GeneralSecurityException("keyset must contain at least one ENABLED key")
        }
        if (!hasPrimary && !allAsymmetricPublic) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }
        val builder = PrimitiveSetBuilder()
        builder.entries = ConcurrentHashMap<Any?, Any?>()
        builder.primitiveClass = inputClass
        builder.annotations = Annotations.EMPTY
        if ((builder.entries as ConcurrentHashMap<*, *>?) == null) {
            throw IllegalStateException("setAnnotations cannot be called after build")
        }
        builder.annotations = this.tertiary as Annotations
        // Walks the keys by index so that each index lines up with the parsed list in secondary,
        // which fromKeyset builds in the same order.
        for (index in 0 until keyset.getKeyCount()) {
            val keyProto = keyset.getKey(index)
            if (keyProto.getStatus().equals(KeyState.ENABLED)) {
                var primitive: Any?
                try {
                    val keyData = keyProto.getKeyData()
                    val loopState = PrimitiveLookup.state
                    primitive = PrimitiveLookup.getPrimitive(keyData.getTypeUrl(), keyData.getValue(), inputClass)
                } catch (e: GeneralSecurityException) {
                    // Only errors about a missing or unsupported key manager are tolerated. In
                    // that case the key enters the set with a null primitive, and any other error
                    // aborts the call.
                    if (!e.message!!.contains("No key manager found for key type ")
                        && !e.message!!.contains(" not supported by key manager of type ")
                    ) {
                        throw e
                    }
                    primitive = null
                }
                val keys = this.secondary as List<*>
                val fullPrimitive: Any?
                if (keys[index] != null) {
                    val key = (keys[index] as KeyEntry).key
                    fullPrimitive = try {
                        PrimitiveLookup.getFullPrimitive(key, inputClass)
                    } catch (e: GeneralSecurityException) {
                        null
                    }
                } else {
                    fullPrimitive = null
                }
                // Only the key carrying the primary ID is added as the primary entry.
                if (keyProto.getKeyId() == keyset.getPrimaryKeyId()) {
                    builder.addEntry(fullPrimitive, primitive, keyProto, true)
                } else {
                    builder.addEntry(fullPrimitive, primitive, keyProto, false)
                }
            }
        }
        val entries = builder.entries as ConcurrentHashMap<*, *>?
            ?: throw IllegalStateException("build cannot be called twice")
        val primaryEntry = builder.primaryEntry as PrimitiveEntry?
        val annotations = builder.annotations as Annotations
        val setClass = builder.primitiveClass as Class<*>
        val primitiveSet = CompositeHolder(entries, primaryEntry, annotations, setClass)
        // Clearing the entries marks the builder as used, so building a second time would throw.
        builder.entries = null
        val finalState = PrimitiveLookup.state
        val wrappers = (WrapperRegistry.GLOBAL.registryRef.get() as WrapperMap).wrappers
        if (!wrappers.containsKey(primitiveClass)) {
            throw GeneralSecurityException(TextUtil.concatClass("No wrapper found for ", primitiveClass))
        }
        val wrapper = wrappers.get(primitiveClass) as PrimitiveWrapper
        // The wrapper's input class must equal the set's primitive class exactly.
        if (setClass != wrapper.inputClass() || wrapper.inputClass() != setClass) {
            throw GeneralSecurityException("Input primitive type of the wrapper doesn't match the type of primitives in the provided PrimitiveSet")
        }
        return wrapper.wrap(primitiveSet)
    }

    /**
     * Returns the in-memory state for the card. On a miss it looks up the card's root state in the
     * persistent cache, where it is stored as a decimal string, and stores the result in the map.
     * Example: a stored "123" becomes ViewState(123). A string that is not a number makes toLong
     * throw NumberFormatException.
     */
    fun getCardState(tag: CardTag): ViewState? {
        var cardState: ViewState?
        synchronized(this.tertiary as StateMap) {
            cardState = (this.tertiary as StateMap).get(tag) as ViewState?
            if (cardState == null) {
                val cache = this.primary as StateCache
                val cardId = tag.id
                val rootState = (cache.rootStates as Map<*, *>).get(cardId) as String?
                if (rootState != null) {
                    val stateId = rootState.toLong()
                    cardState = ViewState(stateId)
                } else {
                    cardState = null
                }
                (this.tertiary as StateMap).put(tag, cardState)
            }
        }
        return cardState
    }

    /**
     * Returns true when any of the three sets has an item, and false only when all three are
     * empty.
     */
    fun hasItems(): Boolean {
        return !(((this.primary as ItemSet).items as ItemCollection).isEmpty() &&
                ((this.tertiary as ItemSet).items as ItemCollection).isEmpty() &&
                ((this.secondary as ItemSet).items as ItemCollection).isEmpty())
    }

    /**
     * Fills the shared MeasureResult from the widget, lets the measurer size the widget, then
     * copies the size and baseline back onto it. A MATCH_CONSTRAINT side with a positive dimension
     * ratio and a resolved value of 4 is measured as FIXED instead. The strategy is reset to 0
     * afterwards, and the return value says whether the measurer asked for a solver pass. Because
     * the result object is shared, calls must not overlap.
     */
    fun measure(strategy: Int, measurer: Measurer, widget: Widget): Boolean {
        val behaviors = widget.dimensionBehaviors
        val horizontal: DimensionBehaviour = behaviors[0]
        val result = this.secondary as MeasureResult
        result.horizontalBehavior = horizontal
        result.verticalBehavior = behaviors[1]
        result.horizontalDimension = widget.getWidth()
        result.verticalDimension = widget.getHeight()
        result.needsSolverPass = false
        result.strategy = strategy
        val matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalMatch = result.horizontalBehavior === matchConstraint
        val verticalMatch = result.verticalBehavior === matchConstraint
        val horizontalRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val resolved: IntArray = widget.resolvedMatchConstraint
        if (horizontalRatio && resolved[0] == 4) {
            result.horizontalBehavior = DimensionBehaviour.FIXED
        }
        if (verticalRatio && resolved[1] == 4) {
            result.verticalBehavior = DimensionBehaviour.FIXED
        }
        measurer.measure(widget, result)
        widget.setWidth(result.measuredWidth)
        widget.setHeight(result.measuredHeight)
        widget.hasBaseline = result.measuredHasBaseline
        widget.setBaselineDistance(result.measuredBaseline)
        result.strategy = 0
        return result.needsSolverPass
    }

    /**
     * Unregisters the callback registered by the type 20 constructor. Android throws if a callback
     * that is not registered is unregistered, so this should be called once.
     */
    override fun shutdown() {
        (this.primary as ConnectivityManager).unregisterNetworkCallback(this.tertiary as NetworkCallbackImpl)
    }

    /**
     * Type 15 describes the keyset, type 28 prints the name followed by its chain, and every other
     * type uses the default.
     */
    override fun toString(): String {
        return when (this.type) {
            15 -> KeysetInfoUtil.describe(this.primary as KeysetProto).toString()
            28 -> {
                val builder = StringBuilder(32)
                builder.append(this.primary as String?)
                builder.append('{')
                var holder = (this.secondary as CompositeHolder).next as CompositeHolder?
                var separator = ""
                while (holder != null) {
                    val value = holder.value
                    val unconditional = holder is UnconditionalHolder
                    builder.append(separator)
                    val name = holder.name as String?
                    if (name != null) {
                        builder.append(name)
                        builder.append('=')
                    }
                    // An array is printed through deepToString of a one-element wrapper with the
                    // outer brackets cut off, so an int array holding 1 and 2 prints as [1, 2]
                    // rather than as an identity string.
                    if (value != null && value.javaClass.isArray) {
                        val text = Arrays.deepToString(arrayOf<Any?>(value))
                        builder.append(text, 1, text.length - 1)
                    } else {
                        builder.append(value)
                    }
                    holder = holder.next as CompositeHolder?
                    separator = ", "
                }
                builder.append('}').toString()
            }
            else -> super.toString()
        }
    }

    /**
     * The main thread writes tertiary without locking. Other threads write under the lock object
     * in secondary, so concurrent additions to the map cannot overwrite each other.
     */
    fun set(value: Any?) {
        val threadId = RuntimeUtils.currentThreadId()
        if (threadId == MainThread.id) {
            this.tertiary = value
            return
        }
        synchronized(this.secondary!!) {
            set(threadId, value)
            return
        }
    }

    /**
     * If the thread already has a slot, it is updated in place. Otherwise a new map with the entry
     * added is published. Readers in get do not take the lock, so they see either the old map or
     * the new one.
     */
    private operator fun set(
        threadId: Long,
        value: Any?,
    ) {
        val map: ThreadValueMap = (this.primary as AtomicReference<ThreadValueMap>).get()
        val index: Int = map.indexOf(threadId)
        if (index >= 0) {
            map.values[index] = value
        } else {
            (this.primary as AtomicReference<ThreadValueMap>).set(map.plus(threadId, value))
        }
    }

    /**
     * Sets the container's size with its minimum sizes temporarily set to 0, so setWidth and
     * setHeight see no minimum. The minimums are then restored, with negatives raised to 0, and
     * the root is laid out with the given pass. Example: a minWidth of -5 is restored as 0.
     */
    fun layoutChild(container: WidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth: Int = container.minWidth
        val minHeight: Int = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        container.minWidth = if (minWidth < 0) 0 else minWidth
        container.minHeight = if (minHeight < 0) 0 else minHeight
        val root = tertiary as WidgetContainer
        root.pass = pass
        root.layout()
    }

    /**
     * Rebuilds the list of children that match constraints on either axis, then marks the graph
     * dirty so it will be recomputed.
     */
    fun collectConstraints(container: WidgetContainer) {
        val widgets = this.primary as ArrayList<Any?>
        widgets.clear()
        val size: Int = container.children.size
        for (i in 0 until size) {
            val widget = container.children.get(i) as Widget
            val behaviors = widget.dimensionBehaviors
            if (behaviors[0] === DimensionBehaviour.MATCH_CONSTRAINT || behaviors[1] === DimensionBehaviour.MATCH_CONSTRAINT) {
                widgets.add(widget)
            }
        }
        container.graph.dirty = true
    }

    /**
     * Ignores the empty tag. For any other tag, it replaces the in-memory state while keeping the
     * earlier block states and records the ID in the temporary cache under the path "/". It also
     * records the ID in the persistent root states unless temporaryOnly is set. Example:
     * setState(tag, 42, true) writes "42" only to the temporary cache. getCardState takes the same
     * lock, and Java monitors are reentrant, so the nested call does not deadlock.
     */
    fun setState(tag: CardTag, stateId: Long, temporaryOnly: Boolean) {
        if (CardTag.EMPTY != tag) {
            synchronized(this.tertiary as StateMap) {
                val cardState = getCardState(tag)
                (this.tertiary as StateMap).put(
                    tag,
                    if (cardState == null) ViewState(stateId) else ViewState(stateId, cardState.blockStates)
                )
                val temporaryCache = this.secondary as TemporaryCache
                temporaryCache.put(tag.id, "/", stateId.toString())
                if (!temporaryOnly) {
                    val cache = this.primary as StateCache
                    val rootStates = cache.rootStates as MutableMap<Any?, Any?>
                    rootStates.put(tag.id, stateId.toString())
                }
            }
        }
    }

    companion object {
        /**
         * Shared ads client, created once by getOrCreate under the class lock.
         */
        @JvmField
        var cachedClient: AdsClient? = null

        @JvmField
        var instance: TaggedHolder? = null

        @JvmField
        val EMPTY_BYTES = ByteArray(0)

        /**
         * Works out whether any network is online. For the network that changed, it uses the
         * available flag passed in instead of querying that network's capabilities. If the loader
         * reference is gone, it shuts the callbacks down instead of updating them.
         */
        @JvmStatic
        fun updateConnectivity(holder: TaggedHolder, network: Network, available: Boolean) {
            val allNetworks = (holder.primary as ConnectivityManager).allNetworks
            var online = false
            for (candidate in allNetworks) {
                val hasInternet: Boolean = if (candidate == network) {
                    available
                } else {
                    val networkCapabilities = (holder.primary as ConnectivityManager).getNetworkCapabilities(candidate)
                    networkCapabilities != null && networkCapabilities.hasCapability(12)
                }
                if (hasInternet) {
                    online = true
                    break
                }
            }
            val callbacks = holder.secondary as ConnectivityCallbacks
            if (callbacks.loaderRef.get() as CoreImageLoader? != null) {
                callbacks.online = online
            } else {
                callbacks.shutdown()
            }
        }

        /**
         * Parses each key into a KeyEntry while keeping list positions aligned with the proto's
         * key list. A key that fails to parse, or has a status other than enabled, disabled or
         * destroyed, becomes a null entry. RAW keys get no ID requirement, and every other key
         * uses its key ID. A failure to create the serialization is rethrown as TinkBugException,
         * and an empty keyset throws.
         */
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun fromKeyset(keyset: KeysetProto): TaggedHolder {
            if (keyset.getKeyCount() <= 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val count = keyset.getKeyCount()
            val list = ArrayList<Any?>(count)
            for (keyProto in keyset.getKeyList() as List<KeyProto>) {
                val keyId = keyProto.getKeyId()
                val idRequirement: Int? = if (keyProto.getOutputPrefixType() == PrefixType.RAW) null else keyId
                val record: KeyRecord
                try {
                    record = KeyRecord.create(
                        keyProto.getKeyData().getTypeUrl(),
                        keyProto.getKeyData().getValue(),
                        keyProto.getKeyData().getKeyMaterialType(),
                        keyProto.getOutputPrefixType(),
                        idRequirement
                    )
                } catch (e: GeneralSecurityException) {
                    throw TinkBugException("Creating a protokey serialization failed", e)
                }
                try {
                    val key = KeyParsers.GLOBAL.parseKey(record)
                    when (keyProto.getStatus()) {
                        KeyState.ENABLED, KeyState.DISABLED, KeyState.DESTROYED -> list.add(KeyEntry(key))
                        else -> throw GeneralSecurityException("Unknown key status")
                    }
                } catch (e: GeneralSecurityException) {
                    list.add(null)
                }
            }
            val keys = Collections.unmodifiableList(list)
            return TaggedHolder(keyset, keys)
        }

        /**
         * Parses the encrypted keyset and closes the stream whether or not parsing succeeds. It
         * then decrypts with empty associated data and parses the result. Empty ciphertext or an
         * empty decrypted keyset throws. Decrypted bytes that are not a valid proto become a
         * GeneralSecurityException about corrupted key material.
         */
        @JvmStatic
        @Throws(IOException::class, GeneralSecurityException::class)
        fun read(reader: BinaryReader, decrypter: Decrypter): TaggedHolder {
            val associatedData = ByteArray(0)
            val stream = reader.inputStream as ByteArrayInputStream
            val encrypted: EncryptedKeysetProto
            try {
                encrypted = EncryptedKeysetProto.parseFrom(stream, ProtoRegistry.getEmpty())
            } finally {
                stream.close()
            }
            if (encrypted.getEncryptedKeyset().size() == 0) {
                throw GeneralSecurityException("empty keyset")
            }
            val keyset: KeysetProto
            try {
                keyset = KeysetProto.parseFrom(
                    decrypter.decrypt(encrypted.getEncryptedKeyset().toByteArray(), associatedData),
                    ProtoRegistry.getEmpty()
                )
                if (keyset.getKeyCount() <= 0) {
                    throw GeneralSecurityException("empty keyset")
                }
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            return fromKeyset(keyset)
        }

        /**
         * Creates the shared ads client lazily. Holding the class lock means concurrent first
         * calls create it only once. After that, the context passed to later calls is not used
         * unless creation returned null.
         */
        @JvmStatic
        fun getOrCreate(context: Context?): AdsClient? {
            return synchronized(TaggedHolder::class.java) {
                if (cachedClient == null) {
                    cachedClient = zzaw.zza().zzq(context, AdapterFactory())
                }
                cachedClient
            }
        }
    }
}
