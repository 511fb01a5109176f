/*
 * Shows the profile's orders in a list and opens an order's detail screen when an order row is
 * tapped. While its view exists, the status bar takes the profile's secondary background color:
 * onViewCreated saves the previous color and onDestroyView puts it back. onViewBound attaches the
 * adapter, loads the orders and wires the back and retry buttons. onFirstLayout then passes each
 * orders value to that adapter, and each refresh event reloads with load(null).
 */
package com.dorsaza.tanuki.ui.profile.orders

import android.os.Bundle
import android.view.View

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import com.dorsaza.tanuki.core.model.ScreenProvider
import com.dorsaza.tanuki.ui.profile.ProfileFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

import unnamed.AddressCallback
import unnamed.ListItem
import unnamed.navigator
import unnamed.open
import unnamed.onBackClick
import unnamed.onRetryClick
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.FragmentProfileOrdersListBinding
import unnamed.NavigableScreen
import unnamed.OrderCancellationViewModel
import unnamed.OrdersAdapter

class ProfileOrdersListFragment : NavigableScreen(R.layout.fragment_profile_orders_list), AddressCallback<ListItem> {
    private val views by viewBinding(FragmentProfileOrdersListBinding::bind)
    private val orderViewModel: OrderCancellationViewModel by viewModel()
    private lateinit var adapter: OrdersAdapter
    /**
     * Created once with the fragment and reused for every view. onViewBound assigns it to the
     * lateinit adapter that the orders observer submits to.
     */
    private val holder = OrdersAdapter(this@ProfileOrdersListFragment)
    /**
     * Status bar color from before this screen changed it. It stays null until onViewCreated runs,
     * and in that case onDestroyView falls back to primary3.
     */
    private var backgroundCellColor: Int? = null


    override fun onFirstLayout() {
        // Relies on onViewBound having already assigned the lateinit adapter by the time the first
        // list arrives.
        orderViewModel.orders.observe(this) {
            adapter.submitList(it)
        }
    }

    override fun onDestroyView() {
        // Restores the status bar before the view goes away, so the next screen gets back the
        // color that was showing before.
        requireNotNull(requireActivity().window).let {
            val primaryColor = requireContext().getColor(R.color.primary3)
            it.statusBarColor = backgroundCellColor ?: primaryColor
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireNotNull(requireActivity().window).let { window ->
            val secondaryBackgroundColor =
                requireContext().getColor(ProfileFragment.backgroundSecondaryColor)
            backgroundCellColor = window.statusBarColor
            window.statusBarColor = secondaryBackgroundColor
        }
        super.onViewCreated(view, savedInstanceState)
    }
    override fun onViewBound(view: View) {

        adapter = holder
        views.list.adapter = adapter

        orderViewModel.run {
            // Runs on every view bind, so each new view starts its own load.
            clear()
            load(null)
        }

        with(views){
            btnBack.setOnClickListener{onBackClick()}
            btnRetry.setOnClickListener {onRetryClick()}
        }

    }

    fun onInitData() {   }

    fun onSetupListeners() {
        navigator()
    }

    override fun onRefresh() {
        navigator().refreshEvent.observe(this) {
            orderViewModel.load(null)
        }
    }

    override fun onItemClick(data: ListItem) {
        // Only OrderModel rows open details. The order is selected in the view model before the
        // detail screen opens, and other items are only logged.
        if (data is OrderModel) {
            orderViewModel.selectOrder(data.id)
            navigator().open(ScreenProvider.PROFILE_ORDER_DETAIL())
        } else {
            Timber.d("else")
        }

    }


}
