package ru.dgis.sdk.map

/**
 * Both centers are required, because neither parameter has a default.
 */
public data class EventsProcessingSettings(
    /**
     * Точка, относительно которой будет выполняться поворот карты.
     */
    val rotationCenter: RotationCenter,

    /**
     * Точка, относительно которой будет выполняться масштабирование карты.
     */
    val scalingCenter: ScalingCenter
) {
    public companion object
}
