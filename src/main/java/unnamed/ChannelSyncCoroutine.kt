/*
 * After DelayHelper.delay(300), takes a snapshot of the view model's current brand and channel
 * lists and keeps the entries with a non-empty systemName. It sends each entry to the profile
 * repository as a systemName/isSubscribed map, and ChannelCallbackLambda receives the outcome.
 */
package unnamed

import com.dorsaza.tanuki.core.model.CommunicationChannelModel

internal class ChannelSyncCoroutine(
    val viewModel: ChannelFilterViewModel,
    val selectedId: Int?
) {
    suspend fun run() {
        DelayHelper.delay(300)
        val sub = "isSubscribed"
        val brandsFlow = viewModel.brandsFlow
        val brands: Iterable<CommunicationChannelModel> = brandsFlow.value
        val brandEntries = brands.filter { it.systemName?.isNotEmpty() == true }
            .map { channel -> mapOf("systemName" to (channel.systemName ?: ""), sub to (channel.isSubscribed == true)) }
        val channelsFlow = viewModel.channelsFlow
        val channels: Iterable<CommunicationChannelModel> = channelsFlow.value
        val channelEntries = channels.filter { it.systemName?.isNotEmpty() == true }
            .map { channel -> mapOf("systemName" to (channel.systemName ?: ""), sub to (channel.isSubscribed == true)) }
        val body = hashMapOf("brands" to brandEntries, "channels" to channelEntries)
        // A null selectedId is sent as 0.
        viewModel.profileRepository.awaitWithCallback(
            SyncChannelsBlock(viewModel.profileRepository, selectedId ?: 0, body, null),
            ChannelCallbackLambda(viewModel, 2)
        )
    }
}
