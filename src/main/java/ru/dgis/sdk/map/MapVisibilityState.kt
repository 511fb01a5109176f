package ru.dgis.sdk.map

/**
 * Перечисление доступных состояний видимости карты.
 */
enum class MapVisibilityState(val value: Int) {
    /**
     * Each state carries a fixed integer in value; existing numbers should stay stable when states
     * are added.
     */
    VISIBLE(0),
    HIDDEN(1),
    ;

    /**
     * The empty companion object allows extensions on MapVisibilityState.Companion.
     */
    companion object
}
