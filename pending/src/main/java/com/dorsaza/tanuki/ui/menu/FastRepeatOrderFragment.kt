/*
 * Shows the items of an order for a fast repeat order. setupViews sets up the item list with a
 * linear layout manager, a spacing decoration and the adapter. setupListeners wires the action
 * button. observeViewModel subscribes six view model streams, each with its own
 * FastRepeatOrderObserver using indices 0 to 5 and this fragment as owner. The view model is
 * created lazily on first access to viewModel.
 */
package com.dorsaza.tanuki.ui.menu

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel

import unnamed.BaseFragment
import unnamed.Extensions
import unnamed.FastRepeatOrderAdapter
import unnamed.FastRepeatOrderObserver
import unnamed.FastRepeatOrderViewModel
import unnamed.FragmentBinderLambda
import unnamed.FragmentBindings
import unnamed.FragmentClickListener
import unnamed.FragmentFastRepeatOrderBinding
import unnamed.FragmentProducerLambda
import unnamed.InjectProducerLambda
import unnamed.ObserverAdapter
import unnamed.SpaceItemDecoration
import unnamed.ViewModelProducerLambda

class FastRepeatOrderFragment : BaseFragment(R.layout.fragment_fast_repeat_order) {

    val views: FragmentFastRepeatOrderBinding by FragmentBindings.viewBindingOf(this, FragmentBinderLambda(20))

    /**
     * Created without synchronization on first access through the viewModel getter.
     */
    private val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelProducerLambda(this, FragmentProducerLambda(this, 16), 7),
    )

    val viewModel: FastRepeatOrderViewModel
        get() = viewModelLazy.value as FastRepeatOrderViewModel

    private val lazyDeps = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectProducerLambda(this, 26))

    private val lazyCache = lazy(LazyThreadSafetyMode.SYNCHRONIZED, InjectProducerLambda(this, 27))

    private var order: OrderModel? = null

    private val adapter = FastRepeatOrderAdapter()

    private val padding = 44
    private val spacing = -32

    override fun setupViews() {
        Extensions.setupScreen(this)
        val list = views.itemsList
        // If the binding has no item list, the list setup below is skipped entirely.
        if (list != null) {
            list.context
            val manager = LinearLayoutManager(1)
            manager.c(null)
            // The flag is set, and s0 is called, only when it was not already true.
            if (true != manager.t) {
                manager.t = true
                manager.s0()
            }
            manager.i1(true)
            manager.h1(0)
            list.layoutManager = manager
            // The decoration receives the negative spacing of -32.
            list.g(SpaceItemDecoration(spacing))
            list.adapter = adapter
        }
    }

    override fun setupListeners(view: View) {
        views.actionButton.setOnClickListener(FragmentClickListener(this, 18))
    }

    override fun observeViewModel() {
        // Each stream is observed with this fragment as owner, so delivery follows the fragment's
        // lifecycle.
        viewModel.loading.e(this, ObserverAdapter(19, FastRepeatOrderObserver(this, 0)))
        viewModel.paymentStatus.e(this, ObserverAdapter(19, FastRepeatOrderObserver(this, 1)))
        viewModel.payment.e(this, ObserverAdapter(19, FastRepeatOrderObserver(this, 2)))

        viewModel.orderCost.e(this, ObserverAdapter(19, FastRepeatOrderObserver(this, 3)))
        viewModel.orderFee.e(this, ObserverAdapter(19, FastRepeatOrderObserver(this, 4)))
        viewModel.deliveryType.e(this, ObserverAdapter(19, FastRepeatOrderObserver(this, 5)))
    }

}
