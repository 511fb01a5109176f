package ru.dgis.sdk.directory

/**
 * Текущий статус работы организации
 */
data class WorkStatus(
    /**
     * Признак того, что учреждение открыто прямо сейчас
     */
    val isOpen: Boolean,
    /**
     * Текстовое описание режима работы учреждения, например "Открыто до 23:00"
     */
    val description: String
) {
    /**
     * Empty companion so extensions can be attached to WorkStatus directly.
     */
    companion object
}
