/*
 * Exposes a Border's value string through a static method for Java callers.
 */
package unnamed

object ValueExtractor2 {
    @JvmStatic
    fun unwrapValue(obj: Border): String = obj.value
}
