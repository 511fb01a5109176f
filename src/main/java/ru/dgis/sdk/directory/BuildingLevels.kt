/*
 * Pairs a building's default level id with the list of its levels.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.LevelId
import ru.dgis.sdk.LevelInfo

data class BuildingLevels(val defaultLevelId: LevelId, val levels: List<LevelInfo>) {
    companion object
}
