/*
 * A change-address screen for the basket. Each time the view model emits a direct-open value, it
 * opens the address change with it and then sets resultDataChangeAddress to true.
 */
package com.dorsaza.tanuki.ui.findaddress

import unnamed.ChangeAddressFragment
import unnamed.openAddressChangeAutomatic
import unnamed.viewModel

class FindAddressWithChangeAddressFragmentBasket : ChangeAddressFragment() {

    override fun observeViewModel() {
        with(viewModel()) {
            setupDirectOpen.observe(this@FindAddressWithChangeAddressFragmentBasket) {
                openAddressChangeAutomatic(it)
                resultDataChangeAddress.value = true
            }
        }
    }
}
