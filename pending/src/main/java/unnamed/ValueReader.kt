/*
 * Returns a NamedValue's value through a static method, so Java can call it without an instance.
 */
package unnamed

object ValueReader {
    @JvmStatic
    fun getValue(obj: NamedValue): String {
        return obj.value
    }
}
