/*
 * Collects independent static helpers: Android unit, theme and resource lookups, a binary search
 * over NN1, hand-built JSON text, Xo0 file-system utilities, a Compose column with two buttons,
 * measure selection, and ad URL rewriting. Only the ad helpers call one another: addAdIdToUrl uses
 * appendAppIds, and both hand single parameters to buildAdUrl, which inserts them ahead of any
 * adurl parameter. The converter pairs and DEFAULT_FLAG are built once, with the companion. The
 * instance methods getWidth and getHeight depend on the concrete subtype, WI0 or VI0, and throw
 * for any other.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue

import com.google.android.gms.ads.internal.client.zzay
import com.google.android.gms.ads.internal.zzt
import com.dorsaza.tanuki.R

import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException

import org.json.JSONObject

abstract class CommonUtils4 {
    companion object {
        @JvmField
        val DEFAULT_FLAG: UG0 = UG0(false)

        @JvmField
        val CONVERTER_PAIR_0: Tb2

        @JvmField
        val CONVERTER_PAIR_1: Tb2

        @JvmField
        val CONVERTER_PAIR_2: Tb2

        @JvmField
        val CONVERTER_PAIR_3: Tb2

        @JvmField
        val CONVERTER_PAIR_4: Tb2

        @JvmField
        val CONVERTER_PAIR_5: Tb2

        @JvmField
        val CONVERTER_PAIR_6: Tb2

        @JvmField
        val CONVERTER_PAIR_7: Tb2

        @JvmField
        val CONVERTER_PAIR_8: Tb2

        /**
         * These vals have no initializers, so Kotlin requires them to be assigned here. Across the
         * nine pairs, each T32 code from 21 to 29 and each wg2 index from 0 to 8 is used exactly
         * once.
         */
        init {
            CONVERTER_PAIR_0 = Tb2(T32(21), wg2(8))
            CONVERTER_PAIR_1 = Tb2(T32(22), T32(23))
            CONVERTER_PAIR_2 = Tb2(T32(24), T32(25))
            CONVERTER_PAIR_3 = Tb2(T32(26), T32(27))
            CONVERTER_PAIR_4 = Tb2(T32(28), T32(29))
            CONVERTER_PAIR_5 = Tb2(wg2(0), wg2(1))
            CONVERTER_PAIR_6 = Tb2(wg2(2), wg2(3))
            CONVERTER_PAIR_7 = Tb2(wg2(4), wg2(5))
            CONVERTER_PAIR_8 = Tb2(wg2(6), wg2(7))
        }

        @JvmStatic
        fun Int.dpToPx(): Int {
            // Uses the system display metrics rather than a Context's, and toInt truncates: 10 dp
            // at density 2.625 gives 26.25 and returns 26.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()
        }

        // Binary search over the line starts; without an exact match the insertion point is returned
        @JvmStatic
        fun NN1.findLineIndex(lineNumber: Int): Int {
            // Searches f for lineNumber + 1 within the first e.size entries. Example with f = [0,
            // 10, 20] and lineNumber 14: the needle is 15, mid 1 holds 10 so low becomes 2, mid 2
            // holds 20 so high becomes 1, and the loop ends with low 2.
            val starts: IntArray = this.f
            val needle: Int = lineNumber + 1
            var low: Int = 0
            var high: Int = this.e.size - 1
            var index: Int = -1

            while (low <= high) {
                val mid: Int = (low + high) ushr 1
                val midValue: Int = starts[mid]
                if (midValue < needle) {
                    low = mid + 1
                } else if (midValue > needle) {
                    high = mid - 1
                } else {
                    index = mid
                    break
                }
            }

            // A miss is stored as -(low + 1), and inv() on return turns that back into low, so the
            // example above returns 2; a hit returns mid unchanged.
            if (index < 0) {
                index = -(low + 1)
            }

            return if (index < 0) index.inv() else index
        }

        /**
         * Output follows HashMap iteration order: a comma precedes every entry except the first,
         * an empty map yields {}, and a null value becomes the bare word null instead of a quoted
         * string.
         */
        @JvmStatic
        fun appendJsonMap(builder: StringBuilder, map: HashMap<String?, String?>) {
            builder.append("{")
            var first: Boolean = true

            for (key in map.keys) {
                if (!first) {
                    builder.append(",")
                }

                val value: String? = map[key]
                PathBuilderFactory.A(builder, "\"", key, "\":")

                if (value == null) {
                    builder.append("null")
                } else {
                    PathBuilderFactory.A(builder, "\"", value, "\"")
                }

                first = false
            }

            builder.append("}")
        }

        @JvmStatic
        fun isHardwareConfig(config: Bitmap.Config?): Boolean {
            // The SDK check runs first, so Bitmap.Config.HARDWARE, which exists only from API 26,
            // is never read on older devices; a null config returns false.
            return Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE
        }

        @JvmStatic
        fun Resources.isNightMode(): Boolean {
            // Masking uiMode with 0x30 keeps only the night-mode bits, so other uiMode flags do
            // not affect the comparison.
            return (this.configuration.uiMode and 0x30) == Configuration.UI_MODE_NIGHT_YES
        }

        @JvmStatic
        fun hasLinkSpan(text: Lc): Boolean {
            // Returns true at the first range whose a is a uW0 and for which Mc.b accepts the
            // whole-text bounds 0 to length together with the range's b and c; a null range list
            // or no match yields false.
            val length: Int = text.b.length
            val ranges = text.a

            if (ranges != null) {
                for (i in 0 until ranges.size) {
                    val range: Kc = ranges[i]
                    if (range.a is uW0 && Mc.b(0, length, range.b, range.c)) {
                        return true
                    }
                }
            }

            return false
        }

        @JvmStatic
        fun Context.getDrawableCompat(drawableResId: Int): Drawable {
            val resources: Resources = this.resources
            val theme: Resources.Theme = this.theme
            return resources.getDrawable(drawableResId, theme)
        }

        @JvmStatic
        fun parseGradient(env: Jm1, json: JSONObject): h60 {
            val logger: Lm1 = PathBuilderFactory.e(env, "env", json, "json")
            val defaultAngle: il0 = h60.d
            // When DO0.n yields null, h60.d is used instead, so the gradient always gets an angle;
            // colors are read with the same logger and env.
            val angle: il0 = DO0.n(json, "angle", Id1.F, h60.e, logger, defaultAngle, Zb2.b) ?: defaultAngle
            val colors: jl0 = DO0.f(json, "colors", h60.f, logger, env, Zb2.f)

            return h60(angle, colors)
        }

        @JvmStatic
        fun createFileIfAbsent(fileSystem: Xo0, path: Um1) {
            // An existing path is left untouched; otherwise a sink is opened only to create the
            // file and is closed right away, rethrowing runtime exceptions.
            if (!fileSystem.exists(path)) {
                val sink: Closeable = fileSystem.sink(path)
                try {
                    sink.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: Exception) {
                    // Failures while closing are ignored
                }
            }
        }

        // Deletes everything below path; the first failure is thrown after all children were tried
        @JvmStatic
        fun deleteContents(fileSystem: Xo0, path: Um1) {
            val children: List<Um1> = try {
                fileSystem.list(path)
            } catch (e: FileNotFoundException) {
                // A missing directory counts as already empty, so the call returns without error.
                return
            }

            var failure: IOException? = null

            for (child in children) {
                try {
                    // When metadata(child).b holds, the child's contents are removed before the
                    // child itself; a failure below is caught here, so the loop still reaches the
                    // next sibling.
                    if (fileSystem.metadata(child).b) {
                        deleteContents(fileSystem, child)
                    }
                    fileSystem.delete(child)
                } catch (e: IOException) {
                    if (failure == null) {
                        failure = e
                    }
                }
            }

            if (failure != null) {
                throw failure
            }
        }

        /**
         * For from < to, horizontal mode returns offset when offset < to - from, else offset -
         * from when from <= offset, else to - from; vertical mode tests from <= offset first, then
         * offset < to - from, else 0. Example: horizontal, offset 9, from 2, to 10 gives 7. With
         * from >= to, the result is 0 horizontally and to - from vertically.
         */
        @JvmStatic
        fun computeOffset(offset: Int, from: Int, to: Int, isHorizontal: Boolean): Int {
            return when {
                from < to -> {
                    when {
                        (if (isHorizontal) to - from > offset else from <= offset) -> {
                            if (isHorizontal) offset else offset - from
                        }

                        (if (isHorizontal) from <= offset else to - from > offset) -> {
                            if (isHorizontal) offset - from else offset
                        }

                        else -> if (isHorizontal) to - from else 0
                    }
                }

                isHorizontal -> 0

                else -> to - from
            }
        }

        // Column with a rounded top holding the camera and gallery buttons
        @JvmStatic
        fun addPhotoSourceButtons(changed: Int, composer: wJ?, modifier: ka1?, listener: Function1<*, *>) {
            val composerImpl = composer as DJ
            composerImpl.b0(1093135760)
            // Unless changed already carries the listener's bits, they become 4 when
            // composerImpl.h(listener) is true and 2 otherwise; 0x30 is always ORed in.
            val dirty: Int = (if ((changed and 6) == 0) (if (composerImpl.h(listener)) 4 else 2) or changed else changed) or 0x30
            val usedModifier: ka1?

            if ((dirty and 0x13) == 18 && composerImpl.D()) {
                composerImpl.U()
                usedModifier = modifier
            } else {
                val defaultModifier = ha1.b
                val fillWidth = androidx.compose.foundation.layout.c.b(defaultModifier, 1.0f)
                val cornerRadius = 20f
                val container = androidx.compose.foundation.layout.b.f(
                    androidx.compose.foundation.a.b(
                        NP.c(fillWidth, wI1.b(cornerRadius, cornerRadius)),
                        (composerImpl.j(HG.a) as DG).d.a,
                        LP0.b
                    ),
                    16f
                )
                val columnPolicy = fH.a(rf.b, gU.o, composerImpl, 0)
                val compositeKeyHash: Int = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materialized = SharedModifierHelpers.z(composerImpl, container)
                val nodeFactory = rJ.b
                composerImpl.d0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.n0()
                }

                yK0.o(composerImpl, columnPolicy, rJ.f)
                yK0.o(composerImpl, localMap, rJ.e)
                val setCompositeKeyHash = rJ.g
                if (composerImpl.S || composerImpl.O() != compositeKeyHash) {
                    cw.B(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }

                yK0.o(composerImpl, materialized, rJ.d)
                val photoText = OQ0.B(composerImpl, R.string.make_photo)
                val photoStyle = ViewUtilsBase.getDefaultColorScheme(composerImpl)
                val buttonHeight = 48f
                val photoModifier = androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.c.c(defaultModifier, buttonHeight), 1.0f)
                composerImpl.Z(-559304273)
                val listenerDirty: Int = dirty and 0xe
                val photoInvalid: Boolean = listenerDirty == 4
                var photoAction: Any? = composerImpl.O()
                val empty = vJ.a
                // The action is cached in the composer slot: a new q4 is built and stored with k0
                // only when the listener bits equal 4 or the slot holds the empty marker vJ.a. The
                // gallery button below repeats this, with a q4 that differs only in its first
                // argument.
                if (photoInvalid || photoAction === empty) {
                    photoAction = q4(15, listener)
                    composerImpl.k0(photoAction)
                }

                val onMakePhoto = photoAction as Function0<*>
                composerImpl.p(false)
                UIElementHelpers.Button(photoText, onMakePhoto, photoModifier, photoStyle, null, true, false, null, null, null, composerImpl, 196992, 976)
                Tz.d(composerImpl, androidx.compose.foundation.layout.c.c(defaultModifier, 8f))
                val galleryText = OQ0.B(composerImpl, R.string.choose_from_gallery)
                val galleryStyle = ViewUtilsBase.getDefaultColorScheme(composerImpl)
                val galleryModifier = androidx.compose.foundation.layout.c.b(androidx.compose.foundation.layout.c.c(defaultModifier, buttonHeight), 1.0f)
                composerImpl.Z(-559293769)
                val galleryInvalid: Boolean = listenerDirty == 4
                var galleryAction: Any? = composerImpl.O()
                if (galleryInvalid || galleryAction === empty) {
                    galleryAction = q4(16, listener)
                    composerImpl.k0(galleryAction)
                }

                val onChooseFromGallery = galleryAction as Function0<*>
                composerImpl.p(false)
                UIElementHelpers.Button(galleryText, onChooseFromGallery, galleryModifier, galleryStyle, null, true, false, null, null, null, composerImpl, 196992, 976)
                composerImpl.p(true)
                usedModifier = defaultModifier
            }

            val scope = composerImpl.t()
            // When present, the scope gets a Ly holding the listener, the modifier that was used
            // and the original changed value.
            if (scope != null) {
                scope.d = Ly(listener, usedModifier, changed)
            }
        }

        @JvmStatic
        fun selectMeasure(source: Up1, selectMax: Boolean, candidates: Array<eE0>, fallback: Float): Float {
            var selected = Float.NaN
            for (candidate in candidates) {
                val value = source.c(candidate)
                // The first candidate is always taken because selected starts as NaN; after that,
                // a value replaces it when (value > selected) equals selectMax. Values 3, 7, 5
                // give 7 for max and 3 for min; with no candidates, fallback is returned.
                if (selected.isNaN() || selectMax == (value > selected)) {
                    selected = value
                }
            }
            return if (!selected.isNaN()) selected else fallback
        }

        @JvmStatic
        fun addAdIdToUrl(context: Context, url: String, isAppOpenAd: Boolean): String {
            // Rewriting needs the g0 flag off or an app-open ad, zzo().j(context) true, a
            // non-empty url and a non-null ad id; every other path returns url unchanged.
            if (!(zzay.zzc().a(xC2.g0) as Boolean) || isAppOpenAd) {
                if (zzt.zzo().j(context) && !TextUtils.isEmpty(url)) {
                    val adId = zzt.zzo().f(context) ?: return url

                    val adIdParam = zzay.zzc().a(xC2.Z) as String
                    // With Y on and the Z placeholder present, zzg or zzh urls are recorded under
                    // _ac or _ai, get app ids, and have the placeholder replaced by the ad id; a
                    // url without the placeholder takes the else branch.
                    if (zzay.zzc().a(xC2.Y) as Boolean && url.contains(adIdParam)) {
                        return when {
                            zzt.zzq().zzg(url) -> {
                                zzt.zzo().b(context, "_ac", adId, null)
                                appendAppIds(context, url).replace(adIdParam, adId)
                            }
                            zzt.zzq().zzh(url) -> {
                                zzt.zzo().b(context, "_ai", adId, null)
                                appendAppIds(context, url).replace(adIdParam, adId)
                            }
                            else -> url
                        }
                    } else {
                        // The ad id is appended as fbs_aeid only when that parameter is absent and
                        // the url matches zzg or zzh.
                        if (!url.contains("fbs_aeid")) {
                            when {
                                zzt.zzq().zzg(url) -> {
                                    zzt.zzo().b(context, "_ac", adId, null)
                                    return buildAdUrl(appendAppIds(context, url), "fbs_aeid", adId).toString()
                                }
                                zzt.zzq().zzh(url) -> {
                                    zzt.zzo().b(context, "_ai", adId, null)
                                    return buildAdUrl(appendAppIds(context, url), "fbs_aeid", adId).toString()
                                }
                            }
                        }
                        return url
                    }
                } else {
                    return url
                }
            } else {
                return url
            }
        }

        @JvmStatic
        fun appendAppIds(context: Context, url: String): String {
            var url = url
            val appId = zzt.zzo().h(context)
            val gmaAppId = zzt.zzo().g(context)
            // Each id is added only when its parameter name is not yet in the url and the id is
            // non-empty, so repeated calls do not duplicate gmp_app_id or fbs_aiid.
            if (!url.contains("gmp_app_id")) {
                if (!TextUtils.isEmpty(appId)) {
                    url = buildAdUrl(url, "gmp_app_id", appId).toString()
                }
            }
            if (!url.contains("fbs_aiid")) {
                if (!TextUtils.isEmpty(gmaAppId)) {
                    return buildAdUrl(url, "fbs_aiid", gmaAppId).toString()
                }
            }
            return url
        }

        @JvmStatic
        fun buildAdUrl(url: String, parameterName: String, parameterValue: String): Uri {
            // &adurl is preferred over ?adurl; when one is found, name=value& is spliced right
            // after the & or ?, so adurl stays last. Example: p?x=1&adurl=q becomes
            // p?x=1&n=v&adurl=q. The value goes in as given here, while the builder path encodes
            // it.
            var firstParam = url.indexOf("&adurl")
            if (firstParam == -1) {
                firstParam = url.indexOf("?adurl")
            }
            if (firstParam != -1) {
                firstParam++
                val prefix = StringBuilder(url.substring(0, firstParam))
                prefix.append(parameterName).append("=").append(parameterValue).append("&")
                return Uri.parse(prefix.append(url.substring(firstParam)).toString())
            }
            return Uri.parse(url).buildUpon().appendQueryParameter(parameterName, parameterValue).build()
        }

        @JvmStatic
        fun getResourcePackageName2(context: Context): String {
            return try {
                // Uses the package that owns this string resource and falls back to
                // context.packageName when the resource cannot be found.
                context.resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
            } catch (e: Resources.NotFoundException) {
                context.packageName
            }
        }
    }

    open fun getHeight(): Float {
        val l: Float
        // WI0 reports its l directly, VI0 reports twice its k (k = 12 gives 24.0), and any other
        // subclass throws NoWhenBranchMatchedException.
        if (this is WI0) {
            l = this.l
        } else {
            if (this !is VI0) {
                throw NoWhenBranchMatchedException()
            }

            l = (this.k * 2).toFloat()
        }

        return l
    }

    open fun getWidth(): Float {
        val k: Float
        // Same dispatch as getHeight, but WI0 uses k, so a VI0 reports equal width and height.
        if (this is WI0) {
            k = this.k
        } else {
            if (this !is VI0) {
                throw NoWhenBranchMatchedException()
            }

            k = (this.k * 2).toFloat()
        }

        return k
    }
}
