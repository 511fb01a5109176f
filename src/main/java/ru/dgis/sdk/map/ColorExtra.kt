package ru.dgis.sdk.map

/**
 * Цвет.
 *
 * @param red Красный. 8 бит: от 0 до 255 включительно
 * @param green Зеленый. 8 бит: от 0 до 255 включительно
 * @param blue Синий. 8 бит: от 0 до 255 включительно
 * @param alpha Прозрачность цвета. 8 бит: от 0 до 255 включительно
 */
fun Color(red: Int, green: Int, blue: Int, alpha: Int = 255): Color = Color(
    android.graphics.Color.argb(alpha, red, green, blue)
)

/**
 * Each getter extracts one 8-bit field of argb. For example, 0x80FF0000 gives alpha 128, red 255,
 * green 0, blue 0.
 */
val Color.alpha: Int
    get() = android.graphics.Color.alpha(argb)

val Color.red: Int
    get() = android.graphics.Color.red(argb)

val Color.green: Int
    get() = android.graphics.Color.green(argb)

val Color.blue: Int
    get() = android.graphics.Color.blue(argb)
