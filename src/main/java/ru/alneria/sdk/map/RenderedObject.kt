package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId

/**
 * Pairs a map object with its source; levelId defaults to null.
 */
data class RenderedObject(
    val item: MapObject,
    val source: Source,
    val levelId: LevelId? = null,
) {
    companion object
}
