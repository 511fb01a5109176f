/*
 * Converts the communication channels network payload into core models, tagging each element with
 * the list it came from.
 */
@file:JvmName("CommunicationChannelsResponseKt")

package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.CommunicationChannelModel
import com.dorsaza.tanuki.core.model.CommunicationChannelType
import com.dorsaza.tanuki.core.model.CommunicationChannelsModel

/**
 * Keeps the order of both lists. Each brands entry gets BRAND and each channels entry gets
 * CHANNEL, so the source list survives in the model.
 */
fun CommunicationChannelsResponse.toModel(): CommunicationChannelsModel {
    return CommunicationChannelsModel(
        brands = brands.map { it.toModel(type = CommunicationChannelType.BRAND) },
        channels = channels.map { it.toModel(type = CommunicationChannelType.CHANNEL) }
    )
}

/**
 * Copies the nullable fields unchanged, nulls included; the type comes from the caller, not from
 * the payload.
 */
fun CommunicationChannelsElement.toModel(type: CommunicationChannelType): CommunicationChannelModel {
    return CommunicationChannelModel(
        title = this.title,
        isSubscribed = this.isSubscribed,
        systemName = this.systemName,
        type = type
    )
}
