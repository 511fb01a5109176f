/*
 * Holds four unrelated roles in one class, and the untyped fields paint, evaluator, itemScales and
 * count mean something different in each. In the Context role, a registered connectivity receiver
 * leads to updateNetworkType, which stores the new type under a lock and notifies listeners that
 * are held weakly. In the key role, computeMac runs a Mac taken from a ThreadLocalMac and cuts the
 * result to a requested tag size. The Paint role forwards setter calls to an android Paint. The
 * page indicator methods keep a scale per position in a SparseArray; scroll and selection
 * callbacks write it, and the color, size and shape interpolation methods read it.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.IntentFilter
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.SparseArray
import android.util.SparseIntArray

import java.lang.ref.WeakReference
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.concurrent.CopyOnWriteArrayList

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

// Each constructor sets up a different role (network type tracking, HMAC, paint wrapper);
// the untyped fields hold the state of that role.
class IndicatorPainter : PaintSource, PageScrollListener, IndicatorAnimator, MacComputer {
    /**
     * In the Context role this is a main-looper Handler, in the HMAC role the ThreadLocalMac, and
     * in the Paint role the wrapped Paint; the indicator methods cast it to
     * MyLinearProgressIndicator to read the normal and selected shapes.
     */
    @JvmField
    var paint: Any? = null

    /**
     * Holds the weak listener list in the Context role, the algorithm name in the HMAC role, or
     * the last shader from setShader2; the indicator color methods cast it to ArgbEvaluator.
     */
    @JvmField
    var evaluator: Any? = null

    /**
     * Holds the lock for count in the Context role, the SecretKeySpec in the HMAC role, or the
     * last ColorFilterValue; getItemScale, setItemScale and onPageSelected cast it to
     * SparseArray<Float>, mapping position to scale.
     */
    @JvmField
    var itemScales: Any? = null

    /**
     * Depending on role, holds the current network type, the largest allowed tag size in bytes,
     * the last blend mode, or the page count used by onPageScrolled.
     */
    @JvmField
    var count: Int = 0

    /**
     * Starts at network type 0; updateNetworkType casts every item in evaluator to a WeakReference
     * to a NetworkTypeListener, so only such references may be added.
     */
    constructor(context: Context) {
        paint = Handler(Looper.getMainLooper())
        evaluator = CopyOnWriteArrayList<Any?>()
        itemScales = Any()
        count = 0
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        val receiver = ConnectivityReceiver(this, 8)
        // Below API 33 the plain Context.registerReceiver is used; from 33 on, registration goes
        // through ReceiverCompat.
        if (PlatformUtil.SDK_INT < 33) {
            context.registerReceiver(receiver, intentFilter)
        } else {
            ReceiverCompat.registerReceiver(context, receiver, intentFilter)
        }
    }

    /**
     * The normal shape picks the branch, and the selected shape is cast to the same type, so mixed
     * types throw ClassCastException; any type other than CircleShape or RoundedRectShape throws
     * NoWhenBranchMatchedException.
     */
    override fun interpolateShape(position: Int): CommonUtils4 {
        val style = paint as MyLinearProgressIndicator
        val normalShape = style.normalShape
        val selectedShape = style.selectedShape
        val value: CommonUtils4
        if (normalShape is CircleShape) {
            val selectedWidth = (selectedShape as CircleShape).itemSize.width
            val width = PathBuilderFactory.lerp(normalShape.itemSize.width, selectedWidth, getItemScale(position), selectedWidth)
            value = CircleShapeProvider(width)
        } else {
            if (normalShape !is RoundedRectShape) {
                throw NoWhenBranchMatchedException()
            }
            val selected = selectedShape as RoundedRectShape
            val selectedSize = selected.itemSize
            val selectedStroke = selected.strokeWidth
            // Width and height include the stroke, so a 10 by 4 item with stroke 2 counts as 12 by
            // 6; the corner radius gets no stroke added.
            val selectedWidth = selectedSize.width + selectedStroke
            val normalSize = normalShape.itemSize
            val normalStroke = normalShape.strokeWidth
            val width = PathBuilderFactory.lerp(normalSize.width + normalStroke, selectedWidth, getItemScale(position), selectedWidth)
            val selectedHeight = selectedSize.height + selectedStroke
            val height = PathBuilderFactory.lerp(normalSize.height + normalStroke, selectedHeight, getItemScale(position), selectedHeight)
            val selectedRadius = selectedSize.cornerRadius
            val cornerRadius = PathBuilderFactory.lerp(normalSize.cornerRadius, selectedRadius, getItemScale(position), selectedRadius)
            value = ItemSize(width, height, cornerRadius)
        }
        return value
    }

    /**
     * Only RoundedRectShape has a stroke color; other shapes give 0. ArgbEvaluator returns its
     * start value at fraction 0, so scale 0 gives the selected stroke color and scale 1 gives the
     * normal one.
     */
    override fun interpolateColor(position: Int): Int {
        val style = paint as MyLinearProgressIndicator
        val normalShape = style.normalShape
        val i: Int
        if (normalShape is RoundedRectShape) {
            val selectedShape = style.selectedShape as RoundedRectShape
            val itemScale = getItemScale(position)
            val evaluated = (evaluator as ArgbEvaluator).evaluate(itemScale, selectedShape.strokeColor, normalShape.strokeColor)
            i = evaluated as Int
        } else {
            i = 0
        }
        return i
    }

    override fun setCount(count: Int) {
        this.count = count
    }

    /**
     * count holds the limit set by the key constructor, so with HMACSHA256 a tagSize of 16 returns
     * the first 16 of the 32 bytes, and 33 throws.
     */
    @Throws(InvalidAlgorithmParameterException::class)
    override fun computeMac(tagSize: Int, data: ByteArray): ByteArray {
        if (tagSize > count) {
            throw InvalidAlgorithmParameterException("tag size too big")
        }
        val localMac = paint as ThreadLocalMac
        (localMac.get() as Mac).update(data)
        return Arrays.copyOf((localMac.get() as Mac).doFinal(), tagSize)
    }

    /**
     * Returns null for every input.
     */
    override fun getRoundRect(x: Float, topLeftX: Float, topLeftY: Float, selected: Boolean): RectF? {
        return null
    }

    /**
     * Splits the scroll between a page and the next one: with count 3, position 2 and offset 0.25,
     * page 2 gets 0.75, and because 2 is the last page, page 0 gets 0.25.
     */
    override fun onPageScrolled(positionOffset: Float, position: Int) {
        setItemScale(1.0f - positionOffset, position)
        if (position < count - 1) {
            setItemScale(positionOffset, position + 1)
        } else {
            setItemScale(positionOffset, 0)
        }
    }

    override fun getDefaultColor(position: Int): Int {
        val itemScale = getItemScale(position)
        val style = paint as MyLinearProgressIndicator
        val selectedColor = style.selectedShape.getColor()
        val normalColor = style.normalShape.getColor()
        val evaluated = (evaluator as ArgbEvaluator).evaluate(itemScale, selectedColor, normalColor)
        return evaluated as Int
    }

    /**
     * Blends the two stroke widths linearly: with normal 4, selected 2 and scale 0.5 the result is
     * 3. Scale 1 gives the normal width and 0 the selected width. Non-rectangle shapes return 0.
     */
    override fun interpolateSize(position: Int): Float {
        val style = paint as MyLinearProgressIndicator
        val normalShape = style.normalShape
        val size: Float
        if (normalShape is RoundedRectShape) {
            val selectedShape = style.selectedShape as RoundedRectShape
            val normalWidth = normalShape.strokeWidth
            val selectedWidth = selectedShape.strokeWidth
            size = getItemScale(position) * (normalWidth - selectedWidth) + selectedWidth
        } else {
            size = 0.0f
        }
        return size
    }

    /**
     * A position with no stored scale reads as 0.
     */
    fun getItemScale(position: Int): Float {
        val scale: Float = (itemScales as SparseArray<Float>).get(position, 0.0f)
        return scale
    }

    fun getStrokeCapValue(): Int {
        return when ((paint as Paint).strokeCap) {
            Paint.Cap.BUTT -> 0
            Paint.Cap.ROUND -> 1
            Paint.Cap.SQUARE -> 2
            else -> 0
        }
    }

    /**
     * BEVEL maps to 2 and ROUND to 1, the same codes that setStrokeJoin2 checks.
     */
    fun getStrokeJoinValue(): Int {
        return when ((paint as Paint).strokeJoin) {
            Paint.Join.MITER -> 0
            Paint.Join.BEVEL -> 2
            Paint.Join.ROUND -> 1
            else -> 0
        }
    }

    /**
     * Zero removes the entry, which still reads back as 0, so the array holds only nonzero scales;
     * a negative scale is stored as its absolute value.
     */
    fun setItemScale(itemScale: Float, position: Int) {
        val scales = itemScales as SparseArray<Float>
        if (itemScale == 0.0f) {
            scales.remove(position)
        } else {
            scales.put(position, Math.abs(itemScale))
        }
    }

    /**
     * Resets every position to 0 and gives the selected page the full scale of 1.
     */
    override fun onPageSelected(position: Int) {
        val scales = itemScales as SparseArray<Float>
        scales.clear()
        scales.put(position, 1.0f)
    }

    fun setAlpha2(alpha: Float) {
        // rint rounds halves to the even integer, so alpha 0.5 gives 127.5 and is stored as 128.
        val value = Math.rint((alpha * 255.0f).toDouble()).toFloat().toInt()
        (paint as Paint).alpha = value
    }

    /**
     * count caches the last mode, starting at 3 from the Paint constructor, so repeating the same
     * mode skips the Paint update. API 29 and up set Paint.blendMode; older versions use a
     * PorterDuffXfermode.
     */
    fun setBlendMode(mode: Int) {
        if (!BlendModeIds.isSame(count, mode)) {
            count = mode
            val sdkInt = Build.VERSION.SDK_INT
            val target = paint as Paint
            if (sdkInt >= 29) {
                target.blendMode = CoroutineScopes.toBlendMode(mode)
            } else {
                target.xfermode = PorterDuffXfermode(CoroutineScopes.toPorterDuffMode(mode))
            }
        }
    }

    fun setColor2(color: Long) {
        val colorInt = Color2.toColorInt(color)
        (paint as Paint).color = colorInt
    }

    /**
     * Keeps the ColorFilterValue in itemScales as well as applying its filter; null clears the
     * Paint's color filter.
     */
    fun setColorFilter2(value: ColorFilterValue?) {
        itemScales = value
        val filter: ColorFilter? = value?.colorFilter
        (paint as Paint).colorFilter = filter
    }

    fun setFilterBitmap2(flags: Int) {
        val enabled = !BitmapFilterFlags.isSet(flags, 0)
        (paint as Paint).isFilterBitmap = enabled
    }

    fun setShader2(shader: Shader?) {
        evaluator = shader
        (paint as Paint).shader = shader
    }

    /**
     * Flags are tested in the order 2, 1, 0 and the first match wins; if none matches, the cap is
     * BUTT.
     */
    fun setStrokeCap2(flags: Int) {
        val cap = if (RelationTextFormatter.hasFlag(flags, 2)) {
            Paint.Cap.SQUARE
        } else if (RelationTextFormatter.hasFlag(flags, 1)) {
            Paint.Cap.ROUND
        } else if (RelationTextFormatter.hasFlag(flags, 0)) {
            Paint.Cap.BUTT
        } else {
            Paint.Cap.BUTT
        }
        (paint as Paint).strokeCap = cap
    }

    /**
     * Flags are tested in the order 0, 2, 1; if none matches, the join is MITER.
     */
    fun setStrokeJoin2(flags: Int) {
        val join = if (JoinFlags.hasFlag(flags, 0)) {
            Paint.Join.MITER
        } else if (JoinFlags.hasFlag(flags, 2)) {
            Paint.Join.BEVEL
        } else if (JoinFlags.hasFlag(flags, 1)) {
            Paint.Join.ROUND
        } else {
            Paint.Join.MITER
        }
        (paint as Paint).strokeJoin = join
    }

    fun setStrokeWidth2(width: Float) {
        (paint as Paint).strokeWidth = width
    }

    /**
     * Only 1 selects STROKE; every other value, 0 included, selects FILL.
     */
    fun setStyle2(style: Int) {
        val paintStyle = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
        (paint as Paint).style = paintStyle
    }

    /**
     * Reads count under the same lock that updateNetworkType uses; itemScales must be non-null or
     * this throws.
     */
    fun getCount(): Int {
        synchronized(itemScales!!) {
            return count
        }
    }

    /**
     * The ThreadLocalMac is stored first; then module availability, a key length of at least 16
     * bytes and a known algorithm name are checked, in that order, each throwing on failure.
     */
    @Throws(GeneralSecurityException::class)
    constructor(macAlgorithm: String, secretKeySpec: SecretKeySpec) {
        val localMac = ThreadLocalMac(this, 1)
        paint = localMac
        if (!CryptoProvider.isModuleAvailable(2)) {
            throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
        }
        evaluator = macAlgorithm
        itemScales = secretKeySpec
        if (secretKeySpec.encoded.size < 16) {
            throw InvalidAlgorithmParameterException("key size too small, need at least 16 bytes")
        }
        // Maximum tag size in bytes for the chosen algorithm.
        count = when (macAlgorithm) {
            "HMACSHA1" -> 20
            "HMACSHA224" -> 28
            "HMACSHA256" -> 32
            "HMACSHA384" -> 48
            "HMACSHA512" -> 64
            else -> throw NoSuchAlgorithmException("unknown Hmac algorithm: $macAlgorithm")
        }
        localMac.get()
    }

    constructor(paint: Paint) {
        this.paint = paint
        count = 3
    }

    /**
     * Leaves every field null and count 0, so the indicator methods' casts fail until paint,
     * evaluator and itemScales are set.
     */
    constructor()

    companion object {
        @JvmField
        var instance: IndicatorPainter? = null

        @JvmField
        var renderThread: HandlerThread? = null

        @JvmField
        var renderHandler: Handler? = null

        // Synchronized, so concurrent first callers share one instance and one receiver
        // registration; later calls ignore their context.
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): IndicatorPainter {
            if (instance == null) {
                instance = IndicatorPainter(context)
            }
            return instance!!
        }

        // Compares and writes the type under the lock and returns early when it is unchanged;
        // listeners are notified outside the lock. Cleared references are removed during the loop,
        // which CopyOnWriteArrayList allows because its iterator walks a snapshot.
        @JvmStatic
        fun updateNetworkType(painter: IndicatorPainter, networkType: Int) {
            synchronized(painter.itemScales!!) {
                if (painter.count == networkType) {
                    return
                }
                painter.count = networkType
            }
            val listeners = painter.evaluator as CopyOnWriteArrayList<Any?>
            for (item in listeners) {
                val reference = item as WeakReference<*>
                val listener = reference.get() as NetworkTypeListener?
                if (listener != null) {
                    BandwidthEstimator.onNetworkTypeChanged(listener.estimator, networkType)
                    continue
                }
                listeners.remove(reference)
            }
        }

        // Rounds the value to the nearest million and counts it in that bucket.
        @JvmStatic
        fun incrementBucket(array: SparseIntArray?, value: Long) {
            if (array != null) {
                // (500,000 + 1,499,999) / 1,000,000 gives bucket 1, and 1,500,000 gives bucket 2;
                // a negative value is skipped and a null array is ignored.
                val bucket = ((500000L + value) / 1000000L).toInt()
                if (value >= 0L) {
                    array.put(bucket, array.get(bucket) + 1)
                }
            }
        }
    }
}
