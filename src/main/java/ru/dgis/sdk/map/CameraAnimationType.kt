package ru.dgis.sdk.map

/**
 * DEFAULT has code 0 and is what Camera.move uses when no type is given.
 */
enum class CameraAnimationType(val value: Int) {
    /**
     * Анимация по умолчанию.
     */
    DEFAULT(0),

    /**
     * Линейная анимация.
     */
    LINEAR(1),

    /**
     * Анимация с одновременным отображением обоих позиций до анимации и после. Анимация движется «вверх», а затем «вниз» к конечной позиции.
     */
    SHOW_BOTH_POSITIONS(2),
    ;

    companion object
}
