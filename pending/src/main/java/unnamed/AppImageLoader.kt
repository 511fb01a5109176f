/*
 * Loads images for requests. enqueue starts executeRequest as an async job in the loader's scope
 * and, when the request has a target, records that job's disposable in a per-view state object
 * while holding its lock. executeRequest builds a tracker, applies the loader defaults to a
 * rebuilt request and waits on the lifecycle. It then resolves a size, runs the interceptor block
 * on the request's interceptor dispatcher and shows the resulting drawable on the target. The init
 * block fills a RegistryBuilder with converters, mappers, fetchers and a decoder, copies its lists
 * into registry, and builds interceptors from the copied interceptor list plus an InterceptorChain
 * for this loader.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import coil.request.NullRequestDataException
import java.io.File
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.Pair
import kotlin.collections.CollectionsKt
import kotlin.coroutines.coroutineContext
import okhttp3.HttpUrl

class AppImageLoader(
    context: Context,
    val defaults: ImageRequestOptions,
    val fetcher: LazyHolder2,
    callFactory: LazyHolder2,
    cacheFactory: LazyHolder2,
    componentRegistry: LoaderComponents,
    options: LoaderOptions
) {
    /**
     * Every job started by enqueue runs in this scope.
     */
    private val scope = CoroutineScopes.create(
        kotlin.coroutines.e.c(DefaultContext.create(), DispatcherHolder.dispatcher.immediate)
            .e(CoroutineErrorHandler(this))
    )
    /**
     * Shared by executeRequest, which takes its imageLoader for view trackers, and by the
     * InterceptorChain built in init.
     */
    private val requestDelegate: RequestHelper = RequestHelper(this, RequestDelegateContext(this, context, options.defaultsArg))
    /**
     * Points to the same holder as fetcher; executeRequest calls getValue on it before each load.
     */
    private val memoryCache: LazyHolder2 = fetcher

    private val registry: LoaderComponents

    private val interceptors: List<Any>

    init {
        // Uri receives two model converters here and four fetchers below, registered in the order
        // of these calls.
        val builder = RegistryBuilder(componentRegistry)
        builder.add(ImageModelConverter(2), HttpUrl::class.java)
        builder.add(ImageModelConverter(5), String::class.java)
        builder.add(ImageModelConverter(1), Uri::class.java)
        builder.add(ImageModelConverter(4), Uri::class.java)
        builder.add(ImageModelConverter(3), Integer::class.java)
        builder.add(ImageModelConverter(0), ByteArray::class.java)

        val uriKeyGenerator = UriCacheKeyGenerator()
        // The builder's own mappers list is cast to ArrayList so that (mapper, type) pairs can be
        // appended to it directly; this same list is later copied into registry.
        val mappers = builder.mappers as ArrayList<Any>
        mappers.add(Pair(uriKeyGenerator, Uri::class.java))

        val fileMapper = FileMapper(options.fileSystem)
        mappers.add(Pair(fileMapper, File::class.java))

        // The first fetcher factory registered for Uri is the one given the cache and call
        // factories and the cacheEnabled option.
        builder.fetch(FetcherFactory2(cacheFactory, callFactory, options.cacheEnabled), Uri::class.java)
        builder.fetch(FetcherFactory(5), File::class.java)
        builder.fetch(FetcherFactory(0), Uri::class.java)
        builder.fetch(FetcherFactory(3), Uri::class.java)
        builder.fetch(FetcherFactory(6), Uri::class.java)
        builder.fetch(FetcherFactory(4), Drawable::class.java)
        builder.fetch(FetcherFactory(1), Bitmap::class.java)
        builder.fetch(FetcherFactory(2), ByteBuffer::class.java)

        val decoder = DecoderBridge(options.decoderArg, options.transformArg)
        val decoders = builder.decoders as ArrayList<Any>
        decoders.add(decoder)

        // registry takes copies of the five builder lists in the order interceptors, fetchers,
        // mappers, transformers, decoders; the interceptor copy stays in a local because
        // interceptors uses it again.
        val frozenInterceptors = StateReader.immutableCopy(builder.interceptors as ArrayList<Any>)
        registry = LoaderComponents(
            frozenInterceptors,
            StateReader.immutableCopy(builder.fetchers as ArrayList<Any>),
            StateReader.immutableCopy(mappers),
            StateReader.immutableCopy(builder.transformers as ArrayList<Any>),
            StateReader.immutableCopy(decoders)
        )

        this.interceptors = CollectionsKt.V(frozenInterceptors, InterceptorChain(this, requestDelegate))
        AtomicBoolean(false)
    }

    fun enqueue(request: LoadRequest): LoadDisposable {
        val deferred = CoroutineBuilders.async(scope, null, null, ExecuteRequestBlock(this, request, null), 3)
        val target = request.target
        return if (target != null) {
            // State is kept per target view and updated under its lock, so two enqueues for the
            // same view do not interleave their changes.
            val requestState = ImageLoaderHolder.get(target.view)
            synchronized(requestState) {
                val current = requestState.disposable
                // A restart on the main thread clears the flag and tracks the new deferred for the
                // view.
                if (current != null && Looper.myLooper() == Looper.getMainLooper() && requestState.restart) {
                    requestState.restart = false
                    val disposable = RequestDisposable(requestState.target, deferred)
                    requestState.disposable = disposable
                    disposable
                } else {
                    // Outside the restart case, any job stored for the view is cancelled and
                    // cleared before the new disposable replaces the old one; for example, an
                    // enqueue for the same view from a background thread takes this branch even
                    // when restart is set.
                    requestState.job?.cancel(null)
                    requestState.job = null
                    val disposable = RequestDisposable(requestState.target, deferred)
                    requestState.disposable = disposable
                    disposable
                }
            }
        } else {
            // Requests without a target skip the per-view state and its lock.
            ImageLoaderDisposable(deferred, 0)
        }
    }

    suspend fun executeRequest(initialRequest: LoadRequest): LoadResult {
        val job = CoroutineJobs.jobOf(coroutineContext)
        val helper = requestDelegate
        val lifecycle = initialRequest.lifecycle
        val initialTarget = initialRequest.target
        // A target selects ViewTargetTracker, which also receives the request helper's
        // imageLoader; otherwise only the lifecycle and job go to LifecycleTracker.
        val tracker: RequestTracker = if (initialTarget != null) {
            ViewTargetTracker(helper.imageLoader, initialRequest, initialTarget, lifecycle, job)
        } else {
            LifecycleTracker(lifecycle, job)
        }
        // verify runs before the try, so anything it throws reaches the caller directly, with no
        // error result and no finish call.
        tracker.verify()

        // Every later step reads this rebuilt request, which carries the loader's defaults with
        // extra cleared, not initialRequest.
        val requestBuilder = LoadRequestBuilder(initialRequest, initialRequest.context)
        requestBuilder.defaults = defaults
        requestBuilder.extra = null
        val request = requestBuilder.build()
        val eventListener = RequestContext.NONE

        try {
            try {
                // Data equal to ImageRequestDefaults.NONE counts as missing; the throw is caught
                // below and turned into an error result that is shown on the target.
                if (request.data == ImageRequestDefaults.NONE) {
                    throw NullRequestDataException()
                }
                // start and the lifecycle wait sit inside the try, so a failure in either also
                // becomes an error result, and finish still runs.
                tracker.start()
                LifecycleAwait.awaitLifecycle(request.lifecycle)

                // Initializes the lazily created memory cache.
                memoryCache.getValue()
                val placeholderBitmap: Bitmap? = null
                request.target?.display(request.resolvedOptions.placeholder)

                val size = request.sizeResolver.resolve()
                // The interceptor block receives the resolved size, the event listener and a null
                // placeholder bitmap.
                val result: LoadResult = CoroutineBuilders.withContext(
                    request.interceptorDispatcher,
                    InterceptorBlock(request, this, size, eventListener, placeholderBitmap, null)
                )
                // Success and failure each put their drawable on the target; any other result type
                // is returned without being displayed.
                if (result is SucceededLoadResult) {
                    request.target?.display(result.drawable)
                } else if (result is FailedLoadResult) {
                    notifyResult(result, request.target, eventListener)
                }
                return result
            } catch (t: Throwable) {
                // Cancellation is rethrown untouched, so the caller sees the cancel rather than an
                // error result; the finally block still calls finish.
                if (t is CancellationException) {
                    throw t
                }
                val error = RequestHelper.errorResult(request, t)
                notifyResult(error, request.target, eventListener)
                return error
            }
        } finally {
            tracker.finish()
        }
    }

    /**
     * With a null target, nothing is displayed.
     */
    private fun notifyResult(result: FailedLoadResult, drawableTarget: DrawableAnimationObserver?, listener: RequestContext) {
        drawableTarget?.display(result.drawable)
    }
}
