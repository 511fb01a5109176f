/*
 * Collects unrelated static helpers: view alpha and visibility shims, scroll metrics for a list
 * layout manager, byte and string utilities, coroutine error routing and Compose pieces. The view
 * shims keep process-wide state in companion fields, so one missing method or field switches every
 * instance to its fallback for good. The three scroll functions share the same empty guard and
 * smoothScrollbarEnabled switch. When it is off they measure in item counts, and when it is on
 * they measure in pixels estimated from the children currently laid out.
 */
package unnamed

import android.graphics.Typeface
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.recyclerview.widget.j
import com.google.android.gms.internal.ads.zzbu
import java.lang.reflect.Field
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.DispatchException

abstract class ViewUtilsBase {

    /**
     * Tries View.transitionAlpha first. A NoSuchMethodError clears transitionAlphaSupported, so
     * this call and every later call, on any instance, read plain alpha.
     */
    open fun getAlphaCompat(view: View): Float = if (transitionAlphaSupported) {
        try {
            view.transitionAlpha
        } catch (e: NoSuchMethodError) {
            transitionAlphaSupported = false
            view.alpha
        }
    } else {
        view.alpha
    }

    /**
     * Mirrors getAlphaCompat: the first NoSuchMethodError turns off transitionAlpha for all later
     * writes, and the value goes to alpha instead.
     */
    open fun setAlphaCompat(view: View, alpha: Float) = if (transitionAlphaSupported) {
        try {
            view.transitionAlpha = alpha
        } catch (e: NoSuchMethodError) {
            transitionAlphaSupported = false
            view.alpha = alpha
        }
    } else {
        view.alpha = alpha
    }

    /**
     * Writes visibility straight into the private mViewFlags through reflection.
     * viewFlagsFieldResolved is set even when the lookup fails, so a missing field is never
     * searched again and each call then returns without effect.
     */
    open fun setVisibilityCompat(view: View, visibility: Int) {
        if (!viewFlagsFieldResolved) {
            try {
                val declaredField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = declaredField
                declaredField.isAccessible = true
            } catch (ignored: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldResolved = true
        }
        val field = viewFlagsField ?: return
        try {
            val privateFlags = field.getInt(view)
            // Clears the 0x0C bits and ORs in visibility, leaving the other flags as they were;
            // flags 0x1C with visibility 0x8 become 0x18.
            field.setInt(view, visibility or (privateFlags and 0x0C.inv()))
        } catch (ignored: IllegalAccessException) {
        }
    }

    companion object {
        /**
         * Shared reflective handle to mViewFlags, null before the lookup or when it failed;
         * viewFlagsFieldResolved records that the lookup was attempted.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFieldResolved = false

        // Returns whether to use View#setTransitionAlpha(float) to set view alpha values.
        @JvmField
        var transitionAlphaSupported = true

        @JvmField
        val ILLUMINANT_C = WhitePoint(0.31006f, 0.31616f)

        @JvmField
        val ILLUMINANT_D50 = WhitePoint(0.34567f, 0.3585f)

        @JvmField
        val ILLUMINANT_D60 = WhitePoint(0.32168f, 0.33767f)

        @JvmField
        val ILLUMINANT_D65 = WhitePoint(0.31271f, 0.32902f)

        @JvmField
        val ILLUMINANT_D50_XYZ = floatArrayOf(0.964212f, 1.0f, 0.825188f)

        @JvmField
        val DEFAULT_SELECTOR = Selector(3)

        /**
         * Draws a full-width clickable card with corners at 16 percent, the theme card background
         * and a border in the theme border colour, filled by ModelCardContent.
         */
        @Composable
        @JvmStatic
        fun ModelCard(model: CardModel, onClick: () -> Unit, modifier: Modifier = Modifier) {
            CardContainer(
                modifier.fillMaxWidth().clickableWith(ClickFeedback.DEFAULT) { onClick() },
                RoundedCornerShape(16),
                CardDefaults.cardColors(containerColor = LocalAppColors.current.card.background),
                null,
                CardBorder(1, SolidColor(LocalAppColors.current.card.border)),
            ) {
                ModelCardContent(model)
            }
        }

        /**
         * Binary search for the entry whose index matches [index], or the last entry before it.
         */
        @JvmStatic
        fun findEntryIndex(index: Int, vector: IndexedVector): Int {
            var high = vector.size - 1
            var low = 0
            // Expects entries sorted by index. Besides an exact hit it returns mid once the next
            // entry passes index: with indices 2, 5, 9 and index 6, mid is 1, low becomes 2, 9
            // exceeds 6, so 1 is returned. An empty vector skips the loop and gives 0.
            while (low < high) {
                val mid = (high - low) / 2 + low
                val midIndex = (vector.content[mid] as IndexedEntry).index
                if (midIndex == index) {
                    return mid
                }
                if (midIndex < index) {
                    low = mid + 1
                    if (index < (vector.content[low] as IndexedEntry).index) {
                        return mid
                    }
                } else {
                    high = mid - 1
                }
            }
            // Reached when low meets or passes high; a target below every entry ends here with 0.
            return low
        }

        @JvmStatic
        fun sizeToPx(value: Long, unit: SizeUnit, metrics: DisplayMetrics): Int = when (unit) {
            SizeUnit.DP -> SizeUtils.dpToPx(value, metrics)
            SizeUnit.SP -> SizeUtils.spToPx(value, metrics)
            SizeUnit.PX -> {
                // Clamp the long value to the Int range
                val high = value shr 31
                // Shifting right by 31 leaves 0 or -1 only when the value fits in an Int;
                // 3_000_000_000 shifts to 1, so it becomes Int.MAX_VALUE.
                if (high == 0L || high == -1L) {
                    value.toInt()
                } else if (value > 0L) {
                    Int.MAX_VALUE
                } else {
                    Int.MIN_VALUE
                }
            }
        }

        @JvmStatic
        fun computeScrollExtent(
            state: ListState,
            helper: OrientationMeasurer,
            startChild: View?,
            endChild: View?,
            layoutManager: j,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            // No children, no items or a missing child give 0, matching the offset and range
            // functions.
            if (layoutManager.childCount == 0 || state.itemCount() == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!smoothScrollbarEnabled) {
                // Counts the items spanned, inclusive: children at positions 3 and 7 give 5.
                return abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            }
            val extent = helper.decoratedEnd(endChild) - helper.decoratedStart(startChild)
            // Pixel span from the start child's decorated start to the end child's decorated end,
            // capped at helper.totalSpace.
            return min(helper.totalSpace(), extent)
        }

        @JvmStatic
        fun computeScrollOffset(
            state: ListState,
            helper: OrientationMeasurer,
            startChild: View?,
            endChild: View?,
            layoutManager: j,
            smoothScrollbarEnabled: Boolean,
            reverseLayout: Boolean,
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount() == 0 || startChild == null || endChild == null) {
                return 0
            }
            val minPosition = min(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
            val maxPosition = max(layoutManager.getPosition(startChild), layoutManager.getPosition(endChild))
            // In reverse layout the items before the view are those past the highest position: 50
            // items with maxPosition 14 give 35.
            val itemsBefore = if (reverseLayout) {
                max(0, state.itemCount() - maxPosition - 1)
            } else {
                max(0, minPosition)
            }
            if (!smoothScrollbarEnabled) {
                return itemsBefore
            }
            val laidOutArea = abs(helper.decoratedEnd(endChild) - helper.decoratedStart(startChild))
            val itemRange = abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            val averageSize = laidOutArea.toFloat() / itemRange
            // Scales the items before the view by the average child size and adds how far the
            // first child sits before the padded start. Positions 10 to 14 over 500 px give 100
            // each; with padding 0 and a start of -30 the result is 1030.
            return Math.round(itemsBefore * averageSize + (helper.startAfterPadding() - helper.decoratedStart(startChild)))
        }

        @JvmStatic
        fun computeScrollRange(
            state: ListState,
            helper: OrientationMeasurer,
            startChild: View?,
            endChild: View?,
            layoutManager: j,
            smoothScrollbarEnabled: Boolean,
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount() == 0 || startChild == null || endChild == null) {
                return 0
            }
            if (!smoothScrollbarEnabled) {
                return state.itemCount()
            }
            val laidOutArea = helper.decoratedEnd(endChild) - helper.decoratedStart(startChild)
            val itemRange = abs(layoutManager.getPosition(startChild) - layoutManager.getPosition(endChild)) + 1
            // Scales the average child size to all items: 500 px over 5 children with 50 items
            // gives 5000.
            return (laidOutArea.toFloat() / itemRange * state.itemCount()).toInt()
        }

        /**
         * Shifts a 16-byte block left by one bit, reducing with 0x87 when the top bit was set.
         */
        @JvmStatic
        fun doubleBlock(value: ByteArray): ByteArray {
            if (value.size != 16) {
                throw IllegalArgumentException("value must be a block.")
            }
            val result = ByteArray(16)
            for (i in 0 until 16) {
                // Each byte moves left one bit and takes the next byte's top bit as its lowest,
                // treating the array as one 128-bit number with byte 0 most significant.
                result[i] = ((value[i].toInt() shl 1) and 0xFE).toByte()
                if (i < 15) {
                    result[i] = (result[i].toInt() or ((value[i + 1].toInt() shr 7) and 1)).toByte()
                }
            }
            // value[0] shr 7 sign-extends to -1 when the top bit is set and to 0 otherwise, so the
            // mask yields 0x87 or 0; 0x80 followed by fifteen zero bytes becomes fifteen zeros
            // then 0x87.
            result[15] = (result[15].toInt() xor ((value[0].toInt() shr 7) and 0x87)).toByte()
            return result
        }

        @JvmStatic
        fun escapeBytes(bytes: ByteSequence): String {
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val code = bytes.byteAt(i).toInt()
                // Quotes, the backslash and C control escapes get their two-character form, 32 to
                // 126 pass through as characters, and every other value becomes a backslash and
                // three octal digits.
                when (code) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> if (code in 32..126) {
                        builder.append(code.toChar())
                    } else {
                        // Octal escape
                        builder.append('\\')
                        // The masks keep eight bits, so even a negative value gives digits from
                        // 000 to 377; 200 becomes \310.
                        builder.append((((code ushr 6) and 3) + 48).toChar())
                        builder.append((((code ushr 3) and 7) + 48).toChar())
                        builder.append(((code and 7) + 48).toChar())
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun handleCoroutineException(exception: Throwable, context: CoroutineContext) {
            var error = exception
            if (error is DispatchException) {
                error = error.cause
            }
            try {
                val handler = context[ContextKeys.EXCEPTION_HANDLER] as ExceptionHandler?
                if (handler != null) {
                    handler.handleException(error, context)
                    return
                }
            } catch (t: Throwable) {
                // Wraps only when the handler threw something other than the error itself, keeping
                // the original as suppressed so both reach UncaughtExceptions.handle.
                if (error !== t) {
                    val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                    wrapped.addSuppressed(error)
                    error = wrapped
                }
                UncaughtExceptions.handle(error, context)
                return
            }
            // With no handler in the context, the error goes straight to
            // UncaughtExceptions.handle.
            UncaughtExceptions.handle(error, context)
        }

        @JvmStatic
        fun isKindOneOrTwo(kind: Int): Boolean = Kind.same(kind, 1) || Kind.same(kind, 2)

        @Composable
        @JvmStatic
        fun defaultComponentColors(): ComponentColors {
            // LocalAppColors is read only while building the first instance; afterwards the cached
            // ComponentColors is returned even if the theme changes.
            var colors = ComponentColors.cached
            if (colors == null) {
                val base = baseColorSet()
                var secondary = ColorSetCache.secondary
                if (secondary == null) {
                    secondary = ColorSet(
                        LocalAppColors.current.text.primary,
                        LocalAppColors.current.text.primary,
                        LocalAppColors.current.text.primary,
                        LocalAppColors.current.text.primary,
                        LocalAppColors.current.text.disabled,
                    )
                    ColorSetCache.secondary = secondary
                }
                colors = ComponentColors(base, secondary, false, 3)
                ComponentColors.cached = colors
            }
            return colors
        }

        @JvmStatic
        suspend fun runTimed(
            block: Function1<Any?, Any?>,
            handler: Function2<Any?, Any?, Any?>,
            config: RunnerConfig,
        ): Result<Any?> = TimedRunner(block, handler, config, StartTime(System.currentTimeMillis())).execute()

        @JvmStatic
        fun TextStyleSpec.toTextAppearance(
            metrics: DisplayMetrics,
            typefaceProvider: FontProvider,
            resolver: ValueResolver,
        ): TextAppearance {
            // Each spec field is evaluated through resolver and cast; PX keeps the raw Long, while
            // DP and SP are converted with metrics before becoming Float.
            val sizeValue = (fontSize.evaluate(resolver) as Number).toLong()
            val unit = fontSizeUnit.evaluate(resolver) as SizeUnit
            val size: Number = when (unit) {
                SizeUnit.DP -> SizeUtils.dpToPx(sizeValue, metrics)
                SizeUnit.SP -> SizeUtils.spToPx(sizeValue, metrics)
                SizeUnit.PX -> sizeValue
            }
            val fontSizePx = size.toFloat()
            val weight = SizeUtils.fontWeightValue(
                fontWeight.evaluate(resolver) as FontWeightSpec,
                fontWeightValue?.evaluate(resolver) as Long?,
            )
            val typeface = typefaceProvider.typefaceFor(weight) ?: Typeface.DEFAULT
            val offsetX = offset?.x?.let { SizeUtils.toPx(it, metrics, resolver) } ?: 0f
            val offsetY = offset?.y?.let { SizeUtils.toPx(it, metrics, resolver) } ?: 0f
            val color = (textColor.evaluate(resolver) as Number).toInt()
            return TextAppearance(fontSizePx, typeface, offsetX, offsetY, color)
        }

        @JvmStatic
        @Throws(zzbu::class)
        fun checkCondition(message: String, condition: Boolean) {
            // Throws the exception from zzbu.a, built from message, when condition is false.
            if (!condition) {
                throw zzbu.a(message, null)
            }
        }

        @JvmStatic
        fun createEntries(source: EntrySource, config: EntryConfig): Set<Entry> {
            // Reads EntryFlags.enabled on every call, returning an immutable one-element set when
            // it is true and the immutable empty set otherwise.
            if (EntryFlags.enabled.get() as Boolean) {
                return Collections.singleton(Entry(source, config))
            }
            return Collections.emptySet()
        }
    }
}
