/*
 * Map screen fragment whose companion holds a shared current-screen value, reset to DEFAULT when
 * the fragment is destroyed; on refresh it observes the delegate's secondary screen.
 */
package com.dorsaza.tanuki.ui.profile.address

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.ScreenProvider
import unnamed.BaseDivFragment
import unnamed.FragmentLambda
import unnamed.ScreenObserver

class AddAddressMapFragment : BaseDivFragment(R.layout.fragment_main_add_address_map) {

    companion object {
        @JvmField
        var currentScreen: ScreenProvider = ScreenProvider.DEFAULT
    }

    override fun onDestroy() {
        currentScreen = ScreenProvider.DEFAULT
        super.onDestroy()
    }

    override fun onRefresh() {
        delegate.secondaryScreen.observe(this, ScreenObserver(FragmentLambda(this, 4), 0.toByte()))
    }

}
