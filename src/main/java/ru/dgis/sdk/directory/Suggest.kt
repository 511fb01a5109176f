/*
 * Wraps one native suggestion: its type, a marked-up title and subtitle, and a SuggestHandler
 * variant. Each property calls native code on every read.
 */
package ru.dgis.sdk.directory

import ru.dgis.sdk.NativeObject

class Suggest internal constructor(nativePtr: Long) : NativeObject(nativePtr) {

    private external fun _suggestedType(): SuggestedType

    private external fun _title(): MarkedUpText

    private external fun _subtitle(): MarkedUpText

    private external fun _handler(): SuggestHandler

    val suggestedType: SuggestedType get() = _suggestedType()

    val title: MarkedUpText get() = _title()

    val subtitle: MarkedUpText get() = _subtitle()

    val handler: SuggestHandler get() = _handler()

    companion object
}
