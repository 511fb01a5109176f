package ru.dgis.sdk.map

import ru.dgis.sdk.Context
import ru.dgis.sdk.File
import ru.dgis.sdk.Future
import ru.dgis.sdk.NativeObject

/**
 * Объект, позволяющий загрузить стиль из файла или использовать
 * стиль по умолчанию
 */
class StyleBuilder internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    /**
     * Конструктор.
     *
     * @param context Контекст.
     */
    constructor(context: Context) :
        this(_constructor(context))

    /**
     * Установить значения атрибутов стиля.
     *
     * @param name Наименование параметра стиля.
     * @param value Значение параметра стиля.
     * @return Builder.
     */
    external fun setStyleAttribute(
        name: String,
        value: AttributeValue,
    ): StyleBuilder

    /**
     * Загружает стиль из внешнего источника
     * @returns Объект стиля
     * @param file - информация для загрузки
     */
    external fun loadStyle(file: File): Future<Style>

    /**
     * Загружает стиль по умолчанию
     * @returns Объект стиля
     */
    external fun getDefaultStyle(): Future<Style>

    internal companion object {
        // JvmStatic puts the native method on StyleBuilder itself, so the JNI symbol is resolved
        // against that class rather than the companion. The returned handle feeds the NativeObject
        // base.
        @JvmStatic
        private external fun _constructor(
            context: Context,
        ): Long
    }
}
