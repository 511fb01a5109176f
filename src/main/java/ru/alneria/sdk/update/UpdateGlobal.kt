package ru.alneria.sdk.update

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject

/** The engine's data package manager. */
object UpdateGlobal {
    @JvmStatic
    external fun getPackageManager(context: Context): PackageManager
}

class PackageManager internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
    external fun checkForUpdates()
}
