/*
 * Shows a past order as a horizontal product strip with a button that reorders it. The order comes
 * in as a parcelable fragment argument, and the button hands it to FastRepeatOrderViewModel. The
 * fragment then reacts to the view model's LiveData. A completed reorder opens the cart with the
 * items deduplicated, and two specific error values open the authentication or confirmation
 * screens.
 */
package com.dorsaza.tanuki.feature.menu.presentation

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.OrderModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseFragment
import unnamed.CartListAdapter
import unnamed.ErrorHandler
import unnamed.FastRepeatOrderViewModel
import unnamed.FragmentFastRepeatOrderBinding
import unnamed.HorizontalSpacingItemDecoration
import unnamed.setupFragment

class FastRepeatOrderFragment :
    BaseFragment(R.layout.fragment_fast_repeat_order) {

    val views by viewBinding(FragmentFastRepeatOrderBinding::bind)

    val viewModel: FastRepeatOrderViewModel by viewModel()

    val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FastRepeatOrderFragmentDirections.from(this) }

    val errorHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ErrorHandler(this) }

    private val orderAdapter = CartListAdapter(false, 5)

    private val hSpacing = -32
    private val vSpacing = 44

    /**
     * Read from the arguments on every access; if the "order" entry is missing or null, `!!`
     * throws.
     */
    val order: OrderModel get() = requireArguments().getParcelable("order")!!

    override fun observeState() {
        viewModel.orderItems.observe(this, { observeActivity() })

        viewModel.stringResource.observe(this, { observeActivity() })
        viewModel.cartStateForOrder.observe(this, { observeActivity() })

        viewModel.reorderedOrders.observe(this, {
            // Before opening the cart, the items are deduplicated by id, and the ids and amounts
            // are passed as two parallel lists. For example, ids 7, 7, 9 become [7, 9], and each
            // amount is taken from the first item with that id.
            navigator.navigateDirection {
                FastRepeatOrderFragmentDirections.actionNavigationFastRepeatOrderToNavigationCart(
                    it.distinctBy { x -> x.id }.map { cartItem -> cartItem.id },
                    it.distinctBy { x -> x.id }.map { cartItem -> cartItem.amount },
                    it.toCartItemModel()
                )
            }
        })

        viewModel.error.observe(this, {
            // Only these two error values trigger navigation; any other value is ignored here. The
            // confirmation screen receives the same order so that it can be retried.
            if (it == Constants.UnSignedError) {
                navigator.navigateDirection {
                    FastRepeatOrderFragmentDirections.actionFastRepeatOrderToIntroduceAuth()
                }
            } else if (it == Constants.ConfirmError) {
                navigator.navigateDirection {
                    FastRepeatOrderFragmentDirections.actionFastRepeatOrderToIntroduceConfirm(order)
                }
            }
        })

        viewModel.loading.observe(this, { observeActivity() })
    }

    override fun setupViews(view: View) {
        views.reorderButton.setOnClickListener {
            viewModel.fastRepeatCommand(order)
        }
    }

    override fun initialize() {
        setupFragment()
        // The binding's product list is nullable, so this setup is skipped when the view is
        // absent.
        views.rvProducts?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply {
                // With reverseLayout on a horizontal list, the first adapter item is laid out at
                // the far end of the strip.
                reverseLayout = true
                stackFromEnd = true
                orientation = RecyclerView.HORIZONTAL
            }
            recyclerView.addItemDecoration(HorizontalSpacingItemDecoration(hSpacing, 0))
            recyclerView.adapter = orderAdapter
        }
    }

}
