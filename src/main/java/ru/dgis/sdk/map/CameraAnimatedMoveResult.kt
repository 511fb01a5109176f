package ru.dgis.sdk.map

/**
 * The outcome delivered by Camera.animatedMoveFinished and by the future that move returns.
 */
enum class CameraAnimatedMoveResult(val value: Int) {
    /**
     * Анимация завершена.
     */
    FINISHED(0),

    /**
     * Анимация отменена событием.
     */
    CANCELLED_BY_EVENT(1),

    /**
     * Анимация отменена приложением.
     */
    CANCELLED_BY_APPLICATION(2),
    ;

    companion object
}
