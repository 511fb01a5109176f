/*
 * Wraps a native handle; sendNotification is implemented in native code.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.NativeObject

class NewValuesNotifier internal constructor(nativePtr: Long) : NativeObject(nativePtr) {
  external fun sendNotification()

  companion object {
    // Нет фабрики.
  }
}
