/*
 * Static helpers used across the app: building channels from a capacity and overflow policy,
 * reaching the App singleton and the started Koin instance, building request headers and 304 cache
 * responses, checking byte ranges, formatting hex, grouping constraint widgets, and reading colors
 * from XML attributes. The hash-table helpers work as a set. newTable picks a byte, short or int
 * array by size, readTableEntry and writeTableEntry hide that choice, and findInHashTable walks a
 * bucket chain through them and unlinks the entry it finds.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Paint
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import com.android.volley.Request
import com.dorsaza.tanuki.core.application.App

import java.io.IOException
import java.io.InputStream
import java.util.TreeSet

import org.xmlpull.v1.XmlPullParser
import org.koin.core.Koin

object ChannelUtils {
    @JvmField
    public val unitInstance = UnitMarker()

    @JvmField
    public val EMPTY_STACK_TRACE: Array<StackTraceElement> = arrayOf()

    @JvmField
    public val bufferPool: ObjectPool<ByteArray> = ObjectPool(15)

    /**
     * Capacity 0 gives Emitter(0, null) under SUSPEND and a one-slot ConflatedEmitter otherwise.
     * -2 gives ChannelDefaults.defaultCapacity under SUSPEND and a one-slot ConflatedEmitter
     * otherwise. -1 always gives a one-slot DROP_OLDEST emitter and throws for any other policy.
     * Int.MAX_VALUE ignores the policy. Any other value, including other negatives, is passed
     * through as the capacity.
     */
    @JvmStatic
    public fun createChannel(capacity: Int = 0, onBufferOverflow: OverflowPolicy = OverflowPolicy.SUSPEND): Emitter {
        val et = when (capacity) {
            0 -> {
                if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                    Emitter(0, null)
                } else {
                    ConflatedEmitter(1, onBufferOverflow, null)
                }
            }
            -2 -> {
                if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                    Emitter(ChannelDefaults.defaultCapacity, null)
                } else {
                    ConflatedEmitter(1, onBufferOverflow, null)
                }
            }
            -1 -> {
                if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                    val dropOldest = OverflowPolicy.DROP_OLDEST
                    ConflatedEmitter(1, dropOldest, null)
                } else {
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
            }
            Int.MAX_VALUE -> {
                Emitter(Int.MAX_VALUE, null)
            }
            else -> {
                if (onBufferOverflow == OverflowPolicy.SUSPEND) {
                    Emitter(capacity, null)
                } else {
                    ConflatedEmitter(capacity, onBufferOverflow, null)
                }
            }
        }
        return et
    }

    @JvmStatic
    public val app: App
        get() = App.INSTANCE

    /**
     * Throws IllegalStateException while AppDispatchers.koinApp is still null, so read it only
     * after Koin has been started.
     */
    @JvmStatic
    public val kotlinApplication: Koin
        get() {
            val koinApplication = AppDispatchers.koinApp

            return koinApplication ?: throw IllegalStateException("KoinApplication has not been started")
        }

    /** Returns the last element of the progression from [start] to [endInclusive] with the given [step]. */
    @JvmStatic
    public fun alignDownToStep(start: Int, endInclusive: Int, step: Int): Int {
        var end = endInclusive
        // For a positive step, end moves down by the distance from start to end modulo step. Each
        // remainder is first normalized into [0, step) so negative operands work. For example,
        // start 0, end 10, step 3 gives diff 1 and the result 9. When start is not below end, end
        // is returned unchanged.
        if (step > 0) {
            if (start < end) {
                val endMod = end % step
                val endPositive = if (endMod < 0) endMod + step else endMod
                val startMod = start % step
                val diff = (endPositive - (if (startMod < 0) startMod + step else startMod)) % step
                end -= if (diff < 0) diff + step else diff
            }
        } else {
            // This branch is reached only with step at most 0, so this check rejects exactly a
            // zero step.
            if (step >= 0) {
                throw IllegalArgumentException("Step is zero.")
            }
            // For a negative step, end moves up instead. For example, start 10, end 0, step -3
            // gives absStep 3 and diff (1 - 0) % 3 = 1, so the result is 1, the last of 10, 7, 4,
            // 1.
            if (start > end) {
                val absStep = -step
                val startMod = start % absStep
                val startPositive = if (startMod < 0) startMod + absStep else startMod
                val endMod = end % absStep
                val diff = (startPositive - (if (endMod < 0) endMod + absStep else endMod)) % absStep
                end += if (diff < 0) diff + absStep else diff
            }
        }
        return end
    }

    /**
     * Starts from a JSON Content-Type map and adds the app id only when it is non-empty.
     * terminalType and X-Request-ID are set even when their values are null. X-RequestContext
     * joins terminalType, appPkgName and callTime as key=value pairs separated by commas, in
     * HashMap iteration order.
     */
    @JvmStatic
    public fun buildHeaders(appId: String?, packageName: String?, source: String?): HashMap<String, String?> {
        val headers: HashMap<String, String?> = HashAndAppendUtil.hashMapOfEntry("Content-Type", "application/json")
        if (!TextUtils.isEmpty(appId)) {
            headers["X-App-ID"] = appId!!
        }
        headers["X-Client-Version"] = "1.0.3.314"
        val model = Build.MODEL
        headers["terminalType"] = model
        headers["X-Request-ID"] = source
        headers["X-Credential-Terminal"] = "aucs"
        val params = HashMap<String, String?>()
        params["terminalType"] = model
        params["appPkgName"] = packageName
        params["callTime"] = System.currentTimeMillis().toString()
        val str = if (params.size == 0) {
            ""
        } else {
            val sb = StringBuilder()
            for ((k, v) in params) {
                sb.append(k).append("=").append(v).append(",")
            }
            // Removes the trailing separator, so "a=1,b=2," becomes "a=1,b=2".
            sb.deleteCharAt(sb.lastIndexOf(","))
            sb.toString()
        }
        headers["X-RequestContext"] = str
        return headers
    }

    /**
     * Always reports status 304. Without a cache entry, the body is null and only the response
     * headers are returned. Otherwise the cached body is used, and response headers win over
     * cached ones. For example, a response "etag" plus cached "ETag" and "Expires" yields etag and
     * Expires.
     */
    @JvmStatic
    public fun buildCacheResponse(request: Request<*>, responseDate: Long, responseHeaders: List<HttpHeader>): NetworkResult {
        val cached = request.cacheEntry
        if (cached == null) {
            return NetworkResult(
                304,
                null,
                true,
                responseDate,
                responseHeaders,
            )
        }
        // A case-insensitive TreeSet, so a cached header whose name differs only in case from a
        // response header is dropped.
        val headers: MutableSet<String> =
            TreeSet(String.CASE_INSENSITIVE_ORDER)
        if (responseHeaders.isNotEmpty()) {
            for (header in responseHeaders) {
                headers.add(header.headerName)
            }
        }
        val mergedHeaders: ArrayList<HttpHeader> = ArrayList<HttpHeader>(responseHeaders)
        // The cached header list is preferred; the responseHeaders map is used only when that list
        // is null.
        val cachedHeaders = cached.headerList
        if (cachedHeaders != null) {
            if (cachedHeaders.isNotEmpty()) {
                for (header in cached.headerList) {
                    if (!headers.contains(header.headerName)) {
                        mergedHeaders.add(header)
                    }
                }
            }
        } else {
            if (cached.responseHeaders.isNotEmpty()) {
                for ((k, v) in cached.responseHeaders) {
                    if (!headers.contains(k)) {
                        mergedHeaders.add(HttpHeader(k, v))
                    }
                }
            }
        }
        return NetworkResult(
            304,
            cached.data,
            true,
            responseDate,
            mergedHeaders,
        )
    }

    @JvmStatic
    public fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        // Infix or binds tighter than the comparison, so (offset or byteCount) < 0 is true exactly
        // when either value has its sign bit set. For example, size 10, offset 4, byteCount 7
        // throws because 10 - 4 < 7.
        if (offset or byteCount < 0L || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException(
                StringUtils.builderOf("size=", size, " offset=").append(
                    offset,
                ).append(" byteCount=").append(byteCount).toString(),
            )
        }
    }

    @JvmStatic
    public fun rangeEquals(
        aOffset: Int,
        bOffset: Int,
        byteCount: Int,
        a: ByteArray,
        b: ByteArray,
    ): Boolean {
        // Bounds are not checked here, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException. A byteCount of 0 or less returns true.
        for (i in 0 until byteCount) {
            if (a.get(i + aOffset) != b.get(i + bOffset)) {
                return false
            }
        }
        return true
    }

    /**
     * Finds or creates the WidgetBucket for widget in the given orientation (0 uses the horizontal
     * id, otherwise the vertical id), adds the widget to it and spreads through its anchors. The
     * bucket is returned at once if the widget's id already matches currentGroup.
     */
    @JvmStatic
    public fun obtainWidgetGroup(
        widget: Widget,
        orientation: Int,
        groups: ArrayList<WidgetBucket>,
        currentGroup: WidgetBucket?,
    ): WidgetBucket? {
        var group = currentGroup
        val position = if (orientation == 0) widget.horizontalGroupId else widget.verticalGroupId
        if (position == -1 || (group != null && position == group.id)) {
            if (position != -1) {
                return group
            }
        } else {
            // If the widget carries an id of another bucket, that bucket becomes the result.
            // Before that, a non-null currentGroup has mergeInto called with it and is removed
            // from groups. If no bucket with that id exists, group stays currentGroup.
            var i = 0
            while (i < groups.size) {
                val g = groups.get(i)
                if (g.id != position) {
                    i++
                } else {
                    if (group != null) {
                        group.mergeInto(orientation, g)
                        groups.remove(group)
                    }
                    group = g
                    break
                }
            }
        }
        // With no group yet, a WidgetHelper reuses the bucket of its first helped widget that
        // already has an id in this orientation. Otherwise a new bucket takes its id from the
        // WidgetBucket.nextId counter.
        if (group == null) {
            if (widget is WidgetHelper) {
                val helper: WidgetHelper = widget
                var candidate = -1
                var ci = 0
                while (ci < helper.widgetsCount) {
                    val child: Widget = helper.helpedWidgets[ci]
                    // Skips helped widgets that have no id in the current orientation.
                    if ((orientation != 0 || child.horizontalGroupId == -1) && (orientation != 1 || child.verticalGroupId == -1)) {
                        ci++

                        continue
                    }
                    candidate = if (orientation == 0) child.horizontalGroupId else child.verticalGroupId
                    break
                }
                if (candidate != -1) {
                    var i = 0
                    while (i < groups.size) {
                        val g = groups.get(i)
                        if (g.id != candidate) {
                            i++
                        } else {
                            group = g
                            break
                        }
                    }
                }
            }
            if (group == null) {
                group = WidgetBucket().also { newGroup ->
                    newGroup.members = ArrayList<Widget>()
                    newGroup.results = null
                    newGroup.moveTarget = -1
                    val i = WidgetBucket.nextId
                    WidgetBucket.nextId = (i + 1)
                    newGroup.id = i
                    newGroup.groupOrientation = orientation
                }
            }
            groups.add(group)
        }
        val list = group.members
        // The contains check keeps a widget that is already in the bucket from being added again
        // or having its anchors walked again.
        if (!list.contains(widget)) {
            list.add(widget)
            if (widget is GuidelineWidget) {
                val wrap: GuidelineWidget = widget
                // A guideline walks its own anchor with the opposite index: 1 when
                // guideOrientation is 0, otherwise 0.
                val dir = if ((wrap.guideOrientation == 0) == true) 1 else 0
                val anchor = wrap.guideAnchor
                anchor.collectDependents(dir, group, groups)
            }
            val groupId = group.id
            // The horizontal pass records the id and walks the left and right anchors. The
            // vertical pass walks top, baseline and bottom. Both passes walk the center anchor.
            if (orientation == 0) {
                widget.horizontalGroupId = groupId
                widget.leftAnchor.collectDependents(orientation, group, groups)
                widget.rightAnchor.collectDependents(orientation, group, groups)
            } else {
                widget.verticalGroupId = groupId
                widget.topAnchor.collectDependents(orientation, group, groups)
                widget.baselineAnchor.collectDependents(orientation, group, groups)
                widget.bottomAnchor.collectDependents(orientation, group, groups)
            }
            widget.centerAnchor.collectDependents(orientation, group, groups)
        }
        return group
    }

    @JvmStatic
    public fun createColorStateList(a: TypedArray, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList? {
        val hasTint = hasAttribute(parser, "tint")
        if (!hasTint) {
            return null
        }
        val value = TypedValue()
        a.getValue(1, value)
        val type = value.type
        if (type == 2) {
            throw UnsupportedOperationException("Failed to resolve attribute at index 1: $value")
        }
        if (type >= 28 && type <= 31) {
            return ColorStateList.valueOf(value.data)
        }
        val resources = a.resources
        val resourceId = a.getResourceId(1, 0)
        var list: ColorStateList? = null
        try {
            list = ColorStateListInflater.createFromXml(resources, resources.getXml(resourceId), theme)
        } catch (e: Exception) {
            io.sentry.config.a.l("CSLCompat", "Failed to inflate ColorStateList.", e)
        }
        return list
    }

    @JvmStatic
    public fun createComplexColor(a: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, name: String, index: Int): FilterPredicate {
        val attrName = name
        if (hasAttribute(parser, attrName)) {
            val value = TypedValue()
            a.getValue(index, value)
            val type = value.type
            val isColorValue = type >= 28 && type <= 31
            if (isColorValue) {
                val defaultColor = value.data
                return FilterPredicate(null, null, defaultColor, 1)
            }
            val resources = a.resources
            val resourceId = a.getResourceId(index, 0)
            val inflated = try {
                FilterPredicate.inflate(resourceId, theme, resources)
            } catch (e: Exception) {
                io.sentry.config.a.l("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                null
            }
            if (inflated != null) {
                return inflated
            }
        }
        return FilterPredicate(null, null, 0, 1)
    }

    @JvmStatic
    public fun findInHashTable(
        key: Any?,
        value: Any?,
        seed: Int,
        tableKeyEntry: Any?,
        next: IntArray,
        elements: Array<Any?>,
        valueElements: Array<Any?>?,
    ): Int {
        // seed acts as a mask: the hash bits under it pick the bucket, and the bits above it are
        // stored in each next entry. Those stored bits are compared before the costlier equality
        // test. For example, seed 7 and hash 0x2B give bucket 3 and prefix 0x28.
        val keyRaw = DimenUtils.smearedHash(key)
        val index = keyRaw and seed
        var currentEntry = readTableEntry(index, tableKeyEntry)
        // Entries are one-based, so 0 marks an empty bucket or the end of a chain, and current
        // converts an entry back to an array index.
        if (currentEntry == 0) {
            return -1
        }
        val upperMask: Int = seed.inv()
        val hashPrefix = keyRaw and upperMask
        var prevEntry = -1
        while (true) {
            val current = currentEntry - 1
            val itemData = next[current]
            if ((itemData and upperMask) == hashPrefix &&
                AbstractState.areEqual(key, elements[current]) &&
                (valueElements == null || AbstractState.areEqual(value, valueElements[current]))
            ) {
                // A match is unlinked before its index is returned. If it is the chain head, the
                // bucket is rewritten. Otherwise the previous entry gets the match's link while
                // keeping its own upper hash bits.
                val nextPtr = itemData and seed
                if (prevEntry == -1) {
                    writeTableEntry(index, nextPtr, tableKeyEntry)
                } else {
                    next[prevEntry] = (nextPtr and seed) or (next[prevEntry] and upperMask)
                }
                return current
            }
            currentEntry = itemData and seed
            if (currentEntry == 0) {
                return -1
            }
            prevEntry = current
        }
    }

    @JvmStatic
    public fun getAppContext(): Context {
        return app.applicationContext
    }

    @JvmStatic
    public fun hasAttribute(parser: XmlPullParser, name: String): Boolean {
        return parser.getAttributeValue(
            "http://schemas.android.com/apk/res/android",
            name,
        ) != null
    }

    @JvmStatic
    @Throws(IOException::class)
    public fun readStreamBytes(stream: InputStream, initialSize: Int, byteArrayPool: BytePool): ByteArray {
        // Reads through a 1024-byte buffer borrowed from the pool and returns everything up to end
        // of stream.
        val output = PooledOutputStream(byteArrayPool, initialSize)
        var buffer: ByteArray? = null
        try {
            buffer = byteArrayPool.borrowBuffer(1024)
            while (true) {
                val bytesRead = stream.read(buffer)
                if (bytesRead == -1) {
                    return output.toByteArray()
                }
                output.write(buffer, 0, bytesRead)
            }
        } finally {
            try {
                stream.close()
            } catch (e: IOException) {
                NetLog.debug("Error occurred when closing InputStream")
            }
            byteArrayPool.returnBuffer(buffer)
            output.close()
        }
    }

    @JvmStatic
    public fun reverseArgbBytes(color: Int): Int {
        return ((color and 0xff) shl 24) or
            ((color and 0xffffff.inv()) ushr 24) or
            ((color and 0xff0000) ushr 8) or
            ((color and 0xff00) shl 8)
    }

    @JvmStatic
    public fun readTableEntry(index: Int, table: Any?): Int {
        // Masking with 0xff or 0xffff makes byte and short entries read back as unsigned values.
        if (table is ByteArray) {
            return table[index].toInt() and 0xff
        }
        if (table is ShortArray) {
            return table[index].toInt() and 0xffff
        }
        return (table as IntArray)[index]
    }

    @JvmStatic
    public fun writeTableEntry(index: Int, entry: Int, table: Any?) {
        when (table) {
            is ByteArray -> table[index] = entry.toByte()
            is ShortArray -> table[index] = entry.toShort()
            else -> (table as IntArray)[index] = entry
        }
    }

    @JvmStatic
    public fun newTable(tableSize: Int): Any {
        require(tableSize >= 2 && tableSize <= 1073741824 && Integer.highestOneBit(tableSize) == tableSize) {
            HashAndAppendUtil.appendInt(tableSize, "must be power of 2 between 2^1 and 2^30: ")
        }
        return if (tableSize <= 256) {
            ByteArray(tableSize)
        } else if (tableSize <= 65536) {
            ShortArray(tableSize)
        } else {
            IntArray(tableSize)
        }
    }

    @JvmStatic
    public fun toStrokeCap(strokeCap: Int): Paint.Cap {
        // Values that match none of the three fall back to BUTT.
        return when {
            RelationTextFormatter.capEquals(strokeCap, 0) -> Paint.Cap.BUTT
            RelationTextFormatter.capEquals(strokeCap, 1) -> Paint.Cap.ROUND
            RelationTextFormatter.capEquals(strokeCap, 2) -> Paint.Cap.SQUARE
            else -> Paint.Cap.BUTT
        }
    }

    @JvmStatic
    public fun toStrokeJoin(strokeJoin: Int): Paint.Join {
        // Values that match none of the three fall back to MITER.
        return when {
            StrokeJoinValues.joinEquals(strokeJoin, 0) -> Paint.Join.MITER
            StrokeJoinValues.joinEquals(strokeJoin, 1) -> Paint.Join.ROUND
            StrokeJoinValues.joinEquals(strokeJoin, 2) -> Paint.Join.BEVEL
            else -> Paint.Join.MITER
        }
    }

    @JvmStatic
    public fun obtainAttributes(res: Resources, theme: Resources.Theme?, set: AttributeSet?, attrs: IntArray): TypedArray {
        // With a theme, values are resolved through it with no default style attribute or
        // resource. Without one, only the raw resources are read.
        return if (theme == null) {
            res.obtainAttributes(set, attrs)
        } else {
            theme.obtainStyledAttributes(set, attrs, 0, 0)
        }
    }

    @JvmStatic
    public fun isFixedOrWrapSize(
        behavior: SizeBehavior,
        behavior2: SizeBehavior,
        horizontalBehavior: SizeBehavior,
        heightBehavior: SizeBehavior,
    ): Boolean {
        // MATCH_PARENT counts only when behavior, for width, or behavior2, for height, is not
        // WRAP_CONTENT. The result is true if either dimension qualifies.
        val isFixedOrWrapWidth = horizontalBehavior == SizeBehavior.FIXED ||
                horizontalBehavior == SizeBehavior.WRAP_CONTENT ||
                (
                        horizontalBehavior == SizeBehavior.MATCH_PARENT &&
                                behavior != SizeBehavior.WRAP_CONTENT
                        )
        val isFixedOrWrapHeight = heightBehavior == SizeBehavior.FIXED ||
                heightBehavior == SizeBehavior.WRAP_CONTENT ||
                (
                        heightBehavior == SizeBehavior.MATCH_PARENT &&
                                behavior2 != SizeBehavior.WRAP_CONTENT
                        )
        return isFixedOrWrapWidth || isFixedOrWrapHeight
    }

    @JvmStatic
    public fun getViewForModifier(u: NodeDelegate): View {
        // Calls PreconditionHelper.fail when the node is detached; otherwise the layout node's
        // owner is cast to View.
        if (!u.node.isAttached) {
            PreconditionHelper.fail("Cannot get View because the Modifier node is not currently attached.")
        }
        val layoutNode = HexUtil.requireLayoutNode(u)
        return OwnerLookup.requireOwner(layoutNode) as View
    }

    @JvmStatic
    public fun byteToHex(byte: Byte): String {
        val b = byte.toInt()
        val hexDigits = HexUtil.hexDigits
        val code = CharArray(2)
        // Masking after the shift drops the sign extension of a negative byte, so -1 yields digits
        // 15 and 15.
        code[0] = hexDigits[b shr 4 and 0x0f]
        code[1] = hexDigits[b and 0x0f]
        return String(code)
    }

    @JvmStatic
    public fun intToHex(value: Int): String {
        // Zero is handled first because stripping leading zeros from "00000000" would leave
        // nothing.
        if (value == 0) {
            return "0"
        }
        val hexDigits = HexUtil.hexDigits
        // shr binds looser than the subtraction, so digit it holds bits 28 - 4·it, most
        // significant first. For example, 416 gives 0,0,0,0,0,1,A,0 and returns its last three
        // digits.
        val token = CharArray(8) { hexDigits[value shr 28 - it * 4 and 0x0f] }
        var startIndex = 0
        while (startIndex < 8 && token[startIndex] == '0') {
            startIndex++
        }
        return token.concatToString(startIndex, 8)
    }
}
