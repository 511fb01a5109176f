/*
 * Pairs a communication channel model with its selection flag as a list item.
 */
package unnamed

import com.dorsaza.tanuki.core.model.CommunicationChannelModel

class CommunicationChannelItem(
    val data: CommunicationChannelModel,
    val selected: Boolean
) : ListItem
