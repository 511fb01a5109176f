package ru.dgis.sdk

/**
 * Идентификатор здания, или одного из входов в него.
 */
@Keep
data class DgisObjectId (
    /**
     * Идентификатор здания.
     */
    val objectId: Long = 0L,
    /**
     * Идентификатор входа в здание, может быть равен нулю.
     */
    val entranceId: Long = 0L,
) {
    /**
     * The empty companion lets companion extension members be declared for this type.
     */
    companion object
}
