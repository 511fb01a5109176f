/*
 * Source created natively from an SDK Context; the public constructor passes the returned handle
 * to the base class.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.Context

class TrafficSource: Source {
    internal constructor(nativePtr: Long): super(nativePtr)

    constructor(context: Context): this(_constructor(context))

    companion object {
        @JvmStatic
        private external fun _constructor(context: Context): Long

    }
}
