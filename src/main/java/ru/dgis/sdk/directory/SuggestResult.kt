/*
 * Wraps a native suggestion response, and suggests reads the Suggest list natively on each access.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.NativeObject

class SuggestResult internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    private external fun _suggests(): List<Suggest>

    val suggests: List<Suggest> get() = _suggests()

    companion object
}
