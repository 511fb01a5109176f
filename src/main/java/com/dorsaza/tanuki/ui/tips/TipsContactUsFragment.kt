/*
 * Host screen that navigates the delegate to TIPS_CONTACT_US on each refresh.
 */
package com.dorsaza.tanuki.ui.tips

import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.QrFragmentHost

class TipsContactUsFragment : QrFragmentHost() {
    override fun onRefresh() {
        getDelegate().navigateTo(ScreenProvider.TIPS_CONTACT_US())
    }
}
