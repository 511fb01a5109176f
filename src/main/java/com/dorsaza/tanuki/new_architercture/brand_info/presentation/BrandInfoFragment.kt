/*
 * Shows the brand screen from fragment_brand_info by filling in BaseFragment's hooks. observeState
 * subscribes to the header and selected-brand LiveData. setupViews wires the buttons and starts
 * the brand load once. observeNavigation listens to the delegate's secondary screen, and
 * launchCollectors starts coroutines. Three view models share BrandInfoDependencyInitializer and
 * differ only by a trailing index, while the products view model uses a separate initializer with
 * an owner producer. needsDataLoad is a field of the fragment, not the view, so the brand load
 * starts once per fragment instance even if setupViews runs again.
 */
package com.dorsaza.tanuki.new_architercture.brand_info.presentation

import android.view.View

import com.dorsaza.tanuki.R

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import unnamed.BaseFragment
import unnamed.BrandHeaderViewModel
import unnamed.BrandInfoBindingFactory
import unnamed.BrandInfoClickListener
import unnamed.BrandInfoCollectJob
import unnamed.BrandInfoDependencyInitializer
import unnamed.BrandInfoNavigationHandler
import unnamed.BrandInfoStateHandler
import unnamed.BrandLoadJob
import unnamed.BrandProductsViewModel
import unnamed.BrandViewModel
import unnamed.Extensions
import unnamed.FragmentBrandInfoBinding
import unnamed.FragmentOwnerProducer
import unnamed.FragmentViewModelInitializer
import unnamed.FunctionObserver
import unnamed.ProductsLoadJob
import unnamed.ProductsObserveJob
import unnamed.SearchClickListener
import unnamed.SearchCollapseManager
import unnamed.SearchToggleClickListener
import unnamed.ViewBindingDelegates

class BrandInfoFragment : BaseFragment(R.layout.fragment_brand_info) {

    /**
     * The binding comes from BrandInfoBindingFactory through the viewBinding delegate, and
     * setupViews uses it to reach every button.
     */
    val views: FragmentBrandInfoBinding by ViewBindingDelegates.viewBinding(this, BrandInfoBindingFactory(0))

    /**
     * A SYNCHRONIZED lazy creates its view model on the first .value read and guards that read
     * against concurrent access.
     */
    val headerViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandInfoDependencyInitializer(this, 0))
    val brandViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandInfoDependencyInitializer(this, 1))
    private val parentViewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrandInfoDependencyInitializer(this, 2))
    /**
     * NONE mode takes no lock, so the first .value read must happen on a single thread; in the
     * code shown, that read is in launchCollectors.
     */
    val productsViewModel = lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelInitializer(this, FragmentOwnerProducer(this, 0), 0)
    )

    private var needsDataLoad = true

    /**
     * Both values are cast to concrete types, so an initializer that yields a different type fails
     * here with ClassCastException.
     */
    override fun observeState() {
        (headerViewModel.value as BrandHeaderViewModel).headerState.observe(
            this,
            FunctionObserver(BrandInfoStateHandler(this, 0))
        )
        (brandViewModel.value as BrandViewModel).selectedBrand.observe(
            this,
            FunctionObserver(BrandInfoStateHandler(this, 1))
        )
    }

    override fun setupViews(view: View) {
        views.btnBack.setOnClickListener(BrandInfoClickListener(this, 0))
        // One manager is shared by the search, close-search and collapsed-container listeners, so
        // all three act on the same collapse state.
        val searchCollapseManager = SearchCollapseManager()
        views.btnMenu.setOnClickListener(BrandInfoClickListener(this, 1))
        views.btnSearch.setOnClickListener(SearchClickListener(searchCollapseManager, this, 0))
        views.btnLike.setOnClickListener(BrandInfoClickListener(this, 2))
        views.btnCloseSearch.setOnClickListener(SearchClickListener(searchCollapseManager, this, 1))
        views.containerCollapsed.setOnClickListener(SearchToggleClickListener(searchCollapseManager, 0))

        // The flag is cleared before the launch, so a later setupViews call skips the load.
        if (needsDataLoad) {
            needsDataLoad = false
            val brandModel = brandViewModel.value as BrandViewModel
            // The last argument marks which optional launch parameters keep their defaults
            Extensions.launch(brandModel.launchScope(), null, null, BrandLoadJob(brandModel, null), 3)
        }
    }

    override fun observeNavigation() {
        // delegate comes from BaseFragment, and each secondary-screen value is routed to
        // BrandInfoNavigationHandler.
        delegate.secondaryScreen.observe(this, FunctionObserver(BrandInfoNavigationHandler(this)))
    }

    /**
     * The collect job runs in lifecycleScope. Both product jobs run in viewModelScope, so they are
     * cancelled when the view model is cleared rather than with the fragment.
     */
    override fun launchCollectors() {
        Extensions.launch(lifecycleScope, null, null, BrandInfoCollectJob(this, null), 3)
        val productsModel = productsViewModel.value as BrandProductsViewModel
        // This launch passes Dispatchers.IO, so the last argument is 2 rather than 3: the context
        // is no longer left at its default.
        Extensions.launch(
            productsModel.viewModelScope,
            Dispatchers.IO,
            null,
            ProductsLoadJob(productsModel, null),
            2
        )
        // This job launches right after the load job without waiting for it, so the two run
        // concurrently.
        Extensions.launch(
            productsModel.viewModelScope,
            null,
            null,
            ProductsObserveJob(productsModel, null),
            3
        )
    }

}
