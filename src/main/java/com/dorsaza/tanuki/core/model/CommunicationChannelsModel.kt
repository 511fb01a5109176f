package com.dorsaza.tanuki.core.model

/** Which list a communication channel stands in: the brands' or the channels' (SMS, e-mail, push). */
enum class CommunicationChannelType { BRAND, CHANNEL }

/** One brand or channel the user may subscribe to. */
data class CommunicationChannelModel(
    val title: String?,
    val isSubscribed: Boolean?,
    val systemName: String?,
    val type: CommunicationChannelType
) : unnamed.ItemModel

/** The user's communication settings: the brands and the channels. */
data class CommunicationChannelsModel(
    val brands: List<CommunicationChannelModel>,
    val channels: List<CommunicationChannelModel>
)
