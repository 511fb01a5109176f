package ru.dgis.sdk.map

/**
 * Reports who started a move, as delivered by Camera.animatedMoveStarted.
 */
enum class CameraAnimatedMoveReason(val value: Int) {
    /**
     * Анимация запущена приложением.
     */
    APPLICATION(0),

    /**
     * Анимация запущена событием.
     */
    EVENT(1),

    /**
     * Анимация запущена внутренним процессом SDK.
     */
    INTERNAL(2),
    ;

    companion object
}
