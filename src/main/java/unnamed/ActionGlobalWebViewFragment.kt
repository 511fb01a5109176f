/*
 * Carries a URL for the global web-view action. saveState stores the URL in a Bundle under the
 * "url" key, getStateId returns the action's resource id, and equality and hash depend only on
 * url.
 */
package unnamed

import android.os.Bundle
import com.dorsaza.tanuki.R

class ActionGlobalWebViewFragment(
    val url: String
) : Restorable {

    override fun saveState(): Bundle {
        return Bundle().apply {
            putString("url", url)
        }
    }

    override fun getStateId(): Int {
            return R.id.action_global_webViewFragment
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionGlobalWebViewFragment) return false

        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return StringBuilder("ActionGlobalWebViewFragment(url=")
            .append(url)
            .append(")")
            .toString()
    }


}
