/*
 * A zero-argument function that routes many unrelated callbacks through one class. The integer
 * kind picks the branch, and target is cast to the type that branch expects, so a mismatched pair
 * fails with ClassCastException only when invoked. Most branches are small lookups: they fetch a
 * host activity, resolve a dependency from a Koin scope, read fragment arguments, or make database
 * calls whose runtime errors are logged rather than thrown. Kind 10 is a full image decoder. It
 * reads the bounds, optionally reads the EXIF orientation, chooses sampling and density scaling,
 * decodes, then rotates or mirrors the bitmap. Result types differ per kind, so callers must know
 * which kind they built.
 */
package unnamed

import android.app.Application
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import cloud.mindbox.mobile_sdk.models.Configuration
import cloud.mindbox.mobile_sdk.models.Event
import com.dorsaza.tanuki.new_architercture.loyalty.bonuses_history.BonusesHistoryFragment
import com.dorsaza.tanuki.ui.birthday_picker.BirthdayPickerDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.delivery.ClearBasketDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.photo_dialog.ChoosePhotoDialog
import com.dorsaza.tanuki.ui.brand.BrandQRCodeFragment
import com.dorsaza.tanuki.ui.profile.AuthSignInFragment
import com.dorsaza.tanuki.ui.profile.address.AddressFragment
import com.dorsaza.tanuki.ui.view.CodeView
import java.util.Calendar
import kotlin.Unit
import kotlin.jvm.functions.Function0
import org.koin.androidx.scope.ScopeActivity

/**
 * Both the branch selector and the object it works on are fixed at construction, so an instance
 * runs the same branch on every call.
 */
class DispatchFunction0(
    val target: Any,
    val kind: Int,
) : ArityLambda(0), Function0<Any?> {

    /**
     * Any kind value not listed below falls through to the else branch, which casts target to
     * DivViewHolder.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as AddressFragment).requireActivity()
        1 -> {
            // Cancels the component's coroutine scope with no cause and returns Unit instead of
            // the cancel call's result.
            CoroutineScopeFactory.cancel((target as ScopedComponent).scope, null)
            Unit
        }
        2 -> {
            // Only checks the type: it throws ClassCastException if target is not a NoOpHost, and
            // otherwise returns Unit.
            target as NoOpHost
            Unit
        }
        // Returns true when the application's flags include FLAG_DEBUGGABLE.
        3 -> ((target as ApplicationHolder).application as Application).applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        4 -> target as AuthSignInFragment
        // Kinds 5, 7, 8, 12 and 17 resolve from the target's own scope, while kinds 6 and 18
        // resolve from the Koin root scope.
        5 -> ViewJsonUtils.scopeOf(target as PollingScreen).get(ClassReferences.kotlinClass(PollingSource::class.java), null, null)
        6 -> (target as ProductStickerView).getKoin().registry.rootScope.get(ClassReferences.kotlinClass(SettingsStoreHolder::class.java), null, null)
        7 -> ViewJsonUtils.scopeOf(target as BaseDivFragment).get(ClassReferences.kotlinClass(ScreenNavigator::class.java), null, null)
        8 -> ViewJsonUtils.scopeOf(target as BaseLifecycleFragment).get(ClassReferences.kotlinClass(ScreenNavigator::class.java), null, null)
        9 -> {
            val fragment = target as BirthdayPickerDialog
            // Returns the arguments Bundle and fails fast with IllegalStateException when none
            // were set.
            fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
        10 -> {
            // Decodes the image, applying the EXIF orientation, sampling and scaling from the request.
            val options = BitmapFactory.Options()
            val req = target as LockedFetchUseCase
            val gateway = req.gateway
            // Read failures are recorded on this wrapper, and each decode step below checks
            // trackingSource.exception afterwards and rethrows it.
            val trackingSource = FailureTrackingSource(gateway.source(), 1)
            val buffered = SourceBuffers.buffer(trackingSource)
            // This first pass fills only outWidth, outHeight and outMimeType without allocating
            // pixels. It reads a peek of the buffer so the final decode still starts at the
            // beginning.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeStream(SourceInputStream(buffered.peek(), 1), null, options)
            trackingSource.exception?.let { throw it }
            options.inJustDecodeBounds = false
            val outMimeType = options.outMimeType

            // RESPECT_PERFORMANCE reads EXIF only for MIME types listed in ExifSupport.mimeTypes,
            // and a null MIME type skips it.
            val shouldReadExif = when (req.exifOrientationMode) {
                ExifOrientationMode.RESPECT_PERFORMANCE -> outMimeType != null && ExifSupport.mimeTypes.contains(outMimeType)
                ExifOrientationMode.IGNORE -> false
                ExifOrientationMode.RESPECT_ALL -> true
            }
            val exifData = if (shouldReadExif) {
                val exif = ExifReader(ExifStreamAdapter(SourceInputStream(buffered.peek(), 1), 1))
                val orientation = exif.readInt(1, "Orientation")
                // Orientations 2, 4, 5 and 7 are mirrored. Combined with the rotation below, for
                // example, 7 gives mirror plus 90 degrees, 5 gives mirror plus 270, and 6 gives a
                // plain 90.
                val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val rotationDegrees = when (exif.readInt(1, "Orientation")) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                ExifData(isFlipped, rotationDegrees)
            } else {
                ExifData.NONE
            }
            trackingSource.exception?.let { throw it }

            options.inMutable = false
            val sdk = Build.VERSION.SDK_INT
            val dataSource = req.dataSource
            if (sdk >= 26) {
                val colorSpace = dataSource.colorSpace
                if (colorSpace != null) {
                    BitmapOptionsCompat.setColorSpace(options, colorSpace)
                }
            }
            options.inPremultiplied = dataSource.premultipliedAlpha
            val rotation = exifData.rotationDegrees
            var config = dataSource.config
            val isFlipped = exifData.isFlipped
            // Flipping or rotating later redraws the bitmap onto a Canvas, so a null or hardware
            // config is replaced by ARGB_8888.
            if ((isFlipped || rotation > 0) && (config == null || ImageMetadata.isHardwareConfig(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // RGB_565 is chosen only for JPEG, which has no alpha channel, and only when the
            // request allows it.
            if (dataSource.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // On API 26 and above, an RGBA_F16 source keeps that config unless HARDWARE was
            // requested.
            options.inPreferredConfig = if (sdk >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 &&
                config != Bitmap.Config.HARDWARE
            ) Bitmap.Config.RGBA_F16 else config

            val metadata = gateway.metadata()
            val context = dataSource.context
            val size = dataSource.size
            // Resources decoded at original size use the platform density scaling. For example, a
            // 160 dpi resource on a 480 dpi screen decodes three times larger.
            if (metadata is ResourceMetadata && size == TargetSize.ORIGINAL) {
                options.inSampleSize = 1
                options.inScaled = true
                options.inDensity = metadata.density
                options.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // Non-positive bounds turn off both sampling and scaling, and the full decode
                // below still runs.
                if (outWidth <= 0 || outHeight <= 0) {
                    options.inSampleSize = 1
                    options.inScaled = false
                } else {
                    // For a 90 or 270 degree rotation, width and height are swapped so the target
                    // is compared with the image as it will appear after rotating.
                    val widthInPx = if (rotation != 90 && rotation != 270) outWidth else outHeight
                    val heightInPx = if (rotation != 90 && rotation != 270) outHeight else outWidth
                    val scale = dataSource.scale
                    val requiredWidthInPx = if (size == TargetSize.ORIGINAL) widthInPx else SizeMath.toPx(size.width, scale)
                    val requiredHeightInPx = if (size == TargetSize.ORIGINAL) heightInPx else SizeMath.toPx(size.height, scale)
                    // highestOneBit rounds the ratio down to a power of two. A ratio below 1
                    // yields 0, which is clamped to 1 below.
                    val widthInSamples = Integer.highestOneBit(widthInPx / requiredWidthInPx)
                    val heightInSamples = Integer.highestOneBit(heightInPx / requiredHeightInPx)
                    // Example: 4000x3000 into 1000x1000 gives ratios 4 and 3, hence samples 4 and
                    // 2. FILL takes 2 so both sides stay at or above the target, while FIT takes
                    // 4.
                    var sample = when (scale) {
                        ScaleMode.FILL -> Math.min(widthInSamples, heightInSamples)
                        ScaleMode.FIT -> Math.max(widthInSamples, heightInSamples)
                    }
                    if (sample < 1) sample = 1
                    options.inSampleSize = sample

                    // These give the scale left after sampling. For FILL with sample 2: 1000/2000
                    // = 0.5 and 1000/1500 ≈ 0.667, the max is 0.667, so the result is about
                    // 1333x1000. For FIT with sample 4: 1.0 and 1000/750 ≈ 1.33, the min is 1.0,
                    // so no scaling is applied and the result is 1000x750.
                    val widthPercentage = requiredWidthInPx / (widthInPx / sample.toDouble())
                    val heightPercentage = requiredHeightInPx / (heightInPx / sample.toDouble())
                    var scaleFactor = when (scale) {
                        ScaleMode.FILL -> Math.max(widthPercentage, heightPercentage)
                        ScaleMode.FIT -> Math.min(widthPercentage, heightPercentage)
                    }
                    // When an inexact size is allowed, the image is never upscaled past its
                    // sampled size.
                    if (dataSource.allowInexactSize && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val isExact = scaleFactor == 1.0
                    options.inScaled = !isExact
                    if (!isExact) {
                        if (scaleFactor > 1.0) {
                            // The factor is encoded as the ratio inTargetDensity/inDensity, and
                            // pinning one side at Int.MAX_VALUE keeps the rounded ratio close to
                            // the exact factor.
                            options.inDensity = Rounding.roundToInt(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = Rounding.roundToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                }
            }

            // The use block closes the buffered source once the full decode finishes.
            val decoded = buffered.use { BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options) }
            trackingSource.exception?.let { throw it }
            var decodedImage = decoded
                ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            // Marks the bitmap with the same screen density as the Resources passed to
            // BitmapDrawable below.
            decodedImage.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotation > 0) {
                val matrix = Matrix()
                val centerX = decodedImage.width / 2.0f
                val centerY = decodedImage.height / 2.0f
                if (isFlipped) {
                    // postScale and postRotate compose in call order, so the mirror is applied
                    // before the rotation.
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotation > 0) {
                    matrix.postRotate(rotation.toFloat(), centerX, centerY)
                }
                val bounds = RectF(0.0f, 0.0f, decodedImage.width.toFloat(), decodedImage.height.toFloat())
                // Rotating about the center can push the image into negative coordinates, and the
                // mapped bounds give the offset that moves it back to the origin.
                matrix.mapRect(bounds)
                if (bounds.left != 0.0f || bounds.top != 0.0f) {
                    matrix.postTranslate(-bounds.left, -bounds.top)
                }
                // A 90 or 270 degree rotation swaps the output dimensions.
                val transformedBitmap = if (rotation == 90 || rotation == 270) {
                    Bitmap.createBitmap(decodedImage.height, decodedImage.width, decodedImage.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(decodedImage.width, decodedImage.height, decodedImage.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(transformedBitmap).drawBitmap(decodedImage, matrix, BitmapPaints.paint)
                // The source bitmap is recycled after being drawn, so only the transformed copy
                // remains.
                decodedImage.recycle()
                decodedImage = transformedBitmap
            }
            val drawable = BitmapDrawable(context.resources, decodedImage)
            // The result counts as sampled when either subsampling or density scaling was applied.
            val isSampled = options.inSampleSize > 1 || options.inScaled
            InterruptibleResult(drawable, isSampled)
        }
        11 -> target as BonusesHistoryFragment
        12 -> ViewJsonUtils.scopeOf(target as BackHandler).get(ClassReferences.kotlinClass(ScreenNavigator::class.java), null, null)
        13 -> (target as BrandQRCodeFragment).requireActivity()
        // Creates the layer cache on first use and attaches the owner's graphics context only
        // while none is set, calling release before assigning it.
        14 -> {
            val channel = target as EventChannel
            var cache = channel.layerCache
            if (cache == null) {
                cache = GraphicsLayerCache()
                channel.layerCache = cache
            }
            if (cache.graphicsContext == null) {
                val graphicsContext = NodeOwners.requireOwner(channel).getGraphicsContext()
                cache.release()
                cache.graphicsContext = graphicsContext
            }
            cache
        }
        15 -> target as ChatFragment
        16 -> (target as ChoosePhotoDialog).requireActivity()
        17 -> ViewJsonUtils.scopeOf(target as ClearBasketDialog).get(ClassReferences.kotlinClass(BasketMenuViewModel::class.java), null, null)
        18 -> (target as CodeView).getKoin().registry.rootScope.get(ClassReferences.kotlinClass(CodeViewSettings::class.java), null, null)
        19 -> {
            val activity = target as ScopeActivity
            val koin = KoinAccess.koinOf(activity)
            val scopeId = TypefaceLoader.scopeIdOf(activity)
            // Reuses the scope already registered under the activity's scope id. Otherwise it
            // creates one and attaches a close callback and a lifecycle observer to it.
            koin.scopeRegistry.scopes[scopeId] as ViewModelCreationScope?
                ?: KoinAccess.koinOf(activity)
                    .createScope(TypefaceLoader.scopeIdOf(activity), TypefaceLoader.scopeQualifierOf(activity), activity)
                    .also { scope ->
                        scope.callbacks.add(ScopeCloseCallback())
                        activity.lifecycle.addObserver(LifecycleCleanupObserver(scope))
                    }
        }
        20 -> {
            val logContext = target as LogContext
            // Produces "tag#scope#action", or "tag#action" when scopeLogId is empty.
            buildString {
                this.append(logContext.dataTag)
                if (logContext.scopeLogId.isNotEmpty()) this.append("#${logContext.scopeLogId}")
                this.append('#')
                this.append(logContext.actionLogId)
            }
        }
        21 -> {
            val resources = ResourcesContextWrapper.superResourcesOf(target as ResourcesContextWrapper)
            PatchedResources(resources)
        }
        22 -> {
            // Returns a Calendar in DateTime's shared time zone, set to this target's timestamp.
            val instance = Calendar.getInstance(DateTime.timeZone)
            instance.timeInMillis = (target as DateTime).timestamp
            instance
        }
        // A RuntimeException is logged against the target and turns into a null result.
        23 -> try {
            AppDispatchers.mindboxDb.q().o()
        } catch (e: RuntimeException) {
            AppLogger.error(target as AppDispatchers, "Error reading from database", e)
            null
        }
        24 -> {
            try {
                val event = target as Event
                // The database call is serialized on the AppDispatchers monitor. Success is logged
                // with the event operation and transaction id, and runtime errors are only logged.
                synchronized(AppDispatchers) {
                    AppDispatchers.mindboxDb.r().j(event.transactionId)
                }
                val s = "Event ${event.eventType.operation};${event.transactionId} was deleted from queue"
                AppLogger.debug(AppDispatchers, s)
            } catch (e: RuntimeException) {
                AppLogger.error(AppDispatchers, "Error deleting item from database", e)
            }
            Unit
        }
        25 -> {
            try {
                // A RuntimeException is logged and swallowed, and the branch returns Unit either
                // way.
                AppDispatchers.mindboxDb.q().u(target as Configuration)
            } catch (e: RuntimeException) {
                AppLogger.error(AppDispatchers, "Error writing object configuration to the database", e)
            }
            Unit
        }
        26 -> {
            val binder = target as DivItemBinder
            // Kind 26 and the else branch resolve the same way, from the parent view and the
            // path's root id and segments.
            DimensionUtils.resolve(binder.parentContext.view, binder.path.rootId, binder.path.segments, null)
        }
        27 -> (target as DivPagerAdapter).orientation
        28 -> {
            val interceptor = target as TouchInterceptor
            // Returns null when the interceptor has no RecyclerView.
            interceptor.recyclerView?.let { RecyclerScrollHelper(it, interceptor) }
        }
        else -> (target as DivViewHolder).let {
            DimensionUtils.resolve(it.parentContext.view, it.path.rootId, it.path.segments, null)
        }
    }
}
