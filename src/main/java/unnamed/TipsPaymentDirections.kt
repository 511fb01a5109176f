/*
 * Carries a url for the navigation action whose id getStateId returns, and saves it in a Bundle
 * under "url". Instances with equal urls are equal and hash alike.
 */
package unnamed

import android.os.Bundle
import com.dorsaza.tanuki.R

class TipsPaymentDirections(@JvmField val url: String) : Restorable {
    override fun saveState(): Bundle {
        return Bundle().apply {
            putString("url", url)
        }
    }

    override fun getStateId(): Int {
        return R.id.action_tipsFragment_to_paymentTipsFragment
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TipsPaymentDirections) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }

    override fun toString(): String {
        return "ActionTipsFragmentToPaymentTipsFragment(url=$url)"
    }
}
