/*
 * Exposes a native attribute store where reading, setting and removing values by name each pass
 * straight to a native call, and changed gives a channel of string lists.
 */
package ru.dgis.sdk.map

import kotlin.collections.Map

import ru.dgis.sdk.Channel
import ru.dgis.sdk.NativeObject

class Attributes(nativePtr: Long) : NativeObject(nativePtr) {
    val attributeNames: List<String> get() = _attributeNames()

    val changed: Channel<List<String>> get() = _changed()

    external fun getAttributeValue(name: String): AttributeValue

    external fun removeAttribute(name: String)

    external fun setAttributeValue(name: String, value: AttributeValue)

    /**
     * Sets values and removes names in one call; the removal list defaults to empty, so a call
     * with values alone only sets them.
     */
    external fun setAttributeValues(values: Map<String, AttributeValue>, attributesToRemove: List<String> = emptyList())

    private external fun _attributeNames(): List<String>

    private external fun _changed(): Channel<List<String>>

    companion object
}
