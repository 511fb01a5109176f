/*
 * A named JSONArray setting. setValue stores a new array and calls notifyChanged only when it
 * differs from the current one.
 */
package unnamed

import org.json.JSONArray

class JsonArrayPreference(
    name: String,
    defaultValue: JSONArray,
) : RuntimeModule() {
    override val name: String = name
    public var defaultValue: JSONArray = defaultValue

    public fun setValue(value: JSONArray) {
        if (defaultValue == value) return
        this.defaultValue = value
        notifyChanged(this)
    }
}
