package ru.dgis.sdk.directory

import ru.dgis.sdk.DgisObjectId

data class UIMarkerInfo(
    /**
     * Внутренний идентификатор маркера
     */
    val objectId: DgisObjectId,
    /**
     * Текст, отображаемый в маркере
     */
    val label: String?
) {
    /**
     * Empty companion lets extension functions be declared on the type itself.
     */
    companion object
}
