/*
 * Groups unrelated helpers around one context, with kind choosing branches. The secondary
 * constructor picks the context by kind before the primary one stores it. The two font methods
 * share a request type, and the package methods query the context's package manager.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.os.Binder
import android.util.TypedValue
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.suspendCancellableCoroutine

// The other roles that the decompiled StoryListItemHolder merged into the stories list item (see
// src/main/java/unnamed/StoryListItemHolder.kt): image-loader factory, fonts, package and instant-app
// checks, disk cache and placeholder (library internals that nothing of the app calls).
class StoryListItemHolderRoles(private val kind: Int, private val context: Context) {

    fun createModelLoader(
        registry: LoaderRegistry
    ): ResourceLoader {
        // Kind 3 loads straight from the context; any other kind wraps a registry-built loader
        // from Int resource ids to input streams.
        return when (kind) {
            3 -> ContextResourceLoader(context, 1)
            else -> {
                val loader = registry.build(Int::class.javaObjectType, InputStream::class.java)
                ResourceIdLoader(context, loader)
            }
        }
    }

    suspend fun awaitTypeface(typefaceRequest: ResourceFontRequest): Typeface? {
        if (typefaceRequest !is ResourceFontRequest) {
            throw IllegalArgumentException("Unknown font type: $typefaceRequest")
        }

        // Suspends until the font callback resumes the continuation. A restricted context reports
        // failure at once instead of loading.
        val typeface = suspendCancellableCoroutine<Typeface> { continuation ->
            val callback = FontCallbackAdapter(continuation, typefaceRequest)
            if (context.isRestricted) {
                callback.onLoadFailed(-4)
            } else {
                ThreadLocals.loadFont(context, typefaceRequest.resId, TypedValue(), 0, callback, false, false)
            }
        }
        // The request's settings are applied to the loaded typeface before it is returned.
        return TypefaceUtils.withSettings(typeface, typefaceRequest.settings, context)
    }

    fun getAppInfo(
        flags: Int,
        packageName: String
    ): ApplicationInfo =
        context.packageManager.getApplicationInfo(packageName, flags)

    fun getPackageInfo2(flags: Int, packageName: String): PackageInfo = context.packageManager.getPackageInfo(
        packageName,
        flags
    )

    fun isCallerInstantApp(): Boolean {
        // A call from this app's own uid checks the app itself. Other callers are resolved by uid
        // to a package name, and false is returned when the platform lacks instant-app support or
        // the uid has no name.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return InstantApps.isInstantApp(context)
        }
        if (PlatformVersion.supportsInstantApps()) {
            val nameForUid = context.packageManager.getNameForUid(Binder.getCallingUid())
            if (nameForUid != null) {
                return context.packageManager.isInstantApp(nameForUid)
            }
        }
        return false
    }

    constructor(context: Context, kind: Int) : this(
        kind,
        when (kind) {
            6 -> {
                WindowController.requireNonNull(context, "Context can not be null")
                context
            }
            else -> context.applicationContext
        }
    )

    fun loadTypeface(request: ResourceFontRequest): Typeface? {
        if (request !is ResourceFontRequest) return null
        val typeface = when {
            // Loading type 0 throws if the font is missing, type 1 turns any failure into null,
            // and type 2 and unknown types throw.
            AlignmentModifier.isSame(request.loadingType, 0) -> ThreadLocals.getFont(context, request.resId)!!
            AlignmentModifier.isSame(request.loadingType, 1) -> runCatching {
                ThreadLocals.getFont(context, request.resId)!!
            }.getOrNull()
            AlignmentModifier.isSame(request.loadingType, 2) -> throw UnsupportedOperationException("Unsupported Async font load path")
            else -> throw IllegalArgumentException("Unknown loading type ${AlignmentModifier.describe(request.loadingType)}")
        }
        return TypefaceUtils.withSettings(typeface, request.settings, context)
    }

    fun getDiskCacheDir(): File? {
        val result = context.cacheDir ?: return null
        // Only builds the path: the directory is not created here, and null is returned when the
        // context has no cache dir.
        val cacheDir = File(result, "image_manager_disk_cache")
        return cacheDir
    }

    fun canResolveIntent(intent: Intent) : Boolean {
        WindowController.requireNonNull(intent, "Intent can not be null")
        val pm = context.packageManager
        // True when at least one activity matches the intent, queried with no flags.
        val list = pm.queryIntentActivities(intent, 0)
        return !list.isEmpty()
    }

    fun createPlaceholder(): Any {
        SharedState.instance
        ModeSelector(2)
        context.applicationContext
        val result = PlaceholderResult(18)
        HashMap<Any?, Any?>()
        HashSet<Any?>()
        HashMap<Any?, Any?>().clear()
        return result
    }

    /**
     * Throws ClassCastException if the target is not a ContextReceiver.
     */
    fun applyTo(target: Any?) {
        (target as ContextReceiver).attachContext(context)
    }

}
