package ru.alneria.sdk.directory

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.LevelInfo

/**
 * Equality compares defaultLevelId and the levels list, order included.
 */
data class BuildingLevels(val defaultLevelId: LevelId, val levels: List<LevelInfo>) {
    companion object
}
