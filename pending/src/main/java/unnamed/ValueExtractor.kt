/*
 * Static accessor that returns a ValueOption's value; JvmStatic lets Java callers skip INSTANCE.
 */
package unnamed

object ValueExtractor {

    @JvmStatic
    fun extractValue(obj: ValueOption): String = obj.value
}
