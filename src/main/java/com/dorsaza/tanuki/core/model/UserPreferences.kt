/*
 * Immutable snapshot of user settings; since every field is a val, changing any of them means
 * making a new object with copy.
 */
package com.dorsaza.tanuki.core.model

import com.dorsaza.tanuki.data.network.model.response.deviceparams.ProfileRedDotModel

/**
 * Auth info is a map keyed by a phone string, so each phone holds at most one entry.
 */
data class UserPreferences(
    val userAddress: UserAddressModel?,
    val isAgeConfirmed: Boolean,
    val phonesToTokens: Map<String, AuthInfoModel>,
    val abShowStories: Boolean?,
    val abShowStoriesLastProbability: Float?,
    val profileRedDotArray: List<ProfileRedDotModel>,
)
