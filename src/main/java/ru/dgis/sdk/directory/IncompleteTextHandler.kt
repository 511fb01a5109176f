/*
 * Native-backed handle whose queryText getter calls into native code on every read.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.NativeObject

class IncompleteTextHandler internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    private external fun _queryText(): String
    val queryText: String
        get() = _queryText()

    companion object
}
