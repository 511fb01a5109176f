/*
 * Shows a horizontal list driven by the order view model's state flow, with a return button that
 * pops the parent back stack. When the view is created it calls reloadScreen, sets up the list and
 * starts collecting state into the adapter for as long as the view lives. It also passes a string
 * tag from the cart button's parent view to the view model.
 */
package com.dorsaza.tanuki.feature.repeatorder

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorsaza.tanuki.R

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.BaseLifecycleFragment
import unnamed.FragmentFastRepeatOrderBinding
import unnamed.ItemSpacingDecoration
import unnamed.MultiTypeDelegate
import unnamed.OrderViewModel
import unnamed.reloadScreen
import by.kirich1409.viewbindingdelegate.viewBinding

class FastRepeatOrderFragment :
    BaseLifecycleFragment(R.layout.fragment_fast_repeat_order) {

    private val binding by viewBinding(FragmentFastRepeatOrderBinding::bind)

    private val viewModel by viewModel<OrderViewModel>()

    private val adapter = MultiTypeDelegate()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadScreen()

        binding.btnReturn.setOnClickListener { parentFragmentManager.popBackStack() }

        binding.rv.apply {
            layoutManager = LinearLayoutManager(context).apply {
                // With a horizontal orientation, reverseLayout places item 0 at the far end
                // instead of the start, and stackFromEnd anchors the content to that end.
                reverseLayout = true
                stackFromEnd = true
                orientation = LinearLayoutManager.HORIZONTAL
            }

            addItemDecoration(ItemSpacingDecoration(0))

            adapter = this@FastRepeatOrderFragment.adapter
        }

        // Collection runs in the view lifecycle's scope, so it stops when the view is destroyed
        // and never submits lists to a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateFlow.collect { adapter.submitList(it) }
        }

        // The parent view's tag, when it is a string, is handed to the view model
        viewModel.palCode = (binding.btnToCart.parent as? View)?.tag as? String
    }

}
