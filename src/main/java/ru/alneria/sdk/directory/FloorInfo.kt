package ru.alneria.sdk.directory

import ru.alneria.sdk.BuildingId
import ru.alneria.sdk.LevelId

/**
 * Equality needs both levelId and buildingId to match.
 */
data class FloorInfo (
        val levelId: LevelId,
        val buildingId: BuildingId) {
    companion object
}
