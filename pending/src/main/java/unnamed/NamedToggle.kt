/*
 * Mutable on/off flag whose name comes from the constructor string.
 */
package unnamed

class NamedToggle(val nameValue: String, var enabled: Boolean) : Variable() {
    override fun getName(): String {
        return nameValue
    }
}
