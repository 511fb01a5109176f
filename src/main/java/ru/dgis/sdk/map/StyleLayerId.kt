package ru.dgis.sdk.map

/**
 * Строковый идентификатор слоя для прикрепления объекта
 */
data class StyleLayerId(
    public val id: String,
) {
    /**
     * Two ids with the same string are equal and hash alike.
     */
    companion object
}
