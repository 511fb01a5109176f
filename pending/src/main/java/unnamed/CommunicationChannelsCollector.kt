/*
 * Suspends while collecting viewModel.channelsState into a ChannelsStateCollector built around
 * this fragment.
 */
package unnamed

import com.dorsaza.tanuki.ui.communication_channels.ProfileCommunicationChannelsFragment

suspend fun ProfileCommunicationChannelsFragment.collectChannels() {
    viewModel.channelsState.collect(ChannelsStateCollector(this, 0))
}
