/*
 * Pairs a map object with its source and an optional level id.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.LevelId

data class RenderedObject(
    val item: MapObject,
    val source: Source,
    val levelId: LevelId? = null,
) {
    companion object
}
