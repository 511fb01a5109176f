package unnamed

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * The static entry through which callers reach the content formats of ContentFormats.kt. In
 * parseDate, bit 1 of [flags] says no format was given: the default `yyyy-MM-dd` is used (as for
 * birth dates); otherwise [format] is. Gives null when the text does not parse.
 */
object ContentFormats {

    @JvmStatic
    fun parseDate(flags: Int, text: String, format: String?): Date? =
        try {
            SimpleDateFormat(if (flags and 1 != 0 || format == null) "yyyy-MM-dd" else format, Locale.getDefault()).parse(text)
        } catch (e: ParseException) {
            Timber.d(e.toString())
            null
        }
}
