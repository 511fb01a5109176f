package unnamed

import org.json.JSONObject

class JsonSetting(
    private val name: String,
    private var defaultValue: JSONObject
) : mg2() {
    override fun b() = name
    fun set(value: JSONObject) {
        // JSONObject has no content equals, so only the same instance skips d.
        if (defaultValue == value) return
        defaultValue = value
        this.d(this)
    }
}
