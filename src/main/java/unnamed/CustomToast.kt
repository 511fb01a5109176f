/*
 * A Toast whose view is the view_toast layout, with the caller's content view placed inside its
 * contentLayout.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.dorsaza.tanuki.R

class CustomToast(context: Context, contentView: ViewGroup) : Toast(context) {

    companion object {
        @JvmField
        var current: CustomToast? = null
        const val DEFAULT_DURATION = 0
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = inflater.inflate(R.layout.view_toast, null) as ViewGroup
        val contentLayout = layout.findViewById<View>(R.id.contentLayout) as ViewGroup
        // addView throws if contentView already has a parent, so each toast needs a view that is
        // not attached elsewhere.
        contentLayout.addView(contentView)
        setView(layout)
    }
}
