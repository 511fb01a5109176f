package unnamed

import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.util.Base64
import com.google.gson.Gson
import com.dorsaza.tanuki.R
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.text.Charsets
import timber.log.Timber

/**
 * NONE mode has no locking: the value is computed once on first access, which must come from a
 * single thread.
 */
val lazyHolder = lazy(LazyThreadSafetyMode.NONE) { GetCompanionProvider(IntArray::class).get() }

/**
 * Нормализует hex-цвет:
 * - если пришла строка длиной 9 символов (`#RRGGBBAA`), переносит альфу вперёд: `#AARRGGBB`
 * - гарантирует префикс `#` при необходимости или возвращает null для пустой строки
 */
fun String.normalizeHexColor(): String? = when (length) {
    0 -> null
    // lastIndex belongs to the receiver, not hex. With a leading '#' it equals hex.length, so
    // "#11223344" becomes "#44112233".
    9 -> {
        // случай когда пришла транспарентность
        val hex = substringAfter("#")
        val rgb = hex.substring(0, lastIndex - 2)
        "#" + hex[lastIndex - 2] + hex[lastIndex - 1] + rgb
    }

    else -> if (contains("#")) this else "#$this"
}

/**
 * Сопоставляет символ валюты коду ISO4217.
 * Поддерживает рубль (₽/RUB), гривну (₴/UAH) и тенге (₸/KZT), по умолчанию возвращает RUB.
 */
fun currencyCodeForSymbol(sign: String?) = when (sign) {
    "₴" -> "UAH"
    "₸" -> "KZT"
    else -> "RUB"
}

/** Декодирует Base64-строку в UTF-8 и бросает исключение, если получилось null. */
fun String.decodeBase64Text(): String =
    requireNotNull(Base64.decode(this, 0)?.let { String(it, Charsets.UTF_8) })

/** Преобразует JSON-строку в объект указанного типа через Gson. */
fun <T> String.fromJson(type: Type): T? = Gson().fromJson<T>(toString(), type)

/**
 * Пытается распарсить цвет из строки, возвращает null, если формат невалиден.
 */
fun String.parseColorOrNull(): Int? {
    // Any exception from parseColor is logged and turned into null.
    val result = runCatching {
        Color.parseColor(this)
    }
    return result.getOrElse {
        Timber.d("Не удалось обработать пропарсить цвет по причине - \n" + result.exceptionOrNull())
        null
    }
}

/** Парсит строку в дату по формату (по умолчанию `yyyy-MM-dd`), возвращая null при ошибке. */
fun String.parseDate(format: String = "yyyy-MM-dd"): Date? =
    try {
        // A new formatter is built per call using the default locale. Only ParseException is
        // caught, and parse(String) may ignore trailing text after a match.
        SimpleDateFormat(
            format,
            Locale.getDefault()
        ).parse(this)
    } catch (e: ParseException) {
        Timber.d(e.toString())
        null
    }

/** Оборачивает строку в [ErrorInfo]. */
fun String.asLazyValue() = ErrorInfo(this)

/**
 * Формирует HTML-документ для отображения текста.
 *
 * Если строка уже содержит `html`, возвращает её как есть, для null возвращает пустую строку.
 * В противном случае вставляет текст внутрь шаблона с базовыми стилями.
 */
fun String?.orEmptyHtmlDocument(resources: Resources): String {
    // Order matters: text already containing "html" in any case is returned as is, and only then
    // is null mapped to "".
    if (this?.lowercase()?.contains("html") == true) return this
    if (this == null) return ""
    // The channels come from the packed color, so 0xFF336699 gives "rgba(51, 102, 153, 1.0)".
    val colorUnwrapped = resources.getColor(R.color.onSurfaceP2Medium, null)
    val onSurfaceColor =
        "rgba(${colorUnwrapped shr 16 and 0xff}, ${colorUnwrapped shr 8 and 0xff}, ${colorUnwrapped and 0xff}, 1.0)"
    // Only the alpha contains a dot. From API 26 it becomes the color's own alpha (0.0–1.0);
    // earlier builds keep 1.0.
    val onSurfaceColorWithAlpha = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        onSurfaceColor.replace("1.0", Color.valueOf(colorUnwrapped).alpha().toString())
    } else onSurfaceColor
    val textContent = "<!DOCTYPE html>\n\n<html>\n<style>\n" +
            "@import url('http://fonts.cdnfonts.com/css/pt-root-ui')\n" +
            "@font-face {font-family: 'PT Root UI', sans-serif;}\n" +
            ".main_content {   font-style: normal; padding-right: 0 px; padding-left: 0\\px;     font-weight: 400;" +
            "        font-size: 16\\px;        line-height: 20\\px;        font-feature-settings: 'case' on;" +
            "        color: $onSurfaceColorWithAlpha;        font-family: 'PT Root UI', sans-serif;    } \n" +
            "</style>\n<body>\n<body style=\"margin: 0 !important;padding: 0 !important;\"></body>\n" +
            "<div class=\"main_content\">$this</div>\n\n</body>\n</html>\n\n"
    return textContent
}

/**
 * The static entry through which callers reach the content formats above. In parseDate, bit 1 of
 * [flags] says no format was given: the default `yyyy-MM-dd` is used (as for birth dates);
 * otherwise [format] is. Gives null when the text does not parse.
 */
object ContentFormats {

    @JvmStatic
    fun parseDate(flags: Int, text: String, format: String?): Date? =
        if (flags and 1 != 0 || format == null) text.parseDate() else text.parseDate(format)

    @JvmStatic
    fun dateToString(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic
    fun normalizeHexColor(color: String): String? = color.normalizeHexColor()

    @JvmStatic
    fun currencyCodeForSymbol(sign: String?): String = unnamed.currencyCodeForSymbol(sign)

    @JvmStatic
    fun buildHtmlDocument(text: String?, resources: Resources): String = text.orEmptyHtmlDocument(resources)
}
