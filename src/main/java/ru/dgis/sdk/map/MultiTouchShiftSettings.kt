package ru.dgis.sdk.map

/**
 * No range check is made on thresholdMm here.
 */
public data class MultiTouchShiftSettings(
    /**
     * Установить значение в мм, при котором сработает controller.
     * В случае, если необходимо, чтобы управление работало мгновенно, необходимо задать значение, равное 0.0f.
     */
    val thresholdMm: Float
) {
    public companion object
}
