/*
 * Shows the user's saved payment cards. The paymentList gets
 * PaymentMethodViewModel.myCardsListData through CardsAdapter, and four fixed card item views come
 * from the layout. The list is fetched again after a profile update, after any delete attempt and
 * on each current-screen emission. The toolbar icon flips isEditMode and reruns initCardsItems,
 * which rebinds the item views and the adapter's editing flag. Tapping an item marks it at once
 * via updateCardSelection and saves it through setPaymentMethod; an errorSelectCard emission
 * clears the marks.
 */
package com.dorsaza.tanuki.ui.profile

import android.view.View
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.ui.view.CustomItemCardProfile
import org.koin.android.ext.android.get
import unnamed.BaseLifecycleFragment
import unnamed.CardsAdapter
import unnamed.FragmentProfileCardsBinding
import unnamed.PaymentMethodViewModel
import unnamed.ProfileViewModel
import androidx.activity.addCallback
import by.kirich1409.viewbindingdelegate.viewBinding

class ProfileCardsFragment : BaseLifecycleFragment(R.layout.fragment_profile_cards) {
    val views: FragmentProfileCardsBinding by viewBinding(FragmentProfileCardsBinding::bind)
    val viewModel: PaymentMethodViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }
    /**
     * Scoped to the activity, so it is the same instance that other fragments of that activity
     * get.
     */
    private val sharedViewModel: ProfileViewModel by lazy(LazyThreadSafetyMode.NONE) {
        requireActivity().getViewModel<ProfileViewModel>()
    }

    private val adapter = CardsAdapter(false, 8)
    /**
     * When true, initCardsItems shows the item views in their default state with the edit icon;
     * false shows the edit state with the check icon.
     */
    private var isEditMode = true

    /**
     * Null until initCardsItems first runs in onViewBound; before that, updateCardSelection skips
     * the item views.
     */
    private var lstProfileCardItemView: ArrayList<CustomItemCardProfile>? = null

    override fun onInitData() {
        viewModel.loadMyCardsList.postValue(true)
        sharedViewModel.profileUpdated.observe(this) { viewModel.getMyCardsList() }
        // Disables the list while loading is true; false or null enables it.
        viewModel.loadMyCardsList.observe(this) { isLoading -> views.paymentList.isEnabled = isLoading != true }
        viewModel.myCardsListData.observe(this) { cards -> adapter.submitItems(cards) }
        // Whether a delete fails or succeeds, the list is fetched again.
        viewModel.errorDeleteCardMutableLiveData.observe(this) { viewModel.getMyCardsList() }
        viewModel.deleteCardModelMutableLiveData.observe(this) { viewModel.getMyCardsList() }
        // With both ids null, every list card ends up unmarked, and an item view is marked only if
        // its paymentID is itself null.
        viewModel.errorSelectCard.observe(this) { updateCardSelection(null, null) }
    }

    override fun onRefresh() {
        delegate.currentScreen.observe(this) { viewModel.getMyCardsList() }
    }

    override fun onViewBound(view: View) {
        views.paymentList.adapter = adapter
        // A saved card's delete control opens its delete sheet, which takes the card from the view model.
        adapter.onDelete = { card ->
            viewModel.savedCards.value = card
            findNavController().navigate(R.id.action_profileCardsFragment_to_profileDeleteCardDialog)
        }
        viewModel.getMyCardsList()
        initCardsItems()

        views.toolbarProfileCards.setOnBackClickListener {
            findNavController().popBackStack()
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { findNavController().popBackStack() }

        views.toolbarProfileCards.setOnIconClickListener {
            isEditMode = !isEditMode
            initCardsItems()
        }
    }

    private fun initCardsItems() {

        val lst: ArrayList<CustomItemCardProfile> =
            arrayListOf(
                views.itemCard1,
                views.itemCard2,
                views.itemCard3,
                views.itemCard4
            )


        lstProfileCardItemView = lst
        // The saved cards' rows follow the same edit state as the items below.
        adapter.editing = !isEditMode
        lst.forEach { item: CustomItemCardProfile ->
            item.setOnCardClickListener {
                // Passes a null metaIntDataId, so only an item view can be marked; every card in
                // the list is unmarked. The method is saved on the profile.
                updateCardSelection(item.paymentID, null)
                viewModel.setPaymentMethod(item.paymentID, null)
            }

            if (isEditMode) {
                item.setDefaultState()
                views.toolbarProfileCards.setIconImage(resources.getDrawable(R.drawable.ic_edit_black, null))
            } else if (!isEditMode) {
                item.setEditState()
                views.toolbarProfileCards.setIconImage(resources.getDrawable(R.drawable.ic_check_black, null))
            }
        }
    }

    // A card from the list is marked when metaIntDataId is given; otherwise the payment item matching cardId is.
    private fun updateCardSelection(cardId: Int?, metaIntDataId: Int?) {
        // toMutableList copies the list but not the cards, so setting isSelectCard also changes
        // the models held in myCardsListData; a null value skips the list work.
        val updatedItems = viewModel.myCardsListData.value?.let {
            it.toMutableList()
        }

        updatedItems?.forEach { cardsModel ->
            cardsModel.isSelectCard = false
        }

        updatedItems?.find { (metaIntDataId != null && it.id == metaIntDataId) }?.apply { isSelectCard = true }

        updatedItems?.let {
            adapter.submitItems(it)
        }
        lstProfileCardItemView?.apply {
            forEach {
                it.clearSelection()
            }
            // Example: cardId 3 with metaIntDataId null marks the item whose paymentID is 3 and
            // sets its term to the main-pay-method text; any non-null metaIntDataId marks no item
            // view.
            this.find {
                metaIntDataId == null && (it.paymentID == cardId)

            }?.apply {
                markSelected()
                textCardTerm = resources.getString(R.string.main_pay_method)
            }
        }
    }
}
