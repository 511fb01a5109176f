/*
 * Bundles one captured value with a caseId into a no-argument function whose invoke picks a branch
 * by caseId, casts the value to the type that branch expects and runs its action. Most branches
 * either return a value read from or built around the captured object, or trigger a navigation or
 * callback and return Unit. Case 10 is a full image decode: a bounds-only pass, an EXIF
 * orientation read, choice of config, sample size and density scaling, the real decode, then a
 * redraw when the image must be rotated or mirrored. No state is shared between cases, and each
 * call depends only on value and caseId.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.feature.basket.presentation.BasketNavHostContainer
import com.dorsaza.tanuki.new_architercture.error.view.error.ErrorFragment
import com.dorsaza.tanuki.ui.auth.AuthContactUsFragment
import com.dorsaza.tanuki.ui.brand.BrandFragment
import com.dorsaza.tanuki.ui.brand.BrandQRCodeFragment
import com.dorsaza.tanuki.ui.profile.ProfileContactUsFragment
import com.dorsaza.tanuki.ui.tips.TipsContactUsFragment
import com.dorsaza.tanuki.ui.view.ratingbar.EasyRatingView

import kotlin.jvm.functions.Function0

/**
 * caseId selects the branch in invoke, and value must be an instance of the type that branch casts
 * it to.
 */
class LambdaDispatcher2(val value: Any?, val caseId: Int) :
    Function0<Any?> {
    /**
     * Each branch casts value before doing anything else, so a value of the wrong type fails with
     * ClassCastException before any side effect.
     */
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val source = value as DeferredValueSource
                return source.resolve()
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as Array<Any?>
                return Closeables.asList(items)
            }
            2 -> {
                val holder = value as AppContextHolder2
                // The domain zone comes from the repository settings; when that is null, a default
                // taken from the app context is substituted into the URL template instead.
                val domainZone = (holder.repository as FamilyRepository).settings.getDomainZone()
                return String.format("https://family-%s.example/oferta/", domainZone ?: AbstractState.defaultDomainZone(holder.appContext))
            }
            3 -> {
                (value as AutoPromoListDialog).onCloseClicked()
                return Unit
            }
            4 -> {
                (value as CallbackAction).invoke()
                return Unit
            }
            5 -> {
                (value as SwitchCallable).invoke()
                return Unit
            }
            6 -> {
                (value as ActionHandler).invoke()
                return Unit
            }
            7 -> {
                (value as ActionHandler).invoke()
                return Unit
            }
            8 -> {
                // Returned unchanged; the cast only checks the type, as in case 16.
                val annotations = value as AnnotatedText
                return annotations
            }
            9 -> {
                (value as BasketNavHostContainer).navigator().openScreen(ScreenProvider.MAIN_BRAND())
                return Unit
            }
            10 -> {
                // Case 10 reads the same buffered source several times: once for bounds, once for
                // EXIF when needed, and once for the real decode.
                val options = BitmapFactory.Options()
                val caller = value as SuspendingCaller
                // Read failures are recorded on exceptingSource, and its exception field is
                // checked and rethrown after each pass below.
                val exceptingSource = ErrorCapturingSource(caller.source.source(), 0)
                val realSource = CrashReporter.bufferSource(exceptingSource)
                // First pass only reads the image bounds and mime type
                options.inJustDecodeBounds = true
                // The bounds pass fills outWidth, outHeight, outMimeType and, on API 26+,
                // outConfig, all of which steer the choices below.
                BitmapFactory.decodeStream(SourceInputStream(realSource.peek(), 1), null, options)
                val boundsException = exceptingSource.exception
                if (boundsException != null) {
                    throw boundsException
                }
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                // Mode 0 reads EXIF only for JPEG, WebP, HEIC and HEIF, so a null mime type skips
                // it; any other mode always reads it.
                val needsExifTransformation = when (caller.fallback.mode) {
                    0 -> {
                        mimeType != null && (mimeType == "image/jpeg" || mimeType == "image/webp" || mimeType == "image/heic" || mimeType == "image/heif")
                    }
                    else -> {
                        true
                    }
                }
                val exifTransform = if (needsExifTransformation) {
                    val exif = ExifReader(ExifStreamWrapper(SourceInputStream(realSource.peek(), 1), 0))
                    val orientation = exif.getAttributeInt(1, "Orientation")
                    // EXIF orientations 2, 4, 5 and 7 are mirrored, and the switch below gives the
                    // rotation, so orientation 7 yields a flip with 90 degrees and orientation 3
                    // yields 180 without a flip.
                    val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                    val degrees = when (exif.getAttributeInt(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifTransform(flipped, degrees)
                } else {
                    ExifTransform.NONE
                }
                // Second check covers failures during the EXIF read.
                val exifException = exceptingSource.exception
                if (exifException != null) {
                    throw exifException
                }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val decodeOptions = caller.cache
                if (sdkInt >= 26) {
                    // A preferred color space is applied only on API 26+ and only when the options
                    // hold one.
                    if (StateReader.read(decodeOptions, ConfigDefaults.emptyState) as ColorSpace? != null) {
                        ColorSpaceCompat.setPreferredColorSpace(options, StateReader.read(decodeOptions, ConfigDefaults.emptyState) as ColorSpace?)
                    }
                }
                options.inPremultiplied = StateReader.read(decodeOptions, ConfigDefaults.trueState) as Boolean
                var config = StateReader.read(decodeOptions, ConfigDefaults.defaultConfigState) as Bitmap.Config?
                val rotationDegrees = exifTransform.rotationDegrees
                val isFlipped = exifTransform.isFlipped
                // The rotate/flip step below redraws the bitmap on a Canvas, so when one is needed
                // a null or hardware config is replaced by ARGB_8888.
                if ((isFlipped || rotationDegrees > 0) && (config == null || CommonUtils4.isHardwareConfig(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // When the boolean option keyed by falseState is set, an ARGB_8888 decode of a
                // JPEG drops to RGB_565; JPEG carries no alpha to lose.
                if (StateReader.read(decodeOptions, ConfigDefaults.falseState) as Boolean && config == Bitmap.Config.ARGB_8888
                    && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                // RGBA_F16 is kept when the bounds pass reported it as the image's own config,
                // unless the chosen config is HARDWARE; otherwise the computed config is used.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16
                    && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                // Without positive dimensions from the bounds pass, sampling and scaling are
                // skipped and the image decodes at full size.
                if (outWidth > 0 && outHeight > 0) {
                    // Source dimensions as they appear after the EXIF rotation
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val maxSize = StateReader.read(decodeOptions, SizeExtras.maxSize) as Size?
                    val scale = decodeOptions.scale
                    val dstSize = DecodeSizes.computeDstSize(srcWidth, srcHeight, decodeOptions.size, scale, maxSize)
                    // computeDstSize packs the target with width in the high 32 bits and height in
                    // the low 32 bits.
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Each sample is the largest power of two not above the ratio; for a 4000x3000
                    // source and a 1000x1000 target, width gives 4 and height gives
                    // highestOneBit(3) = 2, so FILL takes 2 and FIT takes 4.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale) {
                        ScaleMode.FILL -> Math.min(widthSample, heightSample)
                        ScaleMode.FIT -> Math.max(widthSample, heightSample)
                    }
                    // A target larger than the source makes the ratio 0, and highestOneBit(0) is
                    // 0, hence the clamp to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // The factors compare the target with the size after sampling; continuing the
                    // example, FILL with sample 2 gives 0.5 and about 0.667 and keeps 0.667, while
                    // FIT with sample 4 gives 1.0 and about 1.333 and keeps 1.0, so no scaling.
                    val widthPercent = dstWidth / (srcWidth / sample)
                    val heightPercent = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scale) {
                        ScaleMode.FILL -> Math.max(widthPercent, heightPercent)
                        ScaleMode.FIT -> Math.min(widthPercent, heightPercent)
                    }
                    // INEXACT precision never upscales: factors above 1.0 are capped, leaving the
                    // image at its sampled size.
                    if (decodeOptions.precision == SizePrecision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val isUnscaled = scaleFactor == 1.0
                    options.inScaled = !isUnscaled
                    // BitmapFactory scales by inTargetDensity / inDensity, so one side is pinned
                    // at Int.MAX_VALUE and the other derived from scaleFactor to keep the ratio as
                    // fine-grained as an Int allows; 0.667 gives a target density of about two
                    // thirds of Int.MAX_VALUE.
                    if (!isUnscaled) {
                        if (scaleFactor > 1.0) {
                            options.inDensity = MathUtils.roundToInt(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = MathUtils.roundToInt(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                // use closes realSource once the final decode has finished, whether or not it
                // succeeded.
                var bitmap = realSource.use {
                    BitmapFactory.decodeStream(SourceInputStream(it, 1), null, options)
                }
                val decodeException = exceptingSource.exception
                if (decodeException != null) {
                    throw decodeException
                }
                // A null result with no captured read error means the data could not be decoded as
                // an image.
                if (bitmap == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                val context = decodeOptions.context
                // Matching the bitmap density to the display density keeps BitmapDrawable from
                // rescaling it when drawn.
                bitmap.setDensity(context.resources.displayMetrics.densityDpi)
                if (isFlipped || rotationDegrees > 0) {
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0F
                    val centerY = bitmap.height / 2.0F
                    // The mirror is applied before the rotation, both about the bitmap centre.
                    if (isFlipped) {
                        matrix.postScale(-1.0F, 1.0F, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    val rect = RectF(0.0F, 0.0F, bitmap.width.toFloat(), bitmap.height.toFloat())
                    // mapRect gives the transformed bounds, and translating by their negative
                    // top-left moves the result back to the origin; a 90 degree turn of a 400x300
                    // bitmap about its centre puts its left edge at 50 and its top at -50.
                    matrix.mapRect(rect)
                    val left = rect.left
                    if (left != 0.0F || rect.top != 0.0F) {
                        matrix.postTranslate(-left, -rect.top)
                    }
                    // For 90 and 270 degrees the output swaps width and height; a bitmap without a
                    // config falls back to ARGB_8888.
                    val outBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(outBitmap).drawBitmap(bitmap, matrix, DecoderPaints.paint)
                    // The decoded bitmap is recycled once drawn, so only outBitmap is referenced
                    // afterwards.
                    bitmap.recycle()
                    bitmap = outBitmap
                }
                val resources = context.resources
                val image = ImageUtils.asImage(BitmapDrawable(resources, bitmap))
                // isSampled is true when the decode was subsampled or density-scaled.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                return DecodeOutcome(image, isSampled)
            }
            11 -> {
                val range = value as IntRange2
                return range.elements()
            }
            12 -> {
                (value as BookingListFragment).reload()
                return Unit
            }
            13 -> {
                val pageSource = value as PageSource2
                return pageSource.size()
            }
            14 -> {
                val fragment = value as BrandFragment
                SharedUtils.navigateTo(fragment, NavigationAction(R.id.action_brandFragment_to_chatFragment))
                return Unit
            }
            15 -> {
                val fragment = value as BrandQRCodeFragment
                fragment.router().showScreen(ScreenProvider.MAIN_BRAND())
                return Unit
            }
            16 -> {
                val rect = value as CursorRect
                return rect
            }
            17 -> {
                val error = value as Throwable
                // Case 17 rethrows the captured Throwable instead of returning.
                throw error
            }
            18 -> {
                val host = value as TimerHost
                // Case 18 runs the invalidate callback only when one is set and always returns
                // true.
                val callback = host.invalidateCallback
                if (callback != null) {
                    callback.invoke()
                }
                return true
            }
            19 -> {
                val pair = value as Pair<*, *>
                return ListBuilders.singletonList2(pair)
            }
            20 -> {
                val host = value as QrFragmentHost
                // The chat destination depends on the concrete fragment class; any other
                // QrFragmentHost leaves navigation untouched.
                if (host is AuthContactUsFragment) {
                    SharedUtils.navigateTo(host, NavigationAction(R.id.action_authContactUsFragment_to_authChatFragment))
                } else {
                    if (host is ProfileContactUsFragment) {
                        SharedUtils.navigateTo(host, NavigationAction(R.id.action_profileContactUsFragment_to_profileChatFragment))
                    } else {
                        if (host is TipsContactUsFragment) {
                            SharedUtils.navigateTo(host, NavigationAction(R.id.action_tipsContactUsFragment_to_tipsChatFragment))
                        }
                    }
                }
                return Unit
            }
            21 -> {
                val orientation = value as Orientation2
                return AspectRatioState(orientation, 0.0F)
            }
            22 -> {
                val holder = value as LayoutHolder
                return holder.layout()
            }
            23 -> {
                (value as Context2).pendingRequest = null
                return Unit
            }
            24 -> {
                (value as CloseableHandle).close()
                return Unit
            }
            25 -> {
                val ratingView = value as EasyRatingView
                return RatingViewDelegate(ratingView)
            }
            26 -> {
                val fragment = value as ErrorFragment
                fragment.requireActivity().finish()
                return Unit
            }
            27 -> {
                val viewModel = value as SplashViewModel
                (viewModel.stateNavigation as Navigator).navigate(ScreenProvider.MAIN_ERROR())
                return Unit
            }
            28 -> {
                val loader = value as BasketLoader
                // The previous job and a new BasketLoadCoroutine go to relaunch, and whatever
                // relaunch returns becomes the loader's loadJob.
                val previousJob = loader.loadJob
                val coroutine = BasketLoadCoroutine(loader, null)
                loader.loadJob = ToastHelper.relaunch(loader.scope, previousJob, coroutine)
                return Unit
            }
            else -> {
                // The cast only checks the type, and the returned source is built from the
                // application context alone; any caseId outside 0 to 28 lands here.
                value as TaggedHolder2
                val applicationContext = ChannelUtils.getApp().applicationContext
                val locationClient = FusedClientFactory.getFusedLocationProviderClient(ChannelUtils.getApp().applicationContext)
                return FusedLocationSource(applicationContext, locationClient)
            }
        }
    }
}
