/*
 * Gathers stateless helpers for a script runtime, HTTP response caching, UTF-8 decoding, colour
 * math, TLS setup and several Compose UI functions, mostly as @JvmStatic members of the sealed
 * class's companion. The script helpers check argument counts, compare and convert RuntimeValue
 * instances, and cap a counter stored in a ComponentRegistry2. buildCacheEntry depends on
 * parseHttpDate to turn response headers into absolute expiry times. The three decode functions
 * share isContinuationByte and write UTF-16 units into an array the caller supplies. PromoCard,
 * PromoList and LazyListContent follow Compose's restart-group protocol, in which every start call
 * is matched by an end call in the same order.
 */
package unnamed

import android.graphics.Color
import android.hardware.Camera
import android.os.Build
import androidx.compose.foundation.layout.LayoutWeightElement
import com.google.protobuf.InvalidProtocolBufferException
import com.dorsaza.tanuki.feature.autopromo.AutoPromo
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.SSLSocket

/**
 * Sealed base type whose subclasses supply onExecute and onFailure; the companion's helpers do not
 * depend on any instance.
 */
sealed class CodecUtils {

    /**
     * The when has no else branch, so PrimaryCase and SecondaryCase are the cases it must cover;
     * each case passes its own value to the matching helper.
     */
    fun toNativeWrapper(): FunctionCallHelper =
        when (this) {
            is PrimaryCase -> PrimaryCallHelper(this.value)
            is SecondaryCase -> SecondaryCallHelper(this.value)
        }

    abstract fun onExecute(registry: ComponentRegistry2)

    abstract fun onFailure(th: Throwable)

    companion object {

        @JvmField
        val XYZ_TO_CONE_RESPONSE: Array<FloatArray> = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f),
        )

        @JvmField
        val CONE_RESPONSE_TO_XYZ: Array<FloatArray> = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f),
        )

        // labToArgb multiplies its normalised X, Y and Z by these entries, so a luminance factor
        // of 1.0 becomes Y = 100.
        @JvmField
        val WHITE_POINT_D65: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

        @JvmField
        val SRGB_TO_XYZ: Array<FloatArray> = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f),
        )

        // Holds eight suite names, each using ECDHE or DHE key exchange with AES-GCM;
        // enableModernTls below sets only protocols and does not read this array.
        @JvmField
        val APPROVED_CIPHER_SUITES: Array<String> = arrayOf(
            "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_DHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_DHE_DSS_WITH_AES_128_GCM_SHA256",
            "TLS_DHE_DSS_WITH_AES_256_GCM_SHA384",
        )

        // Holds fragments of suite names such as CBC or RC4, not whole suite names.
        @JvmField
        val INSECURE_CIPHER_MARKERS: Array<String> = arrayOf(
            "TLS_RSA", "CBC", "TEA", "SHA0", "MD2", "MD4", "RIPEMD", "NULL", "RC4", "DES",
            "DESX", "DES40", "RC2", "MD5", "ANON", "TLS_EMPTY_RENEGOTIATION_INFO_SCSV",
        )

        @JvmField
        val SHARED_MARKER: SharedMarker = SharedMarker(3)

        // Forwards to requireExactArgsList and uses the command's name in the error message.
        @JvmStatic
        fun requireExactArgs(commandId: CommandId, expected: Int, args: ArrayList<RuntimeValue>): Unit =
            requireExactArgsList(expected, commandId.name, args)

        // Each call counts one instruction. The limit is checked before the store, so the saved
        // counter never exceeds 1,000,000; the call that would reach 1,000,001 throws and leaves
        // the old value in place.
        @JvmStatic
        fun incrementRuntimeCounter(registry: ComponentRegistry2): Unit {
            val doubleValue: Double =
                registry.lookupVariable2("runtime.counter").numberValue() + 1.0
            // Wrapping keeps the stored value integral, so 41.0 + 1.0 is stored as 42.0.
            val intWrap: Int = doubleToInt32Wrap(doubleValue)
            if (intWrap > 1000000) {
                throw IllegalStateException("Instructions allowed exceeded")
            }
            registry.assignVariable("runtime.counter", NumberValue(intWrap.toDouble()))
        }

        @JvmStatic
        fun isSameValue(left: RuntimeValue, right: RuntimeValue): Boolean {
            // Values of different runtime classes never match, so NumberValue 1 and a StringValue
            // "1" compare false.
            if (left.javaClass != right.javaClass) return false
            when (left) {
                is UndefinedValue, is NullValue -> return true
                is NumberValue -> {
                    // NaN never matches anything, including itself, whereas Double.equals on boxed
                    // values treats NaN as equal to NaN.
                    if (java.lang.Double.isNaN(left.numberValue()) || java.lang.Double.isNaN(right.numberValue())) {
                        return false
                    }
                    return left.numberValue().equals(right.numberValue())
                }

                is StringValue -> return left.stringValue() == right.stringValue()
                is BooleanValue -> return left.booleanValue() == right.booleanValue()
                else -> return left === right // Identity check
            }
        }

        // Truncates toward zero, reduces modulo 2^32 and keeps the low 32 bits as a signed Int.
        // Examples: 3.9 gives 3, -1.5 gives -1, 4294967295.0 gives -1 because that Long has all
        // ones in its low 32 bits, and 4294967296.0 gives 0.
        @JvmStatic
        fun doubleToInt32Wrap(d: Double): Int {
            // NaN, both infinities and zero map to 0 before any arithmetic.
            if (java.lang.Double.isNaN(d) || java.lang.Double.isInfinite(d) || d == 0.0) {
                return 0
            }
            val signum = if (d > 0.0) 1.0 else -1.0
            // Kotlin's % on doubles keeps the dividend's sign, so the result lies strictly between
            // -2^32 and 2^32 and fits a Long before toInt narrows it.
            return (signum * Math.floor(Math.abs(d)) % MAX_UINT).toLong().toInt()
        }

        // 2^32 as a double, the modulus used by doubleToInt32Wrap.
        private const val MAX_UINT = 4_294_967_296.0

        // Returns null when the response has no headers or Cache-Control contains no-cache or
        // no-store. Otherwise softTtl and ttl are absolute epoch milliseconds measured from the
        // local clock.
        @JvmStatic
        fun buildCacheEntry(response: NetworkResponse): CacheEntry? {
            // One clock read serves as the base for both expiry times.
            val now = System.currentTimeMillis()
            val headers = response.headers ?: return null

            // --- 1. Parse Date ---
            val serverDate = headers["Date"]?.let { parseHttpDate(it) } ?: 0L

            // --- 2. Parse Cache-Control (Priority) ---
            var serverMaxAge: Long = 0
            // Counted in seconds and added only to the hard expiry.
            var staleWhileRevalidate: Long = 0
            // Both branches below assign it, so it is initialised before step 3 reads it.
            var mustRevalidate: Boolean
            // Once this is true, Expires is ignored even without max-age, so softTtl becomes
            // exactly now.
            var hasCacheControl = false

            val cacheControl = headers["Cache-Control"]
            if (cacheControl != null) {
                mustRevalidate = false
                hasCacheControl = true
                // Tokens are trimmed but compared case-sensitively, so "Max-Age=60" is not
                // recognised.
                val tokens = cacheControl.split(",")

                for (token in tokens) {
                    val value = token.trim()
                    // If directives say don't cache, we return null immediately
                    if (value == "no-cache" || value == "no-store") {
                        // Either directive makes the response uncacheable wherever it appears in
                        // the list, even after max-age.
                        return null
                    }
                    if (value.startsWith("max-age=")) {
                        try {
                            // 8 is the length of "max-age=". A number that cannot be parsed is
                            // ignored and leaves the previous value, which is 0 unless an earlier
                            // max-age token set it.
                            serverMaxAge = value.substring(8).toLong()
                        } catch (_: Exception) {
                        }
                    } else if (value.startsWith("stale-while-revalidate=")) {
                        try {
                            // 23 is the length of "stale-while-revalidate=".
                            staleWhileRevalidate = value.substring(23).toLong()
                        } catch (_: Exception) {
                        }
                    } else if (value == "must-revalidate" || value == "proxy-revalidate") {
                        // proxy-revalidate is handled exactly like must-revalidate.
                        mustRevalidate = true
                    }
                }
            } else {
                mustRevalidate = false
            }

            // A missing or unparsable header yields 0 here, which rules out the Expires fallback
            // below.
            val serverExpires = headers["Expires"]?.let { parseHttpDate(it) } ?: 0L
            val lastModified = headers["Last-Modified"]?.let { parseHttpDate(it) } ?: 0L
            val etag = headers["ETag"]

            // --- 3. Calculate Expiration Times ---
            var softExpire: Long = 0
            // Both times stay 0 when there is no Cache-Control and no Date paired with an Expires
            // at or after it.
            var finalExpire: Long = 0

            if (hasCacheControl) {
                // With max-age=60 and stale-while-revalidate=30, softTtl is now + 60000 and ttl is
                // now + 90000; adding must-revalidate makes ttl now + 60000.
                softExpire = now + (serverMaxAge * 1000L)
                finalExpire = if (mustRevalidate) {
                    softExpire // If must-revalidate, the hard expiry equals the soft expiry
                } else {
                    softExpire + (staleWhileRevalidate * 1000L)
                }
            } else if (serverDate > 0 && serverExpires >= serverDate) {
                // Fallback: Use Expires header
                val lifetime = serverExpires - serverDate
                // Only the server's Expires minus Date is applied to the local now, so a
                // difference between the server and local clocks does not shift expiry. A
                // 300-second gap gives softTtl = ttl = now + 300000.
                softExpire = now + lifetime
                finalExpire = softExpire // Hard expiry for Expires header
            }

            // --- 4. Construct Entry ---
            return CacheEntry().apply {
                data = response.data
                this.etag = etag
                softTtl = softExpire
                ttl = finalExpire
                this.serverDate = serverDate
                this.lastModified = lastModified
                responseHeaders = headers
                allResponseHeaders = response.allHeaders
            }
        }

        // Passes when the count equals or exceeds expected; fewer arguments throw
        // IllegalArgumentException.
        @JvmStatic
        fun requireAtLeastArgs(expected: Int, commandName: String, args: List<RuntimeValue>) {
            if (args.size < expected) {
                throw IllegalArgumentException("$commandName operation requires at least $expected parameters found ${args.size}")
            }
        }

        // Adapts a CommandId to requireAtLeastArgs using its name.
        @JvmStatic
        fun requireMinArgs(commandId: CommandId, expected: Int, args: ArrayList<RuntimeValue>): Unit =
            requireAtLeastArgs(expected, commandId.name, args)

        // Null, NaN, negative numbers and fractions give false; 0.0 and 3.0 give true.
        @JvmStatic
        fun isNonNegativeInteger(value: RuntimeValue?): Boolean {
            if (value == null) return false
            val number = value.numberValue()
            return !number.isNaN() && number >= 0.0 && number.equals(Math.floor(number))
        }

        // Any mismatch throws: expected 2 with 3 arguments reports "requires 2 parameters found
        // 3".
        @JvmStatic
        fun requireExactArgsList(expected: Int, commandName: String, args: List<RuntimeValue>) {
            if (args.size != expected) {
                throw IllegalArgumentException("$commandName operation requires $expected parameters found ${args.size}")
            }
        }

        // Checks only an upper bound, so zero arguments always pass.
        @JvmStatic
        fun requireMaxArgs(expected: Int, commandName: String, args: ArrayList<RuntimeValue>) {
            if (args.size > expected) {
                throw IllegalArgumentException("$commandName operation requires at most $expected parameters found ${args.size}")
            }
        }

        // Draws one promo as a clickable row: an optional icon, a weighted column with the title
        // and an optional subtitle, and a forward arrow when a link exists. Tapping the row calls
        // onClick with the promo. Each parameter has a slot in changed, masked here by 6, 48 and
        // 384.
        @JvmStatic
        fun PromoCard(
            promo: AutoPromo,
            onClick: (AutoPromo) -> Unit,
            modifier: Modifier?,
            composer: Composer?,
            changed: Int
        ) {
            var i1: Int
            val composer = composer as ComposerImpl
            composer.startRestartGroup(-2063701171)
            // When the caller left promo's slot empty, the composer compares it now: 4 marks it
            // changed and 2 marks it the same.
            if ((changed and 6) == 0) {
                i1 = changed or (if (composer.changed(promo)) 4 else 2)
            } else {
                i1 = changed
            }
            if ((changed and 48) == 0) {
                // changedInstance compares onClick by reference.
                i1 = i1 or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 384) == 0) {
                i1 = i1 or (if (composer.changed(modifier)) 256 else 128)
            }
            // 147 masks bit 0 plus the low two bits of each slot; 146 means every slot reports the
            // same (2, 16, 128) and bit 0 is clear. Example: a changed modifier gives 2|16|256 =
            // 274, and 274 and 147 = 18, so the body runs.
            if ((i1 and 147) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                val centerVertically = AlignmentDefaults.centerVertically
                val modifierA =
                    androidx.compose.foundation.layout.c.d(modifier, 72f, Float.NaN)
                val backgroundHex: String? = promo.backgroundMiniPromoColor
                val parsedColor = if (backgroundHex != null) UiUtils.parseHexColor(backgroundHex) else null
                composer.startReplaceGroup(769626800)
                // A missing hex, or one that parsing turns into null, falls back to the theme's
                // background colour.
                val cardBackgroundColor: Long = parsedColor?.value
                    ?: (composer.consume(ThemeLocals.colors) as AppColors).surfaceColors.background
                composer.end(false)
                val cornerRadius = 12f
                val modifierB =
                    androidx.compose.foundation.a.b(modifierA, cardBackgroundColor, RoundedShapes.of(cornerRadius))
                composer.startReplaceGroup(769632529)
                // Nonzero when onClick's slot is 32 or promo's slot is 4. Either one rebuilds the
                // click lambda so that it does not keep an older promo or callback.
                val shouldInvalidateWriter: Int =
                    (if ((i1 and 112) == 32) 1 else 0) or (if ((i1 and 14) == 4) 1 else 0)
                var cachedWriter: Any? = composer.rememberedValue()
                // EMPTY marks a slot that has no value yet, so the lambda is also built on first
                // composition.
                if (shouldInvalidateWriter != 0 || cachedWriter === ComposerConstants.EMPTY) {
                    cachedWriter = PromoClickLambda(promo, onClick, 7)
                    composer.updateRememberedValue(cachedWriter)
                }
                val clickAction = cachedWriter as () -> Unit
                composer.end(false)

                val clickable = UiUtils.clickable(modifierB, clickAction)
                val spacing = 8f
                val elementWithPadding =
                    androidx.compose.foundation.layout.b.g(clickable, cornerRadius, spacing)
                val boxMeasurePolicy =
                    RowMeasurePolicies.rowMeasurePolicy(ArrangementDefaults.start, centerVertically, composer, 48)
                // The key hash is read before the node opens and written only when inserting or
                // when it differs from the remembered value.
                val rowKeyHash: Int = composer.compoundKeyHash.hashCode()
                val compositionLocalMap = composer.currentCompositionLocalMap()
                val composedModifier = ComposedModifiers.materialize(composer, elementWithPadding)
                val setBlock = UiNodeOps.nodeFactory
                composer.startReusableNode()
                // First composition creates a layout node; recomposition reuses the existing one.
                if (composer.inserting) {
                    composer.createNode(setBlock)
                } else {
                    composer.useNode()
                }
                val boxSetMeasurePolicy = UiNodeOps.setMeasurePolicy
                NodeUpdater.set(composer, boxMeasurePolicy, boxSetMeasurePolicy)
                val boxSetCompositionLocals = UiNodeOps.setCompositionLocalMap
                NodeUpdater.set(composer, compositionLocalMap, boxSetCompositionLocals)
                val boxSetCompositeKeyHash = UiNodeOps.setCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    CommonHelpers.applyCompositeKeyHash(rowKeyHash, composer, rowKeyHash, boxSetCompositeKeyHash)
                }
                val boxSetModifier = UiNodeOps.setModifier
                NodeUpdater.set(composer, composedModifier, boxSetModifier)
                composer.startReplaceGroup(-661963922)
                // The icon and its trailing spacer are emitted only when promoIcon and its path
                // are present.
                val promoIconUrl: String? = promo.promoIcon?.path
                val modifierRoot = ModifierRoot.INSTANCE
                if (promoIconUrl != null) {
                    // On tablets a rounded shape with a placeholder colour goes to
                    // ComposeUtils.ProvideContent instead of the remote image.
                    val isTablet: Boolean = composer.consume(TabletLocals.isTablet) as Boolean
                    if (isTablet) {
                        composer.startReplaceGroup(954021209)
                        val tabletIconModifier =
                            androidx.compose.foundation.a.b(
                                androidx.compose.foundation.layout.c.h(modifierRoot, 56f),
                                ColorValue.PLACEHOLDER,
                                RoundedShapes.of(spacing)
                            )
                        ComposeUtils.ProvideContent(tabletIconModifier, composer, 0)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(954235853)
                        // promoIcon is non-null here because promoIconUrl was read from it above.
                        val phoneIcon: String = promo.promoIcon!!.path
                        val scaleMode = ScaleModes.DEFAULT
                        val imgModifier =
                            ClipModifiers.clip(
                                androidx.compose.foundation.layout.c.h(modifierRoot, 56f),
                                RoundedShapes.of(spacing)
                            )
                        RemoteImages.Image(phoneIcon, null, imgModifier, null, scaleMode, composer, 1572912, 1976)
                        composer.end(false)
                    }
                    Spacers.Spacer(
                        composer,
                        androidx.compose.foundation.layout.c.k(modifierRoot, spacing)
                    )
                }
                // Closes the icon's replace group whether or not an icon was drawn.
                composer.end(false)
                // A weight of 1.0 with fill set lets the text column take the row width that the
                // icon and arrow leave.
                val initialWeight = 1.0f
                if (!(initialWeight > 0.0f)) {
                    Requirements.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                val scopedColumnModifier =
                    LayoutWeightElement(RangeUtils.coerceAtMost(initialWeight, Float.MAX_VALUE), true)
                val columnMeasurePolicy =
                    ColumnMeasurePolicies.columnMeasurePolicy(
                        ArrangementDefaults.top,
                        AlignmentDefaults.start,
                        composer,
                        0
                    )
                val columnKeyHash: Int = composer.compoundKeyHash.hashCode()
                val columnCompositionLocalMap = composer.currentCompositionLocalMap()
                val scopedComposedModifier = ComposedModifiers.materialize(composer, scopedColumnModifier)
                // The column node uses the row's node factory and setters, in the same order.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(setBlock)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, columnMeasurePolicy, boxSetMeasurePolicy)
                NodeUpdater.set(composer, columnCompositionLocalMap, boxSetCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                    CommonHelpers.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, boxSetCompositeKeyHash)
                }
                NodeUpdater.set(composer, scopedComposedModifier, boxSetModifier)
                val titleText: String = promo.title
                val typography = TypographyLocals.typography
                TextComponents.Text(
                    titleText,
                    null,
                    0L, 0L, null, null, null, 0L,
                    null,
                    null,
                    0L, 2, false,
                    1,
                    0, null,
                    (composer.consume(typography) as TextStyles).titleStyle,
                    composer,
                    0, 3120, 55294
                )
                composer.startReplaceGroup(1463818900)
                val subtitleText: String? = promo.subtitle
                // An empty subtitle counts as missing, so neither the spacer nor the second text
                // is emitted.
                val isSubtitleEmpty: Boolean = subtitleText == null ||
                        subtitleText.length == 0
                if (!isSubtitleEmpty) {
                    Spacers.Spacer(
                        composer,
                        androidx.compose.foundation.layout.c.c(modifierRoot, 4f)
                    )
                    TextComponents.Text(
                        promo.subtitle,
                        null,
                        0L, 0L, null, null, null, 0L,
                        null,
                        null,
                        0L, 2, false,
                        2,
                        0, null,
                        (composer.consume(typography) as TextStyles).subtitleStyle,
                        composer,
                        0, 3120, 55294
                    )
                }
                composer.end(false)
                // end(true) closes the column node opened by startReusableNode.
                composer.end(true)
                composer.startReplaceGroup(-661928205)
                val navigationLink: String? = promo.link
                // Only null hides the arrow; an empty link string still shows it.
                val isLinkMissing: Boolean = navigationLink == null
                if (!isLinkMissing) {
                    Spacers.Spacer(
                        composer,
                        androidx.compose.foundation.layout.c.k(modifierRoot, spacing)
                    )
                    val icon = IconName.NAVIGATION_FORWARD
                    val iconSize = IconSize.S
                    // The tint comes from the theme during composition and reaches the icon
                    // through TintColorLambda.
                    val iconTint: Long = (composer.consume(ThemeLocals.colors) as AppColors).contentColors.icon
                    AppIcons.Icon(
                        icon,
                        null,
                        null,
                        iconSize,
                        TintColorLambda(iconTint, 5),
                        composer,
                        3078, 6
                    )
                }
                composer.end(false)
                // Closes the row node.
                composer.end(true)
            }
            // A null scope means nothing can restart this group; otherwise recomposition calls
            // PromoCard again with the same arguments through PromoCardRestartLambda.
            val endRestartGroup: ScopeUpdateScope =
                composer.endRestartGroup()
                    ?: return
            endRestartGroup.block = PromoCardRestartLambda(promo, onClick, modifier, changed, 3)
        }

        // Wraps a remembered content lambda built from promos and onClick in
        // PromoContainers.Container, and skips when all three parameters report unchanged.
        @JvmStatic
        fun PromoList(
            promos: List<AutoPromo>,
            onClick: (AutoPromo) -> Unit,
            modifier: Modifier?,
            composer: Composer?,
            changed: Int
        ) {
            val composer = composer as ComposerImpl
            composer.startRestartGroup(-841510648)
            var flags: Int
            if ((changed and 6) == 0) {
                flags = (if (composer.changed(promos)) 4 else 2) or changed
            } else {
                flags = changed
            }
            if ((changed and 48) == 0) {
                flags = flags or (if (composer.changedInstance(onClick)) 32 else 16)
            }
            if ((changed and 384) == 0) {
                flags = flags or (if (composer.changed(modifier)) 256 else 128)
            }

            if ((flags and 147) == 146 && composer.isSkipping()) {
                composer.skipToGroupEnd()
            } else {
                // flags shr 6 and 14 moves modifier's slot down to the first slot, so 256 becomes
                // 4 and 128 becomes 2; 3072 is always ORed in.
                PromoContainers.Container(
                    modifier,
                    null,
                    false,
                    ComposableLambdas.rememberComposableLambda(
                        978431966,
                        PromoListContentLambda(promos, onClick, 0),
                        composer
                    ),
                    composer,
                    (flags shr 6 and 14) or 3072,
                    6
                )
            }

            // No restart block is registered when the composer returns no scope.
            val layoutEndRestartGroup: ScopeUpdateScope? = composer.endRestartGroup()
            if (layoutEndRestartGroup == null) return
            layoutEndRestartGroup.block = PromoListRestartLambda(promos, onClick, modifier, changed, 0)
        }

        // Puts a Float's raw bits in the upper 32 bits and the two booleans in bits 0 and 1.
        // Example: 1.0f (0x3F800000) with oldOnTop true and newOnTop false gives
        // 0x3F80000000000001.
        @JvmStatic
        fun packFloatAndFlags(
            value: Float,
            oldOnTop: Boolean,
            newOnTop: Boolean
        ): Long {
            // Float bits in the high word, flags in the low word
            val valueBits: Long =
                value.toRawBits().toLong() shl 32
            val flagsBit0: Long = if (oldOnTop) 1L else 0L
            val flagsBit1: Long = if (newOnTop) 2L else 0L
            // toLong sign-extends negative float bits, but shl 32 has already moved those bits
            // out, so the low word holds only the flag bits.
            return ((flagsBit0 or flagsBit1) and 0xFFFFFFFFL) or valueBits
        }

        // Uses the same restart-group scheme with four parameter slots, then provides saveable
        // state around a remembered lambda built from state, modifier, measurePolicy and the
        // updated block.
        @JvmStatic
        fun LazyListContent(
            block: ItemProviderFactory?,
            modifier: Modifier?,
            state: PrefetchState?,
            measurePolicy: LazyMeasurePolicy?,
            composer: Composer?,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1055276397)
            var initialDraw: Int
            if ((changed and 6) == 0) {
                val changeDetectionSlot: Int = if (composerImpl.changedInstance(block)) 4 else 2
                initialDraw = changed or changeDetectionSlot
            } else {
                initialDraw = changed
            }
            if ((changed and 48) == 0) {
                initialDraw = initialDraw or if (composerImpl.changed(modifier)) 32 else 16
            }
            if ((changed and 384) == 0) {
                initialDraw = initialDraw or if (composerImpl.changed(state)) 256 else 128
            }
            // Bit 4096 selects a reference comparison of measurePolicy through changedInstance
            // instead of changed.
            if ((changed and 3072) == 0) {
                val policyChanged: Boolean =
                    if ((changed and 4096) == 0) composerImpl.changed(measurePolicy)
                    else composerImpl.changedInstance(measurePolicy)
                initialDraw = initialDraw or if (policyChanged) 2048 else 1024
            }
            // 1171 keeps bit 0 and the low two bits of all four slots, and 1170 means all four
            // report the same. When shouldExecute returns false, the group is skipped.
            if (composerImpl.shouldExecute(initialDraw and 1, (initialDraw and 1171) != 1170)) {
                val updatedBlock = androidx.compose.runtime.d.j(block, composerImpl)
                SaveableStateProviders.Provide(
                    ComposableLambdas.rememberComposableLambda(
                        -933153643,
                        androidx.compose.foundation.lazy.layout.d(state, modifier, measurePolicy, updatedBlock),
                        composerImpl
                    ),
                    composerImpl,
                    6
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
            val endRestartGroup: ScopeUpdateScope? = composerImpl.endRestartGroup()
            if (endRestartGroup == null) return
            // The restart block calls LazyListContent again with the same arguments.
            endRestartGroup.block =
                LazyListContentRestartLambda(block, modifier, state, measurePolicy, changed)
        }

        // Picks CommentAwareJsonLexer when the configuration's isStrictParsing flag is true and
        // the plain JsonLexer otherwise; each takes the whole source string.
        @JvmStatic
        fun createJsonReader(
            json: JsonFormat,
            source: String
        ): JsonLexer {
            val isStrictParsing: Boolean = json.configuration.isStrictParsing
            if (!isStrictParsing) {
                return JsonLexer(source)
            } else {
                return CommentAwareJsonLexer(source)
            }
        }

        // Decodes a four-byte sequence and writes a surrogate pair at outputIndex and outputIndex
        // + 1, so two slots must be free. Example: F0 9F 98 80 decodes to 0x1F600 and writes
        // 0xD83D, then 0xDE00.
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeFourByteUtf8(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            byte4: Byte,
            outputChars: CharArray,
            outputIndex: Int
        ) {
            val isInvalidByte1: Boolean = isContinuationByte(byte2)
            // Mixes the lead byte's low bits with the second byte so that any pair outside the
            // range a four-byte form may encode leaves a nonzero value after shr 30.
            val isInvalidByte2: Boolean = (byte2 + 112 + (byte1.toInt() shl 28)) shr 30 != 0
            val isInvalidByte3: Boolean = isContinuationByte(byte3)
            val isInvalidByte4: Boolean = isContinuationByte(byte4)

            val shouldThrow: Boolean =
                isInvalidByte1 || isInvalidByte2 || (isInvalidByte3 || isInvalidByte4)
            if (shouldThrow) {
                // Any malformed byte aborts before either output slot is written.
                throw InvalidProtocolBufferException.b()
            }
            val decoded: Int = ((byte1.toInt() and 7) shl 18) or
                    ((byte2.toInt() and 63) shl 12) or
                    ((byte3.toInt() and 63) shl 6) or
                    (byte4.toInt() and 63)
            // 0xD7C0 is 0xD800 minus (0x10000 shr 10), which folds the subtraction of 0x10000 into
            // the high surrogate's base.
            outputChars[outputIndex] = (0xD7C0 + (decoded ushr 10)).toChar()
            outputChars[outputIndex + 1] = (0xDC00 + (decoded and 1023)).toChar()
        }

        // Signed bytes 0..127 are exactly the one-byte range 0x00..0x7F.
        @JvmStatic
        fun isAsciiByte(byte1: Byte): Boolean = byte1 >= 0

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeTwoByteUtf8(
            byte1: Byte,
            byte2: Byte,
            outputChars: CharArray,
            outputIndex: Int
        ) {
            // Rejects any lead byte below 0xC2, including 0xC0 and 0xC1, which could only encode
            // values that also fit in one byte.
            val isInvalidByte1: Boolean = byte1 < -62
            if (isInvalidByte1 || isContinuationByte(byte2)) {
                throw InvalidProtocolBufferException.b()
            }
            // Example: C3 A9 gives (3 shl 6) or 0x29 = 0xE9.
            outputChars[outputIndex] = (((byte1.toInt() and 31) shl 6) or (byte2.toInt() and 63)).toChar()
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeThreeByteUtf8(
            byte1: Byte,
            byte2: Byte,
            byte3: Byte,
            outputChars: CharArray,
            outputIndex: Int
        ) {
            // After lead byte 0xE0 the second byte must be at least 0xA0; otherwise the value
            // would fit in fewer bytes.
            val isOverlongEncoding: Boolean = (byte1.toInt() == -32 && byte2 < -96)
            // After lead byte 0xED a second byte of 0xA0 or more would decode into the surrogate
            // range 0xD800..0xDFFF.
            val isSurrogateOverflow: Boolean = (byte1.toInt() == -19 && byte2 >= -96)
            val isInvalidByte2: Boolean = isContinuationByte(byte2)
            val isInvalidByte3: Boolean = isContinuationByte(byte3)
            val shouldThrow: Boolean =
                isInvalidByte2 || isOverlongEncoding || (isSurrogateOverflow || isInvalidByte3)
            if (shouldThrow) {
                throw InvalidProtocolBufferException.b()
            }
            // Example: E2 82 AC gives 0x2000 or 0x80 or 0x2C = 0x20AC.
            outputChars[outputIndex] =
                (((byte1.toInt() and 15) shl 12) or ((byte2.toInt() and 63) shl 6) or (byte3.toInt() and 63)).toChar()
        }

        // Maps 0.0..1.0 to 0..255 and rounds half up: 0.5 gives 127.5 + 0.5 = 128 and 1.0 gives
        // 255. Other values throw.
        @JvmStatic
        fun toColorChannel(value: Double): Int {
            if (value < 0.0 || value > 1.0) {
                throw IllegalArgumentException()
            }
            // The Float constants widen to Double, so this arithmetic runs in double precision.
            return (value * 255.0f + 0.5f).toInt()
        }

        // For each item, reads the first data slot of the anchored group and sets callback as the
        // owner when that slot holds a ScopeUpdateScope. Each item must be an Anchor, or the cast
        // throws.
        @JvmStatic
        fun assignCallbackToItems(
            slots: Buffer2,
            items: List<*>,
            callback: CompositionImpl
        ) {
            if (items.isEmpty()) return

            val size = items.size
            for (i in 0 until size) {
                val index: Int = slots.anchorIndex(items[i] as Anchor)
                val startIndex: Int = slots.dataIndex(slots.groupIndexToAddress(index), slots.groups)
                val groups = slots.groups
                // Only the first slot of the group is inspected
                val slotValue: Any? = if (startIndex < slots.dataIndexEnd(slots.groupIndexToAddress(index + 1), groups)) {
                    val slotIdx: Int = slots.dataIndexToDataAddress(startIndex)
                    slots.slots[slotIdx]
                } else {
                    ComposerConstants.EMPTY
                }

                val foundState: ScopeUpdateScope? = slotValue as? ScopeUpdateScope

                if (foundState != null) {
                    foundState.owner = callback
                }
            }
        }

        // Returns a non-negative request when it is below the camera count and -1 otherwise. A
        // negative request picks the first back-facing camera, or 0 when none faces back. Example:
        // with camera 0 facing front and camera 1 facing back, -1 gives 1, 1 gives 1 and 5 gives
        // -1.
        @JvmStatic
        fun findCameraId(requestedCameraId: Int): Int {
            val numCameras: Int = Camera.getNumberOfCameras()
            // With no cameras every request gives -1, after a log call.
            if (numCameras == 0) {
                io.sentry.config.a.l0("LQ0", "No cameras!")
                return -1
            }
            val hasRequestedId: Boolean = requestedCameraId >= 0
            var selectedId: Int = requestedCameraId

            // Without a requested id, take the first back-facing camera.
            if (!hasRequestedId) {
                selectedId = 0
                // When no camera faces back, the loop leaves selectedId equal to numCameras, and
                // the fallback below turns that into 0.
                while (selectedId < numCameras) {
                    val info: Camera.CameraInfo = Camera.CameraInfo()
                    Camera.getCameraInfo(selectedId, info)
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        break
                    }
                    selectedId++
                }
            }

            if (selectedId < numCameras) return selectedId
            if (hasRequestedId) return -1 // Indicate failure
            return 0  // no back-facing camera -> open first camera
        }

        // Converts an L* lightness to an ARGB grey; inputs below 1 give black and inputs above 99
        // give white. Example: 50 gives fy = 66/116 ≈ 0.569 and a cube ≈ 0.184, which scales each
        // white-point entry, so Y ≈ 18.4.
        @JvmStatic
        fun labToArgb(lStar: Float): Int {
            if (lStar < 1.0f) return Color.BLACK
            if (lStar > 99.0f) return Color.WHITE

            val fy: Float = (lStar + 16.0f) / 116.0f
            // Above 8 the cube of fy is used; at 8 and below, the linear form lStar / 903.2963 is
            // used.
            val yn: Float = if (lStar > 8.0f) fy * fy * fy else lStar / 903.2963f
            val cube: Float = fy * fy * fy
            val isAbove: Boolean = cube > 0.008856452f

            val xn: Float = if (isAbove) cube else (fy * 116.0f - 16.0f) / 903.2963f
            val zn: Float = if (isAbove) cube else (fy * 116.0f - 16.0f) / 903.2963f

            // Scale by the D65 white point
            return ColorConversions.argbFromXyz(
                xn * WHITE_POINT_D65[0],
                yn * WHITE_POINT_D65[1],
                zn * WHITE_POINT_D65[2]
            )
        }

        // True for any byte above -65 signed, meaning anything outside 0x80..0xBF; the decoders
        // treat true as a bad continuation byte.
        @JvmStatic
        fun isContinuationByte(byte1: Byte): Boolean = byte1 > -65


        // Linearizes an sRGB channel and scales it to 0..100
        @JvmStatic
        fun srgbChannelToLuminance(channel: Int): Float {
            val normalized: Float = channel.toFloat() / 255.0f
            // Channels up to 10 fall at or below 0.04045 and use the linear part, so 10 gives
            // 10/255/12.92 × 100 ≈ 0.30. 255 gives 100 and 0 gives 0.
            val signal = if (normalized <= 0.04045f) {
                normalized / 12.92f
            } else {
                Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
            }
            return 100.0f * signal
        }

        // A null socket is ignored. Only enabledProtocols changes; the socket's cipher suites are
        // left as they are.
        @JvmStatic
        fun enableModernTls(socket: SSLSocket?) {
            if (socket == null) return

            val sdkInt: Int = Build.VERSION.SDK_INT

            // Apply Protocols
            if (sdkInt >= Build.VERSION_CODES.Q) {
                // API 29+ also enables TLS 1.3, keeping 1.2 as fallback
                socket.enabledProtocols = arrayOf("TLSv1.3", "TLSv1.2")
            } else {
                // Below API 29 the protocol list is replaced with TLS 1.2 alone.
                socket.enabledProtocols = arrayOf("TLSv1.2")
            }
        }

        // Returns the Y of L* 50: ((50 + 16) / 116)^3 × 100 ≈ 18.42, the same Y that labToArgb
        // produces for that input.
        @JvmStatic
        fun whiteLuminanceY(): Float =
            100.0f * Math.pow(((50.0f + 16.0) / 116.0), 3.0).toFloat()

        // NaN becomes 0.0, while infinities and both zeros pass through, so -0.0 keeps its sign.
        // Other values lose their fraction toward zero: 2.7 gives 2.0 and -2.7 gives -2.0.
        @JvmStatic
        fun truncateTowardZero(value: Double): Double {
            if (java.lang.Double.isNaN(value)) {
                return 0.0
            }
            val isInfinite: Boolean = java.lang.Double.isInfinite(value)
            val isZero: Boolean = value == 0.0

            if (isInfinite || isZero) {
                return value
            }
            val sign = if (value > 0.0) 1.0 else -1.0
            return Math.floor(Math.abs(value)) * sign
        }

        // Returns epoch milliseconds, or 0 when parsing fails; only ParseException is caught.
        @JvmStatic
        fun parseHttpDate(dateStr: String): Long {
            return try {
                val pattern: String = "EEE, dd MMM yyyy HH:mm:ss zzz"
                // A formatter built on each call is never shared between threads, and
                // SimpleDateFormat is not thread-safe.
                val formatter: SimpleDateFormat =
                    SimpleDateFormat(pattern, Locale.US)
                // Locale.US keeps English day and month names parseable whatever the device locale
                // is.
                formatter.timeZone = TimeZone.getTimeZone("GMT")
                formatter.parse(dateStr).time
            } catch (e: ParseException) {
                // The inputs "0" and "-1" are logged only at debug level; other failures are
                // logged together with the exception.
                val shouldLog: Boolean = dateStr != "0" && dateStr != "-1"
                if (shouldLog) {
                    io.sentry.config.a.l(
                        "Volley",
                        VolleyLogger.buildMessage("Unable to parse dateStr: %s, falling back to 0", dateStr),
                        e
                    )
                } else {
                    VolleyLogger.debug("Unable to parse dateStr: %s, falling back to 0", dateStr)
                }
                0L
            }
        }

        // Converts recursively: UNDEFINED gives null, NULL gives an empty string, objects give
        // HashMaps and arrays give lists. Any other value gives a Double when numberValue is not
        // NaN, or its stringValue otherwise.
        @JvmStatic
        fun toJavaObject(value: RuntimeValue): Any? {
            if (RuntimeValue.UNDEFINED == value) {
                return null
            } else if (RuntimeValue.NULL == value) {
                return ""
            } else if (value is ObjectValue) {
                return toJavaMap(value)
            } else if (value is ArrayValue) {
                val list: MutableList<Any> = ArrayList()
                var index: Int = 0
                while (index < value.length()) {
                    if (index >= value.length()) {
                        throw NoSuchElementException(TextJoiner.join(index, "Out of bounds index: "))
                    }
                    val item = value.getElement(index)
                    index++
                    val javaItem = toJavaObject(item)
                    // Elements that convert to null are dropped and later ones shift down, so [1,
                    // undefined, 2] becomes [1.0, 2.0].
                    if (javaItem != null) {
                        list.add(javaItem)
                    }
                }
                return list
            } else {
                val isNumber: Boolean = !value.numberValue().isNaN()
                return if (isNumber) value.numberValue() else value.stringValue()
            }
        }

        @JvmStatic
        fun toJavaMap(yw: ObjectValue): HashMap<String, Any> {
            val map: HashMap<String, Any> = HashMap()
            // Keys are copied into a list before the loop, and each key must be a String or the
            // cast throws.
            val keysList = ArrayList<Any?>(yw.properties.keys)
            var mutableIndex = 0
            while (mutableIndex < keysList.size) {
                val key = keysList[mutableIndex] as String
                val nativeObj = toJavaObject(yw.getProperty(key))
                // Properties that convert to null are left out of the map.
                if (nativeObj != null) {
                    map[key] = nativeObj
                }
                mutableIndex++
            }
            return map
        }

        // Null or empty input throws IllegalArgumentException, non-numeric text throws
        // NumberFormatException from toInt, and a number that CommandId.forNumber does not know
        // throws IllegalArgumentException naming the raw string.
        @JvmStatic
        fun parseCommandId(commandIdStr: String?): CommandId {
            val commandId: CommandId? =
                if (commandIdStr.isNullOrEmpty()) null else CommandId.forNumber(commandIdStr.toInt())
            if (commandId == null) {
                throw IllegalArgumentException("Unsupported commandId $commandIdStr")
            }
            return commandId
        }
    }

}
