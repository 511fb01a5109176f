package ru.dgis.sdk.map

/** A length in logical (density-independent) pixels. */
data class LogicalPixel(val value: Float)
