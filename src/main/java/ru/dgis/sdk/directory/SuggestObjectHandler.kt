/*
 * Wraps a native suggestion target and exposes its directory object through a native read.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.NativeObject

class SuggestObjectHandler internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    private external fun _item(): DirectoryObject

    val item: DirectoryObject get() = _item()

    companion object
}
