package ru.dgis.sdk

/**
 * Информация о приложении производителя, использующем SDK.
 *
 * @property name Название приложения.
 * @property version Версия приложения.
 */
public data class VendorAppInfo(
    public val name: String,
    public val version: String,
) {
    /**
     * The empty companion lets extension functions be declared on this type.
     */
    public companion object
}
