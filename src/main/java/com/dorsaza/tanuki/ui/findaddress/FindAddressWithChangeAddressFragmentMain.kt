/*
 * A change-address screen that opens the address change for each direct-open value from the view
 * model. Unlike the basket version, it leaves resultDataChangeAddress untouched.
 */
package com.dorsaza.tanuki.ui.findaddress

import unnamed.ChangeAddressFragment
import unnamed.openAddressChangeAutomatic
import unnamed.viewModel

class FindAddressWithChangeAddressFragmentMain : ChangeAddressFragment() {

    override fun observeViewModel() {
        with(viewModel()) {
            setupDirectOpen.observe(this@FindAddressWithChangeAddressFragmentMain) {
                openAddressChangeAutomatic(it)
            }
        }
    }
}
