/*
 * A profile screen shows communication preferences in two RecyclerViews, both fed by the
 * activity-scoped ChannelFilterViewModel: brands in the primary list and channels in the secondary
 * list. Item actions from either adapter are recorded as the view model's selection before the
 * subscription changes. On view creation it stores the window's status bar color in the view model
 * and applies ProfileFragment.STATUS_BAR_COLOR, and onDestroyView puts the stored color back. Each
 * time the screen resumes, it matches the MobilePush channel to the system notification
 * permission.
 */
package com.dorsaza.tanuki.ui.communication_channels

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.navigation.fragment.findNavController
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CommunicationChannelModel
import com.dorsaza.tanuki.ui.profile.ProfileFragment
import unnamed.BaseContentFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.ItemModel
import unnamed.FragmentProfileCommunicationChannelsBinding
import unnamed.registerBack
import unnamed.ChannelFilterViewModel
import unnamed.ChannelsObserver
import unnamed.CommunicationChannelItemActions
import unnamed.PermissionHelper
import unnamed.PreferenceItemAdapter
import unnamed.ProfileViewModel
import unnamed.SharedUtils

class ProfileCommunicationChannelsFragment : BaseContentFragment(R.layout.fragment_profile_communication_channels) {
    private val views by viewBinding(FragmentProfileCommunicationChannelsBinding::bind)

    private val channelsViewModel = lazy(LazyThreadSafetyMode.NONE) { requireActivity().getViewModel<ChannelFilterViewModel>() }

    private val profileViewModel = lazy(LazyThreadSafetyMode.NONE) { requireActivity().getViewModel<ProfileViewModel>() }

    /**
     * The view models are scoped to the activity, so the selection and the saved color outlive
     * this fragment's view.
     */
    internal val getChannelsViewModel: ChannelFilterViewModel
        get() = channelsViewModel.value as ChannelFilterViewModel

    /**
     * Both adapters send their item actions to the same handler.
     */
    private val primaryAdapter = PreferenceItemAdapter(0, this::adapterActionHandler)

    private val secondaryAdapter = PreferenceItemAdapter(0, this::adapterActionHandler)

    override fun onDestroyView() {
        // Throws if the activity has no window.
        val window = requireActivity().window ?: throw IllegalArgumentException("Required value was null.")
        val currentColor = requireContext().getColor(R.color.primary3)
        // If onViewCreated never stored a color, the saved value is null and primary3 is used
        // instead.
        window.statusBarColor = getChannelsViewModel.savedStatusBarColor ?: currentColor
        super.onDestroyView()
    }

    override fun onInitViews() {
        getChannelsViewModel.stateEvents.observe(this) { ChannelsObserver(this, 2)(it) }
    }

    override fun onRefresh() {
        getDelegate().currentScreen.observe(this) { ChannelsObserver(this, 3)(it) }
    }

    private fun adapterActionHandler(actions: ItemModel) {
        // Any other ItemModel type makes this cast throw ClassCastException.
        actions as CommunicationChannelItemActions
        val viewModel = getChannelsViewModel
        // The selection fields are filled before setSubscribed runs, so they already hold this
        // action's values when it is called.
        viewModel.selectedChannel = actions.channel
        viewModel.selectedSubscribed = actions.selected
        viewModel.setSubscribed(actions.channel, actions.selected)
    }

    override fun onResume() {
        super.onResume()
        val viewModel = getChannelsViewModel
        val source = viewModel.channelsFlow.source
        val channels = source.value
        val isAllowed = PermissionHelper.notificationsEnabled()
        // Returns -1 when no channel has systemName MobilePush, and in that case nothing changes.
        val index = channels.indexOfFirst { it.systemName == "MobilePush" }
        if(index != -1) {
            val channel = channels[index]
            // The subscription is synced only when it disagrees with the permission and the
            // permission equals pushToggled. Example: isSubscribed false, permission granted,
            // pushToggled true gives a subscribe. If pushToggled is false, nothing happens.
            if(channel.isSubscribed != isAllowed && isAllowed == viewModel.pushToggled) {
                viewModel.setSubscribed(channel, isAllowed)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        views.primaryList.adapter = primaryAdapter
        views.primaryList.layoutManager = LinearLayoutManager(context)

        views.secondaryList.adapter = secondaryAdapter
        views.secondaryList.layoutManager = LinearLayoutManager(context)

        views.backButton.setOnClickListener { findNavController().popBackStack() }

        SharedUtils.registerBack(this) { findNavController().popBackStack() }

        // Each collector runs in its own coroutine on the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch { getChannelsViewModel.brandsFlow.state.collect { primaryAdapter.setItems(it) } }
        viewLifecycleOwner.lifecycleScope.launch { getChannelsViewModel.channelsFlow.state.collect { secondaryAdapter.setItems(it) } }
        getChannelsViewModel.startCityCollection()

        val lastName = (profileViewModel.value as ProfileViewModel).lastNameFlow
        lastName.observe(viewLifecycleOwner) { ChannelsObserver(this, 0)(it) }
        
        val selection = getChannelsViewModel.selectionHolder
        selection.observe(viewLifecycleOwner) { ChannelsObserver(this, 1)(it) }

        val window = requireActivity().window ?: throw IllegalArgumentException("Required value was null.")
        val currentColor = requireContext().getColor(ProfileFragment.STATUS_BAR_COLOR)
        // The color is saved before it is overwritten, so onDestroyView can restore the color the
        // window had when this view was created.
        getChannelsViewModel.savedStatusBarColor = window.statusBarColor
        window.statusBarColor = currentColor
    }
}
