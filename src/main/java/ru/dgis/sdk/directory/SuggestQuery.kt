/*
 * Opaque native suggest query, produced by SuggestQueryBuilder.build and accepted by
 * SearchManager.suggest.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.NativeObject

class SuggestQuery internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    companion object
}
