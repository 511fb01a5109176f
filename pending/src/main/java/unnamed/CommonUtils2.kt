/*
 * Collects static helpers callable from Java through @JvmStatic and @JvmField: argument and
 * bundle-value checks, a 1904-epoch date conversion, and builders of ParsingException messages for
 * invalid, missing or mistyped JSON values. It also holds level-gated logging that truncates tags,
 * a suspend bridge for Task completion, a pointer-release wait, a view lookup, key builders and
 * Material theme checks. Every logging helper reads the shared mutable logLevel through
 * isLoggable. obtainCheckedStyledAttributes runs checkThemeRequirements and then
 * checkTextAppearance before it reads attributes, so a theme without the required attributes makes
 * it throw before any TypedArray is returned.
 */
package unnamed

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.PictureDrawable
import android.os.Binder
import android.os.Build
import android.os.Parcelable
import android.os.SystemClock
import android.util.AttributeSet
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable

import com.google.android.gms.tasks.Task
import com.dorsaza.tanuki.R
import com.yandex.div.json.ParsingException

import java.io.Serializable
import java.util.Date
import java.util.concurrent.CancellationException

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONArray
import org.json.JSONObject

/**
 * Subclasses must implement onBitmapCached. onDrawableReady and reset do nothing unless they are
 * overridden.
 */
abstract class CommonUtils2 {

    abstract fun onBitmapCached(cachedBitmap: DecodedImage)

    open fun onDrawableReady(drawable: PictureDrawable) = Unit

    open fun reset() = Unit

    companion object {
        /**
         * This is the lowest level that passes without asking the platform. With the default
         * DEBUG, debug and higher levels are logged, and VERBOSE is logged only when
         * Log.isLoggable enables it for the tag.
         */
        @JvmField
        var logLevel: Int = Log.DEBUG

        /**
         * Throws IllegalArgumentException with no message when x is false, and otherwise returns
         * normally.
         */
        @JvmStatic
        fun checkArgument(x: Boolean) {
            if (!x) {
                throw IllegalArgumentException()
            }
        }

        /** Value types accepted by [isSerializableValue]. */
        @JvmField
        val bundleSafeTypes = arrayOf<Class<*>>(
            Serializable::class.java,
            Parcelable::class.java,
            String::class.java,
            SparseArray::class.java,
            Binder::class.java,
            Size::class.java,
            SizeF::class.java
        )

        /**
         * An SU1 passes only when b() returns one of the three listed policy objects, compared by
         * identity. Its wrapped value is then checked recursively, and a null value counts as
         * acceptable. A FunctionCallback that is also Serializable is rejected, even though
         * Serializable is on the list. Anything else must be an instance of some bundleSafeTypes
         * entry, so a plain null fails because isInstance(null) is false.
         */
        @JvmStatic
        fun isSerializableValue(value: Any?): Boolean {
            if (value is SU1) {
                val policy = value.b()
                if (policy !== StatePolicies.neverEqual &&
                    policy !== EqualityPolicies.structural &&
                    policy !== EqualityPolicies.referential
                ) {
                    return false
                }
                return value.value?.let { isSerializableValue(it) } ?: true
            }

            if (value is FunctionCallback && value is Serializable) {
                return false
            }

            return bundleSafeTypes.any { it.isInstance(value) }
        }

        /**
         * Adds the offset to turn seconds counted from the 1904 epoch into Unix seconds, then
         * multiplies by 1000 for milliseconds. For example, timeInSec 2082844800 gives Date(0).
         */
        @JvmStatic
        fun dateFromEpoch1904(timeInSec: Long): Date {
            val epoch1904Sec = -2082844800L
            return Date((epoch1904Sec + timeInSec) * 1000)
        }

        /**
         * A null entry returns before the clock is read. Otherwise the entry is recorded with the
         * current elapsedRealtime, which counts from boot, together with the labels.
         */
        @JvmStatic
        fun recordElapsedTime(recorder: TimingRecorder, entry: TimingEntry?, vararg labels: String) {
            if (entry == null) {
                return
            }
            recorder.record(entry, SystemClock.elapsedRealtime(), *labels)
        }

        /**
         * Besides the raw JSON source, this attaches an object summary from JsonSummaries, which
         * createInvalidValueWithCause leaves out.
         */
        @JvmStatic
        fun createInvalidKeyValueException(key: String, value: Any?, json: JSONObject): ParsingException {
            return ParsingException(
                ParsingErrorType.INVALID_VALUE,
                "Value '${valueToTruncatedString(value)}' for key '$key' is not valid",
                null,
                RawJsonSource(json),
                JsonSummaries.summarizeObject(json)
            )
        }

        /**
         * Uses the same message as createInvalidKeyValueException, but it carries the cause and
         * attaches only the raw source.
         */
        @JvmStatic
        fun createInvalidValueWithCause(
            json: JSONObject,
            key: String,
            value: Any?,
            cause: Exception
        ): ParsingException {
            return ParsingException(
                ParsingErrorType.INVALID_VALUE,
                "Value '${valueToTruncatedString(value)}' for key '$key' is not valid",
                cause,
                RawJsonSource(json)
            )
        }

        /**
         * The message names the array position. For example, index 2 of key 'items' reads "Value
         * '…' at 2 position of 'items' is not valid".
         */
        @JvmStatic
        fun createInvalidArrayValueException(
            json: JSONArray,
            key: String,
            index: Int,
            value: Any?,
            cause: Exception
        ): ParsingException {
            return ParsingException(
                ParsingErrorType.INVALID_VALUE,
                "Value '${valueToTruncatedString(value)}' at $index position of '$key' is not valid",
                cause,
                RawJsonSource(json)
            )
        }

        /**
         * Carries only the path and the truncated value, with no cause and no JSON source.
         */
        @JvmStatic
        fun createInvalidPathException(value: Any?, path: String): ParsingException {
            return ParsingException(
                ParsingErrorType.INVALID_VALUE,
                "Value '${valueToTruncatedString(value)}' at path '$path' is not valid",
                null
            )
        }

        /**
         * Reports that the value could not be resolved rather than that it is invalid. No JSON
         * source is attached, and cause may be null.
         */
        @JvmStatic
        fun createInvalidValueException(
            value: Any?,
            key: String,
            cause: Throwable?
        ): ParsingException {
            return ParsingException(
                ParsingErrorType.INVALID_VALUE,
                "Value '${valueToTruncatedString(value)}' for key '$key' could not be resolved",
                cause
            )
        }

        /**
         * Carries no value text, only the key, the raw object and its summary, under
         * MISSING_VALUE.
         */
        @JvmStatic
        fun createMissingValueException(key: String, json: JSONObject): ParsingException {
            return ParsingException(
                ParsingErrorType.MISSING_VALUE,
                "Value for key '$key' is missing",
                null,
                RawJsonSource(json),
                JsonSummaries.summarizeObject(json)
            )
        }

        /**
         * A string longer than 100 characters keeps its first 97 and gains "...", so the result is
         * exactly 100 long. For example, a 150-character value becomes 97 characters plus three
         * dots. A null value yields "null".
         */
        @JvmStatic
        fun valueToTruncatedString(value: Any?): String {
            val fullString = value.toString()
            return if (fullString.length > 100) {
                "${fullString.take(97)}..."
            } else {
                fullString
            }
        }

        /**
         * Quotes the runtime class name of the value. The value must be non-null because ::class
         * needs an instance.
         */
        @JvmStatic
        fun createTypeMismatchException(
            key: String,
            value: Any,
            json: JSONObject
        ): ParsingException {
            return ParsingException(
                ParsingErrorType.TYPE_MISMATCH,
                "Value for key '$key' has wrong type ${value::class.java.name}",
                null,
                RawJsonSource(json),
                JsonSummaries.summarizeObject(json)
            )
        }

        /**
         * Works like createTypeMismatchException for an array: it quotes the position and attaches
         * the array's summary instead of an object summary.
         */
        @JvmStatic
        fun createArrayTypeMismatchException(
            jsonArray: JSONArray,
            key: String,
            index: Int,
            value: Any
        ): ParsingException {
            return ParsingException(
                ParsingErrorType.TYPE_MISMATCH,
                "Value at $index position of '$key' has wrong type ${value::class.java.name}",
                null,
                RawJsonSource(jsonArray),
                JsonSummaries.summarizeArray(jsonArray)
            )
        }

        /**
         * Quotes the expression key, its raw text and the value it produced. Unlike the other
         * builders, it does not truncate the value.
         */
        @JvmStatic
        fun createExpressionTypeException(
            expressionKey: String,
            rawExpression: String,
            value: Any?,
            cause: Throwable?
        ): ParsingException {
            return ParsingException(
                ParsingErrorType.TYPE_MISMATCH,
                "Expression '$expressionKey': '$rawExpression' " +
                        "received value of wrong type: '$value'",
                cause
            )
        }

        /**
         * Wraps a nested ParsingException as the cause under DEPENDENCY_FAILED, and attaches the
         * parent object and its summary.
         */
        @JvmStatic
        fun createDependencyFailedException(
            json: JSONObject,
            key: String,
            cause: ParsingException
        ): ParsingException {
            return ParsingException(
                ParsingErrorType.DEPENDENCY_FAILED,
                "Value for key '$key' is failed to create",
                cause,
                RawJsonSource(json),
                JsonSummaries.summarizeObject(json)
            )
        }

        /** Logs [message] at debug level. */
        @JvmStatic
        fun logDebug(tag: String, message: String) {
            // The tag is truncated before the level check, so the check and the write use the same
            // tag.
            val loggedTag = truncateLogTag(tag)
            if (isLoggable(Log.DEBUG, loggedTag)) {
                Log.d(loggedTag, message)
            }
        }

        /** Logs [message] at warning level. */
        @JvmStatic
        fun logWarning(tag: String, message: String) {
            val loggedTag = truncateLogTag(tag)
            if (isLoggable(Log.WARN, loggedTag)) {
                io.sentry.config.a.l0(loggedTag, message)
            }
        }

        /**
         * Uses the same WARN gate as logWarning, and also passes the cause along.
         */
        @JvmStatic
        fun logWarningWithCause(tag: String, message: String, cause: Throwable?) {
            val loggedTag = truncateLogTag(tag)
            if (isLoggable(Log.WARN, loggedTag)) {
                io.sentry.config.a.m0(loggedTag, message, cause)
            }
        }

        /** Logs [message] at error level. */
        @JvmStatic
        fun logError(tag: String, message: String) {
            val loggedTag = truncateLogTag(tag)
            if (isLoggable(Log.ERROR, loggedTag)) {
                io.sentry.config.a.k(loggedTag, message)
            }
        }

        /**
         * Uses the same ERROR gate as logError, and also passes the cause along.
         */
        @JvmStatic
        fun logErrorWithCause(tag: String, message: String, cause: Throwable?) {
            val loggedTag = truncateLogTag(tag)
            if (isLoggable(Log.ERROR, loggedTag)) {
                io.sentry.config.a.l(loggedTag, message, cause)
            }
        }

        /**
         * Applies the same check that logDebug uses, so a caller can test it before building a
         * message.
         */
        @JvmStatic
        fun isDebugLoggable(tag: String): Boolean {
            return isLoggable(Log.DEBUG, truncateLogTag(tag))
        }

        /**
         * A message passes when its level reaches logLevel or when the platform enables that level
         * for the tag. For example, with logLevel at DEBUG, WARN passes at once, while VERBOSE
         * depends on Log.isLoggable.
         */
        @JvmStatic
        fun isLoggable(level: Int, tag: String): Boolean {
            return (level >= logLevel) || Log.isLoggable(tag, level)
        }

        /** Shortens tags to 23 characters on API 25 and below. */
        @JvmStatic
        fun truncateLogTag(tag: String): String {
            // On those releases Log.isLoggable throws IllegalArgumentException for tags longer
            // than 23 characters. For example, a 30-character tag keeps its first 23 characters.
            return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 && tag.length > 23) {
                tag.substring(0, 23)
            } else tag
        }

        /**
         * If n() is true, the answer comes at once: a non-null j() is rethrown, a true m() becomes
         * a CancellationException that names the task, and otherwise k() is returned. If n() is
         * false, the coroutine suspends, and TaskCompletionResumer, registered through c on
         * ImmediateExecutor.INSTANCE, resumes it. Cancelling the caller also cancels that wait.
         */
        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T =
            if (task.n()) {
                val exception = task.j()
                when {
                    exception != null -> throw exception
                    task.m() -> throw CancellationException("Task $task was cancelled normally.")
                    else -> task.k()
                }
            } else {
                suspendCancellableCoroutine { cont ->
                    task.c(ImmediateExecutor.INSTANCE, TaskCompletionResumer(cont))
                }
            }

        /** Suspends until an event arrives in which every pointer has been released. */
        @JvmStatic
        suspend fun awaitRelease(scope: PointerEventAwaiter): PointerChange {
            // Loops with no exit other than a return or cancellation, and skips any event whose
            // typeFlags share no bit with 0x42.
            while (true) {
                val event = scope.awaitEvent(PointerPass.Main)
                if ((event.typeFlags and 0x42) != 0) {
                    val changes = event.changes
                    var allReleased = true
                    for (i in 0 until changes.size) {
                        val change = changes[i]
                        // One disqualifying change is enough to reject the event. Every change
                        // must be unconsumed, now released and previously pressed, and the first
                        // change is then returned.
                        if (change.isConsumed() || change.pressed || !change.previousPressed) {
                            allReleased = false
                            break
                        }
                    }
                    if (allReleased) {
                        return changes[0]
                    }
                }
            }
        }

        @Composable
        @JvmStatic
        fun renderState(state: ImageUrls, modifier: ka1 = ha1.b) {
            // Composes StateContent for the given state as the content of a StateContainer laid
            // out with modifier, passing fixed null and numeric arguments.
            StateContainer(modifier, null, null, null, 3, 0) {
                StateContent(state)
            }
        }

        /**
         * Searches each direct child's subtree in index order, never the parent itself. It returns
         * null when the parent is not a ViewGroup or when no subtree holds the id. Because the
         * sequence is lazy, children after the first match are not searched.
         */
        @JvmStatic
        fun findViewInChildren(parent: View, id: Int): View? {
            if (parent !is ViewGroup) return null
            return (0..<parent.getChildCount())
                .asSequence()
                .map { it -> parent.getChildAt(it).findViewById<View>(id) }
                .find { it != null }
        }

        /**
         * Joins the class full name, the qualifier value and the scope qualifier with colons,
         * leaving the middle empty when qualifier is null. For example, a.B with no qualifier and
         * scope S gives "a.B::S".
         */
        @JvmStatic
        fun indexKey(
            clazz: ClassReference,
            qualifier: DefinitionQualifier?,
            scopeQualifier: DefinitionQualifier
        ): String {
            val value = qualifier?.value ?: ""
            return ClassNames.fullName(clazz) + ":" + value + ":" + scopeQualifier
        }

        /**
         * This when has no else, so it compiles only because these eight cases cover every
         * Transformable subtype. Each case returns its payload's id.
         */
        @JvmStatic
        fun Transformable.getItemKey(): String = when (this) {
            is TransformableEntry -> payload.id
            is TransformableRecord -> payload.id
            is TransformableElement -> payload.id
            is TransformableNode -> payload.id
            is TransformableItem -> payload.id
            is TransformableUnit -> payload.id
            is ValueHolder9 -> payload.id
            is WrappedValue3 -> payload.id
        }

        /**
         * Index 1 of the enforcement attributes is a flag. When it is set and the theme does not
         * resolve isMaterialTheme, or resolves it to boolean false, colorPrimaryVariant must be
         * defined or a Theme.MaterialComponents error is thrown. The colorPrimary check for
         * Theme.AppCompat runs whether or not the flag is set.
         */
        @JvmStatic
        fun checkThemeRequirements(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
            val themeEnforcementAttrs = MaterialStyleables.themeEnforcement
            val a = context.obtainStyledAttributes(
                set,
                themeEnforcementAttrs,
                defStyleAttr,
                defStyleRes
            )
            val enforceMaterialTheme = a.getBoolean(1, false)
            // Only the flag is needed, so the array is recycled before the theme lookup.
            a.recycle()
            if (enforceMaterialTheme) {
                val outValue = TypedValue()
                if (!context.theme.resolveAttribute(R.attr.isMaterialTheme, outValue, true)
                    || outValue.type == TypedValue.TYPE_INT_BOOLEAN && outValue.data == 0
                ) {
                    checkStyleAttributes(
                        context, Companion.colorPrimaryVariantAttrs,
                        "Theme.MaterialComponents"
                    )
                }
            }
            checkStyleAttributes(context, Companion.colorPrimaryAttrs, "Theme.AppCompat")
        }

        /**
         * Nothing is checked unless flag index 2 is set. With child indices, the result is true
         * only if every listed index has a resource id; it turns false at the first index that
         * returns -1. With no indices listed, index 0 of the enforcement attributes must hold a
         * resource. For example, indices 3 and 5 with 5 undefined give false, and require throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun checkTextAppearance(
            context: Context,
            attributeSet: AttributeSet?,
            attributeMapping: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int,
            vararg styleableChildIndices: Int
        ) {
            val themeEnforcementAttrs = MaterialStyleables.themeEnforcement
            val a = context.obtainStyledAttributes(
                attributeSet,
                themeEnforcementAttrs,
                defStyleAttr,
                defStyleRes
            )
            if (!a.getBoolean(2, false)) {
                // Skip check.
                a.recycle()
                return
            }
            val hasAppearance =
                if (styleableChildIndices.isNotEmpty()) {
                    val childA = context.obtainStyledAttributes(
                        attributeSet,
                        attributeMapping,
                        defStyleAttr,
                        defStyleRes
                    )
                    var anyUndefined = true
                    for (index in styleableChildIndices) {
                        if (childA.getResourceId(index, -1) == -1) {
                            anyUndefined = false
                            break
                        }
                    }
                    childA.recycle()
                    anyUndefined
                } else {
                    a.getResourceId(0, -1) != -1
                }
            a.recycle()
            require(hasAppearance) {
                ("This component requires that you specify a valid TextAppearance attribute. Update your"
                        + " app theme to inherit from Theme.MaterialComponents (or a descendant).")
            }
        }

        /**
         * Every attribute must have a value in the context's theme. At the first missing one the
         * array is recycled and the method throws, naming exceptionAppTheme, for example
         * "…requires your app theme to be Theme.AppCompat (or a descendant)."
         */
        @JvmStatic
        fun checkStyleAttributes(
            context: Context,
            attributes: IntArray,
            exceptionAppTheme: String
        ) {
            val ta = context.obtainStyledAttributes(attributes)
            for (i in attributes.indices) {
                if (!ta.hasValue(i)) { // if this is undefined the context doesn't inherit the theme
                    ta.recycle()
                    throw IllegalArgumentException(
                        "The style on this component requires your app theme to be "
                                + exceptionAppTheme
                                + " (or a descendant)."
                    )
                }
            }
            // Reached only when every attribute has a value, so the array is recycled exactly once
            // on either path.
            ta.recycle()
        }

        /**
         * Either check may throw before any attributes are read. The caller must recycle the
         * TypedArray that is returned.
         */
        @JvmStatic
        fun obtainCheckedStyledAttributes(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int,
            vararg textAppearanceIndices: Int
        ): TypedArray {
            checkThemeRequirements(context, set, defStyleAttr, defStyleRes)
            checkTextAppearance(context, set, attrs, defStyleAttr, defStyleRes, *textAppearanceIndices)
            return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
        }

        /** Attributes that an AppCompat theme defines. */
        @JvmField
        val colorPrimaryAttrs = intArrayOf(R.attr.colorPrimary)

        /**
         * This is checked only when enforcement is on and the theme is not marked as a Material
         * theme.
         */
        @JvmField
        val colorPrimaryVariantAttrs = intArrayOf(R.attr.colorPrimaryVariant)
    }
}
