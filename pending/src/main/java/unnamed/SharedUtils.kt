/*
 * Collects top-level helpers that other code calls directly. They cover two 16-entry name tables,
 * bottom-sheet and navigation helpers for NavigableScreen, a float animation driver, string
 * hashing, hex and word splitting, stream copying, a validated StaticLayout builder, API-level
 * shims for PackageManager, a JSON reader for FixedLengthMask, and Compose modifier
 * materialization. The animation helpers form one chain: animateAndStart, animateDecay and
 * animateToTarget all hand off to runAnimation, which waits for frames until the AnimationState
 * stops running. When runAnimation is given a start time it applies the first frame through
 * setupBuilder, which advances the state and copies it into the shared AnimationVars through
 * copyToAnimationVars. copyStream closes its streams through closeQuietly, and composeModifier
 * wraps materializeModifier in its own group.
 */
package unnamed

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextDirectionHeuristic
import android.text.TextPaint
import android.text.TextUtils
import android.view.ViewGroup
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import org.json.JSONObject
import timber.log.Timber

val defaultSpec = SpecProvider(7)

/**
 * Holds 16 entries, the same count as abbreviatedParamNames below.
 */
val reservedUserProperties: Array<String> = arrayOf(
    "firebase_last_notification",
    "first_open_time",
    "first_visit_time",
    "last_deep_link_referrer",
    "user_id",
    "last_advertising_id_reset",
    "first_open_after_install",
    "lifetime_user_engagement",
    "session_user_engagement",
    "non_personalized_ads",
    "ga_session_number",
    "ga_session_id",
    "last_gclid",
    "gbraid",
    "session_number",
    "session_id",
)

/**
 * Holds 16 entries. "_sno" and "_sid" each appear twice, so a search by value finds their first
 * position.
 */
val abbreviatedParamNames: Array<String> = arrayOf(
    "_ln",
    "_fot",
    "_fvt",
    "_ldl",
    "_id",
    "_lair",
    "_fi",
    "_lte",
    "_se",
    "_npa",
    "_sno",
    "_sid",
    "_lgclid",
    "_gbraid",
    "_sno",
    "_sid",
)

/**
 * With true the sheet is expanded and nothing else changes. With false the root view's height is
 * set to wrap its content. It returns early when no sheet fragment or no fragment view exists.
 */
public fun NavigableScreen.applyFullHeight(setFullHeight: Boolean) {
    val dialog = ActionBarFixedItemSize.findSheetFragment(this) ?: return
    if (setFullHeight) {
        dialog.expand()
        return
    }

    val rootView = dialog.fragmentView ?: return

    try {
        // The height is edited on the existing params object and then assigned back, because
        // assigning layoutParams is what makes the view lay itself out again. An
        // IllegalStateException from this block is only logged.
        val layoutParams: ViewGroup.MarginLayoutParams = rootView.layoutParams as CoordinatorLayoutParams
        layoutParams.height = -2 // ViewGroup.LayoutParams.WRAP_CONTENT
        rootView.layoutParams = layoutParams
    } catch (e: IllegalStateException) {
        Timber.d("setupFullHeight - $e")
    }
}

/**
 * Copies this state's value, velocity, frame times and running flag into animationVars, so
 * whatever reads the shared vars sees the latest frame.
 */
public fun AnimationState.copyToAnimationVars(
    animationVars: AnimationVars,
) {
    val value = (valueState as MutableStateHolder).value
    (animationVars.valueState as MutableStateHolder).value = value
    // The target vector is filled in place rather than replaced, and the loop runs over the
    // target's size, so the target keeps its identity and length.
    val target = animationVars.velocityVector
    val source = velocityVector
    val size = target.size()
    for (i in 0 until size) {
        target.set(source.get(i), i)
    }
    animationVars.finishedTimeNanos = finishedTimeNanos
    animationVars.lastFrameTimeNanos = lastFrameTimeNanos
    // The running flag is copied last and read from the state holder, so the vars' isRunning turns
    // false on the same call that sets finishedTimeNanos.
    animationVars.isRunning = (isRunningState as MutableStateHolder).value as Boolean
}

// MurmurHash3 (x86, 32-bit) of the UTF-8 bytes, seed 0
public fun String.murmurHash3(): Int {
    // Hashes the UTF-8 bytes, so a character outside ASCII contributes two to four bytes instead
    // of one char.
    var bytes: ByteArray
    try {
        bytes = toByteArray(Charsets.UTF_8)
    } catch (ex: UnsupportedEncodingException) {
        bytes = toByteArray()
    }

    // Clearing the low two bits rounds the length down to a whole number of 4-byte blocks. For 7
    // bytes, end is 4 and one block is mixed, leaving 3 tail bytes.
    val end = bytes.size and -4
    var h1 = 0
    var i = 0
    while (i < end) {
        // Builds each block little-endian. The top byte needs no 0xff mask, because shl 24 pushes
        // its sign-extended bits out of the Int.
        var k1 = (bytes[i].toInt() and 0xff) or
            ((bytes[i + 1].toInt() and 0xff) shl 8) or
            ((bytes[i + 2].toInt() and 0xff) shl 16) or
            (bytes[i + 3].toInt() shl 24)
        // Negative hex literals are used so that these 32-bit constants fit a signed Kotlin Int.
        // Multiplication overflow wraps, which the hash relies on.
        k1 *= -0x3361d2af
        k1 = k1 shl 15 or (k1 ushr 17)
        k1 *= 0x1b873593
        h1 = h1 xor k1
        h1 = h1 shl 13 or (h1 ushr 19) // ROTL32(h1,13);
        h1 = h1 * 5 + -0x19ab949c
        i += 4
    }

    var k1 = 0
    // rshift counts the 0 to 3 tail bytes. The checks fall through from 3 down to 1, so with 3
    // bytes all three are folded in at shifts 16, 8 and 0 before one final mix.
    val rshift = bytes.size and 3
    if (rshift == 3) {
        k1 = k1 xor ((bytes[end + 2].toInt() and 0xff) shl 16)
    }
    if (rshift >= 2) {
        k1 = k1 xor ((bytes[end + 1].toInt() and 0xff) shl 8)
    }
    if (rshift >= 1) {
        k1 = k1 xor (bytes[end].toInt() and 0xff)
        k1 *= -0x3361d2af
        k1 = k1 shl 15 or (k1 ushr 17)
        k1 *= 0x1b873593
        h1 = h1 xor k1
    }
    // Mixing in the byte length makes inputs that differ only in trailing zero bytes hash
    // differently. An empty string skips every loop and branch, and because each final step maps 0
    // to 0, it returns 0.
    h1 = h1 xor bytes.size
    h1 = h1 xor (h1 ushr 16)
    h1 *= -0x7a143595
    h1 = h1 xor (h1 ushr 13)
    h1 *= -0x3d4d51cb
    h1 = h1 xor (h1 ushr 16)
    return h1
}

/**
 * Writes two lowercase hex digits per byte, so the capacity is size shl 1. For example, byte -1
 * gives "ff" and byte 10 gives "0a".
 */
fun ByteArray.toHexString(): String =
    StringBuilder(size shl 1).apply {
        var i = 0
        while (i < this@toHexString.size) {
            // Masking with 0xFF turns negative bytes into 128 to 255, so the high nibble index
            // stays in 0 to 15.
            val v: Int = this@toHexString[i].toInt() and 0xFF
            append("0123456789abcdef"[v shr 4])
            append("0123456789abcdef"[v and 0x0F])
            i++
        }
    }.toString()

// Splits into words; every CJK letter becomes a word of its own
public fun String?.splitWords(keepApostrophes: Boolean): Array<String>? {
    // Null input gives null, while an empty string gives an empty array.
    if (this == null) {
        return null
    }
    val words = ArrayList<String>()
    val chars = toCharArray()
    val length = this.length
    var index = 0
    var inWord = false
    var wordStart = 0
    // Steps by whole code points, using charCount of 1 or 2, so a letter outside the BMP stays
    // intact instead of splitting its surrogate pair.
    while (index < length) {
        val codePoint = Character.codePointAt(chars, index)
        val charCount = Character.charCount(codePoint)
        // A letter counts as CJK when its Unicode block is in this list or its code point falls in
        // either of the two fixed ranges.
        val isCjkLetter = Character.isLetter(codePoint) && Character.UnicodeBlock.of(codePoint).let { block ->
            block == Character.UnicodeBlock.BOPOMOFO ||
                block == Character.UnicodeBlock.BOPOMOFO_EXTENDED ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                block == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS ||
                block == Character.UnicodeBlock.HANGUL_JAMO ||
                block == Character.UnicodeBlock.HANGUL_SYLLABLES ||
                block == Character.UnicodeBlock.HIRAGANA ||
                block == Character.UnicodeBlock.KATAKANA ||
                block == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS ||
                codePoint in 65382..65437 ||
                codePoint in 65441..65500
        }
        // A CJK letter ends any open word and is then added on its own. For example, "ab漢c d"
        // yields "ab", "漢", "c", "d".
        if (isCjkLetter) {
            if (inWord) {
                words.add(String(chars, wordStart, index - wordStart))
            }
            words.add(String(chars, index, charCount))
            inWord = false
        } else if (Character.isLetterOrDigit(codePoint) ||
            Character.getType(codePoint) == Character.NON_SPACING_MARK.toInt() ||
            Character.getType(codePoint) == Character.COMBINING_SPACING_MARK.toInt()
        ) {
            if (!inWord) {
                wordStart = index
            }
            inWord = true
        } else if (keepApostrophes && Character.charCount(codePoint) == 1 && Character.toChars(codePoint)[0] == '\'') {
            if (!inWord) {
                wordStart = index
            }
            inWord = true
        } else if (inWord) {
            words.add(String(chars, wordStart, index - wordStart))
            inWord = false
        }
        index += charCount
    }
    // Flushes a word that runs to the end of the string, since no separator follows to close it.
    if (inWord) {
        words.add(String(chars, wordStart, index - wordStart))
    }
    return words.toTypedArray()
}

/**
 * java.util.concurrent.CancellationException has only a message constructor, so the cause is
 * attached afterwards with initCause. A fresh exception has no cause yet, so initCause is allowed
 * here.
 */
public fun newCancellationException(msg: String?, cause: Throwable?): CancellationException {
    val exception = CancellationException(msg)
    exception.initCause(cause)
    return exception
}

suspend fun animateAndStart(
    start: Float,
    target: Float,
    initialVelocity: Float,
    animationSpec: AnimSpec,
    onAnimationEachFrame: Function2<Float, Float, Unit>,
) {
    val converter = VectorConverters.floatConverter
    val convertToVector = converter.toVector
    // The initial velocity is converted first. Only when that gives null is a new vector built
    // from the start value's vector.
    val velocityVector = (convertToVector.invoke(initialVelocity) as FloatVector?)
        ?: (convertToVector.invoke(start) as FloatVector).newVector()
    val animation = TargetAnimation(animationSpec, converter, start, target, velocityVector)
    // Long.MIN_VALUE as the start time makes runAnimation start on the next frame rather than at a
    // given time.
    runAnimation(
        AnimationVars(converter, start, velocityVector, 56),
        animation,
        Long.MIN_VALUE,
        FrameCallbackAdapter(onAnimationEachFrame, 20),
    )
}

// Runs the animation frame by frame until it finishes; on cancellation marks it as stopped
suspend fun runAnimation(
    animationVars: AnimationVars,
    animation: AnimationModel,
    startTime: Long,
    frame: Function1<AnimationState, Unit>,
) {
    // The value and velocity at play time 0 seed the first frame's state in both branches.
    val initialValue = animation.valueAt(0L)
    val initialVelocity = animation.velocityAt(0L)
    val scopeHolder = ScopeHolder(0)
    try {
        // With Long.MIN_VALUE the first frame is awaited through StartFrameCallback, which also
        // receives scopeHolder. With a real start time, the state is built and its first frame
        // applied immediately.
        if (startTime == Long.MIN_VALUE) {
            val durationScale = coroutineContext.getDensityScale()
            val onFrame = StartFrameCallback(
                scopeHolder,
                initialValue,
                animation,
                initialVelocity,
                animationVars,
                durationScale,
                frame,
            )
            // Infinite animations use InfiniteAnimations, and all others use the frame clock found
            // in the coroutine context.
            if (animation.isInfinite()) {
                InfiniteAnimations.withInfiniteFrameNanos(onFrame)
            } else {
                FrameClocks.frameClockOf(coroutineContext).withFrameNanos(FrameNanosCallback(18, onFrame))
            }
        } else {
            val converter = animation.typeConverter()
            val targetValue = animation.targetValue()
            val onCancel = AnimationCancelCallback(1, animationVars)
            val scope = AnimationState(
                initialValue,
                converter,
                initialVelocity,
                startTime,
                targetValue,
                startTime,
                onCancel,
            )
            // Applies the frame at startTime right away and stores the state, so the loop below
            // has a state to poll.
            scope.setupBuilder(startTime, coroutineContext.getDensityScale(), animation, animationVars, frame)
            scopeHolder.value = scope
        }
        // Repeats until setupBuilder or a frame callback clears the running flag. The scale is
        // re-read on every pass, so a changed scale takes effect at the next frame.
        while (((scopeHolder.value!! as AnimationState).isRunningState as MutableStateHolder).value as Boolean) {
            val durationScale = coroutineContext.getDensityScale()
            val onFrame = ContinueFrameCallback(scopeHolder, durationScale, animation, animationVars, frame)
            if (animation.isInfinite()) {
                InfiniteAnimations.withInfiniteFrameNanos(onFrame)
            } else {
                FrameClocks.frameClockOf(coroutineContext).withFrameNanos(FrameNanosCallback(18, onFrame))
            }
        }
    } catch (e: CancellationException) {
        // On cancellation the state is marked as no longer running, so code observing it sees the
        // stop.
        val scope = scopeHolder.value as AnimationState?
        if (scope != null) {
            (scope.isRunningState as MutableStateHolder).value = false
        }
        // The vars' isRunning is cleared only when the vars still carry this state's last frame
        // time, so vars last written by a different run keep their flag.
        val lastScope = scopeHolder.value as AnimationState?
        if (lastScope != null && lastScope.lastFrameTimeNanos == animationVars.lastFrameTimeNanos) {
            animationVars.isRunning = false
        }
        // Rethrows so that cancellation still propagates to the caller's coroutine.
        throw e
    }
}

/**
 * Decays from the vars' current value and velocity. With sequentialAnimation, the vars' last frame
 * time is reused as the start so motion continues without waiting for a new frame; otherwise
 * Long.MIN_VALUE starts it on the next frame.
 */
suspend fun AnimationVars.animateDecay(
    animationSpec: DecaySpec,
    sequentialAnimation: Boolean,
    onAnimationEachFrame: Function1<AnimationState, Unit>,
) {
    val value = (valueState as MutableStateHolder).value
    val vector = velocityVector
    runAnimation(
        this,
        DecayBasedAnimation(animationSpec, typeConverter, value, vector),
        if (sequentialAnimation) lastFrameTimeNanos else Long.MIN_VALUE,
        onAnimationEachFrame,
    )
}

/**
 * Animates from the vars' current value and velocity toward target, choosing the start time the
 * same way as animateDecay. Without a spec it uses the spring from AnimationSpecs, and without a
 * callback it uses NoOpCallback.
 */
suspend fun AnimationVars.animateToTarget(
    target: Float?,
    animationSpec: AnimSpec = AnimationSpecs.spring(0.0f, 7, null),
    sequentialAnimation: Boolean,
    onAnimationEachFrame: Function1<AnimationState, Unit> = NoOpCallback(28),
) {
    val value = (valueState as MutableStateHolder).value
    val vector = velocityVector
    runAnimation(
        this,
        TargetAnimation(animationSpec, typeConverter, value, target, vector),
        if (sequentialAnimation) lastFrameTimeNanos else Long.MIN_VALUE,
        onAnimationEachFrame,
    )
}

/**
 * Delegates a reload of this screen to ActionBarFixedItemSize, passing false and no after-reload
 * action.
 */
public fun NavigableScreen.reloadScreen() {
    ActionBarFixedItemSize.performReload(
        this,
        navigator,
        starInput,
        null,
        false,
        getDelegate(),
        null,
        null,
        216,
    )
}

/**
 * Same reload as the overload above, but with true and afterReloadAction wrapped in a
 * DelayedCallback.
 */
public fun NavigableScreen.reloadScreen(
    afterReloadAction: () -> Unit,
) {
    ActionBarFixedItemSize.performReload(
        this,
        navigator,
        starInput,
        null,
        true,
        getDelegate(),
        DelayedCallback(0, afterReloadAction),
        null,
        140,
    )
}

/**
 * Null is a no-op. Only IOException from close is swallowed, and any other exception still
 * propagates.
 */
public fun Closeable?.closeQuietly() {
    if (this != null) {
        try {
            close()
        } catch (rethrown: IOException) {
        }
    }
}

public fun Modifier2.chainModifier(
    inspectorInfo: Function1<Any?, Unit>,
    factory: ModifierFactory,
): Modifier2 {
    // then places the new ActionBlock after this modifier's existing elements.
    return then(
        ActionBlock(
            inspectorInfo,
            factory,
        )
    )
}

@Throws(IOException::class)
fun copyStream(from: InputStream, to: OutputStream, closeStreams: Boolean): Long {
    // Copies in 1024-byte chunks and returns the byte count as a Long, so totals above Int range
    // are kept. For example, 2500 bytes read as 1024, 1024 and 452 return 2500.
    return try {
        val buffer = ByteArray(1024)
        var byteCount: Int
        var total: Long = 0
        // read may return fewer bytes than asked, so each write and the total use the actual
        // byteCount; -1 ends the loop.
        while (from.read(buffer, 0, 1024).also { byteCount = it } != -1) {
            total += byteCount.toLong()
            to.write(buffer, 0, byteCount)
        }
        total
    } finally {
        if (closeStreams) {
            from.closeQuietly()
            to.closeQuietly()
        }
    }
}

fun buildStaticLayout(
    source: CharSequence,
    paint: TextPaint,
    width: Int,
    start: Int,
    end: Int,
    textDirection: TextDirectionHeuristic,
    alignment: Layout.Alignment,
    maxLines: Int,
    ellipsize: TextUtils.TruncateAt?,
    ellipsizedWidth: Int,
    lineSpacingMultiplier: Float,
    lineSpacingExtra: Float,
    justificationMode: Int,
    includePad: Boolean,
    useLineSpacingFromFallbacks: Boolean,
    breakStrategy: Int,
    lineBreakStyle: Int,
    lineBreakWordStyle: Int,
    hyphenationFrequency: Int,
    leftIndents: IntArray?,
    rightIndents: IntArray?,
): StaticLayout {
    // start must lie in 0..end and end in 0..source.length, so an empty range with start equal to
    // end passes.
    if (start < 0 || start > end) {
        ArgumentErrors.fail("invalid start value")
    }
    val length = source.length
    if (end < 0 || end > length) {
        ArgumentErrors.fail("invalid end value")
    }
    if (maxLines < 0) {
        ArgumentErrors.fail("invalid maxLines value")
    }
    if (width < 0) {
        ArgumentErrors.fail("invalid width value")
    }
    if (ellipsizedWidth < 0) {
        ArgumentErrors.fail("invalid ellipsizedWidth value")
    }
    // Written as !(x >= 0), so NaN is rejected along with negative values.
    if (!(lineSpacingMultiplier >= 0.0f)) {
        ArgumentErrors.fail("invalid lineSpacingMultiplier value")
    }
    val builder = StaticLayout.Builder.obtain(source, start, end, paint, width)
    builder.setTextDirection(textDirection)
    builder.setAlignment(alignment)
    builder.setMaxLines(maxLines)
    builder.setEllipsize(ellipsize)
    builder.setEllipsizedWidth(ellipsizedWidth)
    // The Android builder takes the extra spacing first and the multiplier second, which is the
    // reverse of this function's parameter order.
    builder.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
    builder.setIncludePad(includePad)
    builder.setBreakStrategy(breakStrategy)
    builder.setHyphenationFrequency(hyphenationFrequency)
    builder.setIndents(leftIndents, rightIndents)
    // Parameters for newer platform features only take effect on those levels. Below 26
    // justificationMode is ignored, below 28 the fallback line spacing is ignored, and below 33
    // both line-break styles are ignored.
    val sdkInt = Build.VERSION.SDK_INT
    if (sdkInt >= 26) {
        StaticLayoutApi26.setJustificationMode(builder, justificationMode)
    }
    if (sdkInt >= 28) {
        StaticLayoutApi28.setUseLineSpacingFromFallbacks(builder, useLineSpacingFromFallbacks)
    }
    if (sdkInt >= 33) {
        StaticLayoutApi33.setLineBreakConfig(
            builder,
            StaticLayoutApi33.newLineBreakConfigBuilder()
                .setLineBreakStyle(lineBreakStyle)
                .setLineBreakWordStyle(lineBreakWordStyle)
                .build(),
        )
    }
    if (sdkInt >= 35) {
        StaticLayoutApi35.configure(builder)
    }
    return builder.build()
}

/**
 * Advances this state to the frame at playTimeNanos, copies it into animationVars, and then calls
 * the frame callback. The vars are therefore already updated when the callback runs.
 */
public fun AnimationState.setupBuilder(
    playTimeNanos: Long,
    animationScale: Float,
    animation: AnimationModel,
    animationVars: AnimationVars,
    onAnimationEachFrame: Function1<AnimationState, Unit>,
): Unit {
    // Frame time is turned into play time by dividing by the scale. For example, start 1,000,000,
    // frame 17,000,000 and scale 2 give 8,000,000 ns. Scale 0 jumps straight to the animation's
    // full duration, so the animation ends on that frame.
    val playTimeNanosCalculated =
        when {
            animationScale == 0.0f -> animation.durationNanos()
            else -> ((playTimeNanos - startTimeNanos) / animationScale).toLong()
        }

    lastFrameTimeNanos = playTimeNanos
    val value = animation.valueAt(playTimeNanosCalculated)
    (valueState as MutableStateHolder).value = value
    velocityVector = animation.velocityAt(playTimeNanosCalculated)
    // Once finished, finishedTimeNanos takes this frame's time and the running flag turns false,
    // which ends runAnimation's loop.
    if (animation.isFinishedAt(playTimeNanosCalculated)) {
        finishedTimeNanos = lastFrameTimeNanos
        (isRunningState as MutableStateHolder).value = false
    }

    copyToAnimationVars(animationVars)
    onAnimationEachFrame(this)
}

public fun isSameValue(
    first: Int,
    other: Int,
): Boolean {
    return first == other
}

fun parseFromJson(env: ReleaseNoteConverter, json: JSONObject): FixedLengthMask {
    // The checked logger is passed to every field read below, so all parse problems are reported
    // through it.
    val logger = ParsingArgs.checkedLogger(env, "env", json, "json")
    val alwaysVisibleDefault = FixedLengthMask.ALWAYS_VISIBLE_DEFAULT
    // always_visible is optional, and a null result falls back to the mask's default.
    val alwaysVisible = ReflectJVMOptimized.readOptionalExpression(
        json,
        "always_visible",
        ValueType.ANY_TO_BOOLEAN,
        ReflectJVMOptimized.ALWAYS_VALID,
        logger,
        alwaysVisibleDefault,
        ParseHelpers.TYPE_HELPER_BOOLEAN,
    ) ?: alwaysVisibleDefault

    val pattern = ReflectJVMOptimized.readExpression(
        json,
        "pattern",
        ReflectJVMOptimized.IDENTITY_CONVERTER,
        ReflectJVMOptimized.ALWAYS_VALID,
        logger,
        ParseHelpers.TYPE_HELPER_STRING,
    )
    // The pattern_elements list is built with PatternElement.CREATOR and checked by the mask's
    // validator. It receives env, which the other reads do not take.
    val patternElements = ReflectJVMOptimized.readList(
        json,
        "pattern_elements",
        PatternElement.CREATOR,
        FixedLengthMask.PATTERN_ELEMENTS_VALIDATOR,
        logger,
        env,
    )
    // raw_text_variable is read raw and cast to String, so a value of another type makes the cast
    // throw.
    val rawTextVariable = ReflectJVMOptimized.read(json, "raw_text_variable", ReflectJVMOptimized.IDENTITY_CONVERTER) as String

    return FixedLengthMask(alwaysVisible, pattern, patternElements, rawTextVariable)
}

@Throws(PackageManager.NameNotFoundException::class)
public fun PackageManager.getAppInfoCompat(packageName: String): ApplicationInfo {
    // API 33 and above use the flags-object overload, and older levels use the deprecated int
    // overload. Both request meta-data and throw NameNotFoundException for an unknown package.
    return if (Build.VERSION.SDK_INT >= 33) {
        getApplicationInfo(
            packageName,
            PackageManager.ApplicationInfoFlags.of(
                PackageManager.GET_META_DATA.toLong(),
            ),
        )
    } else {
        @Suppress("deprecation")
        getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    }
}

public fun Resources.getDrawableOrNull(resId: Int): Drawable? {
    return try {
        // The drawable is loaded with no theme, and a missing resource is logged and returned as
        // null instead of thrown.
        getDrawable(resId, null)
    } catch (nfe: Resources.NotFoundException) {
        Timber.e(nfe)
        null
    }
}

public fun CoroutineContext.getDensityScale(): Float {
    // A context without a DurationScale uses 1, meaning normal speed.
    val scaleBuilder =
        (get(DurationScaleKeys.KEY) as DurationScale?)?.scaleFactor() ?: 1f

    // Written as !(x >= 0), so NaN is rejected along with negative scales.
    if (!(scaleBuilder >= 0.0f)) {
        PreconditionErrors.fail("negative scale factor")
    }
    return scaleBuilder
}

public fun PackageManager.queryActivitiesCompat(
    intent: Intent,
    flags: Long,
): List<ResolveInfo> {
    // Flags stay a Long for the API 33 overload. Below 33 they are narrowed with toInt, which
    // drops bits above the low 32.
    return if (Build.VERSION.SDK_INT >= 33) {
        queryIntentActivities(
            intent,
            PackageManager.ResolveInfoFlags.of(flags),
        )
    } else {
        @Suppress("deprecation")
        queryIntentActivities(intent, flags.toInt())
    }
}

@Throws(PackageManager.NameNotFoundException::class)
public fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int): PackageInfo {
    // Uses the same API 33 split as getAppInfoCompat, widening the Int flags to Long for the newer
    // overload.
    return if (Build.VERSION.SDK_INT >= 33) {
        getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(
                flags.toLong(),
            ),
        )
    } else {
        @Suppress("deprecation")
        getPackageInfo(packageName, flags)
    }
}

public fun NavigableScreen.refreshScreen() {
    ActionBarFixedItemSize.refresh(
        this,
        getDelegate(),
    )
}

/**
 * Navigates through ActionBarFixedItemSize using the screen's starInput, with no extra argument.
 */
public fun NavigableScreen.navigateTo(direction: NavDirections) {
    ActionBarFixedItemSize.navigate(
        this,
        starInput,
        direction,
        null,
    )
}

public fun NavigableScreen.navigateWithTransition(
    direction: NavDirections,
) {
    val containerHolder = starInput
    // The three views are animated out only when starInput exists. Navigation below still runs
    // when it is null, receiving null.
    if (containerHolder != null) {
        containerHolder.animateOut(300, containerHolder.primaryView)
        containerHolder.animateOut(300, containerHolder.secondaryView)
        containerHolder.animateOut(300, containerHolder.tertiaryView)
    }

    ActionBarFixedItemSize.navigateWithTransition(
        this,
        containerHolder,
        direction,
        null,
        28,
    )
}

// Index of the 5-bit segment of a persistent vector index at the given shift
public fun indexSegment(index: Int, shift: Int): Int {
    // For example, index 1000 gives 31 at shift 5 and 8 at shift 0.
    return (index shr shift) and 0x1f
}

public fun materializeModifier(
    environment: Composer,
    modifier: Modifier2,
): Modifier2 {
    // When every element passes NOT_COMPOSED, the modifier is returned unchanged and no composer
    // group is opened.
    if (modifier.all(ElementPredicates.NOT_COMPOSED)) {
        return modifier
    }
    val composer = environment as ComposerImpl
    composer.startReplaceGroup(1219399079)
    // Folds left to right from the empty modifier, with ActionBarLayout building the result on the
    // composer.
    val result =
        modifier.foldIn(
            EmptyModifier.INSTANCE,
            ActionBarLayout(
                composer,
                4,
            ),
        ) as Modifier2
    // Closes the group opened above, so every start call here is matched by one end.
    composer.end(false)
    return result
}

public fun composeModifier(
    environment: Composer,
    modifier: Modifier2,
): Modifier2 {
    val composer = environment as ComposerImpl
    // Opens its own replaceable group around the materialization, closed by the end call after it.
    composer.startReplaceableGroup(439770924)
    val result = materializeModifier(composer, modifier)
    composer.end(false)
    return result
}
