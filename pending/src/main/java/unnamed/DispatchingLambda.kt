/*
 * Runs one of many unrelated actions as a no-argument function, chosen by the integer kind fixed
 * at construction; invoke casts target to the type that kind expects and returns that branch's
 * result. Branches cover compiling a SQL statement, registering a DataStore file path, rendering
 * an SVG into a bitmap, building a video MediaFormat and reading fragment arguments. A target
 * whose type does not match its kind fails with ClassCastException. Branches run only for their
 * side effects return Unit, and every kind outside 0–24 falls to the last branch.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.view.inputmethod.BaseInputConnection

import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.fragment.app.Fragment

import com.dorsaza.tanuki.new_architercture.tarot.TarotInfoDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.subscription.SubscriptionQuestionDialog
import com.dorsaza.tanuki.ui.bottomsheetdialog.subscription.SubscriptionStatusDialog
import com.dorsaza.tanuki.ui.promo.special.SpecialGate
import com.dorsaza.tanuki.ui.promo.special.wheel.WheelFragment
import com.dorsaza.tanuki.ui.variations.VariationsDialog
import com.dorsaza.tanuki.ui.web.WebViewFragment

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * The target and kind pairing is set once; the same target can back several instances that differ
 * only by kind.
 */
class DispatchingLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : LambdaBase(0), Function0<Any?> {
    override fun invoke(): Any? =
        when (kind) {
            0 -> {
                val cache = target as SqlStatementCache
                val sql = cache.createQuery()
                val database = cache.database as SqlDatabase
                // Both checks run before the writable database is opened, so a failing check stops
                // compilation before any statement exists.
                database.checkThread()
                database.checkTransaction()
                database.openHelper().writableDatabase.compileStatement(sql)
            }
            1 -> (target as IndexedLookup).valueAt(125)
            2 -> {
                val files = target as DataStoreFiles
                val file = (files.produceFile as Function0<*>).invoke() as File
                val absolutePath = file.absolutePath
                // Holding the shared lock makes the contains-then-add pair atomic, so two threads
                // producing the same path cannot both register it.
                synchronized(DataStoreFiles.activeFilesLock) {
                    val activeFiles = DataStoreFiles.activeFiles
                    if (activeFiles.contains(absolutePath)) {
                        throw IllegalStateException(
                            "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                        )
                    }
                    // The path stays registered after this returns, so a second call for the same
                    // file throws until other code removes the entry.
                    activeFiles.add(absolutePath)
                }
                file
            }
            3 -> {
                val inAppDialogPresenter = target as InAppDialogPresenter
                // The message is logged before dismissal, so it is recorded even if dismiss
                // throws.
                Errors.logMessage(inAppDialogPresenter, "In-app dismissed by swipe")
                inAppDialogPresenter.dismiss()
                Unit
            }
            // Resolves the model from the dialog's own scope, passing null for both optional
            // arguments.
            4 -> ScopeLocator.scopeOf(target as SpecialGate)
                .resolve(ClassRefs.kotlinClass(SpecialGateModel::class.java), null, null)
            5 -> ((target as LazyProvider).get() as ValueBox).value
            6 -> {
                val states = (target as TransactionSource).slotStates()
                val root = states.root
                val childCount = ((root.children() as ChildList).items as ItemVector).size
                // Slots are invalidated and a remeasure requested only when the reusable count
                // differs from the root's child count; when they match this branch does nothing.
                if (states.reusableCount != childCount) {
                    val store = states.nodeStates
                    val elements = store.elements
                    val metadata = store.metadata
                    val lastIndex = metadata.size - 2
                    // Walks the packed metadata words and flags every occupied slot.
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var word = metadata[index]
                            if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                // For every index below lastIndex, index - lastIndex is negative,
                                // its inverse is non-negative and the shift gives 0, so count is
                                // 8; at index == lastIndex the inverse is -1, the shift gives 1
                                // and count is 7.
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A low byte below 128 marks the slot at (index shl 3) + slot
                                    // as occupied; shifting right by 8 moves the next slot's byte
                                    // into place.
                                    if ((0xffL and word) < 128L) {
                                        (elements[(index shl 3) + slot] as SlotState).invalidated = true
                                    }
                                    word = word shr 8
                                }
                                // Only the last word has a count other than 8, so this stops the
                                // walk after the final partial word.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    // A root with a lookahead root gets a lookahead remeasure, any other root gets
                    // a plain remeasure, and either request is skipped if one is already pending.
                    if (root.lookaheadRoot != null) {
                        if (!root.isLookaheadRemeasurePending()) {
                            TreeNode.requestLookaheadRemeasure(root, false, 7)
                        }
                    } else if (!root.isRemeasurePending()) {
                        TreeNode.requestRemeasure(root, false, 7)
                    }
                }
                Unit
            }
            7 -> {
                val fragment: Fragment = target as SubscriptionQuestionDialog
                // Returns the fragment's arguments Bundle and fails fast when none were set,
                // rather than handing null to the caller.
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            8 -> {
                val fragment: Fragment = target as SubscriptionStatusDialog
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            9 -> {
                val decoder = target as FlowCollectorAdapter
                val source = decoder.imageSource.source()
                // On a parse failure the source is closed with the error attached and the same
                // error is rethrown; on success it is closed with no error.
                val svg = try {
                    SvgDocument.fromStream(source.inputStream())
                } catch (e: Throwable) {
                    try {
                        throw e
                    } finally {
                        ResourceCloser.closeFinally(source, e)
                    }
                }
                ResourceCloser.closeFinally(source, null)
                val viewBox: RectF? = svg.documentViewBox()
                val width: Float
                val height: Float
                // The view box gives the intrinsic size only when the decoder asks for view bounds
                // and the document has one; otherwise the document box is used, which needs a root
                // element.
                if (decoder.useViewBoundsAsIntrinsicSize && viewBox != null) {
                    width = viewBox.width()
                    height = viewBox.height()
                } else {
                    if ((svg.root as SvgRoot?) == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    width = svg.documentBox().width
                    if ((svg.root as SvgRoot?) == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    height = svg.documentBox().height
                }
                val options = decoder.options
                val scale = options.scale
                val original = TargetSize.ORIGINAL
                val size = options.size
                // With the ORIGINAL target size the intrinsic size is used, and each dimension
                // that is not positive falls back to 512; any other target is converted to pixels
                // with the options' scale.
                val pair: Pair<Float, Float> = if (size == original) {
                    val fallbackHeight = if (height > 0f) height else 512f
                    val fallbackWidth = if (width > 0f) width else 512f
                    Pair(fallbackWidth, fallbackHeight)
                } else {
                    val scaledWidth = DimensionUtils.toPixels(size.width, scale)
                    val scaledHeight = DimensionUtils.toPixels(size.height, scale)
                    Pair(scaledWidth, scaledHeight)
                }
                val dstWidth = pair.first
                val dstHeight = pair.second
                val bitmapWidth: Int
                val bitmapHeight: Int
                // Keeps the aspect ratio: for a 100x50 image and a 200x200 target, FIT takes
                // min(2, 4) = 2 giving 200x100, while FILL takes max(2, 4) = 4 giving 400x200.
                if (width > 0f && height > 0f) {
                    val widthRatio = dstWidth / width
                    val heightRatio = dstHeight / height
                    val multiplier = when (options.scale) {
                        ScaleMode.FILL -> Math.max(widthRatio, heightRatio)
                        ScaleMode.FIT -> Math.min(widthRatio, heightRatio)
                    }
                    bitmapWidth = (multiplier * width).toInt()
                    bitmapHeight = (multiplier * height).toInt()
                } else {
                    // With no usable intrinsic size there is no ratio to keep, so the target size
                    // is rounded directly.
                    bitmapWidth = MathUtils.roundToInt(dstWidth)
                    bitmapHeight = MathUtils.roundToInt(dstHeight)
                }
                // Giving a document that lacks a view box one matching its intrinsic size lets the
                // 100% width and height set below scale its content to the bitmap.
                if (viewBox == null && width > 0f && height > 0f) {
                    val boxRoot = (svg.root as SvgRoot?) ?: throw IllegalArgumentException("SVG document is empty")
                    boxRoot.viewBox = BoxF(0f, 0f, width, height)
                }
                val widthRoot = (svg.root as SvgRoot?) ?: throw IllegalArgumentException("SVG document is empty")
                widthRoot.width = LengthParser.parse("100%")
                val heightRoot = (svg.root as SvgRoot?) ?: throw IllegalArgumentException("SVG document is empty")
                heightRoot.height = LengthParser.parse("100%")
                val config = options.config
                val bitmap = Bitmap.createBitmap(
                    bitmapWidth,
                    bitmapHeight,
                    if (config == null || Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)
                        Bitmap.Config.ARGB_8888 else config
                )
                if (options.parameters.map.get("coil#css") != null) {
                    throw ClassCastException()
                }
                val canvas = Canvas(bitmap)
                val renderSettings = RenderSettings(17)
                // The viewport equals the whole canvas, so the document fills the bitmap allocated
                // above.
                renderSettings.viewPort = BoxF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
                SvgRenderer(canvas).render(svg, renderSettings)
                val drawable = BitmapDrawable(options.context.resources, bitmap)
                DecodedImage(drawable, true)
            }
            10 -> {
                val fragment: Fragment = target as TarotInfoDialog
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            11 ->
                try {
                    // Returns a new MD5 digest; if the algorithm is unavailable the error is
                    // reported through the wrapped target and null is returned, so callers must
                    // handle null.
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    (((target as TaggedWrapper).target as ErrorReporter)).report((IllegalStateException(
                        "Storage cannot work with templates!",
                        e
                    )))
                    null
                }
            // Passing false creates the connection without full-editor support.
            12 -> BaseInputConnection((target as InputConnectionHolder).view, false)
            13 -> {
                (target as DisposableResource).dispose()
                Unit
            }
            14 -> {
                (target as PendingAction).invoke()
                Unit
            }
            15 -> ScopeLocator.scopeOf(target as VariationsDialog)
                .resolve(ClassRefs.kotlinClass(VariationsModel::class.java), null, null)
            16 -> {
                val painter = target as VectorPainter
                val drawCount = painter.g
                val counter = painter.d
                // The counter is bumped only while its value still equals the painter's stored
                // value, so repeated calls with no change in between increment it once.
                if (drawCount == counter.read()) {
                    counter.write(counter.read() + 1)
                }
                Unit
            }
            17 -> {
                ((target as Action3).callback as Function0<*>).invoke()
                Unit
            }
            18 -> {
                val fragment: Fragment = target as WebViewFragment
                fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            19 -> target as WheelFragment
            20 -> target as Fragment
            // Unwraps one level: the target is another instance of this class whose own target is
            // returned as a Fragment.
            21 -> (target as DispatchingLambda).target as Fragment
            22 -> (target as io.sentry.android.replay.capture.d).h
            // Reuses the given executor, or creates a new single-thread scheduled executor when
            // the target is null.
            23 -> (target as ScheduledExecutorService?)
                ?: Executors.newSingleThreadScheduledExecutor(io.sentry.y(4))
            24 -> {
                val holder = target as EncoderHolder
                val config = holder.config as io.sentry.android.replay.video.a
                val options = holder.options as io.sentry.D1
                val config2 = holder.config as io.sentry.android.replay.video.a
                var bitRate = config.e
                // The starting bit rate comes from the config; if the codec's range for the
                // configured MIME type does not contain it, it is clamped to the nearest supported
                // value.
                try {
                    val videoCapabilities = (holder.mediaCodec as MediaCodec).codecInfo
                        .getCapabilitiesForType(config2.f)
                        .videoCapabilities
                    if (!videoCapabilities.bitrateRange.contains(bitRate)) {
                        options.logger.l(
                            io.sentry.o1.DEBUG,
                            "Encoder doesn't support the provided bitRate: $bitRate, the value will be clamped to the closest one"
                        )
                        bitRate = videoCapabilities.bitrateRange.clamp(bitRate).toInt()
                    }
                } catch (t: Throwable) {
                    // If the capabilities cannot be read, the error is logged and the unclamped
                    // bit rate is kept.
                    options.logger.e(io.sentry.o1.DEBUG, "Could not retrieve MediaCodec info", t)
                }
                // The format is built from the config's MIME type, width and height, then given
                // the bit rate, frame rate and an i-frame interval of 6 seconds.
                val createVideoFormat = MediaFormat.createVideoFormat(config2.f, config2.b, config2.c)
                createVideoFormat.setInteger("color-format", 2130708361)
                createVideoFormat.setInteger("bitrate", bitRate)
                createVideoFormat.setFloat("frame-rate", config2.d)
                createVideoFormat.setInteger("i-frame-interval", 6)
                createVideoFormat
            }
            else -> (target as io.sentry.android.sqlite.c).a.getCount()
        }
}
