package ru.alneria.sdk.directory

import ru.alneria.sdk.NativeObject

/**
 * Opaque handle; create and modify it through SuggestQueryBuilder.
 */
class SuggestQuery internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    companion object
}
