/*
 * Shows the loyalty program screen: a horizontally paged list of levels, plus buttons that each
 * send one effect to the view model. Navigation targets come back through the view model's
 * navigation flow and go to the nav controller. onViewCreated wires the flows, requests
 * LoadLoyaltyProgram and then builds the adapter, layout manager, spacing, snap helper and
 * indicator for rvLevels. onResume sends RefreshLoyaltyProgram each time the screen returns. The
 * adapter, layout manager and scroll listener live in nullable fields, and onDestroyView clears
 * them.
 */
package com.dorsaza.tanuki.new_architercture.loyalty.program

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.databinding.FragmentLoyaltyProgramBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BaseScreenFragment
import unnamed.LevelsScrollListener
import unnamed.LoadLoyaltyProgram
import unnamed.LoyaltyLevelsAdapter
import unnamed.LoyaltyProgramViewModel
import unnamed.MessageEffect
import unnamed.checkin
import unnamed.OpenBonuses
import unnamed.OpenDiscounts
import unnamed.OpenFamilyMembers
import unnamed.OpenGiftDetails
import unnamed.OpenHistory
import unnamed.OpenLoyaltyRules
import unnamed.RefreshLoyaltyProgram
import unnamed.SpaceItemDecoration
import unnamed.collectWhileResumed
import unnamed.dpToPx
import unnamed.navigateBack
import unnamed.setBackPressedHandler
import by.kirich1409.viewbindingdelegate.viewBinding

open class LoyaltyProgramFragment : BaseScreenFragment(R.layout.fragment_loyalty_program) {

    private val viewModel by viewModel<LoyaltyProgramViewModel>()
    private val binding by viewBinding(FragmentLoyaltyProgramBinding::bind)
    private var adapter: LoyaltyLevelsAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var scrollListener: LevelsScrollListener? = null
    /**
     * Redraws the page indicator only when scrolling settles, which is after the snap helper has
     * finished moving onto a page.
     */
    private val pageChangeListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                binding.indicator.invalidate()
            }
        }
    }

    /**
     * Only MessageEffect values are acted on here. The method is final, so subclasses of this open
     * class cannot replace the handling.
     */
    final override fun observeState() {
        delegate.currentScreen.observe(this) { effect ->
            if (effect is MessageEffect) delegate.checkin(effect.message)
        }
    }

    final override fun onDestroyView() {
        // These fields are cleared before super so the old view's adapter and layout manager are
        // not kept. The next onViewCreated builds a new pair.
        scrollListener = null
        adapter = null
        layoutManager = null
        super.onDestroyView()
    }

    final override fun onResume() {
        super.onResume()
        viewModel.obtainEffect(RefreshLoyaltyProgram)
    }

    @SuppressLint("NotifyDataSetChanged")
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created further down this method, so the safe calls skip any emission
        // that arrives while it is still null.
        viewModel.levels.collectWhileResumed(this) { levels ->
            adapter?.items = levels
            // The whole list is replaced and redrawn at once, which is why the
            // NotifyDataSetChanged lint check is suppressed on this method.
            adapter?.notifyDataSetChanged()
        }
        setBackPressedHandler { navigateBack() }
        viewModel.navigation.collectWhileResumed(this) {
            // Each value from the view model's navigation flow goes straight to this fragment's
            // nav controller.
            findNavController().navigate(it)
        }
        viewModel.obtainEffect(LoadLoyaltyProgram)

        binding.giftCard.container.setOnClickListener {
            viewModel.obtainEffect(OpenGiftDetails)
        }

        binding.discountButton.setOnClickListener {
            viewModel.obtainEffect(OpenDiscounts)
        }

        binding.familyButton.setOnClickListener {
            viewModel.obtainEffect(OpenFamilyMembers)
        }

        binding.bonusesButton.setOnClickListener {
            viewModel.obtainEffect(OpenBonuses)
        }

        binding.historyButton.setOnClickListener {
            viewModel.obtainEffect(OpenHistory)
        }

        binding.rulesButton.setOnClickListener {
            viewModel.obtainEffect(OpenLoyaltyRules)
        }

        // Starts with no items. The levels flow above fills it.
        adapter = LoyaltyLevelsAdapter().apply {
            items = emptyList()
        }
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rvLevels.adapter = adapter
        binding.rvLevels.layoutManager = layoutManager

        // Adds an 8dp gap, converted to pixels, between level items.
        binding.rvLevels.addItemDecoration(SpaceItemDecoration(8.dpToPx()))

        binding.rvLevels.addOnScrollListener(pageChangeListener)
        // Makes each fling stop on a single item, so the horizontal list scrolls page by page.
        PagerSnapHelper().apply {
            attachToRecyclerView(binding.rvLevels)
        }
        // The indicator follows rvLevels, and pageChangeListener forces its redraw once a page is
        // settled.
        binding.indicator.setRecyclerView(binding.rvLevels)
    }

    companion object {
        val listSpacingPx = 60.dpToPx()
    }
}
