/*
 * Pairs a LevelId with a BuildingId, and both are required.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.BuildingId
import ru.dgis.sdk.LevelId

data class FloorInfo (
        val levelId: LevelId,
        val buildingId: BuildingId) {
    companion object
}
