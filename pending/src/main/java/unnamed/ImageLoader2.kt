/*
 * Loads remote images into ImageViews and prefetches them through Glide, using the context taken
 * from Koin. loadImage and preloadImages make paths absolute the same way: a path is kept
 * unchanged if it contains any AbsoluteUrlMarkers value, and otherwise gets the base URL prefix.
 * loadImage builds a bitmap or drawable request, adds placeholders, caller effects and a blur or
 * plain transform, and hands the result to the view only on success.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dorsaza.tanuki.R
import timber.log.Timber

object ImageLoader2 : KoinHolder {
    /**
     * Used only by preloadImages; downloadOnly fetches into Glide's cache without decoding for a
     * view.
     */
    val requestBuilderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Glide.with(getKoin().context).downloadOnly()
    }

    val requestManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Glide.with(getKoin().context)
    }

    val crossFadeTransitionLazy = lazy {
        ImageBlurTransformation(
            DomRange(),
            50
        )
    }

    val noTransitionLazy = lazy { PlainImageTransformation() }
    val baseUrlLazy = lazy(LazyThreadSafetyMode.NONE) {
        "https://api.example"
    }

    override fun getKoin(): DependencyContainer = ChannelUtils.getKoinApplication()

    fun loadImage(
        url: String?,
        image: ImageView,
        effects: List<*>? = null,
        isFit: Boolean = true,
        placeHolder: Int? = null,
        completion: (() -> Unit)? = null,
        isStatic: Boolean = false,
        isBlurred: Boolean = false,
    ) {
        val realUrl = when {
            // Null or blank paths are logged and dropped, so the view keeps what it showed and
            // completion never runs.
            url.isNullOrBlank() -> {
                Timber.e(IllegalArgumentException("Incorrect path when loading image resource ($url)"))
                return
            }
            AbsoluteUrlMarkers.values.any { url.contains(it) } -> url
            else -> "${baseUrlLazy.value}$url"
        }

        if (realUrl.isEmpty()) {
            Timber.e(IllegalArgumentException("Url is empty in method loadData"))
            return
        }
        val handler = CallbackExecutors.mainThread
        val imgRes = R.drawable.ic_logo
        val defHolder = imgRes
        val context = image.context
        if (isStatic) {
            // Square brackets are percent-encoded before loading; other characters pass through
            // unchanged.
            Glide.with(context).asBitmap().load(realUrl.replace("[", "%5B").replace("]", "%5D"))
                .apply {
                    // Placeholder and error images apply only when isFit is true; a null
                    // placeHolder falls back to the logo drawable for both.
                    if (isFit) {
                        placeholder(placeHolder ?: defHolder)
                        error(placeHolder ?: imgRes)
                    }
                    if (!effects.isNullOrEmpty()) apply { transform(TransformationList(effects), true) }
                }
                .transform(resolveTransition(isBlurred), true)
                .run {
                    into(
                        object : Preload<Bitmap>() {
                            override fun onResourceReady(
                                resource: Bitmap,
                                transition: ImageTransition<in Bitmap>?
                            ) {
                                // completion runs only here, after the bitmap is set, so it never
                                // fires for a failed load.
                                image.setImageBitmap(resource)
                                completion?.invoke()
                            }

                            // Clearing leaves the view's current image in place.
                            override fun onLoadCleared(placeholder: Handle?) {}
                        },
                        null,
                        this,
                        handler
                    )
                }
        } else {
            Glide.with(context).load(realUrl.replace("[", "%5B").replace("]", "%5D"))
                .apply {
                    if (isFit) {
                        placeholder(placeHolder ?: defHolder)
                        error(placeHolder ?: imgRes)
                    }

                    if (!effects.isNullOrEmpty()) apply { transform((TransformationList(effects)), true) }
                }
                .transform(resolveTransition(isBlurred), true)
                .run {
                    into(
                        object : Preload<Drawable>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: ImageTransition<in Drawable>?
                            ) {
                                image.setImageDrawable(resource)
                                completion?.invoke()
                            }

                            override fun onLoadCleared(placeholder: Handle?) {}
                        },
                        null,
                        this,
                        handler
                    )
                }
        }
    }

    /**
     * Both choices come from lazies, so each transformation is built once and shared by every
     * request.
     */
    fun resolveTransition(isBlurred: Boolean): ImageTransformation =
        if (isBlurred) {
            crossFadeTransitionLazy.value
        } else {
            noTransitionLazy.value
        }

    suspend fun preloadImages(
        imgList: ArrayList<String?>?,
    ) {
        // Null or empty lists do nothing; null entries are skipped, but a blank entry still
        // becomes the bare base URL.
        if (imgList.isNullOrEmpty()) return
        val result = imgList
            .mapNotNull { url ->
                url?.let {
                    val realUrl = when {
                        AbsoluteUrlMarkers.values.any { url.contains(it) } -> url
                        else -> "${baseUrlLazy.value}$url"
                    }
                    // Every job is created inside mapNotNull, before the first await, so downloads
                    // can overlap; each blocks its worker on get() until its download finishes.
                    DispatcherHolder.async(
                        CoroutineScopes.create(DefaultDispatchers.background)
                    ) {
                        requestBuilderLazy.value.load(realUrl).submit().get()
                    }
                }
            }
        // Awaiting each job in list order makes preloadImages return only once every download has
        // finished.
        result.forEach {
            it.await()
        }
    }
}
