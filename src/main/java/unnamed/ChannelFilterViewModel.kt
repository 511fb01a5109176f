/*
 * Keeps two subscription lists, brands and channels, as observable state. A list with two or more
 * items may start with a "show all" item whose flag follows the others. setSubscribed replaces one
 * item and syncs the show-all item. It may subscribe all of the other list and then restarts the
 * sync through refreshCities. onChannelToggled decides whether an Email or MobilePush toggle must
 * be turned off, because the email is empty or notifications are disabled. Each launch cancels the
 * earlier job first, so at most one job per field runs.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.update
import com.dorsaza.tanuki.R
import com.dorsaza.tanuki.core.model.CommunicationChannelModel
import com.dorsaza.tanuki.core.model.CommunicationChannelType
import com.dorsaza.tanuki.core.model.isEmailEmpty

internal class ChannelFilterViewModel(
    private val citiesRepository: CityPreferences,
    val profileRepository: ProfileRepository,
    private val appContext: Context,
    private val profileViewModel: ProfileViewModel4
) : BaseViewModel() {
    companion object {
        // Prepends a "show all" item whose subscription reflects whether every item is subscribed
        internal fun insertShowAllItem(viewModel: ChannelFilterViewModel, brands: List<CommunicationChannelModel>, type: CommunicationChannelType): List<CommunicationChannelModel> {
            val context = viewModel.appContext
            // Only lists of two or more items get the row, and a null flag counts as unsubscribed.
            // For example, three subscribed brands become four items led by a subscribed show-all;
            // a single brand is returned unchanged.
            val currentList = if (brands.size > 1) {
                brands.toMutableList().apply {
                    add(0, CommunicationChannelModel(
                        title = context.getString(R.string.show_all),
                        isSubscribed = brands.all { it.isSubscribed == true },
                        systemName = null,
                        type = type
                    ))
                }
            } else brands
            return currentList
        }

        /**
         * Spreads the first item's flag onto every item and keeps that first item in place. For
         * example, [ShowAll(true), A(false), B(false)] becomes [ShowAll(true), A(true), B(true)].
         * Shorter lists come back as the same instance.
         */
        internal fun moveShowAllToFront(list: ArrayList<CommunicationChannelModel>): MutableList<CommunicationChannelModel> {
            var result: MutableList<CommunicationChannelModel> = list
            if (list.size > 1) {
                val showAll = list.first()
                result = list.map { it.copy(isSubscribed = showAll.isSubscribed) }.toMutableList()
                result[0] = showAll
            }
            return result
        }
    }
    /**
     * Read by onChannelToggled to decide whether a toggle counts as "all".
     */
    var subscribedAll = false
    /**
     * setSubscribed and subscribeAll read the current list through brandsFlow.state and write
     * through brandsState.update.
     */
    val brandsState = key<List<CommunicationChannelModel>>(emptyList())
    val brandsFlow: CitiesStateReader<List<CommunicationChannelModel>> = CitiesStateReader(brandsState)
    val channelsState = key<List<CommunicationChannelModel>>(emptyList())
    val channelsFlow: CitiesStateReader<List<CommunicationChannelModel>> = CitiesStateReader(channelsState)

    val allSubscribedState = key(false)
    val allSubscribedFlow: CitiesStateReader<Boolean> = CitiesStateReader(allSubscribedState)

    private var pendingBrands = false
    /**
     * When true, forces the next CHANNEL call of setSubscribed to subscribe and refresh; that call
     * clears it.
     */
    var pendingChannels = false
    private var emailToggled = false
    var pushToggled = false

    private val loadingFlag = MutableValue(false)
    private var citiesJob: CoroutineJobRef? = null
    private var brandsJob: CoroutineJobRef? = null
    private var selectedCityId: Int? = null
    /**
     * Every assignment is mirrored into selectionHolder so observers see it.
     */
    var selectedChannel: CommunicationChannelModel? = null
        set(value) {
            field = value
            selectionHolder.set(value)
        }
    // what the channels screen keeps here and watches
    var selectedSubscribed = false
    var savedStatusBarColor: Int? = null
    /** The channel that the user switched last, as the screen watches it. */
    val selectionHolder = CacheMap<CommunicationChannelModel?>()
    /** A screen that the channels screen is asked to open (the e-mail sheet). */
    val stateEvents = CacheMap<com.dorsaza.tanuki.core.model.ScreenProvider?>()

    /**
     * The show-all item is found by its localized title and removed before recomputing, so its
     * flag reflects only the other items. For example, [ShowAll(false), A(true), B(true)] gets
     * ShowAll(true) put back at the same index.
     */
    private fun updateShowAllSubscription(list: MutableList<CommunicationChannelModel>) {
        val index = list.indexOfFirst { it.title == appContext.getString(R.string.show_all) }
        if (index != -1) {
            val showAll = list.removeAt(index)
            list.add(index, showAll.copy(isSubscribed = list.all { it.isSubscribed == true }))
        }
    }

    /**
     * The earlier brandsJob is cancelled even when no city is selected, and then nothing new is
     * launched.
     */
    fun startCityCollection() {
        brandsJob?.cancel()
        val cityId = citiesRepository.selectedCityId
        if (cityId != null) {
            brandsJob = CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null, collectCities(this, cityId, null), 3)
        }
    }

    /**
     * Acts only when every item is exactly false, so a null flag blocks it; an empty list stays
     * empty.
     */
    fun subscribeAll(type: CommunicationChannelType) {
        when (type) {
            CommunicationChannelType.BRAND -> {
                val currentList = brandsFlow.state.value
                if (currentList.all { it.isSubscribed == false }) {
                    val updatedList = currentList.map { it.copy(isSubscribed = true) }.toMutableList()
                    brandsState.update { updatedList }
                }
            }
            CommunicationChannelType.CHANNEL -> {
                val currentList = channelsFlow.state.value
                if (currentList.all { it.isSubscribed == false }) {
                    val updatedList = currentList.map { it.copy(isSubscribed = true) }.toMutableList()
                    channelsState.update { updatedList }
                }
            }
        }
    }

    /**
     * Without a selected channel nothing happens. "Email" counts as unavailable when the user's
     * email is empty, "MobilePush" when notifications are disabled, and any other value leaves it
     * false.
     */
    fun onChannelToggled(channelType: String) {
        val channel = selectedChannel ?: return

        var isEmailUnavailable = false

        when (channelType) {
            "Email" -> {
                val user = profileViewModel.getUser()
                isEmailUnavailable = user?.isEmailEmpty() == true
                emailToggled = subscribedAll
            }
            "MobilePush" -> {
                isEmailUnavailable = !PermissionHelper.notificationsEnabled()
                pushToggled = subscribedAll
            }
        }

        // There are three triggers: the show-all CHANNEL item, a BRAND while subscribedAll is set,
        // or subscribedAll with an unavailable channel. Then the channel whose systemName matches
        // is looked up. For example, subscribedAll with "Email" and an empty email sets
        // emailToggled and unsubscribes Email.
        val channelIsShowAll = channel.title == appContext.resources.getString(R.string.show_all)
                && channel.type == CommunicationChannelType.CHANNEL
        val brandIsAll = channel.type == CommunicationChannelType.BRAND
                && subscribedAll
        val otherIsAll = subscribedAll && isEmailUnavailable

        if (channelIsShowAll || brandIsAll || otherIsAll) {
            val selectedChannel = channelsFlow.state.value.firstOrNull { it.systemName == channelType } ?: return
            when (channelType) {
                "Email" -> {
                    emailToggled = isEmailUnavailable
                }
                "MobilePush" -> {
                    pushToggled = isEmailUnavailable
                }
            }

            if(isEmailUnavailable)
                setSubscribed(selectedChannel, false)
        }
    }

    /**
     * Both jobs are cancelled so a running collection cannot overlap the new sync. The selected
     * city id is passed as it stands and may be null.
     */
    fun refreshCities() {
        citiesJob?.cancel()
        brandsJob?.cancel()

        citiesJob = CoroutineLauncher.launch(ViewModelScopes.scopeOf(this), null, null,
            { ChannelSyncCoroutine(
                this@ChannelFilterViewModel,
                citiesRepository.selectedCityId
            ).run() },
            3
        )
    }

    /**
     * Items are matched by title and type. Index 0 is the show-all item, so its new flag is spread
     * to the whole list before the show-all item is recomputed.
     */
    fun setSubscribed(data: CommunicationChannelModel, isSubscribed: Boolean) {
        when (data.type) {
            CommunicationChannelType.BRAND -> {
                val index = brandsFlow.state.value.indexOfFirst { it.title == data.title && it.type == data.type }
                val currentList = ArrayList(brandsFlow.state.value)
                var updatedList: MutableList<CommunicationChannelModel> = currentList
                currentList[index] = data.copy(isSubscribed = isSubscribed)
                if (index == 0) updatedList = moveShowAllToFront(currentList)
                brandsState.update {
                    updatedList.apply { updateShowAllSubscription(this) }
                }
                // Subscribing a brand while every channel is unsubscribed turns all channels on.
                if(isSubscribed) {
                    subscribeAll(CommunicationChannelType.CHANNEL)
                }
                refreshCities()
            }
            CommunicationChannelType.CHANNEL -> {
                val index = channelsFlow.state.value.indexOfFirst { it.title == data.title && it.type == data.type  }
                val currentList = ArrayList(channelsFlow.state.value)
                var updatedList: MutableList<CommunicationChannelModel> = currentList
                currentList[index] = data.copy(isSubscribed = isSubscribed)
                if (index == 0) updatedList = moveShowAllToFront(currentList)
                channelsState.update {
                    updatedList.apply { updateShowAllSubscription(this) }
                }
                // A null user passes the Email test, because only an exactly empty email blocks
                // it. For example, toggling Email with an empty email and no pending flag updates
                // the list but skips subscribeAll and refresh.
                val isEmailCondition =
                    (data.systemName == "Email" && profileViewModel.getUser()?.isEmailEmpty() != true) || pendingChannels
                val isPushCondition =
                    (data.systemName == "MobilePush" && PermissionHelper.notificationsEnabled()) || pendingChannels
                // Cleared after being read, so it affects only this one call.
                pendingChannels = false
                if ((data.systemName != "Email" && data.systemName != "MobilePush") || isEmailCondition || isPushCondition) {
                    if(isSubscribed) {
                        subscribeAll(CommunicationChannelType.BRAND)
                    }
                    refreshCities()
                }
            }
            null -> {}
        }
    }
}
