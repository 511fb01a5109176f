/*
 * Collects unrelated helpers behind @JvmStatic functions. The largest is a hand-driven Compose
 * button that resolves default colors, shape and padding, picks colors from the enabled,
 * highlighted, hover and press states, animates them and emits one box node with a label. The
 * AES-GCM helpers chain from gcmEncryptToString through the private string overload to the
 * byte-array gcmEncrypt, each returning an empty value on any failure; gcmDecrypt takes the raw
 * IV-plus-ciphertext bytes. parseSeiNalUnits walks SEI messages and hands each caption block to
 * parseCeaServiceData. Shared state includes the process-wide button color caches and the scratch
 * array used by boundsRelativeTo.
 */
package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.ui.platform.AndroidComposeView
import java.io.UnsupportedEncodingException
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed
import org.json.JSONObject

object UiHelpers {
    @JvmField
    val defaultHolder: DefaultHolder = DefaultHolder()

    @JvmField
    val fallbackHolder: ObjectFactory = ObjectFactory(0)

    /**
     * Button is driven by an explicit composer. The changed argument carries per-parameter change
     * bits from the caller, and defaults marks which parameters take default values: 8 for colors,
     * 0x10 for gradientStop, 0x20 for enabled, 0x80 for shape and 0x100 for contentPadding. No
     * defaults bit is checked for highlighted or interactionSource.
     */
    @JvmStatic
    fun Button(
        text: String, onClick: () -> Unit, modifier: Modifier?, colors: MultiRoleHolder?, gradientStop: Float?,
        enabled: Boolean, highlighted: Boolean, shape: TextStyleRef?, contentPadding: PageSource?,
        interactionSource: BatchSink?, composer: Composer?, changed: Int, defaults: Int
    ) {
        // The composer must be a ComposerImpl; any other type makes this cast throw.
        val dj = composer as ComposerImpl
        // The current values are what the body actually uses. They may be replaced by defaults,
        // and they are handed to the restart lambda at the end, so a recomposition re-enters with
        // them.
        var currentColors: MultiRoleHolder? = colors
        var currentStop: Float? = gradientStop
        var currentEnabled = enabled
        var currentHighlighted = highlighted
        var currentShape: TextStyleRef? = shape
        var currentPadding: PageSource? = contentPadding
        val currentSource: BatchSink?
        dj.startRestartGroup(744855485)
        // Each parameter owns three bits of dirty: text has bits 1–3, onClick bits 4–6, modifier
        // bits 7–9, and so on. When the caller left a slot empty, the code writes the lower marker
        // if the composer sees no change and the higher one if it does. For example, a new text
        // sets 4 and the same text sets 2.
        var dirty = changed or (if ((changed and 6) == 0) (if (dj.changed(text)) 4 else 2) else 0)
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (dj.changedInstance(onClick)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (dj.changed(modifier)) 256 else 128)
        }
        // A defaulted colors argument is never compared with the previous one: its flag stays at
        // 1024, the low marker of bits 10–12.
        if ((changed and 0xc00) == 0) {
            var colorsFlag = 1024
            if ((defaults and 8) == 0 && dj.changed(colors)) colorsFlag = 2048
            dirty = dirty or colorsFlag
        }
        val stopDefault = defaults and 0x10
        // A defaulted parameter gets both low bits of its slot (0x6000 here), which the skip test
        // below treats like an unchanged value.
        if (stopDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (dj.changed(gradientStop)) 16384 else 8192)
        }
        val enabledDefault = defaults and 0x20
        if (enabledDefault != 0) {
            dirty = dirty or 0x30000
        } else if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (dj.changedBoolean(enabled)) 131072 else 65536)
        }
        // highlighted, in bits 19–21, is always given its low marker without asking the composer;
        // the same is done below for interactionSource in bits 28–30.
        dirty = dirty or 0x180000
        if ((changed and 0xc00000) == 0) {
            var shapeFlag = 4194304
            if ((defaults and 0x80) == 0 && dj.changed(shape)) shapeFlag = 8388608
            dirty = dirty or shapeFlag
        }
        val paddingDefault = defaults and 0x100
        if (paddingDefault != 0) {
            dirty = dirty or 0x6000000
        } else if ((changed and 0x6000000) == 0) {
            dirty = dirty or (
                    if (dj.changed(contentPadding)) 67108864 else 33554432
                    )
        }
        dirty = dirty or 0x30000000
        // The mask picks bit 0 plus the lowest bit of every slot. The test passes only when every
        // slot has its low marker set and bit 0 is clear. For example, if text changed, its slot
        // holds 4, bit 1 is 0, the masked value differs and the body runs. Skipping also needs the
        // composer's permission.
        if ((dirty and 0x12492493) == 306783378 && dj.isSkipping()) {
            dj.skipToGroupEnd()
            currentSource = interactionSource
        } else {
            // Default expressions run between startDefaults and endDefaults, so the composer can
            // tell whether they were already resolved.
            dj.startDefaults()
            val empty = ComposerSentinel.empty
            // When bit 0 of changed is set and the defaults are still valid, the default
            // expressions are not rerun. The slots of defaulted colors and shape are cleared
            // instead.
            if ((changed and 1) != 0 && !dj.isDefaultsInvalid()) {
                dj.skipToGroupEnd()
                if ((defaults and 8) != 0) {
                    dirty = dirty and 0x1c00.inv()
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0x1c00000.inv()
                }
                currentPadding = contentPadding
                currentSource = interactionSource
            } else {
                // Default colors come from process-wide caches. The first composition fills them
                // from the theme, and each cache is read before the theme, so later theme changes
                // do not rebuild them.
                if ((defaults and 8) != 0) {
                    var holder = MultiRoleHolder.cached
                    if (holder == null) {
                        var containerColors = ButtonColorCache.containerColors
                        if (containerColors == null) {
                            // The five brand colors fill the five color states in constructor
                            // order, with main used for the first two.
                            val themeLocal = ThemeLocals.localTheme
                            val main = (dj.consume(themeLocal) as AppTheme).brand.main
                            val mainAgain = (dj.consume(themeLocal) as AppTheme).brand.main
                            val dark = (dj.consume(themeLocal) as AppTheme).brand.dark
                            val light = (dj.consume(themeLocal) as AppTheme).brand.light
                            val muted = (dj.consume(themeLocal) as AppTheme).brand.muted
                            containerColors = ColorStates(main, mainAgain, dark, light, muted)
                            ButtonColorCache.containerColors = containerColors
                        }
                        // Content colors use the neutral surface color in all five states, so the
                        // text color does not vary with the interaction state.
                        var contentColors = ContentColorCache.contentColors
                        if (contentColors == null) {
                            val themeLocal = ThemeLocals.localTheme
                            val surface1 = (dj.consume(themeLocal) as AppTheme).neutral.surface
                            val surface2 = (dj.consume(themeLocal) as AppTheme).neutral.surface
                            val surface3 = (dj.consume(themeLocal) as AppTheme).neutral.surface
                            val surface4 = (dj.consume(themeLocal) as AppTheme).neutral.surface
                            val surface5 = (dj.consume(themeLocal) as AppTheme).neutral.surface
                            contentColors = ColorStates(surface1, surface2, surface3, surface4, surface5)
                            ContentColorCache.contentColors = contentColors
                        }
                        holder = MultiRoleHolder(containerColors, contentColors, false, 3)
                        MultiRoleHolder.cached = holder
                    }
                    currentColors = holder
                    dirty = dirty and 0x1c00.inv()
                }
                // A missing gradientStop becomes null, which leaves the gradient overlay out; a
                // missing enabled becomes true.
                currentStop = if (stopDefault != 0) null else gradientStop
                currentEnabled = if (enabledDefault != 0) true else enabled
                if ((defaults and 0x80) != 0) {
                    currentShape = CornerShapes.rounded(40)
                    dirty = dirty and 0x1c00000.inv()
                } else {
                    currentShape = shape
                }
                currentPadding = if (paddingDefault != 0) PageSource(16f, 12f, 16f, 12f) else contentPadding
                // The interaction source is created once and remembered, so hover and press
                // tracking keep the same source across recompositions.
                dj.startReplaceGroup(-1218933639)
                var source = dj.rememberedValue()
                if (source == empty) {
                    source = BatchSink()
                    dj.updateRememberedValue(source)
                }
                currentSource = source as BatchSink?
                dj.endGroup(false)
                // Whenever defaults are resolved on this path, highlighted is set to false, so the
                // selected colors can appear only on the path that skips the defaults.
                currentHighlighted = false
            }
            dj.endDefaults()
            dj.startReplaceGroup(-1218929559)
            // Throws if no color roles were resolved on either path.
            val roles = currentColors!!
            val containerColor: Long
            val contentColor: Long
            // Colors follow a fixed priority: disabled first, then selected when highlighted, then
            // hovered, then pressed, then normal. Hover and press are only observed when the
            // button is enabled and not highlighted, so their remembered state exists only on that
            // path.
            if (!currentEnabled) {
                containerColor = (roles.container as ColorStates).disabled
                contentColor = (roles.content as ColorStates).disabled
            } else if (currentHighlighted) {
                containerColor = (roles.container as ColorStates).selected
                contentColor = (roles.content as ColorStates).selected
            } else {
                dj.startReplaceGroup(-1218919465)
                // This shifts the interactionSource slot (bits 28–30) down to bits 1–3. Bits 28
                // and 29 are always set above, so the value is 6, and 6 xor 6 = 0 skips the
                // composer check. Only a caller-set bit 30 gives 14, and 14 xor 6 = 8 > 4, so
                // dj.changed then decides.
                val sourceFlags = dirty shr 27 and 0xe
                var hoverState = dj.rememberedValue()
                // The hover flag is a remembered mutable value, created as false the first time.
                if (hoverState == empty) {
                    hoverState = androidx.compose.runtime.d.i(false)
                    dj.updateRememberedValue(hoverState)
                }
                val hovered = hoverState as MutableValue
                val sourceChanged = (sourceFlags xor 6) > 4 && dj.changed(currentSource)
                var watcher = dj.rememberedValue()
                // A new watcher, given the source and the hover flag, is made when the source
                // changed or nothing is remembered yet. Reading hovered.value afterwards picks up
                // what has been written to the flag.
                if (sourceChanged || watcher == empty) {
                    watcher = InteractionWatcher(currentSource, hovered, null)
                    dj.updateRememberedValue(watcher)
                }
                Effects.launched(dj, currentSource, watcher as Function2<*, *, *>)
                val isHovered = hovered.value as Boolean
                dj.endGroup(false)
                if (isHovered) {
                    containerColor = (roles.container as ColorStates).hovered
                    contentColor = (roles.content as ColorStates).hovered
                } else {
                    dj.startReplaceGroup(-1218913673)
                    // Press state is collected only when the button is not hovered, so hover takes
                    // precedence over press.
                    val isPressed = InteractionStates.collectPressed(currentSource, dj, sourceFlags).value as Boolean
                    dj.endGroup(false)
                    if (isPressed) {
                        containerColor = (roles.container as ColorStates).pressed
                        contentColor = (roles.content as ColorStates).pressed
                    } else {
                        containerColor = (roles.container as ColorStates).normal
                        contentColor = (roles.content as ColorStates).normal
                    }
                }
            }
            dj.endGroup(false)
            // Both colors animate toward the chosen targets. Reading .value below gives the
            // current animated color, which trails the target during a transition.
            val background = ColorAnimations.animate(containerColor, null, "Button background color", dj, 384, 10)
            val textColor = ColorAnimations.animate(contentColor, null, "Button text color", dj, 384, 10)
            var styled = androidx.compose.foundation.a.b(
                androidx.compose.foundation.layout.c.c(modifier, 48f),
                (background.value as ColorValue).packed, currentShape
            )
            // The gradient overlay is added only when a stop was resolved. It runs from the
            // animated background color to the brand light color and is added over the styled
            // background.
            if (currentStop != null) {
                val startColor = (background.value as ColorValue).packed
                val endColor = (dj.consume(ThemeLocals.localTheme) as AppTheme).brand.light
                val brush: GradientBrush
                if (currentStop == null) {
                    val stops = arrayOfNulls<ColorValue>(2)
                    val unspecified = ColorValue.unspecified
                    stops[0] = ColorValue(unspecified)
                    stops[1] = ColorValue(unspecified)
                    val list = Lists.of(stops)
                    brush = GradientBrush(list, null, 0L, 9187343241974906880L, 0)
                } else {
                    // Both color stops sit at the same offset, currentStop. With 0.5, for example,
                    // both the background stop and the light stop are placed at the midpoint.
                    val pairs = arrayOfNulls<Pair<Float, ColorValue>>(2)
                    pairs[0] = Pair(currentStop, ColorValue(startColor))
                    pairs[1] = Pair(currentStop, ColorValue(endColor))
                    // Offsets are packed as two float bit patterns: x in the high half, y in the low half.
                    val start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
                    // The start packs 0f into both halves, which is 0L. The end puts positive
                    // infinity in the x half and 0 in the y half, so the gradient runs along x
                    // from (0, 0).
                    val endX = Float.POSITIVE_INFINITY.toRawBits().toLong()
                    brush = Gradients.linear(pairs, start, (0.0f.toRawBits().toLong() and 0xffffffffL) or (endX shl 32), 8)
                }
                styled = styled.then(androidx.compose.foundation.a.a(styled, brush, currentShape, 4))
            }
            dj.startReplaceGroup(-1218875129)
            // The click action is rebuilt when the enabled slot holds exactly its changed marker
            // (131072 in bits 16–18) or the onClick slot holds exactly 32 in bits 4–6. This keeps
            // a stale enabled flag or callback out of the remembered action.
            val clickChanged = ((0x70000 and dirty) == 131072) or ((dirty and 0x70) == 32)
            var click = dj.rememberedValue()
            if (clickChanged || click == empty) {
                click = ClickAction(currentEnabled, onClick, 1)
                dj.updateRememberedValue(click)
            }
            val clickHandler = click as Function0<*>
            dj.endGroup(false)
            val padded = androidx.compose.foundation.layout.b.e(
                androidx.compose.foundation.a.c(styled, currentSource, null, false, clickHandler, 28),
                currentPadding
            )
            // The rest emits a single layout node by hand: it creates the node when inserting and
            // reuses it otherwise, then pushes the measure policy, locals, key hash and modifier
            // into it.
            val measurePolicy = BoxPolicies.create(Alignments.topStart, false)
            val hashCode = dj.compoundKeyHash.hashCode()
            val localMap = dj.currentLocalMap()
            val materialized = ModifierSupport.materialize(dj, padded)
            val nodeFactory = NodeSetters.nodeFactory
            dj.startReusableNode()
            if (dj.inserting) {
                dj.createNode(nodeFactory)
            } else {
                dj.useNode()
            }
            NodeUpdater.set(dj, measurePolicy, NodeSetters.setMeasurePolicy)
            NodeUpdater.set(dj, localMap, NodeSetters.setLocalMap)
            val setKeyHash = NodeSetters.setCompositeKeyHash
            // The key hash is written only on insertion or when the remembered hash differs, so an
            // unchanged hash causes no node update.
            if (dj.inserting || dj.rememberedValue() != hashCode) {
                HashUpdater.update(hashCode, dj, hashCode, setKeyHash)
            }
            NodeUpdater.set(dj, materialized, NodeSetters.setModifier)
            val boxScope = androidx.compose.foundation.layout.a.a
            val textColorValue = (textColor.value as ColorValue).packed
            val textStyle = (dj.consume(TypographyLocals.localTypography) as Typography).button
            // The label is centered in the box, colored with the animated text color and styled
            // with the theme's button typography. Passing dirty and 0xe hands the text slot's
            // change bits on to the label.
            TextLabel.render(
                text, boxScope.a(ModifierRoot.empty, Alignments.center), textColorValue, 0L, null, null, null, 0L,
                null, null, 0L, 0, false, 0, 0, null, textStyle, dj, dirty and 0xe, 0, 65528
            )
            dj.endGroup(true)
        }
        // A non-null scope means this call can be restarted. The stored lambda re-invokes Button
        // with the resolved values and the same changed and defaults.
        val d1 = dj.endRestartGroup()
        if (d1 != null) {
            d1.block = ButtonRestart(
                text, onClick, modifier, currentColors, currentStop, currentEnabled, currentHighlighted,
                currentShape, currentPadding, currentSource, changed, defaults
            )
        }
    }

    /**
     * Gives the view's rectangle in the compose view's coordinates by subtracting the two window
     * locations. Both reads share one scratch array, so the view's coordinates are copied out
     * before the second call overwrites them. For example, a 50×20 view at (100, 300) with the
     * root at (0, 80) yields 100, 220, 150, 240.
     */
    @JvmStatic
    fun boundsRelativeTo(view: View, view2: AndroidComposeView): CursorRect {
        val locArrInt: IntArray = ComposeHelpers.SCRATCH_INTS
        view.getLocationInWindow(locArrInt)
        val viewX = locArrInt[0]
        val viewY = locArrInt[1]
        view2.getLocationInWindow(locArrInt)
        val rootX = locArrInt[0]
        val rootY = locArrInt[1]
        val left = (viewX - rootX).toFloat()
        val top = (viewY - rootY).toFloat()
        return CursorRect(
            left, top,
            view.width + left,
            view.height + top
        )
    }

    /**
     * Decrypts data laid out as a 12-byte IV followed by the AES-GCM ciphertext.
     */
    @JvmStatic
    fun gcmDecrypt(content: ByteArray, key: ByteArray): ByteArray {
        // The first 12 bytes become the IV and the rest is the ciphertext with the 16-byte tag at
        // its end. For example, 40 input bytes give a 12-byte IV and 28 bytes that decrypt to 12
        // bytes of plaintext.
        val ivBs = ByteArray(12)
        System.arraycopy(content, 0, ivBs, 0, 12)
        val encDecBs = ByteArray(content.size - 12)
        System.arraycopy(content, 12, encDecBs, 0, content.size - 12)
        // Every failure logs and returns an empty array. Because encryption here never accepts
        // empty content, an empty result means the decryption failed. A wrong key or an altered
        // byte fails the tag check and lands in the catch below.
        return when {
            encDecBs.isEmpty() -> {
                SafeLog.error("GCM", "decrypt 6 content length is 0")
                ByteArray(0)
            }

            // Keys under 16 bytes are rejected here. Other lengths AES refuses, such as 20 bytes,
            // pass this check and fail in init, where they are caught.
            key.size < 16 -> {
                SafeLog.error(
                    "GCM",
                    "decrypt 6 key error: 6 key length less than 16 bytes."
                )
                ByteArray(0)
            }

            else -> try {
                val secretKeySpec =
                    SecretKeySpec(key, "AES")
                val instance =
                    Cipher.getInstance("AES/GCM/NoPadding")
                // Mode 2 is Cipher.DECRYPT_MODE. The 128-bit tag length must match the one
                // gcmEncrypt uses.
                instance.init(
                    2,
                    secretKeySpec,
                    GCMParameterSpec(128, ivBs)
                )
                instance.doFinal(encDecBs)
            } catch (e: GeneralSecurityException) {
                SafeLog.error(
                    "GCM",
                    "GCM decrypt data exception: ${e.message}"
                )
                ByteArray(0)
            }
        }
    }

    @JvmStatic
    fun dpToPx(context: Context, i: Int): Float {
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the value is scaled by the display density;
        // for example, 16 at density 2.0 gives 32f.
        return TypedValue.applyDimension(1, i.toFloat(), context.resources.displayMetrics)
    }

    /**
     * Encrypts the text with a random 12-byte IV and returns the hex IV followed by the hex ciphertext.
     */
    @JvmStatic
    fun gcmEncryptToString(content: String?, key: ByteArray?): String {
        // Every rejected input yields the empty string, and so does a failed encryption, because
        // the result is replaced only when ciphertext came back.
        var result = ""
        if (TextUtils.isEmpty(content)) {
            SafeLog.error("GCM", "encrypt 2 content is null")
            return result
        }
        if (key == null) {
            SafeLog.error("GCM", "encrypt 2 key is null")
            return result
        }
        if (key.size < 16) {
            SafeLog.error(
                "GCM",
                "encrypt 2 key error: 2 key length less than 16 bytes."
            )
            return result
        }
        // Each call needs a fresh IV, because reusing an IV with the same key under GCM exposes
        // the plaintexts. The IV is prepended so the decrypting side can recover it.
        val iv = RandomBytes.next(12)
        val encrypted = gcmEncrypt(
            content!!,
            key,
            iv
        )
        if (encrypted.isNotEmpty()) {
            // With two hex digits per byte, the IV takes the first 24 characters. The rest is the
            // ciphertext plus its 16-byte tag, so 5 bytes of UTF-8 text add 42 characters.
            // gcmDecrypt expects raw bytes, so this string must be hex-decoded first.
            result = SharedHelpers.concat(
                HexCodec.encode(iv),
                HexCodec.encode(encrypted)
            )
        }
        return result
    }

    /**
     * Re-checks the inputs already checked by the public caller, then encodes the text as UTF-8
     * and passes it to the byte-array overload.
     */
    private fun gcmEncrypt(content: String, key: ByteArray, iv: ByteArray): ByteArray {
        return when {
            TextUtils.isEmpty(content) -> {
                SafeLog.error("GCM", "encrypt 5 content is null")
                ByteArray(0)
            }

            key.size < 16 -> {
                SafeLog.error(
                    "GCM",
                    "encrypt 5 key error: 5 key length less than 16 bytes."
                )
                ByteArray(0)
            }

            // IVs of 12 bytes or more pass this check; GCMParameterSpec also accepts longer ones.
            iv.size < 12 -> {
                SafeLog.error(
                    "GCM",
                    "encrypt 5 iv error: 5 iv length less than 16 bytes."
                )
                ByteArray(0)
            }

            else -> try {
                gcmEncrypt(
                    content.toByteArray(charset("UTF-8")),
                    key, iv
                )
            } catch (e: UnsupportedEncodingException) {
                SafeLog.error("GCM", "GCM encrypt data error" + e.message)
                ByteArray(0)
            }
        }
    }

    /**
     * This is the byte-level encryption that both string paths reach. It checks content, key and
     * IV in that order and returns an empty array at the first failure.
     */
    @JvmStatic
    fun gcmEncrypt(content: ByteArray?, key: ByteArray?, iv: ByteArray?): ByteArray {
        if (content == null) {
            SafeLog.error("GCM", "encrypt 6 content is null")
            return ByteArray(0)
        }
        if (content.isEmpty()) {
            SafeLog.error("GCM", "encrypt 6 content length is 0")
            return ByteArray(0)
        }
        if (key == null) {
            SafeLog.error("GCM", "encrypt 6 key is null")
            return ByteArray(0)
        }
        if (key.size < 16) {
            SafeLog.error(
                "GCM",
                "encrypt 6 key error: 6 key length less than 16 bytes."
            )
            return ByteArray(0)
        }
        if (iv!!.size < 12) {
            SafeLog.error(
                "GCM",
                "encrypt 6 iv error: 6 iv length less than 16 bytes."
            )
            return ByteArray(0)
        }
        try {
            val secretKeySpec = SecretKeySpec(key, "AES")
            val instance = Cipher.getInstance("AES/GCM/NoPadding")
            // Mode 1 is Cipher.ENCRYPT_MODE. The output is the ciphertext followed by a 128-bit
            // tag, so it is 16 bytes longer than the content.
            instance.init(1, secretKeySpec, GCMParameterSpec(128, iv))
            return instance.doFinal(content)
        } catch (e: GeneralSecurityException) {
            // Cipher errors and null pointer errors inside the try block are logged and fall
            // through to the empty result.
            SafeLog.error("GCM", "GCM encrypt data error" + e.message)
        } catch (e: NullPointerException) {
            SafeLog.error("GCM", "GCM encrypt data error" + e.message)
        }
        return ByteArray(0)
    }

    /**
     * Gives the bundle the class loader that loaded this object, so app-defined Parcelable or
     * Serializable values can be read back from it. A null bundle is ignored.
     */
    @JvmStatic
    fun applyAppClassLoader(bundle: Bundle?) {
        if (bundle != null) {
            bundle.classLoader = UiHelpers::class.java.classLoader
        }
    }

    @JvmStatic
    fun isSameValue(i: Int, other: Int): Boolean {
        return i == other
    }

    /**
     * Escapes the bytes C-style; other non-printable bytes become three-digit octal escapes.
     */
    @JvmStatic
    fun escapeBytes(byteString: ByteString): String {
        // The output is at least as long as the input, so the builder starts at the input size.
        val sb =
            StringBuilder(byteString.size())
        for (i in 0 until byteString.size()) {
            val value: Byte = byteString.byteAt(i)
            // Quote and apostrophe are escaped here; 92, the backslash, is handled by the final
            // else.
            if (value.toInt() == 34) {
                sb.append("\\\"")
            } else if (value.toInt() == 39) {
                sb.append("\\'")
            } else if (value.toInt() != 92) {
                when (value.toInt()) {
                    7 -> sb.append("\\a")
                    8 -> sb.append("\\b")
                    12 -> sb.append("\\f")
                    10 -> sb.append("\\n")
                    13 -> sb.append("\\r")
                    9 -> sb.append("\\t")
                    11 -> sb.append("\\v")
                    else -> if (value >= 32 && value <= 126) {
                        sb.append(value.toInt().toChar())
                    } else {
                        // The three octal digits come from bits 6–7, 3–5 and 0–2, each plus 48.
                        // For example, byte 0xFF is -1 as an Int: ushr 6 and 3 gives 3, ushr 3 and
                        // 7 gives 7, and 7 gives 7, so the output is a backslash followed by 377.
                        // Byte 0 gives a backslash followed by 000.
                        sb.append('\\')
                        sb.append(((value.toInt() ushr 6 and 3) + 48).toChar())
                        sb.append(((value.toInt() ushr 3 and 7) + 48).toChar())
                        sb.append(((value.toInt() and 7) + 48).toChar())
                    }
                }
            } else {
                sb.append("\\\\")
            }
        }
        return sb.toString()
    }

    /**
     * Builds a slider description from JSON. Every property is optional except thumb_style,
     * track_active_style and track_inactive_style, which go through JsonReader.read and are cast
     * to non-null Drawable. All the other reads receive the logger built from env and json.
     */
    @JvmStatic
    fun parseSlider(env: EvaluationEnvironment?, json: JSONObject?): Focus {
        val logger = SharedHelpers.checkedLogger(env, "env", json, "json")
        val accessibilityParser = Accessibility.CREATOR
        val accessibility =
            JsonReader.readOptional(json, "accessibility", accessibilityParser, logger, env) as Accessibility?
        val horizontalConverter = HorizontalAlignment.FROM_STRING
        val horizontalValidator = Focus.ALIGNMENT_HORIZONTAL_VALIDATOR
        val alwaysValid = JsonReader.alwaysValid
        val alignmentHorizontal = JsonReader.readOptionalExpression(
            json, "alignment_horizontal", horizontalConverter, alwaysValid, logger, null, horizontalValidator
        )
        val alignmentVertical = JsonReader.readOptionalExpression(
            json, "alignment_vertical", VerticalAlignment.FROM_STRING, alwaysValid, logger, null,
            Focus.ALIGNMENT_VERTICAL_VALIDATOR
        )
        val toDouble = NumberConverters.toDouble
        val alphaValidator = Focus.ALPHA_VALIDATOR
        val alphaDefault = Focus.ALPHA_DEFAULT_VALUE
        val alphaRead = JsonReader.readOptionalExpression(
            json, "alpha", toDouble, alphaValidator, logger, alphaDefault, ValueTypes.DOUBLE
        )
        // Alpha, height, max_value, min_value, visibility and width fall back to the Focus
        // defaults when a read gives null, so the constructed Focus always has a value for each of
        // them.
        val alpha = alphaRead ?: alphaDefault
        val background = JsonReader.readOptionalList(json, "background", ElementParsers.background, logger, env)
        val border = JsonReader.readOptional(json, "border", Border.CREATOR, logger, env) as Border?
        val toInt = NumberConverters.toInt
        val columnSpanValidator = Focus.COLUMN_SPAN_VALIDATOR
        val intType = ValueTypes.INTEGER
        val columnSpan = JsonReader.readOptionalExpression(
            json, "column_span", toInt, columnSpanValidator, logger, null, intType
        )
        val disappearActions =
            JsonReader.readOptionalList(json, "disappear_actions", VisibilityParsers.disappearAction, logger, env)
        val extensions = JsonReader.readOptionalList(json, "extensions", StyleParsers.extension, logger, env)
        val focus = JsonReader.readOptional(json, "focus", StyleParsers.focus, logger, env) as FocusBehavior?
        val sizeParser = SizeParsers.size
        val heightRead = JsonReader.readOptional(json, "height", sizeParser, logger, env) as Size?
        val height = heightRead ?: Focus.HEIGHT_DEFAULT_VALUE
        val noConversion = JsonReader.noConversion
        val id = JsonReader.readOptionalValue(json, "id", noConversion, alwaysValid, logger) as String?
        val layoutProvider =
            JsonReader.readOptional(json, "layout_provider", SizeParsers.layoutProvider, logger, env) as LayoutProvider?
        val insetsParser = EdgeInsets.CREATOR
        val margins = JsonReader.readOptional(json, "margins", insetsParser, logger, env) as EdgeInsets?
        var maxValue = Focus.MAX_VALUE_DEFAULT_VALUE
        // Each bound is read on its own without a validator, and no ordering between min_value and
        // max_value is enforced here.
        val maxValueRead = JsonReader.readOptionalExpression(
            json, "max_value", toInt, alwaysValid, logger, maxValue, intType
        )
        if (maxValueRead != null) {
            maxValue = maxValueRead
        }
        var minValue = Focus.MIN_VALUE_DEFAULT_VALUE
        val minValueRead = JsonReader.readOptionalExpression(
            json, "min_value", toInt, alwaysValid, logger, minValue, intType
        )
        if (minValueRead != null) {
            minValue = minValueRead
        }
        val paddings = JsonReader.readOptional(json, "paddings", insetsParser, logger, env) as EdgeInsets?
        val ranges = JsonReader.readOptionalList(json, "ranges", SizeParsers.range, logger, env)
        val stringType = ValueTypes.STRING
        // reuse_id is an expression checked by the string-specific validator, whereas id is read
        // as a plain value.
        val reuseId = JsonReader.readOptionalExpression(
            json, "reuse_id", noConversion, JsonReader.alwaysValidString, logger, null, stringType
        )
        val rowSpan = JsonReader.readOptionalExpression(
            json, "row_span", toInt, Focus.ROW_SPAN_VALIDATOR, logger, null, intType
        )
        val secondaryValueAccessibility = JsonReader.readOptional(
            json, "secondary_value_accessibility", accessibilityParser, logger, env
        ) as Accessibility?
        val selectedActions = JsonReader.readOptionalList(json, "selected_actions", ActionParsers.action, logger, env)
        val drawableParser = StyleParsers.drawable
        val thumbSecondaryStyle =
            JsonReader.readOptional(json, "thumb_secondary_style", drawableParser, logger, env) as Drawable?
        val textStyleParser = SliderTextStyle.CREATOR
        val thumbSecondaryTextStyle = JsonReader.readOptional(
            json, "thumb_secondary_text_style", textStyleParser, logger, env
        ) as SliderTextStyle?
        val thumbSecondaryValueVariable = JsonReader.readOptionalValue(
            json, "thumb_secondary_value_variable", noConversion, alwaysValid, logger
        ) as String?
        val thumbStyle = JsonReader.read(json, "thumb_style", drawableParser, env) as Drawable
        val thumbTextStyle =
            JsonReader.readOptional(json, "thumb_text_style", textStyleParser, logger, env) as SliderTextStyle?
        val thumbValueVariable = JsonReader.readOptionalValue(
            json, "thumb_value_variable", noConversion, alwaysValid, logger
        ) as String?
        val tickMarkActiveStyle =
            JsonReader.readOptional(json, "tick_mark_active_style", drawableParser, logger, env) as Drawable?
        val tickMarkInactiveStyle =
            JsonReader.readOptional(json, "tick_mark_inactive_style", drawableParser, logger, env) as Drawable?
        val tooltips = JsonReader.readOptionalList(json, "tooltips", Tooltip.CREATOR, logger, env)
        val trackActiveStyle = JsonReader.read(json, "track_active_style", drawableParser, env) as Drawable
        val trackInactiveStyle = JsonReader.read(json, "track_inactive_style", drawableParser, env) as Drawable
        val transform = JsonReader.readOptional(json, "transform", Transform.CREATOR, logger, env) as Transform?
        val transitionChange = JsonReader.readOptional(
            json, "transition_change", ElementParsers.changeTransition, logger, env
        ) as ChangeTransition?
        val transitionParser = ElementParsers.appearanceTransition
        val transitionIn =
            JsonReader.readOptional(json, "transition_in", transitionParser, logger, env) as AppearanceTransition?
        val transitionOut =
            JsonReader.readOptional(json, "transition_out", transitionParser, logger, env) as AppearanceTransition?
        val transitionTriggers = JsonReader.readOptionalValueList(
            json, "transition_triggers", TransitionTrigger.FROM_STRING, Focus.TRANSITION_TRIGGERS_VALIDATOR, logger
        )
        val variableTriggers =
            JsonReader.readOptionalList(json, "variable_triggers", VariableTrigger.CREATOR, logger, env)
        val variables = JsonReader.readOptionalList(json, "variables", VariableParsers.variable, logger, env)
        val visibilityConverter = Visibility.FROM_STRING
        val visibilityDefault = Focus.VISIBILITY_DEFAULT_VALUE
        var visibility = JsonReader.readOptionalExpression(
            json, "visibility", visibilityConverter, alwaysValid, logger, visibilityDefault,
            Focus.VISIBILITY_VALIDATOR
        )
        if (visibility == null) {
            visibility = visibilityDefault
        }
        val visibilityActionParser = VisibilityAction.CREATOR
        val visibilityAction = JsonReader.readOptional(
            json, "visibility_action", visibilityActionParser, logger, env
        ) as VisibilityAction?
        val visibilityActions =
            JsonReader.readOptionalList(json, "visibility_actions", visibilityActionParser, logger, env)
        var width = JsonReader.readOptional(json, "width", sizeParser, logger, env) as Size?
        if (width == null) {
            width = Focus.WIDTH_DEFAULT_VALUE
        }
        // The argument order must match the Focus constructor exactly. Many neighboring arguments
        // share a type, so a swap would still compile.
        return Focus(
            accessibility, alignmentHorizontal, alignmentVertical, alpha, background, border, columnSpan,
            disappearActions, extensions, focus, height, id, layoutProvider, margins, maxValue, minValue, paddings,
            ranges, reuseId, rowSpan, secondaryValueAccessibility, selectedActions, thumbSecondaryStyle,
            thumbSecondaryTextStyle, thumbSecondaryValueVariable, thumbStyle, thumbTextStyle, thumbValueVariable,
            tickMarkActiveStyle, tickMarkInactiveStyle, tooltips, trackActiveStyle, trackInactiveStyle, transform,
            transitionChange, transitionIn, transitionOut, transitionTriggers, variableTriggers, variables,
            visibility, visibilityAction, visibilityActions, width
        )
    }

    /**
     * Passes the exception to every registered handler, then reports it to the current thread's
     * uncaught exception handler unless a handler marked it as processed.
     */
    @JvmStatic
    fun handleCoroutineException(exception: Throwable, context: CoroutineContext) {
        // Handlers are tried in list order. A handler that throws ExceptionSuccessfullyProcessed
        // ends the handling at once, and the thread's handler is never called.
        val iterator: Iterator<ExceptionHandlerService> =
            (ErrorTransformerList.handlers as Collection<ExceptionHandlerService>).iterator()
        while (iterator.hasNext()) {
            val handler = iterator.next()
            try {
                handler.handleException(exception, context)
            } catch (processed: ExceptionSuccessfullyProcessed) {
                return
            } catch (e: Throwable) {
                // Any other throwable from a handler is reported immediately, and then the loop
                // moves on to the next handler. If the handler rethrew the incoming exception,
                // that exception is reported as is; otherwise a wrapper carrying it as a
                // suppressed exception is reported.
                val reported: Throwable =
                    if (exception === e) exception else java.lang.RuntimeException(
                        "Exception while trying to handle coroutine exception",
                        e
                    ).also {
                        ErrorReporter.addSuppressed(
                            it,
                            exception
                        )
                    }
                val currentThread = Thread.currentThread()
                currentThread.uncaughtExceptionHandler.uncaughtException(
                    currentThread,
                    reported
                )
            }
        }
        try {
            // After all handlers have run, the coroutine context is attached as a suppressed
            // diagnostic so it shows in the report; any failure to attach it is ignored.
            ErrorReporter.addSuppressed(exception, DiagnosticCoroutineContextException(context))
        } catch (ignored: Throwable) {
        }
        val currentThread2 = Thread.currentThread()
        // Thread.getUncaughtExceptionHandler falls back to the thread group when no handler was
        // set, so there is something to call here.
        currentThread2.uncaughtExceptionHandler.uncaughtException(currentThread2, exception)
    }

    @JvmStatic
    fun isRtlLayout(view: View): Boolean {
        // 1 is View.LAYOUT_DIRECTION_RTL. The resolved direction is read, so a view that inherits
        // its direction reports its parent's.
        return view.layoutDirection == 1
    }

    @JvmStatic
    fun isMediaStoreUri(uri: Uri?): Boolean {
        // Only content URIs whose authority is exactly media match; null and any other scheme or
        // authority give false.
        return (uri != null) && ("content" == uri.scheme) && ("media" == uri.authority)
    }

    @JvmStatic
    fun toPorterDuffMode(i: Int, mode: PorterDuff.Mode?): PorterDuff.Mode? {
        // Only the six listed codes map to a mode; any other code returns the given fallback,
        // which may be null.
        return when (i) {
            3 -> PorterDuff.Mode.SRC_OVER
            5 -> PorterDuff.Mode.SRC_IN
            9 -> PorterDuff.Mode.SRC_ATOP
            14 -> PorterDuff.Mode.MULTIPLY
            15 -> PorterDuff.Mode.SCREEN
            16 -> PorterDuff.Mode.ADD
            else -> mode
        }
    }

    @JvmStatic
    fun rememberScrollState(composer: Composer?): ScrollState {
        // With no extra inputs, the state is never reset by input changes; only the saver restores
        // it.
        val inputs = arrayOfNulls<Any>(0)
        val saver = ScrollState.saver
        // The compared key is the constant 0, so in practice the factory is built only when
        // nothing is remembered yet.
        val changed = (composer as ComposerImpl).changedInt(0)
        val dj = composer as ComposerImpl
        var factory = dj.rememberedValue()
        if (changed || factory == ComposerSentinel.empty) {
            factory = { ScrollState(0) }
            dj.updateRememberedValue(factory)
        }
        // The factory starts the scroll at 0; when restoring, the saver supplies the saved
        // position instead.
        return Saveables.remember(inputs, saver, factory as () -> ScrollState, dj, 0) as ScrollState
    }

    /**
     * Requests focus in the given direction, searching a ViewGroup's children when it can't take focus itself.
     */
    @JvmStatic
    fun requestFocusWithDirection(view: View, integer: Int?, rect: Rect?): Boolean {
        // The cases are tried in order. With no direction, the view gets a plain request. A plain
        // View takes the direction. A group that is already focused returns true.
        return if (integer == null) {
            view.requestFocus()
        } else if (view !is ViewGroup) {
            view.requestFocus(integer, rect)
        } else if (view.isFocused) {
            // A focusable group holding no focus takes focus itself rather than passing it to a
            // child.
            true
        } else if (view.isFocusable && !view.hasFocus()) {
            view.requestFocus(integer, rect)
        } else if (view is AndroidComposeView) {
            view.requestFocus(integer, rect)
        } else if (rect != null) {
            // With a rect, the nearest child from that rect in the given direction takes focus; if
            // there is none, the group itself is asked.
            val findNextFocusFromRect: View? =
                FocusFinder.getInstance().findNextFocusFromRect(view, rect, integer)
            if (findNextFocusFromRect != null) {
                findNextFocusFromRect.requestFocus(integer, rect)
            } else {
                view.requestFocus(integer, rect)
            }
        } else {
            // Without a rect, the search starts from the focused descendant, or from none when
            // focus lies outside the group, and falls back to asking the group.
            val findFocus: View? =
                if (view.hasFocus()) view.findFocus() else null
            FocusFinder.getInstance().findNextFocus(view, findFocus, integer)
                ?.let { next ->
                    next.requestFocus(integer)
                }
                ?: view.requestFocus(integer)
        }
    }

    @JvmStatic
    fun runBlockingUnit(function0: () -> Unit?, hm: ContinuationBase): Any? {
        // Runs function0 through BlockRunner in the given context with hm as the continuation, and
        // returns withContext's result unchanged.
        return CoroutineBuilders.withContext(
            kotlin.coroutines.g.a,
            BlockRunner(function0, null), hm
        )
    }

    @JvmStatic
    fun focusDirectionToAndroid(i: Int): Int? {
        // Maps DirectionCode values to View focus constants: 33 is FOCUS_UP, 130 FOCUS_DOWN, 17
        // FOCUS_LEFT, 66 FOCUS_RIGHT, 2 FOCUS_FORWARD and 1 FOCUS_BACKWARD. Codes outside the six
        // give null.
        val directionUp = 33
        return when {
            DirectionCode.matches(i, 5) -> directionUp
            DirectionCode.matches(i, 6) -> 130
            DirectionCode.matches(i, 3) -> 17
            DirectionCode.matches(i, 4) -> 66
            DirectionCode.matches(i, 1) -> 2
            DirectionCode.matches(i, 2) -> 1
            else -> null
        }
    }

    @JvmStatic
    fun androidFocusToDirection(i: Int): DirectionCode? {
        // Reverses focusDirectionToAndroid for the same six values; for example, 130 gives
        // DirectionCode(6), which maps back to 130. Any other value gives null.
        val directionUp = 33
        val directionLeft = 17
        return when (i) {
            directionLeft -> DirectionCode(3)
            directionUp -> DirectionCode(5)
            66 -> DirectionCode(4)
            130 -> DirectionCode(6)
            1 -> DirectionCode(2)
            2 -> DirectionCode(1)
            else -> null
        }
    }

    @JvmStatic
    fun applyVerticalScroll(
        modifier: Modifier?,
        state: ScrollState
    ): Modifier {
        // Adds vertical scrolling driven by the state and its interaction source, then a scrolling
        // layout element on the same state, so both read one scroll position.
        return androidx.compose.foundation.a.i(
            modifier,
            state,
            ScrollAxis.Vertical,
            true,
            false,
            null,
            state.interactionSource, true, null
        ).then(ScrollingLayoutElement(state, false))
    }

    /**
     * Walks the SEI messages of a NAL unit and passes registered user data caption blocks on to the outputs.
     */
    @JvmStatic
    fun parseSeiNalUnits(timeUs: Long, buffer: ParsableBuffer, outputs: Array<TrackOutputSink>) {
        // Each pass reads one SEI message, and the loop ends once at most one byte is left.
        while (true) {
            if (buffer.bytesLeft() <= 1) {
                return
            }
            var payloadType = 0
            var u = 0
            // Type and size are coded as byte sums in which 255 means another byte follows. For
            // example, bytes 255, 255, 10 give 520. Running out of bytes sets the value to -1.
            do {
                if (buffer.bytesLeft() != 0) {
                    u = buffer.readUnsignedByte()
                    payloadType += u
                } else {
                    payloadType = -1
                    break
                }
            } while (u == 255)
            var payloadSize = 0
            var u2 = 0
            do {
                if (buffer.bytesLeft() != 0) {
                    u2 = buffer.readUnsignedByte()
                    payloadSize += u2
                } else {
                    payloadSize = -1
                    break
                }
            } while (u2 == 255)
            // The position of the next message is fixed before the body is read, so the body can
            // be read to any depth and the setPosition at the end still lands on the next message.
            var nextPosition: Int = buffer.position + payloadSize
            // A missing or oversized size abandons the rest of the unit by jumping to the limit,
            // which ends the loop on the next pass.
            if (payloadSize == -1 || payloadSize > buffer.bytesLeft()) {
                io.sentry.config.a.l0("CeaUtil", "Skipping remainder of malformed SEI NAL unit.")
                nextPosition = buffer.limit
            } else if (payloadType == 4 && payloadSize >= 8) {
                val countryCode = buffer.readUnsignedByte()
                val providerCode = buffer.readUnsignedShort()
                var userIdentifier = 0
                if (providerCode == 49) {
                    userIdentifier = buffer.readInt()
                }
                val userDataTypeCode = buffer.readUnsignedByte()
                if (providerCode == 47) {
                    buffer.skipBytes(1)
                }
                // A block counts only with country code 181, provider 49 or 47 and type code 3.
                // Provider 49 must also carry the expected identifier, while provider 47 needs
                // none.
                var isCaptionBlock = countryCode == 181 && (providerCode == 49 || providerCode == 47) &&
                        userDataTypeCode == 3
                if (providerCode == 49) {
                    isCaptionBlock = isCaptionBlock and (userIdentifier == 1195456820)
                }
                if (isCaptionBlock) {
                    parseCeaServiceData(timeUs, buffer, outputs)
                }
            }
            buffer.setPosition(nextPosition)
        }
    }

    /**
     * Sets an integer on a [MediaFormat] only if that integer isn't -1.
     */
    @JvmStatic
    fun putIntIfSet(format: MediaFormat, s: String, i: Int) {
        // -1 marks an unset value, so the key is left out rather than stored as -1.
        if (i != -1) {
            format.setInteger(s, i)
        }
    }

    /**
     * Copies the caption bytes of the block to every output when its process flag (0x40) is set.
     */
    @JvmStatic
    fun parseCeaServiceData(timeUs: Long, buffer: ParsableBuffer, outputs: Array<TrackOutputSink>) {
        // The first byte holds the process flag in bit 6 and the number of 3-byte constructs in
        // its low five bits; the byte after it is skipped. For example, 0x54 has the flag set and
        // 20 constructs, so 60 bytes are written.
        val u = buffer.readUnsignedByte()
        if ((u and 0x40) != 0) {
            buffer.skipBytes(1)
            val i = (u and 31) * 3
            val i2 = buffer.position
            // The position is reset before each output, so every output reads its bytes from the
            // same start.
            for (output in outputs) {
                buffer.setPosition(i2)
                output.sampleData(i, buffer)
                // Metadata is written only when timeUs differs from Long.MIN_VALUE + 1; otherwise
                // the outputs get the data alone.
                if (timeUs != -9223372036854775807L) {
                    output.sampleMetadata(timeUs, 1, i, 0, null)
                }
            }
        }
    }

    /**
     * Stores each buffer of the list on the format under the keys csd-0, csd-1, and so on.
     */
    @JvmStatic
    fun setCodecSpecificData(format: MediaFormat, list: List<ByteArray>) {
        // Keys follow the list order, so the first buffer becomes csd-0. ByteBuffer.wrap shares
        // each array without copying it, so later changes to an array show through the format.
        for (i in list.indices) {
            format.setByteBuffer(
                Concat.prefixed(i, "csd-"), ByteBuffer.wrap(
                    list[i]
                )
            )
        }
    }
}
