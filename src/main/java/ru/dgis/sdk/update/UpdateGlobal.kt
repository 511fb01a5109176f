/*
 * Gets the engine's package manager for an SDK context; checkForUpdates is a native call.
 */
package ru.dgis.sdk.update

import ru.dgis.sdk.Context
import ru.dgis.sdk.NativeObject

/** The engine's data package manager. */
object UpdateGlobal {
    @JvmStatic
    external fun getPackageManager(context: Context): PackageManager
}

class PackageManager internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    external fun checkForUpdates()
}
