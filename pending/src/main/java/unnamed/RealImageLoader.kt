/*
 * Runs image requests and builds the component registry that serves them. The init block copies
 * the configured interceptors, mappers, keyers, fetcher factories and decoder factories into a
 * builder, adds built-in entries, appends a request interceptor last and stores the result in
 * components. execute either runs a request directly or wraps it in a coroutine scope.
 * executeRequest fills in defaults, binds the request to a lifecycle or to the caller's job, shows
 * a placeholder on any target, runs the load on the request's execution context and turns thrown
 * errors into error results.
 */
package unnamed

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import coil3.compose.AsyncImagePainter
import coil3.request.NullRequestDataException
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.coroutineContext

class RealImageLoader(val config: ImageLoaderOptions) : ImageLoader {
    /**
     * Updated through the AtomicIntegerFieldUpdater created in the companion, so it must stay a
     * volatile Int named d.
     */
    @Volatile
    @JvmField
    var d: Int = 0
    val requestManager: RootStates
    val components: ComponentRegistry

    suspend fun execute(request: ImageRequest): Any? {
        // A request with no view-based size resolver and no lifecycle extra runs directly with
        // type 1; any other request runs inside a new coroutine scope through ScopedExecuteBlock.
        if (request.sizeResolver !is ViewSizeResolver && ExtrasLookup.getExtra(request, RequestExtraKeys.lifecycle) == null) {
            return this.executeRequest(request, 1)
        }
        return CoroutineScopes.coroutineScope(ScopedExecuteBlock(null, request, this))
    }

    suspend fun executeRequest(request: ImageRequest, type: Int): Any {
        val job = JobLookup.jobOf(coroutineContext)
        // type 0 marks the asynchronous path; only on that path is the context searched for a
        // lifecycle and the delegate awaited until it has started.
        val isAsync = type == 0
        val requestManager = this.requestManager
        var lifecycle = ExtrasLookup.getExtra(request, RequestExtraKeys.lifecycle) as LifecycleHandle?
        if (lifecycle == null && isAsync) {
            // Walk up the context wrappers until one provides a lifecycle.
            var context = request.context
            // The loop stops at the first context that is a LifecycleProvider, or at the first one
            // that is not a ContextWrapper, and in that second case lifecycle stays null.
            while (true) {
                if (context is LifecycleProvider) {
                    lifecycle = context.lifecycle
                    break
                }
                if (context !is ContextWrapper) {
                    break
                }
                context = context.baseContext
            }
        }
        // A lifecycle-aware delegate is used when a lifecycle was found, otherwise one that tracks
        // only the coroutine job; start and complete bracket the work on both paths.
        val requestDelegate: RequestDelegate = if (lifecycle != null) {
            LifecycleRequestDelegate(lifecycle, job)
        } else {
            JobRequestDelegate(job)
        }

        val builder = ImageRequest.newBuilder(request)
        // Defaults come from the loader held by the request manager, cast back to RealImageLoader.
        builder.defaults = (requestManager.loader as RealImageLoader).config.defaults
        val defined = request.defined
        val definedSizeResolver = defined.sizeResolver
        val sizeResolver: SizeResolver
        // When the request defines no size resolver, DEFAULT is written into the builder and also
        // used for the precision choice below.
        if (definedSizeResolver == null) {
            sizeResolver = SizeResolver.DEFAULT
            builder.sizeResolver = sizeResolver
        } else {
            sizeResolver = definedSizeResolver
        }
        if (defined.scale == null) {
            builder.scale = request.scale
        }
        if (defined.precision == null) {
            // Precision is filled in only when the request defines none. Example: a request with
            // no size resolver gets DEFAULT and INEXACT, while any request that defines a resolver
            // gets EXACT.
            builder.precision = if (definedSizeResolver == null && sizeResolver == SizeResolver.DEFAULT)
                Precision.INEXACT
            else
                Precision.EXACT
        }
        val finalRequest = builder.build()
        val eventListener = EventListener.DEFAULT

        val imageResult = try {
            // Null data fails at once; the throw is caught below and becomes an error result.
            if (finalRequest.data == NullRequestData) {
                throw NullRequestDataException()
            }
            requestDelegate.start()
            if (type == 0) {
                requestDelegate.awaitStarted()
            }

            val target = finalRequest.target
            if (target != null) {
                // The request's own placeholder wins, and the defaults' factory is asked only when
                // that one returns null.
                val placeholder = finalRequest.placeholderFactory.invoke(finalRequest)
                    ?: finalRequest.defaults.placeholderFactory.invoke(finalRequest)
                val painter = target.painter as AsyncImagePainter
                val placeholderPainter = if (placeholder != null)
                    ImagePainters.asPainter(placeholder, (target.request as ImageRequest).context, painter.k)
                else
                    null
                // The painter moves to Loading with the placeholder painter, or with null when
                // there is no placeholder, before the size is resolved.
                AsyncImagePainter.b(painter, AsyncImagePainter.State.Loading(placeholderPainter))
            }

            val size = finalRequest.sizeResolver.size()
            // The load itself runs in RequestExecutionBlock on the request's execution context,
            // using the resolved size and the default event listener.
            val result = CoroutineBuilders.withContext(
                finalRequest.executionContext,
                RequestExecutionBlock(finalRequest, this, size, eventListener, null, null)
            ) as ImageResult
            when (result) {
                is SuccessResult -> {
                    // Successful results need no further handling.
                }
                is ErrorResult -> this.onError(result, finalRequest.target, eventListener)
            }
            result
        } catch (throwable: Throwable) {
            val errorResult = try {
                // Cancellation is rethrown instead of being turned into an error result, so
                // cancelling the caller still propagates; the finally block completes the delegate
                // either way.
                if (throwable is CancellationException) {
                    throw throwable
                }
                val result = ErrorResultFactory.create(finalRequest, throwable)
                this.onError(result, finalRequest.target, eventListener)
                result
            } finally {
                requestDelegate.complete()
            }
            return errorResult
        }
        // On the normal path the delegate is completed here, once the result is known.
        requestDelegate.complete()
        return imageResult
    }

    /**
     * Called for error results, whether they were returned or built from a throwable; the body is
     * empty, so it has no effect.
     */
    fun onError(result: ErrorResult, target: ImageTarget?, eventListener: EventListener) {
        // Errors need no further handling here.
    }

    init {
        CoroutineScopes.create(DefaultContext.createJob() + ContextElement(HandlerFunctions.DEFAULT, 5))
        val loaderProvider = ImageLoaderProvider(this)
        this.requestManager = RootStates(this)
        val registry = config.components
        val builder = ComponentRegistryBuilder()
        builder.interceptors = registry.interceptors.toMutableList()
        builder.mappers = registry.mappers.toMutableList()
        builder.keyers = registry.keyers.toMutableList()
        val fetcherFactories = ArrayList<Any>()
        // Each configured fetcher pair and decoder factory is wrapped in an adapter before the
        // built-ins are added, so configured entries come first in these lists.
        for (pair in registry.fetcherFactories.value) {
            fetcherFactories.add(PairFactoryAdapter(pair, 19))
        }
        builder.fetcherFactories = fetcherFactories
        val decoderFactories = ArrayList<Any>()
        for (decoderFactory in registry.decoderFactories.value) {
            decoderFactories.add(DecoderFactoryAdapter(decoderFactory, 0))
        }
        builder.decoderFactories = decoderFactories

        val defaults = config.defaults
        // A missing extra counts as true, so the extra components are added unless the defaults
        // turn them off.
        val extraComponentsEnabled = (defaults.extras.map.get(CoroutineScopes.extraComponentsKey) ?: true) as Boolean
        if (extraComponentsEnabled) {
            fetcherFactories.add(ExtraComponentFactory(26))
            decoderFactories.add(ExtraComponentFactory(27))
        }
        builder.addMapper(DataMapper(0), ReflectionHelper.getKotlinClass(Uri::class.java))
        builder.addMapper(DataMapper(3), ReflectionHelper.getKotlinClass(Int::class.javaObjectType))
        builder.keyers.add(Pair(DataKeyer(0), ReflectionHelper.getKotlinClass(ImageUri::class.java)))
        builder.addFetcher(FetcherFactory(0), ReflectionHelper.getKotlinClass(ImageUri::class.java))
        builder.addFetcher(FetcherFactory(4), ReflectionHelper.getKotlinClass(ImageUri::class.java))
        builder.addFetcher(FetcherFactory(9), ReflectionHelper.getKotlinClass(ImageUri::class.java))
        builder.addFetcher(FetcherFactory(6), ReflectionHelper.getKotlinClass(Drawable::class.java))
        builder.addFetcher(FetcherFactory(1), ReflectionHelper.getKotlinClass(Bitmap::class.java))

        // Both decoders share one permit pool, sized by the maxParallelism extra, or 4 when that
        // extra is unset.
        val maxParallelism = ((defaults.extras.map.get(DecoderExtraKeys.maxParallelism) ?: 4) as Number).toInt()
        val permits = PermitPool(maxParallelism, 0)
        val defaultPolicy = DecodePolicy.DEFAULT
        // The platform decoder is added only on API 29 or later, only when it is enabled, and only
        // under the default or FAST decode policy; it goes in before the bitmap decoder, which is
        // added in every case.
        if (Build.VERSION.SDK_INT >= 29) {
            if ((defaults.extras.map.get(DecoderExtraKeys.platformDecoderEnabled) ?: true) as Boolean) {
                val requestedPolicy = (defaults.extras.map.get(DecoderExtraKeys.decodePolicy) ?: defaultPolicy) as DecodePolicy
                if (requestedPolicy == defaultPolicy || requestedPolicy == DecodePolicy.FAST) {
                    decoderFactories.add(DecoderFactoryAdapter(PlatformDecoderFactory(permits), 1))
                }
            }
        }
        val policy = (defaults.extras.map.get(DecoderExtraKeys.decodePolicy) ?: defaultPolicy) as DecodePolicy
        decoderFactories.add(DecoderFactoryAdapter(BitmapDecoderFactory(permits, policy), 1))

        builder.addMapper(DataMapper(1), ReflectionHelper.getKotlinClass(File::class.java))
        builder.addFetcher(FetcherFactory(8), ReflectionHelper.getKotlinClass(ImageUri::class.java))
        builder.addFetcher(FetcherFactory(3), ReflectionHelper.getKotlinClass(ByteBuffer::class.java))
        builder.addMapper(DataMapper(4), ReflectionHelper.getKotlinClass(String::class.java))
        builder.addMapper(DataMapper(2), ReflectionHelper.getKotlinClass(SourcePath::class.java))
        builder.keyers.add(Pair(DataKeyer(1), ReflectionHelper.getKotlinClass(ImageUri::class.java)))
        builder.keyers.add(Pair(DataKeyer(2), ReflectionHelper.getKotlinClass(ImageUri::class.java)))
        builder.addFetcher(FetcherFactory(7), ReflectionHelper.getKotlinClass(ImageUri::class.java))
        builder.addFetcher(FetcherFactory(2), ReflectionHelper.getKotlinClass(ByteArray::class.java))
        builder.addFetcher(FetcherFactory(5), ReflectionHelper.getKotlinClass(ImageUri::class.java))

        // Appended after every configured interceptor.
        val interceptor = RequestInterceptor(this, loaderProvider, this.requestManager)
        builder.interceptors.add(interceptor)
        this.components = ComponentRegistry(
            ListUtils.immutableCopy(builder.interceptors),
            ListUtils.immutableCopy(builder.mappers),
            ListUtils.immutableCopy(builder.keyers),
            ListUtils.immutableCopy(fetcherFactories),
            ListUtils.immutableCopy(decoderFactories),
        )
    }

    companion object {
        const val NO_FLAGS: Int = 0

        init {
            // Creating the updater fails at class load if d is not a volatile int field of this
            // class.
            AtomicIntegerFieldUpdater.newUpdater(RealImageLoader::class.java, "d")
        }
    }
}
