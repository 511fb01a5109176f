package ru.dgis.sdk

/** The id of a floor of a building. */
data class LevelId(val value: Long)
