/*
 * Hands every channelsState value to the fragment's renderChannels, suspending while collecting.
 */
package unnamed

import com.dorsaza.tanuki.ui.communication_channels.ProfileCommunicationChannelsFragment

internal suspend fun collectChannels(fragment: ProfileCommunicationChannelsFragment) {
    fragment.getChannelsViewModel().channelsState.collect { fragment.renderChannels(it) }
}
