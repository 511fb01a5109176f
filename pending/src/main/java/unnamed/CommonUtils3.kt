/*
 * Gathers companion-object helpers behind an abstract event sink whose only abstract member is
 * onEvent, and createLogger returns ClassLogger instances under that type. The date helpers format
 * or parse timestamps and, on failure, log and fall back to an empty string or the Unix epoch
 * instead of throwing. Path data text flows through parsePathData into PathSegment arrays, which
 * isSameShape compares and copyPathData duplicates. logDebug and logError both build their tag
 * through buildLogTag before checking Log.isLoggable. parseContainer reads every PagerIndicator
 * field from JSON with its own converter, validator and default.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Resources
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.android.volley.VolleyError
import com.google.android.gms.ads.internal.zzt
import com.google.android.material.appbar.MaterialToolbar
import java.io.File
import java.nio.charset.Charset
import kotlin.math.roundToInt
import org.json.JSONObject

abstract class CommonUtils3 {
    constructor()

    /**
     * Subclasses decide what an event string triggers; createLogger hands back ClassLogger
     * instances through this type, so callers only see this abstract signature.
     */
    abstract fun onEvent(event: String)

    companion object {
        // One instance shared through the companion, with both components set to 1.0; @JvmField
        // exposes it to Java as a plain static field with no getter.
        @JvmField
        val DEFAULT_SCALE = ScalePair(1.0f, 1.0f)

        // @JvmField likewise exposes this shared SortComparator as a static field; the 21 is
        // passed straight to its constructor.
        @JvmField
        val DEFAULT_CAPACITY = SortComparator(21)

        // Formats this Cp2 with a pattern that quotes Z as literal text, so the pattern adds no
        // offset of its own. Any exception from building the formatter or from formatting is
        // logged at debug level and becomes an empty string, so callers must treat an empty result
        // as failure.
        @JvmStatic
        fun Cp2.toUtcIsoString(): String {
            val format = "yyyy-MM-dd'T'HH:mm:ss'Z'"

            return runCatching {
                DateFormatter.forPattern(format).format(this)
            }.onFailure {
                AppLogger.instance.d(
                    "Mindbox",
                    "Error converting date",
                    it,
                )
            }.getOrDefault("")
        }

        // Parses text that has no zone suffix and passes the result with TimeOffset.UTC to Cp2.k.
        // It never throws on bad input: a parse failure is logged and replaced by the Unix epoch
        // at UTC, so a malformed string cannot be told apart from a real epoch value.
        @JvmStatic
        fun String.parseLocalDateTime(): Cp2 {
            val format = "yyyy-MM-dd'T'HH:mm:ss"

            return runCatching {
                Cp2.k(
                    LocalTimestamp.parse(this, DateFormatter.forPattern(format)),
                    TimeOffset.UTC,
                    null,
                )
            }.onFailure { error ->
                AppLogger.instance.d(
                    "Mindbox",
                    "Error converting date",
                    error,
                )
            }.getOrElse {
                Cp2.k(
                    LocalTimestamp.parse(
                        "1970-01-01T00:00:00",
                        DateFormatter.forPattern(
                            "yyyy-MM-dd'T'HH:mm:ss",
                        ),
                    ),
                    TimeOffset.UTC,
                    null,
                )
            }
        }

        // Follows the same flow as parseLocalDateTime, except the input must end in a literal Z.
        // Text without it, such as a plain local timestamp, fails and yields the epoch fallback,
        // which getOrElse builds with the pattern that has no Z.
        @JvmStatic
        fun String.parseUtcDateTime(): Cp2 {
            val format = "yyyy-MM-dd'T'HH:mm:ss'Z'"

            return runCatching {
                Cp2.k(
                    LocalTimestamp.parse(this, DateFormatter.forPattern(format)),
                    TimeOffset.UTC,
                    null,
                )
            }.onFailure { error ->
                AppLogger.instance.d(
                    "Mindbox",
                    "Error converting date",
                    error,
                )
            }.getOrElse {
                Cp2.k(
                    LocalTimestamp.parse(
                        "1970-01-01T00:00:00",
                        DateFormatter.forPattern(
                            "yyyy-MM-dd'T'HH:mm:ss",
                        ),
                    ),
                    TimeOffset.UTC,
                    null,
                )
            }
        }

        // Trims or pads a float array: copyOf keeps the first newSize values and fills any extra
        // slots with 0.0f. A negative size is rejected with IllegalArgumentException before copyOf
        // runs. parsePathData uses this to cut its oversized buffer down to the numbers it
        // actually read.
        @JvmStatic
        fun copyOfFloats(original: FloatArray, newSize: Int): FloatArray {
            if (newSize < 0) {
                throw IllegalArgumentException()
            } else {
                return original.copyOf(newSize)
            }
        }

        // Splits path data at command letters and turns each chunk into a PathSegment made of its
        // first character plus the numbers after it. For "M10,20L30-5z" the result is M [10, 20],
        // L [30, -5] and z with no values. The first character always opens the first chunk, even
        // when it is not a letter, and an empty string gives an empty array.
        @JvmStatic
        fun parsePathData(string: String): Array<PathSegment> {
            var start = 0
            var end = 1

            val list = ArrayList<PathSegment>()

            while (end < string.length) {
                // Advance to the next command letter; 'e' and 'E' belong to exponents
                while (end < string.length) {
                    val c = string[end]
                    // (c - 'Z') * (c - 'A') <= 0 holds exactly when c lies between 'A' and 'Z'
                    // inclusive, and the lowercase test works the same way. As a result, any ASCII
                    // letter except e and E ends the current chunk.
                    if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                        break
                    }
                    end++
                }
                // Trimming drops whitespace around the chunk, so a chunk made only of spaces is
                // skipped instead of producing a segment.
                val s = string.substring(start, end).trim()
                if (s.isNotEmpty()) {
                    val coordinates =
                        if (s[0] != 'z' && s[0] != 'Z') {
                            try {
                                // Each number needs at least one character, so s.length slots are
                                // always enough; copyOfFloats cuts off the unused tail afterwards.
                                val fArray = FloatArray(s.length)
                                var count = 0
                                // Index 0 holds the command letter, so number scanning starts at
                                // 1.
                                var startPosition = 1

                                while (startPosition < s.length) {
                                    // eOrExponent is true only right after an e or E, which keeps
                                    // 1e-5 as one number; every other character resets it.
                                    var eOrExponent = false
                                    var foundDot = false
                                    var endOfNumber = false
                                    var endsWithSeparator = false
                                    var current = startPosition

                                    // Scans one number. A space or comma ends it and is consumed,
                                    // while a minus outside an exponent or a second dot ends it
                                    // but is kept as the start of the next number. For example,
                                    // "30-5" gives 30 and -5, and "1.5.5" gives 1.5 and .5.
                                    while (current < s.length) {
                                        when (s[current]) {
                                            ' ' -> {
                                                eOrExponent = false
                                                endOfNumber = true
                                            }
                                            'E', 'e' -> eOrExponent = true
                                            ',' -> {
                                                eOrExponent = false
                                                endOfNumber = true
                                            }
                                            '-' -> {
                                                // A minus sign that is not part of an exponent starts a new number
                                                if (current != startPosition && !eOrExponent) {
                                                    endOfNumber = true
                                                    endsWithSeparator = true
                                                }
                                                eOrExponent = false
                                            }
                                            '.' -> {
                                                // A second dot starts a new number
                                                if (!foundDot) {
                                                    foundDot = true
                                                } else {
                                                    endOfNumber = true
                                                    endsWithSeparator = true
                                                }
                                                eOrExponent = false
                                            }
                                            else -> eOrExponent = false
                                        }

                                        if (endOfNumber) {
                                            break
                                        }
                                        current++
                                    }
                                    // Back-to-back separators such as ", " leave an empty span
                                    // here, which is skipped instead of being parsed.
                                    if (startPosition < current) {
                                        fArray[count] = s.substring(startPosition, current).toFloat()
                                        count++
                                    }
                                    // A consumed separator is stepped over, while a kept minus or
                                    // dot becomes the first character of the next number.
                                    startPosition = if (endsWithSeparator) current else current + 1
                                }

                                copyOfFloats(original = fArray, newSize = count)
                            } catch (e: NumberFormatException) {
                                // Any text that toFloat rejects, such as a stray symbol, aborts
                                // the whole parse with a RuntimeException that names the chunk.
                                throw RuntimeException("error in parsing \"$s\"", e)
                            }
                        } else {
                            // Close-path chunks get no coordinates; any digits written after z or
                            // Z are ignored.
                            FloatArray(0)
                        }

                    list.add(PathSegment(s[0], coordinates))
                }
                // The next chunk begins at the letter that stopped the scan, and end moves past it
                // so the same letter is not found again.
                start = end
                end++
            }

            // A command letter in the last position never gets a pass of the outer loop, because
            // end already equals the length. This step adds it with no values, as with the
            // trailing z in the example above, and it also handles a one-character string.
            if (end - start == 1 && start < string.length) {
                val data = string[start]
                val coordinates = FloatArray(0)
                list.add(PathSegment(data, coordinates))
            }

            return list.toTypedArray()
        }

        /**
         * Checks if log level is Log.DEBUG or lower and logs the message.
         *
         * @param tag string tag for the log
         * @param format string format for the log
         * @param args arguments for the string format
         */
        @JvmStatic
        fun logDebug(
            tag: String,
            format: String,
            args: Any?,
        ) {
            // Both log helpers derive the tag the same way, so the loggability check and the
            // logged line use the same, possibly shortened, tag. String.format runs only when
            // DEBUG is enabled for that tag, and args is passed as a single format argument.
            val tagForLogging = buildLogTag(tag = tag)

            if (Log.isLoggable(tagForLogging, Log.DEBUG)) {
                Log.d(tagForLogging, String.format(format, args))
            }
        }

        /**
         * Checks if log level is Log.ERROR or lower and logs the message.
         *
         * @param tag string tag for the log
         * @param message string message for the log
         * @param throwable exception to be logged
         */
        @JvmStatic
        fun logError(
            tag: String,
            message: String,
            throwable: Exception,
        ) {
            // As in logDebug, the check uses the tag from buildLogTag, so tags longer than the old
            // platform limit are shortened before Log.isLoggable sees them.
            val tagForLogging = buildLogTag(tag = tag)

            if (Log.isLoggable(tagForLogging, Log.ERROR)) {
                io.sentry.config.a.l(tagForLogging, message, throwable)
            }
        }

        // Bounds the height, derives the width limit from it and packs the constraints.
        @JvmStatic
        fun computeTargetSize(
            sampledWidth: Int,
            sampledHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
        ): Long {
            // Trace: dstWidth 1000, dstHeight 20000, sampledWidth 500 and sampledHeight 40000 give
            // maxSide 1000, safeHeight 20000 and safeWidth 20000. That falls in the second tier,
            // so maxPreviewSize is 65534 and the packed call receives 500, 40000, 1000, 20000.
            val maxSide = minOf(dstWidth, 262142)
            // Int.MAX_VALUE means the height has no bound, and it is passed through untouched
            // rather than clamped.
            val safeHeight = if (dstHeight == Int.MAX_VALUE) Int.MAX_VALUE else minOf(dstHeight, 262142)
            // The tier is picked from the bounded height, or from the bounded width when the
            // height is unbounded.
            val safeWidth = if (safeHeight == Int.MAX_VALUE) maxSide else safeHeight
            // The larger the chosen side, the smaller the cap applied to the sampled width and
            // height.
            val maxPreviewSize =
                when {
                    safeWidth < 8191 -> 262142
                    safeWidth < 32767 -> 65534
                    safeWidth < 65535 -> 32766
                    safeWidth < 262143 -> 8190
                    else -> ConstraintsFactory.throwInvalidSize(safeWidth)
                }

            // An unbounded sampled height stays Int.MAX_VALUE instead of being capped.
            val requestedHeight = if (sampledHeight != Int.MAX_VALUE) minOf(maxPreviewSize, sampledHeight) else Int.MAX_VALUE

            return ConstraintsFactory.createConstraints(
                minOf(maxPreviewSize, sampledWidth),
                requestedHeight,
                maxSide,
                safeHeight,
            )
        }

        // Bounds the width, derives the height limit from it and packs the constraints.
        @JvmStatic
        fun computeTargetSizeReordered(
            requestedWidth: Int,
            requestedHeight: Int,
            maxWidth: Int,
            maxHeight: Int,
        ): Long {
            // Trace: requestedWidth 100, requestedHeight Int.MAX_VALUE, maxWidth 50000 and
            // maxHeight Int.MAX_VALUE give safeW1 100 and an unbounded safeH1. So minSide is 100,
            // maxPreviewSize is 262142, and the packed call receives 100, Int.MAX_VALUE, 50000,
            // Int.MAX_VALUE.
            val safeW1 = minOf(requestedWidth, 262142)
            val safeH1 = if (requestedHeight == Int.MAX_VALUE) Int.MAX_VALUE else minOf(requestedHeight, 262142)
            val minSide = if (safeH1 == Int.MAX_VALUE) safeW1 else safeH1
            // Unlike in computeTargetSize, the tier here caps the maximum width and height, while
            // the requested sizes keep only the outer clamp.
            val maxPreviewSize =
                when {
                    minSide < 8191 -> 262142
                    minSide < 32767 -> 65534
                    minSide < 65535 -> 32766
                    minSide < 262143 -> 8190
                    else -> ConstraintsFactory.throwInvalidSize(minSide)
                }
            val boundedMaxHeight = if (maxHeight != Int.MAX_VALUE) minOf(maxPreviewSize, maxHeight) else Int.MAX_VALUE

            return ConstraintsFactory.createConstraints(
                safeW1,
                safeH1,
                minOf(maxPreviewSize, maxWidth),
                boundedMaxHeight,
            )
        }

        /**
         * Recursively deletes the files below the specified file or directory.
         *
         * Handles the following cases:
         * - If the file is a directory, it deletes all its contents recursively; the directories themselves are kept.
         * - If the file is not a directory, it is deleted directly.
         * - Handles possible null values from listFiles().
         *
         * @param file The file or directory to be deleted.
         * @return false if a directory could not be listed, true otherwise.
         */
        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            return if (file.isDirectory) {
                var isSuccess = true
                // The recursive call sits to the left of && so every child is tried even after an
                // earlier failure. A null listing makes the whole call return false at once.
                file.listFiles()?.forEach { nestedFile ->
                    isSuccess = deleteRecursively(nestedFile) && isSuccess
                } ?: return false

                isSuccess
            } else {
                file.delete()
                true
            }
        }

        @JvmStatic
        fun getBitmapByteCount(bitmap: Bitmap): Int {
            // check throws IllegalStateException for a recycled bitmap, putting its size and
            // config in the message, before any size is read.
            check(!bitmap.isRecycled) { "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}" }

            return try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                // Fallback estimate for when allocationByteCount throws: 1 byte per pixel for
                // ALPHA_8, 2 for RGB_565 and ARGB_4444, 8 for RGBA_F16 on API 26 and above, and 4
                // otherwise, including a null config. A 100 x 50 RGB_565 bitmap gives 10000.
                val bytesPerPixel =
                    when {
                        bitmap.config == Bitmap.Config.ALPHA_8 -> 1
                        bitmap.config == Bitmap.Config.RGB_565 || bitmap.config == Bitmap.Config.ARGB_4444 -> 2
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.RGBA_F16 -> 8
                        else -> 4
                    }

                bitmap.width * bitmap.height * bytesPerPixel
            }
        }

        @JvmStatic
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            // The SDK check comes first because Bitmap.Config.HARDWARE only exists from API 26 on;
            // older devices and a null config give false.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
        }

        @JvmStatic
        fun createLogger(containerClass: Class<*>): CommonUtils3 {
            // java.vm.name is compared with Dalvik ignoring case. Any other value, including a
            // missing property, picks 1 instead of 0 as the second ClassLogger argument.
            val vmName = System.getProperty("java.vm.name")

            return if (vmName.equals(other = "Dalvik", ignoreCase = true)) {
                ClassLogger(containerClass.simpleName, 0)
            } else {
                ClassLogger(containerClass.simpleName, 1)
            }
        }

        @JvmStatic
        fun isAnyOf(
            match: String?,
            vararg values: String,
        ): Boolean {
            // Uses plain equality against each value. A null match never equals the non-null
            // varargs, and an empty vararg list yields false.
            return values.any { it == match }
        }

        @JvmStatic
        fun dpToPx(dp: Int): Int {
            // Uses the system Resources, so the density is the device default, not that of any
            // particular Context. Example: density 2.75 and dp 10 give 27.5, which roundToInt
            // turns into 28.
            val densityDpi = Resources.getSystem().displayMetrics.density
            val r = dp * densityDpi

            return r.roundToInt()
        }

        @JvmStatic
        fun createAutofillId(view: View): StateValue? {
            // Below API 26 there is no autofill id, so callers get null there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                return StateValue(ViewAutofillHelper.getAutofillId(view))
            }

            return null
        }

        @JvmStatic
        fun isSameShape(
            f: Array<PathSegment?>?,
            t: Array<PathSegment?>?,
        ): Boolean {
            // Either array being null counts as a mismatch. Segments are compared only by command
            // type and point count, not by their values, and a null element throws at the !!
            // operator.
            if (f != null && t != null) {
                if (f.size != t.size) {
                    return false
                } else {
                    f.indices.forEach { i ->
                        if (f[i]!!.type != t[i]!!.type || f[i]!!.points.size != t[i]!!.points.size) {
                            return false
                        }
                    }
                    return true
                }
            } else {
                return false
            }
        }

        @JvmStatic
        fun copyPathData(pathData: Array<out PathSegment>): Array<PathSegment> {
            // Each element goes through the PathSegment copy constructor, so the result is a new
            // array of new segment objects with the same length.
            return Array(pathData.size) { i ->
                PathSegment(pathData[i])
            }
        }

        @JvmStatic
        fun VolleyError.getResponseBodyString(): String {
            // Returns an empty string when there is no network response, no data or zero bytes.
            // Otherwise the bytes are decoded with the charset name that
            // CharsetParser.parseCharset returns. It receives ISO-8859-1 along with the response
            // headers, and missing headers are replaced by an empty map.
            return networkResponse
                ?.let { response ->
                    response.data
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { rawData ->
                            String(
                                rawData,
                                Charset.forName(CharsetParser.parseCharset("ISO-8859-1", response.headers ?: emptyMap())),
                            )
                        }
                }
                .orEmpty()
        }

        @JvmStatic
        fun withResolvedClass(
            baseIntent: Intent,
            resolveInfo: ResolveInfo,
        ): Intent {
            // The Intent copy constructor leaves baseIntent unchanged; setClassName then makes the
            // copy explicit, pointing at the resolved activity's package and class.
            return Intent(baseIntent).apply {
                setClassName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name,
                )
            }
        }

        @JvmStatic
        fun findDefaultBrowserResolver(
            urlIntent: Intent,
            browserPackages: ArrayList<ResolveInfo?>,
            context: Context?,
        ): ResolveInfo? {
            // Stays null unless the system default also appears among the queried activities. Only
            // activityInfo.name is compared, so a match on class name counts whatever the package.
            var defaultResolver: ResolveInfo? = null
            // A null context returns null before anything is added to browserPackages. Any
            // Throwable from the lookup is caught and handed to zzt.zzp().g, and the method then
            // returns whatever defaultResolver held at that point.
            try {
                // Get a PackageManager instance
                val packageManager = context?.packageManager ?: return null

                // Find all activities that can handle the intent
                val resolveInfoList = packageManager.queryIntentActivities(urlIntent, PackageManager.MATCH_DEFAULT_ONLY)
                // Find the system's default handler for the intent
                val currentDefaultResolver = packageManager.resolveActivity(urlIntent, PackageManager.MATCH_DEFAULT_ONLY)

                // if the default handler is also among the found handlers, then we use this as the default
                // otherwise, we will return null
                if (resolveInfoList != null && currentDefaultResolver != null) {
                    // Linear search, ended by the first entry with the same activity name; the
                    // value returned is the system default object, not the list entry.
                    for (i in resolveInfoList.indices) {
                        if (currentDefaultResolver.activityInfo.name == resolveInfoList[i].activityInfo.name) {
                            defaultResolver = currentDefaultResolver
                            break
                        }
                    }
                }

                // add all found resolvers to the passed in array list
                browserPackages.addAll(resolveInfoList)
            } catch (e: Throwable) {
                zzt.zzp().g("OpenSystemBrowserHandler.getDefaultBrowserResolverForIntent", e)
            }

            return defaultResolver
        }

        @JvmStatic
        fun buildLogTag(tag: String): String {
            // Before API 26, tags are cut to 23 characters, which leaves 14 characters of the tag
            // after the 9-character prefix; a 20-character tag loses its last 6. From API 26 on,
            // the full tag is kept.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                "TRuntime.$tag".take(23)
            } else {
                "TRuntime.$tag"
            }
        }

        @JvmStatic
        fun findTextViewsWithText(
            toolbar: MaterialToolbar,
            title: CharSequence?,
        ): ArrayList<TextView> {
            val textViewsWithText = ArrayList<TextView>()
            var i = 0

            // childCount is read again on every pass, and the loop ends only through the return
            // once i reaches it. Only direct children of the toolbar are examined.
            while (true) {
                val childCount = toolbar.childCount

                if (i >= childCount) {
                    return textViewsWithText
                }

                val child = toolbar.getChildAt(i)

                if (child is TextView) {
                    val textView = child as TextView

                    // TextUtils.equals compares character content, so a null title matches only a
                    // TextView whose text is null. Matches are collected in child order.
                    if (TextUtils.equals(textView.text, title)) {
                        textViewsWithText.add(textView)
                    }
                }

                ++i
            }
        }

        @JvmStatic
        fun isValueInRange(
            value: Double,
            rawValue: Double?,
        ): Boolean {
            // A null raw value is never in range. Otherwise the range is 0.0 to value with both
            // ends inclusive, so with value 1.0 a raw value of 1.0 passes and -0.1 fails. NaN
            // fails both comparisons.
            if (rawValue == null) {
                return false
            } else {
                return rawValue >= 0.0 && rawValue <= value
            }
        }

        @JvmStatic
        fun parseContainer(
            env: EvaluationEnvironment,
            json: JSONObject,
        ): PagerIndicator {
            // The logger built from env and json is passed to every field read below, and each
            // read is keyed by the snake_case JSON name.
            val logger = PathBuilderFactory.loggerOf(env, "env", json, "json")
            val accessibility = BooleanValidator.readOptional(json, "accessibility", AccessibilityDescriptor.CREATOR, logger, env)
            // readOptionalExpression gets a converter, a validator, the logger, a default and a
            // type helper. The ?: with the same default keeps fields such as this color non-null
            // even when the reader returns null.
            val activeItemColor = BooleanValidator.readOptionalExpression(json, "active_item_color", ColorFormatter.STRING_TO_COLOR, BooleanValidator.ALWAYS_VALID, logger, PagerIndicator.ACTIVE_ITEM_COLOR_DEFAULT_VALUE, TypeHelpers.TYPE_HELPER_COLOR) ?: PagerIndicator.ACTIVE_ITEM_COLOR_DEFAULT_VALUE
            val activeItemSize = BooleanValidator.readOptionalExpression(json, "active_item_size", ColorFormatter.NUMBER_TO_DOUBLE, PagerIndicator.ACTIVE_ITEM_SIZE_VALIDATOR, logger, PagerIndicator.ACTIVE_ITEM_SIZE_DEFAULT_VALUE, TypeHelpers.TYPE_HELPER_DOUBLE) ?: PagerIndicator.ACTIVE_ITEM_SIZE_DEFAULT_VALUE
            val activeShape = BooleanValidator.readOptional(json, "active_shape", RoundedRectangleShape.DEFAULT_STYLE, logger, env)
            // Fields without a ?: fallback, such as both alignments, column_span, row_span and
            // reuse_id, can stay null in the built PagerIndicator.
            val alignmentHorizontal = BooleanValidator.readOptionalExpression(json, "alignment_horizontal", HorizontalAlignment.FROM_STRING, BooleanValidator.ALWAYS_VALID, logger, null, PagerIndicator.TYPE_HELPER_ALIGNMENT_HORIZONTAL)
            val alignmentVertical = BooleanValidator.readOptionalExpression(json, "alignment_vertical", VerticalAlignment.FROM_STRING, BooleanValidator.ALWAYS_VALID, logger, null, PagerIndicator.TYPE_HELPER_ALIGNMENT_VERTICAL)
            val alpha = BooleanValidator.readOptionalExpression(json, "alpha", ColorFormatter.NUMBER_TO_DOUBLE, PagerIndicator.ALPHA_VALIDATOR, logger, PagerIndicator.ALPHA_DEFAULT_VALUE, TypeHelpers.TYPE_HELPER_DOUBLE) ?: PagerIndicator.ALPHA_DEFAULT_VALUE
            val animation = BooleanValidator.readOptionalExpression(json, "animation", IndicatorAnimation.FROM_STRING, BooleanValidator.ALWAYS_VALID, logger, PagerIndicator.ANIMATION_DEFAULT_VALUE, PagerIndicator.TYPE_HELPER_ANIMATION) ?: PagerIndicator.ANIMATION_DEFAULT_VALUE
            val background = BooleanValidator.readOptionalList(json, "background", CommonParsers.BACKGROUND_CREATOR, logger, env)
            val border = BooleanValidator.readOptional(json, "border", Border2.CREATOR, logger, env)
            val columnSpan = BooleanValidator.readOptionalExpression(json, "column_span", ColorFormatter.NUMBER_TO_INT, PagerIndicator.COLUMN_SPAN_VALIDATOR, logger, null, TypeHelpers.TYPE_HELPER_INT)
            val disappearActions = BooleanValidator.readOptionalList(json, "disappear_actions", DisappearAction.CREATOR, logger, env)
            val extensions = BooleanValidator.readOptionalList(json, "extensions", SizeParser.EXTENSION_CREATOR, logger, env)
            val focus = BooleanValidator.readOptional(json, "focus", SizeParser.FOCUS_CREATOR, logger, env)
            // Object-valued fields are read with readOptional and a creator. Height, shape,
            // space_between_centers and width fall back to PagerIndicator defaults, while the rest
            // stay nullable.
            val height = BooleanValidator.readOptional(json, "height", ColorParser.SIZE_CREATOR, logger, env) ?: PagerIndicator.HEIGHT_DEFAULT_VALUE
            val id = BooleanValidator.readOptionalValue(json, "id", BooleanValidator.IDENTITY, BooleanValidator.ALWAYS_VALID, logger)
            val inactiveItemColor = BooleanValidator.readOptionalExpression(json, "inactive_item_color", ColorFormatter.STRING_TO_COLOR, BooleanValidator.ALWAYS_VALID, logger, PagerIndicator.INACTIVE_ITEM_COLOR_DEFAULT_VALUE, TypeHelpers.TYPE_HELPER_COLOR) ?: PagerIndicator.INACTIVE_ITEM_COLOR_DEFAULT_VALUE
            val inactiveMinimumShape = BooleanValidator.readOptional(json, "inactive_minimum_shape", RoundedRectangleShape.DEFAULT_STYLE, logger, env)
            val inactiveShape = BooleanValidator.readOptional(json, "inactive_shape", RoundedRectangleShape.DEFAULT_STYLE, logger, env)
            val itemsPlacement = BooleanValidator.readOptional(json, "items_placement", SizeParser.ITEMS_PLACEMENT_CREATOR, logger, env)
            val layoutProvider = BooleanValidator.readOptional(json, "layout_provider", ColorParser.LAYOUT_PROVIDER_CREATOR, logger, env)
            val margins = BooleanValidator.readOptional(json, "margins", EdgeInsets2.defaultType, logger, env)
            val minimumItemSize = BooleanValidator.readOptionalExpression(json, "minimum_item_size", ColorFormatter.NUMBER_TO_DOUBLE, PagerIndicator.MINIMUM_ITEM_SIZE_VALIDATOR, logger, PagerIndicator.MINIMUM_ITEM_SIZE_DEFAULT_VALUE, TypeHelpers.TYPE_HELPER_DOUBLE) ?: PagerIndicator.MINIMUM_ITEM_SIZE_DEFAULT_VALUE
            val paddings = BooleanValidator.readOptional(json, "paddings", EdgeInsets2.defaultType, logger, env)
            val pagerId = BooleanValidator.readOptionalValue(json, "pager_id", BooleanValidator.IDENTITY, BooleanValidator.ALWAYS_VALID, logger)
            val reuseId = BooleanValidator.readOptionalExpression(json, "reuse_id", BooleanValidator.IDENTITY, BooleanValidator.STRING_VALIDATOR, logger, null, TypeHelpers.TYPE_HELPER_STRING)
            val rowSpan = BooleanValidator.readOptionalExpression(json, "row_span", ColorFormatter.NUMBER_TO_INT, PagerIndicator.ROW_SPAN_VALIDATOR, logger, null, TypeHelpers.TYPE_HELPER_INT)
            val selectedActions = BooleanValidator.readOptionalList(json, "selected_actions", Action2.CREATOR, logger, env)
            val shape = BooleanValidator.readOptional(json, "shape", ColorParser.SHAPE_CREATOR, logger, env) ?: PagerIndicator.SHAPE_DEFAULT_VALUE
            val spaceBetweenCenters = BooleanValidator.readOptional(json, "space_between_centers", ActionModel.CREATOR, logger, env) ?: PagerIndicator.SPACE_BETWEEN_CENTERS_DEFAULT_VALUE
            val tooltips = BooleanValidator.readOptionalList(json, "tooltips", DoubleParser.CREATOR, logger, env)
            val transform = BooleanValidator.readOptional(json, "transform", Transform.CREATOR, logger, env)
            val transitionChange = BooleanValidator.readOptional(json, "transition_change", CommonParsers.TRANSITION_CHANGE_CREATOR, logger, env)
            val transitionIn = BooleanValidator.readOptional(json, "transition_in", CommonParsers.APPEARANCE_TRANSITION_CREATOR, logger, env)
            val transitionOut = BooleanValidator.readOptional(json, "transition_out", CommonParsers.APPEARANCE_TRANSITION_CREATOR, logger, env)
            // transition_triggers is the only field read with readOptionalConvertedList, which
            // converts each string with ConverterHolder.FROM_STRING and checks the list with its
            // own validator.
            val transitionTriggers = BooleanValidator.readOptionalConvertedList(json, "transition_triggers", ConverterHolder.FROM_STRING, PagerIndicator.TRANSITION_TRIGGERS_VALIDATOR, logger)
            val variableTriggers = BooleanValidator.readOptionalList(json, "variable_triggers", BoolParser.CREATOR, logger, env)
            val variables = BooleanValidator.readOptionalList(json, "variables", IntParser.CREATOR, logger, env)
            val visibility = BooleanValidator.readOptionalExpression(json, "visibility", Visibility.FROM_STRING, BooleanValidator.ALWAYS_VALID, logger, PagerIndicator.VISIBILITY_DEFAULT_VALUE, PagerIndicator.TYPE_HELPER_VISIBILITY) ?: PagerIndicator.VISIBILITY_DEFAULT_VALUE
            val visibilityAction = BooleanValidator.readOptional(json, "visibility_action", StringParser.CREATOR, logger, env)
            val visibilityActions = BooleanValidator.readOptionalList(json, "visibility_actions", StringParser.CREATOR, logger, env)
            val width = BooleanValidator.readOptional(json, "width", ColorParser.SIZE_CREATOR, logger, env) ?: PagerIndicator.WIDTH_DEFAULT_VALUE

            // Arguments are positional, so they must follow the PagerIndicator constructor order
            // exactly. The reads above follow alphabetical key order and are passed in that same
            // order.
            return PagerIndicator(
                accessibility,
                activeItemColor,
                activeItemSize,
                activeShape,
                alignmentHorizontal,
                alignmentVertical,
                alpha,
                animation,
                background,
                border,
                columnSpan,
                disappearActions,
                extensions,
                focus,
                height,
                id,
                inactiveItemColor,
                inactiveMinimumShape,
                inactiveShape,
                itemsPlacement,
                layoutProvider,
                margins,
                minimumItemSize,
                paddings,
                pagerId,
                reuseId,
                rowSpan,
                selectedActions,
                shape,
                spaceBetweenCenters,
                tooltips,
                transform,
                transitionChange,
                transitionIn,
                transitionOut,
                transitionTriggers,
                variableTriggers,
                variables,
                visibility,
                visibilityAction,
                visibilityActions,
                width,
            )
        }
    }
}
