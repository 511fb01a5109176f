/*
 * A map marker whose state lives in a native object identified by a pointer; every property reads
 * and writes through a private JNI function, so the Kotlin side stores no property values. The
 * secondary constructor gets that pointer from native code built from MarkerOptions and hands it
 * to SimpleMapObject.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.geometry.GeoPointWithElevation

internal class Marker(nativePtr: Long) : SimpleMapObject(nativePtr) {
    /**
     * The options are read by native code, which returns the handle passed on to the primary
     * constructor.
     */
    constructor(options: MarkerOptions) : this(_constructor(options))

    companion object {
        // @JvmStatic emits this as a static method on Marker, so native code binds it without a
        // companion instance.
        @JvmStatic
        private external fun _constructor(options: MarkerOptions): Long
    }
    
    /**
     * Позиция на карте, выраженная в географических координатах (широта, долгота и высота).
     */
    var position: GeoPointWithElevation
        get() = _position()
        set(position) = _setPosition(position)

    /**
     * Точка привязки иконки к координатам маркера.
     */
    var anchor: Anchor
        get() = _anchor()
        set(anchor) = _setAnchor(anchor)

    /**
     * Изображение иконки маркера.
     */
    var icon: Image?
        get() = _icon()
        set(icon) = _setIcon(icon)

    /**
     * Логическая ширина отображаемой иконки маркера.
     */
    var iconWidth: LogicalPixel
        get() = _iconWidth()
        set(iconWidth) = _setIconWidth(iconWidth)

    /**
     * Прозрачность изображения иконки маркера.
     */
    var iconOpacity: Opacity
        get() = _iconOpacity()
        set(iconOpacity) = _setIconOpacity(iconOpacity)

    /**
     * Направление маркера на карте.
     */
    var iconMapDirection: MapDirection?
        get() = _iconMapDirection()
        set(iconMapDirection) = _setIconMapDirection(iconMapDirection)

    /**
     * Текст, отображаемый маркером на карте.
     */
    var text: String
        get() = _text()
        set(text) = _setText(text)

    /**
     * Стиль текста маркера.
     */
    var textStyle: TextStyle
        get() = _textStyle()
        set(textStyle) = _setTextStyle(textStyle)

    /**
     * Анимация при появлении маркера.
     */
    var animatedAppearance: Boolean
        get() = _animatedAppearance()
        set(animatedAppearance) = _setAnimatedAppearance(animatedAppearance)

    /**
     * Признак перетаскивания маркера на карте.
     */
    var isDraggable: Boolean
        get() = _isDraggable()
        set(draggable) = _setDraggable(draggable)

    /**
     * Every property access calls one of these functions, so each read or write crosses into
     * native code.
     */
    private external fun _position(): GeoPointWithElevation
    private external fun _setPosition(position: GeoPointWithElevation)
    private external fun _anchor(): Anchor
    private external fun _setAnchor(anchor: Anchor)
    /**
     * Null may be both set and returned, so a marker can exist without an image.
     */
    private external fun _icon(): Image?
    private external fun _setIcon(icon: Image?)
    private external fun _iconWidth(): LogicalPixel
    private external fun _setIconWidth(iconWidth: LogicalPixel)
    private external fun _iconOpacity(): Opacity
    private external fun _setIconOpacity(iconOpacity: Opacity)
    /**
     * Nullable both ways; null is accepted and may come back from a read.
     */
    private external fun _iconMapDirection(): MapDirection?
    private external fun _setIconMapDirection(direction: MapDirection?)
    /**
     * Text is non-null; an empty value is passed to native code like any other.
     */
    private external fun _text(): String
    private external fun _setText(text: String)
    private external fun _textStyle(): TextStyle
    private external fun _setTextStyle(style: TextStyle)
    private external fun _animatedAppearance(): Boolean
    private external fun _setAnimatedAppearance(animatedAppearance: Boolean)
    /**
     * Backs isDraggable; the setter name drops the "is" prefix but pairs with this getter.
     */
    private external fun _isDraggable(): Boolean
    private external fun _setDraggable(draggable: Boolean)
}
