package unnamed

import org.json.JSONObject

class JsonSetting(
    private val name: String,
    private var defaultValue: JSONObject
) : LayoutVariable() {
    override fun name() = name
    fun set(value: JSONObject) {
        // JSONObject has no content equals, so only the same instance skips notifyChanged.
        if (defaultValue == value) return
        defaultValue = value
        this.notifyChanged(this)
    }
}
