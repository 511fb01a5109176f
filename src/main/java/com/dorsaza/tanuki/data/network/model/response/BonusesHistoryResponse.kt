/*
 * Converts a bonus history entry from its network shape into the core model, replacing each null
 * with a neutral default.
 */
package com.dorsaza.tanuki.data.network.model.response

import com.dorsaza.tanuki.core.model.BonusesHistoryItemModel

/**
 * A null amount becomes 0.0 and null strings become empty, so the model holds no nulls; timestamps
 * stay unparsed strings.
 */
fun BonusesHistoryItemResponse.toModel(): BonusesHistoryItemModel {
    return BonusesHistoryItemModel(
        changeAmount = changeAmount ?: 0.0,
        expirationDateTimeUtc = expirationDateTimeUtc.orEmpty(),
        comment = comment.orEmpty(),
        dateTimeUtc = dateTimeUtc.orEmpty(),
    )
}
