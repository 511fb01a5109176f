package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText

/**
 * The custom server field of the server-choice sheet. What the user types is kept as the base-URL
 * setting, which the sheet's "custom" button and its dismissal then select; a text set by code
 * is only shown.
 */
class UrlInputView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val editText = AppCompatEditText(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    private var settingText = false

    var text: String
        get() = editText.text?.toString().orEmpty()
        set(value) {
            settingText = true
            editText.setText(value)
            settingText = false
        }

    init {
        editText.hint = "https://"
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!settingText) SettingsStore.Default(context).put("base_url", s?.toString()?.trim().orEmpty())
            }
        })
    }
}
