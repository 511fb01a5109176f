/*
 * Binds the bottom brand layout and, on the first layout pass, starts observing three streams with
 * the fragment as owner: the shared address event, and the brand view model's brand and screen
 * states. Each stream goes to a BrandAddressCallback chosen by index.
 */
package com.dorsaza.tanuki.ui.brand

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.databinding.FragmentBottomBrandBinding
import unnamed.AppStateViewModel
import unnamed.BaseLifecycleFragment
import unnamed.BrandAddressCallback
import unnamed.BrandBottomDependencies
import unnamed.BrandViewModel
import unnamed.DescriptorLambda
import by.kirich1409.viewbindingdelegate.viewBinding

class BrandBottomFragment : BaseLifecycleFragment(R.layout.fragment_bottom_brand) {

    val views by viewBinding(FragmentBottomBrandBinding::bind)
    /**
     * NONE skips locking, so the first read of this value has to stay on one thread; the activity
     * model below uses SYNCHRONIZED instead.
     */
    val brandViewModel: BrandViewModel by lazy(LazyThreadSafetyMode.NONE, BrandBottomDependencies(this, 1))
    private val activityViewModel: AppStateViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandBottomDependencies(this, 0))

    override fun onFirstLayout() {
        activityViewModel.addressEvent.observe(this, DescriptorLambda(7, BrandAddressCallback(this, 0)))
        brandViewModel.brandState.observe(this, DescriptorLambda(7, BrandAddressCallback(this, 1)))
        brandViewModel.screenState.observe(this, DescriptorLambda(7, BrandAddressCallback(this, 2)))
    }
}
