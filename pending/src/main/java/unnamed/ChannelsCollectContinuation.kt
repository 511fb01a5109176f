/*
 * Suspends while collecting the fragment's channels flow, passing each emission to a
 * ChannelsCollector.
 */
package unnamed

import com.dorsaza.tanuki.ui.communication_channels.ProfileCommunicationChannelsFragment

suspend fun collectChannels(fragment: ProfileCommunicationChannelsFragment) {
    fragment.channelsViewModel.channels.flow.collect(ChannelsCollector(fragment, 1))
}
