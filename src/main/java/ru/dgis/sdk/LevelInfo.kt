package ru.dgis.sdk

/** A floor of a building: its id and the name shown for it. */
data class LevelInfo(val id: LevelId, val name: String)

/** The id of a building in the directory. */
data class BuildingId(val value: Long)
